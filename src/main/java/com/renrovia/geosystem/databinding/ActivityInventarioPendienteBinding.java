/*
 * Gives typed access to the activity_inventario_pendiente layout, whose single required child is
 * the RecyclerView rv_inventario_pendiente. inflate builds the view tree and passes its root to
 * bind. bind returns an instance only when that child is found under the root; otherwise it throws
 * a NullPointerException naming the ID.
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

public final class ActivityInventarioPendienteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvInventarioPendiente;

  private ActivityInventarioPendienteBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvInventarioPendiente) {
    this.rootView = rootView;
    this.rvInventarioPendiente = rvInventarioPendiente;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventarioPendienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventarioPendienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view itself, so bind receives the inflated RelativeLayout and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_inventario_pendiente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventarioPendienteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_inventario_pendiente;
      RecyclerView rvInventarioPendiente = ViewBindings.findChildViewById(rootView, id);
      if (rvInventarioPendiente == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root class fails this cast after the child
      // lookup succeeds.
      return new ActivityInventarioPendienteBinding((RelativeLayout) rootView,
          rvInventarioPendiente);
    }
    // With only one lookup, id can only be rv_inventario_pendiente when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
