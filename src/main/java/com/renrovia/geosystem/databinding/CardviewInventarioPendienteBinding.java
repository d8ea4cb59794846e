/*
 * Gives typed access to the root and the nine required child views of the
 * cardview_inventario_pendiente layout. inflate builds the view tree and forwards its root to
 * bind. bind looks up each child by ID beneath that root and passes them to the private
 * constructor. All fields are final and refer into the tree returned by getRoot. A missing view
 * makes bind throw rather than return a partial binding.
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

public final class CardviewInventarioPendienteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout, so a layout
   * with any other root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardviewInventarioPendiente;

  @NonNull
  public final ImageView ivVisualizar;

  @NonNull
  public final MyTextView tvBodega;

  @NonNull
  public final MyTextViewBold tvBodegaText;

  @NonNull
  public final MyTextView tvCantidadPendientes;

  @NonNull
  public final MyTextViewBold tvCantidadText;

  @NonNull
  public final MyTextViewBold tvFechaPendiente;

  @NonNull
  public final MyTextView tvSucursal;

  @NonNull
  public final MyTextViewBold tvSucursalText;

  /**
   * Called only from bind once all nine lookups have succeeded, so each public field is non-null.
   */
  private CardviewInventarioPendienteBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardviewInventarioPendiente, @NonNull ImageView ivVisualizar,
      @NonNull MyTextView tvBodega, @NonNull MyTextViewBold tvBodegaText,
      @NonNull MyTextView tvCantidadPendientes, @NonNull MyTextViewBold tvCantidadText,
      @NonNull MyTextViewBold tvFechaPendiente, @NonNull MyTextView tvSucursal,
      @NonNull MyTextViewBold tvSucursalText) {
    this.rootView = rootView;
    this.cardviewInventarioPendiente = cardviewInventarioPendiente;
    this.ivVisualizar = ivVisualizar;
    this.tvBodega = tvBodega;
    this.tvBodegaText = tvBodegaText;
    this.tvCantidadPendientes = tvCantidadPendientes;
    this.tvCantidadText = tvCantidadText;
    this.tvFechaPendiente = tvFechaPendiente;
    this.tvSucursal = tvSucursal;
    this.tvSucursalText = tvSucursalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching. The layout's root layout attributes are
   * then not resolved against any container.
   */
  @NonNull
  public static CardviewInventarioPendienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewInventarioPendienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach set to false, but still receives parent so it can create
    // matching layout params. Attaching, when requested, is done by addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cardview_inventario_pendiente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewInventarioPendienteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup. A break therefore carries out the ID of the first
    // missing view, checked in the order written here.
    missingId: {
      id = R.id.cardview_inventario_pendiente;
      CardView cardviewInventarioPendiente = ViewBindings.findChildViewById(rootView, id);
      if (cardviewInventarioPendiente == null) {
        break missingId;
      }

      id = R.id.iv_visualizar;
      ImageView ivVisualizar = ViewBindings.findChildViewById(rootView, id);
      if (ivVisualizar == null) {
        break missingId;
      }

      id = R.id.tv_bodega;
      MyTextView tvBodega = ViewBindings.findChildViewById(rootView, id);
      if (tvBodega == null) {
        break missingId;
      }

      id = R.id.tv_bodega_text;
      MyTextViewBold tvBodegaText = ViewBindings.findChildViewById(rootView, id);
      if (tvBodegaText == null) {
        break missingId;
      }

      id = R.id.tv_cantidad_pendientes;
      MyTextView tvCantidadPendientes = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidadPendientes == null) {
        break missingId;
      }

      id = R.id.tv_cantidad_text;
      MyTextViewBold tvCantidadText = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidadText == null) {
        break missingId;
      }

      id = R.id.tv_fecha_pendiente;
      MyTextViewBold tvFechaPendiente = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaPendiente == null) {
        break missingId;
      }

      id = R.id.tv_sucursal;
      MyTextView tvSucursal = ViewBindings.findChildViewById(rootView, id);
      if (tvSucursal == null) {
        break missingId;
      }

      id = R.id.tv_sucursal_text;
      MyTextViewBold tvSucursalText = ViewBindings.findChildViewById(rootView, id);
      if (tvSucursalText == null) {
        break missingId;
      }

      // Only reached when no lookup broke out of the block.
      return new CardviewInventarioPendienteBinding((LinearLayout) rootView,
          cardviewInventarioPendiente, ivVisualizar, tvBodega, tvBodegaText, tvCantidadPendientes,
          tvCantidadText, tvFechaPendiente, tvSucursal, tvSucursalText);
    }
    // Converts the ID to its full resource name, such as com.renrovia.geosystem:id/tv_bodega, so
    // the NullPointerException message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
