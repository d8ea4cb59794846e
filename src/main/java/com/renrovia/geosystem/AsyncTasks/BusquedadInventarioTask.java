/*
 * Fetches the inventory history for a branch and warehouse from the web service in the background,
 * filtered by desde, hasta and num_inv, and turns each detail row into a ClsInventario for the
 * caller's adapter. onPreExecute opens LoadActivity. doInBackground either fills resultsInventario
 * or sets error and error_message. onPostExecute broadcasts completion, then shows the message as
 * a Toast or hands the list to the UpdateAdaptersArrayList callback. The error fields and the list
 * are written on the worker thread and read in onPostExecute, which AsyncTask runs after
 * doInBackground returns.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.renrovia.geosystem.Clases.ClsInventario;
import com.renrovia.geosystem.Interfaces.UpdateAdaptersArrayList;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusquedadInventarioTask extends AsyncTask<Void, Void, Void> {

    /**
     * Stays false unless a branch of doInBackground records a failure; onPostExecute uses it to
     * choose between the Toast and the callback.
     */
    private boolean error = false;
    private String error_message = "";
    private UpdateAdaptersArrayList updateAdaptersArrayList;
    private Context context;
    private String desde, hasta, num_inv, sucursalId, bodegaId;
    /**
     * Filled only on a 200 or 201 reply whose body is valid JSON; when error is set the list is
     * never passed to the callback.
     */
    private ArrayList<ClsInventario> resultsInventario = new ArrayList<>();

    public BusquedadInventarioTask(Context context, String desde, String hasta, String num_inv, String sucursalID, String bodegaID, UpdateAdaptersArrayList
            updateAdaptersArrayList) {
        this.context = context;
        this.desde = desde;
        this.hasta = hasta;
        this.num_inv = num_inv;
        this.sucursalId = sucursalID;
        this.bodegaId = bodegaID;
        this.updateAdaptersArrayList = updateAdaptersArrayList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, which is not an Activity.
        Intent intent = new Intent(this.context.getApplicationContext(), LoadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Completion is signalled on the "finish_load" action with the message "FIN" before the
        // outcome is handled, on success and failure alike.
        Intent intent = new Intent("finish_load");
        intent.putExtra("message", "FIN");
        context.sendBroadcast(intent);

        if (error) {

            // onPostExecute already runs on the main thread, so posting to the main looper only
            // defers the Toast to the next loop pass.
            Handler h = new Handler(context.getMainLooper());
            h.post(new Runnable() {
                public void run() {

                    Toast.makeText(context, error_message, Toast.LENGTH_SHORT).show();

                }
            });
        } else {

            Handler h = new Handler(context.getMainLooper());
            h.post(new Runnable() {
                public void run() {


                    // The callback receives the task's own list, which is empty when the reply is
                    // an empty array.
                    updateAdaptersArrayList.UpdateAdaptersArrayList(resultsInventario);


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

            Helper helper = new Helper();
            // The company id comes from the locally stored logged-in user, so the database must be
            // open before the request is built.
            HttpResponse response = helper.getHistoricoInventario(sucursalId, bodegaId, dataSource.Select_UsuarioLogin(context).
                    getId_empresa(), desde, hasta, num_inv);

            // A status code other than 404, 500, 422, 200 or 201 is reported as a server error
            // with its code.
            if (response.getStatusCode() == 404) {
                error = true;
                error_message = "Error de Servidor 404";

            } else if (response.getStatusCode() == 500) {
                error = true;
                error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);
            } else if (response.getStatusCode() == 422) {

                // A 422 body is parsed as a JSON object and reduced by JSONValidator.parserJson to
                // the text shown to the user; a non-JSON body throws and lands in the catch below.
                JSONObject json_error = new JSONObject(response.getBody());
                String msg_error = JSONValidator.parserJson(json_error);
                error = true;
                error_message = msg_error;

            } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {

                String results_api = response.getBody();

                if (JSONValidator.isJSONValid(results_api)) {

                    JSONArray jArray = new JSONArray(results_api);
                    resultsInventario.clear();

                    // Warehouse and branch names come from these stored preferences, not from the
                    // reply, and are null when the keys were never saved.
                    SharedPreferences pref = context.getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);

                    // The reply is an array of headers, each with a "detalles" array, and the rows
                    // are flattened: headers with 3 and 2 details give 5 entries, every detail
                    // taking its header's "fecha".
                    for (int a = 0; a < jArray.length(); a++) {
                        JSONArray jsonArray = jArray.getJSONObject(a).getJSONArray("detalles");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            ClsInventario custom_clsinventario = new ClsInventario();
                                custom_clsinventario.setBodega(pref.getString("bodegaInv", null));

                            // A non-numeric "num_inv" is stored as an empty string instead of the
                            // raw value.
                            if (Utils.isNumeric(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "num_inv"))){
                                custom_clsinventario.setNumInventario(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "num_inv"));
                            }else{
                                custom_clsinventario.setNumInventario("");
                            }


                            custom_clsinventario.setCodProducto(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_item"));
                            custom_clsinventario.setDescProducto(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_item"));
                            custom_clsinventario.setConteo1(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "conteo_1"));
                            custom_clsinventario.setLabProducto(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "laboratorio"));
                            custom_clsinventario.setStockProducto(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "stock"));
                            custom_clsinventario.setSucursal(pref.getString("sucursalInv", null));
                            custom_clsinventario.setFecha(JSONValidator.parserJsonArray(jArray.getJSONObject(a), "fecha"));

                            resultsInventario.add(custom_clsinventario);

                        }
                    }

                } else {
                    error = true;
                    error_message = "Error al traer datos";
                }

            } else {
                error = true;
                error_message = "Error de Servidor " + response.getStatusCode();
            }

        } catch (Exception ex) {
            // Any exception, including JSON parsing and network errors, is shown with its raw
            // message.
            error = true;
            error_message = ex.getMessage();

        } finally {
            // Cerramos la base de datos
            if (dataSource != null) {
                dataSource.Close();
            }
        }

        return null;
    }

}
