/*
 * Lists the abonos recorded against one document and lets single entries be cancelled; the
 * document is identified by five codes taken from the intent extras. onCreate reads the codes and
 * starts GetAbonosTask. That task fetches the list over HTTP on a background thread and parses
 * each JSON object into a ClsAbonoEfectuado in the shared abonos list. Then, on the main thread,
 * it sends a 'finish_load' broadcast and sets a new adapter. UpdateAbonosAnular starts
 * AnularAbonosTask, which cancels one entry on the server, fetches the list again and rebuilds the
 * adapter. Both tasks open LoadActivity before their request.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.AdaptersLists.AdapterListaAbonos;
import com.renrovia.geosystem.Clases.ClsAbonoEfectuado;
import com.renrovia.geosystem.Interfaces.UpdateAbonosAnular;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia.geosystem.databinding.ActivityListaAbonosBinding;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListaAbonosActivity extends AppCompatActivity implements UpdateAbonosAnular {
    private ActivityListaAbonosBinding binding;
    private SharedPreferences prefs;
    /**
     * Shared with both tasks. GetAbonosTask clears and refills it from its background thread,
     * while AnularAbonosTask swaps its contents only on the main thread. Each new adapter is built
     * over this same list object.
     */
    private ArrayList<ClsAbonoEfectuado> abonos = new ArrayList<>();
    private AdapterListaAbonos adapterAbonos;
    /**
     * The five codes identify the document whose abonos are shown. They are read once from the
     * extras, and both tasks read them again, through their weak reference, when calling the
     * server.
     */
    String codEmpresa, codSucursal, tipoDoc, serie, numDoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Touches outside the window do not close the screen. Together with onKeyDown, this leaves
        // btCerrar as the only way to leave it.
        this.setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        binding = ActivityListaAbonosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = getSharedPreferences(Utils.getSHAREDPREFERENCE(), MODE_PRIVATE);
        binding.rvAbono.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvAbono.setLayoutManager(layoutManager);
        Bundle bundle = this.getIntent().getExtras();
        // finish() does not return early. When there are no extras, the click listener is still
        // set and GetAbonosTask still starts, with all five codes left null.
        if (bundle != null) {
            this.codEmpresa = bundle.getString("cod_empresa");
            this.codSucursal = bundle.getString("cod_sucursal");
            this.serie = bundle.getString("serie");
            this.numDoc = bundle.getString("num_doc");
            this.tipoDoc = bundle.getString("cod_tipo_doc");

        } else {
            this.finish();
        }
        binding.btCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                finish();
            }
        });
        // The RecyclerView has no adapter until this task's onPostExecute succeeds; on error it
        // stays empty and only a toast is shown.
        new GetAbonosTask(this).execute();
    }


    // The back key is consumed; the screen is closed only through the close button.
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK: {
                return true;
            }
        }
        return super.onKeyDown(keycode, event);
    }

    /**
     * Fetches the abonos for the current document. error and error_message are written in
     * doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the main
     * thread. The activity is held through a WeakReference, so the task does not keep a closed
     * screen reachable.
     */
    private static class GetAbonosTask extends AsyncTask<Void, Void, Void> {
        private boolean error = false;
        private String error_message = "";

        private WeakReference<ListaAbonosActivity> activityReference;
        /**
         * Amounts get two decimals and, through dfs set in the constructor, a dot as separator
         * whatever the device locale. For example, 12.5 becomes "12.50" and 3 becomes "3.00".
         */
        DecimalFormat df_ = new DecimalFormat("#0.00");
        DecimalFormatSymbols dfs;

        public GetAbonosTask(ListaAbonosActivity context) {
            dfs = new DecimalFormatSymbols();
            dfs.setDecimalSeparator('.');
            df_.setDecimalFormatSymbols(dfs);
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // LoadActivity is started with its button hidden and the new-task flag. Both outcomes
            // in onPostExecute send a 'finish_load' broadcast afterwards.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            final ListaAbonosActivity activity = activityReference.get();
            // If the activity has been collected, the method returns before anything is posted, so
            // in that case neither the toast nor the 'finish_load' broadcast is sent.
            if (activity == null) {
                return;
            }
            if (error) {
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent("finish_load");
                        activity.sendBroadcast(i);
                        Toast.makeText(activity.getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent("finish_load");
                        activity.sendBroadcast(i);
                        // A fresh adapter is created over the refilled abonos list each time,
                        // instead of notifying an existing adapter.
                        activity.adapterAbonos = new AdapterListaAbonos(activity.abonos, activity);
                        activity.binding.rvAbono.setAdapter(activity.adapterAbonos);


                    }
                });


            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The database is opened inside the try and closed in finally, so Close runs on every
            // path, including when Open or the request throws.
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());

            try {
                dataSource.Open();
                // The codes are read through activityReference.get(). If the activity has been
                // collected by then, get() returns null, and the resulting NullPointerException is
                // turned into an error by the catch below.
                HttpResponse response = new Helper().getAbonosEfectuados(activityReference.get().codEmpresa, activityReference.get().codSucursal, activityReference.get().tipoDoc, activityReference.get().serie, activityReference.get().numDoc);
                // A null response is reported as "Internet". Statuses other than 404, 500, 422,
                // 200 and 201 are reported as server errors.
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                        error = true;
                    } else if (response.getStatusCode() == 422) {
                        // A 422 body is parsed as a JSON object, and JSONValidator.parserJson
                        // supplies the message shown. A body that is not a JSON object throws, and
                        // the catch then reports that exception's message instead.
                        String error_json = response.getBody();
                        String mensaje = JSONValidator.parserJson(new JSONObject(error_json));
                        error_message = mensaje;
                        error = true;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String body = response.getBody();

                        if (JSONValidator.isJSONValid(body)) {
                            JSONArray abonosResponse = new JSONArray(body);
                            // The list is cleared only after the body proved to be valid JSON. An
                            // invalid body or a failed request therefore leaves the previous
                            // entries untouched.
                            activityReference.get().abonos.clear();
                            for (int i = 0; i < abonosResponse.length(); i++) {
                                ClsAbonoEfectuado abono = new ClsAbonoEfectuado();
                                abono.setCod_estado(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "cod_estado"));
                                abono.setNumAbono(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "num_abono"));
                                abono.setSecuencia(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "secuencia"));
                                abono.setFechaAbono(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "fecha_abono"));
                                double valor_abono = 0.0;
                                // An empty valor_abono stays 0.0 and is shown as "0.00". A
                                // non-numeric value throws NumberFormatException, which ends the
                                // whole load as an error, with the entries added so far left in
                                // the list.
                                if (!JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "valor_abono").isEmpty()) {
                                    valor_abono = Double.parseDouble(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "valor_abono"));
                                }
                                abono.setValorAbono(df_.format(valor_abono));
                                abono.setConcepto(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "concepto"));
                                abono.setCodFormaAbono(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "cod_forma_abono"));
                                abono.setFormaAbono(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "forma_abono"));
                                abono.setBanco(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "banco"));
                                abono.setDocumento(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "documento"));
                                abono.setNomCliente(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "nom_cliente"));
                                abono.setCodCliente(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "cod_cliente"));
                                activityReference.get().abonos.add(abono);
                            }
                        } else {
                            error = true;
                            error_message = "Error al traer datos";
                        }


                    } else {
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }


            } catch (Exception e) {
                // Any exception, including JSON and number parsing failures, sets error, and its
                // message becomes the toast text.
                error = true;
                error_message = e.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }
    }


    @Override
    public void UpdateAbonosAnular(String numAbono, String secuencia) {
        new AnularAbonosTask(this, numAbono, secuencia).execute();
    }

    /**
     * Cancels one abono on the server and, on success, fetches the list again into nuevosAbonos,
     * so the activity's list is replaced on the main thread rather than in doInBackground. Unlike
     * GetAbonosTask, it also keeps the application context, so the broadcast, the toast and the
     * preference write still happen after the activity is gone.
     */
    private static class AnularAbonosTask extends AsyncTask<Void, Void, Void> {
        private boolean error = false;
        private String error_message = "";

        private WeakReference<ListaAbonosActivity> activityReference;
        private String numAbono, secuencia;
        /**
         * Stays null unless the cancel succeeded and the reload returned 200 or 201 with a valid
         * JSON body.
         */
        private ArrayList<ClsAbonoEfectuado> nuevosAbonos;
        private Context appContext;
        DecimalFormat df_ = new DecimalFormat("#0.00");
        DecimalFormatSymbols dfs;

        public AnularAbonosTask(ListaAbonosActivity context, String numAbono, String secuencia) {
            dfs = new DecimalFormatSymbols();
            dfs.setDecimalSeparator('.');
            df_.setDecimalFormatSymbols(dfs);
            activityReference = new WeakReference<>(context);
            this.appContext = context.getApplicationContext();
            this.numAbono = numAbono;
            this.secuencia = secuencia;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (error) {
                new Handler(appContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent("finish_load");
                        appContext.sendBroadcast(i);
                        Toast.makeText(appContext, error_message, Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                new Handler(appContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent("finish_load");
                        appContext.sendBroadcast(i);
                        // 'cargarAbonos' is set to "S" after each successful cancel, whether or
                        // not the reload worked, and before the check that the activity still
                        // exists.
                        SharedPreferences.Editor editor = appContext.getSharedPreferences(Utils.getSHAREDPREFERENCE(), MODE_PRIVATE).edit();
                        editor.putString("cargarAbonos", "S");
                        editor.apply();
                        editor.commit();
                        ListaAbonosActivity activity = activityReference.get();
                        if (activity == null) {
                            return;
                        }
                        if (nuevosAbonos != null) {
                            activity.abonos.clear();
                            activity.abonos.addAll(nuevosAbonos);
                        }
                        // The adapter is rebuilt whether or not the list was replaced above.
                        activity.adapterAbonos = new AdapterListaAbonos(activity.abonos, activity);
                        activity.binding.rvAbono.setAdapter(activity.adapterAbonos);


                    }
                });


            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());

            try {
                dataSource.Open();
                // Only numAbono and secuencia, passed in from the callback, go into the cancel
                // request; the document codes are needed only for the reload.
                HttpResponse response = new Helper().anularAbonoEfectuado(this.numAbono, this.secuencia);
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                        error = true;
                    } else if (response.getStatusCode() == 422) {
                        String error_json = response.getBody();
                        String mensaje = JSONValidator.parserJson(new JSONObject(error_json));
                        error_message = mensaje;
                        error = true;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        response.getBody();
                        error = false;
                        // Reload the list of payments after the cancellation
                        HttpResponse responseAbonos = new Helper().getAbonosEfectuados(activityReference.get().codEmpresa, activityReference.get().codSucursal, activityReference.get().tipoDoc, activityReference.get().serie, activityReference.get().numDoc);
                        // Whether the cancel succeeded depends only on the status of the cancel
                        // request. A failed reload or a non-JSON reload body sets no error, so the
                        // cancel is still treated as successful.
                        if (responseAbonos != null && (responseAbonos.getStatusCode() == 200 || responseAbonos.getStatusCode() == 201)) {
                            String body_ = responseAbonos.getBody();
                            if (JSONValidator.isJSONValid(body_)) {
                                JSONArray abonosResponse = new JSONArray(body_);
                                // The new list is built only after a valid reload body arrives, so a
                                // failed reload leaves the old entries in place.
                                nuevosAbonos = new ArrayList<>();
                                for (int i = 0; i < abonosResponse.length(); i++) {
                                    ClsAbonoEfectuado abono = new ClsAbonoEfectuado();
                                    abono.setCod_estado(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "cod_estado"));
                                    abono.setNumAbono(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "num_abono"));
                                    abono.setSecuencia(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "secuencia"));
                                    abono.setFechaAbono(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "fecha_abono"));
                                    double valor_abono = 0.0;
                                    if (!JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "valor_abono").isEmpty()) {
                                        valor_abono = Double.parseDouble(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "valor_abono"));
                                    }
                                    abono.setValorAbono(df_.format(valor_abono));
                                    abono.setConcepto(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "concepto"));
                                    abono.setCodFormaAbono(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "cod_forma_abono"));
                                    abono.setFormaAbono(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "forma_abono"));
                                    abono.setBanco(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "banco"));
                                    abono.setDocumento(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "documento"));
                                    abono.setNomCliente(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "nom_cliente"));
                                    abono.setCodCliente(JSONValidator.parserJsonArray(abonosResponse.getJSONObject(i), "cod_cliente"));
                                    nuevosAbonos.add(abono);
                                }
                            }
                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }


            } catch (Exception e) {
                // As in GetAbonosTask, an activity collected during either request makes get()
                // return null. That failure ends up here, with error set and the exception's
                // message as the toast text.
                error = true;
                error_message = e.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }
    }
}
