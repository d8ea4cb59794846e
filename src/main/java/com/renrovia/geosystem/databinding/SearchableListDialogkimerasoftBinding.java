/*
 * Binds the searchable_list_dialogkimerasoft layout, a LinearLayout root holding a ListView and a
 * SearchView. inflate builds the layout and passes its root to bind, or bind can be called on a
 * tree that already exists. bind looks up listItems first and then search, and throws a
 * NullPointerException naming the first ID it cannot find. The constructor is private, so every
 * instance holds both views.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

/** Binding para el layout searchable_list_dialogkimerasoft.xml */
public final class SearchableListDialogkimerasoftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listItems;

  /**
   * This is the android.widget SearchView, not the AppCompat one, so the layout must declare that
   * exact class or the lookup's cast fails.
   */
  @NonNull
  public final SearchView search;

  private SearchableListDialogkimerasoftBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listItems, @NonNull SearchView search) {
    this.rootView = rootView;
    this.listItems = listItems;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchableListDialogkimerasoftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchableListDialogkimerasoftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the layout's LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.searchable_list_dialogkimerasoft, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchableListDialogkimerasoftBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the ID of the first view not found, which getResourceName then turns
    // into a readable name.
    missingId: {
      id = R.id.listItems;
      ListView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a root of another
      // type gives ClassCastException rather than the missing-ID error.
      return new SearchableListDialogkimerasoftBinding((LinearLayout) rootView, listItems, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
