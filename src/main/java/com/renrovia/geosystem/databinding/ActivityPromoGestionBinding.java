/*
 * Binds the activity_promo_gestion layout, whose RelativeLayout root must hold one required
 * RecyclerView with the id rv_promo. inflate builds the view tree and passes its root to bind.
 * bind looks the list up and wraps root and list in an instance, or throws with the missing id's
 * name.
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

public final class ActivityPromoGestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvPromo;

  private ActivityPromoGestionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvPromo) {
    this.rootView = rootView;
    this.rvPromo = rvPromo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoGestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached and the caller must attach it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoGestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promo_gestion, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call dereferences null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoGestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_promo;
      RecyclerView rvPromo = ViewBindings.findChildViewById(rootView, id);
      if (rvPromo == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityPromoGestionBinding((RelativeLayout) rootView, rvPromo);
    }
    // Runs only after the break, with id still equal to R.id.rv_promo, the only lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
