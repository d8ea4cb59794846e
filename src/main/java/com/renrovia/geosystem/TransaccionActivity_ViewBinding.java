/*
 * Connects a TransaccionActivity to three image views in its layout. Each view is looked up by id,
 * cast to ImageView, stored in the activity's field, and given a click listener that forwards to
 * the activity's single onClick(View) handler. The binder keeps its own reference to each clicked
 * view so unbind can later detach the listeners, and unbind may run only once.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransaccionActivity_ViewBinding implements Unbinder {
  private TransaccionActivity target;

  private View ivIngresoView;

  private View ivEgresoView;

  private View ivTransferenciaView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups throw.
   */
  public TransaccionActivity_ViewBinding(TransaccionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransaccionActivity_ViewBinding(final TransaccionActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is missing from the
    // source hierarchy.
    view = Utils.findRequiredView(source, R.id.iv_ingreso, "field 'ivIngreso' and method 'onClick'");
    target.ivIngreso = Utils.castView(view, R.id.iv_ingreso, "field 'ivIngreso'", ImageView.class);
    ivIngresoView = view;
    // The debouncing listener filters rapid repeat taps, so a burst of taps leads to one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_egreso, "field 'ivEgreso' and method 'onClick'");
    target.ivEgreso = Utils.castView(view, R.id.iv_egreso, "field 'ivEgreso'", ImageView.class);
    ivEgresoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_transferencia, "field 'ivTransferencia' and method 'onClick'");
    target.ivTransferencia = Utils.castView(view, R.id.iv_transferencia, "field 'ivTransferencia'", ImageView.class);
    ivTransferenciaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransaccionActivity target = this.target;
    // Because target is nulled here, a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIngreso = null;
    target.ivEgreso = null;
    target.ivTransferencia = null;

    ivIngresoView.setOnClickListener(null);
    ivIngresoView = null;
    ivEgresoView.setOnClickListener(null);
    ivEgresoView = null;
    ivTransferenciaView.setOnClickListener(null);
    ivTransferenciaView = null;
  }
}
