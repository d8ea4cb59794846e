/*
 * Downloads the logged-in seller's visit history for a type, date range and client and rebuilds
 * the local visit and order history from it in the background. doInBackground reads the seller id
 * from the stored login and calls Helper().HistorialVisitas, then maps the status code to an
 * error. On 200/201 it clears the stored visits and inserts each visit with its coordinates. When
 * a visit insert succeeds, it also inserts that visit's orders with their detail lines and
 * computed totals. The error flag, the message and the open DataSource are shared with
 * onPostExecute. onPostExecute broadcasts "FIN", then either opens ErrorActivity with the message
 * or shows a toast and refreshes the history adapters, and finally closes the database.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.renrovia.geosystem.ErrorActivity;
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

public class HistorialVisitasTask extends AsyncTask<Void, Void, Void>{
    private Context context;
    /**
     * Written only in doInBackground and read in onPostExecute, which AsyncTask runs afterwards,
     * so the final values are seen there.
     */
    private boolean error;
    private String error_message;
    /**
     * Opened in doInBackground and closed in onPostExecute; it remains null when doInBackground
     * throws before constructing it.
     */
    private DataSource dataSource;
    /**
     * tipo, desde, hasta and clienteId go unchanged to HistorialVisitas. The seller id is not a
     * parameter here; it is read from the local login record.
     */
    private String tipo;
    private String desde;
    private String hasta;
    private UpdateAdaptersHistorico updateAdaptersHistorico;
    private String clienteId;

    public HistorialVisitasTask(Context context, String tipo, String desde, String hasta, UpdateAdaptersHistorico updateAdaptersHistorico, String clienteId) {
        this.context = context;
        this.tipo = tipo;
        this.desde = desde;
        this.hasta = hasta;
        this.updateAdaptersHistorico = updateAdaptersHistorico;
        this.clienteId = clienteId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that may not be an
        // Activity; without it that start throws.
        context.startActivity(new Intent(context, LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);

        // The end marker "FIN" travels on the same "finish_load" action and "message" extra as the
        // progress text sent at the start of doInBackground.
        Intent intent = new Intent("finish_load");
        intent.putExtra("message", "FIN");
        context.sendBroadcast(intent);

        if(error){
            // On failure the message is handed to ErrorActivity under the "error" extra instead of
            // a toast. Both branches are posted to the main looper, so they run after this method
            // returns and after the Close below.
            new Handler(context.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            context.startActivity(new Intent(context, ErrorActivity.class).putExtra("error", error_message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                        }
                    });
        }else{
            new Handler(context.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Visitas Cargadas", Toast.LENGTH_LONG).show();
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
            // Cleared at the start of each run; each failing path below sets both error and
            // error_message.
            error = false;
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "Buscando Visitas...");
            context.sendBroadcast(intent);

            dataSource = new DataSource(context);
            dataSource.Open();
            // The seller id comes from the stored login record, so a null result from
            // Select_UsuarioLogin raises an exception that ends in the catch.
            String vendedorId = dataSource.Select_UsuarioLogin(context).getId_UsuarioLogin();

            HttpResponse response = new Helper().HistorialVisitas(vendedorId, tipo, desde, hasta, clienteId);

            if(response.getStatusCode() == 404){
                error = true;
                error_message = "Error de Servidor 404";

            }else if(response.getStatusCode() == 500){
                error = true;
                error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);

            }else if(response.getStatusCode() == 422){
                // A 422 body is parsed as a JSON object, and JSONValidator.parserJson builds the
                // message from it. A non-JSON body throws into the catch.
                JSONObject jsonObject = new JSONObject(response.getBody());
                String messages = JSONValidator.parserJson(jsonObject);
                error = true;
                error_message = messages;

            }else if(response.getStatusCode() == 200 || response.getStatusCode() == 201){
                String result = response.getBody();
                long resp = 0;

                // Only the visit history is cleared here, before parsing and before the empty
                // check, so an empty response or a later failure leaves the visit table empty.
                // Order-history rows are deleted only on the failure paths below.
                dataSource.delete_VisitasHistorial(context);

                    JSONArray jsonArray = new JSONArray(result);
                    // An empty array is treated as an error, so ErrorActivity opens with "No
                    // existen visitas que mostrar" instead of the success toast.
                    if(jsonArray.length() > 0){

                        for (int i = 0; i< jsonArray.length(); i++){
                            DatosSQlite d_visita = new DatosSQlite();
                             // getString throws JSONException when _id is absent or null, which
                             // ends the whole task in the catch.
                             d_visita.setVisitaId(jsonArray.getJSONObject(i).getString("_id"));
                             d_visita.setFechaVisita(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"fecha"));
                             d_visita.setObservacionVisita(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"observacion"));
                             d_visita.setObservacionVendedorVisita(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"observacion_vendedor"));
                             d_visita.setFechaInicio(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"fecha_inicio"));
                             d_visita.setFechaFin(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"fecha_finalizacion"));
                             // clienteSimplificado must be an object: getJSONObject throws when it
                             // is absent, and the client fields below are all read from it.
                             d_visita.setNombresCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("clienteSimplificado"),"nombre"));
                             d_visita.setDireccionInicial(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"direccion_inicial"));
                             d_visita.setDireccionFinal(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"direccion_final"));
                             d_visita.setEstadoVisita(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"estado"));
                             d_visita.setTelefonoCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("clienteSimplificado"),"telefonos"));
                             d_visita.setEmailCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("clienteSimplificado"),"email"));
                             d_visita.setNumeroIdentificacion(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("clienteSimplificado"),"codigo_legal"));
                            //verificando coordenadas incial
                            if(jsonArray.getJSONObject(i).has("coordenadas_iniciales")){
                                d_visita.setLongitudInicial(jsonArray.getJSONObject(i).getJSONObject("coordenadas_iniciales").getJSONArray("coordinates").get(0).toString());
                                d_visita.setLatitudInicial(jsonArray.getJSONObject(i).getJSONObject("coordenadas_iniciales").getJSONArray("coordinates").get(1).toString());
                            }else{
                                //no tiene coordenadas iniciales
                                d_visita.setLongitudInicial("");
                                d_visita.setLatitudInicial("");
                            }

                            //verificando coordenadas finales
                            if(jsonArray.getJSONObject(i).has("coordenadas")){
                                d_visita.setLongitudFinal(jsonArray.getJSONObject(i).getJSONObject("coordenadas").getJSONArray("coordinates").get(0).toString());
                                d_visita.setLatitudFinal(jsonArray.getJSONObject(i).getJSONObject("coordenadas").getJSONArray("coordinates").get(1).toString());
                            }else{
                                //no tiene coordenadas finales
                                d_visita.setLongitudFinal("");
                                d_visita.setLatitudFinal("");
                            }

                            //verificando coordendas cliente
                            if(!jsonArray.getJSONObject(i).getJSONObject("clienteSimplificado").has("coordenadas")){
                                d_visita.setLatitudVisita("");
                                d_visita.setLongitudVisita("");
                            }else{
                                d_visita.setLongitudVisita(jsonArray.getJSONObject(i).getJSONObject("clienteSimplificado").getJSONObject("coordenadas").getJSONArray("coordinates").get(0).toString());
                                d_visita.setLatitudVisita(jsonArray.getJSONObject(i).getJSONObject("clienteSimplificado").getJSONObject("coordenadas").getJSONArray("coordinates").get(1).toString());
                            }


                            // The visit's orders are stored only when this insert returns a
                            // positive result. Otherwise the error is set, but the loop continues
                            // with the next visit.
                            resp = dataSource.Insert_VisitaHistorial(d_visita, context);


                            if(resp > 0){

                               JSONArray jsonArray2 = jsonArray.getJSONObject(i).getJSONArray("pedidos");
                               // A visit with an empty pedidos array stores no orders. The pedidos
                               // key must exist, or getJSONArray throws.
                               if(jsonArray2.length() > 0){
                                    for (int j = 0; j< jsonArray2.length(); j++){
                                        // One object per order carries its header fields and is
                                        // reused for each detail line, so each
                                        // Insert_PedidoHistorialDet call sees them together with
                                        // the current line.
                                        DatosSQlite d_datosPedido = new DatosSQlite();

                                        d_datosPedido.setId_PedidoContigencia(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j),"_id"));
                                        d_datosPedido.setNumPedido(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j),"num_pedido"));
                                        d_datosPedido.setFechaPedidoConti(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j),"fecha_doc"));
                                        d_datosPedido.setObservacion(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j),"comentario"));
                                        d_datosPedido.setNombresCliente(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j).getJSONObject("clienteSimplificado"), "nombre"));
                                        d_datosPedido.setVisitaId(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j),"visita_id"));

                                        if(JSONValidator.parserJsonArray(jsonArray2.getJSONObject(j), "visita_id").equals("")){
                                            d_datosPedido.setIsVisita("N");
                                        }else{
                                            d_datosPedido.setIsVisita("S");
                                        }
                                        // All lines feed the subtotal. Only lines whose product
                                        // has paga_iva "S" also feed the taxed subtotal.
                                        double subtotal = 0;
                                        double subtotalIva = 0;

                                        JSONArray jsonArray3 = jsonArray2.getJSONObject(j).getJSONArray("detalles");

                                        for (int k = 0; k < jsonArray3.length(); k++){
                                            d_datosPedido.setId_producto(JSONValidator.parserJsonArray(jsonArray3.getJSONObject(k).getJSONObject("producto"), "_id"));
                                            d_datosPedido.setCodigo(JSONValidator.parserJsonArray(jsonArray3.getJSONObject(k), "cod_item"));
                                            d_datosPedido.setPvp(JSONValidator.parserJsonArray(jsonArray3.getJSONObject(k), "precio_vta"));
                                            d_datosPedido.setCantidadContiDet(JSONValidator.parserJsonArray(jsonArray3.getJSONObject(k), "cantidad"));
                                            d_datosPedido.setDescuentoConti(JSONValidator.parserJsonArray(jsonArray3.getJSONObject(k), "porc_desc"));

                                            // A line with an empty precio_vta adds nothing to
                                            // either subtotal. Non-numeric price, quantity or
                                            // discount values throw NumberFormatException into the
                                            // catch.
                                            if(!d_datosPedido.getPvp().equals("")){
                                                // el descuento se aplica a cada línea antes de acumular
                                                double subLinea = 0;
                                                subLinea = subLinea + (Double.parseDouble(d_datosPedido.getPvp()) * Double.parseDouble(d_datosPedido.getCantidadContiDet()));
                                                // Example: precio_vta 10, cantidad 3 and porc_desc
                                                // 10 give subLinea 30 - 0.10 × 30 = 27. That amount
                                                // is added to subtotal and, when paga_iva is "S",
                                                // also to subtotalIva.
                                                subLinea = subLinea - (Double.parseDouble(d_datosPedido.getDescuentoConti())/100) * subLinea;
                                                subtotal = subtotal + subLinea;
                                                if(JSONValidator.parserJsonArray(jsonArray3.getJSONObject(k).getJSONObject("producto"), "paga_iva").toUpperCase().equals("S")){
                                                    subtotalIva = subtotalIva + subLinea;
                                                }
                                            }

                                            // grupo is read without a presence check, so a product
                                            // lacking a grupo object throws JSONException and ends
                                            // the whole task in the catch.
                                            d_datosPedido.setGrupo(JSONValidator.parserJsonArray(jsonArray3.getJSONObject(k).getJSONObject("producto").getJSONObject("grupo"), "descripcion"));
                                            d_datosPedido.setDescripcion(JSONValidator.parserJsonArray(jsonArray3.getJSONObject(k).getJSONObject("producto"),"des_item"));
                                            resp = dataSource.Insert_PedidoHistorialDet(d_datosPedido, context);
                                            // A negative detail insert ends this order's lines;
                                            // the check after the loop handles it.
                                            if(resp < 0){
                                                break;
                                            }


                                        }

                                        // With getIVA() at 0.12, a subtotal of 15 on taxed lines
                                        // gives 15 + 1.8 = 16.8.
                                        d_datosPedido.setTotalConti(String.valueOf(subtotal + (Utils.getIVA() * subtotalIva)));
                                        // A failed detail insert clears the order history, sets
                                        // the error and leaves the loop over this visit's orders;
                                        // the visit loop then carries on.
                                        if(resp < 0){
                                            dataSource.delete_PedidohHistorial(context);
                                            error = true;
                                            error_message = "Error al mostrar pedidos detalles";

                                            break;
                                        }
                                        resp = dataSource.Insert_PedidoHistorial(d_datosPedido, context);
                                        // A negative header insert sets the error and skips this
                                        // visit's remaining orders.
                                        if(resp < 0){
                                            error = true;
                                            error_message = "Error al mostrar pedidos";
                                            break;
                                        }

                                    }
                                // resp is negative only when an insert in the order loop failed.
                                // In that case this replaces the message set inside the loop with
                                // a visit-level one and clears the order history again.
                                if(resp < 0){
                                error = true;
                                error_message = "Error al buscar visitas, detalles";
                                dataSource.delete_PedidohHistorial(context);
                                }
                                }
                            }else{
                                // A failed visit insert sets the error without breaking, so later
                                // visits are still processed, and any later failure overwrites
                                // error_message.
                                error = true;
                                error_message = "Error al buscar visitas";

                            }
                        }
                    }else{
                        error = true;
                        error_message = "No existen visitas que mostrar";
                    }


            }else{
                error = true;
                error_message = "Error " + String.valueOf(response.getStatusCode()) + " con conexión al servidor de " + context.getString(R.string.app_name);
            }

        } catch (Exception e) {
            // Any exception, from the network, the login lookup, JSON access or number parsing,
            // becomes one connection error whose text includes the exception message.
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + e.getMessage();

        }
        return null;
    }
}
