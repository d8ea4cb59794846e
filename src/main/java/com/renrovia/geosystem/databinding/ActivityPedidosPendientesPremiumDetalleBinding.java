/*
 * Gives typed access to the twenty-one required child views of the
 * activity_pedidos_pendientes_premium_detalle layout and to its RelativeLayout root. The inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up every
 * child id in field order, stopping at the first miss. When all are found it builds the binding
 * through the private constructor; otherwise it throws an exception naming the missing id. getRoot
 * then hands back the root that bind received.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrovia.geosystem.R;

/**
 * Instances come only from bind or the inflate overloads, because the constructor is private. Each
 * public field is final and set once, so a binding always refers to the views of a single inflated
 * tree.
 */
public final class ActivityPedidosPendientesPremiumDetalleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAutorizar;

  @NonNull
  public final Button btGuardar;

  @NonNull
  public final TextInputEditText etComentarioVendedor;

  @NonNull
  public final LinearLayout llBotones;

  @NonNull
  public final LinearLayout llCabecera;

  @NonNull
  public final LinearLayout llComentario;

  @NonNull
  public final LinearLayout llComentarioVendedor;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final RecyclerView rvPedidosDetalle;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView tvAgregarProducto;

  @NonNull
  public final TextView tvComentarioCliente;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvIdentificacionCliente;

  @NonNull
  public final TextView tvIva;

  @NonNull
  public final TextView tvNombreCliente;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvSubtotal0;

  @NonNull
  public final TextView tvSubtotalIva;

  @NonNull
  public final TextView tvTotal;

  private ActivityPedidosPendientesPremiumDetalleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btAutorizar, @NonNull Button btGuardar,
      @NonNull TextInputEditText etComentarioVendedor, @NonNull LinearLayout llBotones,
      @NonNull LinearLayout llCabecera, @NonNull LinearLayout llComentario,
      @NonNull LinearLayout llComentarioVendedor, @NonNull LinearLayout llFooter,
      @NonNull RecyclerView rvPedidosDetalle, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView tvAgregarProducto, @NonNull TextView tvComentarioCliente,
      @NonNull TextView tvDesc, @NonNull TextView tvFecha,
      @NonNull TextView tvIdentificacionCliente, @NonNull TextView tvIva,
      @NonNull TextView tvNombreCliente, @NonNull TextView tvSubtotal,
      @NonNull TextView tvSubtotal0, @NonNull TextView tvSubtotalIva, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btAutorizar = btAutorizar;
    this.btGuardar = btGuardar;
    this.etComentarioVendedor = etComentarioVendedor;
    this.llBotones = llBotones;
    this.llCabecera = llCabecera;
    this.llComentario = llComentario;
    this.llComentarioVendedor = llComentarioVendedor;
    this.llFooter = llFooter;
    this.rvPedidosDetalle = rvPedidosDetalle;
    this.textInputLayout = textInputLayout;
    this.tvAgregarProducto = tvAgregarProducto;
    this.tvComentarioCliente = tvComentarioCliente;
    this.tvDesc = tvDesc;
    this.tvFecha = tvFecha;
    this.tvIdentificacionCliente = tvIdentificacionCliente;
    this.tvIva = tvIva;
    this.tvNombreCliente = tvNombreCliente;
    this.tvSubtotal = tvSubtotal;
    this.tvSubtotal0 = tvSubtotal0;
    this.tvSubtotalIva = tvSubtotalIva;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very object bind received and cast, so it can be added to a window or parent
    // directly.
    return rootView;
  }

  @NonNull
  public static ActivityPedidosPendientesPremiumDetalleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached; the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPedidosPendientesPremiumDetalleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, which
    // bind could not cast to RelativeLayout. Attaching, when asked for, is done separately below,
    // while parent can still supply layout params during inflation.
    View root = inflater.inflate(R.layout.activity_pedidos_pendientes_premium_detalle, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPedidosPendientesPremiumDetalleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching. A break out of this labeled block therefore
    // leaves id holding exactly the view that was not found. Checks run in field order and stop at
    // the first miss.
    missingId: {
      id = R.id.bt_autorizar;
      // findChildViewById searches below rootView, skipping rootView itself, and returns null when
      // no view has the id. The result is typed by the assignment, so a view of another class
      // under this id throws ClassCastException instead of yielding null.
      Button btAutorizar = ViewBindings.findChildViewById(rootView, id);
      if (btAutorizar == null) {
        break missingId;
      }

      id = R.id.bt_guardar;
      Button btGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btGuardar == null) {
        break missingId;
      }

      id = R.id.et_comentario_vendedor;
      TextInputEditText etComentarioVendedor = ViewBindings.findChildViewById(rootView, id);
      if (etComentarioVendedor == null) {
        break missingId;
      }

      id = R.id.ll_botones;
      LinearLayout llBotones = ViewBindings.findChildViewById(rootView, id);
      if (llBotones == null) {
        break missingId;
      }

      id = R.id.ll_cabecera;
      LinearLayout llCabecera = ViewBindings.findChildViewById(rootView, id);
      if (llCabecera == null) {
        break missingId;
      }

      id = R.id.ll_comentario;
      LinearLayout llComentario = ViewBindings.findChildViewById(rootView, id);
      if (llComentario == null) {
        break missingId;
      }

      id = R.id.ll_comentario_vendedor;
      LinearLayout llComentarioVendedor = ViewBindings.findChildViewById(rootView, id);
      if (llComentarioVendedor == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.rv_pedidos_detalle;
      RecyclerView rvPedidosDetalle = ViewBindings.findChildViewById(rootView, id);
      if (rvPedidosDetalle == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_agregar_producto;
      TextView tvAgregarProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvAgregarProducto == null) {
        break missingId;
      }

      id = R.id.tv_comentario_cliente;
      TextView tvComentarioCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvComentarioCliente == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fecha;
      TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tv_identificacion_cliente;
      TextView tvIdentificacionCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentificacionCliente == null) {
        break missingId;
      }

      id = R.id.tv_iva;
      TextView tvIva = ViewBindings.findChildViewById(rootView, id);
      if (tvIva == null) {
        break missingId;
      }

      id = R.id.tv_nombre_cliente;
      TextView tvNombreCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreCliente == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_subtotal_0;
      TextView tvSubtotal0 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal0 == null) {
        break missingId;
      }

      id = R.id.tv_subtotal_iva;
      TextView tvSubtotalIva = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalIva == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. A root that is not a RelativeLayout
      // throws ClassCastException here, after every lookup has passed.
      return new ActivityPedidosPendientesPremiumDetalleBinding((RelativeLayout) rootView, btAutorizar,
          btGuardar, etComentarioVendedor, llBotones, llCabecera, llComentario,
          llComentarioVendedor, llFooter, rvPedidosDetalle, textInputLayout, tvAgregarProducto,
          tvComentarioCliente, tvDesc, tvFecha, tvIdentificacionCliente, tvIva, tvNombreCliente,
          tvSubtotal, tvSubtotal0, tvSubtotalIva, tvTotal);
    }
    // Example: if only tv_total is absent, the first twenty checks pass and id stays
    // R.id.tv_total. The message then reads Missing required view with ID:
    // com.renrovia.geosystem:id/tv_total. The local String can share its name with the block label
    // because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required view is reported at bind time, not later
    // when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
