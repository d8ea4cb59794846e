/*
 * Wraps the activity_egreso_inventatio layout, rooted at a RelativeLayout, in a ViewBinding that
 * exposes fifteen child views, among them two SearchableSpinner fields and a TableView. inflate
 * builds the tree and passes its root to bind. bind looks up each child by id in a fixed order and
 * builds the instance only when all fifteen are present. The first absent id ends the lookups and
 * is reported through a NullPointerException carrying that id's resource name.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrencoskun.tableview.TableView;
import com.renrovia.geosystem.R;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyEditText;
import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public final class ActivityEgresoInventatioBinding implements ViewBinding{

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final custom_font.MyTextView btAddProducto;

    @NonNull
    public final custom_font.MyTextView btCancelar;

    @NonNull
    public final custom_font.MyTextView btGuardar;

    @NonNull
    public final custom_font.MyTextView btHistorial;

    @NonNull
    public final custom_font.MyTextView btImprimir;

    @NonNull
    public final EditText etCodBarra;

    @NonNull
    public final custom_font.MyEditText etComentario;

    @NonNull
    public final LinearLayout llCabecera;

    @NonNull
    public final LinearLayout llFooter;

    @NonNull
    public final com.searchSpinnerRenrovia.SearchableSpinner spConcepto;

    @NonNull
    public final com.searchSpinnerRenrovia.SearchableSpinner spProveedor;

    @NonNull
    public final com.evrencoskun.tableview.TableView tbDetalles;

    @NonNull
    public final custom_font.MyEditText tvBuscarProducto;

    @NonNull
    public final custom_font.MyTextView tvFecha;

    @NonNull
    public final custom_font.MyTextViewBold tvSucursal;

    /**
     * The short imported names here are the same classes as the fully qualified field types;
     * argument order must match the call at the end of bind.
     */
    private ActivityEgresoInventatioBinding(@NonNull RelativeLayout rootView, @NonNull MyTextView btAddProducto,
            @NonNull MyTextView btCancelar, @NonNull MyTextView btGuardar, @NonNull MyTextView btHistorial,
            @NonNull MyTextView btImprimir, @NonNull EditText etCodBarra, @NonNull MyEditText etComentario,
            @NonNull LinearLayout llCabecera, @NonNull LinearLayout llFooter,
            @NonNull SearchableSpinner spConcepto, @NonNull SearchableSpinner spProveedor,
            @NonNull TableView tbDetalles, @NonNull MyEditText tvBuscarProducto,
            @NonNull MyTextView tvFecha, @NonNull MyTextViewBold tvSucursal) {
        this.rootView = rootView;
        this.btAddProducto = btAddProducto;
        this.btCancelar = btCancelar;
        this.btGuardar = btGuardar;
        this.btHistorial = btHistorial;
        this.btImprimir = btImprimir;
        this.etCodBarra = etCodBarra;
        this.etComentario = etComentario;
        this.llCabecera = llCabecera;
        this.llFooter = llFooter;
        this.spConcepto = spConcepto;
        this.spProveedor = spProveedor;
        this.tbDetalles = tbDetalles;
        this.tvBuscarProducto = tvBuscarProducto;
        this.tvFecha = tvFecha;
        this.tvSucursal = tvSucursal;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEgresoInventatioBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEgresoInventatioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so this returns the layout root, and the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_egreso_inventatio, parent, false);
        if (attachToParent) {
            // Attaching happens only on request; a true flag with a null parent makes this throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEgresoInventatioBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // id is updated before each lookup, so after a break it names the view that was not found.
        // A layout missing both bt_guardar and tv_fecha reports only bt_guardar, the earlier step.
        missingId: {
            id = R.id.bt_add_producto;
            // The generic lookup takes the declared type, so a view with this id but of another
            // class throws ClassCastException here instead of breaking out.
            MyTextView btAddProducto = ViewBindings.findChildViewById(rootView, id);
            if (btAddProducto == null) {
                break missingId;
            }

            id = R.id.bt_cancelar;
            MyTextView btCancelar = ViewBindings.findChildViewById(rootView, id);
            if (btCancelar == null) {
                break missingId;
            }

            id = R.id.bt_guardar;
            MyTextView btGuardar = ViewBindings.findChildViewById(rootView, id);
            if (btGuardar == null) {
                break missingId;
            }

            id = R.id.bt_historial;
            MyTextView btHistorial = ViewBindings.findChildViewById(rootView, id);
            if (btHistorial == null) {
                break missingId;
            }

            id = R.id.bt_imprimir;
            MyTextView btImprimir = ViewBindings.findChildViewById(rootView, id);
            if (btImprimir == null) {
                break missingId;
            }

            id = R.id.et_cod_barra;
            EditText etCodBarra = ViewBindings.findChildViewById(rootView, id);
            if (etCodBarra == null) {
                break missingId;
            }

            id = R.id.et_comentario;
            MyEditText etComentario = ViewBindings.findChildViewById(rootView, id);
            if (etComentario == null) {
                break missingId;
            }

            id = R.id.ll_cabecera;
            LinearLayout llCabecera = ViewBindings.findChildViewById(rootView, id);
            if (llCabecera == null) {
                break missingId;
            }

            id = R.id.ll_footer;
            LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
            if (llFooter == null) {
                break missingId;
            }

            id = R.id.sp_concepto;
            // The two spinners are separate lookups; if the ids sp_concepto and sp_proveedor were
            // swapped in the layout, each field would bind to the other view without any error.
            SearchableSpinner spConcepto = ViewBindings.findChildViewById(rootView, id);
            if (spConcepto == null) {
                break missingId;
            }

            id = R.id.sp_proveedor;
            SearchableSpinner spProveedor = ViewBindings.findChildViewById(rootView, id);
            if (spProveedor == null) {
                break missingId;
            }

            id = R.id.tb_detalles;
            TableView tbDetalles = ViewBindings.findChildViewById(rootView, id);
            if (tbDetalles == null) {
                break missingId;
            }

            id = R.id.tv_BuscarProducto;
            MyEditText tvBuscarProducto = ViewBindings.findChildViewById(rootView, id);
            if (tvBuscarProducto == null) {
                break missingId;
            }

            id = R.id.tv_fecha;
            MyTextView tvFecha = ViewBindings.findChildViewById(rootView, id);
            if (tvFecha == null) {
                break missingId;
            }

            id = R.id.tv_sucursal;
            MyTextViewBold tvSucursal = ViewBindings.findChildViewById(rootView, id);
            if (tvSucursal == null) {
                break missingId;
            }

            // Runs only when every lookup passed; the RelativeLayout cast throws
            // ClassCastException if the root is of another type.
            return new ActivityEgresoInventatioBinding((RelativeLayout) rootView, btAddProducto, btCancelar,
                    btGuardar, btHistorial, btImprimir, etCodBarra, etComentario, llCabecera, llFooter,
                    spConcepto, spProveedor, tbDetalles, tvBuscarProducto, tvFecha, tvSucursal);
        }
        // Turns the numeric id into package:id/entry form for the message, for example ending in
        // id/tv_sucursal when that view is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
