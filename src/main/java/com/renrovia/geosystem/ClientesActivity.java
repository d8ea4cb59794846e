/*
 * Lists clients with a search box and a seller spinner, always reading the rows from the local
 * database. Rows are filtered by the search text kept in TextFilter and by a seller code. For role
 * "V" that code is the logged-in user's id; for other roles it is the part before " - " of the
 * selected spinner entry, where "T" means all clients. onCreate calls Refresh(false), which also
 * downloads the seller list. onResume requests location permissions, starts location updates and
 * reloads the list, and onPause stops the updates.
 */
package com.renrovia.geosystem;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrovia.geosystem.AdaptersLists.AdapterClientes;
import com.renrovia.geosystem.AsyncTasks.GetClientesLocationTask;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;
import com.searchSpinnerRenrovia.SearchableSpinner;

import im.delight.android.location.SimpleLocation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientesActivity extends AppCompatActivity {


    @BindView(R.id.rv_Clientes)
    RecyclerView rvClientes;

    @BindView(R.id.sp_Vendedores)
    SearchableSpinner spVendedores;
    private ArrayList<String> al_vendedores = new ArrayList<>();
    private AdapterClientes adapterClientes;
    /**
     * Holds the last typed or submitted search text, so spinner changes, refreshes and onResume
     * reuse the same filter.
     */
    private String TextFilter = "";

    ///----------------------------------------------------------------LOCATION VARIABLES
    private SimpleLocation location;
    /**
     * Request code passed with the permission request in permisisos.
     */
    private static final int REQUEST_PERMISISON = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clientes);
        ButterKnife.bind(this);
        rvClientes.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvClientes.setLayoutManager(layoutManager);

        al_vendedores.add("T - TODOS");
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, al_vendedores);
        spVendedores.setAdapter(arrayAdapter);
        spVendedores.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String vendedor = spVendedores.getSelectedItem().toString().split(" - ")[0];
                if (vendedor.equals("T")) {
                    // For role "V", SearchClientes still limits results to the user's own clients
                    // even when "T" is selected.
                    SearchClientes(TextFilter);
                } else {
                    SearchClientesByVendedor(TextFilter, vendedor);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Passing false makes Refresh also start the seller download, which only this call does.
        Refresh(false);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Get the SearchView and attach the query listener
        getMenuInflater().inflate(R.menu.clientes_all_search, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        // Both submitting and every keystroke rerun the search with the new text, and TextFilter
        // is stored afterwards for later reloads.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                String vendedor = spVendedores.getSelectedItem().toString().split(" - ")[0];
                if (vendedor.equals("T")) {
                    SearchClientes(s);
                } else {
                    SearchClientesByVendedor(s, vendedor);
                }
                TextFilter = s;
                // Returning true marks the submit as handled so the search view skips its default
                // action; the change handler returns false.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                String vendedor = spVendedores.getSelectedItem().toString().split(" - ")[0];
                if (vendedor.equals("T")) {
                    SearchClientes(s);
                } else {
                    SearchClientesByVendedor(s, vendedor);
                }
                TextFilter = s;
                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                break;
            case R.id.action_update:
                // true skips the seller download and only reloads the clients.
                Refresh(true);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Role "V" always gets the clients of its own user id, whatever the spinner shows; other roles
     * get all clients that match the text. A new adapter replaces the old one on every call.
     */
    public void SearchClientes(String f) {
        DataSource ds = new DataSource(getApplicationContext());
        try {
            ds.Open();
            if (ds.Select_UsuarioLogin(getApplicationContext()).getRolLogin().equals("V")) {
                adapterClientes = new AdapterClientes(ds.Select_ClienteByFilterCodVendedor(getApplicationContext(), f, ds.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin()));
                rvClientes.setAdapter(adapterClientes);
            } else {
                adapterClientes = new AdapterClientes(ds.Select_ClienteByFilter(getApplicationContext(), f));
                rvClientes.setAdapter(adapterClientes);
            }
        } catch (Exception ex) {
            // A failure only shows a toast, and the previous adapter stays in place.
            Toast.makeText(getApplicationContext(), "Error al buscar cliente " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            ds.Close();
        }
    }

    /**
     * Used when a specific seller code is selected. There is no role check here; for role "V",
     * onResume disables the spinner and selects the user's own entry when it exists.
     */
    public void SearchClientesByVendedor(String f, String cod_vendedor) {
        DataSource ds = new DataSource(getApplicationContext());
        try {
            ds.Open();
            adapterClientes = new AdapterClientes(ds.Select_ClienteByFilterCodVendedor(getApplicationContext(), f, cod_vendedor));
            rvClientes.setAdapter(adapterClientes);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error al buscar cliente " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            ds.Close();
        }
    }


    ///---------------------------------------------------------------LOCATION EVENT`S
    @Override
    protected void onResume() {
        super.onResume();
        // A missing location permission triggers the request; permisisos also checks INTERNET.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permisisos();
        }
        // The SimpleLocation instance is created once and reused; updates start on every resume
        // and stop in onPause.
        if (location != null) {
            location.beginUpdates();
        } else {

            location = new SimpleLocation(this);
            location.beginUpdates();
        }
        // When location is switched off the system settings screen is opened, but the code below
        // still runs.
        if (!location.hasLocationEnabled()) {
            // ask the user to enable location access
            SimpleLocation.openSettings(this);
        }
        DataSource ds = new DataSource(getApplicationContext());
        try {
            ds.Open();
            // For role "V" the spinner is locked on the user's own seller entry.
            if (ds.Select_UsuarioLogin(getApplicationContext()).getRolLogin().equals("V")) {
                spVendedores.setEnabled(false);
                int counter = 0;
                for (String vendedor : al_vendedores) {
                    String[] cod_vendedor = vendedor.split(" - ");
                    if (cod_vendedor[0].trim().equals(ds.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin())) {
                        break;
                    }
                    counter++;
                }
                if (counter < spVendedores.getCount()) {
                    spVendedores.setSelection(counter);
                }
            }
        } catch (Exception e) {

        } finally {
            ds.Close();
        }

        // Runs even when the lookup above threw, because that exception is swallowed; it reads
        // only the local database.
        RefreshClientes();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (location != null) {
            location.endUpdates();
        }
    }

    public void permisisos() {
        // All three permissions are requested together as soon as any one of them is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISISON);
        }
    }


    /**
     * With internet access, the remote location task gets the seller code: the user's id for role
     * "V", otherwise the spinner code, which may be "T". Offline, stored clients are filtered by
     * the same code ("T": all of them).
     */
    public void Refresh(boolean full) {
        DataSource ds = new DataSource(getApplicationContext());
        try {
            ds.Open();
            // Only the onCreate call downloads sellers; the update menu item passes true.
            if (!full) {
                new CargarDatosReporteTask().execute();
            }

            Helper helper = new Helper();
            if (helper.HasInternetConexion(getApplicationContext())) {
                if (ds.Select_UsuarioLogin(getApplicationContext()).getRolLogin().equals("V")) {
                    // rvClientes is handed to the task, and on this online branch Refresh sets no
                    // adapter itself.
                    new GetClientesLocationTask(
                            getApplicationContext(),
                            ds.Select_UsuarioLogin(getApplicationContext()).getId_empresa(),
                            rvClientes,
                            ds.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin(),
                            TextFilter).execute();
                } else {
                    new GetClientesLocationTask(
                            getApplicationContext(),
                            ds.Select_UsuarioLogin(getApplicationContext()).getId_empresa(),
                            rvClientes,
                            spVendedores.getSelectedItem().toString().split(" - ")[0],
                            TextFilter).execute();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Sin acceso al internet", Toast.LENGTH_SHORT).show();
                if (ds.Select_UsuarioLogin(getApplicationContext()).getRolLogin().equals("V")) {
                    adapterClientes = new AdapterClientes(ds.Select_ClienteByFilterCodVendedor(getApplicationContext(), TextFilter, ds.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin()));
                    rvClientes.setAdapter(adapterClientes);
                } else {
                    // "T" uses the query without a seller code; any other code filters by that
                    // seller.
                    adapterClientes = new AdapterClientes(spVendedores.getSelectedItem().toString().split(" - ")[0].equals("T") ? ds.Select_ClienteByFilter(getApplicationContext(), TextFilter) : ds.Select_ClienteByFilterCodVendedor(getApplicationContext(), TextFilter, spVendedores.getSelectedItem().toString().split(" - ")[0]));
                    rvClientes.setAdapter(adapterClientes);
                }
            }

        } catch (Exception ex) {
            // Failures open ErrorActivity with the message in the "error" extra instead of showing
            // a toast.
            startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Error al traer clientes error: " + ex.getMessage()));
        } finally {
            ds.Close();
        }

    }

    /**
     * Reloads the list from the local database only, choosing the seller code the same way as
     * Refresh's offline branch but without its toast.
     */
    public void RefreshClientes() {
        DataSource ds = new DataSource(getApplicationContext());
        try {
            ds.Open();
            if (ds.Select_UsuarioLogin(getApplicationContext()).getRolLogin().equals("V")) {
                adapterClientes = new AdapterClientes(ds.Select_ClienteByFilterCodVendedor(getApplicationContext(), TextFilter, ds.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin()));
                rvClientes.setAdapter(adapterClientes);
            } else {
                if (!spVendedores.getSelectedItem().toString().split(" - ")[0].equals("T")) {
                    adapterClientes = new AdapterClientes(ds.Select_ClienteByFilterCodVendedor(getApplicationContext(), TextFilter, spVendedores.getSelectedItem().toString().split(" - ")[0]));
                } else {
                    adapterClientes = new AdapterClientes(ds.Select_ClienteByFilter(getApplicationContext(), TextFilter));
                }
                rvClientes.setAdapter(adapterClientes);
            }
        } catch (Exception ex) {
            startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Error al traer clientes error: " + ex.getMessage()));
        } finally {
            ds.Close();
        }

    }

    /**
     * Downloads the company's sellers in the background. al_vendedores is then rebuilt and the
     * spinner adapter replaced on the main thread.
     */
    class CargarDatosReporteTask extends AsyncTask<Void, Void, Void> {
        /**
         * These fields are written in doInBackground and read in onPostExecute; AsyncTask makes
         * the background writes visible on the main thread.
         */
        private boolean error = false;
        private String error_message = "";
        /**
         * Stays null unless the response is 200 or 201 with a valid JSON body.
         */
        private ArrayList<String> vendedores_nuevos = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (error) {
                // onPostExecute already runs on the main thread, so posting only delays the work
                // to a later turn of the main loop. On error the activity closes and the message
                // is shown through the application context.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        Toast.makeText(getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The downloaded list is copied in on the main thread and a new adapter
                        // is created for it.
                        if (vendedores_nuevos != null) {
                            al_vendedores.clear();
                            al_vendedores.addAll(vendedores_nuevos);
                        }
                        // A new adapter is set even when vendedores_nuevos is null, in which case
                        // the spinner keeps its current entries.
                        ArrayAdapter arrayAdapter = new ArrayAdapter(ClientesActivity.this, android.R.layout.simple_list_item_1, al_vendedores);
                        spVendedores.setAdapter(arrayAdapter);
                    }
                });
            }
        }


        @Override
        protected Void doInBackground(Void... voids) {
            DataSource ds = new DataSource(getApplicationContext());
            try {
                ds.Open();
                Helper helper = new Helper();
                // The company id comes from the logged-in user, and the database stays open until
                // finally, after the response is parsed.
                HttpResponse response = helper.GetSucursales(ds.Select_UsuarioLogin(getApplicationContext()).getId_empresa());
                // Status codes 404, 500 and 422 set an error; a 422 body supplies the server's
                // message. Any code other than these and 200/201 is reported with its code.
                if (response.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor 404";
                } else if (response.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexión al servidor de " + getString(R.string.app_name);
                } else if (response.getStatusCode() == 422) {
                    String mensajeErrorWS = JSONValidator.parserJson(new JSONObject(response.getBody()));
                    error = true;
                    error_message = mensajeErrorWS;
                } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                    String body = response.getBody();
                    if (JSONValidator.isJSONValid(body)) {
                        JSONObject jsonObject = new JSONObject(body);
                        JSONArray jarray = jsonObject.getJSONArray("vendedores");
                        vendedores_nuevos = new ArrayList<>();
                        vendedores_nuevos.add("T - TODOS");
                        for (int i = 0; i < jarray.length(); i++) {
                            // Each entry is built as "cod_vendedor - des_vendedor", the same shape
                            // that the " - " splits elsewhere expect.
                            String item = JSONValidator.parserJsonArray(jarray.getJSONObject(i), "cod_vendedor") + " - " + JSONValidator.parserJsonArray(jarray.getJSONObject(i), "des_vendedor");
                            vendedores_nuevos.add(item);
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
                // Any exception, including malformed JSON, takes the error path, which closes the
                // activity.
                error = true;
                error_message = ex.getMessage();
            } finally {
                ds.Close();
            }
            return null;
        }
    }
}
