/*
 * Draws a dispatch table in which position 7 holds images and every other cell, like each row
 * header, is tinted from the local dispatch-detail records. For a row, the row header's value is
 * the item code and the value in column 2 is matched against getNumFactDesp. The first record
 * matching both sets the colour: green when getIsDespacho is "S", white otherwise, and cyan
 * whenever available minus reduced quantity is zero. Each bind opens the DataSource, reads the
 * whole list through selectDespachoDet, and closes it in finally. Failures show the exception
 * message in a toast and leave the text on white.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.graphics.Color;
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
 * MÉTODO PRINCIPAL DE CONSTRUCCIÓN DE LA TABLA. AQUÍ SE LE DAN LAS INSTRUCCIONES A LA TABLA DE
 * CÓMO DIBUJARSE A SÍ MISMA.
 */
public class TableViewAdapter_Despacho extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {
    /**
     * Returned by getCellItemViewType for position 7; for this type the image layout is inflated
     * and a drawable is bound.
     */
    private static final int BUTTON_CELL_TYPE = 7;
    private final LayoutInflater mInflater;
    private TableViewModel_Despacho mTableViewModel;
    private Context mContext;
    /**
     * Used while binding to read the row header and the column-2 cell of the row being bound,
     * through the table's adapter.
     */
    private TableView mTableView;


