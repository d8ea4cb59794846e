/*
 * Inflates or wraps a layout whose root is a RelativeLayout and exposes two buttons, the button
 * row, a NestedScrollView and a MyTextView as typed final fields. Both inflate overloads end in
 * bind. bind resolves each child view once, in a fixed order, and passes them to the private
 * constructor, so no lookups remain after construction. A missing view makes bind throw rather
 * than return a partly filled binding.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import custom_font.MyTextView;

public final class ActivityErrorStockPremiumMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCancelar;

  @NonNull
  public final Button btEnviar;

  @NonNull
  public final LinearLayout llBotones;

  @NonNull
  public final NestedScrollView nsError;

  /**
   * Holds the same object as rootView: the layout root itself is this RelativeLayout, so both
   * fields point to one view.
   */
  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final MyTextView tvMessage;

  private ActivityErrorStockPremiumMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btCancelar, @NonNull Button btEnviar, @NonNull LinearLayout llBotones,
      @NonNull NestedScrollView nsError, @NonNull RelativeLayout rlError,
      @NonNull MyTextView tvMessage) {
    this.rootView = rootView;
    this.btCancelar = btCancelar;
    this.btEnviar = btEnviar;
    this.llBotones = llBotones;
    this.nsError = nsError;
    this.rlError = rlError;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorStockPremiumMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorStockPremiumMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's layout params. The
    // root is added by hand below, and passing true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_error_stock_premium_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorStockPremiumMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_cancelar;
      Button btCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btCancelar == null) {
        break missingId;
      }

      id = R.id.bt_enviar;
      Button btEnviar = ViewBindings.findChildViewById(rootView, id);
      if (btEnviar == null) {
        break missingId;
      }

      id = R.id.ll_botones;
      LinearLayout llBotones = ViewBindings.findChildViewById(rootView, id);
      if (llBotones == null) {
        break missingId;
      }

      id = R.id.ns_error;
      NestedScrollView nsError = ViewBindings.findChildViewById(rootView, id);
      if (nsError == null) {
        break missingId;
      }

      // Not looked up by id, because the child search does not match the root itself. The root is
      // cast directly, which throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rlError = (RelativeLayout) rootView;

      id = R.id.tv_Message;
      MyTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ActivityErrorStockPremiumMsgBinding((RelativeLayout) rootView, btCancelar,
          btEnviar, llBotones, nsError, rlError, tvMessage);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
