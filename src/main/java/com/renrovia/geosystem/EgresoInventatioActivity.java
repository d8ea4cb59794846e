/*
 * Edits the single pending inventory exit ("EG") transaction kept in local SQLite: header fields
 * (supplier, date, concept, comment) are written back to the stored header as the user changes
 * them, and detail rows are added by scanning barcodes on a hardware device. CargaInicial
 * downloads concepts and suppliers, fills both spinners, then clears isLoad so that spinner
 * selections start being saved, and calls onResume. onResume reloads the header and rows from the
 * database, restores the spinner selections and starts CargaStock for at most one row that still
 * lacks a stock value. Guardar turns the header and all rows into one JSON object, and
 * GuardarINTask posts it; on a first save, getAck fetches the server's movement number and stores
 * it in the header. The branch and the allowed warehouses come from the shared preferences
 * "sucursalEG" and "bodegaEG", and Cancelar removes both along with the stored transaction.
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
import com.renrovia.geosystem.TableView.TableViewListener_InventarioEG;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnDateSetListener so that the spinner date picker opened from tv_fecha reports the
 * chosen day back to onDateSet on this activity.
 */
public class EgresoInventatioActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener
{

    // region Controles
    @BindView(R.id.sp_proveedor)
    SearchableSpinner spProveedor;
    /**
     * Shows the date as yyyy-MM-dd; Guardar sends this text unchanged as "fecha", so the shown
     * date and the sent date always match.
     */
    @BindView(R.id.tv_fecha)
    MyTextView tvFecha;
    @BindView(R.id.sp_concepto)
    SearchableSpinner spConcepto;
    @BindView(R.id.et_comentario)
    MyEditText etComentario;
    /**
     * Receives focus whenever a hardware key arrives; dispatchKeyEvent sets its input type to
     * TYPE_NULL so that focusing it never brings up the on-screen keyboard.
     */
    @BindView(R.id.et_cod_barra)
    EditText etCodBarra;
    /**
     * Search filter for the detail table; AgregarInventario writes the scanned barcode here, which
     * fires the filter watcher and narrows the table to that barcode.
     */
    @BindView(R.id.tv_BuscarProducto)
    MyEditText tvBuscarProducto;
    @BindView(R.id.tb_detalles)
    TableView tbDetalles;
    @BindView(R.id.bt_add_producto)
    MyTextView btAddProducto;
    @BindView(R.id.bt_guardar)
    MyTextView btGuardar;
    @BindView(R.id.bt_cancelar)
    MyTextView btCancelar;
    @BindView(R.id.bt_historial)
    MyTextView btHistorial;
    /**
     * Hidden in onCreate and made visible by onResume only once the stored header has a
     * transaction number, because the print URL needs that number.
     */
    @BindView(R.id.bt_imprimir)
    MyTextView btImprimir;
    @BindView(R.id.ll_cabecera)
    LinearLayout llCabecera;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    /**
     * Shows the raw "sucursalEG" preference text, which has the form "code - name".
     */
    @BindView(R.id.tv_sucursal)
    MyTextViewBold tvSucursal;
    // endregion

    // region Instanciar Clases

    private ArrayList<DatosSQlite> itemsResults = new ArrayList<>();
    /**
     * Column headers for the detail table; initTable clears and refills it on every rebuild, so it
     * never accumulates duplicate columns.
     */
    private ArrayList<ClsHeaderModel> headerModel = new ArrayList<>();

    /**
     * Rebuilt in every initTable call from the current itemsResults and headerModel.
     */
    private TableViewModel_InventarioIN tableViewModel_inventarioIN;
    /**
     * Adapter that is replaced together with the model on each rebuild and then handed to
     * tbDetalles.
     */
    private AbstractTableAdapter tableAdapterIN;

    // Activity
    private Boolean isLoad = true;
    /**
     * "code | warehouse" of detail rows whose stock was already requested while this screen lives.
     */
    private Set<String> stockSolicitado = new HashSet<>();
    /**
     * Characters received from hardware key-down events since the last Enter; dispatchKeyEvent
     * appends to it and resets it to "" after each lookup. Example: keys 7, 8, 6, 1 followed by
     * Enter produce a lookup for "7861".
     */
    private String barcode = "";
    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The order matters: the layout must be set before ButterKnife.bind, because the bound
        // views must exist when bind runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egreso_inventatio);
        ButterKnife.bind(this);

        // Keeps the on-screen keyboard hidden when the screen opens; dispatchKeyEvent applies this
        // mode again on every hardware key.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The title carries no number until onResume finds one in the stored header.
        setTitle("EG #");
        btImprimir.setVisibility(View.GONE);

        // Preferences
        SharedPreferences sharedPreferences = getSharedPreferences("GeosystemPreference", MODE_PRIVATE);
        // Defaults to "" when no branch is stored. Other code takes the branch code as the text
        // before " - ": for example, "01 - Matriz" yields "01".
        String sucursal = sharedPreferences.getString("sucursalEG", "");

        tvSucursal.setText(sucursal);

        // Cargar Fecha
        SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        tvFecha.setText(dateFormat.format(date));

        // Cargar Proveedor y Concepto
        new CargaInicial(this).execute();

        // Guardar cambios de la cabecera
        etComentario.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change opens its own DataSource. Any exception is swallowed, in which case
                // the text stays only on screen until a later change saves it.
                DataSource ds = new DataSource(getApplicationContext());

