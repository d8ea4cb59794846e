/*
 * Declares the typed views of activity_lista_devoluciones for the data binding library: the
 * bt_crear Button and the rv_devoluciones RecyclerView. Each static inflate or bind overload
 * resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's ID and a
 * binding component, then casts the result to this class. Callers that pass no component get
 * DataBindingUtil.getDefaultComponent(); the deprecated overloads exist for supplying a different
 * one. The fields are assigned once, through the protected constructor that the subclass calls.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.R;

public abstract class ActivityListaDevolucionesBinding extends ViewDataBinding {
  @NonNull
  public final Button btCrear;

  @NonNull
  public final RecyclerView rvDevoluciones;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 since this layout
   * observes no fields.
   */
  protected ActivityListaDevolucionesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btCrear, RecyclerView rvDevoluciones) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCrear = btCrear;
    this.rvDevoluciones = rvDevoluciones;
  }

  @NonNull
  public static ActivityListaDevolucionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListaDevolucionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityListaDevolucionesBinding>inflateInternal(inflater, R.layout.activity_lista_devoluciones, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListaDevolucionesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is not yet part of any hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListaDevolucionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityListaDevolucionesBinding>inflateInternal(inflater, R.layout.activity_lista_devoluciones, null, false, component);
  }

  public static ActivityListaDevolucionesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListaDevolucionesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must come from activity_lista_devoluciones, since this layout ID is what
    // is handed to ViewDataBinding.bind.
    return (ActivityListaDevolucionesBinding)bind(component, view, R.layout.activity_lista_devoluciones);
  }
}
