/*
 * Binds the sucursal/bodega layout: a LinearLayout root holding a MyTextView, a platform Spinner,
 * a MaterialSpinner and a MyTextViewBold label. inflate delegates to bind, which checks the four
 * ids in a fixed order. It returns the binding only when all four are present, and otherwise
 * throws with the resource name of the first one missing.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.renrovia.geosystem.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public final class ActivitySucursalBodegaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView btAceptar;

  @NonNull
  public final Spinner spBodega;

  @NonNull
  public final MaterialSpinner spSucursal;

  @NonNull
  public final MyTextViewBold tvBodega;

  /**
   * Private; bind passes the views in parameter order.
   */
  private ActivitySucursalBodegaBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView btAceptar, @NonNull Spinner spBodega,
      @NonNull MaterialSpinner spSucursal, @NonNull MyTextViewBold tvBodega) {
    this.rootView = rootView;
    this.btAceptar = btAceptar;
    this.spBodega = spBodega;
    this.spSucursal = spSucursal;
    this.tvBodega = tvBodega;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySucursalBodegaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySucursalBodegaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by hand, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_sucursal_bodega, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySucursalBodegaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are used exactly as written in R, including their mixed case; a lookup whose view
      // is not of the local variable's type throws ClassCastException on assignment.
      id = R.id.bt_Aceptar;
      MyTextView btAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btAceptar == null) {
        break missingId;
      }

      id = R.id.sp_Bodega;
      Spinner spBodega = ViewBindings.findChildViewById(rootView, id);
      if (spBodega == null) {
        break missingId;
      }

      id = R.id.sp_Sucursal;
      MaterialSpinner spSucursal = ViewBindings.findChildViewById(rootView, id);
      if (spSucursal == null) {
        break missingId;
      }

      id = R.id.tv_bodega;
      MyTextViewBold tvBodega = ViewBindings.findChildViewById(rootView, id);
      if (tvBodega == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySucursalBodegaBinding((LinearLayout) rootView, btAceptar, spBodega,
          spSucursal, tvBodega);
    }
    // getResourceName returns the full "package:type/entry" form, so the message names the layout
    // id that broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
