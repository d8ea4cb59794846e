/*
 * Runs a stock count for a branch and warehouse that earlier screens stored in the
 * "GeosystemPreference" shared preferences, keeping the counted rows in a local SQLite inventory
 * table. Rows enter that table from a hardware barcode reader (dispatchKeyEvent), from a server
 * download of a group's products (GetProductosAllTask) or from ProductosActivity. onResume redraws
 * the list from the table, copies values of a resumed pending inventory from the "...Pendiente"
 * keys into the current keys, and starts a stock fetch for a scanned row. Accepting builds one
 * JSON with a header and a detail per row and sends it with GuardarInventarioTask. Cancelling
 * either saves the rows as pending or drops them; both cancel paths, like a successful send, empty
 * the table and remove the inventory preference keys.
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
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.AdaptersLists.AdapterInventario;
import com.renrovia.geosystem.AsyncTasks.ActualizarStockBodegaInvTask;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyEditText;
import custom_font.MyTextView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InventarioCreateActivity extends AppCompatActivity {

    @BindView(R.id.rv_Productos)
    RecyclerView rvProductos;
    @BindView(R.id.view_separador)
    View viewSeparador;
    @BindView(R.id.sp_grupos)
    SearchableSpinner spGrupos;
    @BindView(R.id.bt_historial)
    MyTextView btHistorial;
    @BindView(R.id.tv_SucursalAdd)
    MyTextView tvSucursalAdd;
    @BindView(R.id.tv_BodegaAdd)
    MyTextView tvBodegaAdd;
    @BindView(R.id.tv_FechaAdd)
    MyTextView tvFechaAdd;
    @BindView(R.id.bt_AddProducto)
    MyTextView btAddProducto;
    @BindView(R.id.tv_BuscarProducto)
    MyEditText tvBuscarProducto;
    @BindView(R.id.bt_CancelarInventario)
    MyTextView btCancelarInventario;
    @BindView(R.id.bt_AceptarInventario)
    MyTextView btAceptarInventario;
    @BindView(R.id.tv_Comentario)
    MyEditText tvComentario;
    @BindView(R.id.bt_pendientes)
    MyTextView btPendientes;
    /**
     * Characters of the scan in progress: dispatchKeyEvent appends each character on key-up and
     * resets this to "" after an Enter key-down from a device not named "VIRTUAL".
     */
    private String barcode = "";
    /**
     * Field that dispatchKeyEvent keeps focused with input type TYPE_NULL, so key events land here
     * without opening the soft keyboard; its text is cleared after each scan.
     */
    @BindView(R.id.et_cod_barra)
    EditText etCodBarra;
    /**
     * Group string last written to the "grupoSeleccionado" preference by the add-products button;
     * it is assigned only there, when the spinner group differs from the stored one.
     */
    private String grupoSeleccionado = "";
    /**
     * When checked, the add button downloads the chosen group's products into the table instead of
     * opening ProductosActivity; its state is mirrored in the "cbTodosProductos" preference.
     */
    @BindView(R.id.cb_todos_productos)
    CheckBox cbTodosProductos;

    /**
     * Builds the screen from stored state: reads the branch, warehouse and date saved earlier,
     * fills the group spinner from SQLite and wires every button. If the branch or warehouse is
     * missing the activity finishes, because the send and the download both need their codes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventario_create);
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden from the start; the focus listener below and
        // dispatchKeyEvent apply the same mode again later.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setTitle("Inventario");

        // dispatchKeyEvent requests focus for this field on every key, so each focus gain closes
        // the soft keyboard again and the field never shows it.
        etCodBarra.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(etCodBarra.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }
            }
        });



        rvProductos.setHasFixedSize(true); //que el tamaño de la lista no cambiara
        Context context = getApplicationContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvProductos.setLayoutManager(linearLayoutManager); //establecer layout

        // Same pattern as the saved "fechaInv" strings, because onPause stores whatever this view
        // shows; a new date and a restored one look alike.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Date date = new Date();
        SharedPreferences sharedPrefere = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
        // Provisional value; it is replaced below once the stored date has been read.
        tvFechaAdd.setText(dateFormat.format(date));

        // Each key is null until a selection is stored. A null branch or warehouse ends the
        // activity below; a null date falls back to the current time.
        String sucursal = sharedPrefere.getString("sucursalInv", null);
        String bodega = sharedPrefere.getString("bodegaInv", null);
        String fecha = sharedPrefere.getString("fechaInv", null);

        //region Obtener y mostrar grupos
        DataSource source = new DataSource(getApplicationContext());
        try {
            source.Open();
            ArrayList<DatosSQlite> grupos = source.Select_Grupo(getApplicationContext());
            final ArrayList<String> listaT = new ArrayList<>();

            // The "SELECCIONE" entry takes index 0, so group i of the query sits at spinner index
            // i+1; the search below starts at 1 for that reason.
            listaT.add("SELECCIONE");

            for (DatosSQlite gr : grupos) {
                listaT.add(gr.getGrupo_id() + " - " + gr.getGrupo());
            }
            spGrupos.setAdapter(new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, listaT));

            // Finds the index of the saved "id - name" string. Example with groups A, B, C and B
            // saved: A differs so position becomes 2, then B matches and breaks, so index 2 is
            // selected. With nothing saved, position stays 1 and the first group is selected. With
            // no match, position ends at size+1, equal to getCount(), so the check below leaves
            // the selection alone.
            int position = 1;
            for (DatosSQlite gr : grupos) {
                if (!sharedPrefere.getString("grupoSeleccionado", "").isEmpty()) {
                    if ((gr.getGrupo_id() + " - " + gr.getGrupo()).equals(sharedPrefere.getString("grupoSeleccionado", ""))) {
                        break;
                    } else {
                        position++;
                    }
                }
            }
            if (position < spGrupos.getCount()) {
                spGrupos.setSelection(position);
            }

        } catch (Exception ex) {
            // Any failure while loading groups only shows its message; the spinner may then be
            // empty or keep the default selection.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            // Closed in finally so a failed query still releases the database.
            source.Close();
        }
        //endregion

        if(sucursal != null && bodega != null) {
            // Branch and warehouse are shown as stored, in the "code - name" form that the send
            // and the download later split on " - ".
            tvSucursalAdd.setText(sucursal);
            tvBodegaAdd.setText(bodega);
        } else {
            // finish() only schedules the close; the rest of onCreate still runs, so the listeners
            // below are wired on this path too.
            Toast.makeText(getApplicationContext(), "No selecciono una sucursal y/o bodega", Toast.LENGTH_SHORT).show();
            finish();
        }
        // A stored date wins; the current time is used only when no "fechaInv" exists.
        if(fecha != null) {
            tvFechaAdd.setText(fecha);
        } else {
            tvFechaAdd.setText(dateFormat.format(date));
        }

        // Only restores the checked state; a stored false leaves the box as the layout defines it.
        if(sharedPrefere.getBoolean("cbTodosProductos", false)) {
            cbTodosProductos.setChecked(true);
        }

        // Opens the list of inventories saved with "Posponer"; on return onResume refreshes the
        // pending count on this button.
        btPendientes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iInventarioPendientes = new Intent(getApplicationContext(), InventarioPendienteActivity.class);
                startActivity(iInventarioPendientes);
            }
        });

        btHistorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Utils.preventTwoClick(v);

                    Intent intent = new Intent(getApplicationContext(), InventarioActivity.class);
                    startActivity(intent);
                } catch(Exception ex) {
                }
            }
        });

        // Adds products to the count in one of two ways, chosen by the checkbox, and saves the
        // checkbox state so onCreate restores it.
        btAddProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    SharedPreferences sharedPreferences = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);

                    Utils.preventTwoClick(v);
                    // Checked: products of the chosen group come from the server into the table.
                    // Unchecked: the user picks products in ProductosActivity, which receives
                    // transaction type "INV".
                    if(cbTodosProductos.isChecked()) {

                        SharedPreferences.Editor editorSP = sharedPreferences.edit();
                        // Saved as true so a reopened screen starts checked again.
                        editorSP.putBoolean("cbTodosProductos", true);

                        String codGrupo = "";
                        // The saved group is compared, so only a change of group clears the
                        // inventory table; a resumed or reopened count keeps its counts.
                        if(!sharedPreferences.getString("grupoSeleccionado", "").equals(spGrupos.getSelectedItem().toString())) {
                            //eliminar articulos inscritos para preguntar de nuevo
                            DataSource dts = new DataSource(getApplicationContext());
                            // Deletion runs before the download, so rows of the previous group are
                            // gone before the new group's products are inserted.
                            dts.Open();
                            dts.deleteInventario(getApplicationContext());
                            dts.Close();
                            // Storing the new group means a second tap with the same group skips
                            // the deletion and keeps counts already entered.
                            grupoSeleccionado = spGrupos.getSelectedItem().toString();
                            editorSP.putString("grupoSeleccionado", grupoSeleccionado);

                        }

                        // "SELECCIONE" leaves codGrupo empty and the download request gets an
                        // empty group code; otherwise the part before " - " is used, e.g. an item
                        // "12 - X" gives "12".
                        if(!spGrupos.getSelectedItem().toString().equals("SELECCIONE")) {
                            String[] itemGrupo = spGrupos.getSelectedItem().toString().split(" - ");
                            codGrupo = itemGrupo[0];
                        }
                        editorSP.apply();
                        editorSP.commit();

                        // Gets the application context, not the activity, so the task never
                        // finishes this screen; inserted rows show on the next list redraw
                        // (onResume or a search).
                        new GetProductosAllTask(getApplicationContext(), codGrupo).execute();

                    } else {
                        //desmarcar todos los productos en preferencias
                        SharedPreferences.Editor editorSP = sharedPreferences.edit();
                        // Saving false keeps onCreate from checking the box on a later open.
                        editorSP.putBoolean("cbTodosProductos", false);
                        editorSP.apply();
                        editorSP.commit();
                        Intent intent = new Intent(getApplicationContext(), ProductosActivity.class);
                        intent.putExtra("transaccion", "INV");
                        startActivity(intent);
                    }
                } catch(Exception ex) {
                    // Any failure, including a spinner with no selected item, ends in this toast
                    // and nothing else happens.
                    Toast.makeText(getApplicationContext(), "Error inesperado: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Live filter of the counted list; dispatchKeyEvent also writes the scanned code here,
        // which reruns this filter with that code.
        tvBuscarProducto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence query, int start, int before, int count) {
                try {
                    DataSource data = new DataSource(getApplicationContext());
                    data.Open();

                    // Each change reruns the filtered query and swaps in a new adapter over the
                    // result; failures are ignored and the previous list stays on screen.
                    List<DatosSQlite> datos = data.selectProductoInvFilter(getApplicationContext(), query.toString());

                    AdapterInventario adapterDts = new AdapterInventario(datos);
                    rvProductos.setAdapter(adapterDts);
                    adapterDts.notifyDataSetChanged();
                    data.Close();

                } catch(Exception ex) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Cancel asks first; its wording and actions depend on whether the table holds rows when
        // the button is pressed.
        btCancelarInventario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final DataSource database = new DataSource(getApplicationContext());
                try {
                    database.Open();

                    final boolean posp;

                    List<DatosSQlite> listaInventario = database.selectInventario(getApplicationContext());

                    // posp records whether rows exist. With rows the dialog offers "Posponer"
                    // (store as pending) and "Eliminar"; with none it is a plain "Si"/"No".
                    if(listaInventario.size() > 0) {
                        posp = true;
                    } else {
                        posp = false;
                    }

                    // Built from the view's context, since a dialog needs an activity context
                    // rather than the application one.
                    new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Cancelar Inventario")
                            .setContentText("")
                            .setConfirmText(posp ? "Posponer" : "Si")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {

                                    try {

                                        // Opens its own DataSource because the outer one is closed
                                        // by the finally block as soon as the dialog is shown.
                                        DataSource dtsSource = new DataSource(sDialog.getContext());
                                        dtsSource.Open();

                                        if(posp) {

                                            // Rows are read again when the user confirms, so rows
                                            // changed while the dialog was open are included.
                                            List<DatosSQlite> listaInventario = dtsSource.selectInventario(getApplicationContext());

                                            for(int i = 0; i < listaInventario.size(); i++) {
                                                //objeto a guardar en la bd
                                                DatosSQlite datosInventario = new DatosSQlite();
                                                // Each pending row copies the product values and
                                                // also carries the header shown on screen: date,
                                                // branch, warehouse, checkbox as "S"/"N", group text
                                                // and comment.
                                                datosInventario.setIdProductoInv(listaInventario.get(i).getIdProductoInv());
                                                datosInventario.setProductoInv(listaInventario.get(i).getProductoInv());
                                                datosInventario.setCodBarraInv(listaInventario.get(i).getCodBarraInv());
                                                datosInventario.setLaboratorioInv(listaInventario.get(i).getLaboratorioInv());
                                                datosInventario.setConteo1Inv(listaInventario.get(i).getConteo1Inv());
                                                datosInventario.setStockInv(listaInventario.get(i).getStockInv());
                                                datosInventario.setFechaInv(tvFechaAdd.getText().toString());
                                                datosInventario.setSucursalInv(tvSucursalAdd.getText().toString());
                                                datosInventario.setBodegaInv(tvBodegaAdd.getText().toString());
                                                datosInventario.setTodosProductosInv(cbTodosProductos.isChecked() ? "S" : "N");
                                                datosInventario.setGrupoSelectInv(spGrupos.getSelectedItem().toString());
                                                datosInventario.setDescripcionPendiente(tvComentario.getText().toString());

                                                dtsSource.insertInventarioPendiente(datosInventario, getApplicationContext());
                                            }

                                        }

                                        // Reached on both confirm paths: with no rows, "Si" just
                                        // clears state. Afterwards the next onCreate finds no
                                        // branch or warehouse and closes until they are chosen
                                        // again.
                                        dtsSource.deleteInventario(getApplicationContext());
                                        dtsSource.Close();
                                        SharedPreferences sharedPrefere = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editorSP = sharedPrefere.edit();
                                        editorSP.remove("fechaInv");
                                        editorSP.remove("bodegaInv");
                                        editorSP.remove("sucursalInv");
                                        editorSP.remove("grupoSeleccionado");
                                        editorSP.remove("cbTodosProductos");

                                        // Pending keys go too, so values of a resumed pending
                                        // inventory are not applied again on a later onResume.
                                        editorSP.remove("cbTodosProductosPendiente");
                                        editorSP.remove("grupoSeleccionadoPendiente");
                                        editorSP.remove("descripcionInvPendiente");
                                        editorSP.remove("sucursalInvPendiente");
                                        editorSP.remove("bodegaInvPendiente");
                                        editorSP.remove("fechaInvPendiente");

                                        editorSP.apply();
                                        editorSP.commit();
                                        // The text depends on posp: "posponido" when rows were
                                        // stored as pending, "cancelado" otherwise.
                                        Toast.makeText(getApplicationContext(), "Inventario " + (posp ? "posponido" : "cancelado"), Toast.LENGTH_SHORT).show();

                                        finish();

                                    } catch(Exception ex) {
                                        // On failure the dialog stays open with a toast; the table
                                        // and the preferences may then be partly cleared.
                                        Toast.makeText(sDialog.getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            })
                            .setCancelText(posp ? "Eliminar" : "No")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {

                                    // Dismissed first, so the dialog closes in both cases even
                                    // when nothing else is done.
                                    sDialog.dismissWithAnimation();

                                    try {

                                        // With no rows, "No" only closes the dialog and keeps
                                        // every preference. With rows, "Eliminar" drops them
                                        // without saving pending copies and clears the same keys
                                        // as the confirm path.
                                        if(posp) {

                                            DataSource dtsSource = new DataSource(getApplicationContext());
                                            dtsSource.Open();

                                            dtsSource.deleteInventario(getApplicationContext());
                                            dtsSource.Close();
                                            SharedPreferences sharedPrefere = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editorSP = sharedPrefere.edit();
                                            editorSP.remove("fechaInv");
                                            editorSP.remove("bodegaInv");
                                            editorSP.remove("sucursalInv");
                                            editorSP.remove("grupoSeleccionado");
                                            editorSP.remove("cbTodosProductos");

                                            editorSP.remove("cbTodosProductosPendiente");
                                            editorSP.remove("grupoSeleccionadoPendiente");
                                            editorSP.remove("descripcionInvPendiente");
                                            editorSP.remove("sucursalInvPendiente");
                                            editorSP.remove("bodegaInvPendiente");
                                            editorSP.remove("fechaInvPendiente");

                                            editorSP.apply();
                                            editorSP.commit();
                                            Toast.makeText(getApplicationContext(), "Inventario cancelado", Toast.LENGTH_SHORT).show();
                                            finish();

                                        }

                                    } catch(Exception ex) {
                                        Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            })
                            .show();

                } catch(Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                } finally {
                    // Runs right after show() returns, before any dialog button is pressed.
                    database.Close();
                }
            }
        });

        // Sends the count only when the table holds rows; the JSON is built in the confirm
        // callback from the rows present at that time.
        btAceptarInventario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {

                    // Applied to the clicked view before any database work.
                    Utils.preventTwoClick(v);

                    DataSource dtsSource = new DataSource(getApplicationContext());
                    dtsSource.Open();

                    // Used only to decide between the dialog and the "No hay nada que guardar"
                    // toast; the rows are read again on confirm.
                    boolean isEmpty = true;
                    List<DatosSQlite> listaInventario = dtsSource.selectInventario(getApplicationContext());

                    if(listaInventario.size() > 0) {
                        isEmpty = false;
                    }

                    // Closed before the dialog opens; the confirm callback opens its own
                    // DataSource.
                    dtsSource.Close();


                    if(!isEmpty) {

                        new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Enviar Inventario")
                                .setContentText("")
                                .setConfirmText("Si")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {

                                        // Declared outside try so finally can close it; it stays
                                        // null if the constructor throws.
                                        DataSource dtsSource = null;
                                        try {

                                            dtsSource = new DataSource(getApplicationContext());
                                            dtsSource.Open();

                                            List<DatosSQlite> listaInventario = dtsSource.selectInventario(getApplicationContext());

                                            //creo json principal
                                            JSONObject jsonInventario = new JSONObject();

                                            JSONArray jsonArrayDetallesInventario = new JSONArray();

                                            // Header keys are set only while handling row 0, so
                                            // the JSON gets a header only when at least one row is
                                            // read here.
                                            for(int i = 0; i < listaInventario.size(); i++) {

                                                if(i == 0) {
                                                    // Company and user ids come from the stored login
                                                    // row, queried once for each key.
                                                    jsonInventario.put("cod_empresa", dtsSource.Select_UsuarioLogin(getApplicationContext()).getId_empresa());

                                                    // Branch and warehouse labels are "code - name";
                                                    // only the part before the first " - " is sent, e.g.
                                                    // "03 - Centro" sends "03". A label without the
                                                    // separator is sent whole.
                                                    String [] partesSucursal = tvSucursalAdd.getText().toString().split(" - ");
                                                    String codSucursal = partesSucursal[0];

                                                    jsonInventario.put("cod_sucursal", codSucursal);

                                                    String [] partesBodega = tvBodegaAdd.getText().toString().split(" - ");
                                                    String codBodega = partesBodega[0];
                                                    jsonInventario.put("cod_bodega", codBodega);

                                                    jsonInventario.put("fecha", tvFechaAdd.getText().toString());
                                                    jsonInventario.put("comentario", tvComentario.getText().toString());
                                                    jsonInventario.put("usuario_id", dtsSource.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin());
                                                }

                                                JSONObject jsonObjectInv = new JSONObject();
                                                // Each detail holds the product code, the first
                                                // count and the stock as stored; for a scanned row
                                                // whose stock was never fetched that is still
                                                // "-7777777".
                                                jsonObjectInv.put("cod_item", listaInventario.get(i).getIdProductoInv());
                                                jsonObjectInv.put("conteo_1", listaInventario.get(i).getConteo1Inv());
                                                jsonObjectInv.put("stock", listaInventario.get(i).getStockInv());

                                                jsonArrayDetallesInventario.put(jsonObjectInv);

                                            }

                                            jsonInventario.put("detalles", jsonArrayDetallesInventario);

                                            // Gets this activity, held weakly, so it can finish
                                            // the screen after a successful save.
                                            new GuardarInventarioTask(InventarioCreateActivity.this, jsonInventario).execute();

                                            // Dismissed only after the task is started; an
                                            // exception while building the JSON leaves the dialog
                                            // open and shows its message.
                                            sDialog.dismissWithAnimation();

                                        } catch(Exception ex) {
                                            Toast.makeText(sDialog.getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                                        } finally {
                                            if(dtsSource != null) {
                                                dtsSource.Close();
                                            }
                                        }
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                })
                                .show();

                    } else {
                        // Shown when the table has no rows; no request is sent.
                        Toast.makeText(getApplicationContext(), "No hay nada que guardar...", Toast.LENGTH_SHORT).show();
                    }

                } catch(Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    //region Obtencion de codigo de barras
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            if(!event.getDevice().getName().toUpperCase().equals("VIRTUAL")) {

                char keyUnicode = (char) event.getUnicodeChar();

                if(!tvComentario.getText().toString().isEmpty()) {
                    // Compares the last character with the key's Unicode value; both fields are
                    // checked on each key up.
                    if (tvComentario.getText().toString().substring(tvComentario.getText().toString().length()-1).equals(String.valueOf(keyUnicode))) {
                        tvComentario.setText(tvComentario.getText().toString().substring(0, tvComentario.getText().toString().length() - 1));
                    }
                }
                if(!tvBuscarProducto.getText().toString().isEmpty()) {
                    if (tvBuscarProducto.getText().toString().substring(tvBuscarProducto.getText().toString().length() - 1).equals(String.valueOf(keyUnicode))) {
                        tvBuscarProducto.setText(tvBuscarProducto.getText().toString().substring(0, tvBuscarProducto.getText().toString().length() - 1));
                    }
                }
            }

        } catch(Exception ex) {
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Sees every key event of the activity before any view. It moves focus to the barcode field,
     * keeps the keyboard hidden and collects the code from key-up characters; an Enter key-down
     * from a non-virtual device ends the scan and looks the code up.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        DataSource database = null;
        try {
            if (!etCodBarra.hasFocus()) {
                // Focus is forced here on every event, so scanner characters go to this field and
                // not to the comment or search box.
                etCodBarra.requestFocus();
            }

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(etCodBarra.getWindowToken(), 0);
            }
            // TYPE_NULL stops the field from opening an input method for itself.
            etCodBarra.setInputType(InputType.TYPE_NULL);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            //capturar pulsaciones unicode(numeros) teclado ascii
            if(event.getAction() == KeyEvent.ACTION_UP) {
                // Enter and keys with no Unicode value (shift, for example) are not appended, so
                // key-ups of '7', '8', '0' and then Enter give "780".
                if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER && event.getUnicodeChar() != 0) {
                    char keyUnicode = (char) event.getUnicodeChar();
                    barcode = barcode + keyUnicode;
                }
            }
            //capturar pulsacion enter teclado ascii
            if((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // The lookup depends on the device name, while the return below depends on
                // isVirtual(); the two checks are separate.
                if (!event.getDevice().getName().toUpperCase().equals("VIRTUAL")) {

                    database = new DataSource(getApplicationContext());
                    database.Open();

                    //buscar producto por codigo de barras
                    DatosSQlite getProducto;

                    // A null result or a product with no barcode counts as not found.
                    getProducto = database.Select_ProductosByCodBarra(getApplicationContext(), barcode);
                    Intent intent = new Intent("addProducto");
                    if((getProducto != null) && (getProducto.getCodBarra() != null)) {

                        // A product not yet counted gets a row with count "1" and stock
                        // "-7777777", the exact string onResume looks for before fetching stock. A
                        // product already counted gets its count raised by one.
                        if(!database.existProductoInv(getProducto.getCodigo(), getApplicationContext())) {

                            DatosSQlite datosInventario = new DatosSQlite();
                            datosInventario.setIdProductoInv(getProducto.getCodigo());
                            datosInventario.setCodBarraInv(barcode);
                            datosInventario.setConteo1Inv("1");
                            datosInventario.setStockInv("-7777777");
                            datosInventario.setLaboratorioInv(getProducto.getGrupo());
                            datosInventario.setProductoInv(getProducto.getDescripcion());

                            database.insertInventario(datosInventario, getApplicationContext());

                            Toast.makeText(getApplicationContext(), "Producto agregado", Toast.LENGTH_SHORT).show();
                        } else {
                            DatosSQlite datosInventario = database.selectProductoInventarioById(getApplicationContext(), getProducto.getCodigo());
                            // The count is parsed as a double and written back as its string, so
                            // "1" becomes "2.0" and "2.0" becomes "3.0".
                            String conteoNew = String.valueOf(Double.parseDouble(datosInventario.getConteo1Inv()) + 1);
                            datosInventario.setConteo1Inv(conteoNew);

                            // Only the number of updated rows is checked; zero rows gives the
                            // failure toast.
                            long rows = database.updateInventarioConteo1(datosInventario, getApplicationContext());
                            if(rows > 0) {
                                Toast.makeText(getApplicationContext(), "Se actualizo el conteo...", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "No se pudo actualizar el conteo...", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Calling onResume directly redraws the list and starts the stock fetch
                        // for a newly inserted row.
                        onResume();
                        // Setting the search text fires its TextWatcher, which filters the list to
                        // the scanned code.
                        tvBuscarProducto.setText(barcode);
                    } else {
                        intent.putExtra("barcode", "");
                        // For an unknown code nothing is written to the table; the code is still
                        // reset below.
                        Toast.makeText(getApplicationContext(), "No se encontro el producto, actualice su lista de productos...", Toast.LENGTH_SHORT).show();
                    }

                    //reseteo del barcode
                    barcode = "";
                    // Clearing here, after a found or unknown code, starts the next scan from an
                    // empty string.
                    etCodBarra.setText("");
                }

                //el enter de un lector fisico se consume aqui
                if(!event.getDevice().isVirtual()) {
                    return false;
                }

            }

        } catch(Exception ex) {
        } finally {
            //cerrar db
            if(database != null) {
                database.Close();
            }
        }
        // Events not consumed above, including Enter from a virtual keyboard, continue through the
        // normal dispatch.
        return super.dispatchKeyEvent(event);
    }
    //endregion

    @Override
    protected void onResume() {
        super.onResume();

        try {
            DataSource database = new DataSource(getApplicationContext());
            database.Open();

            // Stays true when no row carries the marker stock; then the list is redrawn directly
            // below.
            boolean updateList = true;

            List<DatosSQlite> listaInv = database.selectInventario(getApplicationContext());

            // Only the first row with stock "-7777777" gets a task per call and the loop stops
            // there. The task's callback redraws the list, so the direct redraw is skipped; other
            // marked rows wait for a later onResume.
            for (DatosSQlite updateInv : listaInv) {
                if (updateInv.getStockInv().equals("-7777777")) {
                    // The task gets the product code and a callback that rereads the whole table
                    // and sets a new adapter on the list.
                    new ActualizarStockBodegaInvTask(getApplicationContext(), updateInv.getIdProductoInv(), new UpdateAdapters() {
                        @Override
                        public void updateAdapter() {

                            try {
                                DataSource data = new DataSource(getApplicationContext());
                                data.Open();
                                List<DatosSQlite> datos = data.selectInventario(getApplicationContext());
                                AdapterInventario adapterDts = new AdapterInventario(datos);
                                // The list view is checked before use because the callback runs
                                // when the task ends, which can be after this screen has finished.
                                if (rvProductos != null) {
                                    rvProductos.setAdapter(adapterDts);
                                }
                                adapterDts.notifyDataSetChanged();
                                data.Close();
                            } catch (Exception ex) {
                                Toast.makeText(getApplicationContext(), "Error al mostrar productos", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }).execute();
                    updateList = false;
                    break;
                }
            }

            if (updateList) {
                List<DatosSQlite> datos = database.selectInventario(getApplicationContext());
                AdapterInventario adapterDts = new AdapterInventario(datos);
                rvProductos.setAdapter(adapterDts);
                adapterDts.notifyDataSetChanged();
            }

            //cb todos productos
            SharedPreferences sharedPrefere = getApplicationContext().getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
            // Each pending value, when present, overrides what onCreate showed and is copied into
            // the matching current key, so later pauses, the add button and the send use it.
            if(sharedPrefere.getBoolean("cbTodosProductosPendiente", false)) {
                SharedPreferences.Editor editorSP = sharedPrefere.edit();

                cbTodosProductos.setChecked(true);
                // Stores the pending flag itself, which can only be true inside this branch.
                editorSP.putBoolean("cbTodosProductos", sharedPrefere.getBoolean("cbTodosProductosPendiente", false));
                editorSP.apply();
                editorSP.commit();
            }
            if(sharedPrefere.getString("grupoSeleccionadoPendiente", null) != null) {
                SharedPreferences.Editor editorSP = sharedPrefere.edit();
                // el indice 0 del spinner es "SELECCIONE"
                int position = 1;
                // Same index search as in onCreate, run against "grupoSeleccionadoPendiente".
                // Because "grupoSeleccionado" is set to it below, a following add tap with this
                // group keeps the restored rows.
                for (DatosSQlite gr : database.Select_Grupo(getApplicationContext())) {
                    if (!sharedPrefere.getString("grupoSeleccionadoPendiente", "").isEmpty()) {
                        if ((gr.getGrupo_id() + " - " + gr.getGrupo()).equals(sharedPrefere.getString("grupoSeleccionadoPendiente", ""))) {
                            break;
                        } else {
                            position++;
                        }
                    }
                }
                if (position < spGrupos.getCount()) {
                    spGrupos.setSelection(position);
                }
                // Written as the current group even when no spinner entry matched it.
                editorSP.putString("grupoSeleccionado", sharedPrefere.getString("grupoSeleccionadoPendiente", ""));
                editorSP.apply();
                editorSP.commit();
            }
            if(sharedPrefere.getString("descripcionInvPendiente", null) != null) {
                // The comment is only shown; no current key stores it, so it lasts only while the
                // field keeps its text.
                tvComentario.setText(sharedPrefere.getString("descripcionInvPendiente", null));

            }
            if(sharedPrefere.getString("sucursalInvPendiente", null) != null) {
                SharedPreferences.Editor editorSP = sharedPrefere.edit();

                tvSucursalAdd.setText(sharedPrefere.getString("sucursalInvPendiente", null));
                // Replaces the branch that onCreate showed and that later sends and downloads
                // read.
                editorSP.putString("sucursalInv", sharedPrefere.getString("sucursalInvPendiente", null));
                editorSP.apply();
                editorSP.commit();
            }
            if(sharedPrefere.getString("bodegaInvPendiente", null) != null) {
                SharedPreferences.Editor editorSP = sharedPrefere.edit();

                tvBodegaAdd.setText(sharedPrefere.getString("bodegaInvPendiente", null));
                editorSP.putString("bodegaInv", sharedPrefere.getString("bodegaInvPendiente", null));
                editorSP.apply();
                editorSP.commit();
            }
            if(sharedPrefere.getString("fechaInvPendiente", null) != null) {
                SharedPreferences.Editor editorSP = sharedPrefere.edit();

                tvFechaAdd.setText(sharedPrefere.getString("fechaInvPendiente", null));
                // The pending date becomes the current one, so onPause and the next onCreate keep
                // it.
                editorSP.putString("fechaInv", sharedPrefere.getString("fechaInvPendiente", null));
                editorSP.apply();
                editorSP.commit();
            }
            // Pending keys are removed on every resume, so they are applied once; after that the
            // current keys carry the state.
            SharedPreferences.Editor editorSP = sharedPrefere.edit();
            editorSP.remove("cbTodosProductosPendiente");
            editorSP.remove("grupoSeleccionadoPendiente");
            editorSP.remove("descripcionInvPendiente");
            editorSP.remove("sucursalInvPendiente");
            editorSP.remove("bodegaInvPendiente");
            editorSP.remove("fechaInvPendiente");

            editorSP.apply();
            editorSP.commit();

            //SELECCIONAR INVENTARIO HEADER
            List<DatosSQlite> db = database.selectInventarioPendientesHeader(getApplicationContext());
            // With two stored headers, for example, the button reads "Pendientes (2)".
            String cadenaPendiente = "Pendientes (" + String.valueOf(db.size()) + ")";
            btPendientes.setText(cadenaPendiente);

            database.Close();
        } catch(Exception ex) {
        }
    }

    /**
     * Runs each time the screen leaves the foreground, including when LoadActivity or another
     * screen opens on top.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorSP = sharedPreferences.edit();
            // The shown date is saved on every pause while "sucursalInv" is set, and onCreate
            // prefers "fechaInv" over the current time. The date therefore stays fixed until the
            // inventory is sent or cancelled.
            if(sharedPreferences.getString("sucursalInv", null) != null) {
                editorSP.putString("fechaInv", tvFechaAdd.getText().toString());
                editorSP.apply();
                editorSP.commit();
            }

        } catch(Exception ex) {
        }
    }

    /**
     * Posts the inventory JSON through Helper.insertInventario on a background thread while
     * LoadActivity is shown, then broadcasts "finish_load" and either shows the error or finishes
     * the activity. The activity is held weakly, and the application context is kept for the
     * broadcast when the activity is gone.
     */
    private static class GuardarInventarioTask extends AsyncTask<Void, Void, Void> {

        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs on the main
         * thread after the background work ends.
         */
        private boolean error = false;
        private String error_message = "";
        private JSONObject jsonInventario;
        private WeakReference<InventarioCreateActivity> activityReference;
        private Context appContext;

        public GuardarInventarioTask(InventarioCreateActivity context, JSONObject jsonObject) {
            activityReference = new WeakReference<>(context);
            // Taken at construction while the activity is known to exist, so onPostExecute can
            // still broadcast after it is collected.
            appContext = context.getApplicationContext();
            this.jsonInventario = jsonObject;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Started with FLAG_ACTIVITY_NEW_TASK and runs on the main thread before
            // doInBackground; onPostExecute sends "finish_load" on every path.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void apiResponse) {
            super.onPostExecute(apiResponse);
            // If the activity was collected, only the bare broadcast goes out: no "message" extra,
            // no toast and no finish.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "FIN"); //data property
            activityReference.get().sendBroadcast(intent);
            if(error) {
                // onPostExecute already runs on the main thread; posting to the main looper delays
                // the toast until after the broadcast has been sent.
                new Handler((activityReference.get().getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler((activityReference.get().getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activityReference.get().getApplicationContext(), "Inventario almacenado exitosamente!", Toast.LENGTH_SHORT).show();
                        // finish() is called only on success, so after an error the user stays on
                        // the screen with the rows kept.
                        activityReference.get().finish();
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = null;
            try {
                // Opened first so the success branch can empty the table in the same pass.
                dataSource = new DataSource(activityReference.get().getApplicationContext());
                dataSource.Open();

                Helper httpHelper = new Helper();
                HttpResponse response = httpHelper.insertInventario(jsonInventario);
                // Status handling: 404 and 500 give fixed messages; 422 uses the text
                // JSONValidator.parserJson builds from the body; 200 or 201 count as success only
                // with a valid JSON body; any other code reports "Error de Servidor" plus the
                // code.
                if(response.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor 404";
                } else if(response.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexi\u00f3n al servidor de " + activityReference.get().getString(R.string.app_name);
                } else if(response.getStatusCode() == 422) {
                    JSONObject jsonObject = new JSONObject(response.getBody());

                    String stringError;
                    stringError = JSONValidator.parserJson(jsonObject);
                    error = true;
                    error_message = stringError;
                } else if(response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                    if(JSONValidator.isJSONValid(response.getBody())) {

                        error = false;

                        // Only on success is the table emptied and are the current and pending
                        // keys removed, so a failed send keeps every row for another try.
                        dataSource.deleteInventario(activityReference.get().getApplicationContext());
                        dataSource.Close();
                        SharedPreferences sharedPrefere = activityReference.get().getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editorSP = sharedPrefere.edit();
                        editorSP.remove("fechaInv");
                        editorSP.remove("bodegaInv");
                        editorSP.remove("sucursalInv");
                        editorSP.remove("grupoSeleccionado");
                        editorSP.remove("cbTodosProductos");

                        editorSP.remove("cbTodosProductosPendiente");
                        editorSP.remove("grupoSeleccionadoPendiente");
                        editorSP.remove("descripcionInvPendiente");
                        editorSP.remove("sucursalInvPendiente");
                        editorSP.remove("bodegaInvPendiente");
                        editorSP.remove("fechaInvPendiente");

                        editorSP.apply();
                        editorSP.commit();

                    } else {
                        error = true;
                        error_message = "Error al almacenar el inventario";
                    }
                } else {
                    error = true;
                    error_message = "Error de Servidor " + response.getStatusCode();
                }

                dataSource.Close();

            } catch(Exception ex) {
                // Any exception, including a failed parse of a 422 body, becomes the error text
                // shown to the user.
                error = true;
                error_message = ex.getMessage();
                if(dataSource != null) {
                    dataSource.Close();
                }
            }
            return null;
        }
    }

    //AsyncTask get datos
    private static class GetProductosAllTask extends AsyncTask<Void, Void, Void> {

        private boolean error = false;
        private String error_message = "";
        private Context context;
        private String codGrupo = "";

        /**
         * Receives the application context from the add button, so starting LoadActivity needs
         * FLAG_ACTIVITY_NEW_TASK.
         */
        GetProductosAllTask(Context context, String codGrupo) {
            this.context = context;
            this.codGrupo = codGrupo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            context.startActivity(new Intent(context, LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void apiResponse) {
            super.onPostExecute(apiResponse);
            // Both branches send "finish_load"; the error branch also shows the message first.
            if(error) {
                new Handler((context.getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context.getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent("finish_load");
                        context.sendBroadcast(intent);
                    }
                });
            } else {
                new Handler((context.getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent("finish_load");
                        context.sendBroadcast(intent);

                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(context.getApplicationContext());
            try {
                dataSource.Open();

                SharedPreferences sharedPrefere = context.getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
                // Defaults of "" make split return [""], so a missing key sends an empty code
                // instead of throwing.
                String sucursal = sharedPrefere.getString("sucursalInv", "");
                String bodega = sharedPrefere.getString("bodegaInv", "");

                Helper httpHelper = new Helper();
                HttpResponse response = httpHelper.getProductosBySucursal(
                        dataSource.Select_UsuarioLogin(context).getId_empresa(),
                        sucursal.split(" - ")[0],
                        bodega.split(" - ")[0],
                        codGrupo
                );

                // A null response is reported as "Internet".
                if (response != null) {
                    if(response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if(response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexi\u00f3n al servidor de " + context.getString(R.string.app_name);
                    } else if(response.getStatusCode() == 422) {
                        JSONObject jsonObject = new JSONObject(response.getBody());

                        String stringError;
                        stringError = JSONValidator.parserJson(jsonObject);
                        error = true;
                        error_message = stringError;
                    } else if(response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String body = response.getBody();
                        if(JSONValidator.isJSONValid(body)) {
                            JSONArray jsonArray = new JSONArray(body);
                            // An empty array is treated as an error, "No existen productos", and
                            // nothing is inserted.
                            if(jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Products already in the table are skipped, so a repeated
                                    // download keeps their counts and does not refresh their
                                    // stock.
                                    if(!dataSource.existProductoInv(jsonArray.getJSONObject(i).getString("cod_item"), context)) {
                                        DatosSQlite datosInventario = new DatosSQlite();
                                        datosInventario.setIdProductoInv(jsonArray.getJSONObject(i).getString("cod_item"));
                                        // Starts at "0.0"; a later scan parses it and adds one,
                                        // giving "1.0".
                                        datosInventario.setConteo1Inv("0.0");
                                        // The server's stock is stored as given, so these rows
                                        // never carry the marker that makes onResume fetch stock.
                                        datosInventario.setStockInv(jsonArray.getJSONObject(i).getString("stock"));
                                        datosInventario.setLaboratorioInv(jsonArray.getJSONObject(i).getString("laboratorio"));
                                        datosInventario.setProductoInv(jsonArray.getJSONObject(i).getString("des_item"));
                                        dataSource.insertInventario(datosInventario, context);
                                    }
                                }
                            } else {
                                error = true;
                                error_message = "No existen productos";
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
            } catch(Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                // Closed in finally, so every path, including errors and exceptions, releases the
                // database.
                dataSource.Close();
            }
            return null;
        }
    }
}
