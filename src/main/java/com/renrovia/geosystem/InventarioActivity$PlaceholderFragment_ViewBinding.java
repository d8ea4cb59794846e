/*
 * Connects an InventarioActivity.PlaceholderFragment to the views of an inflated layout and later
 * releases them. The constructor looks up each view by id under the given root and stores it in
 * the matching fragment field. unbind then clears those fields again, so the two must be used in
 * that order, once each.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;

import custom_font.MyEditText;
import custom_font.MyTextView;

public class InventarioActivity$PlaceholderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets this to null so that a second call can be
   * detected.
   */
  private InventarioActivity.PlaceholderFragment target;

  public InventarioActivity$PlaceholderFragment_ViewBinding(InventarioActivity.PlaceholderFragment target,
      View source) {
    this.target = target;

    // Every lookup here is optional: a view missing from the layout leaves its field null instead
    // of throwing. Code in the fragment must therefore cope with null fields, as initTable does
    // for tbHistorial.
    target.tvSucursal = Utils.findOptionalViewAsType(source, R.id.tv_Sucursal, "field 'tvSucursal'", MyTextView.class);
    target.tvBodega = Utils.findOptionalViewAsType(source, R.id.tv_Bodega, "field 'tvBodega'", MyTextView.class);
    target.cbNumInv = Utils.findOptionalViewAsType(source, R.id.cbNumInv, "field 'cbNumInv'", CheckBox.class);
    target.tvNumInv = Utils.findOptionalViewAsType(source, R.id.tvNumInv, "field 'tvNumInv'", MyEditText.class);
    target.rbHoy = Utils.findOptionalViewAsType(source, R.id.rb_Hoy, "field 'rbHoy'", RadioButton.class);
    target.rbAyer = Utils.findOptionalViewAsType(source, R.id.rb_Ayer, "field 'rbAyer'", RadioButton.class);
    target.rbPersonalizado = Utils.findOptionalViewAsType(source, R.id.rb_Personalizado, "field 'rbPersonalizado'", RadioButton.class);
    target.tvFechaInicio = Utils.findOptionalViewAsType(source, R.id.tv_FechaInicio, "field 'tvFechaInicio'", TextView.class);
    target.tvFechaFin = Utils.findOptionalViewAsType(source, R.id.tv_FechaFin, "field 'tvFechaFin'", TextView.class);
    target.ivFechas = Utils.findOptionalViewAsType(source, R.id.iv_Fechas, "field 'ivFechas'", ImageView.class);
    target.btBuscarHistorial = Utils.findOptionalViewAsType(source, R.id.bt_BuscarHistorial, "field 'btBuscarHistorial'", Button.class);
    target.tbHistorial = Utils.findOptionalViewAsType(source, R.id.tb_Historial, "field 'tbHistorial'", TableView.class);
  }

  @Override
  public void unbind() {
    InventarioActivity.PlaceholderFragment target = this.target;
    // A second call throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be collected while the fragment object
    // itself stays alive.
    target.tvSucursal = null;
    target.tvBodega = null;
    target.cbNumInv = null;
    target.tvNumInv = null;
    target.rbHoy = null;
    target.rbAyer = null;
    target.rbPersonalizado = null;
    target.tvFechaInicio = null;
    target.tvFechaFin = null;
    target.ivFechas = null;
    target.btBuscarHistorial = null;
    target.tbHistorial = null;
  }
}
