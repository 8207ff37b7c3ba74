/*
 * Lists TopSalesEntity items as RecyclerView rows from item_top_sales. Each row shows the name, a
 * two-decimal total, the percent and the quantity. onCreateViewHolder builds a holder that caches
 * the four text views, and onBindViewHolder fetches the entity at the position and calls bind.
 */
package app.place;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import checks.NullChecks;

import com.belreto.en.qbits.emenu.report.model.TopSalesEntity;
import com.belreto.en.qbits.emenu.utils.CustomTextView;
import com.belreto.qbitsapp.todo.reportes.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class TopSalesAdapter extends RecyclerView.Adapter<TopSalesAdapter.TopSalesViewHolder> {

    @NotNull
    private ArrayList<TopSalesEntity> entities;

    public TopSalesAdapter(@NotNull final ArrayList<TopSalesEntity> entities) {
        this.entities = entities;
    }

    @Override
    public void onBindViewHolder(@NotNull final TopSalesViewHolder holder, int position) {
        // Positions stay within 0 to entities.size() - 1. Outside that range, ArrayList.get throws
        // IndexOutOfBoundsException.
        final TopSalesEntity item = entities.get(position);
        NullChecks.checkNotNull(item,"listDetail[position]");

        holder.bind(item,position);
    }

    @NotNull
    @Override
    public TopSalesViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The row is inflated with parent for layout params but left unattached, because
        // RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_sales,parent,false);
        NullChecks.checkNotNull(view, "view");
        return new TopSalesViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Zero entities means no rows and no bind calls.
        return entities.size();
    }

    public final class TopSalesViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private CustomTextView title;
        @NotNull
        private CustomTextView total;
        @NotNull
        private CustomTextView percent;
        @NotNull
        private CustomTextView qty;

        /**
         * The text views are looked up once per holder, so recycled holders skip findViewById.
         */
        public TopSalesViewHolder(@NotNull View view) {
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

        public final void bind(@NotNull TopSalesEntity topSale, int pos) {
            // A total of 250 shows as "Total:$ 250.00". Percent and quantity are appended without
            // the pattern.
            DecimalFormat f = new DecimalFormat("0.00");
            this.title.setText(topSale.getName());
            this.total.setText("Total:$ " + f.format(topSale.getTotal()));
            this.percent.setText("Porcentaje: " + topSale.getPercent());
            this.qty.setText("Catidad: " + topSale.getQty());
        }
    }
}
