/*
 * Gives typed access to the four children of the cardview_promociones layout. inflate creates the
 * tree and passes its root to bind. bind looks up each child by id and builds an instance only
 * when all four are present; otherwise it throws a NullPointerException naming the first id it
 * failed to find. The root is cast to LinearLayout at the end.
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

public final class CardviewPromocionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewPromociones;

  @NonNull
  public final ImageView ivPDF;

  @NonNull
  public final MyTextView tvDescripcionPromocion;

  @NonNull
  public final MyTextViewBold tvNombrePromocion;

  private CardviewPromocionesBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewPromociones, @NonNull ImageView ivPDF,
      @NonNull MyTextView tvDescripcionPromocion, @NonNull MyTextViewBold tvNombrePromocion) {
    this.rootView = rootView;
    this.cardViewPromociones = cardViewPromociones;
    this.ivPDF = ivPDF;
    this.tvDescripcionPromocion = tvDescripcionPromocion;
    this.tvNombrePromocion = tvNombrePromocion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewPromocionesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false, so the card is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewPromocionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the tree is always created detached and
    // then added by addView when asked; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.cardview_promociones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewPromocionesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Lookups go through ViewBindings.findChildViewById under rootView and in this order, so
      // with iv_PDF and tv_NombrePromocion both absent the message reports iv_PDF.
      id = R.id.card_view_Promociones;
      CardView cardViewPromociones = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPromociones == null) {
        break missingId;
      }

      id = R.id.iv_PDF;
      ImageView ivPDF = ViewBindings.findChildViewById(rootView, id);
      if (ivPDF == null) {
        break missingId;
      }

      id = R.id.tv_DescripcionPromocion;
      MyTextView tvDescripcionPromocion = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripcionPromocion == null) {
        break missingId;
      }

      id = R.id.tv_NombrePromocion;
      MyTextViewBold tvNombrePromocion = ViewBindings.findChildViewById(rootView, id);
      if (tvNombrePromocion == null) {
        break missingId;
      }

      return new CardviewPromocionesBinding((LinearLayout) rootView, cardViewPromociones, ivPDF,
          tvDescripcionPromocion, tvNombrePromocion);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into
    // package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
