/*
 * Holds references to the five named views of the activity_monto_credito_cliente layout: a Button,
 * two TextInputEditText fields and two TextInputLayout wrappers. inflate builds the layout,
 * optionally adds it to a parent, and hands the root to bind. bind finds each view by id in order
 * and either returns an immutable holder or throws with the resource name of the first id it could
 * not find.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrovia.geosystem.R;

public final class ActivityMontoCreditoClienteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAceptar;

  @NonNull
  public final TextInputEditText etMontoCredito;

  @NonNull
  public final TextInputEditText etMontoDolares;

  /**
   * Each TextInputLayout is looked up separately from its edit text, so the wrapper and the field
   * inside it each need their own id in the layout.
   */
  @NonNull
  public final TextInputLayout ilMontoCredito;

  @NonNull
  public final TextInputLayout ilMontoDolares;

  private ActivityMontoCreditoClienteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btAceptar, @NonNull TextInputEditText etMontoCredito,
      @NonNull TextInputEditText etMontoDolares, @NonNull TextInputLayout ilMontoCredito,
      @NonNull TextInputLayout ilMontoDolares) {
    this.rootView = rootView;
    this.btAceptar = btAceptar;
    this.etMontoCredito = etMontoCredito;
    this.etMontoDolares = etMontoDolares;
    this.ilMontoCredito = ilMontoCredito;
    this.ilMontoDolares = ilMontoDolares;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMontoCreditoClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMontoCreditoClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by addView below, so bind always receives the LinearLayout
    // root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_monto_credito_cliente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMontoCreditoClienteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run bt_aceptar first, then the two edit texts, then the two layouts. The first
    // null jumps past the return to the error path.
    missingId: {
      id = R.id.bt_aceptar;
      Button btAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btAceptar == null) {
        break missingId;
      }

      id = R.id.et_monto_credito;
      TextInputEditText etMontoCredito = ViewBindings.findChildViewById(rootView, id);
      if (etMontoCredito == null) {
        break missingId;
      }

      id = R.id.et_monto_dolares;
      TextInputEditText etMontoDolares = ViewBindings.findChildViewById(rootView, id);
      if (etMontoDolares == null) {
        break missingId;
      }

      id = R.id.il_monto_credito;
      TextInputLayout ilMontoCredito = ViewBindings.findChildViewById(rootView, id);
      if (ilMontoCredito == null) {
        break missingId;
      }

      id = R.id.il_monto_dolares;
      TextInputLayout ilMontoDolares = ViewBindings.findChildViewById(rootView, id);
      if (ilMontoDolares == null) {
        break missingId;
      }

      // rootView is cast, not searched. A root that is not a LinearLayout throws
      // ClassCastException here, even though all five lookups succeeded.
      return new ActivityMontoCreditoClienteBinding((LinearLayout) rootView, btAceptar,
          etMontoCredito, etMontoDolares, ilMontoCredito, ilMontoDolares);
    }
    // With et_monto_dolares and il_monto_credito both absent, id still holds et_monto_dolares when
    // the block is left, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
