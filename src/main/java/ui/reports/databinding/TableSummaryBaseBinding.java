/*
 * Gives a binding subclass typed public access to the views of a table summary layout. The
 * protected constructor passes the component, root and field count to ViewDataBinding. It then
 * stores the app bar, cancel button, spacer and profile layout, plus four CustomTextView fields
 * for the open and closed table values and their totals.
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

import com.belreto.en.qbits.emenu.utils.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding that gives access to the views of the layout.
 */
public abstract class TableSummaryBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final View extraSpace;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final CustomTextView tableClose;

  @NonNull
  public final CustomTextView tableCloseTotal;

  @NonNull
  public final CustomTextView tableOpen;

  @NonNull
  public final CustomTextView tableOpenTotal;

  protected TableSummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, NestedScrollView bottomSheet, ImageButton cancelButton,
      View extraSpace, TextView nameToolbar, LinearLayout profileLayout, ImageView purseImage,
      CustomTextView txtTableClose, CustomTextView txtTableCloseTotal,
      CustomTextView txtTableOpen, CustomTextView txtTableOpenTotal, CustomTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBar;
    this.cancelButton = cancelButton;
    this.extraSpace = extraSpace;
    this.profileLayout = profileLayout;
    // The four table text views are taken in the order close, close total, open, open total, which
    // matches the fields. TableSummaryBinding feeds them slots 10, 11, 8 and 9. All four share one
    // type, so a swapped argument compiles but fills the wrong field.
    this.tableClose = txtTableClose;
    this.tableCloseTotal = txtTableCloseTotal;
    this.tableOpen = txtTableOpen;
    this.tableOpenTotal = txtTableOpenTotal;
  }
}
