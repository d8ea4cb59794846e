/*
 * Shows three texts (dosificacion, precauciones and beneficios) for one item, whose code arrives
 * as the codItem extra; without any extras the screen closes at once. onCreate resets the texts to
 * "" and starts GetAdicionalesTask. The task opens LoadActivity, fetches the item's extra
 * information through Helper in the background and writes the parsed values straight into the
 * activity's fields. onResume is the only place those fields are copied into the TextViews.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductosAdicionalesActivity extends AppCompatActivity {

    /**
     * GetAdicionalesTask writes these from its background thread, and onResume reads them.
     */
    private String codItem;
    private String beneficios;
    private String precauciones;
    private String dosificacion;

    @BindView(R.id.tv_dosificacion) TextView tvDosificacion;
    @BindView(R.id.tv_precauciones) TextView tvPrecauciones;
    @BindView(R.id.tv_beneficios) TextView tvBeneficios;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productos_adicionales);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            codItem = extras.getString("codItem");
            beneficios = "";
            precauciones = "";
            dosificacion = "";
            new GetAdicionalesTask(ProductosAdicionalesActivity.this).execute();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Text fetched by the task shows up only on a later resume, such as when the LoadActivity
        // started by the task leaves the foreground.
        tvDosificacion.setText(dosificacion);
        tvBeneficios.setText(beneficios);
        tvPrecauciones.setText(precauciones);
    }

    /**
     * Holds the activity through a WeakReference, so the task does not keep it alive. It holds the
     * application context strongly for the broadcasts and toast in onPostExecute.
     */
    public static class GetAdicionalesTask extends AsyncTask<Void, Void, Void> {
        private boolean error;
        private String error_message;
        private WeakReference<ProductosAdicionalesActivity> activityReference;
        private Context appContext;

        public GetAdicionalesTask(ProductosAdicionalesActivity activity) {
            // Only doInBackground sets error, and onPostExecute reads it afterwards on the main
            // thread.
            error = false;
            error_message = "";
            activityReference = new WeakReference<>(activity);
            appContext = activity.getApplicationContext();
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens LoadActivity in a new task while the request runs.
            Intent load = new Intent(activityReference.get().getApplicationContext(), LoadActivity.class);
            load.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityReference.get().startActivity(load);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Sends "finish_load" now and again from runnables posted to the main looper. On
            // error, one of those runnables also shows error_message as a toast.
            Intent bclose_load = new Intent("finish_load");
            appContext.sendBroadcast(bclose_load);

            if (error) {
                new Handler(appContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, error_message, Toast.LENGTH_SHORT).show();
                        Intent bclose_load = new Intent("finish_load");
                        appContext.sendBroadcast(bclose_load);
                    }
                });

            } else {
                new Handler(appContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent bclose_load = new Intent("finish_load");
                        appContext.sendBroadcast(bclose_load);
                    }
                });
            }

            new Handler(appContext.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent bclose_load = new Intent("finish_load");
                    appContext.sendBroadcast(bclose_load);
                }
            });
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                HttpResponse data = new Helper().getProductosInfoAdicional(activityReference.get().codItem);

                if (data != null) {
                    // Handles 404, 500, 422 (with a server message), and 200 or 201. Any other
                    // status is reported as a server error with its status code.
                    if (data.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (data.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (data.getStatusCode() == 422) {

                        String msg = JSONValidator.parserJson(new JSONObject(data.getBody()));
                        error = true;
                        error_message = msg;

                    } else if (data.getStatusCode() == 200 || data.getStatusCode() == 201) {
                        String body = data.getBody();

                        // Only a body that validates as JSON is parsed, and it is read as an
                        // array. Its first element supplies all three texts, with the
                        // "advertencias" key filling beneficios. An empty array sets no error and
                        // leaves all three as "".
                        if (JSONValidator.isJSONValid(body)) {

                            JSONArray jDatos = new JSONArray(body);
                            if(jDatos.length() > 0) {
                                activityReference.get().beneficios = JSONValidator.parserJsonArray(jDatos.getJSONObject(0), "advertencias");
                                activityReference.get().dosificacion = JSONValidator.parserJsonArray(jDatos.getJSONObject(0), "dosificacion");
                                activityReference.get().precauciones = JSONValidator.parserJsonArray(jDatos.getJSONObject(0), "precauciones");
                            }

                        } else {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + data.getStatusCode();
                    }
                } else {
                    // A null response is reported as no internet access.
                    error = true;
                    error_message = "Sin acceso a internet...";
                }
            } catch (Exception e) {
                // Any exception ends as an error carrying the exception's message. This includes a
                // 422 body that is not a JSON object.
                error = true;
                error_message = e.getMessage();
            } finally {
                dataSource.Close();
            }

            return null;
        }
    }
}
