/*
 * Handles taps on an inventory TableView whose column 0 holds item text and column 1 holds bodega
 * text. The clear button column asks for confirmation in a SweetAlertDialog. On confirm it deletes
 * the detail row identified by the row header's secuencia through DataSource, then asks the
 * UpdateAdapters callback to refresh. The edit button column starts EditInventarioInActivity with
 * secuencia and bodega as extras. Column header long presses open a ColumnHeaderLongPressPopup.
 * Errors are reported through one reused Toast.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.renrovia.geosystem.EditInventarioInActivity;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.TableView.holder.CellViewHolder;
import com.renrovia.geosystem.TableView.holder.ColumnHeaderViewHolder;
import com.renrovia.geosystem.TableView.holder.RowHeaderViewHolder;
import com.renrovia.geosystem.TableView.model.Cell;
import com.renrovia.geosystem.TableView.model.RowHeader;
import com.renrovia.geosystem.TableView.popup.ColumnHeaderLongPressPopup;

import java.util.HashSet;
import java.util.Set;

public class TableViewListener_InventarioEG implements ITableViewListener {
    private Context mContext;
    private TableView mTableView;
    private Toast mToast;
    /**
     * Refresh hook, called only after a successful delete so the table can reload its rows.
     */
    private UpdateAdapters updateAdapters;


    public TableViewListener_InventarioEG(TableView pTableView, UpdateAdapters updateAdapters) {
        this.mContext = pTableView.getContext();
        this.mTableView = pTableView;
        this.updateAdapters = updateAdapters;
    }

    @Override
    public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {
        try {

            // Both button columns are located by index constants defined in
            // TableViewModel_InventarioIN.
            if (column == TableViewModel_InventarioIN.BUTTON_CELL_INDEX_CLEAR){
                // Get Row Header Object
                RowHeader rowHeader = (RowHeader) mTableView.getAdapter().getRowHeaderRecyclerViewAdapter().getItem(row);
                // Cells are fetched by fixed column position and row index, so the model must keep
                // item text in column 0 and bodega in column 1.
                Cell cell_bodega = (Cell) mTableView.getAdapter().getCellColumnItems(1).get(row);
                Cell cell_item = (Cell) mTableView.getAdapter().getCellColumnItems(0).get(row);

                // Get Cell value
                final String secuencia = rowHeader.getData().toString();
                String bodega = cell_bodega.getData().toString();
                String item = cell_item.getData().toString();

                SharedPreferences pref = mContext.getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
                // Reads the "bodegaEG" string set. The empty default means that, with nothing
                // stored, the loop below does nothing and bodega keeps the cell text.
                Set<String> bodegaSET = pref.getStringSet("bodegaEG", new HashSet<String>());

                // Iterate set of values returned above to use original value
                for(String val : bodegaSET){
                    // Matches on the part after the first " - ". For example, an entry "01 -
                    // Centro" against cell text "Centro" splits to ["01", "Centro"] and replaces
                    // bodega with the full entry. The first match wins, in the set's iteration
                    // order. An entry without " - " throws on index 1, and the outer catch shows
                    // that as a toast.
                    if(val.split(" - ")[1].equals(bodega)) {
                        bodega = val;
                        break;
                    }
                }

                // This connection is closed right after the dialog is shown, so it is not the one
                // used by the delete.
                DataSource dataSource = new DataSource(mContext);
                dataSource.Open();

                // The dialog body shows the item text up to the first " - ", e.g. "A1" from "A1 -
                // Tornillo", plus the possibly expanded bodega.
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Eliminar el item")
                        .setContentText(item.split(" - ")[0] + "\nBod: " + bodega)
                        .setConfirmText("Si")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The confirm handler opens its own DataSource because it runs
                                // later, when the user taps confirm.
                                DataSource dataSource_ = null;
                                try {

                                    dataSource_ = new DataSource(sDialog.getContext());
                                    dataSource_.Open();

                                    // The delete happens before the refresh, so the reloaded table
                                    // no longer contains the row. If the delete throws, no refresh
                                    // happens.
                                    dataSource_.deleteTransaccionDetByItemSecuencia(mContext, secuencia);
                                    updateAdapters.updateAdapter();
                                }catch (Exception e){
                                    Toast.makeText(sDialog.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                }finally {
                                    // The dialog is dismissed on both success and failure. Close
                                    // is guarded because the DataSource constructor itself may
                                    // have thrown.
                                    sDialog.dismissWithAnimation();
                                    if (dataSource_ != null) {
                                        dataSource_.Close();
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

                // show returns without waiting for an answer, so this close runs immediately after
                // the dialog appears.
                dataSource.Close();

            }else if (column == TableViewModel_InventarioIN.BUTTON_CELL_INDEX_EDIT){

                // Get Row Header Object
                RowHeader rowHeader = (RowHeader) mTableView.getAdapter().getRowHeaderRecyclerViewAdapter().getItem(row);
                // The edit path reads only the bodega column and passes its raw cell text, without
                // the preference lookup used by the clear path.
                Cell cell_bodega = (Cell) mTableView.getAdapter().getCellColumnItems(1).get(row);

                // Get Cell value
                final String secuencia = rowHeader.getData().toString();
                String bodega = cell_bodega.getData().toString();

                Intent intent = new Intent(mContext, EditInventarioInActivity.class);

                intent.putExtra("secuencia", secuencia);
                intent.putExtra("bodega", bodega);

                DataSource obj = new DataSource(mContext);
                obj.Open();

                mContext.startActivity(intent);
                obj.Close();

            }else{

                // Other columns only read the cell text. A non-CellViewHolder cast throws and ends
                // up in the toast below.
                CellViewHolder cellHolder = (CellViewHolder) cellView;
                String text = cellHolder.cell_textview.getText().toString();

            }

        }catch (Exception e){
            // Exceptions from either button path, including bad casts and split indexes, surface
            // here as the exception message.
            showToast(e.getMessage());
        }

    }

    @Override
    public void onCellDoubleClicked(RecyclerView.ViewHolder cellView, int column, int row) {

    }

    @Override
    public void onCellLongPressed(RecyclerView.ViewHolder cellView, int column, int row) {

    }

    @Override
    public void onColumnHeaderClicked(RecyclerView.ViewHolder columnHeaderView, int column) {

    }

    @Override
    public void onColumnHeaderDoubleClicked(RecyclerView.ViewHolder ColumnHeaderView, int column) {

    }

    @Override
    public void onColumnHeaderLongPressed(RecyclerView.ViewHolder columnHeaderView, int column) {
        // Only ColumnHeaderViewHolder instances get the popup; other holders are ignored.
        if (columnHeaderView instanceof ColumnHeaderViewHolder) {
            ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) columnHeaderView;
            new ColumnHeaderLongPressPopup(columnHeaderViewHolder, mTableView).show();
        }
    }

    @Override
    public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int row) {

        try {

            // Get row header ViewHolder
            RowHeaderViewHolder rowViewHolder = (RowHeaderViewHolder) rowHeaderView;
            String text = rowViewHolder.row_header_textview.getText().toString();

        }catch (Exception e){
            // Failures reading the row header text show a fixed message.
            showToast("No se pudo visualizar el documento");
        }

    }

    @Override
    public void onRowHeaderDoubleClicked(RecyclerView.ViewHolder rowHeaderView, int row) {

    }

    @Override
    public void onRowHeaderLongPressed(RecyclerView.ViewHolder rowHeaderView, int row) {
    }


    /**
     * The single toast is created lazily with the table's context and retextured for each message.
     */
    private void showToast(String p_strMessage) {

        if (mToast == null) {
            mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        }

        mToast.setText(p_strMessage);
        mToast.show();
    }

}
