/*
 * Binds the views of the activity_inventario layout, whose root is a CoordinatorLayout: an app
 * bar, a ViewPager, a tab layout with one looked-up tab item, and a barcode EditText. inflate
 * inflates the layout and passes its root to bind. bind resolves each view in order and throws a
 * NullPointerException naming the first ID it cannot find. The mainContent field is the root
 * itself rather than a separate child.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.renrovia.geosystem.R;

public final class ActivityInventarioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final EditText etCodBarra;

  /**
   * This holds the same object as rootView, so getRoot() and mainContent are interchangeable.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabItem tabItem2;

  @NonNull
  public final TabLayout tabs;

  private ActivityInventarioBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ViewPager container, @NonNull EditText etCodBarra,
      @NonNull CoordinatorLayout mainContent, @NonNull TabItem tabItem2, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.etCodBarra = etCodBarra;
    this.mainContent = mainContent;
    this.tabItem2 = tabItem2;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the new root rather than the
    // parent, and bind needs the root. When true is passed, attaching is done by hand and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_inventario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventarioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // R.id values are app-wide, so ActivityIngresoInventarioBinding uses this same constant. The
      // search is scoped to this rootView, so only the et_cod_barra in this layout is found.
      id = R.id.et_cod_barra;
      EditText etCodBarra = ViewBindings.findChildViewById(rootView, id);
      if (etCodBarra == null) {
        break missingId;
      }

      // The root is cast to serve as mainContent without a lookup. A root of another class throws
      // ClassCastException here, after appbar, container and etCodBarra have already been found.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.tabItem2;
      TabItem tabItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tabItem2 == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as mainContent, so both fields point at one
      // view.
      return new ActivityInventarioBinding((CoordinatorLayout) rootView, appbar, container,
          etCodBarra, mainContent, tabItem2, tabs);
    }
    // The ID left by the break becomes a package:id/entry name. For example, if only tabs is
    // missing, the message ends with id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
