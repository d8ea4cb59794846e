/*
 * Edits one pending inventory-entry transaction of type "IN" that lives in local SQLite as a
 * header row plus detail rows, and sends it to a web service. onCreate wires listeners that write
 * each header change straight back to SQLite, and starts CargaInicial, which refreshes the concept
 * and supplier tables, fills both spinners, then clears isLoad and calls onResume. onResume
 * recomputes weighted costs, restores the header into the views, starts CargaStock for at most one
 * row lacking stock and rebuilds the table. Hardware key events build a scanned code in
 * dispatchKeyEvent; on Enter the product is looked up and AgregarInventario adds a detail row once
 * a warehouse is chosen. Guardar serialises everything to JSON for GuardarINTask, while Cancelar
 * deletes the local transaction.
 */
package com.renrovia.geosystem;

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
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.renrovia.geosystem.TableView.TableViewAdapter_InventarioIN;
import com.renrovia.geosystem.TableView.TableViewListener_InventarioIN;
import com.renrovia.geosystem.TableView.TableViewModel_InventarioIN;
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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the date picker's callback in onClick, so onDateSet receives the chosen date. The
 * three AsyncTask subclasses reach this instance only through a WeakReference and touch its views
 * only from onPostExecute or runnables posted from it.
 */
public class IngresoInventarioActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * The bound view fields stay null until ButterKnife.bind runs in onCreate, so nothing may read
     * them earlier; the two SearchableSpinner fields also get their adapters replaced by
     * CargaInicial.
     */
    @BindView(R.id.tv_sucursal)
    MyTextViewBold tvSucursal;
    @BindView(R.id.ll_cabecera)
    LinearLayout llCabecera;
    @BindView(R.id.sp_concepto)
    SearchableSpinner spConcepto;
    @BindView(R.id.tv_fecha)
    MyTextView tvFecha;
    @BindView(R.id.sp_proveedor)
    SearchableSpinner spProveedor;
    @BindView(R.id.tv_BuscarProducto)
    MyEditText tvBuscarProducto;
    @BindView(R.id.tb_detalles)
    TableView tbDetalles;
    @BindView(R.id.et_comentario)
    MyEditText etComentario;
    @BindView(R.id.bt_guardar)
    MyTextView btGuardar;
    @BindView(R.id.bt_add_producto)
    MyTextView btAddProducto;
    @BindView(R.id.bt_cancelar)
    MyTextView btCancelar;
    @BindView(R.id.bt_imprimir)
    MyTextView btImprimir;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.et_cod_barra)
    EditText etCodBarra;
    @BindView(R.id.bt_historial)
    MyTextView btHistorial;
    /**
     * Rebuilt on every initTable call from itemsResults and headerModel; the adapter field below
     * is likewise recreated each time rather than updated.
     */
    private TableViewModel_InventarioIN tableViewModel_inventarioIN;
    private AbstractTableAdapter tableAdapterIN;
    /**
     * Detail rows shown in the table. Each loader clears the current list and then replaces the
     * field with whatever list its query returns.
     */
    private ArrayList<DatosSQlite> itemsResults = new ArrayList<>();
    /**
     * Column definitions, cleared and refilled in a fixed order by initTable on every call.
     */
    private ArrayList<ClsHeaderModel> headerModel = new ArrayList<>();
    /**
     * Scanner text collected across key events by dispatchKeyEvent; AgregarInventario has a
     * parameter of the same name that hides this field inside that method.
     */
    private String barcode = "";
    /**
     * True from creation until CargaInicial's delayed runnable sets it false. While true, the
     * supplier and concept listeners skip saving, so selections raised while adapters are being
     * installed do not overwrite the stored header.
     */
    private Boolean isLoad = true;
    /**
     * Keys of the form code + " | " + warehouse label for which a stock request has been started,
     * e.g. "A1 | 3 - B1". Entries are never removed during this activity instance, so a pair whose
     * request failed or found no row is not requested again until the screen is recreated.
     */
    private Set<String> stockSolicitado = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingreso_inventario);
        ButterKnife.bind(this);
        // Keeps the soft keyboard closed on entry; dispatchKeyEvent applies the same mode again on
        // every hardware key.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Title without a number; onResume appends the number once the header has one, and
        // GuardarINTask sets it after a save.
        setTitle("IN #");
        SharedPreferences preferences = getSharedPreferences("GeosystemPreference", MODE_PRIVATE);
        // The branch is stored as "code - name" under sucursalIN; the code before " - " is what
        // the print URL, the save JSON and CargaStock send. A missing key shows as an empty label
        // here.
        String getSucursal = preferences.getString("sucursalIN", "");
        tvSucursal.setText(getSucursal);
        // Printing needs a transaction number, so the button stays hidden until onResume finds one
        // in the header.
        btImprimir.setVisibility(View.GONE);

        preferences.getStringSet("bodegaIN", new HashSet<String>());

        // Today's date, formatted with the device's default locale, is only a display default;
        // onResume replaces it with the header's date when one is stored, and onDateSet formats
        // with Locale.US.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        tvFecha.setText(simpleDateFormat.format(date));

        // Runs alongside the first onResume, which therefore sees empty spinners; the runnable at
        // the end of this task triggers the second onResume.
        new CargaInicial(this).execute();

        // Every keystroke in the comment box is persisted at once; setText from onResume also
        // fires this watcher, which writes the same text back.
        etComentario.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change opens and closes its own DataSource; any exception, including one
                // from a missing header, is swallowed so typing never shows an error.
                DataSource dataSource = new DataSource(getApplicationContext());
                try {
                    dataSource.Open();
                    // Read-modify-write: the whole header is loaded and saved back with only the
                    // comment changed, so the concept, supplier, date and number already stored
                    // are kept.
                    DatosSQlite datosSQlite = dataSource.SelectTransaccionByTipo(getApplicationContext(), "IN");
                    datosSQlite.setTransaccion_comentario(etComentario.getText().toString());
                    // The type is set on each save, as in every header write in this file; all
                    // selects and deletes here address the header by that type.
                    datosSQlite.setTransaccion_tipo("IN");
                    dataSource.InsertUpdateTransaccionCabecera(datosSQlite, getApplicationContext());
                } catch (Exception ignored) {
                } finally {
                    dataSource.Close();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        spProveedor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skipped during the initial load; afterwards every selection, including ones
                // caused by setSelection in onResume, saves the chosen supplier's "code - name"
                // text into the header.
                if (!isLoad) {
                    DataSource dataSource = new DataSource(getApplicationContext());
                    try {
                        dataSource.Open();
                        DatosSQlite datosSQlite = dataSource.SelectTransaccionByTipo(getApplicationContext(), "IN");
                        datosSQlite.setTransaccion_proveedor(spProveedor.getSelectedItem().toString());
                        datosSQlite.setTransaccion_tipo("IN");
                        dataSource.InsertUpdateTransaccionCabecera(datosSQlite, getApplicationContext());
                    } catch (Exception ignored) {
                    } finally {
                        dataSource.Close();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spConcepto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same load guard as the supplier listener; after it, the concept choice is saved
                // and also decides whether the supplier spinner is shown.
                if (!isLoad) {
                    DataSource dataSource = new DataSource(getApplicationContext());
                    try {
                        dataSource.Open();
                        DatosSQlite datosSQlite = dataSource.SelectTransaccionByTipo(getApplicationContext(), "IN");
                        datosSQlite.setTransaccion_concepto(spConcepto.getSelectedItem().toString());
                        datosSQlite.setTransaccion_tipo("IN");
                        dataSource.InsertUpdateTransaccionCabecera(datosSQlite, getApplicationContext());

                        // Only the part before " - " is compared, so "4 - ABC" yields "4" and
                        // shows the supplier spinner, while "2 - ABC" hides it. INVISIBLE keeps
                        // its space in the layout, and Guardar still reads the spinner's selection
                        // for cod_entidad while it is hidden.
                        if (spConcepto.getSelectedItem().toString().split(" - ")[0].equals("1") ||
                                spConcepto.getSelectedItem().toString().split(" - ")[0].equals("4") ||
                                spConcepto.getSelectedItem().toString().split(" - ")[0].equals("8") ||
                                spConcepto.getSelectedItem().toString().split(" - ")[0].equals("9")) {
                            spProveedor.setVisibility(View.VISIBLE);
                        } else {
                            spProveedor.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception ignored) {
                    } finally {
                        dataSource.Close();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tvBuscarProducto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Re-queries on every change of the search text: an empty box lists all IN rows,
                // any other text goes to the filter query as typed, and the table is redrawn.
                // onResume reloads without the filter, so a resume shows all rows even while text
                // remains here.
                DataSource dataSource = new DataSource(getApplicationContext());
                try {
                    dataSource.Open();
                    itemsResults.clear();
                    if (String.valueOf(charSequence).isEmpty()) {
                        itemsResults = dataSource.SelectTransaccionDet(getApplicationContext(), "IN");
                    } else {
                        itemsResults = dataSource.SelectTransaccionDetByFilter(getApplicationContext(), "IN", String.valueOf(charSequence));
                    }
                    initTable();
                } catch (Exception ignored) {
                } finally {
                    dataSource.Close();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click guard runs before any work; its timing is defined in Utils.
                Utils.preventTwoClick(v);
                DataSource dataSource = null;
                try {
                    dataSource = new DataSource(getApplicationContext());
                    dataSource.Open();
                    SharedPreferences preferences = getSharedPreferences("GeosystemPreference", MODE_PRIVATE);
                    // A trailing "/" on the base URL is dropped so appending "/movimiento" never
                    // gives a doubled slash. The query carries the type, the header's transaction
                    // number, the logged-in user's id and the branch code taken before " - " in
                    // the stored branch label.
                    String url = Helper.URL_VERIFY.replaceAll("/$", "");
                    url += "/movimiento?tipo_movimiento=IN" + "&numero_movimiento=" + dataSource.SelectTransaccionByTipo(getApplicationContext(), "IN").getTransaccion_numero() + "&usuario_id=" + dataSource.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin() + "&cod_sucursal=" + preferences.getString("sucursalIN", "").split(" - ")[0].trim();
                    // The header is selected again to build the file name "IN # " plus the number.
                    // Any failure here, such as no logged-in user or no header, is shown as a
                    // toast with the exception message.
                    startActivity(new Intent(getApplicationContext(), PdfViewActivity.class).putExtra("url", url).putExtra("FileName", "IN # " + dataSource.SelectTransaccionByTipo(getApplicationContext(), "IN").getTransaccion_numero()));
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    if (dataSource != null) {
                        dataSource.Close();
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_fecha, R.id.bt_guardar, R.id.bt_cancelar, R.id.bt_add_producto, R.id.bt_historial})
    public void onClick(View view) {
        // Shared by the five bound views; the double-click guard runs for each before the switch.
        Utils.preventTwoClick(view);
        switch (view.getId()) {
            case R.id.tv_fecha:
                // The picker opens on today's date, not on the date shown in tvFecha; its result
                // arrives in onDateSet.
                final Calendar c = Calendar.getInstance();
                SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                        .context(IngresoInventarioActivity.this)
                        .callback(this)
                        .defaultDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                builder.build().show();
                break;
            case R.id.bt_guardar:
                // Only shows a confirmation; nothing is sent until the user confirms.
                Guardar();
                break;
            case R.id.bt_cancelar:
                Cancelar();
                break;
            case R.id.bt_add_producto:
                // The product picker is told the transaction type; when this screen comes back,
                // onResume reloads rows and costs.
                Intent intent = new Intent(getApplicationContext(), ProductosActivity.class);
                intent.putExtra("transaccion", "IN");
                startActivity(intent);
                break;
            case R.id.bt_historial:
                // Opens the movement history filtered to type IN.
                startActivity(new Intent(getApplicationContext(), HistorialMovimientosActivity.class).putExtra("tipo", "IN"));
                break;
        }
    }

    private void Guardar() {
        // On "Si" the JSON is built on the main thread and this same dialog object is passed to
        // GuardarINTask, which later turns it into the error or success message.
        new SweetAlertDialog(IngresoInventarioActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Enviar la transacción?")
                .setConfirmText("Si")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        DataSource dataSource = new DataSource(getApplicationContext());
                        try {
                            dataSource.Open();
                            SharedPreferences preferences = getSharedPreferences("GeosystemPreference", MODE_PRIVATE);
                            // Header values come from the stored header, except the date, read
                            // from tvFecha, and the supplier, read from the spinner.
                            DatosSQlite datosSQlite = dataSource.SelectTransaccionByTipo(getApplicationContext(), "IN");
                            //armar el json
                            JSONObject jsonData = new JSONObject();
                            jsonData.put("num_mov", datosSQlite.getTransaccion_numero());
                            jsonData.put("tipo", "IN");
                            // The stored "code - description" concept is reduced to its code. A
                            // header without a concept throws here, and the catch shows the
                            // message in the dialog.
                            jsonData.put("cod_concepto", datosSQlite.getTransaccion_concepto().split(" - ")[0]);
                            // Read even when the concept has hidden the supplier spinner; with an
                            // empty supplier list getSelectedItem is null and the save stops with
                            // the error dialog.
                            jsonData.put("cod_entidad", spProveedor.getSelectedItem().toString().split(" - ")[0]);//aqui se obtendrá del proveedor
                            jsonData.put("comentario", datosSQlite.getTransaccion_comentario());
                            jsonData.put("fecha", tvFecha.getText().toString());
                            jsonData.put("cod_empresa", dataSource.Select_UsuarioLogin(getApplicationContext()).getId_empresa());
                            // The null default means a missing branch preference throws on split,
                            // which also ends in the error dialog rather than sending an empty
                            // code.
                            jsonData.put("cod_sucursal", preferences.getString("sucursalIN", null).split(" - ")[0]);
                            jsonData.put("usuario", dataSource.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin());

                            JSONArray jsonArray = new JSONArray();
                            // Every detail row of type IN becomes one object in "detalles"; a
                            // transaction with no rows sends an empty array.
                            ArrayList<DatosSQlite> datosSQliteDet = dataSource.SelectTransaccionDet(getApplicationContext(), "IN");
                            for (DatosSQlite det : datosSQliteDet) {
                                JSONObject jsonObject = new JSONObject();
                                // Values are sent as the strings stored in the row; only the
                                // warehouse and the two dates are transformed below.
                                jsonObject.put("cod_item", det.getTransaccion_det_cod_item());
                                jsonObject.put("cod_unidad", det.getTransaccion_det_cod_unidad());
                                // The warehouse is stored as "code - name"; only the code is sent,
                                // e.g. "3 - B1" gives "3".
                                jsonObject.put("cod_bodega", det.getTransaccion_det_bodega().split(" - ")[0]);
                                jsonObject.put("p_desc", det.getTransaccion_det_porcentaje_descuento());
                                jsonObject.put("precio", det.getTransaccion_det_precio());
                                jsonObject.put("costo", det.getTransaccion_det_costo());
                                jsonObject.put("cantidad", det.getTransaccion_cantidad());
                                jsonObject.put("p_impuesto", det.getTransaccion_det_iva());
                                jsonObject.put("lote", det.getTransaccion_det_lote());
                                // "YYYY-MM-DD" is the value AgregarInventario stores for an unset
                                // date, so it is sent as an empty string; any real date is sent as
                                // stored. The expiry date on the next line follows the same rule.
                                jsonObject.put("f_produccion", det.getTransaccion_det_fecha_produccion().equals("YYYY-MM-DD") ? "" : det.getTransaccion_det_fecha_produccion());
                                jsonObject.put("f_caducidad", det.getTransaccion_det_fecha_caducidad().equals("YYYY-MM-DD") ? "" : det.getTransaccion_det_fecha_caducidad());
                                jsonObject.put("gavetas", det.getTransaccion_det_graveta());
                                jsonObject.put("kilos", det.getTransaccion_det_kilos());
                                jsonArray.put(jsonObject);
                            }
                            jsonData.put("detalles", jsonArray);
                            //llamar al asynctask
                            new GuardarINTask(IngresoInventarioActivity.this, sweetAlertDialog, jsonData).execute();
                        } catch (Exception e) {
                            // The exception message replaces the question in the same dialog, and
                            // its confirm listener is cleared so OK only closes it.
                            sweetAlertDialog.setTitleText("Error!")
                                    .setContentText(e.getMessage())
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

    private void Cancelar() {
        // The title uses the button's current text, which onResume changes to "Limpiar" once the
        // transaction has a number.
        new SweetAlertDialog(IngresoInventarioActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(btCancelar.getText().toString() + " la transacción?")
                .setConfirmText("Si")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        DataSource dataSource = new DataSource(getApplicationContext());
                        try {
                            dataSource.Open();
                            SharedPreferences.Editor editor = getSharedPreferences("GeosystemPreference", MODE_PRIVATE).edit();
                            // Both the branch and the warehouse preferences are removed, so this
                            // screen shows no branch label and offers no warehouses until they are
                            // stored again.
                            editor.remove("sucursalIN");
                            editor.remove("bodegaIN");
                            editor.apply();
                            editor.commit();
                            // Header and detail rows of type IN are deleted before finish(), so
                            // nothing of this transaction remains locally. An exception leaves the
                            // activity open and shows the error in the dialog.
                            dataSource.deleteTransaccionCabecera(getApplicationContext(), "IN");
                            dataSource.deleteTransaccionDet(getApplicationContext(), "IN");
                            sweetAlertDialog.dismissWithAnimation();
                            finish();
                        } catch (Exception e) {
                            sweetAlertDialog.setTitleText("Error!")
                                    .setContentText(e.getMessage())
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
     * Handles only keys from devices whose name is not "VIRTUAL", treating them as scanner input;
     * every other event, and any event that throws (getDevice() can return null), falls through to
     * the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        try {
            if (!event.getDevice().getName().toUpperCase().equals("VIRTUAL")) {
                // Runs for both press and release events: when the search box has text and its
                // last character equals the key's character, that character is removed. E.g. text
                // "AB1" and key '1' leave "AB"; a key with no character yields char 0, which does
                // not match ordinary text.
                if (tvBuscarProducto.hasFocus() && !tvBuscarProducto.getText().toString().isEmpty()) {
                    char pressedKey = (char) event.getUnicodeChar();
                    if (tvBuscarProducto.getText().toString().substring(tvBuscarProducto.getText().toString().length() - 1).equals(String.valueOf(pressedKey))) {
                        tvBuscarProducto.setText(tvBuscarProducto.getText().toString().substring(0, tvBuscarProducto.getText().toString().length() - 1));
                    }
                }

                // Same trimming rule for the comment box; its TextWatcher then saves the shortened
                // text to the header.
                if (etComentario.hasFocus() && !etComentario.getText().toString().isEmpty()) {
                    char pressedKey = (char) event.getUnicodeChar();
                    if (etComentario.getText().toString().substring(etComentario.getText().toString().length() - 1).equals(String.valueOf(pressedKey))) {
                        etComentario.setText(etComentario.getText().toString().substring(0, etComentario.getText().toString().length() - 1));
                    }
                }

                // Focus is moved to the barcode field, the keyboard is closed and that field gets
                // TYPE_NULL so the scanner's keystrokes do not open a soft keyboard.
                if (!etCodBarra.hasFocus()) {
                    etCodBarra.requestFocus();
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(etCodBarra.getWindowToken(), 0);
                etCodBarra.setInputType(InputType.TYPE_NULL);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Every ACTION_DOWN that yields a character, except Enter, appends it to barcode. The code keeps
                // building across events until an Enter arrives, and is reset to "" only after the
                // Enter lookup completes.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER && event.getUnicodeChar() != 0) {
                        char pressedKey = (char) event.getUnicodeChar();
                        barcode += pressedKey;
                    }
                }
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (!event.getDevice().getName().toUpperCase().equals("VIRTUAL")) {
                            DataSource dataSource = new DataSource(getApplicationContext());
                            dataSource.Open();
                            // The lookup uses the whole accumulated string; e.g. keys '7', '8',
                            // '0' then Enter look up "780".
                            DatosSQlite productosSQlite = dataSource.Select_ProductosByCodBarra(getApplicationContext(), barcode);
                            if (productosSQlite != null && productosSQlite.getCodBarra() != null) {
                                // Only a product whose stored code equals the scanned text exactly
                                // is added; a returned product with a different code shows the
                                // mismatch toast instead.
                                if (productosSQlite.getCodBarra().equals(barcode)) {
                                    AgregarInventario(barcode, productosSQlite);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Código de barra no pertenece al producto...", Toast.LENGTH_LONG).show();
                                }
                                // Calling onResume directly refreshes costs, header and table; it
                                // runs while the warehouse dialog from AgregarInventario is still
                                // open, before any row has been added.
                                onResume();
                            } else {
                                Toast.makeText(getApplicationContext(), "No se encontro el producto...", Toast.LENGTH_SHORT).show();
                            }
                            dataSource.Close();
                            barcode = "";
                        }
                        // For a physical device the Enter press returns false without reaching
                        // super, so no view receives it; this test uses isVirtual() rather than
                        // the device name.
                        if (!event.getDevice().isVirtual()) {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }
        // Keys not stopped above, including every character key of a scan, continue to the focused
        // view, which the code above has asked to be etCodBarra.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows a dialog with a searchable warehouse picker; confirming adds one detail row for the
     * scanned product in the chosen warehouse with quantity 1 and opens EditInventarioInActivity
     * on it. If a row for that product and warehouse already exists, a second dialog asks before
     * adding another.
     */
    private void AgregarInventario(final String barcode, final DatosSQlite producto) {
        final DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.Open();
            final SharedPreferences preferences = getSharedPreferences("GeosystemPreference", MODE_PRIVATE);
            // Warehouses come from the bodegaIN string set; copying it into a list takes the set's
            // iteration order, which need not match the order in which they were saved.
            Set<String> getBodega = preferences.getStringSet("bodegaIN", new HashSet<String>());
            String bodega = "";
            for (String s : getBodega) {
                bodega = s;
                break;
            }
            final ArrayList<String> data = new ArrayList<>(getBodega);
            final SearchableSpinner spBodega = new SearchableSpinner(this);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, data);
            spBodega.setAdapter(adapter);
            // Keys from physical devices are consumed by the picker, so a scan while it has focus
            // cannot change the selection; a key whose device lookup throws is passed on.
            spBodega.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result;
                    try {
                        result = !event.getDevice().isVirtual();
                    } catch (Exception ignored) {
                        return false;
                    }
                    return result;
                }
            });
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(spBodega);
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(IngresoInventarioActivity.this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("Bodega")
                    .setContentText(producto.getCodigo())
                    .setConfirmText("Aceptar")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Existence is checked by type, product code and the full "code -
                            // name" warehouse text selected in the picker.
                            if (dataSource.ExistTransaccionDet("IN", producto.getCodigo(), spBodega.getSelectedItem().toString(), getApplicationContext())) {
                                sweetAlertDialog.dismissWithAnimation();
                                new SweetAlertDialog(sweetAlertDialog.getContext(), SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("IN ya existe")
                                        .setContentText("¿Nuevo registro?")
                                        .setConfirmText("Si")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                DatosSQlite datosSQlite = new DatosSQlite();
                                                // The sequence is the value from
                                                // GetSecuenciaMovimiento plus one, stored as text;
                                                // e.g. 7 gives "8". The same value is passed to the
                                                // editor to find the row.
                                                datosSQlite.setTransaccion_det_secuencia(String.valueOf(dataSource.GetSecuenciaMovimiento(sweetAlertDialog.getContext()) + 1));
                                                datosSQlite.setTransaccion_det_cod_item(producto.getCodigo());
                                                datosSQlite.setTransaccion_det_barcode(barcode);
                                                // An empty stock marks the row for onResume, which
                                                // starts CargaStock for it once.
                                                datosSQlite.setTransaccion_det_stock_actual("");
                                                datosSQlite.setTransaccion_tipo("IN");
                                                datosSQlite.setTransaccion_det_descripcion_item(producto.getDescripcion());
                                                datosSQlite.setTransaccion_det_cod_unidad(producto.getCod_tipo_unidad());
                                                datosSQlite.setTransaccion_det_unidad(producto.getAbreviatura());
                                                // Price and cost both start at the product's cost;
                                                // validateINCosto later rewrites the cost from
                                                // quantity-weighted prices.
                                                datosSQlite.setTransaccion_det_precio(producto.getCosto());
                                                datosSQlite.setTransaccion_det_bodega(spBodega.getSelectedItem().toString());
                                                datosSQlite.setTransaccion_det_porcentaje_descuento("0.0");
                                                datosSQlite.setTransaccion_det_valor_descuento("0.0");
                                                datosSQlite.setTransaccion_det_iva(producto.getPagaIva());
                                                datosSQlite.setTransaccion_det_costo(producto.getCosto());
                                                datosSQlite.setTransaccion_det_lote("");
                                                // Placeholder dates, which Guardar sends as empty
                                                // strings until the editor replaces them.
                                                datosSQlite.setTransaccion_det_fecha_produccion("YYYY-MM-DD");
                                                datosSQlite.setTransaccion_det_fecha_caducidad("YYYY-MM-DD");
                                                datosSQlite.setTransaccion_det_graveta("");
                                                datosSQlite.setTransaccion_det_kilos("");
                                                datosSQlite.setTransaccion_cantidad("1");
                                                datosSQlite.setTransaccion_det_valor_total("0.0");
                                                dataSource.InsertUpdateTransaccionDet(datosSQlite, sweetAlertDialog.getContext());
                                                Toast.makeText(sweetAlertDialog.getContext(), "Producto agregado...", Toast.LENGTH_SHORT).show();
                                                sweetAlertDialog.dismissWithAnimation();
                                                Intent intent = new Intent(sweetAlertDialog.getContext(), EditInventarioInActivity.class);
                                                intent.putExtra("secuencia", datosSQlite.getTransaccion_det_secuencia());
                                                intent.putExtra("codItem", producto.getCodigo());
                                                intent.putExtra("bodega", spBodega.getSelectedItem().toString());
                                                intent.putExtra("tipo", "IN");
                                                sweetAlertDialog.getContext().startActivity(intent);
                                            }
                                        })
                                        .setCancelText("No")
                                        .show();
                                // Runs as soon as the second dialog is shown, whatever the answer,
                                // and the search watcher then filters the table to the scanned
                                // code.
                                tvBuscarProducto.setText(barcode);
                            } else {
                                // A new product-and-warehouse pair is added without asking, with
                                // the same defaults as the branch above.
                                DatosSQlite datosSQlite = new DatosSQlite();
                                datosSQlite.setTransaccion_det_secuencia(String.valueOf(dataSource.GetSecuenciaMovimiento(sweetAlertDialog.getContext()) + 1));
                                datosSQlite.setTransaccion_det_cod_item(producto.getCodigo());
                                datosSQlite.setTransaccion_det_barcode(barcode);
                                datosSQlite.setTransaccion_det_stock_actual("");
                                datosSQlite.setTransaccion_tipo("IN");
                                datosSQlite.setTransaccion_det_descripcion_item(producto.getDescripcion());
                                datosSQlite.setTransaccion_det_cod_unidad(producto.getCod_tipo_unidad());
                                datosSQlite.setTransaccion_det_unidad(producto.getAbreviatura());
                                datosSQlite.setTransaccion_det_precio(producto.getCosto());
                                datosSQlite.setTransaccion_det_bodega(spBodega.getSelectedItem().toString());
                                datosSQlite.setTransaccion_det_porcentaje_descuento("0.0");
                                datosSQlite.setTransaccion_det_valor_descuento("0.0");
                                datosSQlite.setTransaccion_det_iva(producto.getPagaIva());
                                datosSQlite.setTransaccion_det_costo(producto.getCosto());
                                datosSQlite.setTransaccion_det_lote("");
                                datosSQlite.setTransaccion_det_fecha_produccion("YYYY-MM-DD");
                                datosSQlite.setTransaccion_det_fecha_caducidad("YYYY-MM-DD");
                                datosSQlite.setTransaccion_det_graveta("");
                                datosSQlite.setTransaccion_det_kilos("");
                                datosSQlite.setTransaccion_cantidad("1");
                                datosSQlite.setTransaccion_det_valor_total("0.0");
                                dataSource.InsertUpdateTransaccionDet(datosSQlite, sweetAlertDialog.getContext());
                                Toast.makeText(sweetAlertDialog.getContext(), "Producto agregado...", Toast.LENGTH_SHORT).show();
                                tvBuscarProducto.setText(barcode);
                                sweetAlertDialog.dismissWithAnimation();
                                Intent intent = new Intent(sweetAlertDialog.getContext(), EditInventarioInActivity.class);
                                intent.putExtra("secuencia", datosSQlite.getTransaccion_det_secuencia());
                                intent.putExtra("codItem", producto.getCodigo());
                                intent.putExtra("bodega", spBodega.getSelectedItem().toString());
                                intent.putExtra("tipo", "IN");
                                sweetAlertDialog.getContext().startActivity(intent);
                            }
                        }
                    })
                    .setCancelText("Cancelar")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Setting "" and then the code makes the search watcher run twice,
                            // ending with the table filtered to the scanned code.
                            tvBuscarProducto.setText("");
                            tvBuscarProducto.setText(barcode);
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
            sweetAlertDialog.setCustomView(linearLayout);
            sweetAlertDialog.show();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            dataSource.Close();
        }
    }

    /**
     * monthOfYear is zero-based like Calendar's, so it goes straight into GregorianCalendar; the
     * date is formatted with Locale.US digits, shown, and saved as the header date. Save errors
     * are ignored, leaving only the view updated.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        tvFecha.setText(simpleDateFormat.format(cal.getTime()));
        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.Open();
            DatosSQlite datosSQlite = dataSource.SelectTransaccionByTipo(getApplicationContext(), "IN");
            datosSQlite.setTransaccion_fecha(simpleDateFormat.format(cal.getTime()));
            datosSQlite.setTransaccion_tipo("IN");
            dataSource.InsertUpdateTransaccionCabecera(datosSQlite, getApplicationContext());
        } catch (Exception ignored) {
        } finally {
            dataSource.Close();
        }
    }

    /**
     * For each detail row, sets its cost to the quantity-weighted average price of all rows of the
     * same product. With the product's current cost C, totalValor = Σ qty·price and totalCosto = Σ
     * qty·C, so totalValor·C/totalCosto reduces to Σ qty·price / Σ qty. E.g. rows 2 × 10 and 3 ×
     * 20 with C = 5: 80·5/25 = 16.
     */
    private void validateINCosto() {
        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.Open();
            itemsResults.clear();
            itemsResults = dataSource.SelectTransaccionDet(getApplicationContext(), "IN");

            // Locale.US keeps the decimal separator a '.', so the formatted text parses back with
            // parseDouble; the round trip rounds to six decimals, e.g. 16.3333333 becomes
            // 16.333333.
            DecimalFormat df = new DecimalFormat("0.000000", new DecimalFormatSymbols(Locale.US));
            double costoUnitarioPonderado;
            double sumaTotal = 0.0;
            double sumaRegistroxCosto;
            double costoActual = 0.0;
            double totalCosto = 0.0;
            double totalValor = 0.0;

            for (DatosSQlite det : itemsResults) {
                // The group query runs once per row, so a product with three rows is summed three
                // times and each of its rows receives the same average.
                ArrayList<DatosSQlite> filterINAgrupados = dataSource.SelectTransaccionDetByProducto(getApplicationContext(), "IN", det.getTransaccion_det_cod_item());
                // A null product makes the next line throw, which ends the whole loop silently
                // through the catch below and leaves the later rows' costs as they were.
                DatosSQlite productosSQlite = dataSource.Select_ProductosByCodeItem(getApplicationContext(), det.getTransaccion_det_cod_item());
                costoActual = Utils.toDouble(productosSQlite.getCosto());
                for (DatosSQlite filterIN : filterINAgrupados) {
                    sumaRegistroxCosto = Utils.toDouble(filterIN.getTransaccion_cantidad()) * Utils.toDouble(filterIN.getTransaccion_det_precio());
                    totalValor += sumaRegistroxCosto;
                    totalCosto += Utils.toDouble(filterIN.getTransaccion_cantidad()) * costoActual;
                }

                // A zero total cost (product cost 0 or total quantity 0) leaves this row's stored
                // cost unchanged; totalValor is reset here because the reset at the end of the
                // loop is skipped.
                if (totalCosto == 0) {
                    totalValor = 0;
                    continue;
                }
                costoUnitarioPonderado = ((totalValor * costoActual) / totalCosto);
                costoUnitarioPonderado = Double.parseDouble(df.format(costoUnitarioPonderado));

                // Stored as Double's own text, e.g. "16.0", not in the six-decimal pattern.
                det.setTransaccion_det_costo(String.valueOf(costoUnitarioPonderado));
                dataSource.InsertUpdateTransaccionDet(det, getApplicationContext());
                costoUnitarioPonderado = 0;
                totalValor = 0;
                totalCosto = 0;
            }
        } catch (Exception ignored) {
        } finally {
            dataSource.Close();
        }
    }

    /**
     * Reloads everything from SQLite: costs, header fields, spinner positions, at most one stock
     * request and the table. It is called directly from dispatchKeyEvent, the table listener and
     * CargaInicial as well as by the system, so each step must tolerate running many times.
     */
    @Override
    protected void onResume() {
        super.onResume();

        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.Open();

            // Costs are recomputed before the rows are read so the table shows the new values;
            // validateINCosto opens its own DataSource while this one is open.
            validateINCosto();

            itemsResults.clear();
            itemsResults = dataSource.SelectTransaccionDet(getApplicationContext(), "IN");
            DatosSQlite datosSQlite = dataSource.SelectTransaccionByTipo(getApplicationContext(), "IN");
            if (datosSQlite.getTransaccion_fecha() != null && !datosSQlite.getTransaccion_fecha().isEmpty()) {
                tvFecha.setText(datosSQlite.getTransaccion_fecha());
            }

            // Once the header has a number the screen switches to update mode: a numbered title,
            // "Actualizar" and "Limpiar" labels and the print button. Nothing here switches back.
            if (datosSQlite.getTransaccion_numero() != null && !datosSQlite.getTransaccion_numero().isEmpty()) {
                setTitle("IN # " + datosSQlite.getTransaccion_numero());
                btGuardar.setText("Actualizar");
                btCancelar.setText("Limpiar");
                btImprimir.setVisibility(View.VISIBLE);
            }

            // setText also fires the comment watcher, which writes the same text back to the
            // header.
            if (datosSQlite.getTransaccion_comentario() != null && !datosSQlite.getTransaccion_comentario().isEmpty()) {
                etComentario.setText(datosSQlite.getTransaccion_comentario());
            }

            String productoSearch = "";
            String bodegaSearch = "";
            String stock = "";
            // The stored "code - description" is matched against the same IN concept query that
            // built the spinner's list, so the number of entries passed before the match is its
            // position. If nothing matches, cont ends equal to the list size.
            if (datosSQlite.getTransaccion_concepto() != null && !datosSQlite.getTransaccion_concepto().isEmpty()) {
                ArrayList<DatosSQlite> dataConcepto = dataSource.SelectConceptoByTipo(getApplicationContext(), "IN");
                if (dataConcepto.size() > 0) {
                    int cont = 0;
                    for (DatosSQlite concepto : dataConcepto) {
                        if (datosSQlite.getTransaccion_concepto().equals(concepto.getCod_concepto() + " - " + concepto.getDescripcion_concepto())) {
                            break;
                        }
                        cont++;
                    }
                    spConcepto.setSelection(cont);
                }
            } else {
                // Before the spinner has items, getSelectedItem is null and this save is skipped.
                if (spConcepto.getSelectedItem() != null) {
                    datosSQlite.setTransaccion_concepto(spConcepto.getSelectedItem().toString());
                    datosSQlite.setTransaccion_tipo("IN");
                    dataSource.InsertUpdateTransaccionCabecera(datosSQlite, getApplicationContext());
                }
            }

            // Same positional matching for the supplier; unlike the concept, no supplier is stored
            // here when the header has none.
            if (datosSQlite.getTransaccion_proveedor() != null && !datosSQlite.getTransaccion_proveedor().isEmpty()) {
                ArrayList<DatosSQlite> dataConcepto = dataSource.SelectProveedor(getApplicationContext());
                if (dataConcepto.size() > 0) {
                    int cont = 0;
                    for (DatosSQlite proveedor : dataConcepto) {
                        if (datosSQlite.getTransaccion_proveedor().equals(proveedor.getCod_proveedor() + " - " + proveedor.getNombre_proveedor())) {
                            break;
                        }
                        cont++;
                    }
                    spProveedor.setSelection(cont);
                }
            }

            // Picks only the first row whose stock is still empty and not yet requested on this
            // screen, so each resume fetches stock for at most one row. The other rows wait for
            // later resumes.
            for (DatosSQlite datos : itemsResults) {
                if (datos.getTransaccion_det_stock_actual().isEmpty() && !stockSolicitado.contains(datos.getTransaccion_det_cod_item() + " | " + datos.getTransaccion_det_bodega())) {
                    bodegaSearch = datos.getTransaccion_det_bodega();
                    productoSearch = datos.getTransaccion_det_cod_item();
                    stock = datos.getTransaccion_det_stock_actual();
                    break;
                }
            }

            // The key goes into stockSolicitado before the request starts, so a resume while it is
            // still running skips this pair.
            if (!productoSearch.isEmpty() && !bodegaSearch.isEmpty() && stock.isEmpty()) {
                stockSolicitado.add(productoSearch + " | " + bodegaSearch);
                new CargaStock(IngresoInventarioActivity.this, productoSearch, bodegaSearch).execute();
            }

            // Draws itemsResults as read above; a stock written later by CargaStock appears only
            // after a further resume.
            initTable();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            dataSource.Close();
        }
    }

    //inicializamos la tabla con datos
    private void initTable() {
        // Rebuilds the whole table from itemsResults on every call: header list, model, adapter
        // and listener are all new objects. With no rows the table is made INVISIBLE, which keeps
        // its space.
        try {
            if (itemsResults.size() > 0) {
                tbDetalles.setVisibility(View.VISIBLE);
                //añadir cabeceras
                headerModel.clear();
                ClsHeaderModel headerNew = new ClsHeaderModel();
                headerNew.setId("1");
                headerNew.setColumnName("Producto");
                headerModel.add(headerNew);
                headerNew = new ClsHeaderModel();
                headerNew.setId("2");
                headerNew.setColumnName("Bodega");
                headerModel.add(headerNew);
                headerNew = new ClsHeaderModel();
                headerNew.setId("3");
                headerNew.setColumnName("Lote");
                headerModel.add(headerNew);
                headerNew = new ClsHeaderModel();
                // Column ids are strings handed to the model as given; "4.1" for Stock sits
                // between "3" and "4", and the columns appear in the order they are added here.
                headerNew.setId("4.1");
                headerNew.setColumnName("Stock");
                headerModel.add(headerNew);
                headerNew = new ClsHeaderModel();
                headerNew.setId("4");
                headerNew.setColumnName("Cantidad");
                headerModel.add(headerNew);
                headerNew = new ClsHeaderModel();
                headerNew.setId("5");
                headerNew.setColumnName("Uni.");
                headerModel.add(headerNew);
                headerNew = new ClsHeaderModel();
                headerNew.setId("12");
                headerNew.setColumnName("Editar");
                headerModel.add(headerNew);
                headerNew = new ClsHeaderModel();
                headerNew.setId("13");
                headerNew.setColumnName("Eliminar");
                headerModel.add(headerNew);
                //cargar todo en el modelo final
                tableViewModel_inventarioIN = new TableViewModel_InventarioIN(getApplicationContext(), itemsResults, headerModel);
                tableAdapterIN = new TableViewAdapter_InventarioIN(getApplicationContext(), tableViewModel_inventarioIN);
                tbDetalles.setAdapter(tableAdapterIN);
                // Edits and deletions made through the table call back into onResume, which
                // recomputes costs and redraws.
                tbDetalles.setTableViewListener(new TableViewListener_InventarioIN(tbDetalles, new UpdateAdapters() {
                    @Override
                    public void updateAdapter() {
                        onResume();
                    }
                }));
                // Column headers, row headers and cells all come from the model just built, so
                // they describe the same rows.
                tableAdapterIN.setAllItems(tableViewModel_inventarioIN.getColumnHeaderList(), tableViewModel_inventarioIN.getRowHeaderList(), tableViewModel_inventarioIN.getCellList());
            } else {
                tbDetalles.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the JSON built by Guardar; on a first save it confirms the returned number through
     * getAck and stores it in the header. The result replaces the content of the dialog Guardar
     * passed in.
     */
    private static class GuardarINTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<IngresoInventarioActivity> activityReference;
        /**
         * The application context is kept so onPostExecute can still broadcast finish_load after
         * the activity is gone.
         */
        private Context appContext;
        /**
         * error and error_message are written on the worker thread and read in onPostExecute,
         * which AsyncTask runs after doInBackground returns.
         */
        private boolean error = false;
        private String error_message = "";
        private JSONObject jsonData;
        private SweetAlertDialog sweetAlertDialog;
        /**
         * Number shown in the success title: set by getAck on a first save or from the response on
         * an update; it stays empty if neither sets it.
         */
        private String numTransaccion = "";

        // only retain a weak reference to the activity
        public GuardarINTask(IngresoInventarioActivity context, SweetAlertDialog sweetAlertDialog, JSONObject jsonData) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.sweetAlertDialog = sweetAlertDialog;
            this.jsonData = jsonData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens the loading screen without its button; every branch of onPostExecute
            // broadcasts finish_load.
            activityReference.get().startActivity(
                    new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                            .putExtra("showButton", false)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected Void doInBackground(Void... useless) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();

                Helper helper = new Helper();
                HttpResponse response = helper.insertTransaccion(jsonData);
                // A null response is treated as no connection. Status codes not listed here are
                // reported as an error.
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        // A 422 body is parsed by JSONValidator into the message shown to the
                        // user; a body that is not JSON throws, and that exception's message is
                        // shown instead.
                        String Error = JSONValidator.parserJson(new JSONObject(response.getBody()));
                        error = true;
                        error_message = Error;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String Body = response.getBody();
                        // Only a well-formed JSON body counts as success; a 200 or 201 with
                        // anything else is reported as "Error al traer datos".
                        if (JSONValidator.isJSONValid(Body)) {
                            //tomamos el consecutivo
                            String numero = JSONValidator.parserJsonArray(new JSONObject(Body), "numero_movimiento");
                            DatosSQlite datosSQlite = dataSource.SelectTransaccionByTipo(activityReference.get().getApplicationContext(), "IN");
                            // An empty header number means the transaction has never been saved,
                            // so the returned number goes to getAck, which fetches the final
                            // number and writes it into the header; otherwise the number from the
                            // response is only displayed and the header is left unchanged.
                            if (datosSQlite.getTransaccion_numero() == null || datosSQlite.getTransaccion_numero().isEmpty()) {
                                //insertamos el consecutivo a la cabecera
                                getAck("IN", numero, dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());
                            } else {
                                numTransaccion = JSONValidator.parserJsonArray(new JSONObject(Body), "numero_movimiento");
                            }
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
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void dat) {
            super.onPostExecute(dat);
            // If the activity has been destroyed the loading screen is still closed, but no
            // message is shown.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            if (error) {
                // The result is posted to the main looper; the dialog from Guardar becomes an
                // error alert with only an OK button.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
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
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        // Only the title changes here; button labels and print visibility follow
                        // on the next onResume.
                        activityReference.get().setTitle("IN # " + numTransaccion);
                        sweetAlertDialog.setTitleText("Guardado!")
                                .setContentText("IN # " + numTransaccion)
                                .setConfirmText("OK")
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    }
                });
            }
        }

        /**
         * Runs on the worker thread from doInBackground and reports through the same error fields.
         * On 200 or 201 it stores the response's numero_movimiento as the header number, which
         * puts the screen in update mode on the next onResume. A null response throws and is
         * caught as an error.
         */
        public void getAck(String tipo, String secuencia, String cod_empresa) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                Helper helper = new Helper();
                HttpResponse response = helper.getACKTransaccion(cod_empresa, tipo, secuencia);
                if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                    String Body = response.getBody();
                    numTransaccion = JSONValidator.parserJsonArray(new JSONObject(Body), "numero_movimiento");
                    //actualizamos el numero en la cabecera
                    DatosSQlite datosSQlite = dataSource.SelectTransaccionByTipo(activityReference.get().getApplicationContext(), "IN");
                    datosSQlite.setTransaccion_numero(numTransaccion);
                    dataSource.InsertUpdateTransaccionCabecera(datosSQlite, activityReference.get().getApplicationContext());
                } else if (response.getStatusCode() == 500) {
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
     * Fetches the stock of one product in one warehouse of the current branch and writes it into
     * the matching detail row's stock field.
     */
    private static class CargaStock extends AsyncTask<Void, Void, Void> {
        private WeakReference<IngresoInventarioActivity> activityReference;
        private Context appContext;
        private boolean error = false;
        private String error_message = "";
        private String codItem = "";
        private String codBodega = "";

        // only retain a weak reference to the activity
        public CargaStock(IngresoInventarioActivity context, String codItem, String codBodega) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.codBodega = codBodega;
            this.codItem = codItem;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(
                    new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                            .putExtra("showButton", false)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected Void doInBackground(Void... useless) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                SharedPreferences preferences = activityReference.get().getSharedPreferences("GeosystemPreference", MODE_PRIVATE);
                Helper helper = new Helper();
                // Branch and warehouse codes are the parts before " - " of their stored labels,
                // e.g. "3 - B1" gives "3". A missing branch preference throws and ends as an error
                // toast.
                HttpResponse response = helper.getStockProducto(codItem, preferences.getString("sucursalIN", null).split(" - ")[0], codBodega.split(" - ")[0], dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        String Error = JSONValidator.parserJson(new JSONObject(response.getBody()));
                        error = true;
                        error_message = Error;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String Body = response.getBody();
                        if (JSONValidator.isJSONValid(Body)) {
                            // The row is found by product code and full warehouse label; a result
                            // without a product code means no such row exists, and nothing is
                            // written.
                            DatosSQlite datosSQlite = dataSource.SelectTransaccionDetUnique(activityReference.get().getApplicationContext(), "IN", codItem, codBodega);
                            if (datosSQlite.getTransaccion_det_cod_item() != null) {
                                datosSQlite.setTransaccion_det_stock_actual(JSONValidator.parserJsonArray(new JSONObject(Body), "stock"));
                                dataSource.InsertUpdateTransaccionDet(datosSQlite, activityReference.get().getApplicationContext());
                            }
                        } else if (Body.isEmpty()) {
                            DatosSQlite datosSQlite = dataSource.SelectTransaccionDetUnique(activityReference.get().getApplicationContext(), "IN", codItem, codBodega);
                            if (datosSQlite.getTransaccion_det_cod_item() != null) {
                                datosSQlite.setTransaccion_det_stock_actual("0.0");
                                dataSource.InsertUpdateTransaccionDet(datosSQlite, activityReference.get().getApplicationContext());
                            }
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
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void dat) {
            super.onPostExecute(dat);
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            // Errors are only toasted; on success nothing is redrawn, so the new stock shows after
            // a later onResume.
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
                    }
                });
            }
        }
    }

    /**
     * Downloads the company's concept and supplier lists, replaces the local copies, then fills
     * both spinners from the local tables and ends the loading phase.
     */
    private static class CargaInicial extends AsyncTask<Void, Void, Void> {
        private WeakReference<IngresoInventarioActivity> activityReference;
        private Context appContext;
        private boolean error = false;
        private String error_message = "";

        // only retain a weak reference to the activity
        public CargaInicial(IngresoInventarioActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(
                    new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("showButton", false));
        }

        @Override
        protected Void doInBackground(Void... useless) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                Helper helper = new Helper();
                // The company id of the logged-in user is sent with the request.
                HttpResponse response = helper.getDatosINEG(dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        String Error = JSONValidator.parserJson(new JSONObject(response.getBody()));
                        error = true;
                        error_message = Error;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String Body = response.getBody();
                        if (JSONValidator.isJSONValid(Body)) {
                            // Each list is replaced only when its key is in the body: the table is
                            // emptied, then every element is inserted. A missing key keeps the
                            // previous local rows.
                            if (new JSONObject(Body).has("conceptos")) {
                                JSONArray conceptos = new JSONObject(Body).getJSONArray("conceptos");
                                dataSource.deleteConcepto(activityReference.get().getApplicationContext());
                                for (int i = 0; i < conceptos.length(); i++) {
                                    DatosSQlite datosSQlite = new DatosSQlite();
                                    datosSQlite.setCod_concepto(JSONValidator.parserJsonArray(conceptos.getJSONObject(i), "cod_concepto"));
                                    datosSQlite.setDescripcion_concepto(JSONValidator.parserJsonArray(conceptos.getJSONObject(i), "descripcion"));
                                    // The movement type is kept with each concept; the spinner
                                    // later lists only the concepts returned for type IN.
                                    datosSQlite.setCod_tipo_concepto(JSONValidator.parserJsonArray(conceptos.getJSONObject(i), "cod_tipo_mov"));
                                    dataSource.InsertConcepto(datosSQlite, activityReference.get().getApplicationContext());
                                }
                            }
                            if (new JSONObject(Body).has("proveedores")) {
                                JSONArray proveedores = new JSONObject(Body).getJSONArray("proveedores");
                                dataSource.deleteProveedor(activityReference.get().getApplicationContext());
                                for (int i = 0; i < proveedores.length(); i++) {
                                    DatosSQlite datosSQlite = new DatosSQlite();
                                    datosSQlite.setCod_proveedor(JSONValidator.parserJsonArray(proveedores.getJSONObject(i), "cod_proveedor"));
                                    datosSQlite.setNombre_proveedor(JSONValidator.parserJsonArray(proveedores.getJSONObject(i), "nom_proveedor"));
                                    dataSource.InsertProveedor(datosSQlite, activityReference.get().getApplicationContext());
                                }
                            }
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
                    error_message = "Conexión de Internet";
                }
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void dat) {
            super.onPostExecute(dat);
            // If the activity is gone, only the loading screen is closed.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The spinners are filled even after an error, from whatever the local tables
                    // already hold, so lists from an earlier load remain usable without a
                    // connection.
                    if (error) {
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                    ArrayList<String> dataConcepto = new ArrayList<>();
                    ArrayList<String> dataProveedor = new ArrayList<>();
                    DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
                    // Everything below must succeed for the delayed runnable to be posted; an
                    // exception skips it, leaving isLoad true and sending no finish_load from this
                    // task.
                    try {
                        dataSource.Open();
                        ArrayList<DatosSQlite> conceptoSQlite = dataSource.SelectConceptoByTipo(activityReference.get().getApplicationContext(), "IN");
                        ArrayList<DatosSQlite> proveedorSQlite = dataSource.SelectProveedor(activityReference.get().getApplicationContext());
                        for (DatosSQlite concepto : conceptoSQlite) {
                            // Items are "code - description", the same text that onResume and the
                            // listeners compare and save.
                            String item = concepto.getCod_concepto() + " - " + concepto.getDescripcion_concepto();
                            dataConcepto.add(item);
                        }

                        for (DatosSQlite proveedor : proveedorSQlite) {
                            String item = proveedor.getCod_proveedor() + " - " + proveedor.getNombre_proveedor();
                            dataProveedor.add(item);
                        }

                        //cargamos los spinners
                        activityReference.get().spProveedor.setAdapter(new ArrayAdapter<>(activityReference.get(), android.R.layout.simple_list_item_1, dataProveedor));
                        activityReference.get().spConcepto.setAdapter(new ArrayAdapter<>(activityReference.get(), android.R.layout.simple_list_item_1, dataConcepto));

                        // This Handler uses the main looper because the runnable around it runs
                        // there. After 1500 ms it closes the loading screen, clears isLoad and
                        // calls onResume.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent("finish_load");
                                activityReference.get().sendBroadcast(intent);
                                // From here on, spinner selections are saved to the header.
                                activityReference.get().isLoad = false;
                                // onResume stores the concept shown as the header's, which the
                                // line editor reads; the lists were not there at the first onResume.
                                activityReference.get().onResume();
                            }
                        }, 1500);
                    } catch (Exception ignored) {
                    } finally {
                        dataSource.Close();
                    }
                }
            });
        }
    }
}
