/*
 * Holds the four views of layout activity_detalles_items_despacho for view binding: a MyTextView,
 * two SearchableSpinner widgets and a TableView. inflate creates the layout and passes its root to
 * bind. bind finds each view by id in field order and throws a NullPointerException naming the
 * first id it cannot find. Only a fully resolved set of views reaches the private constructor,
 * which stores them with the LinearLayout root.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrencoskun.tableview.TableView;
import com.renrovia.geosystem.R;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;

public final class ActivityDetallesItemsDespachoBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView btSlider;

  @NonNull
  public final SearchableSpinner spFacturas;

  @NonNull
  public final SearchableSpinner spLaboratorio;

  @NonNull
  public final TableView tbDespachosItems;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private ActivityDetallesItemsDespachoBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView btSlider, @NonNull SearchableSpinner spFacturas,
      @NonNull SearchableSpinner spLaboratorio, @NonNull TableView tbDespachosItems) {
    this.rootView = rootView;
    this.btSlider = btSlider;
    this.spFacturas = spFacturas;
    this.spLaboratorio = spLaboratorio;
    this.tbDespachosItems = tbDespachosItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetallesItemsDespachoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetallesItemsDespachoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the new root and not parent. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_detalles_items_despacho, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetallesItemsDespachoBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception message can name the id that failed.
    int id;
    missingId: {
      // Order matters only for reporting: if both spinners are missing, the message names
      // sp_facturas because it is checked first.
      id = R.id.bt_slider;
      MyTextView btSlider = ViewBindings.findChildViewById(rootView, id);
      if (btSlider == null) {
        break missingId;
      }

      id = R.id.sp_facturas;
      SearchableSpinner spFacturas = ViewBindings.findChildViewById(rootView, id);
      if (spFacturas == null) {
        break missingId;
      }

      id = R.id.sp_laboratorio;
      SearchableSpinner spLaboratorio = ViewBindings.findChildViewById(rootView, id);
      if (spLaboratorio == null) {
        break missingId;
      }

      id = R.id.tb_despachos_items;
      TableView tbDespachosItems = ViewBindings.findChildViewById(rootView, id);
      if (tbDespachosItems == null) {
        break missingId;
      }

      // Reached when all four lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityDetallesItemsDespachoBinding((LinearLayout) rootView, btSlider, spFacturas,
          spLaboratorio, tbDespachosItems);
    }
    // Example: with tb_despachos_items absent, id equals R.id.tb_despachos_items, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
