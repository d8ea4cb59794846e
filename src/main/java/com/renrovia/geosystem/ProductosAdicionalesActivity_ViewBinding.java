/*
 * Looks up three required TextViews under a root view and stores them in the activity's
 * tvBeneficios, tvDosificacion and tvPrecauciones fields; unbind sets the same fields back to
 * null. The one-argument constructor searches the activity window's decor view, so the content
 * view must already be set. findRequiredViewAsType throws if an id is absent or the view has
 * another type, so the layout must hold all three ids.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductosAdicionalesActivity_ViewBinding implements Unbinder {
  private ProductosAdicionalesActivity target;

  @UiThread
  public ProductosAdicionalesActivity_ViewBinding(ProductosAdicionalesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductosAdicionalesActivity_ViewBinding(ProductosAdicionalesActivity target,
      View source) {
    this.target = target;

    target.tvBeneficios = Utils.findRequiredViewAsType(source, R.id.tv_beneficios, "field 'tvBeneficios'", TextView.class);
    target.tvDosificacion = Utils.findRequiredViewAsType(source, R.id.tv_dosificacion, "field 'tvDosificacion'", TextView.class);
    target.tvPrecauciones = Utils.findRequiredViewAsType(source, R.id.tv_precauciones, "field 'tvPrecauciones'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductosAdicionalesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeneficios = null;
    target.tvDosificacion = null;
    target.tvPrecauciones = null;
  }
}
