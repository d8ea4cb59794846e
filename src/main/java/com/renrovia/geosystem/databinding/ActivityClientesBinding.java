/*
 * Inflates activity_clientes and keeps its RelativeLayout root with a RecyclerView, a
 * SearchableSpinner and a MyTextViewBold label as final fields. The inflate overloads build the
 * tree and hand it to bind, which resolves the three children by id before the private constructor
 * stores them. A binding therefore stays tied to the one tree it was bound to.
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
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextViewBold;

public final class ActivityClientesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvClientes;

  @NonNull
  public final SearchableSpinner spVendedores;

  @NonNull
  public final MyTextViewBold tvVendedorTEXT;

  /**
   * Only bind calls this, after every view has been found and is non-null.
   */
  private ActivityClientesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvClientes, @NonNull SearchableSpinner spVendedores,
      @NonNull MyTextViewBold tvVendedorTEXT) {
    this.rootView = rootView;
    this.rvClientes = rvClientes;
    this.spVendedores = spVendedores;
    this.tvVendedorTEXT = tvVendedorTEXT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the return value as the layout root
    // rather than parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clientes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in the order rv_Clientes, sp_Vendedores, tv_VendedorTEXT; if two are absent,
      // only the earlier one appears in the exception.
      id = R.id.rv_Clientes;
      RecyclerView rvClientes = ViewBindings.findChildViewById(rootView, id);
      if (rvClientes == null) {
        break missingId;
      }

      id = R.id.sp_Vendedores;
      SearchableSpinner spVendedores = ViewBindings.findChildViewById(rootView, id);
      if (spVendedores == null) {
        break missingId;
      }

      id = R.id.tv_VendedorTEXT;
      MyTextViewBold tvVendedorTEXT = ViewBindings.findChildViewById(rootView, id);
      if (tvVendedorTEXT == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityClientesBinding((RelativeLayout) rootView, rvClientes, spVendedores,
          tvVendedorTEXT);
    }
    // id still holds the id whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
