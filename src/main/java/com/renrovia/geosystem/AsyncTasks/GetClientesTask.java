/*
 * Refreshes the local client table from the web service in the background, then fills a
 * SearchableSpinner with client strings read back from SQLite. The lifecycle matches the
 * RecyclerView variant: onPreExecute opens LoadActivity, doInBackground broadcasts progress,
 * fetches and upserts every client and posts an ArrayAdapter to the main looper, and onPostExecute
 * broadcasts "FIN", shows ErrorActivity or a toast, and closes the database. The isnew flag
 * chooses which spinner query supplies the list. The error, error_message and dataSource fields
 * pass results from the worker thread to onPostExecute.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.renrovia.geosystem.ErrorActivity;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;
import com.searchSpinnerRenrovia.SearchableSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetClientesTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private String empresa_id;
    private SearchableSpinner sp_clientes;
    /**
     * Reset to false at the start of doInBackground and set true by every failure branch; read in
     * onPostExecute to pick the error screen or the toast.
     */
    private boolean error ;
    /**
     * true selects Select_Cliente_SPINNERNuevo and false selects Select_Cliente_SPINNER once the
     * import has finished.
     */
    private boolean isnew ;
    private String error_message ;
    /**
     * Opened in doInBackground and closed in onPostExecute; it is null there if the DataSource
     * constructor threw.
     */
    private DataSource dataSource;

    public GetClientesTask(Context context,String empresa_id, SearchableSpinner sp_clientes, boolean isnew) {
        this.context = context;
        this.empresa_id = empresa_id;
        this.sp_clientes = sp_clientes;
        this.isnew = isnew;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // FLAG_ACTIVITY_NEW_TASK is required because the context may be a non-Activity context.
        context.startActivity(new Intent(context, LoadActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // "FIN" is broadcast before the branch, so it is sent whether or not the fetch succeeded.
        Intent intent = new Intent("finish_load");
        intent.putExtra("message", "FIN");
        context.sendBroadcast(intent);

        if (error){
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
        // Closing happens after the spinner list has already been copied into the ArrayAdapter
        // inside doInBackground.
        if(dataSource != null)
            dataSource.Close();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            error = false;
            // Shares the "finish_load" action with the final "FIN" message; only the message extra
            // differs.
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "Actualizando Base de datos Clientes...");
            context.sendBroadcast(intent);
            dataSource = new DataSource(context);
            dataSource.Open();
            // Company id comes from the constructor and user id from the stored login row; a null
            // login row throws and ends in the catch.
            HttpResponse response = new Helper().GetClientes(empresa_id,dataSource.Select_UsuarioLogin(context).getId_UsuarioLogin());

            // Status handling: 404 and 500 give fixed texts, 422 parses the body as a JSON object,
            // 200 and 201 import the data, and any other code, such as 401, yields "Error 401 con
            // conexión al servidor de " plus the app name.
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
                // The body must be a JSON array; anything else throws and is reported by the
                // catch.
                JSONArray jsonArray = new JSONArray(respon);
                if (jsonArray.length() > 0){
                    // Any exception inside the loop stops the import before
                    // ValidarImportacionClientesNuevos and before the spinner is refilled.
                    for (int i = 0; i < jsonArray.length(); i++){

                        DatosSQlite saveClientes = new DatosSQlite();
                        // getString makes _id mandatory: an element without it throws, while the
                        // other fields are read through JSONValidator.parserJsonArray.
                        saveClientes.setId_cliente(jsonArray.getJSONObject(i).getString("_id"));
                        saveClientes.setClienteCode(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"cliente_id"));
                        saveClientes.setNombreCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"nombres"));
                        saveClientes.setApellidoCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"apellidos"));
                        saveClientes.setNombresCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"nombre"));
                        saveClientes.setRazonSocialCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"razon_social"));
                        // Rows coming from the server are always stored with "N" here.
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
                        saveClientes.setTipopersona("");
                        saveClientes.setTiposri("");
                        saveClientes.setMontoDolares(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"monto_dolares"));
                        saveClientes.setMontoCredito(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"monto_credito"));
                        // In this task coordinates[0] is stored as latitude and coordinates[1] as
                        // longitude; elements without coordenadas get empty strings for both.
                        if (jsonArray.getJSONObject(i).has("coordenadas")){
                            saveClientes.setLatitudCliente(jsonArray.getJSONObject(i).getJSONObject("coordenadas").getJSONArray("coordinates").get(0).toString());
                            saveClientes.setLongitudCliente(jsonArray.getJSONObject(i).getJSONObject("coordenadas").getJSONArray("coordinates").get(1).toString());

                        }else {
                            saveClientes.setLatitudCliente("");
                            saveClientes.setLongitudCliente("");
                        }

                        dataSource.InsertUpdate_Cliente(saveClientes, context);
                    }
                    // Called once after all rows are upserted and before the spinner query reads
                    // the table.
                    dataSource.ValidarImportacionClientesNuevos(context);
                    ArrayList<String> dataArrays;
                    if (isnew){
                        dataArrays = dataSource.Select_Cliente_SPINNERNuevo(context);
                    }else {
                        dataArrays = dataSource.Select_Cliente_SPINNER(context);
                    }
                    // Building the adapter on the worker thread is fine; only setAdapter, which
                    // touches the view, is posted to the main looper.
                    final ArrayAdapter<String> aa_Clientes = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, dataArrays);
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            sp_clientes.setAdapter(aa_Clientes);

                        }
                    });

                }else {
                    // An empty array counts as an error, so the spinner keeps its previous
                    // adapter.
                    error = true;
                    error_message = "No existen clientes que mostrar";
                }
            }else {
                error = true;
                error_message = "Error " + String.valueOf(response.getStatusCode()) + " con conexión al servidor de " + context.getString(R.string.app_name);
            }

        }catch (Exception e){
            error = true;
            // Catches network, JSON and database failures; a missing exception message shows as
            // "null" at the end of the text.
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + e.getMessage();
        }

        return null;
    }
}
