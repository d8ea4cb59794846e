/*
 * Sends edited client contact data to the web service off the UI thread and, on success, rebuilds
 * the client record from the JSON reply and stores it locally through DataSource. onPreExecute
 * opens LoadActivity. doInBackground broadcasts progress on "finish_load", calls
 * Helper.ActualizarClienteDatos and checks the status. onPostExecute broadcasts "FIN", shows
 * ErrorActivity or a toast, and closes the DataSource opened in the background. The error flag and
 * message are the only result passed between the two steps, since the result type is Void.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.renrovia.geosystem.ErrorActivity;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import org.json.JSONObject;

import java.net.HttpURLConnection;

public class EditarClienteTask extends AsyncTask<Void, Void, Void> {
    /**
     * Reset at the start of doInBackground and set on each failure branch; onPostExecute reads it
     * with error_message to pick the error screen or the toast.
     */
    private boolean error;
    private String error_message;
    private Context context;
    private DataSource dataSource;
    private String empresa_id, clienteId, direccionCliente, telefonoCliente, emailCliente, nombreComercial, transportistaCliente;

    public EditarClienteTask(Context context, String empresa_id, String clienteId, String direccionCliente, String telefonoCliente, String emailCliente, String nombreComercial, String transportistaCliente) {
        this.context = context;
        this.empresa_id = empresa_id;
        this.direccionCliente = direccionCliente;
        this.telefonoCliente = telefonoCliente;
        this.emailCliente = emailCliente;
        this.clienteId = clienteId;
        this.nombreComercial = nombreComercial;
        this.transportistaCliente = transportistaCliente;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity.
        context.startActivity(new Intent(context, LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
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
                    // The message reaches ErrorActivity as the "error" extra; it may be a fixed
                    // status text, the server's 422 validation text or an exception message.
                    context.startActivity(new Intent(context, ErrorActivity.class).putExtra("error", error_message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        } else {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Cliente Actualizado", Toast.LENGTH_LONG).show();
                }
            });
        }

        // Null if an exception struck before the DataSource was created, so closing is skipped.
        if (dataSource != null) {
            dataSource.Close();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            error = false;
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "Actualizando Cliente...");
            context.sendBroadcast(intent);
            dataSource = new DataSource(context);
            dataSource.Open();
            Helper helper = new Helper();
            HttpResponse httpResponse = helper.ActualizarClienteDatos(empresa_id, clienteId, direccionCliente, telefonoCliente, emailCliente, nombreComercial, transportistaCliente);
            // Checks run in order: 404, 500, 422, then anything but 200 or 201, and the first
            // match returns. A 403, for example, reaches the last check and yields "Error 403 con
            // conexión al servidor de " plus the app name.
            if (httpResponse.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                error = true;
                error_message = "Error de Servidor 404";
                return null;
            }

            if (httpResponse.getStatusCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                error = true;
                error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);
                return null;
            }

            if (httpResponse.getStatusCode() == 422) {
                // This local String shadows the boolean field, hence this.error below; a non-JSON
                // 422 body makes the JSONObject constructor throw, so the catch block reports
                // instead.
                String error = JSONValidator.parserJson(new JSONObject(httpResponse.getBody()));
                this.error = true;
                error_message = error;
                return null;
            }

            if (httpResponse.getStatusCode() != HttpURLConnection.HTTP_OK && httpResponse.getStatusCode() != HttpURLConnection.HTTP_CREATED) {
                error = true;
                error_message = "Error " + String.valueOf(httpResponse.getStatusCode()) + " con conexión al servidor de " + context.getString(R.string.app_name);
                return null;
            }


            String body = httpResponse.getBody();
            // A 200 or 201 reply with an invalid JSON body still counts as a failure, and nothing
            // is written locally.
            boolean isBodyParsed = JSONValidator.isJSONValid(body);
            if (isBodyParsed) {
                JSONObject clienteObject = new JSONObject(body);
                DatosSQlite datosSQlite = new DatosSQlite();
                // getString throws when "_id" is missing, sending the update to the catch block
                // before anything is stored.
                datosSQlite.setId_cliente(clienteObject.getString("_id"));
                datosSQlite.setClienteCode(JSONValidator.parserJsonArray(clienteObject, "cliente_id"));
                datosSQlite.setNombreCliente(JSONValidator.parserJsonArray(clienteObject, "nombres"));
                datosSQlite.setApellidoCliente(JSONValidator.parserJsonArray(clienteObject, "apellidos"));
                datosSQlite.setNombresCliente(JSONValidator.parserJsonArray(clienteObject, "nombre"));
                datosSQlite.setRazonSocialCliente(JSONValidator.parserJsonArray(clienteObject, "razon_social"));
                // Not taken from the reply: the flag is always "N" and both type fields are
                // blanked.
                datosSQlite.setIsNuevoCliente("N");
                datosSQlite.setTelefonoCliente(JSONValidator.parserJsonArray(clienteObject, "telefonos"));
                datosSQlite.setPvpCliente(JSONValidator.parserJsonArray(clienteObject, "pvp"));
                datosSQlite.setEmailCliente(JSONValidator.parserJsonArray(clienteObject, "email"));
                datosSQlite.setDireccionCliente(JSONValidator.parserJsonArray(clienteObject, "direccion"));
                datosSQlite.setNumeroIdentificacion(JSONValidator.parserJsonArray(clienteObject, "cod_legal"));
                datosSQlite.setNombreComercialCliente(JSONValidator.parserJsonArray(clienteObject, "nombre_comercial"));
                datosSQlite.setTransportistaCliente(JSONValidator.parserJsonArray(clienteObject, "transportista"));
                datosSQlite.setCiudadCliente(JSONValidator.parserJsonArray(clienteObject, "ciudad"));
                datosSQlite.setCodVendedor(JSONValidator.parserJsonArray(clienteObject, "cod_vendedor"));
                datosSQlite.setFotoCliente(JSONValidator.parserJsonArray(clienteObject, "foto"));
                datosSQlite.setMontoCredito(JSONValidator.parserJsonArray(clienteObject, "monto_credito"));
                datosSQlite.setMontoDolares(JSONValidator.parserJsonArray(clienteObject, "monto_dolares"));
                datosSQlite.setTipopersona("");
                datosSQlite.setTiposri("");
                // Index 0 of coordenadas.coordinates becomes longitude and index 1 latitude, so
                // [-78.5, -0.2] gives "-78.5" and "-0.2". A coordenadas object without a
                // two-element coordinates array throws, and nothing is saved.
                if (clienteObject.has("coordenadas")) {
                    datosSQlite.setLongitudCliente(clienteObject.getJSONObject("coordenadas").getJSONArray("coordinates").get(0).toString());
                    datosSQlite.setLatitudCliente(clienteObject.getJSONObject("coordenadas").getJSONArray("coordinates").get(1).toString());
                } else {
                    datosSQlite.setLatitudCliente("");
                    datosSQlite.setLongitudCliente("");
                }
                // Reached only after every check passed, so the local copy changes only once the
                // server has accepted the edit.
                dataSource.InsertUpdate_Cliente(datosSQlite, context);

            } else {
                error = true;
                error_message = "No existen clientes que mostrar";
                return null;
            }
        } catch (Exception ex) {
            error = true;
            // Catches JSON, HTTP and database errors alike; an exception without a message yields
            // text ending in "Error: null".
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + ex.getMessage();
        }

        return null;
    }
}
