/*
 * Shows each movement-detail entry as a card in a RecyclerView. onCreateViewHolder inflates
 * cardview_historial_movimiento_detalles and ViewHolder looks up its views once. onBindViewHolder
 * then copies the fields of the entry at the given position into those views. The adapter keeps
 * the caller's list by reference and reads it on every bind and count, so changes to that list
 * show only after the caller notifies the adapter.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.Clases.ClsMovimientosDetalles;
import com.renrovia.geosystem.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.util.ArrayList;
import java.util.List;

public class AdapterHistorialMovimientosDetalles extends RecyclerView.Adapter<AdapterHistorialMovimientosDetalles.ViewHolder>{

    /**
     * Caller's list, held by reference; getItemCount reports its size and each bind reads from it
     * by position.
     */
    ArrayList<ClsMovimientosDetalles> data;

    public AdapterHistorialMovimientosDetalles(ArrayList<ClsMovimientosDetalles> data){
        this.data = data;
    }

    @NonNull
    @Override
    public AdapterHistorialMovimientosDetalles.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_historial_movimiento_detalles, parent, false);
        AdapterHistorialMovimientosDetalles.ViewHolder vh = new AdapterHistorialMovimientosDetalles.ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterHistorialMovimientosDetalles.ViewHolder holder, int position) {
        try{
            holder.tvCantidad.setText(data.get(position).getCantidad());
            // The item line joins code and description with one space, so code "A1" and item
            // "Tornillo" show as "A1 Tornillo".
            holder.tvItem.setText(data.get(position).getCodItem() +" "+ data.get(position).getItem());
            holder.tvBodega.setText(data.get(position).getBodega());
            holder.tvCantidad.setText(data.get(position).getCantidad());
            holder.tvTipoUnidad.setText(data.get(position).getTipoUnidad());

            // A non-empty management warehouse code shows its row with the code in it. An empty
            // code hides the row with INVISIBLE, which still keeps the row's space in the layout.
            if (!data.get(position).getCodBodegaGestion().isEmpty()) {
                holder.llBodegaGestion.setVisibility(View.VISIBLE);
                holder.tvBodegaGestion.setText(data.get(position).getCodBodegaGestion());
            } else {
                holder.llBodegaGestion.setVisibility(View.INVISIBLE);
            }
        }
        catch(Exception ex){

        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterHistorialMovimientosDetalles.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps references to the card's views so that binding does not search the layout for each
     * row; every id looked up here comes from the inflated card layout.
     */
    static class ViewHolder extends  RecyclerView.ViewHolder{

        CardView cardView;
        MyTextViewBold tvItem;
        MyTextView tvCantidad;
        MyTextView tvBodega;
        MyTextView tvTipoUnidad;
        MyTextView tvBodegaGestion;
        LinearLayout llBodegaGestion;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view_historial_movimientos_detalles);
            tvItem = itemView.findViewById(R.id.tv_item);
            tvCantidad = itemView.findViewById(R.id.tv_cantidad);
            tvBodega = itemView.findViewById(R.id.tv_bodega);
            tvTipoUnidad = itemView.findViewById(R.id.tv_tipo_unidad);
            tvBodegaGestion = itemView.findViewById(R.id.tv_bodega_gestion);
            llBodegaGestion = itemView.findViewById(R.id.ll_bodega_gestion);
        }

    }
}
