/*
 * Shows one visit loaded from the local SQLite store by the "id_visita" extra, and lets the user
 * contact its client, start, finish or postpone it. onCreate reads the visit and its order list,
 * fills the views, marks the visit as on time, late or in progress, and wires every button.
 * Starting and finishing first read the logged-in user's current visit id to decide whether the
 * action is allowed, then hand the work to background tasks along with the device's last known
 * location. Postponing chains a confirm dialog, a date picker and a time picker, which build the
 * new date in FechaPosponer one step at a time. Location updates are begun in onResume and ended
 * in onPause.
 */
package com.renrovia.geosystem;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.android.material.snackbar.Snackbar;
import com.renrovia.geosystem.AdaptersLists.AdapterEstadosPedido;
import com.renrovia.geosystem.AsyncTasks.EmpezarVisitaTask;
import com.renrovia.geosystem.AsyncTasks.FinalizarVisitaTask;
import com.renrovia.geosystem.AsyncTasks.PosponerTask;
import com.renrovia.geosystem.Interfaces.FinishActivity;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import im.delight.android.location.SimpleLocation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the date and time picker callbacks so the postpone flow returns here. It also
 * implements UpdateAdapters and FinishActivity, so a task given this activity can rebuild the
 * order list or close the screen.
 */
public class VisitaView extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener ,UpdateAdapters, FinishActivity{

    private ImageView iv_call,iv_mail,iv_map,iv_ws,iv_sms,iv_Posponer;

    private MyTextViewBold tv_Estado;
    private MyTextView tv_Observacion;
    private MyTextView tv_Cliente;
    private MyTextView tv_FechaInicio;
    private MyTextView tv_HoraInicio;
    private MyTextView tv_HoraVendedor;
    private MyTextView bt_EmpezarVisita;
    private MyTextView bt_FinalizarVisita;
    /**
     * Visit shown on screen. It starts as an empty DatosSQlite and is replaced by the stored row
     * in onCreate. Every click handler reads its fields at click time, not at setup.
     */
    private DatosSQlite visita;
    /**
     * Set to "" before the extras are read, so a missing extra falls into the error branch in
     * onCreate.
     */
    private String id_visita;
    /**
     * Kept as a field because onDateSet, not onCreate, shows the time picker after a day is
     * chosen.
     */
    private TimePickerDialog timePickerDialog;
    /**
     * Source of the coordinates sent when a visit is started or finished. Its updates are started
     * and stopped by onResume and onPause.
     */
    private SimpleLocation location;

    //Posponer Task
    private String FechaPosponer;
    /**
     * Fragment tags used when showing the two pickers through the support fragment manager.
     */
    public static final String DATEPICKER_TAG = "datepickerVisita";
    public static final String TIMEPICKER_TAG = "timepickerVisita";
    private RecyclerView rv;
    /**
     * One request code is shared by the phone-call request and the location request in permisisos.
     */
    private static final int REQUEST_PERMISISON = 17;

