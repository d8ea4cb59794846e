/*
 * Connects the activity's six view fields to the views with matching ids and clears them again.
 * The one-argument constructor searches the activity's window decor view. Each lookup fails if its
 * view is missing or has the wrong type, and the error names the field. unbind nulls every field.
 */
package com.renrovia.geosystem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ClientesVentasViewActivity_ViewBinding implements Unbinder {
  private ClientesVentasViewActivity target;

  public ClientesVentasViewActivity_ViewBinding(ClientesVentasViewActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ClientesVentasViewActivity_ViewBinding(ClientesVentasViewActivity target, View source) {
    this.target = target;

    target.etVentasAnterior = Utils.findRequiredViewAsType(source, R.id.et_ventas_anterior, "field 'etVentasAnterior'", TextInputEditText.class);
    target.ilMontoCredito = Utils.findRequiredViewAsType(source, R.id.il_monto_credito, "field 'ilMontoCredito'", TextInputLayout.class);
    target.etVentasActual = Utils.findRequiredViewAsType(source, R.id.et_ventas_actual, "field 'etVentasActual'", TextInputEditText.class);
    target.ilMontoDolares = Utils.findRequiredViewAsType(source, R.id.il_monto_dolares, "field 'ilMontoDolares'", TextInputLayout.class);
    target.etDeuda = Utils.findRequiredViewAsType(source, R.id.et_deuda, "field 'etDeuda'", TextInputEditText.class);
    target.etCupo = Utils.findRequiredViewAsType(source, R.id.et_cupo, "field 'etCupo'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    ClientesVentasViewActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVentasAnterior = null;
    target.ilMontoCredito = null;
    target.etVentasActual = null;
    target.ilMontoDolares = null;
    target.etDeuda = null;
    target.etCupo = null;
  }
}
