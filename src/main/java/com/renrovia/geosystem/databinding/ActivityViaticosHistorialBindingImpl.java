/*
 * Concrete data binding for the activity_viaticos_historial layout: a static table gives thirteen
 * view ids fixed slots, the constructor casts those slots into the parent's typed fields, and one
 * dirty-flag word records whether a rebind is pending. With no variables and no observable fields,
 * the rebind cycle only raises and clears that flag.
 */
package com.renrovia.geosystem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrovia.geosystem.R;

public class ActivityViaticosHistorialBindingImpl extends ActivityViaticosHistorialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 13 and slot 0 is kept for the top RelativeLayout, hence 14 slots in the
        // mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_Fechas, 1);
        sViewsWithIds.put(R.id.rb_Hoy, 2);
        sViewsWithIds.put(R.id.rb_ayer, 3);
        sViewsWithIds.put(R.id.rb_personalizado, 4);
        sViewsWithIds.put(R.id.rl_FechasPersonalizado, 5);
        sViewsWithIds.put(R.id.tv_FechaInicio_Text, 6);
        sViewsWithIds.put(R.id.tv_desde, 7);
        sViewsWithIds.put(R.id.tv_FechaFin_Text, 8);
        sViewsWithIds.put(R.id.tv_hasta, 9);
        sViewsWithIds.put(R.id.iv_fecha, 10);
        sViewsWithIds.put(R.id.bt_BuscarHistorial, 11);
        sViewsWithIds.put(R.id.rl_content, 12);
        sViewsWithIds.put(R.id.rv_viaticos, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityViaticosHistorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityViaticosHistorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: its first parameter is the search Button,
        // whose id bt_BuscarHistorial has slot 11, so bindings[11] comes first, while rgFechas
        // takes bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Leaves the top RelativeLayout untagged so setRootTag can mark the root with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 rather than zero marks one pending pass, which requestRebind then
                // schedules.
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
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind here, after which hasPendingBindings reports
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
