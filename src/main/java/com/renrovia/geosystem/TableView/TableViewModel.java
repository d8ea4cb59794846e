/*
 * Turns a list of account records and a list of header models into the three lists a table view
 * needs: row headers, column headers and a grid of cells. The report type string given to the
 * constructor picks the layout. With "CXC", rows are labelled by document number and carry ten
 * cells. With "FAC", rows are labelled by document date and carry nine cells. Any other value
 * still labels every row by date but produces no cell rows. Each public getter rebuilds its list
 * from the stored list references on every call.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;

import com.renrovia.geosystem.Clases.ClsCuentasCobrarClientes;
import com.renrovia.geosystem.Clases.ClsHeaderModel;
import com.renrovia.geosystem.TableView.model.Cell;
import com.renrovia.geosystem.TableView.model.ColumnHeader;
import com.renrovia.geosystem.TableView.model.RowHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TableViewModel {

    public static final int RED_CELL_TYPE = 0x0;
    public static final int NORMAL_CELL_TYPE = 0x2;

    public static final int SAD = 0x1;
    public static final int HAPPY = 0x2;

    public static final int BOY = 0x1;
    public static final int GIRL = 0x2;

    private static int ROW_SIZE;
    private static int COLUMN_SIZE;

    /**
     * Compared with equals on every build of row headers and cells, so a null value throws
     * NullPointerException there rather than in the constructor.
     */
    private String TipoReporte;
    private Context mContext;
    private ArrayList<ClsCuentasCobrarClientes> results;
    private ArrayList<ClsHeaderModel> headerModels;

    public TableViewModel(Context context, ArrayList<ClsCuentasCobrarClientes> listResults, ArrayList<ClsHeaderModel> headMdls, String TipoRep) {
        mContext = context;
        results = listResults;
        headerModels = headMdls;
        TipoReporte = TipoRep;
        // These fields are static, so each new instance overwrites the values seen by all
        // instances; a null listResults or headMdls throws here.
        ROW_SIZE = listResults.size();
        COLUMN_SIZE = headerModels.size();
    }

    /**
     * One row header per record, with the record's position as its id, e.g. the third record gets
     * id "2". For "CXC" the text is getNumDoc, otherwise getFechaDoc.
     */
    private List<RowHeader> getSimpleRowHeaderList() {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            if (TipoReporte.equals("CXC")){
                RowHeader header = new RowHeader(String.valueOf(i), results.get(i).getNumDoc());
                list.add(header);
            }else{
                RowHeader header = new RowHeader(String.valueOf(i), results.get(i).getFechaDoc());
                list.add(header);
            }
        }
        return list;
    }

    /**
     * Copies each header model's id and column name in list order, so the i-th column of the table
     * takes the i-th header model; the cell lists below are built in a fixed positional order that
     * has to line up with it.
     */
    private List<ColumnHeader> getRandomColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();
        for (int i = 0; i < headerModels.size(); i++) {
            ColumnHeader header = new ColumnHeader(headerModels.get(i).getId(),headerModels.get(i).getColumnName());
            list.add(header);
        }
        return list;
    }

    /**
     * Every cell id is the row index followed by a dash, e.g. "4-" for the fifth record, so all
     * cells of a row share one id. Rows appear in the same order as the records and the row
     * headers.
     */
    private List<List<Cell>> getCellListForSortingTest() {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            List<Cell> cellList = new ArrayList<>();

            // Ten cells, indices 0 to 9, in the order marked below; the document number is left
            // out here because it is already the row header in this mode.
            if (TipoReporte.equals("CXC")){
                //0
                Cell cell = new Cell(i + "-", results.get(i).getFechaDoc());
                cellList.add(cell);
                //1
                cell = new Cell(i + "-", results.get(i).getFechaVencimiento());
                cellList.add(cell);
                //2
                cell = new Cell(i + "-", results.get(i).getDiasMora());
                cellList.add(cell);
                //3
                cell = new Cell(i + "-", results.get(i).getConceptoDoc());
                cellList.add(cell);
                //4
                cell = new Cell(i + "-", results.get(i).getValorDoc());
                cellList.add(cell);
                //5
                cell = new Cell(i + "-", results.get(i).getRetencDoc());
                cellList.add(cell);
                //6
                cell = new Cell(i + "-", results.get(i).getCobradoDoc());
                cellList.add(cell);
                //7
                cell = new Cell(i + "-", results.get(i).getFormaPagoDoc());
                cellList.add(cell);
                //8
                cell = new Cell(i + "-", results.get(i).getSaldoDoc());
                cellList.add(cell);
                //9
                cell = new Cell(i + "-", results.get(i).getVendedorDoc());
                cellList.add(cell);

                // Only this branch and the "FAC" branch add a row, so with any other report type
                // the grid stays empty while the row header list still has one entry per record.
                list.add(cellList);
            }else{

                // Nine cells, indices 0 to 8, with getNumDoc first, since in this mode the row
                // header shows the date instead.
                if (TipoReporte.equals("FAC")){
                    Cell cell = new Cell(i + "-", results.get(i).getNumDoc());
                    cellList.add(cell);
                    //1
                    cell = new Cell(i + "-", results.get(i).getFormaPagoDoc());
                    cellList.add(cell);
                    //2
                    cell = new Cell(i + "-", results.get(i).getValorIVA());
                    cellList.add(cell);
                    //3
                    cell = new Cell(i + "-", results.get(i).getTarifa0());
                    cellList.add(cell);
                    //4
                    cell = new Cell(i + "-", results.get(i).getDescto());
                    cellList.add(cell);
                    //5
                    cell = new Cell(i + "-", results.get(i).getNeto());
                    cellList.add(cell);
                    //6
                    cell = new Cell(i + "-", results.get(i).getIVA());
                    cellList.add(cell);
                    //7
                    cell = new Cell(i + "-", results.get(i).getTotal());
                    cellList.add(cell);
                    //8
                    cell = new Cell(i + "-", results.get(i).getVendedorDoc());
                    cellList.add(cell);

                    list.add(cellList);
                }
            }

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
     * Builds a fresh nested list on each call rather than returning a cached one.
     */
    public List<List<Cell>>  getCellList() {
        return getCellListForSortingTest();
    }


    /**
     * Builds a fresh list on each call, using the report type stored at construction.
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
