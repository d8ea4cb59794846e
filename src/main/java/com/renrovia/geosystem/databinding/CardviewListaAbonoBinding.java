/*
 * Maps the cardview_lista_abono layout onto typed fields for its root and nine required child
 * views: a CardView, an ImageView and seven TextViews. inflate creates the tree and hands it to
 * bind. bind resolves each child by ID under the root and passes them to the private constructor.
 * Fields are final and all refer into the tree from getRoot. bind throws as soon as a required
 * view is missing.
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

public final class CardviewListaAbonoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind casts the root to that type, so the layout's root
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvAbono;

  @NonNull
  public final ImageView ivAnular;

  @NonNull
  public final TextView tvBanco;

  @NonNull
  public final TextView tvCliente;

  @NonNull
  public final TextView tvConcepto;

  @NonNull
  public final TextView tvDocumento;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvFormaAbono;

  @NonNull
  public final TextView tvValor;

  /**
   * Only bind calls this, after all nine lookups succeeded, so every field is non-null.
   */
  private CardviewListaAbonoBinding(@NonNull LinearLayout rootView, @NonNull CardView cvAbono,
      @NonNull ImageView ivAnular, @NonNull TextView tvBanco, @NonNull TextView tvCliente,
      @NonNull TextView tvConcepto, @NonNull TextView tvDocumento, @NonNull TextView tvFecha,
      @NonNull TextView tvFormaAbono, @NonNull TextView tvValor) {
    this.rootView = rootView;
    this.cvAbono = cvAbono;
    this.ivAnular = ivAnular;
    this.tvBanco = tvBanco;
    this.tvCliente = tvCliente;
    this.tvConcepto = tvConcepto;
    this.tvDocumento = tvDocumento;
    this.tvFecha = tvFecha;
    this.tvFormaAbono = tvFormaAbono;
    this.tvValor = tvValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewListaAbonoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewListaAbonoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to shape layout params, with attach always false.
    // Adding happens in the branch below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cardview_lista_abono, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewListaAbonoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break out of this block leaves it holding the first
    // missing view's ID, in the listed order.
    missingId: {
      id = R.id.cv_abono;
      CardView cvAbono = ViewBindings.findChildViewById(rootView, id);
      if (cvAbono == null) {
        break missingId;
      }

      // The same iv_anular ID is used in the devolucion item card. The search is confined to this
      // card's root, so the two do not interfere.
      id = R.id.iv_anular;
      ImageView ivAnular = ViewBindings.findChildViewById(rootView, id);
      if (ivAnular == null) {
        break missingId;
      }

      id = R.id.tv_banco;
      TextView tvBanco = ViewBindings.findChildViewById(rootView, id);
      if (tvBanco == null) {
        break missingId;
      }

      id = R.id.tv_cliente;
      TextView tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
        break missingId;
      }

      id = R.id.tv_concepto;
      TextView tvConcepto = ViewBindings.findChildViewById(rootView, id);
      if (tvConcepto == null) {
        break missingId;
      }

      id = R.id.tv_documento;
      TextView tvDocumento = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumento == null) {
        break missingId;
      }

      id = R.id.tv_fecha;
      TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tv_forma_abono;
      TextView tvFormaAbono = ViewBindings.findChildViewById(rootView, id);
      if (tvFormaAbono == null) {
        break missingId;
      }

      id = R.id.tv_valor;
      TextView tvValor = ViewBindings.findChildViewById(rootView, id);
      if (tvValor == null) {
        break missingId;
      }

      return new CardviewListaAbonoBinding((LinearLayout) rootView, cvAbono, ivAnular, tvBanco,
          tvCliente, tvConcepto, tvDocumento, tvFecha, tvFormaAbono, tvValor);
    }
    // Turns the numeric ID into a name like com.renrovia.geosystem:id/tv_valor, so the thrown
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
