/*
 * Inflates activity_consulta_stock and keeps its LinearLayout root and three text views, one
 * MyTextViewBold between two MyTextView, as final fields. The inflate overloads build the tree and
 * pass it to bind, which finds the three children by id before the private constructor stores
 * them. If any child is absent, binding fails with an exception naming it.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public final class ActivityConsultaStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvBodega;

  @NonNull
  public final MyTextViewBold tvNombreProducto;

  @NonNull
  public final MyTextView tvStock;

  /**
   * Only bind creates instances, after all three lookups succeed.
   */
  private ActivityConsultaStockBinding(@NonNull LinearLayout rootView, @NonNull MyTextView tvBodega,
      @NonNull MyTextViewBold tvNombreProducto, @NonNull MyTextView tvStock) {
    this.rootView = rootView;
    this.tvBodega = tvBodega;
    this.tvNombreProducto = tvNombreProducto;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultaStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultaStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root; attachToParent true then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_consulta_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultaStockBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Order is tv_bodega, tv_nombre_producto, tv_stock; if more than one is absent, the earliest
      // in this order is reported.
      id = R.id.tv_bodega;
      MyTextView tvBodega = ViewBindings.findChildViewById(rootView, id);
      if (tvBodega == null) {
        break missingId;
      }

      id = R.id.tv_nombre_producto;
      MyTextViewBold tvNombreProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreProducto == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      MyTextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityConsultaStockBinding((LinearLayout) rootView, tvBodega, tvNombreProducto,
          tvStock);
    }
    // getResourceName converts the failing id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
