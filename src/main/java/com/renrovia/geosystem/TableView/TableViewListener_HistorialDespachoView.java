/*
 * Routes taps on a TableView of rows to app actions. A click in column 4 reads that row's header
 * data as a string and passes it to the UpdateApdaterWithParameter callback. A long press on a
 * column header opens a ColumnHeaderLongPressPopup. Exceptions from the click handlers are
 * reported through one reused Toast. All other events are no-ops.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.renrovia.geosystem.Interfaces.UpdateApdaterWithParameter;
import com.renrovia.geosystem.TableView.holder.CellViewHolder;
import com.renrovia.geosystem.TableView.holder.ColumnHeaderViewHolder;
import com.renrovia.geosystem.TableView.holder.RowHeaderViewHolder;
import com.renrovia.geosystem.TableView.model.RowHeader;
import com.renrovia.geosystem.TableView.popup.ColumnHeaderLongPressPopup;

public class TableViewListener_HistorialDespachoView implements ITableViewListener {
    private Context mContext;
    private TableView mTableView;
    /**
     * Created on first use by showToast and then reused, so a new message replaces the text of the
     * same toast instead of queuing another one.
     */
    private Toast mToast;
    private UpdateApdaterWithParameter updateAdapters;


    /**
     * The context is taken from the table itself and is used only to build the toast.
     */
    public TableViewListener_HistorialDespachoView(TableView pTableView, UpdateApdaterWithParameter updateAdapters) {
        this.mContext = pTableView.getContext();
        this.mTableView = pTableView;
        this.updateAdapters = updateAdapters;
    }

    @Override
    public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {
        try {

            // Column 4 is matched by a literal index. The value comes from the row header at the
            // same row position, fetched through the adapter, not from the clicked cell's view.
            if (column == 4){
                // Get Row Header Object
                RowHeader rowHeader = (RowHeader) mTableView.getAdapter().getRowHeaderRecyclerViewAdapter().getItem(row);

                // Get Cell value
                String doc_vent = rowHeader.getData().toString();
                // Hands the header data's string form to the caller-supplied callback; what
                // happens next depends entirely on that implementation.
                updateAdapters.updateAdapter(doc_vent);

            }else{

                // For any other column the holder is cast and its text read. A holder of another
                // type throws ClassCastException, which the catch below turns into a toast.
                CellViewHolder cellHolder = (CellViewHolder) cellView;
                String text = cellHolder.cell_textview.getText().toString();

            }

        }catch (Exception e){
            // Shows the exception's own message, so the toast text is whatever the failing call
            // reported.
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
        // The instanceof check means header holders of any other type are silently ignored rather
        // than cast.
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
            // Any failure while reading the row header shows this fixed message instead of the
            // exception text.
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
     * Lazily builds the toast with an empty text, then sets the message and shows it on every
     * call.
     */
    private void showToast(String p_strMessage) {

        if (mToast == null) {
            mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        }

        mToast.setText(p_strMessage);
        mToast.show();
    }

}
