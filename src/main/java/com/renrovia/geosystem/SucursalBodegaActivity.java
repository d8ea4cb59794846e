/*
 * Lets the user choose a branch and, when shown, a warehouse for one inventory module, store that
 * choice in the "GeosystemPreference" shared preferences, and open that module's screen. The
 * "tipo" extra names the module. onCreate first looks for a saved choice for that tipo; if it
 * finds one, it opens the module at once. Otherwise it runs CargarDatosReporteTask, which fetches
 * the branches into al_sucursales and fills spSucursal. Picking a branch runs CargaBodegasTask,
 * which fills spBodega with that branch's warehouses. The Aceptar handler writes the keys that
 * onCreate checks, and finishActivity lets onPause close this screen once the module opens.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SucursalBodegaActivity extends AppCompatActivity {
    @BindView(R.id.sp_Sucursal)
    MaterialSpinner spSucursal;
    @BindView(R.id.sp_Bodega)
    Spinner spBodega;
    @BindView(R.id.bt_Aceptar)
    MyTextView btAceptar;
    @BindView(R.id.tv_bodega)
    MyTextViewBold tvBodega;

    /**
     * Branch entries as "code - name", with the "SELECCIONAR" placeholder at index 0.
     * CargarDatosReporteTask appends to this list, and the same list object is then given to
     * spSucursal's adapter, so positions from the spinner index into it.
     */
    ArrayList<String> al_sucursales = new ArrayList<>();
    /**
     * Warehouse entries for the currently chosen branch. CargaBodegasTask clears this list before
     * each request and, on success, replaces it with its own bodegasCargadas.
     */
    ArrayList<String> alBodegas = new ArrayList<>();

    /**
     * Module code from the extras. The values "TE", "EG", "IN", "DESP" and "INV" pick the
     * preference keys and the next activity. When tipo is null, the switch in onCreate throws, and
     * its catch shows a toast and calls finish().
     */
    String tipo;

    /**
     * Set once a module screen has been started; onPause then finishes this activity, so Back from
     * the module does not come back here.
     */
    boolean finishActivity = false;

    /**
     * Defaults to true when the extra is absent. When false, the warehouse views are hidden and
     * onClick only asks for a branch and warehouse, because its outer condition requires
     * showBodega.
     */
    private boolean showBodega = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sucursal_bodega);
        ButterKnife.bind(this);
        setTitle("GeoSystem");
        // Stays true unless a saved choice for tipo is found; only then is the branch request
        // skipped.
        boolean cargarDatos = true;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tipo = extras.getString("tipo");
            showBodega = extras.getBoolean("showBodega", true);
        } else {
            Toast.makeText(getApplicationContext(),"Error al iniciar módulo",Toast.LENGTH_SHORT).show();
            // finish() does not stop onCreate, so the code below still runs with tipo left null.
            finish();
        }

        if (!showBodega) {
            spBodega.setVisibility(View.GONE);
            tvBodega.setVisibility(View.GONE);
        }

        // Each branch pick starts a new CargaBodegasTask for the code before " - "; earlier tasks
        // are not cancelled.
        spSucursal.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // For example, "001 - Matriz".split(" - ")[0] gives "001". Choosing the
                // placeholder passes "SELECCIONAR" as the code.
                String codSucursal = al_sucursales.get(position).split(" - ")[0];
                new CargaBodegasTask(SucursalBodegaActivity.this, codSucursal).execute();
            }
        });

        // With a saved selection the module opens directly and no data is loaded
        try {
            SharedPreferences aSharedPreferences = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);

            // The keys checked here match what onClick writes. TE, DESP and INV need both a branch
            // and a warehouse saved; EG and IN need only the branch. A tipo that matches no case
            // leaves cargarDatos true, so the branches are loaded.
            switch (tipo) {
                case "TE":
                    String sucursalTE = aSharedPreferences.getString("sucursalTE", null);
                    String bodegaTE = aSharedPreferences.getString("bodegaTE", null);
                    if (sucursalTE != null && bodegaTE != null) {
                        cargarDatos = false;
                        startActivity(new Intent(getApplicationContext(), TransferenciaActivity.class));
                        finishActivity = true;
                    }
                    break;
                case "EG":
                    String sucursalEG = aSharedPreferences.getString("sucursalEG", null);
                    if (sucursalEG != null) {
                        cargarDatos = false;
                        startActivity(new Intent(getApplicationContext(), EgresoInventatioActivity.class));
                        finishActivity = true;
                    }
                    break;
                case "IN":
                    String sucursalIN = aSharedPreferences.getString("sucursalIN", null);
                    if (sucursalIN != null) {
                        cargarDatos = false;
                        startActivity(new Intent(getApplicationContext(), IngresoInventarioActivity.class));
                        finishActivity = true;
                    }
                    break;
                case "DESP":
                    String sucursalDesp = aSharedPreferences.getString("sucursalDesp", null);
                    String bodegaDesp = aSharedPreferences.getString("bodegaDesp", null);
                    if (sucursalDesp != null && bodegaDesp != null) {
                        cargarDatos = false;
                        startActivity(new Intent(getApplicationContext(), DespachoActivity.class));
                        finishActivity = true;
                    }
                    break;
                case "INV":
                    String sucursalInv = aSharedPreferences.getString("sucursalInv", null);
                    String bodegaInv = aSharedPreferences.getString("bodegaInv", null);
                    if (sucursalInv != null && bodegaInv != null) {
                        cargarDatos = false;
                        startActivity(new Intent(getApplicationContext(), InventarioCreateActivity.class));
                        finishActivity = true;
                    }
                    break;
            }
        } catch (Exception ex) {
            // This also catches the exception from a null tipo; ex.getMessage() can be null.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
        if (cargarDatos) {
            new CargarDatosReporteTask(this).execute();
        }
    }

    /**
     * Loads the company's branches into al_sucursales. The WeakReference keeps the task from
     * holding the activity. If it is gone by onPostExecute, only the loading screen is closed.
     */
    private static class CargarDatosReporteTask extends AsyncTask<Void, Void, Void> {

        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs on the main
         * thread after the background work ends.
         */
        private boolean error = false;
        private String error_message = "";

        private WeakReference<SucursalBodegaActivity> activityReference;
        /**
         * The application context is kept so that the "finish_load" broadcast can still be sent
         * after the activity has been collected.
         */
        private Context appContext;

        CargarDatosReporteTask(SucursalBodegaActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens the loading screen with "showButton" false. It stays until one of the
            // "finish_load" broadcasts with message "FIN" sent in onPostExecute.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // On failure the screen closes after the toast. On success the spinner is filled from
            // al_sucursales.
            final SucursalBodegaActivity activity = activityReference.get();
            if (activity == null) {
                appContext.sendBroadcast(new Intent("finish_load").putExtra("message", "FIN"));
                return;
            }
            if (error) {
                // onPostExecute already runs on the main thread; posting to the main looper defers
                // the block to a later message.
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.putExtra("message", "FIN");
                        activity.sendBroadcast(intent);
                        Toast.makeText(activity.getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                });
            } else {
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.putExtra("message", "FIN");
                        activity.sendBroadcast(intent);
                        // The adapter wraps al_sucursales itself, not a copy, so the spinner shows
                        // the entries added in doInBackground, placeholder first.
                        activity.spSucursal.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, activity.al_sucursales));
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            DataSource db = null;
            try {
                // The local database is opened only to read the logged-in user's company id. The
                // finally block closes it on every path once it has been created.
                db = new DataSource(activityReference.get().getApplicationContext());
                db.Open();
                Helper help = new Helper();
                HttpResponse response = help.GetSucursales(db.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());
                // 404 and 500 get fixed messages. 422 takes its message from the JSON error body.
                // Only 200 and 201 are parsed. Any other status is reported as a server error.
                if (response.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    error = true;
                    error_message = "Error de Servidor " + HttpURLConnection.HTTP_NOT_FOUND;
                } else if (response.getStatusCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    error = true;
                    error_message = "Error con conexión al servidor de " +
                            activityReference.get().getString(R.string.app_name);
                } else if (response.getStatusCode() == 422) {
                    // If a 422 body is not valid JSON, the JSONException is caught below and its
                    // message is shown instead.
                    JSONObject json_response = new JSONObject(response.getBody());
                    String message = JSONValidator.parserJson(json_response);
                    error = true;
                    error_message = message;
                } else if (response.getStatusCode() == HttpURLConnection.HTTP_OK ||
                        response.getStatusCode() == HttpURLConnection.HTTP_CREATED) {
                    String json_sucursales = response.getBody();
                    if (JSONValidator.isJSONValid(json_sucursales)) {
                        JSONObject jsonObject = new JSONObject(json_sucursales);
                        // A 200 or 201 body must be an object with a "sucursales" array; a missing
                        // key throws and ends in the catch below.
                        JSONArray jsonArray = jsonObject.getJSONArray("sucursales");
                        // The placeholder is added first so that it sits at position 0, and
                        // onClick rejects it as a choice.
                        activityReference.get().al_sucursales.add("SELECCIONAR");

                        SharedPreferences aSharedPreferences = activityReference.get().getSharedPreferences("GeosystemPreference",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor aSharedPreEditor = aSharedPreferences.edit();
                        Set<String> sucursales = new HashSet<>();
                        ArrayList<String> sucursalesOrdenadas = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each branch is written as cod_sucursal + " - " + nom_sucursal; the
                            // item listener splits on that separator to get the code back.
                            activityReference.get().al_sucursales.add(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),
                                    "cod_sucursal") + " - " +
                                    JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),
                                            "nom_sucursal"));

                            sucursalesOrdenadas.add(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),
                                    "cod_sucursal") + " - " +
                                    JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),
                                            "nom_sucursal"));

                        }
                        Collections.sort(sucursalesOrdenadas);
                        sucursales.addAll(sucursalesOrdenadas);
                        // Only the TE module stores the branch list, under "sucursalesTE"; the
                        // other tipos store nothing here.
                        if (activityReference.get().tipo.equals("TE"))
                            aSharedPreEditor.putStringSet("sucursalesTE", sucursales);
                        aSharedPreEditor.apply();
                        aSharedPreEditor.commit();
                    } else {
                        error = true;
                        error_message = "Error al traer datos";
                    }
                } else {
                    error = true;
                    // Any other status is reported with its number; for example, 403 gives "Error
                    // de Servidor 403".
                    error_message = "Error de Servidor " + response.getStatusCode();
                }

            } catch (Exception ex) {
                error = true;
                // The exception message becomes the toast text and can be null.
                error_message = ex.getMessage();
            } finally {
                if (db != null)
                    db.Close();
            }
            return null;
        }
    }

    /**
     * Fetches the warehouses of one branch code into its own list off the main thread. On success,
     * that list becomes alBodegas and feeds spBodega; on failure, the activity is closed with a
     * toast.
     */
    private class CargaBodegasTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<SucursalBodegaActivity> activityReference;
        private String codSucursal;
        /**
         * A fresh list for each task, so alBodegas is only ever swapped for a complete list.
         */
        private ArrayList<String> bodegasCargadas = new ArrayList<>();
        private boolean error = false;
        private String error_message = "";

        CargaBodegasTask(SucursalBodegaActivity context, String codSucursal) {
            this.codSucursal = codSucursal;
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Empties the warehouse list left over from a previously selected branch, here on the
            // main thread before the request starts (a posted clear could land after the new list).
            activityReference.get().alBodegas.clear();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // On failure, this closes the loading screen and finishes the whole activity, not just
            // the warehouse spinner, and then shows the message through the application context.
            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.putExtra("message", "FIN");
                        activityReference.get().sendBroadcast(intent);
                        activityReference.get().finish();
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.putExtra("message", "FIN");
                        activityReference.get().sendBroadcast(intent);
                        // The reference is swapped rather than copied into; the old list was
                        // emptied in onPreExecute.
                        activityReference.get().alBodegas = bodegasCargadas;
                        activityReference.get().spBodega.setAdapter(new ArrayAdapter(activityReference.get(), android.R.layout.simple_list_item_1, activityReference.get().alBodegas));
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource db = null;
            try {
                // The database is opened and closed here, but the request below uses only
                // codSucursal.
                db = new DataSource(activityReference.get().getApplicationContext());
                db.Open();
                Helper helper = new Helper();
                HttpResponse response = helper.getBodega(codSucursal);
                if (response.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    error = true;
                    error_message = "Error de Servidor " + HttpURLConnection.HTTP_NOT_FOUND;
                } else if (response.getStatusCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    error = true;
                    error_message = "Error con conexión al servidor de " +
                            activityReference.get().getString(R.string.app_name);
                } else if (response.getStatusCode() == 422) {
                    JSONObject json_response = new JSONObject(response.getBody());
                    String message = JSONValidator.parserJson(json_response);
                    error = true;
                    error_message = message;
                } else if (response.getStatusCode() == HttpURLConnection.HTTP_OK ||
                        response.getStatusCode() == HttpURLConnection.HTTP_CREATED) {
                    String json_bodegas = response.getBody();
                    if (JSONValidator.isJSONValid(json_bodegas)) {
                        // Unlike the branch response, this body is a top-level JSON array.
                        JSONArray jsonArray = new JSONArray(json_bodegas);

                        // Placeholder at position 0, checked by onClick's "SELECCIONAR" tests.
                        bodegasCargadas.add("SELECCIONAR");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each entry is cod_bodega + " - " + des_bodega, for example "B1 -
                            // Principal".
                            bodegasCargadas.add(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),
                                    "cod_bodega") + " - " + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),
                                    "des_bodega"));
                        }
                        SharedPreferences aSharedPreferences = activityReference.get().getSharedPreferences("GeosystemPreference"
                                , Context.MODE_PRIVATE);
                        SharedPreferences.Editor aSharedPreEditor = aSharedPreferences.edit();
                        // The stored set leaves out the placeholder and collapses duplicate
                        // entries.
                        Set<String> bodegas = new HashSet<>();
                        bodegas.addAll(bodegasCargadas);
                        bodegas.remove("SELECCIONAR");
                        // The key depends on tipo: "bodegaIN", "bodegaEG" or "bodegasTE". DESP and
                        // INV store no warehouse set.
                        if (activityReference.get().tipo.equals("IN"))
                            aSharedPreEditor.putStringSet("bodegaIN", bodegas);
                        if (activityReference.get().tipo.equals("EG"))
                            aSharedPreEditor.putStringSet("bodegaEG", bodegas);
                        if (activityReference.get().tipo.equals("TE"))
                            aSharedPreEditor.putStringSet("bodegasTE", bodegas);
                        aSharedPreEditor.apply();
                        aSharedPreEditor.commit();
                    } else {
                        error = true;
                        error_message = "Error al traer datos";
                    }
                } else {
                    error = true;
                    error_message = "Error de Servidor " + response.getStatusCode();
                }
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                if (db != null)
                    db.Close();
            }
            return null;
        }
    }

    @OnClick(R.id.bt_Aceptar)
    public void onClick() {
        try {
            SharedPreferences aSharedPreferences = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
            // Until a warehouse list has been loaded, spBodega has no items and getSelectedItem()
            // returns null. toString() then throws, and the catch below shows the message and
            // closes the screen. The outer test also needs showBodega, and spSucursal.getText() is
            // the shown branch text.
            if (!spBodega.getSelectedItem().toString().equals("") &&
                    !spSucursal.getText().toString().equals("SELECCIONAR") &&
                    !spBodega.getSelectedItem().toString().equals("SELECCIONAR") && showBodega) {

                SharedPreferences.Editor aSharedPreEditor = aSharedPreferences.edit();
                // INV, DESP and TE save their branch and warehouse pair and open their module
                // here. IN and EG match no case and are handled in the switch below.
                switch (tipo) {
                    case "INV":
                        aSharedPreEditor.putString("sucursalInv", spSucursal.getText().toString());
                        aSharedPreEditor.putString("bodegaInv", spBodega.getSelectedItem().toString());
                        aSharedPreEditor.apply();
                        aSharedPreEditor.commit();
                        startActivity(new Intent(getApplicationContext(), InventarioCreateActivity.class));
                        finishActivity = true;
                        break;
                    case "DESP":
                        aSharedPreEditor.putString("sucursalDesp", spSucursal.getText().toString());
                        aSharedPreEditor.putString("bodegaDesp", spBodega.getSelectedItem().toString());
                        aSharedPreEditor.apply();
                        aSharedPreEditor.commit();
                        startActivity(new Intent(getApplicationContext(), DespachoActivity.class));
                        finishActivity = true;
                        break;
                    case "TE":
                        if (!spBodega.getSelectedItem().toString().equals("") &&
                                !spBodega.getSelectedItem().toString().equals("SELECCIONAR")) {
                            aSharedPreEditor.putString("sucursalTE", spSucursal.getText().toString());
                            aSharedPreEditor.putString("bodegaTE", spBodega.getSelectedItem().toString());
                            aSharedPreEditor.apply();
                            aSharedPreEditor.commit();
                            startActivity(new Intent(getApplicationContext(), TransferenciaActivity.class));
                            finishActivity = true;
                        } else {
                            Toast.makeText(getApplicationContext(), "Seleccione una bodega", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // For INV, DESP and TE this inner switch matches nothing. IN and EG save their
                // branch under their own key but share "bodegaDef", so the most recent IN or EG
                // choice sets the warehouse for both.
                if (!spSucursal.getText().toString().equals("SELECCIONAR") && !spBodega.getSelectedItem().toString().equals("")
                        && !spBodega.getSelectedItem().toString().equals("SELECCIONAR")) {
                    switch (tipo) {
                        case "IN":
                            // For example, tipo "IN" with "001 - Matriz" and "B1 - Principal"
                            // stores sucursalIN="001 - Matriz" and bodegaDef="B1 - Principal",
                            // then opens IngresoInventarioActivity.
                            aSharedPreEditor.putString("sucursalIN", spSucursal.getText().toString());
                            aSharedPreEditor.putString("bodegaDef", spBodega.getSelectedItem().toString());
                            aSharedPreEditor.apply();
                            aSharedPreEditor.commit();
                            startActivity(new Intent(getApplicationContext(), IngresoInventarioActivity.class));
                            finishActivity = true;
                            break;
                        case "EG":
                            aSharedPreEditor.putString("sucursalEG", spSucursal.getText().toString());
                            aSharedPreEditor.putString("bodegaDef", spBodega.getSelectedItem().toString());
                            aSharedPreEditor.apply();
                            aSharedPreEditor.commit();
                            startActivity(new Intent(getApplicationContext(), EgresoInventatioActivity.class));
                            finishActivity = true;
                            break;
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Seleccione una surcursal y bodega", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(getApplicationContext(), "Seleccione una surcursal y bodega", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            // Any exception closes the screen after the toast, including the null selection case
            // described above.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs when a started module screen covers this one. After that, the saved choice makes
        // onCreate skip this screen on the next launch for the same tipo.
        if (finishActivity)
            finish();
    }
}
