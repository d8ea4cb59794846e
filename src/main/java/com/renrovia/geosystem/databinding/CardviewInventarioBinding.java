/*
 * Holds typed references to the views of the cardview_inventario layout, so a caller can fill one
 * card without repeated lookups. The inflate methods build the view tree from the layout and pass
 * its root to bind. bind finds each of the fifteen required child views by ID under that root and
 * hands them all to the private constructor. Every field is final and points into the same tree
 * that getRoot returns. If any required view is absent, bind throws instead of returning a partly
 * filled binding.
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

public final class CardviewInventarioBinding implements ViewBinding {
  /**
   * Root of the inflated card, reachable only through getRoot. It must be a LinearLayout, because
   * bind casts the root it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewInventario;

  @NonNull
  public final ImageView ivEliminarProducto;

  @NonNull
  public final LinearLayout llDet;

  @NonNull
  public final LinearLayout llValores;

  @NonNull
  public final MyTextView tvCodigoProducto;

  @NonNull
  public final MyTextViewBold tvCodigoProductoText;

  @NonNull
  public final MyTextViewBold tvConteo1;

  @NonNull
  public final MyTextView tvConteo11;

  @NonNull
  public final MyTextViewBold tvDescText;

  @NonNull
  public final MyTextView tvDiferencia;

  @NonNull
  public final MyTextView tvLaboratorio;

  @NonNull
  public final MyTextViewBold tvLaboratorioText;

  @NonNull
  public final MyTextViewBold tvNombreProducto;

  @NonNull
  public final MyTextView tvSaldo;

  @NonNull
  public final MyTextViewBold tvSubtotalText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a finished
   * binding is null.
   */
  private CardviewInventarioBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewInventario, @NonNull ImageView ivEliminarProducto,
      @NonNull LinearLayout llDet, @NonNull LinearLayout llValores,
      @NonNull MyTextView tvCodigoProducto, @NonNull MyTextViewBold tvCodigoProductoText,
      @NonNull MyTextViewBold tvConteo1, @NonNull MyTextView tvConteo11,
      @NonNull MyTextViewBold tvDescText, @NonNull MyTextView tvDiferencia,
      @NonNull MyTextView tvLaboratorio, @NonNull MyTextViewBold tvLaboratorioText,
      @NonNull MyTextViewBold tvNombreProducto, @NonNull MyTextView tvSaldo,
      @NonNull MyTextViewBold tvSubtotalText) {
    this.rootView = rootView;
    this.cardViewInventario = cardViewInventario;
    this.ivEliminarProducto = ivEliminarProducto;
    this.llDet = llDet;
    this.llValores = llValores;
    this.tvCodigoProducto = tvCodigoProducto;
    this.tvCodigoProductoText = tvCodigoProductoText;
    this.tvConteo1 = tvConteo1;
    this.tvConteo11 = tvConteo11;
    this.tvDescText = tvDescText;
    this.tvDiferencia = tvDiferencia;
    this.tvLaboratorio = tvLaboratorio;
    this.tvLaboratorioText = tvLaboratorioText;
    this.tvNombreProducto = tvNombreProducto;
    this.tvSaldo = tvSaldo;
    this.tvSubtotalText = tvSubtotalText;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the layout's root layout attributes
   * against, so the card comes back detached and without them.
   */
  @NonNull
  public static CardviewInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always inflating with attach set to false lets the inflater build
    // layout params for the parent's type, and leaves adding the view to the branch below. When
    // attachToParent is true, parent must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.cardview_inventario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewInventarioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup. Breaking out of this labelled block
    // therefore leaves id holding the first view, in the order below, that was not found.
    missingId: {
      id = R.id.card_view_inventario;
      CardView cardViewInventario = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInventario == null) {
        break missingId;
      }

      id = R.id.iv_EliminarProducto;
      ImageView ivEliminarProducto = ViewBindings.findChildViewById(rootView, id);
      if (ivEliminarProducto == null) {
        break missingId;
      }

      id = R.id.ll_det;
      LinearLayout llDet = ViewBindings.findChildViewById(rootView, id);
      if (llDet == null) {
        break missingId;
      }

      id = R.id.ll_valores;
      LinearLayout llValores = ViewBindings.findChildViewById(rootView, id);
      if (llValores == null) {
        break missingId;
      }

      id = R.id.tv_CodigoProducto;
      MyTextView tvCodigoProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigoProducto == null) {
        break missingId;
      }

      id = R.id.tv_CodigoProducto_Text;
      MyTextViewBold tvCodigoProductoText = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigoProductoText == null) {
        break missingId;
      }

      id = R.id.tv_Conteo1;
      MyTextViewBold tvConteo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvConteo1 == null) {
        break missingId;
      }

      // tv_Conteo1 above and tv_conteo1 here are separate resource IDs that differ only in letter
      // case. The bold view comes from tv_Conteo1 and tvConteo11 from tv_conteo1, so mixing the
      // two up wires the fields to the wrong views.
      id = R.id.tv_conteo1;
      MyTextView tvConteo11 = ViewBindings.findChildViewById(rootView, id);
      if (tvConteo11 == null) {
        break missingId;
      }

      id = R.id.tv_Desc_Text;
      MyTextViewBold tvDescText = ViewBindings.findChildViewById(rootView, id);
      if (tvDescText == null) {
        break missingId;
      }

      id = R.id.tv_Diferencia;
      MyTextView tvDiferencia = ViewBindings.findChildViewById(rootView, id);
      if (tvDiferencia == null) {
        break missingId;
      }

      id = R.id.tv_Laboratorio;
      MyTextView tvLaboratorio = ViewBindings.findChildViewById(rootView, id);
      if (tvLaboratorio == null) {
        break missingId;
      }

      id = R.id.tv_LaboratorioText;
      MyTextViewBold tvLaboratorioText = ViewBindings.findChildViewById(rootView, id);
      if (tvLaboratorioText == null) {
        break missingId;
      }

      id = R.id.tv_NombreProducto;
      MyTextViewBold tvNombreProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreProducto == null) {
        break missingId;
      }

      id = R.id.tv_Saldo;
      MyTextView tvSaldo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaldo == null) {
        break missingId;
      }

      id = R.id.tv_SubtotalText;
      MyTextViewBold tvSubtotalText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new CardviewInventarioBinding((LinearLayout) rootView, cardViewInventario,
          ivEliminarProducto, llDet, llValores, tvCodigoProducto, tvCodigoProductoText, tvConteo1,
          tvConteo11, tvDescText, tvDiferencia, tvLaboratorio, tvLaboratorioText, tvNombreProducto,
          tvSaldo, tvSubtotalText);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, for example
    // com.renrovia.geosystem:id/tv_Saldo, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
