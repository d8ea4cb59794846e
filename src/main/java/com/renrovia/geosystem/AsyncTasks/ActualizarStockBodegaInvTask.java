/*
 * Fetches the current stock of one product for the branch and warehouse saved in shared
 * preferences and stores it on that product's local inventory record. onPreExecute opens the
 * loading screen. doInBackground takes the code before " - " in each saved preference, queries the
 * server using the logged-in user's company id, and updates the local row. onPostExecute
 * broadcasts "FIN" on "finish_load", then either shows the error as a short toast or calls the
 * UpdateAdapters callback so the caller can refresh its list.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import org.json.JSONObject;

public class ActualizarStockBodegaInvTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private String productoId;
    private UpdateAdapters updateAdapters;

    /**
     * Starts false and only ever changes to true inside doInBackground.
     */
    private boolean error = false;
    private String error_message = "";

    public ActualizarStockBodegaInvTask(Context context, String productoId, UpdateAdapters updateAdapters) {
        this.context = context;
        this.updateAdapters = updateAdapters;
        this.productoId = productoId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The intent is built with the application context, and FLAG_ACTIVITY_NEW_TASK lets it
        // start from a context that is not an Activity.
        context.startActivity(new Intent(context.getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        Intent intent = new Intent("finish_load");
        intent.putExtra("message", "FIN");
        context.sendBroadcast(intent);

        if (error) {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    updateAdapters.updateAdapter();
                }
            });
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {

        DataSource dataSource = null;
        try {
            dataSource = new DataSource(context);
            dataSource.Open();
            SharedPreferences sharedPreferences = context.getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
            // Both values are null when the preference has never been saved.
            String sucursalInv = sharedPreferences.getString("sucursalInv", null);
            String bodegaInv = sharedPreferences.getString("bodegaInv", null);

            // split(" - ")[0] keeps the text before the first " - ", so "01 - Matriz" becomes
            // "01"; a value without the separator is used whole.
            HttpResponse httpResponse = new Helper().getStockProducto(
                    productoId, sucursalInv.split(" - ")[0], bodegaInv.split(" - ")[0],
                    dataSource.Select_UsuarioLogin(context).getId_empresa());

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
                String res = httpResponse.getBody();
                if (JSONValidator.isJSONValid(res)) {
                    // The existing local record is loaded first, so only its stock field changes
                    // before it is written back.
                    DatosSQlite datosSQlite = dataSource.selectProductoInventarioById(context, productoId);
                    // The stock value comes from JSONValidator.parserJsonArray applied to the
                    // "stock" key of the response object.
                    datosSQlite.setStockInv(JSONValidator.parserJsonArray(new JSONObject(res), "stock"));
                    dataSource.updateInventarioStock(datosSQlite, context);
                } else {
                    error = true;
                    error_message = "Error al traer datos";
                }
            } else {
                error = true;
                error_message = "Error de Servidor " + httpResponse.getStatusCode();
            }

        } catch (Exception e) {
            error = true;
            // The exception text is shown as is; getMessage() can be null for some exceptions.
            error_message = e.getMessage();
        } finally {
            // The finally block closes the database on success and on every failure path;
            // dataSource is null only if its constructor threw.
            if (dataSource != null) {
                dataSource.Close();
            }
        }


        return null;
    }


}
