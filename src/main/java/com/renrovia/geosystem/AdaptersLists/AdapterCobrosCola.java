/*
 * Shows locally stored charge records in a card list and lets the user open, edit, delete or send
 * each one from its card. The two-argument onBindViewHolder fills the card's text and flags. The
 * payload overload first wires the four button listeners, then calls super, which in
 * RecyclerView.Adapter runs the two-argument version, so both run for every bind. The list passed
 * to the constructor is shared: a delete removes the row from the database through DataSource and
 * from the same list object. Sending hands the row's fields, the open dialog and the
 * UpdateAdapters callback to CobrosGuardarTask.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.AsyncTasks.CobrosGuardarTask;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.NuevoCobroActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.util.List;

public class AdapterCobrosCola extends RecyclerView.Adapter<AdapterCobrosCola.CobrooViewHolder> {

    /**
     * Kept by reference, not copied, so the remove() in the delete handler also changes the
     * caller's list, and getItemCount() follows it.
     */
    List<DatosSQlite> cobrosClsList;
    /**
     * Used only to be passed to CobrosGuardarTask when a charge is sent.
     */
    UpdateAdapters updateAdapters;

    public AdapterCobrosCola(List<DatosSQlite> cobrosClsList, UpdateAdapters updateAdapters) {
        this.cobrosClsList = cobrosClsList;
        this.updateAdapters = updateAdapters;
    }

    @Override
    public CobrooViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_cobros, viewGroup, false);
        return new CobrooViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CobrooViewHolder holder, final int position) {
        // Any exception while filling the card is caught below, so one bad record does not stop
        // the rest of the list from binding.
        try {
            holder.tv_NombreCliente.setText(cobrosClsList.get(position).getNombresCliente());
            holder.tv_FechaCobro.setText(String.valueOf(cobrosClsList.get(position).getFechaCobro()));
            holder.tv_ValorCobro.setText(String.valueOf(cobrosClsList.get(position).getValorCobro()));
            holder.tv_NumOrden.setText(String.valueOf(cobrosClsList.get(position).getNumOrden()));
            holder.tv_Observacion.setText(String.valueOf(cobrosClsList.get(position).getObservacionCobro()));
            // An empty visit id hides the tag, and any other value shows " ES VISITA". Only the
            // empty string counts as "no visit" here.
            if (cobrosClsList.get(position).getVisitaId().equals("")) {
                holder.tv_TipoCobro.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_TipoCobro.setText(" ES VISITA");
                holder.tv_TipoCobro.setVisibility(View.VISIBLE);
            }

            // Type "D" relabels the order number as "Referencia:" and shows the second tag. Every
            // other type, including lowercase "d", uses "#Orden :" and hides that tag.
            if (cobrosClsList.get(position).getTipoCobro().equals("D")) {
                holder.tv_NumOrden_Text.setText("Referencia:");
                holder.tv_TipoCobro2.setVisibility(View.VISIBLE);
            } else {
                holder.tv_NumOrden_Text.setText("#Orden :");
                holder.tv_TipoCobro2.setVisibility(View.INVISIBLE);
            }

            // The null check comes first so a missing conciliation value is treated like any value
            // other than "S" and hides the marker instead of throwing.
            if (cobrosClsList.get(position).getConciliadoCobro() != null) {
                if (cobrosClsList.get(position).getConciliadoCobro().equals("S")) {
                    holder.tv_conciliado.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_conciliado.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.tv_conciliado.setVisibility(View.INVISIBLE);
            }

        } catch (Exception ex) {
            // The toast uses the row's own context, and the card keeps whatever fields were set
            // before the failure.
            Toast.makeText(holder.tv_FechaCobro.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Only delegates to super and adds no behavior.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Listeners are attached here rather than in the holder, so each bind replaces them and they
     * capture this bind's position in pos.
     */
    @Override
    public void onBindViewHolder(CobrooViewHolder holder, final int pos, List<Object> payloads) {
//-----BOTON VER COBRO--------------------------------------------------------------------------------------------
        holder.iv_VistaCobro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NuevoCobroActivity for the charge with isEdit false, passing the charge
                // and client ids as extras.
                v.getContext().startActivity(new Intent(v.getContext(), NuevoCobroActivity.class)
                        .putExtra("cobro_id", cobrosClsList.get(pos).getId_cobro())
                        .putExtra("isEdit", false)
                        .putExtra("cliente_id", cobrosClsList.get(pos).getId_cliente()));
            }
        });
//-----BOTON EDITAR COBRO----------------------------------------------------------------------------------------
        holder.iv_EditarCobro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same extras as the view button, but isEdit true opens the screen in edit mode.
                v.getContext().startActivity(new Intent(v.getContext(), NuevoCobroActivity.class)
                        .putExtra("cobro_id", cobrosClsList.get(pos).getId_cobro())
                        .putExtra("isEdit", true)
                        .putExtra("cliente_id", cobrosClsList.get(pos).getId_cliente()));
            }
        });
