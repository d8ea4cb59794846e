/*
 * Binds the cardview_productos layout, a LinearLayout root holding a CardView, four ImageViews, a
 * LinearLayout and MyTextView and MyTextViewBold views, to seventeen public final fields. The
 * inflate methods build the view tree and always hand its root to bind; bind can also be called
 * directly on a view already inflated from this layout. bind resolves every id in a fixed order
 * and calls the private constructor only if all are present, otherwise it throws naming the first
 * id it could not find. Callers then set text and listeners through the fields and insert getRoot
 * into their container.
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

public final class CardviewProductosBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts the root to that class; it is exposed
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewProductos;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivProductoPedido;

  @NonNull
  public final ImageView ivProductos;

  @NonNull
  public final ImageView ivStockConsulta;

  @NonNull
  public final LinearLayout llDet;

  @NonNull
  public final MyTextView tvCodigoProducto;

  /**
   * The class declared for each field, MyTextView or MyTextViewBold, must match the class of the
   * view with that id in the layout, since bind assigns the lookup result straight to a variable
   * of this type.
   */
  @NonNull
  public final MyTextViewBold tvCodigoProductoTEXT;

  @NonNull
  public final MyTextView tvDescripcionProducto;

  @NonNull
  public final MyTextView tvLaboratorioProducto;

  @NonNull
  public final MyTextViewBold tvLaboratorioProductoTEXT;

  @NonNull
  public final MyTextViewBold tvNombreProducto;

  @NonNull
  public final MyTextViewBold tvPVPProducto;

  @NonNull
  public final MyTextView tvPVPProductoPromocion;

  @NonNull
  public final MyTextView tvRegSanitario;

  @NonNull
  public final MyTextViewBold tvStockProducto;

  @NonNull
  public final MyTextViewBold tvStockProductoTEXT;

  /**
   * Only bind calls this, after confirming that each of the seventeen child views exists, so every
   * field can be read without a null check.
   */
  private CardviewProductosBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewProductos, @NonNull ImageView ivInfo,
      @NonNull ImageView ivProductoPedido, @NonNull ImageView ivProductos,
      @NonNull ImageView ivStockConsulta, @NonNull LinearLayout llDet,
      @NonNull MyTextView tvCodigoProducto, @NonNull MyTextViewBold tvCodigoProductoTEXT,
      @NonNull MyTextView tvDescripcionProducto, @NonNull MyTextView tvLaboratorioProducto,
      @NonNull MyTextViewBold tvLaboratorioProductoTEXT, @NonNull MyTextViewBold tvNombreProducto,
      @NonNull MyTextViewBold tvPVPProducto, @NonNull MyTextView tvPVPProductoPromocion,
      @NonNull MyTextView tvRegSanitario, @NonNull MyTextViewBold tvStockProducto,
      @NonNull MyTextViewBold tvStockProductoTEXT) {
    this.rootView = rootView;
    this.cardViewProductos = cardViewProductos;
    this.ivInfo = ivInfo;
    this.ivProductoPedido = ivProductoPedido;
    this.ivProductos = ivProductos;
    this.ivStockConsulta = ivStockConsulta;
    this.llDet = llDet;
    this.tvCodigoProducto = tvCodigoProducto;
    this.tvCodigoProductoTEXT = tvCodigoProductoTEXT;
    this.tvDescripcionProducto = tvDescripcionProducto;
    this.tvLaboratorioProducto = tvLaboratorioProducto;
    this.tvLaboratorioProductoTEXT = tvLaboratorioProductoTEXT;
    this.tvNombreProducto = tvNombreProducto;
    this.tvPVPProducto = tvPVPProducto;
    this.tvPVPProductoPromocion = tvPVPProductoPromocion;
    this.tvRegSanitario = tvRegSanitario;
    this.tvStockProducto = tvStockProducto;
    this.tvStockProductoTEXT = tvStockProductoTEXT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewProductosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachment off; the root element's layout_* attributes then
    // produce no LayoutParams until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewProductosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not parent; parent is
    // still supplied so the root's layout attributes are turned into LayoutParams for that parent.
    View root = inflater.inflate(R.layout.cardview_productos, parent, false);
    // Attaching is done here rather than by the inflater; attachToParent true with a null parent
    // throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path runs whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static CardviewProductosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when any check breaks out of this block it still
    // names the view that failed; the checks stop at the first miss.
    missingId: {
      id = R.id.card_view_Productos;
      // findChildViewById looks among rootView's descendants; if the view found is of another
      // class, the assignment throws ClassCastException instead of reaching the missing-view
      // error.
      CardView cardViewProductos = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProductos == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_ProductoPedido;
      ImageView ivProductoPedido = ViewBindings.findChildViewById(rootView, id);
      if (ivProductoPedido == null) {
        break missingId;
      }

      id = R.id.iv_Productos;
      ImageView ivProductos = ViewBindings.findChildViewById(rootView, id);
      if (ivProductos == null) {
        break missingId;
      }

      // Each of the four ImageView lookups must succeed; a layout variant without
      // iv_stock_consulta, for example, ends binding here and reports that id.
      id = R.id.iv_stock_consulta;
      ImageView ivStockConsulta = ViewBindings.findChildViewById(rootView, id);
      if (ivStockConsulta == null) {
        break missingId;
      }

      id = R.id.ll_det;
      LinearLayout llDet = ViewBindings.findChildViewById(rootView, id);
      if (llDet == null) {
        break missingId;
      }

      id = R.id.tv_CodigoProducto;
      MyTextView tvCodigoProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigoProducto == null) {
        break missingId;
      }

      id = R.id.tv_CodigoProductoTEXT;
      MyTextViewBold tvCodigoProductoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigoProductoTEXT == null) {
        break missingId;
      }

      id = R.id.tv_DescripcionProducto;
      MyTextView tvDescripcionProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripcionProducto == null) {
        break missingId;
      }

      id = R.id.tv_LaboratorioProducto;
      MyTextView tvLaboratorioProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvLaboratorioProducto == null) {
        break missingId;
      }

      id = R.id.tv_LaboratorioProductoTEXT;
      MyTextViewBold tvLaboratorioProductoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvLaboratorioProductoTEXT == null) {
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

      id = R.id.tv_PVPProductoPromocion;
      MyTextView tvPVPProductoPromocion = ViewBindings.findChildViewById(rootView, id);
      if (tvPVPProductoPromocion == null) {
        break missingId;
      }

      id = R.id.tv_reg_sanitario;
      MyTextView tvRegSanitario = ViewBindings.findChildViewById(rootView, id);
      if (tvRegSanitario == null) {
        break missingId;
      }

      id = R.id.tv_StockProducto;
      MyTextViewBold tvStockProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvStockProducto == null) {
        break missingId;
      }

      id = R.id.tv_StockProductoTEXT;
      MyTextViewBold tvStockProductoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvStockProductoTEXT == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; rootView must itself be a LinearLayout or
      // this cast throws ClassCastException.
      return new CardviewProductosBinding((LinearLayout) rootView, cardViewProductos, ivInfo,
          ivProductoPedido, ivProductos, ivStockConsulta, llDet, tvCodigoProducto,
          tvCodigoProductoTEXT, tvDescripcionProducto, tvLaboratorioProducto,
          tvLaboratorioProductoTEXT, tvNombreProducto, tvPVPProducto, tvPVPProductoPromocion,
          tvRegSanitario, tvStockProducto, tvStockProductoTEXT);
    }
    // Expands the failed id into its package:type/name resource name; if tv_reg_sanitario were the
    // first absent view, id would still equal R.id.tv_reg_sanitario here and the message would end
    // in id/tv_reg_sanitario, with later missing views left unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
