/*
 * Finds the required RecyclerView rv_promo under a root view and assigns it to
 * PromoGestionActivity.rvPromo; unbind sets it back to null. That activity calls ButterKnife.bind
 * right after setContentView, so the id exists when this runs.
 */
package com.renrovia.geosystem;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PromoGestionActivity_ViewBinding implements Unbinder {
  private PromoGestionActivity target;

  @UiThread
  public PromoGestionActivity_ViewBinding(PromoGestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoGestionActivity_ViewBinding(PromoGestionActivity target, View source) {
    this.target = target;

    target.rvPromo = Utils.findRequiredViewAsType(source, R.id.rv_promo, "field 'rvPromo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoGestionActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPromo = null;
  }
}
