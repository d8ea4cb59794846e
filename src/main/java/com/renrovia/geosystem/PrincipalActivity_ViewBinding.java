/*
 * Assigns the five bound image views of PrincipalActivity by id and clears them again. The
 * one-argument constructor searches the window's decor view. unbind sets the target and each field
 * to null, and calling it a second time throws IllegalStateException.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrincipalActivity_ViewBinding implements Unbinder {
  private PrincipalActivity target;

  public PrincipalActivity_ViewBinding(PrincipalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrincipalActivity_ViewBinding(PrincipalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not an ImageView, and the
    // quoted field name appears in that error.
    target.ivClientes = Utils.findRequiredViewAsType(source, R.id.iv_Clientes, "field 'ivClientes'", ImageView.class);
    target.icPromocion = Utils.findRequiredViewAsType(source, R.id.ic_Promocion, "field 'icPromocion'", ImageView.class);
    target.ivCatalogo = Utils.findRequiredViewAsType(source, R.id.iv_Catalogo, "field 'ivCatalogo'", ImageView.class);
    target.icCerrarSesion = Utils.findRequiredViewAsType(source, R.id.ic_CerrarSesion, "field 'icCerrarSesion'", ImageView.class);
    target.icFacturas = Utils.findRequiredViewAsType(source, R.id.ic_facturas, "field 'icFacturas'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrincipalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClientes = null;
    target.icPromocion = null;
    target.ivCatalogo = null;
    target.icCerrarSesion = null;
    target.icFacturas = null;
  }
}
