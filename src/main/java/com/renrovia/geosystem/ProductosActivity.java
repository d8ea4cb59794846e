/*
 * Shows a list of products from the local SQLite store in a RecyclerView, and lets the user narrow
 * it by offers, product group, search text or a warnings filter. Each filter path opens a
 * DataSource, runs one query and builds a new AdapterProductos, then swaps that adapter into the
 * list. Every adapter gets the same context values, read once from the launching intent: client,
 * order, transaction and return flag. When the local table is empty, or the user asks for an
 * update, a ProductosTask is started with the logged-in user's company id and the device's wlan0
 * MAC address. The options menu either opens the order screen or closes this one, depending on
 * whether a transaction was passed in.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.renrovia.geosystem.AdaptersLists.AdapterProductos;
import com.renrovia.geosystem.AsyncTasks.ProductosTask;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.searchSpinnerRenrovia.SearchableSpinner;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Also serves as the UpdateAdapters callback, and every adapter and task it builds gets this
 * activity as its last argument.
 */
public class ProductosActivity extends AppCompatActivity implements UpdateAdapters {
    @SuppressWarnings("unused")
    private static final String LOG_TAG = ProductosActivity.class.getSimpleName();

    private RecyclerView rv;
    /**
     * A new adapter replaces this one on every filter change; nothing updates it in place. Its
     * current value is also handed to each ProductosTask.
     */
    private AdapterProductos adapter;
    private SearchView searchView;
    private Context context;

    /**
     * Read once from the intent extras in onCreate and passed unchanged into every adapter and
     * task. After onCreate, transaccion is never null: an absent extra gives "".
     */
    private String id_cliente, pedido_id, transaccion;
    private boolean isNuevoCliente, isVisita;

    /**
     * Set from the isDevolucion extra, false when absent. It goes to every AdapterProductos but is
     * not passed to ProductosTask.
     */
    public boolean isDevolucion;
    private CheckBox cb_ofertas;

