/*
 * Sends one locally stored order, or every stored order selected by an id, to the server and
 * reports the result. doInBackground opens a DataSource and calls SendPedido for each order id.
 * SendPedido loads the header and detail rows, builds indexed detalles[k][...] form parameters
 * with a price chosen per line, calls one of three Helper endpoints depending on the visit and
 * whether the client is new, and deletes the local order on 200/201. Results travel through the
 * shared error and error_message fields, which only doInBackground resets, so one failure marks a
 * whole batch. onPostExecute shows the result in the supplied SweetAlertDialog or, when there is
 * none, as a toast followed by LimpiarTodo.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.ValidateToastMessage;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

public class PedidosTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    /**
     * pedido_id is the single order id when sendAll is false, and the id passed to
     * Select_PedidoContiByVisitaId when it is true. stockEnviar is passed unchanged to every
     * Helper insert call.
     */
    private String pedido_id, stockEnviar;
    private DataSource dataSource;
    private boolean error;
    private String error_message;
    /**
     * Optional. When it is null, the result is shown as a toast and LimpiarTodo runs instead of
     * updating a dialog.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Optional refresh callback. Every call to it is posted to the main looper because the callers
     * may run on the background thread.
     */
    private UpdateAdapters updateAdapters;
    private boolean sendAll;

    public PedidosTask(Context context, String pedido_id, SweetAlertDialog sweetAlertDialog, UpdateAdapters updateAdapters, boolean sendAll, String stockEnviar) {
        this.context = context;
        this.pedido_id = pedido_id;
        this.sweetAlertDialog = sweetAlertDialog;
        this.updateAdapters = updateAdapters;
        this.sendAll = sendAll;
        this.stockEnviar = stockEnviar;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The showButton=false extra goes to LoadActivity, which is started in a new task because
        // context may not be an Activity.
        context.startActivity(new Intent(context, LoadActivity.class).putExtra("showButton",false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Intent intent_message = new Intent("finish_load");
        intent_message.putExtra("message","FIN");
        context.sendBroadcast(intent_message);

        if (error) {
            if (sweetAlertDialog != null) {
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent_message = new Intent("finish_load");
                        intent_message.putExtra("message","FIN");
                        context.sendBroadcast(intent_message);

                        // Turns the caller's dialog into an error alert showing error_message and
                        // clears any earlier confirm listener.
                        sweetAlertDialog.setTitleText("Error!")
                                .setContentText(error_message)
                                .setConfirmText("OK")
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });

            }
            else{
                Intent intent_message2 = new Intent("finish_load");
                intent_message2.putExtra("message","FIN");
                context.sendBroadcast(intent_message2);

                // Without a dialog, the toast says the order was kept locally. LimpiarTodo(true)
                // leaves the stored order but still clears the preview.
                Toast.makeText(context, error_message + " Se almaceno localmente!", Toast.LENGTH_LONG).show();
                LimpiarTodo(true);
            }

        } else {
            if (sweetAlertDialog != null) {
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent_message = new Intent("finish_load");
                        intent_message.putExtra("message","FIN");
                        context.sendBroadcast(intent_message);
                        sweetAlertDialog.setTitleText("Enviado!")
                                .setContentText("Se envio el pedido!")
                                .setConfirmText("OK")
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    }
                });
            }
            else{
                Intent intent_message2 = new Intent("finish_load");
                intent_message2.putExtra("message","FIN");
                context.sendBroadcast(intent_message2);

                Toast.makeText(context, "Pedido Enviado", Toast.LENGTH_LONG).show();
                // On success without a dialog, LimpiarTodo(false) also deletes the order stored
                // under pedido_id.
                LimpiarTodo(false);
            }
        }
        // LimpiarTodo opens and closes its own DataSource, so this close affects only the one
        // opened in doInBackground.
        if (dataSource != null) {
            dataSource.Close();
        }

        // Posted runnables run in the order they were posted, so this last "FIN" arrives after the
        // dialog updates posted above.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent_message2 = new Intent("finish_load");
                intent_message2.putExtra("message","FIN");
                context.sendBroadcast(intent_message2);
            }
        });
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // This is the only place error is reset. SendPedido only ever sets it to true, so with
            // sendAll any failed order leaves it true, and error_message holds the last failure.
            error = false;

            Intent intent_message2 = new Intent("finish_load");
            intent_message2.putExtra("message","Enviando pedido...");
            context.sendBroadcast(intent_message2);

            dataSource = new DataSource(context);
            dataSource.Open();
            // In batch mode every order is attempted even after an earlier one fails. An exception
            // stops the loop and is reported through the catch.
            if (!sendAll) {
                SendPedido(pedido_id);
            } else {
                List<DatosSQlite> datosSQlities_pedidoClientes;
                datosSQlities_pedidoClientes = dataSource.Select_PedidoContiByVisitaId(context, pedido_id,true);
                for (int j = 0; j < datosSQlities_pedidoClientes.size(); j++) {
                    SendPedido(datosSQlities_pedidoClientes.get(j).getId_PedidoContigencia());
                }
            }

        } catch (Exception e) {
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + e.getMessage();
        }
        return null;
    }

    /**
     * Builds and sends one order. Header and detail rows come from the local store, and the client
     * row is needed for price tiers and new-client data. Each failure branch sets error and
     * error_message instead of throwing, while network, parse and database exceptions propagate to
     * doInBackground.
     */
    private void SendPedido(final String id_pedidoContigencia) throws Exception {
        List<DatosSQlite> datosSQlites_clientesNuevosContiLista;
        datosSQlites_clientesNuevosContiLista = dataSource.Select_PedidoContiById(context, id_pedidoContigencia);
        List<DatosSQlite> datosSQlites_clientesNuevosDetalleContiLista;
        datosSQlites_clientesNuevosDetalleContiLista = dataSource.Select_PedidoContiDet(context, id_pedidoContigencia);
        final Hashtable<String, String> params = new Hashtable<>();
        // Three checks must pass in turn: the header list exists, it is not empty, and the detail
        // list is not empty. Each failure gives "Error al buscar pedido para el envio".
        if (datosSQlites_clientesNuevosContiLista != null) {
            if (datosSQlites_clientesNuevosContiLista.size() > 0) {
                if (datosSQlites_clientesNuevosDetalleContiLista.size() > 0) {
                    DatosSQlite datosSQlites;
                    // The client is looked up with flag true only for an existing ("N") client on
                    // an order without a visit id. An existing client with a visit and any new
                    // client use false.
                    if (datosSQlites_clientesNuevosContiLista.get(0).getIsNuevoCliente().equals("N")) {

                        if (!datosSQlites_clientesNuevosContiLista.get(0).getId_VisitaContigencia().equals("")) {
                            datosSQlites = dataSource.Select_ClienteByID(context, datosSQlites_clientesNuevosContiLista.get(0).getId_cliente(),false);
                        } else {
                            datosSQlites = dataSource.Select_ClienteByID(context, datosSQlites_clientesNuevosContiLista.get(0).getId_cliente(),true);
                        }
                    } else {
                        datosSQlites = dataSource.Select_ClienteByID(context, datosSQlites_clientesNuevosContiLista.get(0).getId_cliente(),false);
                    }
                    // Keys are indexed by detail position. For two lines the table holds
                    // detalles[0][cantidad], detalles[0][cod_item], detalles[0][precio_vta],
                    // detalles[0][porc_desc] and the same four for index 1, eight entries in all.
                    for (int k = 0; k < datosSQlites_clientesNuevosDetalleContiLista.size(); k++) {
                        String keyCantidad = "detalles[" + String.valueOf(k) + "][cantidad]";
                        String keyCodItem = "detalles[" + String.valueOf(k) + "][cod_item]";
                        String keyPrecioVta = "detalles[" + String.valueOf(k) + "][precio_vta]";
                        String keyPorcDesc = "detalles[" + String.valueOf(k) + "][porc_desc]";
                        params.put(keyCantidad, datosSQlites_clientesNuevosDetalleContiLista.get(k).getCantidadPreview());
                        params.put(keyCodItem, datosSQlites_clientesNuevosDetalleContiLista.get(k).getCodigo());

                        // A non-empty pvpNuevo takes priority over the tier price and is also
                        // copied into pvp, so the PROMOCION check below formats that value.
                        if(datosSQlites_clientesNuevosDetalleContiLista.get(k).getPvpNuevo() != null && !datosSQlites_clientesNuevosDetalleContiLista.get(k).getPvpNuevo().equals("")){
                            params.put(keyPrecioVta, datosSQlites_clientesNuevosDetalleContiLista.get(k).getPvpNuevo());
                            datosSQlites_clientesNuevosDetalleContiLista.get(k).setPvp(datosSQlites_clientesNuevosDetalleContiLista.get(k).getPvpNuevo());

                            // For PROMOCION lines with desc_max, this branch only reformats the
                            // new price to two decimals with a '.' separator whatever the device
                            // locale (12.5 becomes "12.50"). No discount is applied here.
                            if(datosSQlites_clientesNuevosDetalleContiLista.get(k).getModelo() != null && datosSQlites_clientesNuevosDetalleContiLista.get(k).getModelo().equals("PROMOCION") && !datosSQlites_clientesNuevosDetalleContiLista.get(k).getDesc_max().equals("")){
                                double precio = Double.parseDouble(datosSQlites_clientesNuevosDetalleContiLista.get(k).getPvp());
                                DecimalFormat formatter = new DecimalFormat("0.00");
                                DecimalFormatSymbols dfs = new DecimalFormatSymbols();
                                dfs.setDecimalSeparator('.');
                                formatter.setDecimalFormatSymbols(dfs);
                                params.put(keyPrecioVta, formatter.format(precio));
                            }
                        }
                        else{
                            // Without a new price, the column comes from the client's pvpCliente
                            // name. An unrecognised name falls back to getPvp, the same as
                            // "precio_vta".
                            String nombrePrecio = datosSQlites.getPvpCliente();
                            switch (nombrePrecio) {
                                case "precio_vta2":
                                    params.put(keyPrecioVta, datosSQlites_clientesNuevosDetalleContiLista.get(k).getPvp2());
                                    break;
                                case "precio_vta3":
                                    params.put(keyPrecioVta, datosSQlites_clientesNuevosDetalleContiLista.get(k).getPvp3());
                                    break;
                                case "precio_vta4":
                                    params.put(keyPrecioVta, datosSQlites_clientesNuevosDetalleContiLista.get(k).getPvp4());
                                    break;
                                case "precio_vta":
                                    params.put(keyPrecioVta, datosSQlites_clientesNuevosDetalleContiLista.get(k).getPvp());
                                    break;
                                default:
                                    params.put(keyPrecioVta, datosSQlites_clientesNuevosDetalleContiLista.get(k).getPvp());
                                    break;
                            }

                            // The promotional discount is computed from pvp, not from the tier
                            // price chosen above, and replaces it. With desc_max "10" and pvp
                            // "20": 20 - 0.10 × 20 = 18, sent as "18.00".
                            if(datosSQlites_clientesNuevosDetalleContiLista.get(k).getModelo() != null && datosSQlites_clientesNuevosDetalleContiLista.get(k).getModelo().equals("PROMOCION") && !datosSQlites_clientesNuevosDetalleContiLista.get(k).getDesc_max().equals("")){
                                double pvpDescuento = Double.parseDouble(datosSQlites_clientesNuevosDetalleContiLista.get(k).getDesc_max()) / 100;
                                double precio = Double.parseDouble(datosSQlites_clientesNuevosDetalleContiLista.get(k).getPvp());
                                double precioFinal = precio - (pvpDescuento * precio);

                                DecimalFormat formatter = new DecimalFormat("0.00");
                                DecimalFormatSymbols dfs = new DecimalFormatSymbols();
                                dfs.setDecimalSeparator('.');
                                formatter.setDecimalFormatSymbols(dfs);
                                params.put(keyPrecioVta, formatter.format(precioFinal));
                            }

                        }

                        // porc_desc is the line's descItem and is sent unchanged.
                        params.put(keyPorcDesc, datosSQlites_clientesNuevosDetalleContiLista.get(k).getDescItem());
                    }
                    HttpResponse httpResponse = null;
                    if (params.size() > 0) {
                        // An order with a visit id is sent against that visit. Without one, an
                        // existing client goes through InsertarPedidoCliente with the logged-in
                        // user id and client id. A new client goes through
                        // InsertarPedidoClienteNuevo with the full locally stored client data, and
                        // tipopersona and tiposri are upper-cased. The stored observation text is
                        // passed as the body string in all three calls.
                        if (!datosSQlites_clientesNuevosContiLista.get(0).getId_VisitaContigencia().equals("")) {
                            httpResponse = new Helper().InsertarPedido(datosSQlites_clientesNuevosContiLista.get(0).getId_VisitaContigencia(),
                                    datosSQlites_clientesNuevosContiLista.get(0).getObservacionConti(), params,stockEnviar);
                        } else {
                            if (datosSQlites_clientesNuevosContiLista.get(0).getIsNuevoCliente().equals("N")) {
                                final DatosSQlite datosSQlites_usuarioLogin = dataSource.Select_UsuarioLogin(context);
                                if (datosSQlites_usuarioLogin != null) {
                                    String finalJson = datosSQlites_clientesNuevosContiLista.get(0).getObservacionConti();
                                    httpResponse = new Helper().InsertarPedidoCliente(datosSQlites_usuarioLogin.getId_UsuarioLogin(),finalJson,
                                            datosSQlites.getId_cliente(),params,stockEnviar);
                                } else {
                                    error = true;
                                    error_message = "Error al buscar pedido para el envio";
                                }
                            } else {
                                final DatosSQlite datosSQlites_usuarioLogin = dataSource.Select_UsuarioLogin(context);
                                if (datosSQlites_usuarioLogin != null) {
                                    String json = datosSQlites_clientesNuevosContiLista.get(0).getObservacionConti();
                                    httpResponse = new Helper().InsertarPedidoClienteNuevo(datosSQlites_usuarioLogin.getId_UsuarioLogin(),
                                            json, datosSQlites_usuarioLogin.getId_empresa(), datosSQlites.getNombreCliente(),
                                            datosSQlites.getApellidoCliente(), datosSQlites.getDireccionCliente(),
                                            datosSQlites.getTelefonoCliente(), datosSQlites.getPvpCliente(),
                                            datosSQlites.getTipopersona().toUpperCase(), datosSQlites.getTiposri().toUpperCase(),
                                            datosSQlites.getEmailCliente(), datosSQlites.getNumeroIdentificacion(),params,stockEnviar);
                                } else {
                                    error = true;
                                    error_message = "Error al buscar pedido para el envio";
                                }
                            }
                        }

                        // httpResponse is still null only when the logged-in user could not be
                        // loaded. In that case error is already set, and this branch writes the
                        // same message.
                        if (httpResponse != null) {
                            if (httpResponse.getStatusCode() == 404) {
                                error = true;
                                error_message = "Error de Servidor 404";
                            } else if (httpResponse.getStatusCode() == 500) {
                                error = true;
                                error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);
                                // The 500 body is also shown through ValidateToastMessage. This is
                                // posted to the main looper because SendPedido runs on the
                                // background thread.
                                final HttpResponse finalResp = httpResponse;
                                new Handler(context.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ValidateToastMessage.ShowToast(context, finalResp.getBody());
                                    }
                                });

                            } else if (httpResponse.getStatusCode() == 422) {
                                JSONObject jsonObject = new JSONObject(httpResponse.getBody());
                                String error_mensaje =  JSONValidator.parserJson(jsonObject);
                                error = true;
                                error_message = error_mensaje;
                            } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
                                String result = httpResponse.getBody();
                                // The local copy is deleted only after a 200/201, so any failed
                                // order stays stored.
                                dataSource.Delete_PedidoConti(id_pedidoContigencia, context);
                                // The list is refreshed here only in dialog mode, because toast
                                // mode refreshes through LimpiarTodo.
                                if (updateAdapters != null) {
                                    if(sweetAlertDialog != null) {
                                        new Handler(context.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (updateAdapters != null) {
                                                    updateAdapters.updateAdapter();
                                                }
                                            }
                                        });
                                    }
                                }
                            } else {
                                error = true;
                                error_message = "Error " + httpResponse.getStatusCode() + " con conexión al servidor de " + context.getString(R.string.app_name);
                            }
                        }
                        else{
                            error = true;
                            error_message = "Error al buscar pedido para el envio";
                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor 404";
                    }

                } else {
                    error = true;
                    error_message = "Error al buscar pedido para el envio";
                }
            } else {
                error = true;
                error_message = "Error al buscar pedido para el envio";
            }
        } else {
            error = true;
            error_message = "Error al buscar pedido para el envio";
        }
    }

    /**
     * Cleans up after a toast-mode result using its own DataSource, which is closed in finally.
     * The parameter hides the error field. The stored order is deleted only when the parameter is
     * false, and the preview table is cleared in both cases.
     */
    private void LimpiarTodo(boolean error){
        DataSource db = new DataSource(context);
        try {
            db.Open();
            if(!error) {
                db.Delete_PedidoConti(pedido_id, context);
            }

            db.delete_PedidoPreview(context);

            if (updateAdapters != null) {
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (updateAdapters != null) {
                            updateAdapters.updateAdapter();
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (updateAdapters != null) {
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (updateAdapters != null) {
                            updateAdapters.updateAdapter();
                        }
                    }
                });
            }
        } finally {
            db.Close();
        }

    }
}
