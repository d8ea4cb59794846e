/*
 * Holds the views of layout activity_despacho_create for view binding: action views, search and
 * quantity fields, a barcode field, image controls, a table and two bold labels. inflate builds
 * the view tree and hands its root to bind. bind looks up each required view by id in a fixed
 * order and stops at the first one missing, throwing a NullPointerException that names it. Only
 * when all lookups succeed does bind call the private constructor, which stores each view in a
 * public final field together with the LinearLayout root.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrencoskun.tableview.TableView;
import com.renrovia.geosystem.R;

import custom_font.MyEditText;
import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public final class ActivityDespachoCreateBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; it is not searched as one of the children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView btAceptarDespacho;

  @NonNull
  public final MyTextView btCancelarDespacho;

  @NonNull
  public final MyTextView btDetallesDesp;

  @NonNull
  public final MyTextView btHistorial;

  @NonNull
  public final MyTextView btImprimirDespacho;

  @NonNull
  public final MyEditText etBuscarFactura;

  @NonNull
  public final MyEditText etCantidadItems;

  @NonNull
  public final MyEditText etCantidadTotal;

  @NonNull
  public final EditText etCodBarra;

  @NonNull
  public final MyEditText etFechaEmision;

  @NonNull
  public final ImageView ivBuscarFactura;

  @NonNull
  public final ImageView ivLimpiar;

  @NonNull
  public final ImageView ivResetDespacho;

  @NonNull
  public final LinearLayout llBotones;

  /**
   * Typed as a RelativeLayout, so callers get a container view here, not a list widget.
   */
  @NonNull
  public final RelativeLayout rvProductos;

  @NonNull
  public final TableView tbDespachosItems;

  /**
   * Although the name begins with tv, this field holds an editable MyEditText.
   */
  @NonNull
  public final MyEditText tvBuscarProducto;

  @NonNull
  public final MyTextViewBold tvCliente;

  @NonNull
  public final MyTextViewBold tvNumDespachoSave;

  /**
   * Private, so instances come only from bind, which passes this constructor non-null views and
   * nothing else.
   */
  private ActivityDespachoCreateBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView btAceptarDespacho, @NonNull MyTextView btCancelarDespacho,
      @NonNull MyTextView btDetallesDesp, @NonNull MyTextView btHistorial,
      @NonNull MyTextView btImprimirDespacho, @NonNull MyEditText etBuscarFactura,
      @NonNull MyEditText etCantidadItems, @NonNull MyEditText etCantidadTotal,
      @NonNull EditText etCodBarra, @NonNull MyEditText etFechaEmision,
      @NonNull ImageView ivBuscarFactura, @NonNull ImageView ivLimpiar,
      @NonNull ImageView ivResetDespacho, @NonNull LinearLayout llBotones,
      @NonNull RelativeLayout rvProductos, @NonNull TableView tbDespachosItems,
      @NonNull MyEditText tvBuscarProducto, @NonNull MyTextViewBold tvCliente,
      @NonNull MyTextViewBold tvNumDespachoSave) {
    this.rootView = rootView;
    this.btAceptarDespacho = btAceptarDespacho;
    this.btCancelarDespacho = btCancelarDespacho;
    this.btDetallesDesp = btDetallesDesp;
    this.btHistorial = btHistorial;
    this.btImprimirDespacho = btImprimirDespacho;
    this.etBuscarFactura = etBuscarFactura;
    this.etCantidadItems = etCantidadItems;
    this.etCantidadTotal = etCantidadTotal;
    this.etCodBarra = etCodBarra;
    this.etFechaEmision = etFechaEmision;
    this.ivBuscarFactura = ivBuscarFactura;
    this.ivLimpiar = ivLimpiar;
    this.ivResetDespacho = ivResetDespacho;
    this.llBotones = llBotones;
    this.rvProductos = rvProductos;
    this.tbDespachosItems = tbDespachosItems;
    this.tvBuscarProducto = tvBuscarProducto;
    this.tvCliente = tvCliente;
    this.tvNumDespachoSave = tvNumDespachoSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received and cast, which is the view to hand to
    // setContentView or add to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityDespachoCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must attach the returned root and supply its
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDespachoCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so that inflate returns the new root rather than
    // parent. Attaching happens on the next line, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_despacho_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind must find every required view in the new tree, or it throws before a binding exists.
    return bind(root);
  }

  @NonNull
  public static ActivityDespachoCreateBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so on failure it holds the id that returned null.
    int id;
    // Every lookup breaks out of this labelled block on null. The code after the block runs only
    // on that failure path.
    missingId: {
      // Lookups run in field order and the first null ends the search, so later views are not
      // checked. With two views missing, only the earlier one is reported.
      id = R.id.bt_AceptarDespacho;
      MyTextView btAceptarDespacho = ViewBindings.findChildViewById(rootView, id);
      if (btAceptarDespacho == null) {
        break missingId;
      }

      id = R.id.bt_CancelarDespacho;
      MyTextView btCancelarDespacho = ViewBindings.findChildViewById(rootView, id);
      if (btCancelarDespacho == null) {
        break missingId;
      }

      id = R.id.bt_detallesDesp;
      MyTextView btDetallesDesp = ViewBindings.findChildViewById(rootView, id);
      if (btDetallesDesp == null) {
        break missingId;
      }

      id = R.id.bt_historial;
      MyTextView btHistorial = ViewBindings.findChildViewById(rootView, id);
      if (btHistorial == null) {
        break missingId;
      }

      id = R.id.bt_imprimir_despacho;
      MyTextView btImprimirDespacho = ViewBindings.findChildViewById(rootView, id);
      if (btImprimirDespacho == null) {
        break missingId;
      }

      id = R.id.et_buscar_factura;
      MyEditText etBuscarFactura = ViewBindings.findChildViewById(rootView, id);
      if (etBuscarFactura == null) {
        break missingId;
      }

      id = R.id.etCantidadItems;
      MyEditText etCantidadItems = ViewBindings.findChildViewById(rootView, id);
      if (etCantidadItems == null) {
        break missingId;
      }

      id = R.id.etCantidadTotal;
      MyEditText etCantidadTotal = ViewBindings.findChildViewById(rootView, id);
      if (etCantidadTotal == null) {
        break missingId;
      }

      id = R.id.et_cod_barra;
      // Unlike the neighbouring MyEditText fields, this is looked up as a plain EditText. A
      // subclass at this id would still be accepted.
      EditText etCodBarra = ViewBindings.findChildViewById(rootView, id);
      if (etCodBarra == null) {
        break missingId;
      }

      id = R.id.etFechaEmision;
      MyEditText etFechaEmision = ViewBindings.findChildViewById(rootView, id);
      if (etFechaEmision == null) {
        break missingId;
      }

      id = R.id.ivBuscarFactura;
      ImageView ivBuscarFactura = ViewBindings.findChildViewById(rootView, id);
      if (ivBuscarFactura == null) {
        break missingId;
      }

      id = R.id.ivLimpiar;
      ImageView ivLimpiar = ViewBindings.findChildViewById(rootView, id);
      if (ivLimpiar == null) {
        break missingId;
      }

      id = R.id.ivResetDespacho;
      ImageView ivResetDespacho = ViewBindings.findChildViewById(rootView, id);
      if (ivResetDespacho == null) {
        break missingId;
      }

      id = R.id.ll_botones;
      LinearLayout llBotones = ViewBindings.findChildViewById(rootView, id);
      if (llBotones == null) {
        break missingId;
      }

      id = R.id.rv_Productos;
      // The declared type only fixes the variable's type. The view found must actually be a
      // RelativeLayout, or the assignment fails with ClassCastException.
      RelativeLayout rvProductos = ViewBindings.findChildViewById(rootView, id);
      if (rvProductos == null) {
        break missingId;
      }

      id = R.id.tb_despachos_items;
      // Same id as the table in ActivityDetallesItemsDespachoBinding, but each binding searches
      // only its own root.
      TableView tbDespachosItems = ViewBindings.findChildViewById(rootView, id);
      if (tbDespachosItems == null) {
        break missingId;
      }

      id = R.id.tv_BuscarProducto;
      MyEditText tvBuscarProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvBuscarProducto == null) {
        break missingId;
      }

      id = R.id.tvCliente;
      MyTextViewBold tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
        break missingId;
      }

      id = R.id.tv_num_despacho_save;
      MyTextViewBold tvNumDespachoSave = ViewBindings.findChildViewById(rootView, id);
      if (tvNumDespachoSave == null) {
        break missingId;
      }

      // Reached only after all 19 lookups return non-null views. The root is cast to LinearLayout,
      // which throws ClassCastException for any other root type.
      return new ActivityDespachoCreateBinding((LinearLayout) rootView, btAceptarDespacho,
          btCancelarDespacho, btDetallesDesp, btHistorial, btImprimirDespacho, etBuscarFactura,
          etCantidadItems, etCantidadTotal, etCodBarra, etFechaEmision, ivBuscarFactura, ivLimpiar,
          ivResetDespacho, llBotones, rvProductos, tbDespachosItems, tvBuscarProducto, tvCliente,
          tvNumDespachoSave);
    }
    // Example: if every view up to ivLimpiar is found but ivResetDespacho is missing, id equals
    // R.id.ivResetDespacho here, and getResourceName gives the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
