/*
 * Lists PayEntity.PaymentDetail entries in a RecyclerView, one row each. Each row shows the name,
 * a two-decimal total and the percent. Holders are created from the item_formas_pago layout, and
 * their text views are found once and then refilled on every bind.
 */
package app.place;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import checks.NullChecks;

import com.belreto.en.qbits.emenu.report.model.PayEntity;
import com.belreto.en.qbits.emenu.utils.CustomTextView;
import com.belreto.qbitsapp.todo.reportes.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class PayAdapter extends RecyclerView.Adapter<PayAdapter.PayViewHolder> {

    @NotNull
    private ArrayList<PayEntity.PaymentDetail> payments;

    public PayAdapter(@NotNull final ArrayList<PayEntity.PaymentDetail> payments) {
        this.payments = payments;
    }

    @Override
    public void onBindViewHolder(@NotNull final PayViewHolder holder, int position) {
        // The position is always below payments.size(), because getItemCount reports that size.
        final PayEntity.PaymentDetail item = payments.get(position);
        NullChecks.checkNotNull(item,"listDetail[position]");

        holder.bind(item,position);
    }

    @NotNull
    @Override
    public PayViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the inflater only uses parent to build layout params.
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_formas_pago,parent,false);
        NullChecks.checkNotNull(view, "view");
        return new PayViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    public final class PayViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private CustomTextView title;
        @NotNull
        private CustomTextView total;
        @NotNull
        private CustomTextView percent;

        /**
         * The views are resolved here rather than in bind, so a recycled holder reuses them.
         */
        public PayViewHolder(@NotNull View view) {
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
        }

        public final void bind(@NotNull PayEntity.PaymentDetail paymentDetail, int pos) {
            // Total 87.3 shows as "Total:$ 87.30". The percent is joined as is, through string
            // conversion, without this pattern.
            DecimalFormat f = new DecimalFormat("0.00");
            this.title.setText(paymentDetail.getName());
            this.total.setText("Total:$ " + f.format(paymentDetail.getTotal()));
            this.percent.setText("Porcentaje: " + paymentDetail.getPercent());
        }
    }
}
