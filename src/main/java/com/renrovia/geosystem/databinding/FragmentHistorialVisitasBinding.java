/*
 * Holds typed references to the views of the fragment_historial_visitas layout, rooted at a
 * RelativeLayout. The inflate overloads create the root and hand it to bind; bind can also be
 * called on a root inflated elsewhere. bind resolves fourteen child views one after another and
 * only then constructs the binding, so every public field of an instance is non-null. The first
 * absent view aborts the process with a NullPointerException that names its resource ID.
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

public final class FragmentHistorialVisitasBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a RelativeLayout.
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

  /**
   * Lookups skip the root itself, so this RelativeLayout must sit below the root even though both
   * share a type.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlFechasPersonalizado;

  @NonNull
  public final RecyclerView rvHistorialVisitas;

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
   * Only bind reaches this, after every lookup succeeded; it assigns the views as given and
   * searches for nothing.
   */
  private FragmentHistorialVisitasBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btBuscarHistorial, @NonNull ImageView ivFechas, @NonNull RadioButton rbAyer,
      @NonNull RadioButton rbHoy, @NonNull RadioButton rbPersonalizado, @NonNull RadioGroup rgFechas,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlFechasPersonalizado,
      @NonNull RecyclerView rvHistorialVisitas, @NonNull SearchableSpinner spClientes,
      @NonNull TextView tvFechaFin, @NonNull TextView tvFechaFinText, @NonNull TextView tvFechaInicio,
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
    this.rvHistorialVisitas = rvHistorialVisitas;
    this.spClientes = spClientes;
    this.tvFechaFin = tvFechaFin;
    this.tvFechaFinText = tvFechaFinText;
    this.tvFechaInicio = tvFechaInicio;
    this.tvFechaInicioText = tvFechaInicioText;
  }

  /**
   * Returns the root that bind cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so nothing is attached and the XML layout parameters of the root have no
   * container to build them.
   */
  @NonNull
  public static FragmentHistorialVisitasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistorialVisitasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated view itself, which bind needs;
    // parent, if given, still shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_historial_visitas, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, otherwise the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentHistorialVisitasBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its value survives a break and identifies the missing
    // view.
    int id;
    // Every step writes id before searching and breaks on the first null, so later views are not
    // checked once one is missing.
    missingId: {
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

      id = R.id.rv_HistorialVisitas;
      RecyclerView rvHistorialVisitas = ViewBindings.findChildViewById(rootView, id);
      if (rvHistorialVisitas == null) {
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

      // Reached only if all fourteen views were found; arguments must keep the constructor's
      // parameter order.
      return new FragmentHistorialVisitasBinding((RelativeLayout) rootView, btBuscarHistorial,
          ivFechas, rbAyer, rbHoy, rbPersonalizado, rgFechas, rlContent, rlFechasPersonalizado,
          rvHistorialVisitas, spClientes, tvFechaFin, tvFechaFinText, tvFechaInicio,
          tvFechaInicioText);
    }
    // After a break, getResourceName yields package:id/entry; for example, a missing sp_Clientes
    // with all earlier views present gives a message ending in id/sp_Clientes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
