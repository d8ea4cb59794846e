/*
 * Shows each DatosSQlite item of an order list as a card in a RecyclerView and lets the user
 * change its quantity, percentage discount or price, or delete it, each through a SweetAlertDialog
 * that writes the change through DataSource. The payload bind attaches the click listeners and
 * then, through the base class, reaches the plain bind. The plain bind picks the item's price (its
 * pvpNuevo if set, else a client price list), applies a promotion reduction and fills the card.
 * Whether pedido_id is null chooses which DataSource update and delete calls are used, and
 * SavePedido being false turns every edit off. After each edit or deletion recalcular walks the
 * whole list, splits it into two sums by each product's PagaIva flag and writes the four totals
 * views passed to the constructor. The list passed in is changed in place, since prices,
 * quantities and discounts are written back into its items and deleted items are removed from it.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.content.Context;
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

import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds one card per item of pedidos. The holder's views are reused for whichever item the
 * RecyclerView binds next, so every listener, color, visibility and text is set again on each
 * bind.
 */
public class AdapterPedidos extends RecyclerView.Adapter<AdapterPedidos.PedidoViewHolder> {

    /**
     * Items are read and written by index. Each edit dialog stores its new value back into the
     * item at the position captured when its listener was set.
     */
    List<DatosSQlite> pedidos;
    /**
     * Totals views kept outside the list. Only recalcular writes them: tv_Subtotal,
     * tv_Subtotal_IVA0, tv_IVA and tv_Total, after every edit or deletion.
     */
    TextView tv_Subtotal,tv_IVA,tv_Total;
    TextView tv_Subtotal_IVA0;
    /**
     * When false, every click handler returns without opening a dialog, so the cards are
     * read-only.
     */
    boolean SavePedido;
    /**
     * Null selects the Update_ItemPedido and Delete_ItemPedido calls, keyed by the preview ids.
     * Any other value selects the PedidoContiDet calls, keyed by getId_ContiDet.
     */
    String pedido_id;
    // Base price of each item as seen on its first bind, so each bind starts again from it.
    private final Map<DatosSQlite, String> pvpBase = new IdentityHashMap<>();

