package com.renrovia.geosystem;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the 21 @BindView fields of PedidosPendientesPremiumDetalleActivity. A missing id, or a view
 * of another type, throws during construction.
 */
public class PedidosPendientesPremiumDetalleActivity_ViewBinding implements Unbinder {
  private PedidosPendientesPremiumDetalleActivity target;

  public PedidosPendientesPremiumDetalleActivity_ViewBinding(PedidosPendientesPremiumDetalleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PedidosPendientesPremiumDetalleActivity_ViewBinding(PedidosPendientesPremiumDetalleActivity target, View source) {
    this.target = target;

    target.rvPedidosDetalle = Utils.findRequiredViewAsType(source, R.id.rv_pedidos_detalle, "field 'rvPedidosDetalle'", RecyclerView.class);
    target.tvFecha = Utils.findRequiredViewAsType(source, R.id.tv_fecha, "field 'tvFecha'", TextView.class);
    target.tvNombreCliente = Utils.findRequiredViewAsType(source, R.id.tv_nombre_cliente, "field 'tvNombreCliente'", TextView.class);
    target.tvIdentificacionCliente = Utils.findRequiredViewAsType(source, R.id.tv_identificacion_cliente, "field 'tvIdentificacionCliente'", TextView.class);
    target.tvSubtotal0 = Utils.findRequiredViewAsType(source, R.id.tv_subtotal_0, "field 'tvSubtotal0'", TextView.class);
    target.tvSubtotalIva = Utils.findRequiredViewAsType(source, R.id.tv_subtotal_iva, "field 'tvSubtotalIva'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.tvIva = Utils.findRequiredViewAsType(source, R.id.tv_iva, "field 'tvIva'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvAgregarProducto = Utils.findRequiredViewAsType(source, R.id.tv_agregar_producto, "field 'tvAgregarProducto'", TextView.class);
    target.btGuardar = Utils.findRequiredViewAsType(source, R.id.bt_guardar, "field 'btGuardar'", Button.class);
    target.btAutorizar = Utils.findRequiredViewAsType(source, R.id.bt_autorizar, "field 'btAutorizar'", Button.class);
    target.llComentario = Utils.findRequiredViewAsType(source, R.id.ll_comentario, "field 'llComentario'", LinearLayout.class);
    target.llCabecera = Utils.findRequiredViewAsType(source, R.id.ll_cabecera, "field 'llCabecera'", LinearLayout.class);
    target.llBotones = Utils.findRequiredViewAsType(source, R.id.ll_botones, "field 'llBotones'", LinearLayout.class);
    target.tvComentarioCliente = Utils.findRequiredViewAsType(source, R.id.tv_comentario_cliente, "field 'tvComentarioCliente'", TextView.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.etComentarioVendedor = Utils.findRequiredViewAsType(source, R.id.et_comentario_vendedor, "field 'etComentarioVendedor'", TextInputEditText.class);
    target.llComentarioVendedor = Utils.findRequiredViewAsType(source, R.id.ll_comentario_vendedor, "field 'llComentarioVendedor'", LinearLayout.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    PedidosPendientesPremiumDetalleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPedidosDetalle = null;
    target.tvFecha = null;
    target.tvNombreCliente = null;
    target.tvIdentificacionCliente = null;
    target.tvSubtotal0 = null;
    target.tvSubtotalIva = null;
    target.tvDesc = null;
    target.tvSubtotal = null;
    target.tvIva = null;
    target.tvTotal = null;
    target.tvAgregarProducto = null;
    target.btGuardar = null;
    target.btAutorizar = null;
    target.llComentario = null;
    target.llCabecera = null;
    target.llBotones = null;
    target.tvComentarioCliente = null;
    target.llFooter = null;
    target.etComentarioVendedor = null;
    target.llComentarioVendedor = null;
    target.textInputLayout = null;
  }
}
