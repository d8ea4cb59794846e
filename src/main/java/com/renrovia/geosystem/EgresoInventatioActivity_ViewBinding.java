/*
 * Wires the views of the inventory-issue screen into the activity's fields: header spinners, date
 * label, search fields, detail table and footer buttons. Taps on the date label and on the add,
 * save, cancel and history buttons go to the activity's onClick(View). Every lookup happens in the
 * constructor, and unbind() nulls the fields and detaches those five listeners; it may run only
 * once.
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

/**
 * Binds the 15 @BindView fields of EgresoInventatioActivity and sends the clicks of 5 of them to
 * onClick(View). A missing id, or a view of another type, throws during construction.
 */
public class EgresoInventatioActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its being null is how a repeat unbind is detected.
   */
  private EgresoInventatioActivity target;

  /**
   * Kept copies of the five click-bound views, needed because unbind nulls the activity's fields
   * before it detaches the listeners.
   */
  private View viewFecha;

  private View viewAddProducto;

  private View viewGuardar;

  private View viewCancelar;

  private View viewHistorial;

  /**
   * Searches from the decor view, so it must run after the activity's setContentView.
   */
  public EgresoInventatioActivity_ViewBinding(EgresoInventatioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EgresoInventatioActivity_ViewBinding(final EgresoInventatioActivity target, View source) {
    this.target = target;

    View view;
    target.spProveedor = Utils.findRequiredViewAsType(source, R.id.sp_proveedor, "field 'spProveedor'", SearchableSpinner.class);
    // tvFecha is found as a View, cast to MyTextView and stored both in the activity and here,
    // then given a debounced listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tv_fecha, "field 'tvFecha' and method 'onClick'");
    target.tvFecha = Utils.castView(view, R.id.tv_fecha, "field 'tvFecha'", MyTextView.class);
    viewFecha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spConcepto = Utils.findRequiredViewAsType(source, R.id.sp_concepto, "field 'spConcepto'", SearchableSpinner.class);
    // etComentario is bound as MyEditText and etCodBarra as a plain EditText; a layout change to
    // either type fails here at construction.
    target.etComentario = Utils.findRequiredViewAsType(source, R.id.et_comentario, "field 'etComentario'", MyEditText.class);
    target.etCodBarra = Utils.findRequiredViewAsType(source, R.id.et_cod_barra, "field 'etCodBarra'", EditText.class);
    // tvBuscarProducto is a MyEditText despite its tv prefix; the cast checks the declared type,
    // not the name.
    target.tvBuscarProducto = Utils.findRequiredViewAsType(source, R.id.tv_BuscarProducto, "field 'tvBuscarProducto'", MyEditText.class);
    target.tbDetalles = Utils.findRequiredViewAsType(source, R.id.tb_detalles, "field 'tbDetalles'", TableView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_producto, "field 'btAddProducto' and method 'onClick'");
    target.btAddProducto = Utils.castView(view, R.id.bt_add_producto, "field 'btAddProducto'", MyTextView.class);
    viewAddProducto = view;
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
    view = Utils.findRequiredView(source, R.id.bt_cancelar, "field 'btCancelar' and method 'onClick'");
    target.btCancelar = Utils.castView(view, R.id.bt_cancelar, "field 'btCancelar'", MyTextView.class);
    viewCancelar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_historial, "field 'btHistorial' and method 'onClick'");
    target.btHistorial = Utils.castView(view, R.id.bt_historial, "field 'btHistorial'", MyTextView.class);
    viewHistorial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btImprimir gets no listener from this binding, unlike the other footer buttons, so a tap on
    // it does not reach onClick through here.
    target.btImprimir = Utils.findRequiredViewAsType(source, R.id.bt_imprimir, "field 'btImprimir'", MyTextView.class);
    target.llCabecera = Utils.findRequiredViewAsType(source, R.id.ll_cabecera, "field 'llCabecera'", LinearLayout.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.tvSucursal = Utils.findRequiredViewAsType(source, R.id.tv_sucursal, "field 'tvSucursal'", MyTextViewBold.class);
  }

  @Override
  public void unbind() {
    EgresoInventatioActivity target = this.target;
    // Throws on a second call instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spProveedor = null;
    target.tvFecha = null;
    target.spConcepto = null;
    target.etComentario = null;
    target.etCodBarra = null;
    target.tvBuscarProducto = null;
    target.tbDetalles = null;
    target.btAddProducto = null;
    target.btGuardar = null;
    target.btCancelar = null;
    target.btHistorial = null;
    target.btImprimir = null;
    target.llCabecera = null;
    target.llFooter = null;
    target.tvSucursal = null;

    // Detaching through the kept references stops late taps from calling onClick after the fields
    // are gone.
    viewFecha.setOnClickListener(null);
    viewFecha = null;
    viewAddProducto.setOnClickListener(null);
    viewAddProducto = null;
    viewGuardar.setOnClickListener(null);
    viewGuardar = null;
    viewCancelar.setOnClickListener(null);
    viewCancelar = null;
    viewHistorial.setOnClickListener(null);
    viewHistorial = null;
  }
}
