/*
 * Shows the product catalogue for a premium order and lets the user filter it and refresh it from
 * the web service. The order header and its lines arrive as intent extras. Every list shown is a
 * fresh AdapterProductosPremium built over rows from the local DataSource and handed those same
 * two objects. GetProductosTask fills the local products and groups tables when they are empty, on
 * refresh, or when a warning text is searched. The task opens LoadActivity, works in the
 * background, then sends "finish_load" broadcasts and either opens ErrorActivity or rebuilds the
 * list.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrovia.geosystem.AdaptersLists.AdapterProductosPremium;
import com.renrovia.geosystem.Clases.ClsPedidoPremium;
import com.renrovia.geosystem.Clases.ClsPedidoPremiumDet;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;
import com.searchSpinnerRenrovia.SearchableSpinner;

import java.lang.ref.WeakReference;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the selected order and its lines for the life of the screen. Every reload (group, offer,
 * search or download) passes both to a new adapter, so lines the user already added carry over
 * from one filtered list to the next.
 */
public class ProductosPremiumActivity extends AppCompatActivity {

    @BindView(R.id.rv_Productos)
    RecyclerView rvProductos;
    /**
     * Replaced on every filter change, search or finished download rather than updated in place.
     * GetProductosTask assigns it directly from its posted runnable.
     */
    private AdapterProductosPremium adapterProductosPremium;
    @BindView(R.id.sp_grupo)
    SearchableSpinner spGrupo;
    @BindView(R.id.iv_filtro_advertencia)
    ImageView ivFiltroAdvertencia;
    @BindView(R.id.et_search_advertencias)
    TextInputEditText etSearchAdvertencias;
    @BindView(R.id.il_search_advertencia)
    TextInputLayout ilSearchAdvertencia;
    @BindView(R.id.container_search_advertencia)
    RelativeLayout containerSearchAdvertencia;
    @BindView(R.id.cb_oferta)
    CheckBox cbOferta;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * Read from the "pedidoPremium" extra. GetProductosTask also reads its client code to choose
     * which price field each downloaded product stores.
     */
    private ClsPedidoPremium pedidoPremium;
    /**
     * Starts empty, but onCreate replaces it with the "productos" extra whenever a bundle exists,
     * so its value depends on what the caller put under that key.
     */
    private ArrayList<ClsPedidoPremiumDet> itemsPedido = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productos_premium);

        ButterKnife.bind(this);

        // Both extras must be read before initializeData and the listeners run, because every
        // adapter built below receives these two objects.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pedidoPremium = (ClsPedidoPremium) bundle.getSerializable("pedidoPremium");
            itemsPedido = (ArrayList<ClsPedidoPremiumDet>) bundle.getSerializable("productos");
        } else {
            finish();
        }

        // Also covers a bundle that exists but lacks the "pedidoPremium" key, which leaves the
        // field null.
        if (pedidoPremium == null) {
            finish();
        }

        rvProductos = (RecyclerView) findViewById(R.id.rv_Productos);
        rvProductos.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvProductos.setLayoutManager(llm);

        // Runs after the layout manager is attached and before any listener exists. The warning
        // text field is still empty here, so a first download triggered from this call is never
        // warning-filtered.
        this.initializeData();

        DataSource db = new DataSource(getApplicationContext());
        //opciones del filtro por grupo
        ArrayList<String> grupos;
        try {
            //cargar los grupos guardados
            db.Open();

            // Reads the groups table, which GetProductosTask replaces after each successful groups
            // request.
            ArrayList<DatosSQlite> grupo = db.Select_Grupo(getApplicationContext());

            grupos = new ArrayList<>();
            grupos.add("Todos");

            for (DatosSQlite itemGrupo : grupo) {
                // Entries are built as "<id> - <name>". The spinner listener splits on " - " and
                // keeps piece 0 as the id, so "12 - Lácteos" filters by "12".
                grupos.add(itemGrupo.getGrupo_id() + " - " + itemGrupo.getGrupo());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                    getApplicationContext(), android.R.layout.simple_list_item_1, grupos);

            spGrupo.setAdapter(dataAdapter);
        } catch (Exception error) {
        } finally {
            // Closing in finally releases the database even when the group query throws.
            db.Close();
        }

        // Swaps the whole list between offer products and all products. The group spinner
        // selection and the search text are not applied here.
        cbOferta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    try {
                        DataSource db = new DataSource(getApplicationContext());

                        db.Open();

                        // Every adapter receives the same itemsPedido list instance, so the order
                        // lines stay shared across list reloads.
                        adapterProductosPremium = new AdapterProductosPremium(db.Select_ProductosOfertas(getApplicationContext()), pedidoPremium, itemsPedido, ProductosPremiumActivity.this);

                        rvProductos.setAdapter(adapterProductosPremium);

                        db.Close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error al buscar productos", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        DataSource db = new DataSource(getApplicationContext());

                        db.Open();

                        // Unchecking always reloads the unfiltered list, which drops any group
                        // chosen before.
                        adapterProductosPremium = new AdapterProductosPremium(db.Select_Productos(getApplicationContext()), pedidoPremium, itemsPedido, ProductosPremiumActivity.this);

                        rvProductos.setAdapter(adapterProductosPremium);

                        db.Close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error :" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // With warning text, a download is filtered by it. Without text, the code falls back to
        // Refresh(true), which first deletes all stored products.
        ivFiltroAdvertencia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                try {
                    DataSource db = new DataSource(getApplicationContext());

                    db.Open();

                    // The wlan0 hardware address only travels through the task into
                    // Helper.GetProductos. It is an empty string when it cannot be read.
                    String mac = getMACAddress("wlan0");

                    if (!etSearchAdvertencias.getText().toString().isEmpty()) {
                        // Because advertencias is non-empty here, every product saved by this
                        // download gets filter flag "S".
                        new GetProductosTask(mac, etSearchAdvertencias.getText().toString(), ProductosPremiumActivity.this).execute();
                    } else {
                        Refresh(true);
                    }

                    db.Close();
                } catch (Exception e) {
                }
            }
        });

        spGrupo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataSource db = new DataSource(getApplicationContext());
                try {

                    db.Open();

                    if (spGrupo.getSelectedItem().toString().equals("Todos")) {
                        adapterProductosPremium = new AdapterProductosPremium(db.Select_Productos(getApplicationContext()), pedidoPremium, itemsPedido, ProductosPremiumActivity.this);

                        rvProductos.setAdapter(adapterProductosPremium);
                    } else {
                        // The " - " separator matches the format used to fill the spinner, so
                        // grupo[0] is the group id.
                        String[] grupo = spGrupo.getSelectedItem().toString().split(" - ");

                        adapterProductosPremium = new AdapterProductosPremium(db.Select_ProductosByGrupoId(getApplicationContext(), grupo[0]), pedidoPremium, itemsPedido,

                                ProductosPremiumActivity.this);

                        rvProductos.setAdapter(adapterProductosPremium);
                    }

                    db.Close();
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Walks the network interfaces and stops at the first one whose name matches
     * case-insensitively. A null name means the first interface is taken. Each byte becomes two
     * uppercase hex digits plus a colon, and the trailing colon is dropped, so six bytes give 17
     * characters. If nothing matches or enumeration fails, it returns an empty string, and
     * enumeration failure also shows a toast.
     */
    public String getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                // The loop returns on the first matching interface, so a matching interface
                // without a hardware address ends the search with "".
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                for (int idx = 0; idx < mac.length; idx++)
                    buf.append(String.format("%02X:", mac[idx]));
                // The length check keeps a zero-length address from reaching deleteCharAt(-1).
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return "";
    }

    /**
     * When online, it optionally empties the products table and then starts a download using the
     * current warning text. When offline, it only shows the stored rows. Its DataSource is closed
     * in finally right after the task starts; the task opens its own instance.
     */
    private void Refresh(boolean delete) {
        DataSource db = null;
        try {
            db = new DataSource(getApplicationContext());

            db.Open();

            boolean checkInternet = new Helper().HasInternetConexion(getApplicationContext());

            if (checkInternet) {
                String mac = getMACAddress("wlan0");

                if (delete) {
                    // Deleting before the task runs leaves the table empty, so doInBackground sees
                    // zero products and sends "N" as cargaInicial, requesting a full load.
                    db.delete_ProductosAll(getApplicationContext());
                }

                new GetProductosTask(mac, etSearchAdvertencias.getText().toString(), ProductosPremiumActivity.this).execute();

            } else {
                Toast.makeText(getApplicationContext(), "Sin acceso al internet", Toast.LENGTH_SHORT).show();

                adapterProductosPremium = new AdapterProductosPremium(db.Select_Productos(getApplicationContext()), pedidoPremium, itemsPedido, ProductosPremiumActivity.this);

                rvProductos.setAdapter(adapterProductosPremium);
            }

        } catch (Exception e) {
            // Any failure while preparing the refresh opens ErrorActivity with the exception
            // message appended.
            startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Error al traer productos error: " + e.getMessage()));
        } finally {
            if (db != null) {
                db.Close();
            }
        }
    }

    /**
     * Downloads only when the local table is empty and the device is online. Otherwise it shows
     * the stored rows. Offline with an empty table, it attaches an adapter over an empty list
     * after the toast.
     */
    private void initializeData() {
        try {
            DataSource db = new DataSource(getApplicationContext());

            db.Open();

            List<DatosSQlite> productosGuardados = db.Select_Productos(getApplicationContext());

            // An empty table is the only condition that triggers the automatic first download;
            // later updates need Refresh or the warning filter.
            if (productosGuardados.size() == 0) {
                boolean checkInternet = new Helper().HasInternetConexion(getApplicationContext());

                if (checkInternet) {
                    String mac = getMACAddress("wlan0");

                    new GetProductosTask(mac, etSearchAdvertencias.getText().toString(), ProductosPremiumActivity.this).execute();

                } else {
                    Toast.makeText(getApplicationContext(), "Sin acceso al internet", Toast.LENGTH_SHORT).show();

                    adapterProductosPremium = new AdapterProductosPremium(db.Select_Productos(getApplicationContext()), pedidoPremium, itemsPedido, ProductosPremiumActivity.this);

                    rvProductos.setAdapter(adapterProductosPremium);
                }
            } else {
                adapterProductosPremium = new AdapterProductosPremium(db.Select_Productos(getApplicationContext()), pedidoPremium, itemsPedido, ProductosPremiumActivity.this);

                rvProductos.setAdapter(adapterProductosPremium);
            }

            db.Close();
        } catch (Exception e) {
            startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Error al traer productos error: " + e.getMessage()));
        }
    }

    /**
     * Called by the SearchView on every keystroke and on submit. The offer checkbox picks the
     * third argument and the warning field decides the fourth. The group spinner selection is not
     * part of the query.
     */
    public void SearchProductos(String search) {
        DataSource db = null;
        try {
            db = new DataSource(getApplicationContext());

            db.Open();
            // The flag is true whenever the warning field holds any text, even if that text was
            // never downloaded.
            boolean filtroAdvertencia = !etSearchAdvertencias.getText().toString().isEmpty();

            if (!cbOferta.isChecked())
                adapterProductosPremium = new AdapterProductosPremium(db.Select_ProductosFilter(getApplicationContext(), search, false, filtroAdvertencia), pedidoPremium, itemsPedido, ProductosPremiumActivity.this);
            else
                adapterProductosPremium = new AdapterProductosPremium(db.Select_ProductosFilter(getApplicationContext(), search, true, filtroAdvertencia), pedidoPremium, itemsPedido, ProductosPremiumActivity.this);

            rvProductos.setAdapter(adapterProductosPremium);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error al buscar producto " + e.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            if (db != null) {
                db.Close();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // action_update forces a full reload. action_search is consumed without work because its
        // SearchView listener does the searching.
        switch (id) {
            case R.id.action_update:
                Refresh(true);
                return true;
            case R.id.action_search:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.productos_all_search_premium, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        // The action view inflated from productos_all_search_premium is cast to the androidx
        // SearchView, so the menu item must declare that class.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting runs the same search as typing; returning true marks the submit as
                // handled.
                SearchProductos(s);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                SearchProductos(s);

                // Returning false reports the text change as not consumed, while the list has
                // already been refreshed.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Runs on a worker thread. It downloads products and then groups, writes both to SQLite, and
     * records failures in error and error_message, which onPostExecute reads. The activity is held
     * through a WeakReference, so every step that dereferences it depends on the activity still
     * existing.
     */
    private static class GetProductosTask extends AsyncTask<Void, Void, Void> {
        /**
         * Later failures overwrite the message. An empty product list sets an error that a
         * successful groups request leaves in place, while a failed groups request replaces its
         * text.
         */
        private boolean error;
        private String error_message, mac, advertencias;
        /**
         * Opened in doInBackground and closed in onPostExecute on both its branches, including
         * when the activity is gone.
         */
        private DataSource dataSource;
        private WeakReference<ProductosPremiumActivity> activityReference;
        /**
         * Held strongly so the closing "finish_load" broadcast can still be sent after the
         * activity has been collected.
         */
        private Context appContext;


        public GetProductosTask(String mac, String advertencias, ProductosPremiumActivity context) {
            this.mac = mac;
            this.advertencias = advertencias;

            activityReference = new WeakReference<>(context);
            // The application context is captured in the constructor, on the caller's thread,
            // while the activity reference is certain to be live.
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens the loading screen before the worker starts. FLAG_ACTIVITY_NEW_TASK is set
            // because the intent is built from the application context.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                error = false;
                // This "finish_load" broadcast carries a progress message, while the later ones in
                // onPostExecute are sent without extras.
                Intent loadIntent = new Intent("finish_load");
                loadIntent.putExtra("message", "Actualizando Base de datos Productos...");
                activityReference.get().sendBroadcast(loadIntent);

                dataSource = new DataSource(activityReference.get().getApplicationContext());

                dataSource.Open();

                List<DatosSQlite> productos = dataSource.Select_Productos(activityReference.get().getApplicationContext());

                // "N" cuando aun no hay productos guardados, "D" en caso contrario
                String cargaInicial = (productos.size() == 0) ? "N" : "D";
                // Sends the logged-in user's company id, the hardware address, the initial-load
                // marker and the warning text to the products service.
                HttpResponse dataProductos = new Helper().GetProductos(dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa(), mac, cargaInicial, advertencias);

                // 404, 500 and 422 get specific messages; a 422 body is parsed by
                // JSONValidator.parserJson. Any other code outside 200/201 gets a generic message,
                // so 503 yields "Error 503 con conexión al servidor de ..." followed by the app
                // name.
                if (dataProductos.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor 404";
                } else if (dataProductos.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                } else if (dataProductos.getStatusCode() == 422) {
                    String message = JSONValidator.parserJson(new JSONObject(dataProductos.getBody()));
                    error = true;
                    error_message = message;
                } else if (dataProductos.getStatusCode() != 200 && dataProductos.getStatusCode() != 201) {
                    error = true;
                    error_message = "Error " + dataProductos.getStatusCode() + " con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                } else {
                    String message = dataProductos.getBody();
                    JSONArray jsonDataProductos = new JSONArray(message);

                    if (jsonDataProductos.length() > 0) {
                        // Before inserting, every stored product is reset to filter flag "N".
                        // Together with the "S" set below, only the products from the latest
                        // warning-filtered download stay marked.
                        dataSource.updateProductoFiltroAdvertencia("N", activityReference.get().getApplicationContext());
                        for (int i = 0; i < jsonDataProductos.length(); i++) {
                            DatosSQlite datosSQlite = new DatosSQlite();
                            datosSQlite.setId_producto(jsonDataProductos.getJSONObject(i).getString("_id"));
                            datosSQlite.setCodigo(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "cod_item"));//codigo
                            datosSQlite.setCodBarra(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "cod_barra"));//codigo de barra
                            datosSQlite.setDescripcion(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "des_item"));//descripcion
                            datosSQlite.setRegSanitario(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "reg_sanitario"));//reg_sanitario
                            datosSQlite.setObservacion(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "observacion"));//observacion
                            datosSQlite.setPvp(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "precio_vta"));//pvp
                            datosSQlite.setPvp2(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "precio_vta2"));//pvp2
                            datosSQlite.setPvp3(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "precio_vta3"));//pvp3
                            datosSQlite.setPvp4(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "precio_vta4"));//pvp4
                            datosSQlite.setPagaIva(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "paga_iva"));//paga_iva
                            datosSQlite.setPagaComision(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "paga_comision"));//comision
                            // An empty costo is stored as "0". Other empty fields are kept exactly
                            // as parserJsonArray returns them.
                            datosSQlite.setCosto((JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "costo").isEmpty()) ? "0" : JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "costo"));//costo
                            datosSQlite.setGrupo_id(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "cod_grupo"));//grupo_id

                            // The nested grupo object is optional; a missing or null value stores
                            // an empty group name.
                            if (jsonDataProductos.getJSONObject(i).has("grupo") && !jsonDataProductos.getJSONObject(i).isNull("grupo"))
                                datosSQlite.setGrupo(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i).getJSONObject("grupo"), "descripcion")); //grupo
                            else
                                datosSQlite.setGrupo("");

                            // The unit code and abbreviation come together from tipo_unidad, and
                            // both become empty when it is absent or null.
                            if (jsonDataProductos.getJSONObject(i).has("tipo_unidad") && !jsonDataProductos.getJSONObject(i).isNull("tipo_unidad")) {
                                datosSQlite.setCod_tipo_unidad(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i).getJSONObject("tipo_unidad"), "cod_tipo_unidad")); //tipo unidad
                                datosSQlite.setAbreviatura(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i).getJSONObject("tipo_unidad"), "abreviatura")); //tipo unidad
                            } else {
                                datosSQlite.setCod_tipo_unidad(""); //tipo unidad
                                datosSQlite.setAbreviatura(""); //tipo unidad
                            }

                            // Looks up the order's client for every product, not once per
                            // download. When found, pvp is overwritten with the JSON field whose
                            // name the client record holds; otherwise precio_vta is written again.
                            DatosSQlite cliente = dataSource.Select_ClienteByID(activityReference.get().getApplicationContext(), activityReference.get().pedidoPremium.getCodCliente(), true);
                            if (cliente != null) {
                                datosSQlite.setPvp(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), cliente.getPvpCliente()));//pvp
                            } else {
                                datosSQlite.setPvp(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "precio_vta"));//pvp
                            }

                            datosSQlite.setModelo(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "modelo"));//modelo
                            datosSQlite.setControlaStock(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "controla_stock"));//controla_stock
                            datosSQlite.setTotalCantidad(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "total_cantidad"));//total_cantidad
                            datosSQlite.setFoto(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "foto"));//foto
                            datosSQlite.setDesc_max(JSONValidator.parserJsonArray(jsonDataProductos.getJSONObject(i), "descto_maximo"));
                            datosSQlite.setFiltroAdvertencia("N");

                            // Any non-empty warning text marks the product "S", so
                            // Select_ProductosByAdvertencia can later show only this download's
                            // results.
                            if(!advertencias.isEmpty()){
                                datosSQlite.setFiltroAdvertencia("S");
                            }

                            dataSource.InsertUpdate_Producto(datosSQlite, activityReference.get().getApplicationContext());
                        }

                    } else {
                        // An empty array is reported as an error, yet the groups request below
                        // still runs.
                        error = true;
                        error_message = "No existen productos para mostrar o ya tiene la ultima actualización de Productos";
                    }

                    //llamar al servicio de grupos para guardar la lista
                    HttpResponse dataGrupo = new Helper().Grupos();

                    if (dataGrupo.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (dataGrupo.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (dataGrupo.getStatusCode() == 422) {
                        String message1 = JSONValidator.parserJson(new JSONObject(dataGrupo.getBody()));
                        error = true;
                        error_message = message1;
                    } else if (dataGrupo.getStatusCode() == 200 || dataGrupo.getStatusCode() == 201) {
                        String message1 = dataGrupo.getBody();
                        JSONArray jsonDataGrupo = new JSONArray(message1);

                        // The groups table is cleared only when the new list has entries. An empty
                        // response keeps the old groups for the spinner.
                        if (jsonDataGrupo.length() > 0) {
                            dataSource.deleteGrupo(activityReference.get().getApplicationContext());

                            for (int i = 0; i < jsonDataGrupo.length(); i++) {
                                DatosSQlite datosSQlite = new DatosSQlite();
                                datosSQlite.setGrupo_id(JSONValidator.parserJsonArray(jsonDataGrupo.getJSONObject(i), "cod_grupo"));//cod_grupo
                                datosSQlite.setGrupo(JSONValidator.parserJsonArray(jsonDataGrupo.getJSONObject(i), "des_grupo"));//des_grupo
                                // A missing or null grupo_precio stores an empty edit-price value.
                                if (jsonDataGrupo.getJSONObject(i).has("grupo_precio") && !jsonDataGrupo.getJSONObject(i).isNull("grupo_precio"))
                                    datosSQlite.setEdita_precio(JSONValidator.parserJsonArray(jsonDataGrupo.getJSONObject(i).getJSONObject("grupo_precio"), "altera_precio"));//altera_precio
                                else
                                    datosSQlite.setEdita_precio("");

                                dataSource.Insert_Grupo(datosSQlite, activityReference.get().getApplicationContext());
                            }

                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + dataGrupo.getStatusCode();
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a JSON parse failure or a non-JSON 422 body, becomes a
                // connection message that includes the exception text.
                error = true;
                error_message = "Error de conexión al servidor de: " + activityReference.get().getString(R.string.app_name) + " Error: " + e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If the activity is gone, the task only closes the loading screen and its DataSource,
            // then returns without touching any views.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                if (dataSource != null) {
                    dataSource.Close();
                }
                return;
            }

            Intent loadIntent = new Intent("finish_load");
            // Closes the loading screen right away. The posted runnables send the same broadcast
            // again.
            activityReference.get().sendBroadcast(loadIntent);

            if (error) {
                // onPostExecute already runs on the main thread; posting defers opening
                // ErrorActivity to a later turn of the main loop.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), ErrorActivity.class).putExtra("error", error_message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), "Base de datos de Productos Actualizada", Toast.LENGTH_LONG).show();

                        DataSource db = new DataSource(activityReference.get().getApplicationContext());
                        try {
                            db.Open();

                            List<DatosSQlite> products;

                            // After a successful download, a non-empty warning field shows only
                            // the products marked "S"; otherwise every stored product is shown.
                            if (!activityReference.get().etSearchAdvertencias.getText().toString().isEmpty()) {
                                products = db.Select_ProductosByAdvertencia(activityReference.get().getApplicationContext());
                            }else{
                                products = db.Select_Productos(activityReference.get().getApplicationContext());
                            }

                            // Reuses the activity's own order and order lines so the lines the
                            // user already added stay in the new list.
                            activityReference.get().adapterProductosPremium = new AdapterProductosPremium(products, activityReference.get().pedidoPremium, activityReference.get().itemsPedido, activityReference.get());

                            activityReference.get().rvProductos.setAdapter(activityReference.get().adapterProductosPremium);

                        } catch (Exception e) {
                            Toast.makeText(activityReference.get().getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        } finally {
                            db.Close();
                        }
                    }
                });

            }

            // Closes the worker's DataSource. The posted runnable opens and closes its own
            // instance, so it does not depend on this one.
            if (dataSource != null) {
                dataSource.Close();
            }
        }
    }
}
