/*
 * Binds the sat_main layout by adding its content into a parent supplied by the caller, not by
 * building a standalone tree. inflate adds the inflated views to parent and then binds against
 * parent itself, so getRoot returns that parent and not a view from the layout. bind then needs
 * only the sat_main ImageView somewhere under the given root.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

/** Binding para el layout sat_main.xml */
public final class SatMainBinding implements ViewBinding {
  /**
   * Through inflate, this is the caller's parent, not a view created from sat_main.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView satMain;

  private SatMainBinding(@NonNull View rootView, @NonNull ImageView satMain) {
    this.rootView = rootView;
    this.satMain = satMain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SatMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: this binding has no form without a parent and no attach flag.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the content to parent; its return value
    // is ignored, because binding uses parent directly.
    inflater.inflate(R.layout.sat_main, parent);
    return bind(parent);
  }

  @NonNull
  public static SatMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sat_main;
      ImageView satMain = ViewBindings.findChildViewById(rootView, id);
      if (satMain == null) {
        break missingId;
      }

      // The root is not cast, so any View that contains a sat_main ImageView can be bound.
      return new SatMainBinding(rootView, satMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
