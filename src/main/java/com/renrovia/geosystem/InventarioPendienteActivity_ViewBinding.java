/*
 * Connects an InventarioPendienteActivity to its RecyclerView. The constructor looks the view up
 * by id in the given root, or in the window's decor view, and stores it in the activity's field.
 * unbind clears that field and drops the held activity.
 */
package com.renrovia.geosystem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InventarioPendienteActivity_ViewBinding implements Unbinder {
    private InventarioPendienteActivity target;

    public InventarioPendienteActivity_ViewBinding(InventarioPendienteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InventarioPendienteActivity_ViewBinding(InventarioPendienteActivity target, View source) {
        this.target = target;

        target.rvInventarioPendiente = Utils.findRequiredViewAsType(source, R.id.rv_inventario_pendiente, "field 'rvInventarioPendiente'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InventarioPendienteActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvInventarioPendiente = null;
    }
}
