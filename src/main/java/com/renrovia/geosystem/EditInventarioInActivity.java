/*
 * Edits one stored transaction detail row, found by the "secuencia" extra, and writes the user's
 * changes back to the local SQLite store through DataSource. onCreate fills the form from that row
 * into detalleMov, sets up text watchers that keep the discount percent, discount value and total
 * in step, and starts stock lookups. CargaStock and CargaStockDestino ask the remote service
 * through Helper for the stock, save it into the same row and show it; each opens LoadActivity
 * first and closes it with a "finish_load" broadcast. GuardarDet either updates the row in place
 * or, when the bodega changed, deletes it and inserts a copy under a new secuencia. A hardware
 * barcode scanner, read in dispatchKeyEvent, adds one unit per matching scan.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;
import com.searchSpinnerRenrovia.SearchableSpinner;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

/**
 * Implements OnDateSetListener so the picker opened by ValidateFechas reports back to onDateSet,
 * which uses tipoFechas to pick the target field.
 */
public class EditInventarioInActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * The views below are bound by ButterKnife.bind in onCreate and are null until that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.tv_producto)
    MyTextViewBold tvProducto;
    @BindView(R.id.tv_stock)
    MyTextView tvStock;
    @BindView(R.id.tv_unidad)
    MyTextView tvUnidad;
    @BindView(R.id.tv_stock_destino)
    MyTextView tvStockDestino;
    @BindView(R.id.iv_refresh_stock)
    ImageView ivRefreshStock;
    /**
     * Every edit here reruns CalcularTotal through the watcher added in onCreate, including edits
     * made by code such as the barcode scan.
     */
    @BindView(R.id.et_cantidad)
    TextInputEditText etCantidad;
    @BindView(R.id.et_precio)
    TextInputEditText etPrecio;
    @BindView(R.id.et_costo)
    TextInputEditText etCosto;
    @BindView(R.id.et_porc_descuento)
    TextInputEditText etPorcDescuento;
    @BindView(R.id.et_valor_descuento)
    TextInputEditText etValorDescuento;
    @BindView(R.id.et_total)
    TextInputEditText etTotal;
    @BindView(R.id.sp_Bodega)
    SearchableSpinner spBodega;
    @BindView(R.id.cb_iva)
    CheckBox cbIva;
    @BindView(R.id.ll_lote)
    LinearLayout llLote;
    @BindView(R.id.et_lote)
    TextInputEditText etLote;
    @BindView(R.id.tv_fecha_caducidad)
    MyTextView tvFechaCaducidad;
    @BindView(R.id.tv_fecha_produccion)
    MyTextView tvFechaProduccion;
    @BindView(R.id.et_gravetas)
    TextInputEditText etGravetas;
    @BindView(R.id.et_kilos)
    TextInputEditText etKilos;
    /**
     * Takes focus while a hardware scanner types; dispatchKeyEvent sets its input type to
     * TYPE_NULL so the soft keyboard stays hidden.
     */
    @BindView(R.id.et_cod_barra)
    EditText etCodBarra;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.bt_cancelar)
    MyTextView btCancelar;
    @BindView(R.id.bt_guardar)
    MyTextView btGuardar;
    /**
     * Multiplier for the total when cbIva is checked; for example, a net of 100 becomes 112.
     */
    private static final double IVA = 1.12;
    /**
     * The row's stored bodega at load. GuardarDet compares it with codBodega: when they are equal
     * it updates in place, otherwise it moves the row.
     */
    private String bodegaInicial = "";
    /**
     * The bodega chosen now. For TE it comes from the "bodega" extra; otherwise it is set by the
     * stored-set match or by a spinner selection.
     */
    private String codBodega;
    /**
     * Concepto of the header that has the row's tipo; the part before " - " decides whether the
     * lot section stays visible.
     */
    private String codConcepto;
    /**
     * Set by onClick before the picker opens, because onDateSet reads it to choose between
     * caducidad and producción.
     */
    private String tipoFechas = "";
    /**
     * Characters typed by the scanner since the last ENTER; emptied after each lookup.
     */
    private String barcode = "";
    /**
     * Key of the detail row; every DataSource read and write in this class uses it. It stays empty
     * when the intent has no extras.
     */
    private String secuencia = "";
    /**
     * Origin bodega for TE; its code before " - " is the bodega passed to CargaStock.
     */
    private String codBodegaTE;
    /**
     * Snapshot of the row taken in onCreate. The tasks read its tipo from here, while saves and
     * scans read the row again from the database.
     */
    private DatosSQlite detalleMov = new DatosSQlite();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_inventario_in);
        ButterKnife.bind(this);
        // Touches outside the activity's window do not finish it, so the user leaves through
        // bt_cancelar or bt_guardar.
        setFinishOnTouchOutside(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            secuencia = bundle.getString("secuencia");
            codBodegaTE = bundle.getString("bodegaTE");
        }
        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.Open();
            // Replaces the default empty object. The code below relies on getTransaccion_tipo
            // being non-null; if anything throws, the catch shows the message and finishes.
            detalleMov = dataSource.SelectTransaccionDetUniqueSecuencia(getApplicationContext(), secuencia);
            // For TE, the "bodega" extra becomes codBodega, and update later passes its code to
            // CargaStockDestino.
            if (detalleMov.getTransaccion_tipo().equals("TE") && bundle != null) {
                codBodega = bundle.getString("bodega");
            }
            // A missing or empty item code means no row exists for this secuencia, so the else
            // branch finishes the activity.
            if (detalleMov.getTransaccion_det_cod_item() != null && !detalleMov.getTransaccion_det_cod_item().isEmpty()) {
                setTitle(detalleMov.getTransaccion_tipo());
                tvProducto.setText(detalleMov.getTransaccion_det_cod_item() + " " + detalleMov.getTransaccion_det_descripcion_item());
                tvStock.setText("Stock: " + detalleMov.getTransaccion_det_stock_actual());
                etCantidad.setText(detalleMov.getTransaccion_cantidad());
                etPorcDescuento.setText(detalleMov.getTransaccion_det_porcentaje_descuento());
                etValorDescuento.setText(detalleMov.getTransaccion_det_valor_descuento());
                etCosto.setText(detalleMov.getTransaccion_det_costo());
                etTotal.setText(detalleMov.getTransaccion_det_valor_total());

                etLote.setText(detalleMov.getTransaccion_det_lote());
                tvFechaCaducidad.setText(detalleMov.getTransaccion_det_fecha_caducidad());
                tvFechaProduccion.setText(detalleMov.getTransaccion_det_fecha_produccion());
                etGravetas.setText(detalleMov.getTransaccion_det_graveta());
                etKilos.setText(detalleMov.getTransaccion_det_kilos());
                etPrecio.setText(detalleMov.getTransaccion_det_precio());

                codConcepto = dataSource.SelectTransaccionByTipo(getApplicationContext(), detalleMov.getTransaccion_tipo())
                        .getTransaccion_concepto();

                // The box is set before CalcularTotal runs below, so the first total already
                // includes IVA when the row's flag is "S".
                if (detalleMov.getTransaccion_det_iva().equals("S")) {
                    cbIva.setChecked(true);
                } else {
                    cbIva.setChecked(false);
                }
                // The lot section stays only when the concepto's code before " - " is "1". For
                // example, "1 - X" keeps it, while "2 - Y" hides it and blanks the lot, date,
                // graveta and kilos fields, so GuardarDet saves them empty.
                if (!codConcepto.split(" - ")[0].equals("1")) {
                    llLote.setVisibility(View.GONE);
                    etLote.setText("");
                    tvFechaCaducidad.setText("");
                    tvFechaProduccion.setText("");
                    etGravetas.setText("");
                    etKilos.setText("");
                }
                // EG and TE also hide the lot section, but unlike the case above the field values
                // are kept and still saved.
                if (detalleMov.getTransaccion_tipo().equals("EG") || detalleMov.getTransaccion_tipo().equals("TE")) {
                    llLote.setVisibility(View.GONE);
                }

                // The watchers are not yet attached while the fields are filled above, so this
                // call computes the first total.
                CalcularTotal();

                SharedPreferences preferences = getSharedPreferences("GeosystemPreference",
                        Context.MODE_PRIVATE);
                if (!detalleMov.getTransaccion_tipo().equals("TE")) {
                    tvStockDestino.setVisibility(View.GONE);
                    // The bodega list comes from the preference "bodega" plus the tipo. x counts
                    // entries in the set's iteration order, and the ArrayList is copied from the
                    // same set, so x is the adapter position of the row's bodega. When nothing
                    // matches, x ends equal to the set size, and bodegaInicial still holds the
                    // row's stored bodega.
                    Set<String> bodegasGuardadas = preferences.getStringSet("bodega" + detalleMov.getTransaccion_tipo(), new HashSet<String>());
                    Iterator<String> iterator = bodegasGuardadas.iterator();

                    int x = 0;
                    while (iterator.hasNext()) {
                        String str = iterator.next();
                        if (str.equals(detalleMov.getTransaccion_det_bodega())) {
                            codBodega = str;
                            break;
                        }
                        x++;
                    }
                    final int finalX = x;
                    ArrayList<String> bodegas = new ArrayList<>(bodegasGuardadas);
                    bodegaInicial = detalleMov.getTransaccion_det_bodega();
                    spBodega.setAdapter(new ArrayAdapter<String>(EditInventarioInActivity.this,
                            android.R.layout.simple_list_item_1, bodegas));
                    // Selection is delayed by 1200 ms, which is after the spinner listener is
                    // attached further down, so the selection also sets codBodega and reloads
                    // stock. The bound check skips the no-match case, where finalX equals the list
                    // size.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (finalX < spBodega.getCount()) {
                                spBodega.setSelection(finalX);
                            }
                        }
                    }, 1200);
                    // Stock is fetched at this point only when the row has none stored; update at
                    // the end of onCreate fetches it again.
                    if (detalleMov.getTransaccion_det_stock_actual().isEmpty()) {
                        if (detalleMov.getTransaccion_tipo().equals("TE")) {
                            new CargaStock(this, detalleMov.getTransaccion_det_cod_item(), codBodegaTE.split(" - ")[0]).execute();
                        } else {
                            new CargaStock(this, detalleMov.getTransaccion_det_cod_item(), detalleMov.getTransaccion_det_bodega().split(" - ")[0]).execute();
                        }
                    }
                } else {
                    // For TE the spinner offers only the origin bodega, and the destination stock
                    // shows the stored value until CargaStockDestino replaces it.
                    tvStockDestino.setText("Stock: " + detalleMov.getTransaccion_det_stock_destino());
                    String[] bodegasSpinner = {codBodegaTE};
                    bodegaInicial = detalleMov.getTransaccion_det_bodega();
                    spBodega.setAdapter(new ArrayAdapter<String>(EditInventarioInActivity.this,
                            android.R.layout.simple_list_item_1, bodegasSpinner));
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            // Any failure while loading shows the exception message and closes the screen; the
            // finally block still closes the DataSource.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        } finally {
            dataSource.Close();
        }
        etCantidad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CalcularTotal();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // When this field has focus, a percent becomes a value of precio × cantidad × percent /
        // 100; for example, precio 10, cantidad 3 and 5 give 1.5. The focus check stops the two
        // discount watchers from rewriting each other in a loop. Parse errors from empty or
        // partial input are ignored.
        etPorcDescuento.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    double costo = Double.parseDouble(etPrecio.getText().toString());
                    double cantidad = Double.parseDouble(etCantidad.getText().toString());
                    double descuento = Double.parseDouble(etPorcDescuento.getText().toString());

                    if (etPorcDescuento.hasFocus()) {
                        double descuento_valor = (costo * cantidad * descuento) / 100;
                        etValorDescuento.setText(String.valueOf(descuento_valor));
                    }

                    CalcularTotal();
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // For types other than TE, picking a bodega makes it codBodega and fetches that bodega's
        // stock. For TE the single entry is ignored. Exceptions are discarded.
        spBodega.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (!detalleMov.getTransaccion_tipo().equals("TE")) {
                        codBodega = spBodega.getSelectedItem().toString();
                        new CargaStock(EditInventarioInActivity.this, detalleMov.getTransaccion_det_cod_item(), codBodega.split(" - ")[0]).execute();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The reverse of the percent watcher, run only while this field has focus. Percent = value
        // × 100 / (precio × cantidad); for example, 1.5 with 10 × 3 gives 5.0.
        etValorDescuento.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    double costo = Double.parseDouble(etPrecio.getText().toString());
                    double cantidad = Double.parseDouble(etCantidad.getText().toString());
                    double descuento_valor = Double.parseDouble(etValorDescuento.getText().toString());
                    if (etValorDescuento.hasFocus()) {
                        double descuento = (descuento_valor * 100) / (costo * cantidad);
                        etPorcDescuento.setText(String.valueOf(descuento));
                    }
                    CalcularTotal();
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // update() refreshes stock on open, and for TE the destination stock as well. It is
        // skipped when loading the row already closed the screen.
        if (!isFinishing()) update();
    }

    // Keys from a hardware barcode scanner are collected into barcode until ENTER
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Opened only in the ENTER branch; the finally block closes it only when it was created.
        DataSource dataSource = null;
        try {
            // Events from a device named "VIRTUAL" skip scanner handling. If anything here throws,
            // the event falls back to the default dispatch.
            if (!event.getDevice().getName().toUpperCase().equals("VIRTUAL")) {
                // While the lot field has focus, its last character is removed when it equals the
                // incoming key's character; for example, "AB7" with key '7' becomes "AB".
                if (etLote.hasFocus() && !etLote.getText().toString().isEmpty()) {
                    char res = (char) event.getUnicodeChar();
                    String nuevoCodigo;
                    String ultimoDigito = etLote.getText().toString().substring(etLote.getText().toString().length() - 1);
                    if (ultimoDigito.equals(String.valueOf(res))) {
                        nuevoCodigo = etLote.getText().toString().substring(0, etLote.getText().toString().length() - 1);
                        etLote.setText(nuevoCodigo);
                    }
                }
                // Focus moves to etCodBarra and the soft keyboard is hidden, so the scanner's keys
                // land there and not in the form fields.
                if (!etCodBarra.hasFocus()) {
                    etCodBarra.requestFocus();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(etCodBarra.getWindowToken(), 0);
                }
                etCodBarra.setInputType(InputType.TYPE_NULL);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                // Only key-down events that carry a character are appended. This skips the
                // matching key-up events, which would double each character, and skips keys whose
                // unicode char is 0.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() != KeyEvent.KEYCODE_ENTER && event.getUnicodeChar() != 0) {
                    char b = (char) event.getUnicodeChar();
                    barcode = barcode + b;
                }
                // ENTER ends the scan. When the product with the collected barcode is this row's
                // item, 1 is added to the stored cantidad, where empty counts as 0. For example,
                // "2.0" becomes 3.0, which is saved and shown. barcode is reset after every
                // lookup, whatever the outcome.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (!event.getDevice().getName().toUpperCase().equals("VIRTUAL")) {
                        dataSource = new DataSource(getApplicationContext());
                        dataSource.Open();
                        DatosSQlite producto = dataSource.Select_ProductosByCodBarra(getApplicationContext(), barcode);
                        if (producto != null && producto.getCodBarra() != null) {
                            if (producto.getCodigo().equals(detalleMov.getTransaccion_det_cod_item())) {
                                // This local copy hides the detalleMov field, so the increment
                                // starts from the cantidad stored in the database. Setting
                                // etCantidad below also reruns CalcularTotal through its watcher.
                                DatosSQlite detalleMov = dataSource.SelectTransaccionDetUniqueSecuencia(getApplicationContext(),
                                        secuencia);
                                String cantidadStr = detalleMov.getTransaccion_cantidad();
                                if (cantidadStr.isEmpty()) {
                                    cantidadStr = "0";
                                }
                                double cantidad = Double.parseDouble(cantidadStr) + 1;
                                detalleMov.setTransaccion_cantidad(String.valueOf(cantidad));
                                dataSource.UpdateTransaccionCantidadDet(detalleMov, getApplicationContext());
                                etCantidad.setText(String.valueOf(cantidad));
                                Toast.makeText(getApplicationContext(), "Producto agregado con exito...", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Código de barra no pertenece al producto...", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "No se encontro el producto...", Toast.LENGTH_SHORT).show();
                        }
                        barcode = "";
                    }
                    // ENTER from a physical device returns false without calling super, so it is
                    // not delivered to the focused view.
                    if (event.getDevice().isVirtual()) {
                    } else {
                        return false;
                    }
                }
                // Other keys from a non-virtual device still get the normal dispatch after the
                // focus and keyboard changes above.
                return super.dispatchKeyEvent(event);
            }
            return super.dispatchKeyEvent(event);
        } catch (Exception e) {
            return super.dispatchKeyEvent(event);
        } finally {
            if (dataSource != null) {
                dataSource.Close();
            }
        }
    }

    /**
     * The refresh icon reruns update. Each date view sets tipoFechas before opening the picker.
     * Cancel simply finishes, and Guardar saves through GuardarDet.
     */
    @OnClick({R.id.iv_refresh_stock, R.id.tv_fecha_caducidad, R.id.tv_fecha_produccion, R.id.bt_cancelar, R.id.bt_guardar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh_stock:
                update();
                break;
            case R.id.tv_fecha_caducidad:
                tipoFechas = "CADUCIDAD";
                ValidateFechas();
                break;
            case R.id.tv_fecha_produccion:
                tipoFechas = "PRODUCCION";
                ValidateFechas();
                break;
            case R.id.bt_cancelar:
                finish();
                break;
            case R.id.bt_guardar:
                GuardarDet();
                break;
        }
    }

    /**
     * For TE, two lookups run: origin stock at the code of codBodegaTE, and destination stock with
     * the row's bodega_destino and codBodega's code. Otherwise, stock is read for the row's stored
     * bodega, not for the spinner's current choice. Each task opens LoadActivity and later
     * broadcasts "finish_load".
     */
    private void update() {
        if (detalleMov.getTransaccion_tipo().equals("TE")) {
            new CargaStock(this, detalleMov.getTransaccion_det_cod_item(), codBodegaTE.split(" - ")[0]).execute();
            new CargaStockDestino(this, detalleMov.getTransaccion_det_cod_item(),
                    detalleMov.getTransaccion_det_bodega_destino(), codBodega.split(" - ")[0]).execute();
        } else {
            new CargaStock(this, detalleMov.getTransaccion_det_cod_item(), detalleMov.getTransaccion_det_bodega().split(" - ")[0]).execute();
        }
    }

    /**
     * total = costo × cantidad − valorDescuento, times IVA when checked. For example, costo 10,
     * cantidad 3 and descuento 1.5 give 28.5, or about 31.92 with IVA. If any field fails to
     * parse, such as an empty one, etTotal keeps its old text.
     */
    private void CalcularTotal() {
        try {
            double costo = Double.parseDouble(etCosto.getText().toString());
            double cantidad = Double.parseDouble(etCantidad.getText().toString());
            double valorDescuento = Double.parseDouble(etValorDescuento.getText().toString());
            double total = (costo * cantidad) - valorDescuento;
            if (cbIva.isChecked()) {
                total = total * IVA;
            }
            etTotal.setText(String.valueOf(total));
        } catch (Exception e) {

        }
    }

    private void GuardarDet() {
        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.Open();
            boolean error = false;
            DatosSQlite stock_detalle = dataSource.SelectTransaccionDetUniqueSecuencia(getApplicationContext(), secuencia);
            // Because && binds tighter than ||, the save is blocked only for EG rows whose stored
            // stock is exactly "", "0" or "0.0"; every other tipo passes. The check reads the
            // stock saved by CargaStock, not the label.
            if (!stock_detalle.getTransaccion_det_stock_actual().isEmpty()
                    && !stock_detalle.getTransaccion_det_stock_actual().equals("0.0")
                    && !stock_detalle.getTransaccion_det_stock_actual().equals("0")
                    || !detalleMov.getTransaccion_tipo().equals("EG")) {
            } else {
                error = true;
                new SweetAlertDialog(EditInventarioInActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText("Producto con stock \n insuficiente")
                        .show();
            }

            if (!error) {
                // The row is read again so columns not on this form keep their stored values; only
                // the form's fields are overwritten.
                if (bodegaInicial.equals(codBodega)) {
                    DatosSQlite detalle = dataSource.SelectTransaccionDetUniqueSecuencia(getApplicationContext(), secuencia);
                    detalle.setTransaccion_cantidad(etCantidad.getText().toString());
                    detalle.setTransaccion_det_precio(etPrecio.getText().toString());
                    detalle.setTransaccion_det_costo(etCosto.getText().toString());
                    detalle.setTransaccion_det_porcentaje_descuento(etPorcDescuento.getText().toString());
                    detalle.setTransaccion_det_valor_descuento(etValorDescuento.getText().toString());
                    detalle.setTransaccion_det_valor_total(etTotal.getText().toString());
                    // The stock labels are saved without their "Stock: " prefix.
                    detalle.setTransaccion_det_stock_actual(tvStock.getText().toString().replace("Stock: ", ""));
                    if (detalleMov.getTransaccion_tipo().equals("TE")) {
                        detalle.setTransaccion_det_stock_destino(tvStockDestino.getText().toString().replace("Stock: ", ""));
                    }

                    detalle.setTransaccion_det_lote(etLote.getText().toString());
                    detalle.setTransaccion_det_fecha_caducidad(tvFechaCaducidad.getText().toString());
                    detalle.setTransaccion_det_fecha_produccion(tvFechaProduccion.getText().toString());
                    detalle.setTransaccion_det_graveta(etGravetas.getText().toString());
                    detalle.setTransaccion_det_kilos(etKilos.getText().toString());
                    dataSource.InsertUpdateTransaccionDet(detalle, getApplicationContext());
                    finish();
                } else {
                    // Moving to another bodega is refused when that tipo already has a row for the
                    // same item in the target bodega; nothing is changed then.
                    boolean existBodega = dataSource.ExistTransaccionDet(detalleMov.getTransaccion_tipo(), detalleMov.getTransaccion_det_cod_item(),
                            codBodega, getApplicationContext());
                    if (existBodega) {
                        new SweetAlertDialog(EditInventarioInActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Error")
                                .setContentText("Producto ya existe \nen la bodega ingresada")
                                .show();
                    } else {
                        // The old row is deleted only once the new one is built. If the product
                        // is not in the local catalogue, or anything before that throws, a toast
                        // says so, the old row stays and the activity stays open.
                        DatosSQlite producto = dataSource.Select_ProductosByCodeItem(getApplicationContext(), detalleMov.getTransaccion_det_cod_item());
                        if (producto.getCodigo() == null) {
                            Toast.makeText(getApplicationContext(), "No se encontro el producto...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        DatosSQlite nuevoDetalle = new DatosSQlite();
                        // The moved row gets a new secuencia, one above GetSecuenciaMovimiento.
                        nuevoDetalle.setTransaccion_det_secuencia(String.valueOf(dataSource.GetSecuenciaMovimiento(getApplicationContext()) + 1));
                        nuevoDetalle.setTransaccion_det_precio(etPrecio.getText().toString());
                        nuevoDetalle.setTransaccion_det_costo(etCosto.getText().toString());
                        nuevoDetalle.setTransaccion_det_cod_item(producto.getCodigo());
                        nuevoDetalle.setTransaccion_det_barcode(producto.getCodBarra());
                        nuevoDetalle.setTransaccion_det_descripcion_item(producto.getDescripcion());
                        nuevoDetalle.setTransaccion_det_cod_unidad(producto.getCod_tipo_unidad());
                        nuevoDetalle.setTransaccion_det_unidad(producto.getAbreviatura());
                        // In the moved row, the IVA flag comes from the product catalogue, not
                        // from cbIva.
                        nuevoDetalle.setTransaccion_det_iva(producto.getPagaIva());
                        nuevoDetalle.setTransaccion_tipo(detalleMov.getTransaccion_tipo());
                        nuevoDetalle.setTransaccion_det_bodega(codBodega);
                        nuevoDetalle.setTransaccion_cantidad(etCantidad.getText().toString());
                        nuevoDetalle.setTransaccion_det_porcentaje_descuento(etPorcDescuento.getText().toString());
                        nuevoDetalle.setTransaccion_det_valor_descuento(etValorDescuento.getText().toString());
                        nuevoDetalle.setTransaccion_det_valor_total(etTotal.getText().toString());
                        nuevoDetalle.setTransaccion_det_stock_actual(tvStock.getText().toString().replace("Stock: ", ""));

                        nuevoDetalle.setTransaccion_det_lote(etLote.getText().toString());
                        nuevoDetalle.setTransaccion_det_fecha_caducidad(tvFechaCaducidad.getText().toString());
                        nuevoDetalle.setTransaccion_det_fecha_produccion(tvFechaProduccion.getText().toString());
                        nuevoDetalle.setTransaccion_det_graveta(etGravetas.getText().toString());
                        nuevoDetalle.setTransaccion_det_kilos(etKilos.getText().toString());
                        // The delete comes just before the insert, and both run only after every
                        // field of the new row is set.
                        dataSource.deleteTransaccionDetByItemSecuencia(getApplicationContext(), secuencia);
                        dataSource.InsertUpdateTransaccionDet(nuevoDetalle, getApplicationContext());
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            // On failure the message is shown and the activity stays open; the finally block still
            // closes the DataSource.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            dataSource.Close();
        }
    }

    /**
     * Opens a spinner-style date picker preset to the current day; the chosen date arrives in
     * onDateSet.
     */
    private void ValidateFechas() {
        Calendar calendar = Calendar.getInstance();
        final SpinnerDatePickerDialogBuilder builder1 = new SpinnerDatePickerDialogBuilder()
                .context(EditInventarioInActivity.this)
                .callback(EditInventarioInActivity.this)
                .defaultDate(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

        final DatePickerDialog dialog = builder1.build();
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK is not passed to super.onKeyDown, so the default back handling that starts there
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * monthOfYear is zero-based, as GregorianCalendar expects, so January arrives as 0. Locale.US
     * keeps the digits ASCII in the yyyy-MM-dd text. Any tipoFechas other than "CADUCIDAD" fills
     * the producción field.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        if (tipoFechas.equals("CADUCIDAD")) {
            tvFechaCaducidad.setText(simpleDateFormat.format(cal.getTime()));
        } else {
            tvFechaProduccion.setText(simpleDateFormat.format(cal.getTime()));
        }
    }

    /**
     * Fetches the origin stock for one item and bodega on a background thread, writes it into the
     * row's stock_actual and shows it in tvStock. doInBackground sets error, error_message and
     * stock, and onPostExecute reads them on the main thread. stock starts at "0.0".
     */
    private static class CargaStock extends AsyncTask<Void, Void, Void> {
        private WeakReference<EditInventarioInActivity> activityReference;
        private boolean error = false;
        private String error_message = "";
        private String codBodega = "";
        private String codItem = "";
        private String stock = "0.0";
        /**
         * The application context is kept so that "finish_load" can still be broadcast after the
         * activity is gone.
         */
        private Context appContext;

        public CargaStock(EditInventarioInActivity context, String codItem, String codBodega) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.codBodega = codBodega;
            this.codItem = codItem;
        }

        /**
         * Shows LoadActivity in a new task with no button. It stays until a "finish_load"
         * broadcast, which onPostExecute sends on every path.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get()
                    .getApplicationContext(), LoadActivity.class)
                    .putExtra("showButton", false)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        /**
         * When the activity is gone, only the broadcast is sent. Otherwise the UI work is posted
         * to the main looper and runs after this callback returns.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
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
                        activityReference.get().tvStock.setText("Stock: " + stock);
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                    }
                });
            }
        }

        /**
         * The sucursal comes from the preference "sucursalTE" for TE and from "sucursal" plus the
         * tipo otherwise, using the part before " - ". The empresa id is that of the logged-in
         * user. A missing preference makes split throw, and the catch reports it.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                SharedPreferences preferences = activityReference.get().getSharedPreferences("GeosystemPreference",
                        Context.MODE_PRIVATE);
                HttpResponse response = null;

                if (activityReference.get().detalleMov.getTransaccion_tipo().equals("TE")) {
                    response = new Helper().getStockProducto(codItem,
                            preferences.getString("sucursalTE", null).split(" - ")[0], codBodega,
                            dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());
                } else {
                    response = new Helper().getStockProducto(codItem,
                            preferences.getString("sucursal" + activityReference.get().detalleMov.getTransaccion_tipo(), null).split(" - ")[0],
                            codBodega, dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());
                }

                // A null response is reported as "Internet". Statuses other than 404, 500, 422,
                // 200 and 201 are reported as server errors.
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        this.error = true;
                        this.error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        this.error = true;
                        this.error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        JSONObject jsonResult = new JSONObject(response.getBody());
                        String errores = JSONValidator.parserJson(jsonResult);
                        this.error = true;
                        this.error_message = errores;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String data = response.getBody();
                        if (JSONValidator.isJSONValid(data)) {
                            DatosSQlite stock_detalle = dataSource.SelectTransaccionDetUniqueSecuencia(activityReference.get().getApplicationContext(),
                                    activityReference.get().secuencia);
                            if (stock_detalle.getTransaccion_det_cod_item() != null) {
                                this.stock = JSONValidator.parserJsonArray(new JSONObject(data), "stock");
                                stock_detalle.setTransaccion_det_stock_actual(JSONValidator.parserJsonArray(new JSONObject(data), "stock"));
                                dataSource.InsertUpdateTransaccionDet(stock_detalle, activityReference.get().getApplicationContext());
                            }
                        } else if (data.isEmpty()) {
                            DatosSQlite stock_detalle = dataSource.SelectTransaccionDetUniqueSecuencia(activityReference.get().getApplicationContext(),
                                    activityReference.get().secuencia);
                            if (stock_detalle.getTransaccion_det_cod_item() != null) {
                                this.stock = "0.0";
                                stock_detalle.setTransaccion_det_stock_actual("0.0");
                                dataSource.InsertUpdateTransaccionDet(stock_detalle, activityReference.get().getApplicationContext());
                            }
                        } else {
                            this.error = true;
                            this.error_message = "Error al traer datos";
                        }
                    } else {
                        this.error = true;
                        this.error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    this.error = true;
                    this.error_message = "Internet";
                }
            } catch (Exception e) {
                // Any exception, including JSON parse failures, becomes the error, and its message
                // is shown as the toast.
                this.error = true;
                this.error_message = e.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }
    }

    /**
     * Same flow as CargaStock, but for the TE destination: it writes stock_destino and
     * tvStockDestino. For any other tipo no request is made, the response stays null and the task
     * reports "Internet".
     */
    private static class CargaStockDestino extends AsyncTask<Void, Void, Void> {
        private WeakReference<EditInventarioInActivity> activityReference;
        private boolean error = false;
        private String error_message = "";
        private String codBodega = "";
        private String codItem = "";
        private String codSucursal = "";
        private String stock = "0.0";
        private Context appContext;

        public CargaStockDestino(EditInventarioInActivity context, String codItem, String sucursal, String codBodega) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.codBodega = codBodega;
            this.codItem = codItem;
            this.codSucursal = sucursal;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get()
                    .getApplicationContext(), LoadActivity.class)
                    .putExtra("showButton", false)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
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
                        // The destination label keeps the "Stock: " prefix that GuardarDet strips
                        // before saving.
                        activityReference.get().tvStockDestino.setText("Stock: " + stock);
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
                SharedPreferences preferences = activityReference.get().getSharedPreferences("GeosystemPreference",
                        Context.MODE_PRIVATE);
                HttpResponse response = null;

                if (activityReference.get().detalleMov.getTransaccion_tipo().equals("TE")) {
                    // The sucursal comes from the preference "sucursalDestino", and the bodega is
                    // the code passed as codBodega.
                    response = new Helper().getStockProducto(codItem,
                            preferences.getString("sucursalDestino", null).split(" - ")[0], codBodega,
                            dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa());
                }

                // Status handling matches CargaStock: 404, 500 and 422 are errors, 200 or 201 are
                // parsed, and any other status is reported with its code.
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        this.error = true;
                        this.error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        this.error = true;
                        this.error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        JSONObject jsonResult = new JSONObject(response.getBody());
                        String errores = JSONValidator.parserJson(jsonResult);
                        this.error = true;
                        this.error_message = errores;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String data = response.getBody();
                        // On success the destination stock is saved into the row read again by
                        // secuencia, and only when that row still has an item code. An empty body
                        // counts as "0.0".
                        if (JSONValidator.isJSONValid(data)) {
                            DatosSQlite stock_detalle = dataSource.SelectTransaccionDetUniqueSecuencia(activityReference.get().getApplicationContext(),
                                    activityReference.get().secuencia);
                            if (stock_detalle.getTransaccion_det_cod_item() != null) {
                                this.stock = JSONValidator.parserJsonArray(new JSONObject(data), "stock");
                                stock_detalle.setTransaccion_det_stock_destino(JSONValidator.parserJsonArray(new JSONObject(data), "stock"));
                                dataSource.InsertUpdateTransaccionDet(stock_detalle, activityReference.get().getApplicationContext());
                            }
                        } else if (data.isEmpty()) {
                            DatosSQlite stock_detalle = dataSource.SelectTransaccionDetUniqueSecuencia(activityReference.get().getApplicationContext(),
                                    activityReference.get().secuencia);
                            if (stock_detalle.getTransaccion_det_cod_item() != null) {
                                this.stock = "0.0";
                                stock_detalle.setTransaccion_det_stock_destino("0.0");
                                dataSource.InsertUpdateTransaccionDet(stock_detalle, activityReference.get().getApplicationContext());
                            }
                        } else {
                            this.error = true;
                            this.error_message = "Error al traer datos";
                        }
                    } else {
                        this.error = true;
                        this.error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    this.error = true;
                    this.error_message = "Internet";
                }
            } catch (Exception e) {
                this.error = true;
                this.error_message = e.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }
    }
}
