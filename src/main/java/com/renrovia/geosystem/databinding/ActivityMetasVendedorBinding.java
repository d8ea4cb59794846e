/*
 * Declares typed public references to the twelve named views of the activity_metas_vendedor layout
 * on top of ViewDataBinding, and leaves the binding work to a concrete subclass. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id. Every bind overload ends
 * in the inherited bind with the same id. The overloads without a component argument supply
 * DataBindingUtil's default component. Results come back as this abstract type, so callers never
 * name the implementation class.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrovia.geosystem.R;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public abstract class ActivityMetasVendedorBinding extends ViewDataBinding {
  @NonNull
  public final MyTextView btPdfClientes;

  @NonNull
  public final ImageView ivConsultar;

  @NonNull
  public final SearchableSpinner spVendedores;

  @NonNull
  public final TextView tvCantidadClientesNuevos;

  @NonNull
  public final TextView tvCierreVentas;

  @NonNull
  public final TextView tvEfectivoCobertura;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvPromedioVentaDiaria;

  @NonNull
  public final TextView tvProyeccionVenta;

  @NonNull
  public final MyTextViewBold tvVendedorTEXT;

  @NonNull
  public final TextView tvVentaDiariaCumplir;

  @NonNull
  public final TextView tvVentasTotales;

  /**
   * Protected, so only a subclass can supply the views, already located. The component, root and
   * _localFieldCount are passed straight to ViewDataBinding before any field is assigned.
   */
  protected ActivityMetasVendedorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView btPdfClientes, ImageView ivConsultar, SearchableSpinner spVendedores,
      TextView tvCantidadClientesNuevos, TextView tvCierreVentas, TextView tvEfectivoCobertura,
      TextView tvMeta, TextView tvPromedioVentaDiaria, TextView tvProyeccionVenta,
      MyTextViewBold tvVendedorTEXT, TextView tvVentaDiariaCumplir, TextView tvVentasTotales) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPdfClientes = btPdfClientes;
    this.ivConsultar = ivConsultar;
    this.spVendedores = spVendedores;
    this.tvCantidadClientesNuevos = tvCantidadClientesNuevos;
    this.tvCierreVentas = tvCierreVentas;
    this.tvEfectivoCobertura = tvEfectivoCobertura;
    this.tvMeta = tvMeta;
    this.tvPromedioVentaDiaria = tvPromedioVentaDiaria;
    this.tvProyeccionVenta = tvProyeccionVenta;
    this.tvVendedorTEXT = tvVendedorTEXT;
    this.tvVentaDiariaCumplir = tvVentaDiariaCumplir;
    this.tvVentasTotales = tvVentasTotales;
  }

  @NonNull
  public static ActivityMetasVendedorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the process-wide default component from DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMetasVendedorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_metas_vendedor and adds it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityMetasVendedorBinding>inflateInternal(inflater, R.layout.activity_metas_vendedor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMetasVendedorBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form. It forwards to the component overload, which passes null and false, so the
    // view is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMetasVendedorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMetasVendedorBinding>inflateInternal(inflater, R.layout.activity_metas_vendedor, null, false, component);
  }

  @NonNull
  public static ActivityMetasVendedorBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component in the same way as
    // inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMetasVendedorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind resolves the concrete binding from the component, the view and this
    // layout id. The cast narrows its ViewDataBinding result to this type.
    return (ActivityMetasVendedorBinding)bind(component, view, R.layout.activity_metas_vendedor);
  }
}
