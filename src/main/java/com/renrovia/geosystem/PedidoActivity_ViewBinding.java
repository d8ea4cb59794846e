/*
 * Binds PedidoActivity's four MyTextView fields to the views with the matching ids and clears them
 * on unbind. The single-argument constructor searches from the window's decor view. unbind throws
 * IllegalStateException on a second call, because the first call already dropped the target
 * reference.
 */
package com.renrovia.geosystem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import custom_font.MyTextView;

public class PedidoActivity_ViewBinding implements Unbinder {
  private PedidoActivity target;

  public PedidoActivity_ViewBinding(PedidoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PedidoActivity_ViewBinding(PedidoActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing from the layout or is not a MyTextView.
    target.btPedido = Utils.findRequiredViewAsType(source, R.id.bt_pedido, "field 'btPedido'", MyTextView.class);
    target.btBuscar = Utils.findRequiredViewAsType(source, R.id.bt_buscar, "field 'btBuscar'", MyTextView.class);
    target.btLimpiar = Utils.findRequiredViewAsType(source, R.id.bt_limpiar, "field 'btLimpiar'", MyTextView.class);
    target.btProducto = Utils.findRequiredViewAsType(source, R.id.bt_producto, "field 'btProducto'", MyTextView.class);
  }

  @Override
  public void unbind() {
    PedidoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btPedido = null;
    target.btBuscar = null;
    target.btLimpiar = null;
    target.btProducto = null;
  }
}
