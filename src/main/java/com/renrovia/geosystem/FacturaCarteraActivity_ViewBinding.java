/*
 * Connects FacturaCarteraActivity's annotated fields to views in its layout and routes clicks on
 * the date icon and the search button to onViewClicked. The constructor looks up each view by id
 * under a root view, checks its type and assigns it to the activity. A missing view, or one of
 * another type, fails with the field description. unbind reverses this by nulling every field and
 * removing both click listeners.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public class FacturaCarteraActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already released.
   */
  private FacturaCarteraActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View ivFechasClickView;

  private View btBuscarClickView;

  public FacturaCarteraActivity_ViewBinding(FacturaCarteraActivity target) {
    // The window's decor view is the root, so the layout must already be set; in the activity,
    // ButterKnife.bind follows setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FacturaCarteraActivity_ViewBinding(final FacturaCarteraActivity target, View source) {
    this.target = target;

    View view;
    target.rbHoy = Utils.findRequiredViewAsType(source, R.id.rb_Hoy, "field 'rbHoy'", RadioButton.class);
    target.rbAyer = Utils.findRequiredViewAsType(source, R.id.rb_Ayer, "field 'rbAyer'", RadioButton.class);
    target.rbPersonalizado = Utils.findRequiredViewAsType(source, R.id.rb_Personalizado, "field 'rbPersonalizado'", RadioButton.class);
    target.tvFechaInicio = Utils.findRequiredViewAsType(source, R.id.tv_FechaInicio, "field 'tvFechaInicio'", MyTextView.class);
    target.tvFechaFin = Utils.findRequiredViewAsType(source, R.id.tv_FechaFin, "field 'tvFechaFin'", MyTextView.class);
    // The view is fetched untyped first, so the same reference can be cast for the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_Fechas, "field 'ivFechas' and method 'onViewClicked'");
    target.ivFechas = Utils.castView(view, R.id.iv_Fechas, "field 'ivFechas'", ImageView.class);
    ivFechasClickView = view;
    // DebouncingOnClickListener ignores a click that follows another in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlFechasPersonalizado = Utils.findRequiredViewAsType(source, R.id.rl_FechasPersonalizado, "field 'rlFechasPersonalizado'", RelativeLayout.class);
    target.spClientes = Utils.findRequiredViewAsType(source, R.id.sp_Clientes, "field 'spClientes'", SearchableSpinner.class);
    target.spVendedores = Utils.findRequiredViewAsType(source, R.id.sp_Vendedores, "field 'spVendedores'", SearchableSpinner.class);
    target.spSucursal = Utils.findRequiredViewAsType(source, R.id.sp_Sucursal, "field 'spSucursal'", Spinner.class);
    target.rbReporteCXC = Utils.findRequiredViewAsType(source, R.id.rb_reporteCXC, "field 'rbReporteCXC'", RadioButton.class);
    target.rbReporteFacturaClientes = Utils.findRequiredViewAsType(source, R.id.rb_reporteFacturaClientes, "field 'rbReporteFacturaClientes'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.bt_Buscar, "field 'btBuscar' and method 'onViewClicked'");
    target.btBuscar = Utils.castView(view, R.id.bt_Buscar, "field 'btBuscar'", Button.class);
    btBuscarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFechasTEXT = Utils.findRequiredViewAsType(source, R.id.tv_FechasTEXT, "field 'tvFechasTEXT'", MyTextViewBold.class);
    target.rbALaFecha = Utils.findRequiredViewAsType(source, R.id.rb_a_la_fecha, "field 'rbALaFecha'", RadioButton.class);
    target.rgFechas = Utils.findRequiredViewAsType(source, R.id.rg_Fechas, "field 'rgFechas'", RadioGroup.class);
    target.tvFechaInicioText = Utils.findRequiredViewAsType(source, R.id.tv_FechaInicio_Text, "field 'tvFechaInicioText'", MyTextViewBold.class);
    target.tvFechaFinText = Utils.findRequiredViewAsType(source, R.id.tv_FechaFin_Text, "field 'tvFechaFinText'", MyTextViewBold.class);
    target.tvClienteTEXT = Utils.findRequiredViewAsType(source, R.id.tv_ClienteTEXT, "field 'tvClienteTEXT'", MyTextViewBold.class);
    target.tvSucursalTEXT = Utils.findRequiredViewAsType(source, R.id.tv_SucursalTEXT, "field 'tvSucursalTEXT'", MyTextViewBold.class);
    target.tvVendedorTEXT = Utils.findRequiredViewAsType(source, R.id.tv_VendedorTEXT, "field 'tvVendedorTEXT'", MyTextViewBold.class);
    target.tvTipoTEXT = Utils.findRequiredViewAsType(source, R.id.tv_TipoTEXT, "field 'tvTipoTEXT'", MyTextViewBold.class);
    target.rgFiltro = Utils.findRequiredViewAsType(source, R.id.rg_filtro, "field 'rgFiltro'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    FacturaCarteraActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHoy = null;
    target.rbAyer = null;
    target.rbPersonalizado = null;
    target.tvFechaInicio = null;
    target.tvFechaFin = null;
    target.ivFechas = null;
    target.rlFechasPersonalizado = null;
    target.spClientes = null;
    target.spVendedores = null;
    target.spSucursal = null;
    target.rbReporteCXC = null;
    target.rbReporteFacturaClientes = null;
    target.btBuscar = null;
    target.tvFechasTEXT = null;
    target.rbALaFecha = null;
    target.rgFechas = null;
    target.tvFechaInicioText = null;
    target.tvFechaFinText = null;
    target.tvClienteTEXT = null;
    target.tvSucursalTEXT = null;
    target.tvVendedorTEXT = null;
    target.tvTipoTEXT = null;
    target.rgFiltro = null;

    // Removing the listeners means a later click can no longer reach onViewClicked on the released
    // activity.
    ivFechasClickView.setOnClickListener(null);
    ivFechasClickView = null;
    btBuscarClickView.setOnClickListener(null);
    btBuscarClickView = null;
  }
}
