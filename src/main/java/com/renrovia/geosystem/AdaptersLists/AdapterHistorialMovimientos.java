/*
 * Shows a list of stock movements in a RecyclerView, one card per ClsMovimientos with its number,
 * quantity, date, branch, user and comment. The payload bind attaches two actions and then calls
 * super so the two-argument bind fills the text. The eye icon opens
 * HistorialMovimientoDetalleActivity with the movement id. The print icon builds a web-service URL
 * from the movement and the logged-in user and opens it in PdfViewActivity.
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

import com.renrovia.geosystem.Clases.ClsMovimientos;
import com.renrovia.geosystem.HistorialMovimientoDetalleActivity;
import com.renrovia.geosystem.PdfViewActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AdapterHistorialMovimientos extends RecyclerView.Adapter<AdapterHistorialMovimientos.ViewHolder> {

    /**
     * Movements indexed by adapter position.
     */
    ArrayList<ClsMovimientos> data;

    public AdapterHistorialMovimientos(ArrayList<ClsMovimientos> data){
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_historial_movimientos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterHistorialMovimientos.ViewHolder holder, int position) {
        try {
            // The getters give text straight to setText; any exception while filling the fields is
            // ignored, so the card keeps whatever it showed before.
            holder.tvCantidad.setText(data.get(position).getCantidad());
            holder.tvNumMov.setText(data.get(position).getNumMov());
            holder.tvFecha.setText(data.get(position).getFecha());
            holder.tvSucursal.setText(data.get(position).getSucursal());
            holder.tvUsuario.setText(data.get(position).getUsuario());
            holder.tvComentario.setText(data.get(position).getComentario());

        }
        catch (Exception ex){

        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * RecyclerView calls this overload; the listeners read data at the position captured here, and
     * the super call fills the text through the two-argument bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int pos, @NonNull List<Object> payloads) {

        holder.ivEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the movement id is passed on; the detail screen reads it from the "id"
                // extra.
                String id = data.get(pos).getId();
                Intent intent = new Intent(view.getContext(), HistorialMovimientoDetalleActivity.class);
                intent.putExtra("id", id);
                view.getContext().startActivity(intent);
            }
        });

        holder.ivPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                // Set to null first so the finally block can tell whether the DataSource was ever
                // created.
                DataSource dataSource = null;
                try {

                    dataSource = new DataSource(view.getContext());
                    dataSource.Open();

                    // The URL is Helper.URL_VERIFY plus "movimiento" and four query parameters:
                    // movement type, movement number, logged-in user id and branch code, joined as
                    // plain strings.
                    String modUrl = com.renrovia.geosystem.WebServiceHelper.Helper.URL_VERIFY + "movimiento?tipo_movimiento=" + data.get(pos).getTipo()
                            + "&numero_movimiento=" + data.get(pos).getNumMov()
                            + "&usuario_id=" + dataSource.Select_UsuarioLogin(view.getContext()).getId_UsuarioLogin()
                            + "&cod_sucursal=" + data.get(pos).getCod_sucursal();

                    // The title shown for the PDF is "<tipo> # <numMov>", e.g. type "TR" and
                    // number "15" give "TR # 15".
                    view.getContext().startActivity(new Intent(view.getContext(), PdfViewActivity.class).putExtra("url", modUrl).putExtra("FileName", data.get(pos).getTipo() + " # " + data.get(pos).getNumMov()));

                }
                catch (Exception ex){
                    // Any failure, including a missing logged-in user, is shown in a long toast.
                    Toast.makeText(view.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
                finally {
                    // This is reached whether or not anything above throws.
                    if (dataSource != null) {
                        dataSource.Close();
                    }
                }
            }
        });
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the card's views, which are looked up once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        CardView cardView;
        TextView tvNumMov, tvCantidad, tvUsuario, tvSucursal, tvFecha, tvComentario;
        ImageView ivEye, ivPrint;

        ViewHolder(View itemView){
            super(itemView);

            cardView = itemView.findViewById(R.id.card_view_historial_movimientos);
            tvNumMov = itemView.findViewById(R.id.tv_numeroMovimiento);
            tvCantidad = itemView.findViewById(R.id.tv_cantidad);
            tvUsuario = itemView.findViewById(R.id.tv_usuario);
            tvSucursal = itemView.findViewById(R.id.tv_sucursal);
            tvFecha = itemView.findViewById(R.id.tv_FechaInicio);
            tvComentario = itemView.findViewById(R.id.tv_comentario);
            ivEye = itemView.findViewById(R.id.iv_Visualizar);
            ivPrint = itemView.findViewById(R.id.iv_imprimir);

        }

    }
}
