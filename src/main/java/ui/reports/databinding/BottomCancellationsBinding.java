/*
 * Binds the cancellations bottom-sheet layout to typed view fields. The static table gives each
 * view id in the layout a slot, the public constructor has ViewDataBinding.mapBindings fill a
 * ten-slot array from the inflated root using that table, and the private constructor casts five
 * of those slots into the public fields and keeps slot 0 as the root. The layout declares no
 * variables, so setVariable and onFieldChange refuse everything, and executeBindings only clears
 * the dirty flag that invalidateAll sets under the object's lock.
 */
package ui.reports.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.reportes.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding that gives access to the views of the layout layout_bottom_cancellations.
 */
public class BottomCancellationsBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Same slots as the other sheets; slot 0 is the root CoordinatorLayout.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.appBarLayout, 1);
    viewsWithIds.put(R.id.cancelBtn, 2);
    viewsWithIds.put(R.id.nameToolbar, 3);
    viewsWithIds.put(R.id.bottomSheet, 4);
    viewsWithIds.put(R.id.profileLayout, 5);
    viewsWithIds.put(R.id.purseImage, 6);
    viewsWithIds.put(R.id.userName, 7);
    viewsWithIds.put(R.id.rvCancellations, 8);
    viewsWithIds.put(R.id.extraSpace, 9);
  }

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final View extraSpace;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final RecyclerView rvCancellations;

  /**
   * All bits start set, so the binding counts as pending from the moment it exists; the
   * constructor's invalidateAll then narrows the value to 1.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final CoordinatorLayout root;

  public BottomCancellationsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The array has 10 slots, indices 0 to 9: the root plus the nine ids put into the table
      // above.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
  }
  private BottomCancellationsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.appBarLayout = (AppBarLayout) bindings[1];
    this.cancelButton = (ImageButton) bindings[2];
    this.profileLayout = (LinearLayout) bindings[5];
    this.rvCancellations = (RecyclerView) bindings[8];
    this.extraSpace = (View) bindings[9];
    this.root = (CoordinatorLayout) bindings[0];
    // The root's string tag is cleared, the one the mapper's getLayoutId matched, and setRootTag
    // then attaches this binding to the root instead.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // requestRebind is called only after the lock is released.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to write into the views, so clearing the flag is the whole pass, and
      // after it hasPendingBindings returns false.
      dirtyFlags = 0x0L;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
