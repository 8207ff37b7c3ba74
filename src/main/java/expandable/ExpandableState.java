package expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

/**
 * State for an {@link ExpandableWidget} view.
 *
 * <p>It keeps the expanded state of the view and the id of the expanded sub component, and can
 * save it to and restore it from a bundle: {@link #saveState()} and {@link #restoreState(Bundle)}.
 */
public final class ExpandableState {

  /**
   * Bundles store values under these keys; renaming one makes previously saved bundles restore as
   * defaults.
   */
  private static final String KEY_EXPANDED = "expanded";
  private static final String KEY_EXPANDED_COMPONENT_ID_HINT = "expandedComponentIdHint";

  @NonNull private final View view;

  private boolean expanded = false;
  @IdRes private int expandedComponentId = 0;

  public ExpandableState(ExpandableWidget view) {
    // Every ExpandableWidget passed here must also be a View, or this cast throws ClassCastException.
    this.view = (View) view;
  }

  private void updateDependentViews() {
    // Let the parent coordinator layout update the views that depend on this one
    ViewParent parent = view.getParent();
    // Only a CoordinatorLayout parent is told; any other parent, or no parent at all, is skipped.
    if (parent instanceof CoordinatorLayout) {
      ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
    }
  }

  /**
   * Returns the id of the sub component that is expanded (if any).
   *
   * @see #setExpandedComponentId(int)
   * @return the expanded component id.
   */
  @IdRes
  public int getExpandedComponentId() {
    return expandedComponentId;
  }

  /**
   * Returns whether the view is expanded.
   *
   * @return true if the view is expanded
   */
  public boolean isExpanded() {
    return expanded;
  }

  /**
   * Restores the state from the given bundle.
   *
   * @param savedState bundle returned from {@link #saveState()}
   */
  public void restoreState(@NonNull Bundle savedState) {
    // Missing keys fall back to collapsed and id 0, so an empty bundle restores the initial state.
    expanded = savedState.getBoolean(KEY_EXPANDED, false);
    expandedComponentId = savedState.getInt(KEY_EXPANDED_COMPONENT_ID_HINT, 0);
    // Dependent views are refreshed only after restoring an expanded state.
    if (expanded) {
      updateDependentViews();
    }
  }

  /**
   * Save expandable state into bundle.
   *
   * @return the state bundle
   */
  @NonNull
  public Bundle saveState() {
    Bundle bundle = new Bundle();
    bundle.putBoolean(KEY_EXPANDED, expanded);
    bundle.putInt(KEY_EXPANDED_COMPONENT_ID_HINT, expandedComponentId);
    return bundle;
  }

  /**
   * Sets the id of the sub component that is currently expanded.
   *
   * @param expandedComponentIdHint id of the expanded sub component
   */
  public void setExpandedComponentId(@IdRes int expandedComponentIdHint) {
    this.expandedComponentId = expandedComponentIdHint;
  }
}
