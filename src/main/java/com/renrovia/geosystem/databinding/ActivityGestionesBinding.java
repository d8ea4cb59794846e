/*
 * Binds the activity_gestiones layout, which exposes three MyTextView entries. inflate builds the
 * tree and hands its root to bind, which finds bt_cobro, bt_pedido and bt_promociones in that
 * order. A missing id stops the search and throws a NullPointerException naming it. Otherwise the
 * root, cast to LinearLayout, and the three views go to the private constructor.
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

public final class ActivityGestionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView btCobro;

  @NonNull
  public final MyTextView btPedido;

  @NonNull
  public final MyTextView btPromociones;

  private ActivityGestionesBinding(@NonNull LinearLayout rootView, @NonNull MyTextView btCobro,
      @NonNull MyTextView btPedido, @NonNull MyTextView btPromociones) {
    this.rootView = rootView;
    this.btCobro = btCobro;
    this.btPedido = btPedido;
    this.btPromociones = btPromociones;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets the layout root. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_gestiones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestionesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_cobro;
      MyTextView btCobro = ViewBindings.findChildViewById(rootView, id);
      if (btCobro == null) {
        break missingId;
      }

      id = R.id.bt_pedido;
      MyTextView btPedido = ViewBindings.findChildViewById(rootView, id);
      if (btPedido == null) {
        break missingId;
      }

      id = R.id.bt_promociones;
      MyTextView btPromociones = ViewBindings.findChildViewById(rootView, id);
      if (btPromociones == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityGestionesBinding((LinearLayout) rootView, btCobro, btPedido,
          btPromociones);
    }
    // id still holds the lookup that failed, because each step assigns id before searching. For
    // example, if only the second view is absent, it holds bt_pedido.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
