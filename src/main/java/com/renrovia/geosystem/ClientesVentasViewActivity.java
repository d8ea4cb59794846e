/*
 * Shows a client's sales for the previous and current month, the overdue amount and the remaining
 * credit, for the client id and credit amount passed in the launching intent. onCreate reads both
 * extras, then starts a background task. The task opens a loading screen, asks the web service
 * helper for the client's subtotals, parses three numeric fields and posts formatted text into
 * four bound fields on the main thread. Any failure sets the task's error flag and message.
 * onPostExecute then broadcasts "finish_load" to close the loading screen and, on error, also
 * shows the message and finishes the activity.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.json.JSONObject;

public class ClientesVentasViewActivity extends AppCompatActivity {

    @BindView(R.id.et_ventas_anterior)
    TextInputEditText etVentasAnterior;
    @BindView(R.id.il_monto_credito)
    TextInputLayout ilMontoCredito;
    @BindView(R.id.et_ventas_actual)
    TextInputEditText etVentasActual;
    @BindView(R.id.il_monto_dolares)
    TextInputLayout ilMontoDolares;
    @BindView(R.id.et_deuda)
    TextInputEditText etDeuda;
    @BindView(R.id.et_cupo)
    TextInputEditText etCupo;

    /**
     * Both default to empty strings; onCreate overwrites them from the extras before the task
     * reads them, and an empty amount is later read as zero credit.
     */
    private String clienteId = "";
    private String monto = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clientes_ventas_view);
        ButterKnife.bind(this);

        // Without extras there is nothing to query, so the activity closes and returns before the
        // task is started.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            clienteId = extras.getString("clienteId");
            monto = extras.getString("monto");
        } else {
            this.finish();
            return;
        }

        new GetTotalesClienteTask(this)
                .execute();
    }

    /**
     * The task is a static nested class and reaches the activity only through a weak reference, so
     * a running request does not keep a destroyed activity alive. The application context is kept
     * separately so the closing broadcast can still be sent once the activity is gone.
     */
    private static class GetTotalesClienteTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<ClientesVentasViewActivity> activityReference;
        private Context appContext;
        /**
         * Any failure path in doInBackground sets this, and onPostExecute reads it to choose
         * between showing error_message and finishing, or only dismissing the loading screen.
         */
        private boolean error = false;
        private String error_message = "";

        GetTotalesClienteTask(ClientesVentasViewActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens the loading screen with its button hidden; it stays up until onPostExecute
            // sends the "finish_load" broadcast.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                    .putExtra("showButton", false)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The data source is opened before the request and closed in the finally block on
            // every path, including when the request throws.
            DataSource ds = new DataSource(activityReference.get().getApplicationContext());
            try {
                ds.Open();

                HttpResponse response = null;
                // This inner catch turns any exception from the request or from JSON parsing into
                // the shown message; the outer catch covers a failure in Open.
                try {
                    Helper helper = new Helper();
                    response = helper.getSubtotalClientes(activityReference.get().clienteId);

                    if (response != null) {
                        // Each failure status sets error and a message; a status other than the
                        // ones below, such as 401, is reported with its code.
                        if (response.getStatusCode() == 404) {
                            this.error = true;
                            this.error_message = "Error de Servidor " + 404;
                        } else if (response.getStatusCode() == 500) {
                            this.error = true;
                            this.error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                        } else if (response.getStatusCode() == 422) {
                            JSONObject json;
                            // On 422 the body is parsed as JSON, and the text the helper extracts
                            // from it becomes the message shown to the user.
                            json = new JSONObject(response.getBody());
                            String data = JSONValidator.parserJson(json);

                            this.error = true;
                            this.error_message = data;
                        } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                            String data = response.getBody();
                            if (JSONValidator.isJSONValid(data)) {

                                // Two fixed decimals, a forced '.' decimal separator and a forced
                                // ',' grouping character, so 1234.5 shows as "1,234.50".
                                DecimalFormat df = new DecimalFormat("###,##0.00");
                                DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
                                simbolos.setDecimalSeparator('.');
                                simbolos.setGroupingSeparator(',');
                                df.setDecimalFormatSymbols(simbolos);

                                // Each value is read from the response object by its key, and an
                                // empty result is treated as 0.0, so such a total shows as "0.00".
                                String mesAnterior = JSONValidator.parserJsonArray(new JSONObject(data), "mesAnterior");
                                String mesActual = JSONValidator.parserJsonArray(new JSONObject(data), "mesActual");
                                String montoVencido = JSONValidator.parserJsonArray(new JSONObject(data), "montoVencido");

                                double ventasAntes = 0.0;
                                double ventasActual = 0.0;
                                double mVencido = 0.0;
                                if (!mesAnterior.isEmpty()) {
                                    // parseDouble throws NumberFormatException on non-numeric
                                    // text, which the inner catch reports as an error.
                                    ventasAntes = Double.parseDouble(mesAnterior);
                                }
                                if (!mesActual.isEmpty()) {
                                    ventasActual = Double.parseDouble(mesActual);
                                }
                                if (!montoVencido.isEmpty()) {
                                    mVencido = Double.parseDouble(montoVencido);
                                }

                                double cupoVigente = 0.0;
                                if (!activityReference.get().monto.isEmpty()) {
                                    cupoVigente = Double.parseDouble(activityReference.get().monto);
                                }

                                // Remaining credit is the passed amount minus the overdue amount
                                // and may go negative: an amount of "500" with 650.25 overdue
                                // gives -150.25, shown as "-150.25".
                                cupoVigente = cupoVigente - mVencido;

                                // These copies are effectively final, so the lambda posted below
                                // can capture them.
                                final double finalCupoVigente = cupoVigente;
                                final double finalVentasAntes = ventasAntes;
                                final double finalVentasActual = ventasActual;
                                final double finalMVencido = mVencido;
                                // Views may only be changed on the main thread, so the texts are
                                // posted to its looper instead of being set from the background
                                // thread.
                                final Handler mainHandler = new Handler(activityReference.get().getMainLooper());
                                mainHandler.post(() -> {
                                    activityReference.get().etDeuda.setText(df.format(finalMVencido));
                                    activityReference.get().etVentasActual.setText(df.format(finalVentasActual));
                                    activityReference.get().etVentasAnterior.setText(df.format(finalVentasAntes));
                                    activityReference.get().etCupo.setText(df.format(finalCupoVigente));
                                });

                            } else {
                                this.error = true;
                                this.error_message = "Error al traer datos";
                            }
                        } else {
                            this.error = true;
                            this.error_message = "Error de Servidor " + response.getStatusCode();
                        }
                    } else {
                        this.error = true;
                        // A null response from the helper is reported with this fixed message.
                        this.error_message = "Internet";
                    }
                } catch (Exception ex) {
                    this.error = true;
                    this.error_message = ex.getMessage();
                }

            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                ds.Close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The activity may have been destroyed while the request ran; in that case only the
            // broadcast is sent, so the loading screen still closes.
            final ClientesVentasViewActivity activity = activityReference.get();
            if (activity == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            if (this.error) {
                final Handler mainHandler = new Handler(activity.getMainLooper());
                // On error the loading screen is closed, the message is shown as a toast, and this
                // screen is finished.
                mainHandler.post(() -> {
                    Intent i = new Intent("finish_load");
                    activity.sendBroadcast(i);
                    Toast.makeText(activity.getApplicationContext(), this.error_message, Toast.LENGTH_SHORT).show();
                    activity.finish();
                });
            } else {
                final Handler mainHandler = new Handler(activity.getMainLooper());
                // On success only the loading screen is closed. The fields were filled by the post
                // queued on the same looper during doInBackground, which runs before this one.
                mainHandler.post(() -> {
                    Intent i = new Intent("finish_load");
                    activity.sendBroadcast(i);
                });
            }
        }
    }
}
