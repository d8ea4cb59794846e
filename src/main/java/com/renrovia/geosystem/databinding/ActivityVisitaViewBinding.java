/*
 * Holds typed references to the 24 child views of the activity_visita_view layout, whose top view
 * is a ScrollView. inflate builds the view tree and passes it to bind, which looks up each child
 * by id in a fixed order. A child that is not found stops bind with a NullPointerException naming
 * it; otherwise all 24 views go to the private constructor. The result exposes each view as a
 * final public field and the ScrollView through getRoot.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

/**
 * A view binding class for the layout {@code activity_visita_view.xml}.
 */
public final class ActivityVisitaViewBinding implements ViewBinding {
    /**
     * The root view of the layout, and also contains the whole UI.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Every public field is final and assigned once by the constructor; bind never passes null,
     * because it throws before reaching the constructor.
     */
    @NonNull
    public final MyTextView btEmpezarVisita;

    @NonNull
    public final MyTextView btFinalizarVisita;

    @NonNull
    public final ImageView call;

    @NonNull
    public final LinearLayout llOpciones;

    @NonNull
    public final ImageView mail;

    @NonNull
    public final ImageView mapa;

    @NonNull
    public final ImageView posponer;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RecyclerView rvPedidos;

    @NonNull
    public final ImageView sms;

    @NonNull
    public final MyTextView tvCliente;

    @NonNull
    public final MyTextViewBold tvClienteText;

    @NonNull
    public final MyTextViewBold tvEstadoVisita;

    @NonNull
    public final MyTextView tvFechaInicio;

    @NonNull
    public final MyTextViewBold tvFechaInicioText;

    @NonNull
    public final MyTextView tvHoraInicio;

    @NonNull
    public final MyTextViewBold tvHoraInicioText;

    @NonNull
    public final MyTextView tvHoraInicioVendedor;

    @NonNull
    public final MyTextViewBold tvHoraVendedorText;

    @NonNull
    public final MyTextView tvObservacion;

    @NonNull
    public final MyTextViewBold tvObservacionText;

    @NonNull
    public final MyTextView tvOpcionesText;

    @NonNull
    public final MyTextView tvPedidoText;

    @NonNull
    public final ImageView ws;

    /**
     * Parameters come in the same order as the field declarations, root first; several share a
     * type, so a swapped argument in bind would still compile and bind the wrong view.
     */
    private ActivityVisitaViewBinding(@NonNull ScrollView rootView,
            @NonNull MyTextView btEmpezarVisita, @NonNull MyTextView btFinalizarVisita,
            @NonNull ImageView call, @NonNull LinearLayout llOpciones, @NonNull ImageView mail,
            @NonNull ImageView mapa, @NonNull ImageView posponer, @NonNull RelativeLayout rlContent,
            @NonNull RecyclerView rvPedidos, @NonNull ImageView sms, @NonNull MyTextView tvCliente,
            @NonNull MyTextViewBold tvClienteText, @NonNull MyTextViewBold tvEstadoVisita,
            @NonNull MyTextView tvFechaInicio, @NonNull MyTextViewBold tvFechaInicioText,
            @NonNull MyTextView tvHoraInicio, @NonNull MyTextViewBold tvHoraInicioText,
            @NonNull MyTextView tvHoraInicioVendedor, @NonNull MyTextViewBold tvHoraVendedorText,
            @NonNull MyTextView tvObservacion, @NonNull MyTextViewBold tvObservacionText,
            @NonNull MyTextView tvOpcionesText, @NonNull MyTextView tvPedidoText,
            @NonNull ImageView ws) {
        // Stores references only; no listeners, text or visibility are set on any view.
        this.rootView = rootView;
        this.btEmpezarVisita = btEmpezarVisita;
        this.btFinalizarVisita = btFinalizarVisita;
        this.call = call;
        this.llOpciones = llOpciones;
        this.mail = mail;
        this.mapa = mapa;
        this.posponer = posponer;
        this.rlContent = rlContent;
        this.rvPedidos = rvPedidos;
        this.sms = sms;
        this.tvCliente = tvCliente;
        this.tvClienteText = tvClienteText;
        this.tvEstadoVisita = tvEstadoVisita;
        this.tvFechaInicio = tvFechaInicio;
        this.tvFechaInicioText = tvFechaInicioText;
        this.tvHoraInicio = tvHoraInicio;
        this.tvHoraInicioText = tvHoraInicioText;
        this.tvHoraInicioVendedor = tvHoraInicioVendedor;
        this.tvHoraVendedorText = tvHoraVendedorText;
        this.tvObservacion = tvObservacion;
        this.tvObservacionText = tvObservacionText;
        this.tvOpcionesText = tvOpcionesText;
        this.tvPedidoText = tvPedidoText;
        this.ws = ws;
    }

