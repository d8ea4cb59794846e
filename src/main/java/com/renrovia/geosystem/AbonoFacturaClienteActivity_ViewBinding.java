/*
 * Wires the rvAbonos field of AbonoFacturaClienteActivity: the constructor looks up rv_Abonos
 * under a root view (the window decor view by default), and unbind clears both the field and the
 * stored target.
 */
package com.renrovia.geosystem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AbonoFacturaClienteActivity_ViewBinding implements Unbinder {
  private AbonoFacturaClienteActivity target;

  public AbonoFacturaClienteActivity_ViewBinding(AbonoFacturaClienteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbonoFacturaClienteActivity_ViewBinding(AbonoFacturaClienteActivity target, View source) {
    this.target = target;

    target.rvAbonos = Utils.findRequiredViewAsType(source, R.id.rv_Abonos, "field 'rvAbonos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbonoFacturaClienteActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAbonos = null;
  }
}
