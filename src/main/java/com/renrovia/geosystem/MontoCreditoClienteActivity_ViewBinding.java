/*
 * Binds the five view fields of MontoCreditoClienteActivity by id and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup requires a view with that
 * id and type to exist, and the quoted string names the field in the failure message.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class MontoCreditoClienteActivity_ViewBinding implements Unbinder {
  private MontoCreditoClienteActivity target;

  public MontoCreditoClienteActivity_ViewBinding(MontoCreditoClienteActivity target) {
    // The decor view is the window's root, so it covers every view set through setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MontoCreditoClienteActivity_ViewBinding(MontoCreditoClienteActivity target, View source) {
    this.target = target;

    target.etMontoCredito = Utils.findRequiredViewAsType(source, R.id.et_monto_credito, "field 'etMontoCredito'", TextInputEditText.class);
    target.ilMontoCredito = Utils.findRequiredViewAsType(source, R.id.il_monto_credito, "field 'ilMontoCredito'", TextInputLayout.class);
    target.etMontoDolares = Utils.findRequiredViewAsType(source, R.id.et_monto_dolares, "field 'etMontoDolares'", TextInputEditText.class);
    target.ilMontoDolares = Utils.findRequiredViewAsType(source, R.id.il_monto_dolares, "field 'ilMontoDolares'", TextInputLayout.class);
    target.btAceptar = Utils.findRequiredViewAsType(source, R.id.bt_aceptar, "field 'btAceptar'", Button.class);
  }

  @Override
  public void unbind() {
    MontoCreditoClienteActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMontoCredito = null;
    target.ilMontoCredito = null;
    target.etMontoDolares = null;
    target.ilMontoDolares = null;
    target.btAceptar = null;
  }
}
