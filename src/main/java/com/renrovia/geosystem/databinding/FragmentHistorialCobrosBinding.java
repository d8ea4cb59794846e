/*
 * Gives typed access to the views of the fragment_historial_cobros layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes its root to bind. bind resolves fourteen
 * descendants by id in a fixed order and either throws for the first one absent or builds the
 * binding through the private constructor. After that the instance only exposes the stored
 * references, so reading widget state and attaching listeners are left to the caller.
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
import com.searchSpinnerRenrovia.SearchableSpinner;

public final class FragmentHistorialCobrosBinding implements ViewBinding {
  /**
   * The top-level view as cast by bind; getRoot returns this exact object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are final and non-null once built, because bind constructs the binding only
   * after each lookup has returned a view.
   */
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

  /**
   * The view found for sp_Clientes must be a SearchableSpinner, or the typed assignment in bind
   * throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final SearchableSpinner spClientes;

  @NonNull
  public final TextView tvFechaFin;

  @NonNull
  public final TextView tvFechaFinText;

  @NonNull
  public final TextView tvFechaInicio;

  @NonNull
  public final TextView tvFechaInicioText;

  /**
   * Only bind calls this. Several parameters share a type (four TextViews, three RadioButtons), so
   * the argument order bind uses must match this one; a swap would still compile but would bind
   * fields to the wrong views.
   */
  private FragmentHistorialCobrosBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btBuscarHistorial, @NonNull ImageView ivFechas, @NonNull RadioButton rbAyer,
      @NonNull RadioButton rbHoy, @NonNull RadioButton rbPersonalizado,
      @NonNull RadioGroup rgFechas, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlFechasPersonalizado, @NonNull RecyclerView rvHistorialCobros,
      @NonNull SearchableSpinner spClientes, @NonNull TextView tvFechaFin,
      @NonNull TextView tvFechaFinText, @NonNull TextView tvFechaInicio,
      @NonNull TextView tvFechaInicioText) {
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
    this.spClientes = spClientes;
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

  /**
   * Same as inflate(inflater, null, false): there is no container, so no layout params come from
   * one, and the root is left detached.
   */
  @NonNull
  public static FragmentHistorialCobrosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistorialCobrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so parent only provides layout params. Attaching is
    // done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_historial_cobros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after addView, the root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHistorialCobrosBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both rb_Hoy and sp_Clientes absent, the
      // exception names rb_Hoy because it is checked first.
      id = R.id.bt_BuscarHistorial;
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

      // The same rl_content id is looked up by other bindings too. The search is confined to this
      // rootView, so views with that id in other trees do not interfere.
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

      id = R.id.sp_Clientes;
      SearchableSpinner spClientes = ViewBindings.findChildViewById(rootView, id);
      if (spClientes == null) {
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

      return new FragmentHistorialCobrosBinding((RelativeLayout) rootView, btBuscarHistorial,
          ivFechas, rbAyer, rbHoy, rbPersonalizado, rgFechas, rlContent, rlFechasPersonalizado,
          rvHistorialCobros, spClientes, tvFechaFin, tvFechaFinText, tvFechaInicio,
          tvFechaInicioText);
    }
    // Only a break reaches here, so id holds the id whose lookup returned null. getResourceName
    // gives its full name, e.g. a message ending in id/tv_FechaFin_Text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
