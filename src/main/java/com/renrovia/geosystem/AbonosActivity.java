/*
 * Screen for recording one customer payment and spreading it over that customer's open receivable
 * documents. onCreate resets the payment keys in shared preferences, fills the customer spinner
 * from the local database or GetClientesTask, and starts the tasks that load branches and payment
 * types. Search runs GetCXCTask, which fetches the documents, keeps those with a positive balance,
 * serializes them under facturasAbonos, stores the entered value as valorAbono and binds
 * AdapterAbonos. Accept checks the date, the concept and that aplicadoAbono equals valorAbono,
 * then TaskSaveAbonos posts pipe-joined lists to the server. Each task opens LoadActivity first
 * and sends the finish_load broadcast when it ends.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.renrovia.geosystem.AdaptersLists.AdapterAbonos;
import com.renrovia.geosystem.AsyncTasks.GetClientesTask;
import com.renrovia.geosystem.Clases.ClsCuentasCobrarClientes;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.Utils.ObjectSerializer;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia.geosystem.databinding.ActivityAbonosBinding;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as the date-picker callback and as the UpdateAdapters callback that each
 * AdapterAbonos receives as its last argument.
 */
public class AbonosActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, UpdateAdapters {

    /**
     * View binding set in onCreate; the static tasks below reach every view through it via their
     * weak activity reference.
     */
    private ActivityAbonosBinding binding;

    /**
     * Private preferences file named by Utils.getSHAREDPREFERENCE(); its keys cargarAbonos,
     * valorAbono, aplicadoAbono and facturasAbonos carry the payment state between onCreate,
     * onResume, the buttons and the tasks.
     */
    private SharedPreferences prefs;
    /**
     * Fragment tag used when showing the date picker.
     */
    public static final String DATEPICKER_TAG = "datepicker";

    /**
     * Replaced, not updated, each time the list is rebuilt: on cancel, on every search keystroke
     * and after GetCXCTask loads.
     */
    private AdapterAbonos adapterAbonos;

    /**
     * Branch names shown in spSucursal; filled by GetSucursales together with al_sucursalesID in
     * the same order.
     */
    private ArrayList<String> al_sucursales = new ArrayList<>();
    /**
     * Branch codes at the same index as their names; GetCXCTask picks the code by the spinner's
     * selected position, so both lists must stay the same length and order.
     */
    private ArrayList<String> al_sucursalesID = new ArrayList<>();

    /**
     * Documents with a positive balance from the latest GetCXCTask run; cleared before each load
     * and by the cancel dialog.
     */
    private ArrayList<ClsCuentasCobrarClientes> results = new ArrayList<>();
    /**
     * Subset shown while etBuscar holds a query; cleared and refilled on each non-empty query.
     */
    private ArrayList<ClsCuentasCobrarClientes> resultsTmp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAbonosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must be opened before the reset below and before any task or listener reads the payment
        // keys.
        prefs = getSharedPreferences(Utils.getSHAREDPREFERENCE(), MODE_PRIVATE);

        // Title and confirm-button text for the customer picker.
        binding.spClientes.setTitle("Seleccione Cliente");
        binding.spClientes.setPositiveButton("OK");

        // Vertical list for the documents; the adapter is attached later, once documents exist.
        binding.rvAbono.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvAbono.setLayoutManager(linearLayoutManager);


