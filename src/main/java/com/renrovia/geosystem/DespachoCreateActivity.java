/*
 * Drives a screen that loads a locally stored dispatch and its detail rows from the SQLite
 * DataSource, shows them in a TableView, and lets the user look up an invoice, filter items, send
 * the dispatch to the server, open its PDF or discard it. onResume is the central reload: it reads
 * the header rows into the summary fields, copies the detail rows flagged "S" into
 * resultsDespacho, and rebuilds the table through initTableDespachoItems. The product filter, the
 * reset action and the updateAdapter callback refill that same list and rebuild the table the same
 * way. Each handler that uses the database opens its own DataSource and closes it in a finally
 * block, because dialog callbacks run after the enclosing handler has already returned. Saving
 * builds a JSON payload from the local rows and hands it to GuardarDespachoTask, which posts it
 * off the main thread and passes the numero_transaccion from the reply to updateDespachoNum.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.renrovia.geosystem.AsyncTasks.GetFacturaDespachoTask;
import com.renrovia.geosystem.Clases.ClsDespacho;
import com.renrovia.geosystem.Clases.ClsHeaderModel;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.TableView.TableViewAdapter_Despacho;
import com.renrovia.geosystem.TableView.TableViewListener_Despacho;
import com.renrovia.geosystem.TableView.TableViewModel_Despacho;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import custom_font.MyEditText;
import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements UpdateAdapters so that the table listener built in initTableDespachoItems, which is
 * handed this activity, can ask for a full reload.
 */
public class DespachoCreateActivity extends AppCompatActivity implements UpdateAdapters {
    /**
     * Replaced by a new model on every initTableDespachoItems call, together with the adapter
     * below.
     */
    private TableViewModel_Despacho tableModerDespacho;
    private AbstractTableAdapter tableAdapterDespacho;
    private String barcode = "";

    @BindView(R.id.tb_despachos_items)
    TableView tbDespachosItems;

    @BindView(R.id.ll_botones)
    LinearLayout llBotones;

    @BindView(R.id.etFechaEmision)
    MyEditText etFechaEmision;
    @BindView(R.id.ivResetDespacho)
    ImageView ivResetDespacho;
    @BindView(R.id.tvCliente)
    MyTextViewBold tvCliente;
    @BindView(R.id.etCantidadItems)
    MyEditText etCantidadItems;
    @BindView(R.id.etCantidadTotal)
    MyEditText etCantidadTotal;

    @BindView(R.id.rv_Productos)
    RelativeLayout rvProductos;

    @BindView(R.id.bt_AceptarDespacho)
    MyTextView btAceptarDespacho;

    @BindView(R.id.et_cod_barra)
    EditText etCodBarra;
    @BindView(R.id.ivLimpiar)
    ImageView ivLimpiar;
    @BindView(R.id.tv_BuscarProducto)
    MyEditText tvBuscarProducto;

    @BindView(R.id.tv_num_despacho_save)
    MyTextViewBold tvNumDespachoSave;

    @BindView(R.id.et_buscar_factura)
    MyEditText etBuscarFactura;
    @BindView(R.id.ivBuscarFactura)
    ImageView ivBuscarFactura;

    @BindView(R.id.bt_detallesDesp)
    MyTextView btDetallesDesp;

    @BindView(R.id.bt_imprimir_despacho)
    MyTextView btImprimirDespacho;

    @BindView(R.id.bt_historial)
    MyTextView btHistorial;

    @BindView(R.id.bt_CancelarDespacho)
    MyTextView btCancelarDespacho;

    /**
     * Backing rows for the table. The product filter, onResume and the reset action clear and
     * refill it, and it is then passed to a fresh model, so it must be complete before
     * initTableDespachoItems runs.
     */
    private ArrayList<ClsDespacho> resultsDespacho = new ArrayList<>();
    /**
     * Rebuilt in full on each table init; clearing it first keeps the columns from being added
     * again on every rebuild.
     */
    private ArrayList<ClsHeaderModel> headerModelDespacho = new ArrayList<>();

