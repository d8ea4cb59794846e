/*
 * Binds the activity_viatico layout for data binding: a static table gives twelve view ids fixed
 * slots, the constructor casts those slots into the parent's typed fields, and one dirty-flag word
 * records whether a rebind is pending. No variables or observable fields are bound, so
 * invalidateAll, requestRebind and executeBindings only raise and clear that flag.
 */
package com.renrovia.geosystem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrovia.geosystem.R;

public class ActivityViaticoBindingImpl extends ActivityViaticoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get slots 1 to 12 and slot 0 is kept for the top LinearLayout, which is why
        // mapBindings below asks for 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_off_line, 1);
        sViewsWithIds.put(R.id.bt_historial, 2);
        sViewsWithIds.put(R.id.sp_tipo, 3);
        sViewsWithIds.put(R.id.tv_fecha, 4);
        sViewsWithIds.put(R.id.iv_fecha, 5);
        sViewsWithIds.put(R.id.et_valor, 6);
        sViewsWithIds.put(R.id.et_observacion, 7);
        sViewsWithIds.put(R.id.iv_foto, 8);
        sViewsWithIds.put(R.id.iv_galeria, 9);
        sViewsWithIds.put(R.id.iv_camara, 10);
        sViewsWithIds.put(R.id.bt_cancelar, 11);
        sViewsWithIds.put(R.id.bt_aceptar, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityViaticoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityViaticoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: sp_tipo was given slot 3,
        // so bindings[3] is cast to Spinner and passed in the Spinner position; the 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (custom_font.MyTextView) bindings[12]
            , (custom_font.MyTextView) bindings[11]
            , (custom_font.MyTextView) bindings[2]
            , (custom_font.MyTextView) bindings[1]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Spinner) bindings[3]
            , (custom_font.MyTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the top view's tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value becomes 0x1 and a first
        // rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
