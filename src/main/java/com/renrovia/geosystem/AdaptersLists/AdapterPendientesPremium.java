/*
 * Lists pending premium orders as cards showing the customer, order number, date and formatted
 * amounts, with two actions on each card. The show action starts
 * PedidosPendientesPremiumDetalleActivity from the owning activity, passing the order as an intent
 * extra and using request code RESULT_UPDATE, so the result comes back to that activity. The
 * cancel action asks for confirmation and then runs AnularPedidoPendientePremiumTask with the
 * order's id and the UpdateAdapters callback. This adapter does not remove the row itself. The
 * payload bind sets the listeners and then reaches the plain bind through super.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.AsyncTasks.AnularPedidoPendientePremiumTask;
import com.renrovia.geosystem.Clases.ClsPedidoPremium;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.PedidosPendientesPremiumActivity;
import com.renrovia.geosystem.PedidosPendientesPremiumDetalleActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.Utils.Utils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class AdapterPendientesPremium extends RecyclerView.Adapter<AdapterPendientesPremium.ViewHolder> implements Serializable {
    /**
     * Request code passed to startActivityForResult when the detail screen is opened; the owning
     * activity receives it back with the result.
     */
    private final static int RESULT_UPDATE = 17;

    ArrayList<ClsPedidoPremium> datos;
    /**
     * Used to start the detail screen for a result and as the host passed to the cancel task.
     */
    PedidosPendientesPremiumActivity pedidosPendientesPremiumActivity;
    /**
     * Handed to the cancel task; this adapter never calls it itself.
     */
    UpdateAdapters updateAdapters;

    public AdapterPendientesPremium(ArrayList<ClsPedidoPremium> datos, PedidosPendientesPremiumActivity pedidosPendientesPremiumActivity, UpdateAdapters updateAdapters) {
        this.datos = datos;
        this.pedidosPendientesPremiumActivity = pedidosPendientesPremiumActivity;
        this.updateAdapters = updateAdapters;
    }

    @Override
    public AdapterPendientesPremium.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewtype) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_pedido_premium, viewGroup, false);

        return new AdapterPendientesPremium.ViewHolder(view);
    }

    /**
     * Fills one card. Amounts show two decimals with ',' grouping, so "1234.5" appears as
     * "1,234.50", and an empty string stays blank instead of failing to parse. The credit amount
     * is shown as stored. A non-numeric amount throws and shows a toast, leaving the fields after
     * it unset.
     */
    @Override
    public void onBindViewHolder(final AdapterPendientesPremium.ViewHolder holder, final int i) {

        try {

            DecimalFormat df = new DecimalFormat("##,##0.00");
            DecimalFormatSymbols custom = new DecimalFormatSymbols();
            custom.setDecimalSeparator('.');
            custom.setGroupingSeparator(',');

            df.setDecimalFormatSymbols(custom);

            holder.tvCliente.setText(datos.get(i).getNombre());
            holder.tvIdentificacionCliente.setText(datos.get(i).getIdentificiacion());
            holder.tvNumPedido.setText(datos.get(i).getNumPedido());
            holder.tvFecha.setText(datos.get(i).getFechaDoc());

            holder.tvMontoCredito.setText(datos.get(i).getMontoCredito());

            holder.tvMontoDolares.setText(datos.get(i).getMontoDolares().isEmpty() ? "" : df.format( Double.parseDouble( datos.get(i).getMontoDolares() ) ) );

            holder.tvSubtotal0.setText(datos.get(i).getSubTotal0().isEmpty() ? "" : df.format(Double.parseDouble( datos.get(i).getSubTotal0() ) ) );
            holder.tvSubtotalIVA.setText(datos.get(i).getSubTotalIva().isEmpty() ? "" : df.format(Double.parseDouble( datos.get(i).getSubTotalIva() ) ) );
            holder.tvIVA.setText(datos.get(i).getValorIva().isEmpty() ? "" : df.format(Double.parseDouble( datos.get(i).getValorIva() ) ) );
            holder.tvDesc.setText(datos.get(i).getValorDescuento().isEmpty() ? "" : df.format(Double.parseDouble( datos.get(i).getValorDescuento() ) ) );
            holder.tvSubtotal.setText(datos.get(i).getSubTotal().isEmpty() ? "" : df.format(Double.parseDouble( datos.get(i).getSubTotal() ) ) );
            holder.tvTotal.setText(datos.get(i).getTotal().isEmpty() ? "" : df.format(Double.parseDouble( datos.get(i).getTotal() ) ) );

        } catch (Exception e) {
            Toast.makeText(holder.cvCardview.getContext(), "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sets the listeners, then super forwards to the plain bind above so the card is filled.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos, @NonNull final List<Object> payloads) {

        holder.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);

                try {
                    Intent intent = new Intent(v.getContext(), PedidosPendientesPremiumDetalleActivity.class);
                    // The order object itself travels as an extra, so ClsPedidoPremium must be
                    // Serializable or Parcelable for this call to compile.
                    intent.putExtra("pedidoPremium", datos.get(pos));
                    // Started from the activity rather than the view's context, so the result is
                    // delivered to that activity's onActivityResult with RESULT_UPDATE.
                    pedidosPendientesPremiumActivity.startActivityForResult(intent, RESULT_UPDATE);
                } catch (Exception e) {
                }

            }
        });

        holder.ivAnular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                new SweetAlertDialog(holder.cvCardview.getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Desea anualar el pedido?")
                        .setContentText("#" + datos.get(pos).getNumPedido())
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Only the order id is sent, and the task receives
                                        // updateAdapters; the list is not changed here.
                                        new AnularPedidoPendientePremiumTask(pedidosPendientesPremiumActivity, datos.get(pos).getId(), updateAdapters).execute();
                                    }
                                })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    /**
     * Returns the live list held by this adapter, not a copy.
     */
    public ArrayList<ClsPedidoPremium> getDatos() {
        return datos;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Caches the card's views once per inflated layout so each bind reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        CardView cvCardview;
        TextView tvNumPedido;
        ImageView ivShow;
        TextView tvFecha;
        TextView tvIdentificacionCliente;
        TextView tvCliente;
        TextView tvMontoCredito;
        TextView tvMontoDolares;
        TextView tvSubtotal;
        TextView tvSubtotal0;
        TextView tvSubtotalIVA;
        TextView tvIVA;
        TextView tvDesc;
        TextView tvTotal;
        ImageView ivAnular;

        ViewHolder(View itemView) {
            super(itemView);

            this.cvCardview = (CardView) itemView.findViewById(R.id.card_view);
            this.tvNumPedido = (TextView) itemView.findViewById(R.id.tv_num_pedido);
            this.ivShow = (ImageView) itemView.findViewById(R.id.iv_show);
            this.tvFecha = (TextView) itemView.findViewById(R.id.tv_fecha);
            this.tvIdentificacionCliente = (TextView) itemView.findViewById(R.id.tv_identificacion_cliente);
            this.tvCliente = (TextView) itemView.findViewById(R.id.tv_nombre_cliente);
            this.tvMontoCredito = (TextView) itemView.findViewById(R.id.tv_monto_credito);
            this.tvMontoDolares = (TextView) itemView.findViewById(R.id.tv_monto_dolares);
            this.tvSubtotal = (TextView) itemView.findViewById(R.id.tv_subtotal);
            this.tvSubtotal0 = (TextView) itemView.findViewById(R.id.tv_subtotal_0);
            this.tvSubtotalIVA = (TextView)  itemView.findViewById(R.id.tv_subtotal_iva);
            this.tvIVA = (TextView)  itemView.findViewById(R.id.tv_iva);
            this.tvDesc = (TextView)  itemView.findViewById(R.id.tv_desc);
            this.tvTotal = (TextView)  itemView.findViewById(R.id.tv_total);
            this.ivAnular = (ImageView) itemView.findViewById(R.id.iv_anular);
        }

    }

}
