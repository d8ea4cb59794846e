/*
 * Binds the activity_historial_movimiento_detalle layout, whose only bound child is the
 * RecyclerView rv_HistorialDet. inflate builds the tree and hands its root to bind. bind looks
 * that one view up and either returns a binding holding it and the root, cast to RelativeLayout,
 * or throws a NullPointerException naming the id.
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

public final class ActivityHistorialMovimientoDetalleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * No adapter or layout manager is set here, so the caller must supply both before the list shows
   * items.
   */
  @NonNull
  public final RecyclerView rvHistorialDet;

  private ActivityHistorialMovimientoDetalleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvHistorialDet) {
    this.rootView = rootView;
    this.rvHistorialDet = rvHistorialDet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistorialMovimientoDetalleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistorialMovimientoDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent. The attach below is
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_historial_movimiento_detalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistorialMovimientoDetalleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_HistorialDet;
      RecyclerView rvHistorialDet = ViewBindings.findChildViewById(rootView, id);
      if (rvHistorialDet == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast with ClassCastException.
      return new ActivityHistorialMovimientoDetalleBinding((RelativeLayout) rootView,
          rvHistorialDet);
    }
    // With a single lookup, id can only be rv_HistorialDet when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
