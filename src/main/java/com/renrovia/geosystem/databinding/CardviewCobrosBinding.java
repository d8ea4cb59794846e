/*
 * Binds the cardview_cobros layout, holding final references to its LinearLayout root, a CardView,
 * four action image views and thirteen text views of mixed types. Both inflate methods route into
 * bind, which looks up the 18 child ids below the root in a fixed order and either constructs the
 * binding or throws with the first absent id. After construction the fields never change, so each
 * binding stays tied to the tree it was bound to.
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

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public final class CardviewCobrosBinding implements ViewBinding {
  /**
   * bind casts its argument to this type only after all 18 lookups succeed, so a root of another
   * type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvCobros;

  /**
   * The id is iv_ElimanarCobro exactly; a layout using any other spelling makes bind throw for
   * this view.
   */
  @NonNull
  public final ImageView ivElimanarCobro;

  @NonNull
  public final ImageView ivEnviarCobro;

  @NonNull
  public final ImageView ivModificarCobro;

  @NonNull
  public final ImageView ivVistaCobro;

  @NonNull
  public final MyTextView tvCliente;

  @NonNull
  public final MyTextViewBold tvClienteText;

  /**
   * A plain TextView, unlike most text fields here, so the layout view needs only to be a TextView
   * rather than one of the custom font classes.
   */
  @NonNull
  public final TextView tvConciliado;

  @NonNull
  public final MyTextView tvFechaCobro;

  @NonNull
  public final MyTextViewBold tvFechaCobroText;

  @NonNull
  public final MyTextView tvNumOrden;

  /**
   * Also a plain TextView, though its partner tvNumOrden is a MyTextView and the other _Text
   * fields are MyTextViewBold.
   */
  @NonNull
  public final TextView tvNumOrdenText;

  @NonNull
  public final MyTextView tvObservacion;

  @NonNull
  public final MyTextViewBold tvObservacionText;

  /**
   * Unlike the other unsuffixed text fields, this one is MyTextViewBold, and its companion
   * tvTipoCobro2 is a plain TextView.
   */
  @NonNull
  public final MyTextViewBold tvTipoCobro;

  @NonNull
  public final TextView tvTipoCobro2;

  @NonNull
  public final MyTextView tvValorCobro;

  @NonNull
  public final MyTextViewBold tvValorCobroText;

  /**
   * Only bind calls this; arguments match fields by position and several share a type, so their
   * order must track the call at the end of bind.
   */
  private CardviewCobrosBinding(@NonNull LinearLayout rootView, @NonNull CardView cvCobros,
      @NonNull ImageView ivElimanarCobro, @NonNull ImageView ivEnviarCobro,
      @NonNull ImageView ivModificarCobro, @NonNull ImageView ivVistaCobro,
      @NonNull MyTextView tvCliente, @NonNull MyTextViewBold tvClienteText,
      @NonNull TextView tvConciliado, @NonNull MyTextView tvFechaCobro,
      @NonNull MyTextViewBold tvFechaCobroText, @NonNull MyTextView tvNumOrden,
      @NonNull TextView tvNumOrdenText, @NonNull MyTextView tvObservacion,
      @NonNull MyTextViewBold tvObservacionText, @NonNull MyTextViewBold tvTipoCobro,
      @NonNull TextView tvTipoCobro2, @NonNull MyTextView tvValorCobro,
      @NonNull MyTextViewBold tvValorCobroText) {
    this.rootView = rootView;
    this.cvCobros = cvCobros;
    this.ivElimanarCobro = ivElimanarCobro;
    this.ivEnviarCobro = ivEnviarCobro;
    this.ivModificarCobro = ivModificarCobro;
    this.ivVistaCobro = ivVistaCobro;
    this.tvCliente = tvCliente;
    this.tvClienteText = tvClienteText;
    this.tvConciliado = tvConciliado;
    this.tvFechaCobro = tvFechaCobro;
    this.tvFechaCobroText = tvFechaCobroText;
    this.tvNumOrden = tvNumOrden;
    this.tvNumOrdenText = tvNumOrdenText;
    this.tvObservacion = tvObservacion;
    this.tvObservacionText = tvObservacionText;
    this.tvTipoCobro = tvTipoCobro;
    this.tvTipoCobro2 = tvTipoCobro2;
    this.tvValorCobro = tvValorCobro;
    this.tvValorCobroText = tvValorCobroText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the card detached for the caller to place.
   */
  @NonNull
  public static CardviewCobrosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, as it is then used for addView.
   */
  @NonNull
  public static CardviewCobrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card root itself, the view bind must search, while parent, if
    // given, still supplies its layout params.
    View root = inflater.inflate(R.layout.cardview_cobros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout holding all 18 ids, including one inflated
   * elsewhere.
   */
  @NonNull
  public static CardviewCobrosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order; with tv_conciliado and tv_ValorCobro_Text both absent, the eighth
    // check breaks out first, so the error names tv_conciliado and the later id is never examined.
    missingId: {
      id = R.id.cv_Cobros;
      // findChildViewById returns null when no view below the root has the id; the result is cast
      // to CardView on assignment, so a view of the wrong type throws ClassCastException instead.
      CardView cvCobros = ViewBindings.findChildViewById(rootView, id);
      if (cvCobros == null) {
        break missingId;
      }

      id = R.id.iv_ElimanarCobro;
      ImageView ivElimanarCobro = ViewBindings.findChildViewById(rootView, id);
      if (ivElimanarCobro == null) {
        break missingId;
      }

      id = R.id.iv_EnviarCobro;
      ImageView ivEnviarCobro = ViewBindings.findChildViewById(rootView, id);
      if (ivEnviarCobro == null) {
        break missingId;
      }

      id = R.id.iv_ModificarCobro;
      ImageView ivModificarCobro = ViewBindings.findChildViewById(rootView, id);
      if (ivModificarCobro == null) {
        break missingId;
      }

      id = R.id.iv_VistaCobro;
      ImageView ivVistaCobro = ViewBindings.findChildViewById(rootView, id);
      if (ivVistaCobro == null) {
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

      id = R.id.tv_conciliado;
      TextView tvConciliado = ViewBindings.findChildViewById(rootView, id);
      if (tvConciliado == null) {
        break missingId;
      }

      id = R.id.tv_FechaCobro;
      MyTextView tvFechaCobro = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaCobro == null) {
        break missingId;
      }

      id = R.id.tv_FechaCobro_Text;
      MyTextViewBold tvFechaCobroText = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaCobroText == null) {
        break missingId;
      }

      id = R.id.tv_NumOrden;
      MyTextView tvNumOrden = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOrden == null) {
        break missingId;
      }

      id = R.id.tv_NumOrden_Text;
      TextView tvNumOrdenText = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOrdenText == null) {
        break missingId;
      }

      id = R.id.tv_Observacion;
      MyTextView tvObservacion = ViewBindings.findChildViewById(rootView, id);
      if (tvObservacion == null) {
        break missingId;
      }

      id = R.id.tv_Observacion_Text;
      MyTextViewBold tvObservacionText = ViewBindings.findChildViewById(rootView, id);
      if (tvObservacionText == null) {
        break missingId;
      }

      id = R.id.tv_TipoCobro;
      MyTextViewBold tvTipoCobro = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoCobro == null) {
        break missingId;
      }

      id = R.id.tv_TipoCobro2;
      TextView tvTipoCobro2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoCobro2 == null) {
        break missingId;
      }

      id = R.id.tv_ValorCobro;
      MyTextView tvValorCobro = ViewBindings.findChildViewById(rootView, id);
      if (tvValorCobro == null) {
        break missingId;
      }

      id = R.id.tv_ValorCobro_Text;
      MyTextViewBold tvValorCobroText = ViewBindings.findChildViewById(rootView, id);
      if (tvValorCobroText == null) {
        break missingId;
      }

      // Reached only after all 18 lookups returned non-null.
      return new CardviewCobrosBinding((LinearLayout) rootView, cvCobros, ivElimanarCobro,
          ivEnviarCobro, ivModificarCobro, ivVistaCobro, tvCliente, tvClienteText, tvConciliado,
          tvFechaCobro, tvFechaCobroText, tvNumOrden, tvNumOrdenText, tvObservacion,
          tvObservacionText, tvTipoCobro, tvTipoCobro2, tvValorCobro, tvValorCobroText);
    }
    // Converts the saved id to its "package:id/entry" name so the NullPointerException below
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
