package com.renrovia.geosystem.SQliteHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the local SQLite tables cobros, viaticos, historia_cobro, visitas, promocion,
 * inventario and inventario_pendiente, mapping each row to a DatosSQlite. Every column is read
 * with getString, so numbers and coordinates come back as text. Errors are caught and shown as a
 * Toast on ctx. The caller only sees an empty, partial or null result, or a -1 or 0 code.
 */
public class DataSource {
    /**
     * Only used after VerifyConexion(ctx) has run in the same method.
     */
    private SQLiteDatabase database;



    /**
     * Returns every row of cobros in the order SQLite gives them. If a row fails to map, the rows
     * already added are still returned.
     */
    public List<DatosSQlite> Select_Cobros(Context ctx){
        List<DatosSQlite> listData = new ArrayList<>();
        VerifyConexion(ctx);
        try {
            String query = "SELECT * FROM cobros";
            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite data = new DatosSQlite();
                    data.setId_cobro(cursor.getString(cursor.getColumnIndex("id")));
                    data.setId_cliente(cursor.getString(cursor.getColumnIndex("id_cliente")));
                    data.setNombresCliente(cursor.getString(cursor.getColumnIndex("cliente")));
                    data.setNumOrden(cursor.getString(cursor.getColumnIndex("orden")));
                    data.setFechaCobro(cursor.getString(cursor.getColumnIndex("fecha")));
                    data.setObservacionCobro(cursor.getString(cursor.getColumnIndex("observacion")));
                    data.setValorCobro(cursor.getString(cursor.getColumnIndex("valor")));
                    // cobros names this column id_visita, while historia_cobro uses visita_id;
                    // keep each read matched to its own table.
                    data.setVisitaId(cursor.getString(cursor.getColumnIndex("id_visita")));
                    data.setLatitudCobro(cursor.getString(cursor.getColumnIndex("latitud")));
                    data.setLongitudCobro(cursor.getString(cursor.getColumnIndex("longitud")));
                    data.setImagenCobro(cursor.getString(cursor.getColumnIndex("imagen")));
                    data.setTipoCobro(cursor.getString(cursor.getColumnIndex("tipo")));

                    listData.add(data);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }catch (Exception e){
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return listData;
    }

    /**
     * Returns every row of viaticos. On error the list holds only the rows mapped before the
     * failure.
     */
    public ArrayList<DatosSQlite> Select_Viaticos(Context ctx){
        ArrayList<DatosSQlite> listData = new ArrayList<DatosSQlite>();
        VerifyConexion(ctx);
        try {
            String query = "SELECT * FROM viaticos";
            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite data = new DatosSQlite();
                    data.setViatico_id(cursor.getString(cursor.getColumnIndex("id")));
                    data.setViatico_fecha(cursor.getString(cursor.getColumnIndex("fecha")));
                    data.setViatico_observacion(cursor.getString(cursor.getColumnIndex("observacion")));
                    data.setViatico_valor(cursor.getString(cursor.getColumnIndex("valor")));
                    data.setViatico_foto(cursor.getString(cursor.getColumnIndex("imagen")));
                    data.setViatico_tipo(cursor.getString(cursor.getColumnIndex("tipo")));
                    listData.add(data);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }catch (Exception e){
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return listData;
    }


    /**
     * Unlike Select_CobroById, this never returns null. With no matching row or on error, it
     * returns a DatosSQlite whose viatico fields were never set.
     */
    public DatosSQlite Select_ViaticosById(Context ctx,String id){
        DatosSQlite data = new DatosSQlite();
        VerifyConexion(ctx);
        try {
            String query = "SELECT * FROM viaticos WHERE id =?";
            // String.valueOf on a null id binds the text "null", so a null id matches no normal
            // row rather than throwing.
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});

            if (cursor.moveToFirst()) {
                // If several rows share the id, each pass overwrites the same object and the last
                // row's values are kept.
                while (!cursor.isAfterLast()) {
                    data.setViatico_id(cursor.getString(cursor.getColumnIndex("id")));
                    data.setViatico_fecha(cursor.getString(cursor.getColumnIndex("fecha")));
                    data.setViatico_observacion(cursor.getString(cursor.getColumnIndex("observacion")));
                    data.setViatico_valor(cursor.getString(cursor.getColumnIndex("valor")));
                    data.setViatico_foto(cursor.getString(cursor.getColumnIndex("imagen")));
                    data.setViatico_tipo(cursor.getString(cursor.getColumnIndex("tipo")));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }catch (Exception e){
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return data;
    }

    /**
     * Returns null when no row has this id or when the query fails, so callers must check for
     * null. If several rows match, the last one wins.
     */
    public DatosSQlite Select_CobroById(Context ctx,String id){
        DatosSQlite cobro = new DatosSQlite();
        VerifyConexion(ctx);
        try {
            String query = "SELECT * FROM cobros WHERE id =?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    cobro.setId_cobro(cursor.getString(cursor.getColumnIndex("id")));
                    cobro.setId_cliente(cursor.getString(cursor.getColumnIndex("id_cliente")));
                    cobro.setNombresCliente(cursor.getString(cursor.getColumnIndex("cliente")));
                    cobro.setNumOrden(cursor.getString(cursor.getColumnIndex("orden")));
                    cobro.setFechaCobro(cursor.getString(cursor.getColumnIndex("fecha")));
                    cobro.setObservacionCobro(cursor.getString(cursor.getColumnIndex("observacion")));
                    cobro.setValorCobro(cursor.getString(cursor.getColumnIndex("valor")));
                    cobro.setVisitaId(cursor.getString(cursor.getColumnIndex("id_visita")));
                    cobro.setLatitudCobro(cursor.getString(cursor.getColumnIndex("latitud")));
                    cobro.setLongitudCobro(cursor.getString(cursor.getColumnIndex("longitud")));
                    cobro.setImagenCobro(cursor.getString(cursor.getColumnIndex("imagen")));
                    cobro.setTipoCobro(cursor.getString(cursor.getColumnIndex("tipo")));
                    cursor.moveToNext();
                }
                cursor.close();
            }else{
                cobro = null;
                cursor.close();
            }

        }catch (Exception e){
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
            cobro = null;
        }
        return cobro;
    }

    /**
     * Returns the number of deleted rows: 0 when no row has this id, -1 when the delete threw.
     */
    public long Delete_CobroByID(String codigo,Context ctx){
        long result = 0;
        VerifyConexion(ctx);
        ContentValues values = new ContentValues();
        try {
            result = database.delete("cobros","id=?",new String[]{String.valueOf(codigo)});
        }catch (Exception e){
            result = -1;
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }

        return result;
    }

    /**
     * Same return codes as Delete_CobroByID: deleted row count, 0 for no match, -1 on failure.
     */
    public long Delete_ViaticoByID(String codigo,Context ctx){
        long result = 0;
        VerifyConexion(ctx);
        ContentValues values = new ContentValues();
        try {
            result = database.delete("viaticos","id=?",new String[]{String.valueOf(codigo)});
        }catch (Exception e){
            result = -1;
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }

        return result;
    }

    /**
     * Copies a cobro into historia_cobro, including its id, so the history row keeps the cobro's
     * id. Returns the new row id, or -1 on failure; SQLiteDatabase.insert also returns -1 on its
     * own errors.
     */
    public long Insert_CobroHistorial(DatosSQlite data,Context ctx){
        VerifyConexion(ctx);
        ContentValues values = new ContentValues();
        values.put("id", data.getId_cobro());
        values.put("cliente", data.getNombresCliente());
        values.put("fecha", data.getFechaCobro());
        values.put("orden", data.getNumOrden());
        values.put("observacion", data.getObservacionCobro());
        values.put("valor", data.getValorCobro());
        values.put("estado", data.getEstadoCobro());
        values.put("latitud", data.getLatitudCobro());
        values.put("longitud", data.getLongitudCobro());
        values.put("imagen", data.getImagenCobro());
        // historia_cobro stores the visit under visita_id, not id_visita as in cobros.
        values.put("visita_id", data.getVisitaId());
        values.put("imagen_location", data.getImagenLocationCobro());
        values.put("tipo", data.getTipoCobro());
        values.put("conciliado", data.getConciliadoCobro());
        long insertId = 0;
        try {
            insertId = database.insert("historia_cobro", null, values);
        }catch (Exception e){
            insertId = -1;
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return insertId;
    }


    /**
     * Returns every row of historia_cobro, including estado, imagen_location and conciliado, which
     * cobros rows do not carry.
     */
    public List<DatosSQlite> Select_HistorialCobros(Context ctx){
        List<DatosSQlite> listData = new ArrayList<>();
        VerifyConexion(ctx);
        try {
            String query = "SELECT * FROM historia_cobro";
            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite data = new DatosSQlite();
                    data.setId_cobro(cursor.getString(cursor.getColumnIndex("id")));
                    data.setNombresCliente(cursor.getString(cursor.getColumnIndex("cliente")));
                    data.setFechaCobro(cursor.getString(cursor.getColumnIndex("fecha")));
                    data.setNumOrden(cursor.getString(cursor.getColumnIndex("orden")));
                    data.setObservacionCobro(cursor.getString(cursor.getColumnIndex("observacion")));
                    data.setValorCobro(cursor.getString(cursor.getColumnIndex("valor")));
                    data.setEstadoCobro(cursor.getString(cursor.getColumnIndex("estado")));
                    data.setVisitaId(cursor.getString(cursor.getColumnIndex("visita_id")));
                    data.setLatitudCobro(cursor.getString(cursor.getColumnIndex("latitud")));
                    data.setLongitudCobro(cursor.getString(cursor.getColumnIndex("longitud")));
                    data.setImagenCobro(cursor.getString(cursor.getColumnIndex("imagen")));
                    data.setImagenLocationCobro(cursor.getString(cursor.getColumnIndex("imagen_location")));
                    data.setTipoCobro(cursor.getString(cursor.getColumnIndex("tipo")));
                    data.setConciliadoCobro(cursor.getString(cursor.getColumnIndex("conciliado")));
                    listData.add(data);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }catch (Exception e){
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return listData;
    }

    /**
     * Changes only estado on the historia_cobro row whose id equals getId_cobro(). Returns the
     * updated row count. A failure also returns 0, the same value as when no row has that id.
     */
    public long Update_CobrosEstado(DatosSQlite data, Context ctx){
        long result = 0;
        VerifyConexion(ctx);
        ContentValues values = new ContentValues();
        values.put("estado",data.getEstadoCobro());
        try {
            result = database.update("historia_cobro", values, "id=?", new String[]{String.valueOf(data.getId_cobro())});
        }catch (Exception e){
            result = 0;
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return result;
    }

    /**
     * Returns deleted row count, 0 for no match, -1 on failure.
     */
    public long Delete_VisitaByID(String codigo,Context ctx){
        long result = 0;
        VerifyConexion(ctx);
        ContentValues values = new ContentValues();
        try {
            result = database.delete("visitas","id=?",new String[]{String.valueOf(codigo)});
        }catch (Exception e){
            result = -1;
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }

        return result;
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long Insert_Promocion(DatosSQlite data,Context ctx){
        VerifyConexion(ctx);
        ContentValues values = new ContentValues();
        values.put("id", data.getId_promocion());
        values.put("nombre", data.getNombrePromocion());
        values.put("descripcion", data.getDescripcionPromocion());
        values.put("link", data.getLinkPromocion());
        long insertId = 0;
        try {
            insertId = database.insert("promocion", null, values);
        }catch (Exception e){
            insertId = -1;
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return insertId;
    }

    /**
     * Returns every promocion row with id, nombre, descripcion and link.
     */
    public List<DatosSQlite> Select_Promocion(Context ctx){
        List<DatosSQlite> listData = new ArrayList<>();
        VerifyConexion(ctx);
        try {
            String query = "SELECT * FROM promocion";
            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite data = new DatosSQlite();
                    data.setId_promocion(cursor.getString(cursor.getColumnIndex("id")));
                    data.setNombrePromocion(cursor.getString(cursor.getColumnIndex("nombre")));
                    data.setDescripcionPromocion(cursor.getString(cursor.getColumnIndex("descripcion")));
                    data.setLinkPromocion(cursor.getString(cursor.getColumnIndex("link")));
                    listData.add(data);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }catch (Exception e){
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return listData;
    }

    //################################################INVENTARIO #######################################

    public long insertInventario(DatosSQlite data,Context ctx){
        // Adds one product to inventario, keyed by id_producto. Call existProductoInv first if
        // duplicates must be avoided, since this method does not check. Returns the row id, or -1.
        VerifyConexion(ctx);
        ContentValues values = new ContentValues();
        values.put("id_producto", data.getIdProductoInv());
        values.put("producto", data.getProductoInv());
        values.put("conteo_1", data.getConteo1Inv());
        values.put("laboratorio", data.getLaboratorioInv());
        values.put("stock", data.getStockInv());
        values.put("codbarra", data.getCodBarraInv());
        long insertId = 0;
        try {
            insertId = database.insert("inventario", null, values);
        }catch (Exception e){
            insertId = -1;
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return insertId;
    }

    /**
     * Looks up by id_producto, not by laboratorio, despite the parameter name. Returns null when
     * nothing matches or on error. With duplicate id_producto rows, the last row read wins.
     */
    public DatosSQlite selectProductoInventarioById(Context ctx,String idLab){
        DatosSQlite data = new DatosSQlite();
        VerifyConexion(ctx);
        try {
            String query = "SELECT * FROM inventario WHERE id_producto =?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(idLab)});

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    data.setIdProductoInv(cursor.getString(cursor.getColumnIndex("id_producto")));
                    data.setCodBarraInv(cursor.getString(cursor.getColumnIndex("codbarra")));
                    data.setProductoInv(cursor.getString(cursor.getColumnIndex("producto")));
                    data.setLaboratorioInv(cursor.getString(cursor.getColumnIndex("laboratorio")));
                    data.setConteo1Inv(cursor.getString(cursor.getColumnIndex("conteo_1")));
                    data.setStockInv(cursor.getString(cursor.getColumnIndex("stock")));
                    cursor.moveToNext();
                }
            }else{
                data = null;
            }
            cursor.close();
        }catch (Exception e){
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
            data = null;
        }
        return data;
    }

    /**
     * The only inventario listing that is sorted: it orders by producto ascending, as text.
     */
    public List<DatosSQlite> selectInventario(Context ctx){
        List<DatosSQlite> listData = new ArrayList<DatosSQlite>();
        VerifyConexion(ctx);
        try {
            String query = "SELECT * FROM inventario ORDER BY producto ASC";
            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite data = new DatosSQlite();
                    data.setIdProductoInv(cursor.getString(cursor.getColumnIndex("id_producto")));

                    data.setProductoInv(cursor.getString(cursor.getColumnIndex("producto")));

                    data.setCodBarraInv(cursor.getString(cursor.getColumnIndex("codbarra")));
                    data.setLaboratorioInv(cursor.getString(cursor.getColumnIndex("laboratorio")));
                    data.setConteo1Inv(cursor.getString(cursor.getColumnIndex("conteo_1")));
                    data.setStockInv(cursor.getString(cursor.getColumnIndex("stock")));
                    listData.add(data);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }catch (Exception e){
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return listData;
    }


    /**
     * Writes only conteo_1; stock is changed separately by updateInventarioStock. Returns the
     * updated row count, and 0 both for no match and for failure.
     */
    public long updateInventarioConteo1(DatosSQlite data, Context ctx){
        long result = 0;
        VerifyConexion(ctx);
        ContentValues values = new ContentValues();
        values.put("conteo_1",data.getConteo1Inv());
        try {
            result = database.update("inventario", values, "id_producto=?", new String[]{String.valueOf(data.getIdProductoInv())});
        }catch (Exception e){
            result = 0;
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return result;
    }

    /**
     * Writes only stock for every row with this id_producto. Returns the updated row count, or 0
     * for no match or failure.
     */
    public long updateInventarioStock(DatosSQlite data, Context ctx){
        long result = 0;
        VerifyConexion(ctx);
        ContentValues values = new ContentValues();
        values.put("stock",data.getStockInv());
        try {
            result = database.update("inventario", values, "id_producto=?", new String[]{String.valueOf(data.getIdProductoInv())});
        }catch (Exception e){
            result = 0;
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return result;
    }

    /**
     * Removes every inventario row with this id_producto. Returns the count removed, 0 for none,
     * -1 on failure.
     */
    public long deleteInventarioProducto(String codigo,Context ctx){
        long result = 0;
        VerifyConexion(ctx);
        ContentValues values = new ContentValues();
        try {
            result = database.delete("inventario","id_producto=?",new String[]{String.valueOf(codigo)});
        }catch (Exception e){
            result = -1;
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }

        return result;
    }

    /**
     * count(*) always yields exactly one row, so the loop runs once. The result is true only when
     * at least one row has this id_producto, and false on error.
     */
    public boolean existProductoInv(String idLab,Context ctx){
        boolean result = false;
        VerifyConexion(ctx);
        try {
            String query = "SELECT count(*) FROM inventario WHERE id_producto =?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(idLab)});

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    cursor.getInt(0);
                    if (cursor.getInt(0) != 0) {

                        result =true;
                    }
                    cursor.moveToNext();
                }
            }else{
                result = false;
            }
            cursor.close();
        }catch (Exception e){
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
            result =false;
        }
        return result;
    }

    //SEARCH PRODUCTO INVENTARIO
    public List<DatosSQlite> selectProductoInvFilter(Context ctx,String producto){
        // Matches the text anywhere in producto, id_producto, laboratorio or codbarra; a row is
        // returned if any one of them matches. Results are not sorted.
        List<DatosSQlite> listData = new ArrayList<DatosSQlite>();
        VerifyConexion(ctx);
        try {
            String query = "SELECT * FROM inventario"+
                    " WHERE producto LIKE ?"+

                    " or id_producto LIKE ?"+
                    " or laboratorio LIKE ?"+
                    " or codbarra LIKE ?";
            // For example, "750" becomes "%750%" and matches a codbarra such as "7501234". A % or
            // _ typed by the user acts as a wildcard. An empty string gives "%%", which matches
            // every row with at least one of the four columns non-null. A null producto becomes
            // the literal "%null%".
            String pattern = "%"+producto+"%";
            // The same pattern is bound four times, once for each ? in the query.
            Cursor cursor = database.rawQuery(query, new String[]{pattern, pattern, pattern, pattern});

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite data = new DatosSQlite();
                    data.setIdProductoInv(cursor.getString(cursor.getColumnIndex("id_producto")));

                    data.setProductoInv(cursor.getString(cursor.getColumnIndex("producto")));

                    data.setCodBarraInv(cursor.getString(cursor.getColumnIndex("codbarra")));
                    data.setLaboratorioInv(cursor.getString(cursor.getColumnIndex("laboratorio")));
                    data.setConteo1Inv(cursor.getString(cursor.getColumnIndex("conteo_1")));
                    data.setStockInv(cursor.getString(cursor.getColumnIndex("stock")));
                    listData.add(data);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }catch (Exception e){
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return listData;
    }

    //INVENTARIO PENDIENTE
    public long insertInventarioPendiente(DatosSQlite data, Context ctx){
        VerifyConexion(ctx);
        ContentValues values = new ContentValues();
        values.put("id_producto", data.getIdProductoInv());
        values.put("codbarra", data.getCodBarraInv());
        values.put("producto", data.getProductoInv());
        values.put("conteo_1", data.getConteo1Inv());
        values.put("laboratorio", data.getLaboratorioInv());
        values.put("stock", data.getStockInv());
        // selectInventarioPendientes matches this value by exact text, so the same date format
        // must be used on both sides.
        values.put("fecha", data.getFechaInv());
        values.put("gruposelect", data.getGrupoSelectInv());
        values.put("sucursal", data.getSucursalInv());
        values.put("bodega", data.getBodegaInv());
        values.put("todosproductos", data.getTodosProductosInv());
        values.put("descripcion", data.getDescripcionPendiente());

        long insertId = 0;
        try {
            insertId = database.insert("inventario_pendiente", null, values);
        }catch (Exception e){
            insertId = -1;
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return insertId;
    }

    /**
     * Returns the pending rows whose fecha equals the given text exactly. There is no date parsing
     * or range check, so a different format returns an empty list.
     */
    public List<DatosSQlite> selectInventarioPendientes(Context ctx,String fecha){
        List<DatosSQlite> listData = new ArrayList<>();
        VerifyConexion(ctx);
        try {
            String query = "SELECT * FROM inventario_pendiente WHERE fecha=?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(fecha)});

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite data = new DatosSQlite();
                    data.setIdProductoInv(cursor.getString(cursor.getColumnIndex("id_producto")));
                    data.setCodBarraInv(cursor.getString(cursor.getColumnIndex("codbarra")));
                    data.setProductoInv(cursor.getString(cursor.getColumnIndex("producto")));
                    data.setLaboratorioInv(cursor.getString(cursor.getColumnIndex("laboratorio")));
                    data.setConteo1Inv(cursor.getString(cursor.getColumnIndex("conteo_1")));
                    data.setStockInv(cursor.getString(cursor.getColumnIndex("stock")));
                    data.setSucursalInv(cursor.getString(cursor.getColumnIndex("sucursal")));
                    data.setBodegaInv(cursor.getString(cursor.getColumnIndex("bodega")));
                    data.setTodosProductosInv(cursor.getString(cursor.getColumnIndex("todosproductos")));
                    data.setGrupoSelectInv(cursor.getString(cursor.getColumnIndex("gruposelect")));
                    data.setFechaInv(cursor.getString(cursor.getColumnIndex("fecha")));
                    data.setDescripcionPendiente(cursor.getString(cursor.getColumnIndex("descripcion")));
                    listData.add(data);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }catch (Exception e){
            Toast.makeText(ctx,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return listData;
    }

}
