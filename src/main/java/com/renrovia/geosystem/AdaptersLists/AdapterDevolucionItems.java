/*
 * Lists the product lines of a single return in a RecyclerView, one card per line with its
 * quantity, product, lot, observation and expiry date. The two-argument bind fills the text; the
 * payload bind attaches a delete listener and then calls super, which hands off to the
 * two-argument bind. A confirmed delete removes the matching detail row through DataSource and
 * then asks the host to reload the list through UpdateAdapters.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.content.Context;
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

import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdapterDevolucionItems extends RecyclerView.Adapter<AdapterDevolucionItems.ViewHolder> implements Serializable {

    /**
     * Detail rows indexed by adapter position; getDatos returns this same list.
     */
    ArrayList<DatosSQlite> datos;
    /**
     * Called after each confirmed delete attempt so the host can reload the lines.
     */
    UpdateAdapters updateAdapters;

    public AdapterDevolucionItems(ArrayList<DatosSQlite> datos, UpdateAdapters updateAdapters) {
        this.datos = datos;
        this.updateAdapters = updateAdapters;
    }

    @NonNull
    @Override
    public AdapterDevolucionItems.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_items_devolucion, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterDevolucionItems.ViewHolder holder, final int position) {
        try {

            // Quantity is stored as text, so it is shown as it is without parsing.
            holder.cantidad.setText(datos.get(position).getTotalCantidad());
            holder.item.setText(datos.get(position).getDescripcion());
            holder.lote.setText(datos.get(position).getLote());
            holder.observacion.setText(datos.get(position).getObservacion());
            // The row's fecha field fills the expiry-date view.
            holder.tvFechaCaducidad.setText(datos.get(position).getFecha());

        } catch (Exception e) {
            // Any exception while filling the fields is shown in a short toast.
            Toast.makeText(holder.cvCardview.getContext(), "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * RecyclerView calls this overload; the listener uses the position captured here, and the
     * super call at the end fills the text through the two-argument bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        holder.ivAnular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                // Deletion is confirmed in a dialog that shows the product description first.
                new SweetAlertDialog(getContext(holder), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Desea eliminar el producto")
                        .setContentText(datos.get(position).getDescripcion())
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                DataSource dataSource = new DataSource(getContext(holder));

                                try {
                                    dataSource.Open();
                                    // The row is identified by three values together: the return
                                    // id, the product id and the lot, so the same product with
                                    // another lot is left in place.
                                    dataSource.deleteDevolucionDetByIdDet(getContext(holder), datos.get(position).getId(), datos.get(position).getId_producto(), datos.get(position).getLote());

                                } catch (Exception ex) {
                                } finally {
                                    // The connection is closed and the list refreshed even when
                                    // the delete throws; the exception itself is dropped.
                                    dataSource.Close();
                                    updateAdapters.updateAdapter();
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
            }
        });

        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    public ArrayList<DatosSQlite> getDatos() {
        return datos;
    }

    /**
     * Holds the card's views, which are looked up once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView cantidad, item, lote, observacion, tvFechaCaducidad;
        ImageView ivAnular;
        CardView cvCardview;

        ViewHolder(View itemView) {
            super(itemView);

            cvCardview = (CardView) itemView.findViewById(R.id.card_view);
            item = (TextView) itemView.findViewById(R.id.tv_nombre_producto);
            cantidad = (TextView) itemView.findViewById(R.id.tv_cantidad);
            lote = (TextView) itemView.findViewById(R.id.tv_lote);
            observacion = (TextView) itemView.findViewById(R.id.tv_observacion);
            ivAnular = (ImageView) itemView.findViewById(R.id.iv_anular);
            tvFechaCaducidad = (TextView) itemView.findViewById(R.id.tv_fecha_caducidad);
        }
    }

    private Context getContext(ViewHolder holder) {
        return holder.cvCardview.getContext();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

}
