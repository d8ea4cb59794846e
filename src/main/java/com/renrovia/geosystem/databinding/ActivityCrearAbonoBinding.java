/*
 * Declares the typed view fields of activity_crear_abono for the androidx data binding library
 * rather than plain view binding. The class is abstract and extends ViewDataBinding, and every
 * factory method hands R.layout.activity_crear_abono to that library, through inflateInternal or
 * bind, which builds the binding for the layout. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take it
 * explicitly. Unlike the view-binding classes beside it, this class does no id lookups or null
 * checks of its own; the views arrive through the protected constructor.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;

public abstract class ActivityCrearAbonoBinding extends ViewDataBinding {
  @NonNull
  public final MyTextView btAceptar;

  @NonNull
  public final MyTextView btCancelar;

  @NonNull
  public final EditText etBanco;

  @NonNull
  public final EditText etConcepto;

  @NonNull
  public final EditText etDocumento;

  @NonNull
  public final EditText etValor;

  @NonNull
  public final ImageView ivAfectado;

  @NonNull
  public final ImageView ivFecha;

  @NonNull
  public final LinearLayout llDocs;

  @NonNull
  public final Spinner spTipoAbono;

  @NonNull
  public final TextView tvDocsAfectados;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvFechaCobroText;

  @NonNull
  public final View viewSeparador;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged; the fourteen
   * views after them are stored as final fields in the order given.
   */
  protected ActivityCrearAbonoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView btAceptar, MyTextView btCancelar, EditText etBanco, EditText etConcepto,
      EditText etDocumento, EditText etValor, ImageView ivAfectado, ImageView ivFecha,
      LinearLayout llDocs, Spinner spTipoAbono, TextView tvDocsAfectados, TextView tvFecha,
      TextView tvFechaCobroText, View viewSeparador) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAceptar = btAceptar;
    this.btCancelar = btCancelar;
    this.etBanco = etBanco;
    this.etConcepto = etConcepto;
    this.etDocumento = etDocumento;
    this.etValor = etValor;
    this.ivAfectado = ivAfectado;
    this.ivFecha = ivFecha;
    this.llDocs = llDocs;
    this.spTipoAbono = spTipoAbono;
    this.tvDocsAfectados = tvDocsAfectados;
    this.tvFecha = tvFecha;
    this.tvFechaCobroText = tvFechaCobroText;
    this.viewSeparador = viewSeparador;
  }

  @NonNull
  public static ActivityCrearAbonoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload with the default component, so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCrearAbonoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type, so no cast is
    // needed; the layout id decides which binding the library builds.
    return ViewDataBinding.<ActivityCrearAbonoBinding>inflateInternal(inflater, R.layout.activity_crear_abono, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCrearAbonoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, through the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCrearAbonoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false here match the parentless case of the three-argument overload.
    return ViewDataBinding.<ActivityCrearAbonoBinding>inflateInternal(inflater, R.layout.activity_crear_abono, null, false, component);
  }

  public static ActivityCrearAbonoBinding bind(@NonNull View view) {
    // The view passed in should be the root of an activity_crear_abono tree, since the layout id
    // below tells the library which binding to build for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCrearAbonoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a ViewDataBinding, so the result is cast to this type.
    return (ActivityCrearAbonoBinding)bind(component, view, R.layout.activity_crear_abono);
  }
}