        // Starts each visit with no payment in progress: cargarAbonos "N" keeps onResume from
        // reloading, value and applied amount are zero and the stored document list is empty.
        // commit writes synchronously, so the values are on disk before the tasks below read them.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cargarAbonos", "N");
        editor.putString("valorAbono", "0");
        editor.putString("aplicadoAbono", "0");
        try {
            // If serialize throws, the key keeps whatever list was stored before; the exception is
            // only printed.
            editor.putString("facturasAbonos", ObjectSerializer.serialize(new ArrayList<ClsCuentasCobrarClientes>()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        editor.commit();

        //LOAD CLIENTES SPINNER
        DataSource ds = new DataSource(getApplicationContext());
        // Online, the locally stored customers are used when there are any; a null or empty list
        // makes GetClientesTask fetch them for the logged user's company and fill spClientes
        // itself. Offline, the local list is used as it is, after a toast.
        try {
            ds.Open();
            if (new Helper().HasInternetConexion(getApplicationContext())) {
                ArrayList<String> clientes = ds.Select_Cliente_SPINNERNuevo(getApplicationContext());

                if (clientes != null) {
                    if (clientes.size() > 0) {
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, clientes);
                        binding.spClientes.setAdapter(adapter);
                    } else {
                        new GetClientesTask(this, ds.Select_UsuarioLogin(getApplicationContext()).getId_empresa(), binding.spClientes,
                                true).execute();
                    }
                } else {
                    new GetClientesTask(this, ds.Select_UsuarioLogin(getApplicationContext()).getId_empresa(), binding.spClientes,
                            true).execute();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Sin acceso al internet", Toast.LENGTH_SHORT).show();
                ArrayList<String> clientes = ds.Select_Cliente_SPINNERNuevo(getApplicationContext());
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, clientes);
                binding.spClientes.setAdapter(adapter);
            }
        } catch (Exception e) {
            // Any failure opening the database or reading customers becomes a toast; the finally
            // block closes the DataSource on every path.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            ds.Close();
        }

        // Search only checks that a value was typed; GetCXCTask copies that text into valorAbono,
        // and the Accept button parses it later.
        binding.btBuscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                if (!binding.etValor.getText().toString().isEmpty()) {
                    GetCXCTask task = new GetCXCTask(AbonosActivity.this);
                    task.execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Debe ingresar el valor del abono", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Both tasks start together with the customer load. AsyncTask.execute runs background work
        // one task at a time, so the branch request finishes before the payment-type request
        // starts.
        new GetSucursales(AbonosActivity.this).execute();
        new TaskGetAbonos(AbonosActivity.this).execute();

        // The picker opens on today's date; Calendar.MONTH is zero-based, which onDateSet
        // corrects.
        final Calendar calendar = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), false);
        binding.ivFecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                datePickerDialog.setVibrate(false); //vibrar al escoger
                // Limits the selectable years to 2017 through 2028.
                datePickerDialog.setYearRange(2017, 2028);
                // Keeps the dialog open after a day is tapped.
                datePickerDialog.setCloseOnSingleTapDay(false);
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });

        // Asks before throwing away the payment in progress; only the confirm button changes
        // anything.
        binding.btCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                new SweetAlertDialog(AbonosActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Desea cancalear el proceso de abono?")
                        .setContentText("")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();

                                // Same reset as in onCreate but written with apply only, so the
                                // write finishes asynchronously.
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("cargarAbonos", "N");
                                editor.putString("valorAbono", "0");
                                editor.putString("aplicadoAbono", "0");
                                try {
                                    editor.putString("facturasAbonos", ObjectSerializer.serialize(new ArrayList<ClsCuentasCobrarClientes>()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                editor.apply();
                                binding.etValor.setText("");

                                // Re-enables the inputs that GetCXCTask locks after a load, so a
                                // new value, customer or branch can be chosen.
                                binding.btBuscar.setEnabled(true);
                                binding.spClientes.setEnabled(true);
                                binding.spSucursal.setEnabled(true);
                                binding.etValor.setEnabled(true);

                                // Empties the shown list and zeroes the four totals that
                                // GetCXCTask filled.
                                results.clear();
                                binding.tvTotalSaldo.setText("0.0");
                                binding.tvTotalValor.setText("0.0");
                                binding.tvTotalCobrado.setText("0.0");
                                binding.tvTotalRetenc.setText("0.0");

                                binding.tvFecha.setText("");
                                binding.etBanco.setText("");
                                binding.etDocumento.setText("");
                                binding.etConcepto.setText("");
                                binding.tvAplicado.setText("Aplicado :");

                                // The customer code is the third " -- " separated part of the
                                // selected customer item, so "X -- Y -- Z" gives "Z"; an item with
                                // fewer parts throws here. The same parsing appears everywhere the
                                // customer is needed.
                                adapterAbonos = new AdapterAbonos(results, binding.spClientes.getSelectedItem().toString().split(" -- ")[2], AbonosActivity.this);
                                binding.rvAbono.setAdapter(adapterAbonos);
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        // Saves only when documents are stored; with an empty list the tap does nothing and shows
        // no message.
        binding.btAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);

                try {
                    // The serialized empty list is the default, so a missing key reads as no
                    // documents.
                    ArrayList<ClsCuentasCobrarClientes> notas = (ArrayList<ClsCuentasCobrarClientes>) ObjectSerializer.deserialize(prefs.getString("facturasAbonos", ObjectSerializer.serialize(new ArrayList<ClsCuentasCobrarClientes>())));
                    if (notas.size() > 0) {
                        if (binding.tvFecha.getText().toString().isEmpty()) {
                            new SweetAlertDialog(AbonosActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Fecha obligatoria")
                                    .show();
                        } else if (binding.etConcepto.getText().toString().isEmpty()) {
                            new SweetAlertDialog(AbonosActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Concepto obligatorio")
                                    .show();
                        } else {
                            // The whole value must be applied before saving, and the difference,
                            // rounded to cents, is compared with zero. With valorAbono "100" and
                            // aplicadoAbono "60", the dialog shows a pending 40.00. A valorAbono that is not a
                            // plain decimal number makes parseDouble throw, and the catch below
                            // shows its message.
                            double diferencia = Utils.toRound(Double.parseDouble(prefs.getString("valorAbono", "0")) - Double.parseDouble(prefs.getString("aplicadoAbono", "0")));
                            if (diferencia != 0) {
                                // Two decimals with thousands grouping, using the device locale's
                                // symbols, unlike GetCXCTask, which forces '.' and ','. In a
                                // locale using those symbols a pending 1234.5 shows as "1,234.50".
                                DecimalFormat df_final = new DecimalFormat("###,##0.00");
                                final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
                                df_final.setDecimalFormatSymbols(dfs);

                                new SweetAlertDialog(AbonosActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Existe saldo pendiente por aplicar de : $" + df_final.format(diferencia))
                                        .show();
                            } else {
                                new SweetAlertDialog(AbonosActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("¿Desea guardar el abono?")
                                        .setContentText("")
                                        .setConfirmText("Aceptar")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();

                                                // The save task starts only after the second
                                                // confirmation; cancelling leaves everything as it
                                                // was.
                                                new TaskSaveAbonos(AbonosActivity.this).execute();
                                            }
                                        })
                                        .setCancelText("Cancelar")
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        })
                                        .show();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Deserialization and number-parsing failures end here as a toast, and nothing
                    // is saved.
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        //FILTRAR LAS FACTURAS CARGADAS POR NUMERO DE DOCUMENTO
        binding.etBuscar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every exception in this method is swallowed by the empty catch, leaving the list
                // as it was, for example when no customer is selected yet or a document has no
                // number.
                try {
                    // Clearing the filter shows every stored document again and then hands over
                    // to onResume, which reloads only while
                    // cargarAbonos is "S". When it does reload, it sets the flag to "N" before
                    // calling etBuscar.setText(""). The watcher then fires again and re-enters
                    // onResume, which finds "N" and stops instead of looping.
                    if (s.toString().isEmpty()) {
                        // The empty-query branch rebuilds from the stored list, not from results,
                        // so it shows whatever GetCXCTask last serialized.
                        adapterAbonos = new AdapterAbonos((ArrayList<ClsCuentasCobrarClientes>) ObjectSerializer.deserialize(prefs.getString("facturasAbonos", ObjectSerializer.serialize(new ArrayList<ClsCuentasCobrarClientes>()))), binding.spClientes.getSelectedItem().toString().split(" -- ")[2], AbonosActivity.this);
                        binding.rvAbono.setAdapter(adapterAbonos);
                        onResume();
                    } else {
                        // The search is a case-insensitive substring match on numDoc, which
                        // GetCXCTask builds as "type - number", so a query can match either part;
                        // "01" matches "X - 0012".
                        resultsTmp.clear();
                        ArrayList<ClsCuentasCobrarClientes> fragmentsTmp = (ArrayList<ClsCuentasCobrarClientes>) ObjectSerializer.deserialize(prefs.getString("facturasAbonos", ObjectSerializer.serialize(new ArrayList<ClsCuentasCobrarClientes>())));
                        for (ClsCuentasCobrarClientes factura : fragmentsTmp) {
                            if ((factura.getNumDoc().toUpperCase().contains(s.toString().toUpperCase()))) {
                                resultsTmp.add(factura);
                            }
                        }
                        adapterAbonos = new AdapterAbonos(resultsTmp, binding.spClientes.getSelectedItem().toString().split(" -- ")[2], AbonosActivity.this);
                        binding.rvAbono.setAdapter(adapterAbonos);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * The reload flag is cleared before GetCXCTask starts so the load runs once per "S". In this
     * file only TaskSaveAbonos sets "S", and onCreate resets it to "N", so a fresh screen does not
     * reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (prefs.getString("cargarAbonos", "").equals("S")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("cargarAbonos", "N");
            editor.apply();
            editor.commit();

            GetCXCTask task = new GetCXCTask(AbonosActivity.this);
            task.execute();

            // GetCXCTask is still working at this point, so the watcher rebuilds from the
            // previously stored list; GetCXCTask's onPostExecute replaces that adapter when the
            // new data arrives.
            binding.etBuscar.setText("");
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker gives a zero-based month; after adding one, month and day are zero-padded, so
        // month index 2 and day 5 give "-03-05" after the year. TaskSaveAbonos sends this text as
        // the payment date.
        month = month + 1;
        String chosenDate = String.valueOf(year) + "-" + (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month)) + "-" + (day < 10 ? "0" + String.valueOf(day) : String.valueOf(day));
        binding.tvFecha.setText(chosenDate);
    }

    @Override
    public void updateAdapter() {
        // Shows the stored applied amount as raw text with no number formatting; an absent key
        // shows an empty amount.
        binding.tvAplicado.setText("Aplicado: $" + prefs.getString("aplicadoAbono", ""));
    }

    //TASK USADO PARA GUARDAR EL ABONO
    private static class TaskSaveAbonos extends AsyncTask<Void, Void, Void> {

        /**
         * Each task holds its activity only weakly so a running request does not keep a closed
         * screen in memory; the application context is kept apart so finish_load can still be
         * broadcast once the activity is gone.
         */
        private WeakReference<AbonosActivity> activityReference;
        private Context appContext;

        /**
         * Set during the background work and read in onPostExecute; error_message is what the
         * toast shows.
         */
        private boolean error = false;
        private String error_message = "";

        public TaskSaveAbonos(AbonosActivity activity) {
            this.activityReference = new WeakReference<>(activity);
            this.appContext = activity.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Covers the screen with LoadActivity without its button; every path through
            // onPostExecute sends finish_load.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the activity has already been collected, only the broadcast is sent and the
            // results are dropped.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }

            if (error) {
                // onPostExecute already runs on the main thread; posting moves the work to the
                // next message of the main loop.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // On success the next onResume reloads the documents and the amounts are
                        // reset; facturasAbonos is left as it is. Then the screen closes.
                        SharedPreferences.Editor editor = activityReference.get().prefs.edit();
                        editor.putString("cargarAbonos", "S");
                        editor.putString("valorAbono", "0");
                        editor.putString("aplicadoAbono", "0");
                        editor.apply();
                        editor.commit();

                        activityReference.get().binding.etValor.setText("0");
                        activityReference.get().binding.tvFecha.setText("");
                        activityReference.get().binding.etBanco.setText("");
                        activityReference.get().binding.etDocumento.setText("");
                        activityReference.get().binding.etConcepto.setText("");

                        activityReference.get().finish();

                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The stored document list is the source of the request; it was written by GetCXCTask
            // and changed through the adapter.
            DataSource ds = new DataSource(activityReference.get().getApplicationContext());

            try {
                ds.Open();
                ArrayList<ClsCuentasCobrarClientes> notas = (ArrayList<ClsCuentasCobrarClientes>) ObjectSerializer.deserialize(activityReference.get().prefs.getString("facturasAbonos", ObjectSerializer.serialize(new ArrayList<ClsCuentasCobrarClientes>())));
                // Company and branch come from the first document, so they are assumed to be the
                // same for all; with an empty list get(0) throws, and the catch reports it.
                String empresa = notas.get(0).getCodEmpresa();
                String sucursal = notas.get(0).getCodSucuarsal();
                String codTipoDoc = "";
                String numDoc = "";
                String serieDoc = "";
                String valorAbono = "";
                String codClientes = "";
                // Builds parallel pipe-separated lists with one entry per document whose abono is
                // not zero. With "A - 1" paying 30 and "B - 2" paying 10, codTipoDoc is "A|B|",
                // numDoc "1|2|" and valorAbono "30.0|10.0|", since a double concatenates with
                // ".0". The customer code repeats once per entry.
                for (int a = 0; a < notas.size(); a++) {
                    if (notas.get(a).getAbono() != 0) {
                        // numDoc was built as "type - number", so part 0 is the document type and
                        // part 1 the number.
                        codTipoDoc += notas.get(a).getNumDoc().split(" - ")[0] + "|";
                        numDoc += notas.get(a).getNumDoc().split(" - ")[1] + "|";
                        serieDoc += notas.get(a).getSerieDoc() + "|";
                        valorAbono += notas.get(a).getAbono() + "|";
                        codClientes += activityReference.get().binding.spClientes.getSelectedItem().toString().split(" -- ")[2] + "|";
                    }
                }

                // Cuts the trailing pipe from each list. When no document has a nonzero abono,
                // every list is empty, substring(0, -1) throws, and the catch turns that into the
                // error message.
                codTipoDoc = codTipoDoc.substring(0, codTipoDoc.length() - 1);
                numDoc = numDoc.substring(0, numDoc.length() - 1);
                serieDoc = serieDoc.substring(0, serieDoc.length() - 1);
                valorAbono = valorAbono.substring(0, valorAbono.length() - 1);
                codClientes = codClientes.substring(0, codClientes.length() - 1);

                // The payment type code is the part before " - " in the spTipoAbono item, which
                // TaskGetAbonos builds as "code - description"; the user id comes from the logged
                // user in the local database.
                HttpResponse responseHttp = new Helper().crearAbono(empresa, sucursal, codTipoDoc, serieDoc, numDoc,
                        activityReference.get().binding.tvFecha.getText().toString(), valorAbono, activityReference.get().binding.etConcepto.getText().toString(),
                        activityReference.get().binding.spTipoAbono.getSelectedItem().toString().split(" - ")[0],
                        codClientes, ds.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_UsuarioLogin(),
                        activityReference.get().binding.etBanco.getText().toString(), activityReference.get().binding.etDocumento.getText().toString());

                // Status handling is the same in all four tasks: 404 and 500 give fixed messages,
                // 422 takes its message from the JSON error body via JSONValidator.parserJson, 200
                // or 201 counts as success, any other code gives a generic message, and a null
                // response is reported as "Internet".
                if (responseHttp != null) {
                    if (responseHttp.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (responseHttp.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (responseHttp.getStatusCode() == 422) {
                        JSONObject errores = new JSONObject(responseHttp.getBody());
                        error_message = JSONValidator.parserJson(errores);
                        error = true;
                    } else if (responseHttp.getStatusCode() == 200 || responseHttp.getStatusCode() == 201) {
                        responseHttp.getBody();
                        error = false;
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + responseHttp.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception e) {
                // Any exception, including JSON parsing of a 422 body or an out-of-range split,
                // ends the task with its message as the error.
                error = true;
                error_message = e.getMessage();
            } finally {
                ds.Close();
            }

            return null;
        }
    }

    //TASK USADO PARA OBTENER LA CUENTAS POR COBRAR DEL CLIENTE
    private static class GetCXCTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<AbonosActivity> activityReference;
        private Context appContext;
        public GetCXCTask(AbonosActivity activity) {
            this.activityReference = new WeakReference<>(activity);
            this.appContext = activity.getApplicationContext();
        }

        /**
         * Written on the worker thread in doInBackground and read in onPostExecute on the main
         * thread.
         */
        private boolean error = false;
        private String error_message = "";
        /**
         * Display format with grouping and two decimals: 1234.5 gives "1,234.50".
         */
        DecimalFormat df = new DecimalFormat("###,##0.00");
        /**
         * At least two integer digits, two decimals and no grouping: 5.5 gives "05.50". Without
         * grouping, the text can be read back with Double.parseDouble.
         */
        DecimalFormat df_ = new DecimalFormat("00.00");
        /**
         * Sums over the documents with a positive balance only; shown in onPostExecute.
         */
        private double total_valor = 0, total_saldo = 0, total_cobrado = 0, total_retencion = 0;
        final DecimalFormatSymbols dfs = new DecimalFormatSymbols();

        {
            // Fixes the symbols to '.' and ',' whatever the device locale, so formatted balances
            // parse back correctly in doInBackground.
            dfs.setDecimalSeparator('.');
            dfs.setGroupingSeparator(',');
            df_.setDecimalFormatSymbols(dfs);
            df.setDecimalFormatSymbols(dfs);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }

            // On failure only the toast is shown; the inputs stay enabled and the list is not
            // rebound.
            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        // Totals are rounded with Utils.toRound and then formatted with two
                        // decimals.
                        activityReference.get().binding.tvTotalSaldo.setText(df.format(Utils.toRound(total_saldo)));
                        activityReference.get().binding.tvTotalValor.setText(df.format(Utils.toRound(total_valor)));
                        activityReference.get().binding.tvTotalCobrado.setText(df.format(Utils.toRound(total_cobrado)));
                        activityReference.get().binding.tvTotalRetenc.setText(df.format(Utils.toRound(total_retencion)));

                        // Locks the value, customer, branch and search inputs so the loaded
                        // documents cannot drift from the selection; the cancel dialog unlocks
                        // them.
                        activityReference.get().binding.etValor.setEnabled(false);
                        activityReference.get().binding.btBuscar.setEnabled(false);
                        activityReference.get().binding.spClientes.setEnabled(false);
                        activityReference.get().binding.spSucursal.setEnabled(false);

                        try {
                            // Rebuilt from the list just stored by doInBackground. If
                            // deserialization fails, the toast is shown and the previous adapter
                            // is bound again.
                            activityReference.get().adapterAbonos = new AdapterAbonos((ArrayList<ClsCuentasCobrarClientes>) ObjectSerializer.deserialize(activityReference.get().prefs.getString("facturasAbonos", ObjectSerializer.serialize(new ArrayList<ClsCuentasCobrarClientes>()))), activityReference.get().binding.spClientes.getSelectedItem().toString().split(" -- ")[2], activityReference.get());
                        } catch (Exception e) {
                            Toast.makeText(activityReference.get().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        activityReference.get().binding.rvAbono.setAdapter(activityReference.get().adapterAbonos);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            DataSource ds = new DataSource(activityReference.get().getApplicationContext());
            try {
                ds.Open();

                // The report range runs from a fixed "1990-01-01" to tomorrow, formatted
                // yyyy-MM-dd with zero padding.
                Calendar cFechaMañana = Calendar.getInstance();
                cFechaMañana.add(Calendar.DATE, 1);//SUMAR FECHA DE LOS DIAS (+1, -1)
                int year = cFechaMañana.get(Calendar.YEAR);
                int mes = cFechaMañana.get(Calendar.MONTH) + 1;
                int day = cFechaMañana.get(Calendar.DATE);
                String fecha_final = year + "-" + (mes >= 10 ? String.valueOf(mes) : "0" + String.valueOf(mes)) + "-" + (day >= 10 ? String.valueOf(day) : "0" + String.valueOf(day));

                // A user with role "V" sends their own user id; every other role sends "T".
                String roll_login = ds.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getRolLogin();
                String _idVendedor = "";
                if (roll_login.equals("V")) {
                    _idVendedor = ds.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_UsuarioLogin();
                } else {
                    _idVendedor = "T";
                }

                // Branch code by spinner position from al_sucursalesID, plus the customer code
                // from the selected item.
                HttpResponse responseHttp = new Helper().GetReportePreAbonos(activityReference.get().al_sucursalesID.get(activityReference.get().binding.spSucursal.getSelectedItemPosition()),
                        activityReference.get().binding.spClientes.getSelectedItem().toString().split(" -- ")[2], _idVendedor, "1990-01-01", fecha_final);

                if (responseHttp != null) {

                    if (responseHttp.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (responseHttp.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (responseHttp.getStatusCode() == 422) {
                        JSONObject errores = new JSONObject(responseHttp.getBody());
                        error_message = JSONValidator.parserJson(errores);
                        error = true;
                    } else if (responseHttp.getStatusCode() == 200 || responseHttp.getStatusCode() == 201) {
                        String JSON = responseHttp.getBody();
                        if (JSONValidator.isJSONValid(JSON)) {
                            JSONArray rs = new JSONArray(JSON);

                            Date fecha_actual = new Date();//fecha actual
                            Calendar result = Calendar.getInstance();//fecha de vencimiento

                            double valor_transaccion, cobrado_transaccion, saldo_transaccion;

                            // "##.##" rounds the document total to at most two decimals before it
                            // is parsed back; 10.456 becomes "10.46" and then 10.46. Its '.'
                            // separator keeps the parse locale-independent.
                            DecimalFormat dec = new DecimalFormat("##.##");

                            final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
                            dfs.setDecimalSeparator('.');
                            dec.setDecimalFormatSymbols(dfs);

                            // results is cleared and refilled here on the worker thread, then
                            // serialized below.
                            activityReference.get().results.clear();

                            for (int i = 0; i < rs.length(); i++) {

                                valor_transaccion = Double.parseDouble(dec.format(Double.parseDouble(JSONValidator.parserJsonArray(rs.getJSONObject(i), "total"))));

                                cobrado_transaccion = Utils.toRound(Double.parseDouble(JSONValidator.parserJsonArray(rs.getJSONObject(i), "valor_cobrado")));
                                double preAbono = Utils.toRound(Double.parseDouble(JSONValidator.parserJsonArray(rs.getJSONObject(i), "pre_valor_cobrado")));
                                double retencion = Utils.toRound(Double.parseDouble(JSONValidator.parserJsonArray(rs.getJSONObject(i), "retenciones")));
                                // Balance = total − collected − withholdings − pre-collected, each
                                // rounded. Total 100, collected 30, withholdings 5 and
                                // pre-collected 15 give 50.
                                saldo_transaccion = Utils.toRound(valor_transaccion - cobrado_transaccion - retencion - preAbono);

                                // Formatting with df_ and parsing back fixes the balance to two
                                // decimals before the positive check.
                                saldo_transaccion = Double.parseDouble(df_.format(saldo_transaccion));

                                // Documents whose balance is zero or negative are left out of both
                                // the list and the totals.
                                if (saldo_transaccion > 0) {
                                    total_valor += valor_transaccion;
                                    total_cobrado += cobrado_transaccion;

                                    total_saldo += saldo_transaccion;
                                    total_retencion += retencion;

                                    // The due date is fecha_doc plus monto_credito days, with an
                                    // empty value counting as zero. A document dated on the 1st
                                    // with 30 credit days falls due 30 days later, and days
                                    // overdue are counted only once the current time is past that
                                    // point; the server's fecha_vencto is stored but not used
                                    // here.
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date = formatter.parse(JSONValidator.parserJsonArray(rs.getJSONObject(i), "fecha_doc"));
                                    result.setTime(date);
                                    String monto_credito = JSONValidator.parserJsonArray(rs.getJSONObject(i), "monto_credito");
                                    result.add(Calendar.DATE, monto_credito.isEmpty() ? 0 : Integer.parseInt(monto_credito)); //SUMAR FECHA A DIAS DE CREDITO
                                    Date vencimiento = result.getTime();

                                    boolean aplica_dia_mora;
                                    int day_mora = 0;
                                    String estado_mora = "";

                                    if (fecha_actual.after(vencimiento)) {
                                        //le paso el vencimiento y la fecha de hoy en ese orden,para que me arroje positivo
                                        day_mora = Utils.daysBetween(vencimiento, fecha_actual);
                                        aplica_dia_mora = true;
                                    } else {
                                        aplica_dia_mora = false;
                                    }

                                    ClsCuentasCobrarClientes xHolder = new ClsCuentasCobrarClientes();
                                    // The "type - number" format is what the search filter matches
                                    // and what TaskSaveAbonos splits on " - ".
                                    xHolder.setNumDoc(JSONValidator.parserJsonArray(rs.getJSONObject(i), "cod_tipo_doc") + " - " + JSONValidator.parserJsonArray(rs.getJSONObject(i), "num_doc"));
                                    xHolder.setFechaDoc(JSONValidator.parserJsonArray(rs.getJSONObject(i), "fecha_doc"));
                                    xHolder.setFechaVencimiento(JSONValidator.parserJsonArray(rs.getJSONObject(i), "fecha_vencto"));
                                    xHolder.setDiasMora(String.valueOf(day_mora));
                                    xHolder.setValorDoc(df.format(valor_transaccion));
                                    xHolder.setRetencDoc(df.format(retencion));
                                    xHolder.setCobradoDoc(df.format(cobrado_transaccion));
                                    xHolder.setPreAbonoDoc(df.format(preAbono));
                                    xHolder.setFormaPagoDoc(JSONValidator.parserJsonArray(rs.getJSONObject(i), "des_forma_pago"));
                                    xHolder.setSaldoDoc(df_.format(saldo_transaccion));
                                    // Every document starts with nothing applied; TaskSaveAbonos
                                    // sends only documents whose abono has become nonzero.
                                    xHolder.setAbono(0D);
                                    xHolder.setSerieDoc(JSONValidator.parserJsonArray(rs.getJSONObject(i), "serie"));
                                    xHolder.setVendedorDoc(JSONValidator.parserJsonArray(rs.getJSONObject(i), "des_vendedor"));
                                    xHolder.setCodEmpresa(JSONValidator.parserJsonArray(rs.getJSONObject(i), "cod_empresa"));
                                    xHolder.setCodSucuarsal(JSONValidator.parserJsonArray(rs.getJSONObject(i), "cod_sucursal"));

                                    estado_mora = aplica_dia_mora ? "MORA" : "";
                                    xHolder.setEstadoMora(estado_mora);
                                    xHolder.setEstadoDoc(JSONValidator.parserJsonArray(rs.getJSONObject(i), "cod_estado"));

                                    activityReference.get().results.add(xHolder);
                                }
                            }
                            // Stores the documents and the typed value together; valorAbono keeps
                            // etValor's raw text, which the Accept button parses later.
                            SharedPreferences.Editor editor = activityReference.get().prefs.edit();
                            editor.putString("facturasAbonos", ObjectSerializer.serialize(activityReference.get().results));
                            editor.putString("valorAbono", activityReference.get().binding.etValor.getText().toString());
                            editor.apply();
                            editor.commit();

                        } else {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + responseHttp.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception e) {
                error = true;
                error_message = e.getMessage();
            } finally {
                ds.Close();
            }
            return null;
        }
    }

    //TASK USADO PARA OBTENER LOS TIPOS DE ABONO
    private static class TaskGetAbonos extends AsyncTask<Void, Void, Void> {

        /**
         * Same weak-reference and error fields as the other tasks.
         */
        private WeakReference<AbonosActivity> activityReference;
        private Context appContext;

        private boolean error = false;
        private String error_message = "";

        public TaskGetAbonos(AbonosActivity activity) {
            this.activityReference = new WeakReference<>(activity);
            this.appContext = activity.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }

            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // On success only the reload flag is reset; the spinner was already filled from
                // doInBackground.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences.Editor editor = activityReference.get().prefs.edit();
                        editor.putString("cargarAbonos", "N");
                        editor.apply();
                        editor.commit();

                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                    }
                });
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            DataSource ds = new DataSource(activityReference.get().getApplicationContext());

            try {
                ds.Open();

                // The local database is opened around this call, but the payment types come only
                // from the server.
                HttpResponse responseHttp = new Helper().getTiposAbono();

                if (responseHttp != null) {
                    if (responseHttp.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (responseHttp.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (responseHttp.getStatusCode() == 422) {
                        JSONObject errores = new JSONObject(responseHttp.getBody());
                        error_message = JSONValidator.parserJson(errores);
                        error = true;
                    } else if (responseHttp.getStatusCode() == 200 || responseHttp.getStatusCode() == 201) {
                        String JSON = responseHttp.getBody();

                        final ArrayList<String> formasPago = new ArrayList<>();
                        if (JSONValidator.isJSONValid(JSON)) {
                            JSONArray rs = new JSONArray(JSON);

                            for (int i = 0; i < rs.length(); i++) {
                                // Every type except code "J" is offered; items are "code -
                                // description", and TaskSaveAbonos splits them on " - ".
                                if (!JSONValidator.parserJsonArray(rs.getJSONObject(i), "cod_forma_abono").equals("J")) {
                                    formasPago.add(JSONValidator.parserJsonArray(rs.getJSONObject(i), "cod_forma_abono") + " - " + JSONValidator.parserJsonArray(rs.getJSONObject(i), "des_forma_abono"));
                                }
                            }

                            // Views may only be touched on the main thread, so the spinner adapter
                            // is posted there from the worker thread. It can run before or after
                            // onPostExecute's own post.
                            new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayAdapter<String> fp = new ArrayAdapter<>(activityReference.get(), android.R.layout.simple_list_item_1, formasPago);
                                    activityReference.get().binding.spTipoAbono.setAdapter(fp);
                                }
                            });

                        } else {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + responseHttp.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception e) {
                error = true;
                error_message = e.getMessage();
            } finally {
                ds.Close();
            }

            return null;
        }
    }

    //TASK USADO PARA OBTENER LAS SUCURSALES DE LA EMPRESA
    private static class GetSucursales extends AsyncTask<Void, Void, Void> {

        /**
         * Same weak-reference pattern as the other tasks.
         */
        private WeakReference<AbonosActivity> activityReference;
        private Context appContext;
        public GetSucursales(AbonosActivity activity) {
            this.activityReference = new WeakReference<>(activity);
            this.appContext = activity.getApplicationContext();
        }

        private boolean error = false;
        private String error_message = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }

            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is backed by al_sucursales itself, which doInBackground has
                        // already filled.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(activityReference.get(), android.R.layout.simple_list_item_1, activityReference.get().al_sucursales);
                        activityReference.get().binding.spSucursal.setAdapter(adapter);

                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                    }
                });
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            DataSource ds = new DataSource(activityReference.get().getApplicationContext());

            try {
                ds.Open();

                // Branches are requested for the logged user's company.
                String empresa = ds.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa();

                HttpResponse responseHttp = new Helper().GetSucursales(empresa);

                if (responseHttp != null) {
                    if (responseHttp.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (responseHttp.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (responseHttp.getStatusCode() == 422) {
                        JSONObject errores = new JSONObject(responseHttp.getBody());
                        error_message = JSONValidator.parserJson(errores);
                        error = true;
                    } else if (responseHttp.getStatusCode() == 200 || responseHttp.getStatusCode() == 201) {
                        String JSON = responseHttp.getBody();

                        if (JSONValidator.isJSONValid(JSON)) {
                            // The body must be an object with a "sucursales" array. "vendedores"
                            // is also fetched and discarded; getJSONArray throws when a key is
                            // absent, so a body without either array ends in the catch.
                            JSONArray sucursales = new JSONObject(JSON).getJSONArray("sucursales");
                            new JSONObject(JSON).getJSONArray("vendedores");

                            for (int i = 0; i < sucursales.length(); i++) {
                                // Codes and names are appended side by side, without clearing
                                // first, keeping both lists in the same order for the position
                                // lookup in GetCXCTask.
                                activityReference.get().al_sucursalesID.add(JSONValidator.parserJsonArray(sucursales.getJSONObject(i), "cod_sucursal"));
                                activityReference.get().al_sucursales.add(JSONValidator.parserJsonArray(sucursales.getJSONObject(i), "nom_sucursal"));
                            }
                        } else {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + responseHttp.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception e) {
                error = true;
                error_message = e.getMessage();
            } finally {
                ds.Close();
            }
            return null;
        }
    }
}
