/*
 * Keeps one pending TE transaction in local SQLite through DataSource, as a header row (date,
 * comment, concepto, number) plus detail rows per item and warehouse. The source branch and
 * warehouse come from the sucursalTE and bodegaTE preferences, and the destination ones come from
 * spinners whose warehouse list CargaBodegasTask fetches. Scanner keys caught in dispatchKeyEvent
 * add rows, CargaProductosByGrupo adds them in bulk, and onResume reloads them into the table
 * through initTable. Guardar drops zero-quantity rows and posts JSON through GuardarINTask, while
 * Cancelar wipes the TE preferences and rows. Each AsyncTask opens LoadActivity first and
 * broadcasts finish_load when done.
 */
package com.renrovia.geosystem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.renrovia.geosystem.Clases.ClsHeaderModel;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.TableView.TableViewAdapter_InventarioTE;
import com.renrovia.geosystem.TableView.TableViewListener_InventarioTE;
import com.renrovia.geosystem.TableView.TableViewModel_InventarioTE;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;
import com.searchSpinnerRenrovia.SearchableSpinner;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import custom_font.MyEditText;
import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnDateSetListener so the spinner date picker built in onClick reports the chosen day
 * back to onDateSet on this same instance.
 */
public class TransferenciaActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * The views below are filled in by ButterKnife.bind in onCreate, so none of them may be
     * touched before that call. This label shows the source warehouse label read from the bodegaTE
     * preference.
     */
    @BindView(R.id.tv_bogega)
    MyTextViewBold tvBogega;
    @BindView(R.id.tv_fecha)
    MyTextView tvFecha;
    /**
     * Its items come from the sucursalesTE preference set sorted in reverse order. The chosen
     * "code - name" label is stored under sucursalDestino, which CargaBodegasTask reads to know
     * which branch to query.
     */
    @BindView(R.id.sp_sucursal_destino)
    Spinner spSucursalDestino;
    /**
     * Its adapter is replaced with alBodegas when CargaBodegasTask finishes, so it stays empty
     * until that request succeeds. Its selected label is stored in each detail row's bodega field.
     */
    @BindView(R.id.sp_bogeda_destino)
    Spinner spBogedaDestino;
    @BindView(R.id.et_comentario)
    MyEditText etComentario;
    @BindView(R.id.tb_detalles)
    TableView tbDetalles;
    @BindView(R.id.bt_add_producto)
    MyTextView btAddProducto;
    @BindView(R.id.bt_guardar)
    MyTextView btGuardar;
    @BindView(R.id.bt_cancelar)
    MyTextView btCancelar;
    @BindView(R.id.sp_grupos)
    SearchableSpinner spGrupos;
    /**
     * When checked, the add button loads a whole group through CargaProductosByGrupo instead of
     * opening ProductosActivity. Its state is persisted as "S" or "N" in cbTodosProductosTE.
     */
    @BindView(R.id.cb_todos_productos)
    CheckBox cbTodosProductos;
    /**
     * Sent to the server as "S" or "N" both by the bulk load and by the stock report URL.
     */
    @BindView(R.id.cb_stock_minimo)
    CheckBox cbStockMinimo;
    @BindView(R.id.et_BuscarProducto)
    MyEditText etBuscarProducto;
    /**
     * Receives focus on every hardware key event in dispatchKeyEvent, with its input type set to
     * TYPE_NULL so the soft keyboard does not open while a scanner types.
     */
    @BindView(R.id.et_cod_barra)
    EditText etCodBarra;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    /**
     * Hidden in onCreate and made visible by onResume only once the header row has a transaction
     * number.
     */
    @BindView(R.id.bt_imprimir)
    MyTextView btImprimir;
    @BindView(R.id.tv_sucursal)
    MyTextViewBold tvSucursal;
    /**
     * Backed by conceptosOrigen. onResume restores it from the header's concepto, or writes the
     * current item into the header when none is stored.
     */
    @BindView(R.id.sp_concepto_origen)
    SearchableSpinner spConceptoOrigen;
    @BindView(R.id.bt_imprimir_stock)
    MyTextView btImprimirStock;
    @BindView(R.id.ll_cabecera)
    LinearLayout llCabecera;
    @BindView(R.id.bt_historial)
    MyTextView btHistorial;

    /**
     * The adapter and model are recreated on every initTable call rather than updated in place.
     */
    private AbstractTableAdapter tableAdapterIN;
    private TableViewModel_InventarioTE tableViewModel_inventarioIN;

    /**
     * Holds the detail rows the table shows. onResume and the search watcher replace the reference
     * with a fresh list from DataSource, so clear() only empties the old list.
     */
    private ArrayList<DatosSQlite> itemsResults = new ArrayList<>();
    /**
     * Column definitions handed to TableViewModel_InventarioTE. initTable clears and refills this
     * list on each call, so columns never accumulate.
     */
    private ArrayList<ClsHeaderModel> headerModel = new ArrayList<>();

    private Boolean isLoad = true;
    /**
     * Accumulates characters from hardware key-down events until Enter. It is reset to empty after
     * each lookup, so every scan starts from nothing.
     */
    private String barcode = "";
    /**
     * The destination warehouse label last applied to the detail rows. onCreate seeds it from the
     * first pending row, so the warehouse listener rewrites rows only when the selection really
     * differs from it.
     */
    private String bodegaDestinoTmp = "";
    private String sucursalDestinoTmp = "";
    /**
     * While true, the branch spinner's selection callback does not reload warehouses. The first
     * callback clears it, and onResume clears it whenever a sucursalDestino preference exists.
     */
    private boolean cargaInicio = true;
    /**
     * Together with cargaInicioBodega2 this skips the first two selection callbacks of the
     * warehouse spinner: call one clears this flag, call two clears the second, and only call
     * three onwards may rewrite detail rows.
     */
    private boolean cargaInicioBodega = true;
    private boolean cargaInicioBodega2 = true;
    private boolean cargaInicioStockMinimo = true;
    private boolean cargaInicioTodos = true;
    /**
     * "cod_bodega - des_bodega" labels filled on the background thread by CargaBodegasTask. They
     * are used as the warehouse spinner's items and for the position lookup in onResume.
     */
    private ArrayList<String> alBodegas = new ArrayList<>();
    /**
     * The only concepto choice. Guardar sends the text before " - " of the stored concepto as
     * cod_concepto_origen.
     */
    String[] conceptosOrigen = {"17 - TRANSFERENCIAS"};

    /**
     * One ButterKnife handler for six views. Utils.preventTwoClick runs first for every one of
     * them, before the switch picks the action.
     */
    @OnClick({R.id.tv_fecha, R.id.bt_add_producto, R.id.bt_guardar, R.id.bt_cancelar, R.id.bt_historial, R.id.bt_imprimir_stock})
    public void onClick(View v) {
        Utils.preventTwoClick(v);
        switch (v.getId()) {
            case R.id.tv_fecha:
                // The picker always opens at today, not at the stored header date. The picked day
                // arrives in onDateSet.
                final Calendar c = Calendar.getInstance();
                new SpinnerDatePickerDialogBuilder()
                        .context(this)
                        .callback(this)
                        .defaultDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
                        .build()
                        .show();
                break;
            case R.id.bt_add_producto:
                // Nothing happens while no destination warehouse is selected, for example before
                // CargaBodegasTask has filled the spinner.
                if (spBogedaDestino.getSelectedItem() != null) {
                    // Stores the full "code - name" label of the destination warehouse under
                    // bodegaDestino.
                    SharedPreferences prefs = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("bodegaDestino", spBogedaDestino.getSelectedItem().toString());
                    edit.apply();
                    edit.commit();

                    if (cbTodosProductos.isChecked()) {
                        if (!spGrupos.getSelectedItem().toString().equals("TODOS")) {
                            SharedPreferences.Editor edit2 = prefs.edit();
                            edit2.putString("grupoSeleccionadoTE", spGrupos.getSelectedItem().toString());
                            edit2.putString("cbTodosProductosTE", cbTodosProductos.isChecked() ? "S" : "N");
                            edit2.putString("cbStockMinimoTE", cbStockMinimo.isChecked() ? "S" : "N");
                            edit2.apply();
                            edit2.commit();
                            // Codes are the text before the first " - ", so a label like "5 -
                            // CENTRAL" passes "5". The full warehouse label is also passed because
                            // detail rows store the label, not the code.
                            CargaProductosByGrupo cargaProductosByGrupo = new CargaProductosByGrupo(this,
                                    spBogedaDestino.getSelectedItem().toString().split(" - ")[0],
                                    spSucursalDestino.getSelectedItem().toString().split(" - ")[0],
                                    cbStockMinimo.isChecked() ? "S" : "N",
                                    spGrupos.getSelectedItem().toString().split(" - ")[0],
                                    spBogedaDestino.getSelectedItem().toString(),
                                    tvSucursal.getText().toString().split(" - ")[0],
                                    tvBogega.getText().toString().split(" - ")[0]);
                            cargaProductosByGrupo.execute();
                        }
                    } else {
                        spGrupos.setSelection(0);
                        Intent i = new Intent(getApplicationContext(), ProductosActivity.class);
                        i.putExtra("transaccion", "TE");
                        startActivity(i);
                    }
                }
                break;
            case R.id.bt_guardar:
                Guardar();
                break;
            case R.id.bt_cancelar:
                Cancelar();
                break;
            case R.id.bt_historial:
                Intent i = new Intent(getApplicationContext(), HistorialMovimientosActivity.class);
                i.putExtra("tipo", "TE");
                startActivity(i);
                break;
            case R.id.bt_imprimir_stock:
                if (cbTodosProductos.isChecked() && !spGrupos.getSelectedItem().toString().equals("TODOS")) {
                    ImprimirStock();
                }
                break;
        }
    }

    /**
     * Builds the stock report URL and hands it to PdfViewActivity. DataSource is opened only to
     * read the logged-in user's company id. Any failure, such as an empty spinner, ends in a
     * toast, and the finally block still closes the source.
     */
    private void ImprimirStock() {
        DataSource dataSource = null;
        try {
            dataSource = new DataSource(getApplicationContext());
            dataSource.Open();
            StringBuilder url = new StringBuilder();
            // Produces Helper.URL_VERIFY + group code +
            // "/stock-minimo?cod_empresa=..&stock_minimo=S|N&cod_sucursal=..&cod_bodega=..&tipo=P".
            // For group "3 - X" the path segment is "3/stock-minimo".
            url.append(Helper.URL_VERIFY).append(spGrupos.getSelectedItem().toString().split(" - ")[0])
                    .append("/stock-minimo")
                    .append("?cod_empresa=").append(dataSource.Select_UsuarioLogin(getApplicationContext()).getId_empresa())
                    .append("&stock_minimo=").append(cbStockMinimo.isChecked() ? "S" : "N")
                    .append("&cod_sucursal=").append(spSucursalDestino.getSelectedItem().toString().split(" - ")[0])
                    .append("&cod_bodega=").append(spBogedaDestino.getSelectedItem().toString().split(" - ")[0])
                    .append("&tipo=").append("P");

            startActivity(new Intent(getApplicationContext(), PdfViewActivity.class).putExtra("url", url.toString()).putExtra("FileName", "TE - STOCK"));
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            if (dataSource != null) {
                dataSource.Close();
            }
        }
    }


    /**
     * Restores the screen from preferences and SQLite, installs the listeners, and starts the
     * warehouse download last. The listeners are installed after the spinners get their adapters
     * and saved selections.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transferencia);
        ButterKnife.bind(this);
        // The soft keyboard stays hidden because input is expected from a hardware scanner.
        // dispatchKeyEvent reapplies this mode on each key.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The title carries no number until onResume finds one in the header row.
        setTitle("TE #");
        btImprimir.setVisibility(View.GONE);

        // Source branch and warehouse labels are shown as stored, and they are empty when the
        // preferences are missing.
        final SharedPreferences prefs = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
        String sucursal = prefs.getString("sucursalTE", "");
        tvSucursal.setText(sucursal);
        String bodega = prefs.getString("bodegaTE", "");
        tvBogega.setText(bodega);

        // Today's date is only a default. onResume replaces it with the header's fecha when one is
        // stored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        tvFecha.setText(sdf.format(date));

        ArrayAdapter<String> adOrigenes = new ArrayAdapter<>(TransferenciaActivity.this, android.R.layout.simple_list_item_1, conceptosOrigen);
        spConceptoOrigen.setAdapter(adOrigenes);

        // A string set has no order, so the branches are sorted in descending string order. For
        // example, "1 - A" and "2 - B" are listed as "2 - B", "1 - A".
        Set<String> list = prefs.getStringSet("sucursalesTE", new HashSet<String>());
        ArrayList<String> item = new ArrayList<>(list);
        Collections.sort(item, Collections.reverseOrder());
        spSucursalDestino.setAdapter(new ArrayAdapter<>(TransferenciaActivity.this, android.R.layout.simple_list_item_1, item));
        // On first entry, when no sucursalDestino is stored, the first sorted branch becomes the
        // default. This needs sucursalesTE to hold at least one entry, because item.get(0) is not
        // guarded.
        boolean flag = prefs.getString("sucursalDestino", null) == null;

        if (flag) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("sucursalDestino", item.get(0));
            edit.apply();
            edit.commit();
        }

        DataSource dataSource = null;
        try {
            dataSource = new DataSource(getApplicationContext());
            dataSource.Open();

            // Seeds bodegaDestinoTmp from the first pending row, so that restoring that same
            // warehouse in the spinner does not trigger a rewrite of the rows.
            ArrayList<DatosSQlite> transaccion_det = dataSource.SelectTransaccionDet(getApplicationContext(), "TE");
            if (transaccion_det.size() > 0) bodegaDestinoTmp = transaccion_det.get(0).getTransaccion_det_bodega();
            ArrayList<DatosSQlite> grupo = dataSource.Select_Grupo(getApplicationContext());

            ArrayList<String> items = new ArrayList<>();
            items.add("TODOS");
            for (DatosSQlite row : grupo) {
                items.add(row.getGrupo_id() + " - " + row.getGrupo());
            }
            spGrupos.setAdapter(new ArrayAdapter<>(this.getApplicationContext(), android.R.layout.simple_list_item_1, items));

            // Restores the saved group by linear search. If the label is not found, pos ends at
            // the group count plus one, which equals getCount(), so no selection is made. For
            // example, with groups A and B and "B" saved, pos is 2.
            if (!prefs.getString("grupoSeleccionadoTE", "").isEmpty()) {
                // Position 0 is "TODOS", so groups start at 1
                int pos = 1;
                for (DatosSQlite row : grupo) {
                    if (!prefs.getString("grupoSeleccionadoTE", "").isEmpty()) {
                        if ((row.getGrupo_id() + " - " + row.getGrupo()).equals(prefs.getString("grupoSeleccionadoTE", ""))) {
                            break;
                        } else {
                            pos++;
                        }
                    }
                }

                if (pos < spGrupos.getCount())
                    spGrupos.setSelection(pos);
            } else {
                final SharedPreferences.Editor edit = prefs.edit();
                edit.putString("grupoSeleccionadoTE", "TODOS");
                edit.apply();
                edit.commit();
            }

            // The checkboxes are restored only for "S". Any other or missing value leaves them
            // unchecked.
            if (prefs.getString("cbTodosProductosTE", "").equals("S")) {
                cbTodosProductos.setChecked(true);
            }

            if (prefs.getString("cbStockMinimoTE", "").equals("S")) {
                cbStockMinimo.setChecked(true);
            }
        } catch (Exception ex) {
            // A database failure shows a toast, but the listeners and the warehouse task below are
            // still set up.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            if (dataSource != null) {
                dataSource.Close();
            }
        }

        // The first callback, caused by the adapter setup, only records a default if none exists.
        // Later user selections persist the branch and reload its warehouses.
        spSucursalDestino.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final SharedPreferences prefs = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
                boolean flag = prefs.getString("sucursalDestino", null) == null;

                if (flag) {
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("sucursalDestino", spSucursalDestino.getSelectedItem().toString());
                    edit.apply();
                    edit.commit();
                } else {
                    // The preference must be written before the task starts, because
                    // CargaBodegasTask reads sucursalDestino to choose the branch it queries.
                    if (!cargaInicio) {
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putString("sucursalDestino", spSucursalDestino.getSelectedItem().toString());
                        edit.apply();
                        edit.commit();
                        CargaBodegasTask cargaBodegasTask = new CargaBodegasTask(TransferenciaActivity.this);
                        cargaBodegasTask.execute();
                    }
                }
                cargaInicio = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Once past the two initial callbacks, choosing a different warehouse moves every pending
        // TE row to that warehouse and clears its destination stock. Exceptions are swallowed, and
        // the source is closed in finally.
        spBogedaDestino.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataSource dataSource = new DataSource(getApplicationContext());
                try {
                    dataSource.Open();
                    if (!cargaInicioBodega) {
                        if (!cargaInicioBodega2) {
                            final boolean b = !bodegaDestinoTmp.equals(spBogedaDestino.getSelectedItem().toString());
                            if (b) {
                                bodegaDestinoTmp = spBogedaDestino.getSelectedItem().toString();
                                // Each row is deleted under its old item and warehouse pair before
                                // being reinserted with the new warehouse. Doing it in this order
                                // keeps a copy from surviving under the old warehouse.
                                ArrayList<DatosSQlite> transaccion_det = dataSource.SelectTransaccionDet(getApplicationContext(), "TE");
                                if (transaccion_det.size() > 0) {
                                    for (DatosSQlite row : transaccion_det) {
                                        dataSource.deleteTransaccionDetByItem(getApplicationContext(), "TE", row.getTransaccion_det_cod_item(), row.getTransaccion_det_bodega());
                                        row.setTransaccion_det_bodega(bodegaDestinoTmp);
                                        row.setTransaccion_det_stock_destino("");
                                        dataSource.InsertUpdateTransaccionDet(row, getApplicationContext());
                                    }
                                    // onResume is called directly to reload the rows and rebuild
                                    // the table, and only when at least one row was moved.
                                    onResume();
                                }
                            }
                        }
                        cargaInicioBodega2 = false;
                    }
                    cargaInicioBodega = false;
                } catch (Exception ignored) {
                } finally {
                    dataSource.Close();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Every keystroke upserts the TE header with the current comment, so nothing is lost if
        // the screen is left. Setting the text from onResume also writes the same comment back.
        etComentario.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The header is read and rewritten in full, with tipo forced to "TE" so
                // InsertUpdateTransaccionCabecera targets the TE header.
                DataSource dataSource = new DataSource(getApplicationContext());
                try {
                    dataSource.Open();
                    DatosSQlite row = dataSource.SelectTransaccionByTipo(getApplicationContext(), "TE");

                    row.setTransaccion_comentario(etComentario.getText().toString());
                    row.setTransaccion_tipo("TE");
                    dataSource.InsertUpdateTransaccionCabecera(row, getApplicationContext());
                } catch (Exception ignored) {
                } finally {
                    dataSource.Close();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Empty text shows all TE rows, and any other text shows the rows
        // SelectTransaccionDetByFilter matches. AgregarInventario sets this field to the scanned
        // barcode, which narrows the table to that item.
        etBuscarProducto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                DataSource dataSource = new DataSource(getApplicationContext());
                try {
                    dataSource.Open();
                    itemsResults.clear();
                    if (String.valueOf(charSequence).isEmpty()) {
                        itemsResults = dataSource.SelectTransaccionDet(getApplicationContext(), "TE");
                    } else {
                        itemsResults = dataSource.SelectTransaccionDetByFilter(getApplicationContext(), "TE", String.valueOf(charSequence));
                    }
                    initTable();
                } catch (Exception ignored) {
                } finally {
                    dataSource.Close();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Prints a saved movement: the URL carries the header's TE number, the logged-in user id,
        // and the trimmed code part of the sucursalDestino preference. PdfViewActivity receives
        // the URL and a file name built from the same number.
        btImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                DataSource dataSource = null;
                try {
                    final SharedPreferences prefs = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
                    dataSource = new DataSource(getApplicationContext());
                    dataSource.Open();
                    String url = Helper.URL_VERIFY + "movimiento?tipo_movimiento=TE&numero_movimiento=" + dataSource.SelectTransaccionByTipo(getApplicationContext(), "TE").getTransaccion_numero()
                            + "&usuario_id=" + dataSource.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin() + "&cod_sucursal=" + prefs.getString("sucursalDestino", "").split(" - ")[0].trim();

                    startActivity(new Intent(getApplicationContext(), PdfViewActivity.class).putExtra("url", url).putExtra("FileName", "TE # " + dataSource.SelectTransaccionByTipo(getApplicationContext(), "TE").getTransaccion_numero()));
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    if (dataSource != null) {
                        dataSource.Close();
                    }
                }
            }
        });

        // Persists every group selection, including the ones made by setSelection in onCreate and
        // onClick.
        spGrupos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final SharedPreferences prefs = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);

                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("grupoSeleccionadoTE", spGrupos.getSelectedItem().toString());
                edit.apply();
                edit.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Warehouses are fetched on every creation, for the branch stored in sucursalDestino.
        CargaBodegasTask cargaBodegasTask = new CargaBodegasTask(this);
        cargaBodegasTask.execute();
    }

    /**
     * Every key event passes through here before reaching the views. Events from a device named
     * "VIRTUAL" go straight to super, and other devices are treated as a scanner or hardware
     * keyboard.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            if (!event.getDevice().getName().toUpperCase().equals("VIRTUAL")) {
                // When the search or comment field has focus and ends with the key's character,
                // that last character is removed. For example, "ab" with key 'b' becomes "a". This
                // check runs for both key-down and key-up events.
                if (etBuscarProducto.hasFocus() && !etBuscarProducto.getText().toString().isEmpty()) {
                    final char pressedKey = (char) event.getUnicodeChar();
                    if (etBuscarProducto.getText().toString().substring(etBuscarProducto.getText().toString().length() - 1).equals(String.valueOf(pressedKey))) {
                        String tmp = etBuscarProducto.getText().toString().substring(0, etBuscarProducto.getText().toString().length() - 1);
                        etBuscarProducto.setText(tmp);
                    }
                }

                if (etComentario.hasFocus() && !etComentario.getText().toString().isEmpty()) {
                    final char pressedKey = (char) event.getUnicodeChar();
                    if (etComentario.getText().toString().substring(etComentario.getText().toString().length() - 1).equals(String.valueOf(pressedKey))) {
                        String tmp = etComentario.getText().toString().substring(0, etComentario.getText().toString().length() - 1);
                        etComentario.setText(tmp);
                    }
                }

                // Focus moves to the barcode field, and the keyboard is hidden and disabled for
                // it, so scanner input never lands in the search or comment fields.
                if (!etCodBarra.hasFocus()) {
                    etCodBarra.requestFocus();
                }

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(etCodBarra.getWindowToken(), 0);
                }
                etCodBarra.setInputType(InputType.TYPE_NULL);

                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                // Only key-down events of non-Enter keys that yield a character are appended, so
                // each key counts once. Scanning "123" and then Enter leaves barcode = "123".
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER && event.getUnicodeChar() != 0) {
                        final char pressedKey = (char) event.getUnicodeChar();
                        barcode += pressedKey;
                    }
                }

                // On Enter, the accumulated barcode is looked up. A missing product, or one whose
                // stored code differs from the scan, only shows a toast. A match is added through
                // AgregarInventario.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (!event.getDevice().getName().toUpperCase().equals("VIRTUAL")) {
                            DataSource dataSource = new DataSource(getApplicationContext());
                            dataSource.Open();

                            DatosSQlite productos = dataSource.Select_ProductosByCodBarra(getApplicationContext(), barcode);
                            if (productos == null || productos.getCodBarra() == null) {
                                Toast.makeText(getApplicationContext(), "No se encontro el producto...", Toast.LENGTH_SHORT).show();
                            } else {
                                if (productos.getCodBarra().equals(barcode)) {
                                    AgregarInventario(barcode, productos);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Código de barra no pertenece al producto...", Toast.LENGTH_LONG).show();
                                }
                            }
                            dataSource.Close();
                            // The barcode is cleared whether or not the lookup succeeded, so the
                            // next scan starts fresh.
                            barcode = "";
                        }
                        // For non-virtual devices Enter is not passed to super, so the focused
                        // view never sees it.
                        if (!event.getDevice().isVirtual()) {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // An exception here, such as a null device for injected events, is swallowed and the event
        // still goes to super.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Adds one unit of a scanned product to the pending TE rows for the selected destination
     * warehouse. Nothing happens when no warehouse is selected.
     */
    private void AgregarInventario(String barcode, DatosSQlite producto) {
        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            final SharedPreferences prefs = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
            dataSource.Open();
            if (spBogedaDestino.getSelectedItem() != null) {
                // A row is identified by item code plus the full warehouse label, so the same
                // product in two warehouses gives two rows.
                if (dataSource.ExistTransaccionDet("TE", producto.getCodigo(), spBogedaDestino.getSelectedItem().toString(), getApplicationContext())) {
                    DatosSQlite row = dataSource.SelectTransaccionDetUnique(getApplicationContext(), "TE", producto.getCodigo(), spBogedaDestino.getSelectedItem().toString());
                    // An empty quantity counts as 0. Because String.valueOf of a double is stored,
                    // "1" becomes "2.0" and "2.0" becomes "3.0".
                    double cantidad_actualizar = Double.parseDouble((row.getTransaccion_cantidad().isEmpty() ? "0" : row.getTransaccion_cantidad()));
                    row.setTransaccion_cantidad(String.valueOf(cantidad_actualizar + 1));
                    dataSource.UpdateTransaccionCantidadDet(row, getApplicationContext());
                    // Filling the search field triggers its watcher, which filters the table to
                    // the scanned barcode.
                    etBuscarProducto.setText(barcode);
                } else {
                    DatosSQlite transaccionDet = new DatosSQlite();
                    // The new sequence is GetSecuenciaMovimiento() + 1. This value is also passed
                    // to EditInventarioInActivity to identify the row.
                    transaccionDet.setTransaccion_det_secuencia(String.valueOf(dataSource.GetSecuenciaMovimiento(getApplicationContext()) + 1));
                    transaccionDet.setTransaccion_det_cod_item(producto.getCodigo());
                    transaccionDet.setTransaccion_det_barcode(barcode);
                    transaccionDet.setTransaccion_det_stock_actual("");
                    transaccionDet.setTransaccion_det_stock_destino("");
                    // transaccion_det_bodega_destino holds the source bodegaTE label, while
                    // transaccion_det_bodega below holds the destination spinner label.
                    transaccionDet.setTransaccion_det_bodega_destino(prefs.getString("bodegaTE", ""));
                    transaccionDet.setTransaccion_tipo("TE");
                    transaccionDet.setTransaccion_det_descripcion_item(producto.getDescripcion());
                    transaccionDet.setTransaccion_det_cod_unidad(producto.getCod_tipo_unidad());
                    transaccionDet.setTransaccion_det_unidad(producto.getAbreviatura());
                    transaccionDet.setTransaccion_det_precio(producto.getCosto());
                    transaccionDet.setTransaccion_det_bodega(spBogedaDestino.getSelectedItem().toString());
                    transaccionDet.setTransaccion_det_porcentaje_descuento("0.0");
                    transaccionDet.setTransaccion_det_valor_descuento("0.0");
                    transaccionDet.setTransaccion_det_iva(producto.getPagaIva());
                    transaccionDet.setTransaccion_det_costo(producto.getCosto());
                    transaccionDet.setTransaccion_det_lote("");
                    transaccionDet.setTransaccion_det_fecha_produccion("YYYY-MM-DD");
                    transaccionDet.setTransaccion_det_fecha_caducidad("YYYY-MM-DD");
                    transaccionDet.setTransaccion_det_graveta("");
                    transaccionDet.setTransaccion_det_kilos("");
                    // A new row starts at quantity "1". Its stock fields stay empty, and the date
                    // fields keep the literal placeholder "YYYY-MM-DD".
                    transaccionDet.setTransaccion_cantidad("1");
                    transaccionDet.setTransaccion_det_valor_total("0.0");
                    dataSource.InsertUpdateTransaccionDet(transaccionDet, getApplicationContext());

                    Toast.makeText(getApplicationContext(), "Producto agregado...", Toast.LENGTH_SHORT).show();
                    etBuscarProducto.setText(barcode);

                    // After inserting, the row is opened for editing. It is identified by
                    // sequence, item code, warehouse label, source warehouse and tipo "TE".
                    Intent i = new Intent(getApplicationContext(), EditInventarioInActivity.class);
                    i.putExtra("secuencia", transaccionDet.getTransaccion_det_secuencia());
                    i.putExtra("codItem", producto.getCodigo());
                    i.putExtra("bodega", spBogedaDestino.getSelectedItem().toString());
                    i.putExtra("bodegaTE", prefs.getString("bodegaTE", null));
                    i.putExtra("tipo", "TE");
                    startActivity(i);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            dataSource.Close();
        }
    }

    /**
     * Reloads all TE state from SQLite and preferences and rebuilds the table. Besides the
     * lifecycle, it is called directly by the warehouse listener, by Guardar and by the table
     * listener to refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();

        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.Open();
            itemsResults.clear();

            final SharedPreferences prefs = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
            itemsResults = dataSource.SelectTransaccionDet(getApplicationContext(), "TE");

            DatosSQlite row = dataSource.SelectTransaccionByTipo(getApplicationContext(), "TE");

            // Header values override the defaults from onCreate only when they are non-empty.
            if (row.getTransaccion_fecha() != null && !row.getTransaccion_fecha().isEmpty()) {
                tvFecha.setText(row.getTransaccion_fecha());
            }

            // A number means the TE was already sent, so the screen switches to update mode:
            // "Actualizar" and "Limpiar" labels, a visible print button, and locked destination
            // spinners.
            if (row.getTransaccion_numero() != null && !row.getTransaccion_numero().isEmpty()) {
                setTitle("TE # " + row.getTransaccion_numero());
                btGuardar.setText("Actualizar");
                btCancelar.setText("Limpiar");
                btImprimir.setVisibility(View.VISIBLE);
                spSucursalDestino.setEnabled(false);
                spBogedaDestino.setEnabled(false);
            }

            if (row.getTransaccion_comentario() != null && !row.getTransaccion_comentario().isEmpty()) {
                etComentario.setText(row.getTransaccion_comentario());
            }

            // A stored concepto is matched against conceptosOrigen. If it is not found, pos equals
            // the array length, and the selection is made only when that is below the spinner
            // count.
            if (row.getTransaccion_concepto() != null && !row.getTransaccion_concepto().isEmpty()) {
                int pos = 0;
                for (String concepto : conceptosOrigen) {
                    if (row.getTransaccion_concepto().equals(concepto)) {
                        break;
                    } else {
                        pos++;
                    }
                }
                if (pos < spConceptoOrigen.getCount())
                    spConceptoOrigen.setSelection(pos);
            } else {
                // With no stored concepto, the current one is written into the header. Guardar
                // splits this value, so it must be present before sending.
                if (spConceptoOrigen.getSelectedItem() != null) {
                    row.setTransaccion_concepto(spConceptoOrigen.getSelectedItem().toString());
                    row.setTransaccion_tipo("TE");
                    dataSource.InsertUpdateTransaccionCabecera(row, getApplicationContext());
                }
            }

            Set<String> list = prefs.getStringSet("sucursalesTE", new HashSet<String>());
            ArrayList<String> item = new ArrayList<>(list);
            Collections.sort(item, Collections.reverseOrder());

            String sucursalDestino = prefs.getString("sucursalDestino", null);

            // Once a destination branch is stored, the branch listener is allowed to reload
            // warehouses on its next callback.
            if(sucursalDestino != null)
                cargaInicio = false;

            // posSuc counts the entries before the stored branch. If the branch is not in the
            // sorted list, it ends at the list size, and no selection is made.
            int posSuc = 0;
            for (String sl : item) {
                if (sl.equals(sucursalDestino)) {
                    break;
                } else {
                    posSuc++;
                }
            }

            if (posSuc < spSucursalDestino.getCount())
                spSucursalDestino.setSelection(posSuc);

            String bodega = "";
            String codItem = "";
            String codBodega = "";
            String stock = "";
            // Only the values of the last row survive this loop, so the warehouse restored below
            // comes from the last pending row.
            for (DatosSQlite s : itemsResults) {
                bodega = s.getTransaccion_det_bodega();
                codItem = s.getTransaccion_det_cod_item();
                codBodega = s.getTransaccion_det_bodega();
                stock = s.getTransaccion_det_stock_actual();
            }

            // The warehouse selection is restored only when alBodegas is already filled. On a
            // first run the download may still be pending, and the step is skipped.
            if (!bodega.isEmpty()) {
                if (alBodegas.size() > 0) {
                    int pos = 0;
                    for (String s : alBodegas) {
                        if (bodega.equals(s)) {
                            break;
                        } else {
                            pos++;
                        }
                    }
                    if (pos < spBogedaDestino.getCount())
                        spBogedaDestino.setSelection(pos);
                }
            }

            if (stock.isEmpty() && itemsResults.size() > 0) {
            }

            // Runs last, after itemsResults holds the fresh rows.
            initTable();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            dataSource.Close();
        }
    }

    /**
     * Removes zero-quantity rows, refreshes the screen, and then asks for confirmation before
     * building and sending the JSON. The dialog's listener opens its own DataSource, because the
     * outer one is closed in finally right after show().
     */
    private void Guardar() {
        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.Open();
            ArrayList<DatosSQlite> transaccion_det = dataSource.SelectTransaccionDet(getApplicationContext(), "TE");
            for (DatosSQlite row : transaccion_det) {
                // A quantity that does not parse, such as an empty string, throws, and the outer
                // catch shows a toast without sending anything. Rows loaded in bulk start at "0"
                // and are dropped here unless they were edited.
                double cantidad = Double.parseDouble(row.getTransaccion_cantidad());
                if (cantidad == 0) {
                    dataSource.deleteTransaccionDetByItemSecuencia(getApplicationContext(), row.getTransaccion_det_secuencia());
                }
            }
            // Calling onResume rebuilds the table so it shows only the rows that will be sent.
            onResume();

            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Enviar la transacción?")
                    .setConfirmText("Si")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            DataSource dataSource = new DataSource(getApplicationContext());
                            try {
                                dataSource.Open();
                                final SharedPreferences prefs = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
                                DatosSQlite row = dataSource.SelectTransaccionByTipo(getApplicationContext(), "TE");

                                // num_mov is empty for a new TE and set after a first save.
                                // GuardarINTask uses the header number to tell an update from a
                                // new insert.
                                JSONObject object = new JSONObject();
                                object.put("num_mov", row.getTransaccion_numero());
                                object.put("tipo", "TE");
                                // Only the code before " - " of the stored concepto is sent.
                                // cod_concepto_destino is the fixed "3".
                                object.put("cod_concepto_origen", row.getTransaccion_concepto().split(" - ")[0]);
                                object.put("cod_concepto_destino", "3");
                                object.put("comentario", row.getTransaccion_comentario());
                                object.put("fecha", tvFecha.getText().toString());
                                object.put("cod_empresa", dataSource.Select_UsuarioLogin(getApplicationContext()).getId_empresa());
                                // Source codes come from the sucursalTE and bodegaTE preferences,
                                // and a missing one throws on split. The dialog then turns into an
                                // error.
                                object.put("cod_sucursal_origen", prefs.getString("sucursalTE", null).split(" - ")[0]);
                                object.put("cod_bodega_origen", prefs.getString("bodegaTE", null).split(" - ")[0]);
                                // Destination codes come from the current spinner selections, not
                                // from preferences.
                                object.put("cod_sucursal_destino", spSucursalDestino.getSelectedItem().toString().split(" - ")[0]);
                                object.put("cod_bodega_destino", spBogedaDestino.getSelectedItem().toString().split(" - ")[0]);
                                object.put("usuario", dataSource.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin());

                                JSONArray detalles = new JSONArray();
                                ArrayList<DatosSQlite> transaccion_det = dataSource.SelectTransaccionDet(getApplicationContext(), "TE");
                                for (DatosSQlite rdet : transaccion_det) {
                                    JSONObject dObject = new JSONObject();
                                    dObject.put("cod_item", rdet.getTransaccion_det_cod_item());
                                    dObject.put("cod_unidad", rdet.getTransaccion_det_cod_unidad());
                                    // Each detail sends the code part of its own warehouse label,
                                    // which is the destination label stored by AgregarInventario,
                                    // CargaProductosByGrupo or the warehouse listener.
                                    dObject.put("cod_bodega", rdet.getTransaccion_det_bodega().split(" - ")[0]);
                                    dObject.put("p_desc", rdet.getTransaccion_det_porcentaje_descuento());
                                    dObject.put("precio", rdet.getTransaccion_det_precio());
                                    dObject.put("costo", rdet.getTransaccion_det_costo());
                                    dObject.put("cantidad", rdet.getTransaccion_cantidad());
                                    dObject.put("p_impuesto", rdet.getTransaccion_det_iva());
                                    detalles.put(dObject);
                                }
                                object.put("detalles", detalles);

                                // Guardar
                                GuardarINTask guardarINTask = new GuardarINTask(TransferenciaActivity.this, sDialog, object);
                                // The same dialog is handed to the task, which turns it into the
                                // success or error message when the request ends.
                                guardarINTask.execute();
                            } catch (Exception ex) {
                                sDialog.setTitleText("Error!")
                                        .setContentText(ex.getMessage())
                                        .setConfirmText("OK")
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            } finally {
                                dataSource.Close();
                            }
                        }
                    })
                    .setCancelText("No")
                    .show();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            dataSource.Close();
        }
    }

    private void Cancelar() {
        // The title uses the button's current text, "Cancelar" or "Limpiar" once the TE has a
        // number. Confirming wipes the TE preferences and rows and closes the screen.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(btCancelar.getText().toString() + " la transacción?")
                .setConfirmText("Si")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        DataSource dataSource = new DataSource(getApplicationContext());
                        try {
                            dataSource.Open();

                            final SharedPreferences prefs = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);

                            // Every TE-related preference is removed, including the source branch
                            // and warehouse, so a later entry starts with those labels empty.
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.remove("sucursalTE");
                            edit.remove("bodegaTE");
                            edit.remove("sucursalDestino");
                            edit.remove("bodegaDestino");
                            edit.remove("sucursalesTE");
                            edit.remove("grupoSeleccionadoTE");
                            edit.remove("cbTodosProductosTE");
                            edit.remove("cbStockMinimoTE");
                            edit.apply();
                            edit.commit();

                            // Both the header and all detail rows of type "TE" are deleted before
                            // finish().
                            dataSource.deleteTransaccionCabecera(getApplicationContext(), "TE");
                            dataSource.deleteTransaccionDet(getApplicationContext(), "TE");

                            sDialog.dismissWithAnimation();
                            finish();
                        } catch (Exception ex) {
                            sDialog.setTitleText("Error!")
                                    .setContentText(ex.getMessage())
                                    .setConfirmText("OK")
                                    .setConfirmClickListener(null)
                                    .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        } finally {
                            dataSource.Close();
                        }
                    }
                })
                .setCancelText("No")
                .show();
    }

    /**
     * Shows and stores the picked date as yyyy-MM-dd. The label is updated even if the database
     * write fails, since that failure is ignored.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // monthOfYear is zero-based as in Calendar, so month 0 prints as "01".
        Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        tvFecha.setText(sdf.format(calendar.getTime()));
        // The header is upserted with tipo "TE" so the date survives leaving the screen, and
        // onResume shows it again.
        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.Open();
            DatosSQlite row = dataSource.SelectTransaccionByTipo(getApplicationContext(), "TE");
            row.setTransaccion_fecha(sdf.format(calendar.getTime()));
            row.setTransaccion_tipo("TE");
            dataSource.InsertUpdateTransaccionCabecera(row, getApplicationContext());
        } catch (Exception ignored) {
        } finally {
            dataSource.Close();
        }
    }

    /**
     * Rebuilds the table from itemsResults with a fresh model, adapter and listener on each call.
     * An empty list makes the table INVISIBLE, so it keeps its layout space.
     */
    private void initTable() {
        try {
            if (itemsResults.size() > 0) {
                tbDetalles.setVisibility(View.VISIBLE);

                // The ten columns are defined in display order. Their ids are strings read by
                // TableViewModel_InventarioTE, and "2" and "4.1" are each used by two columns.
                headerModel.clear();

                ClsHeaderModel columnModel = new ClsHeaderModel();
                columnModel.setId("1");
                columnModel.setColumnName("Producto");
                headerModel.add(columnModel);

                ClsHeaderModel columnModel2 = new ClsHeaderModel();
                columnModel2.setId("2");
                columnModel2.setColumnName("Bodega Destino");
                headerModel.add(columnModel2);

                ClsHeaderModel columnModel8 = new ClsHeaderModel();
                columnModel8.setId("4.1");
                columnModel8.setColumnName("Stock Destino");
                headerModel.add(columnModel8);

                ClsHeaderModel columnBodegaOrigen = new ClsHeaderModel();
                columnBodegaOrigen.setId("2");
                columnBodegaOrigen.setColumnName("Bodega Origen");
                headerModel.add(columnBodegaOrigen);

                ClsHeaderModel columnStockOrigen = new ClsHeaderModel();
                columnStockOrigen.setId("4.1");
                columnStockOrigen.setColumnName("Stock Origen");
                headerModel.add(columnStockOrigen);

                ClsHeaderModel columnModel3 = new ClsHeaderModel();
                columnModel3.setId("3");
                columnModel3.setColumnName("Lote");
                headerModel.add(columnModel3);

                ClsHeaderModel columnModel4 = new ClsHeaderModel();
                columnModel4.setId("4");
                columnModel4.setColumnName("Cantidad");
                headerModel.add(columnModel4);

                ClsHeaderModel columnModel5 = new ClsHeaderModel();
                columnModel5.setId("5");
                columnModel5.setColumnName("Uni.");
                headerModel.add(columnModel5);

                ClsHeaderModel columnModel6 = new ClsHeaderModel();
                columnModel6.setId("12");
                columnModel6.setColumnName("Editar");
                headerModel.add(columnModel6);

                ClsHeaderModel columnModel7 = new ClsHeaderModel();
                columnModel7.setId("13");
                columnModel7.setColumnName("Eliminar");
                headerModel.add(columnModel7);

                tableViewModel_inventarioIN = new TableViewModel_InventarioTE(getApplicationContext(), itemsResults, headerModel);
                tableAdapterIN = new TableViewAdapter_InventarioTE(getApplicationContext(), tableViewModel_inventarioIN);
                tbDetalles.setAdapter(tableAdapterIN);

                // Edits or deletions made through the table call updateAdapter, which runs
                // onResume to reload the rows from SQLite.
                tbDetalles.setTableViewListener(new TableViewListener_InventarioTE(tbDetalles, new UpdateAdapters() {
                    @Override
                    public void updateAdapter() {
                        onResume();
                    }
                }));


                // setAllItems pushes the column headers, row headers and cells built by the model.
                tableAdapterIN.setAllItems(tableViewModel_inventarioIN.getColumnHeaderList(), tableViewModel_inventarioIN.getRowHeaderList(), tableViewModel_inventarioIN.getCellList());
            } else {
                tbDetalles.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the destination warehouses for the stored sucursalDestino code and fills
     * alBodegas. onPostExecute then sets them as the warehouse spinner's items, which fires that
     * spinner's selection callbacks.
     */
    private static class CargaBodegasTask extends AsyncTask<Void, Void, Void> {
        private boolean error = false;
        private String error_message = "";
        private String codSucursal = "";
        private WeakReference<TransferenciaActivity> activityReference;
        private Context appContext;

        /**
         * Keeps only a weak reference to the activity plus the application context, so
         * onPostExecute can still broadcast finish_load after the activity is gone.
         */
        CargaBodegasTask(TransferenciaActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If the activity was collected, only the finish_load broadcast is sent, through the
            // application context.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            // Both outcomes post to the main looper and broadcast finish_load with message "FIN".
            // Success also installs a new adapter over alBodegas, and failure shows error_message
            // in a toast.
            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.putExtra("message", "FIN");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.putExtra("message", "FIN");
                        activityReference.get().sendBroadcast(intent);
                        activityReference.get().spBogedaDestino.setAdapter(new ArrayAdapter<>(activityReference.get(), android.R.layout.simple_list_item_1, activityReference.get().alBodegas));
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = null;
            try {
                final SharedPreferences prefs = activityReference.get().getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);

                dataSource = new DataSource(activityReference.get().getApplicationContext());
                dataSource.Open();

                Helper helper = new Helper();
                // Only the code part of sucursalDestino is sent. An empty preference yields an
                // empty code.
                HttpResponse r = helper.getBodega(prefs.getString("sucursalDestino", "").split(" - ")[0]);

                // 404, 500 and 422 each map to their own message. For 422, the JSON error body is
                // turned into text by JSONValidator.parserJson.
                if (r.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor 404";
                } else if (r.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                } else if (r.getStatusCode() == 422) {
                    String errors = JSONValidator.parserJson(new JSONObject(r.getBody()));
                    error = true;
                    error_message = errors;
                } else if (r.getStatusCode() == 200 || r.getStatusCode() == 201) {
                    String responseR = r.getBody();
                    if (JSONValidator.isJSONValid(responseR)) {
                        // alBodegas is cleared only after a valid JSON body, so on any error the
                        // previous list remains.
                        activityReference.get().alBodegas.clear();
                        JSONArray jsonArray = new JSONArray(responseR);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element becomes "cod_bodega - des_bodega".
                            String bodega = JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_bodega") + " - " + JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_bodega");
                            activityReference.get().alBodegas.add(bodega);
                        }

                        // The same labels are stored as the bodegasTE string set, which has no
                        // order.
                        SharedPreferences.Editor edit = prefs.edit();
                        Set<String> set = new HashSet<>();
                        set.addAll(activityReference.get().alBodegas);
                        edit.putStringSet("bodegasTE", set);
                        edit.apply();
                        edit.commit();
                    } else {
                        error = true;
                        error_message = "Error al traer datos";
                    }
                } else {
                    // Any other status, such as 403, is reported as "Error de Servidor 403".
                    error = true;
                    error_message = "Error de Servidor " + r.getStatusCode();
                }
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                if (dataSource != null) {
                    dataSource.Close();
                }
            }
            return null;
        }
    }

    /**
     * Fetches stock for one item in two calls: the source branch and warehouse first, then the
     * destination ones. It writes stock_actual and stock_destino into the pending row found by
     * item code and the full destination warehouse label.
     */
    private static class CargaStock extends AsyncTask<Void, Void, Void> {
        private boolean error = false;
        private String error_message = "";
        private WeakReference<TransferenciaActivity> activityReference;
        private Context appContext;
        private String codItem;
        private String codBodega;
        private String codBodegaDestino;
        private String codSucursalDestino;

        /**
         * codBodega and codBodegaDestino are full "code - name" labels, split where the requests
         * need codes, while codSucursalDestino is sent as given.
         */
        public CargaStock(TransferenciaActivity context, String codItem, String codBodega, String codBodegaDestino, String codSucursalDestino) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.codBodega = codBodega;
            this.codItem = codItem;
            this.codBodegaDestino = codBodegaDestino;
            this.codSucursalDestino = codSucursalDestino;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Same finish pattern as CargaBodegasTask, except that the finish_load intent carries
            // no message extra.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                final SharedPreferences prefs = activityReference.get().getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);

                Helper helper = new Helper();
                // The source stock is requested with the code part of the sucursalTE preference
                // and of codBodega, plus the user's company id.
                HttpResponse r = helper.getStockProducto(codItem, prefs.getString("sucursalTE", null).split(" - ")[0], codBodega.split(" - ")[0], dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());

                // A null response means no answer and is reported as "Internet".
                if (r != null) {
                    if (r.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (r.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (r.getStatusCode() == 422) {
                        String errors = JSONValidator.parserJson(new JSONObject(r.getBody()));
                        error = true;
                        error_message = errors;
                    } else if (r.getStatusCode() == 200 || r.getStatusCode() == 201) {
                        String responseR = r.getBody();
                        if (JSONValidator.isJSONValid(responseR)) {
                            // The row is looked up by item code and destination label. If no row
                            // matches, getTransaccion_det_cod_item() is null and nothing is
                            // written.
                            DatosSQlite row = dataSource.SelectTransaccionDetUnique(activityReference.get().getApplicationContext(), "TE", codItem, codBodegaDestino);
                            if (row.getTransaccion_det_cod_item() != null) {
                                // A missing or empty "stock" value is stored as "0.0".
                                row.setTransaccion_det_stock_actual((JSONValidator.parserJsonArray(new JSONObject(responseR), "stock").isEmpty() ? "0.0" : JSONValidator.parserJsonArray(new JSONObject(responseR), "stock")));
                                dataSource.InsertUpdateTransaccionDet(row, activityReference.get().getApplicationContext());
                            }
                        } else {
                            // An empty non-JSON body also counts as zero stock. Any other non-JSON
                            // body is an error.
                            if (responseR.isEmpty()) {
                                DatosSQlite row = dataSource.SelectTransaccionDetUnique(activityReference.get().getApplicationContext(), "TE", codItem, codBodegaDestino);
                                if (row.getTransaccion_det_cod_item() != null) {
                                    row.setTransaccion_det_stock_actual("0.0");
                                    dataSource.InsertUpdateTransaccionDet(row, activityReference.get().getApplicationContext());
                                }
                            } else {
                                error = true;
                                error_message = "Error al traer datos";
                            }
                        }

                        // The destination request runs only after a 200 or 201 from the source
                        // request. Its non-success statuses are ignored without setting error.
                        Helper helperD = new Helper();
                        HttpResponse rd = helperD.getStockProducto(codItem, codSucursalDestino, codBodegaDestino.split(" - ")[0], dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());
                        if (rd.getStatusCode() == 200 || rd.getStatusCode() == 201) {
                            String responseRD = rd.getBody();
                            if (JSONValidator.isJSONValid(responseRD)) {
                                DatosSQlite row = dataSource.SelectTransaccionDetUnique(activityReference.get().getApplicationContext(), "TE", codItem, codBodegaDestino);
                                if (row.getTransaccion_det_cod_item() != null) {
                                    row.setTransaccion_det_stock_destino((!JSONValidator.parserJsonArray(new JSONObject(responseRD), "stock").isEmpty() ? JSONValidator.parserJsonArray(new JSONObject(responseRD), "stock") : "0.0"));
                                    dataSource.InsertUpdateTransaccionDet(row, activityReference.get().getApplicationContext());
                                }
                            } else {
                                if (responseRD.isEmpty()) {
                                    DatosSQlite row = dataSource.SelectTransaccionDetUnique(activityReference.get().getApplicationContext(), "TE", codItem, codBodegaDestino);
                                    if (row.getTransaccion_det_cod_item() != null) {
                                        row.setTransaccion_det_stock_destino("0.0");
                                        dataSource.InsertUpdateTransaccionDet(row, activityReference.get().getApplicationContext());
                                    }
                                } else {
                                    error = true;
                                    error_message = "Error al traer datos";
                                }
                            }
                        }

                    } else {
                        error = true;
                        error_message = "Error de Servidor " + r.getStatusCode();
                    }
                } else {
                    // A null source response skips both the destination request and any row
                    // update.
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }
    }

    /**
     * Repeats the two stock requests for every pending TE row, addressing each row by its
     * sequence. The loop continues after a failed row, and error_message keeps the last failure,
     * so with three rows and a 404 on the second, rows one and three are still updated.
     */
    private static class CargaStockAll extends AsyncTask<Void, Void, Void> {
        private boolean error = false;
        private String error_message = "";
        private WeakReference<TransferenciaActivity> activityReference;
        private Context appContext;
        private String codBodega;
        private String codBodegaDestino;
        private String codSucursalDestino;

        /**
         * The source branch always comes from sucursalTE. Only warehouse labels and the
         * destination branch are passed in.
         */
        public CargaStockAll(TransferenciaActivity context, String codBodega, String codBodegaDestino, String codSucursalDestino) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.codBodega = codBodega;
            this.codBodegaDestino = codBodegaDestino;
            this.codSucursalDestino = codSucursalDestino;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                final SharedPreferences prefs = activityReference.get().getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
                // With no pending rows the loop is skipped and the task finishes without error.
                ArrayList<DatosSQlite> listTM = dataSource.SelectTransaccionDet(activityReference.get().getApplicationContext(), "TE");

                if (listTM.size() > 0) {
                    for (DatosSQlite row : listTM) {
                        Helper helper = new Helper();
                        // A new Helper and a fresh user lookup are made for every row and every
                        // request.
                        HttpResponse r = helper.getStockProducto(row.getTransaccion_det_cod_item(), prefs.getString("sucursalTE", null).split(" - ")[0], codBodega.split(" - ")[0], dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());

                        if (r != null) {
                            if (r.getStatusCode() == 404) {
                                error = true;
                                error_message = "Error de Servidor 404";
                            } else if (r.getStatusCode() == 500) {
                                error = true;
                                error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                            } else if (r.getStatusCode() == 422) {
                                String errors = JSONValidator.parserJson(new JSONObject(r.getBody()));
                                error = true;
                                error_message = errors;
                            } else if (r.getStatusCode() == 200 || r.getStatusCode() == 201) {
                                String responseR = r.getBody();
                                if (JSONValidator.isJSONValid(responseR)) {
                                    // Each row is re-read by sequence just before writing, so the
                                    // update lands on that row's current stored values.
                                    DatosSQlite data = dataSource.SelectTransaccionDetUniqueSecuencia(activityReference.get().getApplicationContext(), row.getTransaccion_det_secuencia());
                                    if (data.getTransaccion_det_cod_item() != null) {
                                        data.setTransaccion_det_stock_actual((JSONValidator.parserJsonArray(new JSONObject(responseR), "stock").isEmpty() ? "0.0" : JSONValidator.parserJsonArray(new JSONObject(responseR), "stock")));
                                        dataSource.InsertUpdateTransaccionDet(data, activityReference.get().getApplicationContext());
                                    }
                                } else {
                                    if (responseR.isEmpty()) {
                                        DatosSQlite data = dataSource.SelectTransaccionDetUniqueSecuencia(activityReference.get().getApplicationContext(), row.getTransaccion_det_secuencia());
                                        if (data.getTransaccion_det_cod_item() != null) {
                                            data.setTransaccion_det_stock_actual("0.0");
                                            dataSource.InsertUpdateTransaccionDet(data, activityReference.get().getApplicationContext());
                                        }
                                    } else {
                                        error = true;
                                        error_message = "Error al traer datos";
                                    }
                                }

                                // As in CargaStock, the destination request runs only after a
                                // successful source request, and its failure statuses leave error
                                // untouched.
                                Helper helperD = new Helper();
                                HttpResponse rd = helperD.getStockProducto(row.getTransaccion_det_cod_item(), codSucursalDestino, codBodegaDestino.split(" - ")[0], dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());
                                if (rd.getStatusCode() == 200 || rd.getStatusCode() == 201) {
                                    String responseRD = rd.getBody();
                                    if (JSONValidator.isJSONValid(responseRD)) {
                                        DatosSQlite data = dataSource.SelectTransaccionDetUniqueSecuencia(activityReference.get().getApplicationContext(), row.getTransaccion_det_secuencia());
                                        if (data.getTransaccion_det_cod_item() != null) {
                                            data.setTransaccion_det_stock_destino((!JSONValidator.parserJsonArray(new JSONObject(responseRD), "stock").isEmpty() ? JSONValidator.parserJsonArray(new JSONObject(responseRD), "stock") : "0.0"));
                                            dataSource.InsertUpdateTransaccionDet(data, activityReference.get().getApplicationContext());
                                        }
                                    } else {
                                        if (responseRD.isEmpty()) {
                                            DatosSQlite data = dataSource.SelectTransaccionDetUniqueSecuencia(activityReference.get().getApplicationContext(), row.getTransaccion_det_secuencia());
                                            if (data.getTransaccion_det_cod_item() != null) {
                                                data.setTransaccion_det_stock_destino("0.0");
                                                dataSource.InsertUpdateTransaccionDet(data, activityReference.get().getApplicationContext());
                                            }
                                        } else {
                                            error = true;
                                            error_message = "Error al traer datos";
                                        }
                                    }
                                }
                            } else {
                                error = true;
                                error_message = "Error de Servidor " + r.getStatusCode();
                            }
                        } else {
                            // A null response for one row sets "Internet", and the loop moves on
                            // to the next row.
                            error = true;
                            error_message = "Internet";
                        }
                    }
                }
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }
    }

    /**
     * Posts the built TE JSON and, for a new TE, confirms it through getAck, which stores the
     * returned number in the header. The confirmation dialog passed in is reused to show the
     * outcome.
     */
    private static class GuardarINTask extends AsyncTask<Void, Void, Void> {
        private boolean error = false;
        private String error_message = "";
        private SweetAlertDialog sweetAlertDialog;
        private WeakReference<TransferenciaActivity> activityReference;
        private Context appContext;
        private String numTransaccion = "";
        private JSONObject jsonData;

        /**
         * jsonData is built by Guardar's dialog listener. The dialog must still be showing, since
         * onPostExecute changes its text and type.
         */
        public GuardarINTask(TransferenciaActivity context, SweetAlertDialog sweetAlertDialog, JSONObject jsonData) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.sweetAlertDialog = sweetAlertDialog;
            this.jsonData = jsonData;
        }

        /**
         * LoadActivity is opened on top while the request runs, with FLAG_ACTIVITY_NEW_TASK
         * because the application context starts it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            // On failure the dialog turns into an error with error_message and a plain OK button.
            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        sweetAlertDialog.setTitleText("Error!")
                                .setContentText(error_message)
                                .setConfirmText("OK")
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
            } else {
                // On success the number is read back from the header. getAck has stored it for a
                // new TE, and an update keeps the existing one. The title and the dialog then show
                // "TE # " plus that number.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);

                        DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
                        try {
                            dataSource.Open();
                            DatosSQlite row = dataSource.SelectTransaccionByTipo(activityReference.get().getApplicationContext(), "TE");
                            // If the header has no number, numTransaccion keeps whatever
                            // doInBackground set, which may be empty.
                            if (row.getTransaccion_numero() != null && !row.getTransaccion_numero().isEmpty()) {
                                numTransaccion = row.getTransaccion_numero();
                            }
                            activityReference.get().setTitle("TE # " + numTransaccion);

                            sweetAlertDialog.setTitleText("Guardado!")
                                    .setContentText("TE # " + numTransaccion)
                                    .setConfirmText("OK")
                                    .setConfirmClickListener(null)
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        } catch (Exception ex) {
                        } finally {
                            dataSource.Close();
                        }
                    }
                });
            }
        }

        /**
         * On 200/201 with a JSON body there are two paths. For an update, the number is read from
         * the response. For a new TE, getAck confirms the insert and stores the number. Statuses
         * outside 200, 201, 404, 422 and 500 are reported as server errors. A non-JSON success
         * body is an error.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                Helper helper = new Helper();
                HttpResponse r = helper.insertTransaccion(this.jsonData);

                if (r != null) {
                    if (r.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (r.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (r.getStatusCode() == 422) {
                        String errors = JSONValidator.parserJson(new JSONObject(r.getBody()));
                        error = true;
                        error_message = errors;
                    } else if (r.getStatusCode() == 200 || r.getStatusCode() == 201) {
                        String responseR = r.getBody();
                        if (JSONValidator.isJSONValid(responseR)) {
                            // The number is read before the branch, but only the insert path
                            // passes it to getAck.
                            String numMov = JSONValidator.parserJsonArray(new JSONObject(responseR), "numero_movimiento");

                            // A header that already has a number marks this as an update of a sent
                            // TE.
                            DatosSQlite row = dataSource.SelectTransaccionByTipo(activityReference.get().getApplicationContext(), "TE");
                            if (row.getTransaccion_numero() != null && !row.getTransaccion_numero().isEmpty()) {
                                numTransaccion = JSONValidator.parserJsonArray(new JSONObject(responseR), "numero_movimiento");
                            } else {
                                getAck("TE", numMov, dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());
                            }

                        } else {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + r.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }

        /**
         * Runs on the background thread inside doInBackground. On 200 or 201 it takes
         * numero_movimiento from the reply and writes it into the TE header, which switches
         * onResume to update mode.
         */
        public void getAck(String tipo, String numMov, String idEmpresa) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                Helper helper = new Helper();
                // The request carries the company id, the tipo "TE" and the number from the insert
                // reply.
                HttpResponse r = helper.getACKTransaccion(idEmpresa, tipo, numMov);

                // A non-JSON success body makes new JSONObject throw, and the catch below turns
                // that into an error.
                if (r.getStatusCode() == 200 || r.getStatusCode() == 201) {
                    String responseR = r.getBody();
                    numTransaccion = JSONValidator.parserJsonArray(new JSONObject(responseR), "numero_movimiento");
                    DatosSQlite row = dataSource.SelectTransaccionByTipo(activityReference.get().getApplicationContext(), "TE");
                    row.setTransaccion_numero(numTransaccion);
                    dataSource.InsertUpdateTransaccionCabecera(row, activityReference.get().getApplicationContext());
                } else if (r.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error ACK con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                } else {
                    error = true;
                    error_message = "Error: la acción se ejecuto correctamente, valide en el sistema de " + activityReference.get().getString(R.string.app_name);
                }
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                dataSource.Close();
            }
        }
    }

    /**
     * Downloads the products of one group with the minimum-stock filter and both branch and
     * warehouse pairs. It replaces all pending TE rows with them at quantity "0". The table is not
     * refreshed here; the rows appear on the next onResume.
     */
    private static class CargaProductosByGrupo extends AsyncTask<Void, Void, Void> {
        private boolean error = false;
        private String error_message = "";
        private WeakReference<TransferenciaActivity> activityReference;
        private Context appContext;
        private String codBodega;
        private String codGrupo;
        private String codSurcursal;
        private String stockMinimo;
        private String bodega;
        private String codSucursalOrigen;
        private String codBodegaOrigen;

        /**
         * Warehouse and branch values arrive as codes, except bodega, which is the full
         * destination label stored in each row.
         */
        public CargaProductosByGrupo(TransferenciaActivity context, String codBodega, String codSurcursal, String stockMinimo, String codGrupo, String bodega, String codSucursalOrigen, String codBodegaOrigen) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.codBodega = codBodega;
            this.codGrupo = codGrupo;
            this.codSurcursal = codSurcursal;
            this.stockMinimo = stockMinimo;
            this.bodega = bodega;
            this.codSucursalOrigen = codSucursalOrigen;
            this.codBodegaOrigen = codBodegaOrigen;
        }

        /**
         * LoadActivity opens before the request, and every path of onPostExecute broadcasts
         * finish_load.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                final SharedPreferences prefs = activityReference.get().getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);

                Helper helper = new Helper();
                // The filter, both destination codes and both source codes all go into one
                // request, along with the user's company id.
                HttpResponse r = helper.getProductosByStockMinimo(codGrupo, dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa(), stockMinimo, codSurcursal, codBodega, codSucursalOrigen, codBodegaOrigen);

                // Each failure status sets its message and returns at once, and finally still
                // closes the source.
                if (r == null) {
                    error = true;
                    error_message = "Internet";
                    return null;
                } else {
                    if (r.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                        return null;
                    }

                    if (r.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                        return null;
                    }

                    if (r.getStatusCode() == 422) {
                        String errors = JSONValidator.parserJson(new JSONObject(r.getBody()));
                        error = true;
                        error_message = errors;
                        return null;
                    }

                    if (r.getStatusCode() == 200 || r.getStatusCode() == 201) {
                        String rb = r.getBody();
                        if (JSONValidator.isJSONValid(rb)) {
                            // The body is parsed as an array before any deletion, so a body that
                            // is JSON but not an array throws, and the existing rows survive.
                            JSONArray jsonArray = new JSONArray(rb);
                            // All TE rows are deleted, including scanned or edited ones, before
                            // the group's rows are inserted.
                            dataSource.deleteTransaccionDet(activityReference.get().getApplicationContext(), "TE");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                DatosSQlite transaccionDet = new DatosSQlite();
                                // The sequence is recomputed for each element as
                                // GetSecuenciaMovimiento() + 1.
                                transaccionDet.setTransaccion_det_secuencia(String.valueOf(dataSource.GetSecuenciaMovimiento(activityReference.get().getApplicationContext()) + 1));
                                transaccionDet.setTransaccion_det_cod_item((JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_item")));
                                transaccionDet.setTransaccion_det_barcode(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_barra"));
                                // A missing source stock is stored as "0", while the destination
                                // stock is stored exactly as returned, even when empty.
                                transaccionDet.setTransaccion_det_stock_actual((JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "total_cantidad_origen").isEmpty() ? "0" : JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "total_cantidad_origen")));
                                transaccionDet.setTransaccion_det_stock_destino(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "total_cantidad_destino"));
                                transaccionDet.setTransaccion_det_bodega_destino(prefs.getString("bodegaTE", ""));
                                transaccionDet.setTransaccion_tipo("TE");
                                transaccionDet.setTransaccion_det_descripcion_item(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_item"));
                                transaccionDet.setTransaccion_det_cod_unidad(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_tipo_unidad"));
                                transaccionDet.setTransaccion_det_unidad(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "abreviatura"));
                                transaccionDet.setTransaccion_det_precio(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta"));
                                // The full destination label is stored, matching what
                                // AgregarInventario and the warehouse listener store.
                                transaccionDet.setTransaccion_det_bodega(bodega);
                                transaccionDet.setTransaccion_det_porcentaje_descuento("0.0");
                                transaccionDet.setTransaccion_det_valor_descuento("0.0");
                                transaccionDet.setTransaccion_det_iva(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "paga_iva"));
                                transaccionDet.setTransaccion_det_costo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "costo"));
                                transaccionDet.setTransaccion_det_lote("");
                                transaccionDet.setTransaccion_det_fecha_produccion("YYYY-MM-DD");
                                transaccionDet.setTransaccion_det_fecha_caducidad("YYYY-MM-DD");
                                transaccionDet.setTransaccion_det_graveta("");
                                transaccionDet.setTransaccion_det_kilos("");
                                // Every bulk row starts at quantity "0", so Guardar drops it
                                // unless its quantity was changed.
                                transaccionDet.setTransaccion_cantidad("0");
                                transaccionDet.setTransaccion_det_valor_total("0.0");
                                dataSource.InsertUpdateTransaccionDet(transaccionDet, activityReference.get().getApplicationContext());
                            }
                        } else {
                            error = true;
                            error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                            return null;
                        }
                    } else {
                        // Statuses other than 200, 201, 404, 422 and 500 report "Error de
                        // Servidor" plus the code, and no rows are touched.
                        error = true;
                        error_message = "Error de Servidor " + r.getStatusCode();
                    }
                }
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }
    }
}
