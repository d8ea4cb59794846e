/*
 * Connects the view fields of MetasVendedorActivity to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each field is looked up by its id and checked against the expected
 * class through butterknife's Utils.findRequiredViewAsType. unbind sets the same fields and the
 * stored target to null, so it can run only once.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public class MetasVendedorActivity_ViewBinding implements Unbinder {
  private MetasVendedorActivity target;

  public MetasVendedorActivity_ViewBinding(MetasVendedorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MetasVendedorActivity_ViewBinding(MetasVendedorActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup fail, and the description string
    // names the field concerned.
    target.tvVendedorTEXT = Utils.findRequiredViewAsType(source, R.id.tv_VendedorTEXT, "field 'tvVendedorTEXT'", MyTextViewBold.class);
    target.ivConsultar = Utils.findRequiredViewAsType(source, R.id.iv_consultar, "field 'ivConsultar'", ImageView.class);
    target.spVendedores = Utils.findRequiredViewAsType(source, R.id.sp_Vendedores, "field 'spVendedores'", SearchableSpinner.class);
    target.tvCierreVentas = Utils.findRequiredViewAsType(source, R.id.tv_cierre_ventas, "field 'tvCierreVentas'", TextView.class);
    target.tvMeta = Utils.findRequiredViewAsType(source, R.id.tv_meta, "field 'tvMeta'", TextView.class);
    target.tvVentaDiariaCumplir = Utils.findRequiredViewAsType(source, R.id.tv_venta_diaria_cumplir, "field 'tvVentaDiariaCumplir'", TextView.class);
    target.tvEfectivoCobertura = Utils.findRequiredViewAsType(source, R.id.tv_efectivo_cobertura, "field 'tvEfectivoCobertura'", TextView.class);
    target.tvProyeccionVenta = Utils.findRequiredViewAsType(source, R.id.tv_proyeccion_venta, "field 'tvProyeccionVenta'", TextView.class);
    target.tvPromedioVentaDiaria = Utils.findRequiredViewAsType(source, R.id.tv_promedio_venta_diaria, "field 'tvPromedioVentaDiaria'", TextView.class);
    target.tvCantidadClientesNuevos = Utils.findRequiredViewAsType(source, R.id.tv_cantidad_clientes_nuevos, "field 'tvCantidadClientesNuevos'", TextView.class);
    target.btPdfClientes = Utils.findRequiredViewAsType(source, R.id.bt_pdf_clientes, "field 'btPdfClientes'", MyTextView.class);
    target.tvVentasTotales = Utils.findRequiredViewAsType(source, R.id.tv_ventas_totales, "field 'tvVentasTotales'", TextView.class);
  }

  @Override
  public void unbind() {
    MetasVendedorActivity target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so this object no longer holds the activity.
    this.target = null;

    target.tvVendedorTEXT = null;
    target.ivConsultar = null;
    target.spVendedores = null;
    target.tvCierreVentas = null;
    target.tvMeta = null;
    target.tvVentaDiariaCumplir = null;
    target.tvEfectivoCobertura = null;
    target.tvProyeccionVenta = null;
    target.tvPromedioVentaDiaria = null;
    target.tvCantidadClientesNuevos = null;
    target.btPdfClientes = null;
    target.tvVentasTotales = null;
  }
}
