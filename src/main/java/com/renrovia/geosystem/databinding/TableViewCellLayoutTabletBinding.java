/*
 * Binds the table_view_cell_layout_tablet layout, built like the standard cell: a LinearLayout
 * root, also exposed as cellContainer, holding one TextView, cell_data. inflate builds the layout
 * unattached and passes its root to bind. bind casts the root and looks up cell_data, throwing a
 * NullPointerException naming that ID if it is missing.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

/** Binding para el layout table_view_cell_layout_tablet.xml */
public final class TableViewCellLayoutTabletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under a second name; no separate lookup produces it.
   */
  @NonNull
  public final LinearLayout cellContainer;

  @NonNull
  public final TextView cellData;

  private TableViewCellLayoutTabletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellContainer, @NonNull TextView cellData) {
    this.rootView = rootView;
    this.cellContainer = cellContainer;
    this.cellData = cellData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableViewCellLayoutTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableViewCellLayoutTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own LinearLayout; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.table_view_cell_layout_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableViewCellLayoutTabletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens first, so a wrong root type gives ClassCastException and never the
      // missing-ID message.
      LinearLayout cellContainer = (LinearLayout) rootView;

      id = R.id.cell_data;
      // The same cell_data ID appears in the other cell layouts, but the search covers only this
      // rootView's tree.
      TextView cellData = ViewBindings.findChildViewById(rootView, id);
      if (cellData == null) {
        break missingId;
      }

      // The first and second arguments are the same object.
      return new TableViewCellLayoutTabletBinding((LinearLayout) rootView, cellContainer, cellData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
