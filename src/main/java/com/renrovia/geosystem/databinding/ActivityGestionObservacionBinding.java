/*
 * Binds the activity_gestion_observacion layout. inflate builds the tree and hands its root to
 * bind, which looks up four views by id in the order bt_aceptar, bt_cancelar, et_observacion,
 * tv_Observacion_Text. The first null lookup ends the search with a NullPointerException naming
 * that id. Otherwise the root, cast to LinearLayout, and the four views are stored in final
 * fields.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public final class ActivityGestionObservacionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView btAceptar;

  @NonNull
  public final MyTextView btCancelar;

  /**
   * The lookup for et_observacion searches only below this binding's root, so a view with the same
   * id in another inflated layout is never picked up here.
   */
  @NonNull
  public final EditText etObservacion;

  @NonNull
  public final MyTextViewBold tvObservacionText;

  private ActivityGestionObservacionBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView btAceptar, @NonNull MyTextView btCancelar,
      @NonNull EditText etObservacion, @NonNull MyTextViewBold tvObservacionText) {
    this.rootView = rootView;
    this.btAceptar = btAceptar;
    this.btCancelar = btCancelar;
    this.etObservacion = etObservacion;
    this.tvObservacionText = tvObservacionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestionObservacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestionObservacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is this layout's root and not parent. Any attaching is
    // done by hand below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gestion_observacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestionObservacionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_aceptar;
      MyTextView btAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btAceptar == null) {
        break missingId;
      }

      id = R.id.bt_cancelar;
      MyTextView btCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btCancelar == null) {
        break missingId;
      }

      id = R.id.et_observacion;
      EditText etObservacion = ViewBindings.findChildViewById(rootView, id);
      if (etObservacion == null) {
        break missingId;
      }

      id = R.id.tv_Observacion_Text;
      MyTextViewBold tvObservacionText = ViewBindings.findChildViewById(rootView, id);
      if (tvObservacionText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is not a LinearLayout fails at
      // this cast with ClassCastException.
      return new ActivityGestionObservacionBinding((LinearLayout) rootView, btAceptar, btCancelar,
          etObservacion, tvObservacionText);
    }
    // When this line runs, id holds the lookup that failed. getResourceName turns that int into
    // its full name, such as com.renrovia.geosystem:id/bt_cancelar, so the message names the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
