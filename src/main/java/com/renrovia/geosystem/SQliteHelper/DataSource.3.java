package com.renrovia.geosystem.SQliteHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for contingency orders (pedidos_contigencia and its _det lines), order
 * history (historia_pedidos and its _det lines) and the pedidos_preview ids. Every method calls
 * VerifyConexion(context) before touching database. Exceptions are caught and shown as a Toast and
 * never rethrown, so callers see only the empty result or sentinel return. Toast.makeText needs a
 * Looper thread, so the failure path expects to run on the main thread.
 */
public class DataSource {

      private SQLiteDatabase database;

      /**
       * Returns the new order id, or 0 when the insert fails or throws. The id is not the SQLite
       * rowid. It is one more than what GetIdPedidoConti reports: if that reports 7, the row is
       * stored with id "8" and 8 is returned.
       */
      public int Insert_PedidoConti(DatosSQlite p, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        int id = GetIdPedidoConti(context);
        long insertId = id + 1;
        values.put("id", String.valueOf(insertId));
        values.put("id_visita", p.getId_VisitaContigencia());
        values.put("fecha_fin", p.getFechaPedidoConti());
        values.put("cliente", p.getNombreClienteConti());
        values.put("observacion", p.getObservacionConti());
        values.put("total", p.getTotalConti());
        values.put("descuento", p.getDescuentoConti());
        values.put("cliente_id", p.getId_cliente());
        values.put("isnew_cliente", p.getIsNuevoCliente());
        long res;

        try {
            res = database.insert("pedidos_contigencia", null, values);

        } catch (Exception e) {

            res = 0;
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }


        // insert gives -1 on failure and the rowid on success, so any positive result is replaced
        // by the id that was actually written.
        if (res > 0) {
            res = insertId;

        } else
            res = 0;

        return (int) res;
    }

    /**
     * Returns the new id_det, computed as one more than GetIdPedidoContiDet (for example, 12 gives
     * 13). Returns -1 when insert fails or throws, unlike the header insert, which returns 0.
     */
    public long Insert_PedidoContiDet(DatosSQlite data, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();

        int id = GetIdPedidoContiDet(context);
        long insertId = id + 1;


        values.put("id_det", String.valueOf(insertId));
        // id_cabecera links the line to its header and is what Select_PedidoContiDet and
        // Delete_PedidoConti match on.
        values.put("id_cabecera", data.getId_PedidoContiDet());
        values.put("id_visita", data.getId_VisitaContigencia());
        values.put("producto", data.getId_ProductoContiDet());
        values.put("cantidad", data.getCantidadContiDet());
        values.put("pvp_Nuevo", data.getPvpNuevo());
        values.put("desc", data.getDescItem());
        values.put("desc_max", data.getDesc_max());
        values.put("modelo", data.getModelo());


        long res = -1;

        try {
            res = database.insert("pedidos_contigencia_det", null, values);
        } catch (Exception e) {

            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }


        if (res > 0) {
            res = insertId;
        }
        return res;
    }

    /**
     * All contingency headers, ordered by client name. Returns an empty list when there are none.
     * On an error it returns whatever rows were built before the exception.
     */
    public List<DatosSQlite> Select_PedidoConti(Context context) {
        List<DatosSQlite> item = new ArrayList<>();
        VerifyConexion(context);
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM pedidos_contigencia ORDER BY cliente asc", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite visitasContigencia = new DatosSQlite();
                    visitasContigencia.setId_PedidoContigencia(cursor.getString(cursor.getColumnIndex("id")));
                    visitasContigencia.setId_VisitaContigencia(cursor.getString(cursor.getColumnIndex("id_visita")));
                    visitasContigencia.setNombreClienteConti(cursor.getString(cursor.getColumnIndex("cliente")));
                    visitasContigencia.setTotalConti(cursor.getString(cursor.getColumnIndex("total")));
                    visitasContigencia.setFechaPedidoConti(cursor.getString(cursor.getColumnIndex("fecha_fin")));
                    visitasContigencia.setObservacionConti(cursor.getString(cursor.getColumnIndex("observacion")));
                    visitasContigencia.setDescuentoConti(cursor.getString(cursor.getColumnIndex("descuento")));
                    visitasContigencia.setId_cliente(cursor.getString(cursor.getColumnIndex("cliente_id")));
                    visitasContigencia.setIsNuevoCliente(cursor.getString(cursor.getColumnIndex("isnew_cliente")));
                    item.add(visitasContigencia);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        return item;
    }

