/*
 * Binds the views of the abono-creation layout for the data-binding framework. A static table maps
 * each view id to a slot in the array that mapBindings fills. The private constructor casts each
 * slot to its widget type and passes the views to the parent class in that class's parameter
 * order. The dirty-flag field records whether a rebind is pending. No variables or observable
 * fields are bound, so executeBindings only clears that flag.
 */
package com.renrovia.geosystem.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;

/**
 * An implementation of {@link ActivityCrearAbonoBinding}
 * that knows how to bind and nothing else.
 *
 */
public class ActivityCrearAbonoBindingImpl extends ActivityCrearAbonoBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 14 hold the listed views and slot 0 holds the root NestedScrollView, which is
        // why mapBindings is asked for 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_afectado, 1);
        sViewsWithIds.put(R.id.tv_docs_afectados, 2);
        sViewsWithIds.put(R.id.ll_docs, 3);
        sViewsWithIds.put(R.id.sp_tipo_abono, 4);
        sViewsWithIds.put(R.id.tv_FechaCobro_Text, 5);
        sViewsWithIds.put(R.id.tv_fecha, 6);
        sViewsWithIds.put(R.id.iv_Fecha, 7);
        sViewsWithIds.put(R.id.et_valor, 8);
        sViewsWithIds.put(R.id.et_banco, 9);
        sViewsWithIds.put(R.id.et_documento, 10);
        sViewsWithIds.put(R.id.et_concepto, 11);
        sViewsWithIds.put(R.id.view_separador, 12);
        sViewsWithIds.put(R.id.bt_cancelar, 13);
        sViewsWithIds.put(R.id.bt_aceptar, 14);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Starts at -1 (every bit set), so hasPendingBindings already reports true before the
     * constructor reaches invalidateAll. After that, only 0x1 or 0 is ever written.
     */
    private long mDirtyFlags = -1;

    public ActivityCrearAbonoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityCrearAbonoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 14 goes first and
        // slot 12 last. The 0 means there are no observable local fields to track.
        super(bindingComponent, root, 0
            , (custom_font.MyTextView) bindings[14]
            , (custom_font.MyTextView) bindings[13]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on the root view so
        // the framework can find it from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first frame bind through the normal rebind path instead of binding inline in
        // the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the flag write is guarded; requestRebind below is called after the monitor
                // is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and any value, stores nothing, and returns true for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the whole bind step.
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
