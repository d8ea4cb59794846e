/*
 * Shows inventory rows from a list of DatosSQlite records as cards with product code, name, first
 * count, stock, their difference and laboratory. RecyclerView binds through the payloads overload,
 * which sets the click handlers and then calls super; the default super implementation calls the
 * two-argument overload that fills the texts. Tapping the count opens a numeric dialog that saves
 * the new value through DataSource and, on success, updates the card and the list entry. Tapping
 * the delete icon asks for confirmation, deletes the product row in the database and removes it
 * from the list. The constructor keeps the caller's list object, so these edits land in that same
 * list.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.text.InputType;
import android.text.Selection;
import android.view.InputDevice;
import android.view.KeyEvent;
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

import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

import static android.content.Context.INPUT_METHOD_SERVICE;

public class AdapterInventario extends RecyclerView.Adapter <AdapterInventario.ViewHolder>
{
    /**
     * Every position lookup reads this list; deletes remove entries from it and count edits change
     * entries in place.
     */
    List<DatosSQlite> inventario;
    public AdapterInventario(List<DatosSQlite> slist)
    {
        this.inventario = slist;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_inventario,parent, false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder( ViewHolder holder,int position)
    {
        try
        {
            // Reached through the payloads overload's super call, after the handlers are set. Any
            // lookup or parse failure jumps to the catch, so fields set after the failing line,
            // such as the laboratory, keep whatever a recycled view last showed.
            holder.tvCodigoProducto.setText(inventario.get(position).getIdProductoInv());
            holder.tvNombreProducto.setText(inventario.get(position).getProductoInv());
            DecimalFormat df = new DecimalFormat("0.00");
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
            otherSymbols.setDecimalSeparator('.');
            df.setDecimalFormatSymbols(otherSymbols);

            holder.tvConteo1.setText(inventario.get(position).getConteo1Inv());
            holder.tvSaldo.setText(inventario.get(position).getStockInv());
            // The difference is first count minus stock, both parsed from their stored strings:
            // count "12.5" and stock "10" give "2.5", and a stock above the count gives a negative
            // value. Non-numeric text throws NumberFormatException and goes to the catch.
            holder.tvDiferencia.setText(String.valueOf(Double.parseDouble(inventario.get(position).getConteo1Inv()) - Double.parseDouble(inventario.get(position).getStockInv())));

            holder.tvLaboratorio.setText(inventario.get(position).getLaboratorioInv());
        }
        catch (Exception e)
        {
            // The exception message is shown using the context of a view in the card.
            Toast.makeText(holder.tvLaboratorio.getContext(), e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }
    @Override
    public int getItemCount() { return inventario.size(); }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position, List<Object> payloads)
    {
        //AGREGAR CONTEO 1
        holder.tvConteo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Starts with the count shown on the card, so accepting without editing saves the
                // same value again.
                final EditText edittext = new EditText(v.getContext());
                // Decimal input without the signed flag. The negative check on accept still
                // rejects any value below zero.
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                edittext.setText(holder.tvConteo1.getText().toString());

                // Consume keys coming from physical keyboards, let the on-screen keyboard through
                edittext.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        try
                        {
                            // getDevice can return null, for example for synthetic events. The
                            // resulting exception returns false, so such keys are not consumed.
                            InputDevice inputDevice = event.getDevice();
                            return !inputDevice.isVirtual();
                        }
                        catch (Exception e){
                            return false;
                        }
                    }
                });

                // Places the cursor at the end of the prefilled text, so typing adds to the
                // existing number.
                Selection.setSelection(edittext.getText(), edittext.getText().toString().length());

                LinearLayout layout = new LinearLayout(v.getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(edittext);

                SweetAlertDialog dialog = new SweetAlertDialog(v.getContext(), SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("Conteo 1")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                try
                                {
                                    sDialog.dismissWithAnimation();
                                    // The dialog is dismissed before parsing, so it closes on
                                    // every outcome. Empty or non-numeric text throws here, and
                                    // the catch puts back the count stored in the list.
                                    double value =Double.parseDouble(edittext.getText().toString());
                                    // Zero is accepted; only negative values are rejected.
                                    if(value>=0)
                                    {
                                        DataSource db = new DataSource(sDialog.getContext());
                                        db.Open();
                                        DatosSQlite ds = new DatosSQlite();
                                        // Saved as double text, so an entry of "5" is stored and
                                        // shown as "5.0".
                                        ds.setConteo1Inv(String.valueOf(value));
                                        ds.setIdProductoInv(inventario.get(position).getIdProductoInv());
                                        // Only the product id and the new count are set on ds. A
                                        // result above zero is treated as success.
                                        long newId = db.updateInventarioConteo1(ds,sDialog.getContext());
                                        if(newId>0)
                                        {
                                            // The card, the list entry and the difference are
                                            // updated together, so a later rebind shows the same
                                            // values. The difference uses the stock text already
                                            // on the card: a count of 7 against stock "10" shows
                                            // "-3.0".
                                            holder.tvConteo1.setText(String.valueOf(value));
                                            inventario.get(position).setConteo1Inv(String.valueOf(value));
                                            holder.tvDiferencia.setText(String.valueOf(value - Double.parseDouble(holder.tvSaldo.getText().toString())));
                                        }
                                        else
                                        {
                                            Toast.makeText(holder.tvConteo1.getContext(),"No se puede actualizar el registro ", Toast.LENGTH_SHORT).show();
                                            // On failure the card goes back to the value still
                                            // held in the list.
                                            holder.tvConteo1.setText(inventario.get(position).getConteo1Inv());
                                        }

                                    }
                                    else
                                    {
                                        Toast.makeText(holder.tvConteo1.getContext(),"No se puede ingresar una cantidad negativa", Toast.LENGTH_SHORT).show();
                                        holder.tvConteo1.setText(inventario.get(position).getConteo1Inv());
                                    }
                                }
                                catch (Exception e)
                                {
                                    Toast.makeText(holder.tvConteo1.getContext(),"No se puede actualizar el registro " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    holder.tvConteo1.setText(inventario.get(position).getConteo1Inv());
                                }
                                finally
                                {
                                    // Runs on every accept path, including failures, and matches
                                    // the cancel handler below. Both hide the soft keyboard after
                                    // the dialog closes, whether it is shown or already hidden.
                                    InputMethodManager imm = (InputMethodManager)sDialog.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                    if (imm != null)
                                    {
                                        imm.hideSoftInputFromWindow(edittext.getWindowToken(),0);
                                    }
                                }
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                InputMethodManager imm = (InputMethodManager)sDialog.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                if (imm != null)
                                {
                                    imm.hideSoftInputFromWindow(edittext.getWindowToken(),0);
                                }
                            }
                        });
                // The EditText is wrapped in a vertical layout and shown as the dialog body.
                dialog.setCustomView(layout);
                dialog.show();
            }
        });
        //FIN CONTEO1
        //ELIMINAR PRODUCTO
        holder.ivEliminarProducto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // This catch covers only building and showing the confirmation dialog. Errors
                // during the delete itself are reported inside the dialog.
                try
                {
                    new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Eliminar Registro?")
                            .setContentText("Desea eliminar el registro")
                            .setConfirmText("Si")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                            {
                                @Override
                                public void onClick(SweetAlertDialog sDialog)
                                {
                                    try
                                    {
                                        DataSource db = new DataSource(sDialog.getContext());
                                        db.Open();
                                        DatosSQlite ds = new DatosSQlite();
                                        // Deletes by the product id of the row at the bound
                                        // position. A return value above zero is treated as
                                        // success.
                                        long idRegDelete = db.deleteInventarioProducto(inventario.get(position).getIdProductoInv(),sDialog.getContext());
                                        if(idRegDelete>0)
                                        {
                                            // RecyclerView expects the data to change before
                                            // notifyItemRemoved is called. The range change then
                                            // rebinds the rows after the removed one, so their
                                            // handlers capture the shifted positions.
                                            inventario.remove(position);
                                            notifyItemRemoved(position);
                                            notifyItemRangeChanged(position,inventario.size());
                                            // The same dialog changes into a success message.
                                            // Clearing the confirm listener keeps OK from running
                                            // the delete a second time.
                                            sDialog.setTitleText("Eliminado!")
                                                    .setContentText("Se elimino el item!")
                                                    .setConfirmText("OK")
                                                    .setConfirmClickListener(null)
                                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                        }
                                        else
                                        {
                                            sDialog.setTitleText("Error!")
                                                    .setContentText("No se pudo eliminar el item")
                                                    .setConfirmText("OK")
                                                    .setConfirmClickListener(null)
                                                    .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        // The exception message is shown in the same dialog, which
                                        // changes to the error style.
                                        sDialog.setTitleText("Error!")
                                                .setContentText(e.getMessage())
                                                .setConfirmText("OK")
                                                .setConfirmClickListener(null)
                                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                    }
                                }
                            })
                            .setCancelText("No")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                            {
                                @Override
                                public void onClick(SweetAlertDialog sDialog)
                                {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
                catch (Exception e)
                {
                    Toast.makeText(v.getContext(), "No se puede eliminar el registro " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
        //FIN ELIMINAR
        super.onBindViewHolder(holder, position, payloads);
    }
    /**
     * Holds the card's child views, which are found once when each card is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        MyTextView tvCodigoProducto;
        MyTextViewBold tvNombreProducto;
        MyTextView tvConteo1;
        MyTextView tvSaldo;
        MyTextView tvDiferencia;
        MyTextView tvLaboratorio;
        CardView cvInventario;
        ImageView ivEliminarProducto;
        ViewHolder(View itemView)
        {
            super(itemView);
            cvInventario =  itemView.findViewById(R.id.card_view_inventario);
            tvNombreProducto = itemView.findViewById(R.id.tv_NombreProducto);
            tvCodigoProducto = itemView.findViewById(R.id.tv_CodigoProducto);
            tvConteo1 = itemView.findViewById(R.id.tv_conteo1);
            tvSaldo =  itemView.findViewById(R.id.tv_Saldo);
            tvDiferencia = itemView.findViewById(R.id.tv_Diferencia);
            ivEliminarProducto = itemView.findViewById(R.id.iv_EliminarProducto);
            tvLaboratorio = itemView.findViewById(R.id.tv_Laboratorio);
        }
    }
}
