/*
 * Declares the typed view fields for the activity_viaticos_historial data-binding layout and the
 * static entry points that produce a binding for it. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout, and the bind overloads end in
 * ViewDataBinding.bind against an existing view; the shorter forms fill in DataBindingUtil's
 * default component. A subclass passes the views it found to the constructor, which stores each in
 * a final field.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.R;

public abstract class ActivityViaticosHistorialBinding extends ViewDataBinding {

    /**
     * Each field is final and marked non-null, set once by the constructor from the view a
     * subclass found for it.
     */
    @NonNull
    public final Button btBuscarHistorial;

    @NonNull
    public final ImageView ivFecha;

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
    public final RecyclerView rvViaticos;

    @NonNull
    public final TextView tvDesde;

    @NonNull
    public final TextView tvFechaFinText;

    @NonNull
    public final TextView tvFechaInicioText;

    @NonNull
    public final TextView tvHasta;

    protected ActivityViaticosHistorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btBuscarHistorial, ImageView ivFecha, RadioButton rbAyer, RadioButton rbHoy,
        RadioButton rbPersonalizado, RadioGroup rgFechas, RelativeLayout rlContent,
        RelativeLayout rlFechasPersonalizado, RecyclerView rvViaticos, TextView tvDesde,
        TextView tvFechaFinText, TextView tvFechaInicioText, TextView tvHasta) {
        // The local field count tells the base class how many observable fields a subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.btBuscarHistorial = btBuscarHistorial;
        this.ivFecha = ivFecha;
        this.rbAyer = rbAyer;
        this.rbHoy = rbHoy;
        this.rbPersonalizado = rbPersonalizado;
        this.rgFechas = rgFechas;
        this.rlContent = rlContent;
        this.rlFechasPersonalizado = rlFechasPersonalizado;
        this.rvViaticos = rvViaticos;
        this.tvDesde = tvDesde;
        this.tvFechaFinText = tvFechaFinText;
        this.tvFechaInicioText = tvFechaInicioText;
        this.tvHasta = tvHasta;
    }

    @NonNull
    public static ActivityViaticosHistorialBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is typed as DataBindingComponent, so overload resolution picks the
        // (inflater, Object) form below, which inflates with no parent and no attachment.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityViaticosHistorialBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form; root can supply layout parameters even when
        // attachToRoot is false.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityViaticosHistorialBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityViaticosHistorialBinding>inflateInternal(inflater, R.layout.activity_viaticos_historial, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityViaticosHistorialBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent the inflated top view takes no layout parameters from a container.
        return ViewDataBinding.<ActivityViaticosHistorialBinding>inflateInternal(inflater, R.layout.activity_viaticos_historial, null, false, component);
    }

    public static ActivityViaticosHistorialBinding bind(@NonNull View view) {
        // Binds to a view already inflated from activity_viaticos_historial, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityViaticosHistorialBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view came from this layout; the base bind works from that layout id
        // to produce the binding.
        return (ActivityViaticosHistorialBinding)bind(component, view, R.layout.activity_viaticos_historial);
    }
}
