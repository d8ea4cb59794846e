/*
 * Abstract data-binding class for the layout activity_abonos, exposing each view with an id as a
 * public final field. The fields cover the client and branch spinners, amount, bank, document and
 * concept inputs, the date row, the list, and the totals block. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_abonos. bind goes through
 * ViewDataBinding's bind. Both paths return the concrete subclass that the data-binding mapper
 * creates for this layout, which supplies the views to the constructor. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.R;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyEditText;
import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public abstract class ActivityAbonosBinding extends ViewDataBinding {
  @NonNull
  public final MyTextView btAceptar;

  @NonNull
  public final Button btBuscar;

  @NonNull
  public final MyTextView btCancelar;

  @NonNull
  public final EditText etBanco;

  @NonNull
  public final MyEditText etBuscar;

  @NonNull
  public final EditText etConcepto;

  @NonNull
  public final EditText etDocumento;

  @NonNull
  public final EditText etValor;

  @NonNull
  public final ImageView ivFecha;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlTotales;

  @NonNull
  public final RecyclerView rvAbono;

  @NonNull
  public final SearchableSpinner spClientes;

  @NonNull
  public final Spinner spSucursal;

  @NonNull
  public final Spinner spTipoAbono;

  @NonNull
  public final TextView tvAplicado;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvFechaCobroText;

  @NonNull
  public final MyTextView tvTotalCobrado;

  @NonNull
  public final MyTextViewBold tvTotalCobradoTEXT;

  @NonNull
  public final MyTextView tvTotalRetenc;

  @NonNull
  public final MyTextViewBold tvTotalRetencTEXT;

  /**
   * The saldo value is typed as MyTextViewBold, unlike the other three total values, which are
   * MyTextView; the subclass casts must match these types.
   */
  @NonNull
  public final MyTextViewBold tvTotalSaldo;

  @NonNull
  public final MyTextViewBold tvTotalSaldoTEXT;

  @NonNull
  public final MyTextView tvTotalValor;

  @NonNull
  public final MyTextViewBold tvTotalValorTEXT;

  @NonNull
  public final View viewSeparador;

  /**
   * Passes _localFieldCount on to ViewDataBinding, which sizes its tracking of observable fields;
   * the subclass passes 0. The view arguments must come in the same order as the field assignments
   * below.
   */
  protected ActivityAbonosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView btAceptar, Button btBuscar, MyTextView btCancelar, EditText etBanco,
      MyEditText etBuscar, EditText etConcepto, EditText etDocumento, EditText etValor,
      ImageView ivFecha, LinearLayout llTop, RelativeLayout rlTotales, RecyclerView rvAbono,
      SearchableSpinner spClientes, Spinner spSucursal, Spinner spTipoAbono, TextView tvAplicado,
      TextView tvFecha, TextView tvFechaCobroText, MyTextView tvTotalCobrado,
      MyTextViewBold tvTotalCobradoTEXT, MyTextView tvTotalRetenc, MyTextViewBold tvTotalRetencTEXT,
      MyTextViewBold tvTotalSaldo, MyTextViewBold tvTotalSaldoTEXT, MyTextView tvTotalValor,
      MyTextViewBold tvTotalValorTEXT, View viewSeparador) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAceptar = btAceptar;
    this.btBuscar = btBuscar;
    this.btCancelar = btCancelar;
    this.etBanco = etBanco;
    this.etBuscar = etBuscar;
    this.etConcepto = etConcepto;
    this.etDocumento = etDocumento;
    this.etValor = etValor;
    this.ivFecha = ivFecha;
    this.llTop = llTop;
    this.rlTotales = rlTotales;
    this.rvAbono = rvAbono;
    this.spClientes = spClientes;
    this.spSucursal = spSucursal;
    this.spTipoAbono = spTipoAbono;
    this.tvAplicado = tvAplicado;
    this.tvFecha = tvFecha;
    this.tvFechaCobroText = tvFechaCobroText;
    this.tvTotalCobrado = tvTotalCobrado;
    this.tvTotalCobradoTEXT = tvTotalCobradoTEXT;
    this.tvTotalRetenc = tvTotalRetenc;
    this.tvTotalRetencTEXT = tvTotalRetencTEXT;
    this.tvTotalSaldo = tvTotalSaldo;
    this.tvTotalSaldoTEXT = tvTotalSaldoTEXT;
    this.tvTotalValor = tvTotalValor;
    this.tvTotalValorTEXT = tvTotalValorTEXT;
    this.viewSeparador = viewSeparador;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static ActivityAbonosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it will throw some errors if there is an application that utilizes
   * Data Binding with custom component.
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ActivityAbonosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_abonos through the data-binding machinery, which creates and
    // returns the concrete binding for the root.
    return ViewDataBinding.<ActivityAbonosBinding>inflateInternal(inflater, R.layout.activity_abonos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAbonosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it will throw some errors if there is an application that utilizes
   * Data Binding with custom component.
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ActivityAbonosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is unattached and has no parent layout
    // params.
    return ViewDataBinding.<ActivityAbonosBinding>inflateInternal(inflater, R.layout.activity_abonos, null, false, component);
  }

  public static ActivityAbonosBinding bind(@NonNull View view) {
    // Binds an existing inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it will throw some errors if there is an application that utilizes
   * Data Binding with custom component.
   * @Deprecated Use {@link DataBindingUtil#bind(View, Object)}.
   */
  @Deprecated
  public static ActivityAbonosBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding from the view and layout id, and the result is cast to
    // this type; a view that is not from activity_abonos does not give this binding.
    return (ActivityAbonosBinding)bind(component, view, R.layout.activity_abonos);
  }
}
