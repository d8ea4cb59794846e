/*
 * Shows one customer document whose header data arrives in Intent extras, and loads its line items
 * from the web service. onCreate copies the extras into fields with every '*' removed, fills the
 * header and totals views, and then starts CargarDetallesTask. The task opens a loading screen and
 * fetches and sums the lines off the main thread. Back on the main thread it either finishes the
 * activity with a toast, or installs the line adapter and, for tipo "CXC", replaces the totals
 * with the computed ones. Abonos opens AbonoFacturaClienteActivity with the document's keys, and
 * Aceptar closes the screen.
 */
package com.renrovia.geosystem;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrovia.geosystem.AdaptersLists.AdapterDetalleFacturaCliente;
import com.renrovia.geosystem.Clases.ClsDetalleFacturaCliente;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacturaReporteViewActivity extends AppCompatActivity {
    /**
     * Set once from the extras in onCreate and read later by the background task and the Abonos
     * button; tipo decides whether the totals come from the extras ("FAC") or are computed from
     * the lines ("CXC").
     */
    private String clienteName, fechaDoc, formaPagoDoc, vendedor, tipoDoc, concepto, sucursalId, numDoc, tipo;
    /**
     * Apart from serieDoc and total, these are only assigned when tipo is "FAC"; otherwise they
     * stay null, and the task writes its computed totals straight to the views, not to these
     * fields.
     */
    private String subtotal0, subtotalIVA, subtotalTOT, IVA, desc, total, serieDoc;
    @BindView(R.id.tv_Cliente)
    MyTextViewBold tvCliente;
    @BindView(R.id.tv_FechaDoc)
    MyTextView tvFechaDoc;
    @BindView(R.id.tv_FormaPago)
    MyTextView tvFormaPago;
    @BindView(R.id.tv_Vendedor)
    MyTextView tvVendedor;
    @BindView(R.id.rv_Facturas)
    RecyclerView rvFacturas;
    @BindView(R.id.tv_Subtotal)
    MyTextView tvSubtotal;
    @BindView(R.id.tv_Subtotal_IVA0)
    MyTextView tvSubtotalIVA0;
    @BindView(R.id.tv_IVA)
    MyTextView tvIVA;
    @BindView(R.id.tv_TotalText)
    MyTextViewBold tvTotalText;
    @BindView(R.id.tv_Total)
    TextView tvTotal;
    @BindView(R.id.et_observacion)
    EditText etObservacion;
    @BindView(R.id.bt_Abonos)
    MyTextView btAbonos;
    @BindView(R.id.bt_Aceptar)
    MyTextView btAceptar;
    @BindView(R.id.tv_SubtotalTOTAL)
    MyTextView tvSubtotalTOTAL;
    @BindView(R.id.tv_desc)
    MyTextView tvDesc;
    /**
     * Filled by doInBackground and read on the main thread only in the runnable posted from
     * onPostExecute, which AsyncTask runs after doInBackground.
     */
    private ArrayList<ClsDetalleFacturaCliente> alDetalles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factura_reporte_view);
        ButterKnife.bind(this);
        // Every extra except tipo has '*' stripped, so each of these keys must be present, because
        // replace is called on whatever getString returns.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tipo = bundle.getString("tipo");
            tipoDoc = bundle.getString("tipoDoc").replace("*", "");
            numDoc = bundle.getString("numDoc").replace("*", "");
            serieDoc = bundle.getString("serieDoc").replace("*", "");
            clienteName = bundle.getString("clienteName").replace("*", "");
            fechaDoc = bundle.getString("fechaFactura").replace("*", "");
            formaPagoDoc = bundle.getString("formaPagoFactura").replace("*", "");
            vendedor = bundle.getString("vendedor").replace("*", "");
            concepto = bundle.getString("concepto").replace("*", "");
            total = bundle.getString("total").replace("*", "");
            sucursalId = bundle.getString("sucursalId").replace("*", "");
            // Only "FAC" documents carry their totals in the extras; for "CXC" the task recomputes
            // them from the line items.
            if (tipo.equals("FAC")) {
                subtotal0 = bundle.getString("subtotal0").replace("*", "");
                subtotalIVA = bundle.getString("subtotalIVA").replace("*", "");
                subtotalTOT = bundle.getString("subtotalTOT").replace("*", "");
                IVA = bundle.getString("IVA").replace("*", "");
                desc = bundle.getString("desc").replace("*", "");
            }
        }
        // The title joins type and number with a dash, so tipoDoc "FAC" and numDoc "123" give
        // "FAC-123".
        setTitle(tipoDoc + "-" + numDoc);
        tvFormaPago.setText(formaPagoDoc);
        tvCliente.setText(clienteName);
        tvFechaDoc.setText(fechaDoc);
        tvVendedor.setText(vendedor);
        etObservacion.setText(concepto);
        // The concept is shown read-only in the observation field.
        etObservacion.setEnabled(false);
        tvSubtotal.setText(subtotalIVA);
        tvSubtotalIVA0.setText(subtotal0);
        tvSubtotalTOTAL.setText(subtotalTOT);
        tvDesc.setText(desc);
        tvIVA.setText(IVA);
        tvTotal.setText(total);
        rvFacturas.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvFacturas.setLayoutManager(linearLayoutManager);
        // Started last, so the layout manager is already set when the task later attaches the
        // adapter.
        new CargarDetallesTask().execute();
    }

    @OnClick({R.id.bt_Abonos, R.id.bt_Aceptar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_Abonos:
                // Passes the four keys that identify this document, so the payments screen can
                // look it up.
                Intent intent = new Intent(getApplicationContext(), AbonoFacturaClienteActivity.class);
                intent.putExtra("sucursalId", sucursalId);
                intent.putExtra("serieDoc", serieDoc);
                intent.putExtra("tipoDoc", tipoDoc);
                intent.putExtra("numDoc", numDoc);
                startActivity(intent);
                break;
            case R.id.bt_Aceptar:
                finish();
                break;
        }
    }

    /**
     * Runs the line-item request in the background and carries its running totals and error state
     * from doInBackground to onPostExecute.
     */
    class CargarDetallesTask extends AsyncTask<Void, Void, Void> {
        /**
         * The decimal separator is forced to '.' and grouping to ',' in onPreExecute, so 1234.5
         * shows as "1,234.5".
         */
        DecimalFormat df = new DecimalFormat("###,###.##");
        /**
         * Always prints two decimals, so 18.5 gives "18.50"; it uses the same separators that
         * onPreExecute sets.
         */
        DecimalFormat df_ = new DecimalFormat("0.00");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        /**
         * These are boxed running totals that start as null, so onPreExecute must zero them before
         * doInBackground adds to them.
         */
        private Double subtotal0_, subtotalIVA_, subtotalTOT_, IVA_, desc_;
        /**
         * Written on the worker thread and read in onPostExecute; AsyncTask makes those writes
         * visible to the main thread.
         */
        private boolean error = false;
        private String error_message = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dfs.setDecimalSeparator('.');
            dfs.setGroupingSeparator(',');
            df.setDecimalFormatSymbols(dfs);
            df_.setDecimalFormatSymbols(dfs);
            subtotal0_ = subtotalIVA_ = subtotalTOT_ = IVA_ = desc_ = 0.0;
            // The loading screen opens in a new task. onPostExecute later sends the "finish_load"
            // broadcast whether the request succeeded or not.
            startActivity(new Intent(getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Sent before error is checked, so the end-of-load signal goes out on both the error
            // path and the success path.
            Intent intent1 = new Intent("finish_load");
            intent1.putExtra("message", "FIN");
            sendBroadcast(intent1);
            if (error) {
                // Posting to the main looper makes this UI work run after onPostExecute has
                // returned, not inside it.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast uses the application context, so it can still show after the
                        // activity has finished.
                        finish();
                        Toast.makeText(getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The "total subtotal" view shows the net amount: a gross line sum of 20
                        // with a discount of 2 shows "18".
                        if (tipo.equals("CXC")) {
                            tvSubtotal.setText(df.format(subtotalIVA_));
                            tvSubtotalIVA0.setText(df.format(subtotal0_));
                            tvSubtotalTOTAL.setText(df.format(subtotalTOT_ - desc_));
                            tvIVA.setText(df.format(IVA_));
                            tvDesc.setText(df.format(desc_));
                        }
                        // The adapter is attached for every tipo; only the totals depend on "CXC".
                        AdapterDetalleFacturaCliente adapterDetalleFacturaCliente = new AdapterDetalleFacturaCliente(alDetalles);
                        rvFacturas.setAdapter(adapterDetalleFacturaCliente);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = null;
            try {
                dataSource = new DataSource(getApplicationContext());
                dataSource.Open();
                Helper helper = new com.renrovia.geosystem.WebServiceHelper.Helper();
                // The company id comes from the logged-in user stored in the local database;
                // sucursal, type, series and number come from the extras.
                HttpResponse rem = helper.GetFacturasDetalleCliente(dataSource.Select_UsuarioLogin(getApplicationContext()).getId_empresa(), sucursalId, tipoDoc, serieDoc, numDoc);
                // Statuses other than 404, 500, 422, 200 and 201 are reported as server errors.
                if (rem.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor 404";
                } else if (rem.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexión al servidor de " + getString(R.string.app_name);
                } else if (rem.getStatusCode() == 422) {
                    // A 422 body is parsed as a JSON object and JSONValidator pulls the message
                    // out of it; if the body is not JSON, the constructor throws and the catch
                    // reports the exception message instead.
                    JSONObject jError = new JSONObject(rem.getBody());
                    String errMsg = JSONValidator.parserJson(jError);
                    error = true;
                    error_message = errMsg;
                } else if (rem.getStatusCode() == 200 || rem.getStatusCode() == 201) {
                    String rpta = rem.getBody();
                    if (JSONValidator.isJSONValid(rpta)) {
                        // A successful body is a JSON array with one object per line item.
                        JSONArray jMain = new JSONArray(rpta);
                        for (int i = 0; i < jMain.length(); i++) {
                            ClsDetalleFacturaCliente clsDetalleFacturaCliente = new ClsDetalleFacturaCliente();
                            // Worked example: porc_desc "10", cantidad "2" and precio_vta "10"
                            // give descPorc 0.1, item 20, descTotal 2 and totalDescuento 18.
                            Double descPorc = (Double.parseDouble(JSONValidator.parserJsonArray(jMain.getJSONObject(i), "porc_desc"))) / 100;
                            Double item = Double.parseDouble(JSONValidator.parserJsonArray(jMain.getJSONObject(i), "cantidad")) * Double.parseDouble(JSONValidator.parserJsonArray(jMain.getJSONObject(i), "precio_vta"));
                            Double descTotal = descPorc * item;
                            Double totalDescuento = item - descTotal;
                            Double subtotal0, subtotalIVA, IVA;
                            subtotal0 = subtotalIVA = IVA = 0.0;
                            // When paga_iva is "S", IVA is charged on the discounted amount (18 ×
                            // Utils.getIVA()), but the taxed subtotal gets the gross 20; any other
                            // value puts the gross 20 in the zero-rate subtotal.
                            if (JSONValidator.parserJsonArray(jMain.getJSONObject(i), "paga_iva").equals("S")) {//SI APLICA IVA
                                IVA = totalDescuento * Utils.getIVA();
                                subtotalIVA = item;
                            } else {//NO APLICA IVA
                                subtotal0 = item;
                            }
                            // Each line adds its gross amount to exactly one of the two subtotals
                            // and also to subtotalTOT_, so subtotal0_ + subtotalIVA_ always equals
                            // subtotalTOT_.
                            subtotal0_ += subtotal0;
                            subtotalIVA_ += subtotalIVA;
                            subtotalTOT_ += item;
                            IVA_ += IVA;
                            desc_ += descTotal;
                            // Each adapter row stores the raw JSON strings, not the parsed numbers
                            // used for the totals.
                            clsDetalleFacturaCliente.setCodItem(JSONValidator.parserJsonArray(jMain.getJSONObject(i), "cod_item"));
                            clsDetalleFacturaCliente.setDescripcion(JSONValidator.parserJsonArray(jMain.getJSONObject(i), "des_item"));
                            clsDetalleFacturaCliente.setCantidad(JSONValidator.parserJsonArray(jMain.getJSONObject(i), "cantidad"));
                            clsDetalleFacturaCliente.setDescuento(JSONValidator.parserJsonArray(jMain.getJSONObject(i), "porc_desc"));
                            clsDetalleFacturaCliente.setPrecioVenta(JSONValidator.parserJsonArray(jMain.getJSONObject(i), "precio_vta"));
                            clsDetalleFacturaCliente.setIsIva(JSONValidator.parserJsonArray(jMain.getJSONObject(i), "paga_iva"));
                            clsDetalleFacturaCliente.setGrupo(JSONValidator.parserJsonArray(jMain.getJSONObject(i), "des_grupo"));
                            alDetalles.add(clsDetalleFacturaCliente);
                        }
                    } else {
                        // A 2xx body that is not valid JSON is treated as a failed load.
                        error = true;
                        error_message = "Error al traer datos";
                    }
                } else {
                    error = true;
                    error_message = "Error de Servidor " + rem.getStatusCode();
                }
                // Closes the database on the normal path; the catch closes it when a parse or
                // request step throws.
                dataSource.Close();
            } catch (Exception e) {
                if (dataSource != null) {
                    try {
                        // A failure while closing is ignored, so the message of the first
                        // exception is the one reported.
                        dataSource.Close();
                    } catch (Exception ignored) {
                    }
                }
                error = true;
                // Any exception, including a non-numeric cantidad or precio_vta, ends in the error
                // path, so rows added before the failure are never shown.
                error_message = e.getMessage();
            }
            return null;
        }
    }
}
