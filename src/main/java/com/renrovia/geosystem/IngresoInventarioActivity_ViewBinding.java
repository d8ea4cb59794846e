/*
 * Connects IngresoInventarioActivity's layout views to its fields and sends clicks from five of
 * them to the activity's single onClick. The constructor looks up each view by id in the given
 * source and casts it to the field's type. The five clickable views are also kept in fields here
 * so unbind can detach their listeners. unbind clears every field it set on the activity and every
 * listener, and may run only once.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyEditText;
import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public class IngresoInventarioActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private IngresoInventarioActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners later.
   */
  private View view7f090481;

  private View view7f090126;

  private View view7f0903d9;

  private View view7f090241;

  private View view7f090440;

  public IngresoInventarioActivity_ViewBinding(IngresoInventarioActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public IngresoInventarioActivity_ViewBinding(final IngresoInventarioActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is absent or the view
    // has another type.
    target.tvSucursal = Utils.findRequiredViewAsType(source, R.id.tv_sucursal, "field 'tvSucursal'", MyTextViewBold.class);
    view = Utils.findRequiredView(source, R.id.tv_fecha, "field 'tvFecha' and method 'onClick'");
    target.tvFecha = Utils.castView(view, R.id.tv_fecha, "field 'tvFecha'", MyTextView.class);
    view7f090481 = view;
    // Each of the five listeners debounces rapid repeated clicks and forwards the view to the same
    // onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spConcepto = Utils.findRequiredViewAsType(source, R.id.sp_concepto, "field 'spConcepto'", SearchableSpinner.class);
    target.spProveedor = Utils.findRequiredViewAsType(source, R.id.sp_proveedor, "field 'spProveedor'", SearchableSpinner.class);
    view = Utils.findRequiredView(source, R.id.bt_add_producto, "field 'btAddProducto' and method 'onClick'");
    target.btAddProducto = Utils.castView(view, R.id.bt_add_producto, "field 'btAddProducto'", MyTextView.class);
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_historial, "field 'btHistorial' and method 'onClick'");
    target.btHistorial = Utils.castView(view, R.id.bt_historial, "field 'btHistorial'", MyTextView.class);
    view7f0903d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etComentario = Utils.findRequiredViewAsType(source, R.id.et_comentario, "field 'etComentario'", MyEditText.class);
    target.tvBuscarProducto = Utils.findRequiredViewAsType(source, R.id.tv_BuscarProducto, "field 'tvBuscarProducto'", MyEditText.class);
    target.llCabecera = Utils.findRequiredViewAsType(source, R.id.ll_cabecera, "field 'llCabecera'", LinearLayout.class);
    target.tbDetalles = Utils.findRequiredViewAsType(source, R.id.tb_detalles, "field 'tbDetalles'", TableView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancelar, "field 'btCancelar' and method 'onClick'");
    target.btCancelar = Utils.castView(view, R.id.bt_cancelar, "field 'btCancelar'", MyTextView.class);
    view7f090241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_guardar, "field 'btGuardar' and method 'onClick'");
    target.btGuardar = Utils.castView(view, R.id.bt_guardar, "field 'btGuardar'", MyTextView.class);
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.etCodBarra = Utils.findRequiredViewAsType(source, R.id.et_cod_barra, "field 'etCodBarra'", EditText.class);
    // Bound as a field only; no click listener is attached here, so its clicks do not reach
    // onClick through this class.
    target.btImprimir = Utils.findRequiredViewAsType(source, R.id.bt_imprimir, "field 'btImprimir'", MyTextView.class);
  }

  @Override
  public void unbind() {
    IngresoInventarioActivity target = this.target;
    // A second unbind throws instead of silently clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSucursal = null;
    target.tvFecha = null;
    target.spConcepto = null;
    target.spProveedor = null;
    target.btAddProducto = null;
    target.btHistorial = null;
    target.etComentario = null;
    target.tvBuscarProducto = null;
    target.llCabecera = null;
    target.tbDetalles = null;
    target.btCancelar = null;
    target.btGuardar = null;
    target.llFooter = null;
    target.etCodBarra = null;
    target.btImprimir = null;

    // Listeners are removed so the views no longer hold the click handlers that reach the
    // activity.
    view7f090481.setOnClickListener(null);
    view7f090481 = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f0903d9.setOnClickListener(null);
    view7f0903d9 = null;
    view7f090241.setOnClickListener(null);
    view7f090241 = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
  }
}
