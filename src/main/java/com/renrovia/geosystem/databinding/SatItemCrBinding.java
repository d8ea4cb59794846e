/*
 * Binds the sat_item_cr layout, whose only content is one ImageView that is also the root. bind
 * does no ID lookup: it checks rootView for null and casts it, so satItem and getRoot return the
 * same view.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrovia.geosystem.R;

/** Binding para el layout sat_item_cr.xml */
public final class SatItemCrBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView satItem;

  /**
   * Both parameters receive the same view from bind.
   */
  private SatItemCrBinding(@NonNull ImageView rootView, @NonNull ImageView satItem) {
    this.rootView = rootView;
    this.satItem = satItem;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SatItemCrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SatItemCrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here, so root is the ImageView itself, which bind needs in order to
    // cast it.
    View root = inflater.inflate(R.layout.sat_item_cr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SatItemCrBinding bind(@NonNull View rootView) {
    // With no child to look up there is no missing-ID path, so a null root is rejected here with a
    // NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails here with ClassCastException.
    ImageView satItem = (ImageView) rootView;

    return new SatItemCrBinding((ImageView) rootView, satItem);
  }
}
