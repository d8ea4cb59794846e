/*
 * Shows orders awaiting authorization as cards in a RecyclerView, one per ClsPedidosAutorizar in
 * the list given to the constructor, and wires four icons on each card to actions. RecyclerView
 * calls the payloads overload of onBindViewHolder, which attaches the click listeners and then,
 * through super, reaches the two-argument overload that fills the text fields. Three icons open
 * other screens by an Intent whose extras come from the item at the bound position: the order
 * detail, the client's invoice report and the client's credit amount. The fourth asks for
 * confirmation and then runs AnularPedidoTask for the order. The list is held by reference, not
 * copied, so getDatos and the adapter share the same items.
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

import com.renrovia.geosystem.AsyncTasks.AnularPedidoTask;
import com.renrovia.geosystem.Clases.ClsPedidosAutorizar;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.MontoCreditoClienteActivity;
import com.renrovia.geosystem.PedidosAutorizarActivity;
import com.renrovia.geosystem.PedidosDetAutorizarActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.ReporteFacturasActivity;
import com.renrovia.geosystem.Utils.Utils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AdapterPedidosAutorizar extends RecyclerView.Adapter<AdapterPedidosAutorizar.ViewHolder> implements Serializable {
    /**
     * Backing list, kept by reference; getItemCount and every bind read it directly, so changes
     * made through getDatos need a notify call before the cards reflect them.
     */
    ArrayList<ClsPedidosAutorizar> datos;
    /**
     * Used only to build AnularPedidoTask when an order is voided.
     */
    PedidosAutorizarActivity pedidosAutorizarActivity;
    /**
     * Also only handed to AnularPedidoTask, the same instance for every card.
     */
    UpdateAdapters updateAdapters;
    public AdapterPedidosAutorizar(ArrayList<ClsPedidosAutorizar> itemList, PedidosAutorizarActivity pedidosAutorizarActivity,
                                   UpdateAdapters updateAdapters) {
        this.datos = itemList;
        this.pedidosAutorizarActivity = pedidosAutorizarActivity;
        this.updateAdapters = updateAdapters;
    }

    /**
     * Inflates one card without attaching it to parent, since RecyclerView attaches the holder's
     * view itself.
     */
    public AdapterPedidosAutorizar.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_pedido_aprobacion, parent, false);
        return new AdapterPedidosAutorizar.ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try{
            // Money fields get two fixed decimals and comma grouping, so the string 1234.5 becomes
            // 1,234.50. The integer digits are all optional, so 0.5 shows as .50.
            DecimalFormat df = new DecimalFormat("##,###.00");
            // Both separators are pinned, '.' for decimals and ',' for grouping, whatever the
            // device's default locale.
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
            otherSymbols.setDecimalSeparator('.');
            otherSymbols.setGroupingSeparator(',');
            df.setDecimalFormatSymbols(otherSymbols);

            // The client line joins code and name in the form "(code) name"; the detail screen
            // receives the same text.
            holder.tvCliente.setText("("+datos.get(position).getCodCliente()+") "+datos.get(position).getNombreCliente());
            holder.tvIdentificacionCliente.setText(datos.get(position).getNumeroCliente());
            holder.tvNumPedido.setText(datos.get(position).getNumPedido());
            holder.tvFecha.setText(datos.get(position).getFechaPedido());
            holder.tvProvincia.setText(datos.get(position).getProvincia());
            holder.tvCiudad.setText(datos.get(position).getCiudad());
            // The credit amount is shown exactly as received, unlike the amounts below, which go
            // through df.
            holder.tvMontoCredito.setText(datos.get(position).getMontoCredito());
            // Each amount shows blank when its string is empty; otherwise it is parsed as a double
            // and formatted. A non-numeric value throws, so the fields after it on this card are
            // not set and keep whatever a recycled card held, and the catch shows a toast with the
            // message.
            holder.tvMontoDolares.setText(datos.get(position).getMontoDolares().isEmpty()?"":df.format(Double.parseDouble(datos.get(position).getMontoDolares())));
            holder.tvMontoVencido.setText(datos.get(position).getMontoVencido().isEmpty()?"":df.format(Double.parseDouble(datos.get(position).getMontoVencido())));
            holder.tvUsuario.setText(datos.get(position).getCodUsuario());
            holder.tvSubtotal0.setText(datos.get(position).getValorIva0().isEmpty()?"":df.format(Double.parseDouble(datos.get(position).getValorIva0())));
            holder.tvSubtotalIVA.setText(datos.get(position).getValorIva().isEmpty()?"":df.format(Double.parseDouble(datos.get(position).getValorIva())));
            holder.tvIVA.setText(datos.get(position).getValorImpuesto().isEmpty()?"":df.format(Double.parseDouble(datos.get(position).getValorImpuesto())));
            holder.tvDesc.setText(datos.get(position).getDescuento().isEmpty()?"":df.format(Double.parseDouble(datos.get(position).getDescuento())));
            holder.tvSubtotal.setText(datos.get(position).getValorSubtotal().isEmpty()?"":df.format(Double.parseDouble(datos.get(position).getValorSubtotal())));
            holder.tvTotal.setText(datos.get(position).getValorTotal().isEmpty()?"":df.format(Double.parseDouble(datos.get(position).getValorTotal())));

        }catch (Exception ex){
            Toast.makeText(holder.cvCardview.getContext(), "Error "+ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos, List<Object> payloads) {
        holder.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                // Any exception while building or starting the Intent is swallowed, so a failed
                // click does nothing visible.
                try{
                    // The extras carry the raw amount strings, not the df-formatted text on the
                    // card.
                    Intent intent = new Intent(view.getContext(), PedidosDetAutorizarActivity.class);
                    intent.putExtra("num", datos.get(pos).getNumPedido());
                    intent.putExtra("empresa", datos.get(pos).getCodEmpresa());
                    intent.putExtra("sucursal", datos.get(pos).getCodSucursal());
                    intent.putExtra("fecha", datos.get(pos).getFechaPedido());
                    intent.putExtra("cliente", "("+datos.get(pos).getCodCliente()+") "+datos.get(pos).getNombreCliente());
                    intent.putExtra("clienteIdentificacion", datos.get(pos).getNumeroCliente());
                    intent.putExtra("subtotal", datos.get(pos).getValorSubtotal());
                    intent.putExtra("subtotal0", datos.get(pos).getValorIva0());
                    intent.putExtra("subtotalIva", datos.get(pos).getValorIva());
                    intent.putExtra("desc", datos.get(pos).getDescuento());
                    intent.putExtra("iva", datos.get(pos).getValorImpuesto());
                    intent.putExtra("total", datos.get(pos).getValorTotal());
                    intent.putExtra("comentario", datos.get(pos).getComentario());
                    view.getContext().startActivity(intent);

                }catch (Exception ex){

                }
            }
        });

        holder.ivCxc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                try {
                    // Builds today's date as year-month-day with the month zero-padded and the day
                    // not: month 3 and day 5 give "-03-5". MONTH is zero-based, hence the +1. Both
                    // branches of the if produce the same text.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    String date = "";
                    if (month < 10)
                        date = year + "-" + (month < 10 ? "0" + month : month) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                    else
                        date = year + "-" + (month < 10 ? "0" + month : String.valueOf(month)) + "-" + calendar.get(Calendar.DAY_OF_MONTH);



                    Intent intent = new Intent(view.getContext(), ReporteFacturasActivity.class);
                    intent.putExtra("clienteId", datos.get(pos).getCodCliente());
                    // vendedorId is the fixed literal "T" and fechaDesde a fixed start, while
                    // fechaHasta is the end of today, so the report covers the client from that
                    // start up to now.
                    intent.putExtra("vendedorId", "T");
                    intent.putExtra("sucursalId", datos.get(pos).getCodSucursal());
                    intent.putExtra("fechaDesde", "2000-01-01 00:00:00");
                    intent.putExtra("fechaHasta", date + " 23:59:59");
                    intent.putExtra("clienteName", datos.get(pos).getNombreCliente());
                    view.getContext().startActivity(intent);


                } catch (Exception ignore) {
                }
            }
        });

        holder.ivMontoCredito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other icons, this handler has no try, so an exception here is not
                // caught in this method.
                Utils.preventTwoClick(view);
                Intent intent = new Intent(view.getContext(), MontoCreditoClienteActivity.class);
                intent.putExtra("clienteId", datos.get(pos).getCodCliente());
                view.getContext().startActivity(intent);
            }
        });

        holder.ivAnular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                // The dialog only asks; nothing happens to the order until Aceptar is pressed.
                new SweetAlertDialog(holder.cvCardview.getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Desea anualar el pedido?")
                        .setContentText("#"+datos.get(pos).getNumPedido())
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Dismisses first, then builds the task from the order number at
                                // pos, read at confirm time, plus the activity and callback stored
                                // by the constructor, and starts it.
                                sDialog.dismissWithAnimation();
                                AnularPedidoTask anularPedidoTask = new AnularPedidoTask(pedidosAutorizarActivity, datos.get(pos).getNumPedido(),
                                        updateAdapters);
                                anularPedidoTask.execute();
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

        // super runs the default three-argument bind, which calls the two-argument overload above
        // to fill the text; without it cards would get listeners but no data.
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    /**
     * Returns the live list itself, so callers that change it change what this adapter shows.
     */
    public ArrayList<ClsPedidosAutorizar> getDatos() {
        return datos;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Holds the card's views, found once when the card is inflated so later binds don't search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cvCardview;
        TextView tvNumPedido, tvFecha, tvIdentificacionCliente, tvCliente, tvMontoCredito, tvProvincia, tvCiudad,
                tvMontoDolares, tvMontoVencido, tvUsuario, tvSubtotal, tvSubtotal0, tvSubtotalIVA, tvIVA, tvDesc, tvTotal;
        ImageView ivShow, ivCxc, ivMontoCredito, ivAnular;
        ViewHolder(View view){
            super(view);
            cvCardview = view.findViewById(R.id.card_view);
            tvNumPedido = view.findViewById(R.id.tv_num_pedido);
            ivShow = view.findViewById(R.id.iv_show);
            ivCxc = view.findViewById(R.id.iv_cxc);
            ivMontoCredito = view.findViewById(R.id.iv_monto_credito);
            tvFecha = view.findViewById(R.id.tv_fecha);
            tvIdentificacionCliente = view.findViewById(R.id.tv_identificacion_cliente);
            tvCliente = view.findViewById(R.id.tv_nombre_cliente);
            tvMontoCredito = view.findViewById(R.id.tv_monto_credito);
            tvMontoDolares = view.findViewById(R.id.tv_monto_dolares);
            tvMontoVencido = view.findViewById(R.id.tv_monto_vencido);
            tvUsuario = view.findViewById(R.id.tv_usuario);
            tvSubtotal = view.findViewById(R.id.tv_subtotal);
            tvSubtotal0 = view.findViewById(R.id.tv_subtotal_0);
            tvSubtotalIVA = view.findViewById(R.id.tv_subtotal_iva);
            tvIVA = view.findViewById(R.id.tv_iva);
            tvDesc = view.findViewById(R.id.tv_desc);
            tvTotal = view.findViewById(R.id.tv_total);
            ivAnular = view.findViewById(R.id.iv_anular);
            tvProvincia = view.findViewById(R.id.tv_provincia);
            tvCiudad = view.findViewById(R.id.tv_ciudad);

        }

    }

}
