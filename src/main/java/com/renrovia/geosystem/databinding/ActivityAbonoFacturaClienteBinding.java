/*
 * View binding for the layout activity_abono_factura_cliente, whose root is a RelativeLayout
 * holding the RecyclerView rv_Abonos. Both inflate overloads inflate the layout without attaching
 * it, attach it by hand only when asked, and then go through bind. bind looks up the required
 * child by id. If the child is absent, bind throws with that id's resource name.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

public final class ActivityAbonoFacturaClienteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvAbonos;

  private ActivityAbonoFacturaClienteBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvAbonos) {
    this.rootView = rootView;
    this.rvAbonos = rvAbonos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbonoFacturaClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbonoFacturaClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root rather than the parent; attaching is
    // then done by addView. attachToParent=true with a null parent would fail on addView.
    View root = inflater.inflate(R.layout.activity_abono_factura_cliente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbonoFacturaClienteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this block with id still holding the missing view's id,
    // which is used for the error below.
    missingId: {
      id = R.id.rv_Abonos;
      RecyclerView rvAbonos = ViewBindings.findChildViewById(rootView, id);
      if (rvAbonos == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityAbonoFacturaClienteBinding((RelativeLayout) rootView, rvAbonos);
    }
    // Turns the numeric id into its resource name so that the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
