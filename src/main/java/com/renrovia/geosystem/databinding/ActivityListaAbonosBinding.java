/*
 * Declares the typed fields for activity_lista_abonos under the data binding library: a Button and
 * a RecyclerView. The static inflate and bind methods hand the layout ID and a binding component
 * to ViewDataBinding and cast the returned object to this type. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(), so the deprecated overloads matter only when a
 * caller supplies its own component.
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

public abstract class ActivityListaAbonosBinding extends ViewDataBinding {
  @NonNull
  public final Button btCerrar;

  @NonNull
  public final RecyclerView rvAbono;

  /**
   * The view references are filled in by the subclass constructor, which passes 0 as
   * _localFieldCount because nothing in this layout is observed.
   */
  protected ActivityListaAbonosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCerrar, RecyclerView rvAbono) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCerrar = btCerrar;
    this.rvAbono = rvAbono;
  }

  @NonNull
  public static ActivityListaAbonosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both three-argument inflate and one-argument inflate end up in a deprecated overload with
    // the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListaAbonosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityListaAbonosBinding>inflateInternal(inflater, R.layout.activity_lista_abonos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListaAbonosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller decides where the root goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListaAbonosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityListaAbonosBinding>inflateInternal(inflater, R.layout.activity_lista_abonos, null, false, component);
  }

  public static ActivityListaAbonosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListaAbonosBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type; the cast is what exposes btCerrar and rvAbono to
    // callers.
    return (ActivityListaAbonosBinding)bind(component, view, R.layout.activity_lista_abonos);
  }
}
