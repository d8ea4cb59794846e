/*
 * Voids a collection record on the server by its id and then marks the local record with state
 * "I". onPreExecute opens the loading screen. doInBackground broadcasts "Anulando Cobro..." on
 * "finish_load", calls the web service and, on 200 or 201, updates the local state. onPostExecute
 * broadcasts "FIN" and reports the result either through the supplied SweetAlertDialog or through
 * toasts. It then asks the history callback to refresh and closes the data source opened in the
 * background step. The dialog and the callback may each be null.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.Interfaces.UpdateAdaptersHistorico;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import org.json.JSONObject;

public class AnularCobrosTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    /**
     * Optional; when it is null, errors are reported with a toast instead.
     */
    private SweetAlertDialog sweetAlertDialog;
    private String id_cobro;
    private UpdateAdaptersHistorico updateAdaptersHistorico;

    private DataSource dataSource;
    /**
     * Set in doInBackground and read in onPostExecute, which AsyncTask runs only after the
     * background work has finished.
     */
    private boolean error;
    private String error_message;

    public AnularCobrosTask(Context context, String id_cobro, SweetAlertDialog sweetAlertDialog, UpdateAdaptersHistorico updateAdaptersHistorico) {
        this.context = context;
        this.sweetAlertDialog = sweetAlertDialog;
        this.id_cobro = id_cobro;
        this.updateAdaptersHistorico = updateAdaptersHistorico;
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
                        // The caller's existing dialog is reused. Its texts are replaced, its
                        // previous confirm listener is removed, and changeAlertType switches it to
                        // the error style.
                        sweetAlertDialog.setTitleText("Error!")
                                .setContentText(error_message)
                                .setConfirmText("OK")
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
            } else {
                // Called directly, without a Handler, because onPostExecute already runs on the
                // main thread.
                Toast.makeText(context, error_message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // On success, each step is null-checked in turn: dismiss the dialog, show the toast,
            // then refresh the history list.
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (sweetAlertDialog != null)
                        sweetAlertDialog.dismissWithAnimation();

                    Toast.makeText(context, "Cobro anulado", Toast.LENGTH_LONG).show();

                    if (updateAdaptersHistorico != null)
                        updateAdaptersHistorico.updateAdapterHistorico();
                }
            });
        }

        // Closed only after the result has been shown, because the database was opened in
        // doInBackground.
        if (dataSource != null)
            dataSource.Close();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Cleared so that a run starts with no error recorded.
            error = false;

            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "Anulando Cobro...");
            context.sendBroadcast(intent);

            dataSource = new DataSource(context);
            dataSource.Open();

            Helper helper = new Helper();
            HttpResponse httpResponse = helper.AnularCobros(id_cobro);
            // Codes are tested in order. 404 and 500 get fixed messages, 422 takes its text from
            // the JSON body, 200 or 201 goes on to the local update, and any other code, for
            // example 409, yields "Error 409 con conexión al servidor de " followed by the app
            // name.
            if (httpResponse.getStatusCode() == 404) {
                error = true;
                error_message = "Error de Servidor 404";

            } else if (httpResponse.getStatusCode() == 500) {
                error = true;
                error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);

            } else if (httpResponse.getStatusCode() == 422) {
                JSONObject res_json = new JSONObject(httpResponse.getBody());
                String mess = JSONValidator.parserJson(res_json);
                error = true;
                error_message = mess;

            } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
                httpResponse.getBody();

                DatosSQlite datosSQlite = new DatosSQlite();
                // The local update is keyed by id_cobro and sets only the state, to "I".
                datosSQlite.setId_cobro(id_cobro);
                datosSQlite.setEstadoCobro("I");
                long count = dataSource.Update_CobrosEstado(datosSQlite, context);
                // A count of zero or less is treated as no local row updated. The run then reports
                // an error even though the server accepted the void.
                if (count <= 0) {
                    error = true;
                    error_message = "No se pudo anular el cobro..local";
                }
            } else {
                error = true;
                error_message = "Error " + httpResponse.getStatusCode() + " con conexión al servidor de " + context.getString(R.string.app_name);

            }

        } catch (Exception e) {
            // Network failures, and a 422 body that is not valid JSON, end here with the exception
            // message appended.
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + e.getMessage();
        }

        return null;
    }
}
