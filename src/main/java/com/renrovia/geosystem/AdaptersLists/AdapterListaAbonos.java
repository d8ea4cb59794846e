/*
 * Lists payment records (ClsAbonoEfectuado) as cards showing document, date, bank, client,
 * concept, amount and payment form. A cancel icon is shown only for records whose state code is
 * "P". RecyclerView binds through the payloads overload, which sets the icon's click handler and
 * then calls super to reach the two-argument overload that fills the texts. Confirming the dialog
 * passes the record's abono number and sequence to the UpdateAbonosAnular callback given to the
 * constructor; the adapter does not change its own list.
 */
package com.renrovia.geosystem.AdaptersLists;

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

import com.renrovia.geosystem.Clases.ClsAbonoEfectuado;
import com.renrovia.geosystem.Interfaces.UpdateAbonosAnular;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.Utils.Utils;

import java.util.List;

public class AdapterListaAbonos extends RecyclerView.Adapter <AdapterListaAbonos.ViewHolder>
{
    /**
     * Read by position for both display and the cancel request, and never changed by the adapter.
     */
    List<ClsAbonoEfectuado> result;
    /**
     * Receives each confirmed cancel request; whatever acts on it lives outside this adapter.
     */
    UpdateAbonosAnular updateAdapters;
    public AdapterListaAbonos(List<ClsAbonoEfectuado> sresult, UpdateAbonosAnular UpdateInterfaceadapter)
    {
        result = sresult;
        updateAdapters = UpdateInterfaceadapter;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_lista_abono,parent, false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        try
        {
            holder.tvDocument.setText(result.get(position).getDocumento());
            holder.tvFecha.setText(result.get(position).getFechaAbono());
            holder.tvBanco.setText(result.get(position).getBanco());
            holder.tvCliente.setText(result.get(position).getNomCliente());
            holder.tvConcepto.setText(result.get(position).getConcepto());
            holder.tvValor.setText(result.get(position).getValorAbono());
            holder.tvFormaPago.setText(result.get(position).getFormaAbono());
            // An exact, case-sensitive match on "P". A null state code throws, the empty catch
            // ignores it, and the icon keeps the visibility from the view's previous use.
            if(result.get(position).getCod_estado().equals("P"))
            {
                holder.ivAnular.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.ivAnular.setVisibility(View.GONE);
            }
        }
        catch (Exception ignored)
        {
        }
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }
    @Override
    public int getItemCount() {
        return result.size();
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos, List<Object> payloads)
    {
        // A new handler is set on each bind so that it captures this bind's position.
        holder.ivAnular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // The clicked view goes to Utils.preventTwoClick before the dialog is built.
                    Utils.preventTwoClick(v);
                    new SweetAlertDialog(holder.ivAnular.getContext(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("¿Desea eliminar el abono?")
                            .setContentText("")
                            .setConfirmText("Aceptar")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog)
                                {
                                    sDialog.dismissWithAnimation();
                                    // Only the number and sequence are passed on. The list and the
                                    // rows stay unchanged here, so any refresh depends on the
                                    // callback.
                                    updateAdapters.UpdateAbonosAnular(result.get(pos).getNumAbono(), result.get(pos).getSecuencia());
                                }
                            })
                            .setCancelText("Cancelar")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog)
                                {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
                catch (Exception ex)
                {
                    // This fixed text is shown for any exception thrown while building or showing
                    // the confirmation dialog.
                    Toast.makeText(v.getContext(),
                            "Error al mostrar PDF",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        super.onBindViewHolder(holder, pos, payloads);
    }
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        CardView cv_promocion;
        TextView tvDocument,tvFecha, tvCliente, tvConcepto, tvBanco, tvValor, tvFormaPago;
        ImageView ivAnular;
        ViewHolder(View itemView)
        {
            super(itemView);
            cv_promocion =  itemView.findViewById(R.id.cv_abono);
            tvDocument =  itemView.findViewById(R.id.tv_documento);
            tvFecha = itemView.findViewById(R.id.tv_fecha);
            tvCliente = itemView.findViewById(R.id.tv_cliente);
            tvConcepto = itemView.findViewById(R.id.tv_concepto);
            tvBanco = itemView.findViewById(R.id.tv_banco);
            tvValor = itemView.findViewById(R.id.tv_valor);
            tvFormaPago = itemView.findViewById(R.id.tv_forma_abono);
            ivAnular = itemView.findViewById(R.id.iv_anular);
        }
    }
}
