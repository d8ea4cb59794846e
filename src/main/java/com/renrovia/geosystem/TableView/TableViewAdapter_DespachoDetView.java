/*
 * Binds the dispatch-detail table for the evrencoskun TableView. Column 0 shows an image chosen
 * through the view model from the cell's integer value. Every other column, and each row header,
 * shows text whose background reflects the item's dispatch state. For each of those text views,
 * the adapter opens a DataSource, loads the dispatch-detail records and takes the first one whose
 * item code equals the row header and whose invoice number equals column 1 of the same row. Green
 * marks a dispatched record, cyan marks a remaining quantity of zero, and white covers everything
 * else; lookup errors fall back to white text after a toast. Clicking the corner view toggles the
 * row-header sort.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.sort.SortState;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.TableView.holder.ButtonCellViewHolder;
import com.renrovia.geosystem.TableView.holder.CellViewHolder;
import com.renrovia.geosystem.TableView.holder.ColumnHeaderViewHolder;
import com.renrovia.geosystem.TableView.holder.RowHeaderViewHolder;
import com.renrovia.geosystem.TableView.model.Cell;
import com.renrovia.geosystem.TableView.model.ColumnHeader;
import com.renrovia.geosystem.TableView.model.RowHeader;

import java.util.List;

/**
 * Adapter del Despacho
 * Imagen en boton
 */
