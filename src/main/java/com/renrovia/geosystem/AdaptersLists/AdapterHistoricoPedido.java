/*
 * Lists order history records as cards showing client, date and formatted total, with two action
 * icons. RecyclerView calls the payload overload, which attaches the icon handlers for the row's
 * position and then calls super. The default super implementation then fills the texts through the
 * two-argument onBindViewHolder. One icon opens PedidoActivity for the order in read-only history
 * mode, and the other opens PdfViewActivity with a URL built from Helper.URL_VERIFY and the
 * order's id.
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

import com.renrovia.geosystem.PdfViewActivity;
import com.renrovia.geosystem.PedidoActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

public class AdapterHistoricoPedido extends RecyclerView.Adapter<AdapterHistoricoPedido.HistorialPedidoViewHolder>{


    /**
     * Caches the card's views: client, date, total and the view and PDF icons.
     */
    static class HistorialPedidoViewHolder extends RecyclerView.ViewHolder {

        CardView cv_pedido;
        TextView tv_NombreCliente;
        TextView  tv_FechaIni;
        TextView  tv_Total;

        ImageView iv_VistaPedido;
        ImageView ivPdf;

        HistorialPedidoViewHolder(@NonNull View itemView) {
            super(itemView);

            cv_pedido = (CardView) itemView.findViewById(R.id.card_view_HistorialPedidos);
            tv_NombreCliente = (TextView) itemView.findViewById(R.id.tv_Cliente);
            tv_FechaIni = (TextView) itemView.findViewById(R.id.tv_FechaInicio);
            tv_Total = (TextView) itemView.findViewById(R.id.tv_Total);

            iv_VistaPedido =  (ImageView) itemView.findViewById(R.id.iv_VisualizarPedido);
            ivPdf = (ImageView) itemView.findViewById(R.id.iv_pdf_doc);
        }
    }

    /**
     * Caller's list, held by reference and read by both bind overloads and getItemCount.
     */
    List<DatosSQlite> pedidos;
    public AdapterHistoricoPedido(List<DatosSQlite> pedidos) {
        this.pedidos = pedidos;
    }

    @NonNull
    @Override
    public HistorialPedidoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_historico_pedidos, parent, false);
        HistorialPedidoViewHolder vh = new HistorialPedidoViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull HistorialPedidoViewHolder holder, int i) {
        holder.tv_NombreCliente.setText(pedidos.get(i).getNombresCliente());
        holder.tv_FechaIni.setText(pedidos.get(i).getFechaPedidoConti());
        // Always uses two decimals and a '.' separator whatever the locale, e.g. "150" shows as
        // "150.00". The total must parse as a double, because parseDouble throws otherwise.
        DecimalFormat f = new DecimalFormat("0.00");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        f.setDecimalFormatSymbols(dfs);
        holder.tv_Total.setText(f.format(Double.parseDouble(pedidos.get(i).getTotalConti())));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull HistorialPedidoViewHolder holder, int pos, @NonNull List<Object> payloads) {

        holder.iv_VistaPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               try {
                   // Opens the order with "SavePedido" false and "historico" true, passing the
                   // order's id as "pedido_id". Any exception becomes a short toast with its
                   // message.
                   Utils.preventTwoClick(view);
                   view.getContext().startActivity(new Intent(view.getContext(), PedidoActivity.class)
                           .putExtra("pedido_id", pedidos.get(pos).getId_PedidoContigencia())
                           .putExtra("SavePedido", false)
                           .putExtra("historico", true));
               } catch (Exception ex) {
                   Toast.makeText(view.getContext(), "Error al visualizar detalles "+ex.getMessage(), Toast.LENGTH_SHORT).show();
               }
            }
        });

        holder.ivPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                try {
                    // The PDF URL is Helper.URL_VERIFY followed by "pedidos/" and the order id, so
                    // id 42 gives URL_VERIFY + "pedidos/42". The viewer's file name is "Pedido # "
                    // plus the order number.
                    String url = com.renrovia.geosystem.WebServiceHelper.Helper.URL_VERIFY + "pedidos/" +  pedidos.get(pos).getId_PedidoContigencia();
                    view.getContext().startActivity(new Intent(view.getContext(),
                            PdfViewActivity.class)
                            .putExtra("url", url)
                            .putExtra("FileName", "Pedido # " + pedidos.get(pos).getNumPedido()));
                } catch (Exception ex) {
                    Toast.makeText(view.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Calling super after the listeners are attached lets the default implementation run the
        // two-argument bind that fills the texts.
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return pedidos.size();
    }

}
