/*
 * Shows ClsPromoGestion records for the logged-in user in a recycler view. onCreate reads three
 * extras (tipoGestion, datoExtra, clienteId), sets up the list and starts PromoGestionAsync. That
 * task opens a loading screen, queries the web service with the local login id and parses the JSON
 * array into the activity's clsPromo list. On the main thread it broadcasts "finish_load", then
 * either attaches an AdapterPromoGestion built from the list and the three extras or finishes with
 * a toast. The adapter is created only after the background work ends, so it sees the complete
 * list.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrovia.geosystem.AdaptersLists.AdapterPromoGestion;
import com.renrovia.geosystem.Clases.ClsPromoGestion;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromoGestionActivity extends AppCompatActivity {

    /**
     * Created in the constructor so it is never null; doInBackground adds to it from the worker
     * thread and the adapter reads it only afterwards.
     */
    private ArrayList<ClsPromoGestion> clsPromo;
    @BindView(R.id.rv_promo)
    RecyclerView rvPromo;
    private AdapterPromoGestion adapterPromoGestion;

    /**
     * Empty by default; if extras exist but a key is missing, getString returns null and that null
     * reaches the adapter.
     */
    private String tipoGestion = "", datoExtra = "", clienteId = "";

    public PromoGestionActivity() {
        clsPromo = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_promo_gestion);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tipoGestion = bundle.getString("tipoGestion");
            datoExtra = bundle.getString("datoExtra");
            clienteId = bundle.getString("clienteId");
        } else {
            // finish() does not return from onCreate, so the list setup and the task below still
            // run with the empty defaults.
            finish();
        }
        rvPromo.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(PromoGestionActivity.this);
        rvPromo.setLayoutManager(manager);

        new PromoGestionAsync(this).execute();
    }

    /**
     * Static nested class with only a weak reference to the activity, so a pending task does not
     * keep a destroyed activity alive; the application context is kept separately so the broadcast
     * can still be sent when the activity is gone.
     */
    private static class PromoGestionAsync extends AsyncTask<Void, Void, Void> {
        private WeakReference<PromoGestionActivity> activityReference;
        private Context appContext;
        /**
         * Set in doInBackground and read in onPostExecute to choose between the toast-and-finish
         * path and the adapter path.
         */
        private boolean error = false;
        private String error_message = "";

        public PromoGestionAsync(PromoGestionActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens the loading screen in a new task with its button hidden; every branch of
            // onPostExecute sends the matching "finish_load" broadcast.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            final PromoGestionActivity activity = activityReference.get();
            // When the activity has been collected, only the broadcast is sent and no views are
            // touched.
            if (activity == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            if (error) {
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activity.sendBroadcast(intent);

                        activity.finish();
                        // The toast uses the application context so it still shows after the
                        // activity finishes.
                        Toast.makeText(activity.getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activity.sendBroadcast(intent);

                        // The adapter gets the list filled in doInBackground plus the three extras
                        // read in onCreate.
                        activity.adapterPromoGestion = new AdapterPromoGestion(activity.clsPromo, activity, activity.tipoGestion, activity.datoExtra, activity.clienteId);
                        activity.rvPromo.setAdapter(activity.adapterPromoGestion);
                    }
                });
            }
        }


        @Override
        protected Void doInBackground(Void... voids) {
            Helper helper = new Helper();
            // The local database supplies the logged-in user's id, the only parameter of the web
            // service query.
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                HttpResponse httpResponse = helper.consultarPromoGestionVendedor(dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_UsuarioLogin());
                if (httpResponse != null) {
                    // Any status other than 404, 500, 422, 200 or 201 is reported as a server
                    // error with its status code.
                    if (httpResponse.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (httpResponse.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (httpResponse.getStatusCode() == 422) {
                        // For 422 the body is parsed as a JSON object and JSONValidator.parserJson
                        // turns it into the message shown in the toast.
                        JSONObject jsonObject = new JSONObject(httpResponse.getBody());
                        String msg = JSONValidator.parserJson(jsonObject);
                        error = true;
                        error_message = msg;
                    } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
                        JSONArray respuesta;
                        String res = httpResponse.getBody();
                        // A 200 or 201 body that fails validation is an error; a valid empty array
                        // leaves clsPromo empty, so the adapter is attached with no rows.
                        if (JSONValidator.isJSONValid(res)) {
                            respuesta = new JSONArray(res);
                            for (int i = 0; i < respuesta.length(); i++) {
                                ClsPromoGestion clsPromoGestion = new ClsPromoGestion();
                                // Each array element yields one record from five string keys read
                                // by parserJsonArray.
                                clsPromoGestion.setPromoId(JSONValidator.parserJsonArray(respuesta.getJSONObject(i), "_id"));
                                clsPromoGestion.setPromoDescripcion(JSONValidator.parserJsonArray(respuesta.getJSONObject(i), "descripcion"));
                                clsPromoGestion.setFechaInicio(JSONValidator.parserJsonArray(respuesta.getJSONObject(i), "fecha_inicial"));
                                clsPromoGestion.setFechaMax(JSONValidator.parserJsonArray(respuesta.getJSONObject(i), "fecha_maxima"));
                                clsPromoGestion.setObservacion(JSONValidator.parserJsonArray(respuesta.getJSONObject(i), "ultima_observacion"));
                                activityReference.get().clsPromo.add(clsPromoGestion);
                            }
                        } else {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + httpResponse.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception e) {
                error = true;
                // JSON exceptions from the 422 or 200/201 branches also end here; records parsed
                // before the failure stay in clsPromo but are never shown because error is set.
                error_message = e.getMessage();
            } finally {
                // Runs on every path, including exceptions, so the database opened above is always
                // closed.
                dataSource.Close();
            }
            return null;
        }
    }

}
