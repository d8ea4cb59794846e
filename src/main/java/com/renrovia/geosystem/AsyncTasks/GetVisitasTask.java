/*
 * Downloads the logged-in user's visits for one company and replaces the local visits of the day
 * with them, storing each visit's client as well. onPreExecute opens LoadActivity. doInBackground
 * sends a progress message on the finish_load broadcast, calls the service and writes to SQLite.
 * onPostExecute sends FIN on the same broadcast, then starts ErrorActivity or shows a toast. The
 * phases share only the error, error_message and dataSource fields, and on success the
 * UpdateAdapters callback runs on the main thread so screens can reload.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.AdaptersLists.AdapterVisitaHoy;
import com.renrovia.geosystem.ErrorActivity;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetVisitasTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private String empresa_id;
    private RecyclerView rv;
    private AdapterVisitaHoy adapterVisitaHoy;
    /**
     * Created and opened in doInBackground but closed in onPostExecute, so it stays null when the
     * background work throws before creating it.
     */
    private DataSource dataSource;
    /**
     * Reset to false at the start of doInBackground and read by onPostExecute; error_message keeps
     * the last text written alongside it.
     */
    private boolean error;
    private String error_message;
    private UpdateAdapters updateAdapters;

    public GetVisitasTask(Context mContext, String empresa_id, RecyclerView rv, AdapterVisitaHoy adapterVisitaHoy, UpdateAdapters updateAdapters) {
        this.context = mContext;
        this.empresa_id = empresa_id;
        this.rv = rv;
        this.adapterVisitaHoy = adapterVisitaHoy;
        this.updateAdapters = updateAdapters;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // NEW_TASK lets the loading screen be started from a context that is not an Activity, and
        // it opens before any background work begins.
        context.startActivity(new Intent(context, LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        //Finalizo la carga
        Intent i = new Intent("finish_load");
        // FIN marks the end of loading on the finish_load action, the same action doInBackground
        // uses for its progress text.
        i.putExtra("message", "FIN");
        context.sendBroadcast(i);

        if (error) {
            // Posted to the main looper so ErrorActivity starts after this callback returns; the
            // message is whatever doInBackground stored, such as a status text or an exception
            // message.
            new Handler(context.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            Intent errorIntent = new Intent(context, ErrorActivity.class)
                                    .putExtra("error", error_message)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(errorIntent);

                        }
                    });

        } else {
            new Handler(context.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Visitas Actualizada", Toast.LENGTH_LONG).show();
                        }
                    });

        }
        // Null only when doInBackground failed before creating the DataSource.
        if (dataSource!=null)
            dataSource.Close();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            error = false;

            //Mostrar mensaje de carga
            Intent loadingIntent1 = new Intent("finish_load");
            loadingIntent1.putExtra("message", "Actualizando Base de datos Visitas...");
            context.sendBroadcast(loadingIntent1);

            dataSource = new DataSource(context);
            dataSource.Open();

            // The request combines the id of the user stored as logged in with the constructor's
            // company id, so the database must already be open here.
            HttpResponse response = new Helper().GetVisitas(dataSource.Select_UsuarioLogin(context).getId_UsuarioLogin(), empresa_id);
            // 404, 500 and any code other than 200 or 201 become fixed messages, while a 422 body
            // is turned into the error text by JSONValidator.parserJson; a 422 body that is not a
            // JSON object throws into the catch below.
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
            } else if (response.getStatusCode() != 200 && response.getStatusCode() != 201) {
                error = true;
                error_message = "Error " + response.getStatusCode() + " con conexión al servidor de " + context.getString(R.string.app_name);
            } else {
                String json_string = response.getBody();
                JSONArray jArray = new JSONArray(json_string);
                // An empty array leaves the stored visits untouched and is reported as an error,
                // so the local table is not wiped by an empty answer.
                if (jArray.length() > 0) {
                    // Old visits are removed only once new ones have arrived; if a later record
                    // throws, for example one without clienteSimplificado, the catch ends the loop
                    // and the rows inserted before it remain.
                    dataSource.delete_VisitasHoy(context);
                    boolean isFecha = false;
                    for (int i = 0; i < jArray.length(); i++) {
                        DatosSQlite datosSQlite = new DatosSQlite();
                        datosSQlite.setVisitaId(jArray.getJSONObject(i).getString("_id"));
                        datosSQlite.setFechaVisita(JSONValidator.parserJsonArray(jArray.getJSONObject(i), "fecha"));
                        datosSQlite.setObservacionVisita(JSONValidator.parserJsonArray(jArray.getJSONObject(i), "observacion"));
                        datosSQlite.setObservacionVendedorVisita("");//obs vendedor
                        datosSQlite.setFechaVendedor(JSONValidator.parserJsonArray(jArray.getJSONObject(i), "fecha_inicio"));
                        // The client's nombre fills both ClienteVisita and NombresCliente, while
                        // nombres goes to NombreCliente.
                        datosSQlite.setClienteVisita(JSONValidator.parserJsonArray(jArray.getJSONObject(i).getJSONObject("clienteSimplificado"), "nombre"));
                        datosSQlite.setNombresCliente(JSONValidator.parserJsonArray(jArray.getJSONObject(i).getJSONObject("clienteSimplificado"), "nombre"));
                        datosSQlite.setNombreCliente(JSONValidator.parserJsonArray(jArray.getJSONObject(i).getJSONObject("clienteSimplificado"), "nombres"));
                        datosSQlite.setApellidoCliente(JSONValidator.parserJsonArray(jArray.getJSONObject(i).getJSONObject("clienteSimplificado"), "apellidos"));
                        datosSQlite.setRazonSocialCliente(JSONValidator.parserJsonArray(jArray.getJSONObject(i).getJSONObject("clienteSimplificado"), "razon_social"));
                        datosSQlite.setDireccionCliente(JSONValidator.parserJsonArray(jArray.getJSONObject(i).getJSONObject("clienteSimplificado"), "direccion"));
                        datosSQlite.setIsNuevoCliente("N");
                        datosSQlite.setId_cliente(JSONValidator.parserJsonArray(jArray.getJSONObject(i).getJSONObject("clienteSimplificado"), "_id"));
                        datosSQlite.setClienteCode(JSONValidator.parserJsonArray(jArray.getJSONObject(i).getJSONObject("clienteSimplificado"), "cliente_id"));
                        datosSQlite.setTelefonoCliente(JSONValidator.parserJsonArray(jArray.getJSONObject(i).getJSONObject("clienteSimplificado"), "telefonos"));
                        datosSQlite.setPvpCliente(JSONValidator.parserJsonArray(jArray.getJSONObject(i).getJSONObject("clienteSimplificado"), "pvp"));
                        datosSQlite.setEmailCliente(JSONValidator.parserJsonArray(jArray.getJSONObject(i).getJSONObject("clienteSimplificado"), "email"));
                        datosSQlite.setNumeroIdentificacion(JSONValidator.parserJsonArray(jArray.getJSONObject(i).getJSONObject("clienteSimplificado"), "codigo_legal"));
                        datosSQlite.setTipopersona("");
                        datosSQlite.setTiposri("");
                        // coordinates is read as [longitude, latitude]: for [-78.5, -0.2] the
                        // visit gets longitude "-78.5" and latitude "-0.2"; a client without
                        // coordenadas gets empty strings for both.
                        if (jArray.getJSONObject(i).getJSONObject("clienteSimplificado").has("coordenadas")) {
                            datosSQlite.setLongitudVisita(jArray.getJSONObject(i).getJSONObject("clienteSimplificado").getJSONObject("coordenadas").getJSONArray("coordinates").get(0).toString());
                            datosSQlite.setLatitudVisita(jArray.getJSONObject(i).getJSONObject("clienteSimplificado").getJSONObject("coordenadas").getJSONArray("coordinates").get(1).toString());
                        } else {
                            datosSQlite.setLatitudVisita("");
                            datosSQlite.setLongitudVisita("");
                        }
                        // The same DatosSQlite feeds both the visit row and the client row, each
                        // through an insert-or-update call.
                        dataSource.InsertUpdate_Visita(datosSQlite, context);
                        dataSource.InsertUpdate_Cliente(datosSQlite, context);
                        // Any visit whose fecha equals EP sets the flag, and the reset below then
                        // runs once after the loop however many such visits there are.
                        if (JSONValidator.parserJsonArray(jArray.getJSONObject(i), "fecha").equals("EP")) {
                            isFecha = true;
                        }
                    }
                    if (isFecha) {
                        //Actualizar visita iniciada a vacio
                        String usuario = dataSource.Select_UsuarioLogin(context).getId_UsuarioLogin();
                        DatosSQlite datosSQlite = new DatosSQlite();
                        datosSQlite.setVisitaId("");
                        datosSQlite.setClienteVisita("");
                        datosSQlite.setId_cliente("");
                        datosSQlite.setId_UsuarioLogin(usuario);
                        // Overwrites the logged-in user's started-visit state with empty visit,
                        // client and client ids.
                        dataSource.Update_VisitaStart(datosSQlite,context);
                    }

                    dataSource.Select_Visita(context);
                    // doInBackground runs off the main thread, so the adapter callback is posted
                    // to the main looper; the null check is repeated because the field is read
                    // again when the Runnable runs.
                    if (updateAdapters != null) {
                        new Handler(context.getMainLooper())
                                .post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (updateAdapters != null) {

                                            updateAdapters.updateAdapter();
                                        }

                                    }
                                });
                    }

                } else {
                    error = true;
                    error_message = "No existen visitas que mostrar";
                }
            }
        } catch (Exception e) {
            // Any exception, including JSON parsing and database errors, becomes a message with
            // the app name followed by " Error: " and e.getMessage().
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + e.getMessage();
        }
        return null;

    }
}
