/*
 * Binds cells, row headers and column headers for the evrencoskun TableView library, colouring
 * text from markers embedded in the data. In both cells and row headers, a value containing "**"
 * is drawn blue, one containing only a single "*" is drawn red, and anything else is black; the
 * asterisks are removed before display. The corner view's layout depends on Tipo, and tapping the
 * corner flips the row-header sort order.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.sort.SortState;
import com.renrovia.geosystem.Clases.ClsCuentasCobrarClientes;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.TableView.holder.CellViewHolder;
import com.renrovia.geosystem.TableView.holder.ColumnHeaderViewHolder;
import com.renrovia.geosystem.TableView.holder.RowHeaderViewHolder;
import com.renrovia.geosystem.TableView.model.Cell;
import com.renrovia.geosystem.TableView.model.ColumnHeader;
import com.renrovia.geosystem.TableView.model.RowHeader;

import java.util.Hashtable;

/**
 * MÉTODO PRINCIPAL DE CONSTRUCCIÓN DE LA TABLA. AQUÍ SE LE DAN LAS INSTRUCCIONES A LA TABLA DE
 * CÓMO DIBUJARSE A SÍ MISMA.
 */
public class TableViewAdapter extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {
    /**
     * View-type ids returned by getCellItemViewType; onCreateCellViewHolder ignores viewType, so
     * both kinds get the same layout.
     */
    private static final int RED_CELL_TYPE = 0;
    private static final int NORMAL_CELL_TYPE = 2;
    private final LayoutInflater mInflater;
    private TableViewModel mTableViewModel;
    /**
     * Selects the corner layout: "FAC" gives the plain corner and any other value the cartera
     * corner. It must not be null, because onCreateCornerView calls equals on it.
     */
    private String Tipo;
    private Context mContext;
    private String nombreCliente;
    private String sucursalId;
    private Hashtable<String, ClsCuentasCobrarClientes> datos = new Hashtable<>();

    public TableViewAdapter(
            Context p_oContext, TableViewModel mTableViewModel, String Tipo
            , Hashtable<String, ClsCuentasCobrarClientes> datos, String nombreCliente, String sucursalId) {
        super();
        mInflater = LayoutInflater.from(p_oContext);
        this.mTableViewModel = mTableViewModel;
        this.Tipo = Tipo;
        this.mContext = p_oContext;
        this.nombreCliente = nombreCliente;
        this.sucursalId = sucursalId;
        this.datos = datos;
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        AbstractViewHolder holder;
        View layout = mInflater.inflate(R.layout.table_view_cell_layout, parent, false);
        holder = new CellViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Cell cellItemModel, int columnPosition, int rowPosition) {
        CellViewHolder cellViewHolder = (CellViewHolder) holder;
        // "**" is tested first because any string containing "**" also contains "*". Example:
        // "**150.00" is shown as blue "150.00", "*20" as red "20", and "35" stays black.
        if (String.valueOf(cellItemModel.getData()).contains("**")) {
            cellViewHolder.cell_textview.setTextColor(Color.BLUE);
        } else if (String.valueOf(cellItemModel.getData()).contains("*")) {
            cellViewHolder.cell_textview.setTextColor(Color.RED);
        } else {
            cellViewHolder.cell_textview.setTextColor(Color.BLACK);
        }
        cellViewHolder.setCell(cellItemModel);
        // The text is read back from the view after setCell, so the asterisk removal applies to
        // whatever setCell displayed; every "*" is removed, not only leading ones.
        String cadena = cellViewHolder.cell_textview.getText().toString();
        cellViewHolder.cell_textview.setText(cadena.replace("*", ""));
        cellViewHolder.cell_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        // Get Row Header xml Layout
        View layout = mInflater.inflate(R.layout.table_view_row_header_layout, parent, false);
        // Create a Row Header ViewHolder
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeader rowHeaderModel, int rowPosition) {
        // Get the holder to update row header item text
        RowHeaderViewHolder rowHeaderViewHolder = (RowHeaderViewHolder) holder;
        // Same marker rule as for cells, but the text is built directly from the model via
        // String.valueOf, so a null value is shown as "null".
        if (String.valueOf(rowHeaderModel.getData()).contains("**")) {
            rowHeaderViewHolder.row_header_textview.setTextColor(Color.BLUE);
        } else if (String.valueOf(rowHeaderModel.getData()).contains("*")) {
            rowHeaderViewHolder.row_header_textview.setTextColor(Color.RED);
        } else {
            rowHeaderViewHolder.row_header_textview.setTextColor(Color.BLACK);
        }

        String txt = String.valueOf(rowHeaderModel.getData());
        txt = txt.replace("*", "");
        rowHeaderViewHolder.row_header_textview.setText(txt);
    }

    @Override
    public View onCreateCornerView(ViewGroup parent) {
        // Get Corner xml layout
        View corner;
        if (Tipo.equals("FAC")) {
            corner = mInflater.inflate(R.layout.table_view_corner_layout, null);
        } else {
            corner = mInflater.inflate(R.layout.table_view_corner_cartera_layout, null);
        }
        corner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: from unsorted or descending, a tap sorts ascending; from ascending, it
                // sorts descending. The first tap therefore gives ascending order.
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
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.table_view_column_header_layout, parent, false);

        // Create a ColumnHeader ViewHolder
        return new ColumnHeaderViewHolder(layout, getTableView());
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, ColumnHeader columnHeaderModel, int columnPosition) {
        // Get the holder to update cell item text
        ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) holder;

        columnHeaderViewHolder.setColumnHeader(columnHeaderModel);
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        // Column headers and row headers each have a single view type, so each needs only one
        // holder layout.
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int position) {
        // Position 0 yields RED_CELL_TYPE (0) and every other position yields NORMAL_CELL_TYPE
        // (2); the colour shown comes from the "*" markers in onBindCellViewHolder, not from this
        // type.
        if (position != 0) {
            return NORMAL_CELL_TYPE;
        }
        return RED_CELL_TYPE;
    }

}
