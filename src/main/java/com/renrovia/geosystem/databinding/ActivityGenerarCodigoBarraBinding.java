/*
 * Binds the activity_generar_codigo_barra layout. inflate builds the tree and hands its root to
 * bind, which finds six child views by id in the order bt_aceptar, bt_cancelar, et_gravetas,
 * iv_refresh, ll_footer, sp_producto. The first missing view ends the search with a
 * NullPointerException naming its id. Otherwise the root, cast to LinearLayout, and the six views
 * go to the private constructor and are held in final fields.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.renrovia.geosystem.R;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;

public final class ActivityGenerarCodigoBarraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView btAceptar;

  @NonNull
  public final MyTextView btCancelar;

  @NonNull
  public final TextInputEditText etGravetas;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * A nested LinearLayout found by id. It is a different view from rootView, even though both have
   * the same type.
   */
  @NonNull
  public final LinearLayout llFooter;

  /**
   * The view at sp_producto must be a SearchableSpinner or a subclass of it, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SearchableSpinner spProducto;

  private ActivityGenerarCodigoBarraBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView btAceptar, @NonNull MyTextView btCancelar,
      @NonNull TextInputEditText etGravetas, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llFooter, @NonNull SearchableSpinner spProducto) {
    this.rootView = rootView;
    this.btAceptar = btAceptar;
    this.btCancelar = btCancelar;
    this.etGravetas = etGravetas;
    this.ivRefresh = ivRefresh;
    this.llFooter = llFooter;
    this.spProducto = spProducto;
  }

  /**
   * Returns the LinearLayout that bind was given, typed more narrowly than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerarCodigoBarraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerarCodigoBarraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching happens below only when asked,
    // and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_generar_codigo_barra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerarCodigoBarraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_aceptar;
      MyTextView btAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btAceptar == null) {
        break missingId;
      }

      id = R.id.bt_cancelar;
      MyTextView btCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btCancelar == null) {
        break missingId;
      }

      id = R.id.et_gravetas;
      TextInputEditText etGravetas = ViewBindings.findChildViewById(rootView, id);
      if (etGravetas == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.sp_producto;
      SearchableSpinner spProducto = ViewBindings.findChildViewById(rootView, id);
      if (spProducto == null) {
        break missingId;
      }

      // Reached only once all six lookups returned non-null. A root of another type fails at this
      // cast.
      return new ActivityGenerarCodigoBarraBinding((LinearLayout) rootView, btAceptar, btCancelar,
          etGravetas, ivRefresh, llFooter, spProducto);
    }
    // Turns the int id into a name such as com.renrovia.geosystem:id/sp_producto for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
