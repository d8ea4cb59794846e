/*
 * Binds ClientesActivity's client list and seller spinner to views in its layout, failing if
 * either id is missing or has the wrong type. unbind clears both fields and may run only once.
 */
package com.renrovia.geosystem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.searchSpinnerRenrovia.SearchableSpinner;

public class ClientesActivity_ViewBinding implements Unbinder {
  private ClientesActivity target;

  public ClientesActivity_ViewBinding(ClientesActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClientesActivity_ViewBinding(ClientesActivity target, View source) {
    this.target = target;

    target.rvClientes = Utils.findRequiredViewAsType(source, R.id.rv_Clientes, "field 'rvClientes'", RecyclerView.class);
    target.spVendedores = Utils.findRequiredViewAsType(source, R.id.sp_Vendedores, "field 'spVendedores'", SearchableSpinner.class);
  }

  @Override
  public void unbind() {
    ClientesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClientes = null;
    target.spVendedores = null;
  }
}