                try {

                    ds.Open();

                    // Fetches the current EG header; setting the comment field on it and writing
                    // it back through InsertUpdateTransaccionCabecera leaves the other fields as
                    // they were.
                    DatosSQlite datosSQlite = ds.SelectTransaccionByTipo(getApplicationContext(), "EG");

                    datosSQlite.setTransaccion_comentario(etComentario.getText().toString());
                    datosSQlite.setTransaccion_tipo("EG");

                    ds.InsertUpdateTransaccionCabecera(datosSQlite, getApplicationContext());

                } catch (Exception ignored) {} finally {
                    ds.Close();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Stores the chosen supplier in the header, but only after the initial load has finished.
        spProveedor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // isLoad stays true until CargaInicial has filled the spinners. Setting an adapter
                // selects position 0 and fires this listener; without the guard, that first entry
                // would overwrite a supplier already stored before onResume could restore it.
                if (!isLoad)
                {
                    DataSource ds = new DataSource(getApplicationContext());

                    try {

                        ds.Open();

                        DatosSQlite datosSQlite = ds.SelectTransaccionByTipo(getApplicationContext(), "EG");

                        // The supplier is stored as the displayed "code - name" text, which is the
                        // same format onResume matches when it restores the selection.
                        datosSQlite.setTransaccion_proveedor(spProveedor.getSelectedItem().toString());
                        datosSQlite.setTransaccion_tipo("EG");

                        ds.InsertUpdateTransaccionCabecera(datosSQlite, getApplicationContext());

                    } catch (Exception ignored) {} finally {
                        ds.Close();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same pattern as the supplier listener, for the concept; onResume also stores the shown
        // concept when the header has none.
        spConcepto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Ignores the automatic selection made while the adapters are being filled, as
                // described for the supplier spinner.
                if (!isLoad)
                {
                    DataSource ds = new DataSource(getApplicationContext());

                    try {

                        ds.Open();

                        DatosSQlite datosSQlite = ds.SelectTransaccionByTipo(getApplicationContext(), "EG");

                        // Stored as "code - description"; Guardar later sends only the part before
                        // " - ".
                        datosSQlite.setTransaccion_concepto(spConcepto.getSelectedItem().toString());
                        datosSQlite.setTransaccion_tipo("EG");

                        ds.InsertUpdateTransaccionCabecera(datosSQlite, getApplicationContext());

                    } catch (Exception ignored) {} finally {
                        ds.Close();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Reloads the detail rows on every change to the search text and rebuilds the table from
        // them.
        tvBuscarProducto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                DataSource ds = new DataSource(getApplicationContext());

                try {

                    ds.Open();

                    itemsResults.clear();

                    // An empty filter shows all EG rows; any other text goes to
                    // SelectTransaccionDetByFilter.
                    if (String.valueOf(s).isEmpty()) {
                        itemsResults = ds.SelectTransaccionDet(getApplicationContext(), "EG");
                    } else {
                        itemsResults = ds.SelectTransaccionDetByFilter(getApplicationContext(), "EG", String.valueOf(s));
                    }

                    // initTable reads itemsResults, so it must run after the list has been
                    // reassigned.
                    initTable();

                } catch (Exception ignored) {} finally {
                    ds.Close();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the PDF of the saved movement; the button is visible only after onResume has found
        // a transaction number.
        btImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guards against a double tap starting two viewer activities.
                Utils.preventTwoClick(v);

                DataSource ds = null;

                try {

                    ds = new DataSource(getApplicationContext());

                    ds.Open();

                    SharedPreferences sharedPreferences = getSharedPreferences("GeosystemPreference", MODE_PRIVATE);

                    // Transaction number assigned by the server and stored in the header by
                    // getAck.
                    String codTransaccion = ds.SelectTransaccionByTipo(getApplicationContext(), "EG").getTransaccion_numero();
                    String usuarioID = ds.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin();
                    // Branch code is the text before " - ", trimmed; with no stored branch it
                    // becomes "".
                    String codSucursal = sharedPreferences.getString("sucursalEG", "").split(" - ")[0].trim();

                    // The query string is built by plain concatenation of type, number, user ID
                    // and branch code.
                    String url = Helper.URL_VERIFY + "movimiento?tipo_movimiento=EG&numero_movimiento=" + codTransaccion + "&usuario_id=" + usuarioID + "&cod_sucursal=" + codSucursal;

                    // PdfViewActivity receives both the URL and a display name of the form "EG # "
                    // followed by the number.
                    startActivity(new Intent(getApplicationContext(), PdfViewActivity.class)
                            .putExtra("url", url).putExtra("FileName", "EG # " + codTransaccion));

                } catch (Exception e) {
                    // Any failure, such as a missing header or login record, is shown as a toast
                    // with the exception text.
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    if (ds != null) {
                        ds.Close();
                    }
                }

            }
        });

    }

    /**
     * ButterKnife routes taps on these five views here; btImprimir has its own listener in
     * onCreate instead.
     */
    @OnClick({R.id.tv_fecha, R.id.bt_add_producto, R.id.bt_guardar, R.id.bt_cancelar, R.id.bt_historial})
    public void onClick(View view) {

        // Blocks a second tap on the same view for a short time, so dialogs and activities are not
        // opened twice.
        Utils.preventTwoClick(view);

        switch (view.getId())
        {
            case R.id.tv_fecha:

                // The picker opens on today's date, not on the date currently shown.
                Calendar c = Calendar.getInstance();

                // Calendar.MONTH is zero-based, which is what the picker expects; onDateSet
                // receives the month in the same form.
                new SpinnerDatePickerDialogBuilder()
                        .context(this)
                        .callback(this)
                        .defaultDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE))
                        .build()
                        .show();

                break;

            case R.id.bt_add_producto:

                // Products are picked in ProductosActivity; the "EG" extra tells it which
                // transaction to add to.
                Intent intent = new Intent(getApplicationContext(), ProductosActivity.class);
                intent.putExtra("transaccion", "EG");
                startActivity(intent);
                break;

            case R.id.bt_guardar:

               // Guardar only asks for confirmation here; the upload starts from that dialog.
               Guardar();

                break;

            case R.id.bt_cancelar:

                Cancelar();

                break;

            case R.id.bt_historial:

                // The "tipo" extra limits the history to EG movements.
                Intent i = new Intent(getApplicationContext(), HistorialMovimientosActivity.class);
                i.putExtra("tipo", "EG");
                startActivity(i);

                break;
        }

    }

