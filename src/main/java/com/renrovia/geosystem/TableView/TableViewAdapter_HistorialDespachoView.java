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
 * Adapter para el historial de despachos
 * Usa el TableViewModel_HistorialDespachoView
 */
public class TableViewAdapter_HistorialDespachoView extends AbstractTableAdapter<ColumnHeader,
        RowHeader, Cell> {

    /**
     * Used only to turn the integer held in column 4 into an image drawable.
     */
    private TableViewModel_HistorialDespachoView mTableViewModel;
    /**
     * This value matches the image column index. getCellItemViewType returns it for column 4 and
     * returns 1 for all other columns, so the two values must never be equal.
     */
    private static final int BUTTON_CELL_TYPE = 4;

    private final LayoutInflater mInflater;


    public TableViewAdapter_HistorialDespachoView(Context p_jContext, TableViewModel_HistorialDespachoView
            pjTableViewModel) {

        super();
        this.mTableViewModel = pjTableViewModel;
        this.mInflater = LayoutInflater.from(p_jContext);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        AbstractViewHolder holder;
        View layout;

        switch (viewType) {
            case BUTTON_CELL_TYPE:
                // Get cell xml layout
                layout = mInflater.inflate(R.layout.table_view_image_cell_layout, parent, false);
                holder = new ButtonCellViewHolder(layout);

                break;
            default:
                // Get cell xml layout
                layout = mInflater.inflate(R.layout.table_view_cell_layout_tablet, parent, false);
                holder = new CellViewHolder(layout);
                break;
        }

        return holder;
    }

    @Override
    public int getCellItemViewType(int column) {
        // Column 4 is the only image column. Every other column is a plain text cell.
        if (column == 4) {
            return BUTTON_CELL_TYPE;
        }

        return 1;
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Cell cellItemModel, int
            columnPosition, int rowPosition) {

        // Switches on the holder's type so each cast matches the holder created for that type.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case BUTTON_CELL_TYPE:
                ButtonCellViewHolder imageCellViewHolder = (ButtonCellViewHolder) holder;
                // Get the model and set into the viewHolder
                int itemImage = Integer.parseInt(cellItemModel.getData().toString());
                Drawable drawable = mTableViewModel.getDrawable(itemImage);
                imageCellViewHolder.cell_image.setImageDrawable(drawable);

                break;
            default:
                // Get the holder to update cell item text
                CellViewHolder basic_holder = (CellViewHolder) holder;
                // Set the Corresponding cell item Model to the recycled ViewHolder
                basic_holder.setCell(cellItemModel);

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
        View layout = mInflater.inflate(R.layout.table_view_row_header_layout_tablet, parent, false);
        // Create a Row Header ViewHolder
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeader rowHeaderItemModel,
                                          int rowPosition) {

        // Set the row header text without the '*' markers
        ((RowHeaderViewHolder) holder).row_header_textview.setText(String.valueOf
                (rowHeaderItemModel.getData()).replace("*",""));
    }

    @Override
    public View onCreateCornerView(ViewGroup p_jViewGroup) {
        View layout = mInflater.inflate(R.layout.table_view_corner_layout_historial_despacho, null);

        // Set click event of corner view
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p_jView) {
                // An unsorted or descending header becomes ascending, and an ascending header
                // becomes descending.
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