    /**
     * Only stores references. Nothing is read from the database until a row is bound or edited.
     */
    public AdapterPedidos(List<DatosSQlite> pedidos, TextView tv_Subtotal, TextView tv_Subtotal_IVA0, TextView tv_IVA, TextView tv_Total,boolean SavePedido,String pedido_id) {
   this.pedidos=pedidos;
   this.tv_Subtotal=tv_Subtotal;
        this.tv_IVA=tv_IVA;
        this.tv_Total=tv_Total;
        this.SavePedido=SavePedido;
        this.pedido_id=pedido_id;
        this.tv_Subtotal_IVA0=tv_Subtotal_IVA0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Runs on every bind, including the rebinds that notifyItemRangeChanged triggers, so each
     * listener captures the current position. It sets the four click handlers, then calls the base
     * method, which forwards to the two-argument onBindViewHolder that fills the texts.
     */
    @Override
    public void onBindViewHolder(@NonNull final  PedidoViewHolder holder, final int position, @NonNull List<Object> payloads) {


        // Quantity edit: opens a number-only dialog prefilled with the quantity shown on the card.
        holder.tv_CantidadProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                if (SavePedido==true) {
                    EditText editText = new EditText(v.getContext());
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);


                    editText.setText(holder.tv_CantidadProducto.getText().toString());
                    // Puts the cursor after the prefilled text so typing continues from its end.
                    Selection.setSelection(editText.getText(), editText.getText().toString().length());

                    LinearLayout layout = new LinearLayout(v.getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.addView(editText);

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getContext(), SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("# Cantidad")
                            .setConfirmText("Aceptar")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {


                                    try {
                                        // Dismisses first, so the dialog closes even when the
                                        // parsing below throws.
                                        sweetAlertDialog.dismissWithAnimation();
                                        // Integer.parseInt throws on empty text or on a value
                                        // outside int, such as 3000000000, and the catch then
                                        // turns the quantity into 0.
                                        int cantidadNueva = Integer.parseInt(editText.getText().toString());
                                        // Zero is accepted and saved like any other quantity; only
                                        // negatives are refused.
                                        if (cantidadNueva >= 0) {
                                            long op = 0;
                                            // The price comes from the item, but the percentage is
                                            // read back from the card's et_DescItem text, which
                                            // the binds fill from getDescItem.
                                            double pvp_producto = Double.parseDouble(pedidos.get(position).getPvp());
                                            double descuento = Double.parseDouble(holder.et_DescItem.getText().toString());
                                            // The connection is closed in the inner finally
                                            // whichever update branch runs.
                                            DataSource dts = new DataSource(sweetAlertDialog.getContext());
                                            dts.Open();
                                            try {

                                            DatosSQlite nuevocantidad = new DatosSQlite();

                                            // The two paths set different quantity fields:
                                            // setCantidadPreview here, setCantidadContiDet for a
                                            // saved order. The discount is passed through
                                            // unchanged from the item.
                                            if (pedido_id==null) {
                                                nuevocantidad.setCantidadPreview(String.valueOf(cantidadNueva));
                                                nuevocantidad.setId_productoPreview(pedidos.get(position).getId_productoPreview());
                                                nuevocantidad.setId_preview(pedidos.get(position).getId_preview());
                                                nuevocantidad.setDescItem(pedidos.get(position).getDescItem());
                                                op = dts.Update_ItemPedido(nuevocantidad, sweetAlertDialog.getContext());
                                            }else {
                                                nuevocantidad.setCantidadContiDet(String.valueOf(cantidadNueva));
                                                nuevocantidad.setId_ContiDet(pedidos.get(position).getId_ContiDet());
                                                nuevocantidad.setDescItem(pedidos.get(position).getDescItem());
                                                op = dts.Update_PedidoContiDet(nuevocantidad, sweetAlertDialog.getContext());
                                            }
                                            } finally {
                                                dts.Close();
                                            }

                                            // The code treats op greater than 0 as success. Only
                                            // then do the card and the item take the new quantity.
                                            if (op > 0) {

                                                DecimalFormat dcf = new DecimalFormat("0.00");
                                                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                                                symbols.setDecimalSeparator('.');
                                                dcf.setDecimalFormatSymbols(symbols);

                                                // Example: quantity 3, price 10 and 5 percent give
                                                // 30 - 0.05 * 30 = 28.50.
                                                holder.tv_SubtotalProducto.setText(dcf.format((cantidadNueva * pvp_producto) - ((descuento / 100) * (cantidadNueva * pvp_producto))));
                                                holder.tv_CantidadProducto.setText(String.valueOf(cantidadNueva));
                                                // Stored in CantidadPreview even on the ContiDet
                                                // path, since the binds, the discount dialog and
                                                // recalcular read only that field.
                                                pedidos.get(position).setCantidadPreview(String.valueOf(cantidadNueva));

                                            } else {
                                                // On a failed write the card and the item fall to
                                                // quantity 0 instead of keeping the old value.
                                                Toast.makeText(sweetAlertDialog.getContext(), "No se puede actualizar el Item", Toast.LENGTH_SHORT).show();

                                                holder.tv_CantidadProducto.setText("0");

                                                pedidos.get(position).setCantidadPreview("0");

                                            }

                                        } else {
                                            // Negative entries never reach DataSource; only the
                                            // card text and the item's quantity become 0.
                                            Toast.makeText(holder.et_DescItem.getContext(), "No se puede ingresar una cantidad negativa", Toast.LENGTH_SHORT).show();
                                            holder.tv_CantidadProducto.setText("0");
                                            pedidos.get(position).setCantidadPreview("0");
                                        }

                                    }
                                    catch (Exception ex) {
                                        // Any failure, including a parse error or a throwing
                                        // DataSource call, sets the shown quantity and the item's
                                        // quantity to 0.
                                        Toast.makeText(holder.et_DescItem.getContext(), "No se puede actualizar el Item " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                                        holder.tv_CantidadProducto.setText("0");
                                        pedidos.get(position).setCantidadPreview("0");
                                        recalcular(sweetAlertDialog.getContext());

                                    }

                                    finally {
                                        // Totals are recomputed from every item of the list,
                                        // whether the edit succeeded or not.
                                        recalcular(sweetAlertDialog.getContext());
                                        // The dialog's EditText opened the soft keyboard, and this
                                        // hides it whether it is still shown or already hidden.
                                        InputMethodManager inputMethodManager = (InputMethodManager) sweetAlertDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        if (inputMethodManager == null) return;
                                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                    }

                                }


                            });
                    // Cancel only closes the dialog and hides the keyboard; nothing is written.
                    sweetAlertDialog.setCancelText("Cancelar");
                    sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            InputMethodManager inputMethodManager = (InputMethodManager) sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager != null) {
                                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            }
                        }
                    });
                    sweetAlertDialog.setCustomView(layout);
                    sweetAlertDialog.show();
                }
            }
        });

        // Delete: asks for confirmation, then removes the row through DataSource and the item from
        // the list.
        holder.iv_EliminarPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                if (SavePedido==true) {
                    try {

                        // Nothing is touched until the confirm button is pressed; the cancel
                        // button only dismisses.
                        SweetAlertDialog sDialog = new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Eliminar Producto?")
                                .setContentText("Desea eliminar el producto")
                                .setConfirmText("Si")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        try {
                                            // Opened with the card's context, and closed in the
                                            // inner finally whichever delete path runs.
                                            DataSource dts = new DataSource(v.getContext());
                                            dts.Open();

                                            long op =0;
                                            try {

                                                if (pedido_id==null) {
                                                    // The preview path needs both the product preview id
                                                    // and the preview id to find the row. The ContiDet
                                                    // path needs only getId_ContiDet.
                                                    op = dts.Delete_ItemPedido(pedidos.get(position).getId_productoPreview(), pedidos.get(position).getId_preview(), v.getContext());
                                                }else {
                                                    op = dts.Delete_PedidoContiDet(pedidos.get(position).getId_ContiDet(), v.getContext());
                                                }
                                            } finally {
                                                dts.Close();
                                            }

                                            if (op > 0) {

                                                // The list shrinks only after the database call
                                                // returned op greater than 0, so a failed delete
                                                // leaves the card in place.
                                                pedidos.remove(position);
                                                notifyItemRemoved(position);
                                                // Rows after the removed one shift down by one and
                                                // are rebound. The payload bind then gives their
                                                // listeners the new positions, which the captured
                                                // positions would otherwise leave pointing one too
                                                // far.
                                                notifyItemRangeChanged(position, pedidos.size());

                                                // Totals are computed from the shortened list.
                                                recalcular(sDialog.getContext());

                                                // The same dialog turns into a success message.
                                                // Clearing the confirm listener keeps OK from
                                                // running this delete again.
                                                sDialog.setTitleText("Eliminado!")
                                                        .setContentText("Se elimino el item!")
                                                        .setConfirmText("OK")
                                                        .setConfirmClickListener(null)
                                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                            } else {
                                                sDialog.setTitleText("Error!")
                                                        .setContentText("No se pudo eliminar el item")
                                                        .setConfirmText("OK")
                                                        .setConfirmClickListener(null)
                                                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                            }

                                        } catch (Exception ex) {
                                            // An exception shows its message in the same dialog as
                                            // an error.
                                            sDialog.setTitleText("Error!")
                                                    .setContentText(ex.getMessage())
                                                    .setConfirmText("OK")
                                                    .setConfirmClickListener(null)
                                                    .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                        }

                                    }
                                }).setCancelText("No").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                        sDialog.show();


                    } catch (Exception ex) {
                        // Catches failures while building or showing the dialog only; errors
                        // inside the confirm handler are shown by the dialog itself.
                        Toast.makeText(v.getContext(), "No se puede eliminar el Item " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Discount edit: allowed only for items whose getDesc_max is not empty, and that value is
        // also the upper bound for the entry.
        holder.et_DescItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                if (SavePedido==true) {
                    if (pedidos.get(position).getDesc_max().equals("") == false) {
                        EditText editText = new EditText(v.getContext());
                        // Signed and decimal input are allowed, so negative and fractional entries
                        // reach the checks below.
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                        editText.setText(holder.et_DescItem.getText().toString());

                        Selection.setSelection(editText.getText(), editText.getText().toString().length());

                        LinearLayout layout = new LinearLayout(v.getContext());
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.addView(editText);

                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getContext(), SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("% Descuento")
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(final SweetAlertDialog sweetAlertDialog) {


                                        try {

                                            sweetAlertDialog.dismissWithAnimation();
                                            // Both values are parsed as doubles, so an empty or
                                            // malformed entry goes to the catch, which resets the
                                            // discount to 0.
                                            double descuento_maximo = Double.parseDouble(pedidos.get(position).getDesc_max());
                                            double descmodificado = Double.parseDouble(editText.getText().toString());

                                            // Example: with getDesc_max "10", an entry of 10 is
                                            // accepted, while 10.5 is refused with a toast naming
                                            // the limit and the item keeps its discount.
                                            if (descmodificado <= descuento_maximo) {
                                                double cantidad = Double.parseDouble(holder.tv_CantidadProducto.getText().toString());
                                                double pvp_producto = Double.parseDouble(pedidos.get(position).getPvp());
                                                // The card's subtotal text has no currency sign and
                                                // uses '.' as its separator, so it parses back. It
                                                // is used only in the sign check.
                                                double subtotal = Double.parseDouble(holder.tv_SubtotalProducto.getText().toString());

                                                // If any of these is negative, nothing is saved and
                                                // no message is shown; the finally block still
                                                // recomputes the totals.
                                                if (subtotal>=0 && descmodificado>=0 && cantidad >=0) {
                                                    // Example: quantity 2, price 15 and 20 percent give
                                                    // 30 - 6 = 24.
                                                    double subtotal_nuevo = (cantidad * pvp_producto) - ((descmodificado / 100) * (cantidad * pvp_producto));

                                                    // A discount above 100 makes this negative: for
                                                    // example, 120 percent of 1 × 10 gives -2. Such an
                                                    // entry passes the maximum check only when
                                                    // getDesc_max is above 100.
                                                    if (subtotal_nuevo < 0) {
                                                        Toast.makeText(sweetAlertDialog.getContext(), "El valor total no puede ser negativo", Toast.LENGTH_SHORT).show();
                                                        // Resets both the card and the item discount to 0;
                                                        // the database is not written on this path.
                                                        holder.et_DescItem.setText(String.valueOf(0));
                                                        pedidos.get(position).setDescItem(String.valueOf(0));
                                                    } else {
                                                        long op = 0;

                                                        DataSource dts = new DataSource(holder.et_DescItem.getContext());
                                                        dts.Open();
                                                        try {
                                                        DatosSQlite nuevodesc = new DatosSQlite();

                                                        if (pedido_id==null) {
                                                            // The quantity saved with the new discount is the
                                                            // item's CantidadPreview, which the quantity dialog
                                                            // keeps in step with the card.
                                                            nuevodesc.setCantidadPreview(String.valueOf(pedidos.get(position).getCantidadPreview()));
                                                            nuevodesc.setId_productoPreview(pedidos.get(position).getId_productoPreview());
                                                            nuevodesc.setId_preview(pedidos.get(position).getId_preview());
                                                            nuevodesc.setDescItem(String.valueOf(descmodificado));
                                                            op = dts.Update_ItemPedido(nuevodesc, holder.et_DescItem.getContext());
                                                        }else {

                                                            // On a saved order the quantity goes into the
                                                            // ContiDet field, but it is still read from
                                                            // CantidadPreview.
                                                            nuevodesc.setCantidadContiDet(String.valueOf(pedidos.get(position).getCantidadPreview()));
                                                            nuevodesc.setId_ContiDet(pedidos.get(position).getId_ContiDet());
                                                            nuevodesc.setDescItem(String.valueOf(descmodificado));
                                                            op = dts.Update_PedidoContiDet(nuevodesc, holder.et_DescItem.getContext());
                                                        }
                                                        } finally {
                                                            dts.Close();
                                                        }



                                                        // On success the card text and the item take the new
                                                        // value in its String.valueOf form, for example
                                                        // "5.0" for an entry of 5.
                                                        if (op > 0) {

                                                            DecimalFormat dcf = new DecimalFormat("0.00");
                                                            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                                                            symbols.setDecimalSeparator('.');
                                                            dcf.setDecimalFormatSymbols(symbols);

                                                            holder.et_DescItem.setText(String.valueOf(descmodificado));
                                                            holder.tv_SubtotalProducto.setText(dcf.format(subtotal_nuevo));
                                                            pedidos.get(position).setDescItem(String.valueOf(descmodificado));

                                                        } else {
                                                            // A failed write changes nothing on the card or in
                                                            // the item.
                                                            Toast.makeText(holder.et_DescItem.getContext(), "No se puede actualizar el Item", Toast.LENGTH_SHORT).show();
                                                        }

                                                    }
                                                }

                                            }
                                            else
                                            {
                                                Toast.makeText(sweetAlertDialog.getContext(), "Descuento máximo permitido es: " + String.valueOf(descuento_maximo) + "%", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        catch (Exception ex) {
                                            Toast.makeText(holder.et_DescItem.getContext(), "No se puede actualizar el Item " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                                            // Runs after any exception, including parse errors,
                                            // and zeroes the card text and the item discount.
                                            holder.et_DescItem.setText("00.00");
                                            pedidos.get(position).setDescItem("0");
                                        }
                                        finally {
                                            // Runs after every outcome, including a refused
                                            // maximum, so the totals are always computed from the
                                            // list as it now stands.
                                            recalcular(sweetAlertDialog.getContext());
                                            InputMethodManager inputMethodManager = (InputMethodManager) sweetAlertDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            if (inputMethodManager == null) return;
                                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                        }


                                    }
                                });
                        sweetAlertDialog.setCancelText("Cancelar");
                        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                InputMethodManager inputMethodManager = (InputMethodManager) sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (inputMethodManager != null) {
                                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                }
                            }

                        });
                        sweetAlertDialog.setCustomView(layout);
                        sweetAlertDialog.show();
                    } else Toast.makeText(v.getContext(), "Producto no acepta descuento", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Price edit: loads the product and its group to decide whether the price field can be
        // typed in, then saves the entry as pvpNuevo.
        holder.tv_PVPProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                try {
                    if (SavePedido==true) {
                        EditText editText = new EditText(v.getContext());
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        // Prefilled with the item's current pvp, which after a bind may already be
                        // a price-list or promotion price.
                        editText.setText(pedidos.get(position).getPvp());

                        LinearLayout layout = new LinearLayout(v.getContext());
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.addView(editText);

                        Selection.setSelection(editText.getText(), editText.getText().toString().length());


                        // Stays false if the lookup below fails, and a false value forces a zero
                        // price up to 1.
                        boolean precio_comision = false;

                        DataSource dtSource = new DataSource(v.getContext());
                        try {
                            dtSource.Open();
                            // The product is found by getCodigo and the group by the product's
                            // getGrupo_id. Either lookup failing lands in the empty catch, which
                            // leaves the field editable.
                            DatosSQlite product = dtSource.Select_ProductosByCodeItem(v.getContext(), pedidos.get(position).getCodigo());
                            DatosSQlite grupo = dtSource.Select_GrupoById(v.getContext(), product.getGrupo_id());

                            // the product's group decides whether the price may be edited
                            boolean edita_precio;
                            // Example: a getEdita_precio of "S" allows editing, while null, "" or
                            // any other value, such as lowercase "s", disables it.
                            if (grupo.getEdita_precio() == null || grupo.getEdita_precio().equals("") || grupo.getEdita_precio().equals("S") == false) {
                                edita_precio = false;
                            } else {
                                edita_precio = true;
                            }

                            // An item whose getPagaComision is "S" may be priced at 0; for any
                            // other value, a 0 entry is raised to 1 below.
                            if (pedidos.get(position).getPagaComision() != null && pedidos.get(position).getPagaComision().equals("S")) {
                                precio_comision = true;
                            } else precio_comision = false;

                            if (edita_precio == false) {
                                // The dialog still opens with the field disabled, so Aceptar saves
                                // the prefilled price unchanged as pvpNuevo.
                                editText.setEnabled(false);
                            }
                        } catch (Exception ex) {

                        } finally {
                            dtSource.Close();
                        }

                        // Copied to a final local so the confirm listener can read it.
                        final boolean finalPrecio_comision = precio_comision;
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getContext(), SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("PVP")
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                        // Opened inside the try and closed in the finally, which
                                        // runs even if Open throws.
                                        DataSource dts = new DataSource(sweetAlertDialog.getContext());

                                        try {
                                            dts.Open();
                                            sweetAlertDialog.dismissWithAnimation();
                                            // Parse errors, such as an empty field, go to the
                                            // catch, which zeroes the shown price and subtotal.
                                            double pvp_producto = Double.parseDouble(editText.getText().toString());
                                            double cantidad = Double.parseDouble(holder.tv_CantidadProducto.getText().toString());
                                            double descuento = Double.parseDouble(holder.et_DescItem.getText().toString());


                                            // Example: entering 0 for an item without the
                                            // commission flag saves 1 and shows a long toast.
                                            if (finalPrecio_comision == false && pvp_producto == 0) {
                                                Toast.makeText(sweetAlertDialog.getContext(), "Este producto no puede tener pvp 0 y se actualizo a 1 ", Toast.LENGTH_LONG).show();
                                                editText.setText("1");
                                                pvp_producto = 1;
                                            }

                                            if (pvp_producto >= 0) {

                                                long op = 0;

                                                // Quantity and discount come from the card text.
                                                // Example: 4 × 2.50 with 0 percent gives 10.00.
                                                double subtotal = (cantidad * pvp_producto) - ((descuento / 100) * (cantidad * pvp_producto));
                                                DatosSQlite eliminaroAct = new DatosSQlite();


                                                // Only the new price is sent; the preview path also
                                                // needs both preview ids to find the row.
                                                if (pedido_id==null) {
                                                    eliminaroAct.setId_productoPreview(pedidos.get(position).getId_productoPreview());
                                                    eliminaroAct.setPvpNuevo(String.valueOf(pvp_producto));
                                                    eliminaroAct.setId_preview(pedidos.get(position).getId_preview());
                                                    op = dts.Update_ItemPedido_PVPNuevo(eliminaroAct, sweetAlertDialog.getContext());
                                                }else {
                                                    eliminaroAct.setPvpNuevo(String.valueOf(pvp_producto));
                                                    eliminaroAct.setId_ContiDet(pedidos.get(position).getId_ContiDet());
                                                    op = dts.Update_PedidoContiDet_PVPNUEVO(eliminaroAct, sweetAlertDialog.getContext());
                                                }

                                                if (op > 0) {

                                                    DecimalFormat dcf = new DecimalFormat("0.00");
                                                    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                                                    symbols.setDecimalSeparator('.');
                                                    dcf.setDecimalFormatSymbols(symbols);

                                                    holder.tv_PVPProducto.setText(dcf.format(pvp_producto));
                                                    // Setting both pvp and pvpNuevo makes later binds
                                                    // take the pvpNuevo branch, which shows this price
                                                    // as it is, with no client price list or promotion
                                                    // reduction.
                                                    pedidos.get(position).setPvp(String.valueOf(pvp_producto));
                                                    pedidos.get(position).setPvpNuevo(String.valueOf(pvp_producto));
                                                    holder.tv_SubtotalProducto.setText(dcf.format(subtotal));



                                                } else {
                                                    Toast.makeText(sweetAlertDialog.getContext(), "No se puede actualizar el PVP", Toast.LENGTH_SHORT).show();
                                                    // On a failed write the card and the item's pvp
                                                    // become 0, while pvpNuevo keeps its previous value.
                                                    holder.tv_PVPProducto.setText("0");
                                                    pedidos.get(position).setPvp("0");
                                                    holder.tv_SubtotalProducto.setText("0");
                                                }

                                            } else {
                                                // A negative price is not saved; the card and the
                                                // item's pvp become 0.
                                                Toast.makeText(holder.et_DescItem.getContext(), "No se puede ingresar una cantidad negativa", Toast.LENGTH_SHORT).show();
                                                holder.tv_PVPProducto.setText("0");
                                                pedidos.get(position).setPvp("0");
                                                holder.tv_SubtotalProducto.setText("0");
                                            }

                                        } catch (Exception ex) {
                                            // Any exception zeroes the shown price, the subtotal
                                            // and the item's pvp, and leaves pvpNuevo unchanged.
                                            Toast.makeText(holder.et_DescItem.getContext(), "No se puede actualizar el Item " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                                            holder.tv_PVPProducto.setText("0");
                                            holder.tv_SubtotalProducto.setText("0");
                                            pedidos.get(position).setPvp("0");
                                            recalcular(sweetAlertDialog.getContext());
                                        }

                                        finally {
                                            // Closes this connection before recalcular opens its
                                            // own.
                                            dts.Close();
                                            recalcular(sweetAlertDialog.getContext());
                                            InputMethodManager inputMethodManager = (InputMethodManager) sweetAlertDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            if (inputMethodManager == null) return;
                                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                                        }

                                    }
                                });
                        sweetAlertDialog.setCancelText("Cancelar");
                        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                InputMethodManager inputMethodManager = (InputMethodManager) sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (inputMethodManager != null) {
                                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                }
                            }
                        });
                        sweetAlertDialog.setCustomView(layout);
                        sweetAlertDialog.show();
                    }
                } catch (Exception ex) {

                    // Catches failures while building the dialog, not those inside the confirm
                    // handler.
                    Toast.makeText(v.getContext(), "Error al editar el Precio " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        });

        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Inflates a fresh card from cardview_pedidos without attaching it, since RecyclerView
     * attaches it itself.
     */
    @NonNull
    @Override
    public PedidoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_pedidos,viewGroup,false);
        PedidoViewHolder pvh= new PedidoViewHolder(v);
        return pvh;
    }

    /**
     * Fills one card from pedidos.get(i) and, as a side effect, sets the item's pvp. An item with
     * a pvpNuevo uses it directly. Any other item starts from its remembered base price, may swap
     * in a client price list and, as a promotion with getDesc_max, lowers the stored pvp.
     */
    @Override
    public void onBindViewHolder(@NonNull PedidoViewHolder holder, int i) {
try{
    holder.tv_CodigoProducto.setText(pedidos.get(i).getCodigo());
    holder.tv_NombrePorducto.setText(pedidos.get(i).getDescripcion());
    // A '.' separator keeps the formatted text readable by Double.parseDouble, which later reads
    // values back from the card and from the item.
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    DecimalFormatSymbols symbols=new DecimalFormatSymbols();
    symbols.setDecimalSeparator('.');
    decimalFormat.setDecimalFormatSymbols(symbols);
    holder.tv_CantidadProducto.setText(String.valueOf(pedidos.get(i).getCantidadPreview()));
    // The quantity is read back from the text just set, so a non-integer CantidadPreview such as
    // "2.5" throws here and stops the bind.
    int cantidad = Integer.parseInt(holder.tv_CantidadProducto.getText().toString());


    // A non-empty pvpNuevo, set by the price dialog, overrides every other price source.
    if (pedidos.get(i).getPvpNuevo()!=null && pedidos.get(i).getPvpNuevo().equals("")==false) {
        pedidos.get(i).setPvp(pedidos.get(i).getPvpNuevo());

        // A null getModelo is shown like a non-promotion item.
        if (pedidos.get(i).getModelo() != null) {

            // Promotion items get a magenta name and a second price label in parentheses.
            if (pedidos.get(i).getModelo().equals("PROMOCION")) {
                holder.tv_NombrePorducto.setTextColor(Color.MAGENTA);
                holder.tv_PVPProductoPromocion.setVisibility(View.VISIBLE);
                holder.tv_PVPProductoPromocion.setText("(" + decimalFormat.format(Double.parseDouble(pedidos.get(i).getPvp()))+")");

                // Example: pvp 20 and getDesc_max "10" give maximo 0.1, so the card shows "$
                // 20.00" and the label "(18.00)"; pvp itself is not lowered on this path.
                if (pedidos.get(i).getDesc_max().equals("") == false) {

                    double maximo = Double.parseDouble(pedidos.get(i).getDesc_max());

                    maximo /= 100;

                    double pvp_exacto = Double.parseDouble(pedidos.get(i).getPvp());

                    holder.tv_PVPProducto.setText("$ "+decimalFormat.format(Double.parseDouble(pedidos.get(i).getPvp())));


                    holder.tv_PVPProductoPromocion.setText("(" + decimalFormat.format(pvp_exacto - (maximo*pvp_exacto))+")");
                }else {holder.tv_PVPProducto.setText("$ "+ decimalFormat.format(Double.parseDouble(pedidos.get(i).getPvp())));}

            }else {
                // Non-promotion rows reset the color and hide the label, since the reused holder
                // may have last shown a promotion item.
                holder.tv_NombrePorducto.setTextColor(Color.BLACK);
                holder.tv_PVPProductoPromocion.setVisibility(View.GONE);
                holder.tv_PVPProducto.setText("$ " + decimalFormat.format(Double.parseDouble(pedidos.get(i).getPvp())));
            }
        }else {
            holder.tv_NombrePorducto.setTextColor(Color.BLACK);
            holder.tv_PVPProductoPromocion.setVisibility(View.GONE);
            holder.tv_PVPProducto.setText("$ " + decimalFormat.format(Double.parseDouble(pedidos.get(i).getPvp())));
        }


        // The subtotal uses the item's own discount: for example, pvp 20, quantity 2 and 10
        // percent give 36.00.
        double pvp_producto = Double.parseDouble(pedidos.get(i).getPvp());
        double descuento = Double.parseDouble(pedidos.get(i).getDescItem());

        holder.tv_SubtotalProducto.setText(decimalFormat.format((pvp_producto *cantidad)-((descuento/100)*(pvp_producto*cantidad))));
        holder.et_DescItem.setText(pedidos.get(i).getDescItem());
        holder.tv_Grupo.setText(pedidos.get(i).getGrupo());
    }

    else {
    // The first bind keeps the item's base price, and later binds start again from it.
    if (!pvpBase.containsKey(pedidos.get(i))) pvpBase.put(pedidos.get(i), pedidos.get(i).getPvp());
    else pedidos.get(i).setPvp(pvpBase.get(pedidos.get(i)));
    // Items marked "S" keep the base price; this call leaves pvp as it is.
    if (pedidos.get(i).getIsNuevoCliente().equals("S") == true) {
        pedidos.get(i).setPvp(pedidos.get(i).getPvp());
    } else {
        // Each bind of such an item opens the database to load its client by getId_clientePreview.
        DataSource dts = new DataSource(holder.tv_CantidadProducto.getContext());
        dts.Open();
        DatosSQlite cliente;
        try {
            cliente = dts.Select_ClienteByID(holder.tv_CantidadProducto.getContext(), pedidos.get(i).getId_clientePreview(), true);
        } finally {
            dts.Close();
        }
        // If no client is found, the base price stays.
        if (cliente != null) {

            // the client's price list picks which product price applies
            switch (cliente.getPvpCliente()) {
                // "precio_vta" and any value not listed keep the base price. The other three copy
                // getPvp2, getPvp3 or getPvp4 over pvp, which is why the base is restored before
                // this switch.
                case "precio_vta":
                    pedidos.get(i).setPvp(pedidos.get(i).getPvp());
                    break;
                case "precio_vta2":
                    pedidos.get(i).setPvp(pedidos.get(i).getPvp2());
                    break;
                case "precio_vta3":
                    pedidos.get(i).setPvp(pedidos.get(i).getPvp3());
                    break;
                case "precio_vta4":
                    pedidos.get(i).setPvp(pedidos.get(i).getPvp4());
                    break;

                default:
                    pedidos.get(i).setPvp(pedidos.get(i).getPvp());
                    break;
            }

        }
    }


    // Same promotion display as the pvpNuevo branch, except that here pvp itself is replaced by
    // the reduced price.
    if (pedidos.get(i).getModelo() != null) {

        if (pedidos.get(i).getModelo().equals("PROMOCION")) {
            holder.tv_NombrePorducto.setTextColor(Color.MAGENTA);
            holder.tv_PVPProductoPromocion.setVisibility(View.VISIBLE);
            // The label shows the price before the reduction, and tv_PVPProducto then shows it
            // after the reduction.
            holder.tv_PVPProductoPromocion.setText("(" + decimalFormat.format(Double.parseDouble(pedidos.get(i).getPvp()))+")");

            if (pedidos.get(i).getDesc_max().equals("") == false) {

                double maximo = Double.parseDouble(pedidos.get(i).getDesc_max());

                maximo /= 100;

                double pvp_exacto = Double.parseDouble(pedidos.get(i).getPvp());

                holder.tv_PVPProducto.setText("$ " + decimalFormat.format(pvp_exacto - (maximo * pvp_exacto)));
                // This stored reduction is what pvpBase undoes. With pvp 20 and 10 percent, the
                // first bind stores "18.00", and a rebind restores 20 before reducing again, so
                // the card stays at 18.00 instead of dropping to 16.20.
                pedidos.get(i).setPvp(decimalFormat.format(pvp_exacto - (maximo*pvp_exacto)));
            } else {
                holder.tv_PVPProducto.setText("$ " + decimalFormat.format(Double.parseDouble(pedidos.get(i).getPvp())));
            }
        } else {
            holder.tv_NombrePorducto.setTextColor(Color.BLACK);
            holder.tv_PVPProductoPromocion.setVisibility(View.GONE);
            holder.tv_PVPProducto.setText("$ " + decimalFormat.format(Double.parseDouble(pedidos.get(i).getPvp())));
        }
    } else {
        holder.tv_NombrePorducto.setTextColor(Color.BLACK);
        holder.tv_PVPProductoPromocion.setVisibility(View.GONE);
        holder.tv_PVPProducto.setText("$ " + decimalFormat.format(Double.parseDouble(pedidos.get(i).getPvp())));
    }

    // Reads back the possibly reduced pvp, so the subtotal uses the promotion price.
    double pvp_producto = Double.parseDouble(pedidos.get(i).getPvp());
    double descuento = Double.parseDouble(pedidos.get(i).getDescItem());

    holder.tv_SubtotalProducto.setText(decimalFormat.format((pvp_producto * cantidad) - ((descuento / 100) * (pvp_producto * cantidad))));
    holder.et_DescItem.setText(pedidos.get(i).getDescItem());
    holder.tv_Grupo.setText(pedidos.get(i).getGrupo());
}


}
catch(Exception ex){
    // A null or non-numeric field anywhere above ends up here, and the rest of the card keeps what
    // the holder last showed.
    Toast.makeText(holder.tv_SubtotalProducto.getContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
}
    }


    /**
     * Recomputes the order totals from scratch over every item in pedidos, loading each product to
     * read getPagaIva. Quantity, price and discount come from the items, not the card texts, which
     * is why each dialog writes its value into the item before calling this.
     */
    private void recalcular(Context context) {

        try {
            DataSource dataSource = new DataSource(context);
            dataSource.Open();

            DatosSQlite prod = new DatosSQlite();

            double Total_Base = 0, Total_NO_Grava = 0;
            try {
            for (int i = 0; i < pedidos.size(); i++) {

               // getId_producto is used when set, else getId_productoPreview.
               prod = dataSource.Select_ProductosById(context, pedidos.get(i).getId_producto()==null?pedidos.get(i).getId_productoPreview(): pedidos.get(i).getId_producto());

                // getPagaIva is compared after toUpperCase, so "s" and "S" both count toward
                // Total_Base; any other value goes to Total_NO_Grava.
                if (prod.getPagaIva().toUpperCase().equals("S")) {
                    double subtotal = Double.parseDouble(pedidos.get(i).getCantidadPreview()) * Double.parseDouble(pedidos.get(i).getPvp());
                    // Example: quantity 2, pvp 10 and 5 percent add 20 - 1 = 19.
                    Total_Base += subtotal - ((Double.parseDouble(pedidos.get(i).getDescItem()) / 100) * subtotal);
                }else{
                    double subtotal = Double.parseDouble(pedidos.get(i).getCantidadPreview()) * Double.parseDouble(pedidos.get(i).getPvp());
                    Total_NO_Grava += subtotal - ((Double.parseDouble(pedidos.get(i).getDescItem()) / 100) * subtotal);
                }

            }
            } finally {
                dataSource.Close();
            }

            DecimalFormat dcf = new DecimalFormat("0.00");
            DecimalFormatSymbols symbols=new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            dcf.setDecimalFormatSymbols(symbols);

            tv_Subtotal.setText("$ "+dcf.format(Total_Base));
            tv_Subtotal_IVA0.setText("$ "+dcf.format(Total_NO_Grava));
            // Only Total_Base is multiplied by Utils.getIVA(). Example: Total_Base 19,
            // Total_NO_Grava 5 and a factor r give tv_IVA 19r and tv_Total 24 + 19r.
            tv_IVA.setText("$ "+dcf.format(Total_Base*Utils.getIVA()));

            double total=Total_Base+(Total_Base*Utils.getIVA())+Total_NO_Grava;

            // tv_Total is written without the "$ " prefix that the other three get.
            tv_Total.setText(dcf.format(total));

        } catch (Exception ex) {
            // A failure inside the loop comes here before any setText, so all four totals keep
            // their previous text.
            Toast.makeText(context, "Error al realizar calculos " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Follows the live list, so an item removed by the delete dialog stops being counted once the
     * adapter is notified.
     */
    @Override
    public int getItemCount() {
        return pedidos.size();
    }

    /**
     * Looks up the card's views once per inflated card. et_DescItem is a text view whose click
     * opens the discount dialog.
     */
    static class PedidoViewHolder extends RecyclerView.ViewHolder{

        CardView cv_pedido;
        MyTextViewBold tv_NombrePorducto;
        MyTextView tv_CodigoProducto;
        MyTextView tv_CantidadProducto;
        MyTextView tv_SubtotalProducto;
        MyTextViewBold tv_PVPProducto;
        MyTextView tv_PVPProductoPromocion;
        ImageView iv_EliminarPedido;
        MyTextView et_DescItem;
        MyTextView tv_Grupo;

        PedidoViewHolder(View iv){
            super(iv);
            cv_pedido=(CardView)iv.findViewById(R.id.card_view_Pedidos);
            tv_NombrePorducto=(MyTextViewBold)iv.findViewById(R.id.tv_NombreProducto);
            tv_CodigoProducto=(MyTextView)iv.findViewById(R.id.tv_CodigoProducto);
            tv_CantidadProducto=(MyTextView)iv.findViewById(R.id.tv_CantidadProducto);
            tv_SubtotalProducto=(MyTextView)iv.findViewById(R.id.tv_Subtotal);
            tv_PVPProducto=(MyTextViewBold)iv.findViewById(R.id.tv_PVPProducto);
            tv_PVPProductoPromocion=(MyTextView)iv.findViewById(R.id.tv_PVPProductoPromocion);
            iv_EliminarPedido=(ImageView) iv.findViewById(R.id.iv_EliminarProducto);
            et_DescItem=(MyTextView)iv.findViewById(R.id.tv_descItem);
            tv_Grupo=(MyTextView)iv.findViewById(R.id.tv_Laboratorio);
        }
    }
}
