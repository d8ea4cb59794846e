/*
 * Builds table data for a dispatch detail screen: one row header per record showing its item code,
 * column headers copied from the header models, and eight cells per row. The first cell holds the
 * marker 0x2, which equals ADD, so getDrawable maps it to the add icon. Cells 1 to 6 come from the
 * record, and the last cell is getCantidadDisponible minus getCantidadRebaja. Both icons are
 * loaded once in the constructor.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renrovia.geosystem.Clases.ClsDespacho;
import com.renrovia.geosystem.Clases.ClsHeaderModel;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.TableView.model.Cell;
import com.renrovia.geosystem.TableView.model.ColumnHeader;
import com.renrovia.geosystem.TableView.model.RowHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TableViewModel_DespachoDetView {

    public static final int ADD = 0x2;
    public static final int CLEAR = 0x1;

    /**
     * 0 equals the position of the marker cell that starts each row.
     */
    public static final int BUTTON_CELL_TYPE = 0;

    private final Drawable icClear;
    private final Drawable icAdd;

    private Context mContext;
    private ArrayList<ClsDespacho> results;
    private ArrayList<ClsHeaderModel> headerModels;


    public TableViewModel_DespachoDetView(Context context, ArrayList<ClsDespacho> listResults, ArrayList<ClsHeaderModel> headMdls) {
        mContext = context;
        results = listResults;
        headerModels = headMdls;

        // Both drawables are fetched once here, so the context must be able to resolve these
        // resources at construction time.
        icClear = ContextCompat.getDrawable(context, R.drawable.ic_clear_black_24dp);
        icAdd = ContextCompat.getDrawable(context, R.drawable.ic_add_circle);

    }

    private List<RowHeader> getSimpleRowHeaderList() {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            // The record's position is the id and getCodItem is the text.
            RowHeader header = new RowHeader(String.valueOf(i), results.get(i).getCodItem());
            list.add(header);
        }
        return list;
    }

    private List<ColumnHeader> getRandomColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();
        for (int i = 0; i < headerModels.size(); i++) {
            ColumnHeader header = new ColumnHeader(headerModels.get(i).getId(),headerModels.get(i).getColumnName());
            list.add(header);
        }
        return list;
    }

    private List<List<Cell>> getCellListForSortingTest() {
        List<List<Cell>> list = new ArrayList<>();
        // Each row's cells share the id "i-"; the marker comes first and the computed quantity
        // last.
        for (int i = 0; i < results.size(); i++) {
            List<Cell> cellList = new ArrayList<>();

            //Botones de UI.
            //0
            Cell cell = new Cell(i + "-", 0x2);
            // The value 0x2 equals ADD rather than CLEAR, so getDrawable returns icAdd for this
            // cell.
            cellList.add(cell);
            //1
            cell = new Cell(i + "-", results.get(i).getNumFactura());
            cellList.add(cell);
            //2
            cell = new Cell(i + "-", results.get(i).getItem());
            cellList.add(cell);
            //3
            cell = new Cell(i + "-", results.get(i).getGrupo());
            cellList.add(cell);
            //4
            cell = new Cell(i + "-", results.get(i).getCantidadTotal());
            cellList.add(cell);
            //5
            cell = new Cell(i + "-", results.get(i).getCantidadDisponible());
            cellList.add(cell);
            //6
            cell = new Cell(i + "-", results.get(i).getCantidadRebaja());
            cellList.add(cell);
            //7
            cell = new Cell(i + "-", String.valueOf(Double.parseDouble(results.get(i).getCantidadDisponible()) - Double.parseDouble(results.get(i).getCantidadRebaja())));
            // The cell just built parses both quantity strings as doubles and stores the
            // difference as text, e.g. "8" and "3" give "5.0". Null or non-numeric quantities
            // throw and stop the whole grid from being built.
            cellList.add(cell);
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

    public List<List<Cell>>  getCellList() {
        return getCellListForSortingTest();
    }


    public List<RowHeader> getRowHeaderList() {
        return getSimpleRowHeaderList();
    }


    public List<ColumnHeader> getColumnHeaderList() {
        return getRandomColumnHeaderList();
    }


    /**
     * Only CLEAR yields the clear icon; ADD and any other int yield the add icon.
     */
    public Drawable getDrawable(int clr) {
        if (clr == CLEAR){
            return icClear;
        }else{
            return icAdd;
        }
    }

}
