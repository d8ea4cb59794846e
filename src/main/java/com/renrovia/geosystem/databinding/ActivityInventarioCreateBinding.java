/*
 * Wraps the activity_inventario_create layout in one holder so callers reach its fifteen child
 * views through final fields instead of repeated lookups. Both inflate overloads inflate the
 * layout, optionally add it to a parent, and pass the root to bind. bind looks up each required
 * view by ID in a fixed order and stops at the first one it cannot find. The private constructor
 * is reached only when every lookup succeeds, so a returned instance never holds a null field;
 * otherwise bind throws a NullPointerException naming the missing ID.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyEditText;
import custom_font.MyTextView;

public final class ActivityInventarioCreateBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, cast to LinearLayout; it stays private and is
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView btAceptarInventario;

  @NonNull
  public final MyTextView btAddProducto;

  @NonNull
  public final MyTextView btCancelarInventario;

  @NonNull
  public final MyTextView btHistorial;

  @NonNull
  public final MyTextView btPendientes;

  @NonNull
  public final CheckBox cbTodosProductos;

  @NonNull
  public final EditText etCodBarra;

  @NonNull
  public final RecyclerView rvProductos;

  /**
   * The field type comes from the SearchableSpinner library, so the sp_grupos element in the
   * layout must be of that class. Because findChildViewById returns a generic type, any other
   * class fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SearchableSpinner spGrupos;

  @NonNull
  public final MyTextView tvBodegaAdd;

  @NonNull
  public final MyEditText tvBuscarProducto;

  @NonNull
  public final MyEditText tvComentario;

  @NonNull
  public final MyTextView tvFechaAdd;

  @NonNull
  public final MyTextView tvSucursalAdd;

  @NonNull
  public final View viewSeparador;

  /**
   * Private so that bind is the only way in, and bind calls it only after checking that all
   * fifteen views are non-null.
   */
  private ActivityInventarioCreateBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView btAceptarInventario, @NonNull MyTextView btAddProducto,
      @NonNull MyTextView btCancelarInventario, @NonNull MyTextView btHistorial,
      @NonNull MyTextView btPendientes, @NonNull CheckBox cbTodosProductos,
      @NonNull EditText etCodBarra, @NonNull RecyclerView rvProductos,
      @NonNull SearchableSpinner spGrupos, @NonNull MyTextView tvBodegaAdd,
      @NonNull MyEditText tvBuscarProducto, @NonNull MyEditText tvComentario,
      @NonNull MyTextView tvFechaAdd, @NonNull MyTextView tvSucursalAdd,
      @NonNull View viewSeparador) {
    this.rootView = rootView;
    this.btAceptarInventario = btAceptarInventario;
    this.btAddProducto = btAddProducto;
    this.btCancelarInventario = btCancelarInventario;
    this.btHistorial = btHistorial;
    this.btPendientes = btPendientes;
    this.cbTodosProductos = cbTodosProductos;
    this.etCodBarra = etCodBarra;
    this.rvProductos = rvProductos;
    this.spGrupos = spGrupos;
    this.tvBodegaAdd = tvBodegaAdd;
    this.tvBuscarProducto = tvBuscarProducto;
    this.tvComentario = tvComentario;
    this.tvFechaAdd = tvFechaAdd;
    this.tvSucursalAdd = tvSucursalAdd;
    this.viewSeparador = viewSeparador;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventarioCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, and the root is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventarioCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflate with true returns the
    // parent rather than the inflated view. Adding the view by hand on the next line keeps bind
    // working on the layout's own root, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_inventario_create, parent, false);
    // The parent is @Nullable, but a true flag with a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventarioCreateBinding bind(@NonNull View rootView) {
    // Always holds the last ID tried, so after a break it identifies exactly the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below; the return at
    // the end of the block runs only when all lookups have succeeded.
    missingId: {
      id = R.id.bt_AceptarInventario;
      // The lookups run in declaration order. If both bt_AceptarInventario and sp_grupos are
      // missing, the loop stops at the first one, and that is the only one the error names.
      MyTextView btAceptarInventario = ViewBindings.findChildViewById(rootView, id);
      if (btAceptarInventario == null) {
        break missingId;
      }

      id = R.id.bt_AddProducto;
      MyTextView btAddProducto = ViewBindings.findChildViewById(rootView, id);
      if (btAddProducto == null) {
        break missingId;
      }

      id = R.id.bt_CancelarInventario;
      MyTextView btCancelarInventario = ViewBindings.findChildViewById(rootView, id);
      if (btCancelarInventario == null) {
        break missingId;
      }

      id = R.id.bt_historial;
      MyTextView btHistorial = ViewBindings.findChildViewById(rootView, id);
      if (btHistorial == null) {
        break missingId;
      }

      id = R.id.bt_pendientes;
      MyTextView btPendientes = ViewBindings.findChildViewById(rootView, id);
      if (btPendientes == null) {
        break missingId;
      }

      id = R.id.cb_todos_productos;
      CheckBox cbTodosProductos = ViewBindings.findChildViewById(rootView, id);
      if (cbTodosProductos == null) {
        break missingId;
      }

      id = R.id.et_cod_barra;
      EditText etCodBarra = ViewBindings.findChildViewById(rootView, id);
      if (etCodBarra == null) {
        break missingId;
      }

      id = R.id.rv_Productos;
      RecyclerView rvProductos = ViewBindings.findChildViewById(rootView, id);
      if (rvProductos == null) {
        break missingId;
      }

      id = R.id.sp_grupos;
      SearchableSpinner spGrupos = ViewBindings.findChildViewById(rootView, id);
      if (spGrupos == null) {
        break missingId;
      }

      id = R.id.tv_BodegaAdd;
      MyTextView tvBodegaAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvBodegaAdd == null) {
        break missingId;
      }

      id = R.id.tv_BuscarProducto;
      MyEditText tvBuscarProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvBuscarProducto == null) {
        break missingId;
      }

      id = R.id.tv_Comentario;
      MyEditText tvComentario = ViewBindings.findChildViewById(rootView, id);
      if (tvComentario == null) {
        break missingId;
      }

      id = R.id.tv_FechaAdd;
      MyTextView tvFechaAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaAdd == null) {
        break missingId;
      }

      id = R.id.tv_SucursalAdd;
      MyTextView tvSucursalAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvSucursalAdd == null) {
        break missingId;
      }

      id = R.id.view_separador;
      View viewSeparador = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparador == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type throws a
      // ClassCastException even when every child was found.
      return new ActivityInventarioCreateBinding((LinearLayout) rootView, btAceptarInventario,
          btAddProducto, btCancelarInventario, btHistorial, btPendientes, cbTodosProductos,
          etCodBarra, rvProductos, spGrupos, tvBodegaAdd, tvBuscarProducto, tvComentario,
          tvFechaAdd, tvSucursalAdd, viewSeparador);
    }
    // Reached only through a break. The resource name puts the missing view in the message, e.g.
    // "com.renrovia.geosystem:id/sp_grupos" when only the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract: a caller gets either a fully populated binding
    // or an exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
