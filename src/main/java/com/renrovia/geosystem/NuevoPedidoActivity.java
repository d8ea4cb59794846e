/*
 * Lets the user choose who an order is for and returns that choice to the activity that started
 * this one. A radio pair switches between two modes. Visit mode reads the logged-in user's current
 * visit from the local SQLite DataSource. Client mode fills a searchable spinner from the local
 * store or, through the refresh icon, from GetClientesTask when the device is online. In client
 * mode the add icon swaps the spinner for a form whose rules depend on the SRI document type, and
 * a valid form is inserted as a new local client. Each path that ends with RESULT_OK writes the
 * same six extras onto getIntent() before finishing.
 */
package com.renrovia.geosystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.renrovia.geosystem.AsyncTasks.GetClientesTask;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides view references, so every decision is read back from the widgets at the
 * moment the accept button is pressed.
 */
public class NuevoPedidoActivity extends AppCompatActivity {


    /**
     * rb_Visita decides the mode: when it is checked the accept handler returns the current visit,
     * and otherwise it treats the screen as client mode.
     */
    private RadioButton rb_Visita, rb_Cliente;
    private ImageView iv_NuevoCliente,
            iv_ActualizarListaClientes;
    private MyTextView bt_AceptarBusqueda, bt_CancelarBusqueda;
    /**
     * Entries are strings that the accept handler splits on "--". It takes part 1 as the display
     * name and the trimmed part 2 as the client id.
     */
    private SearchableSpinner sp_Clientes;
    private Spinner sp_TipoPersona;
    /**
     * Its index (0 Cedula, 1 RUC, 2 Pasaporte, as filled in InitData) picks the validation branch
     * in the accept handler, and its visible text is stored as the client's tiposri.
     */
    private MaterialSpinner sp_TipoSri;
    /**
     * Only the identification is trimmed before it is checked or stored; the other fields are
     * saved exactly as typed.
     */
    private EditText et_ApellidoCliente,
            et_NombreCliente,
            et_RazonSocial_Cliente,
            et_TelefonoCliente,
            et_MailCliente,
            et_Direccion_Cliente,
            et_NumeroIdentificacion;
    /**
     * Its visibility is paired with sp_Clientes: the add icon shows the form and hides the
     * spinner, and choosing client mode does the reverse.
     */
    private ScrollView sv_Cliente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nuevo_pedido);
        this.setTitle("GeoSystem");
        rb_Visita = (RadioButton) findViewById(R.id.rb_Visita);
        rb_Cliente = (RadioButton) findViewById(R.id.rb_Cliente);
        sp_Clientes = findViewById(R.id.sp_Clientes);
        iv_NuevoCliente = (ImageView) findViewById(R.id.iv_AddCliente);
        iv_ActualizarListaClientes = findViewById(R.id.iv_RefreshCliente);
        bt_AceptarBusqueda = (MyTextView) findViewById(R.id.bt_AceptarBusqueda);
        bt_CancelarBusqueda = (MyTextView) findViewById(R.id.bt_CancelarBusqueda);
        sp_TipoPersona = (Spinner) findViewById(R.id.sp_TipoPersona);
        sp_TipoSri = (MaterialSpinner) findViewById(R.id.sp_TipoSRI);
        et_ApellidoCliente = (EditText) findViewById(R.id.et_Apellido);
        et_Direccion_Cliente = (EditText) findViewById(R.id.et_DireccionCliente);
        et_NombreCliente = (EditText) findViewById(R.id.et_Nombre);
        et_RazonSocial_Cliente = (EditText) findViewById(R.id.et_RazonSocial);
        et_NumeroIdentificacion = (EditText) findViewById(R.id.et_NumeroIdentificacion);
        et_TelefonoCliente = (EditText) findViewById(R.id.et_TelefonoCliente);
        et_MailCliente = (EditText) findViewById(R.id.et_Email);
        sv_Cliente = findViewById(R.id.sv_Cliente);

        // Must run after the lookups above, because it dereferences these view fields.
        InitData();

        sp_Clientes.setTitle("Seleccione Cliente");
        sp_Clientes.setPositiveButton("OK");

        // Reacts only when the button becomes checked (b true). Entering client mode hides the
        // form, shows both icons and the spinner, clears three form fields and reloads the spinner
        // from local storage.
        rb_Cliente.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sv_Cliente.setVisibility(View.GONE);
                    iv_NuevoCliente.setVisibility(View.VISIBLE);
                    iv_ActualizarListaClientes.setVisibility(View.VISIBLE);
                    et_ApellidoCliente.setText("");
                    et_RazonSocial_Cliente.setText("");
                    et_NumeroIdentificacion.setText("");
                    sp_Clientes.setVisibility(View.VISIBLE);
                    ActualizarCliente();
                }
            }
        });
        // Visit mode hides every client control. The spinner is made INVISIBLE rather than GONE,
        // but the accept handler checks rb_Visita first and never reads the spinner in this mode.
        rb_Visita.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sv_Cliente.setVisibility(View.GONE);
                    iv_NuevoCliente.setVisibility(View.GONE);
                    iv_ActualizarListaClientes.setVisibility(View.GONE);
                    sp_Clientes.setVisibility(View.INVISIBLE);
                    et_ApellidoCliente.setText("");
                    et_RazonSocial_Cliente.setText("");
                    et_NumeroIdentificacion.setText("");
                }
            }
        });
        // Refresh works in two ways. With a connection, GetClientesTask receives the logged-in
        // user's company id, the spinner and false. Without one, a toast is shown and the spinner
        // is refilled from the local table. Any exception, including one from Open or
        // Select_UsuarioLogin, opens ErrorActivity, and finally closes the DataSource whichever
        // branch ran.
        iv_ActualizarListaClientes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataSource dataSource = null;
                try {
                    dataSource = new DataSource(getApplicationContext());
                    dataSource.Open();
                    Helper helper = new Helper();
                    boolean tiene_net = helper.HasInternetConexion(getApplicationContext());

                    if (tiene_net) {
                        GetClientesTask getClientesTask = new GetClientesTask(
                                getApplicationContext(),
                                dataSource.Select_UsuarioLogin(getApplicationContext()).getId_empresa(),
                                sp_Clientes, false);
                        getClientesTask.execute();
                    } else {
                        Toast.makeText(getApplicationContext(), "Sin acceso al internet", Toast.LENGTH_SHORT).show();

                        final ArrayList<String> listac;
                        listac = dataSource.Select_Cliente_SPINNER(getApplicationContext());
                        // Uses the application context and simple_list_item_1 with no drop-down
                        // resource, while ActualizarCliente uses the activity context and the
                        // spinner item layouts.
                        final ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, listac);
                        sp_Clientes.setAdapter(spinnerArrayAdapter2);

                    }
                } catch (Exception ex) {
                    startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Error al traer clientes error: " + ex.getMessage()));
                } finally {
                    if (dataSource != null) {
                        dataSource.Close();
                    }
                }
            }
        });
        // Enters new-client mode by showing the form and making the spinner INVISIBLE.
        iv_NuevoCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sv_Cliente.setVisibility(View.VISIBLE);
                sp_Clientes.setVisibility(View.INVISIBLE);
            }
        });
        // Finishes without setResult, so the caller receives RESULT_CANCELED and none of the
        // extras.
        bt_CancelarBusqueda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Has three outcomes: visit mode returns the current visit, client mode with the spinner
        // visible returns the selected client, and otherwise the form is validated by document
        // type, stored as a new client and returned. Validation failures open ErrorActivity and
        // leave this screen open so the form can be corrected.
        bt_AceptarBusqueda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declared outside the branches so the single finally can close whatever was
                // opened; each path opens it at most once.
                DataSource dataSource = null;
                try {
                    if (!rb_Visita.isChecked()) {
                        // A VISIBLE spinner means an existing client is being picked; after the
                        // add icon is tapped the spinner is INVISIBLE and the form branches run
                        // instead.
                        if (sp_Clientes.getVisibility() == View.VISIBLE) {
                            dataSource = new DataSource(getApplicationContext());
                            dataSource.Open();
                            // For example, the entry "A--Ana Perez--C01 " gives the name "Ana
                            // Perez" and the id "C01". An entry with fewer than three parts
                            // throws, and the outer catch sends that exception to ErrorActivity.
                            String s_cliente[] = sp_Clientes.getSelectedItem().toString().split("--");
                            int count_pedido = dataSource.Count_PedidoContiCliente(s_cliente[2].trim(), getApplicationContext());

                            // The result reuses the Intent that launched this activity and adds
                            // extras to it. For an existing client, visitaId is empty and both
                            // flags are false.
                            Intent intent = getIntent();
                            intent.putExtra("clientName", s_cliente[1]);
                            intent.putExtra("clientId", s_cliente[2].trim());
                            intent.putExtra("visitaId", "");
                            intent.putExtra("isVisita", false);
                            intent.putExtra("countPedido", count_pedido);
                            intent.putExtra("IsNuevoCliente", false);

                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            if (sp_TipoSri.getSelectedIndex() == 0) {
                                // A person needs apellido, nombre, address, phone and mail, while
                                // razón social may be empty. The spinner must also be INVISIBLE,
                                // which holds after the add icon has been tapped.
                                if (et_ApellidoCliente.getText().toString().length() > 0 && et_NombreCliente.getText().toString().length() > 0 && et_Direccion_Cliente.getText().toString().length() > 0 && et_TelefonoCliente.getText().toString().length() > 0 && et_MailCliente.getText().toString().length() > 0 && sp_Clientes.getVisibility() == View.INVISIBLE) {
                                    // The length is checked on the trimmed text, and
                                    // verificarCedula gets the trimmed text as well.
                                    if (et_NumeroIdentificacion.getText().toString().trim().length() == 10) {

                                        // Passes only when the province, the third digit and the
                                        // check digit are all valid; see verificarCedula.
                                        if (verificarCedula(et_NumeroIdentificacion.getText().toString().trim())) {
                                            dataSource = new DataSource(getApplicationContext());
                                            dataSource.Open();

                                            // All three branches pass true as the third argument.
                                            // A match on the trimmed identification rejects the
                                            // form as a duplicate.
                                            if (!dataSource.Exist_ClienteNuevo(et_NumeroIdentificacion.getText().toString().trim(), getApplicationContext(), true)) {
                                                DatosSQlite cliente = new DatosSQlite();
                                                // The new client's id and code are both "NV-" plus
                                                // one more than the count from GetIdClienteNuevo.
                                                int idClienteNuevo = dataSource.GetIdClienteNuevo(getApplicationContext()) + 1;
                                                cliente.setId_cliente("NV-" + String.valueOf(idClienteNuevo));
                                                cliente.setClienteCode("NV-" + String.valueOf(idClienteNuevo));
                                                cliente.setNombreCliente(et_NombreCliente.getText().toString());
                                                cliente.setApellidoCliente(et_ApellidoCliente.getText().toString());
                                                cliente.setRazonSocialCliente(et_RazonSocial_Cliente.getText().toString());
                                                // The display name joins the three parts with single
                                                // spaces even when some are empty: nombre "Ana",
                                                // apellido "Perez" and an empty razón social give
                                                // "Ana Perez ".
                                                cliente.setNombresCliente(cliente.getNombreCliente() + " " + cliente.getApellidoCliente() + " " + cliente.getRazonSocialCliente());
                                                cliente.setIsNuevoCliente("S");
                                                cliente.setTelefonoCliente(et_TelefonoCliente.getText().toString());
                                                // The literal "precio_vta" is stored as the price
                                                // field of each new client in all three branches.
                                                cliente.setPvpCliente("precio_vta");
                                                cliente.setEmailCliente(et_MailCliente.getText().toString());
                                                cliente.setDireccionCliente(et_Direccion_Cliente.getText().toString());
                                                cliente.setNumeroIdentificacion(et_NumeroIdentificacion.getText().toString().trim());
                                                // Stores the spinner's shown text, such as "Cedula",
                                                // rather than its index; tipopersona likewise stores
                                                // "Persona" or "Empresa".
                                                cliente.setTiposri(sp_TipoSri.getText().toString());
                                                cliente.setTipopersona(sp_TipoPersona.getSelectedItem().toString());
                                                // A return value above zero counts as success. Zero
                                                // or less opens ErrorActivity and keeps the form
                                                // open.
                                                if (dataSource.InsertUpdate_Cliente(cliente, getApplicationContext()) > 0) {
                                                    // Here the order count is looked up by the new
                                                    // client's identification number, whereas the
                                                    // existing-client path passes the id taken from the
                                                    // spinner entry.
                                                    int count_pedido = dataSource.Count_PedidoContiCliente(cliente.getNumeroIdentificacion(), getApplicationContext());
                                                    Intent intent = getIntent();
                                                    intent.putExtra("clientName", cliente.getNombresCliente());
                                                    intent.putExtra("clientId", cliente.getId_cliente());
                                                    intent.putExtra("visitaId", "");
                                                    intent.putExtra("isVisita", false);
                                                    intent.putExtra("countPedido", count_pedido);
                                                    intent.putExtra("IsNuevoCliente", true);
                                                    setResult(Activity.RESULT_OK, intent);
                                                    finish();
                                                } else {
                                                    startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Error al crear nuevo cliente"));
                                                }
                                            } else {
                                                startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Ya existe un cliente con el mismo número de identificación"));
                                            }
                                        }
                                        else {
                                            startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Número de identificacion Invalido"));
                                        }
                                    } else {
                                        startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Número de Identificación debe contener 10 caracteres"));
                                    }
                                } else {
                                    startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Datos Incompletos "));
                                }

                            } else if (sp_TipoSri.getSelectedIndex() == 1) {

                                // RUC requires razón social, address, phone and mail; nombre and
                                // apellido may be empty.
                                if (et_RazonSocial_Cliente.getText().toString().length() > 0 && et_Direccion_Cliente.getText().toString().length() > 0 && et_TelefonoCliente.getText().toString().length() > 0 && et_MailCliente.getText().toString().length() > 0) {
                                    // Only the trimmed length of 13 is checked here; no digit-only
                                    // or check-digit test is applied.
                                    if (et_NumeroIdentificacion.getText().toString().trim().length() == 13) {
                                        dataSource = new DataSource(getApplicationContext());
                                        dataSource.Open();
                                        if (!dataSource.Exist_ClienteNuevo(et_NumeroIdentificacion.getText().toString().trim(), getApplicationContext(), true)) {
                                            DatosSQlite cliente = new DatosSQlite();
                                            // Builds the same record as the Cedula branch; only
                                            // the validation before it differs.
                                            int num = dataSource.GetIdClienteNuevo(getApplicationContext()) + 1;
                                            cliente.setId_cliente("NV-" + String.valueOf(num));
                                            cliente.setClienteCode("NV-" + String.valueOf(num));
                                            cliente.setNombreCliente(et_NombreCliente.getText().toString());
                                            cliente.setApellidoCliente(et_ApellidoCliente.getText().toString());
                                            cliente.setRazonSocialCliente(et_RazonSocial_Cliente.getText().toString());
                                            cliente.setNombresCliente(cliente.getNombreCliente() + " " + cliente.getApellidoCliente() + " " + cliente.getRazonSocialCliente());
                                            cliente.setIsNuevoCliente("S");
                                            cliente.setTelefonoCliente(et_TelefonoCliente.getText().toString());
                                            cliente.setPvpCliente("precio_vta");
                                            cliente.setEmailCliente(et_MailCliente.getText().toString());
                                            cliente.setDireccionCliente(et_Direccion_Cliente.getText().toString());
                                            cliente.setNumeroIdentificacion(et_NumeroIdentificacion.getText().toString().trim());
                                            cliente.setTiposri(sp_TipoSri.getText().toString());
                                            cliente.setTipopersona(sp_TipoPersona.getSelectedItem().toString());
                                            if (dataSource.InsertUpdate_Cliente(cliente, getApplicationContext()) > 0) {
                                                int count_pedido = dataSource.Count_PedidoContiCliente(cliente.getNumeroIdentificacion(), getApplicationContext());
                                                Intent intent = getIntent();
                                                intent.putExtra("clientName", cliente.getNombresCliente());
                                                intent.putExtra("clientId", cliente.getId_cliente());
                                                intent.putExtra("visitaId", "");
                                                intent.putExtra("isVisita", false);
                                                intent.putExtra("countPedido", count_pedido);
                                                intent.putExtra("IsNuevoCliente", true);
                                                setResult(Activity.RESULT_OK, intent);
                                                finish();
                                            } else {
                                                startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Error al crear nuevo cliente"));
                                            }

                                        } else {
                                            startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Ya existe un cliente con el mismo número de identificación"));
                                        }

                                    } else {
                                        startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Número de Identificación debe contener 13 caracteres"));
                                    }

                                } else {
                                    startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Datos Incompletos: "));
                                }

                            } else {
                                // Any other index (Pasaporte) needs the same four fields as RUC
                                // and puts no length or format rule on the identification.
                                if (et_RazonSocial_Cliente.getText().toString().length() > 0 && et_Direccion_Cliente.getText().toString().length() > 0 && et_TelefonoCliente.getText().toString().length() > 0 && et_MailCliente.getText().toString().length() > 0) {
                                    dataSource = new DataSource(getApplicationContext());
                                    dataSource.Open();
                                    if (!dataSource.Exist_ClienteNuevo(et_NumeroIdentificacion.getText().toString().trim(), getApplicationContext(), true)) {
                                        DatosSQlite cliente = new DatosSQlite();
                                        int num = dataSource.GetIdClienteNuevo(getApplicationContext()) + 1;
                                        cliente.setId_cliente("NV-" + String.valueOf(num));
                                        cliente.setClienteCode("NV-" + String.valueOf(num));
                                        cliente.setNombreCliente(et_NombreCliente.getText().toString());
                                        cliente.setApellidoCliente(et_ApellidoCliente.getText().toString());
                                        cliente.setRazonSocialCliente(et_RazonSocial_Cliente.getText().toString());
                                        cliente.setNombresCliente(cliente.getNombreCliente() + " " + cliente.getApellidoCliente() + " " + cliente.getRazonSocialCliente());
                                        cliente.setIsNuevoCliente("S");
                                        cliente.setTelefonoCliente(et_TelefonoCliente.getText().toString());
                                        cliente.setPvpCliente("precio_vta");
                                        cliente.setEmailCliente(et_MailCliente.getText().toString());
                                        cliente.setDireccionCliente(et_Direccion_Cliente.getText().toString());
                                        cliente.setNumeroIdentificacion(et_NumeroIdentificacion.getText().toString().trim());
                                        cliente.setTiposri(sp_TipoSri.getText().toString());
                                        cliente.setTipopersona(sp_TipoPersona.getSelectedItem().toString());
                                        if (dataSource.InsertUpdate_Cliente(cliente, getApplicationContext()) > 0) {
                                            int count_pedido = dataSource.Count_PedidoContiCliente(cliente.getNumeroIdentificacion(), getApplicationContext());
                                            Intent intent = getIntent();
                                            intent.putExtra("clientName", cliente.getNombresCliente());
                                            intent.putExtra("clientId", cliente.getId_cliente());
                                            intent.putExtra("visitaId", "");
                                            intent.putExtra("isVisita", false);
                                            intent.putExtra("countPedido", count_pedido);
                                            intent.putExtra("IsNuevoCliente", true);
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                        } else {
                                            startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Error al crear nuevo cliente"));
                                        }
                                    } else {
                                        startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Ya existe un cliente con el mismo número de identificación"));
                                    }
                                } else {
                                    startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Datos Incompletos: "));
                                }


                            }
                        }
                    } else {
                        // Visit mode has its own try so that its errors appear as a toast instead
                        // of ErrorActivity. The outer finally still closes the DataSource on both
                        // return paths.
                        try {
                            dataSource = new DataSource(getApplicationContext());
                            dataSource.Open();
                            DatosSQlite usuario = dataSource.Select_UsuarioLogin(getApplicationContext());
                            // An empty visit id sends the user to VisitaActivity, and this screen
                            // finishes without setting a result.
                            if (usuario.getVisitaId().equals("")) {
                                startActivity(new Intent(getApplicationContext(), VisitaActivity.class));
                                finish();
                                return;
                            }
                            // The count is taken by visit id, not by client.
                            int count_pedido = dataSource.Count_PedidoContiVisita(usuario.getVisitaId(), getApplicationContext());

                            Intent intent = getIntent();
                            // Name and client id come from the logged-in user's visit fields, not
                            // from the spinner.
                            intent.putExtra("clientName", usuario.getClienteVisita());
                            intent.putExtra("clientId", usuario.getId_cliente());
                            intent.putExtra("visitaId", usuario.getVisitaId());
                            intent.putExtra("isVisita", true);
                            intent.putExtra("countPedido", count_pedido);
                            intent.putExtra("IsNuevoCliente", false);

                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            return;
                        } catch (Exception ex) {
                            // If showing the toast fails too, ErrorActivity is used as a fallback.
                            try {
                                Toast.makeText(getApplicationContext(), "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                            } catch (Exception toastError) {
                                startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Error al traer crear cliente error: " + toastError.getMessage()));
                            }
                        }
                    }

                } catch (Exception ex) {
                    // Catches failures from the client branches, such as a malformed spinner entry
                    // or an error in Open or in the insert.
                    startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Error al traer crear cliente error: " + ex.getMessage()));
                } finally {
                    if (dataSource != null) {
                        dataSource.Close();
                    }
                }
            }
        });


        // Index 1 (Empresa) also clears nombre, while index 0 keeps nombre but clears apellido,
        // razón social and identification. Both enable all three name fields, which undoes the
        // disabled razón social set in InitData.
        sp_TipoPersona.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    et_ApellidoCliente.setEnabled(true);
                    et_NombreCliente.setEnabled(true);
                    et_RazonSocial_Cliente.setEnabled(true);
                    et_NombreCliente.setText("");
                    et_ApellidoCliente.setText("");
                    et_RazonSocial_Cliente.setText("");
                    et_NumeroIdentificacion.setText("");
                } else {
                    et_ApellidoCliente.setEnabled(true);
                    et_NombreCliente.setEnabled(true);
                    et_RazonSocial_Cliente.setEnabled(true);
                    et_ApellidoCliente.setText("");
                    et_RazonSocial_Cliente.setText("");
                    et_NumeroIdentificacion.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Mirrors the persona listener: index 1 (RUC) also clears nombre, and other indices keep
        // it. Each selection it reports empties the identification, so a number typed for one
        // document type is not carried into another.
        sp_TipoSri.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, Object o) {
                if (i == 1) {
                    et_ApellidoCliente.setEnabled(true);
                    et_NombreCliente.setEnabled(true);
                    et_RazonSocial_Cliente.setEnabled(true);
                    et_NombreCliente.setText("");
                    et_ApellidoCliente.setText("");
                    et_RazonSocial_Cliente.setText("");
                    et_NumeroIdentificacion.setText("");
                } else {
                    et_ApellidoCliente.setEnabled(true);
                    et_NombreCliente.setEnabled(true);
                    et_RazonSocial_Cliente.setEnabled(true);
                    et_ApellidoCliente.setText("");
                    et_RazonSocial_Cliente.setText("");
                    et_NumeroIdentificacion.setText("");
                }
            }
        });
    }

    /**
     * Sets the starting state: the form is GONE and both icons are INVISIBLE until a radio mode is
     * chosen. It also builds the two lists whose order the index checks elsewhere depend on.
     */
    private void InitData() {

        sv_Cliente.setVisibility(View.GONE);
        iv_NuevoCliente.setVisibility(View.INVISIBLE);
        iv_ActualizarListaClientes.setVisibility(View.INVISIBLE);

        List<String> tipopersona = new ArrayList<String>();
        tipopersona.add("Persona");
        tipopersona.add("Empresa");
        ArrayAdapter<String> persona = new ArrayAdapter(this, android.R.layout.simple_spinner_item, tipopersona);
        sp_TipoPersona.setAdapter(persona);

        // The order 0 Cedula, 1 RUC, 2 Pasaporte drives the accept branches, so reordering this
        // list changes which validation each type gets.
        List<String> tipodoc = new ArrayList<String>();
        tipodoc.add("Cedula");
        tipodoc.add("RUC");
        tipodoc.add("Pasaporte");

        ArrayAdapter<String> tipoSri = new ArrayAdapter(this, android.R.layout.simple_expandable_list_item_1, tipodoc);
        sp_TipoSri.setAdapter(tipoSri);

        et_ApellidoCliente.setEnabled(true);
        et_NombreCliente.setEnabled(true);
        // Razón social starts disabled, and the selection listeners enable it again.
        et_RazonSocial_Cliente.setEnabled(false);
        et_ApellidoCliente.setText("");
        et_RazonSocial_Cliente.setText("");
        et_NumeroIdentificacion.setText("");
    }

    /**
     * Reloads the client spinner from the local table only, and runs each time rb_Cliente becomes
     * checked. On failure it opens ErrorActivity and leaves the previous adapter in place.
     */
    private void ActualizarCliente() {
        try {
            final ArrayList<String> listac;
            final ArrayAdapter<String> spinnerArrayAdapter2;

            DataSource dataSource = new DataSource(getApplicationContext());
            dataSource.Open();

            listac = dataSource.Select_Cliente_SPINNER(getApplicationContext());
            // Closed as soon as the list is read, because the adapter needs only the returned
            // list.
            dataSource.Close();

            spinnerArrayAdapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listac);
            spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_Clientes.setAdapter(spinnerArrayAdapter2);
        } catch (Exception ex) {
            startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Error al traer clientes error: " + ex.getMessage()));
        }
    }


    /**
     * Checks a 10-digit cédula: digits only, a province from 01 to 24, a third digit from 0 to 5,
     * and a weighted check digit. Any other input returns false rather than throwing, because the
     * digit-only test lets every parseInt below succeed.
     */
    public boolean verificarCedula(String cedula) {
        // Coeficientes de validación cédula
        int[] coefValCedula = {2, 1, 2, 1, 2, 1, 2, 1, 2};

        if (cedula.matches("[0-9]*") && cedula.length() == 10) {
            // Los dos primeros dígitos son el código de provincia
            int provincia = Integer.parseInt("" + cedula.charAt(0) + cedula.charAt(1));
            int tercerDigito = Integer.parseInt("" + cedula.charAt(2));
            if (provincia > 0 && provincia <= 24 && tercerDigito < 6) {
                // El decimo digito se lo considera dígito verificador
                int verificador = Integer.parseInt("" + cedula.charAt(9));
                // Worked example, 1710034065: the weights 2,1,2,… applied to 1,7,1,0,0,3,4,0,6
                // give 2,7,2,0,0,3,8,0,12. The 12 drops to 3, so the sum is 25.
                int suma = 0;
                for (int i = 0; i < 9; i++) {
                    int digito = coefValCedula[i] * Integer.parseInt("" + cedula.charAt(i));
                    // A weighted digit of 10 or more is reduced by 9, which equals adding its two
                    // digits: 2×7=14 becomes 5.
                    if (digito >= 10) {
                        digito -= 9;
                    }
                    suma += digito;
                }

                // In the example, 25 % 10 = 5 and 10 − 5 = 5, which matches the tenth digit 5, so
                // the number is accepted. A remainder of 0 makes 0 the expected digit.
                if (suma > 0) {
                    suma %= 10;
                    if (suma != 0) {
                        suma = 10 - suma;
                    }
                }

                if (suma == verificador) {
                    return true;
                }
            }
        }
        // Reached for non-digit input, a wrong length, a province or third digit out of range, or
        // a check-digit mismatch.
        return false;
    }
}
