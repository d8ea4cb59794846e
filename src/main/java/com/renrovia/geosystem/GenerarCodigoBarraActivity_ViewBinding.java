/*
 * Binds the views of GenerarCodigoBarraActivity by id and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view, and each lookup throws if its view
 * is missing or has another type, naming the field in the message.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;

public class GenerarCodigoBarraActivity_ViewBinding implements Unbinder {
  private GenerarCodigoBarraActivity target;

  public GenerarCodigoBarraActivity_ViewBinding(GenerarCodigoBarraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenerarCodigoBarraActivity_ViewBinding(GenerarCodigoBarraActivity target, View source) {
    this.target = target;

    target.spProducto = Utils.findRequiredViewAsType(source, R.id.sp_producto, "field 'spProducto'", SearchableSpinner.class);
    target.etCantidad = Utils.findRequiredViewAsType(source, R.id.et_gravetas, "field 'etCantidad'", TextInputEditText.class);
    target.btCancelar = Utils.findRequiredViewAsType(source, R.id.bt_cancelar, "field 'btCancelar'", MyTextView.class);
    target.btAceptar = Utils.findRequiredViewAsType(source, R.id.bt_aceptar, "field 'btAceptar'", MyTextView.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    GenerarCodigoBarraActivity target = this.target;
    // unbind works only once: target is cleared here before the fields are nulled, so a second
    // call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spProducto = null;
    target.etCantidad = null;
    target.btCancelar = null;
    target.btAceptar = null;
    target.llFooter = null;
    target.ivRefresh = null;
  }
}
