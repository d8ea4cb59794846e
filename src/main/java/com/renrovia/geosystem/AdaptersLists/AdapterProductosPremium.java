/*
 * Shows product cards for a premium order in a RecyclerView, reusing
 * AdapterProductos.ProductoViewHolder and the cardview_productos layout. Each bind reads the
 * order's customer from the local SQLite DataSource to choose which of the product's price lists
 * becomes its displayed PVP, then formats the price, stock and promotion details. Tapping the
 * order icon checks the details already on the order for duplicates and against a size limit, then
 * opens a dialog for quantity, price and discount. A valid confirm hands a ClsPedidoPremiumDet
 * back to ProductosPremiumActivity as its result and finishes it. Other icons open the image
 * preview, stock and additional-product screens for the row's product.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.Clases.ClsPedidoPremium;
import com.renrovia.geosystem.Clases.ClsPedidoPremiumDet;
import com.renrovia.geosystem.ConsultaStockActivity;
import com.renrovia.geosystem.PreviewImageActivity;
import com.renrovia.geosystem.ProductosAdicionalesActivity;
import com.renrovia.geosystem.ProductosPremiumActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter is the view holder of AdapterProductos, so this adapter creates and fills the
 * same card holder as that adapter.
 */
public class AdapterProductosPremium extends RecyclerView.Adapter<AdapterProductos.ProductoViewHolder>{

    /**
     * Rows in display order. Binding writes the chosen customer price back into each element
     * through setPvp, so the caller's elements change in place.
     */
    List<DatosSQlite> productos;
    /**
     * Details already on the order. They are only read here, for the duplicate-code check and the
     * item limit, through the reference the constructor keeps.
     */
    private ArrayList<ClsPedidoPremiumDet> items;
    /**
     * Order whose customer code picks the price list on every bind.
     */
    ClsPedidoPremium pedido;
    /**
     * Starts empty. When non-empty, binding hides the stock label and value and shows and enables
     * the add-to-order icon.
     */
    String transaccion  = "";
    /**
     * Activity that receives the new detail through setResult and is finished after a valid
     * confirm.
     */
    ProductosPremiumActivity productosPremiumActivity;
    private static final int RESULT_UPDATE_DETALLES = 7;


    public AdapterProductosPremium(List<DatosSQlite> productos, ClsPedidoPremium pedido, ArrayList<ClsPedidoPremiumDet> items,ProductosPremiumActivity productosPremiumActivity) {
        this.productos = productos;
        this.productosPremiumActivity = productosPremiumActivity;
        this.pedido = pedido;
        this.items = items;
    }

