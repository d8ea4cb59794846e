/*
 * Looks up the three @BindView views of ProductosActivity by id and type and stores them in its
 * fields, then sets those fields back to null on unbind.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.searchSpinnerRenrovia.SearchableSpinner;

public class ProductosActivity_ViewBinding implements Unbinder {
  private ProductosActivity target;

  public ProductosActivity_ViewBinding(ProductosActivity target) {
    // When no view is given, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProductosActivity_ViewBinding(ProductosActivity target, View source) {
    this.target = target;

    target.etSearchAdvertencias = Utils.findRequiredViewAsType(source, R.id.et_search_advertencias, "field 'etSearchAdvertencias'", TextInputEditText.class);
    target.ivFiltroAdvertencia = Utils.findRequiredViewAsType(source, R.id.iv_filtro_advertencia, "field 'ivFiltroAdvertencia'", ImageView.class);
    target.spGrupo = Utils.findRequiredViewAsType(source, R.id.sp_grupo, "field 'spGrupo'", SearchableSpinner.class);
  }

  @Override
  public void unbind() {
    ProductosActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchAdvertencias = null;
    target.ivFiltroAdvertencia = null;
    target.spGrupo = null;
  }
}
