/*
 * Gives typed access to the activity_productos_adicionales layout: a ScrollView root and three
 * required TextViews with ids tv_beneficios, tv_dosificacion and tv_precauciones. inflate builds
 * the tree and passes it to bind. bind checks the three ids in that order and returns a binding
 * when all exist. Otherwise it throws with the resource name of the first missing id.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

public final class ActivityProductosAdicionalesBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns ScrollView and bind casts to it. A root of
   * another class makes bind throw ClassCastException after all three lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvBeneficios;

  @NonNull
  public final TextView tvDosificacion;

  @NonNull
  public final TextView tvPrecauciones;

  private ActivityProductosAdicionalesBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvBeneficios, @NonNull TextView tvDosificacion,
      @NonNull TextView tvPrecauciones) {
    this.rootView = rootView;
    this.tvBeneficios = tvBeneficios;
    this.tvDosificacion = tvDosificacion;
    this.tvPrecauciones = tvPrecauciones;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductosAdicionalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the ScrollView comes back unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductosAdicionalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView itself is returned. Attaching, when requested, is
    // done next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_productos_adicionales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductosAdicionalesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_beneficios;
      TextView tvBeneficios = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficios == null) {
        break missingId;
      }

      id = R.id.tv_dosificacion;
      TextView tvDosificacion = ViewBindings.findChildViewById(rootView, id);
      if (tvDosificacion == null) {
        break missingId;
      }

      id = R.id.tv_precauciones;
      TextView tvPrecauciones = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecauciones == null) {
        break missingId;
      }

      return new ActivityProductosAdicionalesBinding((ScrollView) rootView, tvBeneficios,
          tvDosificacion, tvPrecauciones);
    }
    // Example: if tv_dosificacion is missing, tv_beneficios passes and the break leaves id at
    // R.id.tv_dosificacion, so tv_precauciones is never looked up. The message ends in
    // id/tv_dosificacion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
