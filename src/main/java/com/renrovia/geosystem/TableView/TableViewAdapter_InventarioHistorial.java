package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.sort.SortState;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.TableView.holder.CellViewHolder;
import com.renrovia.geosystem.TableView.holder.ColumnHeaderViewHolder;
import com.renrovia.geosystem.TableView.holder.RowHeaderViewHolder;
import com.renrovia.geosystem.TableView.model.Cell;
import com.renrovia.geosystem.TableView.model.ColumnHeader;
import com.renrovia.geosystem.TableView.model.RowHeader;

/**
 * Adapter para el historial de inventario
 * Detalle de procesos generados desde el historial
 * Llama al TableViewModel_InventarioHistorial
 */
public class TableViewAdapter_InventarioHistorial extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {


    /**
     * Unlike the other adapters here, every cell is text. Colour comes from '*' markers inside the
     * cell data, not from images.
     */
    private TableViewModel_InventarioHistorial mTableViewModel;

    private final LayoutInflater mInflater;
    // View Types
    private static final int NORMAL_CELL_TYPE = 2;
    /**
     * Column 0 reports this type and every other column reports NORMAL_CELL_TYPE.
     * onCreateCellViewHolder builds the same text cell for both, so the split only gives column 0
     * its own recycling pool.
     */
    private static final int RED_CELL_TYPE = 0;

    public TableViewAdapter_InventarioHistorial(Context p_jContext, TableViewModel_InventarioHistorial
            pjTableViewModel) {

        super();
        this.mTableViewModel = pjTableViewModel;
        this.mInflater = LayoutInflater.from(p_jContext);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        AbstractViewHolder holder;

        // Get cell xml layout
        View layout = mInflater.inflate(R.layout.table_view_cell_layout, parent, false);
        holder = new CellViewHolder(layout);


        return holder;
    }

    @Override
    public int getCellItemViewType(int column) {
        if (column == 0) {
            return RED_CELL_TYPE;
        }

        return NORMAL_CELL_TYPE;
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Cell cellItemModel, int
            columnPosition, int rowPosition) {

        // "**" marks blue text, "*" marks red text
        CellViewHolder cellViewHolder = (CellViewHolder) holder;
        String texto = String.valueOf(cellItemModel.getData());
        // Tests "**" before "*" because "**" also contains "*"; reversing the order would turn
        // blue text red. For example, "**5" is blue, "*5" is red and "5" is black. A colour is set
        // on every bind so a recycled holder never keeps an old colour.
        if(texto.contains("**")){
            cellViewHolder.cell_textview.setTextColor(Color.BLUE);
        } else if (texto.contains("*")) {
            cellViewHolder.cell_textview.setTextColor(Color.RED);
        }else {
            cellViewHolder.cell_textview.setTextColor(Color.BLACK);
        }
        cellViewHolder.setCell(cellItemModel);
        // setCell fills the text view first, and the markers are then stripped from what it
        // displayed. For example, "**5" ends up shown as "5" in blue.
        cellViewHolder.cell_textview.setText(cellViewHolder.cell_textview.getText().toString().replace("*", ""));
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        // Get Column Header xml Layout
        View layout = mInflater.inflate(R.layout.table_view_column_header_layout, parent, false);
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
        View layout = mInflater.inflate(R.layout.table_view_row_header_layout_inventario, parent,
                false);
        // Create a Row Header ViewHolder
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeader rowHeaderItemModel,
                                          int rowPosition) {

        // COLOCA LAS PRIMERAS TITULOS DE COLUMNA
        RowHeaderViewHolder rowHeaderViewHolder = (RowHeaderViewHolder) holder;

        // Removes every '*' from the header text. No colour is applied here, so header markers
        // only ever affect the shown text.
        rowHeaderViewHolder.row_header_textview.setText(String.valueOf(rowHeaderItemModel.getData
                ()).replace("*", ""));
    }

    @Override
    public View onCreateCornerView(ViewGroup p_jViewGroup) {
        View layout = mInflater.inflate(R.layout.table_view_corner_layout_inventario, null);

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
