/*
 * Fetches the logged-in user's payment history for a type, a date range and a client, and rebuilds
 * the local payment-history table from it. onPreExecute opens LoadActivity; doInBackground sends a
 * progress message on the finish_load broadcast, downloads the records and stores them.
 * onPostExecute sends FIN, closes the database, then shows the error or tells the caller to reload
 * through UpdateAdaptersHistorico. The error, error_message and dataSource fields carry state from
 * the background phase to onPostExecute.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.renrovia.geosystem.Interfaces.UpdateAdaptersHistorico;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistorialCobrosTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private String tipo;
    private String desde;
    private String hasta;
    private DataSource dataSource;
    private boolean error;
    private String error_message;
    private UpdateAdaptersHistorico updateAdaptersHistorico;
    private String clienteId;

    public HistorialCobrosTask(Context mContext, String tipo, String desde, String hasta, UpdateAdaptersHistorico updateAdaptersHistorico, String clienteId) {
        this.context = mContext;
        this.tipo = tipo;
        this.desde = desde;
        this.hasta = hasta;
        this.updateAdaptersHistorico = updateAdaptersHistorico;
        this.clienteId = clienteId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        context.startActivity(new Intent(context, LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        //Finalizo la carga
        Intent i = new Intent("finish_load");
        i.putExtra("message", "FIN");
        context.sendBroadcast(i);

        if (error) {
            // onPostExecute already runs on the main thread, so the error toast is shown directly.
            Toast.makeText(context, error_message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(context.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Cargado", Toast.LENGTH_LONG).show();
                            // Called without a null check, so updateAdaptersHistorico must be
                            // non-null whenever the load succeeds.
                            updateAdaptersHistorico.updateAdapterHistorico();
                        }
                    });
        }
        // Null only if doInBackground threw before creating the DataSource.
        if (dataSource!=null)
            dataSource.Close();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            error = false;

            //Mostrar mensaje de carga
            Intent loadingIntent = new Intent("finish_load");
            loadingIntent.putExtra("message", "Buscando Pedidos...");
            context.sendBroadcast(loadingIntent);

            dataSource = new DataSource(context);
            dataSource.Open();

            // tipo, desde, hasta and clienteId go to the service unchanged together with the
            // logged-in user's id, which needs the database already open.
            HttpResponse response = new Helper().HistorialCobros(dataSource.Select_UsuarioLogin(context).getId_UsuarioLogin(), tipo, desde, hasta, clienteId);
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

                // The table is emptied before parsing, so a body that is not a JSON array leaves
                // it empty and reports an error through the catch; an empty array also leaves it
                // empty but counts as success.
                dataSource.delete_CobrosHistorial(context);

                JSONArray jsonArray = new JSONArray(body);
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatosSQlite datosSQlite = new DatosSQlite();

                    datosSQlite.setId_cobro(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "_id"));
                    datosSQlite.setFechaCobro(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "fecha_cobro"));
                    datosSQlite.setObservacionCobro(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "observacion"));
                    datosSQlite.setNumOrden(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "numero_orden"));
                    datosSQlite.setValorCobro(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "valor"));
                    datosSQlite.setEstadoCobro(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "estado"));
                    datosSQlite.setVisitaId(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "visita_id"));
                    // Each record must contain a cliente object; one without it throws and ends
                    // the loop through the catch.
                    datosSQlite.setNombresCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("cliente"), "nombre"));
                    datosSQlite.setImagenCobro(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "imagen_url"));
                    datosSQlite.setImagenLocationCobro(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "direccion_url"));
                    datosSQlite.setFechaRegistro(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "created_at"));
                    datosSQlite.setTipoCobro(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "tipo"));
                    datosSQlite.setConciliadoCobro(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "conciliado"));

                    // A negative result marks a failed insert; the table is then cleared again so
                    // this response is not left partly written, and the loop stops at that record.
                    long respuesta = dataSource.Insert_CobroHistorial(datosSQlite, context);
                    if (respuesta < 0) {
                        error = true;
                        error_message = "Error al buscar cobros";
                        dataSource.delete_CobrosHistorial(context);
                        break;
                    }
                }
            } else {
                error = true;
                // Any other status, such as 403, gives "Error 403 con conexión al servidor de "
                // followed by the app name.
                error_message = "Error " + response.getStatusCode() + " con conexión al servidor de " + context.getString(R.string.app_name);
            }
        } catch (Exception e) {
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + e.getMessage();
        }
        return null;

    }
}
