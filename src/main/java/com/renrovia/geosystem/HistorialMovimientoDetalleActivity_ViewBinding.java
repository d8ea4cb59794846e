/*
 * Binds the RecyclerView of HistorialMovimientoDetalleActivity by view id and clears it on unbind.
 * Without an explicit root view, the window's decor view is searched.
 */
package com.renrovia.geosystem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistorialMovimientoDetalleActivity_ViewBinding implements Unbinder {
  private HistorialMovimientoDetalleActivity target;

  public HistorialMovimientoDetalleActivity_ViewBinding(HistorialMovimientoDetalleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistorialMovimientoDetalleActivity_ViewBinding(HistorialMovimientoDetalleActivity target,
      View source) {
    this.target = target;

    target.rvHistorialDet = Utils.findRequiredViewAsType(source, R.id.rv_HistorialDet, "field 'rvHistorialDet'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistorialMovimientoDetalleActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistorialDet = null;
  }
}
