/*
 * Refreshes the local client table from the web service in the background, then shows the filtered
 * clients in a RecyclerView. onPreExecute opens LoadActivity. doInBackground broadcasts a progress
 * message, fetches the clients for the company and the logged-in user, upserts each one into
 * SQLite, re-reads the filtered list and posts a new adapter to the main looper. onPostExecute
 * broadcasts "FIN", shows either ErrorActivity or a toast, and closes the database. The error,
 * error_message and dataSource fields are written in doInBackground and read in onPostExecute,
 * which AsyncTask runs afterwards on the UI thread.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.AdaptersLists.AdapterClientes;
import com.renrovia.geosystem.ErrorActivity;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetClientesLocationTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    /**
     * Reset to false at the start of doInBackground and set true by every failure branch;
     * onPostExecute uses it to choose between ErrorActivity and the success toast.
     */
    private boolean error ;
    /**
     * Only read when error is true; it holds a fixed text, the parsed 422 body or the caught
     * exception's message.
     */
    private String error_message ;
    private String empresa_id;
    private RecyclerView rvClientes;
    /**
     * The value "T" lists every client that matches filtro; any other value also restricts the
     * list to that seller code.
     */
    private String codVendedor;
    private String filtro;

    /**
     * Kept as a field so onPostExecute can close it after the background work; it stays null if
     * the DataSource constructor throws, hence the null check there.
     */
    private DataSource dataSource;

    public GetClientesLocationTask(Context context, String empresa_id, RecyclerView rvClientes, String codVendedor, String filtro) {
        this.context = context;
        this.empresa_id = empresa_id;
        this.rvClientes = rvClientes;
        this.codVendedor = codVendedor;
        this.filtro = filtro;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // FLAG_ACTIVITY_NEW_TASK is required because the supplied context need not be an Activity;
        // the "FIN" broadcast in onPostExecute is the matching end signal on the "finish_load"
        // action.
        context.startActivity(new Intent(context, LoadActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Sent before the error/success branch, so "FIN" goes out on every outcome, including a
        // failed fetch.
        Intent intent = new Intent("finish_load");
        intent.putExtra("message", "FIN");
        context.sendBroadcast(intent);

        if (error){
            // onPostExecute already runs on the main thread, so this post only defers starting
            // ErrorActivity until the callback has returned.
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(new Intent(context, ErrorActivity.class)
                            .putExtra("error", error_message)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        }else{
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Clientes Actualizados", Toast.LENGTH_LONG).show();

                }
            });

        }
        // Runs on both outcomes; the adapter posted from doInBackground holds a list already read,
        // so closing here does not affect it.
        if(dataSource != null)
            dataSource.Close();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            error = false;
            // Progress text and the final "FIN" share the "finish_load" action and differ only in
            // the message extra.
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "Actualizando Base de datos Clientes...");
            context.sendBroadcast(intent);
            dataSource = new DataSource(context);
            dataSource.Open();
            // The user id comes from the stored login row; if Select_UsuarioLogin returns null,
            // the NullPointerException is caught below and reported as a connection error.
            HttpResponse response = new Helper().GetClientes(empresa_id,dataSource.Select_UsuarioLogin(context).getId_UsuarioLogin());

            // 404, 500 and 422 get their own messages, 200 and 201 count as success, and any other
            // code reaches the last else; for example, 403 gives "Error 403 con conexión al
            // servidor de " plus the app name.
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
                // The success body must parse as a JSON array; any other body throws
                // JSONException, which the catch reports.
                JSONArray jsonArray = new JSONArray(respon);
                if (jsonArray.length() > 0){
                    // An exception on any element ends the loop and skips both the re-query and
                    // the adapter update, so the RecyclerView keeps its previous contents.
                    for (int i = 0; i < jsonArray.length(); i++){

                        DatosSQlite saveClientes = new DatosSQlite();
                        // _id is read with getString, so an element without it throws, while the
                        // other fields go through JSONValidator.parserJsonArray.
                        saveClientes.setId_cliente(jsonArray.getJSONObject(i).getString("_id"));
                        saveClientes.setClienteCode(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"cliente_id"));
                        saveClientes.setNombreCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"nombres"));
                        saveClientes.setApellidoCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"apellidos"));
                        saveClientes.setNombresCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"nombre"));
                        saveClientes.setRazonSocialCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"razon_social"));
                        saveClientes.setIsNuevoCliente("N");
                        saveClientes.setTelefonoCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"telefonos"));
                        saveClientes.setPvpCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"pvp"));
                        saveClientes.setEmailCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"email"));
                        saveClientes.setDireccionCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"direccion"));
                        saveClientes.setNumeroIdentificacion(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"cod_legal"));
                        saveClientes.setNombreComercialCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"nombre_comercial"));
                        saveClientes.setTransportistaCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"transportista"));
                        saveClientes.setCiudadCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"ciudad"));
                        saveClientes.setFotoCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"foto"));
                        saveClientes.setMontoDolares(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"monto_dolares"));
                        saveClientes.setMontoCredito(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"monto_credito"));
                        saveClientes.setTipopersona("");
                        saveClientes.setTiposri("");
                        // coordinates[0] is stored as longitude and coordinates[1] as latitude:
                        // [-78.5, -0.2] gives longitud "-78.5" and latitud "-0.2". Clients without
                        // coordenadas get empty strings for both.
                        if (jsonArray.getJSONObject(i).has("coordenadas")){
                            saveClientes.setLongitudCliente(jsonArray.getJSONObject(i).getJSONObject("coordenadas").getJSONArray("coordinates").get(0).toString());
                            saveClientes.setLatitudCliente(jsonArray.getJSONObject(i).getJSONObject("coordenadas").getJSONArray("coordinates").get(1).toString());

                        }else {
                            saveClientes.setLatitudCliente("");
                            saveClientes.setLongitudCliente("");
                        }
                        saveClientes.setCodVendedor(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_vendedor"));
                        dataSource.InsertUpdate_Cliente(saveClientes, context);
                    }
                    // Runs once, after every server row has been saved and before the list is
                    // re-read.
                    dataSource.ValidarImportacionClientesNuevos(context);
                    List<DatosSQlite> datosSQlites = new ArrayList<>();
                    // A null codVendedor throws NullPointerException here, which is reported
                    // through the catch.
                    if(codVendedor.equals("T")){
                        datosSQlites = dataSource.Select_ClienteByFilter(context ,filtro);
                    }else {
                        datosSQlites = dataSource.Select_ClienteByFilterCodVendedor(context ,filtro, codVendedor);
                    }
                    // The anonymous Runnable can only capture effectively final locals, and
                    // datosSQlites is reassigned above.
                    final List<DatosSQlite> finalDatosSQlite = datosSQlites;
                    // Views may only be changed on the UI thread, so the adapter swap is posted
                    // from the worker thread to the main looper.
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AdapterClientes adapterClientes = new AdapterClientes(finalDatosSQlite);
                            rvClientes.setAdapter(adapterClientes);
                            adapterClientes.notifyDataSetChanged();
                        }
                    });

                }else {
                    // An empty array is treated as an error, so no list is re-read and the
                    // RecyclerView is left unchanged.
                    error = true;
                    error_message = "No existen clientes que mostrar";
                }
            }else {
                error = true;
                error_message = "Error " + String.valueOf(response.getStatusCode()) + " con conexión al servidor de " + context.getString(R.string.app_name);
            }

        }catch (Exception e){
            // Covers network, JSON and database failures alike; if the exception has no message,
            // the text ends in "null".
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + e.getMessage();
        }

        return null;
    }
}
