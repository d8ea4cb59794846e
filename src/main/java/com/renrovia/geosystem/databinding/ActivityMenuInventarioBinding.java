/*
 * Holds typed references to the views of the activity_menu_inventario layout, so callers avoid
 * repeated id lookups. Callers get an instance from inflate, which builds the layout and passes
 * its root to bind, or they call bind on a view already inflated from that layout. bind finds each
 * required child by id in a fixed order. It either returns a holder whose fields never change or
 * throws, naming the first id it could not find.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;

public final class ActivityMenuInventarioBinding implements ViewBinding {
  /**
   * The top-level view. bind casts the view it receives to LinearLayout, so binding a view of
   * another type throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCerrarSesion;

  /**
   * Typed as MyTextView, not ImageView. If the layout entry for iv_codigo_barra is another class,
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MyTextView ivCodigoBarra;

  @NonNull
  public final ImageView ivDespacho;

  @NonNull
  public final ImageView ivInventario;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivStock;

  @NonNull
  public final ImageView ivTransaccion;

  /**
   * Private, so every instance comes from bind, which stores the seven child references only after
   * each lookup has returned a non-null view.
   */
  private ActivityMenuInventarioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCerrarSesion, @NonNull MyTextView ivCodigoBarra,
      @NonNull ImageView ivDespacho, @NonNull ImageView ivInventario, @NonNull ImageView ivLink,
      @NonNull ImageView ivStock, @NonNull ImageView ivTransaccion) {
    this.rootView = rootView;
    this.ivCerrarSesion = ivCerrarSesion;
    this.ivCodigoBarra = ivCodigoBarra;
    this.ivDespacho = ivDespacho;
    this.ivInventario = ivInventario;
    this.ivLink = ivLink;
    this.ivStock = ivStock;
    this.ivTransaccion = ivTransaccion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so inflate returns the LinearLayout root itself and
    // not the parent. Attaching is done by addView below. Passing true here would hand the parent
    // to bind instead.
    View root = inflater.inflate(R.layout.activity_menu_inventario, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuInventarioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_CerrarSesion;
      ImageView ivCerrarSesion = ViewBindings.findChildViewById(rootView, id);
      if (ivCerrarSesion == null) {
        break missingId;
      }

      id = R.id.iv_codigo_barra;
      MyTextView ivCodigoBarra = ViewBindings.findChildViewById(rootView, id);
      if (ivCodigoBarra == null) {
        break missingId;
      }

      id = R.id.iv_Despacho;
      ImageView ivDespacho = ViewBindings.findChildViewById(rootView, id);
      if (ivDespacho == null) {
        break missingId;
      }

      id = R.id.iv_Inventario;
      ImageView ivInventario = ViewBindings.findChildViewById(rootView, id);
      if (ivInventario == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.iv_stock;
      ImageView ivStock = ViewBindings.findChildViewById(rootView, id);
      if (ivStock == null) {
        break missingId;
      }

      id = R.id.iv_Transaccion;
      ImageView ivTransaccion = ViewBindings.findChildViewById(rootView, id);
      if (ivTransaccion == null) {
        break missingId;
      }

      return new ActivityMenuInventarioBinding((LinearLayout) rootView, ivCerrarSesion,
          ivCodigoBarra, ivDespacho, ivInventario, ivLink, ivStock, ivTransaccion);
    }
    // id still holds the value assigned just before the break. For example, if iv_Despacho and
    // iv_link are both absent, the scan stops at iv_Despacho, so only that name is reported and
    // iv_link is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
