/*
 * Shows one RecyclerView row per SalesWaiter, inflated from item_sales_waiter. A holder caches six
 * text views: name, total, percent, discount, tip and account. bind fills them, formatting total,
 * discount, tip and account to two decimals and appending the percent through plain string
 * conversion. onBindViewHolder supplies the waiter at each position from the list given to the
 * constructor.
 */
package app.place;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import checks.NullChecks;

import com.belreto.en.qbits.emenu.report.model.SalesWaiter;
import com.belreto.en.qbits.emenu.utils.CustomTextView;
import com.belreto.qbitsapp.todo.reportes.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SalesWaiterAdapter extends RecyclerView.Adapter<SalesWaiterAdapter.SalesWaiterViewHolder> {

    @NotNull
    private ArrayList<SalesWaiter> waiters;

    public SalesWaiterAdapter(@NotNull final ArrayList<SalesWaiter> waiters) {
        this.waiters = waiters;
    }

    @Override
    public void onBindViewHolder(@NotNull final SalesWaiterViewHolder holder, int position) {
        // ArrayList.get throws IndexOutOfBoundsException if the position is not below
        // waiters.size().
        final SalesWaiter item = waiters.get(position);
        NullChecks.checkNotNull(item,"listDetail[position]");

        holder.bind(item,position);
    }

    @NotNull
    @Override
    public SalesWaiterViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The row is not attached here. RecyclerView adds it, and parent only supplies its layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_waiter,parent,false);
        NullChecks.checkNotNull(view, "view");
        return new SalesWaiterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return waiters.size();
    }

    public final class SalesWaiterViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private CustomTextView title;
        @NotNull
        private CustomTextView total;
        @NotNull
        private CustomTextView percent;
        @NotNull
        private CustomTextView discount;
        @NotNull
        private CustomTextView tip;
        @NotNull
        private CustomTextView account;

        /**
         * All six ids are resolved once per holder. Each cast throws ClassCastException if the
         * view with that id is not a CustomTextView.
         */
        public SalesWaiterViewHolder(@NotNull View view) {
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
            View discount = itemView.findViewById(R.id.txtDescuento);
            NullChecks.checkNotNull(discount, "itemView.findViewById(R.id.txtDescuento)");
            this.discount = (CustomTextView) discount;
            View tip = itemView.findViewById(R.id.txtPropina);
            NullChecks.checkNotNull(tip, "itemView.findViewById(R.id.txtPropina)");
            this.tip = (CustomTextView) tip;
            View account = itemView.findViewById(R.id.txtCuenta);
            NullChecks.checkNotNull(account, "itemView.findViewById(R.id.txtCuenta)");
            this.account = (CustomTextView) account;
        }

        public final void bind(@NotNull SalesWaiter salesWaiter, int pos) {
            // One formatter serves four values. A discount of 12.5 gives "Descuento: 12.50", and a
            // tip of 3 gives "Propina: 3.00". The decimal separator follows the default locale.
            DecimalFormat f = new DecimalFormat("0.00");
            this.title.setText(salesWaiter.getName());
            this.total.setText("Total:$ " + f.format(salesWaiter.getTotal()));
            this.percent.setText("Porcentaje: " + salesWaiter.getPercent());
            this.discount.setText("Descuento: " + f.format(salesWaiter.getDescuento()));
            this.tip.setText("Propina: " + f.format(salesWaiter.getPropina()));
            this.account.setText("Cuenta: " + f.format(salesWaiter.getCuenta()));
        }
    }
}
