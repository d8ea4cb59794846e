/*
 * Edits dispatch detail rows shown in a table and stored locally through DataSource. Any cell tap
 * first reads the item code from the row header and the invoice number from cell column 2. A tap
 * on column 7 asks whether to undo the item's dispatch. A tap on column 1 asks for a quantity to
 * dispatch and checks it against the available quantity stored for that item and invoice. Each
 * successful write calls UpdateAdapters.updateAdapter so the owner can reload its tables, and
 * messages go through one reused Toast.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.TableView.holder.CellViewHolder;
import com.renrovia.geosystem.TableView.holder.ColumnHeaderViewHolder;
import com.renrovia.geosystem.TableView.holder.RowHeaderViewHolder;
import com.renrovia.geosystem.TableView.model.Cell;
import com.renrovia.geosystem.TableView.model.RowHeader;
import com.renrovia.geosystem.TableView.popup.ColumnHeaderLongPressPopup;

public class TableViewListener_Despacho implements ITableViewListener {

    private Context mContext;
    private Toast mToast;
    private TableView mTableView;
    /**
     * Called after each database write so the owner of this listener can refresh what it shows.
     */
    private UpdateAdapters updateAdapters;

    public TableViewListener_Despacho(TableView tableView, UpdateAdapters updateAdapters) {
        mContext = tableView.getContext();
        mTableView = tableView;
        this.updateAdapters = updateAdapters;
    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
        try {
            // Both values are read before the column is checked, so a row missing from column 2
            // ends in the outer catch even when the tap was on another column.
            RowHeader rowheader = (RowHeader) mTableView.getAdapter().getRowHeaderRecyclerViewAdapter().getItem(rowPosition);
            Cell item = (Cell) mTableView.getAdapter().getCellColumnItems(2).get(rowPosition);
            String codItem = rowheader.getData().toString();
            String numFact = item.getData().toString();
            if(columnPosition == 7){
                // The dialog keeps codItem and numFact from this tap, and the write happens only
                // if the user confirms.
                SweetAlertDialog alerta = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Eliminar el item")
                        .setContentText(codItem)
                        .setConfirmText("Si")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // A new DataSource is opened for each confirmation and closed in
                                // finally, so the connection does not outlive the click even when
                                // the update throws.
                                DataSource ds = new DataSource(sDialog.getContext());
                                try{
                                    ds.Open();
                                    DatosSQlite despacho = new DatosSQlite();

                                    // Writing "N" with a reduction of "0" undoes the column 1
                                    // path, which writes "S" and the entered amount.
                                    despacho.setIsDespacho("N");
                                    despacho.setCantRebajaDespDet( "0" );
                                    despacho.setCodItemDespDet(codItem );
                                    despacho.setNumFactDesp( numFact );

                                    ds.updateItemDespacho(despacho, mContext);
                                    // The refresh runs after the write, so the reloaded tables
                                    // already include the change.
                                    updateAdapters.updateAdapter();
                                    showToast("Item "+ codItem + " eliminado");
                                    ds.Close();
                                }catch (Exception e){
                                    // This error uses a separate Toast, not the one shared by
                                    // showToast.
                                    Toast.makeText(sDialog.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

                                }finally {
                                    ds.Close();

                                    sDialog.dismissWithAnimation();
                                }
                            }
                        })
                        .setCancelText("No")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                alerta.show();
            }else if(columnPosition == 1){
                // Built in code and used as the dialog's custom view. The number class with the
                // decimal flag accepts values such as 2.5.
                final EditText editTextCantidad = new EditText(mContext);
                editTextCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editTextCantidad.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        try {
                            // Returning true consumes key events from non-virtual devices, such as
                            // a hardware keyboard, so they never reach the field. If reading the
                            // device throws, the method returns false and the key is passed on.
                            return !event.getDevice().isVirtual();
                        }catch (Exception exe){
                            return false;
                        }
                    }
                });
                editTextCantidad.setText("");
                // Places the cursor after the current text.
                Selection.setSelection(editTextCantidad.getText(), editTextCantidad.getText().toString().length());
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.addView(editTextCantidad);

                SweetAlertDialog alerta = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("# Cantidad")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                DataSource ds = new DataSource(sDialog.getContext());
                                try{
                                    // The dialog is dismissed before the database work, so any
                                    // validation message appears as a toast after the dialog has
                                    // closed.
                                    sDialog.dismissWithAnimation();
                                    ds.Open();
                                    // Text that is not a number makes parseDouble throw, which
                                    // lands in the catch with the exception message appended.
                                    double cantIngresada = Double.parseDouble( editTextCantidad.getText().toString() );

                                    if( cantIngresada > 0 ) {

                                        // The available quantity is looked up by item code on this row's invoice.
                                        DatosSQlite datosLocales = ds.selectDespachoDetById(mContext, codItem, numFact);
                                        double cantRequerida = Double.parseDouble(datosLocales.getCantDisponibleDespDet());

                                        // Amounts up to and including the available quantity pass:
                                        // with "5" available, 5 is saved and 5.5 is refused.
                                        if(cantIngresada > cantRequerida){
                                            showToast("Cantidad ingresada invalida");
                                        }else {
                                            DatosSQlite despacho = new DatosSQlite();

                                            despacho.setIsDespacho("S");
                                            // String.valueOf on a double writes a decimal part, so
                                            // an entry of 3 is saved as "3.0".
                                            despacho.setCantRebajaDespDet(String.valueOf(cantIngresada));
                                            despacho.setCodItemDespDet(codItem);
                                            despacho.setNumFactDesp(numFact);

                                            ds.updateItemDespacho(despacho, mContext);

                                            updateAdapters.updateAdapter();
                                            showToast("Item " + codItem + " actualizado");

                                        }
                                        ds.Close();
                                    }else{
                                        showToast("No se puede ingresar una cantidad 0 o negativa");
                                    }
                                }catch (Exception e){
                                    showToast("No se puede actualizar el Item " + e.getMessage());
                                }finally {
                                    // The close in finally also runs on the paths that skip the
                                    // earlier close, such as a zero or negative amount or a thrown
                                    // exception.
                                    ds.Close();
                                    // The keyboard is hidden whether it is shown or already
                                    // hidden.
                                    InputMethodManager imm = (InputMethodManager) sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.hideSoftInputFromWindow(editTextCantidad.getWindowToken(), 0);
                                    }
                                }
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Cancelling hides the keyboard the same way as confirming, using
                                // the quantity field's window token.
                                InputMethodManager imm = (InputMethodManager) sDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(editTextCantidad.getWindowToken(), 0);
                                }
                            }
                        });
                alerta.setCustomView(linearLayout);
                alerta.show();

            }else{
                CellViewHolder cellViewHolder = (CellViewHolder) cellView;
            }
        }catch (Exception exe){
            // Errors from reading the row, such as a rowPosition beyond column 2's items, show
            // only the exception message.
            showToast(exe.getMessage());
        }
    }

    @Override
    public void onCellDoubleClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {

    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {

    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

    }

    @Override
    public void onColumnHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
        // Only column header holders open the popup; other holder types are ignored.
        if (columnHeaderView instanceof ColumnHeaderViewHolder)
            new ColumnHeaderLongPressPopup((ColumnHeaderViewHolder) columnHeaderView, mTableView).show();
    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder cellView, int rowPosition) {
        try {
            String documento = ((RowHeaderViewHolder) cellView).row_header_textview.getText().toString();
        }catch (Exception exe){
            showToast("No se pudo visualizar el documento");
        }
    }

    @Override
    public void onRowHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder cellView, int rowPosition) {
    }

    /**
     * One Toast is created on first use and reused, so each message replaces the previous one on
     * screen.
     */
    private void showToast(String p_sMessage) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        }

        mToast.setText(p_sMessage);
        mToast.show();
    }
}
