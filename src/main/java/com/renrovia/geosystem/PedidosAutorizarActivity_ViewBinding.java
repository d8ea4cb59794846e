/*
 * Binds the RecyclerView in which PedidosAutorizarActivity lists pending orders, found by id under
 * the window's decor view, and sets it back to null on unbind. unbind throws if the bindings were
 * already cleared.
 */
package com.renrovia.geosystem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PedidosAutorizarActivity_ViewBinding implements Unbinder {
  private PedidosAutorizarActivity target;

  public PedidosAutorizarActivity_ViewBinding(PedidosAutorizarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PedidosAutorizarActivity_ViewBinding(PedidosAutorizarActivity target, View source) {
    this.target = target;

    // Binding fails here if the layout has no rv_Pedidos RecyclerView, before onCreate configures
    // it.
    target.rvPedidos = Utils.findRequiredViewAsType(source, R.id.rv_Pedidos, "field 'rvPedidos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PedidosAutorizarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPedidos = null;
  }
}