    /**
     * isVisita picks the filter column: true matches id_visita, false matches cliente_id.
     * String.valueOf on a null id binds the text "null", which matches only rows that hold that
     * literal.
     */
    public List<DatosSQlite> Select_PedidoContiByVisitaId(Context context, String id, boolean isVisita) {
        List<DatosSQlite> item = new ArrayList<>();
        VerifyConexion(context);
        try {
            String query = "";
            if (isVisita)
                query = "SELECT * FROM pedidos_contigencia where id_visita = ?";
            else
                query = "SELECT * FROM pedidos_contigencia where cliente_id = ?";

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite visitasContigencia = new DatosSQlite();
                    visitasContigencia.setId_PedidoContigencia(cursor.getString(cursor.getColumnIndex("id")));
                    visitasContigencia.setId_VisitaContigencia(cursor.getString(cursor.getColumnIndex("id_visita")));
                    visitasContigencia.setNombreClienteConti(cursor.getString(cursor.getColumnIndex("cliente")));
                    visitasContigencia.setTotalConti(cursor.getString(cursor.getColumnIndex("total")));
                    visitasContigencia.setFechaPedidoConti(cursor.getString(cursor.getColumnIndex("fecha_fin")));
                    visitasContigencia.setObservacionConti(cursor.getString(cursor.getColumnIndex("observacion")));
                    visitasContigencia.setDescuentoConti(cursor.getString(cursor.getColumnIndex("descuento")));
                    visitasContigencia.setId_cliente(cursor.getString(cursor.getColumnIndex("cliente_id")));
                    visitasContigencia.setIsNuevoCliente(cursor.getString(cursor.getColumnIndex("isnew_cliente")));
                    item.add(visitasContigencia);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        return item;
    }

    /**
     * Lookup by primary id, so the list normally holds zero or one header.
     */
    public List<DatosSQlite> Select_PedidoContiById(Context context, String pedidoId) {
        List<DatosSQlite> item = new ArrayList<>();
        VerifyConexion(context);
        try {
            String query = "SELECT * FROM pedidos_contigencia where id = ?";


            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(pedidoId)});
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite visitasContigencia = new DatosSQlite();
                    visitasContigencia.setId_PedidoContigencia(cursor.getString(cursor.getColumnIndex("id")));
                    visitasContigencia.setId_VisitaContigencia(cursor.getString(cursor.getColumnIndex("id_visita")));
                    visitasContigencia.setNombreClienteConti(cursor.getString(cursor.getColumnIndex("cliente")));
                    visitasContigencia.setTotalConti(cursor.getString(cursor.getColumnIndex("total")));
                    visitasContigencia.setFechaPedidoConti(cursor.getString(cursor.getColumnIndex("fecha_fin")));
                    visitasContigencia.setObservacionConti(cursor.getString(cursor.getColumnIndex("observacion")));
                    visitasContigencia.setDescuentoConti(cursor.getString(cursor.getColumnIndex("descuento")));
                    visitasContigencia.setId_cliente(cursor.getString(cursor.getColumnIndex("cliente_id")));
                    visitasContigencia.setIsNuevoCliente(cursor.getString(cursor.getColumnIndex("isnew_cliente")));
                    item.add(visitasContigencia);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        return item;
    }

