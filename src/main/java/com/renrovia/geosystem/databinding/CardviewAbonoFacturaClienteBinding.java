/*
 * Binds the cardview_abono_factura_cliente layout, rooted at a LinearLayout, to twenty typed
 * fields so callers can reach each view directly. Both inflate overloads inflate that layout and
 * pass its root to bind. bind looks up each id in the order the fields are declared and builds the
 * instance only when every view exists; otherwise it throws, naming the first missing id. All
 * fields are final and set once by the private constructor.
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

public final class CardviewAbonoFacturaClienteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This cannot be the root, which bind casts to LinearLayout; it is a descendant found by its id.
   */
  @NonNull
  public final CardView cardViewAbono;

  @NonNull
  public final ImageView ivNc;

  @NonNull
  public final LinearLayout llDet;

  @NonNull
  public final LinearLayout llRet;

  @NonNull
  public final LinearLayout llValores;

  /**
   * This field is the bold type despite having no TEXT suffix, so the layout must declare tv_Abono
   * with MyTextViewBold.
   */
  @NonNull
  public final MyTextViewBold tvAbono;

  /**
   * From here the fields come in pairs: a plain MyTextView and a MyTextViewBold whose id adds
   * TEXT, for example tv_Concepto and tv_ConceptoTEXT. bind expects exactly these classes at each
   * id.
   */
  @NonNull
  public final MyTextView tvConcepto;

  @NonNull
  public final MyTextViewBold tvConceptoTEXT;

  @NonNull
  public final MyTextView tvFechaAbono;

  @NonNull
  public final MyTextViewBold tvFechaAbonoTEXT;

  @NonNull
  public final MyTextView tvNumAbono;

  @NonNull
  public final MyTextViewBold tvNumAbonoTEXT;

  @NonNull
  public final MyTextView tvNumRet;

  @NonNull
  public final MyTextViewBold tvNumRetTEXT;

  @NonNull
  public final MyTextView tvSerieRet;

  @NonNull
  public final MyTextViewBold tvSerieRetTEXT;

  @NonNull
  public final MyTextView tvValorAbono;

  @NonNull
  public final MyTextViewBold tvValorAbonoTEXT;

  @NonNull
  public final MyTextView tvValorRet;

  @NonNull
  public final MyTextViewBold tvValorRetTEXT;

  /**
   * Takes twenty view parameters, and most of them share a type, so a swapped argument compiles
   * silently. bind passes them in declaration order.
   */
  private CardviewAbonoFacturaClienteBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewAbono, @NonNull ImageView ivNc, @NonNull LinearLayout llDet,
      @NonNull LinearLayout llRet, @NonNull LinearLayout llValores, @NonNull MyTextViewBold tvAbono,
      @NonNull MyTextView tvConcepto, @NonNull MyTextViewBold tvConceptoTEXT,
      @NonNull MyTextView tvFechaAbono, @NonNull MyTextViewBold tvFechaAbonoTEXT,
      @NonNull MyTextView tvNumAbono, @NonNull MyTextViewBold tvNumAbonoTEXT,
      @NonNull MyTextView tvNumRet, @NonNull MyTextViewBold tvNumRetTEXT,
      @NonNull MyTextView tvSerieRet, @NonNull MyTextViewBold tvSerieRetTEXT,
      @NonNull MyTextView tvValorAbono, @NonNull MyTextViewBold tvValorAbonoTEXT,
      @NonNull MyTextView tvValorRet, @NonNull MyTextViewBold tvValorRetTEXT) {
    this.rootView = rootView;
    this.cardViewAbono = cardViewAbono;
    this.ivNc = ivNc;
    this.llDet = llDet;
    this.llRet = llRet;
    this.llValores = llValores;
    this.tvAbono = tvAbono;
    this.tvConcepto = tvConcepto;
    this.tvConceptoTEXT = tvConceptoTEXT;
    this.tvFechaAbono = tvFechaAbono;
    this.tvFechaAbonoTEXT = tvFechaAbonoTEXT;
    this.tvNumAbono = tvNumAbono;
    this.tvNumAbonoTEXT = tvNumAbonoTEXT;
    this.tvNumRet = tvNumRet;
    this.tvNumRetTEXT = tvNumRetTEXT;
    this.tvSerieRet = tvSerieRet;
    this.tvSerieRetTEXT = tvSerieRetTEXT;
    this.tvValorAbono = tvValorAbono;
    this.tvValorAbonoTEXT = tvValorAbonoTEXT;
    this.tvValorRet = tvValorRet;
    this.tvValorRetTEXT = tvValorRetTEXT;
  }

  /**
   * Returns the LinearLayout that bind received, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewAbonoFacturaClienteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not built from any container and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewAbonoFacturaClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Passing false keeps the returned view as the layout's
    // own root, which bind needs.
    View root = inflater.inflate(R.layout.cardview_abono_factura_cliente, parent, false);
    // A true value with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the layout's LinearLayout root, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static CardviewAbonoFacturaClienteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Because id is set before each lookup, a break leaves it on the failing id. For example, if
    // ll_det is missing, card_view_abono and iv_nc have already matched and the message names
    // ll_det.
    missingId: {
      id = R.id.card_view_abono;
      // Returns null when no view beneath rootView has the id. A view of a different class than
      // the local's type throws ClassCastException here instead.
      CardView cardViewAbono = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAbono == null) {
        break missingId;
      }

      id = R.id.iv_nc;
      ImageView ivNc = ViewBindings.findChildViewById(rootView, id);
      if (ivNc == null) {
        break missingId;
      }

      id = R.id.ll_det;
      LinearLayout llDet = ViewBindings.findChildViewById(rootView, id);
      if (llDet == null) {
        break missingId;
      }

      id = R.id.ll_ret;
      LinearLayout llRet = ViewBindings.findChildViewById(rootView, id);
      if (llRet == null) {
        break missingId;
      }

      id = R.id.ll_valores;
      LinearLayout llValores = ViewBindings.findChildViewById(rootView, id);
      if (llValores == null) {
        break missingId;
      }

      id = R.id.tv_Abono;
      MyTextViewBold tvAbono = ViewBindings.findChildViewById(rootView, id);
      if (tvAbono == null) {
        break missingId;
      }

      id = R.id.tv_Concepto;
      MyTextView tvConcepto = ViewBindings.findChildViewById(rootView, id);
      if (tvConcepto == null) {
        break missingId;
      }

      id = R.id.tv_ConceptoTEXT;
      MyTextViewBold tvConceptoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvConceptoTEXT == null) {
        break missingId;
      }

      id = R.id.tv_FechaAbono;
      MyTextView tvFechaAbono = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaAbono == null) {
        break missingId;
      }

      id = R.id.tv_FechaAbonoTEXT;
      MyTextViewBold tvFechaAbonoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaAbonoTEXT == null) {
        break missingId;
      }

      id = R.id.tv_NumAbono;
      MyTextView tvNumAbono = ViewBindings.findChildViewById(rootView, id);
      if (tvNumAbono == null) {
        break missingId;
      }

      id = R.id.tv_NumAbonoTEXT;
      MyTextViewBold tvNumAbonoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvNumAbonoTEXT == null) {
        break missingId;
      }

      id = R.id.tv_NumRet;
      MyTextView tvNumRet = ViewBindings.findChildViewById(rootView, id);
      if (tvNumRet == null) {
        break missingId;
      }

      id = R.id.tv_NumRetTEXT;
      MyTextViewBold tvNumRetTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvNumRetTEXT == null) {
        break missingId;
      }

      id = R.id.tv_SerieRet;
      MyTextView tvSerieRet = ViewBindings.findChildViewById(rootView, id);
      if (tvSerieRet == null) {
        break missingId;
      }

      id = R.id.tv_SerieRetTEXT;
      MyTextViewBold tvSerieRetTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvSerieRetTEXT == null) {
        break missingId;
      }

      id = R.id.tv_ValorAbono;
      MyTextView tvValorAbono = ViewBindings.findChildViewById(rootView, id);
      if (tvValorAbono == null) {
        break missingId;
      }

      id = R.id.tv_ValorAbonoTEXT;
      MyTextViewBold tvValorAbonoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvValorAbonoTEXT == null) {
        break missingId;
      }

      id = R.id.tv_ValorRet;
      MyTextView tvValorRet = ViewBindings.findChildViewById(rootView, id);
      if (tvValorRet == null) {
        break missingId;
      }

      id = R.id.tv_ValorRetTEXT;
      MyTextViewBold tvValorRetTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvValorRetTEXT == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null; the LinearLayout cast happens
      // here, after them.
      return new CardviewAbonoFacturaClienteBinding((LinearLayout) rootView, cardViewAbono, ivNc,
          llDet, llRet, llValores, tvAbono, tvConcepto, tvConceptoTEXT, tvFechaAbono,
          tvFechaAbonoTEXT, tvNumAbono, tvNumAbonoTEXT, tvNumRet, tvNumRetTEXT, tvSerieRet,
          tvSerieRetTEXT, tvValorAbono, tvValorAbonoTEXT, tvValorRet, tvValorRetTEXT);
    }
    // Converts the failing numeric id into its full resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing id, so fixing one id can reveal the next on the
    // following bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
