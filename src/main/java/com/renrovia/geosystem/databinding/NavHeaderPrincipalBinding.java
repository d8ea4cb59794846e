/*
 * Binds the nav_header_principal layout: a LinearLayout root holding two TextViews, tittle_cedula
 * and tittle_NombreUsuario. inflate builds the layout and then calls bind, or bind can be applied
 * to a header view that already exists. bind looks up both IDs in order and throws a
 * NullPointerException naming the first one it cannot find, so a returned instance always has both
 * text views.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

/** Binding para el layout nav_header_principal.xml */
public final class NavHeaderPrincipalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tittleCedula;

  @NonNull
  public final TextView tittleNombreUsuario;

  /**
   * Private, so the two text views are always ones that bind has found under the root.
   */
  private NavHeaderPrincipalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tittleCedula, @NonNull TextView tittleNombreUsuario) {
    this.rootView = rootView;
    this.tittleCedula = tittleCedula;
    this.tittleNombreUsuario = tittleNombreUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the header layout itself even when a
    // parent is given.
    View root = inflater.inflate(R.layout.nav_header_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderPrincipalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves the ID of the missing view; if both are
    // absent, tittle_cedula is the one reported.
    missingId: {
      id = R.id.tittle_cedula;
      TextView tittleCedula = ViewBindings.findChildViewById(rootView, id);
      if (tittleCedula == null) {
        break missingId;
      }

      id = R.id.tittle_NombreUsuario;
      TextView tittleNombreUsuario = ViewBindings.findChildViewById(rootView, id);
      if (tittleNombreUsuario == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type fails with
      // ClassCastException and not with the missing-ID message.
      return new NavHeaderPrincipalBinding((LinearLayout) rootView, tittleCedula,
          tittleNombreUsuario);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
