/*
 * Builds the table summary binding from an inflated view tree. A static table gives each view id a
 * slot from 1 to 12. The public constructor has ViewDataBinding.mapBindings fill a 13-slot array,
 * and slot 0 holds the root CoordinatorLayout. The private constructor casts each slot, hands the
 * views to the base class and keeps the root itself. invalidateAll, executeBindings and
 * hasPendingBindings share one dirtyFlags value: 1 means a rebind is pending and 0 means it is
 * done.
 */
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
public class TableSummaryBinding extends TableSummaryBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Keys are view ids and values are array slots. For example, R.id.txtTableOpen maps to 8, so
    // the open-table text view is read from bindings[8].
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.appBarLayout, 1);
    viewsWithIds.put(R.id.cancelBtn, 2);
    viewsWithIds.put(R.id.nameToolbar, 3);
    viewsWithIds.put(R.id.bottomSheet, 4);
    viewsWithIds.put(R.id.profileLayout, 5);
    viewsWithIds.put(R.id.purseImage, 6);
    viewsWithIds.put(R.id.userName, 7);
    viewsWithIds.put(R.id.txtTableOpen, 8);
    viewsWithIds.put(R.id.txtTableOpenTotal, 9);
    viewsWithIds.put(R.id.txtTableClose, 10);
    viewsWithIds.put(R.id.txtTableCloseTotal, 11);
    viewsWithIds.put(R.id.extraSpace, 12);
  }
  /**
   * This starts at -1 (all bits set), so hasPendingBindings() is already true before the constructor's
   * invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final CoordinatorLayout root;

  public TableSummaryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The size 13 is one more than the highest slot, which is 12 for extraSpace.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
  }
  private TableSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. So slots 10 and 11,
    // for the closed-table views, come before slots 8 and 9, for the open-table views.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (android.widget.ImageButton) bindings[2]
        , (android.view.View) bindings[12]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (com.belreto.en.qbits.emenu.utils.CustomTextView) bindings[10]
        , (com.belreto.en.qbits.emenu.utils.CustomTextView) bindings[11]
        , (com.belreto.en.qbits.emenu.utils.CustomTextView) bindings[8]
        , (com.belreto.en.qbits.emenu.utils.CustomTextView) bindings[9]
        , (com.belreto.en.qbits.emenu.utils.CustomTextView) bindings[7]
        );
    // this.root is this class's own private field, filled from slot 0. The base class has no root
    // field. The bare root given to setRootTag is the constructor parameter.
    this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // This is called after every field is set, so the first scheduled rebind sees a fully built
    // binding.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // The rebind is requested only after the flag write has left the lock, so a rebind that starts
    // finds the flag already at 1.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value means pending. Only executeBindings() brings it back to 0.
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
    // Returns false for every id, because no layout variable is accepted.
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