    /**
     * Six-character prefix placed before the nine-digit number the user types, giving a
     * 15-character invoice number. onResume splits a stored number at positions 3 and 6 and puts
     * the rest back in the search box, so "001002000000123" shows as "000000123".
     */
    private final String NUMFACTURAINICIAL = "001002";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_despacho_create);
        // Must run after setContentView, because the @BindView fields are resolved from the
        // inflated layout and every listener below uses them.
        ButterKnife.bind(DespachoCreateActivity.this);

        setTitle("Despacho");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        etCodBarra.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Keep the soft keyboard hidden while the barcode field has focus
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(etCodBarra.getWindowToken(), 0);

                        // The window mode is set again on each focus gain, as well as hiding the
                        // keyboard, so the barcode field keeps working without the on-screen
                        // keyboard.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }
            }
        });

        // Opens the dispatch history screen; if starting it fails, the exception is swallowed with
        // no message.
        btHistorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Utils.preventTwoClick(view);
                    Intent intent = new Intent(getApplicationContext(), DespachoActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });


        ivLimpiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Each keystroke reopens the database and runs selectProductoDespFilter with the whole
        // current text, so the table always reflects the full query rather than narrowing the
        // previous result.
        tvBuscarProducto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DataSource ds = null;
                try {
                    ds = new DataSource(getApplicationContext());
                    ds.Open();
                    List<DatosSQlite> order = ds.selectProductoDespFilter(getApplicationContext(), s.toString());
                    resultsDespacho.clear();

                    // Same mapping as in onResume: only rows whose getIsDespacho is "S" become
                    // table rows, and each carries its quantities, item, barcode, invoice and
                    // group.
                    for (int i = 0; i < order.size(); i++) {

                        if (order.get(i).getIsDespacho().equals("S")) {
                            ClsDespacho columnHeader = new ClsDespacho();
                            columnHeader.setCantidadDisponible(order.get(i).getCantDisponibleDespDet());
                            columnHeader.setNumFactura(order.get(i).getNumFactDesp());
                            columnHeader.setCantidadRebaja(order.get(i).getCantRebajaDespDet());
                            columnHeader.setCantidadTotal(order.get(i).getCantDespDet());
                            columnHeader.setCodItem(order.get(i).getCodItemDespDet());
                            columnHeader.setItem(order.get(i).getDescItemDespDet());
                            columnHeader.setCodBarra(order.get(i).getCodBarraDespDet());
                            columnHeader.setGrupoId(order.get(i).getGrupo_id());
                            columnHeader.setGrupo(order.get(i).getGrupo());
                            resultsDespacho.add(columnHeader);
                        }
                    }

                    // If the query or the mapping throws, the exception is swallowed;
                    // resultsDespacho may already be cleared, but the table keeps showing what it
                    // had, and the database is still closed in finally.
                    initTableDespachoItems();
                } catch (Exception ex) {
                } finally {
                    if (ds != null) {
                        ds.Close();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etBuscarFactura.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Limit the invoice number to 9 characters
                    if (!s.toString().isEmpty()) {
                        if (s.toString().toCharArray().length > 9) {
                            // Keeps the first 9 characters, so pasting "1234567890" leaves
                            // "123456789". setText fires this watcher again with exactly 9
                            // characters, which fails the length check, so the truncation runs
                            // once and does not loop.
                            etBuscarFactura.setText(etBuscarFactura.getText().toString().substring(0, 9));
                            // Moves the cursor to the end of the truncated text so typing
                            // continues after the last digit.
                            if (!etBuscarFactura.getText().toString().isEmpty())
                                etBuscarFactura.setSelection(etBuscarFactura.getText().toString().trim().length());
                        }
                    }
                } catch (Exception ex) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ivBuscarFactura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                try {
                    // Left-pad the invoice number with zeros up to 9 digits
                    String saveText = etBuscarFactura.getText().toString().trim();
                    // The watcher above keeps the text at 9 characters or fewer, so the substring
                    // start is between 0 and 9. For "123" the pad is "000000", the field becomes
                    // "000000123" and numFactura is "001002000000123". Longer text would make
                    // substring throw, and the catch shows the error toast.
                    String leftZeros = "000000000".substring(saveText.length());
                    etBuscarFactura.setText(leftZeros + saveText);
                    String numFactura = NUMFACTURAINICIAL + etBuscarFactura.getText().toString();

                    if (numFactura.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Datos Incompletos", Toast.LENGTH_SHORT).show();
                    } else {
                        // The lookup runs in GetFacturaDespachoTask with the application context;
                        // this handler returns without waiting for it.
                        new GetFacturaDespachoTask(getApplicationContext(), numFactura.trim()).execute();
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Error al buscar factura", Toast.LENGTH_LONG).show();
                }
            }
        });

        btDetallesDesp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                try {
                    // Opens the detail screen for the dispatch items; a failure to start it is
                    // shown as a toast with the exception message.
                    Intent intent = new Intent(getApplicationContext(), DetallesItemsDespachoActivity.class);
                    startActivity(intent);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        ivResetDespacho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation, then deletes the local dispatch and resets the screen in
                // place so a new one can be started without leaving the activity.
                Utils.preventTwoClick(view);
                try {
                    SweetAlertDialog pDialog = new SweetAlertDialog(view.getContext(), SweetAlertDialog.WARNING_TYPE);
                    pDialog.setTitleText("Cancelar Despacho")
                            .setContentText("")
                            .setConfirmText("Si")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {

                                    DataSource ds = null;
                                    try {
                                        ds = new DataSource(dialog.getContext());
                                        ds.Open();
                                        ds.deleteDespacho(getApplicationContext());
                                        // Reloads through onResume. Its loop only writes the date,
                                        // client and dispatch number when it finds a header row,
                                        // so after the delete it leaves the old values on screen;
                                        // the explicit resets that follow are what clear them.
                                        onResume();

                                        Toast.makeText(dialog.getContext(), "Despacho cancelado", Toast.LENGTH_LONG).show();

                                        ivBuscarFactura.setEnabled(true);
                                        etBuscarFactura.setEnabled(true);
                                        btDetallesDesp.setEnabled(false);
                                        btImprimirDespacho.setEnabled(false);
                                        etCantidadItems.setText("0");
                                        etCantidadTotal.setText("0");
                                        etFechaEmision.setText("0000-00-00");
                                        resultsDespacho.clear();
                                        // onResume ran while tvNumDespachoSave still held the old
                                        // number, so it set the label to "Limpiar". This line and
                                        // the clearing of the number below restore the state for a
                                        // new dispatch.
                                        btCancelarDespacho.setText("Cancelar");

                                        tvNumDespachoSave.setText("");

                                        // Rebuilds the table from the now empty list so no old
                                        // rows stay visible.
                                        initTableDespachoItems();

                                    } catch (Exception e) {
                                        Toast.makeText(dialog.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                    } finally {
                                        if (ds != null) {
                                            ds.Close();
                                        }
                                        // Dismissed in finally so the dialog closes whether or not
                                        // the delete succeeded.
                                        dialog.dismissWithAnimation();
                                    }
                                }
                            })
                            .setCancelText("No")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {
                                    dialog.dismissWithAnimation();
                                }
                            })
                            .show();
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        btCancelarDespacho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same confirmation and delete as the reset icon, but on success the screen closes
                // with finish() instead of being reset. On failure the toast is shown and the
                // screen stays open.
                Utils.preventTwoClick(view);
                try {
                    SweetAlertDialog pDialog = new SweetAlertDialog(view.getContext(), SweetAlertDialog.WARNING_TYPE);
                    pDialog.setTitleText("Cancelar Despacho")
                            .setContentText("")
                            .setConfirmText("Si")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {

                                    DataSource ds = null;
                                    try {
                                        ds = new DataSource(dialog.getContext());
                                        ds.Open();

                                        ds.deleteDespacho(getApplicationContext());

                                        Toast.makeText(getApplicationContext(), "Despacho cancelado", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } catch (Exception e) {
                                        Toast.makeText(dialog.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                    } finally {
                                        if (ds != null) {
                                            ds.Close();
                                        }
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .setCancelText("No")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {
                                    dialog.dismissWithAnimation();
                                }
                            })
                            .show();
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        });

        btImprimirDespacho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                DataSource ds = null;
                try {
                    ds = new DataSource(getApplicationContext());
                    ds.Open();
                    // Builds the PDF address from Helper.URL_VERIFY, "factura/", the number of the
                    // first header row and "/A"; for number 250 that is URL_VERIFY +
                    // "factura/250/A", with file name "Despacho # 250". With no header row, get(0)
                    // throws and the toast shows the exception message.
                    String url = Helper.URL_VERIFY + "factura/" + ds.selectDespacho(getApplicationContext()).get(0).getNumDesp() + "/A";
                    startActivity(new Intent(getApplicationContext(), PdfViewActivity.class)
                            .putExtra("url", url).putExtra("FileName", "Despacho # " + ds.selectDespacho(getApplicationContext()).get(0).getNumDesp()));
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    if (ds != null) {
                        ds.Close();
                    }
                }
            }
        });

        btAceptarDespacho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                DataSource ds = null;
                try {
                    ds = new DataSource(getApplicationContext());
                    ds.Open();
                    String msjProductosIncompletos = "";

                    // The confirmation dialog only appears when selectProductoDesp returns rows;
                    // with none, the click does nothing visible.
                    if (ds.selectProductoDesp(getApplicationContext()).size() > 0) {
                        List<DatosSQlite> listDespacho = ds.selectDespachoDet(getApplicationContext());

                        for (int i = 0; i < listDespacho.size(); i++) {
                            // Compares parsed doubles, so "5" and "5.0" count as equal. Each
                            // detail row whose dispatched quantity differs from the available one,
                            // above or below, adds a line to the dialog text.
                            if (Double.parseDouble(listDespacho.get(i).getCantRebajaDespDet()) != Double.parseDouble(listDespacho.get(i).getCantDisponibleDespDet())) {

                                msjProductosIncompletos += "CodItem: " + listDespacho.get(i).getCodItemDespDet() + "FACT: " + listDespacho.get(i).getNumFactDesp() + " CANT: " + listDespacho.get(i).getCantDisponibleDespDet() + "\n";
                            }
                        }

                        SweetAlertDialog pDialog = new SweetAlertDialog(view.getContext(), SweetAlertDialog.WARNING_TYPE);
                        // Title reads "Guardar" when no dispatch number is shown and "Editar"
                        // otherwise, the same signal onResume uses to pick the cancel button
                        // label.
                        pDialog.setTitleText((tvNumDespachoSave.getText().toString().isEmpty() ? "Guardar" : "Editar") + " Despacho").setContentText(msjProductosIncompletos).setConfirmText("Si").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                // The outer DataSource is closed as soon as show() returns, long
                                // before the user taps "Si", so this callback opens its own.
                                DataSource ds = null;
                                try {
                                    ds = new DataSource(dialog.getContext());
                                    ds.Open();
                                    List<DatosSQlite> dsp = ds.selectDespacho(getApplicationContext());

                                    String msj = "";


                                    // With no header row, no payload is built and the dialog just
                                    // closes in finally.
                                    if (dsp.size() > 0) {

                                        JSONObject despachotemp = new JSONObject();
                                        // Company and user come from the logged-in user record,
                                        // which is read once for each field.
                                        despachotemp.put("cod_empresa", ds.Select_UsuarioLogin(getApplicationContext()).getId_empresa());
                                        despachotemp.put("cod_usuario", ds.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin());
                                        // The transaction number sent is the one stored on the
                                        // first header row.
                                        despachotemp.put("numero_transaccion", dsp.get(0).getNumDesp());

                                        List<DatosSQlite> listdet = ds.selectProductoDesp(getApplicationContext());

                                        JSONArray detalles = new JSONArray();

                                        // One JSON object per product row, carrying the item code,
                                        // its invoice and the dispatched quantity as stored text.
                                        for (int i = 0; i < listdet.size(); i++) {
                                            JSONObject detalledespacho = new JSONObject();
                                            detalledespacho.put("cod_item", listdet.get(i).getCodItemDespDet());
                                            detalledespacho.put("numero_factura", listdet.get(i).getNumFactDesp());
                                            detalledespacho.put("cantidad_despachada", listdet.get(i).getCantRebajaDespDet());

                                            // Warns only when less was dispatched than was
                                            // available. For example, available 10 and dispatched
                                            // 7 gives 3 > 0 and adds a "Falta desp." line; an
                                            // equal or larger dispatched amount adds nothing.
                                            if ((Double.parseDouble(listdet.get(i).getCantDisponibleDespDet())) - (Double.parseDouble(listdet.get(i).getCantRebajaDespDet())) > 0) {
                                                msj += "Falta desp. " + listdet.get(i).getDescItemDespDet() + "\n";
                                            }
                                            detalles.put(detalledespacho);
                                        }
                                        despachotemp.put("detalles", detalles);


                                        // Each product returned by selectProductoPendiente adds a
                                        // warning line too, regardless of quantities.
                                        List<DatosSQlite> listdetPe = ds.selectProductoPendiente(getApplicationContext());


                                        for (int i = 0; i < listdetPe.size(); i++) {
                                            msj += "Falta desp. " + listdetPe.get(i).getDescItemDespDet() + "\n";
                                        }

                                        String despacho = despachotemp.toString();

                                        // With no warnings the payload goes straight to the task.
                                        // Otherwise a second dialog must be confirmed with
                                        // "Continuar" before the same payload is sent.
                                        if (msj.isEmpty()) {

                                            // The activity itself is passed because the task uses
                                            // it to start the loading screen before the request.
                                            new GuardarDespachoTask(DespachoCreateActivity.this, despachotemp).execute();
                                        } else {

                                            SweetAlertDialog pDialogD = new SweetAlertDialog(DespachoCreateActivity.this, SweetAlertDialog.WARNING_TYPE);
                                            pDialogD.setTitleText("Advertencia Productos!")
                                                    .setContentText(msj)
                                                    .setConfirmText("Continuar")
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog dialog) {
                                                            dialog.dismissWithAnimation();

                                                            new GuardarDespachoTask(DespachoCreateActivity.this, despachotemp).execute();
                                                        }
                                                    })
                                                    .setCancelText("Cancelar")
                                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog dialog) {
                                                            dialog.dismissWithAnimation();
                                                        }
                                                    })
                                                    .show();
                                        }

                                    }
                                } catch (Exception e) {
                                    Toast.makeText(dialog.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                } finally {
                                    if (ds != null) {
                                        ds.Close();
                                    }
                                    // Closes the first dialog once the task has started or the
                                    // warning dialog has been shown, and also after a failure.
                                    dialog.dismissWithAnimation();
                                }
                            }
                        }).setCancelText("No").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismissWithAnimation();
                            }
                        }).show();
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    if (ds != null) {
                        ds.Close();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Rebuilds the eight column headers in display order: available, dispatched, invoice, item,
     * laboratory, total, difference and action. Each has a string id.
     */
    private void initTableDespachoItems() {

        headerModelDespacho.clear();

        ClsHeaderModel CantDisponible = new ClsHeaderModel();
        CantDisponible.setId("4");
        CantDisponible.setColumnName("Cant. Disponible");
        headerModelDespacho.add(CantDisponible);

        ClsHeaderModel CantDesp = new ClsHeaderModel();
        CantDesp.setId("5");
        CantDesp.setColumnName("Cant. Desp");
        headerModelDespacho.add(CantDesp);

        ClsHeaderModel NumFact = new ClsHeaderModel();
        NumFact.setId("1");
        NumFact.setColumnName("Num Factura");
        headerModelDespacho.add(NumFact);

        ClsHeaderModel CodItem = new ClsHeaderModel();
        CodItem.setId("2");
        CodItem.setColumnName("Item");
        headerModelDespacho.add(CodItem);

        ClsHeaderModel CodLab = new ClsHeaderModel();
        CodLab.setId("2.1");
        CodLab.setColumnName("Laboratorio");
        headerModelDespacho.add(CodLab);

        ClsHeaderModel CanTotal = new ClsHeaderModel();
        CanTotal.setId("3");
        CanTotal.setColumnName("Cant. Total");
        headerModelDespacho.add(CanTotal);

        ClsHeaderModel Diff = new ClsHeaderModel();
        Diff.setId("6");
        Diff.setColumnName("Diff");
        headerModelDespacho.add(Diff);

        ClsHeaderModel Action = new ClsHeaderModel();
        Action.setId("6");
        Action.setColumnName("Acción");
        headerModelDespacho.add(Action);

        // A new model and adapter are built on every call from the current resultsDespacho and the
        // headers above, so callers must change the list first and then call this.
        tableModerDespacho = new TableViewModel_Despacho(getApplicationContext(), resultsDespacho, headerModelDespacho);
        // Create TableView Adapter
        tableAdapterDespacho = new TableViewAdapter_Despacho(getApplicationContext(), tableModerDespacho, tbDespachosItems);
        tbDespachosItems.setAdapter(tableAdapterDespacho);
        // The listener is given this activity as its UpdateAdapters target, which is how the table
        // can trigger a reload through updateAdapter.
        tbDespachosItems.setTableViewListener(new TableViewListener_Despacho(tbDespachosItems, this));

        // Pushes the column headers, row headers and cells produced by the model into the adapter
        // so the table draws them.
        tableAdapterDespacho.setAllItems(tableModerDespacho.getColumnHeaderList(), tableModerDespacho.getRowHeaderList(), tableModerDespacho.getCellList());
    }

    @Override
    protected void onResume() {
        super.onResume();
        DataSource ds = null;
        try {
            ds = new DataSource(getApplicationContext());
            ds.Open();

            // Header rows of the stored dispatch, one per loaded invoice.
            List<DatosSQlite> order = ds.selectDespacho(getApplicationContext());
            double cantTotal = 0;
            int cantItem = 0;

            for (int i = 0; i < order.size(); i++) {
                // Rows with a null or empty invoice number are skipped and add nothing to the
                // totals.
                if (order.get(i).getNumFactDesp() != null && !order.get(i).getNumFactDesp().isEmpty()) {
                    etFechaEmision.setText(order.get(i).getFechaFactDesp());

                    // Counts and totals add up across header rows, while date, client and dispatch
                    // number are overwritten, so the last qualifying row's values stay. Rows with
                    // 3 and 2 items and totals 10.5 and 4 give 5 and 14.5.
                    cantItem += Integer.parseInt(order.get(i).getCantItemsDesp());
                    cantTotal += Double.parseDouble(order.get(i).getCantTotalDesp());

                    tvCliente.setText(order.get(i).getClienteDesp());

                    // Splits the stored number into its first three, next three and remaining
                    // characters; a number shorter than six characters throws here, and the catch
                    // below stops the reload silently.
                    String grupo = order.get(i).getNumFactDesp().substring(0, 3);
                    String sucursal = order.get(i).getNumFactDesp().substring(3, 6);
                    String factura = order.get(i).getNumFactDesp().substring(6, order.get(i).getNumFactDesp().length());

                    tvNumDespachoSave.setText(order.get(i).getNumDesp());
                    etBuscarFactura.setText(factura);

                    btDetallesDesp.setEnabled(true);
                }
            }


            etCantidadItems.setText(String.valueOf(cantItem));
            etCantidadTotal.setText(String.valueOf(cantTotal));

            // Detail rows are reloaded from scratch and, as in the filter, only those flagged "S"
            // are kept.
            resultsDespacho.clear();
            order = ds.selectDespachoDet(getApplicationContext());

            for (int i = 0; i < order.size(); i++) {

                if (order.get(i).getIsDespacho().equals("S")) {
                    ClsDespacho columnHeader = new ClsDespacho();
                    columnHeader.setCantidadDisponible(order.get(i).getCantDisponibleDespDet());
                    columnHeader.setCantidadRebaja(order.get(i).getCantRebajaDespDet());
                    columnHeader.setCantidadTotal(order.get(i).getCantDespDet());
                    columnHeader.setCodItem(order.get(i).getCodItemDespDet());
                    columnHeader.setItem(order.get(i).getDescItemDespDet());
                    columnHeader.setCodBarra(order.get(i).getCodBarraDespDet());
                    columnHeader.setNumFactura(order.get(i).getNumFactDesp());
                    columnHeader.setGrupoId(order.get(i).getGrupo_id());
                    columnHeader.setGrupo(order.get(i).getGrupo());
                    resultsDespacho.add(columnHeader);
                }
            }

            initTableDespachoItems();

            // The button label and the print button depend only on whether a dispatch number was
            // loaded into tvNumDespachoSave above.
            if (tvNumDespachoSave.getText().toString().isEmpty()) {
                btCancelarDespacho.setText("Cancelar");
            } else {
                btCancelarDespacho.setText("Limpiar");
                btImprimirDespacho.setEnabled(true);
            }
        } catch (Exception e) {
        } finally {
            // Any exception, such as a non-numeric count, ends the reload silently and leaves the
            // fields as set so far; the database is still closed.
            if (ds != null) {
                ds.Close();
            }
        }
    }

    @Override
    public void updateAdapter() {
        onResume();
    }

    /**
     * Static nested task, so it holds no implicit reference to the activity; it sends one dispatch
     * payload and reports the result with a toast.
     */
    private static class GuardarDespachoTask extends AsyncTask<Void, Void, Void> {
        private JSONObject despacho;
        /**
         * Written in doInBackground and read in onPostExecute, which runs on the main thread after
         * the background work has finished.
         */
        private boolean error = false;
        private String error_message = "";
        /**
         * The activity is held weakly so a running request does not keep it alive. The application
         * context is kept separately for the broadcast, the toasts and the database.
         */
        private WeakReference<DespachoCreateActivity> activityReference;
        private Context appContext;

        public GuardarDespachoTask(DespachoCreateActivity context, JSONObject despacho) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.despacho = despacho;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading screen is started from the application context, which needs
            // FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityReference.get().startActivity(intent);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Broadcasts "finish_load" with message "FIN" before the result toast, on both success
            // and error.
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "FIN");
            appContext.sendBroadcast(intent);
            if (error) {
                // Toasts use the application context posted to the main looper, so they do not
                // depend on the activity still existing.
                new Handler(appContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(appContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, "Exito", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The database is opened on the background thread and closed in finally even when the
            // request or the parsing throws.
            DataSource ds = new DataSource(appContext);
            try {
                ds.Open();
                HttpResponse response = new Helper().insertDespacho(despacho);
                // Maps the reply: 404 and 500 get fixed messages, 422 takes its message from
                // JSONValidator.parserJson on the body, and 200 or 201 counts as success. Any
                // other code becomes a generic server error that includes the code.
                if (response.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor " + 404;
                } else if (response.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexión al servidor de " + appContext.getString(R.string.app_name);
                } else if (response.getStatusCode() == 422) {
                    String error_msj = JSONValidator.parserJson(new JSONObject(response.getBody()));
                    error = true;
                    error_message = error_msj;
                } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                    String json = response.getBody();
                    // A 200 or 201 whose body is not valid JSON is still treated as an error, and
                    // nothing is written locally.
                    if (JSONValidator.isJSONValid(json)) {
                        // Takes numero_transaccion from the reply and stores it through
                        // updateDespachoNum.
                        ds.updateDespachoNum(JSONValidator.parserJsonArray(new JSONObject(json), "numero_transaccion"), appContext);
                    } else {
                        error = true;
                        error_message = "Error al traer datos";
                    }
                } else {
                    error = true;
                    error_message = "Error de Servidor " + response.getStatusCode();
                }
            } catch (Exception e) {
                // Any exception, including a failed request or bad JSON in a 422 body, is reported
                // through the same error toast with its message.
                error = true;
                error_message = e.getMessage();
            } finally {
                ds.Close();
            }
            return null;
        }
    }
}
