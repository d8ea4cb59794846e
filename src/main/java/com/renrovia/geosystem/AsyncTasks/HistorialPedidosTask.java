/*
 * Downloads a seller's order history for a type, date range and client from the web service and
 * rebuilds the local order-history tables from it, off the UI thread. onPreExecute opens
 * LoadActivity. doInBackground sends a progress broadcast, calls Helper().HistorialPedidos and
 * maps the status code to an error message. On 200/201 it clears the stored history and inserts
 * each order's detail lines, then the order header with a computed total. The error flag, the
 * message and the open DataSource are shared with onPostExecute, which broadcasts "FIN", shows the
 * error or refreshes the history adapters, and closes the database.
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
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistorialPedidosTask extends AsyncTask<Void, Void, Void>{
    private Context context;
    /**
     * Set only in doInBackground and read in onPostExecute; AsyncTask runs these calls in that
     * order, so onPostExecute sees the final values.
     */
    private boolean error;
    private String error_message;
    /**
     * Opened in doInBackground and closed in onPostExecute; it stays null when doInBackground
     * fails before constructing it.
     */
    private DataSource dataSource;
    /**
     * id_vendedor, tipo, desde, hasta and clienteId are forwarded unchanged to
     * Helper().HistorialPedidos; none of them is checked here.
     */
    private String id_vendedor;
    private String tipo;
    private String desde;
    private String hasta;
    private UpdateAdaptersHistorico updateAdaptersHistorico;
    private String clienteId;

    public HistorialPedidosTask(Context context, String id_vendedor, String tipo, String desde, String hasta, UpdateAdaptersHistorico updateAdaptersHistorico, String clienteId) {
        this.context = context;
        this.id_vendedor = id_vendedor;
        this.tipo = tipo;
        this.desde = desde;
        this.hasta = hasta;
        this.updateAdaptersHistorico = updateAdaptersHistorico;
        this.clienteId = clienteId;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and
        // starting an activity from a non-activity context without it throws.
        context.startActivity(new Intent(context, LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        // The same "finish_load" action carries both the progress text sent from doInBackground
        // and this "FIN" end marker under the "message" extra.
        Intent intent = new Intent("finish_load");
        intent.putExtra("message", "FIN");
        context.sendBroadcast(intent);

        if(error){
            Toast.makeText(context, error_message, Toast.LENGTH_SHORT).show();
        }else{
            // onPostExecute already runs on the main thread. Posting queues the toast and the
            // adapter refresh as a later main-looper message, so they run after this method
            // returns and after the Close below.
            new Handler(context.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Cargado", Toast.LENGTH_LONG).show();
                            updateAdaptersHistorico.updateAdapterHistorico();
                        }
                    });

        }

        // Guarded because the field is still null when doInBackground threw before creating the
        // DataSource.
        if(dataSource != null){
            dataSource.Close();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Reset at the start of each run; every failing branch below sets both error and
            // error_message.
            error = false;
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "Buscando Pedidos...");
            context.sendBroadcast(intent);

            dataSource = new DataSource(context);
            dataSource.Open();
            // Blocking network call. Only a 200 or 201 status leads to data writes, and any code
            // not handled below falls to the final else.
            HttpResponse response = new Helper().HistorialPedidos(id_vendedor, tipo, desde, hasta, clienteId);

            if(response.getStatusCode() == 404){
                error = true;
                error_message = "Error de Servidor 404";

            }else if(response.getStatusCode() == 500){
                error = true;
                error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);

            }else if(response.getStatusCode() == 422){
                // For 422 the body is parsed as a JSON object, and JSONValidator.parserJson turns
                // it into the text shown to the user. A non-JSON body throws and ends in the
                // catch.
                JSONObject jsonObject = new JSONObject(response.getBody());
                String messages = JSONValidator.parserJson(jsonObject);
                error = true;
                error_message = messages;

            }else if(response.getStatusCode() == 200 || response.getStatusCode() == 201){
                String result = response.getBody();
                long resp = 0;

                // The old history is cleared before the body is parsed, so a parse or insert
                // failure afterwards can leave the table empty.
                dataSource.delete_PedidohHistorial(context);

                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i< jsonArray.length(); i++){
                    // One DatosSQlite carries the order's header fields and is reused for each
                    // detail line, so every Insert_PedidoHistorialDet call sees the header values
                    // together with the current line's fields.
                    DatosSQlite d_datosPedido = new DatosSQlite();

                    d_datosPedido.setId_PedidoContigencia(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"_id"));
                    d_datosPedido.setNumPedido(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"num_pedido"));
                    d_datosPedido.setFechaPedidoConti(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"fecha_doc"));
                    d_datosPedido.setObservacion(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"comentario"));
                    d_datosPedido.setNombresCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("clienteSimplificado"), "nombre"));
                    d_datosPedido.setVisitaId(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"visita_id"));

                    // An empty visita_id marks the order as not tied to a visit ("N"); any other
                    // value gives "S".
                    if(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "visita_id").equals("")){
                        d_datosPedido.setIsVisita("N");
                    }else{
                        d_datosPedido.setIsVisita("S");
                    }

                    // subIva gathers the discounted line amounts of products whose paga_iva is
                    // "S", and subCero gathers those of all other products. Tax is applied only to
                    // subIva when the total is set.
                    double subIva = 0,subCero = 0;

                    JSONArray jsonArray2 = jsonArray.getJSONObject(i).getJSONArray("detalles");

                    for (int j = 0; j < jsonArray2.length(); j++){
                        d_datosPedido.setId_producto(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j).getJSONObject("producto"), "_id"));
                        d_datosPedido.setCodigo(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j), "cod_item"));
                        d_datosPedido.setPvp(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j), "precio_vta"));
                        d_datosPedido.setCantidadContiDet(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j), "cantidad"));
                        d_datosPedido.setDescuentoConti(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j), "porc_desc"));


                        d_datosPedido.setPagaIva(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j).getJSONObject("producto"),"paga_iva"));

                        // Lines with an empty precio_vta add nothing to either subtotal. A
                        // non-numeric price, quantity or discount throws NumberFormatException and
                        // ends the task in the catch.
                        if(!d_datosPedido.getPvp().equals("")){
                            if(d_datosPedido.getPagaIva().toUpperCase().equals("S")){
                                // subtotal de la línea con descuento, acumulado luego en subIva
                                double subLinea = 0;
                                subLinea = (subLinea + (Double.parseDouble(d_datosPedido.getPvp()) * Double.parseDouble(d_datosPedido.getCantidadContiDet())));
                                subLinea = subLinea - ((Double.parseDouble(d_datosPedido.getPvp()) * Double.parseDouble(d_datosPedido.getCantidadContiDet())) * (Double.parseDouble(d_datosPedido.getDescuentoConti())/100));
                                subIva = subIva + subLinea;
                            }else{
                                // Example: precio_vta 10, cantidad 3 and porc_desc 10 give 30 - 30
                                // × 0.10 = 27 added to subCero; the taxed branch above yields the
                                // same 27 into subIva.
                                subCero = (subCero + (Double.parseDouble(d_datosPedido.getPvp()) * Double.parseDouble(d_datosPedido.getCantidadContiDet())));
                                subCero = subCero - ((Double.parseDouble(d_datosPedido.getPvp()) * Double.parseDouble(d_datosPedido.getCantidadContiDet())) * (Double.parseDouble(d_datosPedido.getDescuentoConti())/100));
                            }
                        }

                        // A missing grupo and a JSON-null grupo both store "--"; otherwise the
                        // group's descripcion is stored.
                        if(jsonArray2.getJSONObject(j).getJSONObject("producto").has("grupo")){
                            if(!jsonArray2.getJSONObject(j).getJSONObject("producto").isNull("grupo")){
                                d_datosPedido.setGrupo(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j).getJSONObject("producto").getJSONObject("grupo"), "descripcion"));
                            }else{
                                d_datosPedido.setGrupo("--");
                            }
                        }else{
                            d_datosPedido.setGrupo("--");
                        }
                        d_datosPedido.setDescripcion(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j).getJSONObject("producto"),"des_item"));
                        resp = dataSource.Insert_PedidoHistorialDet(d_datosPedido, context);
                        // A negative result from the detail insert stops this order's lines; the
                        // check after the loop turns it into an error.
                        if(resp < 0){
                            break;
                        }

                    }

                    // Total = subIva × (1 + getIVA()) + subCero. For example, subIva 27 and
                    // subCero 10 give 27 + 27 × getIVA() + 10.
                    d_datosPedido.setTotalConti(String.valueOf(subIva + (Utils.getIVA() * subIva) + subCero));
                    if(resp < 0){
                        // A failed detail insert wipes the whole order history again and stops all
                        // remaining orders.
                        dataSource.delete_PedidohHistorial(context);
                        error = true;
                        error_message = "Error al mostrar pedidos detalles";

                        break;
                    }
                    resp = dataSource.Insert_PedidoHistorial(d_datosPedido, context);

                    // A zero result also counts as a failed header insert here. Processing stops,
                    // and the orders already stored are kept.
                    if (resp <= 0){
                        error = true;
                        error_message = "Error al mostrar pedidos";
                        break;
                    }

                }
            }else{
                error = true;
                error_message = "Error " + String.valueOf(response.getStatusCode()) + " con conexión al servidor de " + context.getString(R.string.app_name);
            }

        } catch (Exception e) {
            // Any exception, whether from the network call, JSON parsing or number parsing,
            // becomes a connection error whose text includes the exception message.
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + e.getMessage();

        }
        return null;
    }
}
