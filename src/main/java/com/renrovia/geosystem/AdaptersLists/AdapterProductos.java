/*
 * Shows a list of products as cards and turns each card's add button into one of several actions,
 * chosen by the flags given to the constructor. Those actions are: mark the item for a return, add
 * it to a physical count, create an inventory movement (IN, EG, TE), or add it to a sales or
 * contingency order through a quantity, price and discount dialog. Each bind runs in two steps.
 * The payload overload attaches the click listeners, and its super call then runs the plain
 * overload, which fills the texts. For a known client, the plain overload also overwrites each
 * product's pvp with the client's price tier. Records are read and written through DataSource, and
 * further editing is handed to other activities through intent extras.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.renrovia.geosystem.ConsultaStockActivity;
import com.renrovia.geosystem.EditInventarioInActivity;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.PreviewImageActivity;
import com.renrovia.geosystem.ProductosAdicionalesActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter over a caller-owned product list. The list objects are changed in place: binding
 * rewrites their pvp, and the click handlers read them back through the position captured at bind
 * time.
 */
public class AdapterProductos extends RecyclerView.Adapter<AdapterProductos.ProductoViewHolder>{

    /**
     * Stores the arguments as given and checks none of them. Later code calls equals and isEmpty
     * on transaccion, and size on productos, so both must be non-null for binding to work.
     */
    public AdapterProductos(List<DatosSQlite> productos, String id_cliente, boolean isNuevoCliente, boolean isVisita, String pedido_id,String transaccion,boolean isDevolucion,UpdateAdapters updateAdapters) {
        this.productos = productos;
        this.id_cliente = id_cliente;
        this.isNuevoCliente = isNuevoCliente;
        this.isVisita = isVisita;
        this.pedido_id = pedido_id;
        this.transaccion = transaccion;
        this.isDevolucion = isDevolucion;
        this.updateAdapters = updateAdapters;
    }

    /**
     * Shared with the click handlers. A price written here while binding is the price the order
     * dialogs later show.
     */
    List<DatosSQlite> productos;
    /**
     * Client key that controls pricing and the order flow. Null hides the add button unless a
     * transaccion is set. "DEVOLUCION" skips the client price lookup. An empty string makes the
     * order branch refuse with a "no visit" message.
     */
    String id_cliente;
    /**
     * Prospects keep the product's own pvp. The flag is also saved as "S" or "N" on the preview
     * order row.
     */
    boolean isNuevoCliente;
    /**
     * Passed negated as the third argument of Select_ClienteByID, and saved as "S" or "N" on
     * preview order rows.
     */
    boolean isVisita;
    /**
     * Null means items go to the preview order. Any other value means they become detail rows of
     * that contingency order, and the item limit is then counted on that order's rows.
     */
    String pedido_id;
    /**
     * Mode string for the add button. It is empty for orders; "INV" means count, "IN", "EG" and
     * "TE" mean movements, and "STOCK" hides the button. A non-empty value also hides the stock
     * text on each card.
     */
    private String transaccion;
    /**
     * When set, the return flow runs first and transaccion is never checked.
     */
    boolean isDevolucion;
    /**
     * Callback called only in the return flow, after the picked item id has been stored.
     */
    UpdateAdapters updateAdapters;

    /**
     * Holds the card's views, so each bind sets values without calling findViewById again.
     */
    static class ProductoViewHolder extends RecyclerView.ViewHolder{
        CardView cv_producto;
        MyTextViewBold tv_NombrePorducto;
        MyTextViewBold tv_StockProductoTEXT;
        MyTextView tv_DescripcionProducto;
        MyTextView tv_CodigoProducto;
        MyTextViewBold tv_StockProducto;
        MyTextViewBold tv_PVPProducto;
        MyTextView tv_PVPProductoPromocion;
        ImageView iv_Producto;
        ImageView iv_ProductoPedido;
        ImageView ivInfoProducto;
        MyTextView tv_LaboratorioProducto;
        ImageView ivStock;
        MyTextView tvRegSanitario;

        /**
         * Looks up every child view once, at creation. The ids must exist in the
         * cardview_productos layout, or the fields stay null and binding fails.
         */
        ProductoViewHolder(View itemView) {
            super(itemView);
            cv_producto = itemView.findViewById(R.id.card_view_Productos);
            tv_NombrePorducto = itemView.findViewById(R.id.tv_NombreProducto);
            tv_StockProductoTEXT = itemView.findViewById(R.id.tv_StockProductoTEXT);
            tv_DescripcionProducto = itemView.findViewById(R.id.tv_DescripcionProducto);
            tv_CodigoProducto = itemView.findViewById(R.id.tv_CodigoProducto);
            tv_StockProducto = itemView.findViewById(R.id.tv_StockProducto);
            tv_PVPProducto = itemView.findViewById(R.id.tv_PVPProducto);
            tv_PVPProductoPromocion = itemView.findViewById(R.id.tv_PVPProductoPromocion);
            iv_Producto = itemView.findViewById(R.id.iv_Productos);
            iv_ProductoPedido = itemView.findViewById(R.id.iv_ProductoPedido);
            ivInfoProducto = itemView.findViewById(R.id.iv_info);
            tv_LaboratorioProducto = itemView.findViewById(R.id.tv_LaboratorioProducto);
            ivStock = itemView.findViewById(R.id.iv_stock_consulta);
            tvRegSanitario = itemView.findViewById(R.id.tv_reg_sanitario);

        }
    }

