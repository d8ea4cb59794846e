/*
 * Gives typed access to the views of the fragment_despacho layout, whose root is a LinearLayout.
 * Either inflate overload inflates that layout and passes its root to bind. bind looks up sixteen
 * descendants by id in a fixed order and throws for the first one that is absent; otherwise it
 * hands all of them to the private constructor. Callers then reach the widgets through the public
 * final fields and the root through getRoot, so one instance stays tied to one inflated tree.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrencoskun.tableview.TableView;
import com.github.pinball83.maskededittext.MaskedEditText;
import com.renrovia.geosystem.R;

import custom_font.MyEditText;
import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public final class FragmentDespachoBinding implements ViewBinding {
  /**
   * The top-level view of the inflated tree, cast by bind, so the layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the constructor. Only bind calls that constructor,
   * and only after each lookup has returned a view, so no field is null on a built instance.
   */
  @NonNull
  public final MyTextView btAceptarDespacho;

  @NonNull
  public final MyTextView btCancelarDespacho;

  @NonNull
  public final MyTextView btDetallesDesp;

  @NonNull
  public final MyTextView btImprimirDespacho;

  /**
   * findChildViewById returns whatever type the variable in bind declares. The view found for
   * et_buscar_factura must therefore really be a MaskedEditText, or that assignment throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final MaskedEditText etBuscarFactura;

  @NonNull
  public final MyEditText etCantidadItems;

  @NonNull
  public final MyEditText etCantidadTotal;

  @NonNull
  public final MyEditText etFechaEmision;

  @NonNull
  public final ImageView ivBuscarFactura;

  @NonNull
  public final ImageView ivResetDespacho;

  @NonNull
  public final LinearLayout llBotones;

  @NonNull
  public final RelativeLayout rvProductos;

  @NonNull
  public final TableView tbDespachosItems;

  @NonNull
  public final MyEditText tvBuscarProducto;

  @NonNull
  public final MyTextViewBold tvCliente;

  @NonNull
  public final MyTextViewBold tvNumDespachoSave;

  /**
   * Only bind reaches this, after all sixteen lookups have succeeded; it stores the references as
   * given and checks nothing itself.
   */
  private FragmentDespachoBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView btAceptarDespacho, @NonNull MyTextView btCancelarDespacho,
      @NonNull MyTextView btDetallesDesp, @NonNull MyTextView btImprimirDespacho,
      @NonNull MaskedEditText etBuscarFactura, @NonNull MyEditText etCantidadItems,
      @NonNull MyEditText etCantidadTotal, @NonNull MyEditText etFechaEmision,
      @NonNull ImageView ivBuscarFactura, @NonNull ImageView ivResetDespacho,
      @NonNull LinearLayout llBotones, @NonNull RelativeLayout rvProductos,
      @NonNull TableView tbDespachosItems, @NonNull MyEditText tvBuscarProducto,
      @NonNull MyTextViewBold tvCliente, @NonNull MyTextViewBold tvNumDespachoSave) {
    this.rootView = rootView;
    this.btAceptarDespacho = btAceptarDespacho;
    this.btCancelarDespacho = btCancelarDespacho;
    this.btDetallesDesp = btDetallesDesp;
    this.btImprimirDespacho = btImprimirDespacho;
    this.etBuscarFactura = etBuscarFactura;
    this.etCantidadItems = etCantidadItems;
    this.etCantidadTotal = etCantidadTotal;
    this.etFechaEmision = etFechaEmision;
    this.ivBuscarFactura = ivBuscarFactura;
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
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and
   * comes back detached, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentDespachoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call below throws
   * a NullPointerException.
   */
  @NonNull
  public static FragmentDespachoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so parent only supplies layout params here.
    // Attaching happens solely through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_despacho, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a lookup fails the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDespachoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this
      // sequence is reported; with both bt_detallesDesp and tvCliente missing, the message names
      // bt_detallesDesp.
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

      id = R.id.bt_imprimir_despacho;
      MyTextView btImprimirDespacho = ViewBindings.findChildViewById(rootView, id);
      if (btImprimirDespacho == null) {
        break missingId;
      }

      id = R.id.et_buscar_factura;
      MaskedEditText etBuscarFactura = ViewBindings.findChildViewById(rootView, id);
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
      RelativeLayout rvProductos = ViewBindings.findChildViewById(rootView, id);
      if (rvProductos == null) {
        break missingId;
      }

      id = R.id.tb_despachos_items;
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

      // The cast happens only after every lookup has passed; a root that is not a LinearLayout
      // throws ClassCastException here rather than the exception below.
      return new FragmentDespachoBinding((LinearLayout) rootView, btAceptarDespacho,
          btCancelarDespacho, btDetallesDesp, btImprimirDespacho, etBuscarFactura,
          etCantidadItems, etCantidadTotal, etFechaEmision, ivBuscarFactura, ivResetDespacho,
          llBotones, rvProductos, tbDespachosItems, tvBuscarProducto, tvCliente,
          tvNumDespachoSave);
    }
    // Only a break reaches this point, so id holds the lookup that failed. getResourceName expands
    // it to its package:type/entry form, e.g. a message ending in id/tb_despachos_items.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
