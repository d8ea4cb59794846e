/*
 * Binds the cardview_catalogos layout, holding final references to its LinearLayout root, a
 * CardView, an ImageView and two custom text views so callers reach them without repeated lookups.
 * Both inflate methods end in bind, which is the only caller of the private constructor. bind
 * finds each required view under the root and either builds the binding or throws naming the first
 * id it could not find.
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

public final class CardviewCatalogosBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout after its lookups succeed, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewCatalagos;

  @NonNull
  public final ImageView ivPDF;

  @NonNull
  public final MyTextView tvDescripcionPromocion;

  @NonNull
  public final MyTextViewBold tvNombrePromocion;

  private CardviewCatalogosBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewCatalagos, @NonNull ImageView ivPDF,
      @NonNull MyTextView tvDescripcionPromocion, @NonNull MyTextViewBold tvNombrePromocion) {
    this.rootView = rootView;
    this.cardViewCatalagos = cardViewCatalagos;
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
  public static CardviewCatalogosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static CardviewCatalogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent, which is the view bind must
    // search; parent still shapes the layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.cardview_catalogos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewCatalogosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order and stop at the first null: if both iv_PDF and
    // tv_NombrePromocion are absent, the error names iv_PDF and the later id is never checked.
    missingId: {
      id = R.id.card_view_Catalagos;
      CardView cardViewCatalagos = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCatalagos == null) {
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

      return new CardviewCatalogosBinding((LinearLayout) rootView, cardViewCatalagos, ivPDF,
          tvDescripcionPromocion, tvNombrePromocion);
    }
    // getResourceName gives the full "package:id/entry" name, so the message ends in something
    // like "package:id/iv_PDF" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
