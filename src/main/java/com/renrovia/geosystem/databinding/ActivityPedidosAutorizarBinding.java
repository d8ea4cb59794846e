/*
 * Binds the activity_pedidos_autorizar layout, whose only looked-up child is the RecyclerView with
 * id rv_Pedidos. inflate passes the inflated root to bind, which either builds the binding or
 * throws a NullPointerException naming the missing id.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

public final class ActivityPedidosAutorizarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvPedidos;

  private ActivityPedidosAutorizarBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvPedidos) {
    this.rootView = rootView;
    this.rvPedidos = rvPedidos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPedidosAutorizarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPedidosAutorizarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated view rather than parent reaches bind. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pedidos_autorizar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPedidosAutorizarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_Pedidos;
      RecyclerView rvPedidos = ViewBindings.findChildViewById(rootView, id);
      if (rvPedidos == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds. A root other than a RelativeLayout throws a
      // ClassCastException here.
      return new ActivityPedidosAutorizarBinding((RelativeLayout) rootView, rvPedidos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
