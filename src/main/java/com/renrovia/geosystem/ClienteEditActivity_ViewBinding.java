/*
 * Connects ClienteEditActivity's annotated fields to the views in its layout and sends clicks on
 * both buttons to onViewClicked; unbind undoes this. The one-argument constructor searches the
 * activity window's decor view, so the layout must already be set. Each lookup is required and
 * fails, naming the quoted field, when the id is missing or the view has another type.
 */
package com.renrovia.geosystem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import custom_font.MyEditText;
import custom_font.MyTextView;

public class ClienteEditActivity_ViewBinding implements Unbinder {
  private ClienteEditActivity target;

  /**
   * The two button views are kept only so unbind can detach their click listeners.
   */
  private View cancelViewRef;
  private View acceptViewRef;

  public ClienteEditActivity_ViewBinding(ClienteEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClienteEditActivity_ViewBinding(final ClienteEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvNombreCliente = Utils.findRequiredViewAsType(source, R.id.tv_NombreCliente, "field 'tvNombreCliente'", MyTextView.class);
    target.etDireccion = Utils.findRequiredViewAsType(source, R.id.et_direccion, "field 'etDireccion'", MyEditText.class);
    target.etTelefonoCliente = Utils.findRequiredViewAsType(source, R.id.et_TelefonoCliente, "field 'etTelefonoCliente'", MyEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_Cancelar, "field 'btCancelar' and method 'onViewClicked'");
    target.btCancelar = Utils.castView(view, R.id.bt_Cancelar, "field 'btCancelar'", MyTextView.class);
    cancelViewRef = view;
    // A debouncing listener ignores rapid repeated taps, so a quick double tap on Aceptar does not
    // start two edits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Aceptar, "field 'btAceptar' and method 'onViewClicked'");
    target.btAceptar = Utils.castView(view, R.id.bt_Aceptar, "field 'btAceptar'", MyTextView.class);
    acceptViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNombreComercial = Utils.findRequiredViewAsType(source, R.id.et_NombreComercial, "field 'etNombreComercial'", MyEditText.class);
    target.etTransporte = Utils.findRequiredViewAsType(source, R.id.et_transporte, "field 'etTransporte'", MyEditText.class);
  }

  @Override
  public void unbind() {
    ClienteEditActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNombreCliente = null;
    target.etDireccion = null;
    target.etTelefonoCliente = null;
    target.etEmail = null;
    target.btCancelar = null;
    target.btAceptar = null;
    target.etNombreComercial = null;
    target.etTransporte = null;

    // Removing the listeners stops the button views from keeping a reference to the activity after
    // unbinding.
    cancelViewRef.setOnClickListener(null);
    cancelViewRef = null;
    acceptViewRef.setOnClickListener(null);
    acceptViewRef = null;
  }
}
