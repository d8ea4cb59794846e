/*
 * Gives typed access to the views of the fragment_estados_pedido layout, whose root is a
 * RelativeLayout. inflate passes the inflated root to bind. bind finds three descendants by id,
 * throws for the first one absent, and fills the fourth field with the root itself rather than a
 * lookup.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

public final class FragmentEstadosPedidoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btActualizarPedido;

  /**
   * Holds the same object as rootView, so this field and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvEstadosPedidos;

  private FragmentEstadosPedidoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btActualizarPedido, @NonNull RelativeLayout constraintLayout,
      @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvEstadosPedidos) {
    this.rootView = rootView;
    this.btActualizarPedido = btActualizarPedido;
    this.constraintLayout = constraintLayout;
    this.rlContent = rlContent;
    this.rvEstadosPedidos = rvEstadosPedidos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEstadosPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEstadosPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_estados_pedido, parent, false);
    // When attachToParent is true, parent must be non-null. The inflater is always told not to
    // attach, so the root is added only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEstadosPedidoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.bt_ActualizarPedido;
      Button btActualizarPedido = ViewBindings.findChildViewById(rootView, id);
      if (btActualizarPedido == null) {
        break missingId;
      }

      // No lookup and no null check happen here: the root is cast directly, so a root of another
      // type throws ClassCastException. id still names bt_ActualizarPedido, which has already been
      // found.
      RelativeLayout constraintLayout = (RelativeLayout) rootView;

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_EstadosPedidos;
      RecyclerView rvEstadosPedidos = ViewBindings.findChildViewById(rootView, id);
      if (rvEstadosPedidos == null) {
        break missingId;
      }

      return new FragmentEstadosPedidoBinding((RelativeLayout) rootView, btActualizarPedido,
          constraintLayout, rlContent, rvEstadosPedidos);
    }
    // id is always one of the three looked-up ids, never the root's, because the root assignment
    // cannot break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
