/*
 * Binds SucursalBodegaActivity's four annotated fields to views looked up under a root view, and
 * sends clicks on bt_Aceptar to its onClick through a DebouncingOnClickListener. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the fields and the click
 * listener.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public class SucursalBodegaActivity_ViewBinding implements Unbinder {
    private SucursalBodegaActivity target;

    /**
     * The Aceptar view is kept so that unbind can remove its click listener.
     */
    private View view7f0a0078;

    public SucursalBodegaActivity_ViewBinding(SucursalBodegaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SucursalBodegaActivity_ViewBinding(final SucursalBodegaActivity target, View source) {
        this.target = target;

        View view;
        // The "required" lookups fail with the quoted field description when a view id is absent
        // from the root.
        target.spSucursal = Utils.findRequiredViewAsType(source, R.id.sp_Sucursal, "field 'spSucursal'", MaterialSpinner.class);
        target.spBodega = Utils.findRequiredViewAsType(source, R.id.sp_Bodega, "field 'spBodega'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.bt_Aceptar, "field 'btAceptar' and method 'onClick'");
        target.btAceptar = Utils.castView(view, R.id.bt_Aceptar, "field 'btAceptar'", MyTextView.class);
        view7f0a0078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvBodega = Utils.findRequiredViewAsType(source, R.id.tv_bodega, "field 'tvBodega'", MyTextViewBold.class);
    }

    @Override
    public void unbind() {
        SucursalBodegaActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spSucursal = null;
        target.spBodega = null;
        target.btAceptar = null;
        target.tvBodega = null;

        view7f0a0078.setOnClickListener(null);
        view7f0a0078 = null;
    }
}
