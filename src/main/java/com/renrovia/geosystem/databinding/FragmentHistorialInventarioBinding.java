/*
 * Holds typed references to the views of the fragment_historial_inventario layout, whose root is a
 * LinearLayout. Callers either go through one of the two inflate methods, which both end in bind,
 * or pass an already inflated root straight to bind. bind looks up every child view by its ID and
 * calls the private constructor only when all seventeen are found, so each public field of a
 * returned instance refers to a real view. The first missing view stops the lookup and raises a
 * NullPointerException naming its ID, so no partly filled binding is ever returned.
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
import custom_font.MyTextView;

public final class FragmentHistorialInventarioBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBuscarHistorial;

  @NonNull
  public final CheckBox cbNumInv;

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
  public final TableView tbHistorial;

  @NonNull
  public final MyTextView tvBodega;

  @NonNull
  public final TextView tvFechaFin;

  @NonNull
  public final TextView tvFechaFinText;

  @NonNull
  public final TextView tvFechaInicio;

  @NonNull
  public final TextView tvFechaInicioText;

  /**
   * Despite the tv prefix this field is typed MyEditText; bind finds it under R.id.tvNumInv.
   */
  @NonNull
  public final MyEditText tvNumInv;

  @NonNull
  public final MyTextView tvSucursal;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no argument is null; it
   * just stores the references and does no searching itself.
   */
  private FragmentHistorialInventarioBinding(@NonNull LinearLayout rootView,
      @NonNull Button btBuscarHistorial, @NonNull CheckBox cbNumInv, @NonNull ImageView ivFechas,
      @NonNull RadioButton rbAyer, @NonNull RadioButton rbHoy, @NonNull RadioButton rbPersonalizado,
      @NonNull RadioGroup rgFechas, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlFechasPersonalizado, @NonNull TableView tbHistorial,
      @NonNull MyTextView tvBodega, @NonNull TextView tvFechaFin, @NonNull TextView tvFechaFinText,
      @NonNull TextView tvFechaInicio, @NonNull TextView tvFechaInicioText,
      @NonNull MyEditText tvNumInv, @NonNull MyTextView tvSucursal) {
    this.rootView = rootView;
    this.btBuscarHistorial = btBuscarHistorial;
    this.cbNumInv = cbNumInv;
    this.ivFechas = ivFechas;
    this.rbAyer = rbAyer;
    this.rbHoy = rbHoy;
    this.rbPersonalizado = rbPersonalizado;
    this.rgFechas = rgFechas;
    this.rlContent = rlContent;
    this.rlFechasPersonalizado = rlFechasPersonalizado;
    this.tbHistorial = tbHistorial;
    this.tvBodega = tvBodega;
    this.tvFechaFin = tvFechaFin;
    this.tvFechaFinText = tvFechaFinText;
    this.tvFechaInicio = tvFechaInicio;
    this.tvFechaInicioText = tvFechaInicioText;
    this.tvNumInv = tvNumInv;
    this.tvSucursal = tvSucursal;
  }

  /**
   * Returns the same object bind received as rootView, already cast to LinearLayout there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout parameters from the XML have no container to build
   * them and the view is not attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentHistorialInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistorialInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, but a non-null parent still supplies layout parameters
    // during inflation.
    View root = inflater.inflate(R.layout.fragment_historial_inventario, parent, false);
    // Attaching is done by hand so that bind always receives the inflated root itself; with
    // attachToParent true the parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it is a LinearLayout; any other type
   * fails with ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentHistorialInventarioBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // came back empty.
    int id;
    // Each step sets id before its lookup and breaks out on null; since the order is fixed, only
    // the first missing view in this order is reported.
    missingId: {
      id = R.id.bt_BuscarHistorial;
      // findChildViewById searches the root's children and their descendants, never the root view
      // itself.
      Button btBuscarHistorial = ViewBindings.findChildViewById(rootView, id);
      if (btBuscarHistorial == null) {
        break missingId;
      }

      id = R.id.cbNumInv;
      CheckBox cbNumInv = ViewBindings.findChildViewById(rootView, id);
      if (cbNumInv == null) {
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

      id = R.id.tv_Bodega;
      MyTextView tvBodega = ViewBindings.findChildViewById(rootView, id);
      if (tvBodega == null) {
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

      id = R.id.tvNumInv;
      MyEditText tvNumInv = ViewBindings.findChildViewById(rootView, id);
      if (tvNumInv == null) {
        break missingId;
      }

      id = R.id.tv_Sucursal;
      MyTextView tvSucursal = ViewBindings.findChildViewById(rootView, id);
      if (tvSucursal == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the views are passed in the
      // constructor's parameter order, which must match when a view is added or removed.
      return new FragmentHistorialInventarioBinding((LinearLayout) rootView, btBuscarHistorial,
          cbNumInv, ivFechas, rbAyer, rbHoy, rbPersonalizado, rgFechas, rlContent,
          rlFechasPersonalizado, tbHistorial, tvBodega, tvFechaFin, tvFechaFinText, tvFechaInicio,
          tvFechaInicioText, tvNumInv, tvSucursal);
    }
    // Runs only after a break. getResourceName gives a name of the form package:id/entry; for
    // example, if every lookup before tv_Bodega succeeds and tv_Bodega is absent, id equals
    // R.id.tv_Bodega and the message ends in id/tv_Bodega.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
