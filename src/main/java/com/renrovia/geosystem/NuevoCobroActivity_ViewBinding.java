/*
 * Binds NuevoCobroActivity's image, text, checkbox and order-number views, and sends clicks on
 * both clickable images to target.onViewClicked. The two clickable views are also kept in this
 * object's own fields so unbind can remove their listeners after nulling the target's fields. The
 * one-argument constructor searches the window's decor view, and unbind can run only once.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public class NuevoCobroActivity_ViewBinding implements Unbinder {
  private NuevoCobroActivity target;

  private View ivImagenCobroView;

  private View ivCamaraCobroView;

  public NuevoCobroActivity_ViewBinding(NuevoCobroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NuevoCobroActivity_ViewBinding(final NuevoCobroActivity target, View source) {
    this.target = target;

    View view;
    // The view is found first and cast afterwards because the uncast reference is also stored and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_ImagenCobro, "field 'ivImagenCobro' and method 'onViewClicked'");
    target.ivImagenCobro = Utils.castView(view, R.id.iv_ImagenCobro, "field 'ivImagenCobro'", ImageView.class);
    ivImagenCobroView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly; both images share
    // onViewClicked, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvImagenCobro = Utils.findRequiredViewAsType(source, R.id.tv_ImagenCobro, "field 'tvImagenCobro'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_CamaraCobro, "field 'ivCamaraCobro' and method 'onViewClicked'");
    target.ivCamaraCobro = Utils.castView(view, R.id.iv_CamaraCobro, "field 'ivCamaraCobro'", ImageView.class);
    ivCamaraCobroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivPhotoCobro = Utils.findRequiredViewAsType(source, R.id.iv_PhotoCobro, "field 'ivPhotoCobro'", ImageView.class);
    target.cbDeposito = Utils.findRequiredViewAsType(source, R.id.cb_deposito, "field 'cbDeposito'", CheckBox.class);
    target.tvNumOrdenText = Utils.findRequiredViewAsType(source, R.id.tv_NumOrden_Text, "field 'tvNumOrdenText'", MyTextViewBold.class);
  }

  @Override
  public void unbind() {
    NuevoCobroActivity target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImagenCobro = null;
    target.tvImagenCobro = null;
    target.ivCamaraCobro = null;
    target.ivPhotoCobro = null;
    target.cbDeposito = null;
    target.tvNumOrdenText = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the target activity.
    ivImagenCobroView.setOnClickListener(null);
    ivImagenCobroView = null;
    ivCamaraCobroView.setOnClickListener(null);
    ivCamaraCobroView = null;
  }
}
