/*
 * Shows visit rows as cards, each with the client, the scheduled date and time, the seller's start
 * time and a status. Binding marks a visit A TIEMPO in green when its scheduled time is at least
 * one whole minute ahead of now, and RETRASO in red otherwise. That status is overridden with EN
 * PROCESO in blue when the visit id matches the VisitaId stored for the logged-in user. The
 * payload bind sets the iv_View listener that opens VisitaView, then falls through to the plain
 * bind.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.VisitaView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdapterVisitaHoy extends RecyclerView.Adapter<AdapterVisitaHoy.VisitaViewHolder> implements Serializable {

    /**
     * Caches the views of one cardview_visitas_hoy card.
     */
    static class VisitaViewHolder extends RecyclerView.ViewHolder {

        CardView cv_visita;
        TextView tv_NombreCliente, tv_FechaIni, tv_HoraIni, tv_EstadoVisita, tv_HoraIniVendedor;
        ImageView iv_View;

        VisitaViewHolder(View itemView) {
            super(itemView);
            cv_visita = itemView.findViewById(R.id.card_view_Visita);
            tv_NombreCliente = itemView.findViewById(R.id.tv_Cliente);
            tv_FechaIni = itemView.findViewById(R.id.tv_FechaInicio);
            tv_HoraIni = itemView.findViewById(R.id.tv_HoraInicio);
            tv_HoraIniVendedor = itemView.findViewById(R.id.tv_HoraInicioVendedor);
            tv_EstadoVisita = itemView.findViewById(R.id.tv_EstadoVisita);
            iv_View = itemView.findViewById(R.id.iv_View);
        }

    }

    /**
     * Rows are read by position on every bind, and the bind may rewrite their FechaVisita in
     * place.
     */
    List<DatosSQlite> visitas;
    UpdateAdapters updateAdapters;

    public AdapterVisitaHoy(List<DatosSQlite> visitas, UpdateAdapters updateAdapters) {
        this.visitas = visitas;
        this.updateAdapters = updateAdapters;
    }

    @Override
    public VisitaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_visitas_hoy, parent, false);
        VisitaViewHolder visitaViewHolder = new VisitaViewHolder(v);
        return visitaViewHolder;
    }

    /**
     * Each bind opens its own DataSource to read the logged-in user; cnn starts null so finally
     * closes it only if it was created. Any exception, such as a FechaVisita or FechaVendedor with
     * no space, is caught and shown as a Toast.
     */
    @Override
    public void onBindViewHolder(VisitaViewHolder holder, int position) {
        DataSource cnn = null;
        try {
            holder.tv_NombreCliente.setText(visitas.get(position).getClienteVisita());
            // FechaVisita is split on a space: the part before it is shown as the date and the
            // part after it as the time.
            holder.tv_FechaIni.setText(visitas.get(position).getFechaVisita().split(" ")[0]);
            holder.tv_HoraIni.setText(String.valueOf(visitas.get(position).getFechaVisita().split(" ")[1]));
            // An empty seller time shows "(--)"; otherwise the time part after the space is shown.
            if (visitas.get(position).getFechaVendedor().equals("")) {
                holder.tv_HoraIniVendedor.setText("(--)");
            } else {
                holder.tv_HoraIniVendedor.setText(visitas.get(position).getFechaVendedor().split(" ")[1]);
            }
            // A 16-character value has the yyyy-MM-dd HH:mm form, so ":00" is appended to match
            // the seconds pattern below. This changes the object stored in the list, so later
            // binds see 19 characters and skip this step.
            if (visitas.get(position).getFechaVisita().length() == 16) {
                visitas.get(position).setFechaVisita(visitas.get(position).getFechaVisita() + ":00");
            }
            Date fecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(visitas.get(position).getFechaVisita());
            Date fecha_hoy = new Date();
            // Minutes from now until the visit, truncated toward zero: 30 minutes ahead gives 30
            // (A TIEMPO), but 40 seconds ahead or 40 seconds late both give 0, which shows
            // RETRASO.
            long diff = getDateDiff(fecha_hoy, fecha, TimeUnit.MINUTES);
            holder.tv_EstadoVisita.setText((diff > 0 ? "A TIEMPO" : "RETRASO"));
            cnn = new DataSource(holder.tv_EstadoVisita.getContext());
            cnn.Open();
            if (diff > 0) {
                holder.tv_EstadoVisita.setTextColor(Color.GREEN);
            } else {
                holder.tv_EstadoVisita.setTextColor(Color.RED);
            }
            // Checked last, so EN PROCESO replaces the on-time or late status for the visit whose
            // id matches the logged-in user's stored VisitaId.
            if (visitas.get(position).getVisitaId().equals(cnn.Select_UsuarioLogin(holder.tv_EstadoVisita.getContext()).getVisitaId())) {
                holder.tv_EstadoVisita.setTextColor(Color.BLUE);
                holder.tv_EstadoVisita.setText("EN PROCESO");
            }
        } catch (Exception ex) {
            Toast.makeText(holder.tv_EstadoVisita.getContext(), "Error " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            if (cnn != null) {
                cnn.Close();
            }
        }
    }

    /**
     * Returns date2 minus date1 in the given unit, positive when date2 is later. For example,
     * date2 90 seconds after date1 in MINUTES gives 1.
     */
    public static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        long diffInMillies = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Sets the listener that opens VisitaView with this row's id as "id_visita", then super
     * forwards to the two-argument bind above.
     */
    @Override
    public void onBindViewHolder(final VisitaViewHolder holder, final int pos, List<Object> payloads) {
        holder.iv_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), VisitaView.class).putExtra("id_visita", visitas.get(pos).getVisitaId()));
            }
        });
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return visitas.size();
    }
}
