/*
 * Shows the abonos recorded against one document, keyed by tipoDoc, serieDoc, numDoc and
 * sucursalId from the launching intent. onCreate binds the list and starts AbonosTask. The task
 * starts LoadActivity, then on a background thread calls Helper for the abonos and, only when at
 * least one comes back, calls GetFacturasNotaCredito for more rows. Both sets of rows go into
 * al_abonos, which the UI thread reads after the task ends. On completion it broadcasts
 * finish_load, then either finishes with a toast or shows the list.
 */
package com.renrovia.geosystem;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrovia.geosystem.AdaptersLists.AdapterAbonoFacturaCliente;
import com.renrovia.geosystem.Clases.ClsAbonoFacturaCliente;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AbonoFacturaClienteActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate through the generated binding, so it is null until that
     * call.
     */
    @BindView(R.id.rv_Abonos)
    RecyclerView rvAbonos;

    /**
     * These keys stay null when the activity starts without extras, and are then passed as null to
     * both Helper requests.
     */
    private String tipoDoc;
    private String serieDoc;
    private String numDoc;
    private String sucursalId;

    /**
     * Holds the abonos first, then any GetFacturasNotaCredito rows, in server order. Only
     * doInBackground writes it, and AsyncTask runs onPostExecute after doInBackground returns, so
     * the adapter sees the finished list.
     */
    private ArrayList<ClsAbonoFacturaCliente> al_abonos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abono_factura_cliente);
        // Must follow setContentView, because the binding looks up rv_Abonos in the inflated
        // layout and fails if the view is not there.
        ButterKnife.bind(this);
        setTitle("Abonos");

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            tipoDoc = bundle.getString("tipoDoc");
            numDoc = bundle.getString("numDoc");
            serieDoc = bundle.getString("serieDoc");
            sucursalId = bundle.getString("sucursalId");
        }

        rvAbonos.setHasFixedSize(true);
        rvAbonos.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached only when the task finishes, so the list stays blank until then.
        new AbonosTask().execute();
    }

    class AbonosTask extends AsyncTask<Void,Void,Void>
    {
        /**
         * Written on the background thread and read in onPostExecute to choose between the toast
         * and the list.
         */
        private boolean error = false;
        private  String error_message = "";
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dfs.setDecimalSeparator('.');
            df.setDecimalFormatSymbols(dfs);
            // FLAG_ACTIVITY_NEW_TASK is needed because LoadActivity is started from the
            // application context, not from the activity.
            startActivity(new Intent(getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Sent before the outcome is checked, so finish_load goes out on success and on
            // failure alike.
            Intent finish = new Intent("finish_load");
            finish.putExtra("message", "FIN");
            sendBroadcast(finish);

            if (error)
            {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast uses the application context, so it can still show while this
                        // activity is finishing.
                        finish();
                        Toast.makeText(getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else
            {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        // If both requests returned no rows, the adapter gets an empty list and
                        // the screen stays blank with no message.
                        AdapterAbonoFacturaCliente adapter = new AdapterAbonoFacturaCliente(al_abonos);
                        rvAbonos.setAdapter(adapter);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Starts as null so the finally block can tell whether DataSource was ever built.
            DataSource source = null;
            try {

                source = new DataSource(getApplicationContext());
                source.Open();
                    
                Helper helper = new Helper();
                // Uses the id_empresa of the logged-in user. If Select_UsuarioLogin returns null,
                // the NullPointerException lands in the catch below, and its message becomes the
                // toast text.
                HttpResponse httpResponse = helper.GetFacturasAbonoCliente(source.Select_UsuarioLogin(getApplicationContext()).getId_empresa(),sucursalId,tipoDoc,serieDoc,numDoc);

                // Statuses other than 404, 500, 422, 200 and 201 are reported as server errors.
                if (httpResponse.getStatusCode() == 404)
                {
                    error = true;
                    error_message = "Error de Servidor 404";
                }
                else if (httpResponse.getStatusCode() == 500)
                {
                    error = true;
                    error_message = "Error con conexión al servidor de " +getString(R.string.app_name);
                }
                else if (httpResponse.getStatusCode() == 422) {

                    // A 422 body is expected to be a JSON object, which JSONValidator.parserJson
                    // turns into the message to show. A malformed body throws and goes to the
                    // catch instead.
                    final JSONObject jsonObject = new JSONObject(httpResponse.getBody());

                    String errores  = JSONValidator.parserJson(jsonObject);
                    error = true;
                    error_message = errores;

                }
                else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201)
                {
                    String body = httpResponse.getBody();

                    if (JSONValidator.isJSONValid(body))
                    {
                        JSONArray array  = new JSONArray(body);

                        // Each element must be a JSON object. Otherwise getJSONObject throws and
                        // the whole task fails, even though rows added before the bad element stay
                        // in al_abonos.
                        for (int i = 0; i < array.length(); i++) {
                            ClsAbonoFacturaCliente abonoFacturaCliente = new ClsAbonoFacturaCliente();
                            abonoFacturaCliente.setFormaAbono(JSONValidator.parserJsonArray(array.getJSONObject(i),"des_forma_abono"));
                            abonoFacturaCliente.setNumAbono(JSONValidator.parserJsonArray(array.getJSONObject(i),"num_abono"));
                            abonoFacturaCliente.setFechaAbono(JSONValidator.parserJsonArray(array.getJSONObject(i),"fecha_abono"));
                            abonoFacturaCliente.setSerieRetencion(JSONValidator.parserJsonArray(array.getJSONObject(i),"serie_retencion"));
                            abonoFacturaCliente.setNumRetencion(JSONValidator.parserJsonArray(array.getJSONObject(i),"num_retencion"));
                            abonoFacturaCliente.setValorAbono(JSONValidator.parserJsonArray(array.getJSONObject(i),"valor_abono"));
                            abonoFacturaCliente.setValorRetencion(JSONValidator.parserJsonArray(array.getJSONObject(i),"valor_retencion"));
                            abonoFacturaCliente.setBaseFuente(JSONValidator.parserJsonArray(array.getJSONObject(i),"base_fuente"));
                            abonoFacturaCliente.setBaseIva(JSONValidator.parserJsonArray(array.getJSONObject(i),"base_iva"));
                            abonoFacturaCliente.setConcepto(JSONValidator.parserJsonArray(array.getJSONObject(i),"concepto"));
                            al_abonos.add(abonoFacturaCliente);
                        }

                        // Credit notes are requested only when at least one abono came back. A
                        // document with zero abonos therefore shows nothing, even if
                        // GetFacturasNotaCredito would return rows.
                        if (array.length() > 0)
                        {
                            /*Notas de credito de la factura*/
                            httpResponse = helper.GetFacturasNotaCredito(source.Select_UsuarioLogin(getApplicationContext()).getId_empresa(),sucursalId,tipoDoc,serieDoc,numDoc);

                            // Any other status from this second request is ignored. The abonos
                            // already loaded are still shown and no error is raised.
                            if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201)
                            {
                                body = httpResponse.getBody();

                                // An invalid body here is also skipped silently, unlike the first
                                // request, which reports "Error al traer datos".
                                if (JSONValidator.isJSONValid(body))
                                {
                                    array  = new JSONArray(body);

                                    for (int i = 0; i < array.length(); i++) {
                                        ClsAbonoFacturaCliente abonoFacturaCliente = new ClsAbonoFacturaCliente();
                                        abonoFacturaCliente.setFormaAbono(JSONValidator.parserJsonArray(array.getJSONObject(i),"des_forma_abono"));
                                        abonoFacturaCliente.setNumAbono(JSONValidator.parserJsonArray(array.getJSONObject(i),"num_abono"));
                                        abonoFacturaCliente.setFechaAbono(JSONValidator.parserJsonArray(array.getJSONObject(i),"fecha_abono"));
                                        abonoFacturaCliente.setSerieRetencion(JSONValidator.parserJsonArray(array.getJSONObject(i),"serie_retencion"));
                                        abonoFacturaCliente.setNumRetencion(JSONValidator.parserJsonArray(array.getJSONObject(i),"num_retencion"));
                                        abonoFacturaCliente.setValorAbono(JSONValidator.parserJsonArray(array.getJSONObject(i),"valor_abono"));
                                        abonoFacturaCliente.setValorRetencion(JSONValidator.parserJsonArray(array.getJSONObject(i),"valor_retencion"));
                                        abonoFacturaCliente.setBaseFuente(JSONValidator.parserJsonArray(array.getJSONObject(i),"base_fuente"));
                                        abonoFacturaCliente.setBaseIva(JSONValidator.parserJsonArray(array.getJSONObject(i),"base_iva"));
                                        abonoFacturaCliente.setConcepto(JSONValidator.parserJsonArray(array.getJSONObject(i),"concepto"));
                                        al_abonos.add(abonoFacturaCliente);
                                    }
                                }
                            }
                        }
                    }
                    else {
                        error = true;
                        error_message = "Error al traer datos";
                    }
                }
                else
                {
                    error = true;
                    // For example, a 503 gives the message "Error de Servidor 503".
                    error_message = "Error de Servidor " + httpResponse.getStatusCode();
                }
            }catch (Exception e)
            {
                // This catches JSON, network and null failures alike. getMessage can be null for
                // some exceptions, so the toast text may be empty.
                error = true;
                error_message = e.getMessage();
            }
            finally {
                // Close runs whenever the constructor succeeded, including when Open or a request
                // threw afterwards.
                if (source != null) {
                    source.Close();
                }
            }
            // The task returns nothing itself; its outcome reaches onPostExecute through error,
            // error_message and al_abonos.
            return null;
        }
    }

}
