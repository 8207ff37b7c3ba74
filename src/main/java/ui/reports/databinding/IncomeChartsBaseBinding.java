/*
 * Exposes the views of an income charts layout as typed public fields for a binding subclass. The
 * subclass resolves each view from the inflated tree and calls the protected constructor. That
 * constructor forwards the component, root and field count to ViewDataBinding, then stores the app
 * bar, cancel button, four line charts, the pie chart, the root CoordinatorLayout, the spacer and
 * the profile layout.
 */
package ui.reports.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.belreto.en.qbits.emenu.utils.CustomTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding that gives access to the views of the layout.
 */
public abstract class IncomeChartsBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final LineChart incomeChart;

  @NonNull
  public final LineChart noIncomeChart;

  @NonNull
  public final LineChart pIncomeChart;

  @NonNull
  public final LineChart pNoIncomeChart;

  @NonNull
  public final PieChart pieChart;

  /**
   * The root layout is a public field here, so IncomeChartsBinding reads it as this.root and does
   * not declare a root field of its own.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final View extraSpace;

  @NonNull
  public final LinearLayout profileLayout;

  protected IncomeChartsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, NestedScrollView bottomSheet, ImageButton cancelButton,
      LineChart chartInc, LineChart chartNoinc, LineChart chartPInc, LineChart chartPNoinc,
      PieChart chartPie, CoordinatorLayout rootLayout, View extraSpace, TextView nameToolbar,
      LinearLayout profileLayout, ImageView purseImage, CustomTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBar;
    this.cancelButton = cancelButton;
    // The four LineChart parameters map one to one, in order, onto the four chart fields. They
    // share one type, so a swapped argument in the subclass call still compiles but puts a chart
    // in the wrong field.
    this.incomeChart = chartInc;
    this.noIncomeChart = chartNoinc;
    this.pIncomeChart = chartPInc;
    this.pNoIncomeChart = chartPNoinc;
    this.pieChart = chartPie;
    this.root = rootLayout;
    this.extraSpace = extraSpace;
    this.profileLayout = profileLayout;
  }
}
