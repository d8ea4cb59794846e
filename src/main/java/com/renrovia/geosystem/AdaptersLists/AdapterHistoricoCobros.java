/*
 * Lists payment (cobro) history records as cards and lets the user annul an active payment or open
 * its receipt image and location. RecyclerView calls the payload overload first, which attaches
 * the three icon click handlers for the row's position and then calls super. The default super
 * implementation then calls the two-argument onBindViewHolder, which sets texts, colors and
 * visibilities from the record's codes. Annulling goes through a confirmation dialog and then
 * AnularCobrosTask, which receives the dialog and the UpdateAdaptersHistorico callback given to
 * the constructor. The other two icons open PreviewImageActivity.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.content.Intent;
import android.graphics.Color;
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

import com.renrovia.geosystem.AsyncTasks.AnularCobrosTask;
import com.renrovia.geosystem.Interfaces.UpdateAdaptersHistorico;
import com.renrovia.geosystem.PreviewImageActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

public class AdapterHistoricoCobros extends RecyclerView.Adapter<AdapterHistoricoCobros.HistorialCobroViewHolder> {


    /**
     * Caches the card's views, including the three action icons and the labels whose visibility
     * depends on the payment's codes.
     */
    static class HistorialCobroViewHolder extends RecyclerView.ViewHolder {

        CardView cv_pedido;
        TextView tv_Cliente;
        TextView  tv_FechaCobro;
        TextView  tv_NumOrden;
        TextView  tv_ValorCobro;
        TextView  tv_TipoCobro;
        TextView  tv_Observacion;
        TextView tv_EstadoCobros;

        ImageView iv_AnularCobro, iv_ImagenCobro, iv_LocationCobro;

        TextView tv_TipoCobro2;

        TextView tv_conciliado;
        TextView tv_NumOrden_Text;

        HistorialCobroViewHolder(@NonNull View itemView) {
            super(itemView);

            cv_pedido = (CardView) itemView.findViewById(R.id.card_view_HistorialPedidos);
            tv_Cliente = (TextView) itemView.findViewById(R.id.tv_Cliente);
            tv_FechaCobro = (TextView) itemView.findViewById(R.id.tv_FechaCobro);
            tv_NumOrden = (TextView) itemView.findViewById(R.id.tv_NumOrden);
            tv_ValorCobro = (TextView) itemView.findViewById(R.id.tv_ValorCobro);
            tv_TipoCobro = (TextView) itemView.findViewById(R.id.tv_TipoCobro);
            tv_Observacion = (TextView) itemView.findViewById(R.id.tv_Observacion);
            tv_EstadoCobros = (TextView) itemView.findViewById(R.id.tv_EstadoCobros);

            iv_AnularCobro = (ImageView) itemView.findViewById(R.id.iv_AnularCobro);
            iv_ImagenCobro = (ImageView) itemView.findViewById(R.id.iv_ImagenCobro);
            iv_LocationCobro = (ImageView) itemView.findViewById(R.id.iv_LocationCobro);

            tv_TipoCobro2 = (TextView) itemView.findViewById(R.id.tv_TipoCobro2);

            tv_conciliado = (TextView) itemView.findViewById(R.id.tv_conciliado);
            tv_NumOrden_Text = (TextView) itemView.findViewById(R.id.tv_NumOrden_Text);
        }
    }

    /**
     * Caller's list, held by reference and read by both bind overloads and getItemCount.
     */
    List<DatosSQlite> cobros;
    /**
     * Callback passed on unchanged to AnularCobrosTask when an annulment is confirmed.
     */
    UpdateAdaptersHistorico updateAdaptersHistorico;
    public AdapterHistoricoCobros(List<DatosSQlite> cobros, UpdateAdaptersHistorico updateAdaptersHistorico) {
        this.cobros = cobros;
        this.updateAdaptersHistorico = updateAdaptersHistorico;
    }

    @NonNull
    @Override
    public HistorialCobroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_historico_cobros, parent, false);
        HistorialCobroViewHolder vh = new HistorialCobroViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull HistorialCobroViewHolder holder, int i) {
        holder.tv_Cliente.setText(cobros.get(i).getNombresCliente());
        // Dates longer than 10 characters lose their last 9 characters, so a 19-character value in
        // "yyyy-MM-dd HH:mm:ss" form keeps only its first 10 characters, the date part. Shorter
        // values are shown as they are.
        if (cobros.get(i).getFechaCobro().length() > 10)
            holder.tv_FechaCobro.setText(cobros.get(i).getFechaCobro().substring(0, (cobros.get(i).getFechaCobro().length() - 9)));
        else
            holder.tv_FechaCobro.setText(cobros.get(i).getFechaCobro());
        holder.tv_NumOrden.setText(cobros.get(i).getNumOrden());
        holder.tv_Observacion.setText(cobros.get(i).getObservacionCobro());
        // Always formats with two decimals and a '.' separator whatever the device locale, so
        // "12.5" shows as "12.50" and "3" as "3.00". The stored value must parse as a double,
        // because parseDouble throws otherwise.
        DecimalFormat f = new DecimalFormat("0.00");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        f.setDecimalFormatSymbols(dfs);
        holder.tv_ValorCobro.setText(f.format(Double.parseDouble(cobros.get(i).getValorCobro())));

        // Only state "A" counts as active and shows the annul icon. Any other state shows
        // "Anulada" and removes the icon with GONE, so that payment cannot be annulled again from
        // this card.
        if (cobros.get(i).getEstadoCobro().equals("A")) {
            holder.tv_EstadoCobros.setText("Activa");
            holder.tv_EstadoCobros.setTextColor(Color.GREEN);
            holder.iv_AnularCobro.setVisibility(View.VISIBLE);
        } else {
            holder.tv_EstadoCobros.setText("Anulada");
            holder.tv_EstadoCobros.setTextColor(Color.RED);
            holder.iv_AnularCobro.setVisibility(View.GONE);
        }

        // An empty visit id hides the " ES VISITA" label, while a non-empty one shows it.
        if (cobros.get(i).getVisitaId().equals(""))
            holder.tv_TipoCobro.setVisibility(View.INVISIBLE);
        else {
            holder.tv_TipoCobro.setVisibility(View.VISIBLE);
            holder.tv_TipoCobro.setText(" ES VISITA");
        }

        // Type "D" relabels the order number as "Referencia:" and shows the second type label; any
        // other type shows "#Orden :" and hides that label.
        if (cobros.get(i).getTipoCobro().equals("D")) {
            holder.tv_NumOrden_Text.setText("Referencia:");
            holder.tv_TipoCobro2.setVisibility(View.VISIBLE);
        }
        else {
            holder.tv_NumOrden_Text.setText("#Orden :");
            holder.tv_TipoCobro2.setVisibility(View.INVISIBLE);
        }

        // The reconciled label shows only for "S".
        if (cobros.get(i).getConciliadoCobro().equals("S")) {
            holder.tv_conciliado.setVisibility(View.VISIBLE);
        }
        else {
            holder.tv_conciliado.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull HistorialCobroViewHolder holder, int pos, @NonNull List<Object> payloads) {

        holder.iv_AnularCobro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // First click shows a warning dialog. "Si" starts the annulment and "No"
                    // closes the dialog. Any exception while building the dialog becomes a short
                    // toast with its message.
                    SweetAlertDialog dialog = new SweetAlertDialog(view.getContext(), SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText("Anular Cobro?")
                            .setContentText("Desea anular el cobro")
                            .setConfirmText("Si")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    try {
                                        // Starts the task with the dialog's context, the payment
                                        // id, the open dialog and the update callback.
                                        new AnularCobrosTask(sweetAlertDialog.getContext(),
                                                cobros.get(pos).getId_cobro(),sweetAlertDialog, updateAdaptersHistorico).execute();
                                    } catch (Exception ex) {
                                        // If the task cannot be created or started, the same
                                        // dialog switches to the error type with an OK button and
                                        // its confirm listener removed.
                                        sweetAlertDialog.setTitleText("Error!")
                                                .setContentText("No se pudo anular el cobro")
                                                .setConfirmText("OK")
                                                .setConfirmClickListener(null)
                                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                    }
                                }
                            })
                            .setCancelText("No")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // Cancelling closes the dialog with its animation and starts
                                    // nothing.
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                } catch (Exception ex) {
                    Toast.makeText(view.getContext(), "Error al anular cobro "+ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.iv_ImagenCobro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty receipt image id gives a toast instead of opening the preview.
                // Otherwise the id is sent as "_id" with tipo "C".
                if (cobros.get(pos).getImagenCobro().equals("")) {
                    Toast.makeText(view.getContext(), "No existe imagen del comprobante", Toast.LENGTH_LONG).show();
                } else {
                    view.getContext().startActivity(new Intent(view.getContext(), PreviewImageActivity.class)
                            .putExtra("_id", cobros.get(pos).getImagenCobro())
                            .putExtra("tipo", "C"));
                }
            }
        });

        holder.iv_LocationCobro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The location button follows the same rule with the location image id, and it
                // also sends tipo "C".
                if (cobros.get(pos).getImagenLocationCobro().equals("")) {
                    Toast.makeText(view.getContext(), "No existe localización", Toast.LENGTH_LONG).show();
                } else {
                    view.getContext().startActivity(new Intent(view.getContext(), PreviewImageActivity.class)
                            .putExtra("_id", cobros.get(pos).getImagenLocationCobro())
                            .putExtra("tipo", "C"));
                }
            }
        });
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return cobros.size();
    }

}
