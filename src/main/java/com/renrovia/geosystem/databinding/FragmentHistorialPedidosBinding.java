/*
 * Holds typed references to the views of the fragment_historial_pedidos layout, whose root is a
 * RelativeLayout. Both inflate methods produce the root view and pass it to bind, which callers
 * may also use directly on an existing root. bind looks up fourteen child views in a fixed order
 * and builds an instance only when each one is present. If one is absent, it throws a
 * NullPointerException naming the first missing ID rather than returning a binding with null
 * fields.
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

public final class FragmentHistorialPedidosBinding implements ViewBinding {
  /**
   * The root is private; getRoot returns it typed as RelativeLayout.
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
   * Although the root is also a RelativeLayout, rl_content must be a descendant of the root,
   * because lookups never match the root itself.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlFechasPersonalizado;

  @NonNull
  public final RecyclerView rvHistorialPedidos;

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
   * Called only from bind once all fourteen views were found, so each argument is non-null; it
   * stores them without further checks.
   */
  private FragmentHistorialPedidosBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btBuscarHistorial, @NonNull ImageView ivFechas, @NonNull RadioButton rbAyer,
      @NonNull RadioButton rbHoy, @NonNull RadioButton rbPersonalizado, @NonNull RadioGroup rgFechas,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlFechasPersonalizado,
      @NonNull RecyclerView rvHistorialPedidos, @NonNull SearchableSpinner spClientes,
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
    this.rvHistorialPedidos = rvHistorialPedidos;
    this.spClientes = spClientes;
    this.tvFechaFin = tvFechaFin;
    this.tvFechaFinText = tvFechaFinText;
    this.tvFechaInicio = tvFechaInicio;
    this.tvFechaInicioText = tvFechaInicioText;
  }

  /**
   * Returns the root bind received, already cast to RelativeLayout there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller adds the returned root to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentHistorialPedidosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistorialPedidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what reaches bind; a
    // non-null parent still provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_historial_pedidos, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view, but the final cast requires a RelativeLayout and throws
   * ClassCastException for any other type.
   */
  @NonNull
  public static FragmentHistorialPedidosBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    // Each step assigns id first, then looks up and breaks on null; only the first missing view in
    // this order ends up in the message.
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

      id = R.id.rv_HistorialPedidos;
      RecyclerView rvHistorialPedidos = ViewBindings.findChildViewById(rootView, id);
      if (rvHistorialPedidos == null) {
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

      // Only reached when no lookup broke out; arguments follow the constructor's parameter order,
      // which must be kept in step with the fields.
      return new FragmentHistorialPedidosBinding((RelativeLayout) rootView, btBuscarHistorial,
          ivFechas, rbAyer, rbHoy, rbPersonalizado, rgFechas, rlContent, rlFechasPersonalizado,
          rvHistorialPedidos, spClientes, tvFechaFin, tvFechaFinText, tvFechaInicio,
          tvFechaInicioText);
    }
    // getResourceName converts the numeric ID to package:id/entry; for example, if
    // rv_HistorialPedidos is the first view not found, id is R.id.rv_HistorialPedidos and the
    // message ends in id/rv_HistorialPedidos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
