/*
 * Binds the activity_factura_reporte_view layout to typed references. inflate builds the view tree
 * and hands its root to bind. bind looks up twenty-nine child views by id and passes them, with
 * the root, to the private constructor. Lookups run in a fixed order, and the first one that
 * returns null ends the search with a NullPointerException naming that id, so an instance exists
 * only when every view was found. The root must be a RelativeLayout, because bind casts it, and
 * all fields are final and set once for one inflated tree.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public final class ActivityFacturaReporteViewBinding implements ViewBinding {
  /**
   * The view getRoot returns: the same object bind received, cast to RelativeLayout, rather than
   * the result of a lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from id bt_Abonos, the first id bind checks, so a layout lacking it fails before any
   * other lookup runs.
   */
  @NonNull
  public final MyTextView btAbonos;

  @NonNull
  public final MyTextView btAceptar;

  @NonNull
  public final EditText etObservacion;

  @NonNull
  public final RelativeLayout rlCabecera;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlSubtotal;

  @NonNull
  public final RelativeLayout rlValoresContenido;

  /**
   * This binding sets no adapter and no layout manager, so the caller must attach both before the
   * list shows any items.
   */
  @NonNull
  public final RecyclerView rvFacturas;

  @NonNull
  public final MyTextViewBold tvCliente;

  /**
   * Bound from tv_desc with a lowercase d, while its label uses tv_Desc_Text. Resource ids are
   * case sensitive, so changing the case in the layout alone makes bind fail.
   */
  @NonNull
  public final MyTextView tvDesc;

  @NonNull
  public final MyTextViewBold tvDescText;

  @NonNull
  public final MyTextView tvFechaDoc;

  @NonNull
  public final MyTextViewBold tvFechaDocTEXT;

  @NonNull
  public final MyTextView tvFormaPago;

  @NonNull
  public final MyTextViewBold tvFormaPagoTEXT;

  @NonNull
  public final MyTextView tvIVA;

  @NonNull
  public final MyTextViewBold tvIVAText;

  @NonNull
  public final MyTextView tvSubtotal;

  @NonNull
  public final MyTextView tvSubtotalIVA0;

  @NonNull
  public final MyTextViewBold tvSubtotalIVA0Text;

  @NonNull
  public final MyTextView tvSubtotalTOTAL;

  @NonNull
  public final MyTextViewBold tvSubtotalTOTALText;

  @NonNull
  public final MyTextViewBold tvSubtotalText;

  /**
   * Typed as plain TextView, unlike the MyTextView fields around it. bind requests a TextView
   * here, so any TextView subclass placed at tv_Total is accepted.
   */
  @NonNull
  public final TextView tvTotal;

  /**
   * Holds the view with id tv_Total_Text, while tvTotalText1 holds tv_TotalText. The two ids
   * differ by one underscore, so swapping them binds the wrong label and raises no error.
   */
  @NonNull
  public final MyTextViewBold tvTotalText;

  @NonNull
  public final MyTextViewBold tvTotalText1;

  @NonNull
  public final MyTextView tvVendedor;

  @NonNull
  public final MyTextViewBold tvVendedorTEXT;

  /**
   * Typed as plain View, so any widget at view_separador is accepted. It is the last id bind
   * checks.
   */
  @NonNull
  public final View viewSeparador;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null. The constructor checks nothing and stores each reference as given.
   */
  private ActivityFacturaReporteViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView btAbonos, @NonNull MyTextView btAceptar, @NonNull EditText etObservacion,
      @NonNull RelativeLayout rlCabecera, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlSubtotal, @NonNull RelativeLayout rlValoresContenido,
      @NonNull RecyclerView rvFacturas, @NonNull MyTextViewBold tvCliente, @NonNull MyTextView tvDesc,
      @NonNull MyTextViewBold tvDescText, @NonNull MyTextView tvFechaDoc,
      @NonNull MyTextViewBold tvFechaDocTEXT, @NonNull MyTextView tvFormaPago,
      @NonNull MyTextViewBold tvFormaPagoTEXT, @NonNull MyTextView tvIVA,
      @NonNull MyTextViewBold tvIVAText, @NonNull MyTextView tvSubtotal,
      @NonNull MyTextView tvSubtotalIVA0, @NonNull MyTextViewBold tvSubtotalIVA0Text,
      @NonNull MyTextView tvSubtotalTOTAL, @NonNull MyTextViewBold tvSubtotalTOTALText,
      @NonNull MyTextViewBold tvSubtotalText, @NonNull TextView tvTotal,
      @NonNull MyTextViewBold tvTotalText, @NonNull MyTextViewBold tvTotalText1,
      @NonNull MyTextView tvVendedor, @NonNull MyTextViewBold tvVendedorTEXT,
      @NonNull View viewSeparador) {
    this.rootView = rootView;
    this.btAbonos = btAbonos;
    this.btAceptar = btAceptar;
    this.etObservacion = etObservacion;
    this.rlCabecera = rlCabecera;
    this.rlContent = rlContent;
    this.rlSubtotal = rlSubtotal;
    this.rlValoresContenido = rlValoresContenido;
    this.rvFacturas = rvFacturas;
    this.tvCliente = tvCliente;
    this.tvDesc = tvDesc;
    this.tvDescText = tvDescText;
    this.tvFechaDoc = tvFechaDoc;
    this.tvFechaDocTEXT = tvFechaDocTEXT;
    this.tvFormaPago = tvFormaPago;
    this.tvFormaPagoTEXT = tvFormaPagoTEXT;
    this.tvIVA = tvIVA;
    this.tvIVAText = tvIVAText;
    this.tvSubtotal = tvSubtotal;
    this.tvSubtotalIVA0 = tvSubtotalIVA0;
    this.tvSubtotalIVA0Text = tvSubtotalIVA0Text;
    this.tvSubtotalTOTAL = tvSubtotalTOTAL;
    this.tvSubtotalTOTALText = tvSubtotalTOTALText;
    this.tvSubtotalText = tvSubtotalText;
    this.tvTotal = tvTotal;
    this.tvTotalText = tvTotalText;
    this.tvTotalText1 = tvTotalText1;
    this.tvVendedor = tvVendedor;
    this.tvVendedorTEXT = tvVendedorTEXT;
    this.viewSeparador = viewSeparador;
  }

  /**
   * Narrows the View return type that ViewBinding declares to RelativeLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach. With a null parent, LayoutInflater cannot build layout
   * parameters for the root, so the root's layout_ attributes from the XML are dropped.
   */
  @NonNull
  public static ActivityFacturaReporteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws.
   */
  @NonNull
  public static ActivityFacturaReporteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies the root's layout parameters and the returned view
    // stays the layout root. If true were passed here, inflate would return parent, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_factura_reporte_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order. For example, if a root lacks both tv_IVA and tv_Total, the block
   * is left at tv_IVA because it comes first, and the message names only tv_IVA. A found view of
   * the wrong type causes a ClassCastException at its assignment instead, and so does a root that
   * is not a RelativeLayout.
   */
  @NonNull
  public static ActivityFacturaReporteViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so when a break skips the return, id holds exactly
    // the lookup that failed. Moving an assignment after its lookup would report the previous id.
    missingId: {
      id = R.id.bt_Abonos;
      MyTextView btAbonos = ViewBindings.findChildViewById(rootView, id);
      if (btAbonos == null) {
        break missingId;
      }

      id = R.id.bt_Aceptar;
      MyTextView btAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btAceptar == null) {
        break missingId;
      }

      id = R.id.et_observacion;
      EditText etObservacion = ViewBindings.findChildViewById(rootView, id);
      if (etObservacion == null) {
        break missingId;
      }

      id = R.id.rl_Cabecera;
      RelativeLayout rlCabecera = ViewBindings.findChildViewById(rootView, id);
      if (rlCabecera == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_Subtotal;
      RelativeLayout rlSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtotal == null) {
        break missingId;
      }

      id = R.id.rl_ValoresContenido;
      RelativeLayout rlValoresContenido = ViewBindings.findChildViewById(rootView, id);
      if (rlValoresContenido == null) {
        break missingId;
      }

      id = R.id.rv_Facturas;
      RecyclerView rvFacturas = ViewBindings.findChildViewById(rootView, id);
      if (rvFacturas == null) {
        break missingId;
      }

      id = R.id.tv_Cliente;
      MyTextViewBold tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      MyTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_Desc_Text;
      MyTextViewBold tvDescText = ViewBindings.findChildViewById(rootView, id);
      if (tvDescText == null) {
        break missingId;
      }

      id = R.id.tv_FechaDoc;
      MyTextView tvFechaDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaDoc == null) {
        break missingId;
      }

      id = R.id.tv_FechaDocTEXT;
      MyTextViewBold tvFechaDocTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaDocTEXT == null) {
        break missingId;
      }

      id = R.id.tv_FormaPago;
      MyTextView tvFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (tvFormaPago == null) {
        break missingId;
      }

      id = R.id.tv_FormaPagoTEXT;
      MyTextViewBold tvFormaPagoTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvFormaPagoTEXT == null) {
        break missingId;
      }

      id = R.id.tv_IVA;
      MyTextView tvIVA = ViewBindings.findChildViewById(rootView, id);
      if (tvIVA == null) {
        break missingId;
      }

      id = R.id.tv_IVA_Text;
      MyTextViewBold tvIVAText = ViewBindings.findChildViewById(rootView, id);
      if (tvIVAText == null) {
        break missingId;
      }

      id = R.id.tv_Subtotal;
      MyTextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_Subtotal_IVA0;
      MyTextView tvSubtotalIVA0 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalIVA0 == null) {
        break missingId;
      }

      id = R.id.tv_Subtotal_IVA0_Text;
      MyTextViewBold tvSubtotalIVA0Text = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalIVA0Text == null) {
        break missingId;
      }

      id = R.id.tv_SubtotalTOTAL;
      MyTextView tvSubtotalTOTAL = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalTOTAL == null) {
        break missingId;
      }

      id = R.id.tv_SubtotalTOTAL_Text;
      MyTextViewBold tvSubtotalTOTALText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalTOTALText == null) {
        break missingId;
      }

      id = R.id.tv_Subtotal_Text;
      MyTextViewBold tvSubtotalText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalText == null) {
        break missingId;
      }

      id = R.id.tv_Total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_Total_Text;
      MyTextViewBold tvTotalText = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalText == null) {
        break missingId;
      }

      // The field tvTotalText1 takes id tv_TotalText, which is checked right after tv_Total_Text.
      id = R.id.tv_TotalText;
      MyTextViewBold tvTotalText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalText1 == null) {
        break missingId;
      }

      id = R.id.tv_Vendedor;
      MyTextView tvVendedor = ViewBindings.findChildViewById(rootView, id);
      if (tvVendedor == null) {
        break missingId;
      }

      id = R.id.tv_VendedorTEXT;
      MyTextViewBold tvVendedorTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvVendedorTEXT == null) {
        break missingId;
      }

      id = R.id.view_separador;
      View viewSeparador = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparador == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups returned non-null. The cast is the one point
      // where a root that is not a RelativeLayout fails.
      return new ActivityFacturaReporteViewBinding((RelativeLayout) rootView, btAbonos, btAceptar,
          etObservacion, rlCabecera, rlContent, rlSubtotal, rlValoresContenido, rvFacturas,
          tvCliente, tvDesc, tvDescText, tvFechaDoc, tvFechaDocTEXT, tvFormaPago, tvFormaPagoTEXT,
          tvIVA, tvIVAText, tvSubtotal, tvSubtotalIVA0, tvSubtotalIVA0Text, tvSubtotalTOTAL,
          tvSubtotalTOTALText, tvSubtotalText, tvTotal, tvTotalText, tvTotalText1, tvVendedor,
          tvVendedorTEXT, viewSeparador);
    }
    // getResourceName gives the full resource name, for example
    // com.renrovia.geosystem:id/bt_Abonos when the first lookup fails. The message then names
    // the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException even though nothing was dereferenced. Because it comes
    // before any instance exists, a partly bound object is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
