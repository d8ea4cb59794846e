/*
 * Lets the user view and change two credit amounts for the client whose id arrives in the
 * "clienteId" extra. onCreate binds the views, reads the id and starts GetMontoCreditoCliente,
 * which fetches the current amounts through Helper and writes them into both fields on the main
 * thread. The accept button starts SetMontoCreditoCliente with the trimmed field values. Both
 * tasks open LoadActivity before their work and send a "finish_load" broadcast when done, reading
 * clienteId from the activity through a weak reference. Status codes, a null response and
 * exceptions are turned into error and error_message in the background, and onPostExecute shows
 * them as a Toast.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class MontoCreditoClienteActivity extends AppCompatActivity {

    @BindView(R.id.et_monto_credito)
    TextInputEditText etMontoCredito;
    @BindView(R.id.il_monto_credito)
    TextInputLayout ilMontoCredito;
    @BindView(R.id.et_monto_dolares)
    TextInputEditText etMontoDolares;
    @BindView(R.id.il_monto_dolares)
    TextInputLayout ilMontoDolares;
    @BindView(R.id.bt_aceptar)
    Button btAceptar;


    /**
     * Starts empty and is replaced by the extra; if the bundle lacks the key, getString returns
     * null and that null is what the tasks send.
     */
    private String clienteId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monto_credito_cliente);
        // Binding must follow setContentView, because the bound fields are looked up in that
        // content view and stay null until then.
        ButterKnife.bind(this);


        // finish() only schedules the close, so when there are no extras execution still continues
        // to the fetch and the listener setup below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.clienteId = bundle.getString("clienteId");

        } else finish();


        // The fetch runs as soon as the screen opens, so both fields show the stored amounts
        // before the user edits them.
        new GetMontoCreditoCliente(this).execute();

        btAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                try {
                    // The emptiness test runs on the untrimmed text, so a field holding only "  "
                    // passes and is sent as "" after trim.
                    if (!etMontoCredito.getText().toString().isEmpty() && !etMontoDolares.getText().toString().isEmpty()) {
                        new SetMontoCreditoCliente(MontoCreditoClienteActivity.this, etMontoCredito.getText().toString().trim(), etMontoDolares.getText().toString().trim()).execute();
                    }
                } catch (Exception e) {
                }


            }
        });


    }


    /**
     * Sends both amounts for clienteId. On success it shows "Datos Actualizados" and closes the
     * screen; on error it shows the message and keeps the screen open so the user can retry.
     */
    private static class SetMontoCreditoCliente extends AsyncTask<Void, Void, Void> {
        /**
         * Only a weak reference is held so a running task does not keep a closed activity alive;
         * appContext is kept for the broadcast when the activity is gone.
         */
        private WeakReference<MontoCreditoClienteActivity> activityReference;
        private Context appContext;
        private String montoCredito = "";
        private String montoDolares = "";
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes background writes
         * visible to onPostExecute on the main thread.
         */
        private boolean error = false;
        private String error_message = "";


        // only retain a weak reference to the activity
        public SetMontoCreditoCliente(MontoCreditoClienteActivity context, String montoCredito, String montoDolares) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.montoCredito = montoCredito;
            this.montoDolares = montoDolares;

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens the loading screen from the application context, which needs
            // FLAG_ACTIVITY_NEW_TASK; every outcome of onPostExecute sends the matching
            // "finish_load" broadcast.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // When the activity has been collected, only the broadcast can still be sent, through
            // the application context, because every other step needs the activity.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }

            if (error) {
                // The Runnable runs in a later main-loop message and calls activityReference.get()
                // again at that time.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        Toast toast = Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });

            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);


                        Toast toast = Toast.makeText(activityReference.get().getApplicationContext(), "Datos Actualizados", Toast.LENGTH_SHORT);
                        toast.show();
                        // Closing only after a successful update returns the user to the previous
                        // screen with the new amounts saved.
                        activityReference.get().finish();

                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The DataSource is opened before the request and closed in finally, so it is released
            // even when the request or the JSON parsing throws.
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {


                dataSource.Open();


                HttpResponse response;

                // 404, 500, 422, a null response and any status other than 200/201 are errors.
                response = new Helper().actualizarCreditoCliente(activityReference.get().clienteId, montoCredito, montoDolares);
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";

                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);

                    } else if (response.getStatusCode() == 422) {
                        // The 422 body is parsed as a JSON object and JSONValidator turns it into
                        // the message; a body that is not JSON throws here, and the catch below
                        // uses the exception text instead.
                        String parsed = JSONValidator.parserJson(new JSONObject(response.getBody()));
                        error = true;
                        error_message = parsed;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        response.getBody();
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    error = true;
                    // A null response is reported as a connectivity failure with the text
                    // "Internet".
                    error_message = "Internet";

                }


            } catch (Exception e) {
                error = true;
                error_message = e.getMessage();
            } finally {
                dataSource.Close();
            }

            return null;
        }
    }

    /**
     * Loads the stored amounts for clienteId into the two text fields. On any error it shows the
     * message and closes the screen; on success it only ends the loading screen.
     */
    private static class GetMontoCreditoCliente extends AsyncTask<Void, Void, Void> {
        private WeakReference<MontoCreditoClienteActivity> activityReference;
        private Context appContext;


        private boolean error = false;
        private String error_message = "";


        // only retain a weak reference to the activity
        public GetMontoCreditoCliente(MontoCreditoClienteActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }

            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        // The screen closes before the Toast is built, but the Toast uses the
                        // application context, so it still appears after the activity goes away.
                        activityReference.get().finish();
                        Toast toast = Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });

            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {


                dataSource.Open();


                HttpResponse response;

                // clienteId is read from the activity at background time, so the task needs the
                // activity to still be alive here.
                response = new Helper().getMontoCreditoCliente(activityReference.get().clienteId);
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";

                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);

                    } else if (response.getStatusCode() == 422) {
                        String parsed = JSONValidator.parserJson(new JSONObject(response.getBody()));
                        error = true;
                        error_message = parsed;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String finalResult = response.getBody();

                        // The body is checked as JSON before parsing; an invalid body becomes
                        // "Error al traer datos" and the screen is closed.
                        if (JSONValidator.isJSONValid(finalResult)) {

                            // setText must run on the main thread, so the update is posted to the
                            // main looper from the background thread; finalResult is captured by
                            // the Runnable.
                            new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        // Each field is parsed from a new JSONObject by key; an
                                        // exception is swallowed, so a failure on "monto_credito"
                                        // skips "monto_dolares" and leaves both fields unchanged.
                                        activityReference.get().etMontoCredito.setText(JSONValidator.parserJsonArray(new JSONObject(finalResult), "monto_credito"));
                                        activityReference.get().etMontoDolares.setText(JSONValidator.parserJsonArray(new JSONObject(finalResult), "monto_dolares"));

                                    } catch (Exception e) {

                                    }
                                }
                            });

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
                error = true;
                error_message = e.getMessage();
            } finally {
                dataSource.Close();
            }

            return null;
        }
    }


}
