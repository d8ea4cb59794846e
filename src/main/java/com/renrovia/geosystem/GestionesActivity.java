/*
 * Sends one client action to the server and then opens the follow-up screens. onCreate reads the
 * client id, a contact value and a contact type from the launching intent, and each of the three
 * buttons asks for confirmation first. Options C and P set tipoOpcion and start GestionTask.
 * Option PR instead hands the same values to PromoGestionActivity. GestionTask shows a loading
 * screen and posts the request off the main thread. On success it opens the contact channel chosen
 * by tipoGestion, then starts GestionObservacionActivity for a result, and that result closes this
 * activity in onActivityResult.
 */
package com.renrovia.geosystem;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import custom_font.MyTextView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class GestionesActivity extends AppCompatActivity {

    @BindView(R.id.bt_cobro)
    MyTextView btCobro;
    @BindView(R.id.bt_pedido)
    MyTextView btPedido;
    @BindView(R.id.bt_promociones)
    MyTextView btPromociones;

    /**
     * Client id, contact value and contact type come from the extras clienteId, datoExtra and
     * tipo. Each stays null when its extra is absent. datoExtra is used as a phone number for
     * types W and L and as a mail address for type C.
     */
    private String clienteId;
    private String datoExtra;
    private String tipoGestion;
    /**
     * Option code sent with the request: C or P from the confirm handlers just before GestionTask
     * starts, or PR before the promotion screen opens. GestionTask reads it on its background
     * thread.
     */
    private String tipoOpcion="";
    /**
     * Never reassigned in this class, so GestionTask always sends it empty.
     */
    private String promocionId="";

    /**
     * Request code for GestionObservacionActivity, matched in onActivityResult.
     */
    private static int RESULT_OBSERVACION=7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gestiones);
        ButterKnife.bind(this);
        // With no extras there is no client to act on, so the activity is asked to finish.
        Bundle bundle=getIntent().getExtras();
        if (bundle != null) {
            clienteId = bundle.getString("clienteId");
            datoExtra = bundle.getString("datoExtra");
            tipoGestion = bundle.getString("tipo");
        }else{
            finish();
        }

        // Each button only opens a confirmation dialog. The real work starts in its confirm
        // listener, and cancelling just dismisses the dialog.
        btCobro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.preventTwoClick(v);

                new SweetAlertDialog(GestionesActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Realizar gestión de Cobro")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // tipoOpcion must be set before execute(), because doInBackground
                                // reads it from the activity.
                                tipoOpcion="C";
                                new GestionTask(GestionesActivity.this)
                                        .execute();
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }).show();

            }
        });
        btPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.preventTwoClick(v);

                new SweetAlertDialog(GestionesActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Realizar gestión de Pedido")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Same flow as the C option, only with option P.
                                tipoOpcion="P";
                                new GestionTask(GestionesActivity.this)
                                        .execute();
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }).show();
            }
        });
        btPromociones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.preventTwoClick(v);

                new SweetAlertDialog(GestionesActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Realizar gestión de Promoción")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The promotion path skips GestionTask and waits for no result, so
                                // this activity stays open behind it. The type is passed under the
                                // key tipoGestion, not tipo.
                                sDialog.dismissWithAnimation();
                                tipoOpcion="PR";
                                startActivity(new Intent(getApplicationContext(), PromoGestionActivity.class)
                                        .putExtra("tipoGestion", tipoGestion)
                                        .putExtra("datoExtra", datoExtra)
                                        .putExtra("clienteId", clienteId));
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }).show();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and RESULT_CANCELED close the screen. Any other result code from the
        // observation screen leaves it open.
        if (requestCode == RESULT_OBSERVACION) {

            if (resultCode == RESULT_OK) {

                finish();

            }
            if (resultCode == RESULT_CANCELED) {

                finish();

            }
        }
    }

    /**
     * The class is static and holds the activity only through a WeakReference, so a running task
     * does not keep a destroyed activity in memory. The application context is kept strongly so
     * finish_load can still be broadcast when the activity is gone. error, error_message and
     * gestionId are written in doInBackground and read in onPostExecute, which AsyncTask runs
     * afterwards with those writes visible.
     */
    private static class GestionTask extends AsyncTask<Void, Void, Void> {

        private boolean error=false;
        private String error_message="";
        /**
         * Server id of the saved action. It stays empty unless a valid 200/201 body is parsed, and
         * it is passed to the observation screen.
         */
        private String gestionId="";

        private WeakReference<GestionesActivity> activityReference;
        private Context appContext;

        public GestionTask(GestionesActivity activity) {
            activityReference = new WeakReference<>(activity);
            appContext = activity.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shows LoadActivity with its button hidden before the request. Every branch of
            // onPostExecute broadcasts finish_load after it.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                    .putExtra("showButton", false)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // If the activity was collected while the request ran, only finish_load is sent and no
            // screen is opened.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }

            // The Runnable is queued on the main looper, so it runs after onPostExecute returns.
            // On error the loading screen is ended, this activity finishes and the message is
            // shown as a toast.
            if (error) {
                new Handler(activityReference.get().getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intentFinish=new Intent("finish_load");
                                activityReference.get().sendBroadcast(intentFinish);
                                activityReference.get().finish();
                                Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
            } else {
                new Handler(activityReference.get().getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {

                                Intent intentFinish=new Intent("finish_load");
                                activityReference.get().sendBroadcast(intentFinish);

                                // tipoGestion picks the channel. W opens a chat URL for the number
                                // in datoExtra, and L calls or dials it. C is checked in a
                                // separate if, but at most one branch matches because the value is
                                // a single string.
                                if (activityReference.get().tipoGestion.equals("W")) {
                                    Intent intentWhatsapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + activityReference.get().datoExtra + "&text=Saludos,"));
                                    activityReference.get().startActivity(intentWhatsapp);

                                }else if (activityReference.get().tipoGestion.equals("L")) {

                                    Intent intent_call=new Intent(Intent.ACTION_CALL);
                                    intent_call.setData(Uri.parse("tel:"+activityReference.get().datoExtra));

                                    // Without CALL_PHONE the dialer is opened with the number
                                    // instead, and the flow continues to the observation screen.
                                    if (ActivityCompat.checkSelfPermission(activityReference.get().getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        intent_call.setAction(Intent.ACTION_DIAL);
                                    }
                                    activityReference.get().startActivity(intent_call);

                                }

                                // For type C, datoExtra becomes the only recipient, and a chooser
                                // lets the user pick the mail app.
                                if(activityReference.get().tipoGestion.equals("C")){
                                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                                    emailIntent.setType("text/plain");
                                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{activityReference.get().datoExtra});
                                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Mensaje Comercial Andina");
                                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                                    try {
                                        activityReference.get().startActivity(Intent.createChooser(emailIntent, "Enviando correo..."));
                                    } catch (ActivityNotFoundException ex) {
                                        Toast.makeText(activityReference.get().getApplicationContext(), "No existe aplicativo de correo electronico en el celular", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }

                                // Reached on every success. Its result closes
                                // this activity in onActivityResult.
                                activityReference.get().startActivityForResult(new Intent(activityReference.get().getApplicationContext(), GestionObservacionActivity.class)
                                                .putExtra("gestionId", gestionId)
                                                .putExtra("promocionId", ""),
                                        RESULT_OBSERVACION);

                            }
                        });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // DataSource supplies the logged-in user id sent with the request. Close runs in
            // finally even when Open or the call throws.
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {

                dataSource.Open();

                // Type, client, option, user and promotion id are all read from the activity on
                // this background thread.
                HttpResponse response = new Helper().guardarGestionVendedor(
                        activityReference.get().tipoGestion,
                        activityReference.get().clienteId,
                        activityReference.get().tipoOpcion,
                        dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_UsuarioLogin(),
                        activityReference.get().promocionId);

                // 404, 500, 422 and 200/201 are mapped. Any other status is reported as an error.
                if (response != null) {

                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        // For 422, the message shown is the text JSONValidator.parserJson extracts
                        // from the body.
                        String error_json = JSONValidator.parserJson(new JSONObject(response.getBody()));
                        error = true;
                        error_message = error_json;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String jsonString = response.getBody();
                        // A 200/201 body that fails validation counts as an error. Otherwise its
                        // id field becomes gestionId.
                        if (JSONValidator.isJSONValid(jsonString)) {
                            JSONObject jsonObject = new JSONObject(jsonString);

                            gestionId=JSONValidator.parserJsonArray(jsonObject,"id");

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
                // Any thrown exception, including a JSONException from a malformed 422 or 200
                // body, becomes the toast text.
                error = true;
                error_message = e.getMessage();
            } finally {
                dataSource.Close();
            }

            return null;
        }
    }
}
