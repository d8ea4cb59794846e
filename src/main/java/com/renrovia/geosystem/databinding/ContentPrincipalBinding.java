/*
 * Binds the content_principal layout, a LinearLayout holding nine ImageViews and one TextView, to
 * public final fields. Creation runs from inflate to bind to the private constructor. bind checks
 * each id in a fixed sequence and stops at the first one absent from the tree, throwing a
 * NullPointerException with that id's resource name. No instance exists with a null field, and
 * each field keeps the view it was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

public final class ContentPrincipalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icCerrarSesion;

  @NonNull
  public final ImageView icFacturas;

  @NonNull
  public final ImageView icPromocion;

  @NonNull
  public final ImageView ivCatalogo;

  @NonNull
  public final ImageView ivCerrarMenu;

  @NonNull
  public final ImageView ivClientes;

  @NonNull
  public final ImageView ivPedidoMenu;

  @NonNull
  public final ImageView ivProductosMenu;

  @NonNull
  public final ImageView ivVisitaMenu;

  @NonNull
  public final TextView tvLaRaizURL;

  private ContentPrincipalBinding(@NonNull LinearLayout rootView, @NonNull ImageView icCerrarSesion,
      @NonNull ImageView icFacturas, @NonNull ImageView icPromocion, @NonNull ImageView ivCatalogo,
      @NonNull ImageView ivCerrarMenu, @NonNull ImageView ivClientes,
      @NonNull ImageView ivPedidoMenu, @NonNull ImageView ivProductosMenu,
      @NonNull ImageView ivVisitaMenu, @NonNull TextView tvLaRaizURL) {
    // All ten references are assigned once here and the class offers no way to replace them, so
    // they stay tied to the tree passed to bind.
    this.rootView = rootView;
    this.icCerrarSesion = icCerrarSesion;
    this.icFacturas = icFacturas;
    this.icPromocion = icPromocion;
    this.ivCatalogo = ivCatalogo;
    this.ivCerrarMenu = ivCerrarMenu;
    this.ivClientes = ivClientes;
    this.ivPedidoMenu = ivPedidoMenu;
    this.ivProductosMenu = ivProductosMenu;
    this.ivVisitaMenu = ivVisitaMenu;
    this.tvLaRaizURL = tvLaRaizURL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached regardless of the flag, then adds the root to parent when attachToParent
    // is true, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.content_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPrincipalBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Casing varies between ids, as with ic_facturas beside ic_Promocion; each constant must
      // name an id this layout declares, or the lookup returns null and bind throws.
      id = R.id.ic_CerrarSesion;
      ImageView icCerrarSesion = ViewBindings.findChildViewById(rootView, id);
      if (icCerrarSesion == null) {
        break missingId;
      }

      id = R.id.ic_facturas;
      ImageView icFacturas = ViewBindings.findChildViewById(rootView, id);
      if (icFacturas == null) {
        break missingId;
      }

      id = R.id.ic_Promocion;
      ImageView icPromocion = ViewBindings.findChildViewById(rootView, id);
      if (icPromocion == null) {
        break missingId;
      }

      id = R.id.iv_Catalogo;
      ImageView ivCatalogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalogo == null) {
        break missingId;
      }

      id = R.id.iv_CerrarMenu;
      ImageView ivCerrarMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCerrarMenu == null) {
        break missingId;
      }

      id = R.id.iv_Clientes;
      ImageView ivClientes = ViewBindings.findChildViewById(rootView, id);
      if (ivClientes == null) {
        break missingId;
      }

      id = R.id.iv_PedidoMenu;
      ImageView ivPedidoMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivPedidoMenu == null) {
        break missingId;
      }

      id = R.id.iv_ProductosMenu;
      ImageView ivProductosMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivProductosMenu == null) {
        break missingId;
      }

      id = R.id.iv_VisitaMenu;
      ImageView ivVisitaMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitaMenu == null) {
        break missingId;
      }

      // The only TextView among the ten; like the others it is required, so a layout without it
      // makes bind throw naming tv_laRaizURL.
      id = R.id.tv_laRaizURL;
      TextView tvLaRaizURL = ViewBindings.findChildViewById(rootView, id);
      if (tvLaRaizURL == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ContentPrincipalBinding((LinearLayout) rootView, icCerrarSesion, icFacturas,
          icPromocion, ivCatalogo, ivCerrarMenu, ivClientes, ivPedidoMenu, ivProductosMenu,
          ivVisitaMenu, tvLaRaizURL);
    }
    // id holds the constant of the failed check, for example R.id.iv_Clientes when only that view
    // is missing, and getResourceName renders it as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
