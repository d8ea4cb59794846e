package com.renrovia.geosystem.SQliteHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.widget.Toast;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;


/**
 * Data access for the local SQLite store: one "usuario" table for the logged-in user and one
 * "productos" table for the product catalogue. Every data method first calls VerifyConexion, so
 * callers do not have to call Open beforehand.
 */
public class DataSource {

    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;

    public DataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    /**
     * Opens, or reuses, the helper's connection. Inserts and updates go through this same handle.
     */
    public void Open() throws SQLException {
        database = dbHelper.getReadableDatabase();
    }

    /**
     * This closes the helper but keeps the database field pointing at the closed handle.
     * VerifyConexion detects that and reopens on the next data call.
     */
    public void Close() {
        dbHelper.close();
    }

    /**
     * Needs Open or a data method to have run first, because the database field is null until
     * then.
     */
    public boolean IsOpen() {
        return database.isOpen();
    }

    /**
     * Brings the connection back after Close, or creates it on first use. A helper is only rebuilt
     * from the given context when none exists yet or no handle was ever opened.
     */
    private void VerifyConexion(Context context) {
        if (database != null) {
            if (!(database.isOpen())) {
                if (dbHelper != null) {
                    database = dbHelper.getReadableDatabase();
                } else {
                    dbHelper = new MySQLiteHelper(context);
                    database = dbHelper.getReadableDatabase();
                }
            }
        } else {
            dbHelper = new MySQLiteHelper(context);
            database = dbHelper.getReadableDatabase();
        }
    }

    /**
     * Returns the new row id, or -1 when the insert fails. The token column is not written here;
     * Update_UsuarioLoginToken sets it later.
     */
    public long Insert_UsuarioLogin(DatosSQlite mdl, Context context) {
        VerifyConexion(context);
        long return_id = -1;

        ContentValues values = new ContentValues();
        values.put("id_usuario", mdl.getId_UsuarioLogin());
        values.put("identificacion", mdl.getUsuarioLogin());
        values.put("caducidad", mdl.getCaducidadUser());
        values.put("nombre", mdl.getNombreLogin());
        values.put("rol", mdl.getRolLogin());
        values.put("visita_id", mdl.getVisitaId());
        values.put("contrasena", mdl.getContrasenaLogin());
        values.put("empresa_id", mdl.getId_empresa());
        values.put("cliente", mdl.getClienteVisita());
        values.put("id_cliente", mdl.getId_cliente());

        try {
            return_id = database.insert("usuario", null, values);

        } catch (Exception e) {
            // The Toast in the catch needs a thread with a Looper. From a plain worker thread the
            // error report itself would throw.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        return return_id;
    }

    /**
     * Reads the stored user. Returns null when the table is empty or any read fails. With several
     * rows, every row is written into the same object, so the values of the last row read are
     * returned.
     */
    public DatosSQlite Select_UsuarioLogin(Context context) {
        DatosSQlite mdl = new DatosSQlite();

        VerifyConexion(context);
        try {
            String query = "SELECT * FROM usuario";
            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    mdl.setId_UsuarioLogin(cursor.getString(cursor.getColumnIndex("id_usuario")));
                    mdl.setCaducidadUser(cursor.getString(cursor.getColumnIndex("caducidad")));
                    mdl.setUsuarioLogin(cursor.getString(cursor.getColumnIndex("identificacion")));
                    mdl.setNombreLogin(cursor.getString(cursor.getColumnIndex("nombre")));
                    mdl.setRolLogin(cursor.getString(cursor.getColumnIndex("rol")));
                    mdl.setContrasenaLogin(cursor.getString(cursor.getColumnIndex("contrasena")));
                    mdl.setId_empresa(cursor.getString(cursor.getColumnIndex("empresa_id")));
                    mdl.setVisitaId(cursor.getString(cursor.getColumnIndex("visita_id")));
                    mdl.setClienteVisita(cursor.getString(cursor.getColumnIndex("cliente")));
                    mdl.setId_cliente(cursor.getString(cursor.getColumnIndex("id_cliente")));
                    // The token column must exist in the table. getColumnIndex gives -1 for a
                    // missing column, getString(-1) then throws, and the whole call returns null.
                    mdl.setTokenUser(cursor.getString(cursor.getColumnIndex("token")));

                    cursor.moveToNext();
                }
            } else {
                mdl = null;
            }

            cursor.close();
            return mdl;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return null;
    }