    /**
     * Narrows the ViewBinding return type to ScrollView so callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVisitaViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the ScrollView is not attached and takes no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVisitaViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so parent only supplies layout parameters; the view is added by
        // hand afterwards, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_visita_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVisitaViewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The labeled block sends every failed check to the one shared throw after it; the success
        // path returns from inside, so leaving the block only happens through break.
        missingId: {
            id = R.id.bt_EmpezarVisita;
            // findChildViewById is generic, so the cast to MyTextView happens at this assignment:
            // a view with this id but another class throws ClassCastException instead of reaching
            // the throw at the end.
            MyTextView btEmpezarVisita = ViewBindings.findChildViewById(rootView, id);
            if (btEmpezarVisita == null) {
                break missingId;
            }

            id = R.id.bt_FinalizarVisita;
            MyTextView btFinalizarVisita = ViewBindings.findChildViewById(rootView, id);
            if (btFinalizarVisita == null) {
                break missingId;
            }

            // Each lookup searches below rootView at any depth, so a view nested inside llOpciones
            // or rlContent is found the same way as a direct child.
            id = R.id.call;
            ImageView call = ViewBindings.findChildViewById(rootView, id);
            if (call == null) {
                break missingId;
            }

            id = R.id.ll_opciones;
            LinearLayout llOpciones = ViewBindings.findChildViewById(rootView, id);
            if (llOpciones == null) {
                break missingId;
            }

            id = R.id.mail;
            ImageView mail = ViewBindings.findChildViewById(rootView, id);
            if (mail == null) {
                break missingId;
            }

            id = R.id.mapa;
            ImageView mapa = ViewBindings.findChildViewById(rootView, id);
            if (mapa == null) {
                break missingId;
            }

            id = R.id.posponer;
            ImageView posponer = ViewBindings.findChildViewById(rootView, id);
            if (posponer == null) {
                break missingId;
            }

            // rl_content also appears in the activity_viaticos_historial layout; the lookup is
            // scoped to this rootView, so an id shared across layouts does not clash.
            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rv_Pedidos;
            RecyclerView rvPedidos = ViewBindings.findChildViewById(rootView, id);
            if (rvPedidos == null) {
                break missingId;
            }

            id = R.id.sms;
            ImageView sms = ViewBindings.findChildViewById(rootView, id);
            if (sms == null) {
                break missingId;
            }

            // Lookups run in field order, so when several ids are absent the exception names the
            // earliest: with both tv_Cliente and ws absent, tv_Cliente is reported.
            id = R.id.tv_Cliente;
            MyTextView tvCliente = ViewBindings.findChildViewById(rootView, id);
            if (tvCliente == null) {
                break missingId;
            }

            id = R.id.tv_Cliente_Text;
            MyTextViewBold tvClienteText = ViewBindings.findChildViewById(rootView, id);
            if (tvClienteText == null) {
                break missingId;
            }

            id = R.id.tv_EstadoVisita;
            MyTextViewBold tvEstadoVisita = ViewBindings.findChildViewById(rootView, id);
            if (tvEstadoVisita == null) {
                break missingId;
            }

            id = R.id.tv_FechaInicio;
            MyTextView tvFechaInicio = ViewBindings.findChildViewById(rootView, id);
            if (tvFechaInicio == null) {
                break missingId;
            }

            id = R.id.tv_FechaInicio_Text;
            MyTextViewBold tvFechaInicioText = ViewBindings.findChildViewById(rootView, id);
            if (tvFechaInicioText == null) {
                break missingId;
            }

            id = R.id.tv_HoraInicio;
            MyTextView tvHoraInicio = ViewBindings.findChildViewById(rootView, id);
            if (tvHoraInicio == null) {
                break missingId;
            }

            id = R.id.tv_HoraInicio_Text;
            MyTextViewBold tvHoraInicioText = ViewBindings.findChildViewById(rootView, id);
            if (tvHoraInicioText == null) {
                break missingId;
            }

            id = R.id.tv_HoraInicioVendedor;
            MyTextView tvHoraInicioVendedor = ViewBindings.findChildViewById(rootView, id);
            if (tvHoraInicioVendedor == null) {
                break missingId;
            }

            id = R.id.tv_HoraVendedor_Text;
            MyTextViewBold tvHoraVendedorText = ViewBindings.findChildViewById(rootView, id);
            if (tvHoraVendedorText == null) {
                break missingId;
            }

            id = R.id.tv_Observacion;
            MyTextView tvObservacion = ViewBindings.findChildViewById(rootView, id);
            if (tvObservacion == null) {
                break missingId;
            }

            id = R.id.tv_Observacion_Text;
            MyTextViewBold tvObservacionText = ViewBindings.findChildViewById(rootView, id);
            if (tvObservacionText == null) {
                break missingId;
            }

            // tv_Opciones_Text and tv_PedidoText are read as MyTextView, unlike the other _Text
            // ids, which are read as MyTextViewBold, so the layout must use these exact classes.
            id = R.id.tv_Opciones_Text;
            MyTextView tvOpcionesText = ViewBindings.findChildViewById(rootView, id);
            if (tvOpcionesText == null) {
                break missingId;
            }

            id = R.id.tv_PedidoText;
            MyTextView tvPedidoText = ViewBindings.findChildViewById(rootView, id);
            if (tvPedidoText == null) {
                break missingId;
            }

            id = R.id.ws;
            // The last lookup: getting past it means all 24 ids were found.
            ImageView ws = ViewBindings.findChildViewById(rootView, id);
            if (ws == null) {
                break missingId;
            }

            // The root is cast to ScrollView without a check, so a view tree with another top
            // class throws ClassCastException here after every lookup succeeded.
            return new ActivityVisitaViewBinding((ScrollView) rootView, btEmpezarVisita,
                    btFinalizarVisita, call, llOpciones, mail, mapa, posponer, rlContent, rvPedidos,
                    sms, tvCliente, tvClienteText, tvEstadoVisita, tvFechaInicio, tvFechaInicioText,
                    tvHoraInicio, tvHoraInicioText, tvHoraInicioVendedor, tvHoraVendedorText,
                    tvObservacion, tvObservacionText, tvOpcionesText, tvPedidoText, ws);
        }
        // id holds the id of the failed lookup; getResourceName turns it into a readable name such
        // as com.renrovia.geosystem:id/ws for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
