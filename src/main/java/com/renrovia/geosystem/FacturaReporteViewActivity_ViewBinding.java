/*
 * Connects FacturaReporteViewActivity's @BindView fields and its @OnClick handler to the views of
 * its layout; this is the class ButterKnife.bind(this) uses for that activity. The constructor
 * looks up each bound view by id and wires both buttons to onViewClicked. unbind undoes this once,
 * nulling the fields and detaching the listeners.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public class FacturaReporteViewActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a second unbind is detected.
     */
    private FacturaReporteViewActivity target;

    /**
     * These two references are kept only so unbind can detach the click listeners.
     */
    private View btAbonosView;
    private View btAceptarView;

    public FacturaReporteViewActivity_ViewBinding(FacturaReporteViewActivity target) {
        // Binds against the window's decor view, which holds the layout set by setContentView, so
        // it must run after that call.
        this(target, target.getWindow().getDecorView());
    }

    public FacturaReporteViewActivity_ViewBinding(final FacturaReporteViewActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view is not of the
        // given class; the quoted text names the field in that error.
        target.tvCliente = Utils.findRequiredViewAsType(source, R.id.tv_Cliente, "field 'tvCliente'", MyTextViewBold.class);
        target.tvFechaDoc = Utils.findRequiredViewAsType(source, R.id.tv_FechaDoc, "field 'tvFechaDoc'", MyTextView.class);
        target.tvFormaPago = Utils.findRequiredViewAsType(source, R.id.tv_FormaPago, "field 'tvFormaPago'", MyTextView.class);
        target.tvVendedor = Utils.findRequiredViewAsType(source, R.id.tv_Vendedor, "field 'tvVendedor'", MyTextView.class);
        target.rvFacturas = Utils.findRequiredViewAsType(source, R.id.rv_Facturas, "field 'rvFacturas'", RecyclerView.class);
        target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_Subtotal, "field 'tvSubtotal'", MyTextView.class);
        target.tvSubtotalIVA0 = Utils.findRequiredViewAsType(source, R.id.tv_Subtotal_IVA0, "field 'tvSubtotalIVA0'", MyTextView.class);
        target.tvIVA = Utils.findRequiredViewAsType(source, R.id.tv_IVA, "field 'tvIVA'", MyTextView.class);
        target.tvTotalText = Utils.findRequiredViewAsType(source, R.id.tv_TotalText, "field 'tvTotalText'", MyTextViewBold.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_Total, "field 'tvTotal'", TextView.class);
        target.etObservacion = Utils.findRequiredViewAsType(source, R.id.et_observacion, "field 'etObservacion'", EditText.class);
        View view;
        // Each button is first found as a plain View, so the same view can both fill the field and
        // take the click listener.
        view = Utils.findRequiredView(source, R.id.bt_Abonos, "field 'btAbonos' and method 'onViewClicked'");
        target.btAbonos = Utils.castView(view, R.id.bt_Abonos, "field 'btAbonos'", MyTextView.class);
        btAbonosView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before passing the view on to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_Aceptar, "field 'btAceptar' and method 'onViewClicked'");
        target.btAceptar = Utils.castView(view, R.id.bt_Aceptar, "field 'btAceptar'", MyTextView.class);
        btAceptarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSubtotalTOTAL = Utils.findRequiredViewAsType(source, R.id.tv_SubtotalTOTAL, "field 'tvSubtotalTOTAL'", MyTextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", MyTextView.class);
    }

    @Override
    public void unbind() {
        FacturaReporteViewActivity target = this.target;
        // Calling unbind a second time throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views.
        target.tvCliente = null;
        target.tvFechaDoc = null;
        target.tvFormaPago = null;
        target.tvVendedor = null;
        target.rvFacturas = null;
        target.tvSubtotal = null;
        target.tvSubtotalIVA0 = null;
        target.tvIVA = null;
        target.tvTotalText = null;
        target.tvTotal = null;
        target.etObservacion = null;
        target.btAbonos = null;
        target.btAceptar = null;
        target.tvSubtotalTOTAL = null;
        target.tvDesc = null;

        // Removing the listeners drops the buttons' references back to the activity.
        btAbonosView.setOnClickListener(null);
        btAbonosView = null;
        btAceptarView.setOnClickListener(null);
        btAceptarView = null;
    }
}
