/*
 * Inflates the activity_cliente_edit layout and keeps typed, final references to its
 * RelativeLayout root and fifteen child views, so callers reach each view through a field instead
 * of repeated id lookups. Both inflate overloads produce the view tree and pass it to bind, which
 * looks up every child once and only then calls the private constructor, which just stores what
 * bind found. Because the references are fixed when bind runs, one binding belongs to one inflated
 * tree. Inflating the layout again needs a new binding.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import custom_font.MyEditText;
import custom_font.MyTextView;
import custom_font.MyTextViewBold;

/**
 * Each field's declared type must match the view class the layout uses for that id, since bind
 * assigns every lookup result to a variable of that type and a mismatch fails with
 * ClassCastException.
 */
public final class ActivityClienteEditBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the view it receives to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView btAceptar;

  @NonNull
  public final MyTextView btCancelar;

  @NonNull
  public final MyEditText etDireccion;

  @NonNull
  public final MyEditText etEmail;

  @NonNull
  public final MyEditText etNombreComercial;

  @NonNull
  public final MyEditText etTelefonoCliente;

  @NonNull
  public final MyEditText etTransporte;

  @NonNull
  public final MyTextViewBold tvDireccionTEXT;

  @NonNull
  public final MyTextViewBold tvMailTEXT;

  /**
   * A plain MyTextView, while the other tv fields are MyTextViewBold; changing the view class in
   * the layout means changing the type here too.
   */
  @NonNull
  public final MyTextView tvNombreCliente;

  @NonNull
  public final MyTextViewBold tvNombreClienteTEXT;

  @NonNull
  public final MyTextViewBold tvNombreComercialTEXT;

  @NonNull
  public final MyTextViewBold tvTelefonoTEXT;

  @NonNull
  public final MyTextViewBold tvTransportistaTEXT;

  @NonNull
  public final View viewSeparador;

  /**
   * Private, so bind is the only way to create an instance, and by then all fifteen views have
   * been found under rootView and none is null.
   */
  private ActivityClienteEditBinding(@NonNull RelativeLayout rootView, @NonNull MyTextView btAceptar,
      @NonNull MyTextView btCancelar, @NonNull MyEditText etDireccion, @NonNull MyEditText etEmail,
      @NonNull MyEditText etNombreComercial, @NonNull MyEditText etTelefonoCliente,
      @NonNull MyEditText etTransporte, @NonNull MyTextViewBold tvDireccionTEXT,
      @NonNull MyTextViewBold tvMailTEXT, @NonNull MyTextView tvNombreCliente,
      @NonNull MyTextViewBold tvNombreClienteTEXT, @NonNull MyTextViewBold tvNombreComercialTEXT,
      @NonNull MyTextViewBold tvTelefonoTEXT, @NonNull MyTextViewBold tvTransportistaTEXT,
      @NonNull View viewSeparador) {
    this.rootView = rootView;
    this.btAceptar = btAceptar;
    this.btCancelar = btCancelar;
    this.etDireccion = etDireccion;
    this.etEmail = etEmail;
    this.etNombreComercial = etNombreComercial;
    this.etTelefonoCliente = etTelefonoCliente;
    this.etTransporte = etTransporte;
    this.tvDireccionTEXT = tvDireccionTEXT;
    this.tvMailTEXT = tvMailTEXT;
    this.tvNombreCliente = tvNombreCliente;
    this.tvNombreClienteTEXT = tvNombreClienteTEXT;
    this.tvNombreComercialTEXT = tvNombreComercialTEXT;
    this.tvTelefonoTEXT = tvTelefonoTEXT;
    this.tvTransportistaTEXT = tvTransportistaTEXT;
    this.viewSeparador = viewSeparador;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClienteEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so this
    // overload suits a view that becomes a window's content rather than a child of a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClienteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the layout's own root instead of
    // parent; parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_cliente_edit, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, which requires a non-null parent whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views are checked in a fixed order, and only the first absent one is reported. For
   * example, if both tv_MailTEXT and view_separador are absent, the break at tv_MailTEXT happens
   * first and the exception names only that id.
   */
  @NonNull
  public static ActivityClienteEditBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The labeled block lets a failed lookup jump past the constructor call; the return inside is
    // reached only when all fifteen lookups returned a view.
    missingId: {
      // id is reassigned just before each lookup, so at any break it holds the id of the view that
      // was not found.
      id = R.id.bt_Aceptar;
      MyTextView btAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btAceptar == null) {
        break missingId;
      }

      id = R.id.bt_Cancelar;
      MyTextView btCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btCancelar == null) {
        break missingId;
      }

      id = R.id.et_direccion;
      MyEditText etDireccion = ViewBindings.findChildViewById(rootView, id);
      if (etDireccion == null) {
        break missingId;
      }

      id = R.id.et_email;
      MyEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_NombreComercial;
      MyEditText etNombreComercial = ViewBindings.findChildViewById(rootView, id);
      if (etNombreComercial == null) {
        break missingId;
      }

      id = R.id.et_TelefonoCliente;
      MyEditText etTelefonoCliente = ViewBindings.findChildViewById(rootView, id);
      if (etTelefonoCliente == null) {
        break missingId;
      }

      id = R.id.et_transporte;
      MyEditText etTransporte = ViewBindings.findChildViewById(rootView, id);
      if (etTransporte == null) {
        break missingId;
      }

      id = R.id.tv_DireccionTEXT;
      MyTextViewBold tvDireccionTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccionTEXT == null) {
        break missingId;
      }

      id = R.id.tv_MailTEXT;
      MyTextViewBold tvMailTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvMailTEXT == null) {
        break missingId;
      }

      id = R.id.tv_NombreCliente;
      MyTextView tvNombreCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreCliente == null) {
        break missingId;
      }

      id = R.id.tv_nombreClienteTEXT;
      MyTextViewBold tvNombreClienteTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreClienteTEXT == null) {
        break missingId;
      }

      id = R.id.tv_nombreComercialTEXT;
      MyTextViewBold tvNombreComercialTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreComercialTEXT == null) {
        break missingId;
      }

      id = R.id.tv_TelefonoTEXT;
      MyTextViewBold tvTelefonoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTelefonoTEXT == null) {
        break missingId;
      }

      id = R.id.tv_TransportistaTEXT;
      MyTextViewBold tvTransportistaTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportistaTEXT == null) {
        break missingId;
      }

      id = R.id.view_separador;
      View viewSeparador = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparador == null) {
        break missingId;
      }

      // This cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityClienteEditBinding((RelativeLayout) rootView, btAceptar, btCancelar,
          etDireccion, etEmail, etNombreComercial, etTelefonoCliente, etTransporte,
          tvDireccionTEXT, tvMailTEXT, tvNombreCliente, tvNombreClienteTEXT, tvNombreComercialTEXT,
          tvTelefonoTEXT, tvTransportistaTEXT, viewSeparador);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view, for example an entry ending in id/bt_Cancelar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with an unfilled
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
