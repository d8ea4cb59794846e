/*
 * View binding for the layout activity_ayuda, holding the RelativeLayout root and three required
 * children: two images and a TextView named link. The inflate overloads inflate without attaching,
 * add the root to the parent only when attachToParent is true, then call bind. bind checks the ids
 * in the order iv_FB, link, logo and stops at the first one that is absent. It then throws a
 * NullPointerException that carries that id's resource name.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

public final class ActivityAyudaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFB;

  @NonNull
  public final TextView link;

  @NonNull
  public final ImageView logo;

  private ActivityAyudaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFB,
      @NonNull TextView link, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.ivFB = ivFB;
    this.link = link;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAyudaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not set from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAyudaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot=false makes the call return the layout root; attaching is done
    // separately so that bind always receives that root. A null parent with attachToParent=true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_ayuda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAyudaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the first
    // missing view; if both link and logo were absent, only link would be reported.
    missingId: {
      id = R.id.iv_FB;
      ImageView ivFB = ViewBindings.findChildViewById(rootView, id);
      if (ivFB == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // All three children were found; the root must be a RelativeLayout, or this cast throws.
      return new ActivityAyudaBinding((RelativeLayout) rootView, ivFB, link, logo);
    }
    // The exception text is built from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
