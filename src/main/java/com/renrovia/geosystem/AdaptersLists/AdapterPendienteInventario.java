/*
 * Lists saved pending inventory counts, one card per DatosSQlite showing its date, pending count,
 * branch and warehouse, and on the icon click moves that date's pending rows into the current
 * inventory table. The click opens a DataSource and checks whether a current inventory exists; if
 * so, a warning dialog must be confirmed, and the current inventory is deleted before loading.
 * Loading inserts each pending row of the card's date into the inventory and records its settings
 * in the GeosystemPreference shared preferences. It then deletes those pending rows and calls the
 * UpdateAdapters callback.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.util.List;

public class AdapterPendienteInventario extends RecyclerView.Adapter<AdapterPendienteInventario.ViewHolder> {
    /**
     * Each item is one pending group; getFechaInv of the item at pos is the key used to fetch and
     * later delete its rows.
     */
    List<DatosSQlite> datos;
    UpdateAdapters updateAdapters;

    public AdapterPendienteInventario(List<DatosSQlite> itemList, UpdateAdapters updateAdapters) {
        this.datos = itemList;
        this.updateAdapters = updateAdapters;
    }

    public AdapterPendienteInventario.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_inventario_pendiente, parent, false);
        return new AdapterPendienteInventario.ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try{
            holder.tvFechaPendiente.setText(datos.get(position).getFechaInv());
            holder.tvregistrosPendiente.setText(datos.get(position).getCountPendiente());
            holder.tvSucursal.setText(datos.get(position).getSucursalInv());
            holder.tvBodega.setText(datos.get(position).getBodegaInv());
        }catch (Exception ex){
            Toast.makeText(holder.tvBodega.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos, List<Object> payloads) {
        holder.tvVisualizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The finally closes this DataSource as soon as the handler returns, which on the
                // dialog path is right after show(), before the user answers; the confirm handler
                // therefore opens its own.
                DataSource dataSource = new DataSource(view.getContext());
                try {
                    dataSource.Open();
                    List<DatosSQlite> dat = dataSource.selectInventario(view.getContext());
                    // A non-empty current inventory would be deleted, so the user must confirm
                    // first; with none, the rows load at once in the else branch.
                    if (dat.size() > 0) {
                        new SweetAlertDialog(view.getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Precaución")
                                .setContentText("Se eliminaran el inventario actual")
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        DataSource dataSource = new DataSource(sDialog.getContext());
                                        try{
                                            dataSource.Open();
                                            // The current inventory is deleted before any insert;
                                            // if this throws, nothing is loaded and the pending
                                            // rows stay.
                                            dataSource.deleteInventario(sDialog.getContext());
                                            List<DatosSQlite> dat = dataSource.selectInventarioPendientes(sDialog.getContext(),
                                                    datos.get(pos).getFechaInv());
                                            SharedPreferences preferences = sDialog.getContext().
                                                    getSharedPreferences( "GeosystemPreference", Context.MODE_PRIVATE );
                                            // Every row writes the same preference keys, so after
                                            // the loop they hold the last row's group, description
                                            // and all-products flag; branch, warehouse and date
                                            // come from the card and are the same on each pass.
                                            // With no rows, no preferences are written.
                                            for (DatosSQlite qLite: dat) {
                                                SharedPreferences.Editor editor = preferences.edit();
                                                dataSource.insertInventario(qLite, sDialog.getContext());
                                                // Only "S" counts as true. A null value throws, and
                                                // the whole load stops in the catch, which shows the
                                                // error, with the dialog still open.
                                                editor.putBoolean("cbTodosProductosPendiente", qLite.getTodosProductosInv().equals("S")?true:false);
                                                editor.putString("grupoSeleccionadoPendiente", qLite.getGrupoSelectInv());
                                                editor.putString("descripcionInvPendiente", qLite.getDescripcionPendiente());
                                                editor.putString("sucursalInvPendiente", datos.get(pos).getSucursalInv());
                                                editor.putString("bodegaInvPendiente", datos.get(pos).getBodegaInv());
                                                editor.putString("fechaInvPendiente", datos.get(pos).getFechaInv());
                                                editor.apply();
                                                editor.commit();
                                            }
                                            // The date's pending rows are deleted only after every
                                            // insert succeeded; an exception in the loop skips
                                            // this, leaving them in place while rows already
                                            // inserted stay in the inventory.
                                            dataSource.deleteInventarioPendienteFecha(sDialog.getContext(), datos.get(pos).getFechaInv());
                                            updateAdapters.updateAdapter();
                                            sDialog.dismissWithAnimation();
                                        }catch (Exception ex){
                                            Toast.makeText(sDialog.getContext(), "Error: " + " "+ex.getMessage(), Toast.LENGTH_SHORT).show();
                                        }finally{
                                            dataSource.Close();
                                        }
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
                    } else {
                        // Same load as the confirm path, minus deleting the current inventory, and
                        // using the outer DataSource.
                        List<DatosSQlite> pendientes = dataSource.selectInventarioPendientes(view.getContext(), datos.get(pos).getFechaInv());
                        SharedPreferences preferences = view.getContext().
                                getSharedPreferences( "GeosystemPreference", Context.MODE_PRIVATE );
                        for (DatosSQlite sQlite : pendientes) {
                            SharedPreferences.Editor editor = preferences.edit();
                            dataSource.insertInventario(sQlite, view.getContext());
                            // Same "S" test as the confirm path; a null value throws into the
                            // outer catch, which shows a toast.
                            editor.putBoolean("cbTodosProductosPendiente", sQlite.getTodosProductosInv().equals("S")?true:false);
                            editor.putString("grupoSeleccionadoPendiente", sQlite.getGrupoSelectInv());
                            editor.putString("descripcionInvPendiente", sQlite.getDescripcionPendiente());
                            editor.putString("sucursalInvPendiente", datos.get(pos).getSucursalInv());
                            editor.putString("bodegaInvPendiente", datos.get(pos).getBodegaInv());
                            editor.putString("fechaInvPendiente", datos.get(pos).getFechaInv());
                            editor.apply();
                            editor.commit();
                        }
                        // As in the confirm path, the pending rows are removed and the callback
                        // runs only once the loop has finished.
                        dataSource.deleteInventarioPendienteFecha(view.getContext(), datos.get(pos).getFechaInv());
                        updateAdapters.updateAdapter();
                        dataSource.Close();
                    }
                }   catch (Exception ex){
                    Toast.makeText(view.getContext(), "Error: " + " "+ex.getMessage(), Toast.LENGTH_SHORT).show();
                }   finally{
                    dataSource.Close();
                }
            }
        });
        // super runs the default bind, which calls the two-argument overload to fill the card's
        // text.
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return datos.size();
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        MyTextViewBold tvFechaPendiente;
        MyTextView tvregistrosPendiente;
        MyTextView tvSucursal;
        MyTextView tvBodega;
        /**
         * Despite its prefix this is an ImageView, the icon whose click starts the load.
         */
        ImageView tvVisualizar;

        ViewHolder(View view){
            super(view);
            cv = view.findViewById(R.id.cardview_inventario_pendiente);
            tvFechaPendiente = view.findViewById(R.id.tv_fecha_pendiente);
            tvregistrosPendiente = view.findViewById(R.id.tv_cantidad_pendientes);
            tvSucursal = view.findViewById(R.id.tv_sucursal);
            tvBodega  = view.findViewById(R.id.tv_bodega);
            tvVisualizar = view.findViewById(R.id.iv_visualizar);
        }

    }

}
