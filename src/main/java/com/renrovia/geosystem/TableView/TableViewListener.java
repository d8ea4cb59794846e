/*
 * Handles taps on a table of a client's documents and opens FacturaReporteViewActivity for the
 * tapped row. Only a row header tap and a column header long press do anything; the other
 * callbacks have empty bodies. The type string given to the constructor decides how the extras are
 * built. For "FAC", values come from fixed cell columns of the tapped row plus a lookup in datos;
 * for any other type, they come from datos keyed by the row header text. A failure while reading
 * the row or building the intent is caught and shown as a short toast.
 */
package com.renrovia.geosystem.TableView;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.renrovia.geosystem.Clases.ClsCuentasCobrarClientes;
import com.renrovia.geosystem.FacturaReporteViewActivity;
import com.renrovia.geosystem.TableView.holder.ColumnHeaderViewHolder;
import com.renrovia.geosystem.TableView.holder.RowHeaderViewHolder;
import com.renrovia.geosystem.TableView.model.Cell;
import com.renrovia.geosystem.TableView.popup.ColumnHeaderLongPressPopup;

import java.util.Hashtable;

public class TableViewListener implements ITableViewListener {

    private Context mContext;
    private Toast mToast;
    private TableView mTableView;
    private String tipo;
    private String nombreCliente;
    private String  sucursalId;
    /**
     * Maps a document string to its record. The constructor replaces this empty table with the
     * caller's own Hashtable, so later lookups see the caller's current contents.
     */
    private Hashtable<String, ClsCuentasCobrarClientes> datos = new Hashtable<>();

    /**
     * onRowHeaderClicked calls equals on tipo, so a null type ends in that method's catch and only
     * the toast appears.
     */
    public TableViewListener(TableView tableView, String type, String clienteName, String sucursalId, Hashtable<String, ClsCuentasCobrarClientes> datosCxC) {
        mContext = tableView.getContext();
        mTableView = tableView;
        tipo = type;
        nombreCliente = clienteName;
        this.sucursalId = sucursalId;
        datos = datosCxC;
    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {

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
        // Only a ColumnHeaderViewHolder opens ColumnHeaderLongPressPopup, which receives the
        // holder and the table; other holder types are ignored.
        if (columnHeaderView != null && columnHeaderView instanceof ColumnHeaderViewHolder)
            new ColumnHeaderLongPressPopup((ColumnHeaderViewHolder) columnHeaderView, mTableView).show();
    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder cellView, int rowPosition) {
        try {
            if(tipo.equals("FAC")) {
                // In this branch the row header holds the date, and the document, payment
                // condition, seller and amounts come from cell columns 0, 1, 8, 3, 2, 6 and 7 of
                // the same row. Reordering the table's columns requires changing these indexes.
                String fecha = ((RowHeaderViewHolder) cellView).row_header_textview.getText().toString();
                Cell documento = (Cell) mTableView.getAdapter().getCellColumnItems(0).get(rowPosition);
                Cell condPago = (Cell) mTableView.getAdapter().getCellColumnItems(1).get(rowPosition);
                Cell vendedor = (Cell) mTableView.getAdapter().getCellColumnItems(8).get(rowPosition);
                Cell subtotal0 = (Cell) mTableView.getAdapter().getCellColumnItems(3).get(rowPosition);
                Cell subtotalIVA = (Cell) mTableView.getAdapter().getCellColumnItems(2).get(rowPosition);
                Cell IVA = (Cell) mTableView.getAdapter().getCellColumnItems(6).get(rowPosition);
                Cell total = (Cell) mTableView.getAdapter().getCellColumnItems(7).get(rowPosition);

                Intent intent = new Intent(mContext, FacturaReporteViewActivity.class);
                // The document text is split on "-": for "FA-1024" the type is "FA" and the number
                // is "1024", both trimmed. A value without "-" throws on index 1 and falls to the
                // catch.
                intent.putExtra("numDoc", documento.getData().toString().split("-")[1].trim());
                intent.putExtra("tipoDoc", documento.getData().toString().split("-")[0].trim());
                intent.putExtra("clienteName", nombreCliente);
                intent.putExtra("fechaFactura", fecha);
                intent.putExtra("formaPagoFactura", condPago.getData().toString());
                intent.putExtra("vendedor", vendedor.getData().toString());
                // The lookup key is the cell text with every "*" removed. A missing key gives
                // null, and the getter call then throws into the catch.
                intent.putExtra("concepto", datos.get( documento.getData().toString().replace("*","")).getConceptoDoc());
                intent.putExtra("serieDoc", datos.get( documento.getData().toString().replace("*","")).getSerieDoc());
                intent.putExtra("subtotalTOT", datos.get( documento.getData().toString().replace("*","")).getSubtotalTOT());
                intent.putExtra("desc", datos.get( documento.getData().toString().replace("*","")).getDescto());
                intent.putExtra("subtotal0", subtotal0.getData().toString());
                intent.putExtra("subtotalIVA", subtotalIVA.getData().toString());
                intent.putExtra("IVA", IVA.getData().toString());
                intent.putExtra("total", total.getData().toString());
                intent.putExtra("sucursalId", sucursalId);
                intent.putExtra("tipo", "FAC");
                mContext.startActivity(intent);
            }else{
                // In this branch the row header text is both the document string and the exact key
                // into datos, with no "*" removal.
                String documento = ((RowHeaderViewHolder) cellView).row_header_textview.getText().toString();
                Intent intent = new Intent(mContext, FacturaReporteViewActivity.class);
                intent.putExtra("numDoc", documento.split("-")[1].trim());
                intent.putExtra("tipoDoc", documento.split("-")[0].trim());
                intent.putExtra("clienteName", nombreCliente);
                intent.putExtra("fechaFactura", datos.get(documento).getFechaDoc());
                intent.putExtra("formaPagoFactura", datos.get(documento).getFormaPagoDoc());
                intent.putExtra("vendedor", datos.get(documento).getVendedorDoc());
                intent.putExtra("concepto", datos.get(documento).getConceptoDoc());
                intent.putExtra("serieDoc", datos.get(documento).getSerieDoc());
                intent.putExtra("total", datos.get(documento).getValorDoc());
                intent.putExtra("sucursalId", sucursalId);
                intent.putExtra("tipo", "CXC");
                mContext.startActivity(intent);
            }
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
     * One Toast is created on first use and reused, so a new message replaces the text on screen
     * instead of queuing another toast.
     */
    private void showToast(String p_sMessage) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        }

        mToast.setText(p_sMessage);
        mToast.show();
    }
}
