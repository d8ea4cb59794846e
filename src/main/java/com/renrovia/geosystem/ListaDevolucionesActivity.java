/*
 * Lists the returns stored in the local database and lets the user create, send or annul them.
 * Each onResume opens the database, deletes returns that were never finalized along with their
 * detail lines, and builds a new adapter from what is left. The adapter calls back through the
 * three implemented interfaces. updateSave and updateAnular start background tasks that open
 * LoadActivity as a blocking overlay, call the server, and then broadcast "finish_load" to close
 * it. On success the tasks call updateAdapter, which reruns onResume, so the list is reloaded from
 * the database after each server round trip.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrovia.geosystem.AdaptersLists.AdapterDevolucion;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.Interfaces.UpdateAnular;
import com.renrovia.geosystem.Interfaces.UpdateSave;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia.geosystem.databinding.ActivityListaDevolucionesBinding;
import com.renrovia_ec.httpclient.HttpResponse;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The same instance is passed to AdapterDevolucion for all three callbacks, so the adapter reaches
 * this screen for refresh, save and annul.
 */
public class ListaDevolucionesActivity extends AppCompatActivity implements UpdateAdapters, UpdateSave, UpdateAnular {

    private ActivityListaDevolucionesBinding binding;
    /**
     * Replaced by a new instance on every onResume, so no adapter state survives a refresh.
     */
    private AdapterDevolucion adapterDevolucion;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListaDevolucionesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("DEVOLUCIÓN");
        prefs = getSharedPreferences(Utils.getSHAREDPREFERENCE(), Context.MODE_PRIVATE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.rvDevoluciones.setLayoutManager(manager);

        binding.btCrear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                // When the user comes back from the creation screen, onResume runs again and
                // deletes any return that is still not finalized.
                startActivity(new Intent(getApplicationContext(), CrearDevolucionActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new DataSource is created for each refresh and is closed in finally, even when a query
        // throws.
        DataSource db = new DataSource(getApplicationContext());
        try {
            db.Open();

            // Discard returns that were never finalized, along with their detail lines
            for (DatosSQlite devo : db.selectDevolucionNoFin(getApplicationContext())) {
                db.deleteDevolucionDetById(getApplicationContext(), devo.getId());
            }
            db.deleteDevolucionNoFin(getApplicationContext());

            // Read only after the cleanup, so the returns deleted above never reach the adapter.
            ArrayList<DatosSQlite> listDevolucion = db.selectDevolucion(getApplicationContext());
            adapterDevolucion = new AdapterDevolucion(listDevolucion, this, this, this);
            binding.rvDevoluciones.setAdapter(adapterDevolucion);
        } catch (Exception e) {
            // A database failure is shown as a toast, and whatever adapter was set before stays on
            // screen.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            db.Close();
        }
    }

    @Override
    public void updateAdapter() {
        // Reusing onResume repeats the cleanup and rebuilds the adapter. It touches the
        // RecyclerView, so the tasks call it from a Handler on the main looper.
        onResume();
    }

    @Override
    public void updateAnular(String id) {
        // id is the local row id supplied by the adapter; the task reads the stored return number
        // from that row.
        new anularDevolucionTask(ListaDevolucionesActivity.this, id).execute();
    }

    @Override
    public void updateSave(String id) {
        // Sends the header, both signature files and the detail lines. On success the local row is
        // updated with the document number the server returns.
        new sendDevolucionTask(ListaDevolucionesActivity.this, id).execute();
    }

    /**
     * Annuls a return on the server using its stored return number. Local header and detail rows
     * are deleted only on 200 or 201. Status codes other than 404, 500, 422, 200 and 201 are
     * reported as an error, and nothing is deleted.
     */
    private static class anularDevolucionTask extends AsyncTask<Void, Void, Void> {

        /**
         * Held weakly so the screen can be collected while the request runs; the refresh in
         * onPostExecute checks it for null.
         */
        private WeakReference<ListaDevolucionesActivity> activityReference;
        private String id = "";
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on
         * the main thread.
         */
        private boolean error = false;
        private String error_message = "";
        /**
         * A strong application context, used for the main-looper Handler, the broadcast and the
         * toast even if the activity is gone.
         */
        private Context appContext;

        public anularDevolucionTask(ListaDevolucionesActivity context, String id) {
            this.activityReference = new WeakReference<>(context);
            this.appContext = context.getApplicationContext();
            this.id = id;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Opens LoadActivity with its close button hidden; it stays up until the "finish_load"
            // broadcast sent from onPostExecute.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Both branches send "finish_load" without a "message" extra, which LoadActivity takes
            // as a request to close.
            if (error) {
                new Handler(appContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent send = new Intent("finish_load");
                        appContext.sendBroadcast(send);
                        Toast.makeText(appContext, error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(appContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent send = new Intent("finish_load");
                        appContext.sendBroadcast(send);
                        ListaDevolucionesActivity activity = activityReference.get();
                        if (activity != null) {
                            // Reloading from the database drops the annulled return from the list.
                            activity.updateAdapter();
                        }
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            int statusCode;
            HttpResponse httpResponse = null;
            DataSource db = new DataSource(activityReference.get().getApplicationContext());

            try {
                db.Open();
                // The header is read by local id to get the number the server assigned when the
                // return was sent.
                DatosSQlite devolucion = db.selectDevolucionById(activityReference.get().getApplicationContext(), id);

                Helper helper = new Helper();
                // A null response is treated below as no connectivity and reported as "Internet".
                httpResponse = helper.anularDEV(devolucion.getNumeroDevolucion());

                if (httpResponse != null) {
                    statusCode = httpResponse.getStatusCode();

                    if (statusCode == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (statusCode == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (statusCode == 422) {
                        // JSONValidator turns the 422 body into the toast text. A body that is not
                        // JSON makes JSONObject throw, and the exception message is shown instead.
                        String message = JSONValidator.parserJson(new JSONObject(httpResponse.getBody()));
                        error = true;
                        error_message = message;

                    } else if (statusCode == 200 || statusCode == 201) {
                        // The header row is removed before its detail rows. An exception from
                        // either delete is caught below, so error is set and the list is not
                        // refreshed.
                        db.deleteDevolucionById(activityReference.get().getApplicationContext(), id);
                        db.deleteDevolucionDetById(activityReference.get().getApplicationContext(), id);
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + statusCode;
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception ex) {
                // Any exception, including a failed lookup or an unreadable 422 body, ends as an
                // error toast carrying the exception message.
                error = true;
                error_message = ex.getMessage();
            } finally {
                db.Close();
            }
            return null;
        }
    }

    /**
     * Uploads one stored return to the server. On 200 or 201 with a JSON body, the returned
     * "numero_documento" is stored on the local header, the header is flagged "F" and written
     * back. Any other outcome sets an error message and leaves the local row unchanged.
     */
    private static class sendDevolucionTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<ListaDevolucionesActivity> activityReference;
        private String id = "";
        private boolean error = false;
        private String error_message = "";

        private Context appContext;

        public sendDevolucionTask(ListaDevolucionesActivity context, String id) {
            this.activityReference = new WeakReference<>(context);
            this.appContext = context.getApplicationContext();
            this.id = id;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Same blocking overlay as the annul task, closed by the "finish_load" broadcast in
            // onPostExecute.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (error) {
                new Handler(appContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent send = new Intent("finish_load");
                        appContext.sendBroadcast(send);
                        Toast.makeText(appContext, error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(appContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent send = new Intent("finish_load");
                        appContext.sendBroadcast(send);
                        ListaDevolucionesActivity activity = activityReference.get();
                        if (activity != null) {
                            // Reloading shows the return with its new number and flag.
                            activity.updateAdapter();
                        }
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            int statusCode;
            HttpResponse httpResponse = null;
            DataSource db = new DataSource(activityReference.get().getApplicationContext());

            try {
                db.Open();
                DatosSQlite devolucion = db.selectDevolucionById(activityReference.get().getApplicationContext(), id);

                Helper helper = new Helper();
                // The user id comes from the stored login row. Both signatures are passed as Files
                // built from the stored paths, and the detail lines are read for the same local
                // id.
                httpResponse = helper.sendDevolucion(devolucion.getFecha(), devolucion.getId_cliente(), db.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_UsuarioLogin(),
                        devolucion.getObservacion(), new File(devolucion.getFirmaCliente()), new File(devolucion.getFirmaVendedor()), db.selectDevolucionDet(activityReference.get().getApplicationContext(), id));

                if (httpResponse != null) {
                    statusCode = httpResponse.getStatusCode();

                    if (statusCode == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (statusCode == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (statusCode == 422) {
                        String message = JSONValidator.parserJson(new JSONObject(httpResponse.getBody()));
                        error = true;
                        error_message = message;

                    } else if (statusCode == 200 || statusCode == 201) {

                        String body = httpResponse.getBody();
                        if (JSONValidator.isJSONValid(body)) {
                            JSONObject json = new JSONObject(body);
                            // The document number pulled from the response is what
                            // anularDevolucionTask later sends to annul this return.
                            String documentoGenerado = JSONValidator.parserJsonArray(json, "numero_documento");
                            devolucion.setNumeroDevolucion(documentoGenerado);
                            devolucion.setFinalizarDevolucion("F");
                            // The same object read above is written back, so only the number and
                            // the flag change.
                            db.insertUpdateDevolucion(devolucion, activityReference.get().getApplicationContext());
                        } else {
                            // A success status with a body that is not JSON is reported as an
                            // error, and nothing is saved.
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + statusCode;
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                db.Close();
            }
            return null;
        }
    }
}
