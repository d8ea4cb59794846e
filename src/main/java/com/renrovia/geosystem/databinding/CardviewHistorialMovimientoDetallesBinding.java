/*
 * Wraps the R.layout.cardview_historial_movimiento_detalles view tree and keeps typed references
 * to its LinearLayout root and seven child views. The inflate overloads create the tree and pass
 * it to bind, which looks up each id in a fixed order. bind calls the private constructor only
 * when all seven views are present, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public final class CardviewHistorialMovimientoDetallesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewHistorialMovimientosDetalles;

  /**
   * Unlike the other children, this one is looked up and held as a LinearLayout, so the element
   * with id ll_bodega_gestion must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout llBodegaGestion;

  @NonNull
  public final MyTextView tvBodega;

  @NonNull
  public final MyTextView tvBodegaGestion;

  @NonNull
  public final MyTextView tvCantidad;

  @NonNull
  public final MyTextViewBold tvItem;

  @NonNull
  public final MyTextView tvTipoUnidad;

  /**
   * Reached only from bind after every lookup succeeded, so every field of a constructed binding
   * refers to a real view.
   */
  private CardviewHistorialMovimientoDetallesBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewHistorialMovimientosDetalles,
      @NonNull LinearLayout llBodegaGestion, @NonNull MyTextView tvBodega,
      @NonNull MyTextView tvBodegaGestion, @NonNull MyTextView tvCantidad,
      @NonNull MyTextViewBold tvItem, @NonNull MyTextView tvTipoUnidad) {
    this.rootView = rootView;
    this.cardViewHistorialMovimientosDetalles = cardViewHistorialMovimientosDetalles;
    this.llBodegaGestion = llBodegaGestion;
    this.tvBodega = tvBodega;
    this.tvBodegaGestion = tvBodegaGestion;
    this.tvCantidad = tvCantidad;
    this.tvItem = tvItem;
    this.tvTipoUnidad = tvTipoUnidad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewHistorialMovimientoDetallesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the card's own root layout params go unresolved
    // until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewHistorialMovimientoDetallesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the card root; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cardview_historial_movimiento_detalles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewHistorialMovimientoDetallesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still set.
    int id;
    missingId: {
      // Example: if only tv_cantidad is absent, the first four lookups pass, the block exits with
      // id equal to R.id.tv_cantidad, and tv_item and tv_tipo_unidad are not looked up.
      id = R.id.card_view_historial_movimientos_detalles;
      CardView cardViewHistorialMovimientosDetalles = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHistorialMovimientosDetalles == null) {
        break missingId;
      }

      id = R.id.ll_bodega_gestion;
      LinearLayout llBodegaGestion = ViewBindings.findChildViewById(rootView, id);
      if (llBodegaGestion == null) {
        break missingId;
      }

      id = R.id.tv_bodega;
      MyTextView tvBodega = ViewBindings.findChildViewById(rootView, id);
      if (tvBodega == null) {
        break missingId;
      }

      id = R.id.tv_bodega_gestion;
      MyTextView tvBodegaGestion = ViewBindings.findChildViewById(rootView, id);
      if (tvBodegaGestion == null) {
        break missingId;
      }

      id = R.id.tv_cantidad;
      MyTextView tvCantidad = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidad == null) {
        break missingId;
      }

      id = R.id.tv_item;
      MyTextViewBold tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_tipo_unidad;
      MyTextView tvTipoUnidad = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoUnidad == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root handed to bind is not a LinearLayout.
      return new CardviewHistorialMovimientoDetallesBinding((LinearLayout) rootView,
          cardViewHistorialMovimientosDetalles, llBodegaGestion, tvBodega, tvBodegaGestion,
          tvCantidad, tvItem, tvTipoUnidad);
    }
    // The exception carries the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
