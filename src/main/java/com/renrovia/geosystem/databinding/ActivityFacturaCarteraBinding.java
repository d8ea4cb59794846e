/*
 * Wraps a layout with a RelativeLayout root and exposes 23 child views as typed final fields: a
 * button, an image view, six radio buttons, two radio groups, a nested RelativeLayout, three
 * spinners (two of them SearchableSpinner) and nine plain or bold text views. inflate(inflater)
 * delegates to the three-argument inflate, which inflates the layout and hands the root to bind.
 * bind resolves every child view in a fixed order and only then calls the private constructor. The
 * fields are public but final, so holders can read the views but never swap them.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public final class ActivityFacturaCarteraBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding contract requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btBuscar;

  @NonNull
  public final ImageView ivFechas;

  @NonNull
  public final RadioButton rbALaFecha;

  @NonNull
  public final RadioButton rbAyer;

  @NonNull
  public final RadioButton rbHoy;

  @NonNull
  public final RadioButton rbPersonalizado;

  @NonNull
  public final RadioButton rbReporteCXC;

  @NonNull
  public final RadioButton rbReporteFacturaClientes;

  /**
   * Found by id like every other view. bind does not check which radio button fields sit inside
   * which group, only that each id exists somewhere under the root.
   */
  @NonNull
  public final RadioGroup rgFechas;

  @NonNull
  public final RadioGroup rgFiltro;

  /**
   * Bound whatever its visibility. Showing or hiding it is left to the caller, since the lookup
   * only needs the id to exist.
   */
  @NonNull
  public final RelativeLayout rlFechasPersonalizado;

  /**
   * Typed as SearchableSpinner, while spSucursal is a plain Spinner. Each field type must match
   * the view class in the layout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SearchableSpinner spClientes;

  @NonNull
  public final Spinner spSucursal;

  @NonNull
  public final SearchableSpinner spVendedores;

  @NonNull
  public final MyTextViewBold tvClienteTEXT;

  /**
   * tvFechaFin and tvFechaInicio are MyTextView, while their _Text labels are MyTextViewBold.
   * Changing either class in the layout without changing the field type would break bind.
   */
  @NonNull
  public final MyTextView tvFechaFin;

  @NonNull
  public final MyTextViewBold tvFechaFinText;

  @NonNull
  public final MyTextView tvFechaInicio;

  @NonNull
  public final MyTextViewBold tvFechaInicioText;

  @NonNull
  public final MyTextViewBold tvFechasTEXT;

  @NonNull
  public final MyTextViewBold tvSucursalTEXT;

  @NonNull
  public final MyTextViewBold tvTipoTEXT;

  @NonNull
  public final MyTextViewBold tvVendedorTEXT;

  /**
   * Private, so only bind can create instances, and every argument has been checked non-null
   * before it is stored.
   */
  private ActivityFacturaCarteraBinding(@NonNull RelativeLayout rootView, @NonNull Button btBuscar,
      @NonNull ImageView ivFechas, @NonNull RadioButton rbALaFecha, @NonNull RadioButton rbAyer,
      @NonNull RadioButton rbHoy, @NonNull RadioButton rbPersonalizado,
      @NonNull RadioButton rbReporteCXC, @NonNull RadioButton rbReporteFacturaClientes,
      @NonNull RadioGroup rgFechas, @NonNull RadioGroup rgFiltro,
      @NonNull RelativeLayout rlFechasPersonalizado, @NonNull SearchableSpinner spClientes,
      @NonNull Spinner spSucursal, @NonNull SearchableSpinner spVendedores,
      @NonNull MyTextViewBold tvClienteTEXT, @NonNull MyTextView tvFechaFin,
      @NonNull MyTextViewBold tvFechaFinText, @NonNull MyTextView tvFechaInicio,
      @NonNull MyTextViewBold tvFechaInicioText, @NonNull MyTextViewBold tvFechasTEXT,
      @NonNull MyTextViewBold tvSucursalTEXT, @NonNull MyTextViewBold tvTipoTEXT,
      @NonNull MyTextViewBold tvVendedorTEXT) {
    this.rootView = rootView;
    this.btBuscar = btBuscar;
    this.ivFechas = ivFechas;
    this.rbALaFecha = rbALaFecha;
    this.rbAyer = rbAyer;
    this.rbHoy = rbHoy;
    this.rbPersonalizado = rbPersonalizado;
    this.rbReporteCXC = rbReporteCXC;
    this.rbReporteFacturaClientes = rbReporteFacturaClientes;
    this.rgFechas = rgFechas;
    this.rgFiltro = rgFiltro;
    this.rlFechasPersonalizado = rlFechasPersonalizado;
    this.spClientes = spClientes;
    this.spSucursal = spSucursal;
    this.spVendedores = spVendedores;
    this.tvClienteTEXT = tvClienteTEXT;
    this.tvFechaFin = tvFechaFin;
    this.tvFechaFinText = tvFechaFinText;
    this.tvFechaInicio = tvFechaInicio;
    this.tvFechaInicioText = tvFechaInicioText;
    this.tvFechasTEXT = tvFechasTEXT;
    this.tvSucursalTEXT = tvSucursalTEXT;
    this.tvTipoTEXT = tvTipoTEXT;
    this.tvVendedorTEXT = tvVendedorTEXT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacturaCarteraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no layout params from
    // one and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacturaCarteraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned View is the layout root itself, not the
    // parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_factura_cartera, parent, false);
    if (attachToParent) {
      // parent must be non-null here. attachToParent true with a null parent fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacturaCarteraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out of this block on any null leaves
    // id naming the missing view.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds nothing, so bt_Buscar is the id
      // reported.
      id = R.id.bt_Buscar;
      Button btBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btBuscar == null) {
        break missingId;
      }

      id = R.id.iv_Fechas;
      ImageView ivFechas = ViewBindings.findChildViewById(rootView, id);
      if (ivFechas == null) {
        break missingId;
      }

      id = R.id.rb_a_la_fecha;
      RadioButton rbALaFecha = ViewBindings.findChildViewById(rootView, id);
      if (rbALaFecha == null) {
        break missingId;
      }

      id = R.id.rb_Ayer;
      RadioButton rbAyer = ViewBindings.findChildViewById(rootView, id);
      if (rbAyer == null) {
        break missingId;
      }

      id = R.id.rb_Hoy;
      RadioButton rbHoy = ViewBindings.findChildViewById(rootView, id);
      if (rbHoy == null) {
        break missingId;
      }

      id = R.id.rb_Personalizado;
      RadioButton rbPersonalizado = ViewBindings.findChildViewById(rootView, id);
      if (rbPersonalizado == null) {
        break missingId;
      }

      id = R.id.rb_reporteCXC;
      RadioButton rbReporteCXC = ViewBindings.findChildViewById(rootView, id);
      if (rbReporteCXC == null) {
        break missingId;
      }

      id = R.id.rb_reporteFacturaClientes;
      RadioButton rbReporteFacturaClientes = ViewBindings.findChildViewById(rootView, id);
      if (rbReporteFacturaClientes == null) {
        break missingId;
      }

      id = R.id.rg_Fechas;
      RadioGroup rgFechas = ViewBindings.findChildViewById(rootView, id);
      if (rgFechas == null) {
        break missingId;
      }

      id = R.id.rg_filtro;
      RadioGroup rgFiltro = ViewBindings.findChildViewById(rootView, id);
      if (rgFiltro == null) {
        break missingId;
      }

      // Unlike the layout root, this RelativeLayout is a descendant, so it is searched for by id.
      id = R.id.rl_FechasPersonalizado;
      RelativeLayout rlFechasPersonalizado = ViewBindings.findChildViewById(rootView, id);
      if (rlFechasPersonalizado == null) {
        break missingId;
      }

      id = R.id.sp_Clientes;
      SearchableSpinner spClientes = ViewBindings.findChildViewById(rootView, id);
      if (spClientes == null) {
        break missingId;
      }

      id = R.id.sp_Sucursal;
      Spinner spSucursal = ViewBindings.findChildViewById(rootView, id);
      if (spSucursal == null) {
        break missingId;
      }

      id = R.id.sp_Vendedores;
      SearchableSpinner spVendedores = ViewBindings.findChildViewById(rootView, id);
      if (spVendedores == null) {
        break missingId;
      }

      id = R.id.tv_ClienteTEXT;
      MyTextViewBold tvClienteTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvClienteTEXT == null) {
        break missingId;
      }

      id = R.id.tv_FechaFin;
      MyTextView tvFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaFin == null) {
        break missingId;
      }

      id = R.id.tv_FechaFin_Text;
      MyTextViewBold tvFechaFinText = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaFinText == null) {
        break missingId;
      }

      id = R.id.tv_FechaInicio;
      MyTextView tvFechaInicio = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaInicio == null) {
        break missingId;
      }

      id = R.id.tv_FechaInicio_Text;
      MyTextViewBold tvFechaInicioText = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaInicioText == null) {
        break missingId;
      }

      id = R.id.tv_FechasTEXT;
      MyTextViewBold tvFechasTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvFechasTEXT == null) {
        break missingId;
      }

      id = R.id.tv_SucursalTEXT;
      MyTextViewBold tvSucursalTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvSucursalTEXT == null) {
        break missingId;
      }

      id = R.id.tv_TipoTEXT;
      MyTextViewBold tvTipoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoTEXT == null) {
        break missingId;
      }

      id = R.id.tv_VendedorTEXT;
      MyTextViewBold tvVendedorTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvVendedorTEXT == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException here, but only after every child lookup has already succeeded.
      return new ActivityFacturaCarteraBinding((RelativeLayout) rootView, btBuscar, ivFechas,
          rbALaFecha, rbAyer, rbHoy, rbPersonalizado, rbReporteCXC, rbReporteFacturaClientes,
          rgFechas, rgFiltro, rlFechasPersonalizado, spClientes, spSucursal, spVendedores,
          tvClienteTEXT, tvFechaFin, tvFechaFinText, tvFechaInicio, tvFechaInicioText, tvFechasTEXT,
          tvSucursalTEXT, tvTipoTEXT, tvVendedorTEXT);
    }
    // Example: if both tv_FechaFin and tv_TipoTEXT are absent, the chain stops at tv_FechaFin, so
    // the message names only that view. getResourceName gives the full package:type/entry form of
    // the name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
