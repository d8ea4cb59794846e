/*
 * Gives typed access to the views of the fragment_historial_despacho layout, whose root is a
 * LinearLayout. inflate builds the tree and calls bind. bind looks up fifteen descendants by id in
 * field order, stops at the first missing one with a NullPointerException naming it, and otherwise
 * stores them all through the private constructor. Many ids here match those used by the cobros
 * history binding, but each lookup is limited to the given root, so views of the two layouts never
 * mix.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrencoskun.tableview.TableView;
import com.renrovia.geosystem.R;

import custom_font.MyEditText;

public final class FragmentHistorialDespachoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind's cast requires the layout to start with a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once; bind builds the instance only after all fifteen
   * lookups return a view, so none is null afterwards.
   */
  @NonNull
  public final Button btBuscarHistorial;

  @NonNull
  public final CheckBox cbNumDesp;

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

  /**
   * The view found for tb_Historial must be a TableView, or bind fails with ClassCastException
   * rather than with the missing-view exception.
   */
  @NonNull
  public final TableView tbHistorial;

  @NonNull
  public final TextView tvFechaFin;

  @NonNull
  public final TextView tvFechaFinText;

  @NonNull
  public final TextView tvFechaInicio;

  @NonNull
  public final TextView tvFechaInicioText;

  /**
   * Typed as MyEditText, unlike the plain TextView fields here, so the layout's tv_num_despacho
   * view must be that class or a subclass of it.
   */
  @NonNull
  public final MyEditText tvNumDespacho;

  /**
   * Called only by bind once every view is found. Parameters of the same type, such as the four
   * TextViews, rely on position alone, so reordering them would bind fields to the wrong views
   * without a compile error.
   */
  private FragmentHistorialDespachoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btBuscarHistorial, @NonNull CheckBox cbNumDesp, @NonNull ImageView ivFechas,
      @NonNull RadioButton rbAyer, @NonNull RadioButton rbHoy, @NonNull RadioButton rbPersonalizado,
      @NonNull RadioGroup rgFechas, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlFechasPersonalizado, @NonNull TableView tbHistorial,
      @NonNull TextView tvFechaFin, @NonNull TextView tvFechaFinText,
      @NonNull TextView tvFechaInicio, @NonNull TextView tvFechaInicioText,
      @NonNull MyEditText tvNumDespacho) {
    this.rootView = rootView;
    this.btBuscarHistorial = btBuscarHistorial;
    this.cbNumDesp = cbNumDesp;
    this.ivFechas = ivFechas;
    this.rbAyer = rbAyer;
    this.rbHoy = rbHoy;
    this.rbPersonalizado = rbPersonalizado;
    this.rgFechas = rgFechas;
    this.rlContent = rlContent;
    this.rlFechasPersonalizado = rlFechasPersonalizado;
    this.tbHistorial = tbHistorial;
    this.tvFechaFin = tvFechaFin;
    this.tvFechaFinText = tvFechaFinText;
    this.tvFechaInicio = tvFechaInicio;
    this.tvFechaInicioText = tvFechaInicioText;
    this.tvNumDespacho = tvNumDespacho;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false); the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentHistorialDespachoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistorialDespachoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added by addView after
    // inflation, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_historial_despacho, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs last, so a failing lookup leaves an already attached root inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHistorialDespachoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.bt_BuscarHistorial;
      Button btBuscarHistorial = ViewBindings.findChildViewById(rootView, id);
      if (btBuscarHistorial == null) {
        break missingId;
      }

      // Check order decides the report: if cbNumDesp and tb_Historial are both absent, the message
      // names cbNumDesp, which is checked second.
      id = R.id.cbNumDesp;
      CheckBox cbNumDesp = ViewBindings.findChildViewById(rootView, id);
      if (cbNumDesp == null) {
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

      id = R.id.tb_Historial;
      TableView tbHistorial = ViewBindings.findChildViewById(rootView, id);
      if (tbHistorial == null) {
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

      id = R.id.tv_num_despacho;
      MyEditText tvNumDespacho = ViewBindings.findChildViewById(rootView, id);
      if (tvNumDespacho == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentHistorialDespachoBinding((LinearLayout) rootView, btBuscarHistorial,
          cbNumDesp, ivFechas, rbAyer, rbHoy, rbPersonalizado, rgFechas, rlContent,
          rlFechasPersonalizado, tbHistorial, tvFechaFin, tvFechaFinText, tvFechaInicio,
          tvFechaInicioText, tvNumDespacho);
    }
    // id is the last one assigned, which is the lookup that failed; getResourceName expands it,
    // e.g. to a name ending in id/tv_num_despacho.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
