/*
 * Supplies the cell, header and corner views for an inventory table built on the TableView
 * library's adapter. getCellItemViewType maps each of the two button index constants to itself and
 * any other position to 0. onCreateCellViewHolder switches on that value to pick an image-cell or
 * a text-cell layout, and onBindCellViewHolder switches again on the holder's view type to fill
 * it. Image cells take their picture from the TableViewModel_InventarioTE passed to the
 * constructor. The corner view toggles row-header sorting on each tap.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.sort.SortState;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.TableView.holder.ButtonCellViewHolder;
import com.renrovia.geosystem.TableView.holder.CellViewHolder;
import com.renrovia.geosystem.TableView.holder.ColumnHeaderViewHolder;
import com.renrovia.geosystem.TableView.holder.RowHeaderViewHolder;
import com.renrovia.geosystem.TableView.model.Cell;
import com.renrovia.geosystem.TableView.model.ColumnHeader;
import com.renrovia.geosystem.TableView.model.RowHeader;

public class TableViewAdapter_InventarioTE extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {

    /**
     * Built once from the constructor's context and reused to inflate every holder and the corner
     * view.
     */
    private final LayoutInflater mInflater;
    /**
     * Source of drawables for image cells; each such cell's data is an integer handed to its
     * getDrawable.
     */
    private TableViewModel_InventarioTE tableViewModel;

    public TableViewAdapter_InventarioTE(Context context, TableViewModel_InventarioTE tableViewModel) {
        super();

        this.tableViewModel = tableViewModel;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {

        View layout;

        // Both button types share the image layout and ButtonCellViewHolder, and any other type,
        // including 0, gets the tablet text layout. Inflating with parent but without attaching
        // gives the view its layout params and leaves attaching to the RecyclerView.
        switch (viewType) {
            case TableViewModel_InventarioTE.BUTTON_CELL_INDEX_EDIT:
                layout = mInflater.inflate(R.layout.table_view_image_cell_layout, parent, false);
                return new ButtonCellViewHolder(layout);
            case TableViewModel_InventarioTE.BUTTON_CELL_INDEX_CLEAR:
                layout = mInflater.inflate(R.layout.table_view_image_cell_layout, parent, false);
                return new ButtonCellViewHolder(layout);
            default:
                layout = mInflater.inflate(R.layout.table_view_cell_layout_tablet, parent, false);
                return new CellViewHolder(layout);
        }
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Cell cellItemModel, int columnPosition, int rowPosition) {

        // The holder's view type is the one chosen when it was created, so each cast below matches
        // the holder class built in onCreateCellViewHolder.
        final int viewType = holder.getItemViewType();
        switch (viewType) {
            case TableViewModel_InventarioTE.BUTTON_CELL_INDEX_CLEAR:
                ButtonCellViewHolder buttonCellViewHolder = (ButtonCellViewHolder) holder;
                // The cell data must read as an integer: "3" becomes 3 and is passed to
                // getDrawable. Text that is not a number makes Integer.parseInt throw here, and
                // nothing in this method catches it.
                buttonCellViewHolder.cell_image.setImageDrawable(tableViewModel.getDrawable(Integer.parseInt( cellItemModel.getData().toString() )));
                break;
            case TableViewModel_InventarioTE.BUTTON_CELL_INDEX_EDIT:
                buttonCellViewHolder = (ButtonCellViewHolder) holder;
                buttonCellViewHolder.cell_image.setImageDrawable(tableViewModel.getDrawable(Integer.parseInt( cellItemModel.getData().toString() )));
                break;
            default:
                CellViewHolder cC = (CellViewHolder) holder;
                cC.setCell(cellItemModel);
                break;
        }
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {

        View layout = mInflater.inflate(R.layout.table_view_column_header_layout_tablet, parent, false);
        return new ColumnHeaderViewHolder(layout, getTableView());
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, ColumnHeader columnHeaderItemModel, int columnPosition) {
        ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) holder;
        columnHeaderViewHolder.setColumnHeader(columnHeaderItemModel);
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.table_view_row_header_layout_movimiento, parent, false);

        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeader rowHeaderItemModel, int rowPosition) {
        RowHeaderViewHolder rowHeaderViewHolder = (RowHeaderViewHolder) holder;
        // Every "*" in the row header value is removed before display, so "A12*" shows as "A12".
        rowHeaderViewHolder.row_header_textview.setText(String.valueOf(rowHeaderItemModel.getData()).replace("*","")) ;
    }

    @Override
    public View onCreateCornerView(ViewGroup parent) {
        // Inflated without a parent, since the table places the corner view itself.
        View corner = mInflater.inflate(R.layout.table_view_corner_layout_movimiento, null);
        corner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any state other than ascending, including no sort yet, sorts ascending, and a
                // tap while ascending sorts descending, so repeated taps alternate.
                if (getTableView().getRowHeaderSortingStatus() != SortState.ASCENDING) {
                    getTableView().sortRowHeader(SortState.ASCENDING);
                } else {
                    getTableView().sortRowHeader(SortState.DESCENDING);
                }
            }
        });
        return corner;
    }



    @Override
    public int getColumnHeaderItemViewType(int position) {

        // There is one column header type and one row header type, so both methods return 0.
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int position) {
        // Columns 8 and 9 are shown as image cells
        switch (position) {
            // The type returned is the constant itself, which is the value the switches in
            // onCreateCellViewHolder and onBindCellViewHolder compare against.
            case TableViewModel_InventarioTE.BUTTON_CELL_INDEX_EDIT:
                return TableViewModel_InventarioTE.BUTTON_CELL_INDEX_EDIT;

            case TableViewModel_InventarioTE.BUTTON_CELL_INDEX_CLEAR:
                return TableViewModel_InventarioTE.BUTTON_CELL_INDEX_CLEAR;

            default:
                return 0;
        }
    }
}