    /**
     * Subtracts date1 from date2 and converts the result to timeUnit. TimeUnit.convert truncates
     * toward zero, so with MINUTES a date2 90 minutes ahead gives 90, one 30 seconds ahead gives
     * 0, and one 5 minutes in the past gives -5.
     */
    private static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        long diffInMillies = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillies,TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visita_view);
        setTitle("Visita");

        iv_call = findViewById(R.id.call);
        iv_mail = findViewById(R.id.mail);
        iv_map = findViewById(R.id.mapa);
        iv_ws = findViewById(R.id.ws);
        iv_sms = findViewById(R.id.sms);

        tv_Cliente = findViewById(R.id.tv_Cliente);
        tv_FechaInicio = findViewById(R.id.tv_FechaInicio);
        tv_HoraInicio = findViewById(R.id.tv_HoraInicio);
        tv_HoraVendedor = findViewById(R.id.tv_HoraInicioVendedor);
        tv_Observacion = findViewById(R.id.tv_Observacion);
        tv_Estado = findViewById(R.id.tv_EstadoVisita);

        bt_EmpezarVisita = findViewById(R.id.bt_EmpezarVisita);
        bt_FinalizarVisita = findViewById(R.id.bt_FinalizarVisita);
        iv_Posponer = findViewById(R.id.posponer);

        rv = findViewById(R.id.rv_Pedidos);
        // The list's own size does not change with its content, so RecyclerView can skip relayout
        // when items change.
        rv.setHasFixedSize(true);
        RecyclerView.LayoutManager llm = new LinearLayoutManager(this.getApplicationContext());
        rv.setLayoutManager(llm);

        // Built here so the button handlers always have an instance. If location is turned off,
        // the system settings screen is opened.
        location = new SimpleLocation(this);
        if(!location.hasLocationEnabled()){
            SimpleLocation.openSettings(this);
        }


        id_visita = "";
        FechaPosponer = "";
        visita = new DatosSQlite();
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            id_visita = extras.getString("id_visita");
        }

        DataSource db = null;
        try {
            // An empty id means no visit can be loaded. The user gets a toast and the screen is
            // closed.
            if(id_visita.equals(""))
            {
                Toast.makeText(this.getApplicationContext(),"Error al visualizar la visita",Toast.LENGTH_SHORT).show();
                // finish() does not stop onCreate. The listeners below are still attached, and the
                // finally block closes db only if it was opened.
                finish();
            }else
            {
                db = new DataSource(this.getApplicationContext());
                db.Open();

                //obtiene visita
                visita = db.Select_VisitaById(this.getApplicationContext(),id_visita);
                tv_Cliente.setText(visita.getClienteVisita());
                // The stored visit date holds a date and a time separated by one space: index 0
                // fills the date view and index 1 the time view. A value with no space throws
                // here, and the catch below closes the screen.
                tv_FechaInicio.setText(visita.getFechaVisita().split(" ")[0]);
                tv_HoraInicio.setText(visita.getFechaVisita().split(" ")[1]);
                tv_Observacion.setText(visita.getObservacionVisita());
                // An empty seller time shows a placeholder; otherwise only its time part after the
                // space is shown.
                if(visita.getFechaVendedor().equals(""))
                {
                    tv_HoraVendedor.setText("(--)");
                }else
                {
                    tv_HoraVendedor.setText(visita.getFechaVendedor().split(" ")[1]);
                }

                // A 16-character value has the shape yyyy-MM-dd HH:mm with no seconds. Appending
                // ":00" gives the 19-character form that the parser below requires.
                if(visita.getFechaVisita().length() == 16){
                    visita.setFechaVisita(visita.getFechaVisita() + ":00");
                }
                Date date1 = new Date();
                Date date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(visita.getFechaVisita());

                // A positive result means the visit time is still ahead of now. A visit less than
                // a minute away truncates to 0 and is labeled late.
                long minutes_diff = getDateDiff(date1, date2, TimeUnit.MINUTES);

                tv_Estado.setText(minutes_diff > 0 ? "A TIEMPO" : "RETRASO");
                if(minutes_diff>0)
                {
                    tv_Estado.setTextColor(Color.GREEN);
                }else
                {
                    tv_Estado.setTextColor(Color.RED);
                }
                //En caso de que este en proceso
                if(visita.getVisitaId().equals(db.Select_UsuarioLogin(this.getApplicationContext()).getVisitaId()))
                {
                    // This check runs after the time check, so when the visit id matches the
                    // logged-in user's current visit, the blue in-progress label replaces the
                    // on-time or late label and the start button is hidden.
                    tv_Estado.setTextColor(Color.BLUE);
                    tv_Estado.setText("EN PROCESO");
                    bt_EmpezarVisita.setVisibility(View.GONE);
                }
                if(visita == null)
                {
                    Toast.makeText(this.getApplicationContext(),"Error al visualizar la visita",Toast.LENGTH_SHORT).show();
                    finish();
                }
                //Obtener lista historial de pedidos
                List<DatosSQlite> items = db.Select_PedidoContiByVisitaId(this.getApplicationContext(),visita.getVisitaId(),true);
                // The adapter receives this activity as well as the rows. updateAdapter later
                // replaces this adapter whenever the list has to be reloaded.
                AdapterEstadosPedido adapter = new AdapterEstadosPedido(items,this);
                rv.setAdapter(adapter);
            }
        }catch (Exception e)
        {
            // Catches any failure while loading: database errors, a date the parser rejects, or a
            // date without a space. The message is shown and the screen closes.
            Toast.makeText(this.getApplicationContext(),"Error al visualizar la visita " + e.getMessage(),Toast.LENGTH_SHORT).show();
            finish();
        } finally {
            if (db != null) {
                // Closed on every path, so the connection opened for loading is not held while the
                // screen stays open.
                db.Close();
            }
        }


        // Opens an SMS composer addressed to the client's phone with an empty body. An empty phone
        // number only shows a toast.
        iv_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(visita.getTelefonoCliente().equals(""))
                {
                    Toast.makeText(getApplicationContext(), "No existe telefono del cliente", Toast.LENGTH_SHORT).show();
                }else {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "sms:" + visita.getTelefonoCliente()));
                    sendIntent.putExtra( "sms_body", "");
                    startActivity( sendIntent );
                }
            }
        });

        // Targets one messaging app by package through an smsto: URI. Any failure to start it,
        // such as the app being absent, ends in the toast in the catch.
        iv_ws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(visita.getTelefonoCliente().equals(""))
                {
                    Toast.makeText(getApplicationContext(), "No existe telefono del cliente", Toast.LENGTH_SHORT).show();
                }else {
                    try {
                        Uri uri = Uri.parse("smsto:" + visita.getTelefonoCliente());
                        Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                        i.setPackage("com.whatsapp");
                        startActivity(Intent.createChooser(i, ""));
                    } catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "No es posible abrir Whatsapp", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

         // Asks the named maps package for directions to the visit's latitude and longitude. Only
         // the latitude is checked for emptiness.
         iv_map.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if(visita.getLatitudVisita().equals(""))
                 {
                     Toast.makeText(v.getContext(), "El cliente no tiene coordenadas", Toast.LENGTH_SHORT).show();
                 }else
                 {
                     String url = "http://maps.google.com/maps?daddr=" + visita.getLatitudVisita() + "," + visita.getLongitudVisita();
                     Uri uri = Uri.parse(url);
                     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                     intent.setPackage("com.google.android.apps.maps");
                     v.getContext().startActivity(intent);
                 }
             }
         });

         // Sends plain text to the client's address through a chooser. ActivityNotFoundException
         // is caught when no app can handle ACTION_SEND.
         iv_mail.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 if(visita.getEmailCliente().equals(""))
                 {
                     Toast.makeText(getApplicationContext(), "No existe e-mail del cliente", Toast.LENGTH_SHORT).show();
                 }else {
                     Intent intent = new Intent(Intent.ACTION_SEND);
                     intent.setType("text/plain");
                     intent.putExtra(Intent.EXTRA_EMAIL, new String[]{visita.getEmailCliente()});
                     intent.putExtra(Intent.EXTRA_SUBJECT, "Mensaje El Roble");
                     intent.putExtra(Intent.EXTRA_TEXT,"");
                     try {
                         startActivity(Intent.createChooser(intent, "Enviando correo..."));
                     } catch (ActivityNotFoundException e) {
                         Toast.makeText( VisitaView.this,
                                 "No existe aplicativo de correo electronico en el celular",
                                 Toast.LENGTH_SHORT ).show();
                     }
                 }
             }
         });

         iv_call.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick( View v) {
                 if(visita.getTelefonoCliente().equals(""))
                 {
                     Toast.makeText(getApplicationContext(), "No existe telefono del cliente", Toast.LENGTH_SHORT).show();
                 }else {
                     // ACTION_CALL places the call directly instead of opening the dialer, which
                     // is why the permission check below is needed.
                     Intent call = new Intent(Intent.ACTION_CALL);
                     call.setData(Uri.parse("tel:" + visita.getTelefonoCliente()));

                     // ACTION_CALL needs CALL_PHONE. Without it, the permission is requested
                     // and the tap ends here; the user taps again once it is granted.
                     if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                         ActivityCompat.requestPermissions(VisitaView.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PERMISISON);
                         return;
                     }
                     startActivity(call);
                 }
             }
         });

         // Both pickers are created once, seeded with the date and time at screen creation, and
         // are reused each time the postpone flow runs.
         final Calendar calendar = Calendar.getInstance();
         final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),
                 calendar.get(Calendar.DAY_OF_MONTH),false);
         timePickerDialog = TimePickerDialog.newInstance(this,calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),false,false);
         iv_Posponer.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Asks for confirmation first. Choosing yes opens the date picker, whose
                 // onDateSet callback continues the flow.
                 new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE)
                         .setTitleText("Posponer Visita?")
                         .setContentText("Seleccione un dia y hora para posponerla")
                         .setConfirmText("Si")
                         .setConfirmClickListener((new SweetAlertDialog.OnSweetClickListener()
                         {
                             @Override
                             public void onClick(SweetAlertDialog sDialog) {
                                 try {
                                     datePickerDialog.setVibrate(false);
                                     datePickerDialog.setYearRange(2017, 2028);
                                     datePickerDialog.setCloseOnSingleTapDay(false);
                                     datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                                 } catch (Exception e) {
                                     // If the picker cannot be shown, the same dialog turns into
                                     // an error dialog with the exception message.
                                     sDialog.setTitleText("Error!")
                                             .setContentText(e.getMessage())
                                             .setConfirmText("OK")
                                             .setConfirmClickListener(null)
                                             .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                 }
                             }
                         }))
                         .setCancelText("No")
                         .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                             @Override
                             public void onClick(SweetAlertDialog sDialog) {
                                 sDialog.dismissWithAnimation();
                             }
                         })
                         .show();
             }
         });

        // Starts a visit only when the logged-in user has no visit in progress, so at most one
        // visit is running at a time.
        bt_EmpezarVisita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Coordinates are read from SimpleLocation at the moment of the tap.
                    double latitud = location.getLatitude();
                    double longitud = location.getLongitude();
                    DataSource db = new DataSource(v.getContext());
                    db.Open();
                    String visitaEnCurso;
                    try {
                        visitaEnCurso = db.Select_UsuarioLogin(v.getContext()).getVisitaId();
                    } finally {
                        // The connection is closed before branching, so it is not held while the
                        // task runs or the snackbar shows.
                        db.Close();
                    }

                    if(visitaEnCurso.equals(""))
                    {
                        // The task receives the views it updates: the state label, the start
                        // button and the seller time.
                        new EmpezarVisitaTask(v.getContext(),visita,tv_Estado,bt_EmpezarVisita,tv_HoraVendedor,latitud,longitud).execute();
                    }else{
                        Snackbar.make(v, "Ya se encuentra realizando una visita.", Snackbar.LENGTH_SHORT)
                                .show();
                    }
                }catch (Exception e){
                    Toast.makeText(v.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens a dialog that asks for an observation. Finishing is checked and carried out only
        // when that dialog is confirmed.
        bt_FinalizarVisita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try{
                    // Coordinates are taken when the finish button is tapped, not when the dialog
                    // is confirmed, and are declared final so the nested listeners can use them.
                    final double latitud = location.getLatitude();
                    final double longitud = location.getLongitude();
                    //EditText de la Observacion
                    final EditText editText = new EditText(v.getContext());
                    editText.setTextSize(15);
                    editText.setTextColor(Color.BLACK);
                    editText.setHint("Observacion");


                    //Crear el LinearLayout contenedor
                    final LinearLayout linearLayout = new LinearLayout(v.getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);

                    //Agregar los EditText al LinearLayout
                    linearLayout.addView(editText);

                    // The confirm listener performs all the checks. The cancel listener only
                    // closes the dialog and hides the keyboard.
                    SweetAlertDialog dialog = new SweetAlertDialog(v.getContext(),SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("Finalizar")
                            .setConfirmText("Aceptar")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(final SweetAlertDialog sweetAlertDialog) {
                                    try{

                                        DataSource db = new DataSource(sweetAlertDialog.getContext());
                                        db.Open();
                                        String visitaEnCurso;
                                        List<DatosSQlite> Pedidos;
                                        try {
                                            visitaEnCurso = db.Select_UsuarioLogin(sweetAlertDialog.getContext()).getVisitaId();
                                            // Loads the same order list that the screen shows, so
                                            // its size decides which finishing path is taken.
                                            Pedidos = db.Select_PedidoContiByVisitaId(sweetAlertDialog.getContext(),visita.getVisitaId(),true);
                                        } finally {
                                            db.Close();
                                        }

                                        // An empty visit id on the logged-in user means no visit
                                        // is running. Finishing is allowed only when that id is
                                        // this visit's id.
                                        if(visita.getVisitaId().equals(visitaEnCurso))
                                        {
                                            // With orders, the user can either review them in the
                                            // history screen or finish right away. With none, the
                                            // visit is finished at once.
                                            if(Pedidos.size() > 0)
                                            {
                                                sweetAlertDialog.dismissWithAnimation();
                                                new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE)
                                                        .setTitleText("Existen pedidos Pendientes?")
                                                        .setContentText("Buscar Pedidos")
                                                        .setConfirmText("Si")
                                                        .setConfirmClickListener((new SweetAlertDialog.OnSweetClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog) {
                                                                try {
                                                                    sDialog.dismissWithAnimation();
                                                                    // Opens the order history for this visit with an
                                                                    // empty client id and the visitaFinalizar flag set.
                                                                    // This screen stays open behind it.
                                                                    sDialog.getContext().startActivity(new Intent(sDialog.getContext(),
                                                                            HistorialPedidoActivity.class)
                                                                            .putExtra("id_visita",visita.getVisitaId())
                                                                            .putExtra("id_cliente","")
                                                                            .putExtra("visitaFinalizar",true));
                                                                } catch (Exception e) {
                                                                    sDialog.setTitleText("Error!")
                                                                            .setContentText(e.getMessage())
                                                                            .setConfirmText("OK")
                                                                            .setConfirmClickListener(null)
                                                                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                                                }
                                                            }
                                                        }))
                                                        .setCancelText("Finalizar Visita")
                                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(final SweetAlertDialog sDialog) {
                                                                // The observation is read at this click, so it holds
                                                                // whatever was typed before the first dialog was
                                                                // dismissed.
                                                                String Observacion = editText.getText().toString();

                                                                //Finaliza visita
                                                                new FinalizarVisitaTask(sDialog.getContext(),visita,Observacion,null,sDialog,latitud,
                                                                        longitud,new FinishActivity() {
                                                                    // The task calls this back to close VisitaView
                                                                    // itself, not only the dialog it was given.
                                                                    @Override
                                                                    public void finishActivity() {
                                                                        finish();
                                                                    }
                                                                }).execute();
                                                            }
                                                        })
                                                        .show();
                                            }else
                                            {
                                                //Mensaje para indicar que no se encontraron pedidos pendientes y proceder a finalizar
                                                Toast.makeText(sweetAlertDialog.getContext(), "La visita se esta finalizando pero no cuenta con ningun pedido asociado a la visita", Toast.LENGTH_LONG).show();

                                                //Finaliza visita
                                                String Observacion = editText.getText().toString();
                                                // Here the confirm dialog was not dismissed, so it
                                                // is the one handed to the task.
                                                new FinalizarVisitaTask(sweetAlertDialog.getContext(),visita,Observacion,null,sweetAlertDialog,latitud,
                                                        longitud,new FinishActivity() {
                                                    @Override
                                                    public void finishActivity() {
                                                        finish();
                                                    }
                                                }).execute();

                                            }

                                        }else{
                                            // Reached both when no visit is running and when a
                                            // different visit is the current one.
                                            Toast.makeText(sweetAlertDialog.getContext(), "No se puede finalizar una visita sin empezar", Toast.LENGTH_SHORT).show();
                                        }
                                    }catch (Exception e){
                                        Toast.makeText(sweetAlertDialog.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();

                                    }finally {
                                        // This runs in finally, so the keyboard is hidden on
                                        // every confirm path, including errors and the "not
                                        // started" case, whether it is shown or already hidden.
                                        InputMethodManager imm = (InputMethodManager) sweetAlertDialog.getContext()
                                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                                        if (imm != null) {
                                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                        }
                                    }
                                }
                            })
                            .setCancelText("Cancelar")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {

                                    // Hides the keyboard after cancelling, since the observation
                                    // field may still have focus.
                                    sweetAlertDialog.dismissWithAnimation();
                                    InputMethodManager imm = (InputMethodManager) sweetAlertDialog.getContext()
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                    }
                                }
                            });

                    // The layout that holds the observation field is placed inside the dialog as
                    // its custom view.
                    dialog.setCustomView(linearLayout);
                    dialog.show();
                }catch (Exception e){
                    // Catches failures while building the dialog, such as an error reading the
                    // location.
                    Toast.makeText(v.getContext(), "No se pudo finalizar la visita", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume(){
        super.onResume();

        // Creates a SimpleLocation if none exists, then begins updates. Each call here is paired
        // with endUpdates in onPause.
        if(location!=null){
            location.beginUpdates();
        }else{
            location = new SimpleLocation(this);
            location.beginUpdates();
        }
        if(!location.hasLocationEnabled()){
            // ask the user to enable location access
            SimpleLocation.openSettings(this);
        }

        // If either location permission is missing, permisisos asks for all three permissions
        // together.
        int accessFineLo = ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION);
        int accessCoLo = ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION);
        if(accessFineLo !=PackageManager.PERMISSION_GRANTED || accessCoLo!=PackageManager.PERMISSION_GRANTED){
            permisisos();
        }
    }

    @Override
    protected void onPause(){
        super.onPause();

        // Stops location updates while the screen is not in the foreground.
        if(location!=null){
            location.endUpdates();
        }
    }
    //Pide permisos para solicitar gps
    public void permisisos(){
        // Checks internet, coarse location and fine location. If any one is missing, all three are
        // requested in one call.
        int permissonInternet = ContextCompat.checkSelfPermission(this,Manifest.permission.INTERNET);
        int permissonGps = ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissonGpsFind = ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION);
        if(permissonInternet != PackageManager.PERMISSION_GRANTED || permissonGps!= PackageManager.PERMISSION_GRANTED
                || permissonGpsFind!=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{
                    android.Manifest.permission.INTERNET,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISISON );
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        // The month index is moved up by one because the picker was seeded from Calendar.MONTH,
        // which starts at 0.
        month = month + 1;
        // Builds a zero-padded yyyy-MM-dd date: month index 2 becomes "03" and day 5 becomes "05".
        // This resets FechaPosponer, so picking a day again discards any earlier value.
        FechaPosponer = String.valueOf(year) + "-" + ((month < 10) ? "0" + String.valueOf(month):String.valueOf(month))
                + "-" + ((day < 10) ? "0" + String.valueOf(day):String.valueOf(day));

        // onTimeSet appends to FechaPosponer, so the time picker must follow a completed date
        // selection.
        timePickerDialog.setVibrate(false);
        timePickerDialog.setCloseOnSingleTapMinute(false);
        timePickerDialog.show(getSupportFragmentManager(),TIMEPICKER_TAG);
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // Zero-pads both parts: hour 9 and minute 5 become "09:05".
        String hora = (hourOfDay < 10) ? "0" + String.valueOf(hourOfDay) : String.valueOf(hourOfDay);
        String minuto = (minute < 10) ? "0" + String.valueOf(minute) : String.valueOf(minute);
        String timeSet = hora + ":" + minuto;
        // FechaPosponer now holds yyyy-MM-dd HH:mm. This is the value sent to the task, without
        // seconds.
        FechaPosponer = FechaPosponer + " " + timeSet;

        // Adds seconds only for parsing, because the parser pattern requires them.
        String date_1 = FechaPosponer + ":" + "00";
        DataSource db = null;
        try {

            //Formateo la fecha obtenida (yyyy-MM-dd HH:mm:ss) para poder compararla
            Date date1 = new Date();
            Date date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date_1);

            //Obtenemos los minutos de diferencia entre una fecha y la otra
            long minutes_diff = getDateDiff(date1, date2, TimeUnit.MINUTES);
            // Rejects any time that is not at least a whole minute ahead. A time within the
            // current minute gives 0 and is refused.
            if(minutes_diff <=0)
            {
                startActivity(new Intent(this.getApplicationContext(),
                        ErrorActivity.class).putExtra("error","No se puede posponer la visita a una fecha pasada"));
            }else
            {
                db = new DataSource(getApplicationContext());
                db.Open();

                // The task receives the visit id, the logged-in user's id, the new date, and this
                // activity, which implements both callback interfaces.
                new PosponerTask(getApplicationContext(),id_visita,db.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin()
                        ,FechaPosponer,null,this).execute();
            }
        }catch (Exception e)
        {
            startActivity(new Intent(this.getApplicationContext(),
                    ErrorActivity.class).putExtra("error","Error al convertir fecha para posponer " + e.getMessage()));
        } finally {
            if (db != null) {
                // Closed after the task has been created and started, and on the error paths when
                // it was opened.
                db.Close();
            }
        }
    }

    @Override
    public void updateAdapter()
    {
        // Reloads the orders for the current visit and replaces the whole adapter, not only its
        // data. Any error is shown as a long toast.
        try {
            DataSource db = new DataSource(getApplicationContext());
            db.Open();
            List<DatosSQlite> items = db.Select_PedidoContiByVisitaId(this.getApplicationContext(),visita.getVisitaId(),true);
            AdapterEstadosPedido adapter = new AdapterEstadosPedido(items,this);
            rv.setAdapter(adapter);
            db.Close();
        }catch (Exception e)
        {
            Toast.makeText(getApplicationContext(),"Error " + e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Sends a broadcast with the action "update" each time this screen is destroyed, before
        // the superclass teardown runs.
        sendBroadcast(new Intent().setAction("update"));
        super.onDestroy();
    }

    @Override
    public void finishActivity() {
        // Lets a task that was given this activity as a FinishActivity close the screen.
        finish();
    }
}
