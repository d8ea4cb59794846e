/*
 * Binds the activity_pedidos_pendientes_premium layout, whose root must be a ConstraintLayout, to
 * a TextInputEditText, a RecyclerView and a TextInputLayout. inflate passes the inflated root to
 * bind. bind looks the three views up in that order and either constructs the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrovia.geosystem.R;

public final class ActivityPedidosPendientesPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etSearch;

  /**
   * Looked up by rv_pedidos, all lowercase. This is a different id from the rv_Pedidos used by
   * ActivityPedidoBinding and ActivityPedidosAutorizarBinding.
   */
  @NonNull
  public final RecyclerView rvPedidos;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ActivityPedidosPendientesPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etSearch, @NonNull RecyclerView rvPedidos,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvPedidos = rvPedidos;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPedidosPendientesPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPedidosPendientesPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated view itself reaches bind. A true attachToParent
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pedidos_pendientes_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPedidosPendientesPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_search;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_pedidos;
      RecyclerView rvPedidos = ViewBindings.findChildViewById(rootView, id);
      if (rvPedidos == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to ConstraintLayout. Any other root type
      // throws a ClassCastException once all three lookups have passed.
      return new ActivityPedidosPendientesPremiumBinding((ConstraintLayout) rootView, etSearch,
          rvPedidos, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
