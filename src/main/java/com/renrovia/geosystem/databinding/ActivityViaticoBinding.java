/*
 * Data-binding base for the viatico layout, exposing twelve views: four MyTextViews named bt*, two
 * EditTexts, four ImageViews, a Spinner and a MyTextView date label. Instances come from the
 * data-binding runtime: every inflate or bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload gives
 * R.layout.activity_viatico to ViewDataBinding, which builds the concrete subclass and passes the
 * located views into this constructor.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;

/**
 * Abstract because the concrete subclass comes from the runtime; callers should hold this type.
 */
public abstract class ActivityViaticoBinding extends ViewDataBinding {
  @NonNull
  public final MyTextView btAceptar;

  @NonNull
  public final MyTextView btCancelar;

  @NonNull
  public final MyTextView btHistorial;

  @NonNull
  public final MyTextView btOffLine;

  @NonNull
  public final EditText etObservacion;

  @NonNull
  public final EditText etValor;

  @NonNull
  public final ImageView ivCamara;

  @NonNull
  public final ImageView ivFecha;

  @NonNull
  public final ImageView ivFoto;

  @NonNull
  public final ImageView ivGaleria;

  @NonNull
  public final Spinner spTipo;

  @NonNull
  public final MyTextView tvFecha;

  /**
   * The runtime passes views already found in the inflated tree; the parameter order must match
   * the field assignments below, because several views share a type, such as the four MyTextViews
   * and four ImageViews.
   */
  protected ActivityViaticoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView btAceptar, MyTextView btCancelar, MyTextView btHistorial, MyTextView btOffLine,
      EditText etObservacion, EditText etValor, ImageView ivCamara, ImageView ivFecha,
      ImageView ivFoto, ImageView ivGaleria, Spinner spTipo, MyTextView tvFecha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAceptar = btAceptar;
    this.btCancelar = btCancelar;
    this.btHistorial = btHistorial;
    this.btOffLine = btOffLine;
    this.etObservacion = etObservacion;
    this.etValor = etValor;
    this.ivCamara = ivCamara;
    this.ivFecha = ivFecha;
    this.ivFoto = ivFoto;
    this.ivGaleria = ivGaleria;
    this.spTipo = spTipo;
    this.tvFecha = tvFecha;
  }

  @NonNull
  public static ActivityViaticoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root is non-null here; when attachToRoot is false it still provides layout parameters for
    // the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityViaticoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null, in which case the binding runs without a custom component.
    return ViewDataBinding.<ActivityViaticoBinding>inflateInternal(inflater, R.layout.activity_viatico, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityViaticoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which is null unless the app has registered one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityViaticoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters are left unresolved until it is
    // added somewhere.
    return ViewDataBinding.<ActivityViaticoBinding>inflateInternal(inflater, R.layout.activity_viatico, null, false, component);
  }

  public static ActivityViaticoBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityViaticoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the runtime check the view against this layout and return its binding,
    // hence the cast.
    return (ActivityViaticoBinding)bind(component, view, R.layout.activity_viatico);
  }
}
