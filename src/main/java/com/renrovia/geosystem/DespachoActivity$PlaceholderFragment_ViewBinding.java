/*
 * Wires the views of DespachoActivity.PlaceholderFragment's inflated layout into its eleven view
 * fields, and clears them again. ButterKnife's bind(this, rootView) in the fragment builds this
 * binding from the root view, and unbind() nulls the fields and ends the binding. Each lookup is
 * optional, so a layout that lacks an id leaves that field null instead of failing.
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

public class DespachoActivity$PlaceholderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while the binding is live. unbind() sets it to null, which makes any later
   * unbind() call throw.
   */
  private DespachoActivity.PlaceholderFragment target;

  public DespachoActivity$PlaceholderFragment_ViewBinding(DespachoActivity.PlaceholderFragment target,
      View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent and casts a found view to the
    // given class. The quoted field text is used in the error raised when the view has a different
    // type.
    target.rbHoy = Utils.findOptionalViewAsType(source, R.id.rb_Hoy, "field 'rbHoy'", RadioButton.class);
    target.rbAyer = Utils.findOptionalViewAsType(source, R.id.rb_Ayer, "field 'rbAyer'", RadioButton.class);
    target.rbPersonalizado = Utils.findOptionalViewAsType(source, R.id.rb_Personalizado, "field 'rbPersonalizado'", RadioButton.class);
    target.tvFechaInicio = Utils.findOptionalViewAsType(source, R.id.tv_FechaInicio, "field 'tvFechaInicio'", TextView.class);
    target.tvFechaFin = Utils.findOptionalViewAsType(source, R.id.tv_FechaFin, "field 'tvFechaFin'", TextView.class);
    target.ivFechas = Utils.findOptionalViewAsType(source, R.id.iv_Fechas, "field 'ivFechas'", ImageView.class);
    target.cbNumDesp = Utils.findOptionalViewAsType(source, R.id.cbNumDesp, "field 'cbNumDesp'", CheckBox.class);
    target.tvNumDespacho = Utils.findOptionalViewAsType(source, R.id.tv_num_despacho, "field 'tvNumDespacho'", MyEditText.class);
    target.btBuscarHistorial = Utils.findOptionalViewAsType(source, R.id.bt_BuscarHistorial, "field 'btBuscarHistorial'", Button.class);
    target.tbHistorial = Utils.findOptionalViewAsType(source, R.id.tb_Historial, "field 'tbHistorial'", TableView.class);
    target.btDetallesDesp = Utils.findOptionalViewAsType(source, R.id.bt_detallesDesp, "field 'btDetallesDesp'", MyTextView.class);
  }

  @Override
  public void unbind() {
    DespachoActivity.PlaceholderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view hierarchy, so
    // later reads of these fields see null.
    target.rbHoy = null;
    target.rbAyer = null;
    target.rbPersonalizado = null;
    target.tvFechaInicio = null;
    target.tvFechaFin = null;
    target.ivFechas = null;
    target.cbNumDesp = null;
    target.tvNumDespacho = null;
    target.btBuscarHistorial = null;
    target.tbHistorial = null;
    target.btDetallesDesp = null;
  }
}
