/*
 * Sends every cobro stored in the local database to the web service in one background pass,
 * deleting each one the server accepts. doInBackground reads the list with Select_Cobros, checks
 * each photo path, posts each cobro with the logged-in user's id, and keeps a single error flag
 * and message for the whole batch. onPostExecute broadcasts completion, then turns the caller's
 * SweetAlertDialog into an error dialog or dismisses it with a Toast, and in both cases refreshes
 * the adapter when one was given. The DataSource stays open in a field from doInBackground until
 * onPostExecute closes it.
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
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class CobrosGuardarTodoTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    /**
     * Shared by all cobros in the loop and never cleared once set, so in onPostExecute it reports
     * whether any cobro failed.
     */
    private boolean error;
    /**
     * Holds the latest failure message; a later cobro with a missing photo can replace an earlier
     * server error.
     */
    private String error_message;
    private DataSource dataSource;
    private UpdateAdapters updateAdapters;
    private SweetAlertDialog sweetAlertDialog;


    public CobrosGuardarTodoTask(Context context, UpdateAdapters updateAdapters, SweetAlertDialog sweetAlertDialog) {
        this.context = context;
        this.updateAdapters = updateAdapters;
        this.sweetAlertDialog = sweetAlertDialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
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


                    // The caller's dialog is reused and switched to error type with an OK button;
                    // cobros that failed or were skipped remain stored.
                    sweetAlertDialog.setTitleText("Error!")
                            .setContentText(error_message)
                            .setConfirmText("OK")
                            .setConfirmClickListener(null)
                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);

                    // updateAdapters is optional here, unlike in the single-cobro task.
                    if (updateAdapters != null) {
                        updateAdapters.updateAdapter();
                    }
                }
            });
        } else {

            Handler h = new Handler(context.getMainLooper());
            h.post(new Runnable() {
                public void run() {

                    Toast.makeText(context, "Cobros enviados", Toast.LENGTH_LONG).show();
                    sweetAlertDialog.dismissWithAnimation();
                    if (updateAdapters != null) {
                        updateAdapters.updateAdapter();
                    }

                }
            });

        }

        if (dataSource != null) {
            dataSource.Close();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {


        try {
            error = false;
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "Enviando Cobro...");
            context.sendBroadcast(intent);

            dataSource = new DataSource(context);
            dataSource.Open();

            //Datos del usuario logueado
            String usuario_id = dataSource.Select_UsuarioLogin(context).getId_UsuarioLogin();

            // An empty list sends nothing and ends in the success path with "Cobros enviados".
            List<DatosSQlite> cobro_list = dataSource.Select_Cobros(context);

            for (int i = 0; i < cobro_list.size(); i++) {

                File image = null;

                // getImagenCobro must not return null; an empty string means the cobro has no
                // photo.
                if (!cobro_list.get(i).getImagenCobro().equals("")) {

                    image = new File(cobro_list.get(i).getImagenCobro());

                    if (image.exists()) {

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPurgeable = true;
                        options.inSampleSize = 0;
                        BitmapFactory.decodeFile(cobro_list.get(i).getImagenCobro(), options);

                    } else {
                        error = true;
                        error_message = "No existe imagen adjuntada en el cobro: " + cobro_list.get(i).getNumOrden();
                        image = null;
                    }
                } else {
                    //si no tiene imagen pasar null
                    image = null;
                }


                // After the first failure this check skips every remaining cobro: with cobros A, B
                // and C where B is rejected, A is sent and deleted, while B and C stay stored.
                if (!error) {

                    // A midnight time part is appended to each stored date before sending.
                    String fecha_cobro = cobro_list.get(i).getFechaCobro() + " 00:00";


                    Helper helper = new Helper();
                    HttpResponse response = helper.CrearCobros(fecha_cobro, cobro_list.get(i).getId_cliente(), usuario_id, cobro_list.get(i).getNumOrden(),
                            cobro_list.get(i).getObservacionCobro(), cobro_list.get(i).getValorCobro(),
                            cobro_list.get(i).getVisitaId(), cobro_list.get(i).getLatitudCobro(), cobro_list.get(i).getLongitudCobro(), image, cobro_list.get(i).getTipoCobro());

                    // The local id is read here so the matching row can be deleted if the server
                    // accepts this cobro.
                    String cobro_id = cobro_list.get(i).getId_cobro();

                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";

                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {

                        // A 422 body is parsed as a JSON object for its message; a non-JSON body
                        // throws and ends the whole loop in the catch below.
                        JSONObject json_error = new JSONObject(response.getBody());
                        String msg_error = JSONValidator.parserJson(json_error);
                        error = true;
                        error_message = msg_error;

                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {

                        // On 200 or 201 only this cobro's local row is deleted; the reply body is
                        // not inspected.
                        String results_api = response.getBody();

                        //delete cobro if post is true
                        Long deleted_cobro = dataSource.Delete_CobroByID(cobro_id, context);
                        error = false;

                    } else {

                        error = true;
                        // Any other status, such as 403, produces "Error 403 con conexión al
                        // servidor de" followed by the app name.
                        error_message = "Error " + String.valueOf(response.getStatusCode()) + " con conexión al servidor de " + context.getString(R.string.app_name);

                    }
                }

            }

        } catch (Exception ex) {
            // An exception stops the loop, so cobros not yet reached stay stored, while those
            // already accepted remain deleted.
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) +
                    " Error: " + ex.getMessage();

        }

        return null;
    }
}
