/*
 * Binds the simple_list_phones layout, a LinearLayout root with one TextView, tv_phone. inflate
 * builds the layout and calls bind; bind looks up tv_phone and throws a NullPointerException
 * naming that ID if it is absent. Otherwise it returns the binding with the root cast to
 * LinearLayout.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

/** Binding para el layout simple_list_phones.xml */
public final class SimpleListPhonesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so tvPhone is always a view that bind has found.
   */
  private SimpleListPhonesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListPhonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListPhonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the row layout itself; attaching, when asked
    // for, happens only in the next step.
    View root = inflater.inflate(R.layout.simple_list_phones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListPhonesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, tv_phone is the only ID that the error message can ever name.
      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new SimpleListPhonesBinding((LinearLayout) rootView, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
