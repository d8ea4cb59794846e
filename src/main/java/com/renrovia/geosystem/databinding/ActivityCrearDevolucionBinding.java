/*
 * Declares the abstract data-binding type for the devolucion-creation layout. It exposes each view
 * with an id as a public final field, set once in the constructor. Static inflate and bind
 * factories resolve layout activity_crear_devolucion through ViewDataBinding, which returns the
 * concrete subclass created for that layout. The non-deprecated factories supply DataBindingUtil's
 * default component and delegate to the deprecated overloads, which take an explicit component.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.renrovia.geosystem.R;
import com.searchSpinnerRenrovia.SearchableSpinner;

public abstract class ActivityCrearDevolucionBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final ImageView btFirmaCliente;

  @NonNull
  public final ImageView btFirmaVendedor;

  @NonNull
  public final Button btGuardar;

  @NonNull
  public final TextInputEditText etObservacion;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivFirmaCliente;

  @NonNull
  public final ImageView ivFirmaVendedor;

  @NonNull
  public final RecyclerView rvProductos;

  @NonNull
  public final SearchableSpinner spCliente;

  @NonNull
  public final TextView tvFecha;

  /**
   * Subclasses pass views already pulled from the inflated hierarchy. _localFieldCount tells
   * ViewDataBinding how many observable local fields it must track.
   */
  protected ActivityCrearDevolucionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, ImageView btFirmaCliente, ImageView btFirmaVendedor, Button btGuardar,
      TextInputEditText etObservacion, ImageView ivAdd, ImageView ivFirmaCliente,
      ImageView ivFirmaVendedor, RecyclerView rvProductos, SearchableSpinner spCliente,
      TextView tvFecha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btFirmaCliente = btFirmaCliente;
    this.btFirmaVendedor = btFirmaVendedor;
    this.btGuardar = btGuardar;
    this.etObservacion = etObservacion;
    this.ivAdd = ivAdd;
    this.ivFirmaCliente = ivFirmaCliente;
    this.ivFirmaVendedor = ivFirmaVendedor;
    this.rvProductos = rvProductos;
    this.spCliente = spCliente;
    this.tvFecha = tvFecha;
  }

  @NonNull
  public static ActivityCrearDevolucionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in whatever default component DataBindingUtil currently holds, then delegates to the
    // four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCrearDevolucionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout against parent, attaches it only when attachToParent is
    // true, and returns the binding created for the new root.
    return ViewDataBinding.<ActivityCrearDevolucionBinding>inflateInternal(inflater, R.layout.activity_crear_devolucion, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCrearDevolucionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload below, which inflates with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCrearDevolucionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the layout parameters declared on the root
    // element, so the caller must supply them when adding the view.
    return ViewDataBinding.<ActivityCrearDevolucionBinding>inflateInternal(inflater, R.layout.activity_crear_devolucion, null, false, component);
  }

  public static ActivityCrearDevolucionBinding bind(@NonNull View view) {
    // Same defaulting as the inflate overloads: the default component is passed to the deprecated
    // variant.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCrearDevolucionBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding by layout id. The cast relies on view
    // having been inflated from activity_crear_devolucion.
    return (ActivityCrearDevolucionBinding)bind(component, view, R.layout.activity_crear_devolucion);
  }
}
