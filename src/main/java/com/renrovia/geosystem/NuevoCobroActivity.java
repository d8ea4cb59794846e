/*
 * Builds a form for creating, viewing or editing a cobro (payment or deposit) record with date,
 * order or reference number, observation, value, client, visit flag and a photo. onCreate binds
 * the views, fills the client spinner, reads the intent extras and, when a cobro id arrives, loads
 * that record from the local SQLite store, then wires the listeners. Accepting validates the
 * fields and asks for confirmation; AlmacenarLocal then writes the record through DataSource and
 * either starts CobrosGuardarTask to send it or closes the screen. The fields CobroId, cliente_id
 * and imageURI carry state between these steps, and location supplies coordinates at save time.
 */
package com.renrovia.geosystem;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.renrovia.geosystem.AsyncTasks.CobrosGuardarTask;
import com.renrovia.geosystem.AsyncTasks.GetClientesTask;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.mindorks.paracamera.Camera;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import im.delight.android.location.SimpleLocation;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements UpdateAdapters, whose updateAdapter simply closes the screen, and OnDateSetListener,
 * which receives the picked date for tv_Fecha.
 */
public class NuevoCobroActivity extends AppCompatActivity implements UpdateAdapters, DatePickerDialog.OnDateSetListener {

    /* Atributos de la Vista NuevoCobro */
    private MyTextView tv_Fecha, bt_AceptarOrden, bt_CancelarOrden, tv_ClienteNombre;
    /**
     * All three are required before saving; the accept handler rejects the form if any is empty.
     */
    private EditText et_NumOrden, et_Observacion, et_Valor;
    private SearchableSpinner sp_Clientes;
    private CheckBox cb_visita;
    /**
     * Stay empty for a new cobro; when filled from the intent they switch onCreate into view or
     * edit mode and make AlmacenarLocal reuse the id instead of generating one.
     */
    private String CobroId, cliente_id;
    public static final String DATEPICKER_TAG = "datepicker";
    private ImageView iv_Fecha;
    /**
     * True only when the caller passes isEdit; with a cobro id and false, the form is shown
     * read-only.
     */
    private boolean isEdit;
    /**
     * Request code for the gallery pick, matched again in onActivityResult.
     */
    private static final int RESULT_LOAD_IMG = 15;
    private static final int RESULT_CAMARA_IMG = 10;
    /**
     * Holds a filesystem path, not a content URI: it comes from the stored record, from
     * getRealPathFromURI or from the camera library, and is saved as the cobro image and passed to
     * the preview screen.
     */
    private String imageURI="";
    private String mCurrentPhotoPath="";
    /**
     * Request code used when permisisos asks for the whole permission set.
     */
    private static final int REQUEST_PERMISISON = 17;
    /**
     * Started in onResume and stopped in onPause; AlmacenarLocal reads its latest latitude and
     * longitude when the cobro is saved.
     */
    private SimpleLocation location;
    /**
     * Rebuilt on each camera tap so onActivityResult can ask it for the path of the photo it just
     * took.
     */
    private Camera camera;

