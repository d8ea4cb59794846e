/*
 * Shows an invoice's product lines as cards, reading each line's values from string fields.
 * Binding clears the numeric fields, parses price, quantity and discount percent, then computes
 * the discount amount and subtotal. The subtotal is multiplied by 1.15 unless the item's IVA flag
 * is "N". Numbers are formatted with a dot as the decimal separator and a comma for grouping.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.Clases.ClsDetalleFacturaCliente;
import com.renrovia.geosystem.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

public class AdapterDetalleFacturaCliente extends RecyclerView.Adapter<AdapterDetalleFacturaCliente.DetalleViewHolder> {

    /**
     * Stored by reference. getItemCount() reflects later changes to this list once the adapter is
     * notified.
     */
    ArrayList<ClsDetalleFacturaCliente> detalles;

    public AdapterDetalleFacturaCliente(ArrayList<ClsDetalleFacturaCliente> detalles) {
        this.detalles = detalles;
    }

    @Override
    public DetalleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_detalle_factura_cliente, viewGroup, false);
        return new DetalleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DetalleViewHolder holder, int position) {
        try {

            holder.tv_CodigoProducto.setText(detalles.get(position).getCodItem());
            holder.tv_NombrePorducto.setText(detalles.get(position).getDescripcion());
            // The numeric fields are blanked first, so if parsing below throws, a recycled card
            // shows empty values instead of the previous item's numbers.
            holder.tv_CantidadProducto.setText("");
            holder.tv_Grupo.setText("");
            holder.tv_PVPProducto.setText("");
            holder.tv_descPorcItem.setText("");
            holder.tv_descItem.setText("");
            holder.tv_IVA.setText("");
            holder.tv_SubtotalProducto.setText("");
            //---*********PUNTO COMO SEPARADOR DECIMAL*******-----------------------------------
            DecimalFormat decimalFormat = new DecimalFormat("###,###.##");
            // The separators are set explicitly so the output is the same whatever the device
            // locale.
            final DecimalFormatSymbols simbolo = new DecimalFormatSymbols();
            simbolo.setDecimalSeparator('.');
            simbolo.setGroupingSeparator(',');
            decimalFormat.setDecimalFormatSymbols(simbolo);
            // The discount is stored as a percent, so "20" becomes 0.2.
            double desc = Double.parseDouble(detalles.get(position).getDescuento()) / 100;
            double subt = Double.parseDouble(detalles.get(position).getPrecioVenta()) * Double.parseDouble(detalles.get(position).getCantidad());
            // Example: price 10, quantity 3 and discount 20 give subt = 30 and subto = 30 - 6 =
            // 24.
            double subto = subt - (subt*desc) ;

            holder.tv_CantidadProducto.setText(detalles.get(position).getCantidad());
            holder.tv_Grupo.setText(detalles.get(position).getGrupo());
            holder.tv_PVPProducto.setText(decimalFormat.format(Double.parseDouble(detalles.get(position).getPrecioVenta())));
            holder.tv_descPorcItem.setText(decimalFormat.format(Double.parseDouble(detalles.get(position).getDescuento())));

            //-valor del descuento del item--------------------------------------------------------------------------------------
            holder.tv_descItem.setText(decimalFormat.format(Double.parseDouble(detalles.get(position).getPrecioVenta()) * Double.parseDouble(detalles.get(position).getCantidad()) * desc));
            holder.tv_IVA.setText(detalles.get(position).getIsIva());
            // Only the exact value "N" leaves the subtotal as is. Any other flag multiplies it, so
            // 24 becomes 27.6.
            if (detalles.get(position).getIsIva().equals("N")) {
                holder.tv_SubtotalProducto.setText(decimalFormat.format(subto));
            } else {
                holder.tv_SubtotalProducto.setText(decimalFormat.format(subto * 1.15));
            }
        } catch (Exception ex) {
            // A non-numeric price, quantity or discount ends binding here, showing the parse error
            // as a toast and leaving the later fields blank.
            Toast.makeText(holder.tv_SubtotalProducto.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public int getItemCount() {
        return detalles.size();
    }


    /**
     * Looks up the card's views once per inflated layout. tv_Grupo is bound to the tv_Laboratorio
     * id.
     */
    static class DetalleViewHolder extends RecyclerView.ViewHolder {
        CardView cv_detalle;
        MyTextViewBold tv_NombrePorducto, tv_PVPProducto;
        MyTextView tv_CodigoProducto, tv_CantidadProducto, tv_SubtotalProducto, tv_descItem, tv_descPorcItem;
        MyTextView tv_Grupo;
        MyTextView tv_IVA;

        DetalleViewHolder(View itemView) {
            super(itemView);
            cv_detalle = itemView.findViewById(R.id.card_view_detalle);
            tv_NombrePorducto = itemView.findViewById(R.id.tv_NombreProducto);
            tv_CodigoProducto = itemView.findViewById(R.id.tv_CodigoProducto);
            tv_CantidadProducto = itemView.findViewById(R.id.tv_CantidadProducto);
            tv_SubtotalProducto = itemView.findViewById(R.id.tv_Subtotal);
            tv_PVPProducto = itemView.findViewById(R.id.tv_PVPProducto);
            tv_descItem = itemView.findViewById(R.id.tv_descItem);
            tv_descPorcItem = itemView.findViewById(R.id.tv_descPorcItem);
            tv_Grupo = itemView.findViewById(R.id.tv_Laboratorio);
            tv_IVA = itemView.findViewById(R.id.tv_IVA);
        }
    }


}