    /**
     * count(*) always yields exactly one row, so the loop runs once. Returns 0 when there are no
     * matches and also when the query throws.
     */
    public int Count_PedidoContiVisita(String id, Context context) {
        VerifyConexion(context);
        try {
            String query = "SELECT count(*) FROM pedidos_contigencia WHERE id_visita = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
            int count = 0;
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    count = cursor.getInt(0);
                    cursor.moveToNext();
                }
                cursor.close();
                return count;
            }
            cursor.close();
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return 0;
    }

    /**
     * Same as Count_PedidoContiVisita, filtered on cliente_id instead of id_visita.
     */
    public int Count_PedidoContiCliente(String id, Context context) {
        VerifyConexion(context);
        try {
            String query = "SELECT count(*) FROM pedidos_contigencia WHERE cliente_id = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
            int count = 0;
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    count = cursor.getInt(0);
                    cursor.moveToNext();
                }
                cursor.close();
                return count;
            }
            cursor.close();
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return 0;
    }

    /**
     * Lines of one contingency order, joined with their product and their header so that a single
     * row carries price tiers, group, health registration and the header's client fields.
     */
    public List<DatosSQlite> Select_PedidoContiDet(Context context, String detalle) {
        List<DatosSQlite> item = new ArrayList<>();
        VerifyConexion(context);

        try {
            // Both placeholders take the same header id. The first chooses the header row to join,
            // and the second selects that header's lines. Lines whose producto has no matching
            // productos._id are dropped by the inner join.
            String query = "SELECT * FROM pedidos_contigencia_det" +
                    " INNER JOIN productos on productos._id = producto" +
                    " INNER JOIN pedidos_contigencia on pedidos_contigencia.id= ?" +
                    " WHERE pedidos_contigencia_det.id_cabecera = ?";

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(detalle), String.valueOf(detalle)});
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite visitasContigenciaDetalle = new DatosSQlite();
                    visitasContigenciaDetalle.setId_ContiDet(cursor.getString(cursor.getColumnIndex("id_det")));
                    visitasContigenciaDetalle.setId_PedidoContiDet(cursor.getString(cursor.getColumnIndex("id_cabecera")));
                    visitasContigenciaDetalle.setId_productoPreview(cursor.getString(cursor.getColumnIndex("producto")));
                    visitasContigenciaDetalle.setCantidadPreview(cursor.getString(cursor.getColumnIndex("cantidad")));
                    visitasContigenciaDetalle.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
                    visitasContigenciaDetalle.setCodigo(cursor.getString(cursor.getColumnIndex("cod_item")));
                    visitasContigenciaDetalle.setPvp(cursor.getString(cursor.getColumnIndex("pvp")));
                    // The numbering is shifted here: column pvp1 goes to Pvp2, pvp2 to Pvp3, and
                    // pvp3 to Pvp4.
                    visitasContigenciaDetalle.setPvp2(cursor.getString(cursor.getColumnIndex("pvp1")));
                    visitasContigenciaDetalle.setPvp3(cursor.getString(cursor.getColumnIndex("pvp2")));
                    visitasContigenciaDetalle.setPvp4(cursor.getString(cursor.getColumnIndex("pvp3")));
                    visitasContigenciaDetalle.setPvpNuevo(cursor.getString(cursor.getColumnIndex("pvp_Nuevo")));
                    visitasContigenciaDetalle.setDescItem(cursor.getString(cursor.getColumnIndex("desc")));
                    visitasContigenciaDetalle.setDesc_max(cursor.getString(cursor.getColumnIndex("desc_max")));
                    visitasContigenciaDetalle.setGrupo(cursor.getString(cursor.getColumnIndex("grupo")));
                    visitasContigenciaDetalle.setModelo(cursor.getString(cursor.getColumnIndex("modelo")));
                    visitasContigenciaDetalle.setRegSanitario(cursor.getString(cursor.getColumnIndex("reg_sanitario")));
                    visitasContigenciaDetalle.setId_VisitaContigencia(cursor.getString(cursor.getColumnIndex("id_visita")));
                    visitasContigenciaDetalle.setIsNuevoCliente(cursor.getString(cursor.getColumnIndex("isnew_cliente")));
                    visitasContigenciaDetalle.setId_clientePreview(cursor.getString(cursor.getColumnIndex("cliente_id")));
                    visitasContigenciaDetalle.setPagaComision(cursor.getString(cursor.getColumnIndex("paga_comision")));
                    item.add(visitasContigenciaDetalle);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        return item;
    }

    /**
     * Rewrites the editable header fields and returns the number of rows changed. That is 0 when
     * no header has this id or the update throws. fecha_fin, id_visita and isnew_cliente are left
     * as stored.
     */
    public long Update_PedidoConti(DatosSQlite p, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        // id is written with the same value used in the WHERE clause, so the key does not change.
        values.put("id", p.getId_PedidoContigencia());
        values.put("observacion", p.getObservacionConti());
        values.put("descuento", p.getDescuentoConti());
        values.put("total", p.getTotalConti());
        values.put("cliente_id", p.getId_cliente());
        values.put("cliente", p.getNombreClienteConti());

        int updateRows = 0;
        try {
            updateRows = database.update("pedidos_contigencia", values, "id = ?", new String[]{String.valueOf(p.getId_PedidoContigencia())});
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return updateRows;
    }

    /**
     * Updates only cantidad and desc of one line and leaves pvp_Nuevo as stored. Returns the rows
     * changed, or 0.
     */
    public long Update_PedidoContiDet(DatosSQlite p, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        values.put("id_det", p.getId_ContiDet());
        values.put("cantidad", p.getCantidadContiDet());
        values.put("desc", p.getDescItem());

        int updateRows = 0;
        try {
            updateRows = database.update("pedidos_contigencia_det", values, "id_det = ?", new String[]{String.valueOf(p.getId_ContiDet())});
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return updateRows;
    }

    /**
     * Same as Update_PedidoContiDet, but it also writes pvp_Nuevo.
     */
    public long Update_PedidoContiDet_MODAL(DatosSQlite p, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        values.put("id_det", p.getId_ContiDet());
        values.put("cantidad", p.getCantidadContiDet());
        values.put("desc", p.getDescItem());
        values.put("pvp_Nuevo", p.getPvpNuevo());
        int updateRows = 0;
        try {
            updateRows = database.update("pedidos_contigencia_det", values, "id_det = ?", new String[]{String.valueOf(p.getId_ContiDet())});
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return updateRows;
    }

    /**
     * Changes only pvp_Nuevo of one line.
     */
    public long Update_PedidoContiDet_PVPNUEVO(DatosSQlite p, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        values.put("id_det", p.getId_ContiDet());
        values.put("pvp_Nuevo", p.getPvpNuevo());
        int updateRows = 0;
        try {
            updateRows = database.update("pedidos_contigencia_det", values, "id_det = ?", new String[]{String.valueOf(p.getId_ContiDet())});
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return updateRows;
    }

    /**
     * Returns the number of lines removed: 0 when id_det matches nothing, -1 when the delete
     * throws.
     */
    public long Delete_PedidoContiDet(String item, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        long id = -1;

        try {
            id = database.delete("pedidos_contigencia_det", "id_det = ?", new String[]{String.valueOf(item)});
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return id;
    }

    /**
     * Deletes the header and then its lines. The returned value is the count from the second
     * delete, so a header with three lines returns 3 and a header with no lines returns 0. The two
     * deletes are not in a transaction, so if the second one throws, the header is already gone.
     */
    public long Delete_PedidoConti(String item, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        long id = -1;
        try {
            id = database.delete("pedidos_contigencia", "id = ?", new String[]{String.valueOf(item)});
            id = database.delete("pedidos_contigencia_det", "id_cabecera = ?", new String[]{String.valueOf(item)});
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return id;
    }

    /**
     * The history header keeps the id that the caller supplies rather than generating one. Returns
     * the SQLite rowid, or -1 when the insert fails or throws.
     */
    public long Insert_PedidoHistorial(DatosSQlite data, Context context) {

        VerifyConexion(context);

        long id = 0;
        ContentValues values = new ContentValues();
        values.put("id", data.getId_PedidoContigencia());
        values.put("isVisita", data.getIsVisita());
        values.put("fecha_pedido", data.getFechaPedidoConti());
        values.put("num_pedido", data.getNumPedido());
        values.put("cliente", data.getNombresCliente());
        values.put("observacion", data.getObservacion());
        values.put("total", data.getTotalConti());
        values.put("visita_id", data.getVisitaId());

        try {
            id = database.insert("historia_pedidos", null, values);

        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            id = -1;
        }

        return id;
    }

    /**
     * All history headers, ordered by client name. Returns an empty list when there are none or
     * when the query fails before the first row.
     */
    public List<DatosSQlite> Select_PedidoHistorial(Context context) {
        List<DatosSQlite> item = new ArrayList<>();
        VerifyConexion(context);

        try {
            String query = "SELECT * FROM historia_pedidos ORDER BY cliente asc";
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite visitasContigencia = new DatosSQlite();
                    visitasContigencia.setId_PedidoContigencia(cursor.getString(cursor.getColumnIndex("id")));
                    visitasContigencia.setIsVisita(cursor.getString(cursor.getColumnIndex("isVisita")));
                    visitasContigencia.setVisitaId(cursor.getString(cursor.getColumnIndex("visita_id")));
                    visitasContigencia.setFechaPedidoConti(cursor.getString(cursor.getColumnIndex("fecha_pedido")));
                    visitasContigencia.setNumPedido(cursor.getString(cursor.getColumnIndex("num_pedido")));
                    visitasContigencia.setNombresCliente(cursor.getString(cursor.getColumnIndex("cliente")));
                    visitasContigencia.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
                    visitasContigencia.setTotalConti(cursor.getString(cursor.getColumnIndex("total")));
                    item.add(visitasContigencia);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        return item;
    }

    public List<DatosSQlite> Select_PedidoHistorialById(Context context, String cabeceraId) {
        List<DatosSQlite> item = new ArrayList<>();
        VerifyConexion(context);

        try {
            String query = "SELECT * FROM historia_pedidos WHERE id = ? ORDER BY cliente asc";


            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(cabeceraId)});
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite visitasContigencia = new DatosSQlite();
                    visitasContigencia.setId_PedidoContigencia(cursor.getString(cursor.getColumnIndex("id")));
                    visitasContigencia.setIsVisita(cursor.getString(cursor.getColumnIndex("isVisita")));
                    visitasContigencia.setVisitaId(cursor.getString(cursor.getColumnIndex("visita_id")));
                    visitasContigencia.setFechaPedidoConti(cursor.getString(cursor.getColumnIndex("fecha_pedido")));
                    visitasContigencia.setNumPedido(cursor.getString(cursor.getColumnIndex("num_pedido")));
                    visitasContigencia.setNombresCliente(cursor.getString(cursor.getColumnIndex("cliente")));
                    visitasContigencia.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
                    visitasContigencia.setTotalConti(cursor.getString(cursor.getColumnIndex("total")));
                    item.add(visitasContigencia);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        return item;
    }

    //DETALLE DE HISTORIAL DE PEDIDOS
    public long Insert_PedidoHistorialDet(DatosSQlite data, Context context) {
        VerifyConexion(context);
        long id = 0;
        ContentValues values = new ContentValues();

        values.put("id_cabecera", data.getId_PedidoContigencia());
        values.put("id_producto", data.getId_producto());
        values.put("cantidad", data.getCantidadContiDet());
        values.put("precio", data.getPvp());
        values.put("code", data.getCodigo());
        values.put("descripcion", data.getDescripcion());
        values.put("grupo", data.getGrupo());
        // This column is read back into DescItem by Select_PedidoHistorialDetById, so header-style
        // and line-style discount fields meet here.
        values.put("descuento", data.getDescuentoConti());


        try {
            id = database.insert("historia_pedidos_det", null, values);
        } catch (Exception ex) {
            id = -1;
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        return id;
    }

    /**
     * History lines of one header, ordered by product code.
     */
    public List<DatosSQlite> Select_PedidoHistorialDetById(Context context, String cabeceraId) {
        List<DatosSQlite> item = new ArrayList<>();
        VerifyConexion(context);
        try {
            String query = "SELECT * FROM historia_pedidos_det WHERE id_cabecera= ? ORDER BY code asc";

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(cabeceraId)});
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite visitasContigenciaDetalle = new DatosSQlite();
                    visitasContigenciaDetalle.setId_PedidoContigencia(cursor.getString(cursor.getColumnIndex("id_cabecera")));
                    visitasContigenciaDetalle.setId_producto(cursor.getString(cursor.getColumnIndex("id_producto")));
                    visitasContigenciaDetalle.setCantidadPreview(cursor.getString(cursor.getColumnIndex("cantidad")));
                    visitasContigenciaDetalle.setPvp(cursor.getString(cursor.getColumnIndex("precio")));
                    visitasContigenciaDetalle.setCodigo(cursor.getString(cursor.getColumnIndex("code")));
                    visitasContigenciaDetalle.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
                    visitasContigenciaDetalle.setGrupo(cursor.getString(cursor.getColumnIndex("grupo")));
                    visitasContigenciaDetalle.setDescItem(cursor.getString(cursor.getColumnIndex("descuento")));
                    // History lines store no new-client flag, so every line read here is marked
                    // "N".
                    visitasContigenciaDetalle.setIsNuevoCliente("N");
                    item.add(visitasContigenciaDetalle);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        return item;
    }
    /**
     * Returns the highest pedidos_preview id, or 0 when the table is empty or the query throws.
     * The loop keeps the maximum over all rows and does not rely on the DESC order: for ids 3, 9
     * and 5 it returns 9. getInt on a non-numeric id reads as 0.
     */
    public int GetIdPedidoPreview(Context context) {
        VerifyConexion(context);
        int id = 0;
        try {
            String query = "SELECT id FROM pedidos_preview order by id desc";
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                id = 0;
                while (!cursor.isAfterLast()) {

                    if (cursor.getInt(0) > id) {
                        id = cursor.getInt(0);
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();

        } catch (Exception ex) {

            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();

        }
        return id;
    }

}
