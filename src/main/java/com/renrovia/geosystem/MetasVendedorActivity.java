/*
 * Shows a seller's monthly sales-goal figures for the span from the first of the current month to
 * today. onCreate reads the logged-in user from the local database. A user whose role is "V" gets
 * a locked spinner holding only their own row, and the figures load at once. Any other role first
 * gets the seller list from CargaVendedoresTask, then picks a seller and loads figures with the
 * query icon. GetMetasVendedorTask calls the web service, formats the returned values and writes
 * them into the bound text views on the main thread, while the PDF button opens PdfViewActivity
 * with a URL built from the same seller id and date range.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia.geosystem.databinding.ActivityMetasVendedorBinding;
import com.renrovia_ec.httpclient.HttpResponse;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MetasVendedorActivity extends AppCompatActivity {

    /**
     * Spinner rows in the form "id - name"; the click handlers and the list search both take the
     * id as the text before the first " - ". CargaVendedoresTask fills the list on the background
     * thread and hands it to an adapter only afterwards on the main thread; in the role "V" branch
     * it gets exactly one row.
     */
    private ArrayList<String> al_vendedores = new ArrayList<>();

    @BindView(R.id.tv_VendedorTEXT)
    MyTextViewBold tvVendedorTEXT;

    @BindView(R.id.iv_consultar)
    ImageView ivConsultar;

    @BindView(R.id.sp_Vendedores)
    SearchableSpinner spVendedores;



    @BindView(R.id.tv_cierre_ventas)
    TextView tvCierreVentas;
    @BindView(R.id.tv_meta)
    TextView tvMeta;
    @BindView(R.id.tv_venta_diaria_cumplir)
    TextView tvVentaDiariaCumplir;
    @BindView(R.id.tv_efectivo_cobertura)
    TextView tvEfectivoCobertura;
    @BindView(R.id.tv_proyeccion_venta)
    TextView tvProyeccionVenta;
    @BindView(R.id.tv_promedio_venta_diaria)
    TextView tvPromedioVentaDiaria;
    @BindView(R.id.tv_cantidad_clientes_nuevos)
    TextView tvCantidadClientesNuevos;
    @BindView(R.id.bt_pdf_clientes)
    MyTextView btPdfClientes;
    @BindView(R.id.tv_ventas_totales)
    TextView tvVentasTotales;

    private ActivityMetasVendedorBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMetasVendedorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView so the views to be bound are already in the window.
        ButterKnife.bind(this);


        btPdfClientes.setOnClickListener(new View.OnClickListener() {
            @Override
                    public void onClick(View v) {
                Utils.preventTwoClick(v);
                try {

                    // "SELECCIONE - " is the placeholder row that CargaVendedoresTask puts first,
                    // so nothing happens while no seller is chosen.
                    if (spVendedores.getSelectedItem() != null &&
                            !spVendedores.getSelectedItem().toString().equals("SELECCIONE - ")) {

                        // OBTENER FECHA ACTUAL
                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        // Calendar.MONTH counts from 0, hence the +1; a month value of 3 is then
                        // padded to "03" below.
                        int month = c.get(Calendar.MONTH) + 1;
                        // Only the month is padded to two digits; the day is appended exactly as
                        // Calendar returns it.
                        String fecha = year + "-" + (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month)) + "-" + c.get(Calendar.DAY_OF_MONTH);
                        // OBTENER PRIMER DÍA DEL MES
                        String primerDiaMes = year + "-" + (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month)) + "-" + "01";

                        // For a row "15 - name" this yields "15".
                        String vendedorId = spVendedores.getSelectedItem().toString().split(" - ")[0];
                        // Uses the same seller and date range as the query icon, with tipo_fecha
                        // fixed at P; PdfViewActivity receives the URL and "Clientes" as the file
                        // name.
                        String url = Helper.URL_VERIFY + vendedorId + "/clientes-faltantes?desde="+primerDiaMes+"&hasta="+fecha+"&tipo_fecha=P";
                                startActivity(new Intent(getApplicationContext(), PdfViewActivity.class)
                                        .putExtra("url", url)
                                        .putExtra("FileName", "Clientes"));



                    }

                }catch(Exception ex){
                    // Any exception inside the handler is shown as a long toast carrying its
                    // message.
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        ivConsultar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.preventTwoClick(v);
                try {

                    if (spVendedores.getSelectedItem() != null &&
                            !spVendedores.getSelectedItem().toString().equals("SELECCIONE - ")) {

                        // OBTENER FECHA ACTUAL
                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH) + 1;
                        String fecha = year + "-" + (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month)) + "-" + c.get(Calendar.DAY_OF_MONTH);
                        // OBTENER PRIMER DÍA DEL MES
                        String primerDiaMes = year + "-" + (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month)) + "-" + "01";

                        String vendedorId = spVendedores.getSelectedItem().toString().split(" - ")[0];

                        // Each click starts a new task after Utils.preventTwoClick has been called
                        // on the view.
                        new GetMetasVendedorTask(MetasVendedorActivity.this, vendedorId, primerDiaMes, fecha).execute();

                    }

                }catch(Exception ex){
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        // All values start blank until a task fills them.
        tvCantidadClientesNuevos.setText("");
        tvPromedioVentaDiaria.setText("");
        tvProyeccionVenta.setText("");
        tvCierreVentas.setText("");
        tvEfectivoCobertura.setText("");
        tvVentaDiariaCumplir.setText("");
        tvVentasTotales.setText("");
        tvMeta.setText("");

        // The database is opened here and closed in finally whatever happens; an exception in this
        // block is caught with no message, which leaves empty values and an empty spinner.
        DataSource dts = new DataSource(getApplicationContext());
        try {
            dts.Open();
            // Select_UsuarioLogin is called again for each value it supplies rather than kept in a
            // local.
            if (dts.Select_UsuarioLogin(getApplicationContext()).getRolLogin().equals("V")) {

                // A role "V" user sees only their own figures, so the spinner is disabled, holds
                // their single row, and the task starts without a click.
                spVendedores.setEnabled(false);
                al_vendedores.add(dts.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin() + " - " + dts.Select_UsuarioLogin(getApplicationContext()).getNombreLogin());
                ArrayAdapter<String> adapter_vendedor = new ArrayAdapter<String>(MetasVendedorActivity.this, android.R.layout.simple_list_item_1, al_vendedores);
                spVendedores.setAdapter( adapter_vendedor );

                // OBTENER FECHA ACTUAL
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                String fecha = year + "-" + (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month)) + "-" + c.get(Calendar.DAY_OF_MONTH);
                // OBTENER PRIMER DÍA DEL MES
                String primerDiaMes = year + "-" + (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month)) + "-" + "01";

                // The same id that the single spinner row starts with.
                String vendedorId = dts.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin();

                new GetMetasVendedorTask(MetasVendedorActivity.this, vendedorId, primerDiaMes, fecha).execute();

            } else {

                spVendedores.setEnabled(true);
                // Other roles get the full seller list; figures wait for a seller choice and a
                // click on ivConsultar.
                new CargaVendedoresTask().execute();
            }
        } catch (Exception e) {

        }finally {
            dts.Close();
        }



    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Static, so it holds the activity only through activityReference; appContext is kept for the
     * case where that reference has been cleared.
     */
    private static class GetMetasVendedorTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<MetasVendedorActivity> activityReference;
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after it on
         * the main thread.
         */
        private boolean error = false;
        private String error_message = "";
        private String vendedorId;
        private String desde;
        private String hasta;
        private Context appContext;

        public GetMetasVendedorTask(MetasVendedorActivity context, String vendedorId, String desde, String hasta) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.vendedorId = vendedorId;
            this.desde = desde;
            this.hasta = hasta;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Launches LoadActivity in a new task with showButton false; every path in
            // onPostExecute later sends the finish_load broadcast.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                    .putExtra("showButton", false)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void mVoid) {

            super.onPostExecute(mVoid);
            // If the activity has been collected, only the finish_load broadcast is sent, through
            // the application context, and nothing else is touched.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }

            // On error the message is shown as a short toast and the activity closes itself, so a
            // failed load leaves the screen instead of showing blank figures.
            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {

                        Intent i = new Intent("finish_load");
                        activityReference.get().sendBroadcast(i);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                        activityReference.get().finish();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {

                        Intent i = new Intent("finish_load");
                        activityReference.get().sendBroadcast(i);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... mVoid) {

            // The DataSource is opened and closed here, but no query in this method goes through
            // it.
            DataSource dts = new DataSource(activityReference.get().getApplicationContext());
            try {

                dts.Open();

                // A null response counts as no connection. 404 and 500 get fixed messages, 422
                // takes its message from the body, and 200 or 201 are parsed. Any other status
                // is reported as a server error.
                HttpResponse res = new Helper().getMetasVendedor(vendedorId, desde, hasta);

                if (res != null) {
                    if (res.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (res.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (res.getStatusCode() == 422) {

                        // The 422 message comes from the JSON body through
                        // JSONValidator.parserJson; a body that is not JSON throws, and the catch
                        // then uses the exception's message instead.
                        String msg = JSONValidator.parserJson(new JSONObject(res.getBody()));
                        error = true;
                        error_message = msg;

                    } else if (res.getStatusCode() == 200 || res.getStatusCode() == 201) {


                        String response = res.getBody();

                        // The decimal separator is forced to '.' and the grouping separator to
                        // ',', so 1234.5 shows as "1,234.50".
                        DecimalFormat pnFormat = new DecimalFormat("###,##0.00");
                        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
                        otherSymbols.setDecimalSeparator('.');
                        otherSymbols.setGroupingSeparator(',');
                        pnFormat.setDecimalFormatSymbols(otherSymbols);

                        if (JSONValidator.isJSONValid(response)) {

                            // Each field is read with JSONValidator.parserJsonArray from a new
                            // JSONObject built from the same body.
                            final String proyeccion_cierre_ventas = JSONValidator.parserJsonArray(new JSONObject(response), "proyeccion_cierre_ventas");
                            final String cierre_ventas_real = JSONValidator.parserJsonArray(new JSONObject(response), "cierre_ventas_real");
                            String promedio_meta_diaria = JSONValidator.parserJsonArray(new JSONObject(response), "promedio_meta_diaria");
                            final String total_clientes_nuevos = JSONValidator.parserJsonArray(new JSONObject(response), "total_clientes_nuevos");
                            final String efectividad_cobertura = JSONValidator.parserJsonArray(new JSONObject(response), "efectividad_cobertura");
                            String meta = JSONValidator.parserJsonArray(new JSONObject(response), "meta");
                            String ventas_diarias_cumplir = JSONValidator.parserJsonArray(new JSONObject(response), "ventas_diarias_cumplir");
                            String ventas_totales = JSONValidator.parserJsonArray(new JSONObject(response), "ventas_totales");

                            // An empty ventas_totales becomes "0" so it parses. An empty or
                            // non-numeric meta, promedio_meta_diaria or ventas_diarias_cumplir
                            // makes Double.parseDouble throw, and the catch turns that into an
                            // error with the exception's message.
                            ventas_totales = ventas_totales.isEmpty() ? "0" : ventas_totales;

                            final double dMeta = Double.parseDouble(meta);
                            final double dPromedio_meta_diaria = Double.parseDouble(promedio_meta_diaria);
                            final double dVentas_totales = Double.parseDouble(ventas_totales);
                            final double dVentas_diarias_cumplir = Double.parseDouble(ventas_diarias_cumplir);


                            // Views may only change on the main thread, so the texts are posted to
                            // its looper. The percentages and the new-client count appear as the
                            // service sent them, while the four money values go through pnFormat
                            // with a "$" prefix.
                            new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                                public void run() {


                                    activityReference.get().tvCierreVentas.setText(cierre_ventas_real + "%");
                                    activityReference.get().tvMeta.setText("$" + pnFormat.format(dMeta));
                                    activityReference.get().tvVentaDiariaCumplir.setText("$" + pnFormat.format(dVentas_diarias_cumplir));
                                    activityReference.get().tvEfectivoCobertura.setText(efectividad_cobertura + "%");
                                    activityReference.get().tvProyeccionVenta.setText(proyeccion_cierre_ventas + "%");
                                    activityReference.get().tvPromedioVentaDiaria.setText("$" + pnFormat.format(dPromedio_meta_diaria));
                                    activityReference.get().tvCantidadClientesNuevos.setText(total_clientes_nuevos);
                                    activityReference.get().tvVentasTotales.setText("$" + pnFormat.format(dVentas_totales));

                                }
                            });

                        } else {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + res.getStatusCode();
                    }
                } else {
                    error = true;
                    // A null response from getMetasVendedor is reported with the message
                    // "Internet".
                    error_message = "Internet";
                }

            } catch (Exception e) {
                // Any exception, JSON parsing included, sets error, so onPostExecute closes the
                // activity and shows the exception's message.
                error = true;
                error_message = e.getMessage();
            } finally {
                dts.Close();
            }

            return null;
        }
    }




    /**
     * Not static, so it writes straight into al_vendedores and spVendedores of the enclosing
     * activity.
     */
    class CargaVendedoresTask extends AsyncTask<Void, Void, Void> {

        private boolean error = false;
        private String error_message = "";
        /**
         * Set in doInBackground to the logged-in user's id and used afterwards to preselect that
         * user's row.
         */
        private String idUsuario;

        CargaVendedoresTask() {

        }

        protected void onPreExecute() {

            super.onPreExecute();
        }

        protected void onPostExecute(Void params) {

            super.onPostExecute(params);
            // On error the activity closes and the message is shown as a short toast.
            if (error) {
                Handler handler = new Handler(MetasVendedorActivity.this.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        MetasVendedorActivity.this.finish();
                        Toast.makeText(MetasVendedorActivity.this.getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Handler handler = new Handler(MetasVendedorActivity.this.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {

                        // The adapter is built only here, once doInBackground has finished filling
                        // al_vendedores.
                        ArrayAdapter<String> adapter_vendedor = new ArrayAdapter<String>(MetasVendedorActivity.this, android.R.layout.simple_list_item_1, al_vendedores);
                        spVendedores.setAdapter(adapter_vendedor);

                        // pos counts rows until one whose id before " - " equals idUsuario. With
                        // rows "SELECCIONE - ", "3 - …", "15 - …" and idUsuario "15", pos ends at
                        // 2. If no row matches, pos ends equal to the list size, and the check
                        // below skips setSelection, leaving the default row.
                        int pos = 0;
                        for (String v : al_vendedores) {
                            if (v.split(" - ")[0].trim().equals(idUsuario)) {
                                break;
                            } else {
                                pos += 1;
                            }
                        }

                        if (pos < spVendedores.getCount()) {
                            spVendedores.setSelection(pos);
                        }
                    }
                });
            }
        }

        protected Void doInBackground(Void... params) {
            DataSource dts = new DataSource(getApplicationContext());
            try {

                dts.Open();
                idUsuario = dts.Select_UsuarioLogin(MetasVendedorActivity.this.getApplicationContext()).getId_UsuarioLogin();

                // Sellers come from GetSucursales for the logged-in user's company id; a
                // successful body must hold a "vendedores" array.
                HttpResponse res = new Helper().GetSucursales(dts.Select_UsuarioLogin(MetasVendedorActivity.this.getApplicationContext()).getId_empresa());

                // Statuses map as in GetMetasVendedorTask: 404 and 500 give fixed messages, 422
                // takes its message from the body, 200 or 201 are parsed, and any other code
                // becomes "Error de Servidor" plus the code.
                if (res.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor 404";
                } else if (res.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexión al servidor de " + MetasVendedorActivity.this.getString(R.string.app_name);
                } else if (res.getStatusCode() == 422) {

                    String msg = JSONValidator.parserJson(new JSONObject(res.getBody()));
                    error = true;
                    error_message = msg;
                } else if (res.getStatusCode() == 200 || res.getStatusCode() == 201) {

                    String response = res.getBody();

                    if (JSONValidator.isJSONValid(response)) {

                        JSONObject jb = new JSONObject(response);
                        JSONArray array = jb.getJSONArray("vendedores");

                        // Cleared first so a rerun does not duplicate rows; the placeholder always
                        // sits at index 0, which both click handlers ignore.
                        al_vendedores.clear();
                        al_vendedores.add("SELECCIONE - ");

                        for (int i = 0; i < array.length(); i++) {
                            // Each row joins cod_vendedor and des_vendedor with " - ", the format
                            // the id split relies on.
                            al_vendedores.add(JSONValidator.parserJsonArray(array.getJSONObject(i), "cod_vendedor") + " - " + JSONValidator.parserJsonArray(array.getJSONObject(i), "des_vendedor"));
                        }
                    } else {
                        error = true;
                        error_message = "Error al traer datos";
                    }
                } else {
                    error = true;
                    error_message = "Error de Servidor " + res.getStatusCode();
                }
            } catch (Exception e) {
                // A failure here reaches onPostExecute as error, which closes the activity.
                error = true;
                error_message = e.getMessage();
            } finally {
                dts.Close();
            }

            return null;
        }
    }
}
