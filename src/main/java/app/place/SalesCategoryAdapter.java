/*
 * Displays SalesCategory entries as RecyclerView rows built from item_sales_category. Every row
 * shows the name, the total formatted to two decimals, the percent and the quantity.
 * onCreateViewHolder builds a holder that caches its four text views, and onBindViewHolder takes
 * the category at a position and passes it to that holder's bind.
 */
package app.place;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import checks.NullChecks;

import com.belreto.en.qbits.emenu.report.model.SalesCategory;
import com.belreto.en.qbits.emenu.utils.CustomTextView;
import com.belreto.qbitsapp.todo.reportes.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SalesCategoryAdapter extends RecyclerView.Adapter<SalesCategoryAdapter.SalesCategoryViewHolder> {

    @NotNull
    private ArrayList<SalesCategory> categories;

    public SalesCategoryAdapter(@NotNull final ArrayList<SalesCategory> categories) {
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(@NotNull final SalesCategoryViewHolder holder, int position) {
        // ArrayList.get throws IndexOutOfBoundsException unless 0 <= position < categories.size().
        final SalesCategory item = categories.get(position);
        NullChecks.checkNotNull(item,"listDetail[position]");

        holder.bind(item,position);
    }

    @NotNull
    @Override
    public SalesCategoryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The row is inflated against parent but not attached to it, because RecyclerView adds it
        // when laying out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_category,parent,false);
        NullChecks.checkNotNull(view, "view");
        return new SalesCategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return categories.size();
    }

    public final class SalesCategoryViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private CustomTextView title;
        @NotNull
        private CustomTextView total;
        @NotNull
        private CustomTextView percent;
        @NotNull
        private CustomTextView qty;

        /**
         * Each id is looked up once here and cast to CustomTextView. A view of another type throws
         * ClassCastException.
         */
        public SalesCategoryViewHolder(@NotNull View view) {
            super(view);
            View title = itemView.findViewById(com.karumi.dexter.R.id.title);
            NullChecks.checkNotNull(title,"itemView.findViewById(R.id.title)");
            this.title = (CustomTextView) title;
            View total = itemView.findViewById(R.id.txtTotal);
            NullChecks.checkNotNull(total,"itemView.findViewById(R.id.txtTotal)");
            this.total = (CustomTextView) total;
            View percent = itemView.findViewById(R.id.txtPorcentaje);
            NullChecks.checkNotNull(percent, "itemView.findViewById(R.id.txtPorcentaje)");
            this.percent = (CustomTextView) percent;
            View qty = itemView.findViewById(R.id.txtQty);
            NullChecks.checkNotNull(qty, "itemView.findViewById(R.id.txtQty)");
            this.qty = (CustomTextView) qty;
        }

        public final void bind(@NotNull SalesCategory salesCategory, int pos) {
            // A total of 5 shows as "Total:$ 5.00". Percent and quantity are appended through
            // plain string conversion.
            final DecimalFormat f = new DecimalFormat("0.00");
            this.title.setText(salesCategory.getName());
            this.total.setText("Total:$ " + f.format(salesCategory.getTotal()));
            this.percent.setText("Porcentaje: " + salesCategory.getPercent());
            this.qty.setText("Catidad: " + salesCategory.getQty());
        }
    }
}
