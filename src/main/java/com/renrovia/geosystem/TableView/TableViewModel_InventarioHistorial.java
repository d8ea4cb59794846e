/*
 * Builds table data for an inventory history screen: one row header per record showing its date,
 * column headers copied from the header models, and eight cells per row taken from the record's
 * getters in a fixed order. Unlike the dispatch models, it has no report-type switch and no icons.
 * Each public getter rebuilds its list from the stored list references on every call.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;

import com.renrovia.geosystem.Clases.ClsHeaderModel;
import com.renrovia.geosystem.Clases.ClsInventario;
import com.renrovia.geosystem.TableView.model.Cell;
import com.renrovia.geosystem.TableView.model.ColumnHeader;
import com.renrovia.geosystem.TableView.model.RowHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TableViewModel_InventarioHistorial {

    public static final int RED_CELL_TYPE = 0x0;
    public static final int NORMAL_CELL_TYPE = 0x2;

    public static final int SAD = 0x1;
    public static final int HAPPY = 0x2;

    public static final int BOY = 0x1;
    public static final int GIRL = 0x2;

    /**
     * These fields are static, so each new instance overwrites the values shared by all instances.
     */
    private static int ROW_SIZE;
    private static int COLUMN_SIZE;

    private Context mContext;
    private ArrayList<ClsInventario> results;
    private ArrayList<ClsHeaderModel> headerModels;

    public TableViewModel_InventarioHistorial(Context context, ArrayList<ClsInventario> listResults, ArrayList<ClsHeaderModel> headMdls) {
        mContext = context;
        results = listResults;
        headerModels = headMdls;
        // A null listResults or headMdls throws here, before any list is built.
        ROW_SIZE = listResults.size();
        COLUMN_SIZE = headerModels.size();
    }

    private List<RowHeader> getSimpleRowHeaderList() {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            // The record's position is the id, e.g. "0" for the first record, and getFecha is the
            // text.
            RowHeader header = new RowHeader(String.valueOf(i), results.get(i).getFecha());
            list.add(header);
        }
        return list;
    }

    private List<ColumnHeader> getRandomColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();
        for (int i = 0; i < headerModels.size(); i++) {
            // Column order follows the header model list, which the eight cells per row have to
            // line up with by position.
            ColumnHeader header = new ColumnHeader(headerModels.get(i).getId(),headerModels.get(i).getColumnName());
            list.add(header);
        }
        return list;
    }

    private List<List<Cell>> getCellListForSortingTest() {
        List<List<Cell>> list = new ArrayList<>();
        // One row per record, in record order, so row i of the grid matches row header i.
        for (int i = 0; i < results.size(); i++) {
            List<Cell> cellList = new ArrayList<>();
            //Definicio de Celdas.
            //0
            Cell cell = new Cell(i + "-", results.get(i).getSucursal());
            cellList.add(cell);
            //1
            cell = new Cell(i + "-", results.get(i).getBodega());
            cellList.add(cell);
            //2
            cell = new Cell(i + "-", results.get(i).getNumInventario());
            cellList.add(cell);
            //3
            cell = new Cell(i + "-", results.get(i).getCodProducto());
            cellList.add(cell);
            //4
            cell = new Cell(i + "-", results.get(i).getDescProducto());
            cellList.add(cell);
            //5
            cell = new Cell(i + "-", results.get(i).getLabProducto());
            cellList.add(cell);
            //6
            cell = new Cell(i + "-", results.get(i).getConteo1());
            cellList.add(cell);
            //7
            cell = new Cell(i + "-", results.get(i).getStockProducto());
            cellList.add(cell);
            // Eight cells, indices 0 to 7, from getSucursal through getStockProducto.
            list.add(cellList);
        }
        return list;
    }


    private static String getRandomString() {
        Random random = new Random();
        String s = " a ";
        for (int i = 0; i < random.nextInt(); i++) {
            s = s + " a ";
        }
        return s;
    }

    /**
     * Builds a fresh nested list on each call rather than caching one.
     */
    public List<List<Cell>>  getCellList() {
        return getCellListForSortingTest();
    }

    /**
     * Builds a fresh list on each call, so records added to the stored list show up next time.
     */
    public List<RowHeader> getRowHeaderList() {
        return getSimpleRowHeaderList();
    }

    /**
     * Builds a fresh list on each call from the stored header models.
     */
    public List<ColumnHeader> getColumnHeaderList() {
        return getRandomColumnHeaderList();
    }

}
