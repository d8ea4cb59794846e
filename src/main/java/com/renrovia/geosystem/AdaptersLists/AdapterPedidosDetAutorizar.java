/*
 * Shows the lines of one order as cards, one per ClsPedidosDetAutorizar in the list given to the
 * constructor. Binding copies product, laboratory, quantity, price, discount and subtotal into the
 * card's text views as the strings arrive, with no number formatting; the payloads overload only
 * delegates to super, which ends in the two-argument bind.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.Clases.ClsPedidosDetAutorizar;
import com.renrovia.geosystem.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdapterPedidosDetAutorizar extends RecyclerView.Adapter<AdapterPedidosDetAutorizar.ViewHolder> implements Serializable {
    /**
     * Held by reference; getDatos returns this same list, not a copy.
     */
    ArrayList<ClsPedidosDetAutorizar> datos;

    public AdapterPedidosDetAutorizar(ArrayList<ClsPedidosDetAutorizar> itemList) {
        this.datos = itemList;

    }

    public AdapterPedidosDetAutorizar.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_pedido_aprobacion_detalle, parent, false);
        return new AdapterPedidosDetAutorizar.ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try{

            // The product line reads "(code) description". If any getter throws, the remaining
            // fields of this card are skipped and a toast shows the message.
            holder.tvProducto.setText("("+datos.get(position).getCodItem()+") "+datos.get(position).getDescripcionItem());
            holder.tvlaboratorio.setText(datos.get(position).getLaboratorio());
            holder.tvCantidad.setText(datos.get(position).getCantidad());
            holder.tvPVP.setText(datos.get(position).getPvp());
            holder.tvDesc.setText(datos.get(position).getDescuento());
            holder.tvSubtotal.setText(datos.get(position).getSubtotal());

        }catch (Exception ex){
            Toast.makeText(holder.cvCardview.getContext(), "Error "+ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Delegating to super keeps the default behaviour: payloads are ignored and the
        // two-argument bind fills the card.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    public ArrayList<ClsPedidosDetAutorizar> getDatos() {
        return datos;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Looks up the card views once per inflated card, reused on every later bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cvCardview;
        TextView tvProducto, tvlaboratorio, tvCantidad, tvPVP, tvSubtotal, tvDesc;

        ViewHolder(View view){
            super(view);
            cvCardview = view.findViewById(R.id.card_view);
            tvProducto = view.findViewById(R.id.tv_producto);
            tvlaboratorio = view.findViewById(R.id.tv_laboratorio);
            tvCantidad = view.findViewById(R.id.tv_cantidad);
            tvPVP = view.findViewById(R.id.tv_pvp);
            tvSubtotal = view.findViewById(R.id.tv_subtotal);
            tvDesc = view.findViewById(R.id.tv_descuento);
        }

    }

}
