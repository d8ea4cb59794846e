/*
 * Binds the widgets of a TransferenciaActivity's layout into the activity's fields and routes
 * clicks from six of them to the activity's one onClick(View) method. The constructor resolves
 * every view by id from a source view, casting each to the declared widget type. Views that only
 * need a field use a single find-and-cast call. Views that also need a click handler are looked
 * up, cast, remembered in a private field here, and given a debouncing listener. unbind reverses
 * all of this once: it nulls every activity field, removes the six listeners and drops the
 * remembered views.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyEditText;
import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public class TransferenciaActivity_ViewBinding implements Unbinder {
  private TransferenciaActivity target;

  /**
   * Each of these six fields holds one clickable view, kept only so unbind can remove its
   * listener; the twenty-one other views bound below need no such field.
   */
  private View tvFechaView;

  private View btAddProductoView;

  private View btHistorialView;

  private View btCancelarView;

  private View btGuardarView;

  private View btImprimirStockView;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before this
   * constructor.
   */
  public TransferenciaActivity_ViewBinding(TransferenciaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferenciaActivity_ViewBinding(final TransferenciaActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is absent or the view is not an EditText, so a layout change
    // surfaces at startup rather than later as a null field.
    target.etCodBarra = Utils.findRequiredViewAsType(source, R.id.et_cod_barra, "field 'etCodBarra'", EditText.class);
    target.tvSucursal = Utils.findRequiredViewAsType(source, R.id.tv_sucursal, "field 'tvSucursal'", MyTextViewBold.class);
    target.tvBogega = Utils.findRequiredViewAsType(source, R.id.tv_bogega, "field 'tvBogega'", MyTextViewBold.class);
    target.spConceptoOrigen = Utils.findRequiredViewAsType(source, R.id.sp_concepto_origen, "field 'spConceptoOrigen'", SearchableSpinner.class);
    target.spSucursalDestino = Utils.findRequiredViewAsType(source, R.id.sp_sucursal_destino, "field 'spSucursalDestino'", Spinner.class);
    target.spBogedaDestino = Utils.findRequiredViewAsType(source, R.id.sp_bogeda_destino, "field 'spBogedaDestino'", Spinner.class);
    // Clickable views take two steps: an untyped lookup whose error text names both the field and
    // onClick, then a cast. This keeps the same View object available both for the listener and
    // for the tracking field.
    view = Utils.findRequiredView(source, R.id.tv_fecha, "field 'tvFecha' and method 'onClick'");
    target.tvFecha = Utils.castView(view, R.id.tv_fecha, "field 'tvFecha'", MyTextView.class);
    tvFechaView = view;
    // Every listener forwards to the same onClick, so the activity must tell the source apart, for
    // example by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_producto, "field 'btAddProducto' and method 'onClick'");
    target.btAddProducto = Utils.castView(view, R.id.bt_add_producto, "field 'btAddProducto'", MyTextView.class);
    btAddProductoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_historial, "field 'btHistorial' and method 'onClick'");
    target.btHistorial = Utils.castView(view, R.id.bt_historial, "field 'btHistorial'", MyTextView.class);
    btHistorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views get fields only; their clicks are not routed through this binder.
    target.etComentario = Utils.findRequiredViewAsType(source, R.id.et_comentario, "field 'etComentario'", MyEditText.class);
    target.etBuscarProducto = Utils.findRequiredViewAsType(source, R.id.et_BuscarProducto, "field 'etBuscarProducto'", MyEditText.class);
    target.llCabecera = Utils.findRequiredViewAsType(source, R.id.ll_cabecera, "field 'llCabecera'", LinearLayout.class);
    target.tbDetalles = Utils.findRequiredViewAsType(source, R.id.tb_detalles, "field 'tbDetalles'", TableView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancelar, "field 'btCancelar' and method 'onClick'");
    target.btCancelar = Utils.castView(view, R.id.bt_cancelar, "field 'btCancelar'", MyTextView.class);
    btCancelarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_guardar, "field 'btGuardar' and method 'onClick'");
    target.btGuardar = Utils.castView(view, R.id.bt_guardar, "field 'btGuardar'", MyTextView.class);
    btGuardarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    // btImprimir is bound as a field without a listener here, unlike btImprimirStock below.
    target.btImprimir = Utils.findRequiredViewAsType(source, R.id.bt_imprimir, "field 'btImprimir'", MyTextView.class);
    target.cbTodosProductos = Utils.findRequiredViewAsType(source, R.id.cb_todos_productos, "field 'cbTodosProductos'", CheckBox.class);
    target.spGrupos = Utils.findRequiredViewAsType(source, R.id.sp_grupos, "field 'spGrupos'", SearchableSpinner.class);
    target.cbStockMinimo = Utils.findRequiredViewAsType(source, R.id.cb_stock_minimo, "field 'cbStockMinimo'", CheckBox.class);
    // The sixth and last clickable view; its listener is set up the same way as the five before
    // it.
    view = Utils.findRequiredView(source, R.id.bt_imprimir_stock, "field 'btImprimirStock' and method 'onClick'");
    target.btImprimirStock = Utils.castView(view, R.id.bt_imprimir_stock, "field 'btImprimirStock'", MyTextView.class);
    btImprimirStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferenciaActivity target = this.target;
    // A second call fails fast: target was cleared on the first call, so the method cannot run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's references lets the views be collected once the activity's view
    // hierarchy is gone.
    target.etCodBarra = null;
    target.tvSucursal = null;
    target.tvBogega = null;
    target.spConceptoOrigen = null;
    target.spSucursalDestino = null;
    target.spBogedaDestino = null;
    target.tvFecha = null;
    target.btAddProducto = null;
    target.btHistorial = null;
    target.etComentario = null;
    target.etBuscarProducto = null;
    target.llCabecera = null;
    target.tbDetalles = null;
    target.btCancelar = null;
    target.btGuardar = null;
    target.llFooter = null;
    target.btImprimir = null;
    target.cbTodosProductos = null;
    target.spGrupos = null;
    target.cbStockMinimo = null;
    target.btImprimirStock = null;

    // Each listener holds the activity as target, so clearing it lets the activity be collected
    // even while these views are still reachable.
    tvFechaView.setOnClickListener(null);
    tvFechaView = null;
    btAddProductoView.setOnClickListener(null);
    btAddProductoView = null;
    btHistorialView.setOnClickListener(null);
    btHistorialView = null;
    btCancelarView.setOnClickListener(null);
    btCancelarView = null;
    btGuardarView.setOnClickListener(null);
    btGuardarView = null;
    btImprimirStockView.setOnClickListener(null);
    btImprimirStockView = null;
  }
}
