/*
 * Connects an InventarioCreateActivity to the views of its layout and releases them later. Either
 * constructor looks up each view by id and stores it in the matching activity field; the
 * one-argument form searches the activity window's decor view. unbind then clears all those fields
 * and may be called only once.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyEditText;
import custom_font.MyTextView;

public class InventarioCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets this to null so that a repeated call can be
   * detected.
   */
  private InventarioCreateActivity target;

  public InventarioCreateActivity_ViewBinding(InventarioCreateActivity target) {
    // Searching from the decor view reaches every view in the window, so this must run after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public InventarioCreateActivity_ViewBinding(InventarioCreateActivity target, View source) {
    this.target = target;

    // Every lookup is required: a view that is missing from the layout, or is of another type,
    // makes the constructor throw. The layout and these ids must therefore stay in step.
    target.tvSucursalAdd = Utils.findRequiredViewAsType(source, R.id.tv_SucursalAdd, "field 'tvSucursalAdd'", MyTextView.class);
    target.tvBodegaAdd = Utils.findRequiredViewAsType(source, R.id.tv_BodegaAdd, "field 'tvBodegaAdd'", MyTextView.class);
    target.tvFechaAdd = Utils.findRequiredViewAsType(source, R.id.tv_FechaAdd, "field 'tvFechaAdd'", MyTextView.class);
    target.cbTodosProductos = Utils.findRequiredViewAsType(source, R.id.cb_todos_productos, "field 'cbTodosProductos'", CheckBox.class);
    target.spGrupos = Utils.findRequiredViewAsType(source, R.id.sp_grupos, "field 'spGrupos'", SearchableSpinner.class);
    target.tvComentario = Utils.findRequiredViewAsType(source, R.id.tv_Comentario, "field 'tvComentario'", MyEditText.class);
    target.btAddProducto = Utils.findRequiredViewAsType(source, R.id.bt_AddProducto, "field 'btAddProducto'", MyTextView.class);
    target.btPendientes = Utils.findRequiredViewAsType(source, R.id.bt_pendientes, "field 'btPendientes'", MyTextView.class);
    target.tvBuscarProducto = Utils.findRequiredViewAsType(source, R.id.tv_BuscarProducto, "field 'tvBuscarProducto'", MyEditText.class);
    // viewSeparador is bound as a plain View, so a view of any type with this id fits.
    target.viewSeparador = Utils.findRequiredView(source, R.id.view_separador, "field 'viewSeparador'");
    target.rvProductos = Utils.findRequiredViewAsType(source, R.id.rv_Productos, "field 'rvProductos'", RecyclerView.class);
    target.btCancelarInventario = Utils.findRequiredViewAsType(source, R.id.bt_CancelarInventario, "field 'btCancelarInventario'", MyTextView.class);
    target.btAceptarInventario = Utils.findRequiredViewAsType(source, R.id.bt_AceptarInventario, "field 'btAceptarInventario'", MyTextView.class);
    target.etCodBarra = Utils.findRequiredViewAsType(source, R.id.et_cod_barra, "field 'etCodBarra'", EditText.class);
    target.btHistorial = Utils.findRequiredViewAsType(source, R.id.bt_historial, "field 'btHistorial'", MyTextView.class);
  }

  @Override
  public void unbind() {
    InventarioCreateActivity target = this.target;
    // A repeated call throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the view tree that the activity holds.
    target.tvSucursalAdd = null;
    target.tvBodegaAdd = null;
    target.tvFechaAdd = null;
    target.cbTodosProductos = null;
    target.spGrupos = null;
    target.tvComentario = null;
    target.btAddProducto = null;
    target.btPendientes = null;
    target.tvBuscarProducto = null;
    target.viewSeparador = null;
    target.rvProductos = null;
    target.btCancelarInventario = null;
    target.btAceptarInventario = null;
    target.etCodBarra = null;
    target.btHistorial = null;
  }
}
