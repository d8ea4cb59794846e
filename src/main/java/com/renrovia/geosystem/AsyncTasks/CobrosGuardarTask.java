/*
 * Sends one locally stored cobro with its optional photo to the web service and deletes it from
 * the local database once the server accepts it. onPreExecute opens LoadActivity. doInBackground
 * checks the photo path, posts the cobro with the logged-in user's id, and records error and
 * error_message. onPostExecute broadcasts completion, then turns the caller's SweetAlertDialog
 * into an error dialog or dismisses it with a Toast. The adapter callback runs in both outcomes,
 * so the list shows whether the cobro was removed.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.io.File;

import org.json.JSONObject;

public class CobrosGuardarTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private String fecha_cobros;
    private String cliente_id;
    private String numero_orden;
    private String observacion;
    private String valor;
    private String visita_id;
    private String latitud;
    private String longitud;
    private String tipo;
    private boolean error;
    /**
     * Path of the attached photo; an empty string means none, and it must not be null because
     * doInBackground calls equals on it.
     */
    private String imagen;
    private String error_message;
    private DataSource dataSource;
    private UpdateAdapters updateAdapters;
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Local id of the stored cobro, used only to delete that row after a 200 or 201 reply.
     */
    private String cobro_Id;


    public CobrosGuardarTask(Context context, String cobroID, String fecha, String cliente_id, String numero_orden,
                             String observacion, String valor, UpdateAdapters updateAdapters, SweetAlertDialog sweetAlertDialog, String visita_id, String latitudC, String longitudC, String imagen, String tipo) {
        this.context = context;
        this.fecha_cobros = fecha;
        this.cliente_id = cliente_id;
        this.numero_orden = numero_orden;
        this.observacion = observacion;
        this.valor = valor;
        this.updateAdapters = updateAdapters;
        this.sweetAlertDialog = sweetAlertDialog;
        this.cobro_Id = cobroID;
        this.visita_id = visita_id;
        this.latitud = latitudC;
        this.longitud = longitudC;
        this.imagen = imagen;
        this.tipo = tipo;


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the given Context is not an Activity.
        Intent intent = new Intent(this.context, LoadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Intent intent = new Intent("finish_load");
        intent.putExtra("message", "FIN");
        context.sendBroadcast(intent);

        if (error) {

            Handler h = new Handler(context.getMainLooper());
            h.post(new Runnable() {
                public void run() {


                    // The caller's dialog is reused, not replaced: its text is set and it is
                    // switched to error type with an OK button.
                    sweetAlertDialog.setTitleText("Error!")
                            .setContentText(error_message)
                            .setConfirmText("OK")
                            .setConfirmClickListener(null)
                            .setCancelText("")
                            .setCancelClickListener(null)
                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);

                    // updateAdapters is called without a null check, so this task needs a non-null
                    // callback; on failure the cobro stays in the local store.
                    updateAdapters.updateAdapter();
                }
            });
        } else {

            Handler h = new Handler(context.getMainLooper());
            h.post(new Runnable() {
                public void run() {

                    Toast.makeText(context, "Cobro enviado", Toast.LENGTH_LONG).show();
                    // Success closes the dialog and confirms with a Toast instead of changing the
                    // dialog's text.
                    sweetAlertDialog.dismissWithAnimation();
                    updateAdapters.updateAdapter();

                }
            });

        }

        if (dataSource != null) {
            dataSource.Close();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        File image = null;

        try {
            error = false;
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "Enviando Cobro...");
            context.sendBroadcast(intent);

            dataSource = new DataSource(context);
            dataSource.Open();

            //Datos del usuario logueado
            String usuario_id = dataSource.Select_UsuarioLogin(context).getId_UsuarioLogin();

            String fotoMal = "" + imagen;

            // A midnight time part is appended, so a date-only value is sent as that date followed
            // by " 00:00".
            fecha_cobros = fecha_cobros + " 00:00";

            if (!imagen.equals("")) {

                image = new File(imagen);

                // A path that no longer exists fails the task before any request is made, and the
                // error text is then shown in the dialog.
                if (image.exists()) {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPurgeable = true;
                    options.inSampleSize = 0;
                    BitmapFactory.decodeFile(imagen, options);

                } else {
                    error = true;
                    error_message = "No existe imagen adjuntada";
                    image = null;
                }

            } else {
                //si no tiene imagen pasar null
                image = null;
            }


            // The request is sent only when the photo check passed; with no photo a null file is
            // sent.
            if (!error) {

                Helper helper = new Helper();
                HttpResponse response = helper.CrearCobros(fecha_cobros, cliente_id, usuario_id, numero_orden, observacion, valor, visita_id, latitud, longitud, image, tipo);

                if (response.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor 404";

                } else if (response.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);
                } else if (response.getStatusCode() == 422) {

                    // A 422 body is parsed as a JSON object and reduced by
                    // JSONValidator.parserJson to the text shown in the dialog; a non-JSON body
                    // throws into the catch below.
                    JSONObject json_error = new JSONObject(response.getBody());
                    String msg_error = JSONValidator.parserJson(json_error);
                    error = true;
                    error_message = msg_error;

                } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {

                    // On 200 or 201 the reply body is not inspected and the local row for cobro_Id
                    // is deleted so the cobro is not sent again; every failure branch leaves it
                    // stored.
                    String results_api = response.getBody();

                    //delete cobro if post is true
                    Long deleted_cobro = dataSource.Delete_CobroByID(cobro_Id, context);
                    error = false;

                } else {

                    error = true;
                    // Any other status, such as 403, produces "Error 403 con conexión al servidor
                    // de" followed by the app name.
                    error_message = "Error " + String.valueOf(response.getStatusCode()) + " con conexión al servidor de " + context.getString(R.string.app_name);

                }
            }

        } catch (Exception ex) {
            // Network and parsing exceptions are reported with the app name and the exception's
            // message.
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) +
                    " Error: " + ex.getMessage();

        }

        return null;
    }
}
