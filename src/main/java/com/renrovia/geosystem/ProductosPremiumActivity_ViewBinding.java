/*
 * Finds eight required views under a root view and stores them in the activity's fields: a
 * checkbox, a searchable spinner, a search text field with its layout, a filter icon, two relative
 * layouts and a recycler view. unbind sets the same eight fields back to null. Binding happens all
 * at once in the constructor, so the activity's layout must contain every id by then.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.searchSpinnerRenrovia.SearchableSpinner;

public class ProductosPremiumActivity_ViewBinding implements Unbinder {
  private ProductosPremiumActivity target;

  @UiThread
  public ProductosPremiumActivity_ViewBinding(ProductosPremiumActivity target) {
    // Searching the decor view covers everything inflated through setContentView; constructing
    // this before the layout exists makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductosPremiumActivity_ViewBinding(ProductosPremiumActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class; the
    // quoted field name only labels that error.
    target.cbOferta = Utils.findRequiredViewAsType(source, R.id.cb_oferta, "field 'cbOferta'", CheckBox.class);
    target.spGrupo = Utils.findRequiredViewAsType(source, R.id.sp_grupo, "field 'spGrupo'", SearchableSpinner.class);
    target.etSearchAdvertencias = Utils.findRequiredViewAsType(source, R.id.et_search_advertencias, "field 'etSearchAdvertencias'", TextInputEditText.class);
    target.ilSearchAdvertencia = Utils.findRequiredViewAsType(source, R.id.il_search_advertencia, "field 'ilSearchAdvertencia'", TextInputLayout.class);
    target.ivFiltroAdvertencia = Utils.findRequiredViewAsType(source, R.id.iv_filtro_advertencia, "field 'ivFiltroAdvertencia'", ImageView.class);
    target.containerSearchAdvertencia = Utils.findRequiredViewAsType(source, R.id.container_search_advertencia, "field 'containerSearchAdvertencia'", RelativeLayout.class);
    target.rvProductos = Utils.findRequiredViewAsType(source, R.id.rv_Productos, "field 'rvProductos'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductosPremiumActivity target = this.target;
    // target is the only record of whether binding is live: after the first unbind it is null, so
    // a second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbOferta = null;
    target.spGrupo = null;
    target.etSearchAdvertencias = null;
    target.ilSearchAdvertencia = null;
    target.ivFiltroAdvertencia = null;
    target.containerSearchAdvertencia = null;
    target.rvProductos = null;
    target.rlContent = null;
  }
}
