/*
 * Holds the views of layout activity_despacho for view binding. inflate builds the view tree, and
 * bind looks up each required child by id. On the first missing view, bind throws a
 * NullPointerException naming that view's resource. The private constructor only stores what bind
 * found. The CoordinatorLayout root is exposed twice: through getRoot and as mainContent.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ActivityDespachoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabItem tabItem2;

  @NonNull
  public final TabLayout tabs;

  private ActivityDespachoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ViewPager container,
      @NonNull CoordinatorLayout mainContent, @NonNull TabItem tabItem2, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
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
  public static ActivityDespachoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDespachoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root instead of parent;
    // attaching is then done by hand. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_despacho, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDespachoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // A break out of this block skips the return and falls through to the exception below.
    missingId: {
      id = R.id.appbar;
      final AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      final ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself is mainContent, so it is not searched for. The cast throws
      // ClassCastException if rootView is not a CoordinatorLayout.
      final CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.tabItem2;
      final TabItem tabItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tabItem2 == null) {
        break missingId;
      }

      id = R.id.tabs;
      final TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views.
      return new ActivityDespachoBinding((CoordinatorLayout) rootView, appbar, container,
          mainContent, tabItem2, tabs);
    }
    // Example: if appbar and container are found but tabItem2 is not, id still equals
    // R.id.tabItem2, and the message ends with that id's resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
