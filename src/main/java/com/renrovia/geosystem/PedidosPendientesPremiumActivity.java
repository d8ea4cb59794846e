/*
 * Loads the logged-in seller's pending premium orders from the server and shows them filtered by
 * the search text. RefreshPedidos runs the request in the background behind LoadActivity. On
 * success it replaces the pedidos list and calls filtrar, which rebuilds the adapter from that
 * list. The same task runs at start, when the adapter calls updateAdapter and when the detail
 * screen returns OK, so every change is seen by refetching the whole list rather than editing it
 * locally.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrovia.geosystem.AdaptersLists.AdapterPendientesPremium;
import com.renrovia.geosystem.Clases.ClsPedidoPremium;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia.geosystem.databinding.ActivityPedidosPendientesPremiumBinding;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the seller's pending premium orders. It reloads when the adapter asks (an order was
 * annulled) and when the detail screen (request code 17) returns RESULT_OK. et_search filters by
 * order number, client name or identification.
 */
public class PedidosPendientesPremiumActivity extends AppCompatActivity implements UpdateAdapters {
    /**
     * A request code, not a result code: onActivityResult compares it with requestCode, so the
     * detail screen has to be started with 17 for a reload to follow.
     */
    private final static int RESULT_UPDATE = 17;
    private ActivityPedidosPendientesPremiumBinding binding;
    /**
     * The full, unfiltered list from the last successful load; filtrar never modifies it, and a
     * failed load leaves it unchanged.
     */
    private ArrayList<ClsPedidoPremium> pedidos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPedidosPendientesPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Pedidos Pendientes");

        binding.rvPedidos.setHasFixedSize(true);
        binding.rvPedidos.setLayoutManager(new LinearLayoutManager(this));

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filtrar();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        new RefreshPedidos(this).execute();
    }

    private void filtrar() {
        // Upper-casing both the filter and each field makes the match case-insensitive; e.g.
        // typing "abc" matches a client named "Abc Ltda" because "ABC LTDA" contains "ABC".
        String filtro = binding.etSearch.getText().toString().toUpperCase();
        ArrayList<ClsPedidoPremium> resultados = new ArrayList<>();
        for (ClsPedidoPremium pedido : pedidos) {
            if (pedido.getNumPedido().toUpperCase().contains(filtro) || pedido.getNombre().toUpperCase().contains(filtro)
                    || pedido.getIdentificiacion().toUpperCase().contains(filtro)) {
                resultados.add(pedido);
            }
        }
        // A new adapter is built on each pass and receives this activity as the UpdateAdapters
        // callback, so the adapter can ask for a reload.
        binding.rvPedidos.setAdapter(new AdapterPendientesPremium(resultados, this, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK return from request 17 reloads; a cancel keeps the current list and filter.
        if (requestCode == RESULT_UPDATE && resultCode == RESULT_OK) {
            new RefreshPedidos(this).execute();
        }
    }

    /**
     * Este metodo se llama desde el adapter
     */
    @Override
    public void updateAdapter() {
        // Refetches everything from the server instead of removing the single order, so the list
        // matches the server's state.
        new RefreshPedidos(this).execute();
    }

    private static class RefreshPedidos extends AsyncTask<Void, Void, Void> {
        private WeakReference<PedidosPendientesPremiumActivity> activityReference;
        private Context appContext;
        private boolean error = false;
        private String error_message = "";
        /**
         * Each task starts with its own empty list, so a reload never appends to the previous
         * results.
         */
        private ArrayList<ClsPedidoPremium> datos = new ArrayList<>();

        RefreshPedidos(PedidosPendientesPremiumActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // LoadActivity opens in a new task and closes only when onPostExecute sends the
            // "finish_load" broadcast.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // When the activity is gone, the loader is still closed through the application
            // context and the fetched data is dropped.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    activityReference.get().sendBroadcast(new Intent("finish_load"));
                    // On error only a toast is shown and the previous list stays; on success the
                    // whole list is swapped and the current search text is applied again.
                    if (error) {
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    } else {
                        activityReference.get().pedidos = datos;
                        activityReference.get().filtrar();
                    }
                }
            });
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The local database supplies the logged-in user's id, which is sent as the seller id;
            // the database is closed in finally whether the request succeeds or throws.
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                String vendedorId = dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_UsuarioLogin();
                HttpResponse response = new Helper().consultarPedidosPendientesPremium(vendedorId);
                if (response != null) {
                    // Unlike the authorization screen, a 409 here falls to the generic branch,
                    // giving "Error de Servidor 409"; only a 422 reads a JSON message.
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        error = true;
                        error_message = JSONValidator.parserJson(new JSONObject(response.getBody()));
                    } else if ((response.getStatusCode() == 200) || (response.getStatusCode() == 201)) {
                        String body = response.getBody();
                        // A 200 or 201 body that JSONValidator.isJSONValid rejects sets "Error al
                        // traer datos", and datos stays empty.
                        if (JSONValidator.isJSONValid(body)) {
                            JSONArray jsonArray = new JSONArray(body);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                ClsPedidoPremium pedido = new ClsPedidoPremium();
                                // Each element becomes one ClsPedidoPremium. "cod_legal" is stored
                                // as identificiacion, and "valor_iva", "impuesto_1" and "descto"
                                // go to the IVA subtotal, the IVA value and the discount.
                                pedido.setId(JSONValidator.parserJsonArray(json, "_id"));
                                pedido.setNumPedido(JSONValidator.parserJsonArray(json, "num_pedido"));
                                pedido.setFechaDoc(JSONValidator.parserJsonArray(json, "fecha_doc"));
                                pedido.setCodCliente(JSONValidator.parserJsonArray(json, "cod_cliente"));
                                pedido.setNombre(JSONValidator.parserJsonArray(json, "nombre"));
                                pedido.setIdentificiacion(JSONValidator.parserJsonArray(json, "cod_legal"));
                                pedido.setComentario(JSONValidator.parserJsonArray(json, "comentario"));
                                pedido.setMontoCredito(JSONValidator.parserJsonArray(json, "monto_credito"));
                                pedido.setMontoDolares(JSONValidator.parserJsonArray(json, "monto_dolares"));
                                pedido.setSubTotal0(JSONValidator.parserJsonArray(json, "valor_tarifa_0"));
                                pedido.setSubTotalIva(JSONValidator.parserJsonArray(json, "valor_iva"));
                                pedido.setValorIva(JSONValidator.parserJsonArray(json, "impuesto_1"));
                                pedido.setValorDescuento(JSONValidator.parserJsonArray(json, "descto"));
                                pedido.setSubTotal(JSONValidator.parserJsonArray(json, "subtotal"));
                                pedido.setTotal(JSONValidator.parserJsonArray(json, "total"));
                                datos.add(pedido);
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
                error = true;
                error_message = e.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }
    }
}
