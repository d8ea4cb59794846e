/*
 * Shows one sales order on screen, either the working draft or a stored order, and lets the user
 * build, save and send it. onCreate reads the mode from the intent extras, loads the item rows
 * through DataSource, reprices a second load of those rows by the client's price tier and any
 * promotion, and fills the footer with the taxed subtotal, the zero-rate subtotal, the tax and the
 * total. The buttons hand control to other activities, and the client chosen in one of them comes
 * back through onActivityResult. AlmacenarPedidoLocal turns the draft into a stored header with
 * detail rows, or updates a stored order, and may start PedidosTask to send it; LimpiarTodo
 * deletes the draft and restarts this screen. The mode fields set in onCreate and onActivityResult
 * are what the click handlers and AlmacenarPedidoLocal read later.
 */
package com.renrovia.geosystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.AdaptersLists.AdapterPedidos;
import com.renrovia.geosystem.AsyncTasks.PedidosTask;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;

import custom_font.MyTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fields below are shared by onCreate, the click listeners, onActivityResult and the save
 * path, so a change to how one of them is set changes every later step that reads it.
 */
public class PedidoActivity extends Activity {
    /**
     * These four header buttons are injected by ButterKnife.bind in onCreate and are null until
     * that call, so nothing in onCreate may touch them before it.
     */
    @BindView(R.id.bt_limpiar)
    MyTextView btLimpiar;
    @BindView(R.id.bt_producto)
    MyTextView btProducto;
    @BindView(R.id.bt_pedido)
    MyTextView btPedido;
    @BindView(R.id.bt_buscar)
    MyTextView btBuscar;
    //footer
    private TextView tv_Iva, tv_Subtotal, tv_Total,tv_Subtotal_IVA0;
    /**
     * isNuevoCliente and isVisita describe the chosen client and are passed on to
     * ProductosActivity; SavePedido false turns the screen read-only; isHistorico switches the
     * loads in onCreate to the history queries and turns off repricing.
     */
    private boolean isNuevoCliente,isVisita,SavePedido,isHistorico;
    private EditText et_observacion;
    private MyTextView bt_AceptarPedido, bt_CancelarPedido;
    /**
     * Null means the screen works on the draft preview rows; a value means an existing stored
     * order is shown or edited, and every query and save step branches on it.
     */
    private String pedido_id;
    /**
     * Stays null until a client comes from the draft rows, the stored header or onActivityResult;
     * the product button refuses to open the product list while it is null.
     */
    private String idClient_select;
    private TextView tv_Cliente,tv_TipoPedido;


