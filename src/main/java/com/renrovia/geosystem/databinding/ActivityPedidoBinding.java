/*
 * Binds the activity_pedido layout to typed fields. inflate builds the view tree from that layout
 * and passes its root to bind. bind looks up twenty-four child views by id and hands them, with
 * the root, to the private constructor. Callers that already hold a tree from this layout can call
 * bind directly, so every instance passes through the same checks. An instance is created only
 * when every lookup succeeds, so no child field is null; the first id not found stops the lookups
 * and is reported by name in a NullPointerException.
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

public final class ActivityPedidoBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the caller's view to RelativeLayout,
   * so the layout's root element must be a RelativeLayout or a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView btAceptarPedido;

  @NonNull
  public final MyTextView btBuscar;

  @NonNull
  public final MyTextView btCancelarPedido;

  @NonNull
  public final MyTextView btLimpiar;

  @NonNull
  public final MyTextView btPedido;

  @NonNull
  public final MyTextView btProducto;

  /**
   * The only editable input in this binding; the other text fields are MyTextView or
   * MyTextViewBold instances.
   */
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
   * Looked up by rv_Pedidos, capital P. ActivityPedidosPendientesPremiumBinding uses a separate
   * id, rv_pedidos, all lowercase.
   */
  @NonNull
  public final RecyclerView rvPedidos;

  @NonNull
  public final MyTextViewBold tvCliente;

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
  public final MyTextViewBold tvSubtotalText;

  @NonNull
  public final MyTextViewBold tvTipoPedido;

  /**
   * Declared as a plain TextView, while its neighbours are MyTextView or MyTextViewBold. The
   * element with id tv_Total must be assignable to TextView, or the assignment in bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final MyTextViewBold tvTotalText;

  /**
   * Bound from tv_TotalText, which is a different id from the tv_Total_Text behind tvTotalText.
   * Keep the two pairings matched when renaming ids in the layout.
   */
  @NonNull
  public final MyTextViewBold tvTotalText1;

  @NonNull
  public final View viewSeparador;

  /**
   * Private, so instances come only from bind after all lookups have succeeded. It stores the
   * references as given and checks nothing itself.
   */
  private ActivityPedidoBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView btAceptarPedido, @NonNull MyTextView btBuscar,
      @NonNull MyTextView btCancelarPedido, @NonNull MyTextView btLimpiar,
      @NonNull MyTextView btPedido, @NonNull MyTextView btProducto, @NonNull EditText etObservacion,
      @NonNull RelativeLayout rlCabecera, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlSubtotal, @NonNull RelativeLayout rlValoresContenido,
      @NonNull RecyclerView rvPedidos, @NonNull MyTextViewBold tvCliente, @NonNull MyTextView tvIVA,
      @NonNull MyTextViewBold tvIVAText, @NonNull MyTextView tvSubtotal,
      @NonNull MyTextView tvSubtotalIVA0, @NonNull MyTextViewBold tvSubtotalIVA0Text,
      @NonNull MyTextViewBold tvSubtotalText, @NonNull MyTextViewBold tvTipoPedido,
      @NonNull TextView tvTotal, @NonNull MyTextViewBold tvTotalText,
      @NonNull MyTextViewBold tvTotalText1, @NonNull View viewSeparador) {
    this.rootView = rootView;
    this.btAceptarPedido = btAceptarPedido;
    this.btBuscar = btBuscar;
    this.btCancelarPedido = btCancelarPedido;
    this.btLimpiar = btLimpiar;
    this.btPedido = btPedido;
    this.btProducto = btProducto;
    this.etObservacion = etObservacion;
    this.rlCabecera = rlCabecera;
    this.rlContent = rlContent;
    this.rlSubtotal = rlSubtotal;
    this.rlValoresContenido = rlValoresContenido;
    this.rvPedidos = rvPedidos;
    this.tvCliente = tvCliente;
    this.tvIVA = tvIVA;
    this.tvIVAText = tvIVAText;
    this.tvSubtotal = tvSubtotal;
    this.tvSubtotalIVA0 = tvSubtotalIVA0;
    this.tvSubtotalIVA0Text = tvSubtotalIVA0Text;
    this.tvSubtotalText = tvSubtotalText;
    this.tvTipoPedido = tvTipoPedido;
    this.tvTotal = tvTotal;
    this.tvTotalText = tvTotalText;
    this.tvTotalText1 = tvTotalText1;
    this.viewSeparador = viewSeparador;
  }

  /**
   * Returns the exact view that bind received, typed as the RelativeLayout it was cast to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the caller must add getRoot() to the screen itself.
   * With a null parent, LayoutInflater does not turn the root's layout_ attributes into layout
   * params.
   */
  @NonNull
  public static ActivityPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that, when parent is given, it only supplies layout params. As a
    // result inflate returns the inflated view itself rather than the parent, and bind receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_pedido, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPedidoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the error path below, so reaching the return
    // means all twenty-four views were found. Example: if bt_AceptarPedido is present but
    // bt_buscar is not, id holds bt_buscar's id at the break, and the message names bt_buscar.
    missingId: {
      id = R.id.bt_AceptarPedido;
      MyTextView btAceptarPedido = ViewBindings.findChildViewById(rootView, id);
      if (btAceptarPedido == null) {
        break missingId;
      }

      id = R.id.bt_buscar;
      MyTextView btBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btBuscar == null) {
        break missingId;
      }

      id = R.id.bt_CancelarPedido;
      MyTextView btCancelarPedido = ViewBindings.findChildViewById(rootView, id);
      if (btCancelarPedido == null) {
        break missingId;
      }

      id = R.id.bt_limpiar;
      MyTextView btLimpiar = ViewBindings.findChildViewById(rootView, id);
      if (btLimpiar == null) {
        break missingId;
      }

      id = R.id.bt_pedido;
      MyTextView btPedido = ViewBindings.findChildViewById(rootView, id);
      if (btPedido == null) {
        break missingId;
      }

      id = R.id.bt_producto;
      MyTextView btProducto = ViewBindings.findChildViewById(rootView, id);
      if (btProducto == null) {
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

      id = R.id.rv_Pedidos;
      RecyclerView rvPedidos = ViewBindings.findChildViewById(rootView, id);
      if (rvPedidos == null) {
        break missingId;
      }

      id = R.id.tv_Cliente;
      MyTextViewBold tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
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

      id = R.id.tv_Subtotal_Text;
      MyTextViewBold tvSubtotalText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalText == null) {
        break missingId;
      }

      id = R.id.tv_TipoPedido;
      MyTextViewBold tvTipoPedido = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoPedido == null) {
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

      id = R.id.tv_TotalText;
      MyTextViewBold tvTotalText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalText1 == null) {
        break missingId;
      }

      id = R.id.view_separador;
      View viewSeparador = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparador == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a RelativeLayout
      // fails here with a ClassCastException instead of the missing-view message.
      return new ActivityPedidoBinding((RelativeLayout) rootView, btAceptarPedido, btBuscar,
          btCancelarPedido, btLimpiar, btPedido, btProducto, etObservacion, rlCabecera, rlContent,
          rlSubtotal, rlValoresContenido, rvPedidos, tvCliente, tvIVA, tvIVAText, tvSubtotal,
          tvSubtotalIVA0, tvSubtotalIVA0Text, tvSubtotalText, tvTipoPedido, tvTotal, tvTotalText,
          tvTotalText1, viewSeparador);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
