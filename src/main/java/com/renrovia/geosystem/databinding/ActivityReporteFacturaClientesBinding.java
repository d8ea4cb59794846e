/*
 * Binds the activity_reporte_factura_clientes layout to public final fields. The RelativeLayout
 * root holds a TableView, two RelativeLayout containers and fourteen text views, six of type
 * MyTextView and eight of type MyTextViewBold. inflate inflates the layout and passes the root to
 * bind. bind looks up the seventeen children one at a time in declaration order and calls the
 * private constructor only when all are found, so any caller holding an instance can use every
 * field without null checks. On the first missing id, bind stops and throws a NullPointerException
 * naming that id.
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

public final class ActivityReporteFacturaClientesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The TableView is bound under the id content_container; the field name follows that id, not the
   * view's type.
   */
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
  public final MyTextViewBold tvTotalCobradoTEXT;

  @NonNull
  public final MyTextView tvTotalDesc;

  @NonNull
  public final MyTextView tvTotalIVA;

  @NonNull
  public final MyTextViewBold tvTotalIVATEXT;

  @NonNull
  public final MyTextView tvTotalNeto;

  @NonNull
  public final MyTextViewBold tvTotalRetencTEXT;

  @NonNull
  public final MyTextViewBold tvTotalSaldoTEXT;

  @NonNull
  public final MyTextView tvTotalSubIVA;

  @NonNull
  public final MyTextView tvTotalSubtotal0;

  /**
   * tvTotalVALORTEXT and tvTotalValorTEXT are separate views bound to the ids tv_TotalVALORTEXT
   * and tv_TotalValorTEXT, which differ only in letter case; each field must keep its own id.
   */
  @NonNull
  public final MyTextViewBold tvTotalVALORTEXT;

  /**
   * Typed MyTextViewBold, while the other value views such as tvTotalNeto are MyTextView. The
   * declared type must match the view in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MyTextViewBold tvTotalValor;

  @NonNull
  public final MyTextViewBold tvTotalValorTEXT;

  /**
   * Parameter order must match the argument order in bind. Many parameters share a type, so
   * swapping two would still compile but would bind the wrong views.
   */
  private ActivityReporteFacturaClientesBinding(@NonNull RelativeLayout rootView,
      @NonNull TableView contentContainer, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlTotales, @NonNull MyTextView tvCliente,
      @NonNull MyTextViewBold tvClienteTEXT, @NonNull MyTextViewBold tvTotalCobradoTEXT,
      @NonNull MyTextView tvTotalDesc, @NonNull MyTextView tvTotalIVA,
      @NonNull MyTextViewBold tvTotalIVATEXT, @NonNull MyTextView tvTotalNeto,
      @NonNull MyTextViewBold tvTotalRetencTEXT, @NonNull MyTextViewBold tvTotalSaldoTEXT,
      @NonNull MyTextView tvTotalSubIVA, @NonNull MyTextView tvTotalSubtotal0,
      @NonNull MyTextViewBold tvTotalVALORTEXT, @NonNull MyTextViewBold tvTotalValor,
      @NonNull MyTextViewBold tvTotalValorTEXT) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.rlContent = rlContent;
    this.rlTotales = rlTotales;
    this.tvCliente = tvCliente;
    this.tvClienteTEXT = tvClienteTEXT;
    this.tvTotalCobradoTEXT = tvTotalCobradoTEXT;
    this.tvTotalDesc = tvTotalDesc;
    this.tvTotalIVA = tvTotalIVA;
    this.tvTotalIVATEXT = tvTotalIVATEXT;
    this.tvTotalNeto = tvTotalNeto;
    this.tvTotalRetencTEXT = tvTotalRetencTEXT;
    this.tvTotalSaldoTEXT = tvTotalSaldoTEXT;
    this.tvTotalSubIVA = tvTotalSubIVA;
    this.tvTotalSubtotal0 = tvTotalSubtotal0;
    this.tvTotalVALORTEXT = tvTotalVALORTEXT;
    this.tvTotalValor = tvTotalValor;
    this.tvTotalValorTEXT = tvTotalValorTEXT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReporteFacturaClientesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReporteFacturaClientesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below; the parent here only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_reporte_factura_clientes, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReporteFacturaClientesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if tv_TotalIVA is missing, the break happens with id equal to R.id.tv_TotalIVA.
    // Later lookups such as tv_TotalNeto are never tried, so only the first missing view in
    // declaration order is ever reported.
    missingId: {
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

      id = R.id.tv_TotalCobradoTEXT;
      MyTextViewBold tvTotalCobradoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCobradoTEXT == null) {
        break missingId;
      }

      id = R.id.tv_TotalDesc;
      MyTextView tvTotalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDesc == null) {
        break missingId;
      }

      id = R.id.tv_TotalIVA;
      MyTextView tvTotalIVA = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIVA == null) {
        break missingId;
      }

      id = R.id.tv_TotalIVATEXT;
      MyTextViewBold tvTotalIVATEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIVATEXT == null) {
        break missingId;
      }

      id = R.id.tv_TotalNeto;
      MyTextView tvTotalNeto = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNeto == null) {
        break missingId;
      }

      id = R.id.tv_TotalRetencTEXT;
      MyTextViewBold tvTotalRetencTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRetencTEXT == null) {
        break missingId;
      }

      id = R.id.tv_TotalSaldoTEXT;
      MyTextViewBold tvTotalSaldoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSaldoTEXT == null) {
        break missingId;
      }

      id = R.id.tv_TotalSubIVA;
      MyTextView tvTotalSubIVA = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSubIVA == null) {
        break missingId;
      }

      id = R.id.tv_TotalSubtotal0;
      MyTextView tvTotalSubtotal0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSubtotal0 == null) {
        break missingId;
      }

      id = R.id.tv_TotalVALORTEXT;
      MyTextViewBold tvTotalVALORTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVALORTEXT == null) {
        break missingId;
      }

      id = R.id.tv_TotalValor;
      MyTextViewBold tvTotalValor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValor == null) {
        break missingId;
      }

      id = R.id.tv_TotalValorTEXT;
      MyTextViewBold tvTotalValorTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValorTEXT == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityReporteFacturaClientesBinding((RelativeLayout) rootView, contentContainer,
          rlContent, rlTotales, tvCliente, tvClienteTEXT, tvTotalCobradoTEXT, tvTotalDesc,
          tvTotalIVA, tvTotalIVATEXT, tvTotalNeto, tvTotalRetencTEXT, tvTotalSaldoTEXT,
          tvTotalSubIVA, tvTotalSubtotal0, tvTotalVALORTEXT, tvTotalValor, tvTotalValorTEXT);
    }
    // This is resolved only on failure, e.g. "com.renrovia.geosystem:id/tv_TotalNeto".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a plain NullPointerException, not a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