    @BindView(R.id.iv_ImagenCobro)
    ImageView ivImagenCobro;
    @BindView(R.id.iv_CamaraCobro)
    ImageView ivCamaraCobro;
    @BindView(R.id.iv_PhotoCobro)
    ImageView ivPhotoCobro;
    @BindView(R.id.cb_deposito)
    CheckBox cbDeposito;
    @BindView(R.id.tv_NumOrden_Text)
    MyTextViewBold tvNumOrdenText;
    @BindView(R.id.tv_ImagenCobro)
    MyTextView tvImagenCobro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nuevo_cobro);

        // Must run before any @BindView field is touched, because the view-mode block below
        // disables ivImagenCobro and ivPhotoCobro.
        ButterKnife.bind(this);

        /* Inicializando atributos */
        tv_Fecha = findViewById(R.id.tv_FechaCobro);
        et_Valor = findViewById(R.id.et_Valor);
        et_NumOrden = findViewById(R.id.et_NumOrden);
        et_Observacion = findViewById(R.id.et_observacion);
        iv_Fecha = findViewById(R.id.iv_Fecha);
        bt_AceptarOrden = findViewById(R.id.bt_AceptarCobro);
        bt_CancelarOrden = findViewById(R.id.bt_CancelarCobro);
        sp_Clientes= (SearchableSpinner) findViewById(R.id.sp_Clientes);
        tv_ClienteNombre=findViewById(R.id.tv_Cliente);
        cb_visita= (CheckBox)findViewById(R.id.cb_visita);

        /* configurando spinner searchable */
        sp_Clientes.setTitle("Seleccione Cliente");
        sp_Clientes.setPositiveButton("OK");

        /* configurando flitro de clientes y cabecera */
        CargarClientes();

        // Defaults so the equals checks below work when no extras are passed.
        CobroId = "";
        cliente_id="";
        isEdit=false;
        /* Localizacion realTime
           SimpleLocation
        */
        location = new SimpleLocation(NuevoCobroActivity.this);

        // If location services are off, opens the system settings so saved cobros can carry
        // coordinates.
        if(!location.hasLocationEnabled()){
            SimpleLocation.openSettings(NuevoCobroActivity.this);
        }

        /* recibir el objeto */
        Bundle extras = getIntent().getExtras();
        // A caller opening an existing cobro passes its id, its client id and whether it may be
        // edited.
        if (extras != null) {
            CobroId = extras.getString("cobro_id");
            cliente_id = extras.getString("cliente_id");
            isEdit=extras.getBoolean("isEdit");
        }

        /* MOstrar cobro seleccionado */
        tv_ClienteNombre.setVisibility(View.GONE);
        // View-only mode: a cobro id without isEdit hides the accept button and disables every
        // input, so only Cancel remains.
        if (!CobroId.equals("") && !isEdit) {
            tv_ClienteNombre.setVisibility(View.VISIBLE);
            bt_AceptarOrden.setVisibility(View.GONE);
            et_Observacion.setEnabled(false);
            et_NumOrden.setEnabled(false);
            et_Valor.setEnabled(false);
            cb_visita.setEnabled(false);
            ivImagenCobro.setEnabled(false);
            ivPhotoCobro.setEnabled(false);
            try {
                // The data source is closed right after the single read; an exception here or in
                // the drawing below closes the activity with a toast.
                DataSource dataSource = new DataSource(getApplicationContext());
                dataSource.Open();
                DatosSQlite datosSQlite = dataSource.Select_CobroById(getApplicationContext(), CobroId);
                dataSource.Close();
                /* Dibujar los datos en las componentes */
                et_Valor.setText(datosSQlite.getValorCobro());
                et_NumOrden.setText(datosSQlite.getNumOrden());
                et_Observacion.setText(datosSQlite.getObservacionCobro());
                tv_Fecha.setText(datosSQlite.getFechaCobro());
                sp_Clientes.setVisibility(View.INVISIBLE);
                tv_ClienteNombre.setText(datosSQlite.getNombresCliente());
                imageURI=datosSQlite.getImagenCobro();
                // Keeps only the part after the last slash as the file name label; a path with no
                // slash gives lastIndexOf -1, so the whole string is shown.
                String path=imageURI.substring(imageURI.lastIndexOf("/")+1);
                tvImagenCobro.setText(path);
                File file = new File(imageURI);
                if (file.exists()) {
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    // Decodes at one eighth of the width and height, so a 4000x3000 photo becomes
                    // 500x375 and uses about 1/64 of the memory, which is enough for the
                    // thumbnail.
                    opt.inSampleSize=8;
                    Bitmap bm = BitmapFactory.decodeFile(imageURI, opt);
                    ivPhotoCobro.setImageBitmap(bm);
                    ivPhotoCobro.setScaleType(ImageView.ScaleType.FIT_XY);

                } else {
                    Toast.makeText(getApplicationContext(), "Imagen Seleccionada ya no existe", Toast.LENGTH_LONG).show();
                }
                // A stored visit id means the cobro was taken during a visit; the checkbox
                // listener is registered further down, so setting it here does not run the visit
                // lookup.
                if (datosSQlite.getVisitaId().equals("")) {
                    cb_visita.setChecked(false);
                } else {
                    cb_visita.setChecked(true);
                }
            } catch (Exception ex) {
                /* se procede a cerrar el activity */
                Toast.makeText(getApplicationContext(), "No se pudo mostrar el cobro", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        /* Si esta editando el cobro */
        /* MOstrar cobro seleccionado */
        if (!CobroId.equals("")) {
            try {
                DataSource dataSource = new DataSource(getApplicationContext());
                dataSource.Open();
                DatosSQlite datosSQlite = dataSource.Select_CobroById(getApplicationContext(), CobroId);
                dataSource.Close();
                /* Dibujar los datos en las componentes */
                et_Valor.setText(datosSQlite.getValorCobro());
                et_NumOrden.setText(datosSQlite.getNumOrden());
                et_Observacion.setText(datosSQlite.getObservacionCobro());
                tv_Fecha.setText(datosSQlite.getFechaCobro());
                tv_ClienteNombre.setVisibility(View.VISIBLE);
                sp_Clientes.setVisibility(View.INVISIBLE);
                tv_ClienteNombre.setText(datosSQlite.getNombresCliente());
                imageURI=datosSQlite.getImagenCobro();
                String path=imageURI.substring(imageURI.lastIndexOf("/")+1);
                tvImagenCobro.setText(path);
                File file = new File(imageURI);
                if (file.exists()) {
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inSampleSize=8;
                    Bitmap bm = BitmapFactory.decodeFile(imageURI, opt);
                    ivPhotoCobro.setImageBitmap(bm);
                    ivPhotoCobro.setScaleType(ImageView.ScaleType.FIT_XY);

                } else {
                    Toast.makeText(getApplicationContext(), "Imagen Seleccionada ya no existe", Toast.LENGTH_LONG).show();
                }
                if (datosSQlite.getVisitaId().equals("")) {
                    cb_visita.setChecked(false);
                } else {
                    cb_visita.setChecked(true);
                }
                // The deposit checkbox listener is not attached yet, so the label change it would
                // make is applied here by hand.
                if ("D".equals(datosSQlite.getTipoCobro())) {
                    cbDeposito.setChecked(true);
                    tvNumOrdenText.setText("Referencia:");
                }
            } catch (Exception ex) {
                /* se procede a cerrar el activity */
                Toast.makeText(getApplicationContext(), "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }


        /* Cancelamos la nueva Orden de cobro */
        bt_CancelarOrden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* Cerrar activity */
                finish();
            }
        });

        bt_AceptarOrden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A date under six characters counts as unset; onDateSet always writes the
                // ten-character yyyy-MM-dd form.
                if (tv_Fecha.getText().length() <= 5 ||
                        et_NumOrden.getText().length() <= 0 ||
                        et_Observacion.getText().length() <= 0 || et_Valor.getText().length() <= 0) {

                    // Missing fields open ErrorActivity with a message instead of saving.
                    startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Datos incompletos"));

                } else {
                    // Disabled while the confirmation is pending so the cobro is not submitted
                    // twice; every error path and the postpone path enable it again.
                    bt_AceptarOrden.setEnabled(false);
                    /* Confirmacion por el envio del pedido */
                    new SweetAlertDialog(NuevoCobroActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Confirmar el "+(cbDeposito.isChecked()?"Deposito":"Cobro")+"?")
                            .setContentText("Se enviara directamente a la Raiz")
                            .setConfirmText("Enviar")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    /* almacenar localmente el pedido y luego sincronizar cuando exista */
                                    try {
                                        /* existe conexion a internet?? */
                                        boolean hayInternet = new Helper().HasInternetConexion(getApplicationContext());
                                        // Online: saves locally with sincronizar true, which
                                        // starts CobrosGuardarTask to send the record.
                                        if (hayInternet) {
                                            try {
                                                /* enviar sincronizado */
                                                AlmacenarLocal(true, sDialog, true);
                                            } catch (Exception ex) {
                                                bt_AceptarOrden.setEnabled(true);
                                                sDialog.setTitleText("Error!")
                                                        .setContentText(ex.getMessage())
                                                        .setConfirmText("OK")
                                                        .setConfirmClickListener(null)
                                                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                            }
                                        } else {
                                            // Offline: the dialog is first switched to an error
                                            // that says the cobro was kept locally, then the
                                            // record is saved unsynced; a successful save closes
                                            // the screen.
                                            bt_AceptarOrden.setEnabled(true);
                                            sDialog.setTitleText("Error!")
                                                    .setContentText("Problemas con el internet, el pedido se almaceno localmente")
                                                    .setConfirmText("OK")
                                                    .setConfirmClickListener(null)
                                                    .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                            /* enviar boton confirmar no sincronizado*/
                                            AlmacenarLocal(false, sDialog, true);
                                        }
                                    } catch (Exception ex) {
                                        // If the connection check itself throws, the record is
                                        // still saved unsynced, but EnviarDosTabletas is false, so
                                        // AlmacenarLocal neither shows its success toast nor
                                        // closes the screen and leaves this error dialog visible.
                                        bt_AceptarOrden.setEnabled(true);
                                        sDialog.setTitleText("Error!")
                                                .setContentText(ex.getMessage())
                                                .setConfirmText("OK")
                                                .setConfirmClickListener(null)
                                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                        /* enviar boton confirmar no sincronizado*/
                                        AlmacenarLocal(false, sDialog, false);
                                    }

                                }


                            })
                            .setCancelText("Posponer")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    /* enviar directamente NO sincronizado */
                                    bt_AceptarOrden.setEnabled(true);
                                    // Postponing saves the cobro locally without sending it and
                                    // closes the screen on success.
                                    AlmacenarLocal(false, sDialog, true);
                                }
                            })
                            .show();
                }
            }
        });

        /*dialogo de fecha */
        final Calendar calendar = Calendar.getInstance();
        // Inicialización del selector de fecha
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(NuevoCobroActivity.this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                false);

        iv_Fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.setVibrate(false);
                // Limits the years the picker lets the user choose to the fixed range given here.
                datePickerDialog.setYearRange(2017, 2028);
                datePickerDialog.setCloseOnSingleTapDay(false);
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);

            }
        });

        cb_visita.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Kept outside the try so the finally block can close it whatever branch ran.
                DataSource dt = null;
                try {
                    if (isChecked) {
                        /* se procede a buscar los datos de la visita */
                        dt = new DataSource(getApplicationContext());

                        dt.Open();
                        DatosSQlite datosSQlite = dt.Select_UsuarioLogin(getApplicationContext());
                        // The logged-in user's record carries the current visit; a non-empty visit
                        // id replaces the client spinner with that visit's client name.
                        if (!datosSQlite.getVisitaId().equals("")) {
                            sp_Clientes.setVisibility(View.INVISIBLE);
                            tv_ClienteNombre.setVisibility(View.VISIBLE);
                            datosSQlite = dt.Select_UsuarioLogin(getApplicationContext());
                            tv_ClienteNombre.setText(datosSQlite.getClienteVisita());
                        } else {
                            // Unchecking runs this listener again with false, which shows the
                            // spinner again and clears the name.
                            cb_visita.setChecked(false);
                            Toast.makeText(getApplicationContext(), "No se encuentra realizando una visita", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Back to choosing a client from the spinner.
                        tv_ClienteNombre.setText("");
                        sp_Clientes.setVisibility(View.VISIBLE);
                        tv_ClienteNombre.setVisibility(View.INVISIBLE);
                    }

                } catch (Exception ex) {
                    // Also re-enters the listener with false, restoring the spinner after a failed
                    // lookup.
                    cb_visita.setChecked(false);
                    Toast.makeText(getApplicationContext(), "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                } finally {
                    if (dt != null) {
                        dt.Close();
                    }
                }
            }
        });

        cbDeposito.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the label changes here; the deposit flag itself is read from the checkbox
                // when AlmacenarLocal saves the type.
                if(isChecked){
                    tvNumOrdenText.setText("Referencia:");
                }else{
                    tvNumOrdenText.setText("# Orden:");
                }
            }
        });

        // Opens the full preview of the current image path; in view-only mode this view is
        // disabled, so taps do not reach this listener.
        ivPhotoCobro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);

                Intent intent = new Intent(v.getContext(), PreviewImageActivity.class);
                intent.putExtra("_id", imageURI);
                intent.putExtra("tipo", "OFFLINEOFF");
                startActivity(intent);
            }
        });
    }


    /**
     * Fills the client spinner from the local table, and only when online and that table gives
     * nothing starts GetClientesTask with the logged-in user's company id to load clients into the
     * same spinner.
     */
    private void CargarClientes() {
        DataSource dt = null;
        try {
            dt = new DataSource(getApplicationContext());
            dt.Open();
            /* Verificar que exista conexion a internet */
            boolean hayInternet = new Helper().HasInternetConexion(getApplicationContext());
            if (hayInternet) {
                /* al disponer de conexion de internet se procede a verificar que existan clientes */
                ArrayList<String> ClientesLista = dt.Select_Cliente_SPINNERNuevo(getApplicationContext());
                // A null or empty local list both lead to the remote fetch; the task receives the
                // spinner so it can fill it itself.
                if (ClientesLista!=null) {
                    if (ClientesLista.size() > 0) {
                        ArrayAdapter<String> ClientesAdapter = new ArrayAdapter<String>(this,
                                android.R.layout.simple_list_item_1, ClientesLista);
                        sp_Clientes.setAdapter(ClientesAdapter);
                    } else {
                        /* no existe clientes disponibles */
                        new GetClientesTask(NuevoCobroActivity.this, dt.Select_UsuarioLogin(getApplicationContext()).getId_empresa(), sp_Clientes, true).execute();
                    }
                } else {
                    /* no existe clientes disponibles */
                    new GetClientesTask(NuevoCobroActivity.this, dt.Select_UsuarioLogin(getApplicationContext()).getId_empresa(), sp_Clientes, true).execute();
                }
            } else {
                // Offline, the local list is used as it is, even when it is empty.
                Toast.makeText(getApplicationContext(), "Sin acceso al internet",Toast.LENGTH_SHORT).show();
                ArrayList<String> ClientesLista = dt.Select_Cliente_SPINNERNuevo(getApplicationContext());
                ArrayAdapter<String> ClientesAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, ClientesLista);
                sp_Clientes.setAdapter(ClientesAdapter);
            }
        } catch (Exception ex) {
            // Any failure, including a missing logged-in user, only shows a toast; the finally
            // block still closes the data source.
            Toast.makeText(getApplicationContext(), "Error: " + ex.getMessage(),Toast.LENGTH_SHORT).show();
        } finally {
            if (dt != null) {
                dt.Close();
            }
        }
    }

    /**
     * Writes the form as a cobro row and decides what happens next: sincronizar true starts
     * CobrosGuardarTask with the saved values, false keeps it local and, if EnviarDosTabletas is
     * true, toasts and closes the screen. EnviarDosTabletas also controls whether a failed insert
     * shows the error dialog; any exception is shown in the dialog and re-enables the accept
     * button.
     */
    private void AlmacenarLocal(boolean sincronizar, SweetAlertDialog sDialog, boolean EnviarDosTabletas) {
        DataSource dt = new DataSource(getApplicationContext());
        try {
            dt.Open();

            DatosSQlite datosSQlite = new DatosSQlite();
            /* si es edit entonces no se necesita obtener un nuevo id */
            if (CobroId.equals("")) {
                // A new cobro takes the highest id reported by GetIdCobro plus one, so with 41
                // stored the new id is 42.
                datosSQlite.setId_cobro(String.valueOf(dt.GetIdCobro(getApplicationContext())+1));
                // The selected spinner text must split on "--" into at least three parts: the
                // third, trimmed, is used to look up the client id and the second becomes the
                // client name; fewer parts throw and end in the error dialog.
                datosSQlite.setId_cliente(dt.Select_ClienteByID(getApplicationContext(), sp_Clientes.getSelectedItem().toString().split("--")[2].trim(),true).getId_cliente());
                datosSQlite.setNombresCliente(sp_Clientes.getSelectedItem().toString().split("--")[1].trim());
            } else {
                // Editing keeps the received id and client id, so the insert-or-update call
                // overwrites the existing row.
                datosSQlite.setId_cobro(CobroId);
                datosSQlite.setNombresCliente(tv_ClienteNombre.getText().toString());
                datosSQlite.setId_cliente(cliente_id);
            }
            /* Dato Visita - vendedor */
            if (cb_visita.isChecked()) {
                // A visit cobro stores the current visit id and takes the visit's client name in
                // place of the one set above.
                DatosSQlite ObtenerVisita_id = dt.Select_UsuarioLogin(getApplicationContext());
                datosSQlite.setVisitaId(ObtenerVisita_id.getVisitaId());
                datosSQlite.setNombresCliente(dt.Select_UsuarioLogin(getApplicationContext()).getClienteVisita());
            } else
                datosSQlite.setVisitaId("");

            datosSQlite.setNumOrden(et_NumOrden.getText().toString());
            datosSQlite.setFechaCobro(tv_Fecha.getText().toString());
            datosSQlite.setObservacionCobro(et_Observacion.getText().toString());
            datosSQlite.setValorCobro(et_Valor.getText().toString());
            // Coordinates are whatever SimpleLocation last reported while the screen was resumed.
            double latitud = location.getLatitude();
            double longitud = location.getLongitude();
            datosSQlite.setLatitudCobro(String.valueOf(latitud));
            datosSQlite.setLongitudCobro(String.valueOf(longitud));
            datosSQlite.setImagenCobro(imageURI);
            // "D" marks a deposit and an empty string a normal cobro; onCreate reads the same
            // value back to restore the checkbox.
            datosSQlite.setTipoCobro(cbDeposito.isChecked()?"D":"");
            // Every cobro saved from this screen starts as not reconciled.
            datosSQlite.setConciliadoCobro("N");

            // A result of zero or less is treated as a failed write.
            long result = dt.InsertUpdate_Cobro(datosSQlite, getApplicationContext());
            if (result>0) {
                // The task also receives this activity and the open dialog, so it can update the
                // dialog and close the screen through updateAdapter.
                if (sincronizar)
                    /* pedido sincronizado, actualizar UI y recien cerrar activity */
                    new CobrosGuardarTask(getApplicationContext(), datosSQlite.getId_cobro(), tv_Fecha.getText().toString(), datosSQlite.getId_cliente(), et_NumOrden.getText().toString(),
                            et_Observacion.getText().toString(), et_Valor.getText().toString(), this, sDialog, datosSQlite.getVisitaId(), datosSQlite.getLatitudCobro(), datosSQlite.getLongitudCobro(),datosSQlite.getImagenCobro(),datosSQlite.getTipoCobro()).execute();
                else {
                    if(EnviarDosTabletas) {
                        Toast.makeText(getApplicationContext(), "Cobro almacenado exitosamente", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            } else {
                // Without EnviarDosTabletas the failure is silent here, because the caller has
                // already put its own error on the dialog.
                if (EnviarDosTabletas) {
                    bt_AceptarOrden.setEnabled(true);
                    sDialog.setTitleText("Error!")
                            .setContentText("Al procesar el cobro!")
                            .setConfirmText("OK")
                            .setConfirmClickListener(null)
                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }

            }
        } catch (Exception ex) {
            // The nested finally closes the data source even if updating the dialog throws; IsOpen
            // guards against closing it twice with the outer finally.
            try{
                bt_AceptarOrden.setEnabled(true);
                sDialog.setTitleText("Error!")
                        .setContentText(ex.getMessage())
                        .setConfirmText("OK")
                        .setConfirmClickListener(null)
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
            }finally {
                if (dt.IsOpen())
                    dt.Close();
            }

        }finally {
            // Runs on every path, so the data source is closed after both success and failure.
            if (dt.IsOpen())
                dt.Close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates run only while the screen is in the foreground.
        location.beginUpdates();
    }

    @Override
    protected void onPause() {
        // Stopped before super.onPause so no updates arrive while the screen is hidden.
        location.endUpdates();
        super.onPause();
    }

    @Override
    public void updateAdapter() {
        // Callback used by the save task; finishing here is the only effect.
        finish();
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // The picker gives a zero-based month, so 0 becomes 1.
        int month = monthOfYear + 1;
        // Agregar un 0 si el mes o el dia tiene un dígito
        /* formato de la fecha */
        String f = String.valueOf(year) + "-" +
                (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month)) + "-" +
                (dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth));
        // For monthOfYear 2 and dayOfMonth 7 the text is year-03-07, ten characters, which passes
        // the length check in the accept handler.
        tv_Fecha.setText(f);
    }

    /**
     * Opens the system image picker for any image type; the result comes back to onActivityResult
     * under RESULT_LOAD_IMG.
     */
    public void ImageCobro() {
        // Installs a VM policy built with no checks enabled, replacing any earlier policy for the
        // whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, RESULT_LOAD_IMG);
    }

    /**
     * Builds a new camera helper for a 75-quality JPEG named with the current millisecond time in
     * the pics directory and starts the capture; the result is handled in onActivityResult.
     */
    public void CamaraCobro() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        camera = new Camera.Builder()
                .resetToCorrectOrientation(true)// it will rotate the camera bitmap to the correct orientation from meta data
                .setTakePhotoRequestCode(1)
                .setDirectory("pics")
                .setName("ali_" + System.currentTimeMillis())
                .setImageFormat("jpeg")
                .setCompression(75)
                .setImageHeight(1000)// it will try to achieve this height as close as possible maintaining the aspect ratio;
                .build(NuevoCobroActivity.this);
        try {
            camera.takePicture();

        } catch (IllegalAccessException e) {
            // If the library refuses to take the picture, its message is shown and no photo result
            // is expected.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Realizando una llamada de vuelta a la actividad de la galería

            if (resultCode == RESULT_OK) {
                try {
                    if (requestCode == RESULT_LOAD_IMG) {
                        // The label shows the last segment of the content URI path, while imageURI
                        // is set to the filesystem path looked up from the content resolver.
                        Uri selectedImageUri = data.getData();
                        if (null != selectedImageUri){


                            String nombre_img = selectedImageUri.getPath();
                            String imgg=nombre_img.substring(nombre_img.lastIndexOf("/")+1);
                            tvImagenCobro.setText(imgg);

                            // cargamos la imagen
                            imageURI = getRealPathFromURI(selectedImageUri);

                            BitmapFactory.Options opt = new BitmapFactory.Options();
                            opt.inSampleSize=8;
                            // Same one-eighth downsampling as in onCreate, so large images fit the
                            // thumbnail without decoding at full size.
                            Bitmap bm = BitmapFactory.decodeFile(imageURI, opt);
                            ivPhotoCobro.setImageBitmap(bm);
                            ivPhotoCobro.setScaleType(ImageView.ScaleType.FIT_XY);

                        }
                    }  else if(requestCode == Camera.REQUEST_TAKE_PHOTO){

                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        opt.inSampleSize=8;
                        Bitmap bitmap=null;
                        imageURI=camera.getCameraBitmapPath();
                        File file = new File(imageURI);

                        bitmap = BitmapFactory.decodeFile(imageURI, opt);
                        ivPhotoCobro.setImageBitmap(bitmap);
                        ivPhotoCobro.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                } catch (Exception e) {
                    // Any failure while resolving or decoding the image ends here, including a
                    // path lookup that throws.
                    Toast.makeText(NuevoCobroActivity.this, "Imagen invalida "+e.getMessage(), Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(NuevoCobroActivity.this, "No seleccionó ninguna imagen", Toast.LENGTH_LONG).show();
            }

    }

    /**
     * Builds a path under the external storage root named JPEG_COBRO plus a yyyyMMdd_HHmmss
     * timestamp plus an underscore and .jpg, records it in mCurrentPhotoPath and returns it; the
     * file itself is not created here.
     */
    private File createImageFile() throws IOException {
        // Crear un nombre de archivo de imagen
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_COBRO" + timeStamp + "_";
        File file= new File(Environment.getExternalStorageDirectory(), imageFileName+".jpg");
        File image = file;
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Reads the "_data" column of the first row the content resolver returns for the URI; a null
     * cursor gives an empty string, and the cursor is closed even if reading throws.
     */
    public String getRealPathFromURI(Uri uri) {
        String path = "";
        Cursor cursor = getContentResolver().query(uri, null, null, null, null );
        if (cursor != null) {
            try {
                // A column missing from the row makes getColumnIndex return -1 and getString
                // throw, which the caller in onActivityResult reports as an invalid image.
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex("_data");
                path = cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    public void permisisos(){

        // Any one of the eight permissions being denied is enough to request all eight together
        // under REQUEST_PERMISISON.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                ){

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.CALL_PHONE,
                            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    REQUEST_PERMISISON);



        }
    }

    /**
     * ButterKnife sends clicks on both image icons here; the gallery icon opens the picker and the
     * camera icon starts a capture.
     */
    @OnClick({R.id.iv_ImagenCobro, R.id.iv_CamaraCobro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ImagenCobro:
                ImageCobro();
                break;
            case R.id.iv_CamaraCobro:
                CamaraCobro();
                break;
        }
    }


}
