/*
 * Binds the fragment_visita_actuales layout, whose root is a RelativeLayout, to typed fields for a
 * refresh button, a content container and a RecyclerView. inflate builds the layout and hands its
 * root to bind. bind looks up three IDs in order and throws a NullPointerException naming the
 * first one it cannot find. The root is exposed twice, through getRoot and through
 * constraintLayout.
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

/** Binding para el layout fragment_visita_actuales.xml */
public final class FragmentVisitaActualesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btActualizarVisitas;

  /**
   * Holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvVisitas;

  /**
   * Private, so every instance comes through bind with all of its views already resolved.
   */
  private FragmentVisitaActualesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btActualizarVisitas, @NonNull RelativeLayout constraintLayout,
      @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvVisitas) {
    this.rootView = rootView;
    this.btActualizarVisitas = btActualizarVisitas;
    this.constraintLayout = constraintLayout;
    this.rlContent = rlContent;
    this.rvVisitas = rvVisitas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitaActualesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitaActualesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with the attach flag false gives the root layout parameters for that parent
    // without adding it; adding the root is left to the check below.
    View root = inflater.inflate(R.layout.fragment_visita_actuales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitaActualesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_ActualizarVisitas;
      Button btActualizarVisitas = ViewBindings.findChildViewById(rootView, id);
      if (btActualizarVisitas == null) {
        break missingId;
      }

      // No lookup happens here, because this field is the root itself; this step cannot take the
      // missing-ID path, but it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout constraintLayout = (RelativeLayout) rootView;

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_Visitas;
      RecyclerView rvVisitas = ViewBindings.findChildViewById(rootView, id);
      if (rvVisitas == null) {
        break missingId;
      }

      // rootView and constraintLayout are the same object, so changes made through either one
      // affect the same view.
      return new FragmentVisitaActualesBinding((RelativeLayout) rootView, btActualizarVisitas,
          constraintLayout, rlContent, rvVisitas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