    /**
     * Inflates one card per holder with attachToRoot false; RecyclerView attaches the card to the
     * list itself.
     */
    @NonNull
    @Override
    public AdapterProductos.ProductoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_productos, parent, false);

        return new AdapterProductos.ProductoViewHolder(itemView);
    }

    /**
     * Fills a card from productos.get(i). RecyclerView reaches this method through the payload
     * overload below, whose closing super call lands here, so the click listeners are attached
     * before the data is shown.
     */
    @Override
    public void onBindViewHolder(AdapterProductos.ProductoViewHolder viewHolder, final int i) {

        try {

            viewHolder.tv_CodigoProducto.setText(productos.get(i).getCodigo());
            viewHolder.tv_DescripcionProducto.setText(productos.get(i).getObservacion());
            viewHolder.tvRegSanitario.setText(productos.get(i).getRegSanitario());

            // Hides the description when the observation is an empty string and shows it again
            // otherwise, because a recycled card may arrive with the description hidden.
            if (productos.get(i).getObservacion().equals(""))
            {
                viewHolder.tv_DescripcionProducto.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.tv_DescripcionProducto.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_NombrePorducto.setText(productos.get(i).getDescripcion());
            viewHolder.tv_LaboratorioProducto.setText(productos.get(i).getGrupo());

            DataSource dataSource = null;


            // Opens the database on every bind to read the order's customer, and closes it right
            // after that lookup, before any price work.
            dataSource = new DataSource(viewHolder.iv_Producto.getContext());
            dataSource.Open();

            DatosSQlite cliente = dataSource.Select_ClienteByID(viewHolder.iv_Producto.getContext(), pedido.getCodCliente(),
                    true);
            dataSource.Close();

            // The pvpCliente value names the price field. For example, precio_vta2 copies pvp2
            // into pvp, while precio_vta or any unknown value leaves pvp as it is. Repeated binds
            // give the same result because pvp2 to pvp4 are not changed.
            String pvpCliente = cliente.getPvpCliente();

            // Price list assigned to the customer
            switch (pvpCliente) {
                case "precio_vta":
                    productos.get(i).setPvp(productos.get(i).getPvp());
                    break;
                case "precio_vta2":
                    productos.get(i).setPvp(productos.get(i).getPvp2());
                    break;
                case "precio_vta3":
                    productos.get(i).setPvp(productos.get(i).getPvp3());
                    break;
                case "precio_vta4":
                    productos.get(i).setPvp(productos.get(i).getPvp4());
                    break;
                default:
                    productos.get(i).setPvp(productos.get(i).getPvp());
                    break;
            }

            // Green is set again on every bind because a recycled card may still carry the magenta
            // of a promotion row.
            viewHolder.tv_NombrePorducto.setTextColor(Color.parseColor("#47CB04"));
            viewHolder.tv_PVPProductoPromocion.setVisibility(View.VISIBLE);


            // Two decimals with a dot separator in any locale, so a pvp of "12.5" shows as "$
            // 12.50". Double.parseDouble throws on a non-numeric pvp or stock, and the catch turns
            // that into a toast.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(symbols);
            viewHolder.tv_PVPProducto.setText("$ " + decimalFormat.format(Double.parseDouble(productos.get(i).getPvp())));
            viewHolder.tv_StockProducto.setText(decimalFormat.format(Double.parseDouble(productos.get(i).getTotalCantidad())));


            if (!transaccion.isEmpty())
            {
                viewHolder.tv_StockProductoTEXT.setVisibility(View.INVISIBLE);
                viewHolder.tv_StockProducto.setVisibility(View.INVISIBLE);
            }

            if (productos.get(i).getModelo() != null)
            {
                // Promotion rows show the list price in parentheses and, when desc_max is set, a
                // discounted price. For example, pvp 10 with desc_max 15 gives 10 - 0.15 * 10 =
                // 8.50.
                if (productos.get(i).getModelo().equals("PROMOCION"))
                {
                    viewHolder.tv_NombrePorducto.setTextColor(Color.MAGENTA);
                    viewHolder.tv_PVPProductoPromocion.setText("("+decimalFormat.format(Double.parseDouble(productos.get(i).getPvp()))+")");

                    if (!productos.get(i).getDesc_max().equals(""))
                    {
                        double descuento = Double.parseDouble(productos.get(i).getDesc_max())/100;
                        double precio = Double.parseDouble(productos.get(i).getPvp());
                        double pvp = precio - descuento*precio;

                        viewHolder.tv_PVPProducto.setText("$ " + decimalFormat.format(pvp));
                    }
                    else
                    {
                        // Without a maximum discount, the raw pvp string is shown and is not
                        // passed through decimalFormat.
                        viewHolder.tv_PVPProducto.setText("$ " + productos.get(i).getPvp());
                    }

                }
                else
                {
                    viewHolder.tv_PVPProductoPromocion.setVisibility(View.GONE);
                }

            }
            else
            {
                // A null modelo is handled like a non-promotion row.
                viewHolder.tv_PVPProductoPromocion.setVisibility(View.GONE);
            }

            if (!transaccion.isEmpty())
            {
                viewHolder.iv_ProductoPedido.setEnabled(true);
                viewHolder.iv_ProductoPedido.setVisibility(View.VISIBLE);
            }

        }
        catch (Exception e)
        {
            // Any exception stops the binding at that point, keeps the views already set and shows
            // the exception's message.
            Toast.makeText(viewHolder.tv_PVPProductoPromocion.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }


    /**
     * RecyclerView calls this overload. Listeners are set again on every bind and capture pos, the
     * position at bind time, so each click reads productos.get(pos).
     */
    @Override
    public void onBindViewHolder(AdapterProductos.ProductoViewHolder holder, int pos, List<Object> payloads) {




        holder.iv_Producto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty foto means there is no image. Otherwise the preview screen gets the
                // product id and type "P".
                if (!productos.get(pos).getFoto().equals(""))
                {
                    view.getContext().startActivity(new Intent(view.getContext(), PreviewImageActivity.class).
                            putExtra("_id", productos.get(pos).getId_producto()).putExtra("tipo", "P"));
                }else {
                    Toast.makeText(view.getContext(), "Producto no tiene una imagen que mostrar", Toast.LENGTH_SHORT).show();
                }

            }
        });

        holder.iv_ProductoPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Created before the try so the finally can close it. The confirm listener below
                // does not use it.
                DataSource dataSource = new DataSource(view.getContext());

                try {

                    boolean existe = false;

                    // Duplicate check by product code against the details already on the order. A
                    // code that is already present stops here with a toast.
                    for (ClsPedidoPremiumDet itemAgregado : items) {

                        if (itemAgregado.getCodItem().equals(productos.get(pos).getCodigo())) {
                            existe = true;
                            break;
                        }
                    }

                    if (existe) {
                        Toast.makeText(view.getContext(), "Producto ya se encuentra agregado ", Toast.LENGTH_SHORT).show();
                    } else {



                            dataSource.Open();

                            // The dialog opens only while items.size() is below
                            // Utils.getCantidaditems(). Past that, a toast with the limit is shown
                            // instead.
                            boolean mostrarMensaje = items.size() >= Utils.getCantidaditems();

                            int utilizaTrans = 0;
                            if (!mostrarMensaje) {

                                // A group whose edita_precio is "S" enables editing of the PVP
                                // field. Any other value, including empty or null, leaves the
                                // field disabled.
                                DatosSQlite grupo = dataSource.Select_GrupoById(view.getContext(), productos.get(pos).getGrupo_id());

                                if (grupo.getEdita_precio() != null && !grupo.getEdita_precio().equals("") && grupo.getEdita_precio().equals("S")) {
                                    utilizaTrans = 1;
                                }

                                // Products whose PagaComision is "S" may be confirmed with PVP 0.
                                // For all others, a PVP of 0 is raised to 1 on confirm.
                                boolean precio_comision = productos.get(pos).getPagaComision() != null && productos.get(pos).getPagaComision().equals("S");

                                final EditText et_cantidad = new EditText(view.getContext());
                                et_cantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
                                // Quantity starts at 0, PVP at the product's current price and
                                // discount at 0.0.
                                et_cantidad.setText("0");

                                final EditText et_pvp = new EditText(view.getContext());

                                et_pvp.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                                // Round-trips the price through double, so the field holds Java's
                                // double text: "10" becomes "10.0".
                                et_pvp.setText(String.valueOf(Double.parseDouble(productos.get(pos).getPvp())));

                                if (utilizaTrans == 0) {
                                    et_pvp.setEnabled(false);
                                }
                                final EditText et_desc = new EditText(view.getContext());
                                et_desc.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                                et_desc.setText("0.0");

                                // Puts the cursor after the prefilled text so that typing appends
                                // to it.
                                Selection.setSelection(et_cantidad.getText(), et_cantidad.getText().toString().length());

                                LinearLayout linearLayout = new LinearLayout(view.getContext());
                                linearLayout.setOrientation(LinearLayout.VERTICAL);

                                TextView label_cantidad = new TextView(view.getContext());
                                label_cantidad.setText("Cantidad: ");
                                label_cantidad.setTextColor(Color.BLACK);

                                linearLayout.addView(label_cantidad);
                                linearLayout.addView(et_cantidad);

                                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                                symbols.setDecimalSeparator('.');
                                decimalFormat.setDecimalFormatSymbols(symbols);

                                Selection.setSelection(et_pvp.getText(), et_pvp.getText().toString().length());

                                TextView label_pvp = new TextView(view.getContext());
                                label_pvp.setText("PVP: ");
                                label_pvp.setTextColor(Color.BLACK);
                                linearLayout.addView(label_pvp);
                                linearLayout.addView(et_pvp);

                                Selection.setSelection(et_desc.getText(), et_desc.getText().toString().length());

                                TextView label_desc = new TextView(view.getContext());
                                label_desc.setText("Descuento: ");
                                label_desc.setTextColor(Color.BLACK);
                                // Only the label is disabled; the discount field itself stays
                                // editable.
                                label_desc.setEnabled(false);
                                linearLayout.addView(label_desc);
                                linearLayout.addView(et_desc);

                                if (utilizaTrans == 0) {
                                    et_pvp.setEnabled(false);
                                }


                                final boolean finalPrecio_comision = precio_comision;
                                // The dialog uses the product's name as its title and the three
                                // labelled fields as its custom view.
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getContext(), SweetAlertDialog.NORMAL_TYPE)
                                        .setTitleText(productos.get(pos).getDescripcion())
                                        .setConfirmText("Aceptar")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {

                                                try {

                                                    // This local items hides the field of the same name,
                                                    // so inside this listener items is the new detail,
                                                    // not the order's list.
                                                    ClsPedidoPremiumDet items = new ClsPedidoPremiumDet();

                                                    // An empty or non-integer quantity makes parseInt
                                                    // throw. The catch reports it as "Error: ..." and
                                                    // the dialog stays open.
                                                    int cantidad = Integer.parseInt(et_cantidad.getText().toString());
                                                    double desc = Double.parseDouble(et_desc.getText().toString());
                                                    double pvpnuevo = Double.parseDouble(et_pvp.getText().toString());
                                                    // An empty desc_max falls back to the default
                                                    // percentage from Utils. That limit and the entered
                                                    // discount are both compared as percentages.
                                                    double desc_maximo = Double.parseDouble(productos.get(pos).getDesc_max().isEmpty() ? Utils.getPORCENTAJEDEFAULTDESC() : productos.get(pos).getDesc_max());
                                                    boolean update_pvp = (finalPrecio_comision == false && pvpnuevo == 0);


                                                    // For example, a non-commission product entered at
                                                    // PVP 0 gets its field set to "1", so the saved
                                                    // precioVTA, which is read again from the field
                                                    // below, is 1.0.
                                                    if (update_pvp) {
                                                        Toast.makeText(sDialog.getContext(), "Este producto no puede tener pvp 0 y se actualizo a 1 ", Toast.LENGTH_LONG).show();
                                                        et_pvp.setText("1");
                                                        pvpnuevo = 1;
                                                    }

                                                    // Checks run in order, negatives first and then the
                                                    // maximum discount. A discount of 20 against a
                                                    // maximum of 15 shows "Descuento máximo permitido
                                                    // es: 15.0%" and leaves the dialog open. A quantity
                                                    // of 0 passes.
                                                    if (cantidad < 0 || desc < 0 || pvpnuevo < 0) {
                                                        Toast.makeText(sDialog.getContext(), "No se puede ingresar cantidades negativas", Toast.LENGTH_LONG).show();
                                                    } else if (desc > desc_maximo) {
                                                        Toast.makeText(sDialog.getContext(), "Descuento máximo permitido es: " + String.valueOf(desc_maximo) + "%", Toast.LENGTH_LONG).show();
                                                    } else {

                                                        // Values are read again from the fields through the
                                                        // Utils conversions instead of reusing the parsed
                                                        // locals.
                                                        items.setCantidad(String.valueOf(Utils.toInt(et_cantidad.getText().toString())));
                                                        items.setPrecioVTA(String.valueOf(Utils.toDouble(et_pvp.getText().toString())));
                                                        items.setDescripcionItem(productos.get(pos).getDescripcion());
                                                        items.setPorcDesc(String.valueOf(Utils.toDouble(et_desc.getText().toString())));
                                                        items.setModelo(productos.get(pos).getModelo());
                                                        items.setPagaIva(productos.get(pos).getPagaIva());
                                                        items.setCodItem(productos.get(pos).getCodigo());
                                                        items.setGrupo(productos.get(pos).getGrupo());

                                                        // The detail goes back under the extra key "item".
                                                        // setResult comes before finish so that the result
                                                        // is delivered to the caller.
                                                        Intent newDetalleDoc = new Intent();
                                                        newDetalleDoc.putExtra("item", items);


                                                        productosPremiumActivity.setResult(Activity.RESULT_OK, newDetalleDoc);
                                                        productosPremiumActivity.finish();

                                                        DatosSQlite producto = new DatosSQlite();
                                                        producto.setId_productoPreview(productos.get(pos).getId_producto());
                                                        producto.setPvpNuevo(String.valueOf(pvpnuevo));
                                                        producto.setDescItem(String.valueOf(desc));
                                                        producto.setCantidadPreview(String.valueOf(cantidad));

                                                        sDialog.dismissWithAnimation();

                                                    }


                                                } catch (Exception e) {

                                                    Toast.makeText(sDialog.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();

                                                } finally {
                                                    // This runs after both a successful confirm and a
                                                    // failure, hiding the soft keyboard that the
                                                    // EditTexts opened.
                                                    InputMethodManager imm = (InputMethodManager) sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    if (imm != null) {
                                                        imm.hideSoftInputFromWindow(et_cantidad.getWindowToken(), 0);
                                                    }
                                                }

                                            }
                                        })
                                        .setCancelText("Cancelar")
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                // Cancel only closes the dialog and hides the
                                                // keyboard; nothing is added.
                                                sDialog.dismissWithAnimation();
                                                InputMethodManager imm = (InputMethodManager) sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                if (imm != null) {
                                                    imm.hideSoftInputFromWindow(et_cantidad.getWindowToken(), 0);
                                                }
                                            }
                                        });

                                sweetAlertDialog.setCustomView(linearLayout);
                                sweetAlertDialog.show();


                            } else {
                                Toast.makeText(view.getContext(), "Solo puede ingresar máximo " + String.valueOf(Utils.getCantidaditems()) + " items", Toast.LENGTH_LONG).show();
                            }


                    }


                }catch (Exception e)
                {
                    Toast.makeText(view.getContext(), "Error al agregar el producto a pedido "+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                finally {
                    // Closes the DataSource whether the click found a duplicate, hit the limit,
                    // showed the dialog or failed.
                    dataSource.Close();
                }


            }
        });

        // The stock lookup is keyed by product code, and the description goes along under "item".
        holder.ivStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getContext().startActivity(new Intent(view.getContext(), ConsultaStockActivity.class).putExtra("codItem", productos.get(pos).getCodigo()).putExtra("item", productos.get(pos).getDescripcion()));
            }
        });

        holder.ivInfoProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               try {

                   // Guards against a quick second tap before the screen starts. Any exception in
                   // this listener is ignored.
                   Utils.preventTwoClick(view);
                   Intent intent = new Intent(view.getContext(), ProductosAdicionalesActivity.class);
                   intent.putExtra("codItem", productos.get(pos).getCodigo());
                   view.getContext().startActivity(intent);
               }catch (Exception e){}


            }
        });

        // The default payload overload forwards to the two-argument onBindViewHolder, which fills
        // the row's data after the listeners above are set.
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        // One card per element of productos.
        return productos.size();
    }



    /**
     * Looks up each card view once by its id in the cardview_productos layout, so a bind only sets
     * values and listeners.
     */
    static class ProductoViewHolder extends RecyclerView.ViewHolder {


        //TextView
        MyTextViewBold tv_NombrePorducto, tv_StockProductoTEXT;
        MyTextView tv_DescripcionProducto, tv_CodigoProducto, tv_PVPProductoPromocion, tv_LaboratorioProducto, tvRegSanitario;
        MyTextViewBold tv_StockProducto, tv_PVPProducto;

        //CardView
        CardView cv_producto;

        //ImageView
        ImageView iv_Producto, iv_ProductoPedido, ivInfoProducto, ivStock;

        ProductoViewHolder(View itemView) {
            super(itemView);

            cv_producto = (CardView) itemView.findViewById(R.id.card_view_Productos);

            tv_NombrePorducto = (MyTextViewBold) itemView.findViewById(R.id.tv_NombreProducto);
            tv_StockProductoTEXT = (MyTextViewBold) itemView.findViewById(R.id.tv_StockProductoTEXT);
            tv_DescripcionProducto = (MyTextView) itemView.findViewById(R.id.tv_DescripcionProducto);
            tv_CodigoProducto = (MyTextView) itemView.findViewById(R.id.tv_CodigoProducto);
            tv_StockProducto = (MyTextViewBold) itemView.findViewById(R.id.tv_StockProducto);
            tv_PVPProducto = (MyTextViewBold) itemView.findViewById(R.id.tv_PVPProducto);
            tv_PVPProductoPromocion = (MyTextView) itemView.findViewById(R.id.tv_PVPProductoPromocion);

            iv_Producto = (ImageView) itemView.findViewById(R.id.iv_Productos);
            iv_ProductoPedido = (ImageView) itemView.findViewById(R.id.iv_ProductoPedido);
            ivInfoProducto = (ImageView) itemView.findViewById(R.id.iv_info);

            tv_LaboratorioProducto = (MyTextView) itemView.findViewById(R.id.tv_LaboratorioProducto);
            ivStock = (ImageView) itemView.findViewById(R.id.iv_stock_consulta);
            tvRegSanitario = (MyTextView) itemView.findViewById(R.id.tv_reg_sanitario);
        }
    }

}
