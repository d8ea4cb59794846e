/*
 * Binds the cardview_clientes layout, keeping final references to its LinearLayout root and 31
 * child views: image views, a circular client image, an inner LinearLayout and pairs of plain and
 * bold custom text views. The static inflate methods build the view tree and hand its root to
 * bind, the sole caller of the private constructor. bind looks each id up below the root in
 * declaration order and throws on the first one it cannot find, so a binding exists only when
 * every view is present. Fields never change after construction.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardviewClientesBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout there; getRoot returns this same object, which
   * is distinct from the inner llDatosCliente.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView call;

  /**
   * Looked up by the same card_view_Catalagos id that CardviewCatalogosBinding uses; each bind
   * searches only its own root, so the shared id does not mix the two cards.
   */
  @NonNull
  public final CardView cardViewCatalagos;

  /**
   * Declared as CircleImageView from the hdodenhof library, so the view with id iv_cliente must be
   * of that type, or bind fails with ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final CircleImageView ivCliente;

  @NonNull
  public final ImageView ivClienteLocation;

  @NonNull
  public final ImageView ivMontoCredito;

  @NonNull
  public final ImageView ivReporte;

  @NonNull
  public final ImageView ivShow;

  /**
   * An inner LinearLayout found by ll_datosCliente, separate from rootView even though both have
   * the same type.
   */
  @NonNull
  public final LinearLayout llDatosCliente;

  @NonNull
  public final ImageView mail;

  @NonNull
  public final ImageView mapa;

  @NonNull
  public final ImageView sms;

  @NonNull
  public final MyTextView tvCiudad;

  /**
   * Every plain MyTextView field here except tvNombreCliente has a MyTextViewBold partner with the
   * same name plus TEXT, and each partner is looked up by its own id.
   */
  @NonNull
  public final MyTextViewBold tvCiudadTEXT;

  @NonNull
  public final MyTextView tvDireccion;

  @NonNull
  public final MyTextViewBold tvDireccionTEXT;

  @NonNull
  public final MyTextView tvMail;

  @NonNull
  public final MyTextViewBold tvMailTEXT;

  @NonNull
  public final MyTextView tvMontoCredito;

  @NonNull
  public final MyTextViewBold tvMontoCreditoTEXT;

  @NonNull
  public final MyTextView tvMontoDolares;

  @NonNull
  public final MyTextViewBold tvMontoDolaresTEXT;

  /**
   * The one plain text field without a bold TEXT partner.
   */
  @NonNull
  public final MyTextView tvNombreCliente;

  @NonNull
  public final MyTextView tvNombreComercial;

  /**
   * Its id is tv_nombreComercialTEXT with a lowercase n, unlike tv_NombreComercial, so a layout
   * must keep that exact spelling for bind to find it.
   */
  @NonNull
  public final MyTextViewBold tvNombreComercialTEXT;

  @NonNull
  public final MyTextView tvNumeroIdentificacion;

  @NonNull
  public final MyTextViewBold tvNumeroIdentificacionTEXT;

  @NonNull
  public final MyTextView tvTelefono;

  @NonNull
  public final MyTextViewBold tvTelefonoTEXT;

  @NonNull
  public final MyTextView tvTrans;

  @NonNull
  public final MyTextViewBold tvTransTEXT;

  /**
   * The last view bind checks; it is reported as missing only when all 30 earlier lookups
   * succeeded.
   */
  @NonNull
  public final ImageView ws;

  /**
   * Private so that bind is the only way to build a binding; the 32 arguments, many of them
   * ImageViews side by side, are matched by position, so swapping two of the same type at the call
   * in bind would compile and silently tie fields to the wrong views.
   */
  private CardviewClientesBinding(@NonNull LinearLayout rootView, @NonNull ImageView call,
      @NonNull CardView cardViewCatalagos, @NonNull CircleImageView ivCliente,
      @NonNull ImageView ivClienteLocation, @NonNull ImageView ivMontoCredito,
      @NonNull ImageView ivReporte, @NonNull ImageView ivShow, @NonNull LinearLayout llDatosCliente,
      @NonNull ImageView mail, @NonNull ImageView mapa, @NonNull ImageView sms,
      @NonNull MyTextView tvCiudad, @NonNull MyTextViewBold tvCiudadTEXT,
      @NonNull MyTextView tvDireccion, @NonNull MyTextViewBold tvDireccionTEXT,
      @NonNull MyTextView tvMail, @NonNull MyTextViewBold tvMailTEXT,
      @NonNull MyTextView tvMontoCredito, @NonNull MyTextViewBold tvMontoCreditoTEXT,
      @NonNull MyTextView tvMontoDolares, @NonNull MyTextViewBold tvMontoDolaresTEXT,
      @NonNull MyTextView tvNombreCliente, @NonNull MyTextView tvNombreComercial,
      @NonNull MyTextViewBold tvNombreComercialTEXT,
      @NonNull MyTextView tvNumeroIdentificacion,
      @NonNull MyTextViewBold tvNumeroIdentificacionTEXT, @NonNull MyTextView tvTelefono,
      @NonNull MyTextViewBold tvTelefonoTEXT, @NonNull MyTextView tvTrans,
      @NonNull MyTextViewBold tvTransTEXT, @NonNull ImageView ws) {
    this.rootView = rootView;
    this.call = call;
    this.cardViewCatalagos = cardViewCatalagos;
    this.ivCliente = ivCliente;
    this.ivClienteLocation = ivClienteLocation;
    this.ivMontoCredito = ivMontoCredito;
    this.ivReporte = ivReporte;
    this.ivShow = ivShow;
    this.llDatosCliente = llDatosCliente;
    this.mail = mail;
    this.mapa = mapa;
    this.sms = sms;
    this.tvCiudad = tvCiudad;
    this.tvCiudadTEXT = tvCiudadTEXT;
    this.tvDireccion = tvDireccion;
    this.tvDireccionTEXT = tvDireccionTEXT;
    this.tvMail = tvMail;
    this.tvMailTEXT = tvMailTEXT;
    this.tvMontoCredito = tvMontoCredito;
    this.tvMontoCreditoTEXT = tvMontoCreditoTEXT;
    this.tvMontoDolares = tvMontoDolares;
    this.tvMontoDolaresTEXT = tvMontoDolaresTEXT;
    this.tvNombreCliente = tvNombreCliente;
    this.tvNombreComercial = tvNombreComercial;
    this.tvNombreComercialTEXT = tvNombreComercialTEXT;
    this.tvNumeroIdentificacion = tvNumeroIdentificacion;
    this.tvNumeroIdentificacionTEXT = tvNumeroIdentificacionTEXT;
    this.tvTelefono = tvTelefono;
    this.tvTelefonoTEXT = tvTelefonoTEXT;
    this.tvTrans = tvTrans;
    this.tvTransTEXT = tvTransTEXT;
    this.ws = ws;
  }

  /**
   * Returns the root passed to bind; after inflate with attachToParent true it is already a child
   * of parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root gets no parent-derived layout params, and the caller must
   * attach it itself.
   */
  @NonNull
  public static CardviewClientesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called below.
   */
  @NonNull
  public static CardviewClientesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the card's own root instead of parent, which is what bind
    // needs to search; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.cardview_clientes, parent, false);
    // Attaching after inflation gives the same tree as letting the inflater attach, but keeps the
    // returned view the card root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate, as long as its root is a LinearLayout and
   * all 31 ids exist below it.
   */
  @NonNull
  public static CardviewClientesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so on break it still holds the id that failed; with call
    // present but card_view_Catalagos absent, the checks stop at the second step and id equals
    // R.id.card_view_Catalagos.
    missingId: {
      id = R.id.call;
      // findChildViewById searches below the root and returns null when no view has the id; the
      // generic result is cast to ImageView on assignment.
      ImageView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.card_view_Catalagos;
      CardView cardViewCatalagos = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCatalagos == null) {
        break missingId;
      }

      id = R.id.iv_cliente;
      CircleImageView ivCliente = ViewBindings.findChildViewById(rootView, id);
      if (ivCliente == null) {
        break missingId;
      }

      id = R.id.iv_ClienteLocation;
      ImageView ivClienteLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivClienteLocation == null) {
        break missingId;
      }

      id = R.id.iv_monto_credito;
      ImageView ivMontoCredito = ViewBindings.findChildViewById(rootView, id);
      if (ivMontoCredito == null) {
        break missingId;
      }

      id = R.id.iv_reporte;
      ImageView ivReporte = ViewBindings.findChildViewById(rootView, id);
      if (ivReporte == null) {
        break missingId;
      }

      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.ll_datosCliente;
      LinearLayout llDatosCliente = ViewBindings.findChildViewById(rootView, id);
      if (llDatosCliente == null) {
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

      id = R.id.sms;
      ImageView sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.tv_Ciudad;
      MyTextView tvCiudad = ViewBindings.findChildViewById(rootView, id);
      if (tvCiudad == null) {
        break missingId;
      }

      id = R.id.tv_CiudadTEXT;
      MyTextViewBold tvCiudadTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvCiudadTEXT == null) {
        break missingId;
      }

      id = R.id.tv_Direccion;
      MyTextView tvDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccion == null) {
        break missingId;
      }

      id = R.id.tv_DireccionTEXT;
      MyTextViewBold tvDireccionTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccionTEXT == null) {
        break missingId;
      }

      id = R.id.tv_Mail;
      MyTextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_MailTEXT;
      MyTextViewBold tvMailTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvMailTEXT == null) {
        break missingId;
      }

      id = R.id.tv_monto_credito;
      MyTextView tvMontoCredito = ViewBindings.findChildViewById(rootView, id);
      if (tvMontoCredito == null) {
        break missingId;
      }

      id = R.id.tv_monto_creditoTEXT;
      MyTextViewBold tvMontoCreditoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvMontoCreditoTEXT == null) {
        break missingId;
      }

      id = R.id.tv_monto_dolares;
      MyTextView tvMontoDolares = ViewBindings.findChildViewById(rootView, id);
      if (tvMontoDolares == null) {
        break missingId;
      }

      id = R.id.tv_monto_dolaresTEXT;
      MyTextViewBold tvMontoDolaresTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvMontoDolaresTEXT == null) {
        break missingId;
      }

      id = R.id.tv_NombreCliente;
      MyTextView tvNombreCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreCliente == null) {
        break missingId;
      }

      id = R.id.tv_NombreComercial;
      MyTextView tvNombreComercial = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreComercial == null) {
        break missingId;
      }

      id = R.id.tv_nombreComercialTEXT;
      MyTextViewBold tvNombreComercialTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreComercialTEXT == null) {
        break missingId;
      }

      id = R.id.tv_NumeroIdentificacion;
      MyTextView tvNumeroIdentificacion = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroIdentificacion == null) {
        break missingId;
      }

      id = R.id.tv_NumeroIdentificacionTEXT;
      MyTextViewBold tvNumeroIdentificacionTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroIdentificacionTEXT == null) {
        break missingId;
      }

      id = R.id.tv_Telefono;
      MyTextView tvTelefono = ViewBindings.findChildViewById(rootView, id);
      if (tvTelefono == null) {
        break missingId;
      }

      id = R.id.tv_TelefonoTEXT;
      MyTextViewBold tvTelefonoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTelefonoTEXT == null) {
        break missingId;
      }

      id = R.id.tv_Trans;
      MyTextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.tv_TransTEXT;
      MyTextViewBold tvTransTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTransTEXT == null) {
        break missingId;
      }

      id = R.id.ws;
      ImageView ws = ViewBindings.findChildViewById(rootView, id);
      if (ws == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null, which is what lets every field be
      // NonNull.
      return new CardviewClientesBinding((LinearLayout) rootView, call, cardViewCatalagos,
          ivCliente, ivClienteLocation, ivMontoCredito, ivReporte, ivShow, llDatosCliente, mail,
          mapa, sms, tvCiudad, tvCiudadTEXT, tvDireccion, tvDireccionTEXT, tvMail, tvMailTEXT,
          tvMontoCredito, tvMontoCreditoTEXT, tvMontoDolares, tvMontoDolaresTEXT, tvNombreCliente,
          tvNombreComercial, tvNombreComercialTEXT, tvNumeroIdentificacion,
          tvNumeroIdentificacionTEXT, tvTelefono, tvTelefonoTEXT, tvTrans, tvTransTEXT, ws);
    }
    // Turns the numeric id into its "package:id/entry" name, such as one ending in
    // "id/card_view_Catalagos" in the case above, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type see this failure too; it names
    // just one id even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
