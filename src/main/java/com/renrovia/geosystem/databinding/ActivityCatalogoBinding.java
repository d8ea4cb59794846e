/*
 * View binding for the layout activity_catalogo: a RelativeLayout root holding the RelativeLayout
 * rl_content and the RecyclerView rv_Catalogos. inflate creates the layout unattached, adds it to
 * the parent only on request, and hands the root to bind. bind looks up rl_content and then
 * rv_Catalogos. If either is missing, it throws with the resource name of the first one not found.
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

public final class ActivityCatalogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvCatalogos;

  private ActivityCatalogoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvCatalogos) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.rvCatalogos = rvCatalogos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root itself; the addView below
    // does the attaching when requested. A null parent with attachToParent=true would fail there.
    View root = inflater.inflate(R.layout.activity_catalogo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the return, leaving id set to the view that was not found.
    missingId: {
      // rl_content is checked first, so if both views are missing the error names rl_content.
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_Catalogos;
      RecyclerView rvCatalogos = ViewBindings.findChildViewById(rootView, id);
      if (rvCatalogos == null) {
        break missingId;
      }

      // Both children were found; the cast requires the root view to be a RelativeLayout.
      return new ActivityCatalogoBinding((RelativeLayout) rootView, rlContent, rvCatalogos);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
