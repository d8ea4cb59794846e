/*
 * Sends one dispatch JSON object to the web service and, when the server answers 200 or 201 with a
 * JSON body, stores the returned numero_transaccion in the local database. onPreExecute opens
 * LoadActivity, doInBackground performs the request and sets error and error_message, and
 * onPostExecute sends FIN on the finish_load broadcast and shows a toast with the outcome.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import org.json.JSONObject;

public class GuardarDespachoTask extends AsyncTask<Void, Void, Void> {
    private JSONObject despacho;
    private boolean error = false;
    private String error_message = "";
    private Context context;

    public GuardarDespachoTask(Context context, JSONObject despacho) {
        this.context = context;
        this.despacho = despacho;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The application context builds the intent while the given context starts it; NEW_TASK
        // allows the start from a non-Activity context.
        Intent intent = new Intent(context.getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        //Finalizo la carga
        Intent i = new Intent("finish_load");
        i.putExtra("message", "FIN");
        context.sendBroadcast(i);

        if (error) {
            new Handler(context.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the text stored by doInBackground, either a status message,
                            // the parsed 422 body or an exception message.
                            Toast.makeText(context, error_message, Toast.LENGTH_SHORT).show();
                        }
                    });

        }else {
            new Handler(context.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Exito", Toast.LENGTH_LONG).show();
                        }
                    });

        }

    }

    @Override
    protected Void doInBackground(Void... params) {
        // Created before the try so the finally block closes it whether the request succeeds,
        // fails or throws.
        DataSource dataSource = new DataSource(context);
        try {
            dataSource.Open();
            HttpResponse response = new Helper().insertDespacho(despacho);
            if (response.getStatusCode() == 404) {
                error = true;
                error_message = "Error de Servidor 404";
            } else if (response.getStatusCode() == 500) {
                error = true;
                error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);
            } else if (response.getStatusCode() == 422) {
                String info = JSONValidator.parserJson(new JSONObject(response.getBody()));
                error = true;
                error_message = info;
            }else if (response.getStatusCode() == 200 || response.getStatusCode()==201) {
                String body = response.getBody();
                if (JSONValidator.isJSONValid(body)) {
                    JSONObject jsonObject = new JSONObject(body);
                    dataSource.updateDespachoNum(JSONValidator.parserJsonArray(jsonObject, "numero_transaccion"), context);
                } else {
                    error = true;
                    error_message = "Error al traer datos";
                }
            } else {
                // Codes other than 404, 500, 422, 200 and 201 end here; 403, for example, gives
                // "Error de Servidor 403".
                error = true;
                error_message = "Error de Servidor " + response.getStatusCode();
            }
        } catch (Exception e) {
            error = true;
            error_message = e.getMessage();
        } finally {
            dataSource.Close();
        }
        return null;
    }
}
