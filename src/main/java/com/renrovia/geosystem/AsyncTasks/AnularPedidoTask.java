/*
 * Voids an order that is awaiting authorization on the server, using its order number, and on
 * success refreshes the caller's list through UpdateAdapters. The task reaches
 * PedidosAutorizarActivity only through a WeakReference. onPostExecute returns early if the
 * activity has been collected. Otherwise it posts one runnable with the outcome, an error toast or
 * an adapter refresh, each preceded by a "finish_load" broadcast, and then posts a second
 * "finish_load" broadcast whatever the outcome. doInBackground maps the HTTP status to the error
 * fields and reports a null response as "Internet".
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.PedidosAutorizarActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AnularPedidoTask extends AsyncTask<Void, Void, Void> {
    /**
     * The weak reference lets the activity be garbage-collected during the request, so each use
     * calls get() again.
     */
    private WeakReference<PedidosAutorizarActivity> activityReference;

    private boolean error = false;
    private String error_message = "";
    /**
     * The order number sent to the server is set once in the constructor.
     */
    private String numPedido = "";

    private UpdateAdapters updateAdapters;

    public AnularPedidoTask(PedidosAutorizarActivity context, String numPedido, UpdateAdapters updateAdapters) {
        this.activityReference = new WeakReference<>(context);
        this.numPedido = numPedido;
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
        // When the activity is gone, the early return skips all three posted steps, including both
        // broadcasts.
        if (activityReference.get() == null) {
            return;
        }

        if (error) {
            new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("finish_load");
                    activityReference.get().sendBroadcast(intent);
                    Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Success shows no toast; it only broadcasts and refreshes the adapter.
            new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("finish_load");
                    activityReference.get().sendBroadcast(intent);
                    updateAdapters.updateAdapter();
                }
            });
        }

        // Posted after the outcome runnable on the same main looper, so it runs after it. This
        // makes the run send "finish_load" twice in total, neither time with a message extra.
        new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("finish_load");
                activityReference.get().sendBroadcast(intent);
            }
        });
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // The DataSource is built from the application context.
        DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
        try {
            dataSource.Open();

            Helper helper = new Helper();
            HttpResponse httpResponse = helper.anularPedidoGenesis(numPedido);
            // A null response means no HTTP answer was received; any other value is classified by
            // its status code.
            if (httpResponse != null) {
                if (httpResponse.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor 404";

                } else if (httpResponse.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);

                } else if (httpResponse.getStatusCode() == 422) {
                    // A 422 body that is not valid JSON throws here and is reported through the
                    // catch block with the exception text.
                    JSONObject res_json = new JSONObject(httpResponse.getBody());
                    String mess = JSONValidator.parserJson(res_json);
                    error = true;
                    error_message = mess;
                } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
                    httpResponse.getBody();
                    // Success is decided by the status code alone; the body is read but not
                    // interpreted.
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
            error_message = e.getMessage();
        } finally {
            // The finally block closes the database on every path through the try block.
            dataSource.Close();
        }


        return null;
    }


}
