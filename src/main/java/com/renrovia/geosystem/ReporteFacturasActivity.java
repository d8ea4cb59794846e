/*
 * Shows a receivables report for one client. onCreate reads the client, seller, branch and
 * date-range extras and starts GenerarReporteCXC. That task fetches the report rows over HTTP in
 * the background, keeps the rows whose rounded balance is positive, and adds up the column totals.
 * The rows are shared through the fields results and datos: doInBackground fills them, and
 * initTable reads them only after onPostExecute posts to the main looper, because the table model
 * is built from the lists as they are at that moment. The export button builds a PDF URL from the
 * same filters plus the logged-in user's company id, then opens PdfViewActivity.
 */
package com.renrovia.geosystem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.renrovia.geosystem.Clases.ClsCuentasCobrarClientes;
import com.renrovia.geosystem.Clases.ClsHeaderModel;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.TableView.TableViewAdapter;
import com.renrovia.geosystem.TableView.TableViewListener;
import com.renrovia.geosystem.TableView.TableViewModel;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReporteFacturasActivity extends AppCompatActivity {

    /**
     * Rows with a positive balance, in the order the response lists them; initTable hands this
     * list to TableViewModel.
     */
    private ArrayList<ClsCuentasCobrarClientes> results = new ArrayList<>();
    private ArrayList<ClsHeaderModel> headerModel = new ArrayList<>();
    /**
     * The same row objects, keyed by "cod_tipo_doc - num_doc" without the "*" prefix; this map is
     * passed to both the adapter and the listener. A later row with an equal key replaces the
     * earlier entry here, while both rows stay in results.
     */
    private Hashtable<String, ClsCuentasCobrarClientes> datos = new Hashtable<>();
    /**
     * Filters copied from the launching intent's extras; if there were no extras they stay null.
     */
    private String clienteId, vendedorId, sucursalId, desde, hasta, clienteName;

    @BindView(R.id.tv_Cliente)
    MyTextView tvCliente;

    @BindView(R.id.content_container)
    TableView contentContainer;

    private AbstractTableAdapter mTableViewAdapter;
    private TableViewModel mTableViewModel;

    @BindView(R.id.tv_TotalValor)
    MyTextView tvTotalValor;

    @BindView(R.id.tv_TotalRetenc)
    MyTextView tvTotalRetenc;

    @BindView(R.id.tv_TotalCobrado)
    MyTextView tvTotalCobrado;

    @BindView(R.id.tv_TotalSaldo)
    MyTextViewBold tvTotalSaldo;

    @BindView(R.id.bt_ExportarPDF)
    MyTextView btExportarPDF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporte_facturas);
        // The binding must happen before any @BindView field is used, and tvCliente is set on the
        // next lines.
        ButterKnife.bind(this);
        setTitle("Reporte");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            clienteId = extras.getString("clienteId");
            vendedorId = extras.getString("vendedorId");
            sucursalId = extras.getString("sucursalId");
            desde = extras.getString("fechaDesde");
            hasta = extras.getString("fechaHasta");
            clienteName = extras.getString("clienteName");
        }
        tvCliente.setText(clienteName);
        // The report runs once per onCreate; the totals and the table are filled only when the
        // task finishes.
        new GenerarReporteCXC().execute();

        btExportarPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataSource conn = null;
                try {
                    // The local database is opened only to read the logged-in user's company id;
                    // the finally block closes it even if the lookup or the encoding throws.
                    conn = new DataSource(getApplicationContext());
                    conn.Open();

                    // Each filter is URL-encoded as UTF-8; String.valueOf turns a null filter into
                    // the text "null".
                    String url = Helper.URL + "reporte-factura-cartera-pdf?sucursal_id=" +
                            URLEncoder.encode(String.valueOf(sucursalId), "UTF-8") +
                            "&cliente_id=" + URLEncoder.encode(String.valueOf(clienteId), "UTF-8") +
                            "&vendedor_id=" + URLEncoder.encode(String.valueOf(vendedorId), "UTF-8") +
                            "&desde=" + URLEncoder.encode(String.valueOf(desde), "UTF-8") +
                            "&hasta=" + URLEncoder.encode(String.valueOf(hasta), "UTF-8") +
                            "&cliente_name=" + URLEncoder.encode(String.valueOf(clienteName), "UTF-8") + "&empresa_id="
                            + URLEncoder.encode(String.valueOf(conn.Select_UsuarioLogin(getApplicationContext()).getId_empresa()), "UTF-8");

                    // The file name joins the client name and the dates as they are, without
                    // encoding.
                    startActivity(new Intent(getApplicationContext(), PdfViewActivity.class)
                            .putExtra("url", url).putExtra("FileName", "Cartera_Cliente_" + clienteName + "_desde_"
                                    + desde + "_hasta_" + hasta));
                } catch (Exception ex) {
                    // A database or encoding failure appears only as a toast, and no activity is
                    // started.
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                } finally {
                    if (conn != null) {
                        conn.Close();
                    }
                }
            }
        });
    }

    /**
     * Proceso para inicializar la tabla
     */

    private void initTable() {
        // Ten headers with ids "1" to "10", added in display order; headerModel is appended to,
        // not rebuilt.
        ClsHeaderModel hFechaDoc, hFechaVenc, hDiasMora, hConcepto, hValor, hRetencion,
                hCobrado, hFormaPago, hSaldo, hVendedor;

        hFechaDoc = new ClsHeaderModel();
        hFechaDoc.setId("1");
        hFechaDoc.setColumnName("Fecha");
        headerModel.add(hFechaDoc);

        hFechaVenc = new ClsHeaderModel();
        hFechaVenc.setId("2");
        hFechaVenc.setColumnName("Vcmto.");
        headerModel.add(hFechaVenc);

        hDiasMora = new ClsHeaderModel();
        hDiasMora.setId("3");
        hDiasMora.setColumnName("Días.");
        headerModel.add(hDiasMora);

        hConcepto = new ClsHeaderModel();
        hConcepto.setId("4");
        hConcepto.setColumnName("Concepto");
        headerModel.add(hConcepto);

        hValor = new ClsHeaderModel();
        hValor.setId("5");
        hValor.setColumnName("Valor");
        headerModel.add(hValor);

        hRetencion = new ClsHeaderModel();
        hRetencion.setId("6");
        hRetencion.setColumnName("Retenc.");
        headerModel.add(hRetencion);

        hCobrado = new ClsHeaderModel();
        hCobrado.setId("7");
        hCobrado.setColumnName("Cobrado");
        headerModel.add(hCobrado);

        hFormaPago = new ClsHeaderModel();
        hFormaPago.setId("8");
        hFormaPago.setColumnName("Forma Pago");
        headerModel.add(hFormaPago);

        hSaldo = new ClsHeaderModel();
        hSaldo.setId("9");
        hSaldo.setColumnName("Saldo");
        headerModel.add(hSaldo);

        hVendedor = new ClsHeaderModel();
        hVendedor.setId("10");
        hVendedor.setColumnName("Vendedor");
        headerModel.add(hVendedor);
        // Built from results after the background task has filled it; "CXC" is the report kind,
        // which is also passed to the adapter and the listener.
        mTableViewModel = new TableViewModel(getApplicationContext(), results, headerModel, "CXC");

        mTableViewAdapter = new TableViewAdapter(getApplicationContext(), mTableViewModel,
                "CXC", datos, clienteName, sucursalId);

        contentContainer.setAdapter((TableViewAdapter) mTableViewAdapter);
        contentContainer.setTableViewListener(new TableViewListener(contentContainer, "CXC", clienteName, sucursalId, datos));

        // Pushes the model's header and cell lists into the adapter; without this call the table
        // shows nothing.
        mTableViewAdapter.setAllItems(mTableViewModel.getColumnHeaderList(), mTableViewModel.getRowHeaderList(), mTableViewModel.getCellList());
    }

    /**
     * Whole days from d1 to d2: the millisecond gap is divided by 86,400,000 and truncated toward
     * zero, so a 36-hour gap gives 1. The result is negative if d2 comes before d1.
     */
    public int daysBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * onPreExecute resets the totals and opens the loading screen, doInBackground fetches and
     * filters the rows, and onPostExecute shows either the totals and the table or the error
     * screen.
     */
    @SuppressLint("StaticFieldLeak")
    class GenerarReporteCXC extends AsyncTask<Void, Void, Void> {

        /**
         * Set on the background thread and read in onPostExecute to choose between the error path
         * and the success path.
         */
        private boolean error = false;
        private String error_message = "";
        private double total_valor, total_saldo, total_retencion, total_cobrado;
        /**
         * df is for display, with grouping: 1234.5 becomes "1,234.50". df_ has no grouping and
         * always two decimals: 5.456 becomes "05.46", so its output can be parsed back as a
         * double.
         */
        DecimalFormat df = new DecimalFormat("###,##0.00");
        DecimalFormat df_ = new DecimalFormat("00.00");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            total_valor = 0;
            total_saldo = 0;
            total_cobrado = 0;
            total_retencion = 0;
            // These symbols must be set here, before doInBackground, because df_ is parsed back
            // with Double.parseDouble there. df groups with ',' and is only displayed.
            dfs.setDecimalSeparator('.');
            dfs.setGroupingSeparator(',');
            df_.setDecimalFormatSymbols(dfs);
            df.setDecimalFormatSymbols(dfs);
            // onPostExecute later sends a "finish_load" broadcast with the message "FIN" on both
            // the success path and the error path.
            startActivity(new Intent(getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        }

        @Override
        protected Void doInBackground(Void... voids) {

            DataSource myDb = null;
            try {
                // INICIALIZAR BASE DE DATOS
                DataSource db = new DataSource(getApplicationContext());
                db.Open();
                // myDb is assigned only after Open succeeds, so the finally block closes only a
                // database that was actually opened.
                myDb = db;

                // A blocking request, made on this background thread.
                HttpResponse response = new Helper().GetReporteCartera(sucursalId, clienteId, vendedorId, desde, hasta);

                // ANALIZAR RESPUESTA
                if (response.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor 404";
                } else if (response.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexión al servidor de " + getString(R.string.app_name);
                } else if (response.getStatusCode() == 422) {
                    String message = JSONValidator.parserJson(new JSONObject(response.getBody()));
                    error = true;
                    error_message = message;
                } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                    String resultString = response.getBody();
                    // If the body fails validation, no rows are added and an error is set.
                    if (JSONValidator.isJSONValid(resultString)) {
                        JSONArray jsonArray = new JSONArray(resultString);
                        int diasDiferencia = 0;
                        // The current time is taken once, so every row's overdue days are measured
                        // against the same moment.
                        Date pCurrentDay = new Date();
                        Calendar cDate = Calendar.getInstance();
                        // At most two decimals, no grouping and '.' as the separator, so the
                        // formatted text parses back; 12.3456 becomes "12.35" and then 12.35.
                        DecimalFormat dfTotal = new DecimalFormat("##.##");
                        // This local dfs hides the field of the same name and is used only by
                        // dfTotal.
                        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
                        dfs.setDecimalSeparator('.');
                        dfTotal.setDecimalFormatSymbols(dfs);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            double valorDocu = Double.parseDouble(dfTotal.format(Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),
                                    "total"))));
                            double valorCobr = toRound(Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),
                                    "valor_cobrado")));

                            double valorRete = toRound(Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),
                                    "retenciones")));
                            // Balance is the total minus the amount collected minus the
                            // withholdings: 100.00 − 60.00 − 2.50 = 37.50.
                            double valorSald = toRound(valorDocu - valorCobr - valorRete);
                            double saldoDoc = Double.parseDouble(df_.format(valorSald));
                            // Rows with a zero or negative balance are skipped and add nothing to
                            // the totals.
                            if (saldoDoc > 0) {
                                total_valor += valorDocu;
                                total_cobrado += valorCobr;
                                total_saldo += saldoDoc;
                                total_retencion += valorRete;
                                String fechaDocString = JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "fecha_doc");
                                // fecha_doc must be in yyyy-MM-dd form; a parse error aborts the
                                // whole report through the catch block.
                                SimpleDateFormat simpleFormatFechaDoc = new SimpleDateFormat("yyyy-MM-dd");
                                cDate.setTime(simpleFormatFechaDoc.parse(fechaDocString));
                                // monto_credito is used as a number of credit days added to the
                                // document date to get the due date, so 30 gives a due date 30
                                // days later. An empty value means the document is due on its own
                                // date, and a non-integer value throws.
                                String vencienDocu = JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "monto_credito");
                                cDate.add(Calendar.DATE, vencienDocu.isEmpty() ? 0 : Integer.parseInt(vencienDocu));
                                Date fechaVenc = cDate.getTime();
                                //verifica si la fecha del sistema es mayor a la de vencimiento
                                boolean enMora = false;
                                diasDiferencia = 0;
                                // fechaVenc falls at midnight, so on the due date itself the row
                                // already counts as overdue with 0 days; one day later it shows 1.
                                if (pCurrentDay.after(fechaVenc)) {
                                    diasDiferencia = daysBetween(fechaVenc, pCurrentDay);
                                    enMora = true;
                                }

                                ClsCuentasCobrarClientes data = new ClsCuentasCobrarClientes();
                                // Every display field of an overdue row starts with "*", but serie
                                // does not. The due date shown is the server's fecha_vencto, not
                                // the computed fechaVenc.
                                data.setNumDoc((enMora ? "*" : "") + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_tipo_doc")
                                        + " - " + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "num_doc"));
                                data.setFechaDoc((enMora ? "*" : "") + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "fecha_doc"));
                                data.setFechaVencimiento((enMora ? "*" : "") + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),
                                        "fecha_vencto"));
                                data.setDiasMora((enMora ? "*" : "") + String.valueOf(diasDiferencia));
                                data.setConceptoDoc((enMora ? "*" : "") + (enMora ? "EN MORA" : ""));
                                data.setValorDoc((enMora ? "*" : "") + df.format(valorDocu));
                                data.setRetencDoc((enMora ? "*" : "") + df.format(valorRete));
                                data.setCobradoDoc((enMora ? "*" : "") + df.format(valorCobr));
                                data.setFormaPagoDoc((enMora ? "*" : "") + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_forma_pago"));
                                data.setSaldoDoc((enMora ? "*" : "") + df.format(saldoDoc));
                                data.setSerieDoc(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "serie"));
                                data.setVendedorDoc((enMora ? "*" : "") + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_vendedor"));
                                results.add(data);
                                // The key leaves out the "*" prefix, so lookups work the same
                                // whether or not a row is overdue.
                                datos.put(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_tipo_doc")
                                        + " - " + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "num_doc"), data);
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
            } catch (Exception ex) {
                // Any failure, including JSON, date or number parsing, ends the loop; rows added
                // before the failure stay in results, but the error path finishes the activity.
                error = true;
                error_message = ex.getMessage();
            } finally {
                if (myDb != null) {
                    myDb.Close();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The broadcast is sent before either the success path or the error path runs.
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "FIN");
            sendBroadcast(intent);
            if (error) {

                // On error this activity is finished and ErrorActivity shows the message instead;
                // the Runnable runs on the main thread after onPostExecute returns.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        startActivity(new Intent(getApplicationContext(), ErrorActivity.class)
                                .putExtra("error", error_message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });


            } else {

                new Handler(getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        // Totals are rounded again before formatting, because adding doubles
                        // leaves residue: 0.1 + 0.2 gives 0.30000000000000004.
                        tvTotalSaldo.setText(df.format(toRound(total_saldo)));
                        tvTotalValor.setText(df.format(toRound(total_valor)));
                        tvTotalCobrado.setText(df.format(toRound(total_cobrado)));
                        tvTotalRetenc.setText(df.format(toRound(total_retencion)));
                        // The table is built only here, once results is complete.
                        initTable();
                    }
                });
            }
        }
    }

    /**
     * Rounds to two decimals by multiplying by 100, applying Math.round and dividing back: 37.456
     * becomes 3745.6, then 3746, then 37.46. The Double is unboxed, so a null value throws.
     */
    private Double toRound(Double value) {
        long factor = (long) Math.pow(10, 2);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Uses the same loading screen and status codes as GenerarReporteCXC, but asks Helper for the
     * PDF report with the logged-in user's company id. On error it finishes this activity and
     * shows the message as a toast.
     */
    @SuppressLint("StaticFieldLeak")
    class GenerarPDFReporteCXC extends AsyncTask<Void, Void, Void> {

        private boolean error = false;
        private String error_message = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startActivity(new Intent(getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // INICIALIZAR BASE DE DATOS
                DataSource myDb = new DataSource(getApplicationContext());
                myDb.Open();
                HttpResponse response = new Helper().GetCarteraFacturaPDF(myDb.Select_UsuarioLogin(getApplicationContext()).getId_empresa(),
                        sucursalId, clienteId, vendedorId, desde, hasta, clienteName);

                // ANALIZAR RESPUESTA
                if (response.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor 404";
                } else if (response.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexión al servidor de " + getString(R.string.app_name);
                } else if (response.getStatusCode() == 422) {
                    String message = JSONValidator.parserJson(new JSONObject(response.getBody()));
                    error = true;
                    error_message = message;
                } else {
                    if (response.getStatusCode() == 200) {

                    }
                }
                myDb.Close();
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "FIN");
            sendBroadcast(intent);
            // Without an error, nothing happens beyond the broadcast.
            if (error) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        Toast.makeText(getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
