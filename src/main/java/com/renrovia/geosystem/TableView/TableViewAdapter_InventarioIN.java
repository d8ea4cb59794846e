/*
 * Adapts inventory-movement rows to the TableView, showing two button columns as images and every
 * other column as text. The column indices of those buttons are TableViewModel_InventarioIN
 * constants that also serve as view types. getCellItemViewType returns the index for those two
 * columns and 0 elsewhere, and onCreateCellViewHolder inflates an image cell for either index.
 * onBindCellViewHolder then turns each button cell's integer value into a drawable through the
 * model. Row headers drop '*' characters, and the corner view toggles the row-header sort between
 * ascending and descending.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

/**
 * Adapter para movimientos de inventario
 * Vista de selección de inventario
 */
public class TableViewAdapter_InventarioIN extends AbstractTableAdapter<ColumnHeader,
        RowHeader, Cell> {

    /**
     * Source of the drawables for both button columns; nothing else in the adapter reads it.
     */
    private TableViewModel_InventarioIN tableViewModel_inventarioIN;
    private final LayoutInflater mInflater;

    public TableViewAdapter_InventarioIN(Context p_jContext, TableViewModel_InventarioIN
            pjTableViewModel) {
        super();
        this.tableViewModel_inventarioIN = pjTableViewModel;
        // Kept to inflate every holder and the corner view.
        this.mInflater = LayoutInflater.from(p_jContext);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        AbstractViewHolder holder;

        // Get cell xml layout
        switch (viewType) {
            // Both button types inflate the same image-cell layout; only the view type separates
            // them, so each keeps its own recycled holder pool.
            case TableViewModel_InventarioIN.BUTTON_CELL_INDEX_EDIT:
                // Get cell xml layout
                View buttonCell = mInflater.inflate(R.layout.table_view_image_cell_layout, parent, false);
                holder = new ButtonCellViewHolder(buttonCell);
                break;
                case TableViewModel_InventarioIN.BUTTON_CELL_INDEX_CLEAR:
                View clearButtonCell = mInflater.inflate(R.layout.table_view_image_cell_layout, parent, false);
                holder = new ButtonCellViewHolder(clearButtonCell);
                break;
            // Every other type, including the 0 returned for plain columns, gets a text cell.
            default:
                View layout = mInflater.inflate(R.layout.table_view_cell_layout_tablet, parent, false);
                holder = new CellViewHolder(layout);
                break;
        }
        return holder;
    }

    @Override
    public int getCellItemViewType(int column) {
        // Case labels need both constants to be compile-time constants with distinct values;
        // returning the column index as the view type ties each button column to its own type.
        switch (column) {
            case TableViewModel_InventarioIN.BUTTON_CELL_INDEX_EDIT:
                return TableViewModel_InventarioIN.BUTTON_CELL_INDEX_EDIT;
                case TableViewModel_InventarioIN.BUTTON_CELL_INDEX_CLEAR:
                return TableViewModel_InventarioIN.BUTTON_CELL_INDEX_CLEAR;
            default:
                // All plain columns share type 0 and so recycle each other's text holders.
                return 0;
        }
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Cell cellItemModel, int
            columnPosition, int rowPosition) {

        // Branches on the view type set in onCreateCellViewHolder, so each cast matches the holder
        // built for that type.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TableViewModel_InventarioIN.BUTTON_CELL_INDEX_EDIT:
                // The cell data must be an integer string; for example, "3" becomes 3 for
                // getDrawable, while anything non-numeric throws NumberFormatException, which is
                // not caught here.
                ButtonCellViewHolder imageCellViewHolder = (ButtonCellViewHolder) holder;
                // Get the model and set into the viewHolder
                int itemImage = Integer.parseInt(cellItemModel.getData().toString());
                Drawable drawable = tableViewModel_inventarioIN.getDrawable(itemImage);
                imageCellViewHolder.cell_image.setImageDrawable(drawable);
                break;
                // Reuses imageCellViewHolder, itemImage and drawable from the edit case, since a
                // switch block shares one scope; each is assigned again here before use.
                case TableViewModel_InventarioIN.BUTTON_CELL_INDEX_CLEAR:
                imageCellViewHolder = (ButtonCellViewHolder) holder;
                // Get the model and set into the viewHolder
                itemImage = Integer.parseInt(cellItemModel.getData().toString());
                drawable = tableViewModel_inventarioIN.getDrawable(itemImage);
                imageCellViewHolder.cell_image.setImageDrawable(drawable);
                break;
            // Plain cells hand their model to the holder's setCell with no extra styling.
            default:

                ((CellViewHolder) holder).setCell(cellItemModel);
                break;
        }
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        // Get Column Header xml Layout
        View layout = mInflater.inflate(R.layout.table_view_column_header_layout_tablet, parent, false);
        // Create a Column Header ViewHolder
        return new ColumnHeaderViewHolder(layout, getTableView());
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, ColumnHeader
            columnHeaderItemModel, int columnPosition) {

        // COLUMN HEADER ITEM MODEL... "columnHeaderItemModel"
        ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) holder;
        columnHeaderViewHolder.setColumnHeader(columnHeaderItemModel);
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        // Get Row Header xml Layout
        View layout = mInflater.inflate(R.layout.table_view_row_header_layout_movimiento, parent, false);
        // Create a Row Header ViewHolder
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeader rowHeaderItemModel,
                                          int rowPosition) {

        // COLOCA LAS PRIMERAS TITULOS DE COLUMNA
        RowHeaderViewHolder columnHeaderViewHolder = (RowHeaderViewHolder) holder;
        // Removes every '*' from the displayed text, so "*A12*" shows as "A12"; the model's data
        // is not changed.
        columnHeaderViewHolder.row_header_textview.setText(String.valueOf(rowHeaderItemModel.getData()).replace("*", ""));
    }

    @Override
    public View onCreateCornerView(ViewGroup p_jViewGroup) {
        View layout = mInflater.inflate(R.layout.table_view_corner_layout_movimiento, null);

        // Set click event of corner view
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p_jView) {
                // Anything but ASCENDING, including no sort yet, sorts ascending; otherwise the
                // sort is descending, so clicks alternate.
                if (getTableView().getRowHeaderSortingStatus() != SortState.ASCENDING) {
                    getTableView().sortRowHeader(SortState.ASCENDING);
                } else {
                    getTableView().sortRowHeader(SortState.DESCENDING);
                }
            }
        });

        return layout;
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        // The unique ID for this type of column header item
        // If you have different items for Column Header row then you should return different
        // values here
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        // The unique ID for this type of row header item
        // If you have different items for row header recycler view then you should return
        // different values here
        return 0;
    }
}