    /**
     * Binds views, reads the mode from the extras, loads and prices the rows, fills the footer,
     * sets which buttons work, and only then attaches the click listeners. ButterKnife.bind has to
     * run before the header buttons are used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedido);
        ButterKnife.bind(this);
        setTitle("Pedido");
        //inicializarValores
        tv_Iva = (TextView) findViewById(R.id.tv_IVA);
        tv_Subtotal = (TextView) findViewById(R.id.tv_Subtotal);
        tv_Total = (TextView) findViewById(R.id.tv_Total);
        bt_AceptarPedido = (MyTextView) findViewById(R.id.bt_AceptarPedido);
        bt_CancelarPedido = (MyTextView) findViewById(R.id.bt_CancelarPedido);
        et_observacion = (EditText) findViewById(R.id.et_observacion);
        tv_TipoPedido = (TextView) findViewById(R.id.tv_TipoPedido);
        tv_Cliente = (TextView) findViewById(R.id.tv_Cliente);
        tv_Subtotal_IVA0 = (TextView) findViewById(R.id.tv_Subtotal_IVA0);

        // Defaults for a fresh draft; the extras read below overwrite three of them, and the draft
        // rows or the stored header may overwrite the client fields.
        pedido_id = null;
        SavePedido = true;//cuando es activo, cuando es false es que se visualiza el pedido
        idClient_select = null;
        isVisita = false;
        isNuevoCliente = false;
        isHistorico = false;
        tv_TipoPedido.setText("---");

        // Puts zeros in three footer labels first, so they show 0 rather than layout text if
        // loading throws below.
        initializeData();

        Bundle extras = getIntent().getExtras();
        // With no extras at all the screen is an editable new draft. When extras exist but lack a
        // key, Bundle.getBoolean gives false, so an intent carrying other extras but no SavePedido
        // opens the screen read-only.
        SavePedido = extras == null ? true : extras.getBoolean("SavePedido");
        pedido_id = extras == null ? null : extras.getString("pedido_id");
        isHistorico = extras == null ? false : extras.getBoolean("historico");

        // setHasFixedSize tells the RecyclerView that item changes do not change its own size, so
        // it can skip a full relayout on adapter updates.
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_Pedidos);
        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);

        // One DataSource serves the whole load; the finally block below closes it both on success
        // and on failure.
        DataSource dataSource = new DataSource(getApplicationContext());

        try {
            dataSource.Open();

            // The same query is run twice: pedidosPreview goes to the adapter as loaded, and
            // pedidosPreview_aux is the list the loop below reprices and sums for the footer.
            List<DatosSQlite> pedidosPreview = new ArrayList<>();

            List<DatosSQlite> pedidosPreview_aux = new ArrayList<>();

            // A null id reads the draft preview rows; otherwise the stored order's detail rows are
            // read.
            if (pedido_id == null) {
                pedidosPreview = dataSource.Select_ItemPedido(getApplicationContext());
                pedidosPreview_aux = dataSource.Select_ItemPedido(getApplicationContext());
            } else {
                //consultar los detalles del pedido
                pedidosPreview = dataSource.Select_PedidoContiDet(getApplicationContext(), pedido_id);
                pedidosPreview_aux = dataSource.Select_PedidoContiDet(getApplicationContext(), pedido_id);

            }

            // Runs after the branch above, so for a history order the history detail rows replace
            // whatever was loaded there.
            if(isHistorico){
                pedidosPreview = dataSource.Select_PedidoHistorialDetById(getApplicationContext(), pedido_id);
                pedidosPreview_aux = dataSource.Select_PedidoHistorialDetById(getApplicationContext(), pedido_id);
            }

            // The adapter gets the same footer TextViews that this method fills after the loop,
            // plus the edit flag and the order id.
            RecyclerView.Adapter adapter = new AdapterPedidos(pedidosPreview, tv_Subtotal,tv_Subtotal_IVA0, tv_Iva, tv_Total, SavePedido,pedido_id);
            rv.setAdapter(adapter);


            // Reused for each client lookup in the loop and again after it to show the client's
            // name.
            DatosSQlite producto = new DatosSQlite();
            double subtotal = 0;
            double subtotal_iva0=0;

            // Two decimals with a dot as separator whatever the device locale, so 12.5 becomes
            // "12.50" rather than a comma form.
            DecimalFormat df = new DecimalFormat("0.00");
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
            otherSymbols.setDecimalSeparator('.');
            df.setDecimalFormatSymbols(otherSymbols);
            // Holds the client id for the name lookup after the loop; it stays empty when there
            // are no draft rows and no stored header.
            String cliente_select="";
            // Each row goes through three steps: take the client and flags from draft rows, choose
            // its unit price, then add its discounted line total to either the taxed or the
            // zero-rate subtotal.
            for (int i = 0; i < pedidosPreview_aux.size(); i++) {
                // For the draft, the client and flags come from the rows themselves, so with
                // several rows the last row's values are the ones kept.
                if (pedido_id == null) {
                    cliente_select = pedidosPreview_aux.get(i).getId_clientePreview();
                    idClient_select = cliente_select;
                    // Only the exact value "S" counts as true; any other text gives false.
                    isVisita = pedidosPreview_aux.get(i).getIsVisita().equals("S") ? true : false;
                    isNuevoCliente = pedidosPreview_aux.get(i).getIsNuevoCliente().equals("S") ? true : false;
                }

                //si existe un pPvpNuevo, se asigna este ultimo
                if(!isHistorico) {
                    // Only non-history rows reach this point; history rows keep the price they
                    // were stored with. A non-empty pvpNuevo replaces the unit price outright, and
                    // because the promotion discount sits in the else branch, such a row also gets
                    // no promotion discount.
                    if (pedidosPreview_aux.get(i).getPvpNuevo() != null && !pedidosPreview_aux.get(i).getPvpNuevo().equals("")) {
                        pedidosPreview_aux.get(i).setPvp(pedidosPreview_aux.get(i).getPvpNuevo());
                    } else {

                        // A client flagged as new is not looked up for a price tier, so the base
                        // pvp is kept.
                        if (pedidosPreview_aux.get(i).getIsNuevoCliente().equals("S")) {
                            pedidosPreview_aux.get(i).setPvp(pedidosPreview_aux.get(i).getPvp());
                        } else {

                            //seleccionar el pvp segun el cliente
                            producto = dataSource.Select_ClienteByID(getApplicationContext(), pedidosPreview_aux.get(i).getId_clientePreview(), isVisita == true ? false : true);
                            // The lookup above passed the negation of isVisita; if it found
                            // nothing, this one tries isVisita itself. For a stored order isVisita
                            // is still false here, because it is read from the header only after
                            // this loop. If both lookups return null, the switch below throws and
                            // the outer catch closes the screen.
                            if (producto == null) {
                                producto = dataSource.Select_ClienteByID(getApplicationContext(), pedidosPreview_aux.get(i).getId_clientePreview(), isVisita == true ? true : false);
                            }
                            // The client's tier name picks which of the four row prices becomes
                            // pvp; an unknown tier name keeps the base price.
                            switch (producto.getPvpCliente()) {
                                case "precio_vta":
                                    pedidosPreview_aux.get(i).setPvp(pedidosPreview_aux.get(i).getPvp());
                                    break;
                                case "precio_vta2":
                                    pedidosPreview_aux.get(i).setPvp(pedidosPreview_aux.get(i).getPvp2());
                                    break;
                                case "precio_vta3":
                                    pedidosPreview_aux.get(i).setPvp(pedidosPreview_aux.get(i).getPvp3());
                                    break;
                                case "precio_vta4":
                                    pedidosPreview_aux.get(i).setPvp(pedidosPreview_aux.get(i).getPvp4());
                                    break;
                                default:
                                    pedidosPreview_aux.get(i).setPvp(pedidosPreview_aux.get(i).getPvp());
                                    break;
                            }
                        }

                        //descuento de la promocion
                        if (pedidosPreview_aux.get(i).getModelo() != null && pedidosPreview_aux.get(i).getModelo().equals("PROMOCION")
                                && !pedidosPreview_aux.get(i).getDesc_max().equals("")) {
                            // For a promotion row, desc_max is a percent taken off the chosen
                            // price and written back with two decimals: a price of 20.00 with
                            // desc_max 10 gives 20 - 0.10 * 20 = "18.00".
                            double nuevo_pvp = 0;
                            double nuevo_desc = Utils.toDouble(pedidosPreview_aux.get(i).getDesc_max()) / 100;
                            nuevo_pvp = Utils.toDouble(pedidosPreview_aux.get(i).getPvp());
                            nuevo_pvp = nuevo_pvp - (nuevo_desc * nuevo_pvp);
                            pedidosPreview_aux.get(i).setPvp(df.format(nuevo_pvp));
                        }
                    }
                }

                // Stored detail rows carry id_producto; draft rows, where it is null, fall back to
                // id_productoPreview.
                DatosSQlite producto_paga_iva = dataSource.Select_ProductosById(getApplicationContext(),pedidosPreview_aux.get(i).getId_producto()==null?pedidosPreview_aux.get(i).getId_productoPreview():pedidosPreview_aux.get(i).getId_producto());
                // The product's PagaIva flag, compared case-insensitively with "S", decides
                // whether the row counts toward the taxed subtotal or the zero-rate one.
                if(producto_paga_iva.getPagaIva().toUpperCase().equals("S")) {

                    // The line total is quantity times price minus descItem percent of it:
                    // quantity 3 at 18.00 with descItem 5 gives 54.00 - 2.70 = 51.30.
                    double totalItem = Utils.toDouble(pedidosPreview_aux.get(i).getCantidadPreview()) * Utils.toDouble(pedidosPreview_aux.get(i).getPvp());
                    subtotal = subtotal + (totalItem - ((Utils.toDouble(pedidosPreview_aux.get(i).getDescItem()) / 100) * totalItem));
                }else{
                    double totalItem = Utils.toDouble(pedidosPreview_aux.get(i).getCantidadPreview()) * Utils.toDouble(pedidosPreview_aux.get(i).getPvp());
                    subtotal_iva0 = subtotal_iva0 + (totalItem - ((Utils.toDouble(pedidosPreview_aux.get(i).getDescItem()) / 100) * totalItem));
                }
            }

            //actualizar los datos del footer
            tv_Subtotal.setText(df.format(subtotal));
            // Only the taxed subtotal is multiplied by Utils.getIVA(). If it returned 0.12, a
            // taxed subtotal of 51.30 and a zero-rate subtotal of 10.00 would show tax 6.16 and
            // total 51.30 + 6.156 + 10.00 = 67.46.
            tv_Subtotal_IVA0.setText(df.format(subtotal_iva0));
            tv_Iva.setText(df.format(Utils.getIVA() * subtotal));
            tv_Total.setText(df.format(subtotal + (Utils.getIVA() * subtotal)+subtotal_iva0));

            //actualizar los datos cambiados en el footer para cargados en Historial
            if (pedido_id != null){
                if(!isHistorico) {
                    // The last header row read wins; an empty visit id marks a client order and
                    // any other value a visit.
                    List<DatosSQlite> Items = dataSource.Select_PedidoContiById(getApplicationContext(), pedido_id);
                    for (int i = 0; i < Items.size(); i++) {
                        cliente_select = Items.get(i).getId_cliente();
                        idClient_select = cliente_select;
                        isVisita = Items.get(i).getId_VisitaContigencia().equals("") ? false : true;
                        et_observacion.setText(Items.get(i).getObservacionConti());
                    }
                }else{
                    // History headers fill the client name and order type labels directly, because
                    // the client lookup after this block is skipped for history.
                    List<DatosSQlite> Items = dataSource.Select_PedidoHistorialById(getApplicationContext(), pedido_id);
                    for (int i = 0; i < Items.size(); i++) {
                        et_observacion.setText(Items.get(i).getObservacion());
                        tv_Cliente.setText(Items.get(i).getNombresCliente());
                        tv_TipoPedido.setText(Items.get(i).getIsVisita().equals("S")?"Es Visita":"Por Cliente");
                    }
                }
            }

            // Uses the same negated visit flag as the first lookup in the loop; when no client
            // matches, the name and the "---" type label stay as they were.
            if(!isHistorico) {
                producto = dataSource.Select_ClienteByID(getApplicationContext(), cliente_select, isVisita == true ? false : true);
                if (producto != null) {
                    tv_Cliente.setText(producto.getNombresCliente());
                    tv_TipoPedido.setText(isVisita == true ? "Es Visita" : "Por Cliente");
                }
            }

            // Viewing only: the footer actions are hidden and every header button and the
            // observation field are turned off.
            if (!SavePedido) {
                bt_AceptarPedido.setVisibility(View.INVISIBLE);
                bt_CancelarPedido.setVisibility(View.INVISIBLE);
                btBuscar.setEnabled(false);
                btProducto.setEnabled(false);
                btLimpiar.setEnabled(false);
                btPedido.setEnabled(false);
                et_observacion.setEnabled(false);
            }

            //validacion cuando se edita un pedido existente
            if (SavePedido && pedido_id != null) {
                // Editing a stored order: products may still be changed, but search and clear are
                // off; the client button keeps its state unless the visit rule below turns it off.
                btBuscar.setEnabled(false);
                btProducto.setEnabled(true);
                btLimpiar.setEnabled(false);
            }

            //Si el pedido es por visita, no se puede cambiar el cliente
            if (isVisita) {
                // Applies to drafts whose rows mark a visit as well as to stored visit orders.
                btPedido.setEnabled(false);
            }


        } catch (Exception ex) {
            // Any failure while loading shows the message and finishes. finish does not end
            // onCreate, so the listeners below are still attached.
            Toast.makeText(getApplicationContext(), "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        } finally {
            dataSource.Close();
        }


        //Eventos botones
        btBuscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Utils.preventTwoClick(v);
                    startActivity(new Intent(getApplicationContext(), HistorialPedidoActivity.class));
                    finish();
                }catch (Exception ex){

                }
            }
        });

        // The chosen client comes back to onActivityResult under CLIENTE_ACTIVITY_REQUEST.
        btPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                startActivityForResult(new Intent(getApplicationContext(), NuevoPedidoActivity.class), CLIENTE_ACTIVITY_REQUEST);
            }
        });

        // Counts the current items, stored details for an existing order or draft rows otherwise,
        // and opens the product list only while that count differs from Utils.getCantidaditems().
        btProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                DataSource dataSource = new DataSource(getApplicationContext());

                try {
                    boolean limit =false;
                    if (pedido_id!=null){
                        limit = dataSource.Select_PedidoContiDet(getApplicationContext(), pedido_id).size()==Utils.getCantidaditems()?true:false;
                    }else{
                        limit = dataSource.Select_ItemPedido(getApplicationContext()).size()==Utils.getCantidaditems()?true:false;
                    }

                    if(!limit) {
                        // The product screen receives the client, both flags and the order id, and
                        // this screen closes; without a client an error screen opens and this one
                        // stays.
                        if (idClient_select != null) {
                            Intent intent = new Intent(getApplicationContext(), ProductosActivity.class);
                            intent.putExtra("id_cliente", idClient_select);
                            intent.putExtra("isNuevoCliente", isNuevoCliente);
                            intent.putExtra("isVisita", isVisita);
                            intent.putExtra("pedido_id", pedido_id);
                            startActivity(intent);

                            finish();
                        } else {
                            startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "No se encuentra con un cliente para realizar un pedido"));
                        }
                    }else{
                        Toast.makeText(getApplicationContext(),"Solo puede ingresar máximo 10 items",Toast.LENGTH_LONG).show();
                    }
                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(),"Error inesperado: "+ex.getMessage(),Toast.LENGTH_LONG).show();
                }finally {
                    dataSource.Close();
                }
            }
        });

        // Clearing from this button always asks for confirmation first.
        btLimpiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimpiarTodo(true);
            }
        });

        //----------botones para el footer----------
        bt_CancelarPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On "Si" the draft preview rows are deleted; the screen closes only when at least
                // one row was removed, otherwise the dialog turns into an error and stays.
                new SweetAlertDialog(PedidoActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Cancelar el pedido?")
                        .setContentText("Se perderan todos los datos del pedido actual")
                        .setConfirmText("Si")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DataSource dataSource = null;
                                try {
                                    dataSource = new DataSource(getApplicationContext());
                                    dataSource.Open();
                                    long rows = dataSource.delete_PedidoPreview(getApplicationContext());
                                    if (rows > 0) {
                                        sDialog
                                                .setTitleText("Cancelado!")
                                                .setContentText("Se cancelo el pedido!")
                                                .setConfirmText("OK")
                                                .setConfirmClickListener(null)
                                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                        finish();
                                    } else {
                                        sDialog
                                                .setTitleText("Error!")
                                                .setContentText("No se pudo cancelar el pedido")
                                                .setConfirmText("OK")
                                                .setConfirmClickListener(null)
                                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                    }
                                } catch (Exception ex) {
                                    sDialog
                                            .setTitleText("Error!")
                                            .setContentText(ex.getMessage())
                                            .setConfirmText("OK")
                                            .setConfirmClickListener(null)
                                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                } finally {
                                    if (dataSource != null) {
                                        dataSource.Close();
                                    }
                                }
                            }
                        })
                        .setCancelText("No")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        // "Enviar" saves and sends when HasInternetConexion reports a connection; without one, or
        // when the attempt throws, the order is only stored locally. "Posponer" stores it locally
        // in both of its branches.
        bt_AceptarPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                //proceso para almacenar el pedido en la base de datos,
                //luego subir el pedido al webservice
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(PedidoActivity.this, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("Confirmar el pedido?")
                        .setContentText("Se enviara directamente a la Raiz")
                        .setConfirmText("Enviar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                boolean error = true;
                                try {
                                    Helper helper = new Helper();
                                    // error is true when HasInternetConexion reports a connection,
                                    // and that is the case that tries to send.
                                    error = helper.HasInternetConexion(getApplicationContext());
                                    if (error) {
                                        try {
                                            AlmacenarPedidoLocal(true);
                                        } catch (Exception ex) {
                                            sDialog
                                                    .setTitleText("Error!")
                                                    .setContentText(ex.getMessage())
                                                    .setConfirmText("OK")
                                                    .setConfirmClickListener(null)
                                                    .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                            AlmacenarPedidoLocal(false);
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Problemas con el internet, el pedido se almaceno localmente", Toast.LENGTH_SHORT).show();
                                        AlmacenarPedidoLocal(false);
                                    }
                                } catch (Exception ex) {
                                    sDialog
                                            .setTitleText("Error!")
                                            .setContentText(ex.getMessage())
                                            .setConfirmText("OK")
                                            .setConfirmClickListener(null)
                                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                    AlmacenarPedidoLocal(false);
                                }
                            }
                        })
                        .setCancelText("Posponer")
                        .setCancelClickListener(new  SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                if(pedido_id==null){
                                    AlmacenarPedidoLocal(false);
                                    sDialog.dismissWithAnimation();
                                }else {

                                    AlmacenarPedidoLocal(false);
                                    sDialog.dismissWithAnimation();
                                }
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Resets only the taxed subtotal, the tax and the total; the zero-rate subtotal label is not
     * touched here.
     */
    private void initializeData() {
        tv_Subtotal.setText(String.valueOf(0));
        tv_Iva.setText(String.valueOf(0));
        tv_Total.setText(String.valueOf(0));
    }

