/*
 * Binds the views of the activity_historial_movimientos layout to typed fields, with a
 * RelativeLayout as the root. Callers get an instance either from inflate, which inflates the
 * layout and then calls bind, or from bind directly on a view hierarchy that already exists. bind
 * looks up all thirteen required descendants in a fixed order and fails with a
 * NullPointerException that names the first one it cannot find. Once built, an instance only holds
 * final references to views that were present at bind time.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

/**
 * Only bind creates instances, because the constructor is private, so every field refers to a view
 * that bind has already found.
 */
public final class ActivityHistorialMovimientosBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to RelativeLayout, and getRoot returns
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btBuscarHistorial;

  @NonNull
  public final ImageView ivFechas;

  @NonNull
  public final RadioButton rbAyer;

  @NonNull
  public final RadioButton rbHoy;

  @NonNull
  public final RadioButton rbPersonalizado;

  @NonNull
  public final RadioGroup rgFechas;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlFechasPersonalizado;

  @NonNull
  public final RecyclerView rvHistorialCobros;

  @NonNull
  public final TextView tvFechaFin;

  @NonNull
  public final TextView tvFechaFinText;

  @NonNull
  public final TextView tvFechaInicio;

  @NonNull
  public final TextView tvFechaInicioText;

  /**
   * The constructor does no null checks of its own and relies on bind having checked every
   * argument first.
   */
  private ActivityHistorialMovimientosBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btBuscarHistorial, @NonNull ImageView ivFechas, @NonNull RadioButton rbAyer,
      @NonNull RadioButton rbHoy, @NonNull RadioButton rbPersonalizado,
      @NonNull RadioGroup rgFechas, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlFechasPersonalizado, @NonNull RecyclerView rvHistorialCobros,
      @NonNull TextView tvFechaFin, @NonNull TextView tvFechaFinText,
      @NonNull TextView tvFechaInicio, @NonNull TextView tvFechaInicioText) {
    this.rootView = rootView;
    this.btBuscarHistorial = btBuscarHistorial;
    this.ivFechas = ivFechas;
    this.rbAyer = rbAyer;
    this.rbHoy = rbHoy;
    this.rbPersonalizado = rbPersonalizado;
    this.rgFechas = rgFechas;
    this.rlContent = rlContent;
    this.rlFechasPersonalizado = rlFechasPersonalizado;
    this.rvHistorialCobros = rvHistorialCobros;
    this.tvFechaFin = tvFechaFin;
    this.tvFechaFinText = tvFechaFinText;
    this.tvFechaInicio = tvFechaInicio;
    this.tvFechaInicioText = tvFechaInicioText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistorialMovimientosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_* attributes against,
    // so the root gets no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistorialMovimientosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built from it, but attachment is left
    // to the inflater as false. When it attaches, inflate returns the parent instead of the new
    // root, and the root is what bind needs.
    View root = inflater.inflate(R.layout.activity_historial_movimientos, parent, false);
    // Passing true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistorialMovimientosBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that it still holds the failing ID after a break. For
      // example, if rg_Fechas is missing, the five lookups before it succeed, and the break leaves
      // id equal to R.id.rg_Fechas.
      id = R.id.bt_BuscarHistorial;
      // findChildViewById searches the whole subtree under rootView, not only its direct children.
      // Its generic result is cast to the declared type here, so a view of the wrong class throws
      // ClassCastException rather than breaking out of the block.
      Button btBuscarHistorial = ViewBindings.findChildViewById(rootView, id);
      if (btBuscarHistorial == null) {
        break missingId;
      }

      id = R.id.iv_Fechas;
      ImageView ivFechas = ViewBindings.findChildViewById(rootView, id);
      if (ivFechas == null) {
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

      id = R.id.rg_Fechas;
      RadioGroup rgFechas = ViewBindings.findChildViewById(rootView, id);
      if (rgFechas == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_FechasPersonalizado;
      RelativeLayout rlFechasPersonalizado = ViewBindings.findChildViewById(rootView, id);
      if (rlFechasPersonalizado == null) {
        break missingId;
      }

      id = R.id.rv_HistorialCobros;
      RecyclerView rvHistorialCobros = ViewBindings.findChildViewById(rootView, id);
      if (rvHistorialCobros == null) {
        break missingId;
      }

      id = R.id.tv_FechaFin;
      TextView tvFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaFin == null) {
        break missingId;
      }

      id = R.id.tv_FechaFin_Text;
      TextView tvFechaFinText = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaFinText == null) {
        break missingId;
      }

      id = R.id.tv_FechaInicio;
      TextView tvFechaInicio = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaInicio == null) {
        break missingId;
      }

      id = R.id.tv_FechaInicio_Text;
      TextView tvFechaInicioText = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaInicioText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout. That cast
      // only runs after all the lookups have succeeded.
      return new ActivityHistorialMovimientosBinding((RelativeLayout) rootView, btBuscarHistorial,
          ivFechas, rbAyer, rbHoy, rbPersonalizado, rgFechas, rlContent, rlFechasPersonalizado,
          rvHistorialCobros, tvFechaFin, tvFechaFinText, tvFechaInicio, tvFechaInicioText);
    }
    // getResourceName gives the full name in the form package:id/entry, for example ending in
    // id/rg_Fechas, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
