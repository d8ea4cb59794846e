/*
 * Postpones one visit on the server and, on success, saves the new date locally and blanks the
 * visit fields of the logged-in user's row. onPreExecute opens LoadActivity. doInBackground
 * broadcasts a progress text on the "finish_load" action, calls the web helper and sets the error
 * flag and message. onPostExecute broadcasts "FIN" on the same action, then reports through the
 * dialog or a toast. The DataSource is opened in doInBackground and closed at the end of
 * onPostExecute.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.Interfaces.FinishActivity;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import org.json.JSONObject;

public class PosponerTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private DataSource dataSource;
    /**
     * Reset at the start of doInBackground and read in onPostExecute; error_message is meaningful
     * only while this is true.
     */
    private boolean error;
    private String error_message, id_visita, fecha, id_vendedor;
    /**
     * Optional; when null, an error is shown as a toast instead of turning this dialog into an
     * error alert.
     */
    private SweetAlertDialog sweetAlertDialog;
    private FinishActivity finishActivity;

    public PosponerTask(Context context, String id_visita, String id_vendedor, String fecha, SweetAlertDialog sweetAlertDialog, FinishActivity finishActivity) {
        this.context = context;
        this.id_visita = id_visita;
        this.fecha = fecha;
        this.id_vendedor = id_vendedor;
        this.sweetAlertDialog = sweetAlertDialog;
        this.finishActivity = finishActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Intent loadInfoIntent = new Intent(context, LoadActivity.class);
        // The flag is required because context may not be an Activity, and starting an activity
        // from a non-activity context needs a new task.
        loadInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loadInfoIntent);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        Intent finishIntent = new Intent("finish_load");
        finishIntent.putExtra("message", "FIN");
        context.sendBroadcast(finishIntent);
        if (error) {
            if (sweetAlertDialog != null){
                // onPostExecute already runs on the main thread, so posting only defers the dialog
                // change until this callback returns.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The existing dialog is switched to an error alert in place rather than a
                        // new one being shown.
                        sweetAlertDialog.
                                setTitleText("Error!").
                                setContentText(error_message).
                                setConfirmText("OK").
                                setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
            }else {
                Toast.makeText(context, error_message, Toast.LENGTH_SHORT).show();
            }
        } else {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (sweetAlertDialog != null) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                    Toast.makeText(context, "Visita Postergada Exitosamente", Toast.LENGTH_LONG).show();
                    if (finishActivity != null) finishActivity.finishActivity();
                }
            });
        }
        // Closed here so it is released on both outcomes; it is still null if an exception struck
        // before it was created.
        if (dataSource != null) dataSource.Close();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            error = false;
            Intent loadInfoIntent = new Intent("finish_load");
            loadInfoIntent.putExtra("message", "Postergando Visita...");
            context.sendBroadcast(loadInfoIntent);
            dataSource = new DataSource(context);
            dataSource.Open();
            Helper helper = new Helper();
            HttpResponse httpResponse = helper.PosponerVisita(id_visita, id_vendedor, fecha);
            // Codes are checked in order: 404 and 500 get fixed texts, 422 a message parsed from
            // the JSON body, 200 or 201 update SQLite, and any other code, e.g. 403, a message
            // that includes it.
            if (httpResponse.getStatusCode() == 404) {
                error = true;
                error_message = "Error de Servidor 404";
            } else if (httpResponse.getStatusCode() == 500) {
                error = true;
                error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);
            } else if (httpResponse.getStatusCode() == 422) {
                String body = httpResponse.getBody();
                // A body that is not valid JSON throws here and ends in the catch block with its
                // generic text.
                JSONObject jsonObject = new JSONObject(body);
                String message = JSONValidator.parserJson(jsonObject);
                error = true;
                error_message = message;
            } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
                httpResponse.getBody();
                // One DatosSQlite object serves both updates; for the visit update it carries
                // visit id, new date and seller id.
                DatosSQlite datosSQlite = new DatosSQlite();
                datosSQlite.setVisitaId(id_visita);
                datosSQlite.setFechaVisita(fecha);
                datosSQlite.setId_UsuarioLogin(id_vendedor);
                dataSource.Update_VisitaStartHora(datosSQlite, context);
                // Visit id, client id and client name are then set to empty strings, while the
                // seller id set above is kept, before the login-user update.
                datosSQlite.setVisitaId("");
                datosSQlite.setId_cliente("");
                datosSQlite.setClienteVisita("");
                dataSource.Update_UsuarioLoginVisita(datosSQlite, context);
            } else {
                error = true;
                error_message = "Error " + String.valueOf(httpResponse.getStatusCode()) + " con conexión al servidor de " + context.getString(R.string.app_name);
            }
        } catch (Exception e) {
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + e.getMessage();
        }
        return null;
    }
}