    /**
     * Only the visit fields are changed. The return value is the number of rows matched by
     * id_usuario, so 0 means no stored user has that id.
     */
    public long Update_UsuarioLoginVisita(DatosSQlite mdl, Context context) {
        VerifyConexion(context);

        long return_id = -1;

        ContentValues values = new ContentValues();
        values.put("visita_id", mdl.getVisitaId());
        values.put("cliente", mdl.getClienteVisita());
        values.put("id_cliente", mdl.getId_cliente());


        String where = "id_usuario=?";
        return_id = database.update("usuario", values, where, new String[]{String.valueOf(mdl.getId_UsuarioLogin())});

        return return_id;
    }

    /**
     * Returns the number of rows updated. It is 0 when no row has the model's id_usuario.
     */
    public long Update_UsuarioLoginToken(DatosSQlite mdl, Context context) {
        VerifyConexion(context);

        long return_id = -1;

        ContentValues values = new ContentValues();
        values.put("token", mdl.getTokenUser());

        String where = "id_usuario=?";
        return_id = database.update("usuario", values, where, new String[]{String.valueOf(mdl.getId_UsuarioLogin())});

        return return_id;
    }

    /**
     * Upsert keyed on _id. The return value means different things on each path: the update path
     * gives the affected row count (normally 1), and the insert path gives the new row id or -1.
     */
    public long InsertUpdate_Producto(DatosSQlite mdl, Context context) {
        VerifyConexion(context);

        long return_id = -1;

        ContentValues values = new ContentValues();
        values.put("_id", mdl.getId_producto());
        values.put("cod_item", mdl.getCodigo());
        values.put("cod_barra", mdl.getCodBarra());
        values.put("descripcion", mdl.getDescripcion());
        values.put("observacion", mdl.getObservacion());
        values.put("modelo", mdl.getModelo());
        values.put("pvp", mdl.getPvp());
        // The price columns are shifted against the model: pvp1 holds Pvp2, pvp2 holds Pvp3 and
        // pvp3 holds Pvp4, while pvp5 and pvp6 match by name. No pvp4 column is written. Every
        // Select below reads with the same offsets, so any change must be made in both directions.
        values.put("pvp1", mdl.getPvp2());
        values.put("pvp2", mdl.getPvp3());
        values.put("pvp3", mdl.getPvp4());
        values.put("pvp5", mdl.getPvp5());
        values.put("pvp6", mdl.getPvp6());
        values.put("paga_iva", mdl.getPagaIva());

        values.put("controla_stock", mdl.getControlaStock());
        values.put("foto", mdl.getFoto());
        values.put("total_cantidad", mdl.getTotalCantidad());
        values.put("grupo", mdl.getGrupo());
        values.put("id_grupo", mdl.getGrupo_id());
        values.put("reg_sanitario", mdl.getRegSanitario());
        values.put("desc_max", mdl.getDesc_max());
        values.put("cod_tipo_unidad", mdl.getCod_tipo_unidad());
        values.put("abreviatura", mdl.getAbreviatura());
        values.put("costo", mdl.getCosto());
        values.put("paga_comision", mdl.getPagaComision());
        values.put("filtro_advertencia", mdl.getFiltroAdvertencia());

        // Exist_Producto returns false when its query fails, so an error there sends the row down
        // the insert path.
        if (Exist_Producto(mdl.getId_producto(), context)) {
            String where = "_id=?";
            // Unlike the insert below, an exception from this update is not caught and reaches the
            // caller.
            return_id = database.update("productos", values, where, new String[]{String.valueOf(mdl.getId_producto())});
        } else {
            try {
                return_id = database.insert("productos", null, values);
            } catch (Exception e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return return_id;
    }

    /**
     * With a null where clause this sets filtro_advertencia on every product row. It returns how
     * many rows were changed.
     */
    public long updateProductoFiltroAdvertencia(String value, Context context) {
        VerifyConexion(context);
        long return_id = -1;

        ContentValues values = new ContentValues();
        values.put("filtro_advertencia", value);

        return_id = database.update("productos", values, null, null);

        return return_id;
    }


    /**
     * count(*) always yields exactly one row, so the loop runs once. Any nonzero count means the
     * id is present.
     */
    private boolean Exist_Producto(String id_producto, Context context) {
        VerifyConexion(context);

        try {
            boolean return_exist = false;

            String query = "SELECT count(*) FROM productos WHERE _id =?";

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id_producto)});

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    int count = cursor.getInt(0);

                    return_exist = count != 0;
                    cursor.moveToNext();
                }
            }

            cursor.close();
            return return_exist;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Returns an empty list both when the table is empty and when the read fails. If a column
     * lookup throws partway through, the rows already added are still returned. cod_barra is not
     * read here, so it stays unset on these results.
     */
    public List<DatosSQlite> Select_Productos(Context context) {
        List<DatosSQlite> return_list = new ArrayList<>();

        VerifyConexion(context);
        try {
            String query = "SELECT * FROM productos";
            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite mdl = new DatosSQlite();

                    mdl.setId_producto(cursor.getString(cursor.getColumnIndex("_id")));
                    mdl.setCodigo(cursor.getString(cursor.getColumnIndex("cod_item")));
                    mdl.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
                    mdl.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
                    mdl.setControlaStock(cursor.getString(cursor.getColumnIndex("controla_stock")));
                    mdl.setTotalCantidad(cursor.getString(cursor.getColumnIndex("total_cantidad")));
                    mdl.setPvp(cursor.getString(cursor.getColumnIndex("pvp")));
                    mdl.setFoto(cursor.getString(cursor.getColumnIndex("foto")));
                    mdl.setModelo(cursor.getString(cursor.getColumnIndex("modelo")));
                    mdl.setPvp2(cursor.getString(cursor.getColumnIndex("pvp1")));
                    mdl.setPvp3(cursor.getString(cursor.getColumnIndex("pvp2")));
                    mdl.setPvp4(cursor.getString(cursor.getColumnIndex("pvp3")));
                    mdl.setPvp5(cursor.getString(cursor.getColumnIndex("pvp5")));
                    mdl.setPvp6(cursor.getString(cursor.getColumnIndex("pvp6")));
                    mdl.setPagaIva(cursor.getString(cursor.getColumnIndex("paga_iva")));
                    mdl.setGrupo(cursor.getString(cursor.getColumnIndex("grupo")));
                    mdl.setDesc_max(cursor.getString(cursor.getColumnIndex("desc_max")));

                    mdl.setRegSanitario(cursor.getString(cursor.getColumnIndex("reg_sanitario")));
                    mdl.setGrupo_id(cursor.getString(cursor.getColumnIndex("id_grupo")));
                    mdl.setCod_tipo_unidad(cursor.getString(cursor.getColumnIndex("cod_tipo_unidad")));
                    mdl.setAbreviatura(cursor.getString(cursor.getColumnIndex("abreviatura")));
                    mdl.setCosto(cursor.getString(cursor.getColumnIndex("costo")));
                    mdl.setPagaComision(cursor.getString(cursor.getColumnIndex("paga_comision")));
                    mdl.setFiltroAdvertencia(cursor.getString(cursor.getColumnIndex("filtro_advertencia")));

                    return_list.add(mdl);

                    cursor.moveToNext();
                }
            }

            cursor.close();
            return return_list;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return return_list;
    }

    /**
     * Only rows whose filtro_advertencia is exactly 'S' are returned. This is the same marker that
     * Select_ProductosFilter uses, and that updateProductoFiltroAdvertencia can write to every row
     * at once.
     */
    public List<DatosSQlite> Select_ProductosByAdvertencia(Context context) {
        List<DatosSQlite> return_list = new ArrayList<>();

        VerifyConexion(context);
        try {
            String query = "SELECT * FROM productos WHERE filtro_advertencia = 'S'";
            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite mdl = new DatosSQlite();

                    mdl.setId_producto(cursor.getString(cursor.getColumnIndex("_id")));
                    mdl.setCodigo(cursor.getString(cursor.getColumnIndex("cod_item")));
                    mdl.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
                    mdl.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
                    mdl.setControlaStock(cursor.getString(cursor.getColumnIndex("controla_stock")));
                    mdl.setTotalCantidad(cursor.getString(cursor.getColumnIndex("total_cantidad")));
                    mdl.setPvp(cursor.getString(cursor.getColumnIndex("pvp")));
                    mdl.setFoto(cursor.getString(cursor.getColumnIndex("foto")));
                    mdl.setModelo(cursor.getString(cursor.getColumnIndex("modelo")));
                    mdl.setPvp2(cursor.getString(cursor.getColumnIndex("pvp1")));
                    mdl.setPvp3(cursor.getString(cursor.getColumnIndex("pvp2")));
                    mdl.setPvp4(cursor.getString(cursor.getColumnIndex("pvp3")));
                    mdl.setPvp5(cursor.getString(cursor.getColumnIndex("pvp5")));
                    mdl.setPvp6(cursor.getString(cursor.getColumnIndex("pvp6")));
                    mdl.setPagaIva(cursor.getString(cursor.getColumnIndex("paga_iva")));
                    mdl.setGrupo(cursor.getString(cursor.getColumnIndex("grupo")));
                    mdl.setDesc_max(cursor.getString(cursor.getColumnIndex("desc_max")));

                    mdl.setRegSanitario(cursor.getString(cursor.getColumnIndex("reg_sanitario")));
                    mdl.setGrupo_id(cursor.getString(cursor.getColumnIndex("id_grupo")));
                    mdl.setCod_tipo_unidad(cursor.getString(cursor.getColumnIndex("cod_tipo_unidad")));
                    mdl.setAbreviatura(cursor.getString(cursor.getColumnIndex("abreviatura")));
                    mdl.setCosto(cursor.getString(cursor.getColumnIndex("costo")));
                    mdl.setPagaComision(cursor.getString(cursor.getColumnIndex("paga_comision")));
                    mdl.setFiltroAdvertencia(cursor.getString(cursor.getColumnIndex("filtro_advertencia")));

                    return_list.add(mdl);

                    cursor.moveToNext();
                }
            }

            cursor.close();
            return return_list;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return return_list;
    }

    /**
     * Offers are the rows whose modelo is exactly 'PROMOCION'. This method reads cod_barra but not
     * filtro_advertencia, so that field stays unset here.
     */
    public List<DatosSQlite> Select_ProductosOfertas(Context context) {
        List<DatosSQlite> return_list = new ArrayList<>();

        VerifyConexion(context);
        try {
            String query = "SELECT * FROM productos WHERE modelo ='PROMOCION'";
            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite mdl = new DatosSQlite();

                    mdl.setId_producto(cursor.getString(cursor.getColumnIndex("_id")));
                    mdl.setCodigo(cursor.getString(cursor.getColumnIndex("cod_item")));
                    mdl.setCodBarra(cursor.getString(cursor.getColumnIndex("cod_barra")));
                    mdl.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
                    mdl.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
                    mdl.setControlaStock(cursor.getString(cursor.getColumnIndex("controla_stock")));
                    mdl.setTotalCantidad(cursor.getString(cursor.getColumnIndex("total_cantidad")));
                    mdl.setPvp(cursor.getString(cursor.getColumnIndex("pvp")));
                    mdl.setFoto(cursor.getString(cursor.getColumnIndex("foto")));
                    mdl.setModelo(cursor.getString(cursor.getColumnIndex("modelo")));
                    mdl.setPvp2(cursor.getString(cursor.getColumnIndex("pvp1")));
                    mdl.setPvp3(cursor.getString(cursor.getColumnIndex("pvp2")));
                    mdl.setPvp4(cursor.getString(cursor.getColumnIndex("pvp3")));
                    mdl.setPvp5(cursor.getString(cursor.getColumnIndex("pvp5")));
                    mdl.setPvp6(cursor.getString(cursor.getColumnIndex("pvp6")));
                    mdl.setPagaIva(cursor.getString(cursor.getColumnIndex("paga_iva")));
                    mdl.setGrupo(cursor.getString(cursor.getColumnIndex("grupo")));
                    mdl.setDesc_max(cursor.getString(cursor.getColumnIndex("desc_max")));

                    mdl.setRegSanitario(cursor.getString(cursor.getColumnIndex("reg_sanitario")));
                    mdl.setGrupo_id(cursor.getString(cursor.getColumnIndex("id_grupo")));
                    mdl.setCod_tipo_unidad(cursor.getString(cursor.getColumnIndex("cod_tipo_unidad")));
                    mdl.setAbreviatura(cursor.getString(cursor.getColumnIndex("abreviatura")));
                    mdl.setCosto(cursor.getString(cursor.getColumnIndex("costo")));
                    mdl.setPagaComision(cursor.getString(cursor.getColumnIndex("paga_comision")));

                    return_list.add(mdl);

                    cursor.moveToNext();
                }
            }

            cursor.close();
            return return_list;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return return_list;
    }

    /**
     * Searches descripcion, cod_item and grupo for a substring. ofertas and filterByAdvertencia
     * each pick one of four fixed SQL strings. Only the search text is bound as a parameter.
     */
    public List<DatosSQlite> Select_ProductosFilter(Context context, String filtro, boolean ofertas, boolean filterByAdvertencia) {
        List<DatosSQlite> return_list = new ArrayList<>();

        String where;
        VerifyConexion(context);
        try {
            if (!ofertas) {
                if (filterByAdvertencia) {
                    where = "SELECT * FROM productos WHERE filtro_advertencia = 'S' and ("
                            + "descripcion LIKE ? or cod_item LIKE ? or grupo LIKE ?)";
                } else {
                    where = "SELECT * FROM productos WHERE "
                            + "descripcion LIKE ? or cod_item LIKE ? or grupo LIKE ?";
                }
            } else {
                if (filterByAdvertencia) {
                    where = "SELECT * FROM productos WHERE filtro_advertencia = 'S' and ("
                            + "descripcion LIKE ? or cod_item LIKE ? or grupo LIKE ? and modelo ='PROMOCION')";
                } else {
                    where = "SELECT * FROM productos WHERE "
                            + "descripcion LIKE ? or cod_item LIKE ? or grupo LIKE ? and modelo ='PROMOCION'";
                }
            }

            // Wraps the text for a contains match: for example, "abc" becomes "%abc%". Any % or _
            // typed by the user still acts as a LIKE wildcard, and a null filtro becomes "%null%".
            // The same value fills all three placeholders.
            String like = "%" + filtro + "%";
            Cursor cursor = database.rawQuery(where, new String[]{like, like, like});

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite mdl = new DatosSQlite();

                    // The row mapping here matches Select_ProductosOfertas: cod_barra is read and
                    // filtro_advertencia is not.
                    mdl.setId_producto(cursor.getString(cursor.getColumnIndex("_id")));
                    mdl.setCodigo(cursor.getString(cursor.getColumnIndex("cod_item")));
                    mdl.setCodBarra(cursor.getString(cursor.getColumnIndex("cod_barra")));
                    mdl.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
                    mdl.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
                    mdl.setControlaStock(cursor.getString(cursor.getColumnIndex("controla_stock")));
                    mdl.setTotalCantidad(cursor.getString(cursor.getColumnIndex("total_cantidad")));
                    mdl.setPvp(cursor.getString(cursor.getColumnIndex("pvp")));
                    mdl.setFoto(cursor.getString(cursor.getColumnIndex("foto")));
                    mdl.setModelo(cursor.getString(cursor.getColumnIndex("modelo")));
                    mdl.setPvp2(cursor.getString(cursor.getColumnIndex("pvp1")));
                    mdl.setPvp3(cursor.getString(cursor.getColumnIndex("pvp2")));
                    mdl.setPvp4(cursor.getString(cursor.getColumnIndex("pvp3")));
                    mdl.setPvp5(cursor.getString(cursor.getColumnIndex("pvp5")));
                    mdl.setPvp6(cursor.getString(cursor.getColumnIndex("pvp6")));
                    mdl.setPagaIva(cursor.getString(cursor.getColumnIndex("paga_iva")));
                    mdl.setGrupo(cursor.getString(cursor.getColumnIndex("grupo")));
                    mdl.setRegSanitario(cursor.getString(cursor.getColumnIndex("reg_sanitario")));
                    mdl.setDesc_max(cursor.getString(cursor.getColumnIndex("desc_max")));
                    mdl.setGrupo_id(cursor.getString(cursor.getColumnIndex("id_grupo")));
                    mdl.setCod_tipo_unidad(cursor.getString(cursor.getColumnIndex("cod_tipo_unidad")));
                    mdl.setAbreviatura(cursor.getString(cursor.getColumnIndex("abreviatura")));
                    mdl.setCosto(cursor.getString(cursor.getColumnIndex("costo")));
                    mdl.setPagaComision(cursor.getString(cursor.getColumnIndex("paga_comision")));

                    return_list.add(mdl);

                    cursor.moveToNext();
                }
            }
            cursor.close();
            return return_list;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return return_list;
    }

}
