/*
 * Sends a client's new latitude and longitude to the server and, when the server accepts them,
 * writes the same coordinates into the local database. onPreExecute opens the loading screen.
 * doInBackground broadcasts progress text on the "finish_load" action, calls the web service and
 * records the outcome in the error and error_message fields. onPostExecute broadcasts "FIN", shows
 * either the error screen or a toast, and then closes the data source that the background step
 * opened. AsyncTask runs onPostExecute only after doInBackground returns, so the fields are always
 * set before they are read.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.renrovia.geosystem.ErrorActivity;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import org.json.JSONObject;

public class ActualizarPosicionClienteTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private String clienteId;
    private double latitud, longitud;

    private DataSource dataSource;
    /**
     * Written in doInBackground and read in onPostExecute; error_message stays null whenever error
     * is false.
     */
    private boolean error;
    private String error_message;

    public ActualizarPosicionClienteTask(Context context, String clienteId, double latitud, double longitud) {
        this.context = context;
        this.clienteId = clienteId;
        this.latitud = latitud;
        this.longitud = longitud;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // FLAG_ACTIVITY_NEW_TASK is required when the given Context is not an Activity, because
        // starting an activity from any other context needs it.
        context.startActivity(new Intent(context, LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Uses the same action as the progress text sent from doInBackground, with "FIN" as the
        // message, and is sent before the outcome is shown.
        Intent intent = new Intent("finish_load");
        intent.putExtra("message", "FIN");
        context.sendBroadcast(intent);

        if (error) {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(new Intent(context, ErrorActivity.class).
                            putExtra("error", error_message)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        } else {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Cliente Actualizado", Toast.LENGTH_LONG).show();
                }
            });
        }

        // Closed here rather than in doInBackground, so the database stays open until the result
        // has been handled; the field is null only if the DataSource constructor threw.
        if (dataSource != null)
            dataSource.Close();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Cleared at the start so a run begins with no error recorded.
            error = false;

            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "Actualizando Cliente...");
            context.sendBroadcast(intent);

            dataSource = new DataSource(context);
            dataSource.Open();

            Helper helper = new Helper();
            HttpResponse httpResponse = helper.ActualizarClienteLocation(clienteId, latitud, longitud);
            // Codes are tested in order. 404 and 500 get fixed messages, 422 takes its text from
            // the JSON body, and 200 or 201 counts as success only when the body is valid JSON.
            // Any other code, for example 403, yields "Error 403 con conexión al servidor de "
            // followed by the app name.
            if (httpResponse.getStatusCode() == 404) {
                error = true;
                error_message = "Error de Servidor 404";

            } else if (httpResponse.getStatusCode() == 500) {
                error = true;
                error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);

            } else if (httpResponse.getStatusCode() == 422) {
                JSONObject res_json = new JSONObject(httpResponse.getBody());
                String mess = JSONValidator.parserJson(res_json);
                error = true;
                error_message = mess;

            } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
                // Only a valid JSON body leads to the local write; a 200 with a non-JSON body is
                // reported as an error, and the local coordinates stay unchanged.
                if (JSONValidator.isJSONValid(httpResponse.getBody())) {
                    error = false;

                    DatosSQlite datosSQlite = new DatosSQlite();
                    datosSQlite.setId_cliente(clienteId);
                    // Coordinates are stored as the text from String.valueOf, so -0.18 becomes
                    // "-0.18".
                    datosSQlite.setLatitudCliente(String.valueOf(latitud));
                    datosSQlite.setLongitudCliente(String.valueOf(longitud));
                    dataSource.Update_ClienteCoords(datosSQlite, context);
                } else {
                    error = true;
                    error_message = "Error " + httpResponse.getStatusCode() + " con conexión al servidor de " + context.getString(R.string.app_name);
                }
            } else {
                error = true;
                error_message = "Error " + httpResponse.getStatusCode() + " con conexión al servidor de " + context.getString(R.string.app_name);

            }

        } catch (Exception e) {
            // Any exception ends here with its message appended, including a network failure or a
            // 422 body that cannot be parsed as JSON.
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + e.getMessage();
        }

        return null;
    }
}
