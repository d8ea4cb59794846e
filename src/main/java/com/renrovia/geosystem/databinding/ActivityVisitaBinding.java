/*
 * Holds direct references to the views of the activity_visita layout, whose top view is a
 * CoordinatorLayout. inflate creates the view tree and hands it to bind, which looks up each
 * required child by id, treats the root itself as mainContent, and only then builds the holder. A
 * child that is not found ends in a NullPointerException naming its id. getRoot returns the top
 * view.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.renrovia.geosystem.R;

/**
 * A view binding class for the layout {@code activity_visita.xml}.
 */
public final class ActivityVisitaBinding implements ViewBinding {
    /**
     * The root view of the layout, and also contains the whole UI.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public field is final and set once in the private constructor from a view that bind
     * found.
     */
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ViewPager container;

    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final TabItem tabItem;

    @NonNull
    public final TabItem tabItem2;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    private ActivityVisitaBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull ViewPager container,
            @NonNull CoordinatorLayout mainContent, @NonNull TabItem tabItem,
            @NonNull TabItem tabItem2, @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.container = container;
        this.mainContent = mainContent;
        this.tabItem = tabItem;
        this.tabItem2 = tabItem2;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVisitaBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the top view is inflated detached and takes no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVisitaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so parent only supplies layout parameters, then adds
        // the view by hand; with attachToParent true a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_visita, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVisitaBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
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

            // mainContent is the root itself, not a child lookup, so this cast throws
            // ClassCastException when the root is not a CoordinatorLayout.
            CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

            id = R.id.tabItem;
            TabItem tabItem = ViewBindings.findChildViewById(rootView, id);
            if (tabItem == null) {
                break missingId;
            }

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

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all six lookups found a view.
            return new ActivityVisitaBinding((CoordinatorLayout) rootView, appbar, container,
                    mainContent, tabItem, tabItem2, tabs, toolbar);
        }
        // id still holds the failed lookup's id; if toolbar is absent, for example, the message
        // ends with its full name such as com.renrovia.geosystem:id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
