/*
 * Typed holder for activity_load with three required views: a close button, a GifTextView from the
 * pl.droidsonroids.gif library, and a message TextView. inflate creates the tree and passes its
 * root to bind. bind resolves bt_Cerrar, gif and tv_message in that order. It returns an instance
 * only when all three are present; otherwise it throws a NullPointerException carrying the
 * resource name of the first missing ID.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;

import pl.droidsonroids.gif.GifTextView;

public final class ActivityLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView btCerrar;

  /**
   * The layout element must be a GifTextView, because the generic lookup in bind is checked
   * against this type when it is assigned.
   */
  @NonNull
  public final GifTextView gif;

  @NonNull
  public final TextView tvMessage;

  private ActivityLoadBinding(@NonNull RelativeLayout rootView, @NonNull MyTextView btCerrar,
      @NonNull GifTextView gif, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btCerrar = btCerrar;
    this.gif = gif;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that bind gets the inflated RelativeLayout; attaching is done by hand on
    // the next line.
    View root = inflater.inflate(R.layout.activity_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error path can name it after a break.
    int id;
    missingId: {
      id = R.id.bt_Cerrar;
      MyTextView btCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btCerrar == null) {
        break missingId;
      }

      id = R.id.gif;
      GifTextView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root class throws a ClassCastException
      // here.
      return new ActivityLoadBinding((RelativeLayout) rootView, btCerrar, gif, tvMessage);
    }
    // If both gif and tv_message are missing, only gif is named, because the block exits at the
    // first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
