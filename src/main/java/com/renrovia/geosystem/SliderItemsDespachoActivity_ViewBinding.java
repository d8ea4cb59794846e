/*
 * Connects the activity's four view fields to their layout views by id and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup is a required view of a
 * fixed type. unbind() may run only once, because it nulls the stored target and throws on a
 * second call.
 */
package com.renrovia.geosystem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.denzcoskun.imageslider.ImageSlider;

import custom_font.MyEditText;
import custom_font.MyTextView;

public class SliderItemsDespachoActivity_ViewBinding implements Unbinder {
  private SliderItemsDespachoActivity target;

  public SliderItemsDespachoActivity_ViewBinding(SliderItemsDespachoActivity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SliderItemsDespachoActivity_ViewBinding(SliderItemsDespachoActivity target, View source) {
    this.target = target;

    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.image_slider, "field 'imageSlider'", ImageSlider.class);
    target.etCantTotal = Utils.findRequiredViewAsType(source, R.id.et_cant_total, "field 'etCantTotal'", MyEditText.class);
    target.etCantDespachada = Utils.findRequiredViewAsType(source, R.id.et_cant_despachada, "field 'etCantDespachada'", MyEditText.class);
    target.btAceptar = Utils.findRequiredViewAsType(source, R.id.bt_aceptar, "field 'btAceptar'", MyTextView.class);
  }

  @Override
  public void unbind() {
    SliderItemsDespachoActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSlider = null;
    target.etCantTotal = null;
    target.etCantDespachada = null;
    target.btAceptar = null;
  }
}
