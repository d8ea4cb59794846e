/*
 * Downloads the company's promotion catalog and replaces the promotions stored in the local
 * database with it. onPreExecute opens LoadActivity. doInBackground broadcasts a progress message,
 * fetches the catalog with the logged-in user's company id and rewrites the table. onPostExecute
 * broadcasts completion, then opens ErrorActivity with the message, or shows a Toast and refreshes
 * the adapter when one was given. The DataSource opened in doInBackground is kept in a field and
 * closed only in onPostExecute.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.renrovia.geosystem.ErrorActivity;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class CatalogosTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    /**
     * Reset to false at the start of doInBackground and set by every failure branch; read in
     * onPostExecute to choose ErrorActivity or the success Toast.
     */
    private boolean error;
    private String error_message;
    /**
     * Opened on the worker thread and closed in onPostExecute, so it stays open for the task's
     * whole run.
     */
    private DataSource dataSource;
    private UpdateAdapters updateAdapters;


    public CatalogosTask(Context context, UpdateAdapters updateAdapters) {
        this.context = context;
        this.updateAdapters = updateAdapters;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the given Context is not an Activity.
        Intent intent = new Intent(this.context, LoadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Intent intent = new Intent("finish_load");
        intent.putExtra("message", "FIN");
        context.sendBroadcast(intent);

        if (error) {

            Handler h = new Handler(context.getMainLooper());
            h.post(new Runnable() {
                public void run() {

                    // On failure the message is passed to ErrorActivity as the "error" extra
                    // instead of being shown as a Toast.
                    context.startActivity(new Intent(context, ErrorActivity.class).putExtra("error", error_message).
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        } else {


            Handler h = new Handler(context.getMainLooper());
            h.post(new Runnable() {
                public void run() {

                    Toast.makeText(context, "Catalogos Actualizados", Toast.LENGTH_LONG).show();
                    // updateAdapters may be null, in which case only the Toast is shown.
                    if (updateAdapters != null) {
                        updateAdapters.updateAdapter();
                    }

                }
            });

        }

        if (dataSource != null) {
            dataSource.Close();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {

        try {
            error = false;
            // The same "finish_load" action carries progress text here and "FIN" in onPostExecute.
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "Cargando Catalagos...");
            context.sendBroadcast(intent);

            dataSource = new DataSource(context);
            dataSource.Open();

            //Datos del usuario logueado
            String id_empresa = dataSource.Select_UsuarioLogin(context).getId_empresa();

            Helper helper = new Helper();
            HttpResponse response = helper.Catalogos(id_empresa);
            if (response.getStatusCode() == 404) {
                error = true;
                error_message = "Error de Servidor 404";

            } else if (response.getStatusCode() == 500) {
                error = true;
                error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);
            } else if (response.getStatusCode() == 422) {

                JSONObject json_error = new JSONObject(response.getBody());
                String msg_error = JSONValidator.parserJson(json_error);
                error = true;
                error_message = msg_error;

            } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {

                String results_api = response.getBody();
                JSONArray jArray = new JSONArray(results_api);

                // Borra los catalogos anteriores, only once the reply parses
                dataSource.delete_Promocion(context);

                // Each array element becomes one promotion row built from its "_id", "nombre",
                // "descripcion" and "link" fields; an empty array leaves the table empty.
                for (int i = 0; i < jArray.length(); i++) {


                    DatosSQlite promocionObject = new DatosSQlite();
                    promocionObject.setId_promocion(JSONValidator.parserJsonArray(jArray.getJSONObject(i), "_id"));
                    promocionObject.setNombrePromocion(JSONValidator.parserJsonArray(jArray.getJSONObject(i), "nombre"));
                    promocionObject.setDescripcionPromocion(JSONValidator.parserJsonArray(jArray.getJSONObject(i), "descripcion"));
                    promocionObject.setLinkPromocion(JSONValidator.parserJsonArray(jArray.getJSONObject(i), "link"));

                    dataSource.Insert_Promocion(promocionObject, context);

                }

            } else {

                error = true;
                // Any other status, such as 403, produces "Error 403 con conexión al servidor de"
                // followed by the app name.
                error_message = "Error " + String.valueOf(response.getStatusCode()) + " con conexión al servidor de " + context.getString(R.string.app_name);

            }


        } catch (Exception ex) {
            error = true;
            // Exceptions, including a body that is not a JSON array, are reported with the app
            // name and the exception's message.
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + ex.getMessage();

        }

        return null;
    }
}
