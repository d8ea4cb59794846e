/*
 * Binds the app_bar_principal layout, whose root is a CoordinatorLayout, to typed fields for its
 * floating action button and toolbar. inflate builds the layout and passes its root to bind. bind
 * looks up both ids in order and throws, naming the first id not found, instead of returning a
 * partial binding.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrovia.geosystem.R;

public final class AppBarPrincipalBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabPedidos;

  @NonNull
  public final Toolbar toolbar;

  private AppBarPrincipalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabPedidos, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fabPedidos = fabPedidos;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done below, so the inflated root, not
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.app_bar_principal, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarPrincipalBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // fab_Pedidos is checked before toolbar, so if both are missing the message names fab_Pedidos.
    missingId: {
      id = R.id.fab_Pedidos;
      FloatingActionButton fabPedidos = ViewBindings.findChildViewById(rootView, id);
      if (fabPedidos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; it runs only after both
      // lookups succeed.
      return new AppBarPrincipalBinding((CoordinatorLayout) rootView, fabPedidos, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
