/*
 * Shows the orders waiting for authorization in a list and refreshes it from a web service: once
 * about a second after creation, then every 50 seconds, on each resume, and whenever the adapter
 * asks. Each refresh runs in the nested AsyncTask. doInBackground fetches the JSON array, turns it
 * into order objects and computes subtotal and total. onPostExecute then either shows a toast or
 * puts a newly built adapter into the RecyclerView. When a num_pedido extra started the screen,
 * the refresh also copies that order aside and, once the list is shown, opens its detail screen.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrovia.geosystem.AdaptersLists.AdapterPedidosAutorizar;
import com.renrovia.geosystem.Clases.ClsPedidosAutorizar;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements UpdateAdapters so the adapter can trigger a reload through updateAdapter.
 */
public class PedidosAutorizarActivity extends AppCompatActivity implements UpdateAdapters {
    @BindView(R.id.rv_Pedidos)
    RecyclerView rvPedidos;
    private AdapterPedidosAutorizar adapterPedidosAutorizar;
    /**
     * Delay in milliseconds before the next timed refresh: 1000 for the first run posted in
     * onCreate, then 50000 once the runnable has run, so later refreshes are 50 seconds apart.
     */
    private int UPDATE_PEDIDOS = 1000;// para la actualizacion automatica de pedidos
    /**
     * Rows behind the current adapter; each successful refresh replaces this list instead of
     * appending to it.
     */
    private ArrayList<ClsPedidosAutorizar> pedidos = new ArrayList<>();
    /**
     * Created along with the activity on the main thread, so the refresh runnable is run on that
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Order number taken from a notification; empty means there is nothing to open.
     * mostrarAutorizarNotificacion clears it, so the detail screen opens only once.
     */
    private String numPedidoNotificacion = "";
    private RefreshPedidos refreshPedidos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedidos_autorizar);
        ButterKnife.bind(this);
        setTitle("Pedidos Pendientes");

        rvPedidos.setHasFixedSize(true);// mejora el desempeño
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);//administrador de la vista
        rvPedidos.setLayoutManager(layoutManager);//establecer administrador de vistas

        // A notification can start this screen with num_pedido, which each refresh compares with
        // the num_ped of every row.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            numPedidoNotificacion = extras.getString("num_pedido");
        }
        // Starts the timed refresh loop; onDestroy removes this same runnable to stop it.
        handler.postDelayed(refreshPedidosRunnable, UPDATE_PEDIDOS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Reloads each time the screen comes back to the foreground, independent of the timed
            // loop.
            new RefreshPedidos(this).execute();
        } catch (Exception ignored) {
        }
    }

    private Runnable refreshPedidosRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Setting the delay here makes every repost in finally wait 50000 ms, while the
                // first run still came after the initial 1000 ms.
                UPDATE_PEDIDOS = 50000;
                refreshPedidos = new RefreshPedidos(PedidosAutorizarActivity.this);
                refreshPedidos.execute();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            } finally {
                // Reposted in finally so the loop continues even when starting the task throws.
                handler.postDelayed(this, UPDATE_PEDIDOS);
            }
        }
    };

    // este AsyncTask sirve para refrescar la lista de pedidos pendientes
    private static class RefreshPedidos extends AsyncTask<Void, Void, Void> {
        /**
         * Held weakly so a running task does not keep a finished activity from being collected.
         */
        private WeakReference<PedidosAutorizarActivity> activityReference;
        /**
         * Set by doInBackground on any failure; onPostExecute then shows error_message and leaves
         * the shown list as it was.
         */
        private boolean error = false;
        private String error_message = "";
        /**
         * Receives a copy of the row whose num_ped equals the notification number. Its num_ped
         * stays null when no row matches, and onPostExecute uses that to skip opening the detail.
         */
        private ClsPedidosAutorizar clsPedidosAutorizar_ = new ClsPedidosAutorizar();
        /**
         * Filled on the background thread and handed to the activity on the main thread, so the
         * shown adapter's list never changes under it.
         */
        private ArrayList<ClsPedidosAutorizar> pedidosCargados = new ArrayList<>();
        /**
         * The DataSource is built on the application context.
         */
        private Context appContext;

        RefreshPedidos(PedidosAutorizarActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Both branches post to the activity's main looper. onPostExecute already runs on the
            // main thread, so the posted runnable runs just afterwards as a separate message.
            if (error) {
                if (activityReference.get() != null) {
                    Handler mainHandler = new Handler(activityReference.get().getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else if (activityReference.get() != null) {
                Handler mainHandler = new Handler(activityReference.get().getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A new adapter is built over the refreshed pedidos list on every
                            // successful refresh.
                            activityReference.get().pedidos = pedidosCargados;
                            activityReference.get().adapterPedidosAutorizar = new AdapterPedidosAutorizar(activityReference.get().pedidos, activityReference.get(), activityReference.get());//se inicializa el adaptador
                            activityReference.get().rvPedidos.setAdapter(activityReference.get().adapterPedidosAutorizar);//establecer adaptador

                            // Opens the notified order only after the list is shown, and only when
                            // the list holds it.
                            if (!activityReference.get().numPedidoNotificacion.isEmpty() && clsPedidosAutorizar_.getNumPedido() != null) {
                                activityReference.get().mostrarAutorizarNotificacion(clsPedidosAutorizar_);
                            }
                        } catch (Exception e) {
                            // Any failure while binding the new list is shown as a long toast with
                            // the exception message.
                            Toast.makeText(activityReference.get().getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Opened before the request and closed in finally, whether parsing succeeds or throws.
            DataSource dataSource = new DataSource(appContext);
            try {
                dataSource.Open();
                // A null response is treated as no connectivity and reported with the message
                // Internet.
                HttpResponse response = new Helper().getPedidoPendientesLR();
                if (response != null) {
                    // Statuses other than 404, 500, 422, 200 and 201 are reported as a server
                    // error.
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        // For 422, JSONValidator.parserJson turns the body object into the text
                        // that the toast shows.
                        JSONObject jsonObject = new JSONObject(response.getBody());// creamos un jsonObject
                        String error_dialog = JSONValidator.parserJson(jsonObject);// validamos y lo convertimos a String
                        error = true;
                        error_message = error_dialog;
                    } else if ((response.getStatusCode() == 200) || (response.getStatusCode() == 201)) {
                        // devuelve un string con todo el json (respuesta del servidor)
                        String body = response.getBody();
                        if (JSONValidator.isJSONValid(body)) {
                            JSONArray jsonArray = new JSONArray(body);//extrae todo lo del json usandod la clase de android
                            // The shown list is replaced only after the body is known to be
                            // valid JSON, so a malformed reply keeps the previous rows.
                            DecimalFormat decimalFormat = new DecimalFormat("##,###.00"); // formato con comas y 2 decimales
                            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                            symbols.setDecimalSeparator('.'); // separador decimal es un punto
                            decimalFormat.setDecimalFormatSymbols(symbols);
                            // Each array element becomes one row. An empty array gives an empty
                            // list, which still replaces the shown rows.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ClsPedidosAutorizar pedidosAutorizar = new ClsPedidosAutorizar();
                                pedidosAutorizar.setCodEmpresa(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_empresa"));
                                pedidosAutorizar.setCodSucursal(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_sucursal"));
                                pedidosAutorizar.setCodCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_cliente"));
                                // des_vendedor is stored as the user code of the row.
                                pedidosAutorizar.setCodUsuario(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_vendedor"));
                                pedidosAutorizar.setFechaPedido(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "fecha_doc"));
                                pedidosAutorizar.setMontoCredito(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "monto_credito"));
                                pedidosAutorizar.setMontoDolares(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "monto_dolares"));
                                pedidosAutorizar.setMontoVencido(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "monto_vencido"));
                                pedidosAutorizar.setComentario(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "comentario"));
                                pedidosAutorizar.setProvincia(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "provincia"));
                                pedidosAutorizar.setCiudad(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "ciudad"));
                                // The client name is razon_social when that is present, otherwise
                                // nombres and apellidos joined by one space.
                                if (!JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "razon_social").isEmpty()) {
                                    pedidosAutorizar.setNombreCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "razon_social"));
                                } else {
                                    pedidosAutorizar.setNombreCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "nombres") + " " + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "apellidos"));
                                }
                                pedidosAutorizar.setNumeroCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_legal"));
                                pedidosAutorizar.setNumPedido(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "num_ped"));
                                pedidosAutorizar.setValorImpuesto(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "impuesto_1"));
                                pedidosAutorizar.setValorIva(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "valor_iva"));
                                pedidosAutorizar.setValorIva0(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "valor_tarifa_0"));
                                pedidosAutorizar.setDescuento(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "descto"));
                                // Empty amount fields count as zero. Example: valor_tarifa_0 10,
                                // valor_iva 20, descto 5 and impuesto_1 2.4 give a subtotal of 30,
                                // then 30 - 5 = 25, then 25 + 2.4 = 27.4 as the total. A
                                // non-numeric amount makes parseDouble throw, and the catch below
                                // reports it as an error.
                                double ivaTotal = 0;
                                double subtotal = 0;
                                if (!JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "valor_tarifa_0").equals("")) {
                                    subtotal = subtotal + Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "valor_tarifa_0"));// subtotal
                                }
                                if (!JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "valor_iva").equals("")) {
                                    subtotal = subtotal + Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "valor_iva"));
                                }
                                // String.valueOf of a double keeps the decimal part, so a subtotal
                                // of 30 is stored as 30.0.
                                pedidosAutorizar.setValorSubtotal(String.valueOf(subtotal));
                                double total = 0;
                                if (!JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "descto").equals("")) {
                                    total = subtotal - (Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "descto")));// subtotal
                                } else {
                                    total = subtotal;
                                }
                                if (!JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "impuesto_1").equals("")) {
                                    ivaTotal = ivaTotal + Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "impuesto_1"));
                                }
                                total = total + ivaTotal;
                                pedidosAutorizar.setValorTotal(String.valueOf(total));

                                // The row is added before the match check, so the notified order
                                // also appears in the list.
                                pedidosCargados.add(pedidosAutorizar);
                                // Only the fields the detail screen needs are copied. If several
                                // rows share the notified num_ped, the last one's values remain.
                                if (JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "num_ped").equals(activityReference.get().numPedidoNotificacion)) {
                                    clsPedidosAutorizar_.setNumPedido(pedidosAutorizar.getNumPedido());
                                    clsPedidosAutorizar_.setCodEmpresa(pedidosAutorizar.getCodEmpresa());
                                    clsPedidosAutorizar_.setCodSucursal(pedidosAutorizar.getCodSucursal());
                                    clsPedidosAutorizar_.setFechaPedido(pedidosAutorizar.getFechaPedido());
                                    clsPedidosAutorizar_.setCodCliente(pedidosAutorizar.getCodCliente());
                                    clsPedidosAutorizar_.setNombreCliente(pedidosAutorizar.getNombreCliente());
                                    clsPedidosAutorizar_.setNumeroCliente(pedidosAutorizar.getNumeroCliente());
                                    clsPedidosAutorizar_.setValorSubtotal(pedidosAutorizar.getValorSubtotal());
                                    clsPedidosAutorizar_.setValorIva0(pedidosAutorizar.getValorIva0());
                                    clsPedidosAutorizar_.setValorIva(pedidosAutorizar.getValorIva());
                                    clsPedidosAutorizar_.setDescuento(pedidosAutorizar.getDescuento());
                                    clsPedidosAutorizar_.setValorImpuesto(pedidosAutorizar.getValorImpuesto());
                                    clsPedidosAutorizar_.setValorTotal(pedidosAutorizar.getValorTotal());
                                    clsPedidosAutorizar_.setComentario(pedidosAutorizar.getComentario());
                                }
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
                // Any exception, including JSON or number parsing, becomes the error toast. Rows
                // parsed before it are never shown because error is set.
                error = true;
                error_message = e.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }
    }

    private void mostrarAutorizarNotificacion(ClsPedidosAutorizar clsPedidosAutorizar) {
        try {
            // Cleared first so that later refreshes find no notification number and do not open
            // this detail again.
            numPedidoNotificacion = "";
            // The extras carry the order's amounts as the strings already stored in the row, so
            // the detail screen does not recompute them.
            Intent pedidoDet = new Intent(getApplicationContext(), PedidosDetAutorizarActivity.class);
            pedidoDet.putExtra("num", clsPedidosAutorizar.getNumPedido());
            pedidoDet.putExtra("empresa", clsPedidosAutorizar.getCodEmpresa());
            pedidoDet.putExtra("sucursal", clsPedidosAutorizar.getCodSucursal());
            pedidoDet.putExtra("fecha", clsPedidosAutorizar.getFechaPedido());
            // The client is sent as its code in parentheses followed by the name.
            pedidoDet.putExtra("cliente", "(" + clsPedidosAutorizar.getCodCliente() + ") " + clsPedidosAutorizar.getNombreCliente());
            pedidoDet.putExtra("clienteIdentificacion", clsPedidosAutorizar.getNumeroCliente());
            pedidoDet.putExtra("subtotal", clsPedidosAutorizar.getValorSubtotal());
            pedidoDet.putExtra("subtotal0", clsPedidosAutorizar.getValorIva0());
            pedidoDet.putExtra("subtotalIva", clsPedidosAutorizar.getValorIva());
            pedidoDet.putExtra("desc", clsPedidosAutorizar.getDescuento());
            pedidoDet.putExtra("iva", clsPedidosAutorizar.getValorImpuesto());
            pedidoDet.putExtra("total", clsPedidosAutorizar.getValorTotal());
            pedidoDet.putExtra("comentario", clsPedidosAutorizar.getComentario());
            startActivity(pedidoDet);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further timed refreshes; tasks already started are not cancelled here.
        handler.removeCallbacks(refreshPedidosRunnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to PrincipalActivity and closes this screen, and the key event is still
            // passed to super afterwards.
            Intent principal = new Intent(getApplicationContext(), PrincipalActivity.class);
            startActivity(principal);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Este metodo se llama desde el adapter
     */
    @Override
    public void updateAdapter() {
        try {
            // Reloads from the server instead of changing the list in place, so the adapter is
            // built again.
            new RefreshPedidos(this).execute();
        } catch (Exception ignored) {
        }
    }
}
