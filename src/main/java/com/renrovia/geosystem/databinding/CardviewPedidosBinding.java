/*
 * Binds the cardview_pedidos layout: a LinearLayout root whose children are reached by id and kept
 * in public final fields, with the same list of views as the premium detail card plus
 * tvPVPProductoPromocion and a CardView with id card_view_Pedidos. Control always runs from one of
 * the inflate methods, or straight from bind on a view inflated elsewhere, into bind, which finds
 * all seventeen children before calling the private constructor. A layout missing any of those ids
 * makes bind throw, so adding or renaming a view in the XML must be matched here.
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

public final class CardviewPedidosBinding implements ViewBinding {
  /**
   * Stored only after bind has cast it to LinearLayout; getRoot returns it with that type rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewPedidos;

  @NonNull
  public final ImageView ivEliminarProducto;

  @NonNull
  public final LinearLayout llDet;

  @NonNull
  public final LinearLayout llValores;

  @NonNull
  public final MyTextViewBold tvCantDesc;

  @NonNull
  public final MyTextView tvCantidadProducto;

  @NonNull
  public final MyTextView tvCodigoProducto;

  @NonNull
  public final MyTextViewBold tvCodigoProductoText;

  @NonNull
  public final MyTextView tvDescItem;

  @NonNull
  public final MyTextViewBold tvDescText;

  @NonNull
  public final MyTextView tvLaboratorio;

  @NonNull
  public final MyTextViewBold tvLaboratorioText;

  @NonNull
  public final MyTextViewBold tvNombreProducto;

  @NonNull
  public final MyTextViewBold tvPVPProducto;

  /**
   * The one field this binding has beyond the premium detail binding; its id is looked up by bind
   * like the others, so the layout must contain it.
   */
  @NonNull
  public final MyTextView tvPVPProductoPromocion;

  @NonNull
  public final MyTextView tvSubtotal;

  @NonNull
  public final MyTextViewBold tvSubtotalText;

  /**
   * Reached only from bind, once every argument has been found non-null, so every field is
   * guaranteed non-null for the life of the binding.
   */
  private CardviewPedidosBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewPedidos,
      @NonNull ImageView ivEliminarProducto, @NonNull LinearLayout llDet,
      @NonNull LinearLayout llValores, @NonNull MyTextViewBold tvCantDesc,
      @NonNull MyTextView tvCantidadProducto, @NonNull MyTextView tvCodigoProducto,
      @NonNull MyTextViewBold tvCodigoProductoText, @NonNull MyTextView tvDescItem,
      @NonNull MyTextViewBold tvDescText, @NonNull MyTextView tvLaboratorio,
      @NonNull MyTextViewBold tvLaboratorioText, @NonNull MyTextViewBold tvNombreProducto,
      @NonNull MyTextViewBold tvPVPProducto, @NonNull MyTextView tvPVPProductoPromocion,
      @NonNull MyTextView tvSubtotal, @NonNull MyTextViewBold tvSubtotalText) {
    this.rootView = rootView;
    this.cardViewPedidos = cardViewPedidos;
    this.ivEliminarProducto = ivEliminarProducto;
    this.llDet = llDet;
    this.llValores = llValores;
    this.tvCantDesc = tvCantDesc;
    this.tvCantidadProducto = tvCantidadProducto;
    this.tvCodigoProducto = tvCodigoProducto;
    this.tvCodigoProductoText = tvCodigoProductoText;
    this.tvDescItem = tvDescItem;
    this.tvDescText = tvDescText;
    this.tvLaboratorio = tvLaboratorio;
    this.tvLaboratorioText = tvLaboratorioText;
    this.tvNombreProducto = tvNombreProducto;
    this.tvPVPProducto = tvPVPProducto;
    this.tvPVPProductoPromocion = tvPVPProductoPromocion;
    this.tvSubtotal = tvSubtotal;
    this.tvSubtotalText = tvSubtotalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewPedidosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which leaves the new root without LayoutParams until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewPedidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here because the third argument is fixed at false; passing
    // parent only lets it build LayoutParams suited to that parent from the root's layout
    // attributes.
    View root = inflater.inflate(R.layout.cardview_pedidos, parent, false);
    // Manual attachment replaces the inflater's own; a true flag with a null parent fails at
    // addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same way whether or not the root was just attached.
    return bind(root);
  }

  @NonNull
  public static CardviewPedidosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block serves as a single exit for all seventeen failure checks: any null lookup
    // breaks out with id still set to the view that was being sought.
    missingId: {
      id = R.id.card_view_Pedidos;
      // findChildViewById searches beneath rootView; a view with this id but a different class
      // causes a ClassCastException on assignment, not the missing-view error below.
      CardView cardViewPedidos = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPedidos == null) {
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

      id = R.id.tv_CantDesc;
      MyTextViewBold tvCantDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCantDesc == null) {
        break missingId;
      }

      id = R.id.tv_CantidadProducto;
      MyTextView tvCantidadProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidadProducto == null) {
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

      id = R.id.tv_descItem;
      MyTextView tvDescItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDescItem == null) {
        break missingId;
      }

      id = R.id.tv_Desc_Text;
      MyTextViewBold tvDescText = ViewBindings.findChildViewById(rootView, id);
      if (tvDescText == null) {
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

      id = R.id.tv_PVPProducto;
      MyTextViewBold tvPVPProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvPVPProducto == null) {
        break missingId;
      }

      // A layout without tv_PVPProductoPromocion stops binding at this step and reports that id,
      // even though every earlier lookup succeeded.
      id = R.id.tv_PVPProductoPromocion;
      MyTextView tvPVPProductoPromocion = ViewBindings.findChildViewById(rootView, id);
      if (tvPVPProductoPromocion == null) {
        break missingId;
      }

      id = R.id.tv_Subtotal;
      MyTextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_SubtotalText;
      MyTextViewBold tvSubtotalText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalText == null) {
        break missingId;
      }

      // Only reachable after all lookups pass; the cast requires rootView to be a LinearLayout.
      return new CardviewPedidosBinding((LinearLayout) rootView, cardViewPedidos, ivEliminarProducto,
          llDet, llValores, tvCantDesc, tvCantidadProducto, tvCodigoProducto, tvCodigoProductoText,
          tvDescItem, tvDescText, tvLaboratorio, tvLaboratorioText, tvNombreProducto, tvPVPProducto,
          tvPVPProductoPromocion, tvSubtotal, tvSubtotalText);
    }
    // getResourceName expands id into package:type/name form, so a layout lacking tv_Subtotal
    // yields a message ending in id/tv_Subtotal; only the first missing id in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
