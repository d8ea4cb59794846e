/*
 * Connects the activity's annotated view fields to the views with matching ids under a root view,
 * by default the window's decor view, and clears them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, whose description string names the field in the error raised when
 * the id is not found. The binder keeps its target so that unbind clears the same fields once; a
 * second unbind throws.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistorialMovimientosActivity_ViewBinding implements Unbinder {
  private HistorialMovimientosActivity target;

  public HistorialMovimientosActivity_ViewBinding(HistorialMovimientosActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HistorialMovimientosActivity_ViewBinding(HistorialMovimientosActivity target,
      View source) {
    this.target = target;

    target.rbHoy = Utils.findRequiredViewAsType(source, R.id.rb_Hoy, "field 'rbHoy'", RadioButton.class);
    target.rbAyer = Utils.findRequiredViewAsType(source, R.id.rb_Ayer, "field 'rbAyer'", RadioButton.class);
    target.rbPersonalizado = Utils.findRequiredViewAsType(source, R.id.rb_Personalizado, "field 'rbPersonalizado'", RadioButton.class);
    target.rgFechas = Utils.findRequiredViewAsType(source, R.id.rg_Fechas, "field 'rgFechas'", RadioGroup.class);
    target.tvFechaInicioText = Utils.findRequiredViewAsType(source, R.id.tv_FechaInicio_Text, "field 'tvFechaInicioText'", TextView.class);
    target.tvFechaInicio = Utils.findRequiredViewAsType(source, R.id.tv_FechaInicio, "field 'tvFechaInicio'", TextView.class);
    target.tvFechaFinText = Utils.findRequiredViewAsType(source, R.id.tv_FechaFin_Text, "field 'tvFechaFinText'", TextView.class);
    target.tvFechaFin = Utils.findRequiredViewAsType(source, R.id.tv_FechaFin, "field 'tvFechaFin'", TextView.class);
    target.ivFechas = Utils.findRequiredViewAsType(source, R.id.iv_Fechas, "field 'ivFechas'", ImageView.class);
    target.rlFechasPersonalizado = Utils.findRequiredViewAsType(source, R.id.rl_FechasPersonalizado, "field 'rlFechasPersonalizado'", RelativeLayout.class);
    target.btBuscarHistorial = Utils.findRequiredViewAsType(source, R.id.bt_BuscarHistorial, "field 'btBuscarHistorial'", Button.class);
    target.rvHistorialCobros = Utils.findRequiredViewAsType(source, R.id.rv_HistorialCobros, "field 'rvHistorialCobros'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HistorialMovimientosActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound reference lets the views be collected even while the activity object
    // itself stays reachable.
    target.rbHoy = null;
    target.rbAyer = null;
    target.rbPersonalizado = null;
    target.rgFechas = null;
    target.tvFechaInicioText = null;
    target.tvFechaInicio = null;
    target.tvFechaFinText = null;
    target.tvFechaFin = null;
    target.ivFechas = null;
    target.rlFechasPersonalizado = null;
    target.btBuscarHistorial = null;
    target.rvHistorialCobros = null;
    target.rlContent = null;
  }
}
