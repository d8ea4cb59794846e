/*
 * Shows one pending premium order, received as the "pedidoPremium" extra, and lets the seller load
 * its item lines from the server, change them, add new lines and authorize the order. onCreate
 * reads the order header, checks that the local product table isn't empty, sets up the buttons and
 * starts GetDetallesPedidoTasks, which appends the fetched lines to the shared productos list on a
 * background thread. onResume builds a new adapter from that list and recomputes the totals each
 * time the screen comes back to the front. Saving goes through ActualizarPedidoTask and
 * authorizing through AutorizarPedidoTask; on success, both close the screen with RESULT_OK. Each
 * of the three tasks puts LoadActivity in front first and broadcasts "finish_load" when it ends.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrovia.geosystem.AdaptersLists.AdapterPendientePremiumDetalle;
import com.renrovia.geosystem.Clases.ClsPedidoPremium;
import com.renrovia.geosystem.Clases.ClsPedidoPremiumDet;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements UpdateAdapters, whose updateAdapter callback reruns onResume so the list and totals
 * are rebuilt from the current rows.
 */
public class PedidosPendientesPremiumDetalleActivity extends AppCompatActivity implements UpdateAdapters {

    /**
     * Marker that divides the single stored order comment into the client's part and the seller's
     * part. onCreate splits the comment on it, and the save handler writes it back between the two
     * texts.
     */
    private static final String VENDEDORCOMENTARIO = "Vend. Coment:";

