/*
 * Shows the line items of one pending premium order as cards and lets the user edit them in place.
 * The plain bind fills each card from a ClsPedidoPremiumDet and computes its discounted,
 * optionally taxed subtotal. The payload bind attaches click handlers for deleting the row,
 * changing its quantity, tapping the discount and changing its price, then reaches the plain bind
 * through super. Each of the four handlers stores the tapped row's adapter position in shared
 * preferences under productoPremiumIndex. Delete, quantity and price edits write straight into the
 * shared datos list and then call UpdateAdapters.updateAdapter, so the owner can read the edited
 * list back through getDatos.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.Clases.ClsPedidoPremiumDet;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class AdapterPendientePremiumDetalle extends RecyclerView.Adapter<AdapterPendientePremiumDetalle.ViewHolder> implements Serializable {

    /**
     * The order lines being shown. This is the same list object the caller passed in; every
     * handler edits it in place and getDatos returns it.
     */
    ArrayList<ClsPedidoPremiumDet> datos;
    /**
     * Assigned on each plain bind from the card's context. The click handlers use it only on a
     * click, which comes after super.onBindViewHolder in the payload bind has run that plain bind.
     */
    private SharedPreferences prefs;

    /**
     * Callback invoked after a row is removed or after its quantity or price changes.
     */
    UpdateAdapters updateAdapters;

    /**
     * Keeps the caller's list by reference rather than copying it, so removals and edits made here
     * are visible to the caller.
     */
    public AdapterPendientePremiumDetalle(ArrayList<ClsPedidoPremiumDet> datos, UpdateAdapters updateAdapters) {
        this.datos = datos;
        this.updateAdapters = updateAdapters;
    }

    @Override
    public AdapterPendientePremiumDetalle.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewtype) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_pedido_premium_det, viewGroup, false);

        return new AdapterPendientePremiumDetalle.ViewHolder(view);
    }

    /**
     * Fills the card's text fields from row i and computes the line subtotal. Any exception, such
     * as a non-numeric amount or a null field, is reported in a toast, and the fields already set
     * stay on screen.
     */
    @Override
    public void onBindViewHolder(final AdapterPendientePremiumDetalle.ViewHolder holder, final int i) {

        try {

            // Always two decimals with '.' as the decimal mark and ',' as the grouping mark,
            // e.g. 1234.5 shows as "1,234.50".
            DecimalFormat df = new DecimalFormat("##,##0.00");
            DecimalFormatSymbols custom = new DecimalFormatSymbols();
            custom.setDecimalSeparator('.');
            custom.setGroupingSeparator(',');

            df.setDecimalFormatSymbols(custom);

            // Refreshed on every bind so the click handlers have preferences to write the selected
            // row index to.
            prefs = holder.cvCardview.getContext().getSharedPreferences(
                    Utils.getSHAREDPREFERENCE(),
                    Context.MODE_PRIVATE);

            holder.tv_NombrePorducto.setText(datos.get(i).getDescripcionItem());
            holder.tv_CodigoProducto.setText(datos.get(i).getCodItem());
            holder.tv_Grupo.setText(datos.get(i).getGrupo());
            holder.tv_CantidadProducto.setText(datos.get(i).getCantidad());
            holder.tv_PVPProducto.setText(datos.get(i).getPrecioVTA());
            holder.tv_DescItem.setText(datos.get(i).getPorcDesc());

            // Empty strings count as zero. The discount is a percentage, so "5" becomes 0.05.
            double desc = Double.parseDouble(datos.get(i).getPorcDesc().isEmpty() ? "0" : datos.get(i).getPorcDesc()) / 100d;
            double pvp = Double.parseDouble(datos.get(i).getPrecioVTA().isEmpty() ? "0" : datos.get(i).getPrecioVTA());
            double cant = Double.parseDouble(datos.get(i).getCantidad().isEmpty() ? "0" : datos.get(i).getCantidad());

            // The discount is applied to the unit price before multiplying by quantity: pvp 10,
            // discount 5 and quantity 3 give (10 - 0.5) * 3 = 28.5.
            double subtotal = (pvp - (pvp * desc)) * cant;

            // Only lines flagged "S" get tax added, as subtotal times (1 + Utils.getIVA()). A null
            // flag throws and ends in the catch below, leaving the subtotal text unchanged.
            if (datos.get(i).getPagaIva().equals("S")) {
                subtotal = subtotal + (subtotal * Utils.getIVA());
            }

            holder.tv_SubtotalProducto.setText(df.format(subtotal));

        } catch (Exception e) {
            Toast.makeText(holder.cvCardview.getContext(), "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Attaches the click handlers, then calls super, which in RecyclerView's default
     * implementation forwards to the plain onBindViewHolder above; that call fills the card and
     * assigns prefs. The handlers use pos captured at this bind, while the stored index comes from
     * getAdapterPosition at click time.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos, @NonNull final List<Object> payloads) {


        holder.iv_EliminarPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Records the tapped row's adapter position before the dialog opens, so it is
                // written even if the user cancels.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("productoPremiumIndex", String.valueOf(holder.getAdapterPosition()));
                editor.apply();
                editor.commit();

                Utils.preventTwoClick(v);
                // Deletion needs confirmation, and the content line shows the item code so the
                // user can check which line will be removed.
                new SweetAlertDialog(holder.cvCardview.getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Desea eliminar el producto?")
                        .setContentText("#" + datos.get(pos).getCodItem())
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();

                                        // Removes the row at the position captured at bind time,
                                        // redraws the whole list and notifies the owner.
                                        datos.remove(pos);
                                        notifyDataSetChanged();
                                        updateAdapters.updateAdapter();
                                    }
                                })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        // Tapping the quantity opens a dialog whose numeric field is prefilled from the card.
        holder.tv_CantidadProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Utils.preventTwoClick(view);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("productoPremiumIndex", String.valueOf(holder.getAdapterPosition()));
                editor.apply();
                editor.commit();

                final EditText editText = new EditText(view.getContext());
                // TYPE_CLASS_NUMBER without the decimal or signed flags limits the keyboard to
                // whole digits.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setText(holder.tv_CantidadProducto.getText().toString());
                // Puts the cursor at the end of the prefilled text, so typing appends to the value
                // instead of inserting at the start.
                Selection.setSelection(editText.getText(), editText.getText().toString().length());

                // The field is wrapped in a vertical layout that becomes the dialog's custom view
                // below.
                LinearLayout linearLayout = new LinearLayout(view.getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.addView(editText);

                SweetAlertDialog mSweetAlertDialog = (SweetAlertDialog) new SweetAlertDialog(view.getContext(), SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("# Cantidad")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                try {
                                    sDialog.dismissWithAnimation();

                                    // Only whole numbers parse. "3" becomes 3, while "2.5" or an
                                    // empty field throws and falls into the catch, which sets the
                                    // quantity to 0.
                                    int cantidad = Integer.parseInt(editText.getText().toString());

                                    // Zero is allowed; a negative value is replaced by 0 with a
                                    // warning.
                                    if (cantidad >= 0) {
                                        datos.get(pos).setCantidad(String.valueOf(cantidad));

                                    } else {
                                        Toast.makeText(holder.tv_CantidadProducto.getContext(), "No se puede ingresar una cantidad negativa", Toast.LENGTH_SHORT).show();
                                        datos.get(pos).setCantidad("0");
                                    }
                                } catch (Exception ex) {
                                    Toast.makeText(holder.tv_CantidadProducto.getContext(), "No se puede actualizar el Item " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                                    holder.tv_CantidadProducto.setText("0");
                                    datos.get(pos).setCantidad("0");
                                } finally {
                                    // Runs on every outcome. It hides the keyboard opened for the
                                    // field, redraws all rows so the new quantity and its subtotal
                                    // show, and notifies the owner.
                                    InputMethodManager inputMethodManager = (InputMethodManager) sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (inputMethodManager != null) {
                                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                    }
                                    notifyDataSetChanged();
                                    updateAdapters.updateAdapter();
                                }

                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Cancel leaves the quantity untouched and only hides the
                                // keyboard.
                                InputMethodManager inputMethodManager = (InputMethodManager) sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (inputMethodManager != null) {
                                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                }
                            }
                        });
                mSweetAlertDialog.setCustomView(linearLayout);
                mSweetAlertDialog.show();

            }
        });

        // Tapping the discount only records the row index; no dialog is shown here.
        holder.tv_DescItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Utils.preventTwoClick(view);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("productoPremiumIndex", String.valueOf(holder.getAdapterPosition()));
                editor.apply();
                editor.commit();

            }
        });

        // Tapping the price looks up the product and its group in the local database to decide
        // whether the price may be edited. It then opens a dialog prefilled with the current
        // price.
        holder.tv_PVPProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final DataSource dataSource = new DataSource(view.getContext());
                Utils.preventTwoClick(view);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("productoPremiumIndex", String.valueOf(holder.getAdapterPosition()));
                editor.apply();
                editor.commit();

                try {

                    dataSource.Open();

                    final EditText editText = new EditText(view.getContext());
                    // Allows a decimal point, so a price such as 12.5 can be typed.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    editText.setText(datos.get(pos).getPrecioVTA());
                    LinearLayout linearLayout = new LinearLayout(view.getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.addView(editText);
                    Selection.setSelection(editText.getText(),
                            editText.getText().toString().length());

                    // A product missing locally, or one with no group id, skips the dialog; the
                    // else branch then asks the user to update the product list.
                    DatosSQlite clsProductos = dataSource.Select_ProductosByCodeItem(view.getContext(), datos.get(pos).getCodItem());
                    if (((clsProductos != null) ? clsProductos.getGrupo_id() : null) != null) {

                        // If the group lookup returns null, the next line throws and the outer
                        // catch shows the exception message.
                        DatosSQlite clsGrupoItem_Det = dataSource.Select_GrupoById(view.getContext(), clsProductos.getGrupo_id());
                        // Only groups flagged "S" allow editing the price
                        boolean edita_precios = false;
                        if (clsGrupoItem_Det.getEdita_precio() != null &&
                                !clsGrupoItem_Det.getEdita_precio().equals("")) {

                            if (clsGrupoItem_Det.getEdita_precio().equals("S")) {
                                edita_precios = true;
                            }
                        }

                        boolean precio_comision = false;

                        if (clsProductos.getPagaComision() != null && clsProductos.getPagaComision().equals("S")) {
                            precio_comision = true;
                        }

                        // A read-only field still opens the dialog, and confirming it re-applies
                        // the current price.
                        if (!edita_precios) {
                            editText.setEnabled(false);
                        }

                        // Products that pay commission may keep a zero price
                        final boolean finalPrecio_comision = precio_comision;
                        SweetAlertDialog mSweetAlertDialog = (SweetAlertDialog) new SweetAlertDialog(view.getContext(), SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("PVP")
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {

                                        DataSource dataSource = new DataSource(sDialog.getContext());

                                        try {

                                            dataSource.Open();

                                            sDialog.dismissWithAnimation();

                                            // An empty or non-numeric entry throws, and the catch
                                            // sets the price to "1".
                                            double pvp = Double.parseDouble(editText.getText().toString());

                                            boolean isPvPZero;
                                            // A product without commission that is given 0 is
                                            // raised to 1 with a long toast, and the field text is
                                            // updated too.
                                            isPvPZero = !finalPrecio_comision && pvp == 0;

                                            if (isPvPZero) {

                                                Toast.makeText(sDialog.getContext(), "Este producto no puede tener pvp 0 y se actualizo a 1 ", Toast.LENGTH_LONG).show();
                                                editText.setText("1");
                                                pvp = 1;
                                            }

                                            // Negative prices are replaced by "1". The new value
                                            // is stored as the text of a double, so 12 becomes
                                            // "12.0".
                                            if (pvp >= 0) {

                                                datos.get(pos).setPrecioVTA(String.valueOf(pvp));

                                            } else {
                                                Toast.makeText(sDialog.getContext(), "No se puede ingresar una cantidad negativa", Toast.LENGTH_SHORT).show();
                                                datos.get(pos).setPrecioVTA("1");
                                            }
                                        } catch (Exception ex) {
                                            Toast.makeText(sDialog.getContext(), "No se puede actualizar el Item " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                                            datos.get(pos).setPrecioVTA("1");
                                        } finally {
                                            // On every outcome, closes this handler's connection,
                                            // hides the keyboard and notifies the owner.
                                            dataSource.Close();
                                            InputMethodManager inputMethodManager = (InputMethodManager) sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            if (inputMethodManager != null) {
                                                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                            }
                                            updateAdapters.updateAdapter();
                                        }

                                    }
                                })
                                .setCancelText("Cancelar")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        InputMethodManager inputMethodManager = (InputMethodManager) sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        if (inputMethodManager != null) {
                                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                        }
                                    }
                                });
                        mSweetAlertDialog.setCustomView(linearLayout);
                        mSweetAlertDialog.show();
                    } else {
                        Toast.makeText(view.getContext(), "Actualizar lista de productos", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(view.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    // Runs right after the dialog is shown, not when it is confirmed, so the
                    // lookup connection is already closed while the dialog is open.
                    dataSource.Close();
                }

            }
        });

        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    /**
     * Returns the live list, including every removal and edit made through the dialogs.
     */
    public ArrayList<ClsPedidoPremiumDet> getDatos() {
        return datos;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Holds the card's views, looked up once per inflated card so that binding does not search the
     * layout again. The group text goes into the view with id tv_Laboratorio.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        CardView cvCardview;
        MyTextViewBold tv_NombrePorducto, tv_PVPProducto;
        MyTextView tv_CodigoProducto, tv_CantidadProducto, tv_SubtotalProducto,
                tv_Grupo, tv_DescItem;

        ImageView iv_EliminarPedido;

        ViewHolder(View itemView) {
            super(itemView);

            this.cvCardview = (CardView) itemView.findViewById(R.id.card_view);
            this.tv_NombrePorducto = (MyTextViewBold) itemView.findViewById(R.id.tv_NombreProducto);
            this.tv_CodigoProducto = (MyTextView) itemView.findViewById(R.id.tv_CodigoProducto);
            this.tv_CantidadProducto = (MyTextView) itemView.findViewById(R.id.tv_CantidadProducto);
            this.tv_SubtotalProducto = (MyTextView) itemView.findViewById(R.id.tv_Subtotal);
            this.tv_PVPProducto = (MyTextViewBold) itemView.findViewById(R.id.tv_PVPProducto);
            this.iv_EliminarPedido = (ImageView) itemView.findViewById(R.id.iv_EliminarProducto);
            this.tv_DescItem = (MyTextView) itemView.findViewById(R.id.tv_descItem);
            this.tv_Grupo = (MyTextView) itemView.findViewById(R.id.tv_Laboratorio);
        }

    }

}