    /**
     * ButterKnife.bind in onCreate fills these views, and until that call they are null.
     */
    @BindView(R.id.et_search_advertencias) TextInputEditText etSearchAdvertencias;
    @BindView(R.id.iv_filtro_advertencia) ImageView ivFiltroAdvertencia;
    @BindView(R.id.sp_grupo) SearchableSpinner spGrupo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productos);
        // Must run before initializeData, which reads etSearchAdvertencias.
        ButterKnife.bind(this);

        //Obtenemos el listado activo y empezamos a adicionar productos
        rv = findViewById(R.id.rv_Productos);
        // The list's own size does not depend on its contents, so swapping adapters does not force
        // the RecyclerView to measure itself again.
        rv.setHasFixedSize(true);
        cb_ofertas = findViewById(R.id.cb_oferta);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);

        context = ProductosActivity.this;
        // Reset explicitly so that missing extras leave the defaults: no client, no order, not a
        // visit and not a new client.
        id_cliente = null;
        isVisita = false;
        isNuevoCliente = false;
        pedido_id = null;

        //Validamos si traemos algun dato de anterior activity
        Bundle extras = getIntent().getExtras();
        // The three client extras are read only when id_cliente is present, while pedido_id below
        // is read whenever there are any extras at all.
        if (getIntent().hasExtra("id_cliente")) {
            id_cliente = extras != null ? extras.getString("id_cliente") : null;
            isNuevoCliente = extras != null && extras.getBoolean("isNuevoCliente");
            isVisita = extras != null && extras.getBoolean("isVisita");
        }
        if (extras != null)
            pedido_id = extras.getString("pedido_id");

        if (getIntent().hasExtra("transaccion")) {
            if (extras != null) {
                transaccion = extras.getString("transaccion");
            } else {
                transaccion = "";
            }
        } else {
            transaccion = "";
        }

        if (getIntent().hasExtra("isDevolucion")) {
            if (extras != null) {
                isDevolucion = extras.getBoolean("isDevolucion");
            } else {
                isDevolucion = false;
            }
        } else {
            isDevolucion = false;
        }

        // Builds the first list before the group spinner gets its adapter and before any listener
        // is attached.
        initializeData();

        // During a transaction the offers checkbox and group spinner are hidden, so text search
        // and the warnings filter are the only ways left to narrow the list.
        if (!transaccion.isEmpty()) {
            cb_ofertas.setVisibility(View.INVISIBLE);
            spGrupo.setVisibility(View.INVISIBLE);
        }

        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.Open();
            ArrayList<DatosSQlite> items = dataSource.Select_Grupo(getApplicationContext());
            ArrayList<String> grupos = new ArrayList<>();
            grupos.add("Todos");
            for (DatosSQlite grupo : items) {
                grupos.add(grupo.getGrupo_id() + " - " + grupo.getGrupo());
            }
            ArrayAdapter<String> adapter =
                    new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, grupos);
            spGrupo.setAdapter(adapter);
            dataSource.Close();
        } catch (Exception e) {
            dataSource.Close();
        }

        // Checked shows only offer products and unchecked shows the full list. In both cases the
        // current group selection and search text are not applied to the new list.
        cb_ofertas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    try {
                        DataSource dataSource = new DataSource(getApplicationContext());
                        dataSource.Open();

                        adapter = new AdapterProductos(dataSource.Select_ProductosOfertas(getApplicationContext()), id_cliente, isNuevoCliente, isVisita, pedido_id, transaccion, isDevolucion, ProductosActivity.this);
                        rv.setAdapter(adapter);
                        dataSource.Close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error al buscar productos", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        DataSource dataSource = new DataSource(getApplicationContext());
                        dataSource.Open();

                        adapter = new AdapterProductos(dataSource.Select_Productos(getApplicationContext()), id_cliente, isNuevoCliente, isVisita, pedido_id, transaccion, isDevolucion, ProductosActivity.this);
                        rv.setAdapter(adapter);
                        dataSource.Close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error :" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // If the warnings field has text, a ProductosTask is started with that text. If it is
        // empty, Refresh(true) runs instead: when online, it deletes all local products and starts
        // a task. Any exception is swallowed, and finally still closes the DataSource.
        ivFiltroAdvertencia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                DataSource dataSource = null;
                try {
                    dataSource = new DataSource(getApplicationContext());
                    dataSource.Open();
                    // The MAC sent with the task is "" if wlan0 is absent or has no hardware
                    // address.
                    String mac = getMACAddress("wlan0");

                    if (!etSearchAdvertencias.getText().toString().isEmpty()) {
                        new ProductosTask(dataSource.Select_UsuarioLogin(getApplicationContext()).getId_empresa(),
                                rv,
                                adapter,
                                id_cliente,
                                isNuevoCliente,
                                isVisita,
                                mac,
                                pedido_id,
                                transaccion,
                                etSearchAdvertencias.getText().toString(),
                                ProductosActivity.this)
                                .execute();
                    } else {
                        Refresh(true);
                    }
                } catch (Exception ignored) {
                } finally {
                    if (dataSource != null) {
                        dataSource.Close();
                    }
                }
            }
        });

        spGrupo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                DataSource dataSource = new DataSource(getApplicationContext());
                try {
                    dataSource.Open();
                    if (spGrupo.getSelectedItem().toString().equals("Todos")) {
                        adapter = new AdapterProductos(dataSource.Select_Productos(getApplicationContext()), id_cliente, isNuevoCliente, isVisita, pedido_id, transaccion, isDevolucion, ProductosActivity.this);
                        rv.setAdapter(adapter);
                    } else {
                        String grupo_id = spGrupo.getSelectedItem().toString().split(" - ")[0];
                        adapter = new AdapterProductos(dataSource.Select_ProductosByGrupoId(getApplicationContext(), grupo_id), id_cliente, isNuevoCliente, isVisita, pedido_id, transaccion, isDevolucion, ProductosActivity.this);
                        rv.setAdapter(adapter);
                    }

                    dataSource.Close();
                } catch (Exception e) {
                    // On failure the list keeps its previous adapter and the user only sees a
                    // toast.
                    dataSource.Close();
                    Toast.makeText(getApplicationContext(), "Error al buscar productos", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
    }

    /**
     * Chooses the first list. A non-empty local table is shown directly. An empty one starts a
     * ProductosTask when online, or shows a toast and the empty local list when offline. Because
     * this runs before any adapter exists, a task started here receives adapter as null.
     */
    private void initializeData() {
        DataSource dataSource = null;
        try {
            dataSource = new DataSource(getApplicationContext());
            dataSource.Open();

            if (dataSource.Select_Productos(getApplicationContext()).size() == 0) {
                if (new Helper().HasInternetConexion(getApplicationContext())) {
                    String mac = getMACAddress("wlan0");
                    new ProductosTask(dataSource.Select_UsuarioLogin(getApplicationContext()).getId_empresa(),
                            rv,
                            adapter,
                            id_cliente,
                            isNuevoCliente,
                            isVisita,
                            mac,
                            pedido_id,
                            transaccion,
                            etSearchAdvertencias.getText().toString(),
                            ProductosActivity.this)
                            .execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Sin acceso al internet", Toast.LENGTH_SHORT).show();
                    adapter = new AdapterProductos(
                            dataSource.Select_Productos(getApplicationContext()), id_cliente, isNuevoCliente, isVisita, pedido_id, transaccion, isDevolucion, ProductosActivity.this);
                    rv.setAdapter(adapter);
                }
            } else {
                adapter = new AdapterProductos(
                        dataSource.Select_Productos(getApplicationContext()), id_cliente, isNuevoCliente, isVisita, pedido_id, transaccion, isDevolucion, ProductosActivity.this);
                rv.setAdapter(adapter);
            }
        } catch (Exception e) {
            // Any failure opens ErrorActivity with the exception message appended, and finally
            // still closes the DataSource.
            startActivity(new Intent(getApplicationContext(), ErrorActivity.class)
                    .putExtra("error", "Error al traer productos error: " + e.getMessage()));
        } finally {
            if (dataSource != null) {
                dataSource.Close();
            }
        }
    }

    /**
     * Returns the hardware address as uppercase hex pairs joined by colons. It uses the first
     * interface whose name matches interfaceName ignoring case, or the first interface of all when
     * interfaceName is null. A failure shows a toast and also gives "".
     */
    public String getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                // The first matching interface ends the search even when it has no address; this
                // case, and no match at all, both return "".
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                // %02X prints each byte unsigned, so 0x0A, -1 and 0x03 become "0A:FF:03:", and the
                // next line drops the trailing colon to give "0A:FF:03".
                for (byte aMac : mac) buf.append(String.format("%02X:", aMac));
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return "";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater getMenuInflater = getMenuInflater();
        getMenuInflater.inflate(R.menu.productos_all_search, menu);


        // The search field is the action view of the action_search item, so it exists only after
        // the menu is inflated; this is why onBackPressed null-checks it.
        searchView =
                (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // Both submit and every text change rerun the local filter, so the list updates on each
        // keystroke. Returning true marks a submit as handled, while false on a change leaves the
        // default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                SearchProductos(s);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                SearchProductos(s);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Rebuilds the list from Select_ProductosFilter using three inputs: the query, whether offers
     * are checked, and whether the warnings field has text. The group spinner is ignored. An
     * exception shows a toast and leaves the RecyclerView showing what it had.
     */
    public void SearchProductos(String s) {
        try {
            DataSource dataSource = new DataSource(getApplicationContext());
            dataSource.Open();
            boolean isObservaciones = !etSearchAdvertencias.getText().toString().isEmpty();
            if (!cb_ofertas.isChecked()) {
                adapter = new AdapterProductos(dataSource.Select_ProductosFilter(getApplicationContext(), s, false, isObservaciones), id_cliente, isNuevoCliente, isVisita, pedido_id, transaccion, isDevolucion, ProductosActivity.this);
            } else {
                adapter = new AdapterProductos(dataSource.Select_ProductosFilter(getApplicationContext(), s, true, isObservaciones), id_cliente, isNuevoCliente, isVisita, pedido_id, transaccion, isDevolucion, ProductosActivity.this);
            }
            dataSource.Close();
            rv.setAdapter(adapter);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error al buscar producto " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /* Método para lanzar la actividad con la opción del item
     * seleccionado del menú.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Encontramos cual ha sido el item elegido a través de su id
        switch (item.getItemId()) {
            // Breaks out and returns true, because the search itself is driven by the SearchView
            // listener set in onCreateOptionsMenu.
            case R.id.action_search:
                break;
            case R.id.action_pedido:
                //abrir Activity de pedido
                try {
                    // With a transaction this screen simply closes. With no transaction and no
                    // pedido_id, PedidoActivity opens only if preview order items exist. With a
                    // pedido_id, it opens that order with SavePedido set to true. This screen
                    // finishes whenever PedidoActivity is opened.
                    if (!transaccion.isEmpty()) {
                        finish();
                    } else {
                        if (pedido_id == null) {
                            DataSource dataSource = new DataSource(this.getApplicationContext());
                            dataSource.Open();
                            boolean existePreview = dataSource.Exist_ItemsPedidoPreview(this.getApplicationContext());
                            dataSource.Close();
                            if (existePreview) {
                                startActivity(new Intent(this.getApplicationContext(), PedidoActivity.class));
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "No existen pedidos que mostrar", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            startActivity(new Intent(this.getApplicationContext(), PedidoActivity.class)
                                    .putExtra("pedido_id", pedido_id).putExtra("SavePedido", true));
                            finish();
                        }
                    }
                } catch (Exception ex) {
                    Toast.makeText(this.getApplicationContext(), "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.action_update:
                // Always a full update: when online, existing local products are deleted before
                // the task starts.
                Refresh(true);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /* Método de onResume */
    @Override
    protected void onResume() {
        super.onResume();
        // Points context back at this activity each time the screen returns to the foreground.
        context = ProductosActivity.this;
    }

    // Si la búsqueda está abierta la cierra; si no, vuelve atrás.
    @Override
    public void onBackPressed() {
        if (searchView != null) {
            if (!searchView.isIconified()) {
                searchView.setIconified(true);
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * When online, it deletes all local products if isUpdate is true (every call here passes true)
     * and starts a ProductosTask with the current warnings text. When offline, it leaves the table
     * untouched and only rebuilds the list from local data. Failures open ErrorActivity, and
     * finally closes the DataSource in every case.
     */
    private void Refresh(boolean isUpdate) {
        DataSource dataSource = null;
        try {
            dataSource = new DataSource(getApplicationContext());
            dataSource.Open();
            if (new Helper().HasInternetConexion(getApplicationContext())) {
                String mac = getMACAddress("wlan0");
                if (isUpdate) dataSource.delete_ProductosAll(getApplicationContext());
                new ProductosTask(dataSource.Select_UsuarioLogin(getApplicationContext()).getId_empresa(),
                        rv,
                        adapter,
                        id_cliente,
                        isNuevoCliente,
                        isVisita,
                        mac,
                        pedido_id,
                        transaccion,
                        etSearchAdvertencias.getText().toString(),
                        this)
                        .execute();
            } else {
                Toast.makeText(getApplicationContext(), "Sin acceso al internet", Toast.LENGTH_SHORT).show();
                adapter = new AdapterProductos(
                        dataSource.Select_Productos(getApplicationContext()), id_cliente, isNuevoCliente, isVisita, pedido_id, transaccion, isDevolucion, this);
                rv.setAdapter(adapter);
            }
        } catch (Exception e) {
            startActivity(new Intent(getApplicationContext(), ErrorActivity.class)
                    .putExtra("error", "Error al traer productos error: " + e.getMessage()));
        } finally {
            if (dataSource != null) {
                dataSource.Close();
            }
        }
    }

    @Override
    public void updateAdapter() {
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallows the Enter key-down: returning false without calling super means neither the
        // activity nor its views receive it. Enter key-up and all other keys pass through
        // normally.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                    return false;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
