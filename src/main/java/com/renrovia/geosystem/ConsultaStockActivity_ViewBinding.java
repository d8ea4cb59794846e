/*
 * Binds the three text views of ConsultaStockActivity. The constructor looks each one up by id and
 * assigns it to the activity's field, and unbind clears those fields and drops the activity.
 */
package com.renrovia.geosystem;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public class ConsultaStockActivity_ViewBinding implements Unbinder {
  private ConsultaStockActivity target;

  @UiThread
  public ConsultaStockActivity_ViewBinding(ConsultaStockActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultaStockActivity_ViewBinding(ConsultaStockActivity target, View source) {
    this.target = target;

    // Throws with the field's name if the id is missing or the view has a different type.
    target.tvNombreProducto = Utils.findRequiredViewAsType(source, R.id.tv_nombre_producto, "field 'tvNombreProducto'", MyTextViewBold.class);
    target.tvBodega = Utils.findRequiredViewAsType(source, R.id.tv_bodega, "field 'tvBodega'", MyTextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultaStockActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNombreProducto = null;
    target.tvBodega = null;
    target.tvStock = null;
  }
}
