/*
 * Records one payment split across a client's open documents. onCreate reads the company, branch,
 * series, document and client codes from the launching intent, and the document list serialized in
 * shared preferences under "facturasAbonos". It then fetches payment types in the background and
 * builds a multi-select dialog of the documents. Selecting documents adds one amount field per
 * document, keyed by the same index used in alResult. The accept button checks that the date,
 * total, concept and per-document amounts agree before TaskSaveAbonos joins the selection into
 * pipe-separated lists and posts them; both tasks open a loading screen first and end it with a
 * "finish_load" broadcast.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.renrovia.geosystem.Clases.ClsCuentasCobrarClientes;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.Utils.ObjectSerializer;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia.geosystem.databinding.ActivityCrearAbonoBinding;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the date-set callback so the picker opened from ivFecha writes the chosen date
 * straight into tvFecha.
 */
public class CrearAbonoActivity extends AppCompatActivity implements com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener{
    /**
     * Opened in onCreate from the app-wide preference file; both background tasks write the
     * "cargarAbonos" flag through it on success.
     */
    private SharedPreferences prefs;
    private ActivityCrearAbonoBinding binding;
    /**
     * Dialog indices of the documents chosen in the last submit, in selection order; cleared and
     * refilled on each submit, and read by both the validation and the save task to pair documents
     * with their amounts.
     */
    private ArrayList<Integer> selectedIdsMaster = new ArrayList<>();
    private MultiSelectDialog multiSelectDialog;
    /**
     * Amount field per document index, filled in onSelected with the field created for each
     * selected index; entries are not removed when a document is later deselected, so every lookup
     * goes through selectedIdsMaster.
     */
    private Hashtable<Integer,EditText> alValores= new Hashtable();
    /**
     * Document per dialog index, filled once in onCreate in the same order as the dialog list, so
     * index 0 is the first document in result.
     */
    private Hashtable<Integer,ClsCuentasCobrarClientes> alResult = new Hashtable();

