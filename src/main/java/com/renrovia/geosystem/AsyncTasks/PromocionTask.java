/*
 * Downloads the company's promotions and stores them in SQLite, replacing the ones held before.
 * doInBackground opens the DataSource first, since the company id is read from the stored login
 * row. Progress text and the final "FIN" travel on the "finish_load" broadcast around a
 * LoadActivity started in onPreExecute. onPostExecute then opens ErrorActivity on failure, or
 * shows a toast and calls the optional UpdateAdapters callback.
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

public class PromocionTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private DataSource dataSource;
    /**
     * Reset at the start of doInBackground and read in onPostExecute; error_message is set only
     * while this is true.
     */
    private boolean error;
    private String error_message;
    /**
     * Optional; when null, success shows only the toast.
     */
    private UpdateAdapters updateAdapters;

    public PromocionTask(Context context, UpdateAdapters updateAdapters) {
        this.context = context;
        this.updateAdapters = updateAdapters;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Intent loadInfoIntent = new Intent(context, LoadActivity.class);
        // The flag is required because context may not be an Activity, and a non-activity context
        // can only start an activity in a new task.
        loadInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loadInfoIntent);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        Intent finishIntent = new Intent("finish_load");
        finishIntent.putExtra("message", "FIN");
        context.sendBroadcast(finishIntent);
        if (error) {
            // Failure always opens ErrorActivity with the text in the "error" extra; there is no
            // toast path for errors here.
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(new Intent(context, ErrorActivity.class).putExtra("error", error_message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        } else {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Promociones Actualizadas", Toast.LENGTH_LONG).show();
                    if (updateAdapters != null) updateAdapters.updateAdapter();
                }
            });
        }
        // Closed for both outcomes; still null if an exception came before the DataSource was
        // created.
        if (dataSource != null) dataSource.Close();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            error = false;
            Intent loadInfoIntent = new Intent("finish_load");
            loadInfoIntent.putExtra("message", "Cargando Promociones...");
            context.sendBroadcast(loadInfoIntent);
            dataSource = new DataSource(context);
            dataSource.Open();
            // The company id comes from the stored login row, not from a constructor argument.
            String empresa_id = dataSource.Select_UsuarioLogin(context).getId_empresa();
            Helper helper = new Helper();
            HttpResponse httpResponse = helper.Promociones(empresa_id);
            // 404 and 500 get fixed texts, 422 the message parsed from the JSON body, 200 or 201
            // rewrite the table, and any other code a message that includes it.
            if (httpResponse.getStatusCode() == 404) {
                error = true;
                error_message = "Error de Servidor 404";
            } else if (httpResponse.getStatusCode() == 500) {
                error = true;
                error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);
            } else if (httpResponse.getStatusCode() == 422) {
                String body = httpResponse.getBody();
                JSONObject jsonObject = new JSONObject(body);
                String message = JSONValidator.parserJson(jsonObject);
                error = true;
                error_message = message;
            } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
                String body = httpResponse.getBody();
                JSONArray jsonArray = new JSONArray(body);
                // Stored promotions are replaced only once the reply parses. An empty array counts
                // as success and leaves no promotions stored.
                dataSource.delete_Promocion(context);
                for (int i=0; i<jsonArray.length(); i++) {
                    DatosSQlite datosSQlite = new DatosSQlite();
                    // Each item stores id, name, description and link as returned by
                    // parserJsonArray; a reply of 3 items gives 3 Insert_Promocion calls.
                    datosSQlite.setId_promocion(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "_id"));
                    datosSQlite.setNombrePromocion(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "nombre"));
                    datosSQlite.setDescripcionPromocion(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "descripcion"));
                    datosSQlite.setLinkPromocion(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "link"));
                    dataSource.Insert_Promocion(datosSQlite, context);
                }
            } else {
                error = true;
                error_message = "Error " + String.valueOf(httpResponse.getStatusCode()) + " con conexión al servidor de " + context.getString(R.string.app_name);
            }

        } catch (Exception e) {
            // JSON, HTTP and database failures all end here, with the exception text appended to
            // the application name.
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + e.getMessage();
        }
        return null;
    }
}
