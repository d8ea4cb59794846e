/*
 * Binds the fragment_cobros layout, whose root is a RelativeLayout, to typed fields for three
 * buttons, a nested RelativeLayout, a RecyclerView and a plain separator View. inflate builds the
 * tree and calls bind. bind resolves the children in order and throws a NullPointerException
 * naming the first missing id. The constraintLayout field is not looked up: it is the root itself,
 * so it and getRoot return the same object.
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

public final class FragmentCobrosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btActualizarCobros;

  @NonNull
  public final Button btEnviarTodo;

  @NonNull
  public final Button btNuevoCobro;

  /**
   * Same object as rootView; bind fills it from the root, not from any child lookup.
   */
  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvCobros;

  @NonNull
  public final View viewSeparador;

  private FragmentCobrosBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btActualizarCobros, @NonNull Button btEnviarTodo,
      @NonNull Button btNuevoCobro, @NonNull RelativeLayout constraintLayout,
      @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvCobros, @NonNull View viewSeparador) {
    this.rootView = rootView;
    this.btActualizarCobros = btActualizarCobros;
    this.btEnviarTodo = btEnviarTodo;
    this.btNuevoCobro = btNuevoCobro;
    this.constraintLayout = constraintLayout;
    this.rlContent = rlContent;
    this.rvCobros = rvCobros;
    this.viewSeparador = viewSeparador;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCobrosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCobrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always detached during inflation; when attachToParent is true, addView attaches it and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_cobros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCobrosBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.bt_ActualizarCobros;
      Button btActualizarCobros = ViewBindings.findChildViewById(rootView, id);
      if (btActualizarCobros == null) {
        break missingId;
      }

      id = R.id.bt_EnviarTodo;
      Button btEnviarTodo = ViewBindings.findChildViewById(rootView, id);
      if (btEnviarTodo == null) {
        break missingId;
      }

      id = R.id.bt_NuevoCobro;
      Button btNuevoCobro = ViewBindings.findChildViewById(rootView, id);
      if (btNuevoCobro == null) {
        break missingId;
      }

      // No lookup here because this is the root itself, and findChildViewById searches only under
      // rootView, so it would not return it. A root of another type throws ClassCastException at
      // this cast, before rl_content is checked.
      RelativeLayout constraintLayout = (RelativeLayout) rootView;

      id = R.id.rl_content;
      // If rl_content and rv_Cobros were both absent, the error would name rl_content, because the
      // block ends at the first null.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_Cobros;
      RecyclerView rvCobros = ViewBindings.findChildViewById(rootView, id);
      if (rvCobros == null) {
        break missingId;
      }

      id = R.id.view_separador;
      View viewSeparador = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparador == null) {
        break missingId;
      }

      // Both root arguments come from the same cast, so constraintLayout and getRoot always refer
      // to one view.
      return new FragmentCobrosBinding((RelativeLayout) rootView, btActualizarCobros, btEnviarTodo,
          btNuevoCobro, constraintLayout, rlContent, rvCobros, viewSeparador);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
