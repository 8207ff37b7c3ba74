/*
 * Gives a binding subclass typed public access to the views of a payment list layout. The
 * protected constructor receives the views, casts them and passes them to ViewDataBinding with the
 * component, root and field count. It then keeps the app bar, cancel button, spacer view, profile
 * layout and the rvFpago RecyclerView as final fields.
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
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding that gives access to the views of the layout.
 */
public abstract class PaymentListBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final View extraSpace;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final RecyclerView rvFpago;

  protected PaymentListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, NestedScrollView bottomSheet, ImageButton cancelButton,
      View extraSpace, TextView nameToolbar, LinearLayout profileLayout, ImageView purseImage,
      RecyclerView rvFpago, CustomTextView userName) {
    // PaymentListBinding passes 0 as the local field count, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBar;
    this.cancelButton = cancelButton;
    this.extraSpace = extraSpace;
    this.profileLayout = profileLayout;
    // The RecyclerView comes from slot 8 of the subclass's binding array.
    this.rvFpago = rvFpago;
  }
}
