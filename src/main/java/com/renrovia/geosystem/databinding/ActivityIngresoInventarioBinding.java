/*
 * Binds the sixteen required views of the activity_ingreso_inventario layout, which has a
 * RelativeLayout root. Several of those views are of custom or library classes: MyTextView,
 * MyEditText and MyTextViewBold, SearchableSpinner, and TableView. inflate inflates the layout and
 * delegates to bind. bind resolves each view in declaration order, and the first one that is
 * absent stops the process with a NullPointerException naming its resource. A successful bind
 * yields an object whose public final fields each point at a found view.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
 * The constructor is private, so bind is the only way to build an instance, and it builds one only
 * when every lookup returned a view.
 */
public final class ActivityIngresoInventarioBinding implements ViewBinding {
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

  /**
   * This field is a plain EditText while the other text fields use the custom types. bind declares
   * the same type, so the layout must supply a view assignable to EditText.
   */
  @NonNull
  public final EditText etCodBarra;

  @NonNull
  public final MyEditText etComentario;

  @NonNull
  public final LinearLayout llCabecera;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final SearchableSpinner spConcepto;

  @NonNull
  public final SearchableSpinner spProveedor;

  @NonNull
  public final TableView tbDetalles;

  @NonNull
  public final MyEditText tvBuscarProducto;

  @NonNull
  public final MyTextView tvFecha;

  @NonNull
  public final MyTextViewBold tvSucursal;

  /**
   * The constructor assigns its arguments one to one with no checks; the null checks are all done
   * in bind.
   */
  private ActivityIngresoInventarioBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView btAddProducto, @NonNull MyTextView btCancelar,
      @NonNull MyTextView btGuardar, @NonNull MyTextView btHistorial,
      @NonNull MyTextView btImprimir, @NonNull EditText etCodBarra,
      @NonNull MyEditText etComentario, @NonNull LinearLayout llCabecera,
      @NonNull LinearLayout llFooter, @NonNull SearchableSpinner spConcepto,
      @NonNull SearchableSpinner spProveedor, @NonNull TableView tbDetalles,
      @NonNull MyEditText tvBuscarProducto, @NonNull MyTextView tvFecha,
      @NonNull MyTextViewBold tvSucursal) {
    this.rootView = rootView;
    this.btAddProducto = btAddProducto;
    this.btCancelar = btCancelar;
    this.btGuardar = btGuardar;
    this.btHistorial = btHistorial;
    this.btImprimir = btImprimir;
    this.etCodBarra = etCodBarra;
    this.etComentario = etComentario;
    this.llCabecera = llCabecera;
    this.llFooter = llFooter;
    this.spConcepto = spConcepto;
    this.spProveedor = spProveedor;
    this.tbDetalles = tbDetalles;
    this.tvBuscarProducto = tvBuscarProducto;
    this.tvFecha = tvFecha;
    this.tvSucursal = tvSucursal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIngresoInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attachment, leaving it to the caller to add
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIngresoInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the new root, which bind then
    // casts to RelativeLayout. Attachment is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_ingreso_inventario, parent, false);
    // addView is called on parent, so true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIngresoInventarioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // The break statements jump to the code after this block with id still set, and a successful
    // path returns from inside the block.
    missingId: {
      // The assignment order fixes which view is reported. If both sp_concepto and tb_detalles are
      // missing, the message names sp_concepto, because it is looked up first.
      id = R.id.bt_add_producto;
      // The generic result of findChildViewById is cast to the declared type at this assignment. A
      // view with this ID but a different class throws ClassCastException here and never reaches
      // the NullPointerException path.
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

      id = R.id.sp_concepto;
      SearchableSpinner spConcepto = ViewBindings.findChildViewById(rootView, id);
      if (spConcepto == null) {
        break missingId;
      }

      id = R.id.sp_proveedor;
      SearchableSpinner spProveedor = ViewBindings.findChildViewById(rootView, id);
      if (spProveedor == null) {
        break missingId;
      }

      id = R.id.tb_detalles;
      TableView tbDetalles = ViewBindings.findChildViewById(rootView, id);
      if (tbDetalles == null) {
        break missingId;
      }

      id = R.id.tv_BuscarProducto;
      MyEditText tvBuscarProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvBuscarProducto == null) {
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

      // The root cast happens only after all sixteen lookups have succeeded. A root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new ActivityIngresoInventarioBinding((RelativeLayout) rootView, btAddProducto,
          btCancelar, btGuardar, btHistorial, btImprimir, etCodBarra, etComentario, llCabecera,
          llFooter, spConcepto, spProveedor, tbDetalles, tvBuscarProducto, tvFecha, tvSucursal);
    }
    // getResourceName turns the numeric ID into a package:id/entry name, for example one ending in
    // id/tv_sucursal, so the exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
