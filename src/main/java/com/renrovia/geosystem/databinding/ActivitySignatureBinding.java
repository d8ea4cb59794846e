/*
 * Binds the signature layout, exposing two buttons and a SignaturePad, and creates bindings
 * through the data-binding runtime instead of looking views up itself. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() on to a deprecated overload, which gives
 * the layout id to ViewDataBinding so the concrete binding for that layout is built with its view
 * fields filled.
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

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.renrovia.geosystem.R;

/**
 * Abstract so that the runtime can supply the concrete subclass; the view fields are final and are
 * set once in the constructor.
 */
public abstract class ActivitySignatureBinding extends ViewDataBinding {
  @NonNull
  public final Button btAceptar;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final SignaturePad signaturePad;

  /**
   * The runtime passes in views already found in the inflated tree; _localFieldCount is the number
   * of observable fields the binding tracks.
   */
  protected ActivitySignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btAceptar, Button btCancel, SignaturePad signaturePad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAceptar = btAceptar;
    this.btCancel = btCancel;
    this.signaturePad = signaturePad;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whatever attachToRoot is, root still supplies the layout parameters; the flag only decides
    // whether the tree is added to it.
    return ViewDataBinding.<ActivitySignatureBinding>inflateInternal(inflater, R.layout.activity_signature, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the returned root is detached.
    return ViewDataBinding.<ActivitySignatureBinding>inflateInternal(inflater, R.layout.activity_signature, null, false, component);
  }

  public static ActivitySignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySignatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the runtime match the view to this layout, which is why the result can be
    // cast.
    return (ActivitySignatureBinding)bind(component, view, R.layout.activity_signature);
  }
}
