/*
 * Loads one customer's invoices for a date range from the web service and shows them as a table
 * with footer totals. onCreate reads the client, seller, branch and date extras and then starts
 * ReporteFacturasClientesTask. Its doInBackground fills results and datos and adds up totals in
 * task fields. onPostExecute then either finishes with a Toast or calls initTable and writes the
 * totals. The error flag and message are the only channel from the background step to the UI step.
 */
package com.renrovia.geosystem;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReporteFacturaClientesActivity extends AppCompatActivity {
    private AbstractTableAdapter mTableViewAdapter;

    private TableViewModel mTableViewModel;

    @BindView(R.id.tv_Cliente)
    MyTextView tvCliente;

    @BindView(R.id.content_container)
    TableView contentContainer;

    /**
     * Row objects built in doInBackground, one per invoice in response order, and handed to
     * TableViewModel by initTable.
     */
    private ArrayList<ClsCuentasCobrarClientes> results = new ArrayList<>();
    /**
     * Column headers. initTable appends to this field, so it is filled once per successful load.
     */
    private ArrayList<ClsHeaderModel> headerModel = new ArrayList<>();
    /**
     * The same row objects keyed by "cod_tipo_doc-num_doc" without the status prefix. A repeated
     * key replaces the earlier entry here, while results keeps both.
     */
    private Hashtable<String, ClsCuentasCobrarClientes> datos = new Hashtable<>();

    @BindView(R.id.tv_TotalNeto)
    MyTextView tvTotalNeto;

    @BindView(R.id.tv_TotalSubtotal0)
    MyTextView tvTotalSubtotal0;
    @BindView(R.id.tv_TotalSubIVA)
    MyTextView tvTotalSubIVA;
    @BindView(R.id.tv_TotalDesc)
    MyTextView tvTotalDesc;
    @BindView(R.id.tv_TotalIVA)
    MyTextView tvTotalIVA;
    @BindView(R.id.tv_TotalValor)
    MyTextViewBold tvTotalValor;

    private String clienteId;
    private String vendedorId;
    private String sucursalId;
    private String desde;
    private String hasta;
    private String clienteName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporte_factura_clientes);
        ButterKnife.bind(this);
        setTitle("Factura Clientes");

        // With no extras, every id and date stays null and is passed to the request as is, and
        // tvCliente gets null text.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            clienteId = bundle.getString("clienteId");
            vendedorId = bundle.getString("vendedorId");
            sucursalId = bundle.getString("sucursalId");
            desde = bundle.getString("fechaDesde");
            hasta = bundle.getString("fechaHasta");
            clienteName = bundle.getString("clienteName");
        }

        tvCliente.setText(clienteName);

        // Started only after the bind above, because onPostExecute writes to the bound total
        // views.
        new ReporteFacturasClientesTask().execute();
    }

    /**
     * Runs on the main thread after a successful load only. It must follow doInBackground, since
     * the model and adapter are built from results and datos.
     */
    private void initTable() {

        ClsHeaderModel headerModel2 = new ClsHeaderModel();

        headerModel2.setId("1");
        headerModel2.setColumnName("F. Doc");
        headerModel.add(headerModel2);

        headerModel2 = new ClsHeaderModel();

        headerModel2.setId("3");
        headerModel2.setColumnName("Forma Pago");
        headerModel.add(headerModel2);

        headerModel2 = new ClsHeaderModel();

        headerModel2.setId("4");
        headerModel2.setColumnName("Valor IVA");
        headerModel.add(headerModel2);

        headerModel2 = new ClsHeaderModel();

        headerModel2.setId("5");
        headerModel2.setColumnName("Tarifa 0");
        headerModel.add(headerModel2);

        headerModel2 = new ClsHeaderModel();

        headerModel2.setId("6");
        headerModel2.setColumnName("Descto.");
        headerModel.add(headerModel2);

        headerModel2 = new ClsHeaderModel();

        headerModel2.setId("7");
        headerModel2.setColumnName("Neto");
        headerModel.add(headerModel2);

        headerModel2 = new ClsHeaderModel();

        headerModel2.setId("8");
        headerModel2.setColumnName("IVA");
        headerModel.add(headerModel2);

        headerModel2 = new ClsHeaderModel();

        headerModel2.setId("9");
        headerModel2.setColumnName("Total");
        headerModel.add(headerModel2);

        headerModel2 = new ClsHeaderModel();

        // Seller is appended last although its id is "2", so list order and id order differ.
        headerModel2.setId("2");
        headerModel2.setColumnName("Vendedor");
        headerModel.add(headerModel2);

        // The same "FAC" tag is passed to the model, the adapter and the listener.
        mTableViewModel = new TableViewModel(getApplicationContext(), results, headerModel, "FAC");
        mTableViewAdapter = new TableViewAdapter(getApplicationContext(), mTableViewModel, "FAC", datos, clienteName, sucursalId);

        contentContainer.setAdapter((TableViewAdapter) mTableViewAdapter);
        contentContainer.setTableViewListener(new TableViewListener(contentContainer, "FAC", clienteName, sucursalId, datos));
        mTableViewAdapter.setAllItems(mTableViewModel.getColumnHeaderList(), mTableViewModel.getRowHeaderList(), mTableViewModel.getCellList());
    }

    /**
     * Whole days from d1 to d2, truncated toward zero: 36 hours gives 1, and d2 before d1 gives a
     * negative count.
     */
    public int daysBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * Fetches and parses the invoices off the main thread. The double fields are running totals
     * reset in onPreExecute, plus per-row values overwritten on each loop pass.
     */
    class ReporteFacturasClientesTask extends AsyncTask<Void, Void, Void> {
        private boolean error = false;
        private String error_message = "";

        /**
         * df shows amounts with grouping and two decimals, so 1234.5 becomes "1,234.50". df_ pads
         * to two integer digits, so 3.456 becomes "03.46", and it is only used to reparse the
         * balance.
         */
        DecimalFormat df = new DecimalFormat("###,##0.00");
        DecimalFormat df_ = new DecimalFormat("00.00");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();

        private double total_neto;
        private double tota_sub0;
        private double tota_subiva;
        private double tota_iva;
        private double total_desc;
        private double total_valor_;
        private double total_valor;
        private double total_cobrado;
        private double total_retencion;
        private double total_saldo;

        private double iva;
        private double subiva;
        private double sub0;
        private double desc;
        private double neto;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            total_neto = 0.0;
            total_desc = 0.0;
            tota_subiva = 0.0;
            tota_sub0 = 0;
            tota_iva = 0.0;
            total_valor_ = 0.0;

            // Fixing '.' and ',' keeps the output independent of the device locale and lets
            // Double.parseDouble read back df_ output in the loop.
            dfs.setDecimalSeparator('.');
            dfs.setGroupingSeparator(',');
            df.setDecimalFormatSymbols(dfs);
            df_.setDecimalFormatSymbols(dfs);

            // Shows LoadActivity while the request runs. onPostExecute broadcasts "finish_load"
            // before checking the outcome, so it is sent on success and on failure.
            startActivity(new Intent(getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "FIN");
            sendBroadcast(intent);

            // On failure the activity closes and the message is shown with the application
            // context, which outlives the finishing activity.
            if (error) {
                final Handler handler = new Handler(getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        Toast.makeText(getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                final Handler handler = new Handler(getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Builds the table first, then formats each footer total from the task
                        // fields, rounded again to two places.
                        initTable();

                        tvTotalDesc.setText(df.format(toRound(total_desc)));
                        tvTotalIVA.setText(df.format(toRound(tota_iva)));
                        tvTotalSubIVA.setText(df.format(toRound(tota_subiva)));
                        tvTotalSubtotal0.setText(df.format(toRound(tota_sub0)));
                        tvTotalNeto.setText(df.format(toRound(total_neto)));

                        tvTotalValor.setText(df.format(toRound(total_valor_)));
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = null;
            try {
                // Only used to read the logged-in user's company id for the request.
                dataSource = new DataSource(getApplicationContext());

                dataSource.Open();
                Helper helper = new Helper();

                HttpResponse response = helper.GetFacturasCliente(dataSource.Select_UsuarioLogin(getApplicationContext()).getId_empresa(),
                        sucursalId,
                        clienteId, vendedorId, desde, hasta);

                // Status codes other than 404, 500, 422, 200 and 201 are reported as a server
                // error with their code.
                if (response.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor 404";
                } else if (response.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexión al servidor de " + getString(R.string.app_name);
                } else if (response.getStatusCode() == 422) {
                    // A 422 body must be a JSON object, otherwise the parse throws and the catch
                    // below reports the exception message.
                    String message = JSONValidator.parserJson(new JSONObject(response.getBody()));
                    error = true;
                    error_message = message;
                } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                    String jsonStr = response.getBody();

                    // A 200 or 201 body that is not valid JSON is reported as a fetch error, and
                    // no rows are added.
                    if (JSONValidator.isJSONValid(jsonStr)) {
                        JSONArray jsonArray = new JSONArray(jsonStr);
                        Date currentDate = new Date();
                        Calendar calendar = Calendar.getInstance();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            // Each amount falls back to "0" when the key yields an empty string. A
                            // non-numeric value throws NumberFormatException, which aborts the
                            // whole report through the catch below. impuesto_1 feeds iva, while
                            // valor_iva feeds subiva.
                            iva = toRound(Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "impuesto_1").isEmpty() ? "0" : JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "impuesto_1")));
                            subiva = toRound(Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "valor_iva").isEmpty() ? "0" : JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "valor_iva")));
                            sub0 = toRound(Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "valor_tarifa_0").isEmpty() ? "0" : JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "valor_tarifa_0")));
                            desc = toRound(Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "descuento").isEmpty() ? "0" : JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "descuento")));

                            // Net before tax: subiva 100 plus sub0 20 minus desc 5 gives 115.
                            neto = toRound(subiva + sub0 - desc);

                            // Totals add the already rounded per-row values, so the footer sums
                            // the two-decimal amounts the rows show.
                            tota_iva += iva;
                            total_desc += desc;
                            tota_sub0 += sub0;

                            tota_subiva += subiva;
                            total_neto += neto;

                            total_valor = toRound(Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "total").isEmpty() ? "0" : JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "total")));

                            total_valor_ += total_valor;

                            total_cobrado = toRound(Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "valor_cobrado").isEmpty() ? "0" : JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "valor_cobrado")));

                            total_retencion = toRound(Double.parseDouble(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "retenciones").isEmpty() ? "0" : JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "retenciones")));

                            // Outstanding balance: total 115 minus cobrado 100 minus retenciones
                            // 15 gives 0.
                            total_saldo = toRound(total_valor - total_cobrado - total_retencion);

                            String dia = "";

                            // Row prefix: "**" when nothing is left to pay, "*" when cod_estado is "X"
                            if ((total_saldo = Double.parseDouble(df_.format(total_saldo))) > 0) {
                                dia = "";
                            } else {
                                dia = "**";
                            }

                            // Checked after the balance, so "*" overrides "**".
                            if (JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_estado").equals("X")) {
                                dia = "*";
                            }

                            // The prefix goes on every displayed field except serie and concepto.
                            ClsCuentasCobrarClientes cobrar = new ClsCuentasCobrarClientes();

                            cobrar.setSerieDoc(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "serie"));
                            cobrar.setNumDoc(dia + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_tipo_doc") + "-" + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "num_doc"));
                            cobrar.setFechaDoc(dia + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "fecha_doc"));
                            cobrar.setConceptoDoc(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "concepto"));
                            cobrar.setVendedorDoc(dia + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_vendedor"));
                            cobrar.setFormaPagoDoc(dia + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_forma_pago"));
                            cobrar.setValorIVA(dia + df.format(subiva));
                            cobrar.setTarifa0(dia + df.format(sub0));
                            cobrar.setDescto(dia + df.format(desc));
                            cobrar.setNeto(dia + df.format(neto));

                            cobrar.setIVA(dia + df.format(iva));
                            cobrar.setTotal(dia + df.format(total_valor));

                            // Same sum as neto, but taken from the row values without neto's extra
                            // rounding.
                            cobrar.setSubtotalTOT(dia + df.format(sub0 + subiva - desc));

                            results.add(cobrar);

                            datos.put(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_tipo_doc") + "-" + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "num_doc"), cobrar);

                        }
                    } else {
                        error = true;
                        error_message = "Error al traer datos";
                    }
                } else {
                    error = true;
                    error_message = "Error de Servidor " + response.getStatusCode();
                }

            } catch (Exception e) {
                // Every failure, including JSON and number parse errors, lands here. Rows added
                // before the failure stay in results, but initTable is not called.
                error = true;
                error_message = e.getMessage();
            } finally {
                // Null when the DataSource constructor itself threw.
                if (dataSource != null) {
                    dataSource.Close();
                }
            }

            return null;
        }

        /**
         * Rounds half up to two decimals through hundredths: 12.3456 becomes 1234.56, rounds to
         * 1235, and returns 12.35.
         */
        private Double toRound(Double value) {
            Double val = Math.pow(10, 2);
            return (double) (Math.round(value * val)) / val;
        }
    }
}
