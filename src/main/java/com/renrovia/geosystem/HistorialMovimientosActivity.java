/*
 * Lets the user pick a date range (today, yesterday, or a custom range from a range picker), then
 * loads the movement history for the logged-in user's company and shows it in a RecyclerView. The
 * movement type comes from the launching intent. The search button turns the checked radio button
 * into a pair of yyyy-MM-dd strings and starts HistorialTask. That task opens LoadActivity first,
 * then calls the web service in the background, using the company id read from the local database.
 * When it finishes, it broadcasts "finish_load" and either shows a toast with the error text or
 * installs an adapter over the parsed rows. The activity field tipo is shared: it titles the
 * screen, is sent to the service and is copied onto every parsed row.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.renrovia.geosystem.AdaptersLists.AdapterHistorialMovimientos;
import com.renrovia.geosystem.Clases.ClsMovimientos;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the range picker's listener so that onDateSet receives both ends of the chosen range
 * in one call.
 */
public class HistorialMovimientosActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener{

    @BindView(R.id.rb_Hoy)
    RadioButton rbHoy;
    @BindView(R.id.rb_Ayer)
    RadioButton rbAyer;
    @BindView(R.id.rb_Personalizado)
    RadioButton rbPersonalizado;
    @BindView(R.id.rg_Fechas)
    RadioGroup rgFechas;
    @BindView(R.id.tv_FechaInicio_Text)
    TextView tvFechaInicioText;
    @BindView(R.id.tv_FechaInicio)
    TextView tvFechaInicio;
    @BindView(R.id.tv_FechaFin_Text)
    TextView tvFechaFinText;
    @BindView(R.id.tv_FechaFin)
    TextView tvFechaFin;
    @BindView(R.id.iv_Fechas)
    ImageView ivFechas;
    @BindView(R.id.rl_FechasPersonalizado)
    RelativeLayout rlFechasPersonalizado;
    @BindView(R.id.bt_BuscarHistorial)
    Button btBuscarHistorial;
    @BindView(R.id.rv_HistorialCobros)
    RecyclerView rvHistorialCobros;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * Movement type from the "tipo" intent extra; it stays empty when the intent has no extras,
     * and Bundle.getString yields null when the extras lack that key.
     */
    private String tipo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historial_movimientos);

        // Fills the @BindView fields from the layout that was just set, so it must follow
        // setContentView; every listener below reads these fields.
        ButterKnife.bind(HistorialMovimientosActivity.this);

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            tipo = extras.getString("tipo");
        }

        setTitle("Historial " + tipo);

        rvHistorialCobros.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(HistorialMovimientosActivity.this.getApplicationContext());
        rvHistorialCobros.setLayoutManager(llm);

        // The custom-range block starts hidden; the three radio listeners below show it only while
        // the custom option is checked.
        rlFechasPersonalizado.setVisibility(View.INVISIBLE);

        rbAyer.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Acts only on becoming checked; the uncheck event of the previously selected
                // button is ignored, so visibility is set by the newly checked button's listener.
                if(b){
                    rlFechasPersonalizado.setVisibility(View.INVISIBLE);
                }
            }
        });

        rbHoy.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    rlFechasPersonalizado.setVisibility(View.INVISIBLE);
                }
            }
        });

        rbPersonalizado.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    rlFechasPersonalizado.setVisibility(View.VISIBLE);
                }
            }
        });

        ivFechas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar calendar = Calendar.getInstance();
                // Opens the range picker with both ends preset to today; the picked range returns
                // through onDateSet on this activity.
                DatePickerDialog dpd = DatePickerDialog.newInstance(HistorialMovimientosActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dpd.show(getFragmentManager(), "Datepickerdialog");

            }
        });

        btBuscarHistorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // filtro only records whether a usable option was resolved; if it stays null,
                    // the error screen opens below instead of the search.
                    String filtro = null;
                    String desde = "";
                    String hasta = "";
                    if (rbAyer.isChecked()) {
                        filtro = "A";
                        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar c = Calendar.getInstance();
                        // Steps back one calendar day, so on the first of a month both bounds
                        // become the last day of the previous month.
                        c.add(Calendar.DATE, -1);
                        desde = sdf.format(c.getTime());
                        hasta = sdf.format(c.getTime());
                    } else if (rbHoy.isChecked()) {
                        filtro = "H";
                        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = new Date();
                        desde = sdf.format(date);
                        hasta = sdf.format(date);
                    } else if (rbPersonalizado.isChecked()) {
                        filtro = "P";
                        // Custom bounds are the text that onDateSet wrote, already in yyyy-MM-dd;
                        // empty text means no range has been picked yet.
                        desde = tvFechaInicio.getText().toString();
                        hasta = tvFechaFin.getText().toString();
                        if (desde.isEmpty() || hasta.isEmpty()) {
                            filtro = null;
                        }
                    }

                    if (filtro == null) {
                        startActivity(new Intent(HistorialMovimientosActivity.this.getApplicationContext(), ErrorActivity.class).putExtra("error", "Datos incompletos"));
                    } else {
                        // Only the two bounds are passed; the task reads the movement type from
                        // the activity itself.
                        new HistorialTask(HistorialMovimientosActivity.this, desde, hasta).execute();
                    }

                } catch (Exception e) {
                    // Any exception while reading the options opens the error screen with its
                    // message, and no task is started.
                    startActivity(new Intent(HistorialMovimientosActivity.this.getApplicationContext(), ErrorActivity.class).putExtra("error", e.getMessage()));
                }
            }
        });
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // The picker reports months from zero, so index 0 becomes 1 for January.
        monthOfYear += 1;
        monthOfYearEnd += 1;
        // Zero-pads month and day to two digits, so month index 2 and day 5 give "-03-05" after
        // the year, the same layout that SimpleDateFormat produces for the fixed options.
        String date = String.valueOf(year) + "-" + ((monthOfYear < 10) ? ("0" + String.valueOf(monthOfYear)) : (String.valueOf(monthOfYear))) + "-" + ((dayOfMonth < 10) ? ("0" + String.valueOf(dayOfMonth)) : (String.valueOf(dayOfMonth)));
        String date2 = String.valueOf(yearEnd) + "-" + ((monthOfYearEnd < 10) ? ("0" + String.valueOf(monthOfYearEnd)) : (String.valueOf(monthOfYearEnd))) + "-" + ((dayOfMonthEnd < 10) ? ("0" + String.valueOf(dayOfMonthEnd)) : (String.valueOf(dayOfMonthEnd)));

        tvFechaInicio.setText(date);
        tvFechaFin.setText(date2);
    }

    /**
     * Runs one history query off the UI thread. It holds the activity weakly and keeps the
     * application context for the broadcast in case the activity is gone. doInBackground fills
     * results, error and error_message, and AsyncTask runs onPostExecute after it to read them.
     */
    private static class HistorialTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<HistorialMovimientosActivity> activityReference;
        private String desde = "", hasta = "", error_message = "";
        private boolean error = false;
        private ArrayList<ClsMovimientos> results = new ArrayList<>();
        private Context appContext;

        public HistorialTask(HistorialMovimientosActivity context, String desde, String hasta) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.desde = desde;
            this.hasta = hasta;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens LoadActivity with its button hidden; each path of onPostExecute sends the
            // "finish_load" broadcast that closes it.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // When the activity has been collected, only the loading screen is dismissed, through
            // the application context, and any results are dropped.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            if (error) {
                // Posts to the main looper; the Runnable fetches the activity from
                // activityReference again when it runs.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);

                        // A new adapter is built for each search, so the new result list replaces
                        // the one shown before rather than adding to it.
                        AdapterHistorialMovimientos adapter = new AdapterHistorialMovimientos(results);
                        activityReference.get().rvHistorialCobros.setAdapter(adapter);
                    }
                });

            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The local database supplies the logged-in user's company id; it is opened inside the
            // try and closed in finally, whether or not the request succeeds.
            DataSource source = new DataSource(activityReference.get().getApplicationContext());

            try {
                source.Open();
                // Sends the company id, both yyyy-MM-dd bounds and the movement type; a null
                // response is reported below as a connectivity problem.
                HttpResponse response = new Helper().getHistoricoMovimientos(source.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa(), desde, hasta, activityReference.get().tipo);
                if (response != null) {
                    // Status codes other than 200, 201, 404, 422 and 500 are reported as a server
                    // error.
                    if (response.getStatusCode() == 404) {
                        //error 404
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        //error 500
                        error = true;
                        error_message = "Error con conexi\u00f3n al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        // For 422 the body is parsed as a JSON object and reduced by JSONValidator
                        // to the message shown; a body that is not an object throws and ends in
                        // the catch.
                        String json = JSONValidator.parserJson(new JSONObject(response.getBody()));
                        error = true;
                        error_message = json;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String json = response.getBody();
                        // A body that passes this check but is not a JSON array makes the
                        // JSONArray constructor throw, and the catch reports that message; an
                        // empty array gives an empty list with no error.
                        if (JSONValidator.isJSONValid(json)) {
                            JSONArray array = new JSONArray(json);

                            ClsMovimientos clsMovimientos;
                            // Each array element becomes one ClsMovimientos, kept in server order,
                            // with the screen's type attached and each field read by key through
                            // JSONValidator.parserJsonArray.
                            for (int i = 0; i < array.length(); i++) {
                                clsMovimientos = new ClsMovimientos();
                                clsMovimientos.setTipo(activityReference.get().tipo);
                                clsMovimientos.setId(JSONValidator.parserJsonArray(array.getJSONObject(i), "_id"));
                                clsMovimientos.setFecha(JSONValidator.parserJsonArray(array.getJSONObject(i), "fecha_movimiento"));
                                clsMovimientos.setCantidad(JSONValidator.parserJsonArray(array.getJSONObject(i), "cantidad_total_items"));
                                clsMovimientos.setNumMov(JSONValidator.parserJsonArray(array.getJSONObject(i), "num_mov"));
                                clsMovimientos.setSucursal(JSONValidator.parserJsonArray(array.getJSONObject(i), "sucursal"));
                                clsMovimientos.setCod_sucursal(JSONValidator.parserJsonArray(array.getJSONObject(i), "cod_sucursal"));
                                clsMovimientos.setUsuario(JSONValidator.parserJsonArray(array.getJSONObject(i), "nombre_usuario"));
                                clsMovimientos.setComentario(JSONValidator.parserJsonArray(array.getJSONObject(i), "comentario"));
                                results.add(clsMovimientos);
                            }
                        } else {
                            error = true;
                            error_message = "Error al traer datos";
                        }

                    } else {
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception e) {
                error = true;
                error_message = e.getMessage();
            } finally {
                source.Close();
            }

            return null;
        }

    }
}
