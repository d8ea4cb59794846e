/*
 * Binds the despacho slider layout by finding an ImageSlider, two MyEditText fields and a
 * MyTextView under a RelativeLayout root. Both inflate overloads end in bind, which looks the
 * views up one at a time. It returns a binding holding all four, or throws an exception naming the
 * first id it could not find.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.ImageSlider;
import com.renrovia.geosystem.R;

import custom_font.MyEditText;
import custom_font.MyTextView;

public final class ActivitySliderItemsDespachoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView btAceptar;

  @NonNull
  public final MyEditText etCantDespachada;

  @NonNull
  public final MyEditText etCantTotal;

  @NonNull
  public final ImageSlider imageSlider;

  /**
   * Private, so bind is the only way to build one, and only after all four lookups have succeeded.
   */
  private ActivitySliderItemsDespachoBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView btAceptar, @NonNull MyEditText etCantDespachada,
      @NonNull MyEditText etCantTotal, @NonNull ImageSlider imageSlider) {
    this.rootView = rootView;
    this.btAceptar = btAceptar;
    this.etCantDespachada = etCantDespachada;
    this.etCantTotal = etCantTotal;
    this.imageSlider = imageSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySliderItemsDespachoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySliderItemsDespachoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters; the view is
    // added explicitly afterwards, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_slider_items_despacho, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySliderItemsDespachoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before it searches, so when a lookup fails and breaks out of the
    // block, id still names the missing view.
    missingId: {
      id = R.id.bt_aceptar;
      MyTextView btAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btAceptar == null) {
        break missingId;
      }

      id = R.id.et_cant_despachada;
      MyEditText etCantDespachada = ViewBindings.findChildViewById(rootView, id);
      if (etCantDespachada == null) {
        break missingId;
      }

      id = R.id.et_cant_total;
      MyEditText etCantTotal = ViewBindings.findChildViewById(rootView, id);
      if (etCantTotal == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of any other type throws ClassCastException
      // here.
      return new ActivitySliderItemsDespachoBinding((RelativeLayout) rootView, btAceptar,
          etCantDespachada, etCantTotal, imageSlider);
    }
    // Example: if et_cant_total and image_slider are both absent, the break happens at
    // et_cant_total, so the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
