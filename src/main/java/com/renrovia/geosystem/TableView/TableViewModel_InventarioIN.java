/*
 * Turns a list of DatosSQlite transaction-detail records and a list of ClsHeaderModel column
 * definitions into the row headers, column headers and cell grid of a table view, and supplies the
 * icons for its button cells. The constructor stores both lists and loads the two icons once. Each
 * public getter then builds a new list from those stored references on every call, so changes made
 * to the lists after construction show up on the next call. In each row, six text cells are
 * followed by an edit cell and a clear cell.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renrovia.geosystem.Clases.ClsHeaderModel;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.TableView.model.Cell;
import com.renrovia.geosystem.TableView.model.ColumnHeader;
import com.renrovia.geosystem.TableView.model.RowHeader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TableViewModel_InventarioIN {
    /**
     * One record per table row; position i in this list is the row index that the row headers and
     * cells use.
     */
    private ArrayList<DatosSQlite> results;
    private ArrayList<ClsHeaderModel> headerModels;

    // Constant
    public static final int CLEAR = 1;
    public static final int EDIT = 2;
    /**
     * Zero-based positions of the button cells in each row: the six text cells fill positions 0 to
     * 5, so edit lands at 6 and clear at 7.
     */
    public static final int BUTTON_CELL_INDEX_EDIT = 6;
    public static final int BUTTON_CELL_INDEX_CLEAR = 7;

    private Context context;

    /**
     * Loaded once at construction and returned by getDrawable, so the drawables are not looked up
     * per cell.
     */
    private final Drawable icClear;
    private final Drawable icEdit;

    public TableViewModel_InventarioIN(Context context, ArrayList<DatosSQlite> results, ArrayList<ClsHeaderModel> headerModels)
    {
        this.results = results;
        this.context = context;
        this.headerModels = headerModels;

        // Create drawable
        icClear = ContextCompat.getDrawable(context, R.drawable.ic_clear_black_24dp);
        icEdit = ContextCompat.getDrawable(context, R.drawable.ic_edit_36dp);
    }//TableViewModel_InventarioIN

    /**
     * This method creates a simple row header list
     */
    private List<RowHeader> getSimpleRowHeaderList() {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            // The id is the row position as text ("0", "1", ...), and the text shown is the
            // record's sequence value.
            RowHeader header = new RowHeader(String.valueOf(i), results.get(i).getTransaccion_det_secuencia());
            list.add(header);
        }

        return list;
    }

    /**
     * This method builds the column header list from the header models.
     */
    private List<ColumnHeader> getRandomColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();
        // One column per header model, in list order, using the model's own id; an empty list
        // gives no columns.
        for (int i = 0; i < headerModels.size(); i++) {
            String mTitle = headerModels.get(i).getColumnName();
            ColumnHeader header = new ColumnHeader(headerModels.get(i).getId(), mTitle);
            list.add(header);
        }
        return list;
    }

    private List<List<Cell>> getCellListForSortingTest()
    {
        DecimalFormat formater = new DecimalFormat("##.0000");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        formater.setDecimalFormatSymbols(symbols);
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            List<Cell> cellList = new ArrayList<>();

            // For example, code "A1" and description "Bolt" give "A1 - Bolt".
            String cellValue = results.get(i).getTransaccion_det_cod_item() + " - " + results.get(i).getTransaccion_det_descripcion_item();
            cellList.add(new Cell(i + "-", cellValue));

            // Keeps only the part after the first " - ": "01 - Main" gives "Main". A value without
            // that separator has no element 1 and throws ArrayIndexOutOfBoundsException.
            cellValue = results.get(i).getTransaccion_det_bodega().split(" - ")[1];
            cellList.add(new Cell(i + "-", cellValue));

            cellValue = results.get(i).getTransaccion_det_lote();
            cellList.add(new Cell(i + "-", cellValue));

            cellValue = results.get(i).getTransaccion_det_stock_actual();
            cellList.add(new Cell(i + "-", cellValue));

            cellValue = results.get(i).getTransaccion_cantidad();
            cellList.add(new Cell(i + "-", cellValue));

            cellValue = results.get(i).getTransaccion_det_unidad();
            cellList.add(new Cell(i + "-", cellValue));

            // Button cells hold an Integer type instead of text. They must stay at the positions
            // named by BUTTON_CELL_INDEX_EDIT and BUTTON_CELL_INDEX_CLEAR.
            Integer data = EDIT;
            String id = i + "-";
            Cell cell = new Cell(id, data);
            cellList.add(cell);

            // For button drawable. See ButtonCellViewHolder class
            data = CLEAR;
            id = i + "-";
            cell = new Cell(id, data);
            cellList.add(cell);

            list.add(cellList);
        }

        return list;
    }
    /**
     * This method generate a random string
     */
    private static String getRandomString() {
        Random r = new Random();
        String s = " a ";
        for (int i = 0; i < r.nextInt(); i++) {
            s += " a ";
        }
        return s;
    }

    /**
     * Return drawable by its type
     */
    public Drawable getDrawable(int type) {
        Drawable drawable = null;
        // Only CLEAR maps to the clear icon; EDIT and any other value fall to the edit icon.
        switch (type) {
            case CLEAR:
                drawable = icClear;
                break;
            default:
                drawable = icEdit;
                break;
        }
        return drawable;
    }

    /**
     * Rebuilds the whole grid from the current records on each call.
     */
    public List<List<Cell>> getCellList() {
        return getCellListForSortingTest();
    }

    public List<RowHeader> getRowHeaderList() {
        return getSimpleRowHeaderList();
    }

    public List<ColumnHeader> getColumnHeaderList() {
        return getRandomColumnHeaderList();
    }
}
