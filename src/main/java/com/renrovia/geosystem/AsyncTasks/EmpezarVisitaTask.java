/*
 * Starts a visit on the server with the device's coordinates, then records the start locally and
 * updates the caller's status views. doInBackground reads the logged-in user id through
 * DataSource, calls Helper.ComenzarVisitas and applies the same status checks as the other tasks.
 * It then passes "fecha_inicio" and the "clienteSimplificado" name and id from the reply into
 * Update_VisitaStart and Update_VisitaStartHoraVendedor. The views change only when the local
 * update succeeds, through a Runnable posted to the main looper. onPostExecute then reports
 * through ErrorActivity or a toast and closes the DataSource.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renrovia.geosystem.ErrorActivity;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import custom_font.MyTextView;

import org.json.JSONObject;

import java.net.HttpURLConnection;

public class EmpezarVisitaTask extends AsyncTask<Void, Void, Void> {
    private boolean error;
    private String error_message;
    private Context context;
    private double latitud, longitud;
    private DataSource dataSource;
    /**
     * A full DatosSQlite record, of which only getVisitaId is read.
     */
    private DatosSQlite id_visita;
    /**
     * View references held so the background step can update them after a successful start.
     */
    private TextView tv_EstadoVisita, tv_FechaVendedor;
    private MyTextView bt_EmpezarVista;

    public EmpezarVisitaTask(Context context, DatosSQlite id_visita, TextView tv_EstadoVisita, MyTextView bt_EmpezarVista, TextView tv_FechaVendedor, double latitud, double longitud) {
        this.context = context;
        this.id_visita = id_visita;
        this.tv_EstadoVisita = tv_EstadoVisita;
        this.bt_EmpezarVista = bt_EmpezarVista;
        this.tv_FechaVendedor = tv_FechaVendedor;
        this.latitud = latitud;
        this.longitud = longitud;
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
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The failure text reaches ErrorActivity as its "error" extra.
                    context.startActivity(new Intent(context, ErrorActivity.class).putExtra("error", error_message));
                }
            });
        } else {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Visita en Proceso", Toast.LENGTH_LONG).show();
                }
            });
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
            // Progress text on the same action that later carries "FIN".
            context.sendBroadcast(intent);
            dataSource = new DataSource(context);
            dataSource.Open();
            // Read before the HTTP call because the same id is both sent to the server and written
            // to the local visit record.
            String id_UsuarioLogin = dataSource.Select_UsuarioLogin(context).getId_UsuarioLogin();
            Helper helper = new Helper();
            HttpResponse httpResponse = helper.ComenzarVisitas(id_visita.getVisitaId(), id_UsuarioLogin, String.valueOf(latitud), String.valueOf(longitud));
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
            String body = httpResponse.getBody();
            DatosSQlite datosSQlite = new DatosSQlite();
            // Declared final so the Runnable posted below can read it.
            final String fecha_vendedor = JSONValidator.parserJsonArray(new JSONObject(body), "fecha_inicio");
            datosSQlite.setVisitaId(id_visita.getVisitaId());
            datosSQlite.setFechaVendedor(fecha_vendedor);
            // The body is parsed again for each field; a reply without a "clienteSimplificado"
            // object throws and lands in the catch block before any local write.
            datosSQlite.setClienteVisita(JSONValidator.parserJsonArray(new JSONObject(body).getJSONObject("clienteSimplificado"), "nombre"));
            datosSQlite.setId_cliente(JSONValidator.parserJsonArray(new JSONObject(body).getJSONObject("clienteSimplificado"), "_id"));
            datosSQlite.setId_UsuarioLogin(id_UsuarioLogin);
            Long aLong = dataSource.Update_VisitaStart(datosSQlite, context);
            // Zero or less is treated as failure: the second update and the view changes are then
            // skipped.
            if (aLong <= 0L) {
                error = true;
                error_message = "No se pudo iniciar la visita";
                return null;
            } else {
                dataSource.Update_VisitaStartHoraVendedor(datosSQlite, context);
                // Views may only be touched on the main thread, so the changes are posted to the
                // main looper from this background thread.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        tv_EstadoVisita.setText("EN PROCESO");
                        tv_EstadoVisita.setTextColor(Color.BLUE);
                        bt_EmpezarVista.setVisibility(View.GONE);
                        // The time shown is the text after the first space of fecha_inicio, so
                        // "AAAA-MM-DD 08:30:00" shows "08:30:00"; the value must contain a space.
                        String hora_vendedor = fecha_vendedor.split(" ")[1];
                        tv_FechaVendedor.setText(hora_vendedor);
                    }
                });
            }

        } catch (Exception ex) {
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + ex.getMessage();
        }

        return null;
    }
}