    @NonNull
    @Override
    public AdapterProductos.ProductoViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        // Inflates with the parent and attachToRoot false, so the root's layout params apply while
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_productos, viewGroup, false);
        return new AdapterProductos.ProductoViewHolder(v);
    }

    /**
     * Fills one card from the product at this position. The whole body is inside one try, so a
     * parse or null error stops the bind partway and shows the exception message instead.
     */
    @Override
    public void onBindViewHolder(@NonNull ProductoViewHolder productoViewHolder, final int position) {
        try {

            // The code, observation, sanitary registration, name and group are copied straight
            // from the record, with no formatting.
            productoViewHolder.tv_CodigoProducto.setText(productos.get(position).getCodigo());
            productoViewHolder.tv_DescripcionProducto.setText(productos.get(position).getObservacion());
            productoViewHolder.tvRegSanitario.setText(productos.get(position).getRegSanitario());

            // Hides an empty observation. The visible branch is needed too, because a recycled
            // card may have been hidden by an earlier product.
            if(productos.get(position).getObservacion().equals("")) {
                productoViewHolder.tv_DescripcionProducto.setVisibility(View.GONE);
            } else {
                productoViewHolder.tv_DescripcionProducto.setVisibility(View.VISIBLE);
            }

            productoViewHolder.tv_NombrePorducto.setText(productos.get(position).getDescripcion());
            productoViewHolder.tv_LaboratorioProducto.setText(productos.get(position).getGrupo());

            // Pricing has three cases. A prospect keeps its base pvp. A real client gets a tier
            // price. A null id or "DEVOLUCION" leaves pvp as stored.
            if (isNuevoCliente) {
                // esto es para prospectos (nuevos clientes)
                productos.get(position).setPvp(productos.get(position).getPvp());
            } else if (id_cliente != null && !id_cliente.equals("DEVOLUCION")) {
              //  EXTRAER PRECIO DEL CLIENTE
                boolean precio_comision;
                // Only an exact "S" counts as commission. A null or any other value takes the path
                // that falls back from a zero tier price.
                precio_comision = productos.get(position).getPagaComision() != null && productos.get(position).getPagaComision().equals("S");

                // Every bind of a client-priced row opens the database, reads the client and
                // closes it again, so a list of 50 rows runs 50 lookups.
                DataSource dataSource = new DataSource(productoViewHolder.iv_Producto.getContext());
                dataSource.Open();
                // The client's getPvpCliente names the tier column. A client that is not found
                // leads to an exception in the switch below, which the catch turns into a toast.
                DatosSQlite cliente = dataSource.Select_ClienteByID(productoViewHolder.iv_Producto.getContext(), id_cliente, !isVisita);
                dataSource.Close();


                // Non-commission products never get a zero tier price. For example, with pvp
                // 10.00, pvp3 "0" and tier precio_vta3, pvp stays 10.00. With pvp3 "8.50", pvp
                // becomes "8.50".
                if (!precio_comision) {
                    String pvpCliente = cliente.getPvpCliente();
                    // un precio en 0 vuelve al precio base
                    switch (pvpCliente) {
                        case "precio_vta":
                            productos.get(position).setPvp(productos.get(position).getPvp());
                            break;
                        case "precio_vta2":
                            // parseDouble runs only on the tier string. An empty or non-numeric
                            // pvp2 throws NumberFormatException, which ends the bind in the outer
                            // catch.
                            productos.get(position).setPvp(Double.parseDouble(productos.get(position).getPvp2()) == 0 ? productos.get(position).getPvp() : productos.get(position).getPvp2());
                            break;
                        case "precio_vta3":
                            productos.get(position).setPvp(Double.parseDouble(productos.get(position).getPvp3()) == 0 ? productos.get(position).getPvp() : productos.get(position).getPvp3());
                            break;
                        case "precio_vta4":
                            productos.get(position).setPvp(Double.parseDouble(productos.get(position).getPvp4()) == 0 ? productos.get(position).getPvp() : productos.get(position).getPvp4());
                            break;
                        case "precio_vta5":
                            productos.get(position).setPvp(Double.parseDouble(productos.get(position).getPvp5()) == 0 ? productos.get(position).getPvp() : productos.get(position).getPvp5());
                            break;
                        case "precio_vta6":
                            productos.get(position).setPvp(Double.parseDouble(productos.get(position).getPvp6()) == 0 ? productos.get(position).getPvp() : productos.get(position).getPvp6());
                            break;
                        default:
                            productos.get(position).setPvp(productos.get(position).getPvp());
                            break;
                    }
                } else {
                    // Commission products take the tier value as it is, zero included. So pvp3 "0"
                    // on a precio_vta3 client sets pvp to "0". The order dialogs accept 0 only for
                    // these products.
                    String pvpCliente = cliente.getPvpCliente();
                    switch (pvpCliente) {
                        case "precio_vta":
                            productos.get(position).setPvp(productos.get(position).getPvp());
                            break;
                        case "precio_vta2":
                            productos.get(position).setPvp(productos.get(position).getPvp2());
                            break;
                        case "precio_vta3":
                            productos.get(position).setPvp(productos.get(position).getPvp3());
                            break;
                        case "precio_vta4":
                            productos.get(position).setPvp(productos.get(position).getPvp4());
                            break;
                        case "precio_vta5":
                            productos.get(position).setPvp(productos.get(position).getPvp5());
                            break;
                        case "precio_vta6":
                            productos.get(position).setPvp(productos.get(position).getPvp6());
                            break;
                        default:
                            productos.get(position).setPvp(productos.get(position).getPvp());
                            break;
                    }

                }
            }


            // Resets the name colour and shows the promotion text before the model check, so a
            // recycled card that was magenta starts plain again.
            productoViewHolder.tv_NombrePorducto.setTextColor(Color.parseColor("#47CB04"));
            productoViewHolder.tv_PVPProductoPromocion.setVisibility(View.VISIBLE);
            // Pattern "0.00" with '.' forced as the separator. For example, 7.5 shows as "7.50" on
            // any device locale, including one that would use a comma.
            DecimalFormat decim = new DecimalFormat("0.00");
            DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
            simbolos.setDecimalSeparator('.');
            decim.setDecimalFormatSymbols(simbolos);

            // Reads the pvp that was just chosen, so the card shows the client's tier price and
            // not the base price.
            productoViewHolder.tv_PVPProducto.setText("$ " + decim.format(Double.parseDouble(productos.get(position).getPvp())));

            // Stock is shown with two decimals, so "12" becomes "12.00". A non-numeric quantity
            // throws into the catch.
            productoViewHolder.tv_StockProducto.setText(decim.format(Double.parseDouble(productos.get(position).getTotalCantidad())));

            // In any movement, count or stock mode, the stock label and value are made invisible.
            // They keep their space in the layout.
            if(!transaccion.isEmpty()) {
                productoViewHolder.tv_StockProductoTEXT.setVisibility(View.INVISIBLE);
                productoViewHolder.tv_StockProducto.setVisibility(View.INVISIBLE);
            }

            // A null model and any model other than "PROMOCION" both hide the promotion text.
            if (productos.get(position).getModelo() != null) {
                if (productos.get(position).getModelo().equals("PROMOCION")) {

                    productoViewHolder.tv_NombrePorducto.setTextColor(Color.MAGENTA);
                    // The undiscounted price goes in brackets, and the main price line is replaced
                    // below.
                    productoViewHolder.tv_PVPProductoPromocion.setText("(" + decim.format(Double.parseDouble(productos.get(position).getPvp())) + ")");


                    // The price after the percentage discount. For example, pvp 20.00 with
                    // desc_max "15" gives 0.15 × 20 = 3, so "$ 17.00" is shown and "(20.00)"
                    // beside it.
                    if (!productos.get(position).getDesc_max().equals("")) {
                        double descuento = Double.parseDouble(productos.get(position).getDesc_max()) / 100;
                        double PVP_NUEVO = Double.parseDouble(productos.get(position).getPvp());
                        productoViewHolder.tv_PVPProducto.setText("$ " + decim.format(PVP_NUEVO - (descuento * PVP_NUEVO)));
                    } else {
                        // With no discount, the raw pvp string is printed without the 0.00
                        // pattern, so "5.5" shows as "$ 5.5".
                        productoViewHolder.tv_PVPProducto.setText("$ " + productos.get(position).getPvp());
                    }

                } else {
                    // Promotion text is hidden for ordinary products, because the earlier step
                    // made it visible.
                    productoViewHolder.tv_PVPProductoPromocion.setVisibility(View.GONE);
                }
            } else {
                productoViewHolder.tv_PVPProductoPromocion.setVisibility(View.GONE);
            }

            // These three checks run in order, and each later one overrides the earlier. A null
            // client with "IN" first hides the button, then shows it. "STOCK" shows it, then makes
            // it invisible again but leaves it enabled.
            if (id_cliente == null) {
                productoViewHolder.iv_ProductoPedido.setEnabled(false);
                productoViewHolder.iv_ProductoPedido.setVisibility(View.INVISIBLE);
            }

            // A non-empty mode re-enables the button even when no client is set, since movements
            // and counts do not need a client.
            if(!transaccion.isEmpty()) {
                productoViewHolder.iv_ProductoPedido.setEnabled(true);
                productoViewHolder.iv_ProductoPedido.setVisibility(View.VISIBLE);
            }

            // Stock-only mode keeps the button enabled but invisible.
            if(transaccion.equals("STOCK")) {
                productoViewHolder.iv_ProductoPedido.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            // Shows the exception message instead of crashing. Any fields set before the failure
            // stay on the card.
            Toast.makeText(productoViewHolder.tv_PVPProductoPromocion.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only delegates to the base class and adds no behaviour.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * RecyclerView calls this overload on each bind. It attaches fresh listeners that capture pos,
     * then the super call at the end runs the two-argument bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final ProductoViewHolder holder, final int pos, @NonNull List<Object> payloads) {

        // Opens the image preview only when the product has a photo name, and passes its id with
        // tipo "P". An empty name gets a toast instead.
        holder.iv_Producto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!productos.get(pos).getFoto().equals("")) {
                    view.getContext().startActivity(new Intent(view.getContext(), PreviewImageActivity.class)
                    .putExtra("_id", productos.get(pos).getId_producto())
                    .putExtra("tipo", "P"));
                } else {
                    Toast.makeText(view.getContext(),"Producto no tiene una imagen que mostrar",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The add button's handler. Its branches are tried in this order: return, count (INV),
        // movements (IN, EG, TE), and then order entry for every other transaccion value, empty
        // included.
        holder.iv_ProductoPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new DataSource per click. It is opened inside the try, so the finally below
                // closes it even when Open or a later step throws.
                DataSource dataSource = new DataSource(view.getContext());
                try {
                    dataSource.Open();

                    // The return flow writes nothing to the database. It records the chosen
                    // product id and hands control back through the callback.
                    if(isDevolucion){

                        // Uses the preferences file named by Utils.getSHAREDPREFERENCE(), not the
                        // fixed "GeosystemPreference" name used by the movement branch.
                        SharedPreferences.Editor editor = holder.iv_ProductoPedido.getContext().getSharedPreferences(Utils.getSHAREDPREFERENCE(), Context.MODE_PRIVATE).edit();
                        editor.putString("itemId", productos.get(pos).getId_producto());
                        // apply updates the in-memory preferences at once and commit writes to
                        // disk before returning, so "itemId" is readable when the callback runs.
                        editor.apply();
                        editor.commit();
                        updateAdapters.updateAdapter();

                    } else if(transaccion.equals("INV")){

                        // Checks for duplicates by product code. A product already in the count
                        // only gets a toast, and no second row is added.
                        if(dataSource.existProductoInv(productos.get(pos).getCodigo(),view.getContext())){
                            Toast.makeText(view.getContext(), "Producto ya se encuentra agregado...", Toast.LENGTH_SHORT).show();
                        } else {
                            // New count row keyed by product code. The first count starts at
                            // "0.0", the stock field gets the fixed literal below, and the group
                            // is stored as the laboratory.
                            DatosSQlite registroInv = new DatosSQlite();
                            registroInv.setIdProductoInv(productos.get(pos).getCodigo());
                            registroInv.setConteo1Inv("0.0");
                            registroInv.setCodBarraInv(productos.get(pos).getCodBarra());
                            registroInv.setStockInv("-7777777");
                            registroInv.setLaboratorioInv(productos.get(pos).getGrupo());
                            registroInv.setProductoInv(productos.get(pos).getDescripcion());
                            dataSource.insertInventario(registroInv,view.getContext());

                            Snackbar.make(view, "Producto agregado...", Snackbar.LENGTH_SHORT).show();
                        }
                    } else if (transaccion.equals("IN") || transaccion.equals("EG") || transaccion.equals("TE")){

                        // IN and EG both ask for a warehouse in a dialog. TE uses warehouses
                        // already stored in preferences and shows no dialog.
                        SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);

                        if(!transaccion.equals("TE")) {
                            // The key is "bodega" plus the mode, so "bodegaIN" or "bodegaEG". A
                            // missing key gives an empty set, which leaves the spinner empty.
                            Set<String> set = sharedPreferences.getStringSet("bodega" + transaccion, new HashSet<String>());
                            // Counts the items before the default warehouse. For example, with
                            // {"01 - A", "02 - B"} iterated in that order and bodegaDef "02 - B",
                            // the index is 1. With no match the index ends at 2, the set size.
                            int bodegaDefPosition = 0;
                            for (String st : set) {
                                if (st.equals(sharedPreferences.getString("bodegaDef", ""))) {
                                    break;
                                }
                                bodegaDefPosition++;
                            }

                            // Built from the same unmodified set, so its order matches the loop
                            // above and the index points at the same entry.
                            List<String> bodegas = new ArrayList<>(set);
                            // The spinner is made in code and wrapped in a LinearLayout that
                            // becomes the dialog's custom view.
                            SearchableSpinner spBodega = new SearchableSpinner(view.getContext());
                            ArrayAdapter<String> bodegasAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, bodegas);
                            spBodega.setAdapter(bodegasAdapter);

                            final LinearLayout input = new LinearLayout(view.getContext());
                            input.setOrientation(LinearLayout.VERTICAL);
                            input.addView(spBodega);

                            // Selection is skipped when the default was not found or the list is
                            // empty. An empty list leaves no selected item, and the confirm
                            // handler below then only closes the dialog.
                            if (bodegaDefPosition < spBodega.getCount()) {
                                spBodega.setSelection(bodegaDefPosition);
                            }

                            // The dialog shows the product code as its content. Its confirm
                            // handler runs later, when the user taps, using the spinner's
                            // selection at that moment.
                            new SweetAlertDialog(view.getContext(), SweetAlertDialog.NORMAL_TYPE)
                                    .setTitleText("Bodega")
                                    .setContentText(productos.get(pos).getCodigo())
                                    .setConfirmText("Aceptar")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(@NonNull SweetAlertDialog sDialog) {
                                            // An empty spinner has no selection. Confirming then
                                            // just closes the dialog and writes nothing.
                                            if (spBodega.getSelectedItem() == null) {
                                                sDialog.dismissWithAnimation();
                                                return;
                                            }
                                            // Looks for an existing row with the same mode,
                                            // product code and full warehouse string, for example
                                            // "01 - A".
                                            if (dataSource.ExistTransaccionDet(transaccion, productos.get(pos).getCodigo(), spBodega.getSelectedItem().toString(), sDialog.getContext())) {
                                                // For IN, a second entry may be created after a
                                                // Yes/No prompt. For EG, the existing row is
                                                // reopened instead.
                                                if (transaccion.equals("IN")) {
                                                    sDialog.dismissWithAnimation();
                                                    // Closes the warehouse dialog first, then asks
                                                    // whether to add a new IN row for the same product
                                                    // and warehouse.
                                                    new SweetAlertDialog(sDialog.getContext(), SweetAlertDialog.WARNING_TYPE)
                                                            .setTitleText("IN ya existe")
                                                            .setContentText("¿Nuevo registro?")
                                                            .setConfirmText("Si")
                                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                @Override
                                                                public void onClick(SweetAlertDialog sdialog) {
                                                                    DatosSQlite registroTransaccion = new DatosSQlite();
                                                                    // The sequence is the last movement sequence plus
                                                                    // one, read when Yes is tapped. If
                                                                    // GetSecuenciaMovimiento returns 41, the row gets
                                                                    // "42" and the editor receives "42".
                                                                    registroTransaccion.setTransaccion_det_secuencia(String.valueOf(dataSource.GetSecuenciaMovimiento(sdialog.getContext()) + 1));
                                                                    registroTransaccion.setTransaccion_det_cod_item(productos.get(pos).getCodigo());
                                                                    registroTransaccion.setTransaccion_det_stock_actual("");
                                                                    registroTransaccion.setTransaccion_tipo(transaccion);
                                                                    registroTransaccion.setTransaccion_det_descripcion_item(productos.get(pos).getDescripcion());
                                                                    registroTransaccion.setTransaccion_det_cod_unidad(productos.get(pos).getCod_tipo_unidad());
                                                                    registroTransaccion.setTransaccion_det_unidad(productos.get(pos).getAbreviatura());
                                                                    // Price and cost both come from getCosto. Quantity
                                                                    // starts at "1", total and discounts at "0.0", lot,
                                                                    // crate and kilos empty, and both dates hold the
                                                                    // literal text "YYYY-MM-DD".
                                                                    registroTransaccion.setTransaccion_det_precio(productos.get(pos).getCosto());
                                                                    registroTransaccion.setTransaccion_det_barcode(productos.get(pos).getCodBarra());
                                                                    registroTransaccion.setTransaccion_det_bodega(spBodega.getSelectedItem().toString());
                                                                    registroTransaccion.setTransaccion_det_porcentaje_descuento("0.0");
                                                                    registroTransaccion.setTransaccion_det_valor_descuento("0.0");
                                                                    registroTransaccion.setTransaccion_det_iva(productos.get(pos).getPagaIva());
                                                                    registroTransaccion.setTransaccion_det_costo(productos.get(pos).getCosto());
                                                                    registroTransaccion.setTransaccion_det_lote("");
                                                                    registroTransaccion.setTransaccion_det_fecha_produccion("YYYY-MM-DD");
                                                                    registroTransaccion.setTransaccion_det_fecha_caducidad("YYYY-MM-DD");
                                                                    registroTransaccion.setTransaccion_det_graveta("");
                                                                    registroTransaccion.setTransaccion_det_kilos("");
                                                                    registroTransaccion.setTransaccion_cantidad("1");
                                                                    registroTransaccion.setTransaccion_det_valor_total("0.0");
                                                                    // The row is written before the editor activity
                                                                    // starts, and the editor is given the same sequence,
                                                                    // code and mode.
                                                                    dataSource.InsertUpdateTransaccionDet(registroTransaccion, sdialog.getContext());
                                                                    Toast.makeText(sdialog.getContext(), "Producto agregado...", Toast.LENGTH_SHORT).show();
                                                                    sdialog.dismissWithAnimation();
                                                                    // Opens the editor for the row just written. The Yes
                                                                    // dialog is closed first.
                                                                    Intent i = new Intent(sdialog.getContext(), EditInventarioInActivity.class);
                                                                    i.putExtra("secuencia", registroTransaccion.getTransaccion_det_secuencia());
                                                                    i.putExtra("codItem", productos.get(pos).getCodigo());
                                                                    // The editor gets only the text after " - ", so "03
                                                                    // - Central" becomes "Central", while the row keeps
                                                                    // the full string. A name without " - " makes index
                                                                    // 1 out of range and throws.
                                                                    i.putExtra("bodega", spBodega.getSelectedItem().toString().split(" - ")[1]);
                                                                    i.putExtra("tipo", transaccion);
                                                                    sdialog.getContext().startActivity(i);
                                                                }
                                                            })
                                                            .setCancelText("No")
                                                            .show();
                                                } else {
                                                    // EG does not create a duplicate. It reads back the
                                                    // stored row and opens the editor on it.
                                                    Toast.makeText(sDialog.getContext(), "Producto ya se encuentra agregado...", Toast.LENGTH_SHORT).show();
                                                    sDialog.dismissWithAnimation();
                                                    // Loaded by the same mode, code and warehouse key as
                                                    // the existence check, so its sequence identifies
                                                    // the matching row.
                                                    DatosSQlite registroDet = dataSource.SelectTransaccionDetUnique(sDialog.getContext(), transaccion, productos.get(pos).getCodigo(), spBodega.getSelectedItem().toString());
                                                    Intent i = new Intent(sDialog.getContext(), EditInventarioInActivity.class);
                                                    i.putExtra("secuencia", registroDet.getTransaccion_det_secuencia());
                                                    i.putExtra("codItem", productos.get(pos).getCodigo());
                                                    i.putExtra("bodega", spBodega.getSelectedItem().toString().split(" - ")[1]);
                                                    i.putExtra("tipo", transaccion);
                                                    sDialog.getContext().startActivity(i);
                                                }
                                            } else {
                                                // No row yet for this product and warehouse. This
                                                // builds the same defaults as the IN "new record"
                                                // path.
                                                DatosSQlite registroTransaccion = new DatosSQlite();
                                                // Sequence is last plus one, read when the user
                                                // confirms the warehouse.
                                                registroTransaccion.setTransaccion_det_secuencia(String.valueOf(dataSource.GetSecuenciaMovimiento(sDialog.getContext()) + 1));
                                                registroTransaccion.setTransaccion_det_cod_item(productos.get(pos).getCodigo());
                                                registroTransaccion.setTransaccion_det_stock_actual("");
                                                registroTransaccion.setTransaccion_tipo(transaccion);
                                                registroTransaccion.setTransaccion_det_descripcion_item(productos.get(pos).getDescripcion());
                                                registroTransaccion.setTransaccion_det_cod_unidad(productos.get(pos).getCod_tipo_unidad());
                                                registroTransaccion.setTransaccion_det_unidad(productos.get(pos).getAbreviatura());
                                                registroTransaccion.setTransaccion_det_precio(productos.get(pos).getCosto());
                                                registroTransaccion.setTransaccion_det_barcode(productos.get(pos).getCodBarra());
                                                registroTransaccion.setTransaccion_det_bodega(spBodega.getSelectedItem().toString());
                                                registroTransaccion.setTransaccion_det_porcentaje_descuento("0.0");
                                                registroTransaccion.setTransaccion_det_valor_descuento("0.0");
                                                registroTransaccion.setTransaccion_det_iva(productos.get(pos).getPagaIva());
                                                registroTransaccion.setTransaccion_det_costo(productos.get(pos).getCosto());
                                                registroTransaccion.setTransaccion_det_lote("");
                                                registroTransaccion.setTransaccion_det_fecha_produccion("YYYY-MM-DD");
                                                registroTransaccion.setTransaccion_det_fecha_caducidad("YYYY-MM-DD");
                                                registroTransaccion.setTransaccion_det_graveta("");
                                                registroTransaccion.setTransaccion_det_kilos("");
                                                registroTransaccion.setTransaccion_cantidad("1");
                                                registroTransaccion.setTransaccion_det_valor_total("0.0");
                                                // Written before the editor starts, with quantity
                                                // "1", costs from getCosto and blank lot data.
                                                dataSource.InsertUpdateTransaccionDet(registroTransaccion, sDialog.getContext());
                                                Toast.makeText(sDialog.getContext(), "Producto agregado...", Toast.LENGTH_SHORT).show();
                                                sDialog.dismissWithAnimation();
                                                Intent i = new Intent(sDialog.getContext(), EditInventarioInActivity.class);
                                                i.putExtra("secuencia", registroTransaccion.getTransaccion_det_secuencia());
                                                i.putExtra("codItem", productos.get(pos).getCodigo());
                                                // Same warehouse split as above: the part after " -
                                                // " goes to the editor, and the full name stays on
                                                // the row.
                                                i.putExtra("bodega", spBodega.getSelectedItem().toString().split(" - ")[1]);
                                                i.putExtra("tipo", transaccion);
                                                sDialog.getContext().startActivity(i);
                                            }
                                        }
                                    })
                                    .setCancelText("Cancelar")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                        }
                                    })
                                    .setCustomView(input)
                                    .show();
                        } else {
                            // Destination warehouse saved earlier under "bodegaDestino". It is
                            // null if never saved, and that null is then passed to the existence
                            // check.
                            String bodegaDestino = sharedPreferences.getString("bodegaDestino", null);
                            // A TE product already on the transfer reopens its editor and adds no
                            // row.
                            if (dataSource.ExistTransaccionDet(transaccion, productos.get(pos).getCodigo(), bodegaDestino, view.getContext())){
                                Toast.makeText(view.getContext(), "Producto ya se encuentra agregado...", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(view.getContext(), EditInventarioInActivity.class);
                                i.putExtra("codItem", productos.get(pos).getCodigo());
                                i.putExtra("bodega", bodegaDestino);
                                i.putExtra("bodegaTE",sharedPreferences.getString("bodegaTE", null));
                                i.putExtra("tipo", "TE");
                                // The existing row's sequence is read again with the same mode,
                                // code and warehouse key as the check.
                                i.putExtra("secuencia", dataSource.SelectTransaccionDetUnique(view.getContext(), transaccion, productos.get(pos).getCodigo(), bodegaDestino).getTransaccion_det_secuencia());
                                view.getContext().startActivity(i);

                            } else {

                                // New transfer row. Its sequence comes from the same last-plus-one
                                // rule as the other movements.
                                DatosSQlite registroTransaccion = new DatosSQlite();
                                registroTransaccion.setTransaccion_det_secuencia(String.valueOf(dataSource.GetSecuenciaMovimiento(view.getContext()) + 1));
                                registroTransaccion.setTransaccion_det_cod_item(productos.get(pos).getCodigo());
                                registroTransaccion.setTransaccion_det_stock_actual("");
                                // Destination stock starts blank. The destination field takes
                                // "bodegaTE" with "" as the default, while the intent extra below
                                // defaults to null.
                                registroTransaccion.setTransaccion_det_stock_destino("");
                                registroTransaccion.setTransaccion_det_bodega_destino(sharedPreferences.getString("bodegaTE", ""));
                                registroTransaccion.setTransaccion_tipo(transaccion);
                                registroTransaccion.setTransaccion_det_descripcion_item(productos.get(pos).getDescripcion());
                                registroTransaccion.setTransaccion_det_cod_unidad(productos.get(pos).getCod_tipo_unidad());
                                registroTransaccion.setTransaccion_det_unidad(productos.get(pos).getAbreviatura());
                                registroTransaccion.setTransaccion_det_precio(productos.get(pos).getCosto());
                                registroTransaccion.setTransaccion_det_barcode(productos.get(pos).getCodBarra());
                                // The main warehouse field holds the "bodegaDestino" value, and
                                // here it is stored without splitting on " - ".
                                registroTransaccion.setTransaccion_det_bodega(bodegaDestino);
                                registroTransaccion.setTransaccion_det_porcentaje_descuento("0.0");
                                registroTransaccion.setTransaccion_det_valor_descuento("0.0");
                                registroTransaccion.setTransaccion_det_iva(productos.get(pos).getPagaIva());
                                registroTransaccion.setTransaccion_det_costo(productos.get(pos).getCosto());
                                registroTransaccion.setTransaccion_det_lote("");
                                registroTransaccion.setTransaccion_det_fecha_produccion("YYYY-MM-DD");
                                registroTransaccion.setTransaccion_det_fecha_caducidad("YYYY-MM-DD");
                                registroTransaccion.setTransaccion_det_graveta("");
                                registroTransaccion.setTransaccion_det_kilos("");
                                registroTransaccion.setTransaccion_cantidad("1");
                                registroTransaccion.setTransaccion_det_valor_total("0.0");
                                // Row written before opening the editor with mode "TE" and both
                                // stored warehouse values.
                                dataSource.InsertUpdateTransaccionDet(registroTransaccion, view.getContext());
                                Toast.makeText(view.getContext(), "Producto agregado...", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(view.getContext(), EditInventarioInActivity.class);
                                i.putExtra("secuencia", registroTransaccion.getTransaccion_det_secuencia());
                                i.putExtra("codItem", productos.get(pos).getCodigo());
                                i.putExtra("bodega", bodegaDestino);
                                i.putExtra("bodegaTE",sharedPreferences.getString("bodegaTE", null));
                                i.putExtra("tipo", "TE");
                                view.getContext().startActivity(i);
                            }
                        }
                    } else {

                        // Counts the current order's items: contingency detail rows when pedido_id
                        // is set, preview items otherwise. With a limit of 30, 29 rows still allow
                        // one more, and 30 blocks.
                        boolean REACHED_LIMIT = pedido_id != null ? dataSource.Select_PedidoContiDet(view.getContext(), pedido_id).size() >= Utils.getCantidaditems() : dataSource.Select_ItemPedido(view.getContext()).size() >= Utils.getCantidaditems();

                        if (!REACHED_LIMIT) {

                            dataSource.Select_UsuarioLogin(view.getContext());

                            // A stock of 0 or less blocks the add only when
                            // Utils.isCONTRALASTOCKVENDEDOR() is true. The test is !(stock > 0),
                            // so "0.00" and "-3" are both blocked.
                            if(!(Double.parseDouble(productos.get(pos).getTotalCantidad())>0) && Utils.isCONTRALASTOCKVENDEDOR()){

                                Toast.makeText(view.getContext(), "No se puede agregar un Producto con stock 0, por favor actualice la lista", Toast.LENGTH_LONG).show();

                            } else {  // SI SOLO ADVERTENCIA

                                // With stock control off, a zero or negative stock only warns, and
                                // the add continues.
                                if(Double.parseDouble(productos.get(pos).getTotalCantidad())<=0)
                                    Toast.makeText(view.getContext(), "Producto con stock 0, por favor actualice la lista", Toast.LENGTH_LONG).show();




                                // A preview order needs an active client, while a contingency
                                // order is keyed by pedido_id alone.
                                if (pedido_id == null) {

                                    // An empty id_cliente means no visit is in progress, so
                                    // nothing is inserted.
                                    if (!id_cliente.equals("")){

                                        // Checks for duplicates by product id. A product already
                                        // in the preview only gets a toast.
                                        if (dataSource.Exist_PedidoPreview(productos.get(pos).getId_producto(), view.getContext())) {
                                            Toast.makeText(view.getContext(), "Producto ya se encuentra agregado al pedido", Toast.LENGTH_SHORT).show();
                                        } else {


                                            // The preview row starts with quantity "0" and item
                                            // discount "0", and copies the product's maximum
                                            // discount and model. The dialog that follows fills in
                                            // the real values.
                                            DatosSQlite regPedPreview = new DatosSQlite();
                                            regPedPreview.setId_productoPreview(productos.get(pos).getId_producto());
                                            regPedPreview.setId_clientePreview(id_cliente);
                                            regPedPreview.setIsNuevoCliente(isNuevoCliente ? "S" : "N");
                                            regPedPreview.setIsVisita(isVisita ? "S" : "N");
                                            regPedPreview.setCantidadPreview("0");
                                            regPedPreview.setDesc_max(productos.get(pos).getDesc_max());
                                            regPedPreview.setDescItem("0");
                                            regPedPreview.setModelo(productos.get(pos).getModelo());

                                            // The row exists before the dialog opens. Cancelling
                                            // the dialog later leaves it in the order with
                                            // quantity "0".
                                            Long ID = dataSource.Insert_ItemPedido(regPedPreview, view.getContext());
                                            if (ID > 0) {
                                                Snackbar.make(view, "Producto agregado a Pedido", Snackbar.LENGTH_SHORT).show();

                                                // The product's group decides whether the price can
                                                // be edited. Only an exact "S" allows it.
                                                DatosSQlite grupo = dataSource.Select_GrupoById(view.getContext(), productos.get(pos).getGrupo_id());
                                                boolean edita_precio;

                                                edita_precio = grupo.getEdita_precio() != null && !grupo.getEdita_precio().equals("") && grupo.getEdita_precio().equals("S");

                                                boolean precio_comision;
                                                // Commission products may keep a zero price. For the
                                                // others, the confirm handler raises 0 to 1.
                                                precio_comision = productos.get(pos).getPagaComision() != null && productos.get(pos).getPagaComision().equals("S");


                                                // Accepts whole numbers only, with no sign or
                                                // decimal point, so negative quantities cannot be
                                                // typed. It starts at "0".
                                                final EditText input = new EditText(view.getContext());
                                                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                                                input.setText("0");
                                                final EditText etPvp = new EditText(view.getContext());
                                                etPvp.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                                                // The price goes through Double first, so "12.50"
                                                // shows as "12.5". It reflects the tier price chosen
                                                // during binding.
                                                etPvp.setText(String.valueOf(Double.parseDouble(productos.get(pos).getPvp())));


                                                // The price field is greyed out unless the group
                                                // allows editing, so its value goes back unchanged.
                                                if (!edita_precio) {
                                                    etPvp.setEnabled(false);
                                                }

                                                // Signed decimal input allows typing a minus sign. A
                                                // negative discount is then rejected on confirm.
                                                final EditText etDescuento = new EditText(view.getContext());
                                                etDescuento.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                                                etDescuento.setText("0.0");

                                                // Puts the cursor after the existing text, so typing
                                                // in the field appends to "0".
                                                Selection.setSelection(input.getText(), input.getText().toString().length());

                                                LinearLayout linearLayout = new LinearLayout(view.getContext());
                                                linearLayout.setOrientation(LinearLayout.VERTICAL);
                                                TextView textView = new TextView(view.getContext());
                                                textView.setText("Cantidad: ");
                                                textView.setTextColor(Color.BLACK);
                                                linearLayout.addView(textView);
                                                linearLayout.addView(input);

                                                DecimalFormat decim = new DecimalFormat("0.00");
                                                DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
                                                simbolos.setDecimalSeparator('.');
                                                decim.setDecimalFormatSymbols(simbolos);

                                                Selection.setSelection(etPvp.getText(), etPvp.getText().toString().length());

                                                TextView tvPvpLabel = new TextView(view.getContext());
                                                tvPvpLabel.setText("PVP: ");
                                                tvPvpLabel.setTextColor(Color.BLACK);
                                                linearLayout.addView(tvPvpLabel);
                                                linearLayout.addView(etPvp);

                                                Selection.setSelection(etDescuento.getText(), etDescuento.getText().toString().length());

                                                TextView tvDescuentoLabel = new TextView(view.getContext());
                                                tvDescuentoLabel.setText("Descuento: ");
                                                tvDescuentoLabel.setTextColor(Color.BLACK);
                                                // Only the label is disabled. The discount field
                                                // itself stays editable.
                                                tvDescuentoLabel.setEnabled(false);
                                                linearLayout.addView(tvDescuentoLabel);
                                                linearLayout.addView(etDescuento);

                                                if (!edita_precio) {
                                                    etPvp.setEnabled(false);
                                                }

                                                final boolean finalPrecio_comision = precio_comision;
                                                // Title is the product name. Confirm checks the
                                                // three inputs and updates the preview row that was
                                                // just inserted.
                                                new SweetAlertDialog(view.getContext(), SweetAlertDialog.NORMAL_TYPE)
                                                        .setTitleText(productos.get(pos).getDescripcion())
                                                        .setConfirmText("Aceptar")
                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog) {

                                                                try {

                                                                    // Parse errors from these conversions reach the
                                                                    // catch below, which shows "Error: " with the
                                                                    // message. The dialog then stays open.
                                                                    int CANTIDAD = Utils.toInt(input.getText().toString());
                                                                    double DESCUENTO = Utils.toDouble(etDescuento.getText().toString());
                                                                    double PVP = Utils.toDouble(etPvp.getText().toString());
                                                                    // An empty product maximum falls back to
                                                                    // Utils.getPORCENTAJEDEFAULTDESC(). A value like
                                                                    // "10" becomes 10.0.
                                                                    double DESCUENTO_MAX = Utils.toDouble(productos.get(pos).getDesc_max().isEmpty() ? Utils.getPORCENTAJEDEFAULTDESC() : productos.get(pos).getDesc_max());

                                                                    // A zero price on a non-commission product becomes
                                                                    // 1, both in the field and in the value saved below,
                                                                    // with a toast.
                                                                    if (!finalPrecio_comision && PVP == 0) {
                                                                        Toast.makeText(sDialog.getContext(), "Este producto no puede tener pvp 0 y se actualizo a 1 ", Toast.LENGTH_LONG).show();
                                                                        etPvp.setText("1");
                                                                        PVP = 1;
                                                                    }


                                                                    // Sign check first, then the discount cap. For
                                                                    // example, with a maximum of 10, a discount of 12.5
                                                                    // shows "Descuento máximo permitido es: 10.0%" and
                                                                    // leaves the dialog open, while 10 is accepted.
                                                                    if (CANTIDAD >= 0 && DESCUENTO >= 0 && PVP >= 0) {

                                                                        if (DESCUENTO <= DESCUENTO_MAX) {

                                                                            // The update is keyed by product id, and carries the
                                                                            // new price, discount and quantity as strings, for
                                                                            // example "3", "12.5", "0.0".
                                                                            DatosSQlite itemPedidoRegistro = new DatosSQlite();
                                                                            itemPedidoRegistro.setId_productoPreview(productos.get(pos).getId_producto());
                                                                            itemPedidoRegistro.setPvpNuevo(String.valueOf(PVP));
                                                                            itemPedidoRegistro.setDescItem(String.valueOf(DESCUENTO));
                                                                            itemPedidoRegistro.setCantidadPreview(String.valueOf(CANTIDAD));

                                                                            // A count above zero means at least one row was
                                                                            // changed.
                                                                            if (dataSource.Update_ItemPedido_Modal(itemPedidoRegistro, sDialog.getContext()) > 0) {
                                                                                Toast.makeText(sDialog.getContext(), "Producto actualizado con exito", Toast.LENGTH_LONG).show();
                                                                            } else {
                                                                                Toast.makeText(sDialog.getContext(), "Error al editar el producto", Toast.LENGTH_LONG).show();
                                                                            }
                                                                            // Closes after the update attempt, whether it
                                                                            // succeeded or not. Only validation failures keep
                                                                            // the dialog open.
                                                                            sDialog.dismissWithAnimation();

                                                                        } else {
                                                                            // The dialog stays open, so the user can lower the
                                                                            // discount and confirm again.
                                                                            Toast.makeText(sDialog.getContext(), "Descuento máximo permitido es: " + String.valueOf(DESCUENTO_MAX) + "%", Toast.LENGTH_LONG).show();
                                                                        }

                                                                    } else {
                                                                        // Shown for any negative value, including a negative
                                                                        // price typed into an enabled price field.
                                                                        Toast.makeText(sDialog.getContext(), "No se puede ingresar cantidades negativas", Toast.LENGTH_LONG).show();
                                                                    }

                                                                } catch (Exception e) {
                                                                    Toast.makeText(sDialog.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                                                } finally {
                                                                    // Runs on every confirm path, errors included, and
                                                                    // hides the keyboard using the quantity field's
                                                                    // window token.
                                                                    InputMethodManager inputManager = (InputMethodManager)
                                                                            sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                                                                    if (inputManager != null) {
                                                                        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                                                                    }
                                                                }

                                                            }
                                                        })
                                                        .setCancelText("Cancelar")
                                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog) {
                                                                // Cancelling closes the dialog without updating. The
                                                                // row inserted before the dialog keeps quantity "0".
                                                                sDialog.dismissWithAnimation();
                                                                InputMethodManager inputManager = (InputMethodManager)
                                                                        sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                                                                if (inputManager != null) {
                                                                    inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                                                                }
                                                            }
                                                        })
                                                        .setCustomView(linearLayout)
                                                        .show();
                                            } else {
                                                // The insert returned no positive id, so no dialog
                                                // is shown.
                                                Toast.makeText(view.getContext(), "No se pudo agregar el producto a Pedidos", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else {
                                        Toast.makeText(view.getContext(), "No se encuentra realizando ninguna Visita", Toast.LENGTH_SHORT).show();
                                    }

                                } else {

                                    // SI ES DETALLE DE CONTIGENCIA
                                    if (dataSource.Exist_ProductoContiDet(productos.get(pos).getId_producto(), pedido_id, view.getContext())) {
                                        Toast.makeText(view.getContext(), "Producto ya se encuentra agregado al pedido", Toast.LENGTH_SHORT).show();
                                    } else {


                                        // The contingency detail row starts with quantity "0", an
                                        // empty visit id and the product's maximum discount. The
                                        // dialog below then fills it in.
                                        DatosSQlite regPedPreview = new DatosSQlite();
                                        regPedPreview.setId_ProductoContiDet(productos.get(pos).getId_producto());
                                        regPedPreview.setId_PedidoContiDet(pedido_id);
                                        regPedPreview.setCantidadContiDet("0");
                                        regPedPreview.setId_VisitaContigencia("");
                                        regPedPreview.setDesc_max(productos.get(pos).getDesc_max());
                                        regPedPreview.setDescItem("0");
                                        regPedPreview.setModelo(productos.get(pos).getModelo());

                                        // The returned id is captured by the dialog and used as
                                        // the key of the later update.
                                        Long ID = dataSource.Insert_PedidoContiDet(regPedPreview, view.getContext());
                                        if (ID > 0) {
                                            Snackbar.make(view, "Producto agregado a Pedido", Snackbar.LENGTH_SHORT).show();


                                            final EditText input = new EditText(view.getContext());
                                            input.setInputType(InputType.TYPE_CLASS_NUMBER);
                                            input.setText("0");
                                            final EditText etPvp = new EditText(view.getContext());
                                            etPvp.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                                            // Unlike the preview branch, the stored pvp string is
                                            // shown as it is, so "12.50" stays "12.50".
                                            etPvp.setText(productos.get(pos).getPvp());

                                            // Same group rule: only an exact "S" lets the price be
                                            // edited.
                                            DatosSQlite grupo = dataSource.Select_GrupoById(view.getContext(), productos.get(pos).getGrupo_id());
                                            boolean edita_precio;
                                            edita_precio = grupo.getEdita_precio() != null && !grupo.getEdita_precio().equals("") && grupo.getEdita_precio().equals("S");

                                            boolean precio_comision;
                                            precio_comision = productos.get(pos).getPagaComision() != null && productos.get(pos).getPagaComision().equals("S");

                                            // The price field is greyed out unless the group
                                            // allows editing.
                                            if (!edita_precio) {
                                                etPvp.setEnabled(false);
                                            }

                                            final EditText etDescuento = new EditText(view.getContext());
                                            etDescuento.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                                            etDescuento.setText("0.0");

                                            Selection.setSelection(input.getText(), input.getText().toString().length());

                                            LinearLayout linearLayout = new LinearLayout(view.getContext());
                                            linearLayout.setOrientation(LinearLayout.VERTICAL);
                                            TextView textView = new TextView(view.getContext());
                                            textView.setText("Cantidad: ");
                                            textView.setTextColor(Color.BLACK);
                                            linearLayout.addView(textView);
                                            linearLayout.addView(input);

                                            Selection.setSelection(etPvp.getText(), etPvp.getText().toString().length());

                                            TextView tvPvpLabel = new TextView(view.getContext());
                                            tvPvpLabel.setText("PVP: ");
                                            tvPvpLabel.setTextColor(Color.BLACK);
                                            linearLayout.addView(tvPvpLabel);
                                            linearLayout.addView(etPvp);

                                            Selection.setSelection(etDescuento.getText(), etDescuento.getText().toString().length());

                                            TextView tvDescuentoLabel = new TextView(view.getContext());
                                            tvDescuentoLabel.setText("Descuento: ");
                                            tvDescuentoLabel.setTextColor(Color.BLACK);
                                            tvDescuentoLabel.setEnabled(false);
                                            linearLayout.addView(tvDescuentoLabel);
                                            linearLayout.addView(etDescuento);

                                            // Captured copy of the commission flag for the confirm
                                            // handler's zero-price rule.
                                            final boolean finalPrecio_comision = precio_comision;


                                            // The dialog is built first and configured afterwards,
                                            // so it can be set to ignore taps outside it.
                                            SweetAlertDialog dialog = new SweetAlertDialog(view.getContext(), SweetAlertDialog.NORMAL_TYPE)
                                                    .setTitleText(productos.get(pos).getDescripcion())
                                                    .setConfirmText("Aceptar")
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sDialog) {


                                                            try {


                                                                int CANTIDAD = Utils.toInt(input.getText().toString());
                                                                double DESCUENTO = Utils.toDouble(etDescuento.getText().toString());
                                                                double PVP = Utils.toDouble(etPvp.getText().toString());
                                                                double DESCUENTO_MAX = Utils.toDouble(productos.get(pos).getDesc_max().isEmpty() ? Utils.getPORCENTAJEDEFAULTDESC() : productos.get(pos).getDesc_max());

                                                                if (!finalPrecio_comision && PVP == 0) {
                                                                    Toast.makeText(sDialog.getContext(), "Este producto no puede tener pvp 0 y se actualizo a 1 ", Toast.LENGTH_LONG).show();
                                                                    etPvp.setText("1");
                                                                    PVP = 1;
                                                                }


                                                                if (CANTIDAD >= 0 && DESCUENTO >= 0 && PVP >= 0) {

                                                                    if (DESCUENTO <= DESCUENTO_MAX) {

                                                                        DatosSQlite itemPedidoRegistro = new DatosSQlite();
                                                                        // Updates by the inserted row's id instead of the
                                                                        // product id, so only this order's row changes.
                                                                        itemPedidoRegistro.setId_ContiDet(String.valueOf(ID));
                                                                        itemPedidoRegistro.setPvpNuevo(String.valueOf(PVP));
                                                                        itemPedidoRegistro.setDescItem(String.valueOf(DESCUENTO));
                                                                        itemPedidoRegistro.setCantidadContiDet(String.valueOf(CANTIDAD));

                                                                        // A count above zero means the row was changed. The
                                                                        // dialog closes either way after the attempt.
                                                                        if (dataSource.Update_PedidoContiDet_MODAL(itemPedidoRegistro, sDialog.getContext()) > 0) {
                                                                            Toast.makeText(sDialog.getContext(), "Producto actualizado con exito", Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            Toast.makeText(sDialog.getContext(), "Error al editar el producto", Toast.LENGTH_LONG).show();
                                                                        }
                                                                        sDialog.dismissWithAnimation();


                                                                    } else {
                                                                        Toast.makeText(sDialog.getContext(), "Descuento máximo permitido es: " + String.valueOf(DESCUENTO_MAX)+"%", Toast.LENGTH_LONG).show();
                                                                    }

                                                                } else {
                                                                    Toast.makeText(sDialog.getContext(), "No se puede ingresar cantidades negativas", Toast.LENGTH_LONG).show();
                                                                }

                                                            } catch (Exception e) {
                                                                Toast.makeText(sDialog.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                                            } finally {
                                                                InputMethodManager inputManager = (InputMethodManager)
                                                                        sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                                                                if (inputManager != null) {
                                                                    inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                                                                }
                                                            }


                                                        }
                                                    })
                                                    .setCancelText("Cancelar")
                                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sDialog) {
                                                            sDialog.dismissWithAnimation();
                                                            InputMethodManager inputManager = (InputMethodManager)
                                                                    sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                                                            if (inputManager != null) {
                                                                inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                                                            }
                                                        }
                                                    });
                                            dialog.setCustomView(linearLayout);
                                            // Only the buttons close this dialog. A tap outside it
                                            // does not.
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.show();

                                        } else {
                                            Toast.makeText(view.getContext(), "No se pudo agregar el producto a Pedidos", Toast.LENGTH_SHORT).show();
                                        }
                                    }


                                }

                            }
                        } else {
                            // Reached when the current item count reaches
                            // Utils.getCantidaditems().
                            Toast.makeText(view.getContext(), "Solo puede ingresar máximo " + String.valueOf(Utils.getCantidaditems()) + " items", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    // Catches errors thrown before onClick returns, such as a non-numeric stock or
                    // a failed insert. Dialog handlers that run later are not covered by this
                    // catch.
                    Toast.makeText(view.getContext(), "Error al agregar el producto a pedido " + e.getMessage(), Toast.LENGTH_SHORT).show();
                } finally {
                    // Closes the DataSource on every exit of the handler, including early toasts
                    // and exceptions.
                    dataSource.Close();
                }
            }
        });

        // Opens the stock lookup with the product code and its name.
        holder.ivStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is sent as "codItem" and the name as "item".
                v.getContext().startActivity(new Intent(v.getContext(), ConsultaStockActivity.class)
                        .putExtra("codItem", productos.get(pos).getCodigo())
                        .putExtra("item", productos.get(pos).getDescripcion()));
            }
        });

        // Opens the extra product details for this code.
        holder.ivInfoProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Utils.preventTwoClick is called on the tapped view before the activity
                    // starts. Any exception from these steps is caught and not reported.
                    Utils.preventTwoClick(v);
                    Intent intent = new Intent(v.getContext(), ProductosAdicionalesActivity.class);
                    intent.putExtra("codItem", productos.get(pos).getCodigo());
                    v.getContext().startActivity(intent);
                } catch (Exception e) {

                }

            }
        });

        // Placed last, so the base class then runs the two-argument bind, which fills texts and
        // prices. The listeners above are replaced on every bind.
        super.onBindViewHolder(holder, pos, payloads);
    }




    /**
     * Row count comes straight from the shared list, so changes to it need a matching notify call
     * from the owner.
     */
    @Override
    public int getItemCount() {
        // The list must not be null, or RecyclerView's size query throws.
        return productos.size();
    }


}
