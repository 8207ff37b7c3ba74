/*
 * Builds the income charts binding from an inflated view tree. A static table gives each view id a
 * slot from 1 to 13. The public constructor has ViewDataBinding.mapBindings fill a 14-slot array,
 * with the root cast from slot 0. The private constructor casts each slot and passes it to the
 * base class. The only per-instance state is dirtyFlags, which invalidateAll sets to 1 and
 * executeBindings clears to 0, and hasPendingBindings reports from it.
 */
package ui.reports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belreto.qbitsapp.todo.reportes.R;

/**
 * Binding that gives access to the views of the layout.
 */
public class IncomeChartsBinding extends IncomeChartsBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Keys are view ids and values are array slots. For example, R.id.chart_Pie maps to 12, so the
    // PieChart is read from bindings[12].
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.appBarLayout, 1);
    viewsWithIds.put(R.id.cancelBtn, 2);
    viewsWithIds.put(R.id.nameToolbar, 3);
    viewsWithIds.put(R.id.bottomSheet, 4);
    viewsWithIds.put(R.id.profileLayout, 5);
    viewsWithIds.put(R.id.purseImage, 6);
    viewsWithIds.put(R.id.userName, 7);
    viewsWithIds.put(R.id.chart_Inc, 8);
    viewsWithIds.put(R.id.chart_noInc, 9);
    viewsWithIds.put(R.id.chart_P_Inc, 10);
    viewsWithIds.put(R.id.chart_P_noInc, 11);
    viewsWithIds.put(R.id.chart_Pie, 12);
    viewsWithIds.put(R.id.extraSpace, 13);
  }
  /**
   * This starts at -1 (all bits set), so hasPendingBindings() is already true before the constructor's
   * invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1L;

  public IncomeChartsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The size 14 is one more than the highest slot, which is 13 for extraSpace, so every mapped
      // index fits in the array.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
  }
  private IncomeChartsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (android.widget.ImageButton) bindings[2]
        , (com.github.mikephil.charting.charts.LineChart) bindings[8]
        , (com.github.mikephil.charting.charts.LineChart) bindings[9]
        , (com.github.mikephil.charting.charts.LineChart) bindings[10]
        , (com.github.mikephil.charting.charts.LineChart) bindings[11]
        , (com.github.mikephil.charting.charts.PieChart) bindings[12]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.view.View) bindings[13]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (com.belreto.en.qbits.emenu.utils.CustomTextView) bindings[7]
        );
    // this.root is the inherited public field, already set from bindings[0] by the super call. The
    // bare root passed to setRootTag is the constructor's View parameter.
    this.root.setTag(null);
    setRootTag(root);
    // This runs last, so the first rebind is requested only after every field has been assigned.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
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
    // Every variable id is rejected with false, because this binding declares no variables.
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
