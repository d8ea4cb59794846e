/*
 * Binds the activity_pedidos_det_autorizar layout. inflate builds the tree and passes its root to
 * bind, which looks up seventeen children by id in declaration order and hands them to the private
 * constructor. Callers that already hold a tree can call bind directly, and both paths share the
 * same checks. Construction happens only when every lookup succeeds, so no child field is null;
 * the first missing id aborts with a NullPointerException that names it.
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

import com.renrovia.geosystem.R;

public final class ActivityPedidosDetAutorizarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain Button fields, unlike the MyTextView controls in ActivityPedidoBinding. The layout
   * elements bt_autorizar and bt_validar must be assignable to Button, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final Button btAutorizar;

  @NonNull
  public final Button btValidar;

  @NonNull
  public final LinearLayout llBotones;

  @NonNull
  public final LinearLayout llCabecera;

  @NonNull
  public final LinearLayout llComentario;

  @NonNull
  public final LinearLayout llFooter;

  /**
   * Looked up by rv_pedidos_detalle, which is distinct from the rv_Pedidos and rv_pedidos ids used
   * by the other bindings.
   */
  @NonNull
  public final RecyclerView rvPedidosDetalle;

  @NonNull
  public final TextView tvComentario;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvIdentificacionCliente;

  /**
   * Bound from tv_iva. This is a separate view from tvSubtotalIva, which reads tv_subtotal_iva, so
   * keep the two apart when editing the layout.
   */
  @NonNull
  public final TextView tvIva;

  @NonNull
  public final TextView tvNombreCliente;

  @NonNull
  public final TextView tvSubtotal;

  /**
   * Bound from tv_subtotal_0, which is a different view from tvSubtotal on tv_subtotal.
   */
  @NonNull
  public final TextView tvSubtotal0;

  @NonNull
  public final TextView tvSubtotalIva;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, so only bind creates instances, after every lookup has returned a non-null view. It
   * stores references without checking them.
   */
  private ActivityPedidosDetAutorizarBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btAutorizar, @NonNull Button btValidar, @NonNull LinearLayout llBotones,
      @NonNull LinearLayout llCabecera, @NonNull LinearLayout llComentario,
      @NonNull LinearLayout llFooter, @NonNull RecyclerView rvPedidosDetalle,
      @NonNull TextView tvComentario, @NonNull TextView tvDesc, @NonNull TextView tvFecha,
      @NonNull TextView tvIdentificacionCliente, @NonNull TextView tvIva,
      @NonNull TextView tvNombreCliente, @NonNull TextView tvSubtotal, @NonNull TextView tvSubtotal0,
      @NonNull TextView tvSubtotalIva, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btAutorizar = btAutorizar;
    this.btValidar = btValidar;
    this.llBotones = llBotones;
    this.llCabecera = llCabecera;
    this.llComentario = llComentario;
    this.llFooter = llFooter;
    this.rvPedidosDetalle = rvPedidosDetalle;
    this.tvComentario = tvComentario;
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
    return rootView;
  }

  @NonNull
  public static ActivityPedidosDetAutorizarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPedidosDetAutorizarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root, not parent. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_pedidos_det_autorizar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPedidosDetAutorizarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the return to the error path, with id still holding the id
    // that failed. Example: if bt_autorizar and bt_validar resolve but ll_botones does not, the
    // message names ll_botones and the later ids are never checked.
    missingId: {
      id = R.id.bt_autorizar;
      Button btAutorizar = ViewBindings.findChildViewById(rootView, id);
      if (btAutorizar == null) {
        break missingId;
      }

      id = R.id.bt_validar;
      Button btValidar = ViewBindings.findChildViewById(rootView, id);
      if (btValidar == null) {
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

      id = R.id.tv_comentario;
      TextView tvComentario = ViewBindings.findChildViewById(rootView, id);
      if (tvComentario == null) {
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

      // The root is cast to RelativeLayout only at this point. A different root type throws a
      // ClassCastException here, after all seventeen lookups have passed.
      return new ActivityPedidosDetAutorizarBinding((RelativeLayout) rootView, btAutorizar,
          btValidar, llBotones, llCabecera, llComentario, llFooter, rvPedidosDetalle, tvComentario,
          tvDesc, tvFecha, tvIdentificacionCliente, tvIva, tvNombreCliente, tvSubtotal,
          tvSubtotal0, tvSubtotalIva, tvTotal);
    }
    // Converts the failing id to its resource name for the exception message. An id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
