package com.renrovia.geosystem.SQliteHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;
import java.util.ArrayList;

/**
 * Data access over the local SQLite tables. database is never assigned in this class; every method
 * calls VerifyConexion first. Selects show a Toast and return null on an exception, inserts and
 * updates return -1, and deletes catch nothing, so their exceptions reach the caller.
 */
public class DataSource {
    private SQLiteDatabase database;

    /**
     * Looks up one detail line by tipo, cod_item and bodega. When no row matches, this returns an
     * empty DatosSQlite, not null; null means the query or a column read threw. When several rows
     * match, each pass overwrites the same object, so the last row read wins.
     */
    public DatosSQlite SelectTransaccionDetUnique(Context context, String codigo,String cod_item, String bodega)
    {
        DatosSQlite datosSQlite = new DatosSQlite();
        VerifyConexion(context);
        String selectQuery;
        selectQuery = "SELECT * FROM det_transaccion WHERE tipo =? and cod_item =? and bodega =?";

        try {
            // String.valueOf on a null String argument gives the four-letter text "null", so a
            // null codigo is bound as that text and never matches an SQL NULL column.
            Cursor Cursor = this.database.rawQuery(selectQuery, new String[]{String.valueOf(codigo), String.valueOf(cod_item), String.valueOf(bodega)});

            if (Cursor.moveToFirst()) {
                while (!Cursor.isAfterLast()) {

                    // getColumnIndex returns -1 for a column the table lacks. getString(-1) then
                    // throws, which ends in the catch and returns null, so renaming a column
                    // breaks the whole read.
                    datosSQlite.setTransaccion_det_secuencia(Cursor.getString(Cursor.getColumnIndex("secuencia")));
                    datosSQlite.setTransaccion_tipo(Cursor.getString(Cursor.getColumnIndex("tipo")));
                    datosSQlite.setTransaccion_det_cod_item(Cursor.getString(Cursor.getColumnIndex("cod_item")));
                    datosSQlite.setTransaccion_det_barcode(Cursor.getString(Cursor.getColumnIndex("barcode")));
                    // The column is named item, but it fills the item description field.
                    datosSQlite.setTransaccion_det_descripcion_item(Cursor.getString(Cursor.getColumnIndex("item")));
                    datosSQlite.setTransaccion_det_unidad(Cursor.getString(Cursor.getColumnIndex("unidad")));
                    datosSQlite.setTransaccion_det_cod_unidad(Cursor.getString(Cursor.getColumnIndex("cod_unidad")));
                    datosSQlite.setTransaccion_det_precio(Cursor.getString(Cursor.getColumnIndex("precio")));
                    datosSQlite.setTransaccion_det_bodega(Cursor.getString(Cursor.getColumnIndex("bodega")));
                    datosSQlite.setTransaccion_det_stock_actual(Cursor.getString(Cursor.getColumnIndex("stock_actual")));
                    datosSQlite.setTransaccion_det_porcentaje_descuento(Cursor.getString(Cursor.getColumnIndex("porc_descuento")));
                    datosSQlite.setTransaccion_det_valor_descuento(Cursor.getString(Cursor.getColumnIndex("valor_descuento")));
                    datosSQlite.setTransaccion_det_iva(Cursor.getString(Cursor.getColumnIndex("iva")));
                    datosSQlite.setTransaccion_det_costo(Cursor.getString(Cursor.getColumnIndex("costo")));
                    datosSQlite.setTransaccion_det_lote(Cursor.getString(Cursor.getColumnIndex("lote")));
                    datosSQlite.setTransaccion_det_fecha_produccion(Cursor.getString(Cursor.getColumnIndex("fecha_produccion")));
                    datosSQlite.setTransaccion_det_fecha_caducidad(Cursor.getString(Cursor.getColumnIndex("fecha_caducidad")));
                    // The column name is plural (gravetas), while the setter is singular.
                    datosSQlite.setTransaccion_det_graveta(Cursor.getString(Cursor.getColumnIndex("gravetas")));
                    datosSQlite.setTransaccion_det_kilos(Cursor.getString(Cursor.getColumnIndex("kilos")));
                    datosSQlite.setTransaccion_cantidad(Cursor.getString(Cursor.getColumnIndex("cantidad")));
                    datosSQlite.setTransaccion_det_valor_total(Cursor.getString(Cursor.getColumnIndex("valor_total")));
                    datosSQlite.setTransaccion_det_bodega_destino(Cursor.getString(Cursor.getColumnIndex("bodega_destino")));
                    datosSQlite.setTransaccion_det_stock_destino(Cursor.getString(Cursor.getColumnIndex("stock_destino")));
                    Cursor.moveToNext();
                }
            }
            Cursor.close();

            return datosSQlite;
        } catch (Exception ex) {
            Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
            return null;
        }
    }
    /**
     * Same mapping as SelectTransaccionDetUnique, keyed only by secuencia. It returns an empty
     * object when nothing matches and null only on an exception.
     */
    public DatosSQlite SelectTransaccionDetUniqueSecuencia(Context context, String secuencia)
    {
        DatosSQlite datosSQlite = new DatosSQlite();
        VerifyConexion(context);
        String selectQuery;
        selectQuery = "SELECT * FROM det_transaccion WHERE secuencia =?";

        try {
            Cursor Cursor = this.database.rawQuery(selectQuery, new String[]{String.valueOf(secuencia)});

            if (Cursor.moveToFirst()) {
                while (!Cursor.isAfterLast()) {

                    datosSQlite.setTransaccion_det_secuencia(Cursor.getString(Cursor.getColumnIndex("secuencia")));
                    datosSQlite.setTransaccion_tipo(Cursor.getString(Cursor.getColumnIndex("tipo")));
                    datosSQlite.setTransaccion_det_cod_item(Cursor.getString(Cursor.getColumnIndex("cod_item")));
                    datosSQlite.setTransaccion_det_barcode(Cursor.getString(Cursor.getColumnIndex("barcode")));
                    datosSQlite.setTransaccion_det_descripcion_item(Cursor.getString(Cursor.getColumnIndex("item")));
                    datosSQlite.setTransaccion_det_unidad(Cursor.getString(Cursor.getColumnIndex("unidad")));
                    datosSQlite.setTransaccion_det_cod_unidad(Cursor.getString(Cursor.getColumnIndex("cod_unidad")));
                    datosSQlite.setTransaccion_det_precio(Cursor.getString(Cursor.getColumnIndex("precio")));
                    datosSQlite.setTransaccion_det_bodega(Cursor.getString(Cursor.getColumnIndex("bodega")));
                    datosSQlite.setTransaccion_det_stock_actual(Cursor.getString(Cursor.getColumnIndex("stock_actual")));
                    datosSQlite.setTransaccion_det_porcentaje_descuento(Cursor.getString(Cursor.getColumnIndex("porc_descuento")));
                    datosSQlite.setTransaccion_det_valor_descuento(Cursor.getString(Cursor.getColumnIndex("valor_descuento")));
                    datosSQlite.setTransaccion_det_iva(Cursor.getString(Cursor.getColumnIndex("iva")));
                    datosSQlite.setTransaccion_det_costo(Cursor.getString(Cursor.getColumnIndex("costo")));
                    datosSQlite.setTransaccion_det_lote(Cursor.getString(Cursor.getColumnIndex("lote")));
                    datosSQlite.setTransaccion_det_fecha_produccion(Cursor.getString(Cursor.getColumnIndex("fecha_produccion")));
                    datosSQlite.setTransaccion_det_fecha_caducidad(Cursor.getString(Cursor.getColumnIndex("fecha_caducidad")));
                    datosSQlite.setTransaccion_det_graveta(Cursor.getString(Cursor.getColumnIndex("gravetas")));
                    datosSQlite.setTransaccion_det_kilos(Cursor.getString(Cursor.getColumnIndex("kilos")));
                    datosSQlite.setTransaccion_cantidad(Cursor.getString(Cursor.getColumnIndex("cantidad")));
                    datosSQlite.setTransaccion_det_valor_total(Cursor.getString(Cursor.getColumnIndex("valor_total")));
                    datosSQlite.setTransaccion_det_bodega_destino(Cursor.getString(Cursor.getColumnIndex("bodega_destino")));
                    datosSQlite.setTransaccion_det_stock_destino(Cursor.getString(Cursor.getColumnIndex("stock_destino")));
                    Cursor.moveToNext();
                }
            }
            Cursor.close();

            return datosSQlite;
        } catch (Exception ex) {
            Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
            return null;
        }
    }
    /**
     * Changes only cantidad on the row whose secuencia matches. It returns the number of rows
     * updated: 0 when the secuencia is absent, -1 when the update threw.
     */
    public long UpdateTransaccionCantidadDet(DatosSQlite datosSQlite,Context context) {
        VerifyConexion(context);

        long result = -1;
        ContentValues values = new ContentValues();
        values.put("cantidad", datosSQlite.getTransaccion_cantidad());



        try {
            result = database.update("det_transaccion", values, "secuencia=?", new String[]{String.valueOf(datosSQlite.getTransaccion_det_secuencia())});
        }catch (Exception ex) {
            Toast.makeText(context,ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return result;
    }
    /**
     * Upsert keyed on id: update when existDevolucion finds the row, insert otherwise. The result
     * means different things per branch: the number of rows changed after an update, or the new
     * rowid (or -1) after an insert.
     */
    public long insertUpdateDevolucion(DatosSQlite datosSQlite,Context context){
        VerifyConexion(context);

        long result = -1;

        ContentValues values = new ContentValues();

        values.put("id",datosSQlite.getId());
        values.put("fecha",datosSQlite.getFecha());
        values.put("id_cliente",datosSQlite.getId_cliente());
        values.put("cliente", datosSQlite.getNombresCliente());
        values.put("firma_cliente", datosSQlite.getFirmaCliente());
        values.put("firma_vendedor", datosSQlite.getFirmaVendedor());
        values.put("observacion", datosSQlite.getObservacion());
        values.put("fin", datosSQlite.getFinalizarDevolucion());
        values.put("numero", datosSQlite.getNumeroDevolucion());

        try {
            // existDevolucion returns false on any exception, so a failed lookup falls through to
            // insert.
            if (existDevolucion(datosSQlite.getId(), context))
            {
                result = database.update("devolucion", values, "id=?", new String[]{String.valueOf(datosSQlite.getId())});

            }
            else {
                result = database.insert("devolucion", null, values);
            }
        } catch (Exception ex)
        {
            Toast.makeText(context,  ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return result;
    }
    private boolean existDevolucion(String id,Context context){
        boolean resp = false;
        VerifyConexion(context);
        // count(*) always yields exactly one row, so the loop runs once and resp is true only when
        // the count is non-zero.
        String selectQuery = "SELECT count(*) FROM devolucion WHERE id =?";
        try {
            Cursor dataCursor = database.rawQuery(selectQuery,new String[]{String.valueOf(id)});
            if (dataCursor.moveToFirst())
            {
                while (!dataCursor.isAfterLast()) {
                    dataCursor.getInt(0);
                    resp = (dataCursor.getInt(0) != 0) ? true : false;
                    dataCursor.moveToNext();
                }
            }
            dataCursor.close();
        } catch (Exception ex){
           Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return resp;
    }
    public ArrayList<DatosSQlite> selectDevolucion(Context context)
    {
        ArrayList<DatosSQlite> lsVendedor = new ArrayList<>();
        VerifyConexion(context);
        String list_vendedor;
        list_vendedor = "SELECT * FROM devolucion";
        try {
            Cursor Cursor = this.database.rawQuery(list_vendedor, null);
            if (Cursor.moveToFirst())
            {

                while (!Cursor.isAfterLast()) {
                    DatosSQlite datosSQlite = new DatosSQlite();

                    datosSQlite.setId(Cursor.getString(Cursor.getColumnIndex("id")));
                    datosSQlite.setFecha(Cursor.getString(Cursor.getColumnIndex("fecha")));
                    datosSQlite.setId_cliente(Cursor.getString(Cursor.getColumnIndex("id_cliente")));
                    datosSQlite.setNombresCliente(Cursor.getString(Cursor.getColumnIndex("cliente")));
                    datosSQlite.setFirmaCliente(Cursor.getString(Cursor.getColumnIndex("firma_cliente")));
                    datosSQlite.setFirmaVendedor(Cursor.getString(Cursor.getColumnIndex("firma_vendedor")));
                    datosSQlite.setObservacion(Cursor.getString(Cursor.getColumnIndex("observacion")));
                    datosSQlite.setFinalizarDevolucion(Cursor.getString(Cursor.getColumnIndex("fin")));
                    datosSQlite.setNumeroDevolucion(Cursor.getString(Cursor.getColumnIndex("numero")));
                    lsVendedor.add(datosSQlite);
                    Cursor.moveToNext();
                }
            }
            Cursor.close();
            return lsVendedor;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(),Toast.LENGTH_LONG).show();
            return null;
        }
    }
    public ArrayList<DatosSQlite> selectDevolucionNoFin(Context context)
    {
        ArrayList<DatosSQlite> lsVendedor = new ArrayList<>();
        VerifyConexion(context);
        String list_vendedor;
        // 'N' in fin marks a return that is not yet finished; deleteDevolucionNoFin uses the same
        // literal.
        list_vendedor = "SELECT * FROM devolucion WHERE fin='N'";
        try {
            Cursor Cursor = this.database.rawQuery(list_vendedor, null);
            if (Cursor.moveToFirst())
            {

                while (!Cursor.isAfterLast()) {
                    DatosSQlite datosSQlite = new DatosSQlite();

                    datosSQlite.setId(Cursor.getString(Cursor.getColumnIndex("id")));
                    datosSQlite.setFecha(Cursor.getString(Cursor.getColumnIndex("fecha")));
                    datosSQlite.setId_cliente(Cursor.getString(Cursor.getColumnIndex("id_cliente")));
                    datosSQlite.setNombresCliente(Cursor.getString(Cursor.getColumnIndex("cliente")));
                    datosSQlite.setFirmaCliente(Cursor.getString(Cursor.getColumnIndex("firma_cliente")));
                    datosSQlite.setFirmaVendedor(Cursor.getString(Cursor.getColumnIndex("firma_vendedor")));
                    datosSQlite.setObservacion(Cursor.getString(Cursor.getColumnIndex("observacion")));
                    datosSQlite.setFinalizarDevolucion(Cursor.getString(Cursor.getColumnIndex("fin")));
                    datosSQlite.setNumeroDevolucion(Cursor.getString(Cursor.getColumnIndex("numero")));
                    lsVendedor.add(datosSQlite);
                    Cursor.moveToNext();
                }
            }
            Cursor.close();
            return lsVendedor;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(),Toast.LENGTH_LONG).show();
            return null;
        }
    }
    /**
     * Returns an empty DatosSQlite when the id is absent; only an exception yields null.
     */
    public DatosSQlite selectDevolucionById(Context context, String id)
    {
        DatosSQlite datosSQlite = new DatosSQlite();
        VerifyConexion(context);
        String selectQuery;
        selectQuery = "SELECT * FROM devolucion WHERE id = ?";

        try {
            Cursor Cursor = this.database.rawQuery(selectQuery, new String[]{String.valueOf(id)});
            if (Cursor.moveToFirst())
            {
                while (!Cursor.isAfterLast()) {

                    datosSQlite.setId(Cursor.getString(Cursor.getColumnIndex("id")));
                    datosSQlite.setFecha(Cursor.getString(Cursor.getColumnIndex("fecha")));
                    datosSQlite.setId_cliente(Cursor.getString(Cursor.getColumnIndex("id_cliente")));
                    datosSQlite.setNombresCliente(Cursor.getString(Cursor.getColumnIndex("cliente")));
                    datosSQlite.setFirmaCliente(Cursor.getString(Cursor.getColumnIndex("firma_cliente")));
                    datosSQlite.setFirmaVendedor(Cursor.getString(Cursor.getColumnIndex("firma_vendedor")));
                    datosSQlite.setObservacion(Cursor.getString(Cursor.getColumnIndex("observacion")));
                    datosSQlite.setFinalizarDevolucion(Cursor.getString(Cursor.getColumnIndex("fin")));
                    datosSQlite.setNumeroDevolucion(Cursor.getString(Cursor.getColumnIndex("numero")));
                    Cursor.moveToNext();
                }
            }
            Cursor.close();

            return datosSQlite;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(),Toast.LENGTH_LONG).show();
            return null;
        }
    }
    /**
     * A null where clause removes every row in the table.
     */
    public void deleteDevolucion(Context context)
    {
        VerifyConexion(context);
        this.database.delete("devolucion", null, null);

    }
    public void deleteDevolucionNoFin(Context context)
    {
        VerifyConexion(context);
        this.database.delete("devolucion", "fin='N'", null);

    }
    public void deleteDevolucionById(Context context, String id)
    {
        VerifyConexion(context);
        this.database.delete("devolucion", "id=?", new String[]{String.valueOf(id)});

    }
    /**
     * Always inserts, despite the name. Calling it twice with the same values adds two detail
     * rows. It returns the new rowid, or -1 when the insert fails.
     */
    public long insertUpdateDevolucionDetalle(DatosSQlite datosSQlite,Context context){
        VerifyConexion(context);

        long result = -1;

        ContentValues values = new ContentValues();
        values.put("id", datosSQlite.getId());
        values.put("item_id", datosSQlite.getId_producto());
        values.put("item", datosSQlite.getDescripcion());
        // cantidad is taken from the total quantity, and fecha_caducidad from getFecha;
        // selectDevolucionDet reads them back into the same fields.
        values.put("cantidad",datosSQlite.getTotalCantidad());
        values.put("lote", datosSQlite.getLote());
        values.put("observacion", datosSQlite.getObservacion());
        values.put("fecha_caducidad", datosSQlite.getFecha());
        try {
            result = database.insert("devolucion_detalle", null, values);
        } catch (Exception ex){
            Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
        }
        return result;
    }
    /**
     * Returns all detail rows for one return id: an empty list when there are none, null only on
     * an exception.
     */
    public ArrayList<DatosSQlite> selectDevolucionDet(Context context,String id)
    {
        ArrayList<DatosSQlite> lsProducto = new ArrayList<>();
        VerifyConexion(context);
        String list_product;
        list_product = "SELECT * FROM devolucion_detalle WHERE id=?";
        try {
            Cursor Cursor = this.database.rawQuery(list_product, new String[]{String.valueOf(id)});
            if (Cursor.moveToFirst()) {
                while (!Cursor.isAfterLast()) {
                    DatosSQlite datosSQlite = new DatosSQlite();

                    datosSQlite.setId(Cursor.getString(Cursor.getColumnIndex("id")));
                    datosSQlite.setId_producto(Cursor.getString(Cursor.getColumnIndex("item_id")));
                    datosSQlite.setDescripcion(Cursor.getString(Cursor.getColumnIndex("item")));
                    datosSQlite.setTotalCantidad(Cursor.getString(Cursor.getColumnIndex("cantidad")));
                    datosSQlite.setLote(Cursor.getString(Cursor.getColumnIndex("lote")));
                    datosSQlite.setObservacion(Cursor.getString(Cursor.getColumnIndex("observacion")));
                    datosSQlite.setFecha(Cursor.getString(Cursor.getColumnIndex("fecha_caducidad")));
                    lsProducto.add(datosSQlite);
                    Cursor.moveToNext();
                }
            }
            Cursor.close();

            return lsProducto;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(),Toast.LENGTH_LONG).show();
            return null;
        }
    }
    public void deleteDevolucionDet(Context context)
    {
        VerifyConexion(context);
        this.database.delete("devolucion_detalle", null, null);

    }
    public void deleteDevolucionDetById(Context context, String id)
    {
        VerifyConexion(context);
        this.database.delete("devolucion_detalle", "id=?", new String[]{String.valueOf(id)});

    }
    /**
     * All three keys must match exactly. A null lote is bound as the text "null", so a row whose
     * lote is SQL NULL is not removed.
     */
    public void deleteDevolucionDetByIdDet(Context context, String id, String id_producto, String lote){
        VerifyConexion(context);
        this.database.delete("devolucion_detalle", "id=? AND item_id=? AND lote=?", new String[]{String.valueOf(id), String.valueOf(id_producto), String.valueOf(lote)});
    }
    public void delete_UserLogin(Context context)
    {
        VerifyConexion(context);
        this.database.delete("usuario", null, null);

    }
    public void delete_Cliente(Context context)
    {
        VerifyConexion(context);
        this.database.delete("clientes", null, null);

    }
    public void deleteGrupo(Context context)
    {
        VerifyConexion(context);
        this.database.delete("grupo", null, null);

    }
    /**
     * Returns the number of rows removed, so the caller can tell whether anything was cleared.
     */
    public long delete_PedidoPreview(Context context)
    {
        VerifyConexion(context);
        return this.database.delete("pedidos_preview", null, null);

    }
    public void delete_VisitasHoy(Context context)
    {
        VerifyConexion(context);
        this.database.delete("visitas", null, null);

    }
    /**
     * Clears both the order headers and their detail rows.
     */
    public void delete_PedidoConti(Context context)
    {
        VerifyConexion(context);
        this.database.delete("pedidos_contigencia", null, null);
        this.database.delete("pedidos_contigencia_det", null, null);

    }
    public void delete_PedidoCobros(Context context)
    {
        VerifyConexion(context);
        this.database.delete("cobros", null, null);

    }
    /**
     * Detail rows go first, so if the second delete throws, headers may remain but no detail row
     * is left without its header.
     */
    public void delete_PedidohHistorial(Context context)
    {
        VerifyConexion(context);
        this.database.delete("historia_pedidos_det", null, null);
        this.database.delete("historia_pedidos", null, null);

    }
    public void delete_ProductosAll(Context context)
    {
        VerifyConexion(context);
        this.database.delete("productos", null, null);

    }
    /**
     * Clearing visit history also clears the whole order history, headers and details.
     */
    public void delete_VisitasHistorial(Context context)
    {
        VerifyConexion(context);
        this.database.delete("historia_visita", null, null);
        this.database.delete("historia_pedidos_det", null, null);
        this.database.delete("historia_pedidos", null, null);

    }
    public void delete_CobrosHistorial(Context context)
    {
        VerifyConexion(context);
        this.database.delete("historia_cobro", null, null);

    }
    public void delete_Promocion(Context context)
    {
        VerifyConexion(context);
        this.database.delete("promocion", null, null);

    }
    public void deleteInventario(Context context)
    {
        VerifyConexion(context);
        this.database.delete("inventario", null, null);

    }
    public void deleteInventarioPendiente(Context context)
    {
        VerifyConexion(context);
        this.database.delete("inventario_pendiente", null, null);

    }
    /**
     * Only rows whose fecha text equals the argument exactly are removed; a date stored in another
     * format is kept.
     */
    public void deleteInventarioPendienteFecha(Context context, String fecha)
    {
        VerifyConexion(context);
        this.database.delete("inventario_pendiente", "fecha=?", new String[]{String.valueOf(fecha)});

    }
    /**
     * Detail rows are removed before their headers, following the same order as the order history.
     */
    public void deleteDespacho(Context context)
    {
        VerifyConexion(context);
        this.database.delete("despacho_det", null, null);
        this.database.delete("despacho", null, null);

    }
    public void deleteProveedor(Context context)
    {
        VerifyConexion(context);
        this.database.delete("proveedor", null, null);

    }
    public void deleteViaticos(Context context)
    {
        VerifyConexion(context);
        this.database.delete("viaticos", null, null);

    }
    public void deleteConcepto(Context context)
    {
        VerifyConexion(context);
        this.database.delete("concepto", null, null);

    }
    /**
     * Removes only the headers of this tipo. Their detail lines stay until deleteTransaccionDet is
     * called with the same tipo.
     */
    public void deleteTransaccionCabecera(Context context, String tipo)
    {
        VerifyConexion(context);
        this.database.delete("transaccion", "tipo=?", new String[]{String.valueOf(tipo)});

    }
    public void deleteTransaccionDet(Context context, String tipo)
    {
        VerifyConexion(context);
        this.database.delete("det_transaccion", "tipo=?", new String[]{String.valueOf(tipo)});

    }
    /**
     * Uses the same three keys as SelectTransaccionDetUnique, so every matching line is removed,
     * not just the one that lookup returns.
     */
    public void deleteTransaccionDetByItem(Context context, String tipo, String cod_item, String bodega)
    {
        VerifyConexion(context);
        this.database.delete("det_transaccion", "tipo=? and cod_item=? and bodega=?", new String[]{String.valueOf(tipo), String.valueOf(cod_item), String.valueOf(bodega)});

    }
    public void deleteTransaccionDetByItemSecuencia(Context context, String secuencia)
    {
        VerifyConexion(context);
        this.database.delete("det_transaccion", "secuencia=?", new String[]{String.valueOf(secuencia)});

    }
}
