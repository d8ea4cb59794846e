/*
 * Binds the cardview_viaticos layout: its LinearLayout root, one CardView, three ImageViews and
 * four TextViews. Callers create it either with inflate, which builds the tree from the layout and
 * then calls bind, or with bind on a view they already have. bind resolves the eight children in a
 * fixed order, and only a complete set reaches the private constructor, so every public field is
 * non-null and final. The first absent child aborts with a NullPointerException carrying its
 * resource name.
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

public final class CardviewViaticosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivAnular;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvObservacion;

  @NonNull
  public final TextView tvTipo;

  @NonNull
  public final TextView tvValor;

  private CardviewViaticosBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivAnular, @NonNull ImageView ivSend, @NonNull ImageView ivView,
      @NonNull TextView tvFecha, @NonNull TextView tvObservacion, @NonNull TextView tvTipo,
      @NonNull TextView tvValor) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivAnular = ivAnular;
    this.ivSend = ivSend;
    this.ivView = ivView;
    this.tvFecha = tvFecha;
    this.tvObservacion = tvObservacion;
    this.tvTipo = tvTipo;
    this.tvValor = tvValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewViaticosBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the returned root is not attached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewViaticosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true the root is added afterwards with
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.cardview_viaticos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewViaticosBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_anular;
      ImageView ivAnular = ViewBindings.findChildViewById(rootView, id);
      if (ivAnular == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_view;
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.tv_fecha;
      TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      // R.id.tv_observacion is the same constant the promo gestion card uses; lookups are limited
      // to the views under rootView, so each binding finds the view in its own layout.
      id = R.id.tv_observacion;
      TextView tvObservacion = ViewBindings.findChildViewById(rootView, id);
      if (tvObservacion == null) {
        break missingId;
      }

      id = R.id.tv_tipo;
      TextView tvTipo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipo == null) {
        break missingId;
      }

      id = R.id.tv_valor;
      TextView tvValor = ViewBindings.findChildViewById(rootView, id);
      if (tvValor == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast here throws ClassCastException
      // if the root is not a LinearLayout.
      return new CardviewViaticosBinding((LinearLayout) rootView, cardView, ivAnular, ivSend,
          ivView, tvFecha, tvObservacion, tvTipo, tvValor);
    }
    // Builds the message from the id of the lookup that failed, for example the full name of
    // R.id.iv_send when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
