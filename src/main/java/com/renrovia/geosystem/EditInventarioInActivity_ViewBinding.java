/*
 * Wires the views of the inventory-entry edit screen into the activity's fields. It sends taps on
 * the refresh icon, the two date labels and the cancel and save buttons to the activity's single
 * onClick(View), which receives the tapped view. The constructor does every lookup at once, and
 * unbind() reverses them and detaches those five listeners. unbind() may run only once, after
 * which the activity must not use the bound views.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

/**
 * Binds the 23 @BindView fields of EditInventarioInActivity and sends the clicks of 5 of them to
 * onClick(View). A missing id, or a view of another type, throws during construction.
 */
public class EditInventarioInActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind clears it first, and its being null is how a
   * repeat call is detected.
   */
  private EditInventarioInActivity target;

  /**
   * The five View fields keep the click-bound views themselves, so unbind can still remove their
   * listeners after it has nulled the activity's fields.
   */
  private View viewRefreshStock;

  private View viewFechaCaducidad;

  private View viewFechaProduccion;

  private View viewCancelar;

  private View viewGuardar;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every required lookup throws.
   */
  public EditInventarioInActivity_ViewBinding(EditInventarioInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInventarioInActivity_ViewBinding(final EditInventarioInActivity target, View source) {
    this.target = target;

    View view;
    target.tvProducto = Utils.findRequiredViewAsType(source, R.id.tv_producto, "field 'tvProducto'", MyTextViewBold.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", MyTextView.class);
    target.tvUnidad = Utils.findRequiredViewAsType(source, R.id.tv_unidad, "field 'tvUnidad'", MyTextView.class);
    target.tvStockDestino = Utils.findRequiredViewAsType(source, R.id.tv_stock_destino, "field 'tvStockDestino'", MyTextView.class);
    // A click-bound view is found as a plain View and then cast, so one instance is stored in the
    // activity field, kept here for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_refresh_stock, "field 'ivRefreshStock' and method 'onClick'");
    target.ivRefreshStock = Utils.castView(view, R.id.iv_refresh_stock, "field 'ivRefreshStock'", ImageView.class);
    viewRefreshStock = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has
    // handled the pending one, so a fast double tap on refresh reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These plain fields get no listener, but their ids and declared types must still match the
    // layout; for example, et_cod_barra must be an EditText.
    target.etCantidad = Utils.findRequiredViewAsType(source, R.id.et_cantidad, "field 'etCantidad'", TextInputEditText.class);
    target.etPrecio = Utils.findRequiredViewAsType(source, R.id.et_precio, "field 'etPrecio'", TextInputEditText.class);
    target.etCosto = Utils.findRequiredViewAsType(source, R.id.et_costo, "field 'etCosto'", TextInputEditText.class);
    target.etPorcDescuento = Utils.findRequiredViewAsType(source, R.id.et_porc_descuento, "field 'etPorcDescuento'", TextInputEditText.class);
    target.etValorDescuento = Utils.findRequiredViewAsType(source, R.id.et_valor_descuento, "field 'etValorDescuento'", TextInputEditText.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", TextInputEditText.class);
    target.spBodega = Utils.findRequiredViewAsType(source, R.id.sp_Bodega, "field 'spBodega'", SearchableSpinner.class);
    target.cbIva = Utils.findRequiredViewAsType(source, R.id.cb_iva, "field 'cbIva'", CheckBox.class);
    target.llLote = Utils.findRequiredViewAsType(source, R.id.ll_lote, "field 'llLote'", LinearLayout.class);
    target.etLote = Utils.findRequiredViewAsType(source, R.id.et_lote, "field 'etLote'", TextInputEditText.class);
    // Both date labels share onClick with the buttons, so the activity has to tell them apart from
    // the view passed as p0.
    view = Utils.findRequiredView(source, R.id.tv_fecha_caducidad, "field 'tvFechaCaducidad' and method 'onClick'");
    target.tvFechaCaducidad = Utils.castView(view, R.id.tv_fecha_caducidad, "field 'tvFechaCaducidad'", MyTextView.class);
    viewFechaCaducidad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fecha_produccion, "field 'tvFechaProduccion' and method 'onClick'");
    target.tvFechaProduccion = Utils.castView(view, R.id.tv_fecha_produccion, "field 'tvFechaProduccion'", MyTextView.class);
    viewFechaProduccion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etGravetas = Utils.findRequiredViewAsType(source, R.id.et_gravetas, "field 'etGravetas'", TextInputEditText.class);
    target.etKilos = Utils.findRequiredViewAsType(source, R.id.et_kilos, "field 'etKilos'", TextInputEditText.class);
    target.etCodBarra = Utils.findRequiredViewAsType(source, R.id.et_cod_barra, "field 'etCodBarra'", EditText.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_cancelar, "field 'btCancelar' and method 'onClick'");
    target.btCancelar = Utils.castView(view, R.id.bt_cancelar, "field 'btCancelar'", MyTextView.class);
    viewCancelar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_guardar, "field 'btGuardar' and method 'onClick'");
    target.btGuardar = Utils.castView(view, R.id.bt_guardar, "field 'btGuardar'", MyTextView.class);
    viewGuardar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditInventarioInActivity target = this.target;
    // A second unbind finds target already null and throws instead of running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released with the activity's layout.
    target.tvProducto = null;
    target.tvStock = null;
    target.tvUnidad = null;
    target.tvStockDestino = null;
    target.ivRefreshStock = null;
    target.etCantidad = null;
    target.etPrecio = null;
    target.etCosto = null;
    target.etPorcDescuento = null;
    target.etValorDescuento = null;
    target.etTotal = null;
    target.spBodega = null;
    target.cbIva = null;
    target.llLote = null;
    target.etLote = null;
    target.tvFechaCaducidad = null;
    target.tvFechaProduccion = null;
    target.etGravetas = null;
    target.etKilos = null;
    target.etCodBarra = null;
    target.llFooter = null;
    target.btCancelar = null;
    target.btGuardar = null;

    // Listeners are removed through the kept references because the activity's fields were just
    // cleared; without this, a late tap could still call onClick on an unbound activity.
    viewRefreshStock.setOnClickListener(null);
    viewRefreshStock = null;
    viewFechaCaducidad.setOnClickListener(null);
    viewFechaCaducidad = null;
    viewFechaProduccion.setOnClickListener(null);
    viewFechaProduccion = null;
    viewCancelar.setOnClickListener(null);
    viewCancelar = null;
    viewGuardar.setOnClickListener(null);
    viewGuardar = null;
  }
}
