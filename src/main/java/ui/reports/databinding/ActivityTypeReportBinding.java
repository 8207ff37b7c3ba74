/*
 * Binds activity_type_report, which has no variables. mapBindings fills twelve slots from the
 * root: slot 0 is the root layout itself and slots 1 to 11 are the views listed in viewsWithIds.
 * The constructor casts each slot into a public final field, so each id must exist in the layout
 * with the cast type, and a wrong type throws ClassCastException during construction. dirtyFlags
 * is -1 at field init, 1 once invalidateAll requests a rebind, and 0 after executeBindings runs.
 */
package ui.reports.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.belreto.qbitsapp.todo.reportes.R;

/**
 * Binding that gives access to the views of the layout activity_type_report.
 */
public class ActivityTypeReportBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Slot 0 is the root CoordinatorLayout, whose id is container.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.spinner, 1);
    viewsWithIds.put(R.id.txtStartDate, 2);
    viewsWithIds.put(R.id.btnLoad, 3);
    viewsWithIds.put(R.id.txtTables, 4);
    viewsWithIds.put(R.id.txtTotal, 5);
    viewsWithIds.put(R.id.txtTotalVenta, 6);
    viewsWithIds.put(R.id.btnTopSales, 7);
    viewsWithIds.put(R.id.btnSales, 8);
    viewsWithIds.put(R.id.btnTables, 9);
    viewsWithIds.put(R.id.btnGraphic, 10);
    viewsWithIds.put(R.id.btnCancellations, 11);
  }

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final Button btnLoad;

  @NonNull
  public final TextView txtTables;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTotalVenta;

  @NonNull
  public final Button btnTopSales;

  @NonNull
  public final Button btnSales;

  @NonNull
  public final Button btnTables;

  @NonNull
  public final Button btnGraphic;

  @NonNull
  public final Button btnCancellations;

  private long dirtyFlags = -1L;

  public ActivityTypeReportBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 12 is the root plus eleven ids and must grow with viewsWithIds; for example, adding a view
      // as slot 12 needs a count of 13.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
  }
  private ActivityTypeReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The root is exposed as container, its layout id, rather than through a private root field,
    // and its tag is cleared before setRootTag.
    this.container = (CoordinatorLayout) bindings[0];
    this.container.setTag(null);
    this.spinner = (Spinner) bindings[1];
    this.txtStartDate = (TextView) bindings[2];
    this.btnLoad = (Button) bindings[3];
    this.txtTables = (TextView) bindings[4];
    this.txtTotal = (TextView) bindings[5];
    this.txtTotalVenta = (TextView) bindings[6];
    this.btnTopSales = (Button) bindings[7];
    this.btnSales = (Button) bindings[8];
    this.btnTables = (Button) bindings[9];
    this.btnGraphic = (Button) bindings[10];
    this.btnCancellations = (Button) bindings[11];
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True between invalidateAll and the next executeBindings.
      return dirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0x0L;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This layout has no variables, so returning false tells the caller the id was not used.
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change ever triggers a rebind.
    return false;
  }
}
