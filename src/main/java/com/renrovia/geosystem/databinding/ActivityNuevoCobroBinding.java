/*
 * Collects typed references to the twenty-two named views of the activity_nuevo_cobro layout under
 * a ScrollView root. They are two MyTextView action controls, two check boxes, three edit texts,
 * four image views, a SearchableSpinner, nine bold and regular text views, and a separator.
 * Callers get an instance from inflate, which creates the layout and passes its root to bind, or
 * they call bind on an existing view of that layout. bind searches for each view by id in a fixed
 * order. It returns a holder whose fields never change, or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public final class ActivityNuevoCobroBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * btAceptarCobro and btCancelarCobro are MyTextView instances despite the bt prefix, so any
   * click handling attaches to a text view.
   */
  @NonNull
  public final MyTextView btAceptarCobro;

  @NonNull
  public final MyTextView btCancelarCobro;

  @NonNull
  public final CheckBox cbDeposito;

  @NonNull
  public final CheckBox cbVisita;

  @NonNull
  public final EditText etNumOrden;

  @NonNull
  public final EditText etObservacion;

  @NonNull
  public final EditText etValor;

  @NonNull
  public final ImageView ivCamaraCobro;

  @NonNull
  public final ImageView ivFecha;

  @NonNull
  public final ImageView ivImagenCobro;

  @NonNull
  public final ImageView ivPhotoCobro;

  /**
   * spClientes is assigned through the same generic lookup as every other view, so a layout entry
   * of another class throws ClassCastException at that assignment in bind.
   */
  @NonNull
  public final SearchableSpinner spClientes;

  @NonNull
  public final MyTextView tvCliente;

  /**
   * The fields ending in Text are MyTextViewBold, while tvCliente, tvFechaCobro and tvImagenCobro
   * are plain MyTextView. Each of these views is found by its own id.
   */
  @NonNull
  public final MyTextViewBold tvClienteText;

  @NonNull
  public final MyTextView tvFechaCobro;

  @NonNull
  public final MyTextViewBold tvFechaCobroText;

  @NonNull
  public final MyTextView tvImagenCobro;

  @NonNull
  public final MyTextViewBold tvImagenCobroText;

  @NonNull
  public final MyTextViewBold tvNumOrdenText;

  @NonNull
  public final MyTextViewBold tvObservacionText;

  @NonNull
  public final MyTextViewBold tvValorCobroText;

  /**
   * Typed as plain View, so any view class placed under view_separador satisfies this lookup.
   */
  @NonNull
  public final View viewSeparador;

  /**
   * Private. Only bind calls it, after all twenty-two lookups have returned non-null.
   */
  private ActivityNuevoCobroBinding(@NonNull ScrollView rootView,
      @NonNull MyTextView btAceptarCobro, @NonNull MyTextView btCancelarCobro,
      @NonNull CheckBox cbDeposito, @NonNull CheckBox cbVisita, @NonNull EditText etNumOrden,
      @NonNull EditText etObservacion, @NonNull EditText etValor, @NonNull ImageView ivCamaraCobro,
      @NonNull ImageView ivFecha, @NonNull ImageView ivImagenCobro,
      @NonNull ImageView ivPhotoCobro, @NonNull SearchableSpinner spClientes,
      @NonNull MyTextView tvCliente, @NonNull MyTextViewBold tvClienteText,
      @NonNull MyTextView tvFechaCobro, @NonNull MyTextViewBold tvFechaCobroText,
      @NonNull MyTextView tvImagenCobro, @NonNull MyTextViewBold tvImagenCobroText,
      @NonNull MyTextViewBold tvNumOrdenText, @NonNull MyTextViewBold tvObservacionText,
      @NonNull MyTextViewBold tvValorCobroText, @NonNull View viewSeparador) {
    this.rootView = rootView;
    this.btAceptarCobro = btAceptarCobro;
    this.btCancelarCobro = btCancelarCobro;
    this.cbDeposito = cbDeposito;
    this.cbVisita = cbVisita;
    this.etNumOrden = etNumOrden;
    this.etObservacion = etObservacion;
    this.etValor = etValor;
    this.ivCamaraCobro = ivCamaraCobro;
    this.ivFecha = ivFecha;
    this.ivImagenCobro = ivImagenCobro;
    this.ivPhotoCobro = ivPhotoCobro;
    this.spClientes = spClientes;
    this.tvCliente = tvCliente;
    this.tvClienteText = tvClienteText;
    this.tvFechaCobro = tvFechaCobro;
    this.tvFechaCobroText = tvFechaCobroText;
    this.tvImagenCobro = tvImagenCobro;
    this.tvImagenCobroText = tvImagenCobroText;
    this.tvNumOrdenText = tvNumOrdenText;
    this.tvObservacionText = tvObservacionText;
    this.tvValorCobroText = tvValorCobroText;
    this.viewSeparador = viewSeparador;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNuevoCobroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root has no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNuevoCobroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the ScrollView itself rather than the parent.
    // Attaching is done by addView.
    View root = inflater.inflate(R.layout.activity_nuevo_cobro, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNuevoCobroBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups follow the field order, from the two action controls through to viewSeparador.
    // Any null skips straight to the error path below the block.
    missingId: {
      id = R.id.bt_AceptarCobro;
      MyTextView btAceptarCobro = ViewBindings.findChildViewById(rootView, id);
      if (btAceptarCobro == null) {
        break missingId;
      }

      id = R.id.bt_CancelarCobro;
      MyTextView btCancelarCobro = ViewBindings.findChildViewById(rootView, id);
      if (btCancelarCobro == null) {
        break missingId;
      }

      id = R.id.cb_deposito;
      CheckBox cbDeposito = ViewBindings.findChildViewById(rootView, id);
      if (cbDeposito == null) {
        break missingId;
      }

      id = R.id.cb_visita;
      CheckBox cbVisita = ViewBindings.findChildViewById(rootView, id);
      if (cbVisita == null) {
        break missingId;
      }

      id = R.id.et_NumOrden;
      EditText etNumOrden = ViewBindings.findChildViewById(rootView, id);
      if (etNumOrden == null) {
        break missingId;
      }

      id = R.id.et_observacion;
      EditText etObservacion = ViewBindings.findChildViewById(rootView, id);
      if (etObservacion == null) {
        break missingId;
      }

      id = R.id.et_Valor;
      EditText etValor = ViewBindings.findChildViewById(rootView, id);
      if (etValor == null) {
        break missingId;
      }

      id = R.id.iv_CamaraCobro;
      ImageView ivCamaraCobro = ViewBindings.findChildViewById(rootView, id);
      if (ivCamaraCobro == null) {
        break missingId;
      }

      id = R.id.iv_Fecha;
      ImageView ivFecha = ViewBindings.findChildViewById(rootView, id);
      if (ivFecha == null) {
        break missingId;
      }

      id = R.id.iv_ImagenCobro;
      ImageView ivImagenCobro = ViewBindings.findChildViewById(rootView, id);
      if (ivImagenCobro == null) {
        break missingId;
      }

      id = R.id.iv_PhotoCobro;
      ImageView ivPhotoCobro = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoCobro == null) {
        break missingId;
      }

      id = R.id.sp_Clientes;
      SearchableSpinner spClientes = ViewBindings.findChildViewById(rootView, id);
      if (spClientes == null) {
        break missingId;
      }

      id = R.id.tv_Cliente;
      MyTextView tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
        break missingId;
      }

      id = R.id.tv_Cliente_Text;
      MyTextViewBold tvClienteText = ViewBindings.findChildViewById(rootView, id);
      if (tvClienteText == null) {
        break missingId;
      }

      id = R.id.tv_FechaCobro;
      MyTextView tvFechaCobro = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaCobro == null) {
        break missingId;
      }

      id = R.id.tv_FechaCobro_Text;
      MyTextViewBold tvFechaCobroText = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaCobroText == null) {
        break missingId;
      }

      id = R.id.tv_ImagenCobro;
      MyTextView tvImagenCobro = ViewBindings.findChildViewById(rootView, id);
      if (tvImagenCobro == null) {
        break missingId;
      }

      id = R.id.tv_ImagenCobro_Text;
      MyTextViewBold tvImagenCobroText = ViewBindings.findChildViewById(rootView, id);
      if (tvImagenCobroText == null) {
        break missingId;
      }

      id = R.id.tv_NumOrden_Text;
      MyTextViewBold tvNumOrdenText = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOrdenText == null) {
        break missingId;
      }

      id = R.id.tv_Observacion_Text;
      MyTextViewBold tvObservacionText = ViewBindings.findChildViewById(rootView, id);
      if (tvObservacionText == null) {
        break missingId;
      }

      id = R.id.tv_ValorCobro_Text;
      MyTextViewBold tvValorCobroText = ViewBindings.findChildViewById(rootView, id);
      if (tvValorCobroText == null) {
        break missingId;
      }

      // The last lookup. When it succeeds, every local is non-null and the constructor call below
      // runs.
      id = R.id.view_separador;
      View viewSeparador = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparador == null) {
        break missingId;
      }

      // rootView is not looked up but cast to ScrollView, so binding a view with a different root
      // type throws ClassCastException after all lookups pass.
      return new ActivityNuevoCobroBinding((ScrollView) rootView, btAceptarCobro, btCancelarCobro,
          cbDeposito, cbVisita, etNumOrden, etObservacion, etValor, ivCamaraCobro, ivFecha,
          ivImagenCobro, ivPhotoCobro, spClientes, tvCliente, tvClienteText, tvFechaCobro,
          tvFechaCobroText, tvImagenCobro, tvImagenCobroText, tvNumOrdenText, tvObservacionText,
          tvValorCobroText, viewSeparador);
    }
    // id holds the last id assigned before the break. For example, if cb_visita and et_Valor are
    // missing, the break at cb_visita leaves id as R.id.cb_visita. The message then ends with that
    // resource's full package:type/entry name, and et_Valor is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
