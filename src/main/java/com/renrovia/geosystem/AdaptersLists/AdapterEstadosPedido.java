package com.renrovia.geosystem.AdaptersLists;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.AsyncTasks.PedidosTask;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.PedidoActivity;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.databinding.CardviewEstadosPedidosBinding;

import java.util.List;

/**
 * RecyclerView adapter for the orders kept in pedidos_contigencia. Each card can view, edit,
 * delete or send its order; after a delete or a successful send the owner reloads the list
 * through UpdateAdapters.
 */
public class AdapterEstadosPedido extends RecyclerView.Adapter<AdapterEstadosPedido.EstadoPedidoViewHolder> {

    List<DatosSQlite> pedidos;
    UpdateAdapters updateAdapters;

    public AdapterEstadosPedido(List<DatosSQlite> pedidos, UpdateAdapters updateAdapters) {
        this.pedidos = pedidos;
        this.updateAdapters = updateAdapters;
    }

    @NonNull
    @Override
    public EstadoPedidoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EstadoPedidoViewHolder(CardviewEstadosPedidosBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EstadoPedidoViewHolder holder, final int pos) {
        CardviewEstadosPedidosBinding b = holder.binding;
        b.tvCliente.setText(pedidos.get(pos).getNombreClienteConti());
        b.tvFechaFin.setText(pedidos.get(pos).getFechaPedidoConti());
        b.tvTotal.setText(pedidos.get(pos).getTotalConti());
        // Same labels as PedidoActivity: an order with a visit id belongs to that visit.
        b.tvTipoPedido.setText(pedidos.get(pos).getId_VisitaContigencia().equals("") ? "Por Cliente" : "Es Visita");

        b.ivVisualizarPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                v.getContext().startActivity(new Intent(v.getContext(), PedidoActivity.class)
                        .putExtra("pedido_id", pedidos.get(pos).getId_PedidoContigencia())
                        .putExtra("SavePedido", false));
            }
        });

        b.ivModificarPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                v.getContext().startActivity(new Intent(v.getContext(), PedidoActivity.class)
                        .putExtra("pedido_id", pedidos.get(pos).getId_PedidoContigencia())
                        .putExtra("SavePedido", true));
            }
        });

        b.ivEliminarPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Eliminar el Pedido?")
                        .setContentText("Se perderan todos los datos del pedido")
                        .setConfirmText("Si")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                try {
                                    DataSource db = new DataSource(v.getContext());
                                    db.Open();
                                    // Delete_PedidoConti returns the number of lines removed, or
                                    // -1 when it fails.
                                    long result = db.Delete_PedidoConti(pedidos.get(pos).getId_PedidoContigencia(), v.getContext());
                                    db.Close();
                                    if (result >= 0) {
                                        sDialog.setTitleText("Eliminado!")
                                                .setContentText("Se elimino el pedido!")
                                                .setConfirmText("OK")
                                                .setConfirmClickListener(null)
                                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                        updateAdapters.updateAdapter();
                                    } else {
                                        sDialog.setTitleText("Error!")
                                                .setContentText("No se pudo eliminar el pedido")
                                                .setConfirmText("OK")
                                                .setConfirmClickListener(null)
                                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                    }
                                } catch (Exception ex) {
                                    sDialog.setTitleText("Error!")
                                            .setContentText(ex.getMessage())
                                            .setConfirmText("OK")
                                            .setConfirmClickListener(null)
                                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                }
                            }
                        })
                        .setCancelText("No")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        b.ivEnviarPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enviar(v, pos, "N");
            }
        });

        b.ivEnviarPedidoStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enviar(v, pos, "S");
            }
        });
    }

    /**
     * Sends the order with PedidosTask, as HistorialPedidoActivity does for "ENVIAR TODO". The
     * task turns the dialog into the result and, once the server took the order, deletes it
     * locally and calls updateAdapters. stock is the "stock" field of the request.
     */
    private void enviar(View v, final int pos, final String stock) {
        new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Enviar Pedido?")
                .setContentText("Se enviara el pedido a la Raíz")
                .setConfirmText("Si")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        try {
                            new PedidosTask(sDialog.getContext(), pedidos.get(pos).getId_PedidoContigencia(), sDialog,
                                    updateAdapters, false, stock).execute();
                        } catch (Exception ex) {
                            sDialog.setTitleText("Error!")
                                    .setContentText(ex.getMessage())
                                    .setConfirmText("OK")
                                    .setConfirmClickListener(null)
                                    .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        }
                    }
                })
                .setCancelText("No")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    @Override
    public int getItemCount() {
        return pedidos.size();
    }

    static class EstadoPedidoViewHolder extends RecyclerView.ViewHolder {
        CardviewEstadosPedidosBinding binding;

        EstadoPedidoViewHolder(CardviewEstadosPedidosBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
