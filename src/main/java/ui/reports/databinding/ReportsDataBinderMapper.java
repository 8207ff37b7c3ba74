/*
 * Maps the reports layouts to their binding classes in two steps. getLayoutId turns the string tag
 * on a bound root view into a layout resource id, and getDataBinder turns that id plus the view
 * into a new binding. A layout must appear in both tables to be bound from a tagged view. An
 * unlisted id gives null, and an unknown or null tag gives 0.
 */
package ui.reports.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belreto.qbitsapp.todo.reportes.R;

/** What the data binding compiler would generate: layout id -> binding class, root tag -> layout id. */
public class ReportsDataBinderMapper extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Class names need not follow layout names; for example, layout_bottom_waiter builds
    // SalesListBinding and layout_bottom_graphic builds IncomeChartsBinding.
    if (layoutId == R.layout.activity_sales) return new ActivitySalesBinding(component, view);
    if (layoutId == R.layout.activity_type_report) return new ActivityTypeReportBinding(component, view);
    if (layoutId == R.layout.layout_bottom_cancellations) return new BottomCancellationsBinding(component, view);
    if (layoutId == R.layout.layout_bottom_category) return new CategoryListBinding(component, view);
    if (layoutId == R.layout.layout_bottom_graphic) return new IncomeChartsBinding(component, view);
    if (layoutId == R.layout.layout_bottom_sales_payment) return new PaymentListBinding(component, view);
    if (layoutId == R.layout.layout_bottom_services) return new ServicesListBinding(component, view);
    if (layoutId == R.layout.layout_bottom_status_table) return new TableSummaryBinding(component, view);
    if (layoutId == R.layout.layout_bottom_top_sales) return new TopSalesChartBinding(component, view);
    if (layoutId == R.layout.layout_bottom_waiter) return new SalesListBinding(component, view);
    // Any layout id not listed here gets no binding.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null; // only needed for <merge> roots
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unlisted tag both give 0, which is never a valid resource id.
    if (tag == null) return 0;
    switch (tag) {  // the root view's android:tag, as DataBindingUtil.bind(view) passes it
      // Each tag is the layout name after layout/ with the suffix _0. For example,
      // layout/layout_bottom_waiter_0 resolves to R.layout.layout_bottom_waiter and then to
      // SalesListBinding in getDataBinder.
      case "layout/activity_sales_0": return R.layout.activity_sales;
      case "layout/activity_type_report_0": return R.layout.activity_type_report;
      case "layout/layout_bottom_cancellations_0": return R.layout.layout_bottom_cancellations;
      case "layout/layout_bottom_category_0": return R.layout.layout_bottom_category;
      case "layout/layout_bottom_graphic_0": return R.layout.layout_bottom_graphic;
      case "layout/layout_bottom_sales_payment_0": return R.layout.layout_bottom_sales_payment;
      case "layout/layout_bottom_services_0": return R.layout.layout_bottom_services;
      case "layout/layout_bottom_status_table_0": return R.layout.layout_bottom_status_table;
      case "layout/layout_bottom_top_sales_0": return R.layout.layout_bottom_top_sales;
      case "layout/layout_bottom_waiter_0": return R.layout.layout_bottom_waiter;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    // No binding variables exist, so there are no BR ids to name.
    return null;
  }
}
