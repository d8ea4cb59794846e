/*
 * Builds table data for a dispatch history screen: one row header per record showing its dispatch
 * number, column headers copied from the header models, and five cells per row. Four cells come
 * from the record and the fifth is the constant 1. getDrawable ignores its argument and returns
 * the PDF icon loaded in the constructor, so any marker value, this 1 included, maps to that icon.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renrovia.geosystem.Clases.ClsDespachoHistorial;
import com.renrovia.geosystem.Clases.ClsHeaderModel;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.TableView.model.Cell;
import com.renrovia.geosystem.TableView.model.ColumnHeader;
import com.renrovia.geosystem.TableView.model.RowHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TableViewModel_HistorialDespachoView {

    /**
     * 4 equals the position of the constant cell at the end of each row.
     */
    public static final int BUTTON_CELL_TYPE = 4;

    private final Drawable pdf;

    private Context mContext;
    private ArrayList<ClsDespachoHistorial> results;
    private ArrayList<ClsHeaderModel> headerModels;

    public TableViewModel_HistorialDespachoView(Context context, ArrayList<ClsDespachoHistorial> listResults, ArrayList<ClsHeaderModel> headMdls) {
        mContext = context;
        results = listResults;
        headerModels = headMdls;

        // Fetched once, so every getDrawable call returns this same Drawable instance.
        pdf = ContextCompat.getDrawable(context, R.drawable.ic_picture_as_pdf_black_24dp);

    }

    private List<RowHeader> getSimpleRowHeaderList() {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            // The record's position is the id and getNumDespacho is the text.
            RowHeader header = new RowHeader(String.valueOf(i), results.get(i).getNumDespacho());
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
        // Each row's cells share the id "i-"; the order below fixes the column order.
        for (int i = 0; i < results.size(); i++) {
            List<Cell> cellList = new ArrayList<>();
            //Definicio de Celdas.
            //0
            Cell cell = new Cell(i + "-", results.get(i).getNumFactura());
            cellList.add(cell);
            //1
            cell = new Cell(i + "-", results.get(i).getCantidadDespachada());
            cellList.add(cell);
            //2
            cell = new Cell(i + "-", results.get(i).getCantidadTotal());
            cellList.add(cell);
            //3
            cell = new Cell(i + "-", results.get(i).getCantidadItems());
            cellList.add(cell);
            //4
            cell = new Cell(i + "-", 1);
            // The same int in every row; because getDrawable ignores its argument, this value does
            // not change which icon is shown.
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
     * The argument is not read, so CLEAR-style values from the other models make no difference
     * here.
     */
    public Drawable getDrawable(int clr) {
        return pdf;
    }
}
