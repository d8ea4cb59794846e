/*
 * Handles taps on an inventory TableView whose column 0 holds "code - name" item text and column 1
 * holds bodega text. The clear column confirms in a SweetAlertDialog, deletes the detail row for
 * the row header's secuencia through DataSource, and refreshes via UpdateAdapters. The edit column
 * opens EditInventarioInActivity with secuencia, a bodega expanded from the "bodegasTE" preference
 * set, and the "bodegaTE" preference string. The stock column opens ConsultaStockActivity with the
 * item's code and name. Errors surface in one reused Toast.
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
import com.renrovia.geosystem.ConsultaStockActivity;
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

public class TableViewListener_InventarioTE implements ITableViewListener {
    private Context mContext;
    private TableView mTableView;
    private Toast mToast;
    /**
     * Invoked after a successful delete so the owning screen can reload the table.
     */
    private UpdateAdapters updateAdapters;


    public TableViewListener_InventarioTE(TableView pTableView, UpdateAdapters updateAdapters) {
        this.mContext = pTableView.getContext();
        this.mTableView = pTableView;
        this.updateAdapters = updateAdapters;
    }

    @Override
    public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {
        try {

            // This listener's button columns come from the constants in
            // TableViewModel_InventarioTE.
            if (column == TableViewModel_InventarioTE.BUTTON_CELL_INDEX_CLEAR){
                // Get Row Header Object
                RowHeader rowHeader = (RowHeader) mTableView.getAdapter().getRowHeaderRecyclerViewAdapter().getItem(row);
                // Columns are read by fixed position: 1 for bodega, 0 for the item, at the
                // header's row index.
                Cell cell_bodega = (Cell) mTableView.getAdapter().getCellColumnItems(1).get(row);
                Cell cell_item = (Cell) mTableView.getAdapter().getCellColumnItems(0).get(row);

                // Get Cell value
                final String secuencia = rowHeader.getData().toString();
                String bodega = cell_bodega.getData().toString();
                String item = cell_item.getData().toString();

                SharedPreferences pref = mContext.getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
                // The lookup set lives under "bodegasTE"; an absent set yields the empty default,
                // and bodega keeps its cell text.
                Set<String> bodegaSET = pref.getStringSet("bodegasTE", new HashSet<String>());

                // Iterate set of values returned above to use original value
                for(String val : bodegaSET){
                    // Matches the segment after the first " - ". For example, entry "03 - Sur" and
                    // cell "Sur" give ["03", "Sur"], so bodega becomes "03 - Sur". The first match
                    // in iteration order is used. An entry without " - " throws, and the outer
                    // catch reports it.
                    if(val.split(" - ")[1].equals(bodega)) {
                        bodega = val;
                        break;
                    }
                }

                // Closed right after the dialog is shown; the delete opens its own connection in
                // the confirm handler.
                DataSource dataSource = new DataSource(mContext);
                dataSource.Open();

                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Eliminar el item")
                        .setContentText(item.split(" - ")[0] + "\nBod: " + bodega)
                        .setConfirmText("Si")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Runs only on confirm, after the outer connection is already
                                // closed, so it opens a new DataSource.
                                DataSource dataSource_ = null;
                                try {

                                    dataSource_ = new DataSource(sDialog.getContext());
                                    dataSource_.Open();

                                    // The delete runs before the refresh, so the reloaded data
                                    // excludes the row. A failed delete skips the refresh and
                                    // shows the error.
                                    dataSource_.deleteTransaccionDetByItemSecuencia(mContext, secuencia);
                                    updateAdapters.updateAdapter();
                                }catch (Exception e){
                                    Toast.makeText(sDialog.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                }finally {
                                    // The dialog is dismissed in every case. The null check covers
                                    // a constructor that threw before assignment.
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

                // show does not wait for the user, so this executes immediately.
                dataSource.Close();

            }else if (column == TableViewModel_InventarioTE.BUTTON_CELL_INDEX_EDIT){

                // Get Row Header Object
                RowHeader rowHeader = (RowHeader) mTableView.getAdapter().getRowHeaderRecyclerViewAdapter().getItem(row);
                Cell cell_bodega = (Cell) mTableView.getAdapter().getCellColumnItems(1).get(row);

                // Get Cell value
                final String secuencia = rowHeader.getData().toString();
                // Unlike the IN and EG listeners, this edit path also expands bodega through the
                // preference set before passing it on.
                String bodega = cell_bodega.getData().toString();

                SharedPreferences pref = mContext.getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
                Set<String> bodegaSET = pref.getStringSet("bodegasTE", new HashSet<String>());

                // Iterate set of values returned above to use original value
                for(String val : bodegaSET){
                    // Same lookup as the clear path: the first set entry whose part after " - "
                    // equals the cell text replaces it.
                    if(val.split(" - ")[1].equals(bodega)) {
                        bodega = val;
                        break;
                    }
                }

                Intent intent = new Intent(mContext, EditInventarioInActivity.class);

                intent.putExtra("secuencia", secuencia);
                intent.putExtra("bodega", bodega);
                // Passes the separate "bodegaTE" string preference, or null when it is not stored.
                intent.putExtra("bodegaTE", pref.getString("bodegaTE", null));

                mContext.startActivity(intent);

            }else if (column == TableViewModel_InventarioTE.BUTTON_CELL_INDEX_STOCK){

                // Takes the item text from column 0 of the clicked row.
                Cell cell_item = (Cell) mTableView.getAdapter().getCellColumnItems(0).get(row);

                Intent intent = new Intent(mContext, ConsultaStockActivity.class);
                // Splits on " - ": "A1 - Tornillo" gives codItem "A1" and item "Tornillo". Text
                // without the separator throws on index 1, and the catch below reports it.
                // Anything after a second " - " is dropped.
                intent.putExtra("codItem", cell_item.getData().toString().split(" - ")[0]);
                intent.putExtra("item", cell_item.getData().toString().split(" - ")[1]);

                mContext.startActivity(intent);

            }else{

                // Other columns only read the cell text; a holder of another type throws and is
                // reported below.
                CellViewHolder cellHolder = (CellViewHolder) cellView;
                String text = cellHolder.cell_textview.getText().toString();

            }

        }catch (Exception e){
            // Collects failures from all branches, such as casts, split indexes or database calls,
            // and shows their message.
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
        // Only ColumnHeaderViewHolder holders open the popup; others are ignored.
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
            // A fixed message replaces the exception text when the row header cannot be read.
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
     * Lazily creates the single toast from the table's context and reuses it for every message.
     */
    private void showToast(String p_strMessage) {

        if (mToast == null) {
            mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        }

        mToast.setText(p_strMessage);
        mToast.show();
    }

}