public class TableViewAdapter_DespachoDetView extends AbstractTableAdapter<ColumnHeader,
        RowHeader, Cell> {

    /**
     * Supplies getDrawable for the image cells of column 0; the adapter reads nothing else from
     * it.
     */
    private TableViewModel_DespachoDetView mTableViewModel;
    /**
     * Table passed at construction; the binds read the row header and column 1 of the current row
     * through its adapter rather than from the bound models.
     */
    private TableView mTableView;
    /**
     * View type of column 0; every other column gets BUTTON_CELL_TYPE + 1, that is 1, which
     * onCreateCellViewHolder handles in its default branch.
     */
    private static final int BUTTON_CELL_TYPE = 0;

    private final LayoutInflater mInflater;
    /**
     * Used to open a new DataSource on every text-cell and row-header bind, and to show error
     * toasts.
     */
    private Context mContext;

    public TableViewAdapter_DespachoDetView(Context p_jContext, TableViewModel_DespachoDetView
            pjTableViewModel, TableView tableView) {

        super();
        this.mTableViewModel = pjTableViewModel;
        this.mTableView = tableView;
        this.mInflater = LayoutInflater.from(p_jContext);
        this.mContext = p_jContext;
    }

    /**
     * Type 0 inflates an image cell and any other type falls to a text cell, so a new type needs a
     * matching case here and in onBindCellViewHolder.
     */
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
                layout = mInflater.inflate(R.layout.table_view_cell_layout_tablet, parent,
                        false);
                holder = new CellViewHolder(layout);
                break;
        }

        return holder;
    }

    @Override
    public int getCellItemViewType(int column) {
        if (column == 0) {
            return BUTTON_CELL_TYPE;
        } else {
            return BUTTON_CELL_TYPE + 1;
        }
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Cell cellItemModel, int
            columnPosition, int rowPosition) {

        // The branch follows the holder's own view type, not columnPosition, so each cast below
        // matches the holder created for that type.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case BUTTON_CELL_TYPE:
                // The cell data must be an integer string; a non-numeric value throws
                // NumberFormatException, which this branch does not catch.
                ButtonCellViewHolder imageCellViewHolder = (ButtonCellViewHolder) holder;
                // Get the model and set into the viewHolder
                int itemImage = Integer.parseInt(cellItemModel.getData().toString());
                Drawable drawable = mTableViewModel.getDrawable(itemImage);
                imageCellViewHolder.cell_image.setImageDrawable(drawable);

                break;
            default:
                // Created before the try so that the finally block can close it even if Open or
                // the query throws.
                DataSource dataSource = new DataSource(mContext);
                try {
                    // Get the holder to update cell item text
                    CellViewHolder basic_holder = (CellViewHolder) holder;
                    // The item code comes from the row header and the invoice number from column
                    // 1, both at rowPosition, so they must share this cell's row order.
                    RowHeader rowHeader = (RowHeader) mTableView.getAdapter().getRowHeaderRecyclerViewAdapter()
                            .getItem(rowPosition);
                    Cell celda = (Cell) mTableView.getAdapter().getCellColumnItems(1).get(rowPosition);
                    String codItem = rowHeader.getData().toString();
                    String factura = celda.getData().toString();
                    List<DatosSQlite> listaItemsDespachados;
                    // Starts at 0, so a row with no matching record keeps 0 and is painted cyan
                    // below; for example, no record for item "A" with invoice "F1" gives cyan, not
                    // white.
                    double cantDisponible = 0;
                    boolean isDespachado = false;


                    dataSource.Open();
                    // The whole dispatch-detail list is read again for each bound cell, and the
                    // loop stops at the first record matching both code and invoice.
                    listaItemsDespachados = dataSource.selectDespachoDet(mContext);
                    for (int i = 0; i < listaItemsDespachados.size(); i++) {
                        if (listaItemsDespachados.get(i).getCodItemDespDet().equals(codItem) &&
                                listaItemsDespachados.get(i).getNumFactDesp().equals(factura)) {

                            // Remaining quantity is the available quantity minus the deducted one,
                            // both parsed from strings; for example, "10" and "4" give 6. A
                            // non-numeric value throws and lands in the catch.
                            cantDisponible = Double.parseDouble(listaItemsDespachados.get(i
                                    ).getCantDisponibleDespDet()) - Double.parseDouble
                                    (listaItemsDespachados
                                    .get(i).getCantRebajaDespDet());
                            // Only the exact string "S" counts as dispatched; any other value
                            // leaves the cell white unless the cyan check below applies.
                            isDespachado = listaItemsDespachados.get(i).getIsDespacho().equals
                                    ("S");
                            break;
                        }
                    }

                    /**
                     * Backgound Color - COLUMNA
                     */
                    if (isDespachado) {
                        basic_holder.cell_textview.setBackgroundColor(Color.GREEN);
                    } else {
                        basic_holder.cell_textview.setBackgroundColor(Color.WHITE);
                    }

                    // Checked after the dispatched colour, so it overrides it: "5" available minus
                    // "5" deducted is 0 and gives cyan even when the record is marked "S".
                    if (cantDisponible == 0) {
                        basic_holder.cell_textview.setBackgroundColor(Color.CYAN);
                    }

                    // Runs only when everything above succeeded. After an exception the catch
                    // block sets this row's text and a white background instead.
                    basic_holder.setCell(cellItemModel);


                } catch (Exception e) {
                    // The failure is shown as a toast, and the cell text is still set with a white
                    // background so the row stays readable.
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                    CellViewHolder failedHolder = (CellViewHolder) holder;
                    failedHolder.setCell(cellItemModel);
                    failedHolder.cell_textview.setBackgroundColor(Color.WHITE);
                } finally {
                    // Closes the DataSource whether the lookup succeeded or failed.
                    dataSource.Close();
                }


        }
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        // Get Column Header xml Layout
        View layout = mInflater.inflate(R.layout.table_view_column_header_layout_tablet, parent,
                false);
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
        View layout = mInflater.inflate(R.layout.table_view_row_header_layout_tablet, parent,
                false);
        // Create a Row Header ViewHolder
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeader rowHeaderItemModel,
                                          int rowPosition) {

        // Row headers repeat the same lookup as the text cells, so a header and its cells get the
        // same colour.
        RowHeaderViewHolder rowHeaderViewHolder = (RowHeaderViewHolder) holder;
        DataSource dataSource = new DataSource(mContext);
        try {
            dataSource.Open();
            // Get the holder to update cell item text
            Cell celda = (Cell) mTableView.getAdapter().getCellColumnItems(1).get(rowPosition);
            // Here the item code comes from the bound row-header model itself, while the invoice
            // still comes from column 1 at rowPosition.
            String codItem = rowHeaderItemModel.getData().toString();
            String factura = celda.getData().toString();
            List<DatosSQlite> listaItemsDespachados;
            double cantDisponible = 0;
            boolean isDespachado = false;


            listaItemsDespachados = dataSource.selectDespachoDet(mContext);
            for (int i = 0; i < listaItemsDespachados.size(); i++) {
                if (listaItemsDespachados.get(i).getCodItemDespDet().equals(codItem) &&
                        listaItemsDespachados.get(i).getNumFactDesp().equals(factura)) {

                    cantDisponible = Double.parseDouble(listaItemsDespachados.get(i
                            ).getCantDisponibleDespDet()) - Double.parseDouble(listaItemsDespachados
                            .get(i
                                    ).getCantRebajaDespDet());
                    isDespachado = listaItemsDespachados.get(i).getIsDespacho().equals("S");
                    break;
                }
            }

            /**
             * Backgound Color - COLUMNA
             */
            if (isDespachado) {
                rowHeaderViewHolder.row_header_textview.setBackgroundColor(Color.GREEN);
            } else {
                rowHeaderViewHolder.row_header_textview.setBackgroundColor(Color.WHITE);
            }

            // Same override as in the cells: zero remaining, or no matching record, turns green or
            // white into cyan.
            if (cantDisponible == 0) {
                rowHeaderViewHolder.row_header_textview.setBackgroundColor(Color.CYAN);
            }
            // Set the color to the TextView;
            rowHeaderViewHolder.row_header_textview.setTextColor(Color.BLACK);
            // The text is set here when the lookup succeeds. After an exception the catch
            // block sets this row's text with a white background.
            rowHeaderViewHolder.row_header_textview.setText(String.valueOf(rowHeaderItemModel.getData()));


        } catch (Exception e) {
            // Same fallback as in the cells: a toast, then white background and black text so the
            // header still shows its value.
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
            rowHeaderViewHolder.row_header_textview.setBackgroundColor(Color.WHITE);
            rowHeaderViewHolder.row_header_textview.setTextColor(Color.BLACK);
            rowHeaderViewHolder.row_header_textview.setText(String.valueOf(rowHeaderItemModel.getData()));
        } finally {
            // Releases the DataSource opened at the start of the try, on success or failure.
            dataSource.Close();
        }
    }

    @Override
    public View onCreateCornerView(ViewGroup p_jViewGroup) {
        View layout = mInflater.inflate(R.layout.table_view_corner_layout_despacho, null);

        // Set click event of corner view
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p_jView) {
                // Any state other than ASCENDING, including unsorted, sorts ascending; the next
                // click sorts descending, and later clicks keep alternating.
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
