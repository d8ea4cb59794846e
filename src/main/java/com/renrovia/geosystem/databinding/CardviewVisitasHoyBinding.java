/*
 * Binds the cardview_visitas_hoy layout to ten typed child views under a LinearLayout root. The
 * inflate overloads produce the view tree and delegate to bind, which also accepts a view inflated
 * elsewhere. bind resolves the children one by one and keeps the id being sought in a local, so
 * the error after the labeled block can name it. Only when all ten are found does it call the
 * private constructor, so a returned binding always has every field set.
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

public final class CardviewVisitasHoyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewVisita;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final TextView tvCliente;

  @NonNull
  public final TextView tvClienteText;

  @NonNull
  public final TextView tvEstadoVisita;

  @NonNull
  public final TextView tvFechaInicio;

  @NonNull
  public final TextView tvFechaInicioText;

  @NonNull
  public final TextView tvHoraInicio;

  @NonNull
  public final TextView tvHoraInicioText;

  @NonNull
  public final TextView tvHoraInicioVendedor;

  private CardviewVisitasHoyBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewVisita, @NonNull ImageView ivView, @NonNull TextView tvCliente,
      @NonNull TextView tvClienteText, @NonNull TextView tvEstadoVisita,
      @NonNull TextView tvFechaInicio, @NonNull TextView tvFechaInicioText,
      @NonNull TextView tvHoraInicio, @NonNull TextView tvHoraInicioText,
      @NonNull TextView tvHoraInicioVendedor) {
    this.rootView = rootView;
    this.cardViewVisita = cardViewVisita;
    this.ivView = ivView;
    this.tvCliente = tvCliente;
    this.tvClienteText = tvClienteText;
    this.tvEstadoVisita = tvEstadoVisita;
    this.tvFechaInicio = tvFechaInicio;
    this.tvFechaInicioText = tvFechaInicioText;
    this.tvHoraInicio = tvHoraInicio;
    this.tvHoraInicioText = tvHoraInicioText;
    this.tvHoraInicioVendedor = tvHoraInicioVendedor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewVisitasHoyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, which leaves the card unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewVisitasHoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When given, parent only shapes the layout
    // params, and attaching is left to the addView call, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cardview_visitas_hoy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewVisitasHoyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // card_view_Visita is also the id looked up by the promo gestion card; the search stays
      // under rootView, so the two layouts do not interfere.
      id = R.id.card_view_Visita;
      CardView cardViewVisita = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVisita == null) {
        break missingId;
      }

      // R.id.iv_View differs from the R.id.iv_view used by the viaticos card, because resource ids
      // are case-sensitive; renaming either in the layout must keep this constant in step.
      id = R.id.iv_View;
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.tv_Cliente;
      TextView tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
        break missingId;
      }

      id = R.id.tv_Cliente_Text;
      TextView tvClienteText = ViewBindings.findChildViewById(rootView, id);
      if (tvClienteText == null) {
        break missingId;
      }

      id = R.id.tv_EstadoVisita;
      TextView tvEstadoVisita = ViewBindings.findChildViewById(rootView, id);
      if (tvEstadoVisita == null) {
        break missingId;
      }

      id = R.id.tv_FechaInicio;
      TextView tvFechaInicio = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaInicio == null) {
        break missingId;
      }

      id = R.id.tv_FechaInicio_Text;
      TextView tvFechaInicioText = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaInicioText == null) {
        break missingId;
      }

      id = R.id.tv_HoraInicio;
      TextView tvHoraInicio = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraInicio == null) {
        break missingId;
      }

      id = R.id.tv_HoraInicio_Text;
      TextView tvHoraInicioText = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraInicioText == null) {
        break missingId;
      }

      // Last of ten checks: with tv_Cliente and tv_HoraInicioVendedor both missing, bind stops at
      // tv_Cliente and never reaches this line, so only the earliest failure is reported.
      id = R.id.tv_HoraInicioVendedor;
      TextView tvHoraInicioVendedor = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraInicioVendedor == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup, so a wrong root type surfaces as
      // ClassCastException only when the children are all present.
      return new CardviewVisitasHoyBinding((LinearLayout) rootView, cardViewVisita, ivView,
          tvCliente, tvClienteText, tvEstadoVisita, tvFechaInicio, tvFechaInicioText, tvHoraInicio,
          tvHoraInicioText, tvHoraInicioVendedor);
    }
    // getResourceName yields package:id/name text from the integer id left by the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
