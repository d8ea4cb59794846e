/*
 * Binds the three option buttons of GestionesActivity by view id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, and findRequiredViewAsType fails
 * when a required view is missing.
 */
package com.renrovia.geosystem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import custom_font.MyTextView;

public class GestionesActivity_ViewBinding implements Unbinder {
  private GestionesActivity target;

  public GestionesActivity_ViewBinding(GestionesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GestionesActivity_ViewBinding(GestionesActivity target, View source) {
    this.target = target;

    target.btCobro = Utils.findRequiredViewAsType(source, R.id.bt_cobro, "field 'btCobro'", MyTextView.class);
    target.btPedido = Utils.findRequiredViewAsType(source, R.id.bt_pedido, "field 'btPedido'", MyTextView.class);
    target.btPromociones = Utils.findRequiredViewAsType(source, R.id.bt_promociones, "field 'btPromociones'", MyTextView.class);
  }

  @Override
  public void unbind() {
    GestionesActivity target = this.target;
    // unbind may run only once. A second call throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCobro = null;
    target.btPedido = null;
    target.btPromociones = null;
  }
}
