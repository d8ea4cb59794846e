/*
 * Lists visit history records as cards. Each DatosSQlite row shows the client, the visit date, the
 * start and end values, the start and end addresses, and a status label whose text and color come
 * from the visit's status code. Binding runs in two steps: RecyclerView calls the payload
 * overload, which attaches the eye-icon click handler and then calls super. The default super
 * implementation then calls the two-argument onBindViewHolder, which fills the texts. Clicking the
 * icon opens VisitaViewHistoricoActivity for that visit's id.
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

import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.VisitaViewHistoricoActivity;

import java.util.List;

public class AdapterHistorialVisitas extends RecyclerView.Adapter<AdapterHistorialVisitas.VisitaViewHolder> {

    /**
     * Caches the card's views; the field names do not always match the layout ids, e.g. tv_Fecha
     * reads tv_FechaInicio and tv_FechaInicio reads tv_HoraInicioVendedor.
     */
    static class VisitaViewHolder extends RecyclerView.ViewHolder {

        CardView cv_visita;
        TextView tv_NombreCliente;
        TextView  tv_Fecha;
        TextView  tv_FechaInicio;
        TextView  tv_FechaFin;
        TextView  tv_DireccionInicio;
        TextView tv_EstadoVisita;
        TextView tv_DireccionFin;

        ImageView iv_VisualizarVisita;

        VisitaViewHolder(@NonNull View itemView) {
            super(itemView);

            cv_visita = (CardView) itemView.findViewById(R.id.card_view_HistorialVisita);
            tv_NombreCliente = (TextView) itemView.findViewById(R.id.tv_Cliente);
            tv_Fecha = (TextView) itemView.findViewById(R.id.tv_FechaInicio);
            tv_FechaInicio = (TextView) itemView.findViewById(R.id.tv_HoraInicioVendedor);
            tv_FechaFin = (TextView) itemView.findViewById(R.id.tv_FechaFinVendedor);
            tv_DireccionInicio= (TextView) itemView.findViewById(R.id.tv_DireccionInicio);
            tv_EstadoVisita = (TextView) itemView.findViewById(R.id.tv_EstadoVisita);
            tv_DireccionFin= (TextView) itemView.findViewById(R.id.tv_DireccionFin);

            iv_VisualizarVisita =  (ImageView) itemView.findViewById(R.id.iv_VisualizarVisita);

        }
    }

    /**
     * Caller's list, held by reference; both bind overloads and getItemCount read it.
     */
    List<DatosSQlite> visitas;
    public AdapterHistorialVisitas(List<DatosSQlite> visita) {

        this.visitas = visita;
    }

    @NonNull
    @Override
    public VisitaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_historial_visitas, parent, false);
        VisitaViewHolder vh = new VisitaViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VisitaViewHolder holder, int i) {

        holder.tv_NombreCliente.setText(visitas.get(i).getNombresCliente());
        holder.tv_Fecha.setText(visitas.get(i).getFechaVisita());
        holder.tv_FechaInicio.setText(String.valueOf(visitas.get(i).getFechaInicio()));
        holder.tv_FechaFin.setText(String.valueOf(visitas.get(i).getFechaFin()));
        holder.tv_DireccionInicio.setText(String.valueOf(visitas.get(i).getDireccionInicial()));
        holder.tv_DireccionFin.setText(String.valueOf(visitas.get(i).getDireccionFinal()));

        // Maps status codes to labels: "F" shows red FINALIZADA, "C" magenta CANCELADA and "EP"
        // blue EN PROCESO, while "P" and any other code show green PENDIENTE. A switch on a String
        // compares with equals, so codes must match exactly, including case.
        switch (visitas.get(i).getEstadoVisita()) {
            case "F":
                holder.tv_EstadoVisita.setText("FINALIZADA");
                holder.tv_EstadoVisita.setTextColor(Color.RED);
                break;
            case "C":
                holder.tv_EstadoVisita.setText("CANCELADA");
                holder.tv_EstadoVisita.setTextColor(Color.MAGENTA);
                break;
            case "EP":
                holder.tv_EstadoVisita.setText("EN PROCESO");
                holder.tv_EstadoVisita.setTextColor(Color.BLUE);
                break;
            case "P":
                holder.tv_EstadoVisita.setText("PENDIENTE");
                holder.tv_EstadoVisita.setTextColor(Color.GREEN);
                break;
            default:
                holder.tv_EstadoVisita.setText("PENDIENTE");
                holder.tv_EstadoVisita.setTextColor(Color.GREEN);
                break;
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull VisitaViewHolder holder, int pos, @NonNull List<Object> payloads) {

        holder.iv_VisualizarVisita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Passes the visit id as the extra "id_visita". Any exception from the lookup
                    // or the launch is shown in a long toast with its message.
                    view.getContext().startActivity(new Intent(view.getContext(), VisitaViewHistoricoActivity.class)
                            .putExtra("id_visita", visitas.get(pos).getVisitaId()));
                } catch (Exception ex) {
                    Toast.makeText(view.getContext(), "Error al mostrar visita "+ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return visitas.size();
    }
}