//-----BOTON ELIMINAR COBRO --------------------------------------------------------------------------
        holder.iv_EliminarCobro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The delete runs only from the dialog's "Si" button. "No" just dismisses it.
                SweetAlertDialog pDialog = new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Eliminar el Cobro?")
                        .setContentText("Se perderan todos los datos del cobro actual")
                        .setConfirmText("Si")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                try {
                                    // A DataSource is created and opened for each confirmed
                                    // delete, using the clicked view's context.
                                    DataSource db = new DataSource(v.getContext());
                                    db.Open();
                                    long result = db.Delete_CobroByID(cobrosClsList.get(pos).getId_cobro(), v.getContext());

                                    // Only a result above zero is treated as a successful delete.
                                    // Zero or less leaves the list unchanged and shows the error
                                    // state.
                                    if (result > 0) {
                                        //---notificamos al adaptador que un item ha sido eliminado
                                        cobrosClsList.remove(pos);
                                        notifyItemRemoved(pos);
                                        // Rebinds the rows from pos onward so their listeners
                                        // capture their new positions. For example, after deleting
                                        // item 2, the old item 3 is rebound with pos 2.
                                        notifyItemRangeChanged(pos, cobrosClsList.size());
                                        // The same dialog is reused and switched to success.
                                        // Clearing the confirm listener stops a second tap on OK
                                        // from running the delete again.
                                        sDialog.setTitleText("Eliminado!")
                                                .setContentText("Se elimino el pedido!")
                                                .setConfirmText("OK")
                                                .setConfirmClickListener(null)
                                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                    } else {
                                        // Reached when the delete affected nothing. The row stays
                                        // in the list.
                                        sDialog.setTitleText("Error!")
                                                .setContentText("No se pudo eliminar el cobro")
                                                .setConfirmText("OK")
                                                .setConfirmClickListener(null)
                                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                    }

                                } catch (Exception ex) {
                                    // Any exception thrown while opening the database or deleting
                                    // is shown as the dialog's text, and the list is left
                                    // unchanged.
                                    sDialog.setTitleText("Error!")
                                            .setContentText(ex.getMessage())
                                            .setConfirmText("OK")
                                            .setConfirmClickListener(null)
                                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                }
                            }
                        })
                        .setCancelText("No")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                pDialog.show();
            }
        });

//--------------ENVIAR COBRO----------------------------------------------
        holder.iv_EnviarCobro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending also asks for confirmation first, and nothing is sent on "No".
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("Desea enviar el cobro?")
                        .setContentText("Se enviará todo el cobro a la Raiz")
                        .setConfirmText("Si")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                try {
                                    // Reads every field of the row at pos when "Si" is tapped. The
                                    // dialog and updateAdapters go to the task, so what happens to
                                    // the dialog and list after sending is left to the task.
                                    new CobrosGuardarTask(sDialog.getContext(),
                                            cobrosClsList.get(pos).getId_cobro(), cobrosClsList.get(pos).getFechaCobro(), cobrosClsList.get(pos).getId_cliente(),
                                            cobrosClsList.get(pos).getNumOrden(), cobrosClsList.get(pos).getObservacionCobro(), cobrosClsList.get(pos).getValorCobro(),
                                            updateAdapters, sDialog, cobrosClsList.get(pos).getVisitaId(),
                                              cobrosClsList.get(pos).getLatitudCobro(), cobrosClsList.get(pos).getLongitudCobro(), cobrosClsList.get(pos).getImagenCobro(),
                                            cobrosClsList.get(pos).getTipoCobro()
                                    ).execute();
                                } catch (Exception ex) {
                                    // Covers exceptions thrown while building or starting the
                                    // task, such as a row that is no longer in the list.
                                    sDialog.setTitleText("Error!")
                                            .setContentText(ex.getMessage())
                                            .setConfirmText("OK")
                                            .setConfirmClickListener(null)
                                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                }
                            }
                        }).setCancelText("No").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show();
            }
        });
        // In RecyclerView.Adapter, this super call runs the two-argument onBindViewHolder, which
        // fills the card's text after the listeners are set.
        super.onBindViewHolder(holder, pos, payloads);
    }


    @Override
    public int getItemCount() {
        return cobrosClsList.size();
    }


    /**
     * Looks up the card's views once when it is inflated, so binding only sets values.
     */
    static class CobrooViewHolder extends RecyclerView.ViewHolder {
        CardView cv_Cobros;
        MyTextView tv_NombreCliente;
        MyTextView tv_FechaCobro, tv_NumOrden, tv_Observacion, tv_ValorCobro;
        ImageView iv_EnviarCobro, iv_VistaCobro, iv_EditarCobro, iv_EliminarCobro;
        MyTextViewBold tv_TipoCobro;
        TextView tv_TipoCobro2,tv_conciliado, tv_NumOrden_Text;

        CobrooViewHolder(View itemView) {
            super(itemView);
            cv_Cobros = itemView.findViewById(R.id.cv_Cobros);
            tv_NombreCliente = itemView.findViewById(R.id.tv_Cliente);
            tv_FechaCobro = itemView.findViewById(R.id.tv_FechaCobro);
            tv_TipoCobro = itemView.findViewById(R.id.tv_TipoCobro);
            tv_NumOrden = itemView.findViewById(R.id.tv_NumOrden);
            tv_Observacion = itemView.findViewById(R.id.tv_Observacion);
            iv_EnviarCobro = itemView.findViewById(R.id.iv_EnviarCobro);
            iv_VistaCobro = itemView.findViewById(R.id.iv_VistaCobro);
            // The field and layout id names differ here (Editar/Modificar, Eliminar/Elimanar). Use
            // the id as written.
            iv_EditarCobro = itemView.findViewById(R.id.iv_ModificarCobro);
            iv_EliminarCobro = itemView.findViewById(R.id.iv_ElimanarCobro);
            tv_ValorCobro = itemView.findViewById(R.id.tv_ValorCobro);
            tv_TipoCobro2 = itemView.findViewById(R.id.tv_TipoCobro2);
            tv_conciliado = itemView.findViewById(R.id.tv_conciliado);
            tv_NumOrden_Text = itemView.findViewById(R.id.tv_NumOrden_Text);
        }
    }


}
