/*
 * Inflates or wraps the R.layout.cardview_historial_movimientos view tree and exposes its
 * LinearLayout root and fifteen child views as final fields. Unlike the other card bindings, every
 * text child here is typed as a plain TextView. inflate delegates to bind, which looks up each id
 * under the root in a fixed order and builds the binding only when all of them are found.
 * Otherwise bind throws a NullPointerException that names the first id it could not find.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

public final class CardviewHistorialMovimientosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once by the constructor from a non-null lookup result, so callers can
   * use them without null checks.
   */
  @NonNull
  public final CardView cardViewHistorialMovimientos;

  @NonNull
  public final ImageView ivImprimir;

  @NonNull
  public final ImageView ivVisualizar;

  @NonNull
  public final TextView tvCantidad;

  @NonNull
  public final TextView tvClienteText;

  @NonNull
  public final TextView tvComentario;

  @NonNull
  public final TextView tvComentarioText;

  @NonNull
  public final TextView tvDireccionInicionText;

  @NonNull
  public final TextView tvFechaFinVendedorText;

  @NonNull
  public final TextView tvFechaInicio;

  @NonNull
  public final TextView tvFechaInicioText;

  @NonNull
  public final TextView tvHoraInicioText;

  @NonNull
  public final TextView tvNumeroMovimiento;

  @NonNull
  public final TextView tvSucursal;

  @NonNull
  public final TextView tvUsuario;

  /**
   * Only bind calls this, after it has found all fifteen child views under the root.
   */
  private CardviewHistorialMovimientosBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewHistorialMovimientos, @NonNull ImageView ivImprimir,
      @NonNull ImageView ivVisualizar, @NonNull TextView tvCantidad,
      @NonNull TextView tvClienteText, @NonNull TextView tvComentario,
      @NonNull TextView tvComentarioText, @NonNull TextView tvDireccionInicionText,
      @NonNull TextView tvFechaFinVendedorText, @NonNull TextView tvFechaInicio,
      @NonNull TextView tvFechaInicioText, @NonNull TextView tvHoraInicioText,
      @NonNull TextView tvNumeroMovimiento, @NonNull TextView tvSucursal,
      @NonNull TextView tvUsuario) {
    this.rootView = rootView;
    this.cardViewHistorialMovimientos = cardViewHistorialMovimientos;
    this.ivImprimir = ivImprimir;
    this.ivVisualizar = ivVisualizar;
    this.tvCantidad = tvCantidad;
    this.tvClienteText = tvClienteText;
    this.tvComentario = tvComentario;
    this.tvComentarioText = tvComentarioText;
    this.tvDireccionInicionText = tvDireccionInicionText;
    this.tvFechaFinVendedorText = tvFechaFinVendedorText;
    this.tvFechaInicio = tvFechaInicio;
    this.tvFechaInicioText = tvFechaInicioText;
    this.tvHoraInicioText = tvHoraInicioText;
    this.tvNumeroMovimiento = tvNumeroMovimiento;
    this.tvSucursal = tvSucursal;
    this.tvUsuario = tvUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact root that bind was given, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static CardviewHistorialMovimientosBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the root element's layout params from the XML are not
    // resolved because there is nothing to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewHistorialMovimientosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the card root, not the parent, is returned and passed to
    // bind. Attaching happens on the next lines, and only if attachToParent is set.
    View root = inflater.inflate(R.layout.cardview_historial_movimientos, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent. The view is added before bind, so a
      // failing bind still leaves the view in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewHistorialMovimientosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still set.
    int id;
    missingId: {
      // Lookups run in declaration order. Example: with the card, iv_imprimir and iv_Visualizar
      // present but tv_cantidad absent, the block exits with id equal to R.id.tv_cantidad, and the
      // remaining eleven lookups are skipped.
      id = R.id.card_view_historial_movimientos;
      CardView cardViewHistorialMovimientos = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHistorialMovimientos == null) {
        break missingId;
      }

      // R.id.iv_imprimir is the same id resource the estados pedidos binding looks up; each
      // binding searches only inside its own root, so the two do not clash.
      id = R.id.iv_imprimir;
      ImageView ivImprimir = ViewBindings.findChildViewById(rootView, id);
      if (ivImprimir == null) {
        break missingId;
      }

      id = R.id.iv_Visualizar;
      ImageView ivVisualizar = ViewBindings.findChildViewById(rootView, id);
      if (ivVisualizar == null) {
        break missingId;
      }

      id = R.id.tv_cantidad;
      TextView tvCantidad = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidad == null) {
        break missingId;
      }

      // R.id.tv_Cliente_Text is also looked up by the estados pedidos binding, but there it is
      // expected to be a MyTextViewBold.
      id = R.id.tv_Cliente_Text;
      TextView tvClienteText = ViewBindings.findChildViewById(rootView, id);
      if (tvClienteText == null) {
        break missingId;
      }

      id = R.id.tv_comentario;
      TextView tvComentario = ViewBindings.findChildViewById(rootView, id);
      if (tvComentario == null) {
        break missingId;
      }

      id = R.id.tv_comentario_text;
      TextView tvComentarioText = ViewBindings.findChildViewById(rootView, id);
      if (tvComentarioText == null) {
        break missingId;
      }

      id = R.id.tv_DireccionInicionText;
      TextView tvDireccionInicionText = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccionInicionText == null) {
        break missingId;
      }

      id = R.id.tv_FechaFinVendedorText;
      TextView tvFechaFinVendedorText = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaFinVendedorText == null) {
        break missingId;
      }

      id = R.id.tv_FechaInicio;
      TextView tvFechaInicio = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaInicio == null) {
        break missingId;
      }

      id = R.id.tv_FechaInicio_Text;
      TextView tvFechaInicioText = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaInicioText == null) {
        break missingId;
      }

      id = R.id.tv_HoraInicio_Text;
      TextView tvHoraInicioText = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraInicioText == null) {
        break missingId;
      }

      id = R.id.tv_numeroMovimiento;
      TextView tvNumeroMovimiento = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroMovimiento == null) {
        break missingId;
      }

      id = R.id.tv_sucursal;
      TextView tvSucursal = ViewBindings.findChildViewById(rootView, id);
      if (tvSucursal == null) {
        break missingId;
      }

      id = R.id.tv_usuario;
      TextView tvUsuario = ViewBindings.findChildViewById(rootView, id);
      if (tvUsuario == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a different root type throws
      // ClassCastException after all the lookups have passed.
      return new CardviewHistorialMovimientosBinding((LinearLayout) rootView,
          cardViewHistorialMovimientos, ivImprimir, ivVisualizar, tvCantidad, tvClienteText,
          tvComentario, tvComentarioText, tvDireccionInicionText, tvFechaFinVendedorText,
          tvFechaInicio, tvFechaInicioText, tvHoraInicioText, tvNumeroMovimiento, tvSucursal,
          tvUsuario);
    }
    // Converts the id left set by the break into its full resource name so that the error message
    // shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
