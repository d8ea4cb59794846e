/*
 * Turns the cardview_promo_gestion layout into one object of typed view references. Both inflate
 * overloads build the view tree and hand its root to bind. bind finds six children by id and calls
 * the private constructor only after every lookup has succeeded, so an instance never holds a null
 * field. The root must be a LinearLayout because bind casts it, and a missing child ends with a
 * NullPointerException that names the absent id.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;

public final class CardviewPromoGestionBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it as a LinearLayout rather than a plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView btAceptar;

  @NonNull
  public final CardView cardViewVisita;

  @NonNull
  public final TextView tvFechaInicio;

  @NonNull
  public final TextView tvFechaMax;

  @NonNull
  public final TextView tvObservacion;

  @NonNull
  public final TextView tvPromo;

  private CardviewPromoGestionBinding(@NonNull LinearLayout rootView, @NonNull MyTextView btAceptar,
      @NonNull CardView cardViewVisita, @NonNull TextView tvFechaInicio,
      @NonNull TextView tvFechaMax, @NonNull TextView tvObservacion, @NonNull TextView tvPromo) {
    this.rootView = rootView;
    this.btAceptar = btAceptar;
    this.cardViewVisita = cardViewVisita;
    this.tvFechaInicio = tvFechaInicio;
    this.tvFechaMax = tvFechaMax;
    this.tvObservacion = tvObservacion;
    this.tvPromo = tvPromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewPromoGestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the card gets no layout params from any container
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewPromoGestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true: parent only supplies layout params here,
    // and the attach happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cardview_promo_gestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewPromoGestionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // The checks run in this fixed order and id is reassigned before each one, so if bt_aceptar
      // and tv_promo were both absent the error would name bt_aceptar.
      id = R.id.bt_aceptar;
      MyTextView btAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btAceptar == null) {
        break missingId;
      }

      id = R.id.card_view_Visita;
      CardView cardViewVisita = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVisita == null) {
        break missingId;
      }

      id = R.id.tv_fecha_inicio;
      TextView tvFechaInicio = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaInicio == null) {
        break missingId;
      }

      id = R.id.tv_fecha_max;
      TextView tvFechaMax = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaMax == null) {
        break missingId;
      }

      id = R.id.tv_observacion;
      TextView tvObservacion = ViewBindings.findChildViewById(rootView, id);
      if (tvObservacion == null) {
        break missingId;
      }

      id = R.id.tv_promo;
      TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      // The cast runs only after all six lookups pass, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new CardviewPromoGestionBinding((LinearLayout) rootView, btAceptar, cardViewVisita,
          tvFechaInicio, tvFechaMax, tvObservacion, tvPromo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
