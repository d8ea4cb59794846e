/*
 * Lets the user confirm authorizing a premium order despite stock shortfalls. onCreate reads the
 * message and the order number from the extras. The send button starts AutorizarPedidoTask, which
 * shows LoadActivity and calls the authorization service in the background. Back on the main
 * thread, the task broadcasts "finish_load" to close the loader, then either opens ErrorActivity
 * or finishes this screen with RESULT_OK. The cancel button finishes with RESULT_CANCELED and
 * makes no call.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia.geosystem.databinding.ActivityErrorStockPremiumMsgBinding;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Shows the items whose stock falls short when a premium order is authorized ("error" extra).
 * "Enviar" authorizes order "numPedido" again with stock "S" and returns RESULT_OK, which closes
 * the detail screen too; "Cancelar" returns RESULT_CANCELED.
 */
public class ErrorStockPremiumMsgActivity extends AppCompatActivity {
    private ActivityErrorStockPremiumMsgBinding binding;
    /**
     * Starts empty and is replaced from the "numPedido" extra; the task reads it on the background
     * thread through its weak reference.
     */
    private String numPedido = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityErrorStockPremiumMsgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            binding.tvMessage.setText(bundle.getString("error"));
            numPedido = bundle.getString("numPedido");
        }

        binding.btCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        binding.btEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AutorizarPedidoTask(ErrorStockPremiumMsgActivity.this).execute();
            }
        });
    }

    /**
     * Static with a weak reference, so a pending request does not keep a closed screen alive. The
     * application context is held strongly so the loader can still be dismissed.
     */
    private static class AutorizarPedidoTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<ErrorStockPremiumMsgActivity> activityReference;
        /**
         * error and error_message are written in doInBackground and read only in onPostExecute,
         * after it returns.
         */
        private boolean error = false;
        private String error_message = "";
        private Context appContext;

        AutorizarPedidoTask(ErrorStockPremiumMsgActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the activity has been destroyed, the loader is still told to close through the
            // application context, and no result is delivered.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    activityReference.get().sendBroadcast(new Intent("finish_load"));
                    // The loader is closed first in both branches; on failure this screen stays
                    // open, so the user can retry or cancel.
                    if (error) {
                        activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), ErrorActivity.class).putExtra("error", error_message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        activityReference.get().setResult(RESULT_OK, new Intent());
                        activityReference.get().finish();
                    }
                }
            });
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Always sends "S" as the second argument, together with the order number read in
                // onCreate.
                HttpResponse response = new Helper().autorizarPedidosPendientesPremium(activityReference.get().numPedido, "S");
                // Codes are checked in order: 404 and 500 get fixed texts, and 422 or 409 take the
                // message parsed from the JSON body. Any other code except 200 or 201 becomes
                // "Error de Servidor " plus the code, e.g. 503 gives "Error de Servidor 503". A
                // null response is reported as "Internet".
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422 || response.getStatusCode() == 409) {
                        error = true;
                        error_message = JSONValidator.parserJson(new JSONObject(response.getBody()));
                    } else if (response.getStatusCode() != 200 && response.getStatusCode() != 201) {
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
            }
            return null;
        }
    }
}
