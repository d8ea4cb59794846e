/*
 * Typed access to the activity_login layout, with a RelativeLayout root. The layout holds two
 * MyEditText inputs, three MyTextView views, one TextView title, two ImageViews and two inner
 * LinearLayouts. inflate produces the tree and passes its root to bind, which looks up the ten
 * required IDs one at a time and stops at the first one it cannot find. A successful bind calls
 * the private constructor with every view non-null; a failed one throws a NullPointerException, so
 * callers never receive a partly filled binding.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import custom_font.MyEditText;
import custom_font.MyTextView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Refers to the same object that bind received, narrowed to RelativeLayout; getRoot is its only
   * accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final MyTextView btEntrar;

  /**
   * A MyEditText from custom_font, so the et_Contrasena element must be of that class or the
   * assignment in bind fails.
   */
  @NonNull
  public final MyEditText etContrasena;

  @NonNull
  public final MyEditText etUsuario;

  @NonNull
  public final LinearLayout layoutBotton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView pass;

  @NonNull
  public final MyTextView tvAyuda;

  @NonNull
  public final MyTextView tvRecuperarContrasena;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Only bind calls this, after confirming all ten views exist, so every field is non-null for the
   * binding's lifetime.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull MyTextView btEntrar, @NonNull MyEditText etContrasena,
      @NonNull MyEditText etUsuario, @NonNull LinearLayout layoutBotton, @NonNull ImageView logo,
      @NonNull ImageView pass, @NonNull MyTextView tvAyuda, @NonNull MyTextView tvRecuperarContrasena,
      @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btEntrar = btEntrar;
    this.etContrasena = etContrasena;
    this.etUsuario = etUsuario;
    this.layoutBotton = layoutBotton;
    this.logo = logo;
    this.pass = pass;
    this.tvAyuda = tvAyuda;
    this.tvRecuperarContrasena = tvRecuperarContrasena;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type, so callers need no cast to reach its layout methods.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root's own layout_ attributes get no parent
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, so bind
    // looks up children under the right view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID that failed.
    int id;
    // Any failed lookup jumps past the return at the end of this block to the error path after it.
    missingId: {
      // Lookups run in the order written: bottom first and tv_Titulo last. If bottom and tv_Titulo
      // are both absent, the error reports bottom.
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bt_Entrar;
      MyTextView btEntrar = ViewBindings.findChildViewById(rootView, id);
      if (btEntrar == null) {
        break missingId;
      }

      id = R.id.et_Contrasena;
      MyEditText etContrasena = ViewBindings.findChildViewById(rootView, id);
      if (etContrasena == null) {
        break missingId;
      }

      id = R.id.et_Usuario;
      MyEditText etUsuario = ViewBindings.findChildViewById(rootView, id);
      if (etUsuario == null) {
        break missingId;
      }

      id = R.id.layout_botton;
      LinearLayout layoutBotton = ViewBindings.findChildViewById(rootView, id);
      if (layoutBotton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pass;
      ImageView pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.tv_Ayuda;
      MyTextView tvAyuda = ViewBindings.findChildViewById(rootView, id);
      if (tvAyuda == null) {
        break missingId;
      }

      id = R.id.tv_RecuperarContrasena;
      MyTextView tvRecuperarContrasena = ViewBindings.findChildViewById(rootView, id);
      if (tvRecuperarContrasena == null) {
        break missingId;
      }

      id = R.id.tv_Titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // The root is cast here, after the child lookups, so a non-RelativeLayout root throws a
      // ClassCastException even when all ten views exist.
      return new ActivityLoginBinding((RelativeLayout) rootView, bottom, btEntrar, etContrasena,
          etUsuario, layoutBotton, logo, pass, tvAyuda, tvRecuperarContrasena, tvTitulo);
    }
    // Builds the error text from the resource name, e.g. "com.renrovia.geosystem:id/et_Usuario"
    // when the user field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that the @NonNull contract on bind holds for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
