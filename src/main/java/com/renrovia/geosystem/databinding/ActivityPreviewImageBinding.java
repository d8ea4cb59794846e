/*
 * Gives typed access to the activity_preview_image layout: a RelativeLayout root holding an
 * ImageView with id iv_compartir and a SubsamplingScaleImageView with id iv_preview. inflate
 * builds the tree and hands it to bind. bind checks both ids in that order and either returns a
 * binding or throws naming the first one it could not find.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renrovia.geosystem.R;

public final class ActivityPreviewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCompartir;

  @NonNull
  public final SubsamplingScaleImageView ivPreview;

  private ActivityPreviewImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCompartir, @NonNull SubsamplingScaleImageView ivPreview) {
    this.rootView = rootView;
    this.ivCompartir = ivCompartir;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind casts to
    // RelativeLayout. Attaching happens afterwards and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_compartir;
      ImageView ivCompartir = ViewBindings.findChildViewById(rootView, id);
      if (ivCompartir == null) {
        break missingId;
      }

      // Looked up only after iv_compartir was found, so when both views are absent the error names
      // iv_compartir.
      id = R.id.iv_preview;
      SubsamplingScaleImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, even though both children were
      // found.
      return new ActivityPreviewImageBinding((RelativeLayout) rootView, ivCompartir, ivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
