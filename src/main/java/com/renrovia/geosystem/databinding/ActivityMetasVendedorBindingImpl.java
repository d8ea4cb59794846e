/*
 * Supplies the concrete binding for activity_metas_vendedor. It maps the views of an inflated
 * layout into a slot array, hands them to the abstract parent's constructor, and tracks pending
 * work in one dirty-flag word. sViewsWithIds gives each view id a slot from 1 to 12, and slot 0
 * holds the root. No variable is stored and executeBindings updates no views, so a rebind only
 * clears the flag that invalidateAll sets.
 */
package com.renrovia.geosystem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrovia.geosystem.R;

public class ActivityMetasVendedorBindingImpl extends ActivityMetasVendedorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns. For example, R.id.tv_meta maps to
        // 5, and bindings[5] is passed as the tvMeta argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_VendedorTEXT, 1);
        sViewsWithIds.put(R.id.iv_consultar, 2);
        sViewsWithIds.put(R.id.sp_Vendedores, 3);
        sViewsWithIds.put(R.id.tv_cierre_ventas, 4);
        sViewsWithIds.put(R.id.tv_meta, 5);
        sViewsWithIds.put(R.id.tv_venta_diaria_cumplir, 6);
        sViewsWithIds.put(R.id.tv_efectivo_cobertura, 7);
        sViewsWithIds.put(R.id.tv_proyeccion_venta, 8);
        sViewsWithIds.put(R.id.tv_promedio_venta_diaria, 9);
        sViewsWithIds.put(R.id.tv_ventas_totales, 10);
        sViewsWithIds.put(R.id.tv_cantidad_clientes_nuevos, 11);
        sViewsWithIds.put(R.id.bt_pdf_clientes, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMetasVendedorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: slot 0 for the root plus the twelve ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMetasVendedorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (custom_font.MyTextView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (com.searchSpinnerRenrovia.SearchableSpinner) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (custom_font.MyTextViewBold) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // The root LinearLayout comes from slot 0. Its tag is cleared, then setRootTag attaches
        // this binding to root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a bind pending, so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag set here. Any non-zero value makes hasPendingBindings
                // return true.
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
        // Accepts any variableId, stores nothing and reports success.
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
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings resets it to 0 under the same lock that hasPendingBindings uses to read it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
