/*
 * Shows the detail lines of one movement history entry in a list. onCreate reads the entry id from
 * the intent, sets up a vertical RecyclerView and starts HistorialDetTask. The task shows a
 * loading screen, fetches the details from the server off the main thread and turns each JSON
 * array element into a ClsMovimientosDetalles. onPostExecute ends the loading screen, then either
 * shows the error as a toast or sets the adapter with the collected list.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrovia.geosystem.AdaptersLists.AdapterHistorialMovimientosDetalles;
import com.renrovia.geosystem.Clases.ClsMovimientosDetalles;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistorialMovimientoDetalleActivity extends AppCompatActivity {

    /**
     * Entry id taken from the id extra. It stays empty when the intent has no extras, and the
     * request is still sent with it.
     */
    private String id="";

    @BindView(R.id.rv_HistorialDet)
    RecyclerView rvHistorialDet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historial_movimiento_detalle);
        ButterKnife.bind(this);
        setTitle("Historial");
        Bundle bundle=getIntent().getExtras();
        if (bundle != null) {
            id=bundle.getString("id");
        }

        // Fixed size tells RecyclerView that item changes do not resize the view itself.
        rvHistorialDet.setHasFixedSize(true);
        LinearLayoutManager manager=new LinearLayoutManager(getApplicationContext());
        rvHistorialDet.setLayoutManager(manager);

        // The task starts in every onCreate, so a recreated activity fetches the list again.
        new HistorialDetTask(HistorialMovimientoDetalleActivity.this)
                .execute();
    }

    /**
     * Holds the activity weakly so a running task does not keep it in memory. It keeps the
     * application context strongly so finish_load can still be broadcast after the activity is
     * collected.
     */
    private static class HistorialDetTask extends AsyncTask<Void, Void, Void> {

        private boolean error=false;
        private String error_message="";
        /**
         * Filled in doInBackground, and handed to the adapter only when no error was recorded.
         */
        private ArrayList<ClsMovimientosDetalles> results=new ArrayList<>();

        private WeakReference<HistorialMovimientoDetalleActivity> activityReference;
        private Context appContext;

        public HistorialDetTask(HistorialMovimientoDetalleActivity activity) {
            activityReference = new WeakReference<>(activity);
            appContext = activity.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                    .putExtra("showButton", false)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The activity is read once into a final local, so both posted Runnables use that same
            // instance.
            final HistorialMovimientoDetalleActivity activity = activityReference.get();
            if (activity == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }

            // On error the activity stays open with no adapter set, and only the toast explains
            // why.
            if (error) {
                new Handler(activity.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {

                                Intent intentFinish=new Intent("finish_load");
                                activity.sendBroadcast(intentFinish);

                                Toast.makeText(activity.getApplicationContext(), error_message, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
            } else {
                new Handler(activity.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {

                                Intent intentFinish=new Intent("finish_load");
                                activity.sendBroadcast(intentFinish);

                                // The adapter is set once with the full list. An empty array from
                                // the server gives an empty list, not an error.
                                AdapterHistorialMovimientosDetalles adapterHistorialMovimientosDetalles=new AdapterHistorialMovimientosDetalles(results);
                                activity.rvHistorialDet.setAdapter(adapterHistorialMovimientosDetalles);

                            }
                        });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {

                // Close runs in finally even when Open or the request throws.
                dataSource.Open();

                HttpResponse response = new Helper().getHistoricoMovimientosDet(activityReference.get().id);

                // 404 and 500 get fixed messages, and 422 shows the server's error text. 200/201
                // is parsed, and any other status is reported with its number.
                if (response != null) {

                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        String error_json = JSONValidator.parserJson(new JSONObject(response.getBody()));
                        error = true;
                        error_message = error_json;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String jsonString = response.getBody();
                        if (JSONValidator.isJSONValid(jsonString)) {
                            JSONArray jsonArray = new JSONArray(jsonString);

                            // Each element maps six fields. An exception on a later element leaves
                            // the earlier ones in results, but error is then set, so the partial
                            // list is never shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ClsMovimientosDetalles clsMovimientosDetalles=new ClsMovimientosDetalles();

                                clsMovimientosDetalles.setCodItem(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_item"));
                                clsMovimientosDetalles.setItem(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "item"));
                                clsMovimientosDetalles.setCantidad(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cantidad"));
                                clsMovimientosDetalles.setBodega(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "bodega"));
                                clsMovimientosDetalles.setCodBodegaGestion(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "bodega_gestion"));
                                clsMovimientosDetalles.setTipoUnidad(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "tipo_unidad"));

                                results.add(clsMovimientosDetalles);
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
                // Any exception, including a JSONException when the body is not a JSON array,
                // becomes the toast text.
                error = true;
                error_message = e.getMessage();
            } finally {
                dataSource.Close();
            }

            return null;
        }
    }
}
