/*
 * Gives a binding subclass typed public access to the views of a top sales chart layout. The
 * protected constructor passes the component, root and field count to ViewDataBinding. It then
 * stores the app bar, bottom sheet, cancel button, bar chart, spacer, profile layout and the top
 * sales RecyclerView as final fields, so a screen can fill the chart and the list from one
 * binding.
 */
package ui.reports.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.qbits.emenu.utils.CustomTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding that gives access to the views of the layout.
 */
public abstract class TopSalesChartBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final View extraSpace;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final RecyclerView salesList;

  protected TopSalesChartBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, NestedScrollView bottomSheet, ImageButton cancelButton,
      BarChart chart, View extraSpace, TextView nameToolbar, LinearLayout profileLayout,
      ImageView purseImage, RecyclerView rvTopsales, CustomTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomSheet = bottomSheet;
    this.cancelButton = cancelButton;
    // The chart parameter comes fourth, before extraSpace. The subclass must pass the BarChart
    // slot there, and the compiler enforces this because the type differs from the View that
    // follows.
    this.barChart = chart;
    this.extraSpace = extraSpace;
    this.profileLayout = profileLayout;
    // The rvTopsales parameter is stored under the name salesList, the same field name that
    // SalesListBaseBinding uses for its list.
    this.salesList = rvTopsales;
  }
}
