/*
 * Wraps the activity_edit_inventario_in layout, whose root must be a ScrollView, in a ViewBinding
 * that exposes twenty-three child views as final fields. inflate creates the tree and hands its
 * root to bind. bind looks up each required child by id and calls the private constructor only
 * after all of them are found, so every field of a returned instance is non-null. If a lookup
 * fails, bind stops at the first missing id and throws a NullPointerException that names that
 * resource.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

public final class ActivityEditInventarioInBinding implements ViewBinding{

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final custom_font.MyTextView btCancelar;

    @NonNull
    public final custom_font.MyTextView btGuardar;

    @NonNull
    public final android.widget.CheckBox cbIva;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etCantidad;

    @NonNull
    public final EditText etCodBarra;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etCosto;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etGravetas;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etKilos;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etLote;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etPorcDescuento;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etPrecio;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etTotal;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etValorDescuento;

    @NonNull
    public final android.widget.ImageView ivRefreshStock;

    @NonNull
    public final android.widget.LinearLayout llFooter;

    @NonNull
    public final android.widget.LinearLayout llLote;

    @NonNull
    public final com.searchSpinnerRenrovia.SearchableSpinner spBodega;

    @NonNull
    public final custom_font.MyTextView tvFechaCaducidad;

    @NonNull
    public final custom_font.MyTextView tvFechaProduccion;

    @NonNull
    public final custom_font.MyTextViewBold tvProducto;

    @NonNull
    public final custom_font.MyTextView tvStock;

    @NonNull
    public final custom_font.MyTextView tvStockDestino;

    @NonNull
    public final custom_font.MyTextView tvUnidad;

    /**
     * Private, so instances come only from bind; the argument order follows the field order and
     * must stay in step with the call at the end of bind.
     */
    private ActivityEditInventarioInBinding(@NonNull ScrollView rootView, @NonNull custom_font.MyTextView btCancelar,
            @NonNull custom_font.MyTextView btGuardar, @NonNull android.widget.CheckBox cbIva,
            @NonNull com.google.android.material.textfield.TextInputEditText etCantidad,
            @NonNull EditText etCodBarra, @NonNull com.google.android.material.textfield.TextInputEditText etCosto,
            @NonNull com.google.android.material.textfield.TextInputEditText etGravetas,
            @NonNull com.google.android.material.textfield.TextInputEditText etKilos,
            @NonNull com.google.android.material.textfield.TextInputEditText etLote,
            @NonNull com.google.android.material.textfield.TextInputEditText etPorcDescuento,
            @NonNull com.google.android.material.textfield.TextInputEditText etPrecio,
            @NonNull com.google.android.material.textfield.TextInputEditText etTotal,
            @NonNull com.google.android.material.textfield.TextInputEditText etValorDescuento,
            @NonNull android.widget.ImageView ivRefreshStock, @NonNull android.widget.LinearLayout llFooter,
            @NonNull android.widget.LinearLayout llLote, @NonNull com.searchSpinnerRenrovia.SearchableSpinner spBodega,
            @NonNull custom_font.MyTextView tvFechaCaducidad, @NonNull custom_font.MyTextView tvFechaProduccion,
            @NonNull custom_font.MyTextViewBold tvProducto, @NonNull custom_font.MyTextView tvStock,
            @NonNull custom_font.MyTextView tvStockDestino, @NonNull custom_font.MyTextView tvUnidad) {
        this.rootView = rootView;
        this.btCancelar = btCancelar;
        this.btGuardar = btGuardar;
        this.cbIva = cbIva;
        this.etCantidad = etCantidad;
        this.etCodBarra = etCodBarra;
        this.etCosto = etCosto;
        this.etGravetas = etGravetas;
        this.etKilos = etKilos;
        this.etLote = etLote;
        this.etPorcDescuento = etPorcDescuento;
        this.etPrecio = etPrecio;
        this.etTotal = etTotal;
        this.etValorDescuento = etValorDescuento;
        this.ivRefreshStock = ivRefreshStock;
        this.llFooter = llFooter;
        this.llLote = llLote;
        this.spBodega = spBodega;
        this.tvFechaCaducidad = tvFechaCaducidad;
        this.tvFechaProduccion = tvFechaProduccion;
        this.tvProducto = tvProducto;
        this.tvStock = tvStock;
        this.tvStockDestino = tvStockDestino;
        this.tvUnidad = tvUnidad;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView stored by the constructor, which is the same view that was passed
        // to bind.
        return rootView;
    }

    @NonNull
    public static ActivityEditInventarioInBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditInventarioInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflater returns the layout root itself, while a
        // non-null parent still lets the root's layout params be built for it.
        View root = inflater.inflate(R.layout.activity_edit_inventario_in, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation; with attachToParent true and a null
            // parent this call throws a NullPointerException.
            parent.addView(root);
        }
        // The inflated root goes through bind, so the same missing-view checks apply whether the
        // tree came from inflate or from a caller.
        return bind(root);
    }

    @NonNull
    public static ActivityEditInventarioInBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Each step writes id before its lookup, so when a break leaves this labeled block, id
        // still holds the view that was not found. The lookups run in a fixed order, and only the
        // first missing view is reported even if others are absent too.
        missingId: {
            id = R.id.bt_cancelar;
            // findChildViewById searches the views below rootView, not rootView itself, and gives
            // null when no view has the id.
            custom_font.MyTextView btCancelar = ViewBindings.findChildViewById(rootView, id);
            if (btCancelar == null) {
                break missingId;
            }

            // Every lookup follows the same three steps: set id, find the view, break on null.
            // Adding a view means adding one such step plus a constructor argument in the matching
            // position.
            id = R.id.bt_guardar;
            custom_font.MyTextView btGuardar = ViewBindings.findChildViewById(rootView, id);
            if (btGuardar == null) {
                break missingId;
            }

            id = R.id.cb_iva;
            android.widget.CheckBox cbIva = ViewBindings.findChildViewById(rootView, id);
            if (cbIva == null) {
                break missingId;
            }

            id = R.id.et_cantidad;
            com.google.android.material.textfield.TextInputEditText etCantidad = ViewBindings.findChildViewById(rootView, id);
            if (etCantidad == null) {
                break missingId;
            }

            id = R.id.et_cod_barra;
            EditText etCodBarra = ViewBindings.findChildViewById(rootView, id);
            if (etCodBarra == null) {
                break missingId;
            }

            id = R.id.et_costo;
            com.google.android.material.textfield.TextInputEditText etCosto = ViewBindings.findChildViewById(rootView, id);
            if (etCosto == null) {
                break missingId;
            }

            id = R.id.et_gravetas;
            com.google.android.material.textfield.TextInputEditText etGravetas = ViewBindings.findChildViewById(rootView, id);
            if (etGravetas == null) {
                break missingId;
            }

            id = R.id.et_kilos;
            com.google.android.material.textfield.TextInputEditText etKilos = ViewBindings.findChildViewById(rootView, id);
            if (etKilos == null) {
                break missingId;
            }

            id = R.id.et_lote;
            com.google.android.material.textfield.TextInputEditText etLote = ViewBindings.findChildViewById(rootView, id);
            if (etLote == null) {
                break missingId;
            }

            id = R.id.et_porc_descuento;
            com.google.android.material.textfield.TextInputEditText etPorcDescuento = ViewBindings.findChildViewById(rootView, id);
            if (etPorcDescuento == null) {
                break missingId;
            }

            id = R.id.et_precio;
            com.google.android.material.textfield.TextInputEditText etPrecio = ViewBindings.findChildViewById(rootView, id);
            if (etPrecio == null) {
                break missingId;
            }

            id = R.id.et_total;
            com.google.android.material.textfield.TextInputEditText etTotal = ViewBindings.findChildViewById(rootView, id);
            if (etTotal == null) {
                break missingId;
            }

            id = R.id.et_valor_descuento;
            com.google.android.material.textfield.TextInputEditText etValorDescuento = ViewBindings.findChildViewById(rootView, id);
            if (etValorDescuento == null) {
                break missingId;
            }

            id = R.id.iv_refresh_stock;
            android.widget.ImageView ivRefreshStock = ViewBindings.findChildViewById(rootView, id);
            if (ivRefreshStock == null) {
                break missingId;
            }

            id = R.id.ll_footer;
            android.widget.LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
            if (llFooter == null) {
                break missingId;
            }

            id = R.id.ll_lote;
            android.widget.LinearLayout llLote = ViewBindings.findChildViewById(rootView, id);
            if (llLote == null) {
                break missingId;
            }

            id = R.id.sp_Bodega;
            // The generic lookup takes the declared type of the variable, so a view with this id
            // but of another class throws ClassCastException here instead of breaking out.
            com.searchSpinnerRenrovia.SearchableSpinner spBodega = ViewBindings.findChildViewById(rootView, id);
            if (spBodega == null) {
                break missingId;
            }

            id = R.id.tv_fecha_caducidad;
            custom_font.MyTextView tvFechaCaducidad = ViewBindings.findChildViewById(rootView, id);
            if (tvFechaCaducidad == null) {
                break missingId;
            }

            id = R.id.tv_fecha_produccion;
            custom_font.MyTextView tvFechaProduccion = ViewBindings.findChildViewById(rootView, id);
            if (tvFechaProduccion == null) {
                break missingId;
            }

            id = R.id.tv_producto;
            custom_font.MyTextViewBold tvProducto = ViewBindings.findChildViewById(rootView, id);
            if (tvProducto == null) {
                break missingId;
            }

            id = R.id.tv_stock;
            custom_font.MyTextView tvStock = ViewBindings.findChildViewById(rootView, id);
            if (tvStock == null) {
                break missingId;
            }

            id = R.id.tv_stock_destino;
            custom_font.MyTextView tvStockDestino = ViewBindings.findChildViewById(rootView, id);
            if (tvStockDestino == null) {
                break missingId;
            }

            id = R.id.tv_unidad;
            custom_font.MyTextView tvUnidad = ViewBindings.findChildViewById(rootView, id);
            if (tvUnidad == null) {
                break missingId;
            }

            // Reached only after all twenty-three lookups succeed; the cast of rootView to
            // ScrollView is the one place where a wrong root type fails.
            return new ActivityEditInventarioInBinding((ScrollView) rootView, btCancelar, btGuardar, cbIva,
                    etCantidad, etCodBarra, etCosto, etGravetas, etKilos, etLote, etPorcDescuento, etPrecio,
                    etTotal, etValorDescuento, ivRefreshStock, llFooter, llLote, spBodega, tvFechaCaducidad,
                    tvFechaProduccion, tvProducto, tvStock, tvStockDestino, tvUnidad);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry. For
        // example, if only tv_unidad is absent, all earlier lookups pass, id is R.id.tv_unidad,
        // and the message ends with id/tv_unidad.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is thrown rather than returned as null, so bind never returns a null
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
