/*
 * Binds the views of the activity_productos_premium layout to typed, final fields, so callers
 * reach them without repeated id lookups. A caller gets an instance from inflate, which inflates
 * the layout and hands the root to bind, or calls bind directly on a root that is already
 * inflated. bind resolves each required child by id in a fixed order and calls the private
 * constructor only after all of them are found. getRoot returns the bound RelativeLayout, which a
 * caller passes to setContentView or adds to a container.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrovia.geosystem.R;
import com.searchSpinnerRenrovia.SearchableSpinner;

public final class ActivityProductosPremiumBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind fills it by casting the given view to RelativeLayout, and getRoot
   * exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbOferta;

  @NonNull
  public final RelativeLayout containerSearchAdvertencia;

  @NonNull
  public final TextInputEditText etSearchAdvertencias;

  @NonNull
  public final TextInputLayout ilSearchAdvertencia;

  @NonNull
  public final ImageView ivFiltroAdvertencia;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvProductos;

  @NonNull
  public final SearchableSpinner spGrupo;

  /**
   * Private, so instances come only from bind, after every view has been found non-null; the
   * fields never hold null.
   */
  private ActivityProductosPremiumBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbOferta,
      @NonNull RelativeLayout containerSearchAdvertencia,
      @NonNull TextInputEditText etSearchAdvertencias,
      @NonNull TextInputLayout ilSearchAdvertencia, @NonNull ImageView ivFiltroAdvertencia,
      @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvProductos,
      @NonNull SearchableSpinner spGrupo) {
    this.rootView = rootView;
    this.cbOferta = cbOferta;
    this.containerSearchAdvertencia = containerSearchAdvertencia;
    this.etSearchAdvertencias = etSearchAdvertencias;
    this.ilSearchAdvertencia = ilSearchAdvertencia;
    this.ivFiltroAdvertencia = ivFiltroAdvertencia;
    this.rlContent = rlContent;
    this.rvProductos = rvProductos;
    this.spGrupo = spGrupo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductosPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root has no parent layout params and
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductosPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is always passed as false
    // here and is done separately below.
    View root = inflater.inflate(R.layout.activity_productos_premium, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this dereferences null, so a parent is
      // required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductosPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block runs only when a view is missing. Lookups run in field
    // order from cb_oferta to sp_grupo; if both cb_oferta and sp_grupo are absent, only cb_oferta
    // is reported.
    missingId: {
      id = R.id.cb_oferta;
      CheckBox cbOferta = ViewBindings.findChildViewById(rootView, id);
      if (cbOferta == null) {
        break missingId;
      }

      id = R.id.container_search_advertencia;
      RelativeLayout containerSearchAdvertencia = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchAdvertencia == null) {
        break missingId;
      }

      id = R.id.et_search_advertencias;
      TextInputEditText etSearchAdvertencias = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAdvertencias == null) {
        break missingId;
      }

      id = R.id.il_search_advertencia;
      TextInputLayout ilSearchAdvertencia = ViewBindings.findChildViewById(rootView, id);
      if (ilSearchAdvertencia == null) {
        break missingId;
      }

      id = R.id.iv_filtro_advertencia;
      ImageView ivFiltroAdvertencia = ViewBindings.findChildViewById(rootView, id);
      if (ivFiltroAdvertencia == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_Productos;
      RecyclerView rvProductos = ViewBindings.findChildViewById(rootView, id);
      if (rvProductos == null) {
        break missingId;
      }

      id = R.id.sp_grupo;
      SearchableSpinner spGrupo = ViewBindings.findChildViewById(rootView, id);
      if (spGrupo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityProductosPremiumBinding((RelativeLayout) rootView, cbOferta,
          containerSearchAdvertencia, etSearchAdvertencias, ilSearchAdvertencia,
          ivFiltroAdvertencia, rlContent, rvProductos, spGrupo);
    }
    // This is reached only on failure. getResourceName gives package:type/entry, e.g.
    // "com.renrovia.geosystem:id/cb_oferta".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the prefix followed by the
    // resource name, e.g. "Missing required view with ID: com.renrovia.geosystem:id/sp_grupo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
