/*
 * Renders SalesServices entries in a RecyclerView using the same item_formas_pago row layout as
 * PayAdapter. Each row gets the service name, a two-decimal total and the percent. The holder
 * finds its three text views once, and bind only sets their text.
 */
package app.place;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import checks.NullChecks;

import com.belreto.en.qbits.emenu.report.model.SalesServices;
import com.belreto.en.qbits.emenu.utils.CustomTextView;
import com.belreto.qbitsapp.todo.reportes.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SalesServicesAdapter extends RecyclerView.Adapter<SalesServicesAdapter.SalesServicesViewHolder> {

    @NotNull
    private ArrayList<SalesServices> services;

    public SalesServicesAdapter(@NotNull final ArrayList<SalesServices> services) {
        this.services = services;
    }

    @Override
    public void onBindViewHolder(@NotNull final SalesServicesViewHolder holder, int position) {
        // Valid positions run from 0 to services.size() - 1, as reported by getItemCount.
        final SalesServices item = services.get(position);
        NullChecks.checkNotNull(item,"listDetail[position]");

        holder.bind(item,position);
    }

    @NotNull
    @Override
    public SalesServicesViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add and remove the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_formas_pago,parent,false);
        NullChecks.checkNotNull(view, "view");
        return new SalesServicesViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Zero services means no rows are created or bound.
        return services.size();
    }

    public final class SalesServicesViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private CustomTextView title;
        @NotNull
        private CustomTextView total;
        @NotNull
        private CustomTextView percent;

        /**
         * The lookups happen per holder, not per bind. A view with one of these ids that is not a
         * CustomTextView fails the cast.
         */
        public SalesServicesViewHolder(@NotNull View view) {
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

        public final void bind(@NotNull SalesServices service, int pos) {
            // For example, a total of 19.999 rounds to "Total:$ 20.00".
            DecimalFormat f = new DecimalFormat("0.00");
            this.title.setText(service.getName());
            this.total.setText("Total:$ " + f.format(service.getTotal()));
            this.percent.setText("Porcentaje: " + service.getPercent());
        }
    }
}
