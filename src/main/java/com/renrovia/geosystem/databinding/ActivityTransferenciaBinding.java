/*
 * Binds the transferencia screen, whose RelativeLayout root holds 21 required child views: six
 * bt-prefixed MyTextViews, two CheckBoxes, three text inputs, two LinearLayout sections, two
 * platform Spinners, two SearchableSpinners, a TableView and three labels. Both inflate overloads
 * end in bind, which looks up every id in field order. It fills the immutable fields through a
 * private constructor only if all 21 are found, and otherwise throws with the first missing id's
 * name.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrencoskun.tableview.TableView;
import com.renrovia.geosystem.R;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyEditText;
import custom_font.MyTextView;
import custom_font.MyTextViewBold;

/**
 * Final and exposing only final fields, so a binding always refers to the same views for its
 * lifetime.
 */
public final class ActivityTransferenciaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView btAddProducto;

  @NonNull
  public final MyTextView btCancelar;

  @NonNull
  public final MyTextView btGuardar;

  @NonNull
  public final MyTextView btHistorial;

  @NonNull
  public final MyTextView btImprimir;

  @NonNull
  public final MyTextView btImprimirStock;

  @NonNull
  public final CheckBox cbStockMinimo;

  @NonNull
  public final CheckBox cbTodosProductos;

  @NonNull
  public final MyEditText etBuscarProducto;

  /**
   * Typed as a plain EditText, unlike etBuscarProducto and etComentario, so bind looks it up with
   * that type.
   */
  @NonNull
  public final EditText etCodBarra;

  @NonNull
  public final MyEditText etComentario;

  @NonNull
  public final LinearLayout llCabecera;

  @NonNull
  public final LinearLayout llFooter;

  /**
   * spBogedaDestino and spSucursalDestino are platform Spinners, while spConceptoOrigen and
   * spGrupos below are SearchableSpinners; code that sets adapters or listeners must use each
   * field's own type.
   */
  @NonNull
  public final Spinner spBogedaDestino;

  @NonNull
  public final SearchableSpinner spConceptoOrigen;

  @NonNull
  public final SearchableSpinner spGrupos;

  @NonNull
  public final Spinner spSucursalDestino;

  /**
   * TableView from the evrencoskun tableview library, so the root also needs that library's view
   * class at inflation.
   */
  @NonNull
  public final TableView tbDetalles;

  @NonNull
  public final MyTextViewBold tvBogega;

  @NonNull
  public final MyTextView tvFecha;

  @NonNull
  public final MyTextViewBold tvSucursal;

  /**
   * Several parameters share a type (six MyTextView, two CheckBox, two SearchableSpinner, two
   * Spinner), so swapping two of them at the call site would still compile yet wire fields to the
   * wrong views; the argument order in bind must match this list.
   */
  private ActivityTransferenciaBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView btAddProducto, @NonNull MyTextView btCancelar,
      @NonNull MyTextView btGuardar, @NonNull MyTextView btHistorial,
      @NonNull MyTextView btImprimir, @NonNull MyTextView btImprimirStock,
      @NonNull CheckBox cbStockMinimo, @NonNull CheckBox cbTodosProductos,
      @NonNull MyEditText etBuscarProducto, @NonNull EditText etCodBarra,
      @NonNull MyEditText etComentario, @NonNull LinearLayout llCabecera,
      @NonNull LinearLayout llFooter, @NonNull Spinner spBogedaDestino,
      @NonNull SearchableSpinner spConceptoOrigen, @NonNull SearchableSpinner spGrupos,
      @NonNull Spinner spSucursalDestino, @NonNull TableView tbDetalles,
      @NonNull MyTextViewBold tvBogega, @NonNull MyTextView tvFecha,
      @NonNull MyTextViewBold tvSucursal) {
    this.rootView = rootView;
    this.btAddProducto = btAddProducto;
    this.btCancelar = btCancelar;
    this.btGuardar = btGuardar;
    this.btHistorial = btHistorial;
    this.btImprimir = btImprimir;
    this.btImprimirStock = btImprimirStock;
    this.cbStockMinimo = cbStockMinimo;
    this.cbTodosProductos = cbTodosProductos;
    this.etBuscarProducto = etBuscarProducto;
    this.etCodBarra = etCodBarra;
    this.etComentario = etComentario;
    this.llCabecera = llCabecera;
    this.llFooter = llFooter;
    this.spBogedaDestino = spBogedaDestino;
    this.spConceptoOrigen = spConceptoOrigen;
    this.spGrupos = spGrupos;
    this.spSucursalDestino = spSucursalDestino;
    this.tbDetalles = tbDetalles;
    this.tvBogega = tvBogega;
    this.tvFecha = tvFecha;
    this.tvSucursal = tvSucursal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferenciaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the explicit addView that follows needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transferencia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferenciaBinding bind(@NonNull View rootView) {
    int id;
    // Each of the 21 steps sets id before its lookup and breaks on null, so views later in the
    // order are never searched once one is missing.
    missingId: {
      id = R.id.bt_add_producto;
      MyTextView btAddProducto = ViewBindings.findChildViewById(rootView, id);
      if (btAddProducto == null) {
        break missingId;
      }

      id = R.id.bt_cancelar;
      MyTextView btCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btCancelar == null) {
        break missingId;
      }

      id = R.id.bt_guardar;
      MyTextView btGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btGuardar == null) {
        break missingId;
      }

      id = R.id.bt_historial;
      MyTextView btHistorial = ViewBindings.findChildViewById(rootView, id);
      if (btHistorial == null) {
        break missingId;
      }

      id = R.id.bt_imprimir;
      MyTextView btImprimir = ViewBindings.findChildViewById(rootView, id);
      if (btImprimir == null) {
        break missingId;
      }

      id = R.id.bt_imprimir_stock;
      MyTextView btImprimirStock = ViewBindings.findChildViewById(rootView, id);
      if (btImprimirStock == null) {
        break missingId;
      }

      id = R.id.cb_stock_minimo;
      CheckBox cbStockMinimo = ViewBindings.findChildViewById(rootView, id);
      if (cbStockMinimo == null) {
        break missingId;
      }

      id = R.id.cb_todos_productos;
      CheckBox cbTodosProductos = ViewBindings.findChildViewById(rootView, id);
      if (cbTodosProductos == null) {
        break missingId;
      }

      // The id must match R exactly, including its mixed case; a differently cased name in the
      // layout would not be found.
      id = R.id.et_BuscarProducto;
      MyEditText etBuscarProducto = ViewBindings.findChildViewById(rootView, id);
      if (etBuscarProducto == null) {
        break missingId;
      }

      id = R.id.et_cod_barra;
      EditText etCodBarra = ViewBindings.findChildViewById(rootView, id);
      if (etCodBarra == null) {
        break missingId;
      }

      id = R.id.et_comentario;
      MyEditText etComentario = ViewBindings.findChildViewById(rootView, id);
      if (etComentario == null) {
        break missingId;
      }

      id = R.id.ll_cabecera;
      LinearLayout llCabecera = ViewBindings.findChildViewById(rootView, id);
      if (llCabecera == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.sp_bogeda_destino;
      Spinner spBogedaDestino = ViewBindings.findChildViewById(rootView, id);
      if (spBogedaDestino == null) {
        break missingId;
      }

      id = R.id.sp_concepto_origen;
      SearchableSpinner spConceptoOrigen = ViewBindings.findChildViewById(rootView, id);
      if (spConceptoOrigen == null) {
        break missingId;
      }

      id = R.id.sp_grupos;
      SearchableSpinner spGrupos = ViewBindings.findChildViewById(rootView, id);
      if (spGrupos == null) {
        break missingId;
      }

      id = R.id.sp_sucursal_destino;
      Spinner spSucursalDestino = ViewBindings.findChildViewById(rootView, id);
      if (spSucursalDestino == null) {
        break missingId;
      }

      id = R.id.tb_detalles;
      // A view with this id that is not a TableView throws ClassCastException on assignment rather
      // than breaking the block.
      TableView tbDetalles = ViewBindings.findChildViewById(rootView, id);
      if (tbDetalles == null) {
        break missingId;
      }

      id = R.id.tv_bogega;
      MyTextViewBold tvBogega = ViewBindings.findChildViewById(rootView, id);
      if (tvBogega == null) {
        break missingId;
      }

      id = R.id.tv_fecha;
      MyTextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tv_sucursal;
      MyTextViewBold tvSucursal = ViewBindings.findChildViewById(rootView, id);
      if (tvSucursal == null) {
        break missingId;
      }

      // Runs only after all 21 lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new ActivityTransferenciaBinding((RelativeLayout) rootView, btAddProducto, btCancelar,
          btGuardar, btHistorial, btImprimir, btImprimirStock, cbStockMinimo, cbTodosProductos,
          etBuscarProducto, etCodBarra, etComentario, llCabecera, llFooter, spBogedaDestino,
          spConceptoOrigen, spGrupos, spSucursalDestino, tbDetalles, tvBogega, tvFecha,
          tvSucursal);
    }
    // Example: if tb_detalles is missing, the 17 steps before it succeed, the block breaks with id
    // = R.id.tb_detalles, the three label lookups after it are skipped, and the message names
    // tb_detalles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