    @BindView(R.id.rv_pedidos_detalle)
    RecyclerView rvPedidosDetalle;
    @BindView(R.id.tv_fecha)
    TextView tvFecha;
    @BindView(R.id.tv_nombre_cliente)
    TextView tvNombreCliente;
    @BindView(R.id.tv_identificacion_cliente)
    TextView tvIdentificacionCliente;
    @BindView(R.id.tv_subtotal_0)
    TextView tvSubtotal0;
    @BindView(R.id.tv_subtotal_iva)
    TextView tvSubtotalIva;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;
    @BindView(R.id.tv_iva)
    TextView tvIva;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_agregar_producto)
    TextView tvAgregarProducto;
    @BindView(R.id.bt_guardar)
    Button btGuardar;
    @BindView(R.id.bt_autorizar)
    Button btAutorizar;
    @BindView(R.id.ll_comentario)
    LinearLayout llComentario;
    @BindView(R.id.ll_cabecera)
    LinearLayout llCabecera;
    @BindView(R.id.ll_botones)
    LinearLayout llBotones;
    @BindView(R.id.tv_comentario_cliente)
    TextView tvComentarioCliente;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.et_comentario_vendedor)
    TextInputEditText etComentarioVendedor;
    @BindView(R.id.ll_comentario_vendedor)
    LinearLayout llComentarioVendedor;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    /**
     * Holds "productoPremiumIndex", the row that onResume scrolls to. onCreate resets it to "0"
     * each time the screen opens.
     */
    private SharedPreferences prefs;
    /**
     * Replaced on every onResume. The handlers read the current rows back through its getDatos
     * before they validate, send or pass them on.
     */
    private AdapterPendientePremiumDetalle adapterPendientePremiumDetalle;
    /**
     * Order header taken from the launching Intent. Its id is the key for the detail and update
     * requests, while its number is the key for the authorize request, the title and the
     * stock-error screen.
     */
    private ClsPedidoPremium pedidoPremium;
    /**
     * Working list of item lines. The load task appends to it from a background thread, the
     * handlers reassign it from the adapter's getDatos, and onResume builds the next adapter from
     * it.
     */
    private ArrayList<ClsPedidoPremiumDet> productos = new ArrayList<>();

    /**
     * These are request codes despite the RESULT_ prefix. 7 tags the add-product screen started
     * from tvAgregarProducto, and 70 tags the stock-error screen started by AutorizarPedidoTask;
     * onActivityResult tells the two replies apart by these values.
     */
    private final static int RESULT_UPDATE_DETALLES = 7;
    private final static int RESULT_CLOSE = 70;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedidos_pendientes_premium_detalle);
        ButterKnife.bind(this);

        // A missing bundle or a missing order both end the screen. The return after the null check
        // is what stops the code below from reading a null pedidoPremium, since finish() alone
        // doesn't leave onCreate.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pedidoPremium = (ClsPedidoPremium) bundle.getSerializable("pedidoPremium");
        } else {
            this.finish();
        }
        if (pedidoPremium == null) {
            this.finish();
            return;
        }

        setTitle("#" + pedidoPremium.getNumPedido());

        // Resetting the saved index to "0" makes the first onResume scroll to the top row. apply
        // writes the edit asynchronously, and commit then writes the same edit synchronously.
        prefs = getSharedPreferences(Utils.getSHAREDPREFERENCE(), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("productoPremiumIndex", "0");
        prefsEditor.apply();
        prefsEditor.commit();

        rvPedidosDetalle.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvPedidosDetalle.setLayoutManager(linearLayoutManager);

        // Text before the marker is the client's comment and text after it is the seller's. For
        // "Entregar pronto Vend. Coment: revisar stock" the parts are "Entregar pronto " and "
        // revisar stock". A comment without the marker gives one part, so the seller field stays
        // empty. The length checks guard the indexes because split drops trailing empty parts.
        if (pedidoPremium.getComentario().split(VENDEDORCOMENTARIO).length > 0) {
            tvComentarioCliente.setText(pedidoPremium.getComentario().split(VENDEDORCOMENTARIO)[0]);
        }
        if (pedidoPremium.getComentario().split(VENDEDORCOMENTARIO).length > 1) {
            etComentarioVendedor.setText(pedidoPremium.getComentario().split(VENDEDORCOMENTARIO)[1]);
        }

        tvNombreCliente.setText(pedidoPremium.getNombre());
        tvIdentificacionCliente.setText(pedidoPremium.getIdentificiacion());
        tvFecha.setText(pedidoPremium.getFechaDoc());

        // The screen depends on the locally stored product catalogue. An empty table ends the
        // screen with a toast. Any exception while reading the table opens ErrorActivity with its
        // message and ends the screen.
        try {
            DataSource dataSource = new DataSource(getApplicationContext());
            dataSource.Open();
            if (dataSource.Select_Productos(getApplicationContext()).size() == 0) {
                Toast.makeText(getApplicationContext(), "Por favor para continuar actualice sus productos", Toast.LENGTH_LONG).show();
                finish();
            }
            dataSource.Close();
        } catch (Exception ex) {
            startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Error al traer productos error: " + ex.getMessage()));
            finish();
        }

        // Authorization sends only the order number and a stock argument, never the edited lines.
        // The dialog text therefore tells the user to save any change first.
        btAutorizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Utils.preventTwoClick(v);
                new SweetAlertDialog(PedidosPendientesPremiumDetalleActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Desea autorizar el pedido?")
                        .setContentText("#" + pedidoPremium.getNumPedido() + " Si existe un cambio primero debe modificar el pedido")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                try {
                                    // Validation refuses an order with no rows and any line whose
                                    // quantity Utils.toInt turns into 0. The loop stops at the
                                    // first zero, and AutorizarPedidoTask starts only when every
                                    // line passes. Exceptions from these checks end in a toast
                                    // with their message.
                                    productos = adapterPendientePremiumDetalle.getDatos();
                                    if (productos.size() > 0) {
                                        boolean hasCeroCantidad = false;
                                        for (int i = 0; i < productos.size(); i++) {
                                            if (Utils.toInt(productos.get(i).getCantidad()) == 0) {
                                                hasCeroCantidad = true;
                                                break;
                                            }
                                        }
                                        if (!hasCeroCantidad) {
                                            // The empty string is passed on unchanged as the stock
                                            // argument of autorizarPedidosPendientesPremium.
                                            new AutorizarPedidoTask(PedidosPendientesPremiumDetalleActivity.this, "").execute();
                                        } else {
                                            Toast.makeText(getApplicationContext(), "No se puede enviar un Pedido con un item con cantidad 0", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "No se puede autorizar un pedido vacio", Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception ex) {
                                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        // Saving sends the whole edited order. On success the task closes this screen with
        // RESULT_OK; on failure the screen stays open with the edits.
        btGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Utils.preventTwoClick(v);
                new SweetAlertDialog(PedidosPendientesPremiumDetalleActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Desea modificar el pedido?")
                        .setContentText("#" + pedidoPremium.getNumPedido())
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                try {
                                    productos = adapterPendientePremiumDetalle.getDatos();
                                    if (productos.size() > 0) {
                                        // Builds the body
                                        // {"_method":"PUT","comentario":...,"detalles":[...]},
                                        // where each detail holds cod_item, cantidad, precio_vta
                                        // and porc_desc. The verb is carried inside the body as
                                        // the _method field.
                                        JSONArray jsonProductos = new JSONArray();
                                        JSONObject productoJSON;
                                        JSONObject pedidosDetallesJSONMain = new JSONObject();
                                        pedidosDetallesJSONMain.put("_method", "PUT");
                                        // Joins the two comment parts around the marker. For
                                        // example, "Entregar pronto" and "revisar stock" become
                                        // "Entregar pronto Vend. Coment: revisar stock". trim
                                        // removes the leading space that split left at the start
                                        // of the seller's text.
                                        pedidosDetallesJSONMain.put("comentario", tvComentarioCliente.getText().toString() + " " + VENDEDORCOMENTARIO + " " + etComentarioVendedor.getText().toString().trim());
                                        boolean hasCeroCantidad = false;
                                        for (int i = 0; i < productos.size(); i++) {
                                            productoJSON = new JSONObject();
                                            productoJSON.put("cod_item", productos.get(i).getCodItem());
                                            productoJSON.put("cantidad", productos.get(i).getCantidad());
                                            // The quantity is checked after cod_item and cantidad
                                            // are put but before the line is added to the array. A
                                            // zero stops the loop and leaves a partial array, and
                                            // the flag then blocks the send.
                                            if (Utils.toInt(productos.get(i).getCantidad()) == 0) {
                                                hasCeroCantidad = true;
                                                break;
                                            }
                                            productoJSON.put("precio_vta", productos.get(i).getPrecioVTA());
                                            // The discount is sent as the text of a double, so a
                                            // value of 10 goes out as "10.0".
                                            productoJSON.put("porc_desc", String.valueOf(Utils.toDouble(productos.get(i).getPorcDesc())));
                                            jsonProductos.put(productoJSON);
                                        }
                                        pedidosDetallesJSONMain.put("detalles", jsonProductos);
                                        if (!hasCeroCantidad) {
                                            new ActualizarPedidoTask(PedidosPendientesPremiumDetalleActivity.this, pedidosDetallesJSONMain).execute();
                                        } else {
                                            Toast.makeText(getApplicationContext(), "No se puede enviar un Pedido con un item con cantidad 0", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "No se puede enviar un pedido vacio", Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception ex) {
                                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        // Passes the order and the current rows to ProductosPremiumActivity. The line that screen
        // returns under "item" reaches onActivityResult with request code 7.
        tvAgregarProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Utils.preventTwoClick(v);
                Intent intent = new Intent(getApplicationContext(), ProductosPremiumActivity.class);
                intent.putExtra("pedidoPremium", pedidoPremium);
                productos = adapterPendientePremiumDetalle.getDatos();
                intent.putExtra("productos", productos);
                startActivityForResult(intent, RESULT_UPDATE_DETALLES);
            }
        });

        // Loading starts only after every listener is set. The first onResume uses whatever
        // productos holds at that moment, and rows the task adds appear once onResume runs again.
        new GetDetallesPedidoTasks(this).execute();

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A new adapter over productos is built on every call. Rows added by the load task, by
            // onActivityResult or through updateAdapter reach the list this way.
            adapterPendientePremiumDetalle = new AdapterPendientePremiumDetalle(productos, this);
            rvPedidosDetalle.setAdapter(adapterPendientePremiumDetalle);
            // The saved index is parsed as an int. A value that isn't a number throws, and the
            // toast at the end reports it.
            if (rvPedidosDetalle != null) {
                // scroll
                rvPedidosDetalle.scrollToPosition(Integer.parseInt(prefs.getString("productoPremiumIndex", "0")));
            }

            // For each line, subTotal is precio × cantidad and the discount adds porc_desc/100 of
            // that amount. The line goes to the taxed sum when paga_iva is "S" and to the
            // zero-rate sum otherwise.
            double subTotal = 0.0, desc = 0.0, subTotal0 = 0, subTotalPagaIVA = 0, cantidad, precio, descuento;
            // The decimal separator is forced to '.' and the grouping separator to ',', so 1234.5
            // shows as "1,234.50" in any locale.
            DecimalFormat formateador = new DecimalFormat("##,##0.00");
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(',');
            formateador.setDecimalFormatSymbols(symbols);

            productos = adapterPendientePremiumDetalle.getDatos();
            for (ClsPedidoPremiumDet producto : productos) {
                // Empty fields count as 0. Any other text that isn't a number throws; the
                // calculation then stops at the toast, and the labels keep the totals they showed
                // before.
                cantidad = Double.parseDouble(producto.getCantidad().isEmpty() ? "0" : producto.getCantidad());
                precio = Double.parseDouble(producto.getPrecioVTA().isEmpty() ? "0" : producto.getPrecioVTA());
                descuento = Double.parseDouble(producto.getPorcDesc().isEmpty() ? "0" : producto.getPorcDesc());
                descuento /= 100;
                subTotal = (precio * cantidad);
                desc += (descuento * subTotal);
                // Only the exact value "S" is taxed. Any other value, including lower-case "s",
                // counts as zero rate.
                if (producto.getPagaIva().equals("S")) {
                    subTotalPagaIVA += subTotal;
                } else {
                    subTotal0 += subTotal;
                }
            }

            // Worked example with Utils.getIVA() returning 0.12: a taxed line of 10 × 2 at 10% and
            // an untaxed line of 5 × 4 at 0% give a taxed subtotal of 20.00, a zero-rate subtotal
            // of 20.00, a discount of 2.00, IVA of 2.40, a subtotal of 38.00 and a total of 40.40.
            // Tax is computed on the taxed sum before the discount is taken.
            double iva = subTotalPagaIVA * Utils.getIVA();
            tvIva.setText(formateador.format(iva));
            tvSubtotal0.setText(formateador.format(subTotal0));
            tvSubtotalIva.setText(formateador.format(subTotalPagaIVA));
            tvDesc.setText(formateador.format(desc));
            subTotal = subTotalPagaIVA + subTotal0;
            double subTotalSinIVA = subTotal - desc;
            // Computes the IVA product again and adds the discounted subtotal, so the total is
            // subtotal minus discount plus IVA.
            double totalConIVA = subTotalPagaIVA * Utils.getIVA();
            totalConIVA = subTotalSinIVA + totalConIVA;
            tvSubtotal.setText(formateador.format(subTotalSinIVA));
            tvTotal.setText(formateador.format(totalConIVA));

        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Code 7 with data appends the returned item to the adapter's rows and reruns onResume to
     * rebuild the list and totals. Code 70 with RESULT_OK comes back from the stock-error screen,
     * and this screen then also finishes with RESULT_OK for its own caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == RESULT_UPDATE_DETALLES) {
            if (data != null) {
                ClsPedidoPremiumDet item = (ClsPedidoPremiumDet) data.getSerializableExtra("item");
                productos = adapterPendientePremiumDetalle.getDatos();
                productos.add(item);
                onResume();
            }
        }
        if (resultCode == RESULT_OK && requestCode == RESULT_CLOSE) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateAdapter() {
        onResume();
    }

    /**
     * Fetches the order's item lines by order id and appends them to the activity's productos. The
     * WeakReference lets the activity be collected while the request runs. appContext is kept so
     * that "finish_load" can still be sent if the activity is gone.
     */
    private static class GetDetallesPedidoTasks extends AsyncTask<Void, Void, Void> {

        private WeakReference<PedidosPendientesPremiumDetalleActivity> activityReference;
        private boolean error = false;
        private String error_message = "";
        private Context appContext;

        public GetDetallesPedidoTasks(PedidosPendientesPremiumDetalleActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Puts LoadActivity in front of this screen, with showButton set to false and the
            // NEW_TASK flag. The "finish_load" broadcast sent on every path of onPostExecute is
            // the matching end signal.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void responseBody) {
            super.onPostExecute(responseBody);
            // If the activity has been collected, only the broadcast is sent, through the
            // application context.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            // A failed load finishes the detail screen and shows the message. A successful load
            // only sends the broadcast, and the fetched rows reach the list through onResume.
            if (error) {
                // onPostExecute already runs on the main thread. Posting to the main looper only
                // defers this work to a later turn of the message loop.
                final Handler handler = new Handler(activityReference.get().getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intt = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intt);
                        activityReference.get().finish();
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                final Handler handler = new Handler(activityReference.get().getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intt = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intt);
                    }
                });
            }


        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The DataSource is closed in finally on every path, including when the request or
            // parsing throws.
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                Helper helper = new Helper();
                HttpResponse response = helper.consultarDetallesPedidosPendientesPremium(activityReference.get().pedidoPremium.getId());

                if (response != null) {
                    // 404 and 500 get fixed messages, and 422 takes its message from the
                    // validation body. Any other status is reported as a server error.
                    if (response.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                        this.error = true;
                        this.error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        this.error = true;
                        this.error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        JSONObject jsonObject = new JSONObject(response.getBody());
                        error_message = JSONValidator.parserJson(jsonObject);
                        this.error = true;
                    } else if ((response.getStatusCode() == HttpURLConnection.HTTP_OK) || (response.getStatusCode() == HttpURLConnection.HTTP_CREATED)) {
                        String responseData = response.getBody();
                        if (JSONValidator.isJSONValid(responseData)) {
                            JSONArray jsonArray = new JSONArray(responseData);
                            // Each array element becomes one ClsPedidoPremiumDet. It reads
                            // cod_item, des_item, des_grupo, cantidad, paga_iva, precio_vta,
                            // porc_desc and modelo through JSONValidator.parserJsonArray, and the
                            // rows are appended in array order to the existing list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ClsPedidoPremiumDet pedidoPremiumDet = new ClsPedidoPremiumDet();
                                pedidoPremiumDet.setCodItem(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_item"));
                                pedidoPremiumDet.setDescripcionItem(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_item"));
                                pedidoPremiumDet.setGrupo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_grupo"));
                                pedidoPremiumDet.setCantidad(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cantidad"));
                                pedidoPremiumDet.setPagaIva(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "paga_iva"));
                                pedidoPremiumDet.setPrecioVTA(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta"));
                                pedidoPremiumDet.setPorcDesc(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "porc_desc"));
                                pedidoPremiumDet.setModelo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "modelo"));
                                activityReference.get().productos.add(pedidoPremiumDet);
                            }
                        } else {
                            this.error = true;
                            this.error_message = "Error al traer datos";
                        }
                    } else {
                        this.error = true;
                        this.error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    // A null response counts as a failure and is reported with the short message
                    // "Internet".
                    this.error = true;
                    this.error_message = "Internet";
                }
            } catch (Exception ex) {
                // Any exception, including a 422 body that can't be parsed as JSON, is reported
                // with its own message.
                this.error = true;
                this.error_message = ex.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }
    }

    /**
     * Sends the prepared order JSON for the order id while LoadActivity covers the screen. Only
     * the status code of the reply is used.
     */
    private static class ActualizarPedidoTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<PedidosPendientesPremiumDetalleActivity> activityReference;
        private JSONObject pedidoJSON;
        private boolean error = false;
        private String error_message = "";
        private Context appContext;

        public ActualizarPedidoTask(PedidosPendientesPremiumDetalleActivity context, JSONObject pedidoJSON) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.pedidoJSON = pedidoJSON;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void responseBody) {
            super.onPostExecute(responseBody);
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }

            // On failure the screen stays open with its edits, so the user can retry after reading
            // the toast. On success the screen reports RESULT_OK to its caller and closes.
            if (error) {
                final Handler handler = new Handler(activityReference.get().getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intt = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intt);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                final Handler handler = new Handler(activityReference.get().getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intt = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intt);
                        Intent intent = new Intent();
                        activityReference.get().setResult(RESULT_OK, intent);
                        activityReference.get().finish();
                    }
                });
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                Helper helper = new Helper();
                // The update is keyed by the order id, the same as the detail request.
                HttpResponse response = helper.actualizarPedidosPendientesPremium(activityReference.get().pedidoPremium.getId(), pedidoJSON);

                if (response != null) {
                    if (response.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                        this.error = true;
                        this.error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        this.error = true;
                        this.error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        JSONObject jsonObject = new JSONObject(response.getBody());
                        error_message = JSONValidator.parserJson(jsonObject);
                        this.error = true;
                    } else if ((response.getStatusCode() == HttpURLConnection.HTTP_OK) || (response.getStatusCode() == HttpURLConnection.HTTP_CREATED)) {
                        this.error = false;
                    } else {
                        this.error = true;
                        this.error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    this.error = true;
                    this.error_message = "Internet";
                }
            } catch (Exception ex) {
                this.error = true;
                this.error_message = ex.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }
    }

    /**
     * Authorizes the order by its number and passes on the stock text given to the constructor.
     * statusCode stays 0 unless the server answers 409, and onPostExecute uses it to choose which
     * error screen to open.
     */
    private static class AutorizarPedidoTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<PedidosPendientesPremiumDetalleActivity> activityReference;
        private boolean error = false;
        private String error_message = "";
        private String stock;
        private int statusCode = 0;
        private Context appContext;

        public AutorizarPedidoTask(PedidosPendientesPremiumDetalleActivity context, String stock) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.stock = stock;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void responseBody) {
            super.onPostExecute(responseBody);
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            if (error) {
                final Handler handler = new Handler(activityReference.get().getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intt = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intt);
                        // statusCode 0 covers every failure except 409 (404, 500, 422, other
                        // codes, no response and exceptions) and opens ErrorActivity. A 409 opens
                        // ErrorStockPremiumMsgActivity with the message and order number under
                        // request code 70, and a RESULT_OK reply from it closes this screen
                        // through onActivityResult.
                        if (statusCode == 0) {
                            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), ErrorActivity.class).putExtra("error", error_message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            Intent intent = new Intent(activityReference.get().getApplicationContext(), ErrorStockPremiumMsgActivity.class);
                            intent.putExtra("error", error_message);
                            intent.putExtra("numPedido", activityReference.get().pedidoPremium.getNumPedido());
                            activityReference.get().startActivityForResult(intent, RESULT_CLOSE);
                        }
                    }
                });
            } else {
                final Handler handler = new Handler(activityReference.get().getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intt = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intt);
                        // Authorization succeeded, so the caller receives RESULT_OK and this
                        // screen closes.
                        Intent intent = new Intent();
                        activityReference.get().setResult(RESULT_OK, intent);
                        activityReference.get().finish();
                    }
                });
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                Helper helper = new Helper();
                // Unlike the other two requests, this one is keyed by the order number, not the
                // order id.
                HttpResponse response = helper.autorizarPedidosPendientesPremium(activityReference.get().pedidoPremium.getNumPedido(), stock);

                if (response != null) {
                    if (response.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                        this.error = true;
                        this.error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        this.error = true;
                        this.error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        JSONObject jsonObject = new JSONObject(response.getBody());
                        error_message = JSONValidator.parserJson(jsonObject);
                        this.error = true;
                    } else if (response.getStatusCode() == HttpURLConnection.HTTP_CONFLICT) {
                        this.error = true;
                        this.statusCode = response.getStatusCode();
                        error_message = JSONValidator.parserJson(new JSONObject(response.getBody()));
                    } else if ((response.getStatusCode() == HttpURLConnection.HTTP_OK) || (response.getStatusCode() == HttpURLConnection.HTTP_CREATED)) {
                        this.error = false;
                    } else {
                        // Any status other than 404, 500, 422, 409, 200 and 201 becomes "Error de
                        // Servidor" followed by the code, and it leads to ErrorActivity.
                        this.error = true;
                        this.error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    this.error = true;
                    this.error_message = "Internet";
                }
            } catch (Exception ex) {
                this.error = true;
                this.error_message = ex.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }
    }


}
