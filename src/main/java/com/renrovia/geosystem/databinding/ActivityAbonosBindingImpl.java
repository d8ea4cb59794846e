/*
 * Concrete binding for activity_abonos that fills the abstract class's view fields from one lookup
 * pass. The static table maps each view id to a slot in the array that mapBindings fills from the
 * root. The constructor casts those slots into the superclass's parameter order. Slot 0 holds the
 * root NestedScrollView. The layout has no variables or observed fields, so rebinding only resets
 * the dirty flags.
 */
package com.renrovia.geosystem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrovia.geosystem.R;

public class ActivityAbonosBindingImpl extends ActivityAbonosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes 1 to 27; slot 0 is kept for the root,
        // giving 28 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.sp_Clientes, 2);
        sViewsWithIds.put(R.id.sp_Sucursal, 3);
        sViewsWithIds.put(R.id.et_valor, 4);
        sViewsWithIds.put(R.id.bt_buscar, 5);
        sViewsWithIds.put(R.id.tv_aplicado, 6);
        sViewsWithIds.put(R.id.tv_FechaCobro_Text, 7);
        sViewsWithIds.put(R.id.tv_fecha, 8);
        sViewsWithIds.put(R.id.iv_Fecha, 9);
        sViewsWithIds.put(R.id.sp_tipo_abono, 10);
        sViewsWithIds.put(R.id.et_banco, 11);
        sViewsWithIds.put(R.id.et_documento, 12);
        sViewsWithIds.put(R.id.et_concepto, 13);
        sViewsWithIds.put(R.id.view_separador, 14);
        sViewsWithIds.put(R.id.bt_cancelar, 15);
        sViewsWithIds.put(R.id.bt_aceptar, 16);
        sViewsWithIds.put(R.id.et_buscar, 17);
        sViewsWithIds.put(R.id.rv_abono, 18);
        sViewsWithIds.put(R.id.rl_Totales, 19);
        sViewsWithIds.put(R.id.tv_TotalValorTEXT, 20);
        sViewsWithIds.put(R.id.tv_TotalRetencTEXT, 21);
        sViewsWithIds.put(R.id.tv_TotalCobradoTEXT, 22);
        sViewsWithIds.put(R.id.tv_TotalSaldoTEXT, 23);
        sViewsWithIds.put(R.id.tv_TotalValor, 24);
        sViewsWithIds.put(R.id.tv_TotalRetenc, 25);
        sViewsWithIds.put(R.id.tv_TotalCobrado, 26);
        sViewsWithIds.put(R.id.tv_TotalSaldo, 27);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityAbonosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and stores each view whose id is in
        // sViewsWithIds at its slot. The 28 must cover the highest index, 27, plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityAbonosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index comes from the table above. For example, R.id.bt_aceptar maps to 16, so
        // bindings[16] becomes the first view argument, btAceptar. A changed index or type here
        // breaks the binding with a ClassCastException or the wrong view.
        super(bindingComponent, root, 0
            , (custom_font.MyTextView) bindings[16]
            , (android.widget.Button) bindings[5]
            , (custom_font.MyTextView) bindings[15]
            , (android.widget.EditText) bindings[11]
            , (custom_font.MyEditText) bindings[17]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.searchSpinnerRenrovia.SearchableSpinner) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (custom_font.MyTextView) bindings[26]
            , (custom_font.MyTextViewBold) bindings[22]
            , (custom_font.MyTextView) bindings[25]
            , (custom_font.MyTextViewBold) bindings[21]
            , (custom_font.MyTextViewBold) bindings[27]
            , (custom_font.MyTextViewBold) bindings[23]
            , (custom_font.MyTextView) bindings[24]
            , (custom_font.MyTextViewBold) bindings[20]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag; setRootTag below then tags the root with this binding so that
        // later bind calls can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags is first all ones; this call
        // then sets it to 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit under the lock, then asks the framework to run
                // executeBindings later.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no binding expressions to evaluate, so a rebind only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
