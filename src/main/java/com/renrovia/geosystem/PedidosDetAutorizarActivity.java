/*
 * Shows one order's header, footer totals and item lines so a user can validate it against the
 * server and then authorize it. onCreate reads the order's keys and display values from the
 * launching Intent's extras, fills the header and footer, and starts GetPedidosDet, which
 * downloads the lines into the shared detalles list and then attaches an adapter over that list.
 * The validate button runs ValidarPedido with autorizar false. The authorize button stays disabled
 * until a ValidarPedido run ends, then asks for confirmation and runs ValidarPedido with autorizar
 * true, which sends the authorization only after a successful validation. Each task holds the
 * activity through a WeakReference and reaches its fields from the background thread.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.AdaptersLists.AdapterPedidosDetAutorizar;
import com.renrovia.geosystem.Clases.ClsPedidosDetAutorizar;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PedidosDetAutorizarActivity extends AppCompatActivity {

    @BindView(R.id.ll_cabecera)
    LinearLayout llCabecera;
    @BindView(R.id.tv_fecha)
    TextView tvFecha;
    @BindView(R.id.tv_identificacion_cliente)
    TextView tvIdentificacionCliente;
    @BindView(R.id.tv_nombre_cliente)
    TextView tvNombreCliente;
    @BindView(R.id.rv_pedidos_detalle)
    RecyclerView rvPedidosDetalle;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;
    @BindView(R.id.tv_subtotal_0)
    TextView tvSubtotal0;
    @BindView(R.id.tv_subtotal_iva)
    TextView tvSubtotalIva;
    @BindView(R.id.tv_iva)
    TextView tvIva;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.bt_validar)
    Button btValidar;
    @BindView(R.id.bt_autorizar)
    Button btAutorizar;
    @BindView(R.id.tv_comentario)
    TextView tvComentario;
    @BindView(R.id.ll_comentario)
    LinearLayout llComentario;
    @BindView(R.id.ll_botones)
    LinearLayout llBotones;

    /**
     * Created by GetPedidosDet once the lines have loaded; it wraps the same detalles list rather
     * than a copy built here.
     */
    private AdapterPedidosDetAutorizar adapterPedidosDetAutorizar;

    /**
     * Copied from the Intent extras in onCreate. numPedido, codEmpresa and codSucursal identify
     * the order in every server call, and the rest are only displayed.
     */
    private String numPedido, codEmpresa, codSucursal, fecha, cliente, clienteIdentificacion,
            subtotal, subtotalIva, subtotal0, desc, total, iva, comentario;

    public PedidosDetAutorizarActivity() {
    }

    /**
     * Filled by GetPedidosDet on its background thread, which clears it before every load so a
     * repeated load does not duplicate rows, and read by the adapter on the main thread.
     */
    private ArrayList<ClsPedidosDetAutorizar> detalles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the bind looks up every
        // @BindView id in that layout.
        setContentView(R.layout.activity_pedidos_det_autorizar);
        ButterKnife.bind(this);

        //Poner formato al total
        DecimalFormat df = new DecimalFormat("##,###.00");
        // Fixed symbols keep the text independent of the device locale. With this pattern, 1234.5
        // shows as 1,234.50.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');
        df.setDecimalFormatSymbols(otherSymbols);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is no order to show, so the activity closes and returns before any
        // view is filled or the background load starts.
        if (bundle != null) {
            numPedido = bundle.getString("num");
            codEmpresa = bundle.getString("empresa");
            codSucursal = bundle.getString("sucursal");
            //Cabecera
            fecha = bundle.getString("fecha");
            cliente = bundle.getString("cliente");
            clienteIdentificacion = bundle.getString("clienteIdentificacion");
            //Pie
            subtotal = bundle.getString("subtotal");
            subtotalIva = bundle.getString("subtotalIva");
            subtotal0 = bundle.getString("subtotal0");
            desc = bundle.getString("desc");
            total = bundle.getString("total");
            iva = bundle.getString("iva");
            comentario = bundle.getString("comentario");
        } else {
            finish();
            return;
        }

        setTitle("Pedido # " + numPedido);

        // Stays disabled until a ValidarPedido run reaches onPostExecute, which re-enables it
        // whether the validation failed or passed.
        btAutorizar.setEnabled(false);

        //Agregar a los textview
        tvFecha.setText(fecha);
        tvIdentificacionCliente.setText(clienteIdentificacion);
        tvNombreCliente.setText(cliente);

        // Each footer value arrives as text. An empty string shows "0.0" unformatted, and any
        // other value must parse as a double or onCreate throws NumberFormatException. For
        // example, "980" becomes 980.00.
        tvSubtotal.setText(subtotal.isEmpty() ? "0.0" : df.format(Double.parseDouble(subtotal)));
        tvSubtotal0.setText(subtotal0.isEmpty() ? "0.0" : df.format(Double.parseDouble(subtotal0)));
        tvSubtotalIva.setText(subtotalIva.isEmpty() ? "0.0" : df.format(Double.parseDouble(subtotalIva)));
        tvIva.setText(iva.isEmpty() ? "0.0" : df.format(Double.parseDouble(iva)));
        tvDesc.setText(desc.isEmpty() ? "0.0" : df.format(Double.parseDouble(desc)));
        tvTotal.setText(!total.isEmpty() ? df.format(Double.parseDouble(total)) : "0.0");
        tvComentario.setText(comentario);

        //RecyclerView
        rvPedidosDetalle.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvPedidosDetalle.setLayoutManager(llm);

        //Autorizar Pedido
        btAutorizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the dialog is built, so it applies to the button view itself and not
                // to the dialog's buttons.
                Utils.preventTwoClick(v);
                try {
                    SweetAlertDialog pDialog = new SweetAlertDialog(PedidosDetAutorizarActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Autorizar el Pedido")
                            .setContentText(numPedido)
                            .setConfirmText("Aceptar")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    //Valida y luego autoriza el pedido
                                    try {
                                        // Sending autorizar true makes one ValidarPedido task run
                                        // the validation request and, only if that succeeds, the
                                        // authorization request. The Toast covers a failure to
                                        // create or start the task.
                                        new ValidarPedido(PedidosDetAutorizarActivity.this, codSucursal, codEmpresa, numPedido, true).execute();
                                    } catch (Exception e) {
                                        Toast.makeText(getApplicationContext(), "No se puede ejecutar la acción", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .setCancelText("Cancelar")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            });
                    pDialog.show();
                } catch (Exception e) {

                }
            }
        });

        //Validar Pedido
        btValidar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                try {
                    // Validation only. When this task finishes, onPostExecute enables btAutorizar.
                    new ValidarPedido(PedidosDetAutorizarActivity.this, codSucursal, codEmpresa, numPedido, false).execute();
                } catch (Exception e) {

                }
            }
        });

        //Cargar detalles de Pedido
        new GetPedidosDet(PedidosDetAutorizarActivity.this).execute();
    }

    /**
     * Loads the order lines from the server in doInBackground and fills the activity's detalles,
     * computing each row's subtotal along the way. It records failures in error and error_message
     * instead of throwing. onPostExecute then shows either the message or the loaded list.
     */
    private static class GetPedidosDet extends AsyncTask<Void, Void, Void> {

        private WeakReference<PedidosDetAutorizarActivity> activityReference;
        /**
         * The application context outlives the activity, so the local database helper can still be
         * built if the activity is gone.
         */
        private final Context appContext;

        // only retain a weak reference to the activity
        public GetPedidosDet(PedidosDetAutorizarActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        /**
         * Written only in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work completes.
         */
        private boolean error = false;
        private String error_message = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The activity may have been destroyed while the request ran. In that case there is no
            // view to update, so nothing is shown.
            if (activityReference.get() == null) {
                return;
            }
            if (error) {
                // onPostExecute already runs on the main thread, so posting here only defers the
                // Toast until this method has returned.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        //Cargar el adapter
                        try {
                            // The adapter is built over detalles as filled in doInBackground. Any
                            // exception while building or attaching it is shown as a long Toast
                            // instead of being thrown.
                            activityReference.get().adapterPedidosDetAutorizar = new AdapterPedidosDetAutorizar(activityReference.get().detalles);
                            activityReference.get().rvPedidosDetalle.setAdapter(activityReference.get().adapterPedidosDetAutorizar);
                        } catch (Exception es) {
                            Toast.makeText(activityReference.get().getApplicationContext(), es.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The helper is opened and then always closed in finally, including when the request
            // or the JSON parsing throws.
            DataSource dbhelper = new DataSource(appContext);

            try {
                dbhelper.Open();

                Helper helper = new Helper();
                // The order keys are read from the activity through the weak reference, which
                // assumes the activity is still alive while the request runs.
                HttpResponse response = helper.getPedidoDetalleLR(activityReference.get().codEmpresa,
                                                                  activityReference.get().numPedido,
                                                                  activityReference.get().codSucursal);
                if (response != null) {
                    // 404 and 500 get fixed messages. 422 uses the message JSONValidator extracts
                    // from the body. Any other status is reported as a server error.
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        //Parse JSON
                        JSONObject jsonObjectValidation = new JSONObject(response.getBody());
                        String result = JSONValidator.parserJson(jsonObjectValidation);
                        error = true;
                        error_message = result;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        //Parse JSON
                        String json = response.getBody();
                        // A 200 or 201 body must pass JSONValidator.isJSONValid before it is
                        // parsed as an array. Otherwise the load is reported as "Error al traer
                        // datos" and detalles is left unchanged.
                        if (JSONValidator.isJSONValid(json)) {
                            JSONArray jsonArray = new JSONArray(json);

                            //Vaciar la lista de detalles
                            activityReference.get().detalles.clear();

                            //Formato para el subtotal de cada fila
                            DecimalFormat df = new DecimalFormat("0.00");
                            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
                            otherSymbols.setDecimalSeparator('.');
                            df.setDecimalFormatSymbols(otherSymbols);

                            // Each array element becomes one ClsPedidosDetAutorizar. Row fields
                            // come from the element, and item fields come from its nested "item"
                            // object. If "item" is missing, getJSONObject throws, and the catch
                            // below turns that into the error message, leaving the rows added so
                            // far in detalles.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ClsPedidosDetAutorizar oDetalle = new ClsPedidosDetAutorizar();
                                oDetalle.setCodItem(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_item"));
                                oDetalle.setCantidad(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cantidad"));
                                oDetalle.setPvp(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta"));
                                oDetalle.setDescuento(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "porc_desc"));

                                //Atributos adicionales del ítem
                                oDetalle.setDescripcionItem(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("item"), "des_item"));
                                oDetalle.setPagaIVA(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("item"), "paga_iva"));
                                oDetalle.setLaboratorio(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("item"), "laboratorio"));

                                //Calcular el subtotal de cada fila
                                double subtotalFila = 0.0;
                                if (!JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cantidad").equals("")
                                        && !JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta").equals("")) {
                                    subtotalFila += (Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cantidad")) *
                                            Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta")));
                                }
                                // The discount is applied to the quantity times price amount
                                // before tax, so with an empty porc_desc the row is taxed at the
                                // full amount.
                                if (!JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "porc_desc").equals("")) {
                                    subtotalFila -= (Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "porc_desc")) / 100) * subtotalFila;
                                }
                                if (JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("item"), "paga_iva").equals("S")) {
                                    subtotalFila = subtotalFila * 1.15; //agregar IVA al cálculo
                                }
                                // Stored as text with two decimals and a '.' separator, so 19
                                // becomes "19.00". The shared DecimalFormat is created once,
                                // before the loop.
                                oDetalle.setSubtotal(df.format(subtotalFila));

                                activityReference.get().detalles.add(oDetalle);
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
                    //Problemas de conexión
                    error = true;
                    // A null response is treated as a connection problem. The short "Internet"
                    // text is what the Toast then shows.
                    error_message = "Internet";
                }

            } catch (Exception e) {
                error = true;
                // Any exception from opening the database, calling the server or parsing the JSON
                // ends up here, and its message becomes the Toast text.
                error_message = e.getMessage();
            } finally {
                dbhelper.Close();
            }

            return null;
        }
    }

    /**
     * Validates the order on the server and, when autorizar is true and the validation answered
     * 200 or 201, authorizes it in a second request. The authorization carries the id of the
     * logged-in user from the local database. It opens LoadActivity before the work starts and
     * sends finish_load broadcasts when the work ends. It also routes errors to ErrorActivity
     * rather than to a Toast.
     */
    private static class ValidarPedido extends AsyncTask<Void, Void, Void> {

        private WeakReference<PedidosDetAutorizarActivity> activityReference;
        private final Context appContext;

        /**
         * Copied at construction, so the requests use the order keys as they were when the button
         * was pressed rather than reading them from the activity.
         */
        private String codSucursal, codEmpresa, numPedido;
        private boolean error = false;
        private String error_message = "";

        /**
         * Selects between validate-only (false) and validate-then-authorize (true). It is read
         * only inside the successful branch of the validation.
         */
        private boolean autorizar;

        // only retain a weak reference to the activity
        public ValidarPedido(PedidosDetAutorizarActivity context, String codSucursal, String codEmpresa, String numPedido, boolean autorizar) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.codSucursal = codSucursal;
            this.codEmpresa = codEmpresa;
            this.numPedido = numPedido;
            this.autorizar = autorizar;
        }

        @Override
        protected void onPreExecute() {
            // LoadActivity is started before the background work, and every exit from
            // onPostExecute sends at least one finish_load broadcast.
            super.onPreExecute();
            (activityReference.get())
                    .startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Even without the activity, the finish_load broadcast is still sent, through the
            // stored application context.
            if (activityReference.get() == null) {
                Intent intent = new Intent("finish_load");
                intent.putExtra("message", "FIN");
                appContext.sendBroadcast(intent);
                return;
            }
            // An error sends finish_load and opens ErrorActivity with the message in its "error"
            // extra. Both steps are posted to run after onPostExecute returns.
            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.putExtra("message", "FIN");
                        activityReference.get().sendBroadcast(intent);
                        activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(),
                                ErrorActivity.class).putExtra("error", error_message)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
            } else {
                // The same "OK" Toast appears after a validation alone and after a validation
                // followed by a successful authorization. The activity stays open in both cases.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.putExtra("message", "FIN");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), "OK", Toast.LENGTH_LONG).show();
                    }
                });
            }

            //Habilitar el botón para autorizar
            new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                public void run() {
                    activityReference.get().btAutorizar.setEnabled(true);
                }
            });

            // This broadcast goes out right away, before the runnables posted above run. A
            // successful or failed run therefore sends finish_load twice.
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "FIN");
            activityReference.get().sendBroadcast(intent);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dbhelper = new DataSource(appContext);

            try {
                dbhelper.Open();

                Helper helper = new Helper();
                HttpResponse response = helper.validarAutorizarPedidoLR(codEmpresa, numPedido, codSucursal);
                if (response != null) {
                    // The validation response uses the same status-to-message mapping as
                    // GetPedidosDet.
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        //Parse JSON
                        JSONObject jsonObjectValidation = new JSONObject(response.getBody());
                        String result = JSONValidator.parserJson(jsonObjectValidation);
                        error = true;
                        error_message = result;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        response.getBody();

                        // Authorization is sent only after validation answered 200 or 201. A
                        // validation status outside 404, 500, 422, 200 and 201 is reported as a
                        // server error, and nothing is authorized.
                        if (autorizar) {
                            //Autorizar el pedido
                            Helper helper2 = new Helper();
                            // The user id comes from the local database opened above, so the
                            // helper must still be open at this point. The finally block closes it
                            // only after both requests have finished.
                            HttpResponse response2 = helper2.autorizarPedidoLRNuevo(codEmpresa, numPedido, codSucursal,
                                    dbhelper.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_UsuarioLogin());
                            if (response2 != null) {
                                // Authorization failures mirror the validation ones, but the 404
                                // and 500 messages include "auth" so the ErrorActivity text shows
                                // which of the two requests failed.
                                if (response2.getStatusCode() == 404) {
                                    error = true;
                                    error_message = "Error de Servidor 404 auth";
                                } else if (response2.getStatusCode() == 500) {
                                    error = true;
                                    error_message = "Error con conexión al servidor auth de " +
                                            activityReference.get().getString(R.string.app_name);
                                } else if (response2.getStatusCode() == 422) {
                                    //Parse JSON
                                    JSONObject jsonObjectValidation2 = new JSONObject(response2.getBody());
                                    String result2 = JSONValidator.parserJson(jsonObjectValidation2);
                                    error = true;
                                    error_message = result2;
                                } else if (response2.getStatusCode() == 200 || response2.getStatusCode() == 201) {
                                    // Success of the second request clears error explicitly, so
                                    // the overall result follows the authorization outcome.
                                    error = false;
                                    response2.getBody();
                                } else {
                                    error = true;
                                    error_message = "Error de Servidor " + response2.getStatusCode();
                                }
                            } else {
                                //Problemas de conexión
                                error = true;
                                error_message = "Internet";
                            }
                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    //Problemas de conexión
                    error = true;
                    error_message = "Internet";
                }

            } catch (Exception e) {
                // An exception in either request, including a missing logged-in user record, lands
                // here. Its message is passed on to ErrorActivity.
                error = true;
                error_message = e.getMessage();
            } finally {
                dbhelper.Close();
            }

            return null;
        }
    }

    /**
     * Authorizes the order in a single request, with no validation step, using the logged-in
     * user's id from the local database. On success it shows "PEDIDO AUTORIZADO" and closes the
     * activity. Errors are shown as a short Toast instead of opening ErrorActivity.
     */
    private static class AutorizarPedido extends AsyncTask<Void, Void, Void> {

        private WeakReference<PedidosDetAutorizarActivity> activityReference;
        private final Context appContext;

        /**
         * These order keys are fixed at construction, just as in ValidarPedido.
         */
        private String codSucursal, codEmpresa, numPedido;
        private boolean error = false;
        private String error_message = "";

        // only retain a weak reference to the activity
        public AutorizarPedido(PedidosDetAutorizarActivity context, String codSucursal, String codEmpresa, String numPedido) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.codSucursal = codSucursal;
            this.codEmpresa = codEmpresa;
            this.numPedido = numPedido;
        }

        @Override
        protected void onPreExecute() {
            // The LoadActivity it opens here is paired with the finish_load broadcasts that
            // onPostExecute sends.
            super.onPreExecute();
            (activityReference.get())
                    .startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If the activity is gone, only the broadcast is sent, through the application
            // context, and there is nothing to finish.
            if (activityReference.get() == null) {
                Intent intent = new Intent("finish_load");
                intent.putExtra("message", "FIN");
                appContext.sendBroadcast(intent);
                return;
            }
            // On failure the activity stays open and the message appears as a short Toast.
            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.putExtra("message", "FIN");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // finish is posted after the broadcast and the Toast, so the user sees the
                // confirmation as the screen returns to the previous one.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.putExtra("message", "FIN");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), "PEDIDO AUTORIZADO", Toast.LENGTH_LONG).show();

                        //Regresar atrás
                        activityReference.get().finish();
                    }
                });
            }
            // Sent immediately, so it reaches receivers before the posted broadcast above.
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "FIN");
            activityReference.get().sendBroadcast(intent);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dbhelper = new DataSource(appContext);

            try {
                dbhelper.Open();

                Helper helper2 = new Helper();
                // The user record is read from the just-opened helper, so a missing login record
                // throws here. That exception becomes the Toast message.
                HttpResponse response2 = helper2.autorizarPedidoLRNuevo(codEmpresa, numPedido, codSucursal,
                        dbhelper.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_UsuarioLogin());
                if (response2 != null) {
                    if (response2.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response2.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response2.getStatusCode() == 422) {
                        //Parse JSON
                        JSONObject jsonObjectValidation2 = new JSONObject(response2.getBody());
                        String result2 = JSONValidator.parserJson(jsonObjectValidation2);
                        error = true;
                        error_message = result2;
                    } else if (response2.getStatusCode() == 200 || response2.getStatusCode() == 201) {
                        response2.getBody();
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + response2.getStatusCode();
                    }
                } else {
                    //Problemas de conexión
                    error = true;
                    // As in the other tasks, a null response is reported as the connection message
                    // "Internet".
                    error_message = "Internet";
                }

            } catch (Exception e) {
                error = true;
                // The finally block below closes the database helper after this message is
                // recorded.
                error_message = e.getMessage();
            } finally {
                dbhelper.Close();
            }

            return null;
        }
    }
}
