/*
 * Adds one unit of an item to the current dispatch when its column 0 cell is tapped. The item code
 * comes from the row header and the invoice number from cell column 1. The stored detail rows are
 * then scanned for that pair to learn whether it is already marked "S" and how much remains. Only
 * an unmarked item with at least one unit remaining is saved as dispatched with a reduction of 1,
 * after which UpdateAdapters.updateAdapter lets the owner reload. Each tap creates one DataSource
 * and closes it in finally.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.TableView.holder.CellViewHolder;
import com.renrovia.geosystem.TableView.holder.ColumnHeaderViewHolder;
import com.renrovia.geosystem.TableView.holder.RowHeaderViewHolder;
import com.renrovia.geosystem.TableView.model.Cell;
import com.renrovia.geosystem.TableView.model.RowHeader;
import com.renrovia.geosystem.TableView.popup.ColumnHeaderLongPressPopup;

import java.util.List;

public class TableViewListener_DespachoDetView implements ITableViewListener {

    private Context mContext;
    private Toast mToast;
    private TableView mTableView;
    private UpdateAdapters updateAdapters;

    public TableViewListener_DespachoDetView(TableView tableView, UpdateAdapters updateAdapters) {
        mContext = tableView.getContext();
        mTableView = tableView;
        this.updateAdapters = updateAdapters;
    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
        // Created before the branch so that finally can close it whichever column was tapped.
        DataSource ds = new DataSource(mContext);
        try{
            if(columnPosition == 0){
                RowHeader rowheader = (RowHeader) mTableView.getAdapter().getRowHeaderRecyclerViewAdapter().getItem(rowPosition);
                Cell item = (Cell) mTableView.getAdapter().getCellColumnItems(1).get(rowPosition);
                String codItem = rowheader.getData().toString();
                String numFact = item.getData().toString();

                // Stays 0 when no stored row matches, and the item is then reported as fully
                // dispatched.
                double cantRequeridaD =0;
                ds.Open();
                boolean isDespacho = false;
                // Every detail row is loaded and compared in memory. The first row matching both
                // code and invoice decides the result, and later duplicates are ignored.
                List<DatosSQlite> listaDetDesp = ds.selectDespachoDet(mContext);
                for(int i = 0; i < listaDetDesp.size(); i++){
                    if( listaDetDesp.get(i).getCodItemDespDet().equals(codItem) && listaDetDesp.get(i).getNumFactDesp().equals(numFact) ){
                        if( listaDetDesp.get(i).getIsDespacho().equals("S") ){
                            isDespacho = true;
                        }
                        // The remainder is available minus already reduced: 3 available with 2
                        // reduced leaves 1, so the unit is added, while 3 with 3 leaves 0.
                        cantRequeridaD = Double.parseDouble( listaDetDesp.get(i).getCantDisponibleDespDet() ) - Double.parseDouble( listaDetDesp.get(i).getCantRebajaDespDet() );
                        break;
                    }
                }

                if(isDespacho){
                    showToast("Producto ya se encuentra agregado...");
                }else{
                    // A remainder below one unit, including 0.5 or a negative remainder, counts
                    // as fully dispatched.
                    if(cantRequeridaD < 1){
                        showToast("El producto se encuentra despachado en su totalidad");
                    }else {
                        DatosSQlite despacho = new DatosSQlite();

                        despacho.setIsDespacho("S");
                        // The reduction saved is the fixed value "1", not the remainder.
                        despacho.setCantRebajaDespDet(String.valueOf(1));
                        despacho.setCodItemDespDet(codItem);
                        despacho.setNumFactDesp(numFact);
                        // The success toast is shown before the write. If updateItemDespacho
                        // throws, the catch calls showToast, and because the Toast is reused, its
                        // text replaces the success message.
                        showToast("Producto agregado con exito...");
                        ds.updateItemDespacho(despacho, mContext);
                        updateAdapters.updateAdapter();

                    }
                }

            }else{
                CellViewHolder cellViewHolder = (CellViewHolder) cellView;
                String cellData = cellViewHolder.cell_textview.getText().toString();
            }
        }catch (Exception exe){
            // Any failure, including a stored quantity that is not a number, shows only the
            // exception message.
            showToast(exe.getMessage());
        }finally {
            ds.Close();
        }
    }

    @Override
    public void onCellDoubleClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {

    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {

    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

    }

    @Override
    public void onColumnHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
        // Only column header holders open the popup; other holder types are ignored.
        if (columnHeaderView instanceof ColumnHeaderViewHolder)
            new ColumnHeaderLongPressPopup((ColumnHeaderViewHolder) columnHeaderView, mTableView).show();
    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder cellView, int rowPosition) {
        try {
            String documento = ((RowHeaderViewHolder) cellView).row_header_textview.getText().toString();
        }catch (Exception exe){
            showToast("No se pudo visualizar el documento");
        }
    }

    @Override
    public void onRowHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder cellView, int rowPosition) {
    }

    /**
     * One Toast is created on first use and reused, so each message replaces the previous one on
     * screen.
     */
    private void showToast(String p_sMessage) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        }

        mToast.setText(p_sMessage);
        mToast.show();
    }
}
