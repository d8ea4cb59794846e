/*
 * Wires the views of the order-authorization detail screen into the activity's fields: header,
 * detail list, totals, comment area and the validate and authorize buttons. It registers no click
 * handlers, so it keeps no view references of its own and unbind() only nulls fields.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the 17 @BindView fields of PedidosDetAutorizarActivity. A missing id, or a view of another
 * type, throws during construction.
 */
public class PedidosDetAutorizarActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; a second unbind detects this and throws.
   */
  private PedidosDetAutorizarActivity target;

  /**
   * Looks up from the decor view, so the activity's layout must already be set.
   */
  public PedidosDetAutorizarActivity_ViewBinding(PedidosDetAutorizarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PedidosDetAutorizarActivity_ViewBinding(PedidosDetAutorizarActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view that is not the declared class (e.g.
    // bt_validar not being a Button), throws and leaves the fields set before it bound.
    target.llCabecera = Utils.findRequiredViewAsType(source, R.id.ll_cabecera, "field 'llCabecera'", LinearLayout.class);
    target.tvFecha = Utils.findRequiredViewAsType(source, R.id.tv_fecha, "field 'tvFecha'", TextView.class);
    target.tvIdentificacionCliente = Utils.findRequiredViewAsType(source, R.id.tv_identificacion_cliente, "field 'tvIdentificacionCliente'", TextView.class);
    target.tvNombreCliente = Utils.findRequiredViewAsType(source, R.id.tv_nombre_cliente, "field 'tvNombreCliente'", TextView.class);
    // rvPedidosDetalle is only located here; its layout manager and adapter are not set by this
    // binding.
    target.rvPedidosDetalle = Utils.findRequiredViewAsType(source, R.id.rv_pedidos_detalle, "field 'rvPedidosDetalle'", RecyclerView.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.tvSubtotal0 = Utils.findRequiredViewAsType(source, R.id.tv_subtotal_0, "field 'tvSubtotal0'", TextView.class);
    target.tvSubtotalIva = Utils.findRequiredViewAsType(source, R.id.tv_subtotal_iva, "field 'tvSubtotalIva'", TextView.class);
    target.tvIva = Utils.findRequiredViewAsType(source, R.id.tv_iva, "field 'tvIva'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // btValidar and btAutorizar get no listener from this binding.
    target.btValidar = Utils.findRequiredViewAsType(source, R.id.bt_validar, "field 'btValidar'", Button.class);
    target.btAutorizar = Utils.findRequiredViewAsType(source, R.id.bt_autorizar, "field 'btAutorizar'", Button.class);
    target.tvComentario = Utils.findRequiredViewAsType(source, R.id.tv_comentario, "field 'tvComentario'", TextView.class);
    target.llComentario = Utils.findRequiredViewAsType(source, R.id.ll_comentario, "field 'llComentario'", LinearLayout.class);
    target.llBotones = Utils.findRequiredViewAsType(source, R.id.ll_botones, "field 'llBotones'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PedidosDetAutorizarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners to detach, releasing the 17 views is all unbind does; the activity must
    // not use them afterward.
    target.llCabecera = null;
    target.tvFecha = null;
    target.tvIdentificacionCliente = null;
    target.tvNombreCliente = null;
    target.rvPedidosDetalle = null;
    target.llFooter = null;
    target.tvSubtotal = null;
    target.tvSubtotal0 = null;
    target.tvSubtotalIva = null;
    target.tvIva = null;
    target.tvDesc = null;
    target.tvTotal = null;
    target.btValidar = null;
    target.btAutorizar = null;
    target.tvComentario = null;
    target.llComentario = null;
    target.llBotones = null;
  }
}
