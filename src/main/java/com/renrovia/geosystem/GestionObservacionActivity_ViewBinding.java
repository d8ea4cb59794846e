/*
 * Binds the views of GestionObservacionActivity by id and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view, and each lookup throws if its view
 * is missing or has another type, naming the field.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public class GestionObservacionActivity_ViewBinding implements Unbinder {
  private GestionObservacionActivity target;

  public GestionObservacionActivity_ViewBinding(GestionObservacionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GestionObservacionActivity_ViewBinding(GestionObservacionActivity target, View source) {
    this.target = target;

    target.tvObservacionText = Utils.findRequiredViewAsType(source, R.id.tv_Observacion_Text, "field 'tvObservacionText'", MyTextViewBold.class);
    target.etObservacion = Utils.findRequiredViewAsType(source, R.id.et_observacion, "field 'etObservacion'", EditText.class);
    target.btCancelar = Utils.findRequiredViewAsType(source, R.id.bt_cancelar, "field 'btCancelar'", MyTextView.class);
    target.btAceptar = Utils.findRequiredViewAsType(source, R.id.bt_aceptar, "field 'btAceptar'", MyTextView.class);
  }

  @Override
  public void unbind() {
    GestionObservacionActivity target = this.target;
    // A second unbind throws because target is already null; the fields are then nulled so the
    // activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvObservacionText = null;
    target.etObservacion = null;
    target.btCancelar = null;
    target.btAceptar = null;
  }
}
