/*
 * Shows a list of viáticos (expenses) in a RecyclerView, either as a date-filtered history fetched
 * from the server or as the locally stored records read from SQLite. The mode comes from the
 * "historial" intent extra. In history mode the user picks Ayer, Hoy or a custom range, and the
 * search button starts GetHistorial, which reads the date labels and the tipo field from the
 * activity. In local mode the filter controls are hidden and the list is loaded at once. In both
 * modes the adapter calls back into updateAdapter to reload the list.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.renrovia.geosystem.AdaptersLists.AdapterViaticos;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia.geosystem.databinding.ActivityViaticosHistorialBinding;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViaticosHistorialActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, UpdateAdapters {
    /**
     * True selects server history mode and false selects local SQLite mode; it is also passed to
     * every AdapterViaticos.
     */
    private boolean historial;
    /**
     * Filter code sent to the server: "A" for Ayer, "H" for Hoy, "P" for the custom range. It
     * stays null until the first search with a radio button checked and is never reset afterwards.
     */
    private String tipo = null;
    private ActivityViaticosHistorialBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViaticosHistorialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Defaults to history mode when there are no extras; if extras exist but lack the key,
        // getBoolean yields false and local mode is used.
        historial = true;
        binding.rvViaticos.setHasFixedSize(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            historial = extras.getBoolean("historial");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvViaticos.setLayoutManager(layoutManager);
        // The custom date row starts hidden; each radio listener below only reacts to becoming
        // checked, so only Personalizado shows it and the other two hide it.
        binding.rlFechasPersonalizado.setVisibility(View.INVISIBLE);
        binding.rbAyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) binding.rlFechasPersonalizado.setVisibility(View.INVISIBLE);
            }
        });
        binding.rbHoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) binding.rlFechasPersonalizado.setVisibility(View.INVISIBLE);
            }
        });
        binding.rbPersonalizado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) binding.rlFechasPersonalizado.setVisibility(View.VISIBLE);
            }
        });
        binding.ivFecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date and reports the chosen range back through
                // onDateSet on this activity.
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        ViaticosHistorialActivity.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.show(getFragmentManager(), "Datepickerdialog");
            }
        });
        binding.btBuscarHistorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a double tap starting two concurrent GetHistorial tasks.
                Utils.preventTwoClick(v);
                if (binding.rbAyer.isChecked()) {
                    tipo = "A";
                } else if (binding.rbHoy.isChecked()) {
                    tipo = "H";
                } else if (binding.rbPersonalizado.isChecked()) {
                    tipo = "P";
                }
                // Only true on a search where no radio button has ever been checked, because tipo
                // keeps its last value between searches.
                if (tipo == null) {
                    startActivity(new Intent(ViaticosHistorialActivity.this, ErrorActivity.class).putExtra("error", "Datos incompletos"));
                } else {
                    // The task reads tipo and the tvDesde/tvHasta texts itself, so they must be
                    // set before this call.
                    new GetHistorial(ViaticosHistorialActivity.this).execute();
                }
            }
        });
        // Local mode hides all filter controls and fills the list straight from the database,
        // without going through GetHistorial.
        if (!historial) {
            binding.rgFechas.setVisibility(View.GONE);
            binding.btBuscarHistorial.setVisibility(View.GONE);
            binding.rlFechasPersonalizado.setVisibility(View.GONE);
            DataSource dataSource = new DataSource(this);
            ArrayList<DatosSQlite> resultados = new ArrayList<>();
            try {
                dataSource.Open();
                // Any failure while opening or querying leaves the list without an adapter and
                // only shows the exception message; the finally block closes the source in every
                // case.
                resultados = dataSource.Select_Viaticos(this);
                AdapterViaticos adapterViaticos = new AdapterViaticos(resultados, this, historial, this);
                binding.rvViaticos.setAdapter(adapterViaticos);
            } catch (Exception ie) {
                Toast.makeText(getApplicationContext(), ie.getMessage(), Toast.LENGTH_LONG).show();
            } finally {
                dataSource.Close();
            }
        }
    }

    /**
     * Receives the start and end of the picked range and writes them as yyyy-MM-dd into the labels
     * that GetHistorial later sends to the server.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // The picker's months are zero-based, so month index 2 becomes 3 and is then padded to
        // "03"; day 12 stays "12".
        monthOfYear += 1;
        monthOfYearEnd += 1;
        String startDate = String.valueOf(year) + "-" + (monthOfYear < 10 ? ("0" + String.valueOf(monthOfYear)) : String.valueOf(monthOfYear))
                + "-" + (dayOfMonth < 10 ? ("0" + String.valueOf(dayOfMonth)) : String.valueOf(dayOfMonth));
        String endDate = String.valueOf(yearEnd) + "-" + (monthOfYearEnd < 10 ? ("0" + String.valueOf(monthOfYearEnd)) : String.valueOf(monthOfYearEnd))
                + "-" + (dayOfMonthEnd < 10 ? ("0" + String.valueOf(dayOfMonthEnd)) : String.valueOf(dayOfMonthEnd));
        binding.tvDesde.setText(startDate);
        binding.tvHasta.setText(endDate);
    }

    /**
     * Called by AdapterViaticos through UpdateAdapters to refresh the list, for example after an
     * item changes. History mode repeats the server search with the current tipo and dates, and
     * local mode re-reads SQLite exactly as onCreate does.
     */
    @Override
    public void updateAdapter() {
        if (historial) {
            new GetHistorial(this).execute();
        } else {
            DataSource dataSource = new DataSource(this);
            ArrayList<DatosSQlite> resultados = new ArrayList<>();
            try {
                dataSource.Open();
                resultados = dataSource.Select_Viaticos(this);
                AdapterViaticos adapterViaticos = new AdapterViaticos(resultados, this, historial, this);
                binding.rvViaticos.setAdapter(adapterViaticos);
            } catch (Exception ie) {
                Toast.makeText(getApplicationContext(), ie.getMessage(), Toast.LENGTH_LONG).show();
            } finally {
                dataSource.Close();
            }
        }
    }

    /**
     * Runs the server query for the history list off the UI thread. Results and errors are kept in
     * fields and applied in onPostExecute. The static class holds the activity only weakly, so a
     * closed activity can still be garbage collected while the request runs.
     */
    private static class GetHistorial extends AsyncTask<Void, Void, Void> {
        private boolean error = false;
        private String error_message = "";
        private WeakReference<ViaticosHistorialActivity> activityReference;
        private ArrayList<DatosSQlite> resultados;
        /**
         * Kept separately so the finish_load broadcast can still be sent after the activity has
         * been collected.
         */
        private Context appContext;

        public GetHistorial(ViaticosHistorialActivity activity) {
            resultados = new ArrayList<>();
            this.activityReference = new WeakReference<>(activity);
            this.appContext = activity.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starts LoadActivity with its button hidden while the request runs; NEW_TASK is added
            // because the intent is built from the application context.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                    .putExtra("showButton", false)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            final ViaticosHistorialActivity activity = activityReference.get();
            // If the activity is gone, the task only sends finish_load and drops the results.
            if (activity == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            // Every outcome sends the finish_load broadcast. On error the task also shows the
            // message and closes this activity, so a failed search leaves the screen.
            if (error) {
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent finish = new Intent("finish_load");
                        activity.sendBroadcast(finish);
                        Toast.makeText(activity.getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                });
            } else {
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent finish = new Intent("finish_load");
                        activity.sendBroadcast(finish);
                        // Replaces the adapter with a new one over the fetched list; an empty JSON
                        // array gives an empty list, not an error.
                        AdapterViaticos adapterViaticos = new AdapterViaticos(resultados, activity, activity.historial, activity);
                        activity.binding.rvViaticos.setAdapter(adapterViaticos);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The logged-in user's id comes from local SQLite and is sent together with the two
            // date labels and tipo; for Ayer/Hoy the labels hold whatever dates were last picked,
            // or their initial text.
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                Helper helper = new Helper();
                HttpResponse httpResponse = helper.getViaticos(
                        dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_UsuarioLogin(),
                        activityReference.get().binding.tvDesde.getText().toString(),
                        activityReference.get().binding.tvHasta.getText().toString(),
                        activityReference.get().tipo
                );
                if (httpResponse != null) {
                    // Status codes other than 404, 500, 422, 200 and 201 are reported as server
                    // errors.
                    if (httpResponse.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (httpResponse.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (httpResponse.getStatusCode() == 422) {
                        // A 422 body is expected to be a JSON object, which JSONValidator turns
                        // into the message shown; a body that is not an object throws and ends up
                        // in the catch block.
                        String errorJson = JSONValidator.parserJson(new JSONObject(httpResponse.getBody()));
                        error = true;
                        error_message = errorJson;
                    } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
                        String respuesta = httpResponse.getBody();
                        if (JSONValidator.isJSONValid(respuesta)) {
                            // Each array element becomes one DatosSQlite, copying the id, valor,
                            // observacion, foto, tipo and fecha keys through
                            // JSONValidator.parserJsonArray.
                            JSONArray jsonArray = new JSONArray(respuesta);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DatosSQlite datosSQlite = new DatosSQlite();
                                datosSQlite.setViatico_id(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "id"));
                                datosSQlite.setViatico_valor(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "valor"));
                                datosSQlite.setViatico_observacion(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "observacion"));
                                datosSQlite.setViatico_foto(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "foto"));
                                datosSQlite.setViatico_tipo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "tipo"));
                                datosSQlite.setViatico_fecha(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "fecha"));
                                resultados.add(datosSQlite);
                            }
                        } else {
                            // A 200/201 body that fails the JSON check counts as an error, not as
                            // an empty result.
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + httpResponse.getStatusCode();
                    }
                } else {
                    // A null response is treated as having no connection.
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception ie) {
                // Any exception, such as a JSON parse error or a database failure, becomes an
                // error carrying the exception's message, which may be null.
                error = true;
                error_message = ie.getMessage();
            } finally {
                // The database is closed whether or not the request succeeded.
                dataSource.Close();
            }
            return null;
        }
    }
}
