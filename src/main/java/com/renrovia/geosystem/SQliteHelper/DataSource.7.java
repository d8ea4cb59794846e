package com.renrovia.geosystem.SQliteHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the local SQLite tables inventario_pendiente, despacho, despacho_det and
 * concepto. Every method calls VerifyConexion before it touches the database field. On an
 * exception, each method shows the message in a Toast. Because of that Toast, these methods must
 * be called from a thread that can show one, or the catch block itself throws.
 */
public class DataSource
{
    // Database fields
    private SQLiteDatabase database;

    /**
     * Builds one summary row per fecha from inventario_pendiente, with the number of pending rows
     * for that date.
     */
    public List<DatosSQlite> selectInventarioPendientesHeader(Context context) {

        List<DatosSQlite> lista = new ArrayList<>();

        VerifyConexion(context);

        try {
            // Only fecha is grouped. SQLite fills sucursal and bodega from one row of each group,
            // so dates that mix sucursales or bodegas report just one of them.
            String query = "SELECT count(*), fecha,sucursal,bodega FROM inventario_pendiente group by fecha";
            Cursor c = database.rawQuery(query, null);

            if (c.moveToFirst()) {
                while (c.isAfterLast() == false) {
                    DatosSQlite datosSQlite = new DatosSQlite();
                    // Columns are read by position: 0 count, 1 fecha, 2 sucursal, 3 bodega.
                    // Reordering the SELECT list changes what each setter receives.
                    datosSQlite.setFechaInv(c.getString(1));
                    datosSQlite.setCountPendiente(c.getString(0));
                    datosSQlite.setSucursalInv(c.getString(2));
                    datosSQlite.setBodegaInv(c.getString(3));
                    lista.add(datosSQlite);
                    c.moveToNext();
                }
            }
            c.close();
            return lista;

        } catch (Exception e) {
            // An exception partway through returns the rows already read rather than an empty
            // list.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return lista;
        }
    }

