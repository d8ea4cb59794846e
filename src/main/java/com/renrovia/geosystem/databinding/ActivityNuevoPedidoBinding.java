/*
 * Binds the activity_nuevo_pedido layout to typed references, so callers reach its inputs,
 * spinners, radio buttons and labels without their own findViewById calls. A caller gets an
 * instance through inflate, which inflates the layout and hands the root to bind, or calls bind
 * directly on a root that is already inflated. bind looks up every child by resource ID in a fixed
 * sequence. It either builds the object holding all the views or throws, naming the first ID it
 * could not find. Every reference is final, so each instance stays tied to the one view tree it
 * was built from.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.renrovia.geosystem.R;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public final class ActivityNuevoPedidoBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts the view it receives to RelativeLayout, so a layout whose top
   * element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is set once by the constructor and is never null, because
   * bind constructs the object only after each lookup has returned a view.
   */
  @NonNull
  public final MyTextView btAceptarBusqueda;

  @NonNull
  public final MyTextView btCancelarBusqueda;

  @NonNull
  public final EditText etApellido;

  @NonNull
  public final EditText etDireccionCliente;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etNombre;

  @NonNull
  public final EditText etNumeroIdentificacion;

  @NonNull
  public final EditText etRazonSocial;

  @NonNull
  public final EditText etTelefonoCliente;

  @NonNull
  public final ImageView ivAddCliente;

  @NonNull
  public final ImageView ivRefreshCliente;

  @NonNull
  public final RadioButton rbCliente;

  @NonNull
  public final RadioButton rbVisita;

  @NonNull
  public final RadioGroup rgOpciones;

  @NonNull
  public final SearchableSpinner spClientes;

  @NonNull
  public final Spinner spTipoPersona;

  @NonNull
  public final MaterialSpinner spTipoSRI;

  @NonNull
  public final ScrollView svCliente;

  @NonNull
  public final MyTextViewBold tvApellidoText;

  @NonNull
  public final MyTextViewBold tvDireccionText;

  @NonNull
  public final MyTextViewBold tvEmailText;

  @NonNull
  public final MyTextViewBold tvNombreText;

  @NonNull
  public final MyTextViewBold tvNumeroIdentificacion;

  @NonNull
  public final MyTextViewBold tvRazonSocialText;

  @NonNull
  public final MyTextViewBold tvTelefonoText;

  @NonNull
  public final MyTextViewBold tvTipoPersona;

  @NonNull
  public final MyTextViewBold tvTipoSRI;

  @NonNull
  public final View viewSeparador;

  /**
   * Private, so the only way to get an instance is through bind, called directly or via inflate,
   * which makes sure every argument was found first. The arguments come in the same order as the
   * fields and are stored without further checks.
   */
  private ActivityNuevoPedidoBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView btAceptarBusqueda, @NonNull MyTextView btCancelarBusqueda,
      @NonNull EditText etApellido, @NonNull EditText etDireccionCliente,
      @NonNull EditText etEmail, @NonNull EditText etNombre,
      @NonNull EditText etNumeroIdentificacion, @NonNull EditText etRazonSocial,
      @NonNull EditText etTelefonoCliente, @NonNull ImageView ivAddCliente,
      @NonNull ImageView ivRefreshCliente, @NonNull RadioButton rbCliente,
      @NonNull RadioButton rbVisita, @NonNull RadioGroup rgOpciones,
      @NonNull SearchableSpinner spClientes, @NonNull Spinner spTipoPersona,
      @NonNull MaterialSpinner spTipoSRI, @NonNull ScrollView svCliente,
      @NonNull MyTextViewBold tvApellidoText, @NonNull MyTextViewBold tvDireccionText,
      @NonNull MyTextViewBold tvEmailText, @NonNull MyTextViewBold tvNombreText,
      @NonNull MyTextViewBold tvNumeroIdentificacion,
      @NonNull MyTextViewBold tvRazonSocialText, @NonNull MyTextViewBold tvTelefonoText,
      @NonNull MyTextViewBold tvTipoPersona, @NonNull MyTextViewBold tvTipoSRI,
      @NonNull View viewSeparador) {
    this.rootView = rootView;
    this.btAceptarBusqueda = btAceptarBusqueda;
    this.btCancelarBusqueda = btCancelarBusqueda;
    this.etApellido = etApellido;
    this.etDireccionCliente = etDireccionCliente;
    this.etEmail = etEmail;
    this.etNombre = etNombre;
    this.etNumeroIdentificacion = etNumeroIdentificacion;
    this.etRazonSocial = etRazonSocial;
    this.etTelefonoCliente = etTelefonoCliente;
    this.ivAddCliente = ivAddCliente;
    this.ivRefreshCliente = ivRefreshCliente;
    this.rbCliente = rbCliente;
    this.rbVisita = rbVisita;
    this.rgOpciones = rgOpciones;
    this.spClientes = spClientes;
    this.spTipoPersona = spTipoPersona;
    this.spTipoSRI = spTipoSRI;
    this.svCliente = svCliente;
    this.tvApellidoText = tvApellidoText;
    this.tvDireccionText = tvDireccionText;
    this.tvEmailText = tvEmailText;
    this.tvNombreText = tvNombreText;
    this.tvNumeroIdentificacion = tvNumeroIdentificacion;
    this.tvRazonSocialText = tvRazonSocialText;
    this.tvTelefonoText = tvTelefonoText;
    this.tvTipoPersona = tvTipoPersona;
    this.tvTipoSRI = tvTipoSRI;
    this.viewSeparador = viewSeparador;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed more narrowly than the View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityNuevoPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and then adds the root itself when asked, while a
   * given parent still supplies layout params during inflation. Passing true requires a non-null
   * parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityNuevoPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nuevo_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required child is absent, and ClassCastException when
   * rootView or a child is not of the expected class.
   */
  @NonNull
  public static ActivityNuevoPedidoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id holding the ID that failed. The normal path returns from inside the block and
    // never reaches the code after it.
    missingId: {
      id = R.id.bt_AceptarBusqueda;
      // findChildViewById has a generic return type, so assigning its result to a MyTextView local
      // adds a cast. A view of another class under this ID therefore throws ClassCastException
      // here instead of being reported as missing.
      MyTextView btAceptarBusqueda = ViewBindings.findChildViewById(rootView, id);
      // Checks run in declaration order and stop at the first gap. For example, if et_Email and
      // tv_TipoSRI were both absent, the exception names only et_Email, because the search never
      // reaches tv_TipoSRI.
      if (btAceptarBusqueda == null) {
        break missingId;
      }

      id = R.id.bt_CancelarBusqueda;
      MyTextView btCancelarBusqueda = ViewBindings.findChildViewById(rootView, id);
      if (btCancelarBusqueda == null) {
        break missingId;
      }

      id = R.id.et_Apellido;
      EditText etApellido = ViewBindings.findChildViewById(rootView, id);
      if (etApellido == null) {
        break missingId;
      }

      id = R.id.et_DireccionCliente;
      EditText etDireccionCliente = ViewBindings.findChildViewById(rootView, id);
      if (etDireccionCliente == null) {
        break missingId;
      }

      id = R.id.et_Email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_Nombre;
      EditText etNombre = ViewBindings.findChildViewById(rootView, id);
      if (etNombre == null) {
        break missingId;
      }

      id = R.id.et_NumeroIdentificacion;
      EditText etNumeroIdentificacion = ViewBindings.findChildViewById(rootView, id);
      if (etNumeroIdentificacion == null) {
        break missingId;
      }

      id = R.id.et_RazonSocial;
      EditText etRazonSocial = ViewBindings.findChildViewById(rootView, id);
      if (etRazonSocial == null) {
        break missingId;
      }

      id = R.id.et_TelefonoCliente;
      EditText etTelefonoCliente = ViewBindings.findChildViewById(rootView, id);
      if (etTelefonoCliente == null) {
        break missingId;
      }

      id = R.id.iv_AddCliente;
      ImageView ivAddCliente = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCliente == null) {
        break missingId;
      }

      id = R.id.iv_RefreshCliente;
      ImageView ivRefreshCliente = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshCliente == null) {
        break missingId;
      }

      id = R.id.rb_Cliente;
      RadioButton rbCliente = ViewBindings.findChildViewById(rootView, id);
      if (rbCliente == null) {
        break missingId;
      }

      id = R.id.rb_Visita;
      RadioButton rbVisita = ViewBindings.findChildViewById(rootView, id);
      if (rbVisita == null) {
        break missingId;
      }

      id = R.id.rg_Opciones;
      RadioGroup rgOpciones = ViewBindings.findChildViewById(rootView, id);
      if (rgOpciones == null) {
        break missingId;
      }

      id = R.id.sp_Clientes;
      SearchableSpinner spClientes = ViewBindings.findChildViewById(rootView, id);
      if (spClientes == null) {
        break missingId;
      }

      id = R.id.sp_TipoPersona;
      Spinner spTipoPersona = ViewBindings.findChildViewById(rootView, id);
      if (spTipoPersona == null) {
        break missingId;
      }

      id = R.id.sp_TipoSRI;
      MaterialSpinner spTipoSRI = ViewBindings.findChildViewById(rootView, id);
      if (spTipoSRI == null) {
        break missingId;
      }

      id = R.id.sv_Cliente;
      ScrollView svCliente = ViewBindings.findChildViewById(rootView, id);
      if (svCliente == null) {
        break missingId;
      }

      id = R.id.tv_ApellidoText;
      MyTextViewBold tvApellidoText = ViewBindings.findChildViewById(rootView, id);
      if (tvApellidoText == null) {
        break missingId;
      }

      id = R.id.tv_DireccionText;
      MyTextViewBold tvDireccionText = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccionText == null) {
        break missingId;
      }

      id = R.id.tv_EmailText;
      MyTextViewBold tvEmailText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailText == null) {
        break missingId;
      }

      id = R.id.tv_NombreText;
      MyTextViewBold tvNombreText = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreText == null) {
        break missingId;
      }

      id = R.id.tv_NumeroIdentificacion;
      MyTextViewBold tvNumeroIdentificacion = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroIdentificacion == null) {
        break missingId;
      }

      id = R.id.tv_RazonSocialText;
      MyTextViewBold tvRazonSocialText = ViewBindings.findChildViewById(rootView, id);
      if (tvRazonSocialText == null) {
        break missingId;
      }

      id = R.id.tv_TelefonoText;
      MyTextViewBold tvTelefonoText = ViewBindings.findChildViewById(rootView, id);
      if (tvTelefonoText == null) {
        break missingId;
      }

      id = R.id.tv_TipoPersona;
      MyTextViewBold tvTipoPersona = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoPersona == null) {
        break missingId;
      }

      id = R.id.tv_TipoSRI;
      MyTextViewBold tvTipoSRI = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoSRI == null) {
        break missingId;
      }

      // Last lookup. It is typed as plain View, so any view class under this ID is accepted.
      id = R.id.view_separador;
      View viewSeparador = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparador == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned a view. The root is cast only here, after every
      // child is found, so a wrong root type shows up as a ClassCastException only when the layout
      // is otherwise complete.
      return new ActivityNuevoPedidoBinding((RelativeLayout) rootView, btAceptarBusqueda,
          btCancelarBusqueda, etApellido, etDireccionCliente, etEmail, etNombre,
          etNumeroIdentificacion, etRazonSocial, etTelefonoCliente, ivAddCliente,
          ivRefreshCliente, rbCliente, rbVisita, rgOpciones, spClientes, spTipoPersona, spTipoSRI,
          svCliente, tvApellidoText, tvDireccionText, tvEmailText, tvNombreText,
          tvNumeroIdentificacion, tvRazonSocialText, tvTelefonoText, tvTipoPersona, tvTipoSRI,
          viewSeparador);
    }
    // Turns the failing integer ID into its resource name, in the package:type/entry form, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, so code that handles a missing view has to catch
    // that type and not a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
