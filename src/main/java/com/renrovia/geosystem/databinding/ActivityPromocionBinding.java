/*
 * Binds the activity_promocion layout, a RelativeLayout root that holds a required rl_content
 * RelativeLayout and a required rv_Promociones RecyclerView. inflate turns the layout into a view
 * tree and hands its root to bind. bind finds the two children in that order and builds the
 * instance only when both exist; otherwise it throws, naming the first one it could not find.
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

public final class ActivityPromocionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvPromociones;

  private ActivityPromocionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvPromociones) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.rvPromociones = rvPromociones;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromocionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromocionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the inflater never attaches; the parent only supplies
    // layout params, and attaching is done below by addView.
    View root = inflater.inflate(R.layout.activity_promocion, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromocionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // Checked only after rl_content was found, so if both views are missing, the error names
      // rl_content.
      id = R.id.rv_Promociones;
      RecyclerView rvPromociones = ViewBindings.findChildViewById(rootView, id);
      if (rvPromociones == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityPromocionBinding((RelativeLayout) rootView, rlContent, rvPromociones);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
