/*
 * Binds the views of the devolucion-creation layout for the data-binding framework. A static
 * id-to-slot table drives mapBindings, which collects the views into an array. The private
 * constructor casts each slot and passes the views to the parent in its parameter order, then
 * stores the NestedScrollView root. A single dirty-flag field, guarded by this object's monitor,
 * tracks pending rebinds. With no variables bound, executeBindings only resets that flag.
 */
package com.renrovia.geosystem.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.renrovia.geosystem.R;
import com.searchSpinnerRenrovia.SearchableSpinner;

/**
 * An implementation of {@link ActivityCrearDevolucionBinding}
 * that knows how to bind and nothing else.
 *
 */
public class ActivityCrearDevolucionBindingImpl extends ActivityCrearDevolucionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the layout includes no other binding layouts.
        sIncludes = null;
        // Slots 1 to 11 map the listed ids and slot 0 is the root, which gives the 12 slots
        // requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_fecha, 1);
        sViewsWithIds.put(R.id.sp_cliente, 2);
        sViewsWithIds.put(R.id.iv_firma_cliente, 3);
        sViewsWithIds.put(R.id.bt_firma_cliente, 4);
        sViewsWithIds.put(R.id.iv_firma_vendedor, 5);
        sViewsWithIds.put(R.id.bt_firma_vendedor, 6);
        sViewsWithIds.put(R.id.et_observacion, 7);
        sViewsWithIds.put(R.id.iv_add, 8);
        sViewsWithIds.put(R.id.rv_productos, 9);
        sViewsWithIds.put(R.id.bt_guardar, 10);
        sViewsWithIds.put(R.id.bt_cancel, 11);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * -1 marks every bit dirty until the first executeBindings. Later writes are only 0x1 from
     * invalidateAll and 0 from executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityCrearDevolucionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityCrearDevolucionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the parent constructor, starting with slot 11 (bt_cancel) and ending with
        // slot 1 (tv_fecha). Changing the table or this order would cast the wrong slot.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.searchSpinnerRenrovia.SearchableSpinner) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared so it holds no leftover value before setRootTag attaches this
        // binding to the root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind through requestRebind rather than running executeBindings
        // directly.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the flag write is inside the lock; requestRebind is called after the lock
                // is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the starting -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value without storing either.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire bind, because there are no binding expressions.
            mDirtyFlags = 0;
        }
    }
}
