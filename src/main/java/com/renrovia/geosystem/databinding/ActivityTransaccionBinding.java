/*
 * Binds the transaccion layout, which holds three ImageViews (ivEgreso, ivIngreso,
 * ivTransferencia) under a LinearLayout root. inflate hands the new tree to bind, which finds each
 * view in turn. It returns the binding once all are found and otherwise throws a
 * NullPointerException naming the missing id.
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

import com.renrovia.geosystem.R;

public final class ActivityTransaccionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEgreso;

  @NonNull
  public final ImageView ivIngreso;

  @NonNull
  public final ImageView ivTransferencia;

  /**
   * Private; instances come only from bind.
   */
  private ActivityTransaccionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEgreso,
      @NonNull ImageView ivIngreso, @NonNull ImageView ivTransferencia) {
    this.rootView = rootView;
    this.ivEgreso = ivEgreso;
    this.ivIngreso = ivIngreso;
    this.ivTransferencia = ivTransferencia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransaccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransaccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transaccion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransaccionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first null lookup. Example: if iv_ingreso is absent, id
    // is R.id.iv_ingreso at the break, iv_transferencia is never checked, and the message carries
    // iv_ingreso's resource name.
    missingId: {
      id = R.id.iv_egreso;
      ImageView ivEgreso = ViewBindings.findChildViewById(rootView, id);
      if (ivEgreso == null) {
        break missingId;
      }

      id = R.id.iv_ingreso;
      ImageView ivIngreso = ViewBindings.findChildViewById(rootView, id);
      if (ivIngreso == null) {
        break missingId;
      }

      id = R.id.iv_transferencia;
      ImageView ivTransferencia = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferencia == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityTransaccionBinding((LinearLayout) rootView, ivEgreso, ivIngreso,
          ivTransferencia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
