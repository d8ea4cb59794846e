/*
 * Cancels a pending premium order on the server by its id and, on success, asks the caller to
 * refresh its list. doInBackground calls the web service and sets error and error_message,
 * reporting a null response as "Internet". onPostExecute posts one runnable that broadcasts
 * "finish_load", shows a toast, and on success calls UpdateAdapters. The task reaches the activity
 * only through a WeakReference, and onPostExecute does nothing if the activity has been collected.
 * The local data source is opened and closed in doInBackground, but no local data is read or
 * changed between those calls.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.PedidosPendientesPremiumActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AnularPedidoPendientePremiumTask extends AsyncTask<Void, Void, Void> {
    /**
     * The weak reference lets the activity be garbage-collected while the task runs, so each use
     * calls get() again.
     */
    private WeakReference<PedidosPendientesPremiumActivity> activityReference;

    /**
     * Both fields start at their defaults and are set only in doInBackground.
     */
    private boolean error = false;
    private String error_message = "";
    private String pedidoId = "";

    private UpdateAdapters updateAdapters;

    public AnularPedidoPendientePremiumTask(PedidosPendientesPremiumActivity context, String pedidoId, UpdateAdapters updateAdapters) {
        this.activityReference = new WeakReference<>(context);
        this.pedidoId = pedidoId;
        this.updateAdapters = updateAdapters;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // If the activity has been collected, no broadcast, toast or adapter refresh happens at
        // all.
        if (activityReference.get() == null) {
            return;
        }

        if (error) {
            new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // This broadcast carries no "message" extra.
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
                    Toast.makeText(activityReference.get().getApplicationContext(), "Pedido elimado", Toast.LENGTH_SHORT).show();
                    // Runs after the toast, on the main looper, so the caller refreshes its list
                    // only after the server has accepted the cancellation.
                    updateAdapters.updateAdapter();
                }
            });
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // The DataSource is built from the application context rather than from the activity
        // itself.
        DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
        try {
            dataSource.Open();

            Helper helper = new Helper();
            HttpResponse httpResponse = helper.anularPedidosPendientesPremium(pedidoId);
            // A null response means no HTTP answer was received and is reported with the message
            // "Internet".
            if (httpResponse != null) {
                if (httpResponse.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor 404";

                } else if (httpResponse.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);

                } else if (httpResponse.getStatusCode() == 422) {
                    JSONObject res_json = new JSONObject(httpResponse.getBody());
                    String mess = JSONValidator.parserJson(res_json);
                    error = true;
                    error_message = mess;
                } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
                    // Success is decided by the status code alone; the response body is not
                    // parsed.
                    error = false;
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
            // The exception text becomes the toast message and can be null.
            error_message = e.getMessage();
        } finally {
            // The finally block closes the database whatever happens in the try block.
            dataSource.Close();
        }


        return null;
    }


}