    /**
     * Returns the new row id. It returns -1 both when SQLiteDatabase.insert reports failure and
     * when it throws, so callers only need to test for -1.
     */
    public long insertDespacho(DatosSQlite Desp, Context context) {
        long l = 0;
        VerifyConexion(context);
        ContentValues valores = new ContentValues();

        valores.put("numero_factura", Desp.getNumFactDesp());
        valores.put("num_despacho", Desp.getNumDesp());
        valores.put("cliente", Desp.getClienteDesp());
        valores.put("cantidad_items", Desp.getCantItemsDesp());
        valores.put("cantidad_total", Desp.getCantTotalDesp());
        valores.put("fecha_doc", Desp.getFechaFactDesp());
        valores.put("fecha_sys", Desp.getFechaSysDesp());


        try {

            l = database.insert("despacho", null, valores);

        } catch (Exception e) {
            l = -1;
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return l;

    }

    /**
     * Reads by column name, so the column order of despacho does not matter. If a name is missing,
     * getColumnIndex gives -1 and getString throws, which lands in the catch.
     */
    public List<DatosSQlite> selectDespacho(Context context) {

        List<DatosSQlite> lista = new ArrayList<>();
        VerifyConexion(context);

        try {
            String query = "SELECT * FROM despacho";
            Cursor c = database.rawQuery(query, null);

            if (c.moveToFirst()) {
                while (c.isAfterLast() == false) {

                    DatosSQlite datosSQlite = new DatosSQlite();

                    datosSQlite.setNumFactDesp(c.getString(c.getColumnIndex("numero_factura")));
                    datosSQlite.setFechaSysDesp(c.getString(c.getColumnIndex("fecha_sys")));
                    datosSQlite.setNumDesp(c.getString(c.getColumnIndex("num_despacho")));
                    datosSQlite.setFechaFactDesp(c.getString(c.getColumnIndex("fecha_doc")));
                    datosSQlite.setCantItemsDesp(c.getString(c.getColumnIndex("cantidad_items")));
                    datosSQlite.setCantTotalDesp(c.getString(c.getColumnIndex("cantidad_total")));
                    datosSQlite.setClienteDesp(c.getString(c.getColumnIndex("cliente")));
                    lista.add(datosSQlite);
                    c.moveToNext();
                }
            }
            c.close();
            return lista;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return lista;
        }
    }

    /**
     * Each detail row carries numero_factura. updateItemDespacho and the invoice filter rely on
     * it, together with cod_item, to find the row.
     */
    public long insertDespachoDet(DatosSQlite DesDet, Context context) {
        long l = 0;
        VerifyConexion(context);
        ContentValues valores = new ContentValues();

        valores.put("cantidad", DesDet.getCantDespDet());
        valores.put("numero_factura", DesDet.getNumFactDesp());
        valores.put("cod_item", DesDet.getCodItemDespDet());
        valores.put("des_item", DesDet.getDescItemDespDet());
        valores.put("cod_barra", DesDet.getCodBarraDespDet());
        valores.put("cantidad_disponible", DesDet.getCantDisponibleDespDet());
        valores.put("cantidad_rebajada", DesDet.getCantRebajaDespDet());
        valores.put("isDespachado", DesDet.getIsDespacho());
        valores.put("grupo_id", DesDet.getGrupo_id());
        valores.put("grupo_descripcion", DesDet.getGrupo());
        valores.put("url_item", DesDet.getFoto());

        try {

            l = database.insert("despacho_det", null, valores);

        } catch (Exception e) {
            l = -1;
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return l;

    }

    public List<DatosSQlite> selectDespachoDet(Context context) {

        List<DatosSQlite> lista = new ArrayList<>();
        VerifyConexion(context);

        try {
            String query = "SELECT * FROM despacho_det";
            Cursor c = database.rawQuery(query, null);

            if (c.moveToFirst()) {
                while (c.isAfterLast() == false) {

                    DatosSQlite datosSQlite = new DatosSQlite();

                    datosSQlite.setCodItemDespDet(c.getString(c.getColumnIndex("cod_item")));
                    datosSQlite.setDescItemDespDet(c.getString(c.getColumnIndex("des_item")));
                    datosSQlite.setCantDespDet(c.getString(c.getColumnIndex("cantidad")));
                    datosSQlite.setCantDisponibleDespDet(c.getString(c.getColumnIndex("cantidad_disponible")));
                    datosSQlite.setCantRebajaDespDet(c.getString(c.getColumnIndex("cantidad_rebajada")));
                    datosSQlite.setCodBarraDespDet(c.getString(c.getColumnIndex("cod_barra")));
                    datosSQlite.setIsDespacho(c.getString(c.getColumnIndex("isDespachado")));
                    datosSQlite.setNumFactDesp(c.getString(c.getColumnIndex("numero_factura")));
                    datosSQlite.setGrupo_id(c.getString(c.getColumnIndex("grupo_id")));
                    datosSQlite.setGrupo(c.getString(c.getColumnIndex("grupo_descripcion")));
                    datosSQlite.setFoto(c.getString(c.getColumnIndex("url_item")));
                    lista.add(datosSQlite);
                    c.moveToNext();
                }
            }
            c.close();
            return lista;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return lista;
        }
    }

    /**
     * Fact "Todas" drops the invoice condition, and any other value must equal numero_factura
     * exactly. grupoId is matched as a substring. A null Fact throws inside the try and yields an
     * empty list.
     */
    public List<DatosSQlite> selectDespachoDetByLaboratorio(Context context, String grupoId, String Fact) {

        List<DatosSQlite> lista = new ArrayList<>();
        VerifyConexion(context);

        try {
            String query = "";
            String[] args;
            if (Fact.equals("Todas")) {
                query = "SELECT * FROM despacho_det WHERE grupo_id like '%' || ? || '%'";
                // String.valueOf on a null String gives the text "null", so a null grupoId
                // searches for that substring. Any % or _ inside grupoId act as LIKE wildcards.
                args = new String[]{String.valueOf(grupoId)};
            } else {
                query = "SELECT * FROM despacho_det WHERE grupo_id like '%' || ? || '%' AND numero_factura =?";
                args = new String[]{String.valueOf(grupoId), String.valueOf(Fact)};
            }
            Cursor c = database.rawQuery(query, args);

            if (c.moveToFirst()) {
                while (c.isAfterLast() == false) {

                    DatosSQlite datosSQlite = new DatosSQlite();

                    datosSQlite.setCodItemDespDet(c.getString(c.getColumnIndex("cod_item")));
                    datosSQlite.setDescItemDespDet(c.getString(c.getColumnIndex("des_item")));
                    datosSQlite.setCantDespDet(c.getString(c.getColumnIndex("cantidad")));
                    datosSQlite.setCantDisponibleDespDet(c.getString(c.getColumnIndex("cantidad_disponible")));
                    datosSQlite.setCantRebajaDespDet(c.getString(c.getColumnIndex("cantidad_rebajada")));
                    datosSQlite.setCodBarraDespDet(c.getString(c.getColumnIndex("cod_barra")));
                    datosSQlite.setIsDespacho(c.getString(c.getColumnIndex("isDespachado")));
                    datosSQlite.setNumFactDesp(c.getString(c.getColumnIndex("numero_factura")));
                    datosSQlite.setGrupo_id(c.getString(c.getColumnIndex("grupo_id")));
                    datosSQlite.setGrupo(c.getString(c.getColumnIndex("grupo_descripcion")));
                    datosSQlite.setFoto(c.getString(c.getColumnIndex("url_item")));
                    lista.add(datosSQlite);
                    c.moveToNext();
                }
            }
            c.close();
            return lista;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return lista;
        }
    }

    /**
     * Updates every despacho_det row with the same cod_item and numero_factura, not just one.
     * Returns the number of rows changed.
     */
    public long updateItemDespacho(DatosSQlite Desp, Context context) {
        VerifyConexion(context);

        long l = 0;
        //Cambia el valor de la bandera
        ContentValues valores = new ContentValues();
        valores.put("isDespachado", Desp.getIsDespacho());
        valores.put("cantidad_rebajada", Desp.getCantRebajaDespDet());

        try {

            long id_upd = database.update("despacho_det", valores, "cod_item=? and numero_factura=?",
                    new String[]{String.valueOf(Desp.getCodItemDespDet()), String.valueOf(Desp.getNumFactDesp())});
            l = id_upd;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            // A return of 0 means either that no row matched or that the update failed. Callers
            // cannot tell the two apart from the value.
            l = 0;
        }

        return l;
    }

    /**
     * Sets the same num_despacho on every row of despacho.
     */
    public long updateDespachoNum(String num, Context context) {
        VerifyConexion(context);

        long l = 0;
        ContentValues valores = new ContentValues();
        valores.put("num_despacho", num);

        try {

            // A null where clause has no filter, so all rows are rewritten.
            long id_upd = database.update("despacho", valores, null, null);
            l = id_upd;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            l = 0;
        }

        return l;
    }

    /**
     * Matches on cod_item only, across all invoices. When several rows match, each one overwrites
     * the same object, so the last row read wins. No match, or an exception, returns an empty
     * DatosSQlite rather than null.
     */
    public DatosSQlite selectDespachoDetById(Context context, String id) {

        DatosSQlite datosSQlite = new DatosSQlite();
        VerifyConexion(context);

        try {
            String query = "SELECT * FROM despacho_det WHERE cod_item=?";
            Cursor c = database.rawQuery(query, new String[]{String.valueOf(id)});

            if (c.moveToFirst()) {
                while (c.isAfterLast() == false) {

                    datosSQlite.setCodItemDespDet(c.getString(c.getColumnIndex("cod_item")));
                    datosSQlite.setDescItemDespDet(c.getString(c.getColumnIndex("des_item")));
                    datosSQlite.setCantDespDet(c.getString(c.getColumnIndex("cantidad")));
                    datosSQlite.setCantDisponibleDespDet(c.getString(c.getColumnIndex("cantidad_disponible")));
                    datosSQlite.setCantRebajaDespDet(c.getString(c.getColumnIndex("cantidad_rebajada")));
                    datosSQlite.setCodBarraDespDet(c.getString(c.getColumnIndex("cod_barra")));
                    datosSQlite.setIsDespacho(c.getString(c.getColumnIndex("isDespachado")));
                    datosSQlite.setNumFactDesp(c.getString(c.getColumnIndex("numero_factura")));
                    datosSQlite.setGrupo_id(c.getString(c.getColumnIndex("grupo_id")));
                    datosSQlite.setGrupo(c.getString(c.getColumnIndex("grupo_descripcion")));
                    datosSQlite.setFoto(c.getString(c.getColumnIndex("url_item")));
                    c.moveToNext();
                }
            }
            c.close();
            return datosSQlite;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return datosSQlite;
        }
    }

    /**
     * Searches four columns for filtro as a substring.
     */
    public List<DatosSQlite> selectProductoDespFilter(Context context, String filtro) {

        List<DatosSQlite> lista = new ArrayList<>();
        VerifyConexion(context);

        try {
            // ?1 is a numbered parameter reused four times, so one bind argument fills all of
            // them. An empty filtro gives '%%', which matches every row where any of the four
            // columns is non-null.
            String query = "SELECT * FROM despacho_det WHERE cod_item LIKE '%' || ?1 || '%' or des_item LIKE '%' || ?1 || '%' or cod_barra LIKE '%' || ?1 || '%' or grupo_descripcion LIKE '%' || ?1 || '%'";
            Cursor c = database.rawQuery(query, new String[]{String.valueOf(filtro)});

            if (c.moveToFirst()) {
                while (c.isAfterLast() == false) {

                    DatosSQlite datosSQlite = new DatosSQlite();

                    datosSQlite.setCodItemDespDet(c.getString(c.getColumnIndex("cod_item")));
                    datosSQlite.setDescItemDespDet(c.getString(c.getColumnIndex("des_item")));
                    datosSQlite.setCantDespDet(c.getString(c.getColumnIndex("cantidad")));
                    datosSQlite.setCantDisponibleDespDet(c.getString(c.getColumnIndex("cantidad_disponible")));
                    datosSQlite.setCantRebajaDespDet(c.getString(c.getColumnIndex("cantidad_rebajada")));
                    datosSQlite.setCodBarraDespDet(c.getString(c.getColumnIndex("cod_barra")));
                    datosSQlite.setIsDespacho(c.getString(c.getColumnIndex("isDespachado")));
                    datosSQlite.setNumFactDesp(c.getString(c.getColumnIndex("numero_factura")));
                    datosSQlite.setGrupo_id(c.getString(c.getColumnIndex("grupo_id")));
                    datosSQlite.setGrupo(c.getString(c.getColumnIndex("grupo_descripcion")));
                    datosSQlite.setFoto(c.getString(c.getColumnIndex("url_item")));
                    lista.add(datosSQlite);
                    c.moveToNext();
                }
            }
            c.close();
            return lista;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return lista;
        }
    }

    /**
     * isDespachado 'S' marks dispatched lines and 'N' marks pending ones (see
     * selectProductoPendiente). Rows with any other value, or NULL, appear in neither list.
     */
    public List<DatosSQlite> selectProductoDesp(Context context) {

        List<DatosSQlite> lista = new ArrayList<>();
        VerifyConexion(context);

        try {
            String query = "SELECT * FROM despacho_det WHERE isDespachado='S'";
            Cursor c = database.rawQuery(query, null);

            if (c.moveToFirst()) {
                while (c.isAfterLast() == false) {

                    DatosSQlite datosSQlite = new DatosSQlite();

                    datosSQlite.setCodItemDespDet(c.getString(c.getColumnIndex("cod_item")));
                    datosSQlite.setDescItemDespDet(c.getString(c.getColumnIndex("des_item")));
                    datosSQlite.setCantDespDet(c.getString(c.getColumnIndex("cantidad")));
                    datosSQlite.setCantDisponibleDespDet(c.getString(c.getColumnIndex("cantidad_disponible")));
                    datosSQlite.setCantRebajaDespDet(c.getString(c.getColumnIndex("cantidad_rebajada")));
                    datosSQlite.setCodBarraDespDet(c.getString(c.getColumnIndex("cod_barra")));
                    datosSQlite.setIsDespacho(c.getString(c.getColumnIndex("isDespachado")));
                    datosSQlite.setNumFactDesp(c.getString(c.getColumnIndex("numero_factura")));
                    datosSQlite.setGrupo_id(c.getString(c.getColumnIndex("grupo_id")));
                    datosSQlite.setGrupo(c.getString(c.getColumnIndex("grupo_descripcion")));
                    datosSQlite.setFoto(c.getString(c.getColumnIndex("url_item")));
                    lista.add(datosSQlite);
                    c.moveToNext();
                }
            }
            c.close();
            return lista;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return lista;
        }
    }

    /**
     * Counterpart of selectProductoDesp for isDespachado='N'.
     */
    public List<DatosSQlite> selectProductoPendiente(Context context) {

        List<DatosSQlite> lista = new ArrayList<>();
        VerifyConexion(context);

        try {
            String query = "SELECT * FROM despacho_det WHERE isDespachado='N'";
            Cursor c = database.rawQuery(query, null);

            if (c.moveToFirst()) {
                while (c.isAfterLast() == false) {

                    DatosSQlite datosSQlite = new DatosSQlite();

                    datosSQlite.setCodItemDespDet(c.getString(c.getColumnIndex("cod_item")));
                    datosSQlite.setDescItemDespDet(c.getString(c.getColumnIndex("des_item")));
                    datosSQlite.setCantDespDet(c.getString(c.getColumnIndex("cantidad")));
                    datosSQlite.setCantDisponibleDespDet(c.getString(c.getColumnIndex("cantidad_disponible")));
                    datosSQlite.setCantRebajaDespDet(c.getString(c.getColumnIndex("cantidad_rebajada")));
                    datosSQlite.setCodBarraDespDet(c.getString(c.getColumnIndex("cod_barra")));
                    datosSQlite.setIsDespacho(c.getString(c.getColumnIndex("isDespachado")));
                    datosSQlite.setNumFactDesp(c.getString(c.getColumnIndex("numero_factura")));
                    datosSQlite.setGrupo_id(c.getString(c.getColumnIndex("grupo_id")));
                    datosSQlite.setGrupo(c.getString(c.getColumnIndex("grupo_descripcion")));
                    datosSQlite.setFoto(c.getString(c.getColumnIndex("url_item")));
                    lista.add(datosSQlite);
                    c.moveToNext();
                }
            }
            c.close();
            return lista;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return lista;
        }
    }

    /**
     * Looks up a detail line by exact cod_barra. If several lines share the barcode, the last one
     * read is returned. No match gives an empty DatosSQlite.
     */
    public DatosSQlite Select_ProductosDespByCodBarra(Context context, String codigoB) {
        DatosSQlite datosSQlite = new DatosSQlite();

        VerifyConexion(context);

        try {
            String query = "SELECT * FROM despacho_det WHERE cod_barra=?";
            Cursor c = database.rawQuery(query, new String[]{String.valueOf(codigoB)});

            if (c.moveToFirst()) {
                while (c.isAfterLast() == false) {

                    datosSQlite.setCodItemDespDet(c.getString(c.getColumnIndex("cod_item")));
                    datosSQlite.setDescItemDespDet(c.getString(c.getColumnIndex("des_item")));
                    datosSQlite.setCantDespDet(c.getString(c.getColumnIndex("cantidad")));
                    datosSQlite.setCantDisponibleDespDet(c.getString(c.getColumnIndex("cantidad_disponible")));
                    datosSQlite.setCantRebajaDespDet(c.getString(c.getColumnIndex("cantidad_rebajada")));
                    datosSQlite.setCodBarraDespDet(c.getString(c.getColumnIndex("cod_barra")));
                    datosSQlite.setIsDespacho(c.getString(c.getColumnIndex("isDespachado")));
                    datosSQlite.setNumFactDesp(c.getString(c.getColumnIndex("numero_factura")));
                    datosSQlite.setGrupo_id(c.getString(c.getColumnIndex("grupo_id")));
                    datosSQlite.setGrupo(c.getString(c.getColumnIndex("grupo_descripcion")));
                    datosSQlite.setFoto(c.getString(c.getColumnIndex("url_item")));
                    c.moveToNext();
                }
            }
            c.close();
            return datosSQlite;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            // Unlike selectDespachoDetById, a failure here returns null, so callers must check for
            // both null and an empty object.
            return null;
        }
    }

    //Concepto
    public long InsertConcepto(DatosSQlite concepto, Context context) {
        // Returns the new row id, or -1 on failure, as in insertDespacho.
        long l = 0;
        VerifyConexion(context);

        ContentValues valores = new ContentValues();
        valores.put("cod_concepto", concepto.getCod_concepto());
        valores.put("descripcion", concepto.getDescripcion_concepto());
        valores.put("cod_tipo_mov", concepto.getCod_tipo_concepto());


        try {

            l = database.insert("concepto", null, valores);

        } catch (Exception e) {
            l = -1;
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return l;

    }

    /**
     * Returns an empty list when the table has no rows, but null on an exception.
     */
    public ArrayList<DatosSQlite> SelectConcepto(Context context) {
        ArrayList<DatosSQlite> lista = new ArrayList<>();

        VerifyConexion(context);

        try {
            String query = "SELECT * FROM concepto";
            Cursor c = database.rawQuery(query, null);

            if (c.moveToFirst()) {
                while (c.isAfterLast() == false) {

                    DatosSQlite datosSQlite = new DatosSQlite();

                    datosSQlite.setCod_concepto(c.getString(c.getColumnIndex("cod_concepto")));
                    datosSQlite.setDescripcion_concepto(c.getString(c.getColumnIndex("descripcion")));
                    datosSQlite.setCod_tipo_concepto(c.getString(c.getColumnIndex("cod_tipo_mov")));
                    lista.add(datosSQlite);
                    c.moveToNext();
                }
            }
            c.close();
            return lista;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return null;
        }
    }

    /**
     * Filters concepts by exact cod_tipo_mov. As with SelectConcepto, it returns null on an
     * exception and an empty list when nothing matches.
     */
    public ArrayList<DatosSQlite> SelectConceptoByTipo(Context context, String TipoMov) {
        ArrayList<DatosSQlite> lista = new ArrayList<>();

        VerifyConexion(context);

        try {
            String query = "SELECT * FROM concepto WHERE cod_tipo_mov=?";
            Cursor c = database.rawQuery(query, new String[]{String.valueOf(TipoMov)});

            if (c.moveToFirst()) {
                while (c.isAfterLast() == false) {

                    DatosSQlite datosSQlite = new DatosSQlite();

                    datosSQlite.setCod_concepto(c.getString(c.getColumnIndex("cod_concepto")));
                    datosSQlite.setDescripcion_concepto(c.getString(c.getColumnIndex("descripcion")));
                    datosSQlite.setCod_tipo_concepto(c.getString(c.getColumnIndex("cod_tipo_mov")));
                    lista.add(datosSQlite);
                    c.moveToNext();
                }
            }
            c.close();
            return lista;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return null;
        }
    }

    /**
     * When several rows share cod_concepto, the last one read wins. No match returns an empty
     * DatosSQlite, and an exception returns null.
     */
    public DatosSQlite SelectConceptoById(Context context, String concepto) {
        DatosSQlite datosSQlite = new DatosSQlite();

        VerifyConexion(context);

        try {
            String query = "SELECT * FROM concepto WHERE cod_concepto=?";
            Cursor c = database.rawQuery(query, new String[]{String.valueOf(concepto)});

            if (c.moveToFirst()) {
                while (c.isAfterLast() == false) {

                    datosSQlite.setCod_concepto(c.getString(c.getColumnIndex("cod_concepto")));
                    datosSQlite.setDescripcion_concepto(c.getString(c.getColumnIndex("descripcion")));
                    datosSQlite.setCod_tipo_concepto(c.getString(c.getColumnIndex("cod_tipo_mov")));

                    c.moveToNext();
                }
            }
            c.close();
            return datosSQlite;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return null;
        }
    }

}
