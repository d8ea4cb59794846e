/*
 * Binds the activity_reporte_facturas layout to public final fields. The RelativeLayout root holds
 * a TableView, two RelativeLayout containers and eleven text views of the MyTextView and
 * MyTextViewBold types. inflate inflates the layout and hands the root to bind. bind looks up the
 * fourteen children in declaration order and builds the instance only when every one is present;
 * otherwise it throws a NullPointerException naming the first id it could not find. getRoot
 * returns the root for setContentView or for adding to a container.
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

import com.evrencoskun.tableview.TableView;
import com.renrovia.geosystem.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public final class ActivityReporteFacturasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Though named like a button, it is bound as a MyTextView, so only the API of that type is
   * available through this field.
   */
  @NonNull
  public final MyTextView btExportarPDF;

  @NonNull
  public final TableView contentContainer;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTotales;

  @NonNull
  public final MyTextView tvCliente;

  @NonNull
  public final MyTextViewBold tvClienteTEXT;

  @NonNull
  public final MyTextView tvTotalCobrado;

  @NonNull
  public final MyTextViewBold tvTotalCobradoTEXT;

  @NonNull
  public final MyTextView tvTotalRetenc;

  @NonNull
  public final MyTextViewBold tvTotalRetencTEXT;

  /**
   * Typed MyTextViewBold, while tvTotalCobrado, tvTotalRetenc and tvTotalValor are MyTextView.
   * Changing the view type in the layout requires changing this field, the constructor parameter
   * and the local in bind together.
   */
  @NonNull
  public final MyTextViewBold tvTotalSaldo;

  @NonNull
  public final MyTextViewBold tvTotalSaldoTEXT;

  @NonNull
  public final MyTextView tvTotalValor;

  @NonNull
  public final MyTextViewBold tvTotalValorTEXT;

  /**
   * Arguments arrive in the same order as the lookups in bind. Several share a type, so the
   * compiler would not catch a swap.
   */
  private ActivityReporteFacturasBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView btExportarPDF, @NonNull TableView contentContainer,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTotales,
      @NonNull MyTextView tvCliente, @NonNull MyTextViewBold tvClienteTEXT,
      @NonNull MyTextView tvTotalCobrado, @NonNull MyTextViewBold tvTotalCobradoTEXT,
      @NonNull MyTextView tvTotalRetenc, @NonNull MyTextViewBold tvTotalRetencTEXT,
      @NonNull MyTextViewBold tvTotalSaldo, @NonNull MyTextViewBold tvTotalSaldoTEXT,
      @NonNull MyTextView tvTotalValor, @NonNull MyTextViewBold tvTotalValorTEXT) {
    this.rootView = rootView;
    this.btExportarPDF = btExportarPDF;
    this.contentContainer = contentContainer;
    this.rlContent = rlContent;
    this.rlTotales = rlTotales;
    this.tvCliente = tvCliente;
    this.tvClienteTEXT = tvClienteTEXT;
    this.tvTotalCobrado = tvTotalCobrado;
    this.tvTotalCobradoTEXT = tvTotalCobradoTEXT;
    this.tvTotalRetenc = tvTotalRetenc;
    this.tvTotalRetencTEXT = tvTotalRetencTEXT;
    this.tvTotalSaldo = tvTotalSaldo;
    this.tvTotalSaldoTEXT = tvTotalSaldoTEXT;
    this.tvTotalValor = tvTotalValor;
    this.tvTotalValorTEXT = tvTotalValorTEXT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReporteFacturasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReporteFacturasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; the parent only provides layout params, and
    // attaching happens below if requested.
    View root = inflater.inflate(R.layout.activity_reporte_facturas, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReporteFacturasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to that view's id. bt_ExportarPDF is checked
    // first, so if it and tv_TotalSaldo are both absent, the error names bt_ExportarPDF.
    missingId: {
      id = R.id.bt_ExportarPDF;
      MyTextView btExportarPDF = ViewBindings.findChildViewById(rootView, id);
      if (btExportarPDF == null) {
        break missingId;
      }

      id = R.id.content_container;
      TableView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_Totales;
      RelativeLayout rlTotales = ViewBindings.findChildViewById(rootView, id);
      if (rlTotales == null) {
        break missingId;
      }

      id = R.id.tv_Cliente;
      MyTextView tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
        break missingId;
      }

      id = R.id.tv_ClienteTEXT;
      MyTextViewBold tvClienteTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvClienteTEXT == null) {
        break missingId;
      }

      id = R.id.tv_TotalCobrado;
      MyTextView tvTotalCobrado = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCobrado == null) {
        break missingId;
      }

      id = R.id.tv_TotalCobradoTEXT;
      MyTextViewBold tvTotalCobradoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCobradoTEXT == null) {
        break missingId;
      }

      id = R.id.tv_TotalRetenc;
      MyTextView tvTotalRetenc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRetenc == null) {
        break missingId;
      }

      id = R.id.tv_TotalRetencTEXT;
      MyTextViewBold tvTotalRetencTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRetencTEXT == null) {
        break missingId;
      }

      id = R.id.tv_TotalSaldo;
      MyTextViewBold tvTotalSaldo = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSaldo == null) {
        break missingId;
      }

      id = R.id.tv_TotalSaldoTEXT;
      MyTextViewBold tvTotalSaldoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSaldoTEXT == null) {
        break missingId;
      }

      id = R.id.tv_TotalValor;
      MyTextView tvTotalValor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValor == null) {
        break missingId;
      }

      id = R.id.tv_TotalValorTEXT;
      MyTextViewBold tvTotalValorTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValorTEXT == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityReporteFacturasBinding((RelativeLayout) rootView, btExportarPDF,
          contentContainer, rlContent, rlTotales, tvCliente, tvClienteTEXT, tvTotalCobrado,
          tvTotalCobradoTEXT, tvTotalRetenc, tvTotalRetencTEXT, tvTotalSaldo, tvTotalSaldoTEXT,
          tvTotalValor, tvTotalValorTEXT);
    }
    // Resolved only on failure, giving a name such as "com.renrovia.geosystem:id/tv_TotalSaldo"
    // for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
