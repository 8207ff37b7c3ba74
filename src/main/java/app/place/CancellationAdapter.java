/*
 * Shows CancellationItem rows in a RecyclerView. onCreateViewHolder inflates the row layout and
 * the holder looks up its four text views. onBindViewHolder then takes the item at a position and
 * has the holder write its name, total, percent and quantity into them.
 */
package app.place;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cancellation.CancellationItem;

import checks.NullChecks;

import com.belreto.en.qbits.emenu.utils.CustomTextView;
import com.belreto.qbitsapp.todo.reportes.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class CancellationAdapter extends RecyclerView.Adapter<CancellationAdapter.CancellationViewHolder> {

    @NotNull
    private ArrayList<CancellationItem> items;

    public CancellationAdapter(@NotNull final ArrayList<CancellationItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NotNull final CancellationViewHolder holder, int position) {
        // RecyclerView passes positions from 0 to getItemCount() - 1. ArrayList.get throws
        // IndexOutOfBoundsException for anything outside that range.
        final CancellationItem item = items.get(position);
        NullChecks.checkNotNull(item,"listDetail[position]");

        holder.bind(item,position);
    }

    @NotNull
    @Override
    public CancellationViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancellation,parent,false);
        NullChecks.checkNotNull(view, "view");
        return new CancellationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class CancellationViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private CustomTextView title;
        @NotNull
        private CustomTextView total;
        @NotNull
        private CustomTextView percent;
        @NotNull
        private CustomTextView qty;

        /**
         * The four lookups run once per holder, so bind, which runs on every reuse, does none. If
         * a view with one of these ids is not a CustomTextView, the cast throws
         * ClassCastException.
         */
        public CancellationViewHolder(@NotNull View view) {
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

        public final void bind(@NotNull CancellationItem cancellationItem, int pos) {
            // The "0.00" pattern always prints two decimals and at least one integer digit: 1234.5
            // becomes 1234.50 and 0.5 becomes 0.50. The decimal separator follows the default
            // locale.
            DecimalFormat f = new DecimalFormat("0.00");
            this.title.setText(cancellationItem.getName());
            this.total.setText("Total:$ " + f.format(cancellationItem.getTotal()));
            this.percent.setText("Porcentaje: " + f.format(cancellationItem.getPercent()));
            this.qty.setText("Catidad: " + cancellationItem.getQty());
        }
    }
}
