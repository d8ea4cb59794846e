/*
 * Assigns the activity's eight @BindView fields by looking up each id in a root view, and clears
 * them again on unbind. The target reference is the only state, and once unbind nulls it the
 * binding cannot be reused.
 */
package com.renrovia.geosystem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public class ReporteFacturaClientesActivity_ViewBinding implements Unbinder {
  private ReporteFacturaClientesActivity target;

  public ReporteFacturaClientesActivity_ViewBinding(ReporteFacturaClientesActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReporteFacturaClientesActivity_ViewBinding(ReporteFacturaClientesActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type.
    target.tvCliente = Utils.findRequiredViewAsType(source, R.id.tv_Cliente, "field 'tvCliente'", MyTextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", TableView.class);
    target.tvTotalNeto = Utils.findRequiredViewAsType(source, R.id.tv_TotalNeto, "field 'tvTotalNeto'", MyTextView.class);
    target.tvTotalSubtotal0 = Utils.findRequiredViewAsType(source, R.id.tv_TotalSubtotal0, "field 'tvTotalSubtotal0'", MyTextView.class);
    target.tvTotalSubIVA = Utils.findRequiredViewAsType(source, R.id.tv_TotalSubIVA, "field 'tvTotalSubIVA'", MyTextView.class);
    target.tvTotalIVA = Utils.findRequiredViewAsType(source, R.id.tv_TotalIVA, "field 'tvTotalIVA'", MyTextView.class);
    target.tvTotalDesc = Utils.findRequiredViewAsType(source, R.id.tv_TotalDesc, "field 'tvTotalDesc'", MyTextView.class);
    target.tvTotalValor = Utils.findRequiredViewAsType(source, R.id.tv_TotalValor, "field 'tvTotalValor'", MyTextViewBold.class);
  }

  @Override
  public void unbind() {
    ReporteFacturaClientesActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCliente = null;
    target.contentContainer = null;
    target.tvTotalNeto = null;
    target.tvTotalSubtotal0 = null;
    target.tvTotalSubIVA = null;
    target.tvTotalIVA = null;
    target.tvTotalDesc = null;
    target.tvTotalValor = null;
  }
}
