/*
 * Screen where the user picks a date range, branch, client and seller, then opens one of two
 * report screens with those choices as Intent extras. onCreate fills the client spinner from the
 * local database, or through GetClientesTask when online and the local list is empty. It also
 * wires the four date radio buttons to the start and end text views and starts
 * CargarDatosReporteTask, which fetches branches and sellers in the background and feeds the two
 * spinners. onResume locks the seller spinner for users with role "V", and Buscar reads the views
 * and the parallel branch lists to build the Intent.
 */
package com.renrovia.geosystem;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.renrovia.geosystem.AsyncTasks.GetClientesTask;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacturaCarteraActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.rb_Hoy)
    RadioButton rbHoy;
    @BindView(R.id.rb_Ayer)
    RadioButton rbAyer;
    @BindView(R.id.rb_Personalizado)
    RadioButton rbPersonalizado;
    @BindView(R.id.tv_FechaInicio)
    MyTextView tvFechaInicio;
    @BindView(R.id.tv_FechaFin)
    MyTextView tvFechaFin;
    @BindView(R.id.iv_Fechas)
    ImageView ivFechas;
    @BindView(R.id.rl_FechasPersonalizado)
    RelativeLayout rlFechasPersonalizado;
    @BindView(R.id.sp_Clientes)
    SearchableSpinner spClientes;
    @BindView(R.id.sp_Vendedores)
    SearchableSpinner spVendedores;
    @BindView(R.id.sp_Sucursal)
    Spinner spSucursal;
    @BindView(R.id.rb_reporteCXC)
    RadioButton rbReporteCXC;
    @BindView(R.id.rb_reporteFacturaClientes)
    RadioButton rbReporteFacturaClientes;
    @BindView(R.id.bt_Buscar)
    Button btBuscar;
    @BindView(R.id.tv_FechasTEXT)
    MyTextViewBold tvFechasTEXT;
    @BindView(R.id.rb_a_la_fecha)
    RadioButton rbALaFecha;
    @BindView(R.id.rg_Fechas)
    RadioGroup rgFechas;
    @BindView(R.id.tv_FechaInicio_Text)
    MyTextViewBold tvFechaInicioText;
    @BindView(R.id.tv_FechaFin_Text)
    MyTextViewBold tvFechaFinText;
    @BindView(R.id.tv_ClienteTEXT)
    MyTextViewBold tvClienteTEXT;
    @BindView(R.id.tv_SucursalTEXT)
    MyTextViewBold tvSucursalTEXT;
    @BindView(R.id.tv_VendedorTEXT)
    MyTextViewBold tvVendedorTEXT;
    @BindView(R.id.tv_TipoTEXT)
    MyTextViewBold tvTipoTEXT;
    @BindView(R.id.rg_filtro)
    RadioGroup rgFiltro;

    /**
     * Branch names shown in spSucursal and their codes, filled together by CargarDatosReporteTask
     * so that index i of one list belongs to index i of the other; Buscar relies on this by using
     * the spinner position as the index into the code list.
     */
    private ArrayList<String> al_sucursales = new ArrayList<String>();
    private ArrayList<String> al_sucursalesID = new ArrayList<String>();

    private ArrayList<String> al_vendedores = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factura_cartera);
        ButterKnife.bind(this);

        setTitle("Facturas - Cartera");

        // The custom range row stays hidden until rbPersonalizado is checked, whose listener shows
        // it; every other date choice hides it again.
        rlFechasPersonalizado.setVisibility(View.GONE);

        spClientes.setTitle("Seleccione Cliente");
        spClientes.setPositiveButton("OK");

        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.Open();

            //Carga el spinner de clientes segun haya o no acceso al internet.
            Helper h = new Helper();

            // Online, the locally stored client list is used if it has any entry. A null or empty
            // list starts GetClientesTask for the logged-in user's company, and the task is handed
            // the spinner to fill.
            if (h.HasInternetConexion(getApplicationContext())) {
                ArrayList<String> al_clientes = dataSource.Select_Cliente_SPINNERNuevo(getApplicationContext());
                if (al_clientes != null) {
                    if (al_clientes.size() > 0) {
                        ArrayAdapter<String> adapterCliente = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, al_clientes);
                        spClientes.setAdapter(adapterCliente);
                    } else {
                        new GetClientesTask(this, dataSource.Select_UsuarioLogin(getApplicationContext()).getId_empresa(), spClientes, true).execute();
                    }
                } else {
                    new GetClientesTask(this, dataSource.Select_UsuarioLogin(getApplicationContext()).getId_empresa(), spClientes, true).execute();
                }
            } else {
                // Offline, whatever the database holds is shown. A null result becomes an empty
                // list, so the spinner always gets an adapter.
                Toast.makeText(getApplicationContext(), "Sin acceso al internet", Toast.LENGTH_SHORT).show();
                ArrayList<String> al_clientes = dataSource.Select_Cliente_SPINNERNuevo(getApplicationContext());
                ArrayAdapter<String> adapterCliente = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, al_clientes != null ? al_clientes : new ArrayList<String>());
                spClientes.setAdapter(adapterCliente);
            }

        } catch (Exception ex) {
            // A failure while opening or reading the database shows its message and ends the
            // screen; the finally block still closes the DataSource.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        } finally {
            dataSource.Close();
        }

        // Each date listener acts only when its button becomes checked (b true), so unchecking the
        // previous choice in the group does nothing.
        rbHoy.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rlFechasPersonalizado.setVisibility(View.GONE);
                    // Both ends become the current day as yyyy-MM-dd, with month and day padded to
                    // two digits. Calendar.MONTH is zero-based, hence the +1: month index 2 and
                    // day 7 give "-03-07".
                    Calendar now = Calendar.getInstance();
                    int year = now.get(Calendar.YEAR);
                    int monthOfYear = now.get(Calendar.MONTH) + 1;
                    String hoy = year + "-" +
                            (monthOfYear < 10 ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear)) +
                            "-" + (now.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + now.get(Calendar.DAY_OF_MONTH) : now.get(Calendar.DAY_OF_MONTH));
                    tvFechaInicio.setText(hoy);
                    tvFechaFin.setText(hoy);
                }
            }
        });

        rbAyer.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rlFechasPersonalizado.setVisibility(View.GONE);
                    tvFechaInicio.setText("");
                    tvFechaFin.setText("");
                    Calendar now = Calendar.getInstance();
                    // Calendar.add rolls over month and year boundaries, so on the first of a
                    // month this yields the last day of the previous month.
                    now.add(Calendar.DATE, -1);

                    int year = now.get(Calendar.YEAR);
                    int monthOfYear = now.get(Calendar.MONTH) + 1;

                    String hoy = year + "-" +
                            (monthOfYear < 10 ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear)) +
                            "-" + (now.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + now.get(Calendar.DAY_OF_MONTH) : now.get(Calendar.DAY_OF_MONTH));
                    tvFechaInicio.setText(hoy);
                    tvFechaFin.setText(hoy);
                }
            }
        });

        rbPersonalizado.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The fields are left empty until onDateSet fills them from the picker, so
                    // Buscar reports incomplete data until a range is picked.
                    rlFechasPersonalizado.setVisibility(View.VISIBLE);
                    tvFechaInicio.setText("");
                    tvFechaFin.setText("");
                }
            }
        });

        rbALaFecha.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rlFechasPersonalizado.setVisibility(View.GONE);
                    tvFechaInicio.setText("");
                    tvFechaFin.setText("");
                    Calendar now = Calendar.getInstance();
                    // The end of this range is tomorrow, not today, and the start is the fixed
                    // value set below; with the " 23:59:59" that Buscar appends, the range ends at
                    // the last second of the following day.
                    now.add(Calendar.DATE, 1);


                    int year = now.get(Calendar.YEAR);
                    int monthOfYear = now.get(Calendar.MONTH) + 1;
                    int dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
                    String alafecha = year + "-" +
                            (monthOfYear < 10 ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear)) +
                            "-" + (dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth));
                    tvFechaInicio.setText("1990-01-01");
                    tvFechaFin.setText(alafecha);
                }
            }
        });

        // Started after the views are bound. The task opens a loading screen and fills the branch
        // and seller spinners when it finishes.
        new CargarDatosReporteTask().execute();
    }

    /**
     * Both clicks arrive through the listeners set in FacturaCarteraActivity_ViewBinding.
     */
    @OnClick({R.id.bt_Buscar, R.id.iv_Fechas})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_Buscar:
                Buscar();
                break;
            case R.id.iv_Fechas:
                Calendar now = Calendar.getInstance();
                // The picker opens on today and returns a start and an end, both delivered to
                // onDateSet.
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.show(getFragmentManager(), "Datepickerdialog");
                break;
        }
    }

    /**
     * Builds the Intent for whichever report type is checked and requires both date fields to be
     * non-empty. The two report branches send the same extras and differ only in the target
     * activity.
     */
    private void Buscar() {
        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.Open();

            if (rbReporteCXC.isChecked()) {
                //Cuentas por cobrar
                if (!tvFechaFin.getText().toString().equals("") && !tvFechaInicio.getText().toString().equals("")) {
                    Intent i = new Intent(getApplicationContext(), ReporteFacturasActivity.class);
                    // The times are appended so the range covers whole days, from the first second
                    // of the start date to the last second of the end date.
                    i.putExtra("fechaDesde", tvFechaInicio.getText().toString() + " 00:00:00");
                    i.putExtra("fechaHasta", tvFechaFin.getText().toString() + " 23:59:59");
                    // The branch code is looked up in al_sucursalesID at the spinner position, so
                    // the background task must already have filled both branch lists.
                    i.putExtra("sucursalId", al_sucursalesID.get(spSucursal.getSelectedItemPosition()));
                    // Each client entry must split on " -- " into at least three parts, with the
                    // name at index 1 and the id at index 2. Fewer parts throw, and the catch
                    // below then leaves the screen without opening a report.
                    i.putExtra("clienteId", spClientes.getSelectedItem().toString().split(" -- ")[2]);
                    i.putExtra("clienteName", spClientes.getSelectedItem().toString().split(" -- ")[1]);

                    if (dataSource.Select_UsuarioLogin(getApplicationContext()).getRolLogin().equals("V")) {
                        i.putExtra("vendedorId", dataSource.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin());
                    } else {
                        i.putExtra("vendedorId", spVendedores.getSelectedItem().toString().split(" - ")[0]);
                    }

                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "Datos incompletos", Toast.LENGTH_SHORT).show();
                }
            } else if (rbReporteFacturaClientes.isChecked()) {
                //Facturas por cliente
                if (!tvFechaFin.getText().toString().equals("") && !tvFechaInicio.getText().toString().equals("")) {
                    Intent i = new Intent(getApplicationContext(), ReporteFacturaClientesActivity.class);
                    i.putExtra("fechaDesde", tvFechaInicio.getText().toString() + " 00:00:00");
                    i.putExtra("fechaHasta", tvFechaFin.getText().toString() + " 23:59:59");
                    i.putExtra("sucursalId", al_sucursalesID.get(spSucursal.getSelectedItemPosition()));
                    i.putExtra("clienteId", spClientes.getSelectedItem().toString().split(" -- ")[2]);
                    i.putExtra("clienteName", spClientes.getSelectedItem().toString().split(" -- ")[1]);

                    if (dataSource.Select_UsuarioLogin(getApplicationContext()).getRolLogin().equals("V")) {
                        i.putExtra("vendedorId", dataSource.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin());
                    } else {
                        i.putExtra("vendedorId", spVendedores.getSelectedItem().toString().split(" - ")[0]);
                    }

                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "Datos incompletos", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Seleccione que tipo de reporte desea generar", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            // Any exception here, such as a missing selection or an entry that splits into too few
            // parts, ends the search without a message; the finally block still closes the
            // DataSource.
            ;
        } finally {
            dataSource.Close();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the seller restriction is applied again after
        // coming back from a report.
        super.onResume();
        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.Open();

            if (dataSource.Select_UsuarioLogin(getApplicationContext()).getRolLogin().equals("V")) {
                spVendedores.setEnabled(false);

                // position counts the entries before the one whose code matches the user's id. If
                // none matches, it ends equal to the list size and the bounds check skips
                // setSelection. On the first resume the seller adapter is not set yet, so only the
                // disabling takes effect.
                int position = 0;

                for (String s : al_vendedores) {
                    if (s.split(" - ")[0].trim().equals(dataSource.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin())) {
                        break;
                    }
                    position = position + 1;
                }

                if (position < spVendedores.getCount())
                    spVendedores.setSelection(position);

            }
        } catch (Exception ex) {
            ;
        } finally {
            dataSource.Close();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // Months from the picker are zero-based: 1 is added, and month and day are padded to two
        // digits, so month index 0 and day 9 give "01" and "09".
        String fechainicio = String.valueOf(year) + "-" +
                (monthOfYear + 1 < 10 ? "0" + String.valueOf(monthOfYear + 1) : String.valueOf(monthOfYear + 1))
                + "-" +
                (dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth));

        String fechafin = String.valueOf(yearEnd) + "-" +
                (monthOfYearEnd + 1 < 10 ? "0" + String.valueOf(monthOfYearEnd + 1) : String.valueOf(monthOfYearEnd + 1))
                + "-" +
                (dayOfMonthEnd < 10 ? "0" + String.valueOf(dayOfMonthEnd) : String.valueOf(dayOfMonthEnd));


        tvFechaInicio.setText(fechainicio);
        tvFechaFin.setText(fechafin);
    }

    /**
     * Loads branches and sellers for the logged-in user's company while a loading screen is shown.
     * doInBackground only fills the lists and the error fields; onPostExecute, on the UI thread,
     * then either closes this screen with the error or binds the lists to the spinners.
     */
    class CargarDatosReporteTask extends AsyncTask<Void, Void, Void> {
        private String error_message = "";
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs in that order.
         */
        private boolean error = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loading screen before the network call begins.
            startActivity(new Intent(getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The finish_load broadcast is sent in both outcomes, before the result is handled.
            Intent sendBrodcast = new Intent("finish_load");
            sendBrodcast.putExtra("message", "FIN");
            sendBroadcast(sendBrodcast);

            if (error) {
                new android.os.Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // On error this screen is closed and the collected message is shown.
                        finish();
                        Toast.makeText(getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new android.os.Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The branch spinner shows al_sucursales, whose positions line up with
                        // al_sucursalesID as read in Buscar.
                        spSucursal.setAdapter(new ArrayAdapter<>(FacturaCarteraActivity.this, android.R.layout.simple_list_item_1, al_sucursales));
                        ArrayAdapter<String> adapterVendedores = new ArrayAdapter<String>(FacturaCarteraActivity.this, android.R.layout.simple_list_item_1, al_vendedores);
                        spVendedores.setAdapter(adapterVendedores);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(getApplicationContext());
            try {
                dataSource.Open();
                Helper h = new Helper();
                // Status codes other than those handled below are reported as server errors.
                com.renrovia_ec.httpclient.HttpResponse response = h.GetSucursales(dataSource.Select_UsuarioLogin(getApplicationContext()).getId_empresa());

                if (response.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor 404";
                } else if (response.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexión al servidor de " + getString(R.string.app_name);
                } else if (response.getStatusCode() == 422) {
                    // A 422 response carries a JSON body, and JSONValidator.parserJson extracts
                    // the message that is displayed.
                    String mensaje = JSONValidator.parserJson(new JSONObject(response.getBody()));
                    error = true;
                    error_message = mensaje;
                } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                    String datos = response.getBody();
                    if (JSONValidator.isJSONValid(datos)) {
                        // A 200 or 201 body must be a JSON object with the arrays "sucursales" and
                        // "vendedores"; a missing key throws and is reported through the catch
                        // below.
                        JSONArray sucursales = new JSONObject(datos).getJSONArray("sucursales");
                        JSONArray vendedores = new JSONObject(datos).getJSONArray("vendedores");

                        for (int i = 0; i < sucursales.length(); i++) {
                            al_sucursalesID.add(JSONValidator.parserJsonArray(sucursales.getJSONObject(i), "cod_sucursal"));
                            al_sucursales.add(JSONValidator.parserJsonArray(sucursales.getJSONObject(i), "nom_sucursal"));
                        }
                        //Cargar los vendedores
                        al_vendedores.clear();
                        al_vendedores.add("T - TODOS");
                        for (int i = 0; i < vendedores.length(); i++) {
                            al_vendedores.add(JSONValidator.parserJsonArray(vendedores.getJSONObject(i), "cod_vendedor") + " - " + JSONValidator.parserJsonArray(vendedores.getJSONObject(i), "des_vendedor"));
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
                // An exception from the database, the request or the JSON parsing becomes the
                // error shown in onPostExecute.
                error = true;
                error_message = ex.getMessage();

            } finally {
                dataSource.Close();
            }
            return null;
        }
    }
}
