/*
 * Ends a visit on the server with the device's coordinates and an observation, then clears the
 * local visit state, deletes the visit row and lets the caller refresh or close its screen.
 * doInBackground reads the logged-in user id, calls Helper.FinalizarVisita and applies the shared
 * status checks. On success it updates SQLite and posts the UpdateAdapters and FinishActivity
 * callbacks to the main looper. onPostExecute broadcasts "FIN", turns the caller's
 * SweetAlertDialog into an error or success alert, and closes the DataSource.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.Interfaces.FinishActivity;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import org.json.JSONObject;

import java.net.HttpURLConnection;

public class FinalizarVisitaTask extends AsyncTask<Void, Void, Void> {
    private boolean error;
    private String error_message;
    private Context context;
    private double latitud, longitud;
    private DataSource dataSource;
    private DatosSQlite id_visita;
    private String Observacion;
    /**
     * Optional callbacks, each posted to the main thread only after a successful finish; null
     * means no notification.
     */
    private UpdateAdapters updateAdapters;
    private FinishActivity finishActivity;
    /**
     * The caller owns this dialog; this task only changes its text and type. When it is null, the
     * outcome is not shown at all apart from the broadcasts.
     */
    private SweetAlertDialog sweetAlertDialog;

    public FinalizarVisitaTask(Context context, DatosSQlite id_visita, String observacion, UpdateAdapters updateAdapters, SweetAlertDialog sweetAlertDialog, double latitud, double longitud, FinishActivity finishActivity) {
        this.context = context;
        this.id_visita = id_visita;
        Observacion = observacion;
        this.updateAdapters = updateAdapters;
        this.sweetAlertDialog = sweetAlertDialog;
        this.latitud = latitud;
        this.longitud = longitud;
        this.finishActivity = finishActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        context.startActivity(new Intent(context, LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Intent intent = new Intent("finish_load");
        intent.putExtra("message", "FIN");
        context.sendBroadcast(intent);
        if (error) {
            if (sweetAlertDialog != null) {
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // setConfirmClickListener(null) drops any confirm listener the caller
                        // attached, and changeAlertType switches the dialog's look to error.
                        sweetAlertDialog.setTitleText("Error!")
                                .setContentText(error_message)
                                .setConfirmText("OK")
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
            }


        } else {
            if (sweetAlertDialog != null) {
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sweetAlertDialog.setTitleText("Finalizado!")
                                .setContentText("Se finalizo la visita!")
                                .setConfirmText("OK")
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    }
                });
            }

        }

        // Null if an exception came before the DataSource was created.
        if (dataSource != null) {
            dataSource.Close();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            error = false;
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "Iniciando Visita...");
            context.sendBroadcast(intent);
            dataSource = new DataSource(context);
            dataSource.Open();
            String id_UsuarioLogin = dataSource.Select_UsuarioLogin(context).getId_UsuarioLogin();
            Helper helper = new Helper();
            // Observacion travels only to the server; it is not stored locally.
            HttpResponse httpResponse = helper.FinalizarVisita(id_visita.getVisitaId(), id_UsuarioLogin, String.valueOf(latitud), String.valueOf(longitud), Observacion);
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

            // As in the other tasks, the local String shadows the error flag, so the flag is set
            // through this.error.
            if (httpResponse.getStatusCode() == 422) {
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
            httpResponse.getBody();
            DatosSQlite datosSQlite = new DatosSQlite();
            // Update_VisitaStart is called with empty visit and client ids for the logged-in user,
            // the reverse of the values EmpezarVisitaTask writes on start. Its return value is not
            // checked here, unlike in that task.
            datosSQlite.setVisitaId("");
            datosSQlite.setClienteVisita("");
            datosSQlite.setId_cliente("");
            datosSQlite.setId_UsuarioLogin(id_UsuarioLogin);
            dataSource.Update_VisitaStart(datosSQlite, context);
            // Removes the finished visit by the id from the constructor argument, after the start
            // data was cleared.
            dataSource.Delete_VisitaByID(id_visita.getVisitaId(), context);
            // Posting is needed because doInBackground runs off the main thread. The callbacks run
            // only when every step above succeeded, so on failure the caller's list and screen
            // stay as they were.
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

            // Queued after the adapter refresh on the same looper, so the list refresh runs before
            // the screen is finished.
            if (finishActivity != null) {
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (finishActivity != null) {
                            finishActivity.finishActivity();
                        }
                    }
                });
            }


        } catch (Exception ex) {
            // Any exception above, including those from the database calls, ends here with the
            // shared message format; onPostExecute then shows it in the dialog, if one was given.
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + ex.getMessage();
        }

        return null;
    }
}
