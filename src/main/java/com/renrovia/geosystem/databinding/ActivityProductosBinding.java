/*
 * Gives typed access to the activity_productos layout, whose RelativeLayout root has eight
 * required children. They are a CheckBox, a RelativeLayout container, a TextInputEditText, a
 * TextInputLayout, an ImageView, a second RelativeLayout, a RecyclerView and a SearchableSpinner.
 * inflate builds the tree and passes it to bind. bind looks up all eight ids in field order and
 * either returns a binding through the private constructor or throws naming the first id it could
 * not find.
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

public final class ActivityProductosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbOferta;

  /**
   * containerSearchAdvertencia and rlContent share the root's type but are separate children found
   * by their own ids; neither is the root.
   */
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

  /**
   * bind only checks that a view with id sp_grupo exists and can be assigned to this type; the
   * spinner's behaviour lies outside this class.
   */
  @NonNull
  public final SearchableSpinner spGrupo;

  /**
   * Only stores references; bind has already confirmed that every argument is non-null.
   */
  private ActivityProductosBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbOferta,
      @NonNull RelativeLayout containerSearchAdvertencia,
      @NonNull TextInputEditText etSearchAdvertencias, @NonNull TextInputLayout ilSearchAdvertencia,
      @NonNull ImageView ivFiltroAdvertencia, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvProductos, @NonNull SearchableSpinner spGrupo) {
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
  public static ActivityProductosBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, which keeps the
    // RelativeLayout cast in bind valid. Attaching comes next and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_productos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // First check. If cb_oferta is absent, no other id is looked up and the message names
      // cb_oferta even if later views are also missing.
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

      // The id is rv_Productos with a capital P, matching the resource name exactly. Resource ids
      // are case-sensitive, so rv_productos would refer to a different resource.
      id = R.id.rv_Productos;
      RecyclerView rvProductos = ViewBindings.findChildViewById(rootView, id);
      if (rvProductos == null) {
        break missingId;
      }

      id = R.id.sp_grupo;
      // Last lookup. Its failure is reported only when all seven earlier views were found.
      SearchableSpinner spGrupo = ViewBindings.findChildViewById(rootView, id);
      if (spGrupo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all eight
      // lookups have passed.
      return new ActivityProductosBinding((RelativeLayout) rootView, cbOferta,
          containerSearchAdvertencia, etSearchAdvertencias, ilSearchAdvertencia, ivFiltroAdvertencia,
          rlContent, rvProductos, spGrupo);
    }
    // Example: if both et_search_advertencias and sp_grupo are missing, the check for
    // et_search_advertencias breaks first. The message then ends in id/et_search_advertencias and
    // sp_grupo is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