    /**
     * Shared by the startActivityForResult call on btPedido and the check at the top of
     * onActivityResult.
     */
    final static int CLIENTE_ACTIVITY_REQUEST = 1;

    /**
     * Handles the client picked in NuevoPedidoActivity. A new client goes straight to the product
     * list. Otherwise the stored client record may still mark it as new, and if there are no
     * current items the user is sent on to products, after a question about pending orders when
     * countPedido is above zero. With items already present the screen stays and only the client
     * labels change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes and non-OK results go to the superclass untouched.
        if (requestCode != CLIENTE_ACTIVITY_REQUEST || resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }

        try {
            String nombreCliente = intent.getStringExtra("clientName");
            String id_cliente = intent.getStringExtra("clientId");
            String id_visitaSelect = intent.getStringExtra("visitaId");
            // The visit flag and countPedido default to false and 0 when the extras lack them.
            Boolean isVisitaSelect = intent.getBooleanExtra("isVisita", false);
            int countPedido = intent.getIntExtra("countPedido", 0);
            tv_Cliente.setText(nombreCliente);
            tv_TipoPedido.setText(isVisitaSelect == true ? "Es Visita" : "Es Cliente");
            idClient_select = id_cliente;
            isVisita = isVisitaSelect;
            isNuevoCliente = intent.getBooleanExtra("IsNuevoCliente", false);

            // The new-client path returns right after finishing, so none of the steps below run.
            // Without a client id it opens the error screen and falls through to the item check
            // below.
            if (isNuevoCliente) {
                //redirigir a productos directamente cuando es un nuevo cliente
                if (idClient_select != null) {
                    Intent intent2 = new Intent(getApplicationContext(), ProductosActivity.class);
                    intent2.putExtra("id_cliente", idClient_select);
                    intent2.putExtra("isNuevoCliente", isNuevoCliente);
                    intent2.putExtra("isVisita", isVisita);
                    startActivity(intent2);
                    finish();
                    return;
                } else {
                    startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "No se encuentra con un cliente para realizar un pedido"));
                }
            }

            // A client chosen as existing still counts as new when its stored record is flagged
            // "S".
            if (!isNuevoCliente) {
                DataSource dataSource = new DataSource(getApplicationContext());
                try {
                    dataSource.Open();
                    DatosSQlite producto = dataSource.Select_ClienteByID(getApplicationContext(), idClient_select, true);
                    if (producto != null) {
                        if (producto.getIsNuevoCliente().equals("S")) {
                            isNuevoCliente = true;
                        }
                    }
                } finally {
                    dataSource.Close();
                }
            }

            // This second DataSource is opened only to read the current item list and is closed
            // right after.
            DataSource dataSource = new DataSource(getApplicationContext());
            dataSource.Open();
            List<DatosSQlite> listaPedido = new ArrayList<>();
            // Reads the stored order's details when an order is open, the draft rows otherwise.
            // Only an empty list moves the user on; when items exist the screen stays with the new
            // client shown.
            listaPedido = pedido_id == null ? dataSource.Select_ItemPedido(getApplicationContext()) : dataSource.Select_PedidoContiDet(getApplicationContext(), pedido_id);
            dataSource.Close();
            //si la lista de pedido es cero, entonces redidirigir a la siguiente activity
            if (listaPedido.size() == 0) {
                // With pending orders, "Editar" opens the history filtered by client or by visit,
                // and "Nuevo" goes to the product selection.
                if (countPedido > 0) {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Tiene " + countPedido + "  pedidos pendientes")
                            .setContentText("Desea editar alguno?")
                            .setConfirmText("Editar")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    try {
                                        sDialog.dismissWithAnimation();
                                        // A client order filters history by client id with an
                                        // empty visit id; a visit order does the reverse using the
                                        // visit id returned by the picker.
                                        if (isVisita != true) {
                                            startActivity(new Intent(getApplicationContext(), HistorialPedidoActivity.class)
                                                    .putExtra("id_visita", "")
                                                    .putExtra("id_cliente", idClient_select)
                                                    .putExtra("visitaFinalizar", false));
                                            finish();
                                        } else {
                                            startActivity(new Intent(getApplicationContext(), HistorialPedidoActivity.class)
                                                    .putExtra("id_visita", id_visitaSelect)
                                                    .putExtra("id_cliente", "")
                                                    .putExtra("visitaFinalizar", false));
                                            finish();
                                        }
                                    } catch (Exception ex) {
                                        Toast.makeText(getApplicationContext(), "Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            })
                            .setCancelText("Nuevo")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // No pedido_id is passed here, unlike the product button, so
                                    // the product screen gets only the client and its flags.
                                    Intent intentProducto = new Intent(getApplicationContext(), ProductosActivity.class);
                                    intentProducto.putExtra("id_cliente", idClient_select);
                                    intentProducto.putExtra("isNuevoCliente", isNuevoCliente);
                                    intentProducto.putExtra("isVisita", isVisita);
                                    startActivity(intentProducto);
                                    finish();
                                }
                            })
                            .show();
                } else {
                    Intent intentProducto = new Intent(getApplicationContext(), ProductosActivity.class);
                    intentProducto.putExtra("id_cliente", idClient_select);
                    intentProducto.putExtra("isNuevoCliente", isNuevoCliente);
                    intentProducto.putExtra("isVisita", isVisita);
                    startActivity(intentProducto);
                    finish();
                }
            }

        } catch (Exception ex) {
            // Any failure in this handler shows the message and closes the screen.
            Toast.makeText(getApplicationContext(), "Ocurrio un error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * @param sendServer verdadero cuando se requiere entrviar al webservice, false para no
     */
    public void AlmacenarPedidoLocal(boolean sendServer) {

        // Two paths. Without pedido_id the draft becomes a stored order: the header is inserted on
        // the first row, each row becomes a detail linked to it, the draft is deleted, and the
        // order is then sent or the screen restarted. With pedido_id the stored header and its
        // details are updated and the order may be sent. The total and observation are taken from
        // the footer and field text, not recomputed here.
        DataSource dataSource = null;
        try {
            dataSource = new DataSource(getApplicationContext());
            dataSource.Open();

            if (pedido_id == null) {
                List<DatosSQlite> listaPedido = dataSource.Select_ItemPedido(getApplicationContext());
                DatosSQlite usuario = dataSource.Select_UsuarioLogin(getApplicationContext());
                if (listaPedido != null) {
                    //Validación extra para saber si existen productos a enviar con cero.
                    boolean hasZero = false;
                    for (int i = 0; i < listaPedido.size(); i++) {
                        // A zero quantity only blocks sending; the order is still stored, and the
                        // warning shows only when sending was asked for.
                        if (Utils.toInt(listaPedido.get(i).getCantidadPreview()) == 0) {
                            hasZero = true;
                            break;
                        }
                    }
                    if (hasZero && sendServer)
                        Toast.makeText(getApplicationContext(), "No se puede enviar un Pedido con un item con cantidad 0", Toast.LENGTH_LONG).show();

                    long rows = 0;
                    // A new DatosSQlite is made for each row, so header fields are set only on the
                    // first object; later detail objects carry the detail fields and the visit id
                    // only.
                    for (int i = 0; i < listaPedido.size(); i++) {
                        DatosSQlite pedidosConti = new DatosSQlite();
                        if (i == 0) {
                            if (isVisita) {
                                // Visit orders take the visit id and client name from the
                                // logged-in user record; client orders use an empty visit id and
                                // the name shown on screen.
                                pedidosConti.setId_VisitaContigencia(usuario.getVisitaId());
                                pedidosConti.setNombreClienteConti(usuario.getClienteVisita());
                            } else {
                                pedidosConti.setId_VisitaContigencia("");
                                pedidosConti.setNombreClienteConti(tv_Cliente.getText().toString());
                            }
                            // The timestamp is the device's local time at the moment of saving.
                            pedidosConti.setFechaPedidoConti(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                            pedidosConti.setObservacionConti(et_observacion.getText().toString());
                            // The stored total is the footer text as shown, so it matches whatever
                            // onCreate or the adapter last wrote there.
                            pedidosConti.setTotalConti(tv_Total.getText().toString());
                            pedidosConti.setId_cliente(idClient_select);
                            pedidosConti.setIsNuevoCliente(isNuevoCliente == true ? "S" : "N");
                            pedidosConti.setDescuentoConti(String.valueOf(0));
                            // The value returned by the header insert is kept in rows and used as
                            // the header id for every detail and for the send below.
                            rows = dataSource.Insert_PedidoConti(pedidosConti, getApplicationContext());
                        }

                        // If the header insert returned zero or less, the method returns before any
                        // detail is written, and the draft stays.
                        if (rows > 0) {
                            // The visit id is set again because each row uses a fresh object.
                            if (isVisita) {
                                pedidosConti.setId_VisitaContigencia(usuario.getVisitaId());
                            } else {
                                pedidosConti.setId_VisitaContigencia("");
                            }

                            // Ties the detail to the header inserted on the first row.
                            pedidosConti.setId_PedidoContiDet(String.valueOf(rows));
                            pedidosConti.setCantidadContiDet(listaPedido.get(i).getCantidadPreview());
                            pedidosConti.setId_ProductoContiDet(listaPedido.get(i).getId_productoPreview());
                            pedidosConti.setDescItem(listaPedido.get(i).getDescItem());
                            pedidosConti.setDesc_max(listaPedido.get(i).getDesc_max());
                            pedidosConti.setModelo(listaPedido.get(i).getModelo());
                            pedidosConti.setPvpNuevo(listaPedido.get(i).getPvpNuevo());
                            // Header and details saved before this point stay stored when the
                            // method returns here.
                            if (dataSource.Insert_PedidoContiDet(pedidosConti, getApplicationContext()) <= 0) {
                                Toast.makeText(getApplicationContext(), "No se pudo almacenar un detalle del pedido", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo almacenar el pedido", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // A failed insert returned above, so the draft is cleared only when the header
                    // and every detail were saved.
                    if(rows > 0) {
                        //limpiar los datos de la tabla PedidoPreview
                        dataSource.delete_PedidoPreview(getApplicationContext());
                    }

                    //enviar el pedido al webservice
                    if (sendServer && !hasZero && rows > 0) {
                        //enviar el id_Pedido ConinDetail
                        new PedidosTask(getApplicationContext(), String.valueOf(rows),null, new UpdateAdapters() {
                            // The header id was passed to PedidosTask as a string; when the task
                            // calls updateAdapter, LimpiarTodo(false) deletes the draft and
                            // restarts the screen.
                            @Override
                            public void updateAdapter() {
                                LimpiarTodo(false);
                            }
                        },false,"N").execute();
                    }else{
                        // Also reached with an empty item list, where rows stays 0: the message
                        // still reports local storage and the screen restarts.
                        Toast.makeText(getApplicationContext(), "Pedido se ha almacenado localmente", Toast.LENGTH_LONG).show();
                        LimpiarTodo(false);
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "No tiene ningun pedido que procesar", Toast.LENGTH_SHORT).show();
                }
            } else {
                //proceso para realizar la actualizacion de un pedido existente
                List<DatosSQlite> registrosConti = dataSource.Select_PedidoContiDet(getApplicationContext(), pedido_id);
                dataSource.Select_UsuarioLogin(getApplicationContext());
                if (registrosConti != null) {
                    // Updates the stored order in place: the header on the first row, then each
                    // detail by its id. rowsAffected carries each result into the next row's
                    // check, and the loop stops at the first update that reports no rows.
                    long rowsAffected = 0;
                    boolean cantidadCero=false;
                    for (int i = 0; i < registrosConti.size(); i++) {
                        DatosSQlite pedidosConti = new DatosSQlite();
                        if (i == 0) {
                            pedidosConti.setObservacionConti(et_observacion.getText().toString());
                            pedidosConti.setTotalConti(tv_Total.getText().toString());
                            pedidosConti.setId_PedidoContigencia(pedido_id);
                            pedidosConti.setId_cliente(idClient_select);
                            pedidosConti.setDescuentoConti(String.valueOf(0));
                            pedidosConti.setNombreClienteConti(tv_Cliente.getText().toString());
                            rowsAffected = dataSource.Update_PedidoConti(pedidosConti, getApplicationContext());
                        }
                        if (rowsAffected > 0) {
                            // Quantity and item discount are copied from the rows just read from
                            // storage for this order.
                            pedidosConti.setId_ContiDet(registrosConti.get(i).getId_ContiDet());
                            pedidosConti.setCantidadContiDet(registrosConti.get(i).getCantidadPreview());
                            pedidosConti.setDescItem(registrosConti.get(i).getDescItem());

                            //Validación extra para saber si existen productos a enviar con cero.
                            if (Utils.toInt(registrosConti.get(i).getCantidadPreview()) == 0) {
                                cantidadCero = true;
                            }

                            rowsAffected = dataSource.Update_PedidoContiDet(pedidosConti, getApplicationContext());

                            if (rowsAffected <= 0) {
                                Toast.makeText(getApplicationContext(), "No se pudo actualizar un detalle del pedido", Toast.LENGTH_SHORT).show();
                                break;
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo actualizar el pedido", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }

                    // Sending depends only on sendServer and cantidadCero; when sendServer is
                    // false nothing more happens and the screen stays open.
                    if (sendServer) {
                        if (!cantidadCero) {
                            //enviar el id_Pedido ConinDetail
                            new PedidosTask(getApplicationContext(), pedido_id,null, new UpdateAdapters() {
                                @Override
                                public void updateAdapter() {
                                    LimpiarTodo(false);
                                }
                            },false,"N").execute();
                        }else{
                            Toast.makeText(getApplicationContext(), "No se puede enviar un Pedido con un item con cantidad 0", Toast.LENGTH_LONG).show();
                        }
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "No tiene ningun pedido que procesar", Toast.LENGTH_SHORT).show();
                }
            }


        } catch (Exception e) {
            // Errors from any step show as a message; the finally block closes the data source on
            // every path that created it.
            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            if (dataSource != null) {
                dataSource.Close();
            }
        }
    }

    /**
     * With preguntar true the draft is deleted only after the user confirms; with false it is
     * deleted at once. Both paths start a new PedidoActivity with no extras, so it opens in draft
     * mode with pedido_id null and SavePedido true, and finish this one.
     */
    public void LimpiarTodo(boolean preguntar){
        DataSource dataSource = null;
        try {
            if(preguntar)
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Seguro que desea Limpiar")
                    .setContentText("Se eliminara los datos del pedido actual")
                    .setConfirmText("Si")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The dialog path uses its own DataSource, closed in its own finally;
                            // the outer variable is only assigned in the branch that does not ask.
                            DataSource dataSource = null;
                            try {
                                dataSource = new DataSource(getApplicationContext());
                                dataSource.Open();
                                dataSource.delete_PedidoPreview(getApplicationContext());
                                sDialog.dismissWithAnimation();
                                startActivity(new Intent(getApplicationContext(), PedidoActivity.class));
                                finish();
                            } catch (Exception ex) {
                                Toast.makeText(getApplicationContext(), "Error al limpiar: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                            } finally {
                                if (dataSource != null) {
                                    dataSource.Close();
                                }
                            }
                        }
                    })
                    .setCancelText("Cancelar")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
            else{
                dataSource = new DataSource(getApplicationContext());
                dataSource.Open();
                dataSource.delete_PedidoPreview(getApplicationContext());
                startActivity(new Intent(getApplicationContext(), PedidoActivity.class));
                finish();
            }

        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error al limpiar: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        } finally {
            if (dataSource != null) {
                dataSource.Close();
            }
        }
    }
}
