/*
 * Builds the top sales chart binding from an inflated view tree. A static table gives each view id
 * a slot from 1 to 10. The public constructor has ViewDataBinding.mapBindings fill an 11-slot
 * array, with slot 0 for the root CoordinatorLayout. The private constructor casts the slots and
 * passes them on, and it keeps the root in its own field. dirtyFlags links the other methods:
 * invalidateAll sets it to 1 and asks for a rebind, and executeBindings clears it.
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
public class TopSalesChartBinding extends TopSalesChartBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.appBarLayout, 1);
    viewsWithIds.put(R.id.cancelBtn, 2);
    viewsWithIds.put(R.id.nameToolbar, 3);
    viewsWithIds.put(R.id.bottomSheet, 4);
    viewsWithIds.put(R.id.profileLayout, 5);
    viewsWithIds.put(R.id.purseImage, 6);
    viewsWithIds.put(R.id.userName, 7);
    // The list takes slot 8, then the chart takes slot 9 and the spacer slot 10, which is the
    // highest index.
    viewsWithIds.put(R.id.rvTopsales, 8);
    viewsWithIds.put(R.id.chart, 9);
    viewsWithIds.put(R.id.extraSpace, 10);
  }
  /**
   * This starts at -1 (all bits set), so hasPendingBindings() is already true before the constructor's
   * invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final CoordinatorLayout root;

  public TopSalesChartBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The size 11 covers slots 0 to 10, the root plus the ten mapped ids.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
  }
  private TopSalesChartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[9], the BarChart, is passed before bindings[10], the spacer, to match the base
    // parameter order rather than the slot numbers.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (android.widget.ImageButton) bindings[2]
        , (com.github.mikephil.charting.charts.BarChart) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.belreto.en.qbits.emenu.utils.CustomTextView) bindings[7]
        );
    this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // This is the last step, so the rebind it requests runs only after the root tag and all fields
    // are in place.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // The request follows the flag write, so a rebind triggered by it sees pending work until
    // executeBindings clears the flag.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value means pending. Only executeBindings() sets 0, and invalidateAll sets 1.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No variables or observed fields exist, so resetting the flag is the whole binding pass and
      // no view is written.
      dirtyFlags = 0x0L;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is refused with false.
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field can report a change or request a rebind.
    return false;
  }
}
