/*
 * Binds the activity_devolucion_producto_det layout for the abstract parent class. At construction
 * it finds the layout's views by id through mapBindings and passes them to the parent in that
 * parent's parameter order. It then schedules a first binding pass. No variables or observable
 * fields are bound, so the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings just clears the flag.
 */
package com.renrovia.geosystem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrovia.geosystem.R;

public class ActivityDevolucionProductoDetBindingImpl extends ActivityDevolucionProductoDetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // LinearLayout, giving the 11 slots passed to mapBindings. For example, the view with id
        // bt_aceptar lands in bindings[9] and is handed to the parent as btAceptar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_nombre_producto, 1);
        sViewsWithIds.put(R.id.tv_grupo, 2);
        sViewsWithIds.put(R.id.et_cantidad, 3);
        sViewsWithIds.put(R.id.et_lote, 4);
        sViewsWithIds.put(R.id.tv_FechaCobro_Text, 5);
        sViewsWithIds.put(R.id.tv_fecha, 6);
        sViewsWithIds.put(R.id.iv_Fecha, 7);
        sViewsWithIds.put(R.id.et_observacion, 8);
        sViewsWithIds.put(R.id.bt_aceptar, 9);
        sViewsWithIds.put(R.id.bt_cancel, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so a binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityDevolucionProductoDetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDevolucionProductoDetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root view, then setRootTag stores this binding on the root so
        // later lookups of the binding from that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked; any nonzero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is written here.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

}