    /**
     * Documents deserialized from preferences in onCreate; if reading fails the activity finishes
     * before anything uses this list.
     */
    private ArrayList<ClsCuentasCobrarClientes> result;
    /**
     * Copied from the intent extras and sent with the request; codPersona is repeated once per
     * selected document in the save request.
     */
    String codEmpresa, codSucursal, serie, numDoc, tipoDoc, codPersona;
    /**
     * Fragment tag under which the date picker is shown.
     */
    public static final String DATEPICKER_TAG = "datepicker";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, so this call must stay ahead
        // of the inflation below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityCrearAbonoBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        prefs = getSharedPreferences(Utils.getSHAREDPREFERENCE(), Context.MODE_PRIVATE);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to pay against, so the activity closes and returns
        // before any view is wired.
        if(bundle != null) {
            codEmpresa = bundle.getString("cod_empresa");
            codSucursal = bundle.getString("cod_sucursal");
            serie = bundle.getString("serie");
            numDoc = bundle.getString("num_doc");
            tipoDoc = bundle.getString("cod_tipo_doc");
            codPersona = bundle.getString("cod_persona");
            try {
                // The default is a serialized empty list, so a missing key yields an empty list
                // rather than null; a deserialize failure shows its message and closes the screen.
                result = (ArrayList<ClsCuentasCobrarClientes>) ObjectSerializer.deserialize(prefs.
                        getString("facturasAbonos", ObjectSerializer.serialize(new ArrayList<ClsCuentasCobrarClientes>())));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }else{
            finish();
            return;
        }
        // Started before the dialog is built; its loading screen covers this activity while the
        // payment types fill spTipoAbono, which the save task reads later.
        new TaskGetAbonos(this).execute();
        int index=0;
        ArrayList<MultiSelectModel> list= new ArrayList<>();
        // Each document gets the loop index both as its dialog id and as its key in alResult, e.g.
        // the third document has id 2 in both; this shared key is what lets onSelected map
        // selected ids back to documents. The label is the document number, " $" and its balance.
        for (ClsCuentasCobrarClientes item:result) {
            list.add(new MultiSelectModel(index, item.getNumDoc()+" $"+item.getSaldoDoc()));
            alResult.put(index, item);
            index++;
        }
        // At least one document must be picked, at most all of them, since the upper limit equals
        // the number of documents; nothing is preselected.
        multiSelectDialog = new MultiSelectDialog()
                .title("Documentos") //setting title for dialog
                .titleSize(25) //setting title size
                .positiveText("OK")
                .negativeText("Cancel")
                .setMinSelectionLimit(1)
                .setMaxSelectionLimit(result.size())
                .preSelectIDsList(new ArrayList<Integer>())
                .multiSelectList(list) // the multi select model list with ids and name
                .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                    @Override
                    public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                        // one row with balance and amount field per selected document
                        binding.llDocs.removeAllViews();
                        // Rebuilt from scratch on every submit, together with the views removed
                        // just above, so the rows and selectedIdsMaster reflect only the latest
                        // selection.
                        selectedIdsMaster.clear();
                        for (int i = 0; i < selectedIds.size(); i++) {
                            selectedIdsMaster.add(selectedIds.get(i));

                            // Set on every iteration with the same dataString, so the label ends
                            // up listing all selected names.
                            binding.tvDocsAfectados.setText(dataString);
                            LinearLayout layout = new LinearLayout(CrearAbonoActivity.this);
                            layout.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(30, 20, 30, 0);
                            layout.setLayoutParams(layoutParams);
                            TextView tv = new TextView(CrearAbonoActivity.this);
                            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            // selectedIds holds dialog ids, which are also alResult keys, so the
                            // shown balance comes from the document object itself.
                            tv.setText(selectedNames.get(i)+" Saldo: $"+alResult.get(selectedIds.get(i)).getSaldoDoc());
                            tv.setTextColor(getResources().getColor(R.color.black));
                            tv.setTextSize(15);
                            layout.addView(tv);
                            // The amount field is 200 by 120 pixels and accepts decimal numbers;
                            // validation parses its text with Double.parseDouble and the save task
                            // sends the text unchanged in montos.
                            EditText button = new EditText(CrearAbonoActivity.this);
                            button.setLayoutParams(new ViewGroup.LayoutParams(200, 120));
                            button.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            button.setHint("Valor $");
                            layout.addView(button);
                            // Registers the field under the document index so validation and
                            // saving can read it back through selectedIdsMaster.
                            if(!alValores.contains(selectedIds.get(i)))
                                alValores.put(selectedIds.get(i), button);
                            binding.llDocs.addView(layout);
                        }
                    }

