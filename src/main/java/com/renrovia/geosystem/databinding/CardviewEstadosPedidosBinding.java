/*
 * Inflates or wraps the R.layout.cardview_estados_pedidos view tree and holds typed references to
 * its root LinearLayout and fifteen child views. Both inflate overloads end in bind, which looks
 * up each id under the given root in a fixed order. bind hands the results to the private
 * constructor only once every lookup has succeeded. A caller therefore either gets an instance
 * whose fields are all non-null, or a NullPointerException naming the first id that was not found.
 * The fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public final class CardviewEstadosPedidosBinding implements ViewBinding {
  /**
   * Same object that bind received, narrowed to LinearLayout by the cast in bind; getRoot hands it
   * back so callers can add it to a list or parent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned exactly once in the constructor and only after bind found
   * it, so none of them can be null on a constructed binding.
   */
  @NonNull
  public final CardView cardViewHistorialPedidos;

  @NonNull
  public final ImageView ivEliminarPedido;

  @NonNull
  public final ImageView ivEnviarPedido;

  @NonNull
  public final ImageView ivEnviarPedidoStock;

  @NonNull
  public final ImageView ivImprimir;

  @NonNull
  public final ImageView ivModificarPedido;

  @NonNull
  public final ImageView ivVisualizarPedido;

  @NonNull
  public final MyTextView tvCliente;

  @NonNull
  public final MyTextViewBold tvClienteText;

  @NonNull
  public final MyTextViewBold tvEstadoPedido;

  @NonNull
  public final MyTextView tvFechaFin;

  @NonNull
  public final MyTextViewBold tvFechaFinText;

  @NonNull
  public final MyTextViewBold tvTipoPedido;

  @NonNull
  public final MyTextView tvTotal;

  @NonNull
  public final MyTextViewBold tvTotalText;

  /**
   * Private so that bind is the only way to build an instance; bind calls it only after all
   * fifteen lookups returned non-null views.
   */
  private CardviewEstadosPedidosBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewHistorialPedidos, @NonNull ImageView ivEliminarPedido,
      @NonNull ImageView ivEnviarPedido, @NonNull ImageView ivEnviarPedidoStock,
      @NonNull ImageView ivImprimir, @NonNull ImageView ivModificarPedido,
      @NonNull ImageView ivVisualizarPedido, @NonNull MyTextView tvCliente,
      @NonNull MyTextViewBold tvClienteText, @NonNull MyTextViewBold tvEstadoPedido,
      @NonNull MyTextView tvFechaFin, @NonNull MyTextViewBold tvFechaFinText,
      @NonNull MyTextViewBold tvTipoPedido, @NonNull MyTextView tvTotal,
      @NonNull MyTextViewBold tvTotalText) {
    this.rootView = rootView;
    this.cardViewHistorialPedidos = cardViewHistorialPedidos;
    this.ivEliminarPedido = ivEliminarPedido;
    this.ivEnviarPedido = ivEnviarPedido;
    this.ivEnviarPedidoStock = ivEnviarPedidoStock;
    this.ivImprimir = ivImprimir;
    this.ivModificarPedido = ivModificarPedido;
    this.ivVisualizarPedido = ivVisualizarPedido;
    this.tvCliente = tvCliente;
    this.tvClienteText = tvClienteText;
    this.tvEstadoPedido = tvEstadoPedido;
    this.tvFechaFin = tvFechaFin;
    this.tvFechaFinText = tvFechaFinText;
    this.tvTipoPedido = tvTipoPedido;
    this.tvTotal = tvTotal;
    this.tvTotalText = tvTotalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, matching the cast done in bind.
    return rootView;
  }

  @NonNull
  public static CardviewEstadosPedidosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot resolve the layout params declared on the card's
    // root element, so they are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewEstadosPedidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the card root rather than the parent,
    // which is what bind needs; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.cardview_estados_pedidos, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The view is added before bind
      // runs, so if bind then throws, the view stays attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewEstadosPedidosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still set.
    int id;
    missingId: {
      // Lookups run in this fixed order. Example: if the card view and iv_EliminarPedido exist but
      // iv_EnviarPedido does not, the block is left with id equal to R.id.iv_EnviarPedido, and the
      // remaining twelve ids are never checked.
      id = R.id.card_view_HistorialPedidos;
      CardView cardViewHistorialPedidos = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHistorialPedidos == null) {
        break missingId;
      }

      id = R.id.iv_EliminarPedido;
      ImageView ivEliminarPedido = ViewBindings.findChildViewById(rootView, id);
      if (ivEliminarPedido == null) {
        break missingId;
      }

      id = R.id.iv_EnviarPedido;
      ImageView ivEnviarPedido = ViewBindings.findChildViewById(rootView, id);
      if (ivEnviarPedido == null) {
        break missingId;
      }

      id = R.id.iv_EnviarPedidoStock;
      ImageView ivEnviarPedidoStock = ViewBindings.findChildViewById(rootView, id);
      if (ivEnviarPedidoStock == null) {
        break missingId;
      }

      id = R.id.iv_imprimir;
      ImageView ivImprimir = ViewBindings.findChildViewById(rootView, id);
      if (ivImprimir == null) {
        break missingId;
      }

      id = R.id.iv_ModificarPedido;
      ImageView ivModificarPedido = ViewBindings.findChildViewById(rootView, id);
      if (ivModificarPedido == null) {
        break missingId;
      }

      id = R.id.iv_VisualizarPedido;
      ImageView ivVisualizarPedido = ViewBindings.findChildViewById(rootView, id);
      if (ivVisualizarPedido == null) {
        break missingId;
      }

      id = R.id.tv_Cliente;
      MyTextView tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
        break missingId;
      }

      id = R.id.tv_Cliente_Text;
      MyTextViewBold tvClienteText = ViewBindings.findChildViewById(rootView, id);
      if (tvClienteText == null) {
        break missingId;
      }

      id = R.id.tv_EstadoPedido;
      MyTextViewBold tvEstadoPedido = ViewBindings.findChildViewById(rootView, id);
      if (tvEstadoPedido == null) {
        break missingId;
      }

      id = R.id.tv_FechaFin;
      MyTextView tvFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaFin == null) {
        break missingId;
      }

      id = R.id.tv_FechaFin_Text;
      MyTextViewBold tvFechaFinText = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaFinText == null) {
        break missingId;
      }

      id = R.id.tv_TipoPedido;
      MyTextViewBold tvTipoPedido = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoPedido == null) {
        break missingId;
      }

      id = R.id.tv_Total;
      MyTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_Total_Text;
      MyTextViewBold tvTotalText = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalText == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type fails
      // here with ClassCastException even when every child was found.
      return new CardviewEstadosPedidosBinding((LinearLayout) rootView, cardViewHistorialPedidos,
          ivEliminarPedido, ivEnviarPedido, ivEnviarPedidoStock, ivImprimir, ivModificarPedido,
          ivVisualizarPedido, tvCliente, tvClienteText, tvEstadoPedido, tvFechaFin, tvFechaFinText,
          tvTipoPedido, tvTotal, tvTotalText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the missing view by its resource name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
