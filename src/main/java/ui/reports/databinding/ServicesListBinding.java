package ui.reports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.belreto.qbitsapp.todo.reportes.R;

/**
 * Binding that gives access to the views of the layout.
 */
public class ServicesListBinding extends ServicesListBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Keys are view ids from the layout and values are slots in the bindings array. Slot 0 is
    // never mapped; it holds the root CoordinatorLayout, which is cast below.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.appBarLayout, 1);
    viewsWithIds.put(R.id.cancelBtn, 2);
    viewsWithIds.put(R.id.nameToolbar, 3);
    viewsWithIds.put(R.id.bottomSheet, 4);
    viewsWithIds.put(R.id.profileLayout, 5);
    viewsWithIds.put(R.id.purseImage, 6);
    viewsWithIds.put(R.id.userName, 7);
    viewsWithIds.put(R.id.rvServices, 8);
    viewsWithIds.put(R.id.extraSpace, 9);
  }
  /**
   * This starts with all bits set (-1). That makes hasPendingBindings() report pending work even before the
   * constructor's first invalidateAll call.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final CoordinatorLayout root;

  public ServicesListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 10 is the highest slot put into viewsWithIds (9, extraSpace) plus one for slot 0, the
      // root.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
  }
  private ServicesListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (android.widget.ImageButton) bindings[2]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.belreto.en.qbits.emenu.utils.CustomTextView) bindings[7]
        );
    this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single flag bit is used. The lock covers only the write, and requestRebind() runs after it is
      // released.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts as pending. Only executeBindings() sets 0, and invalidateAll sets 1.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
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
