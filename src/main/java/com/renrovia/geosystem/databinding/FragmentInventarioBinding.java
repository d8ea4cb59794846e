/*
 * Gives typed, ready-made references to the thirteen views of the fragment_inventario layout, so
 * callers use fields instead of repeated lookups. An instance comes from inflate, which builds the
 * layout and passes its new root to bind, or from bind called on a tree that was inflated
 * elsewhere. bind looks up every child by ID in a fixed order and builds the binding only when all
 * of them are found. The first view it cannot find stops the search and raises a
 * NullPointerException that names that ID. Every field is final and set once, so one instance
 * always refers to the views of one inflated tree.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyEditText;
import custom_font.MyTextView;

/** Binding para el layout fragment_inventario.xml */
public final class FragmentInventarioBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MyTextView btAceptarInventario;

  @NonNull
  public final MyTextView btAddProducto;

  @NonNull
  public final MyTextView btCancelarInventario;

  @NonNull
  public final MyTextView btPendientes;

  @NonNull
  public final CheckBox cbTodosProductos;

  @NonNull
  public final RecyclerView rvProductos;

  /**
   * SearchableSpinner comes from an outside package, so its lookup and cast depend on the layout
   * declaring exactly that class for sp_grupos.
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

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSeparador;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * parameter.
   */
  private FragmentInventarioBinding(@NonNull View rootView,
      @NonNull MyTextView btAceptarInventario, @NonNull MyTextView btAddProducto,
      @NonNull MyTextView btCancelarInventario, @NonNull MyTextView btPendientes,
      @NonNull CheckBox cbTodosProductos, @NonNull RecyclerView rvProductos,
      @NonNull SearchableSpinner spGrupos, @NonNull MyTextView tvBodegaAdd,
      @NonNull MyEditText tvBuscarProducto, @NonNull MyEditText tvComentario,
      @NonNull MyTextView tvFechaAdd, @NonNull MyTextView tvSucursalAdd,
      @NonNull View viewSeparador) {
    this.rootView = rootView;
    this.btAceptarInventario = btAceptarInventario;
    this.btAddProducto = btAddProducto;
    this.btCancelarInventario = btCancelarInventario;
    this.btPendientes = btPendientes;
    this.cbTodosProductos = cbTodosProductos;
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the returned View is the layout root and not the
    // parent; parent is still passed so that the root gets layout parameters suited to that
    // parent.
    View root = inflater.inflate(R.layout.fragment_inventario, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventarioBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and can name the
    // view that was not found.
    int id;
    // Each step stores its ID in id before searching, so on a break id holds the first absent ID;
    // for example, if both bt_AddProducto and rv_Productos are absent, the error names
    // bt_AddProducto, because that lookup runs first.
    missingId: {
      id = R.id.bt_AceptarInventario;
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

      // Reached only when all thirteen lookups returned a view, so the binding is never partly
      // filled.
      return new FragmentInventarioBinding(rootView, btAceptarInventario, btAddProducto,
          btCancelarInventario, btPendientes, cbTodosProductos, rvProductos, spGrupos,
          tvBodegaAdd, tvBuscarProducto, tvComentario, tvFechaAdd, tvSucursalAdd, viewSeparador);
    }
    // Turns the numeric ID into a readable name of the form package:id/entry, for example
    // com.renrovia.geosystem:id/bt_AddProducto.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
