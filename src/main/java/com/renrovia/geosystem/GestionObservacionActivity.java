/*
 * Dialog-style screen where the user writes an observation for a management record and sends it to
 * the server. onCreate reads gestionId and promocionId from the intent extras. The accept button
 * asks for confirmation and then runs ObservacionGestionAsync, which sends the trimmed text and
 * both ids through Helper. The task shows LoadActivity while it runs. When it ends, it dismisses
 * the loader with the "finish_load" broadcast and closes this screen with RESULT_OK on success, or
 * with RESULT_CANCELED and a toast on failure, so the caller gets RESULT_OK only after a
 * successful send.
 */
package com.renrovia.geosystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class GestionObservacionActivity extends AppCompatActivity {
    @BindView(R.id.tv_Observacion_Text)
    MyTextViewBold tvObservacionText;
    @BindView(R.id.et_observacion)
    EditText etObservacion;
    @BindView(R.id.bt_cancelar)
    MyTextView btCancelar;
    @BindView(R.id.bt_aceptar)
    MyTextView btAceptar;
    /**
     * Both ids come from the launching intent, and the task reads them straight from this
     * activity; either is null if its extra is absent.
     */
    private String gestionId;
    private String promocionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that touches outside the dialog window do not close it;
        // requestWindowFeature comes before setContentView, as the framework requires.
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gestion_observacion);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            promocionId = bundle.getString("promocionId");
            gestionId = bundle.getString("gestionId");
        } else {
            // Without extras there are no ids to send, so the screen closes.
            finish();
        }

        btAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Utils.preventTwoClick(view);
                // Text made only of whitespace counts as empty. In the dialog, Aceptar starts the
                // upload, while Cancelar just closes the dialog and keeps the typed text.
                if (etObservacion.getText().toString().trim().length() > 0) {
                    new SweetAlertDialog(GestionObservacionActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("¿Enviar la observación?")
                            .setConfirmText("Aceptar")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    new ObservacionGestionAsync(GestionObservacionActivity.this)
                                            .execute();

                                }
                            })
                            .setCancelText("Cancelar")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(), "Observación requerida", Toast.LENGTH_LONG).show();
                }
            }
        });

        btCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                Intent intent = new Intent();
                // Returns RESULT_CANCELED with an empty intent, the same result the task sets on
                // failure.
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        });
    }


    /**
     * Sends the observation in the background and then closes the screen with the outcome. It
     * holds the activity through a weak reference and, during doInBackground, reads gestionId,
     * promocionId and the observation text from it.
     */
    private static class ObservacionGestionAsync extends AsyncTask<Void, Void, Void> {
        // Weak reference para el activity
        private WeakReference<GestionObservacionActivity> activityReference;
        private Context appContext;

        //Todo: variables para el control de errores
        private boolean error = false;
        private String error_message = "";

        public ObservacionGestionAsync(GestionObservacionActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            // On failure the loader is dismissed and the screen finishes with RESULT_CANCELED, and
            // then the error toast is shown using the application context.
            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent("finish_load");
                        activityReference.get().sendBroadcast(i);

                        Intent intent = new Intent();
                        activityReference.get().setResult(Activity.RESULT_CANCELED, intent);
                        activityReference.get().finish();

                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent("finish_load");
                        activityReference.get().sendBroadcast(i);

                        // On success the screen returns RESULT_OK with an empty intent; nothing
                        // from the response body is passed back.
                        Intent intent = new Intent();
                        activityReference.get().setResult(Activity.RESULT_OK, intent);
                        activityReference.get().finish();
                    }
                });
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource mDbHelper = new DataSource(activityReference.get().getApplicationContext());
            try {
                mDbHelper.Open();

                Helper helper = new Helper();
                // The text is read and trimmed again here, so the request sends what the field
                // holds when the task runs, not when the dialog was confirmed.
                HttpResponse response = helper.actualizarObservacionGestionVendedor(activityReference.get().gestionId, activityReference.get().etObservacion.getText().toString().trim(),activityReference.get().promocionId);
                if (response != null) {
                    // Status handling matches the product download: 404, 500 and 422 get their own
                    // messages, 200 or 201 counts as success, and any other code is reported by
                    // its number.
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        JSONObject jsonObject = new JSONObject(response.getBody());
                        String message_error = JSONValidator.parserJson(jsonObject);
                        error = true;
                        error_message = message_error;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        error = false;
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    // A null response is reported with the message "Internet".
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception e) {
                // Exceptions from the request or from parsing a 422 body also end as an error,
                // with the exception's message as the toast text.
                error = true;
                error_message = e.getMessage();
            } finally {
                mDbHelper.Close();
            }
            return null;
        }
    }
}
