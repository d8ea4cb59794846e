/*
 * Holds typed references to ten views of the activity_devolucion_producto_det layout on top of the
 * Data Binding base class ViewDataBinding. The inflate methods build the view tree from that
 * layout, and the bind methods attach to a tree that already exists. Both paths go through
 * ViewDataBinding helpers keyed by the layout id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.renrovia.geosystem.R;

public abstract class ActivityDevolucionProductoDetBinding extends ViewDataBinding {

    /**
     * The view fields are final and set once by the constructor, so a subclass must supply every
     * view when it calls super.
     */
    public final Button btAceptar;
    public final Button btCancel;
    public final TextInputEditText etCantidad;
    public final TextInputEditText etLote;
    public final TextInputEditText etObservacion;
    public final ImageView ivFecha;
    public final TextView tvFecha;
    public final TextView tvFechaCobroText;
    public final TextView tvGrupo;
    public final TextView tvNombreProducto;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and the views are stored in the order
     * they arrive, so a subclass must pass them in exactly this parameter order.
     */
    protected ActivityDevolucionProductoDetBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btAceptar, Button btCancel, TextInputEditText etCantidad, TextInputEditText etLote, TextInputEditText etObservacion, ImageView ivFecha, TextView tvFecha, TextView tvFechaCobroText, TextView tvGrupo, TextView tvNombreProducto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btAceptar = btAceptar;
        this.btCancel = btCancel;
        this.etCantidad = etCantidad;
        this.etLote = etLote;
        this.etObservacion = etObservacion;
        this.ivFecha = ivFecha;
        this.tvFecha = tvFecha;
        this.tvFechaCobroText = tvFechaCobroText;
        this.tvGrupo = tvGrupo;
        this.tvNombreProducto = tvNombreProducto;
    }

    public static ActivityDevolucionProductoDetBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil.getDefaultComponent() as the component and passes root and
        // attachToRoot on unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDevolucionProductoDetBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id picks which layout inflateInternal inflates and binds; the generic type
        // argument fixes the type of the returned binding.
        return ViewDataBinding.<ActivityDevolucionProductoDetBinding>inflateInternal(inflater, R.layout.activity_devolucion_producto_det, root, attachToRoot, component);
    }

    public static ActivityDevolucionProductoDetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDevolucionProductoDetBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root is not attached
        // and gets no layout params from a parent.
        return ViewDataBinding.<ActivityDevolucionProductoDetBinding>inflateInternal(inflater, R.layout.activity_devolucion_producto_det, null, false, component);
    }

    public static ActivityDevolucionProductoDetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDevolucionProductoDetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding that the base helper returns for this layout id to
        // this class.
        return (ActivityDevolucionProductoDetBinding) bind(component, view, R.layout.activity_devolucion_producto_det);
    }
}
