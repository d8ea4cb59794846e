/*
 * Holds typed references to the views of the activity_visita_view_historico layout, whose root is
 * a ScrollView, so callers reach each child through a field instead of repeated id lookups. Both
 * inflate overloads inflate that layout and pass the resulting root to bind. bind looks up every
 * required id in a fixed order and builds the instance only when all of them are present;
 * otherwise it throws, naming the first id it could not find. Every field is final and set once by
 * the private constructor, which only bind calls.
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

public final class ActivityVisitaViewHistoricoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which
   * narrows the return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field takes its name from a layout id with the underscores removed and the
   * following letter capitalised; for example, R.id.tv_Cliente_Text becomes tvClienteText and
   * R.id.iv_MapaFin becomes ivMapaFin. The declared type must match the view class used in the
   * layout, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView call;

  @NonNull
  public final ImageView ivMapaFin;

  @NonNull
  public final ImageView ivMapaInicio;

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

  /**
   * Only located here; nothing in this class configures it.
   */
  @NonNull
  public final RecyclerView rvPedidos;

  @NonNull
  public final ImageView sms;

  @NonNull
  public final MyTextView tvCliente;

  @NonNull
  public final MyTextViewBold tvClienteText;

  @NonNull
  public final MyTextView tvDireccionFin;

  @NonNull
  public final MyTextViewBold tvDireccionFinText;

  @NonNull
  public final MyTextView tvDireccionInicio;

  @NonNull
  public final MyTextViewBold tvDireccionInicioText;

  /**
   * This field is the bold type even though its name lacks the Text suffix that most bold fields
   * share. bind casts it to MyTextViewBold, so the layout must use that class for tv_EstadoVisita.
   */
  @NonNull
  public final MyTextViewBold tvEstadoVisita;

  @NonNull
  public final MyTextView tvFecha;

  @NonNull
  public final MyTextView tvFechaFin;

  @NonNull
  public final MyTextView tvFechaInicio;

  @NonNull
  public final MyTextViewBold tvFechaInicioText;

  @NonNull
  public final MyTextViewBold tvHoraInicioText;

  @NonNull
  public final MyTextViewBold tvHoraVendedorText;

  @NonNull
  public final MyTextView tvObservacion;

  @NonNull
  public final MyTextViewBold tvObservacionText;

  @NonNull
  public final MyTextView tvObservacionVendedor;

  @NonNull
  public final MyTextViewBold tvObservacionVendedorText;

  /**
   * Unlike the other fields ending in Text, this one is the plain MyTextView type, so the view
   * with id tv_Opciones_Text must be that class.
   */
  @NonNull
  public final MyTextView tvOpcionesText;

  @NonNull
  public final MyTextViewBold tvPedidoText;

  @NonNull
  public final ImageView ws;

  private ActivityVisitaViewHistoricoBinding(@NonNull ScrollView rootView, @NonNull ImageView call,
      @NonNull ImageView ivMapaFin, @NonNull ImageView ivMapaInicio,
      @NonNull LinearLayout llOpciones, @NonNull ImageView mail, @NonNull ImageView mapa,
      @NonNull ImageView posponer, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvPedidos, @NonNull ImageView sms, @NonNull MyTextView tvCliente,
      @NonNull MyTextViewBold tvClienteText, @NonNull MyTextView tvDireccionFin,
      @NonNull MyTextViewBold tvDireccionFinText, @NonNull MyTextView tvDireccionInicio,
      @NonNull MyTextViewBold tvDireccionInicioText, @NonNull MyTextViewBold tvEstadoVisita,
      @NonNull MyTextView tvFecha, @NonNull MyTextView tvFechaFin, @NonNull MyTextView tvFechaInicio,
      @NonNull MyTextViewBold tvFechaInicioText, @NonNull MyTextViewBold tvHoraInicioText,
      @NonNull MyTextViewBold tvHoraVendedorText, @NonNull MyTextView tvObservacion,
      @NonNull MyTextViewBold tvObservacionText, @NonNull MyTextView tvObservacionVendedor,
      @NonNull MyTextViewBold tvObservacionVendedorText, @NonNull MyTextView tvOpcionesText,
      @NonNull MyTextViewBold tvPedidoText, @NonNull ImageView ws) {
    this.rootView = rootView;
    this.call = call;
    this.ivMapaFin = ivMapaFin;
    this.ivMapaInicio = ivMapaInicio;
    this.llOpciones = llOpciones;
    this.mail = mail;
    this.mapa = mapa;
    this.posponer = posponer;
    this.rlContent = rlContent;
    this.rvPedidos = rvPedidos;
    this.sms = sms;
    this.tvCliente = tvCliente;
    this.tvClienteText = tvClienteText;
    this.tvDireccionFin = tvDireccionFin;
    this.tvDireccionFinText = tvDireccionFinText;
    this.tvDireccionInicio = tvDireccionInicio;
    this.tvDireccionInicioText = tvDireccionInicioText;
    this.tvEstadoVisita = tvEstadoVisita;
    this.tvFecha = tvFecha;
    this.tvFechaFin = tvFechaFin;
    this.tvFechaInicio = tvFechaInicio;
    this.tvFechaInicioText = tvFechaInicioText;
    this.tvHoraInicioText = tvHoraInicioText;
    this.tvHoraVendedorText = tvHoraVendedorText;
    this.tvObservacion = tvObservacion;
    this.tvObservacionText = tvObservacionText;
    this.tvObservacionVendedor = tvObservacionVendedor;
    this.tvObservacionVendedorText = tvObservacionVendedorText;
    this.tvOpcionesText = tvOpcionesText;
    this.tvPedidoText = tvPedidoText;
    this.ws = ws;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower ScrollView type; it returns the same view that
   * was passed to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root therefore gets no layout params from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityVisitaViewHistoricoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitaViewHistoricoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build the root's layout params from it. Passing false
    // keeps the return value as the inflated root rather than parent, so bind receives the
    // layout's own top view.
    View root = inflater.inflate(R.layout.activity_visita_view_historico, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitaViewHistoricoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if call and iv_MapaFin are found but iv_MapaInicio is not, the block is left with
    // id equal to R.id.iv_MapaInicio, and the later lookups never run.
    missingId: {
      id = R.id.call;
      // findChildViewById searches beneath rootView and returns null when no view carries the id.
      // The local's declared type casts the result, so a view of another class throws
      // ClassCastException here rather than breaking out.
      ImageView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.iv_MapaFin;
      ImageView ivMapaFin = ViewBindings.findChildViewById(rootView, id);
      if (ivMapaFin == null) {
        break missingId;
      }

      id = R.id.iv_MapaInicio;
      ImageView ivMapaInicio = ViewBindings.findChildViewById(rootView, id);
      if (ivMapaInicio == null) {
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

      id = R.id.tv_DireccionFin;
      MyTextView tvDireccionFin = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccionFin == null) {
        break missingId;
      }

      id = R.id.tv_DireccionFinText;
      MyTextViewBold tvDireccionFinText = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccionFinText == null) {
        break missingId;
      }

      id = R.id.tv_DireccionInicio;
      MyTextView tvDireccionInicio = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccionInicio == null) {
        break missingId;
      }

      id = R.id.tv_DireccionInicioText;
      MyTextViewBold tvDireccionInicioText = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccionInicioText == null) {
        break missingId;
      }

      id = R.id.tv_EstadoVisita;
      MyTextViewBold tvEstadoVisita = ViewBindings.findChildViewById(rootView, id);
      if (tvEstadoVisita == null) {
        break missingId;
      }

      id = R.id.tv_Fecha;
      MyTextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tv_FechaFin;
      MyTextView tvFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaFin == null) {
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

      id = R.id.tv_HoraInicio_Text;
      MyTextViewBold tvHoraInicioText = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraInicioText == null) {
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

      id = R.id.tv_ObservacionVendedor;
      MyTextView tvObservacionVendedor = ViewBindings.findChildViewById(rootView, id);
      if (tvObservacionVendedor == null) {
        break missingId;
      }

      id = R.id.tv_ObservacionVendedor_Text;
      MyTextViewBold tvObservacionVendedorText = ViewBindings.findChildViewById(rootView, id);
      if (tvObservacionVendedorText == null) {
        break missingId;
      }

      id = R.id.tv_Opciones_Text;
      MyTextView tvOpcionesText = ViewBindings.findChildViewById(rootView, id);
      if (tvOpcionesText == null) {
        break missingId;
      }

      id = R.id.tv_PedidoText;
      MyTextViewBold tvPedidoText = ViewBindings.findChildViewById(rootView, id);
      if (tvPedidoText == null) {
        break missingId;
      }

      id = R.id.ws;
      ImageView ws = ViewBindings.findChildViewById(rootView, id);
      if (ws == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeeded. The arguments must follow the constructor's
      // parameter order, which matches the field order.
      return new ActivityVisitaViewHistoricoBinding((ScrollView) rootView, call, ivMapaFin,
          ivMapaInicio, llOpciones, mail, mapa, posponer, rlContent, rvPedidos, sms, tvCliente,
          tvClienteText, tvDireccionFin, tvDireccionFinText, tvDireccionInicio,
          tvDireccionInicioText, tvEstadoVisita, tvFecha, tvFechaFin, tvFechaInicio,
          tvFechaInicioText, tvHoraInicioText, tvHoraVendedorText, tvObservacion, tvObservacionText,
          tvObservacionVendedor, tvObservacionVendedorText, tvOpcionesText, tvPedidoText, ws);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view, for example ending in id/iv_MapaInicio.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning a binding with a null field.
    // Only the first missing id appears, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
