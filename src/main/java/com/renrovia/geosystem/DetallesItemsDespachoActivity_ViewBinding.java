/*
 * Binds the four view fields of DetallesItemsDespachoActivity to views in its layout and clears
 * them again on unbind. The constructor looks each id up under the given root view, and
 * ButterKnife throws if a view is missing or has another type. unbind nulls the fields and refuses
 * a second call.
 */
package com.renrovia.geosystem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;

public class DetallesItemsDespachoActivity_ViewBinding implements Unbinder {
  private DetallesItemsDespachoActivity target;

  public DetallesItemsDespachoActivity_ViewBinding(DetallesItemsDespachoActivity target) {
    // The window's decor view is used as root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public DetallesItemsDespachoActivity_ViewBinding(DetallesItemsDespachoActivity target, View source) {
    this.target = target;

    target.tbDespachosItems = Utils.findRequiredViewAsType(source, R.id.tb_despachos_items, "field 'tbDespachosItems'", TableView.class);
    target.spLaboratorio = Utils.findRequiredViewAsType(source, R.id.sp_laboratorio, "field 'spLaboratorio'", SearchableSpinner.class);
    target.spFacturas = Utils.findRequiredViewAsType(source, R.id.sp_facturas, "field 'spFacturas'", SearchableSpinner.class);
    target.btSlider = Utils.findRequiredViewAsType(source, R.id.bt_slider, "field 'btSlider'", MyTextView.class);
  }

  @Override
  public void unbind() {
    DetallesItemsDespachoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated unbind finds
    // null and throws.
    this.target = null;

    target.tbDespachosItems = null;
    target.spLaboratorio = null;
    target.spFacturas = null;
    target.btSlider = null;
  }
}