                    // Cancelling leaves the previous selection, rows and fields as they were.
                    @Override
                    public void onCancel() {
                    }
                });

        binding.ivAfectado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog");
            }
        });

        binding.btCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                // Leaving needs confirmation: only the confirm button finishes the activity, while
                // cancel just closes the dialog.
                SweetAlertDialog pDialog = new SweetAlertDialog(CrearAbonoActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Desea salir?")
                        .setContentText("")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                finish();
                            }
                        });
                pDialog.setCancelText("Cancelar").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog pdialog) {
                        pdialog.dismissWithAnimation();
                    }
                });
                pDialog.show();
            }
        });

        // Checks run in a fixed order and stop at the first failure: a selected document, a date
        // and total, a nonzero total, a concept, and then the per-document amounts; only when all
        // pass is the save confirmation shown.
        binding.btAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                 if (selectedIdsMaster.size() == 0){
                     SweetAlertDialog pDialog = new SweetAlertDialog(CrearAbonoActivity.this, SweetAlertDialog.ERROR_TYPE);
                     pDialog.setTitleText("Debe seleccionar un documento");
                     pDialog.show();
                 }else{
                if(!binding.tvFecha.getText().toString().isEmpty() &&
                    !binding.etValor.getText().toString().isEmpty()){
                    // The total is compared as a parsed double, so "0", "0.0" and "00" are all
                    // rejected here.
                    if(Double.parseDouble(binding.etValor.getText().toString()) != 0){
                        if(binding.etConcepto.getText().toString().isEmpty()){
                            SweetAlertDialog pDialog = new SweetAlertDialog(CrearAbonoActivity.this, SweetAlertDialog.ERROR_TYPE);
                            pDialog.setTitleText("Concepto obligatorio");
                            pDialog.show();
                        }else{
                            // One pass over the selected indices: sumaValores totals the amounts,
                            // valores flags an empty or zero amount, and mayorSaldo flags an
                            // amount above that document's balance; an empty field is skipped with
                            // continue, so it adds nothing to the sum.
                            double sumaValores=0;
                            boolean valores=false, mayorSaldo=false;
                            for (Integer number: selectedIdsMaster) {
                                if (alValores.containsKey(number) && alValores.get(number).getText().toString().isEmpty()) {
                                    valores = true;
                                    continue;
                                }
                                if (alValores.containsKey(number))
                                    sumaValores += Double.parseDouble(alValores.get(number).getText().toString());
                                if(Double.parseDouble(alValores.get(number).getText().toString()) == 0)
                                    valores = true;
                                // The balance is stored as text and parsed here, e.g. a balance of
                                // "40.00" with an amount of 50 sets mayorSaldo.
                                if (alValores.containsKey(number) && Double.parseDouble(alResult.get(number).getSaldoDoc()) < Double.parseDouble(alValores.get(number).getText().toString()))
                                    mayorSaldo = true;
                            }
                            // Only the sum goes through Utils.toRound; the total is used as
                            // parsed. A sum mismatch is reported before empty or zero amounts, and
                            // those before amounts above balance, e.g. total 30 with amounts 30
                            // and an empty field passes this check and fails as an empty amount.
                            if(Utils.toRound(sumaValores) != Double.parseDouble(binding.etValor.getText().toString())){
                                SweetAlertDialog pDialog = new SweetAlertDialog(CrearAbonoActivity.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("Los valores deben ser igual");
                                pDialog.show();
                            }else if (valores) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(CrearAbonoActivity.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("Los valores no deben ser 0");
                                pDialog.show();
                            }else if(mayorSaldo){
                                SweetAlertDialog pDialog = new SweetAlertDialog(CrearAbonoActivity.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("Los valores no pueden ser mayor al saldo");
                                pDialog.show();
                            }else{
                                // The save only starts from this confirmation, after every check
                                // above has passed.
                                SweetAlertDialog pDialog = new SweetAlertDialog(CrearAbonoActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("¿Desea guardar el abono?")
                                        .setContentText("")
                                        .setConfirmText("Aceptar")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                new TaskSaveAbonos(CrearAbonoActivity.this).execute();
                                            }
                                        });
                                pDialog.setCancelText("Cancelar").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog pdialog) {
                                        pdialog.dismissWithAnimation();
                                    }
                                });
                                pDialog.show();
                            }
                        }
                    }else{
                        SweetAlertDialog pDialog = new SweetAlertDialog(CrearAbonoActivity.this, SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("Abono no puede ser 0");
                        pDialog.show();
                    }
                }else{
                    SweetAlertDialog pDialog = new SweetAlertDialog(CrearAbonoActivity.this, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("Datos incompletos");
                    pDialog.show();
                }
                 }
            }
        });

        // The picker opens on the current day, captured once when onCreate runs rather than on
        // each click.
        final Calendar calendar = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(CrearAbonoActivity.this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        binding.ivFecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                datePickerDialog.setVibrate(false);
                // Years outside 2017 to 2028 cannot be picked.
                datePickerDialog.setYearRange(2017, 2028);
                // Tapping a day does not close the picker by itself; the chosen date reaches this
                // activity through onDateSet.
                datePickerDialog.setCloseOnSingleTapDay(false);
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });

    }

    /**
     * The month arrives zero-based, hence the increment, and month and day are zero-padded to
     * year-month-day, e.g. month index 2 and day 5 become "-03-05" after the year; this text is
     * sent as the payment date.
     */
    @Override
    public void onDateSet(com.fourmob.datetimepicker.date.DatePickerDialog datePickerDialog, int year, int month, int day) {
        month++;
        String dia= String.valueOf(year)+"-"+String.valueOf(month < 10 ? "0"+String.valueOf(month) : String.valueOf(month))
                +"-"+String.valueOf(day < 10 ? "0"+String.valueOf(day) : String.valueOf(day));
        binding.tvFecha.setText(dia);
    }

    /**
     * Posts the payment. Holds the activity weakly, plus the application context so it can still
     * broadcast "finish_load" when the activity is gone by the time the request ends.
     */
    private static class TaskSaveAbonos extends AsyncTask<Void, Void, Void> {
        /**
         * Set on the background thread and read in onPostExecute; error_message becomes the toast
         * text.
         */
        private boolean error=false;
        private String error_message="";
        private WeakReference<CrearAbonoActivity> activityReference;
        private Context appContext;
        // only retain a weak reference to the activity
        public TaskSaveAbonos(CrearAbonoActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens LoadActivity in a new task with showButton false; each path through
            // onPostExecute sends a "finish_load" broadcast afterwards.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(final Void aVoid) {
            super.onPostExecute(aVoid);
            // When the activity has been collected, only the broadcast is sent through the stored
            // application context and nothing else runs.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            if(error){
                // onPostExecute already runs on the main thread; posting only defers the broadcast
                // and the toast to the next pass of the loop.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent("finish_load");
                        activityReference.get().sendBroadcast(i);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            }else{
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // On success "cargarAbonos" is stored as "S", this screen finishes, and
                        // then the loading screen is signalled.
                        SharedPreferences.Editor editor = activityReference.get().prefs.edit();
                        editor.putString("cargarAbonos", "S");
                        editor.apply();
                        editor.commit();
                        activityReference.get().finish();
                        Intent i = new Intent("finish_load");
                        activityReference.get().sendBroadcast(i);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Opened here and closed in finally whatever the outcome; it supplies the logged-in
            // user id sent with the request.
            DataSource ds = new DataSource(activityReference.get().getApplicationContext());
            try {
                ds.Open();
                // pipe-separated lists, one entry per selected document
                String personas="", docs="", series="", montos="", num_doc="";
                // Builds five parallel lists in selection order, separated by "|" with none after
                // the last entry, e.g. two documents with amounts 10.5 and 20 give montos
                // "10.5|20" and personas codPersona twice joined by "|".
                for(int i=0; i<activityReference.get().selectedIdsMaster.size(); i++){
                    if((activityReference.get().selectedIdsMaster.size()-1) == i) {
                        // getNumDoc is split on " - ": part 0 goes to docs and part 1 to num_doc,
                        // so a number without that separator makes the index 1 lookup throw, which
                        // the catch below turns into error_message.
                        docs += activityReference.get().alResult.get(activityReference.get().selectedIdsMaster.get(i)).getNumDoc().split(" - ")[0];
                        num_doc += activityReference.get().alResult.get(activityReference.get().selectedIdsMaster.get(i)).getNumDoc().split(" - ")[1];
                        series += activityReference.get().alResult.get(activityReference.get().selectedIdsMaster.get(i)).getSerieDoc();
                        montos += activityReference.get().alValores.get(activityReference.get().selectedIdsMaster.get(i)).getText().toString();
                        personas += activityReference.get().codPersona;
                    }else{
                        docs += activityReference.get().alResult.get(activityReference.get().selectedIdsMaster.get(i)).getNumDoc().split(" - ")[0]+"|";
                        num_doc += activityReference.get().alResult.get(activityReference.get().selectedIdsMaster.get(i)).getNumDoc().split(" - ")[1]+"|";
                        series += activityReference.get().alResult.get(activityReference.get().selectedIdsMaster.get(i)).getSerieDoc()+"|";
                        montos += activityReference.get().alValores.get(activityReference.get().selectedIdsMaster.get(i)).getText().toString()+"|";
                        personas += activityReference.get().codPersona+"|";
                    }
                }
                Helper helper = new Helper();
                // Besides the joined lists, sends the date text, the concept, the code before " -
                // " in the chosen payment type, the logged-in user id, and the bank and document
                // texts, all read from the views on this background thread.
                HttpResponse response = helper.crearAbono(activityReference.get().codEmpresa, activityReference.get().codSucursal,
                        docs,series,num_doc,activityReference.get().binding.tvFecha.getText().toString(), montos,
                        activityReference.get().binding.etConcepto.getText().toString(),
                        activityReference.get().binding.spTipoAbono.getSelectedItem().toString().split(" - ")[0],
                        personas, ds.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_UsuarioLogin(),
                activityReference.get().binding.etBanco.getText().toString(),activityReference.get().binding.etDocumento.getText().toString());
                // Status handling: 404, 500 and any other unlisted code become fixed messages, 422
                // takes the message JSONValidator extracts from the body, 200 and 201 count as
                // success, and a null response is reported as "Internet".
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de "+activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        JSONObject jsonObject = new JSONObject(response.getBody());
                        String json = JSONValidator.parserJson(jsonObject);
                        error = true;
                        error_message = json;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        response.getBody();
                        error = false;
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception e) {
                // Any exception, including a 422 body that is not valid JSON, ends up as the toast
                // text instead of crashing the task.
                error = true;
                error_message = e.getMessage();
            } finally {
                ds.Close();
            }
            return null;
        }

    }

    /**
     * Loads the payment types into spTipoAbono, using the same loading screen, status handling and
     * "finish_load" broadcast as TaskSaveAbonos, but leaving the activity open on success.
     */
    private static class TaskGetAbonos extends AsyncTask<Void, Void, Void> {
        private boolean error=false;
        private String error_message="";
        private WeakReference<CrearAbonoActivity> activityReference;
        private Context appContext;
        // only retain a weak reference to the activity
        public TaskGetAbonos(CrearAbonoActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(final Void aVoid) {
            super.onPostExecute(aVoid);
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            if(error){
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent("finish_load");
                        activityReference.get().sendBroadcast(i);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            }else{
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences.Editor editor = activityReference.get().prefs.edit();
                        // On success "cargarAbonos" is stored as "N"; the save task later sets it
                        // to "S".
                        editor.putString("cargarAbonos", "N");
                        editor.apply();
                        editor.commit();
                        Intent i = new Intent("finish_load");
                        activityReference.get().sendBroadcast(i);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Opened before the request and closed in finally on every path.
            DataSource ds = new DataSource(activityReference.get().getApplicationContext());
            try {
                ds.Open();
                Helper helper = new Helper();
                HttpResponse response = helper.getTiposAbono();
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de "+activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        JSONObject jsonObject = new JSONObject(response.getBody());
                        String json = JSONValidator.parserJson(jsonObject);
                        error = true;
                        error_message = json;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String result = response.getBody();
                        final ArrayList<String> tiposAbono = new ArrayList<String>();
                        // A body that is not valid JSON is reported as a fetch error. Otherwise
                        // each element becomes "code - description", leaving out those whose
                        // cod_forma_abono is "J"; the save task later splits this label on " - "
                        // to send just the code.
                        if (JSONValidator.isJSONValid(result)) {
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                if(!JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_forma_abono").equals("J"))
                                    tiposAbono.add(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_forma_abono") +" - "+
                                            JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_forma_abono"));
                            }
                            // Views may only be changed on the main thread, so the adapter is set
                            // through a main-looper post; tiposAbono is final so the runnable can
                            // capture it.
                            new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(activityReference.get(), android.R.layout.simple_list_item_1, tiposAbono);
                                    activityReference.get().binding.spTipoAbono.setAdapter(adapter);
                                }
                            });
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
                // Failures, including JSON parsing errors, are turned into the toast text shown in
                // onPostExecute.
                error = true;
                error_message = e.getMessage();
            } finally {
                ds.Close();
            }
            return null;
        }

    }

}
