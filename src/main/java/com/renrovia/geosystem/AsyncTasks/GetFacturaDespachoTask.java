/*
 * Downloads one invoice's header and line items from the web service and stores them locally as a
 * dispatch record with its detail rows. doInBackground makes two calls in sequence, each with the
 * literal "9", the logged-in user's company id and numFactura. The detail request is made only
 * after the header call returns a non-empty array, and the header row is inserted only once the
 * detail array is non-empty. onPreExecute opens LoadActivity with showButton false; onPostExecute
 * broadcasts "FIN" and shows a toast with error_message or "Exito". The DataSource here is local
 * to doInBackground and closed in its finally block.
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
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFacturaDespachoTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    /**
     * Starts false and is only set true by failure branches, since this task sets no reset at the
     * start of doInBackground.
     */
    private boolean error = false;
    /**
     * Holds a fixed text, the parsed 422 body, a status code message or the raw exception message.
     */
    private String error_message = "";
    private String numFactura;

    public GetFacturaDespachoTask(Context context, String numFactura) {
        this.context = context;
        this.numFactura = numFactura;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The application context with FLAG_ACTIVITY_NEW_TASK starts the loading screen
        // independently of whatever context was supplied.
        context.startActivity(new Intent(context.getApplicationContext(), LoadActivity.class)
                .putExtra("showButton", false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // This same intent is captured by both runnables below and sent again there, so "FIN" goes
        // out twice on either outcome.
        Intent intent = new Intent("finish_load");
        intent.putExtra("message", "FIN");
        context.sendBroadcast(intent);
        if (error){
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Any exception from the repeated broadcast is swallowed so that the toast
                    // below still appears.
                    try {
                        context.sendBroadcast(intent);
                    }catch (Exception e){
                    }
                    Toast.makeText(context, error_message, Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Exito", Toast.LENGTH_LONG).show();
                    context.sendBroadcast(intent);
                }
            });


        }

    }

    @Override
    protected Void doInBackground(Void... voids) {

        // Created outside the try so the finally block can reach it; an exception from the
        // constructor itself is not caught here.
        DataSource dataSource = new DataSource(context);

        try {
            HttpResponse response;
            dataSource.Open();
            // Header request; the company id is taken from the stored login row rather than from a
            // constructor argument.
            response = new Helper().getFacturaHeader("9", dataSource.Select_UsuarioLogin(context).getId_empresa(), numFactura);

            if (response.getStatusCode() == 404){
                error = true;
                error_message = "Error de Servidor 404";
            }else if (response.getStatusCode() == 500){
                error = true;
                error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);
            }else if (response.getStatusCode() == 422){
                String error_responde = JSONValidator.parserJson((new JSONObject(response.getBody())));
                error = true;
                error_message = error_responde;
            }else if (response.getStatusCode() == 200 || response.getStatusCode() == 201){
                String respon = response.getBody();
                // A body that fails isJSONValid is reported as "Error al traer datos" without
                // parsing.
                if (JSONValidator.isJSONValid(respon)){
                    JSONArray jsonArray = new JSONArray(respon);
                    if (jsonArray.length() > 0){
                        // Only the first header element is used; any further elements are ignored.
                        JSONObject jsonObjectFactura = jsonArray.getJSONObject(0);
                        // Reassigns response, so the status-code checks below and the message at
                        // the inner else refer to the detail call.
                        response = new Helper().getFacturaDetalles("9", dataSource.Select_UsuarioLogin(context).getId_empresa(), numFactura);
                        if (response.getStatusCode() == 404){
                            error = true;
                            error_message = "Error de Servidor 404";
                        }else if (response.getStatusCode() == 500){
                            error = true;
                            error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);
                        }else if (response.getStatusCode() == 422){
                            String error_responde = JSONValidator.parserJson((new JSONObject(response.getBody())));
                            error = true;
                            error_message = error_responde;
                        }else if (response.getStatusCode() == 200 || response.getStatusCode() == 201){
                            respon = response.getBody();
                            if (JSONValidator.isJSONValid(respon)){
                                jsonArray = new JSONArray(respon);
                                if (jsonArray.length() > 0){
                                    DatosSQlite saveDespacho = new DatosSQlite();
                                    // Header fields come from jsonObjectFactura, the first header
                                    // element kept from the first request.
                                    saveDespacho.setNumFactDesp(JSONValidator.parserJsonArray(jsonObjectFactura, "numero_factura"));
                                    saveDespacho.setClienteDesp(JSONValidator.parserJsonArray(jsonObjectFactura, "cliente"));
                                    saveDespacho.setFechaFactDesp(JSONValidator.parserJsonArray(jsonObjectFactura, "fecha_doc"));
                                    saveDespacho.setCantTotalDesp(JSONValidator.parserJsonArray(jsonObjectFactura, "cantidad_total"));
                                    saveDespacho.setCantItemsDesp(JSONValidator.parserJsonArray(jsonObjectFactura, "cantidad_items"));
                                    // Stamped with the device's current time in its default time
                                    // zone, using the pattern yyyy-MM-dd HH:mm:ss.
                                    saveDespacho.setFechaSysDesp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

                                    // Detail rows are written only when insertDespacho returns a
                                    // value greater than 0; otherwise the task reports "Error al
                                    // almacenar factura" and inserts no details.
                                    if(dataSource.insertDespacho(saveDespacho, context) > 0){

                                        for (int i = 0; i < jsonArray.length(); i++){
                                            DatosSQlite saveDespacDetaDet = new DatosSQlite();
                                            // Each detail row is linked by the header's
                                            // numero_factura, not by any field in the detail
                                            // element.
                                            saveDespacDetaDet.setNumFactDesp(JSONValidator.parserJsonArray(jsonObjectFactura, "numero_factura"));
                                            saveDespacDetaDet.setCodItemDespDet(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_item"));
                                            saveDespacDetaDet.setCantDespDet(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cantidad"));
                                            saveDespacDetaDet.setDescItemDespDet(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_item"));
                                            saveDespacDetaDet.setCodBarraDespDet(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_barra"));
                                            saveDespacDetaDet.setCantDisponibleDespDet(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cantidad_disponible"));
                                            saveDespacDetaDet.setGrupo_id(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_grupo"));
                                            saveDespacDetaDet.setGrupo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_grupo"));
                                            saveDespacDetaDet.setFoto(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "foto"));
                                            // Every detail row starts with a rebaja quantity of
                                            // "0" and an isDespacho flag of "N".
                                            saveDespacDetaDet.setCantRebajaDespDet("0");
                                            saveDespacDetaDet.setIsDespacho("N");

                                            dataSource.insertDespachoDet(saveDespacDetaDet, context);
                                        }

                                    }else {
                                        error = true;
                                        error_message = "Error al almacenar factura";
                                    }

                                }else {
                                    error = true;
                                    error_message = "La factura no tiene detalles";
                                }
                            }else{
                                error = true;
                                error_message = "Error al traer datos";
                            }
                        }else {
                            error = true;
                            error_message = "Error de Servidor " + response.getStatusCode();
                        }
                    }else {
                        // An empty header array ends with "busqueda sin resultado", and the detail
                        // request is never made.
                        error = true;
                        error_message = "busqueda sin resultado";
                    }
                }else {
                    error = true;
                    error_message = "Error al traer datos";
                }

            }else {
                error = true;
                error_message = "Error de Servidor " + response.getStatusCode();
            }
        }catch (Exception e){
            error = true;
            // Only the exception's message is kept, with no prefix, so the toast can show a bare
            // technical text.
            error_message = e.getMessage();
        }finally {
            // Runs on every path, success, error status or exception, because the connection is
            // local to this method.
            dataSource.Close();
        }

        return null;
    }
}