    /**
     * Asks for confirmation, then builds the JSON payload from the stored header, the supplier
     * spinner, the shown date, the preferences, the login record and all stored detail rows.
     */
    private void Guardar()
    {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Enviar la transacción?");
        sweetAlertDialog.setConfirmText("Si");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                DataSource dataSource = new DataSource(getApplicationContext());

                try
                {
                    dataSource.Open();

                    SharedPreferences sharedPreferences = getSharedPreferences("GeosystemPreference", MODE_PRIVATE);

                    // Concept and comment come from the stored header, so they reflect what the
                    // listeners saved rather than the widgets directly.
                    DatosSQlite datosSQliteCabecera = dataSource.SelectTransaccionByTipo(getApplicationContext(), "EG");

                    JSONObject jsonObjectCabecera = new JSONObject();
                    jsonObjectCabecera.put("num_mov", datosSQliteCabecera.getTransaccion_numero());
                    jsonObjectCabecera.put("tipo", "EG");
                    // Only the code before " - " is sent. If the header has no concept, the split
                    // throws and the catch below shows the error in the dialog.
                    jsonObjectCabecera.put("cod_concepto", datosSQliteCabecera.getTransaccion_concepto().split(" - ")[0]);
                    // The supplier code is taken from the spinner's current item rather than from
                    // the header.
                    jsonObjectCabecera.put("cod_entidad", spProveedor.getSelectedItem().toString().split(" - ")[0]);
                    jsonObjectCabecera.put("comentario", datosSQliteCabecera.getTransaccion_comentario());
                    jsonObjectCabecera.put("fecha", tvFecha.getText().toString());
                    // Company and user both come from the stored login record, which is read
                    // twice.
                    jsonObjectCabecera.put("cod_empresa", dataSource.Select_UsuarioLogin(getApplicationContext()).getId_empresa());
                    // The default here is null, so a missing branch preference makes the split
                    // throw, and the error is shown in the dialog.
                    jsonObjectCabecera.put("cod_sucursal", sharedPreferences.getString("sucursalEG", null).split(" - ")[0]);
                    jsonObjectCabecera.put("usuario", dataSource.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin());

                    JSONArray jsonArrayDetalle = new JSONArray();

                    // Loads every EG row regardless of the search text, so filtering the table
                    // never shortens what is sent.
                    ArrayList<DatosSQlite> detallefinal = dataSource.SelectTransaccionDet(getApplicationContext(), "EG");

                    for (DatosSQlite datosSQliteDetalle: detallefinal)
                    {
                        JSONObject jsonObjectDetalle = new JSONObject();

                        jsonObjectDetalle.put("cod_item", datosSQliteDetalle.getTransaccion_det_cod_item());
                        jsonObjectDetalle.put("cod_unidad", datosSQliteDetalle.getTransaccion_det_cod_unidad());
                        jsonObjectDetalle.put("cod_bodega", datosSQliteDetalle.getTransaccion_det_bodega().split(" - ")[0]);
                        jsonObjectDetalle.put("p_desc", datosSQliteDetalle.getTransaccion_det_porcentaje_descuento());
                        jsonObjectDetalle.put("precio", datosSQliteDetalle.getTransaccion_det_precio());
                        jsonObjectDetalle.put("costo", datosSQliteDetalle.getTransaccion_det_costo());
                        jsonObjectDetalle.put("cantidad", datosSQliteDetalle.getTransaccion_cantidad());
                        jsonObjectDetalle.put("p_impuesto", datosSQliteDetalle.getTransaccion_det_iva());
                        jsonObjectDetalle.put("lote", datosSQliteDetalle.getTransaccion_det_lote());
                        // New rows store the placeholder "YYYY-MM-DD" (see AgregarInventario), and
                        // it is sent as "". Example: "YYYY-MM-DD" becomes "" while a real stored
                        // date passes unchanged.
                        jsonObjectDetalle.put("f_produccion", datosSQliteDetalle.getTransaccion_det_fecha_produccion().equals("YYYY-MM-DD") ? "" : datosSQliteDetalle.getTransaccion_det_fecha_produccion());
                        jsonObjectDetalle.put("f_caducidad", datosSQliteDetalle.getTransaccion_det_fecha_caducidad().equals("YYYY-MM-DD") ? "" : datosSQliteDetalle.getTransaccion_det_fecha_caducidad());
                        // "gavetas" is filled from the row's graveta field as it is named.
                        jsonObjectDetalle.put("gavetas", datosSQliteDetalle.getTransaccion_det_graveta());
                        jsonObjectDetalle.put("kilos", datosSQliteDetalle.getTransaccion_det_kilos());

                        jsonArrayDetalle.put(jsonObjectDetalle);
                    }

                    jsonObjectCabecera.put("detalles", jsonArrayDetalle);

                    // The same confirmation dialog is handed to the task, which later switches it
                    // to a success or error message.
                    new GuardarINTask(EgresoInventatioActivity.this, sweetAlertDialog, jsonObjectCabecera).execute();

                } catch (Exception e) {
                    // On any exception while building the payload, the open dialog becomes an
                    // error message showing the exception text, with a plain OK button.
                    sweetAlertDialog.setTitleText("Error!")
                            .setContentText(e.getMessage())
                            .setConfirmText("OK")
                            .setConfirmClickListener(null)
                            .changeAlertType(1);
                } finally
                {
                    // Runs after the task has been started; the task opens its own DataSource in
                    // the background.
                    dataSource.Close();
                }
            }
        });
        sweetAlertDialog.setCancelText("No");
        sweetAlertDialog.show();
    }

    /**
     * Discards the pending transaction. The title reads "Cancelar" or, once a number exists,
     * "Limpiar", depending on what onResume put on the button.
     */
    private void Cancelar()
    {

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(btCancelar.getText().toString() + " la transacción?");
        sweetAlertDialog.setConfirmText("Si");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                DataSource dataSource = new DataSource(getApplicationContext());

                try
                {
                    dataSource.Open();

                    SharedPreferences sharedPreferences = getSharedPreferences("GeosystemPreference", MODE_PRIVATE);
                    // Removing both preferences makes the branch and warehouse selection start
                    // over for the next EG transaction.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.remove("sucursalEG");
                    editor.remove("bodegaEG");
                    // apply queues the write, and commit then writes the same removals
                    // synchronously before the screen closes.
                    editor.apply();
                    editor.commit();

                    // Header and rows for type "EG" are deleted locally only; nothing is sent to
                    // the server.
                    dataSource.deleteTransaccionCabecera(getApplicationContext(), "EG");
                    dataSource.deleteTransaccionDet(getApplicationContext(), "EG");

                    sweetAlertDialog.dismissWithAnimation();

                    // Closes the screen only when both deletes succeeded; otherwise the catch
                    // shows the error in the dialog.
                    finish();

                } catch (Exception e) {
                    sweetAlertDialog.setTitleText("Error!")
                            .setContentText(e.getMessage())
                            .setConfirmText("OK")
                            .setConfirmClickListener(null)
                            .changeAlertType(1);
                } finally
                {
                    dataSource.Close();
                }
            }
        });
        sweetAlertDialog.setCancelText("No");
        sweetAlertDialog.show();
    }

    /**
     * Reads hardware scanner input. Characters from a non-virtual input device are collected into
     * barcode, and Enter triggers a product lookup. Events from the virtual keyboard, and any
     * event whose handling throws, go straight to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        try
        {
            // If the event has no device, this throws, and the empty catch lets the event fall
            // through to super.
            String s = event.getDevice().getName();

            // Solo teclados físicos (escáner): se ignora el teclado virtual
            if (!s.toUpperCase().equals("VIRTUAL"))
            {

                // A scanner key may already have been typed into the focused search field. If the
                // field's last character equals the pressed key, it is removed. Example: "ab" with
                // key 'b' becomes "a". This runs on both key-down and key-up events, and the
                // setText call fires the filter watcher.
                if ((tvBuscarProducto.hasFocus()) && (!tvBuscarProducto.getText().toString().isEmpty())) {
                    char pressedKey = (char) event.getUnicodeChar();
                    if (tvBuscarProducto.getText().toString().substring(tvBuscarProducto.getText().toString().length() - 1).equals(String.valueOf(pressedKey)))
                    {
                        tvBuscarProducto.setText(tvBuscarProducto.getText().toString().substring(0, tvBuscarProducto.getText().toString().length() - 1));
                    }
                }

                // Same trimming for the comment field. The setText call fires the comment watcher,
                // which saves the shortened text into the header.
                if ((etComentario.hasFocus()) && (!etComentario.getText().toString().isEmpty())) {
                    char pressedKey = (char) event.getUnicodeChar();
                    if (etComentario.getText().toString().substring(etComentario.getText().toString().length() - 1).equals(String.valueOf(pressedKey)))
                    {
                        etComentario.setText(etComentario.getText().toString().substring(0, etComentario.getText().toString().length() - 1));
                    }
                }

                // Moves focus to the barcode field, so later scanner characters do not land in the
                // search or comment fields.
                if (!etCodBarra.hasFocus()) {
                    etCodBarra.requestFocus();
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(etCodBarra.getWindowToken(), 0);
                }

                // With TYPE_NULL, focusing the barcode field does not request the on-screen
                // keyboard.
                etCodBarra.setInputType(InputType.TYPE_NULL);

                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                // Acumula los caracteres del código de barras hasta recibir Enter
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) && (event.getUnicodeChar() != 0))
                {
                    char pressedKey = (char) event.getUnicodeChar();
                    this.barcode += pressedKey;
                }

                // Enter ends the barcode: the product is looked up, the result handled, and
                // barcode reset.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {

                    String deviceName = event.getDevice().getName();

                    if (!deviceName.toUpperCase().equals("VIRTUAL"))
                    {
                        DataSource dataSource = new DataSource(getApplicationContext());

                        dataSource.Open();

                        // Looks the product up in the local product table by the collected
                        // barcode.
                        DatosSQlite ds = dataSource.Select_ProductosByCodBarra(getApplicationContext(), this.barcode);

                        if ((ds != null) && (ds.getCodBarra() != null)) {
                            // The stored barcode must equal the scanned text exactly; otherwise
                            // the user gets a toast instead of the warehouse dialog.
                            if (ds.getCodBarra().equals(this.barcode)) {
                                AgregarInventario(this.barcode, ds);
                            } else {
                                Toast.makeText(getApplicationContext(), "Código de barra no pertenece al producto...", Toast.LENGTH_LONG).show();
                            }

                            // Calling onResume directly reloads the header, the rows and the
                            // table, and may start a stock lookup. It runs whether or not the
                            // barcode matched.
                            onResume();
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), "No se encontro el producto...", Toast.LENGTH_SHORT).show();
                        }

                        dataSource.Close();

                        // Resets the buffer so the next scan starts empty; this happens only when
                        // the lookup above completed without an exception.
                        this.barcode = "";
                    }

                    // For a non-virtual device the Enter event is not passed to super, so no view,
                    // such as the focused field, receives it.
                    if (!event.getDevice().isVirtual()) {
                        return false;
                    }
                }

            }
        }
        catch (Exception ignored)
        {}

        // Reached by virtual-keyboard events, by non-Enter scanner events and after any exception,
        // so normal key handling still happens for them.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows a dialog with a warehouse spinner for the scanned product. On Aceptar it opens the
     * editor either for the existing row for that item and warehouse, or for a newly inserted row.
     */
    private void AgregarInventario(String barcode, DatosSQlite ds)
    {
        DataSource dataSource = new DataSource(getApplicationContext());

        try
        {
            dataSource.Open();

            SharedPreferences sharedPreferences = getSharedPreferences("GeosystemPreference", MODE_PRIVATE);

            // Allowed warehouses come from the "bodegaEG" string set, or an empty set when none is
            // stored. A HashSet has no fixed order, so the spinner order follows the set's
            // iteration order.
            Set<String> bodegas = sharedPreferences.getStringSet("bodegaEG", new HashSet<String>());
            String bodegaGuardada = "";

            for (String b : bodegas) {
                bodegaGuardada = b;
                break;
            }

            ArrayList<String> arrayBodega = new ArrayList<>(bodegas);

            final ArrayList<String> finalArrayBodega = arrayBodega;
            final DataSource finalDataSource = dataSource;

            // Built in code rather than from the layout, and shown inside the dialog through
            // setCustomView.
            final SearchableSpinner spBodega = new SearchableSpinner(this);

            ArrayAdapter spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, finalArrayBodega);
            spBodega.setAdapter(spinnerAdapter);

            // Returns true for keys from a non-virtual device, consuming them so scanner keys
            // cannot move the selection while the dialog is open.
            spBodega.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    try {
                        if (event.getDevice().isVirtual()) {
                            return false;
                        } else {
                            return true;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
            });

            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(spBodega);

            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
            // The dialog text shows the product code, so the user can see which item is being
            // added.
            sweetAlertDialog.setTitleText("Bodega")
                    .setContentText(ds.getCodigo())
                    .setConfirmText("Aceptar")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            final SweetAlertDialog sweetAlertDialog1 = sDialog;

                            // A row is identified by item code together with the full warehouse
                            // text. If one already exists, nothing is inserted and the editor
                            // opens on that row.
                            if (finalDataSource.ExistTransaccionDet("EG", ds.getCodigo(), spBodega.getSelectedItem().toString(), getApplicationContext()))
                            {
                                Toast.makeText(sweetAlertDialog1.getContext(), "Producto ya se encuentra agregado...", Toast.LENGTH_SHORT).show();

                                sweetAlertDialog1.dismissWithAnimation();

                                DatosSQlite datosSQlite = finalDataSource.SelectTransaccionDetUnique(getApplicationContext(), "EG", ds.getCodigo(), spBodega.getSelectedItem().toString());

                                Intent intent = new Intent(sweetAlertDialog1.getContext(), EditInventarioInActivity.class);

                                intent.putExtra("secuencia", datosSQlite.getTransaccion_det_secuencia());
                                intent.putExtra("codItem", ds.getCodigo());
                                // The editor receives only the warehouse name after " - ".
                                // Example: "01 - Principal" gives "Principal"; the text must
                                // contain " - " for index 1 to exist.
                                intent.putExtra("bodega", spBodega.getSelectedItem().toString().split(" - ")[1]);
                                intent.putExtra("tipo", "EG");

                                // Filters the table to the scanned barcode, so the row being
                                // edited is the one listed.
                                tvBuscarProducto.setText(barcode);

                                sweetAlertDialog1.getContext().startActivity(intent);
                            } else {
                                DatosSQlite datosSQlite = new DatosSQlite();

                                // New sequence is the current movement sequence plus one: if
                                // GetSecuenciaMovimiento returns 4, the row gets "5".
                                datosSQlite.setTransaccion_det_secuencia(String.valueOf(finalDataSource.GetSecuenciaMovimiento(sweetAlertDialog1.getContext()) + 1));
                                datosSQlite.setTransaccion_det_cod_item(ds.getCodigo());
                                datosSQlite.setTransaccion_det_barcode(barcode);
                                // An empty stock marks the row for onResume, which starts
                                // CargaStock for it.
                                datosSQlite.setTransaccion_det_stock_actual("");
                                datosSQlite.setTransaccion_tipo("EG");
                                datosSQlite.setTransaccion_det_descripcion_item(ds.getDescripcion());
                                datosSQlite.setTransaccion_det_cod_unidad(ds.getCod_tipo_unidad());
                                datosSQlite.setTransaccion_det_unidad(ds.getAbreviatura());
                                // Price and cost are both set from the product's cost.
                                datosSQlite.setTransaccion_det_precio(ds.getCosto());
                                datosSQlite.setTransaccion_det_bodega(spBodega.getSelectedItem().toString());
                                datosSQlite.setTransaccion_det_porcentaje_descuento("0.0");
                                datosSQlite.setTransaccion_det_valor_descuento("0.0");
                                datosSQlite.setTransaccion_det_iva(ds.getPagaIva());
                                datosSQlite.setTransaccion_det_costo(ds.getCosto());
                                datosSQlite.setTransaccion_det_lote("");
                                // Placeholder dates that Guardar converts to "" when sending.
                                datosSQlite.setTransaccion_det_fecha_produccion("YYYY-MM-DD");
                                datosSQlite.setTransaccion_det_fecha_caducidad("YYYY-MM-DD");
                                datosSQlite.setTransaccion_det_graveta("");
                                datosSQlite.setTransaccion_det_kilos("");
                                // A new row starts with quantity 1 and total 0.0; the quantity is
                                // then adjusted in EditInventarioInActivity.
                                datosSQlite.setTransaccion_cantidad("1");
                                datosSQlite.setTransaccion_det_valor_total("0.0");

                                // InsertUpdateTransaccionDet is given the new sequence number set
                                // above, so it stores a new row rather than changing an existing
                                // one.
                                finalDataSource.InsertUpdateTransaccionDet(datosSQlite, sweetAlertDialog1.getContext());

                                Toast.makeText(sweetAlertDialog1.getContext(), "Producto agregado...", Toast.LENGTH_SHORT).show();

                                tvBuscarProducto.setText(barcode);

                                Intent intent = new Intent(sweetAlertDialog1.getContext(), EditInventarioInActivity.class);

                                intent.putExtra("secuencia", datosSQlite.getTransaccion_det_secuencia());
                                intent.putExtra("codItem", ds.getCodigo());
                                intent.putExtra("bodega", spBodega.getSelectedItem().toString().split(" - ")[1]);
                                intent.putExtra("tipo", "EG");

                                sweetAlertDialog1.getContext().startActivity(intent);

                                sweetAlertDialog1.dismissWithAnimation();
                            }
                        }
                    })
                    .setCancelText("Cancelar")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            // Clearing first and then setting the barcode runs the filter watcher
                            // for both values, so the table always ends up filtered to the scanned
                            // barcode, even if that text was already in the field.
                            tvBuscarProducto.setText("");
                            tvBuscarProducto.setText(barcode);
                            sDialog.dismissWithAnimation();
                        }
                    });
            // The layout holding the warehouse spinner becomes the dialog body, between the
            // content text and the buttons.
            sweetAlertDialog.setCustomView(layout);
            sweetAlertDialog.show();

        }
        catch (Exception e)
        {
            // Setup failures, such as an error opening the database, are reported as a toast and
            // no dialog is shown.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        finally
        {
            dataSource.Close();
        }
    }

    /**
     * Runs on every return to the screen and also when called directly after a scan, after
     * CargaInicial and after a table edit. It reloads the state from SQLite and rebuilds the
     * table.
     */
    @Override
    protected void onResume() {
        super.onResume();

        DataSource ds = new DataSource(getApplicationContext());

        try
        {
            ds.Open();

            String cod_item = "";
            String bodega = "";
            String valor_stock = "";

            // Clears the old list before loading the current rows of the EG transaction into a new
            // one.
            itemsResults.clear();

            itemsResults = ds.SelectTransaccionDet(getApplicationContext(), "EG");

            DatosSQlite datosSQlite = ds.SelectTransaccionByTipo(getApplicationContext(), "EG");

            // A stored date replaces the default date from onCreate; an empty or null stored date
            // keeps what is shown.
            if ((datosSQlite.getTransaccion_fecha() != null) && (!datosSQlite.getTransaccion_fecha().isEmpty()))
            {
                tvFecha.setText(datosSQlite.getTransaccion_fecha());
            }

            // A stored number means the transaction has already been saved on the server, so
            // Guardar becomes an update, Cancelar becomes a clear, and printing is offered.
            if ((datosSQlite.getTransaccion_numero() != null) && (!datosSQlite.getTransaccion_numero().isEmpty()))
            {
                setTitle("EG # " + datosSQlite.getTransaccion_numero());
                btGuardar.setText("Actualizar");
                btCancelar.setText("Limpiar");
                btImprimir.setVisibility(View.VISIBLE);
            }

            if ((datosSQlite.getTransaccion_comentario() != null) && (!datosSQlite.getTransaccion_comentario().isEmpty()))
            {
                // setText fires the comment watcher, which writes the same comment back to the
                // header.
                etComentario.setText(datosSQlite.getTransaccion_comentario());
            }

            if ((datosSQlite.getTransaccion_concepto() != null) && (!datosSQlite.getTransaccion_concepto().isEmpty()))
            {
                // Finds the stored concept's position by rebuilding the "code - description" text
                // exactly as CargaInicial did for the adapter, so the index matches the adapter
                // position because both use the same query.
                ArrayList<DatosSQlite> conceptoList = ds.SelectConceptoByTipo(getApplicationContext(), "EG");

                if (conceptoList.size() > 0)
                {
                    int i = 0;
                    for (DatosSQlite item: conceptoList )
                    {
                        if (datosSQlite.getTransaccion_concepto().equals(item.getCod_concepto() + " - " + item.getDescripcion_concepto()))
                        {
                            break;
                        }
                        i++;
                    }
                    spConcepto.setSelection(i);
                }
            } else
            {
                // With no stored concept, the concept currently shown is saved, so the header gets
                // the default first concept that the spinner listener ignores while isLoad is
                // true.
                if (spConcepto.getSelectedItem() != null)
                {
                    datosSQlite.setTransaccion_concepto(spConcepto.getSelectedItem().toString());
                    datosSQlite.setTransaccion_tipo("EG");
                    ds.InsertUpdateTransaccionCabecera(datosSQlite, getApplicationContext());
                }
            }

            if ((datosSQlite.getTransaccion_proveedor() != null) && (!datosSQlite.getTransaccion_proveedor().isEmpty()))
            {
                // Restores the supplier the same way; unlike the concept, no default supplier is
                // stored here, and Guardar reads the spinner directly.
                ArrayList<DatosSQlite> proveedorList = ds.SelectProveedor(getApplicationContext());

                if (proveedorList.size() > 0)
                {
                    int i = 0;
                    for (DatosSQlite item: proveedorList )
                    {
                        if (datosSQlite.getTransaccion_proveedor().equals(item.getCod_proveedor() + " - " + item.getNombre_proveedor()))
                        {
                            break;
                        }
                        i++;
                    }
                    spProveedor.setSelection(i);
                }
            }

            // Only the first row with an empty stock that was not requested yet is looked up in
            // each resume. The other rows wait for later resumes.
            for (DatosSQlite item: itemsResults)
            {
                // Rows are keyed as "code | warehouse". Because a key stays in stockSolicitado for
                // the life of this activity, each row is requested at most once, even if that
                // request failed.
                if (item.getTransaccion_det_stock_actual().isEmpty() && !stockSolicitado.contains(item.getTransaccion_det_cod_item() + " | " + item.getTransaccion_det_bodega()))
                {
                    stockSolicitado.add(item.getTransaccion_det_cod_item() + " | " + item.getTransaccion_det_bodega());
                    cod_item = item.getTransaccion_det_cod_item();
                    bodega = item.getTransaccion_det_bodega();
                    valor_stock = item.getTransaccion_det_stock_actual();
                    break;
                }
            }

            // valor_stock is still empty whenever a row was picked, so this condition holds
            // exactly when the loop found a row.
            if ((!cod_item.isEmpty()) && (!bodega.isEmpty()) && (valor_stock.isEmpty()))
            {
                // At most one stock request is started per onResume call.
                new CargaStock(this, cod_item, bodega).execute();
            }

            // The table is rebuilt even when no stock request was started, so it reflects rows
            // added or edited elsewhere.
            initTable();

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            ds.Close();
        }

    }

    /**
     * Rebuilds the detail table from itemsResults with eight columns in the order they are added.
     * An empty list hides the table instead.
     */
    private void initTable()
    {

        try
        {
            if (itemsResults.size() > 0)
            {
                tbDetalles.setVisibility(View.VISIBLE);

                headerModel.clear();

                ClsHeaderModel columHeader = new ClsHeaderModel();
                // Column IDs are strings passed to the table model; their order in headerModel
                // sets the column order: Producto, Bodega, Lote, Stock, Cantidad, Uni., Editar,
                // Eliminar.
                columHeader.setId("1");
                columHeader.setColumnName("Producto");
                headerModel.add(columHeader);

                ClsHeaderModel columHeader2 = new ClsHeaderModel();
                columHeader2.setId("2");
                columHeader2.setColumnName("Bodega");
                headerModel.add(columHeader2);

                ClsHeaderModel columHeader2a = new ClsHeaderModel();
                columHeader2a.setId("3");
                columHeader2a.setColumnName("Lote");
                headerModel.add(columHeader2a);

                ClsHeaderModel columHeader2b = new ClsHeaderModel();
                columHeader2b.setId("4.1");
                columHeader2b.setColumnName("Stock");
                headerModel.add(columHeader2b);

                ClsHeaderModel columHeader3 = new ClsHeaderModel();
                columHeader3.setId("4");
                columHeader3.setColumnName("Cantidad");
                headerModel.add(columHeader3);

                ClsHeaderModel columHeader2c = new ClsHeaderModel();
                columHeader2c.setId("5");
                columHeader2c.setColumnName("Uni.");
                headerModel.add(columHeader2c);

                ClsHeaderModel columHeader6 = new ClsHeaderModel();
                columHeader6.setId("12");
                columHeader6.setColumnName("Editar");
                headerModel.add(columHeader6);

                ClsHeaderModel columHeader7 = new ClsHeaderModel();
                columHeader7.setId("13");
                columHeader7.setColumnName("Eliminar");
                headerModel.add(columHeader7);

                // create our TableView Adapter
                tableViewModel_inventarioIN = new TableViewModel_InventarioIN(getApplicationContext(), itemsResults, headerModel);
                tableAdapterIN = new TableViewAdapter_InventarioIN(getApplicationContext(), tableViewModel_inventarioIN);

                tbDetalles.setAdapter(tableAdapterIN);

                // After an edit or delete through the table listener, the UpdateAdapters callback
                // calls onResume, which reloads the rows and redraws the table.
                tbDetalles.setTableViewListener(new TableViewListener_InventarioEG(tbDetalles, new UpdateAdapters()
                {
                    @Override
                    public void updateAdapter() {
                        onResume();
                    }
                }));
                // The adapter receives the header, row-header and cell lists, all produced by the
                // same model instance.
                tableAdapterIN.setAllItems(tableViewModel_inventarioIN.getColumnHeaderList(), tableViewModel_inventarioIN.getRowHeaderList(), tableViewModel_inventarioIN.getCellList());
            }
            else
            {
                // INVISIBLE hides the table but keeps its space in the layout.
                tbDetalles.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the spinner date picker: shows the chosen date and saves it into the stored
     * header.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // Locale.US keeps the digits Western in yyyy-MM-dd, whatever the device language.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatCalendar = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // monthOfYear is zero-based, like GregorianCalendar, so it is passed unchanged: month 0
        // formats as "01".
        Calendar newDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);

        tvFecha.setText(formatCalendar.format(newDate.getTime()));

        DataSource ds = new DataSource(getApplicationContext());

        try {

            ds.Open();

            // As with the other header fields, the header is read and written back, so only the
            // date changes; errors are swallowed and leave the date only on screen.
            DatosSQlite datosSQlite = ds.SelectTransaccionByTipo(getApplicationContext(), "EG");

            datosSQlite.setTransaccion_fecha(formatCalendar.format(newDate.getTime()));
            datosSQlite.setTransaccion_tipo("EG");

            ds.InsertUpdateTransaccionCabecera(datosSQlite, getApplicationContext());

        } catch (Exception ignored) {} finally {
            ds.Close();
        }

    }

    /**
     * Refreshes the local concept and supplier tables from the server in the background, then
     * fills both spinners from those tables on the main thread. A WeakReference keeps the task
     * from holding on to the activity.
     */
    private static class CargaInicial extends AsyncTask<Void, Void, Void>
    {
        /**
         * error and error_message are set in doInBackground and read in onPostExecute.
         */
        private boolean error = false;
        private String error_message = "";
        private WeakReference<EgresoInventatioActivity> activityReference;
        private Context appContext;

        public CargaInicial(EgresoInventatioActivity context)
        {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // Shows the loading screen, which stays until the "finish_load" broadcast.
            activityReference.get().startActivity(new Intent(
                    activityReference.get().getApplicationContext(),
                    LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("showButton", false));
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            // If the activity is gone, the broadcast is still sent through the application
            // context, so the loading screen closes.
            if (activityReference.get() == null)
            {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }

            new Handler(activityReference.get().getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {

                    // A download error is only shown as a toast. The spinners are then filled from
                    // whatever is already stored in the local tables.
                    if (error)
                    {
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }

                    // Entries are built as "code - description" and "code - name", the same texts
                    // onResume and Guardar expect.
                    ArrayList<String> nombresConceptos = new ArrayList<>();
                    ArrayList<String> nombresProveedores = new ArrayList<>();

                    DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());

                    try
                    {
                        dataSource.Open();

                        ArrayList<DatosSQlite> conceptos = dataSource.SelectConceptoByTipo(activityReference.get().getApplicationContext(), "EG");
                        ArrayList<DatosSQlite> proveedores = dataSource.SelectProveedor(activityReference.get().getApplicationContext());

                        for (DatosSQlite cp: conceptos)
                        {
                            nombresConceptos.add(cp.getCod_concepto() + " - " + cp.getDescripcion_concepto());
                        }

                        for (DatosSQlite cp: proveedores)
                        {
                            nombresProveedores.add(cp.getCod_proveedor() + " - " + cp.getNombre_proveedor());
                        }

                        // Setting the adapters fires the selection listeners, which still ignore
                        // them because isLoad is true.
                        activityReference.get().spProveedor.setAdapter(new ArrayAdapter<>(activityReference.get(), android.R.layout.simple_list_item_1, nombresProveedores));
                        activityReference.get().spConcepto.setAdapter(new ArrayAdapter<>(activityReference.get(), android.R.layout.simple_list_item_1, nombresConceptos));

                        // After 1500 ms the loading screen is closed, saving of spinner selections
                        // is turned on, and onResume restores and stores the selections.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Intent intentC = new Intent("finish_load");
                                activityReference.get().sendBroadcast(intentC);

                                // Cleared only after the adapters are filled, so from here on user
                                // selections in either spinner are written to the header.
                                activityReference.get().isLoad = false;
                                // onResume stores the concept shown as the header's, which the
                                // line editor reads; the lists were not there at the first onResume.
                                activityReference.get().onResume();

                            }
                        }, 1500);

                    } catch (Exception ignored) {} finally {
                        dataSource.Close();
                    }

                }
            });

        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // Runs off the main thread and uses the login record's company ID for the request.
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());

            try
            {
                dataSource.Open();

                // A null response is treated below as a missing internet connection.
                HttpResponse resp = new Helper().getDatosINEG(dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());

                if (resp != null)
                {
                    // Status codes not handled below are reported as server errors.
                    if (resp.getStatusCode() == HttpsURLConnection.HTTP_NOT_FOUND)
                    {
                        error = true;
                        error_message = "Error de Servidor 404";
                    }
                    else if (resp.getStatusCode() == HttpsURLConnection.HTTP_INTERNAL_ERROR)
                    {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    }
                    else if (resp.getStatusCode() == 422)
                    {
                        // For 422, the body is parsed into a readable message by
                        // JSONValidator.parserJson.
                        String mensajesArray = JSONValidator.parserJson(new JSONObject(resp.getBody()));
                        error = true;
                        error_message = mensajesArray;
                    }
                    else if (resp.getStatusCode() == HttpsURLConnection.HTTP_OK || resp.getStatusCode() == HttpsURLConnection.HTTP_CREATED)
                    {
                        String body = resp.getBody();
                        if (JSONValidator.isJSONValid(body))
                        {
                            // Each list is replaced only when its key appears in the body; a
                            // missing key leaves that local table unchanged.
                            if (new JSONObject(body).has("conceptos"))
                            {
                                JSONArray jsonArrayConceptos = new JSONObject(body).getJSONArray("conceptos");

                                // Existing concepts are deleted before inserting, so the table
                                // holds exactly the downloaded list.
                                dataSource.deleteConcepto(activityReference.get().getApplicationContext());

                                for (int i = 0; i < jsonArrayConceptos.length(); i ++)
                                {
                                    DatosSQlite datosSQlite = new DatosSQlite();

                                    datosSQlite.setCod_concepto(JSONValidator.parserJsonArray(jsonArrayConceptos.getJSONObject(i), "cod_concepto"));
                                    datosSQlite.setDescripcion_concepto(JSONValidator.parserJsonArray(jsonArrayConceptos.getJSONObject(i), "descripcion"));
                                    // Also stores the concept's movement type ("cod_tipo_mov");
                                    // SelectConceptoByTipo("EG") later selects concepts by type.
                                    datosSQlite.setCod_tipo_concepto(JSONValidator.parserJsonArray(jsonArrayConceptos.getJSONObject(i), "cod_tipo_mov"));
                                    dataSource.InsertConcepto(datosSQlite, activityReference.get().getApplicationContext());
                                }
                            }

                            if (new JSONObject(body).has("proveedores"))
                            {
                                JSONArray jsonArrayProveedores = new JSONObject(body).getJSONArray("proveedores");

                                // Suppliers are replaced in the same way: delete all, then insert
                                // each downloaded entry.
                                dataSource.deleteProveedor(activityReference.get().getApplicationContext());

                                for (int i = 0; i < jsonArrayProveedores.length(); i ++)
                                {
                                    DatosSQlite datosSQlite = new DatosSQlite();

                                    datosSQlite.setCod_proveedor(JSONValidator.parserJsonArray(jsonArrayProveedores.getJSONObject(i), "cod_proveedor"));
                                    datosSQlite.setNombre_proveedor(JSONValidator.parserJsonArray(jsonArrayProveedores.getJSONObject(i), "nom_proveedor"));
                                    dataSource.InsertProveedor(datosSQlite, activityReference.get().getApplicationContext());
                                }
                            }
                        }
                        else
                        {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    }
                    else
                    {
                        error = true;
                        error_message = "Error de Servidor " + resp.getStatusCode();
                    }
                }
                else
                {
                    error = true;
                    error_message = "Conexión de Internet";
                }
            } catch (Exception e) {
                // Any exception, including invalid JSON in a 422 body, becomes the message shown
                // to the user.
                error_message = e.getMessage();
                error = true;
            } finally
            {
                dataSource.Close();
            }
            return null;
        }
    }

    /**
     * Posts the prepared transaction JSON. On a first save it then calls getAck to obtain and
     * store the number, and finally shows the result in the confirmation dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private static class GuardarINTask extends AsyncTask<Void, Void, Void>
    {
        private boolean error = false;
        private String error_message = "";

        private WeakReference<EgresoInventatioActivity> activityReference;
        private Context appContext;
        /**
         * Holds the movement number to display; onPostExecute takes it from the stored header when
         * the header has one.
         */
        private String numTransaccion = "";

        /**
         * The dialog from Guardar, kept open during the upload and switched to success or error
         * when the task ends.
         */
        private SweetAlertDialog sweetAlertDialog;
        private JSONObject jsonData;

        public GuardarINTask(EgresoInventatioActivity context, SweetAlertDialog sAlertDialog, JSONObject jsonObject)
        {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.sweetAlertDialog = sAlertDialog;
            this.jsonData = jsonObject;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            activityReference.get().startActivity(new Intent
                    (activityReference.get().getApplicationContext(),
                    LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            // If the activity is gone, only the loading screen is closed; the dialog is left as it
            // is.
            if (activityReference.get() == null)
            {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }

            if (error)
            {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);

                        // Shows the error text in the same dialog, with a plain OK button.
                        sweetAlertDialog.setTitleText("Error!")
                                .setContentText(error_message)
                                .setConfirmText("OK")
                                .setConfirmClickListener(null)
                                .changeAlertType(1);

                    }
                });
            }
            else
            {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);

                        DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());

                        try
                        {
                            dataSource.Open();

                            // Reads the number that getAck stored (or that was already there), so
                            // the title and message show the number kept in the header.
                            DatosSQlite ds = dataSource.SelectTransaccionByTipo(activityReference.get().getApplicationContext(), "EG");

                            if ((ds.getTransaccion_numero() != null) && (!ds.getTransaccion_numero().isEmpty()))
                            {
                                numTransaccion = ds.getTransaccion_numero();
                            }

                            // With no stored number this shows "EG # " followed by numTransaccion,
                            // which may be empty.
                            activityReference.get().setTitle("EG # " + numTransaccion);

                            sweetAlertDialog.setTitleText("Guardado!")
                                    .setContentText("EG # " + numTransaccion)
                                    .setConfirmText("OK")
                                    .setConfirmClickListener(null)
                                    .changeAlertType(2);

                        } catch (Exception ignored) {} finally {
                            dataSource.Close();
                        }
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());

            try
            {
                dataSource.Open();

                // Sends the whole payload, header and detail rows together.
                HttpResponse response = new Helper().insertTransaccion(jsonData);

                if (response != null)
                {
                    if (response.getStatusCode() == HttpsURLConnection.HTTP_NOT_FOUND) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    }
                    else if (response.getStatusCode() == HttpsURLConnection.HTTP_INTERNAL_ERROR)
                    {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    }
                    else if (response.getStatusCode() == 422)
                    {
                        String mensajesArray = JSONValidator.parserJson(new JSONObject(response.getBody()));
                        error = true;
                        error_message = mensajesArray;
                    }
                    else if (response.getStatusCode() == HttpsURLConnection.HTTP_OK || response.getStatusCode() == HttpsURLConnection.HTTP_CREATED)
                    {
                        String body = response.getBody();
                        if (JSONValidator.isJSONValid(body))
                        {
                            // Number the server returned for the posted movement.
                            String numero = JSONValidator.parserJsonArray(new JSONObject(body), "numero_movimiento");
                            DatosSQlite ds = dataSource.SelectTransaccionByTipo(activityReference.get().getApplicationContext(), "EG");
                            // A header that already has a number means this save was an update, so
                            // the returned number is only kept in memory. Otherwise getAck is
                            // called to confirm the new movement and store its number.
                            if ((ds.getTransaccion_numero() != null) && (!ds.getTransaccion_numero().isEmpty()))
                            {
                                numTransaccion = JSONValidator.parserJsonArray(new JSONObject(body), "numero_movimiento");
                            }
                            else
                            {
                                // Runs on the same background thread, before onPostExecute, so the
                                // stored number is ready when the dialog is updated.
                                getAck("EG", numero, dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());
                            }
                        }
                        else
                        {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    }
                    else
                    {
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                }
                else
                {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception e) {
                error_message = e.getMessage();
                error = true;
            } finally
            {
                dataSource.Close();
            }
            return null;
        }

        /**
         * Requests the acknowledgement for the movement by company, type and number. On success
         * the returned number is written into the stored header, which turns later saves into
         * updates.
         */
        public void getAck(String tipo, String numero_movimiento, String empresa)
        {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());

            try
            {
                dataSource.Open();

                HttpResponse resp = new Helper().getACKTransaccion(empresa, tipo, numero_movimiento);

                // A null response makes getStatusCode throw; the catch below reports that
                // exception's message.
                if (resp.getStatusCode() == HttpsURLConnection.HTTP_OK || resp.getStatusCode() == HttpsURLConnection.HTTP_CREATED)
                {
                    String body = resp.getBody();
                    numTransaccion = JSONValidator.parserJsonArray(new JSONObject(body), "numero_movimiento");

                    DatosSQlite ds = dataSource.SelectTransaccionByTipo(activityReference.get().getApplicationContext(), "EG");

                    ds.setTransaccion_numero(numTransaccion);

                    // Writes the number into the header that was just read, keeping its other
                    // fields.
                    dataSource.InsertUpdateTransaccionCabecera(ds, activityReference.get().getApplicationContext());
                }
                else if (resp.getStatusCode() != HttpsURLConnection.HTTP_INTERNAL_ERROR)
                {
                    // For any status other than 200, 201 or 500, the message tells the user to
                    // check the movement in the system, because the upload itself already
                    // succeeded.
                    error = true;
                    error_message = "Error: la acción se ejecuto correctamente, valide en el sistema de "+ activityReference.get().getString(R.string.app_name);
                }
                else
                {
                    error = true;
                    error_message = "Error ACK con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                }
            } catch (Exception e) {
                error_message = e.getMessage();
                error = true;
            } finally
            {
                dataSource.Close();
            }
        }
    }

    /**
     * Fetches the current stock of one item in one warehouse and stores it in the matching detail
     * row. When it finishes, only the loading screen is closed and, on failure, a toast is shown.
     */
    private static class CargaStock extends AsyncTask<Void, Void, Void>
    {
        private boolean error = false;
        private String error_message = "";
        private WeakReference<EgresoInventatioActivity> activityReference;
        private Context appContext;
        /**
         * Full "code - name" warehouse text of the row: the code part is sent to the server, and
         * the full text is used to find the row again.
         */
        private String codBodega;
        private String codItem;

        public CargaStock(EgresoInventatioActivity context, String codItem, String codBodega)
        {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.codBodega = codBodega;
            this.codItem = codItem;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            activityReference.get().startActivity(new Intent(
                    activityReference.get().getApplicationContext(),
                    LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            if (activityReference.get() == null)
            {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }

            if (error)
            {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);

                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else
            {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());

            try
            {
                dataSource.Open();

                SharedPreferences sharedPreferences = activityReference.get().getSharedPreferences("GeosystemPreference", MODE_PRIVATE);

                // Sends the item code, the branch code before " - ", the warehouse code before " -
                // " and the company ID. A missing branch preference makes the split throw, and the
                // catch reports it.
                HttpResponse resp = new Helper().getStockProducto(codItem,
                        sharedPreferences.getString("sucursalEG", null).split(" - ")[0],
                        codBodega.split(" - ")[0],
                        dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());

                if (resp != null)
                {
                    if (resp.getStatusCode() == HttpsURLConnection.HTTP_NOT_FOUND)
                    {
                        error = true;
                        error_message = "Error de Servidor 404";
                    }
                    else if (resp.getStatusCode() == HttpsURLConnection.HTTP_INTERNAL_ERROR)
                    {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    }
                    else if (resp.getStatusCode() == 422)
                    {
                        String mensajesArray = JSONValidator.parserJson(new JSONObject(resp.getBody()));
                        error = true;
                        error_message = mensajesArray;
                    }
                    else if (resp.getStatusCode() == HttpsURLConnection.HTTP_OK || resp.getStatusCode() == HttpsURLConnection.HTTP_CREATED)
                    {
                        String body = resp.getBody();

                        if (JSONValidator.isJSONValid(body))
                        {
                            // The row is looked up again because it may have been deleted in the
                            // meantime; a null item code means it no longer exists, and nothing is
                            // written.
                            DatosSQlite datosSQlite = dataSource.SelectTransaccionDetUnique(activityReference.get().getApplicationContext(), "EG", codItem, codBodega);
                            if (datosSQlite.getTransaccion_det_cod_item() != null) {
                                // Stores the "stock" value from the body as the row's current
                                // stock, so onResume will not pick this row again.
                                datosSQlite.setTransaccion_det_stock_actual(JSONValidator.parserJsonArray(new JSONObject(body), "stock"));
                                dataSource.InsertUpdateTransaccionDet(datosSQlite, activityReference.get().getApplicationContext());
                            }
                        }
                        else if (body.isEmpty())
                        {
                            DatosSQlite datosSQlite = dataSource.SelectTransaccionDetUnique(activityReference.get().getApplicationContext(), "EG", codItem, codBodega);
                            if (datosSQlite.getTransaccion_det_cod_item() != null) {
                                datosSQlite.setTransaccion_det_stock_actual("0.0");
                                dataSource.InsertUpdateTransaccionDet(datosSQlite, activityReference.get().getApplicationContext());
                            }
                        }
                        else
                        {
                            // A non-empty body that is not valid JSON leaves the stock empty and
                            // shows an error; stockSolicitado still stops another request for this
                            // row on this screen.
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    }
                    else
                    {
                        error = true;
                        error_message = "Error de Servidor " + resp.getStatusCode();
                    }
                }
                else
                {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception e) {
                // Exceptions, including those from missing preferences or a deleted login record,
                // end up as the toast text.
                error_message = e.getMessage();
                error = true;
            } finally
            {
                dataSource.Close();
            }
            return null;
        }
    }
}
