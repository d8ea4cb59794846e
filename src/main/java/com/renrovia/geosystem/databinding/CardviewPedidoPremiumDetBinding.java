/*
 * Holds typed references to the views of the cardview_pedido_premium_det layout, whose root is a
 * LinearLayout containing a CardView, an ImageView, two LinearLayout groups and MyTextView and
 * MyTextViewBold labels. Both inflate variants end in bind, which looks up every child by its R.id
 * and passes what it finds to the private constructor. Callers then read the public final fields
 * instead of calling findViewById, and place the view returned by getRoot in a list or container.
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

public final class CardviewPedidoPremiumDetBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout; bind casts its argument to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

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

  @NonNull
  public final MyTextView tvSubtotal;

  @NonNull
  public final MyTextViewBold tvSubtotalText;

  /**
   * Private, so bind is the only way to build an instance, and bind has already rejected every
   * null argument; the assignments below do no checks of their own.
   */
  private CardviewPedidoPremiumDetBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivEliminarProducto, @NonNull LinearLayout llDet,
      @NonNull LinearLayout llValores, @NonNull MyTextViewBold tvCantDesc,
      @NonNull MyTextView tvCantidadProducto, @NonNull MyTextView tvCodigoProducto,
      @NonNull MyTextViewBold tvCodigoProductoText, @NonNull MyTextView tvDescItem,
      @NonNull MyTextViewBold tvDescText, @NonNull MyTextView tvLaboratorio,
      @NonNull MyTextViewBold tvLaboratorioText, @NonNull MyTextViewBold tvNombreProducto,
      @NonNull MyTextViewBold tvPVPProducto, @NonNull MyTextView tvSubtotal,
      @NonNull MyTextViewBold tvSubtotalText) {
    this.rootView = rootView;
    this.cardView = cardView;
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
    this.tvSubtotal = tvSubtotal;
    this.tvSubtotalText = tvSubtotalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attachment, so the layout_*
   * attributes on the layout's root element are not turned into LayoutParams.
   */
  @NonNull
  public static CardviewPedidoPremiumDetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewPedidoPremiumDetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's own root rather than
    // parent; parent is still passed so the root's layout attributes become LayoutParams of the
    // parent's type.
    View root = inflater.inflate(R.layout.cardview_pedido_premium_det, parent, false);
    // Attaching is done by hand here instead; with attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewPedidoPremiumDetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, and the lookups run in a fixed order, so breaking
    // out of this labeled block leaves id holding the first view that could not be found.
    missingId: {
      id = R.id.card_view;
      // If the view found under this id is of a different class than the variable, the assignment
      // throws ClassCastException instead of breaking out.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      // Reached only when all sixteen lookups succeed; rootView must itself be a LinearLayout or
      // this cast throws.
      return new CardviewPedidoPremiumDetBinding((LinearLayout) rootView, cardView,
          ivEliminarProducto, llDet, llValores, tvCantDesc, tvCantidadProducto, tvCodigoProducto,
          tvCodigoProductoText, tvDescItem, tvDescText, tvLaboratorio, tvLaboratorioText,
          tvNombreProducto, tvPVPProducto, tvSubtotal, tvSubtotalText);
    }
    // Turns the failed id into its full resource name. For example, if tv_Laboratorio is absent,
    // id is still R.id.tv_Laboratorio here and the message ends in a name of the form
    // package:id/tv_Laboratorio, naming only that first missing view even when later ones are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