    public TableViewAdapter_Despacho(Context p_oContext, TableViewModel_Despacho mTableViewModel, TableView mTableView) {
        super();
        this.mTableViewModel = mTableViewModel;
        this.mTableView = mTableView;
        mInflater = LayoutInflater.from(p_oContext);
        this.mContext = p_oContext;
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        AbstractViewHolder holder;
        // Every type other than BUTTON_CELL_TYPE, including the 1 returned for ordinary positions,
        // gets the tablet text-cell layout.
        switch (viewType) {
            case BUTTON_CELL_TYPE:
                View picture = mInflater.inflate(R.layout.table_view_image_cell_layout, parent, false);
                holder = new ButtonCellViewHolder(picture);

                break;
            default:
                View layout = mInflater.inflate(R.layout.table_view_cell_layout_tablet, parent, false);
                holder = new CellViewHolder(layout);

                break;
        }
        return holder;
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Cell cellItemModel, int columnPosition, int rowPosition) {
        switch (holder.getItemViewType()) {
            case BUTTON_CELL_TYPE:
                ButtonCellViewHolder buttonHolder = (ButtonCellViewHolder) holder;
                // The cell's data must be an integer string; the parsed number is passed to
                // mTableViewModel.getDrawable, which interprets it.
                buttonHolder.cell_image.setImageDrawable(mTableViewModel.getDrawable(Integer.parseInt(cellItemModel.getData().toString())));
                break;
            default:
                DataSource dbContext = new DataSource(mContext);
                try {
                    CellViewHolder cellViewHolder = (CellViewHolder) holder;
                    // Both values are fetched by rowPosition from the table's adapter, so column 2
                    // must hold the value compared with getNumFactDesp. A missing row or column
                    // throws into the catch.
                    final RowHeader rowHeaderModel = (RowHeader) mTableView.getAdapter().getRowHeaderRecyclerViewAdapter().getItem(rowPosition);
                    final Cell cellFactura = (Cell) mTableView.getAdapter().getCellColumnItems(2).get(rowPosition);
                    boolean esSeleccionada = false;
                    double Cantidad = 0;
                    String codItem = rowHeaderModel.getData().toString();
                    String numFact = cellFactura.getData().toString();
                    dbContext.Open();
                    List<DatosSQlite> oListDespachoDet = dbContext.selectDespachoDet(mContext);
                    // Linear scan: the first record matching both item code and number decides the
                    // colour, and later duplicates are ignored.
                    for (int i = 0; i <= oListDespachoDet.size() - 1; i++) {
                        if (oListDespachoDet.get(i).getCodItemDespDet().equals(codItem) && oListDespachoDet.get(i).getNumFactDesp().equals(numFact)) {
                            esSeleccionada = oListDespachoDet.get(i).getIsDespacho().equals("S") ? true : false;
                            // Remaining quantity is available minus reduced; for example, "10" and
                            // "4" give 6, and "10" and "10" give 0.
                            Cantidad = Double.parseDouble(oListDespachoDet.get(i).getCantDisponibleDespDet()) - Double.parseDouble(oListDespachoDet.get(i).getCantRebajaDespDet());
                            break;
                        }
                    }

                    if (esSeleccionada) {
                        cellViewHolder.cell_textview.setBackgroundColor(Color.GREEN);
                    } else {
                        cellViewHolder.cell_textview.setBackgroundColor(Color.WHITE);
                    }

                    // Cyan overrides green and white. With no matching record, Cantidad stays 0,
                    // so unmatched rows also turn cyan. Example: a selected record with 10
                    // available and 10 reduced shows cyan; with 4 reduced it shows green.
                    if (Cantidad ==0) {
                        cellViewHolder.cell_textview.setBackgroundColor(Color.CYAN);
                    }


                    cellViewHolder.setCell(cellItemModel);
                } catch (Exception ex) {
                    // Any failure, including a non-numeric quantity, is shown as a long toast;
                    // the cell still shows its own text on white, and binding continues.
                    if (holder instanceof CellViewHolder) {
                        ((CellViewHolder) holder).cell_textview.setBackgroundColor(Color.WHITE);
                        ((CellViewHolder) holder).setCell(cellItemModel);
                    }
                    Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    // Closes the DataSource opened for this single bind, including after an
                    // exception.
                    dbContext.Close();
                }

                break;
        }

    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.table_view_column_header_layout_tablet, parent, false);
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
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.table_view_row_header_layout_tablet, parent, false);
        // Create a Row Header ViewHolder
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeader rowHeaderModel, int rowPosition) {
        // Get the holder to update row header item text
        RowHeaderViewHolder rowHeaderViewHolder = (RowHeaderViewHolder) holder;

        DataSource dbContext = new DataSource(mContext);
        try {
            dbContext.Open();
            // Same lookup as for text cells, so the header and the text cells of a row are tinted
            // from the same record.
            final Cell cellFactura = (Cell) mTableView.getAdapter().getCellColumnItems(2).get(rowPosition);
            boolean esSeleccionada = false;
            double Cantidad = 0;
            String codItem = rowHeaderModel.getData().toString();
            String numFact = cellFactura.getData().toString();
            List<DatosSQlite> oListDespachoDet = dbContext.selectDespachoDet(mContext);
            for (int i = 0; i <= oListDespachoDet.size() - 1; i++) {
                if (oListDespachoDet.get(i).getCodItemDespDet().equals(codItem) && oListDespachoDet.get(i).getNumFactDesp().equals(numFact)) {
                    esSeleccionada = oListDespachoDet.get(i).getIsDespacho().equals("S") ? true : false;
                    Cantidad = Double.parseDouble(oListDespachoDet.get(i).getCantDisponibleDespDet()) - Double.parseDouble(oListDespachoDet.get(i).getCantRebajaDespDet());
                    break;
                }
            }

            if (esSeleccionada) {
                rowHeaderViewHolder.row_header_textview.setBackgroundColor(Color.GREEN);
            } else {
                rowHeaderViewHolder.row_header_textview.setBackgroundColor(Color.WHITE);
            }

            if (Cantidad ==0) {
                rowHeaderViewHolder.row_header_textview.setBackgroundColor(Color.CYAN);
            }
            // No marker handling here: the raw value is shown in black, asterisks included.
            rowHeaderViewHolder.row_header_textview.setTextColor(Color.BLACK);
            rowHeaderViewHolder.row_header_textview.setText(String.valueOf(rowHeaderModel.getData()));
        } catch (Exception ex) {
            // On failure, the header still shows its raw text, but on a white background.
            Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            rowHeaderViewHolder.row_header_textview.setBackgroundColor(Color.WHITE);
            rowHeaderViewHolder.row_header_textview.setTextColor(Color.BLACK);
            rowHeaderViewHolder.row_header_textview.setText(String.valueOf(rowHeaderModel.getData()));
        } finally {
            dbContext.Close();
        }
    }

    @Override
    public View onCreateCornerView(ViewGroup parent) {
        // Get Corner xml layout
        View corner = mInflater.inflate(R.layout.table_view_corner_layout_despacho, null);
        corner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap sorts ascending; later taps alternate between descending and
                // ascending.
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
        // The unique ID for this type of column header item
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        // A single row-header type, so onCreateRowHeaderViewHolder needs no switch.
        return 0;
    }

    @Override
    public int getCellItemViewType(int position) {
        // Only position 7 gets BUTTON_CELL_TYPE; any other position returns 1, which falls to the
        // default branches in onCreateCellViewHolder and onBindCellViewHolder.
        if (position != 7) {
            return 1;
        }
        return BUTTON_CELL_TYPE;
    }
}
