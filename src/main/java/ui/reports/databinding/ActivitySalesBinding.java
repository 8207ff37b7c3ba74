/*
 * Binds activity_sales, which has no variables. The constructor lets ViewDataBinding.mapBindings
 * walk the root and fill a five-slot array: slot 0 is the root and slots 1 to 4 are the buttons
 * found by the ids in viewsWithIds. It then copies each slot into a final field. dirtyFlags only
 * tracks whether a rebind is pending, and executeBindings just clears it because there are no
 * expressions to evaluate.
 */
package ui.reports.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.belreto.qbitsapp.todo.reportes.R;

/**
 * Binding that gives access to the views of the layout activity_sales.
 */
public class ActivitySalesBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Slot 0 is the root CoordinatorLayout.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.btnPaymentTypes, 1);
    viewsWithIds.put(R.id.btnWaiters, 2);
    viewsWithIds.put(R.id.btnServices, 3);
    viewsWithIds.put(R.id.btnCategories, 4);
  }

  @NonNull
  public final Button btnPaymentTypes;

  @NonNull
  public final Button btnWaiters;

  @NonNull
  public final Button btnServices;

  @NonNull
  public final Button btnCategories;

  /**
   * Starts at -1 with all bits set. The constructor's invalidateAll sets it to 1, so
   * hasPendingBindings stays true until the first executeBindings sets it to 0.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final CoordinatorLayout root;

  public ActivitySalesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 5 is the slot count, the root plus four ids, so adding a view needs a new slot here, in
      // viewsWithIds and in the field copies.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }
  private ActivitySalesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnPaymentTypes = (Button) bindings[1];
    this.btnWaiters = (Button) bindings[2];
    this.btnServices = (Button) bindings[3];
    this.btnCategories = (Button) bindings[4];
    this.root = (CoordinatorLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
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
    // Always false: this layout declares no variables, so every id is reported as not handled.
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change ever marks this binding dirty.
    return false;
  }
}
