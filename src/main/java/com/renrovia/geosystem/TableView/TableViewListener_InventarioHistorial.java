/*
 * Reacts to input on a read-only TableView. A long press on a column header opens a
 * ColumnHeaderLongPressPopup for that header. A click on a row header reads its text, and a fixed
 * message is shown in a reused Toast if that fails. Cell clicks and every other event are no-ops.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.renrovia.geosystem.TableView.holder.ColumnHeaderViewHolder;
import com.renrovia.geosystem.TableView.holder.RowHeaderViewHolder;
import com.renrovia.geosystem.TableView.popup.ColumnHeaderLongPressPopup;

public class TableViewListener_InventarioHistorial implements ITableViewListener {
    private Context mContext;
    private TableView mTableView;
    /**
     * Created lazily by showToast and reused, so repeated failures update one toast instead of
     * stacking new ones.
     */
    private Toast mToast;


    /**
     * The context used for the toast comes from the table view passed in.
     */
    public TableViewListener_InventarioHistorial(TableView pTableView) {
        this.mContext = pTableView.getContext();
        this.mTableView = pTableView;
    }

    @Override
    public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {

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
        // Holders that are not ColumnHeaderViewHolder are skipped, so no cast can fail here.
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
            // The cast fails with ClassCastException for a holder of another type, which leads to
            // the message below.
            String text = rowViewHolder.row_header_textview.getText().toString();

        }catch (Exception e){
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
     * Sets the message on the shared toast and shows it; the first call creates it with an empty
     * text.
     */
    private void showToast(String p_strMessage) {

        if (mToast == null) {
            mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        }

        mToast.setText(p_strMessage);
        mToast.show();
    }

}
