/*
 * Fetches dispatch history for the logged-in user's company, filtered by a date range and a
 * dispatch number, and hands it to the caller as a flat list of ClsDespachoHistorial with one
 * entry per active detail line. The database is only read here, to find the logged-in user.
 * onPreExecute opens LoadActivity, doInBackground fills resultsDespacho and the error fields, and
 * onPostExecute sends FIN on the finish_load broadcast and then toasts the error or passes the
 * list to UpdateAdapterListDespachoHistorial.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.renrovia.geosystem.Clases.ClsDespachoHistorial;
import com.renrovia.geosystem.Interfaces.UpdateAdapterListDespachoHistorial;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistorialDespachoTask extends AsyncTask<Void, Void, Void> {
    private String desde;
    private String hasta;
    private String numDesp;
    private boolean error = false;
    private String error_message = "";
    /**
     * Filled in doInBackground and, on success, this same list instance is handed to the callback.
     */
    private ArrayList<ClsDespachoHistorial> resultsDespacho = new ArrayList<>();
    private Context context;
    private UpdateAdapterListDespachoHistorial updateAdapterListDespachoHistorial;


    public HistorialDespachoTask(Context context, String desde, String hasta, String numDesp, UpdateAdapterListDespachoHistorial updateAdapterListDespachoHistorial) {
        this.context = context;
        this.desde = desde;
        this.hasta = hasta;
        this.numDesp = numDesp;
        this.updateAdapterListDespachoHistorial = updateAdapterListDespachoHistorial;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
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
                            Toast.makeText(context, error_message, Toast.LENGTH_SHORT).show();
                        }
                    });

        } else {
            new Handler(context.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs only when error is false, so the callback never receives a list
                            // that an exception left partly filled.
                            updateAdapterListDespachoHistorial.UpdateAdapterListDespachoHistorial(resultsDespacho);
                        }
                    });
        }

    }

    @Override
    protected Void doInBackground(Void... params) {
        DataSource dataSource = new DataSource(context);
        try {
            dataSource.Open();

            // The filter uses the company id of the logged-in user, not the user id.
            HttpResponse response = new Helper().getHistoricoDespacho(dataSource.Select_UsuarioLogin(context).getId_empresa(), desde, hasta, numDesp);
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
            } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                String body = response.getBody();
                if (JSONValidator.isJSONValid(body)) {
                    JSONArray jsonArray = new JSONArray(body);
                    // Cleared before filling so the list holds only entries from this response.
                    resultsDespacho.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each dispatch expands into its detalles_activos: two dispatches with 3
                        // and 1 details give 4 entries, each repeating its dispatch's number,
                        // client, item count and total; an empty array adds nothing, and a missing
                        // key throws into the catch.
                        JSONArray arrayDetalle = jsonArray.getJSONObject(i).getJSONArray("detalles_activos");
                        for (int j = 0; j < arrayDetalle.length(); j++) {

                            ClsDespachoHistorial cls = new ClsDespachoHistorial();
                            cls.setNumDespacho(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "numero_transaccion"));
                            cls.setCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "nombre_cliente"));
                            cls.setCantidadItems(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cantidad_items"));
                            cls.setCantidadTotal(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cantidad_total"));
                            // Only the invoice number and the dispatched quantity come from the
                            // detail line itself.
                            cls.setNumFactura(JSONValidator.parserJsonArray(arrayDetalle.getJSONObject(j), "numero_factura"));
                            cls.setCantidadDespachada(JSONValidator.parserJsonArray(arrayDetalle.getJSONObject(j), "cantidad_despachada"));


                            resultsDespacho.add(cls);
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
        } catch (Exception e) {
            error = true;
            // The raw exception message becomes the toast text, without any prefix.
            error_message = e.getMessage();
        } finally {
            // Closed in finally so the database is released whether the request succeeds, fails or
            // throws.
            dataSource.Close();
        }
        return null;
    }
}
