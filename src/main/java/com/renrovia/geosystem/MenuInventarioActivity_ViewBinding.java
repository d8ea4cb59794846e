/*
 * Connects MenuInventarioActivity to its layout by looking up seven views by id in a root view. It
 * stores each view in the activity's matching field and attaches a debouncing click listener that
 * forwards to the activity's onClick. unbind reverses this: it clears the activity's fields and
 * detaches every listener, and it may be called only once.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import custom_font.MyTextView;

public class MenuInventarioActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MenuInventarioActivity target;

  /**
   * The views are kept here as well as in the target's fields, so unbind can still detach the
   * listeners after those fields are cleared.
   */
  private View viewInventario;

  private View viewDespacho;

  private View viewTransaccion;

  private View viewStock;

  private View viewCerrarSesion;

  private View viewCodigoBarra;

  private View viewLink;

  /**
   * Uses the activity's decor view as the root, so ids are looked up across the whole window.
   */
  public MenuInventarioActivity_ViewBinding(MenuInventarioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenuInventarioActivity_ViewBinding(final MenuInventarioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description to name the field and
    // method in the error. castView then checks that the view has the field's type.
    view = Utils.findRequiredView(source, R.id.iv_Inventario, "field 'ivInventario' and method 'onClick'");
    target.ivInventario = Utils.castView(view, R.id.iv_Inventario, "field 'ivInventario'", ImageView.class);
    viewInventario = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view to onClick,
    // whose id selects the menu action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Despacho, "field 'ivDespacho' and method 'onClick'");
    target.ivDespacho = Utils.castView(view, R.id.iv_Despacho, "field 'ivDespacho'", ImageView.class);
    viewDespacho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Transaccion, "field 'ivTransaccion' and method 'onClick'");
    target.ivTransaccion = Utils.castView(view, R.id.iv_Transaccion, "field 'ivTransaccion'", ImageView.class);
    viewTransaccion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stock, "field 'ivStock' and method 'onClick'");
    target.ivStock = Utils.castView(view, R.id.iv_stock, "field 'ivStock'", ImageView.class);
    viewStock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_CerrarSesion, "field 'ivCerrarSesion' and method 'onClick'");
    target.ivCerrarSesion = Utils.castView(view, R.id.iv_CerrarSesion, "field 'ivCerrarSesion'", ImageView.class);
    viewCerrarSesion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_codigo_barra, "field 'ivCodigoBarra' and method 'onClick'");
    // Cast to MyTextView rather than ImageView, to match the type of the ivCodigoBarra field.
    target.ivCodigoBarra = Utils.castView(view, R.id.iv_codigo_barra, "field 'ivCodigoBarra'", MyTextView.class);
    viewCodigoBarra = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_link, "field 'ivLink' and method 'onClick'");
    target.ivLink = Utils.castView(view, R.id.iv_link, "field 'ivLink'", ImageView.class);
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenuInventarioActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding these views.
    target.ivInventario = null;
    target.ivDespacho = null;
    target.ivTransaccion = null;
    target.ivStock = null;
    target.ivCerrarSesion = null;
    target.ivCodigoBarra = null;
    target.ivLink = null;

    // Removing the listeners drops each view's reference to the activity through its forwarding
    // listener.
    viewInventario.setOnClickListener(null);
    viewInventario = null;
    viewDespacho.setOnClickListener(null);
    viewDespacho = null;
    viewTransaccion.setOnClickListener(null);
    viewTransaccion = null;
    viewStock.setOnClickListener(null);
    viewStock = null;
    viewCerrarSesion.setOnClickListener(null);
    viewCerrarSesion = null;
    viewCodigoBarra.setOnClickListener(null);
    viewCodigoBarra = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
  }
}
