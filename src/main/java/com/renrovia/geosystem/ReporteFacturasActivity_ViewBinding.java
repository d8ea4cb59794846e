/*
 * Binds the report activity's seven view fields by id and clears them again on unbind. Both
 * constructors end in the two-argument one, which does the lookups, and unbind may be called only
 * once per binding.
 */
package com.renrovia.geosystem;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public class ReporteFacturasActivity_ViewBinding implements Unbinder {
  private ReporteFacturasActivity target;

  @UiThread
  public ReporteFacturasActivity_ViewBinding(ReporteFacturasActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReporteFacturasActivity_ViewBinding(ReporteFacturasActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the error message names the field.
    target.tvCliente = Utils.findRequiredViewAsType(source, R.id.tv_Cliente, "field 'tvCliente'", MyTextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", TableView.class);
    target.tvTotalValor = Utils.findRequiredViewAsType(source, R.id.tv_TotalValor, "field 'tvTotalValor'", MyTextView.class);
    target.tvTotalRetenc = Utils.findRequiredViewAsType(source, R.id.tv_TotalRetenc, "field 'tvTotalRetenc'", MyTextView.class);
    target.tvTotalCobrado = Utils.findRequiredViewAsType(source, R.id.tv_TotalCobrado, "field 'tvTotalCobrado'", MyTextView.class);
    target.tvTotalSaldo = Utils.findRequiredViewAsType(source, R.id.tv_TotalSaldo, "field 'tvTotalSaldo'", MyTextViewBold.class);
    target.btExportarPDF = Utils.findRequiredViewAsType(source, R.id.bt_ExportarPDF, "field 'btExportarPDF'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReporteFacturasActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCliente = null;
    target.contentContainer = null;
    target.tvTotalValor = null;
    target.tvTotalRetenc = null;
    target.tvTotalCobrado = null;
    target.tvTotalSaldo = null;
    target.btExportarPDF = null;
  }
}
