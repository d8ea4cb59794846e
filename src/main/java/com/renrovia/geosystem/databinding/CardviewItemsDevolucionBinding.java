/*
 * Binds the cardview_items_devolucion layout to typed fields for its root and seven required child
 * views, all plain TextView or framework widgets. inflate builds the tree and calls bind. bind
 * finds each view by ID beneath the root and passes them to the private constructor. It throws on
 * the first view that is not found, so a returned binding is always complete.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

public final class CardviewItemsDevolucionBinding implements ViewBinding {
  /**
   * The card's outer view. bind casts whatever root it is given to LinearLayout, so the root must
   * be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivAnular;

  @NonNull
  public final TextView tvCantidad;

  @NonNull
  public final TextView tvFechaCaducidad;

  @NonNull
  public final TextView tvLote;

  @NonNull
  public final TextView tvNombreProducto;

  @NonNull
  public final TextView tvObservacion;

  /**
   * Reached only through bind after every lookup succeeded, which guarantees each field is
   * non-null.
   */
  private CardviewItemsDevolucionBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivAnular, @NonNull TextView tvCantidad,
      @NonNull TextView tvFechaCaducidad, @NonNull TextView tvLote,
      @NonNull TextView tvNombreProducto, @NonNull TextView tvObservacion) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivAnular = ivAnular;
    this.tvCantidad = tvCantidad;
    this.tvFechaCaducidad = tvFechaCaducidad;
    this.tvLote = tvLote;
    this.tvNombreProducto = tvNombreProducto;
    this.tvObservacion = tvObservacion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewItemsDevolucionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false and then adds the view by hand if asked. parent is still
   * passed so layout params fit its type. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static CardviewItemsDevolucionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_items_devolucion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewItemsDevolucionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each lookup means that after a break, id names the first missing view in
    // the order below.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // R.id.iv_anular is also looked up by the abono card binding. Each lookup only searches
      // beneath its own root, so the two layouts do not clash.
      id = R.id.iv_anular;
      ImageView ivAnular = ViewBindings.findChildViewById(rootView, id);
      if (ivAnular == null) {
        break missingId;
      }

      id = R.id.tv_cantidad;
      TextView tvCantidad = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidad == null) {
        break missingId;
      }

      id = R.id.tv_fecha_caducidad;
      TextView tvFechaCaducidad = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaCaducidad == null) {
        break missingId;
      }

      id = R.id.tv_lote;
      TextView tvLote = ViewBindings.findChildViewById(rootView, id);
      if (tvLote == null) {
        break missingId;
      }

      id = R.id.tv_nombre_producto;
      TextView tvNombreProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreProducto == null) {
        break missingId;
      }

      id = R.id.tv_observacion;
      TextView tvObservacion = ViewBindings.findChildViewById(rootView, id);
      if (tvObservacion == null) {
        break missingId;
      }

      return new CardviewItemsDevolucionBinding((LinearLayout) rootView, cardView, ivAnular,
          tvCantidad, tvFechaCaducidad, tvLote, tvNombreProducto, tvObservacion);
    }
    // getResourceName gives the full name, for example com.renrovia.geosystem:id/tv_lote, so the
    // exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
