/*
 * Connects DespachoCreateActivity's nineteen view fields to their views by id, and releases them
 * again. The one-argument constructor uses the activity window's decor view as the search root and
 * delegates to the two-argument one. Each lookup is required, so a missing id or a wrong type
 * stops construction with an exception naming the field. unbind() nulls every field and clears the
 * target, so it can run only once.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;

import custom_font.MyEditText;
import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public class DespachoCreateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A null here marks the binding as already cleared.
   */
  private DespachoCreateActivity target;

  @UiThread
  public DespachoCreateActivity_ViewBinding(DespachoCreateActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DespachoCreateActivity_ViewBinding(DespachoCreateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent, and casts the
    // found view to the given class. The quoted text names the field in that error.
    target.etCodBarra = Utils.findRequiredViewAsType(source, R.id.et_cod_barra, "field 'etCodBarra'", EditText.class);
    target.ivResetDespacho = Utils.findRequiredViewAsType(source, R.id.ivResetDespacho, "field 'ivResetDespacho'", ImageView.class);
    target.ivBuscarFactura = Utils.findRequiredViewAsType(source, R.id.ivBuscarFactura, "field 'ivBuscarFactura'", ImageView.class);
    target.etBuscarFactura = Utils.findRequiredViewAsType(source, R.id.et_buscar_factura, "field 'etBuscarFactura'", MyEditText.class);
    target.tvCliente = Utils.findRequiredViewAsType(source, R.id.tvCliente, "field 'tvCliente'", MyTextViewBold.class);
    target.tvNumDespachoSave = Utils.findRequiredViewAsType(source, R.id.tv_num_despacho_save, "field 'tvNumDespachoSave'", MyTextViewBold.class);
    target.etFechaEmision = Utils.findRequiredViewAsType(source, R.id.etFechaEmision, "field 'etFechaEmision'", MyEditText.class);
    target.btDetallesDesp = Utils.findRequiredViewAsType(source, R.id.bt_detallesDesp, "field 'btDetallesDesp'", MyTextView.class);
    target.etCantidadTotal = Utils.findRequiredViewAsType(source, R.id.etCantidadTotal, "field 'etCantidadTotal'", MyEditText.class);
    target.etCantidadItems = Utils.findRequiredViewAsType(source, R.id.etCantidadItems, "field 'etCantidadItems'", MyEditText.class);
    target.tvBuscarProducto = Utils.findRequiredViewAsType(source, R.id.tv_BuscarProducto, "field 'tvBuscarProducto'", MyEditText.class);
    target.tbDespachosItems = Utils.findRequiredViewAsType(source, R.id.tb_despachos_items, "field 'tbDespachosItems'", TableView.class);
    target.rvProductos = Utils.findRequiredViewAsType(source, R.id.rv_Productos, "field 'rvProductos'", RelativeLayout.class);
    target.btCancelarDespacho = Utils.findRequiredViewAsType(source, R.id.bt_CancelarDespacho, "field 'btCancelarDespacho'", MyTextView.class);
    target.btImprimirDespacho = Utils.findRequiredViewAsType(source, R.id.bt_imprimir_despacho, "field 'btImprimirDespacho'", MyTextView.class);
    target.btAceptarDespacho = Utils.findRequiredViewAsType(source, R.id.bt_AceptarDespacho, "field 'btAceptarDespacho'", MyTextView.class);
    target.llBotones = Utils.findRequiredViewAsType(source, R.id.ll_botones, "field 'llBotones'", LinearLayout.class);
    target.btHistorial = Utils.findRequiredViewAsType(source, R.id.bt_historial, "field 'btHistorial'", MyTextView.class);
    target.ivLimpiar = Utils.findRequiredViewAsType(source, R.id.ivLimpiar, "field 'ivLimpiar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DespachoCreateActivity target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCodBarra = null;
    target.ivResetDespacho = null;
    target.ivBuscarFactura = null;
    target.etBuscarFactura = null;
    target.tvCliente = null;
    target.tvNumDespachoSave = null;
    target.etFechaEmision = null;
    target.btDetallesDesp = null;
    target.etCantidadTotal = null;
    target.etCantidadItems = null;
    target.tvBuscarProducto = null;
    target.tbDespachosItems = null;
    target.rvProductos = null;
    target.btCancelarDespacho = null;
    target.btImprimirDespacho = null;
    target.btAceptarDespacho = null;
    target.llBotones = null;
    target.btHistorial = null;
    target.ivLimpiar = null;
  }
}
