/*
 * Inflates activity_clientes_ventas_view and keeps its LinearLayout root, four TextInputEditText
 * inputs and two TextInputLayout containers as final fields. Both inflate overloads end in bind,
 * which resolves all six children by id, in declaration order, before the private constructor
 * stores them. A missing child stops binding with an exception that names it, so callers receive
 * either a complete binding or none.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrovia.geosystem.R;

public final class ActivityClientesVentasViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etCupo;

  @NonNull
  public final TextInputEditText etDeuda;

  @NonNull
  public final TextInputEditText etVentasActual;

  @NonNull
  public final TextInputEditText etVentasAnterior;

  /**
   * The two TextInputLayout fields are found by their own ids, separately from the four edit
   * texts; nothing here records which input, if any, each of them wraps.
   */
  @NonNull
  public final TextInputLayout ilMontoCredito;

  @NonNull
  public final TextInputLayout ilMontoDolares;

  /**
   * Reached only from bind, once all six lookups have returned non-null views.
   */
  private ActivityClientesVentasViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etCupo, @NonNull TextInputEditText etDeuda,
      @NonNull TextInputEditText etVentasActual, @NonNull TextInputEditText etVentasAnterior,
      @NonNull TextInputLayout ilMontoCredito, @NonNull TextInputLayout ilMontoDolares) {
    this.rootView = rootView;
    this.etCupo = etCupo;
    this.etDeuda = etDeuda;
    this.etVentasActual = etVentasActual;
    this.etVentasAnterior = etVentasAnterior;
    this.ilMontoCredito = ilMontoCredito;
    this.ilMontoDolares = ilMontoDolares;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientesVentasViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientesVentasViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view as the layout root; when attachToParent is true it is
    // added to parent below, which then must not be null.
    View root = inflater.inflate(R.layout.activity_clientes_ventas_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientesVentasViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The order is et_cupo, et_deuda, et_ventas_actual, et_ventas_anterior, il_monto_credito,
      // il_monto_dolares. With both et_deuda and il_monto_dolares absent, the exception names
      // et_deuda, the first one reached.
      id = R.id.et_cupo;
      TextInputEditText etCupo = ViewBindings.findChildViewById(rootView, id);
      if (etCupo == null) {
        break missingId;
      }

      id = R.id.et_deuda;
      TextInputEditText etDeuda = ViewBindings.findChildViewById(rootView, id);
      if (etDeuda == null) {
        break missingId;
      }

      id = R.id.et_ventas_actual;
      TextInputEditText etVentasActual = ViewBindings.findChildViewById(rootView, id);
      if (etVentasActual == null) {
        break missingId;
      }

      id = R.id.et_ventas_anterior;
      TextInputEditText etVentasAnterior = ViewBindings.findChildViewById(rootView, id);
      if (etVentasAnterior == null) {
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

      // Fails with ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityClientesVentasViewBinding((LinearLayout) rootView, etCupo, etDeuda,
          etVentasActual, etVentasAnterior, ilMontoCredito, ilMontoDolares);
    }
    // Converts the failing id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
