/*
 * Stores and reads the app's local SQLite data: user session, products and groups, order preview,
 * contingency orders and their lines, visits, clients, collections, travel expenses, promotions,
 * inventory counts, dispatches, concepts, suppliers, stock transactions and returns. One
 * SQLiteDatabase handle, obtained from a MySQLiteHelper, is shared by all methods. Writers copy
 * DatosSQlite getters into ContentValues, and readers copy cursor columns back into new
 * DatosSQlite objects, all as text. Upserts run a count(*) query on the key and then choose update
 * or insert. Some keys are not assigned by SQLite: a GetId method scans for the largest existing
 * value and the caller adds one.
 */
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
 * Holds no state but the helper and the handle it returns. Both can be replaced by VerifyConexion
 * at the start of any call, so code must always reach the database through the field, never
 * through a reference saved from an earlier call.
 */
public class DataSource {

    /**
     * Null until Open or the first VerifyConexion call assigns it. It is replaced whenever
     * VerifyConexion finds it closed, so its identity can change between two calls on the same
     * DataSource.
     */
    private SQLiteDatabase database;
    /**
     * Owner of the database file and schema. Close works through this object, and VerifyConexion
     * rebuilds it from a context when it is null or when the handle itself is null.
     */
    private MySQLiteHelper dbHelper;

    /**
     * Builds only the helper. Constructing a SQLiteOpenHelper does not open the file, so no disk
     * work happens until Open or a data method asks for the handle.
     */
    public DataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    /**
     * Gets the handle through getReadableDatabase, and later inserts, updates and deletes all go
     * through this same handle. The declared checked exception is java.sql.SQLException, which
     * this body never raises, but callers still have to catch or declare it to compile.
     */
    public void Open() throws SQLException {
        database = dbHelper.getReadableDatabase();
    }

    /**
     * Closing the helper also closes the handle it gave out. The field keeps the closed object, so
     * the next data method's VerifyConexion sees isOpen() return false and reopens through the
     * same helper.
     */
    public void Close() {
        dbHelper.close();
    }

    /**
     * Reads the field directly and does not go through VerifyConexion. It throws
     * NullPointerException if neither Open nor any data method has run yet, because database is
     * still null then.
     */
    public boolean IsOpen() {
        return database.isOpen();
    }

    /**
     * Brings the handle into a usable state before each query. Open handle: left as is. Closed
     * handle with a helper: reopened through that helper. Closed handle and null helper: a helper
     * is built from context first. Null handle: a new helper is always built, replacing the one
     * made in the constructor. The context is used only when a helper has to be built.
     */
    private void VerifyConexion(Context context) {
        if (database != null) {
            if (!(database.isOpen())) {
                // The helper is reused when present, so reopening after Close reaches the same
                // file without building a new object.
                if (dbHelper != null) {
                    database = dbHelper.getReadableDatabase();
                } else {
                    // This branch runs only if dbHelper was nulled by something outside this
                    // class's own methods, since nothing here sets it to null.
                    dbHelper = new MySQLiteHelper(context);
                    database = dbHelper.getReadableDatabase();
                }
            }
        } else {
            // A null handle means no earlier call obtained one. A fresh helper is built even if
            // the constructor already made one, and the old helper is simply dropped.
            dbHelper = new MySQLiteHelper(context);
            database = dbHelper.getReadableDatabase();
        }
    }

    /**
     * Adds the login row to usuario from the session fields of mdl and returns the new rowid, or
     * -1 when the insert fails or throws. The token column is not written here;
     * Update_UsuarioLoginToken fills it afterwards, keyed by the same id_usuario.
     */
    public long Insert_UsuarioLogin(DatosSQlite mdl, Context context) {
        VerifyConexion(context);
        // Starts at -1 so that a caught exception returns the same value that insert itself
        // returns on failure. Callers then need only one test.
        long return_id = -1;

        ContentValues values = new ContentValues();
        // Every key in values must match a usuario column exactly. Select_UsuarioLogin reads the
        // same names back, so renaming a column means changing both methods together.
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
            // SQLiteDatabase.insert catches SQL errors such as constraint violations internally
            // and returns -1. The catch below therefore sees only other exceptions, such as a
            // closed or unusable handle.
            return_id = database.insert("usuario", null, values);

        } catch (Exception e) {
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
     * Returns the session user as one DatosSQlite, or null when usuario is empty or the query
     * throws. The same object is refilled for every row, so if the table ever held several rows,
     * the values of the last row read would win.
     */
    public DatosSQlite Select_UsuarioLogin(Context context) {
        // One object for the whole result, unlike the list readers, which create one object per
        // row.
        DatosSQlite mdl = new DatosSQlite();

        VerifyConexion(context);
        try {
            String query = "SELECT * FROM usuario";
            Cursor cursor = database.rawQuery(query, null);

            // moveToFirst is false only for an empty result. That case becomes null, so a caller
            // can tell "no user stored" apart from a user whose fields are empty.
            if (cursor.moveToFirst()) {
                // The loop visits every row even though only one object is returned. Each pass
                // overwrites all eleven fields with the current row.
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
                    // token is the one column that Insert_UsuarioLogin leaves unset. Until
                    // Update_UsuarioLoginToken runs for this user, getString returns null for it.
                    mdl.setTokenUser(cursor.getString(cursor.getColumnIndex("token")));

                    cursor.moveToNext();
                }
            } else {
                // Nulling mdl here makes the return below hand back null instead of a blank
                // object.
                mdl = null;
            }

            cursor.close();
            return mdl;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Reached only after an exception. A null result can therefore mean either an empty table
        // or a read error, and callers cannot tell which from the value alone.
        return null;
    }

    /**
     * Rewrites only visita_id, cliente and id_cliente of the user row that matches id_usuario.
     * Returns the number of rows changed, which is 0 when no row has that id. No try block
     * surrounds the update, so an exception reaches the caller instead of a Toast.
     */
    public long Update_UsuarioLoginVisita(DatosSQlite mdl, Context context) {
        VerifyConexion(context);

        // The initial -1 is always overwritten by the update's row count, so this method never
        // returns -1.
        long return_id = -1;

        ContentValues values = new ContentValues();
        values.put("visita_id", mdl.getVisitaId());
        values.put("cliente", mdl.getClienteVisita());
        values.put("id_cliente", mdl.getId_cliente());


        String where = "id_usuario=?";
        // String.valueOf on a null String gives the text "null", not a null argument. Binding a
        // null value directly would make SQLite argument binding throw IllegalArgumentException.
        // With this conversion, a missing id simply matches no row and the method returns 0. The
        // same conversion is used on every bind argument in this class.
        return_id = database.update("usuario", values, where, new String[]{String.valueOf(mdl.getId_UsuarioLogin())});

        return return_id;
    }

    /**
     * Stores the session token on the user row with this id_usuario. Returns rows changed, 0 when
     * the id is absent. Like the visit update, an exception is not caught here.
     */
    public long Update_UsuarioLoginToken(DatosSQlite mdl, Context context) {
        VerifyConexion(context);

        long return_id = -1;

        ContentValues values = new ContentValues();
        // Only the token is written; the other session columns keep the values from
        // Insert_UsuarioLogin.
        values.put("token", mdl.getTokenUser());

        String where = "id_usuario=?";
        return_id = database.update("usuario", values, where, new String[]{String.valueOf(mdl.getId_UsuarioLogin())});

        return return_id;
    }

    /**
     * Upserts one product keyed by _id. Exist_Producto runs a count query, and then the full
     * column set is written by update or insert. Returns rows changed for an update (1 when the
     * key is unique), the new rowid for an insert, or -1 when the insert fails or throws.
     */
    public long InsertUpdate_Producto(DatosSQlite mdl, Context context) {
        VerifyConexion(context);

        long return_id = -1;

        ContentValues values = new ContentValues();
        // The key is part of values, so the update branch also rewrites _id, to the same value it
        // matched on.
        values.put("_id", mdl.getId_producto());
        values.put("cod_item", mdl.getCodigo());
        values.put("cod_barra", mdl.getCodBarra());
        values.put("descripcion", mdl.getDescripcion());
        values.put("observacion", mdl.getObservacion());
        values.put("modelo", mdl.getModelo());
        values.put("pvp", mdl.getPvp());
        // Getters and columns are offset by one: getPvp2 goes to pvp1, getPvp3 to pvp2 and getPvp4
        // to pvp3, while getPvp5 and getPvp6 keep their numbers and no pvp4 column is written.
        // Every product reader applies the reverse mapping, so the writer and the readers must
        // change together.
        values.put("pvp1", mdl.getPvp2());
        values.put("pvp2", mdl.getPvp3());
        values.put("pvp3", mdl.getPvp4());
        values.put("pvp5", mdl.getPvp5());
        values.put("pvp6", mdl.getPvp6());
        // paga_iva, controla_stock, paga_comision and filtro_advertencia are stored as the text
        // the getters return. Readers such as Select_ProductosByAdvertencia compare
        // filtro_advertencia against 'S' literally.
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

        // Exist_Producto issues its own query on the same handle before either write. Only the
        // insert sits inside a try block, so an exception raised by the update propagates to the
        // caller.
        if (Exist_Producto(mdl.getId_producto(), context)) {
            String where = "_id=?";
            // Updates by key rather than replacing the row, so any productos columns missing from
            // values keep their stored contents.
            return_id = database.update("productos", values, where, new String[]{String.valueOf(mdl.getId_producto())});
        } else {
            try {
                // A failed insert returns -1 without throwing, so that value reaches the caller
                // unchanged.
                return_id = database.insert("productos", null, values);
            } catch (Exception e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return return_id;
    }

    /**
     * Sets filtro_advertencia to value on every product, because the where clause is null. Returns
     * how many rows changed, which is the product count when the table is non-empty. The readers
     * that filter on the flag look for exactly 'S'.
     */
    public long updateProductoFiltroAdvertencia(String value, Context context) {
        VerifyConexion(context);
        long return_id = -1;

        ContentValues values = new ContentValues();
        values.put("filtro_advertencia", value);

        // A null where clause in SQLiteDatabase.update means "all rows". An exception here is not
        // caught.
        return_id = database.update("productos", values, null, null);

        return return_id;
    }


    /**
     * Returns true when at least one productos row has this _id. count(*) always produces exactly
     * one row, so the loop body runs once. A failed query shows the error and returns false, which
     * sends InsertUpdate_Producto down the insert branch.
     */
    private boolean Exist_Producto(String id_producto, Context context) {
        VerifyConexion(context);

        try {
            boolean return_exist = false;

            // Counting instead of selecting the row keeps the cursor to a single integer column.
            String query = "SELECT count(*) FROM productos WHERE _id =?";

            // The bind turns a null id into the text "null", so a null id counts as not existing
            // rather than throwing.
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id_producto)});

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    // Column 0 is the count; getInt reads it as a number even though other key
                    // columns in this class are handled as text.
                    int count = cursor.getInt(0);

                    // Any non-zero count, for example 2 when duplicates exist, is reported simply
                    // as true.
                    return_exist = count != 0;
                    cursor.moveToNext();
                }
            }

            cursor.close();
            return return_exist;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Reached only from the catch, so false here means "query failed" as well as "not found".
        return false;
    }

    /**
     * Returns every product as a new DatosSQlite per row, in the order SQLite returns them. An
     * empty table and a query error both give an empty list. This reader does not copy cod_barra,
     * unlike the filtered and single-product readers below.
     */
    public List<DatosSQlite> Select_Productos(Context context) {
        List<DatosSQlite> return_list = new ArrayList<>();

        VerifyConexion(context);
        try {
            // No ORDER BY, so the list order is whatever SQLite produces for a full scan, and
            // callers that need sorting must sort themselves.
            String query = "SELECT * FROM productos";
            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // A new object per row is required because the list stores references. Reusing
                    // one instance would leave every entry equal to the last row.
                    DatosSQlite mdl = new DatosSQlite();

                    // Column names are looked up by text for every row. A column name that the
                    // result lacks makes getColumnIndex return -1, and the getString call then
                    // throws into the catch.
                    mdl.setId_producto(cursor.getString(cursor.getColumnIndex("_id")));
                    mdl.setCodigo(cursor.getString(cursor.getColumnIndex("cod_item")));
                    mdl.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
                    mdl.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
                    mdl.setControlaStock(cursor.getString(cursor.getColumnIndex("controla_stock")));
                    mdl.setTotalCantidad(cursor.getString(cursor.getColumnIndex("total_cantidad")));
                    mdl.setPvp(cursor.getString(cursor.getColumnIndex("pvp")));
                    mdl.setFoto(cursor.getString(cursor.getColumnIndex("foto")));
                    mdl.setModelo(cursor.getString(cursor.getColumnIndex("modelo")));
                    // Reverse of the write offset: column pvp1 fills the Pvp2 field, pvp2 fills
                    // Pvp3 and pvp3 fills Pvp4.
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

                    // Only rows that were read completely are added, so a mid-loop exception
                    // leaves a partial list that the catch path still returns.
                    return_list.add(mdl);

                    cursor.moveToNext();
                }
            }

            cursor.close();
            // The success path and the catch path both return the same list object, so callers
            // never receive null from this method.
            return return_list;
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return return_list;
    }

    /**
     * Same row mapping as Select_Productos, limited to rows whose filtro_advertencia is exactly
     * 'S'. updateProductoFiltroAdvertencia sets that flag on all rows at once. Errors give an
     * empty or partial list.
     */
    public List<DatosSQlite> Select_ProductosByAdvertencia(Context context) {
        List<DatosSQlite> return_list = new ArrayList<>();

        VerifyConexion(context);
        try {
            // The flag is compared as text, so a row holding 's' or 'S ' is not returned.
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
     * Returns the products whose modelo is exactly 'PROMOCION'. With SQLite's default BINARY
     * collation the = test is case-sensitive, so 'Promocion' does not match. This reader copies
     * cod_barra but not filtro_advertencia.
     */
    public List<DatosSQlite> Select_ProductosOfertas(Context context) {
        List<DatosSQlite> return_list = new ArrayList<>();

        VerifyConexion(context);
        try {
            // The literal is written into the SQL text, so no bind arguments are passed below.
            String query = "SELECT * FROM productos WHERE modelo ='PROMOCION'";
            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DatosSQlite mdl = new DatosSQlite();

                    mdl.setId_producto(cursor.getString(cursor.getColumnIndex("_id")));
                    mdl.setCodigo(cursor.getString(cursor.getColumnIndex("cod_item")));
                    // cod_barra is read here and in the filter and lookup readers, but not in
                    // Select_Productos or Select_ProductosByAdvertencia.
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
     * Text search over descripcion, cod_item and grupo. filterByAdvertencia narrows the search to
     * flagged rows and ofertas to promotion rows. The two flags choose one of four query texts,
     * all with the same three placeholders, so one argument array fits all of them.
     */
    public List<DatosSQlite> Select_ProductosFilter(Context context, String filtro, boolean ofertas, boolean filterByAdvertencia) {
        List<DatosSQlite> return_list = new ArrayList<>();

        // Holds a full SELECT statement despite its name, because it is passed to rawQuery whole.
        String where;
        VerifyConexion(context);
        try {
            // Example: ofertas false and filterByAdvertencia true give flagged rows where any of
            // the three columns contains the text; with both flags true, modelo ='PROMOCION' is
            // required as well.
            if (!ofertas) {
                // With both flags false there is no AND, so the unparenthesised ORs match rows
                // where any one of the three columns contains the pattern.
                if (filterByAdvertencia) {
                    where = "SELECT * FROM productos WHERE filtro_advertencia = 'S' and ("
                            + "descripcion LIKE ? or cod_item LIKE ? or grupo LIKE ?)";
                } else {
                    where = "SELECT * FROM productos WHERE "
                            + "descripcion LIKE ? or cod_item LIKE ? or grupo LIKE ?";
                }
            } else {
                // The parentheses around the three LIKE tests matter. AND binds tighter than OR,
                // so without them the flag or promotion test would apply only to the last LIKE
                // term.
                if (filterByAdvertencia) {
                    where = "SELECT * FROM productos WHERE filtro_advertencia = 'S' and ("
                            + "descripcion LIKE ? or cod_item LIKE ? or grupo LIKE ?) and modelo ='PROMOCION'";
                } else {
                    where = "SELECT * FROM productos WHERE "
                            + "(descripcion LIKE ? or cod_item LIKE ? or grupo LIKE ?) and modelo ='PROMOCION'";
                }
            }

            // Wrapping the text in % makes each LIKE a substring test, and SQLite's LIKE ignores
            // case for ASCII letters, so "abc" also finds "ABC". An empty filtro gives "%%", which
            // matches every non-null value. A null filtro becomes "%null%" through string
            // concatenation. A % or _ typed by the user acts as a wildcard.
            String like = "%" + filtro + "%";
            // The three copies are bound in order to the three ? marks. Adding or removing a LIKE
            // term means changing this array to match.
            Cursor cursor = database.rawQuery(where, new String[]{like, like, like});

            // An empty result skips the loop and returns the empty list, the same value an error
            // produces.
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

			
	//-----------------------------PRODUCTOS----------------------------------------//
	
	
	
	public DatosSQlite Select_ProductosById(Context context,String id_producto) {

		// Looks up one product by _id. With no match, the blank DatosSQlite created here is
		// returned rather than null. Null is returned only when the query throws. If several rows
		// shared an _id, the last one read would overwrite the earlier ones.
		DatosSQlite list = new DatosSQlite();
		VerifyConexion(context);

		try
		{
			// Matches _id exactly, with no LIKE, so the caller must pass the stored key text.
			String query = "SELECT * FROM productos WHERE _id=?" ;
			Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id_producto)});
			// A false moveToFirst leaves list untouched, so callers must test a field such as the
			// product id to detect "not found".
			if (cursor.moveToFirst()) {
				while (cursor.isAfterLast() == false) {
					list.setId_producto(cursor.getString(cursor.getColumnIndex("_id")));
					list.setCodigo(cursor.getString(cursor.getColumnIndex("cod_item")));
					list.setCodBarra(cursor.getString(cursor.getColumnIndex("cod_barra")));
					list.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
					list.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
					list.setControlaStock(cursor.getString(cursor.getColumnIndex("controla_stock")));
					list.setTotalCantidad(cursor.getString(cursor.getColumnIndex("total_cantidad")));
					list.setPvp(cursor.getString(cursor.getColumnIndex("pvp")));
					list.setFoto(cursor.getString(cursor.getColumnIndex("foto")));
					list.setModelo(cursor.getString(cursor.getColumnIndex("modelo")));

					list.setPvp2(cursor.getString(cursor.getColumnIndex("pvp1")));
					list.setPvp3(cursor.getString(cursor.getColumnIndex("pvp2")));
					list.setPvp4(cursor.getString(cursor.getColumnIndex("pvp3")));
					list.setPvp5(cursor.getString(cursor.getColumnIndex("pvp5")));
					list.setPvp6(cursor.getString(cursor.getColumnIndex("pvp6")));

					list.setPagaIva(cursor.getString(cursor.getColumnIndex("paga_iva")));
					list.setGrupo(cursor.getString(cursor.getColumnIndex("grupo")));
					list.setRegSanitario(cursor.getString(cursor.getColumnIndex("reg_sanitario")));
					list.setGrupo_id(cursor.getString(cursor.getColumnIndex("id_grupo")));
					list.setDesc_max(cursor.getString(cursor.getColumnIndex("desc_max")));
					list.setCod_tipo_unidad(cursor.getString(cursor.getColumnIndex("cod_tipo_unidad")));
					list.setAbreviatura(cursor.getString(cursor.getColumnIndex("abreviatura")));
					list.setCosto(cursor.getString(cursor.getColumnIndex("costo")));
					list.setPagaComision(cursor.getString(cursor.getColumnIndex("paga_comision")));


					cursor.moveToNext();
				}
				// Make sure to close the cursor
			}
			cursor.close();
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
			// Returning null here and a blank object for "not found" gives this method two
			// different empty outcomes, and callers must handle both.
			return null;
		}
		// The cursor was closed inside the try on the success path, so the object returned here is
		// fully detached from it.
		return list;
	}


	/**
	 * Returns all products of one group, matched on id_grupo. Unlike the list readers above, an
	 * exception yields null instead of an empty list, so callers must check for null and for
	 * empty.
	 */
	public List<DatosSQlite> Select_ProductosByGrupoId(Context context,String grupo_id) {
		List<DatosSQlite> list = new ArrayList<DatosSQlite>();
		VerifyConexion(context);

		try
		{
			// Exact match on id_grupo, the same value Insert_Grupo stores as grupo.id.
			String query = "SELECT * FROM productos WHERE id_grupo=?" ;
			Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(grupo_id)});
			if (cursor.moveToFirst()) {
				while (cursor.isAfterLast() == false) {
					DatosSQlite Item = new DatosSQlite();
					Item.setId_producto(cursor.getString(cursor.getColumnIndex("_id")));
					Item.setCodigo(cursor.getString(cursor.getColumnIndex("cod_item")));
					Item.setCodBarra(cursor.getString(cursor.getColumnIndex("cod_barra")));
					Item.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
					Item.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
					Item.setControlaStock(cursor.getString(cursor.getColumnIndex("controla_stock")));
					Item.setTotalCantidad(cursor.getString(cursor.getColumnIndex("total_cantidad")));
					Item.setPvp(cursor.getString(cursor.getColumnIndex("pvp")));
					Item.setFoto(cursor.getString(cursor.getColumnIndex("foto")));
					Item.setModelo(cursor.getString(cursor.getColumnIndex("modelo")));

					Item.setPvp2(cursor.getString(cursor.getColumnIndex("pvp1")));
					Item.setPvp3(cursor.getString(cursor.getColumnIndex("pvp2")));
					Item.setPvp4(cursor.getString(cursor.getColumnIndex("pvp3")));
					Item.setPvp5(cursor.getString(cursor.getColumnIndex("pvp5")));
					Item.setPvp6(cursor.getString(cursor.getColumnIndex("pvp6")));

					Item.setPagaIva(cursor.getString(cursor.getColumnIndex("paga_iva")));
					Item.setGrupo(cursor.getString(cursor.getColumnIndex("grupo")));
					Item.setRegSanitario(cursor.getString(cursor.getColumnIndex("reg_sanitario")));
					Item.setDesc_max(cursor.getString(cursor.getColumnIndex("desc_max")));
					Item.setGrupo_id(cursor.getString(cursor.getColumnIndex("id_grupo")));
					Item.setCod_tipo_unidad(cursor.getString(cursor.getColumnIndex("cod_tipo_unidad")));
					Item.setAbreviatura(cursor.getString(cursor.getColumnIndex("abreviatura")));
					Item.setCosto(cursor.getString(cursor.getColumnIndex("costo")));
					Item.setPagaComision(cursor.getString(cursor.getColumnIndex("paga_comision")));

					list.add(Item);
					cursor.moveToNext();
				}
				// Make sure to close the cursor
			}
			cursor.close();
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
			// The null here differs from Select_Productos, which returns an empty list on error.
			return null;
		}
		return list;
	}

	/**
	 * Lookup by cod_item with the same contract as Select_ProductosById: blank object on no match,
	 * null on error, last row wins when several rows match.
	 */
	public DatosSQlite Select_ProductosByCodeItem(Context context,String cod_item) {

		DatosSQlite list = new DatosSQlite();
		VerifyConexion(context);

		try
		{
			// cod_item is not the table key, so duplicates are possible in principle, and the loop
			// keeps the last one read.
			String query = "SELECT * FROM productos WHERE cod_item=?" ;
			Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(cod_item)});
			if (cursor.moveToFirst()) {
				while (cursor.isAfterLast() == false) {
					list.setId_producto(cursor.getString(cursor.getColumnIndex("_id")));
					list.setCodigo(cursor.getString(cursor.getColumnIndex("cod_item")));
					list.setCodBarra(cursor.getString(cursor.getColumnIndex("cod_barra")));
					list.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
					list.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
					list.setControlaStock(cursor.getString(cursor.getColumnIndex("controla_stock")));
					list.setTotalCantidad(cursor.getString(cursor.getColumnIndex("total_cantidad")));
					list.setPvp(cursor.getString(cursor.getColumnIndex("pvp")));
					list.setFoto(cursor.getString(cursor.getColumnIndex("foto")));
					list.setModelo(cursor.getString(cursor.getColumnIndex("modelo")));
					list.setPvp2(cursor.getString(cursor.getColumnIndex("pvp1")));
					list.setPvp3(cursor.getString(cursor.getColumnIndex("pvp2")));
					list.setPvp4(cursor.getString(cursor.getColumnIndex("pvp3")));
					list.setPvp5(cursor.getString(cursor.getColumnIndex("pvp5")));
					list.setPvp6(cursor.getString(cursor.getColumnIndex("pvp6")));
					list.setPagaIva(cursor.getString(cursor.getColumnIndex("paga_iva")));
					list.setGrupo(cursor.getString(cursor.getColumnIndex("grupo")));
					list.setGrupo_id(cursor.getString(cursor.getColumnIndex("id_grupo")));
					list.setDesc_max(cursor.getString(cursor.getColumnIndex("desc_max")));
					list.setRegSanitario(cursor.getString(cursor.getColumnIndex("reg_sanitario")));
					list.setCod_tipo_unidad(cursor.getString(cursor.getColumnIndex("cod_tipo_unidad")));
					list.setAbreviatura(cursor.getString(cursor.getColumnIndex("abreviatura")));
					list.setCosto(cursor.getString(cursor.getColumnIndex("costo")));
					list.setPagaComision(cursor.getString(cursor.getColumnIndex("paga_comision")));

					cursor.moveToNext();
				}
				// Make sure to close the cursor
			}
			cursor.close();
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
			return null;
		}
		return list;
	}

	/**
	 * Lookup by cod_barra. Same blank-object-or-null contract as the other single-product readers.
	 */
	public DatosSQlite Select_ProductosByCodBarra(Context context,String cod_barra) {

		DatosSQlite list = new DatosSQlite();
		VerifyConexion(context);

		try
		{
			// Exact text equality, so a code stored with leading zeros must be passed with them.
			String query = "SELECT * FROM productos WHERE cod_barra=?" ;
			Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(cod_barra)});
			if (cursor.moveToFirst()) {
				while (cursor.isAfterLast() == false) {
					list.setId_producto(cursor.getString(cursor.getColumnIndex("_id")));
					list.setCodigo(cursor.getString(cursor.getColumnIndex("cod_item")));
					list.setCodBarra(cursor.getString(cursor.getColumnIndex("cod_barra")));
					list.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
					list.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
					list.setControlaStock(cursor.getString(cursor.getColumnIndex("controla_stock")));
					list.setTotalCantidad(cursor.getString(cursor.getColumnIndex("total_cantidad")));
					list.setPvp(cursor.getString(cursor.getColumnIndex("pvp")));
					list.setFoto(cursor.getString(cursor.getColumnIndex("foto")));
					list.setModelo(cursor.getString(cursor.getColumnIndex("modelo")));

					list.setPvp2(cursor.getString(cursor.getColumnIndex("pvp1")));
					list.setPvp3(cursor.getString(cursor.getColumnIndex("pvp2")));
					list.setPvp4(cursor.getString(cursor.getColumnIndex("pvp3")));
					list.setPvp5(cursor.getString(cursor.getColumnIndex("pvp5")));
					list.setPvp6(cursor.getString(cursor.getColumnIndex("pvp6")));

					list.setPagaIva(cursor.getString(cursor.getColumnIndex("paga_iva")));
					list.setGrupo(cursor.getString(cursor.getColumnIndex("grupo")));
					list.setRegSanitario(cursor.getString(cursor.getColumnIndex("reg_sanitario")));
					list.setGrupo_id(cursor.getString(cursor.getColumnIndex("id_grupo")));
					list.setDesc_max(cursor.getString(cursor.getColumnIndex("desc_max")));
					list.setCod_tipo_unidad(cursor.getString(cursor.getColumnIndex("cod_tipo_unidad")));
					list.setAbreviatura(cursor.getString(cursor.getColumnIndex("abreviatura")));
					list.setCosto(cursor.getString(cursor.getColumnIndex("costo")));
					list.setPagaComision(cursor.getString(cursor.getColumnIndex("paga_comision")));

					cursor.moveToNext();
				}
				// Make sure to close the cursor
			}
			cursor.close();
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
			return null;
		}
		return list;
	}



	/**
	 * Adds one grupo row with id, nombre and edita_precio. Returns the rowid, or -1 when the
	 * insert fails or throws. No existence check runs first; deleteGrupo empties the table.
	 */
	public long Insert_Grupo(  DatosSQlite item,Context context){
		VerifyConexion(context);
		long id = -1L;

		ContentValues values = new ContentValues();
		// The group key comes from the product data's Grupo_id field, the same value products
		// store in id_grupo.
		values.put("id", item.getGrupo_id());
		values.put("nombre",item.getGrupo());
		values.put("edita_precio",item.getEdita_precio());

		try
		{
			// A constraint failure returns -1 here rather than throwing, so the catch covers only
			// other errors.
			id = database.insert("grupo", null, values);
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		return id;
	}

	/**
	 * Lists every group with id, nombre and edita_precio. Returns an empty list when the table is
	 * empty and null when the query throws.
	 */
	public ArrayList<DatosSQlite> Select_Grupo(Context context) {
		ArrayList<DatosSQlite> list = new ArrayList<DatosSQlite>();
		VerifyConexion(context);

		try
		{
			// No ORDER BY, so groups come back in SQLite's scan order.
			String query = "SELECT * FROM grupo";
			Cursor cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				while (cursor.isAfterLast() == false) {
					DatosSQlite Item = new DatosSQlite();
					Item.setGrupo_id(cursor.getString(cursor.getColumnIndex("id")));
					Item.setGrupo(cursor.getString(cursor.getColumnIndex("nombre")));
					Item.setEdita_precio(cursor.getString(cursor.getColumnIndex("edita_precio")));

					list.add(Item);
					cursor.moveToNext();
				}
				// Make sure to close the cursor
			}
			cursor.close();
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
			// Null on error, unlike the empty list for an empty table.
			return null;
		}
		return list;
	}

	/**
	 * One group by id. An unknown id gives a blank object and an error gives null.
	 */
	public DatosSQlite Select_GrupoById(Context context,String id) {

		DatosSQlite list = new DatosSQlite();
		VerifyConexion(context);

		try
		{
			// The column is id here, while products refer to it as id_grupo.
			String query = "SELECT * FROM grupo WHERE id=?";
			Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
			if (cursor.moveToFirst()) {
				while (cursor.isAfterLast() == false) {
					list.setGrupo_id(cursor.getString(cursor.getColumnIndex("id")));
					list.setGrupo(cursor.getString(cursor.getColumnIndex("nombre")));
					list.setEdita_precio(cursor.getString(cursor.getColumnIndex("edita_precio")));

					cursor.moveToNext();
				}
				// Make sure to close the cursor
			}
			cursor.close();
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
			return null;
		}
		// For a missing id, the DatosSQlite returned has all three fields unset.
		return list;
	}

	//*************************PEDIDOS PREVIEW **********************************************//
	public boolean Exist_PedidoPreview(String idProducto, Context context){
		// True when at least one pedidos_preview row has this id_producto. Errors return false.
		// existe is a boxed Boolean that starts as false and is only assigned non-null values, so
		// unboxing it on return cannot fail.
		VerifyConexion(context);
		Boolean existe = false;
		try
		{
			// Matches on product, not on the line id, so duplicate lines for one product still
			// yield true.
			String query = "SELECT count(*) FROM pedidos_preview WHERE id_producto =?" ;
			Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(idProducto)});
			if (cursor.moveToFirst()) {
				while (cursor.isAfterLast() == false) {
					// A non-zero count of any size counts as present.
					existe = cursor.getInt(0)!= 0;
					cursor.moveToNext();
				}
				// Make sure to close the cursor
			}
			cursor.close();
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
			return false;
		}
		return existe;

	}

	/**
	 * True when the contingency order whose header id is idCabecera already has a line for product
	 * idProducto. The parameters come product first and header second, while the bind array lists
	 * the header first to follow the SQL.
	 */
	public boolean Exist_ProductoContiDet(String idProducto,String idCabecera, Context context){
		VerifyConexion(context);
		Boolean existe = false;
		try
		{
			// Both conditions must hold, so the same product on another order does not count.
			String query = "SELECT count(*) FROM pedidos_contigencia_det WHERE id_cabecera =? and producto =?" ;
			// Order of values matches the placeholders: id_cabecera first, producto second.
			Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(idCabecera), String.valueOf(idProducto)});
			if (cursor.moveToFirst()) {
				while (cursor.isAfterLast() == false) {
					existe = cursor.getInt(0)!= 0;
					cursor.moveToNext();
				}
				// Make sure to close the cursor
			}
			cursor.close();
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
			return false;
		}
		return existe;
	}

	/**
	 * True when pedidos_preview has any row at all. count(*) on an empty table returns 0, which
	 * gives false; an error also gives false.
	 */
	public boolean Exist_ItemsPedidoPreview(Context context){
		VerifyConexion(context);
		Boolean existe = false;

		try
		{
			// Counts every line, including lines whose product has no productos row and so never
			// appears in Select_ItemPedido.
			String query = "SELECT count(*) FROM pedidos_preview" ;
			Cursor cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				while (cursor.isAfterLast() == false) {
					existe = cursor.getInt(0)!= 0;
					cursor.moveToNext();
				}
				// Make sure to close the cursor
			}
			cursor.close();
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
			return false;
		}
		return existe;
	}

	/**
	 * Adds one preview line. Its id is the current largest id plus one, so the first line gets 1,
	 * and with ids 3, 7 and 5 present the new line gets 8. Returns the rowid reported by insert
	 * (not the computed id), or -1 on failure.
	 */
	public long Insert_ItemPedido(DatosSQlite item, Context context) {
		long id = -1L;
		VerifyConexion(context);
		ContentValues values = new ContentValues();
		// The largest id is read and then used in a separate statement. Calls must therefore run
		// one after another: a second insert between this read and the insert below would compute
		// the same id.
		values.put("id", (GetIdPedidoPreview(context) + 1));
		values.put("cliente", item.getId_clientePreview());
		values.put("es_nuevo_cliente", item.getIsNuevoCliente());
		// id_producto links the line to productos._id in Select_ItemPedido's join. A value with no
		// matching product is stored but not listed there.
		values.put("id_producto", item.getId_productoPreview());
		values.put("cantidad", item.getCantidadPreview());
		values.put("isVisita", item.getIsVisita());
		values.put("desc", item.getDescItem());
		values.put("desc_max", item.getDesc_max());
		values.put("modelo", item.getModelo());
		values.put("pvp_nuevo", item.getPvpNuevo());

		try
		{
			id = database.insert("pedidos_preview", null, values);
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		return id;
	}

	/**
	 * Changes product, quantity and discount of the preview line whose id matches getId_preview.
	 * Returns rows changed, 0 for an unknown id, and -1 only when an exception is caught.
	 */
	public long Update_ItemPedido(DatosSQlite item, Context context) {
		long id = -1L;
		VerifyConexion(context);
		ContentValues values = new ContentValues();
		values.put("id_producto", item.getId_productoPreview());
		values.put("cantidad", item.getCantidadPreview());
		values.put("desc", item.getDescItem());

		try
		{
			// Keyed by the line id, so exactly one line changes when ids are unique, unlike
			// Update_ItemPedido_Modal.
			id = database.update("pedidos_preview", values, "id=?", new String[]{String.valueOf(item.getId_preview())});
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		return id;
	}

	/**
	 * Like Update_ItemPedido, but matches on id_producto and also writes pvp_nuevo. Every preview
	 * line for that product changes, so the returned count can exceed 1.
	 */
	public long Update_ItemPedido_Modal(DatosSQlite item, Context context) {
		long id = -1L;
		VerifyConexion(context);
		ContentValues values = new ContentValues();
		values.put("id_producto", item.getId_productoPreview());
		values.put("cantidad", item.getCantidadPreview());
		values.put("desc", item.getDescItem());
		values.put("pvp_nuevo", item.getPvpNuevo());

		try
		{
			// The where value and the written id_producto come from the same getter, so this
			// update never moves a line to another product.
			id = database.update("pedidos_preview", values, "id_producto=?", new String[]{String.valueOf(item.getId_productoPreview())});
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		return id;
	}

	/**
	 * Sets pvp_nuevo on the preview line chosen by its id. id_producto is written too, so if the
	 * object holds a different product than the stored line, the line is moved to that product.
	 */
	public long Update_ItemPedido_PVPNuevo(DatosSQlite item, Context context) {
		long id = -1L;
		VerifyConexion(context);
		ContentValues values = new ContentValues();
		// Listed so the product column is rewritten together with the price.
		values.put("id_producto", item.getId_productoPreview());
		values.put("pvp_nuevo", item.getPvpNuevo());

		try
		{
			// Keyed by line id, as in Update_ItemPedido.
			id = database.update("pedidos_preview", values, "id=?", new String[]{String.valueOf(item.getId_preview())});
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		return id;
	}

	/**
	 * Deletes the preview line only when both product and line id match. Returns rows deleted, 0
	 * when that pair does not exist, or -1 on error.
	 */
	public long Delete_ItemPedido(String idProducto, String idPedido, Context context){
		long result = -1L;
		VerifyConexion(context);

		ContentValues values = new ContentValues();
		try
		{
			// Requiring both keys prevents deleting a line whose id now refers to another product.
			result =  database.delete("pedidos_preview", "id_producto=? and id=?", new String[]{String.valueOf(idProducto), String.valueOf(idPedido)});
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		return result;
	}

	/**
	 * Lists the preview by joining each line to its product. The INNER JOIN drops lines whose
	 * id_producto has no productos row, so such lines are missing here but still counted by
	 * Exist_ItemsPedidoPreview. An error returns whatever was collected before the failure.
	 */
	public List<DatosSQlite> Select_ItemPedido(Context context) {
		List<DatosSQlite> list = new ArrayList<DatosSQlite>();
		VerifyConexion(context);

		try
		{
			// The join condition names productos._id explicitly. Both tables carry some columns
			// with the same names, such as modelo and desc_max.
			String query = "SELECT * FROM pedidos_preview INNER JOIN productos on productos._id = id_producto" ;
			Cursor cursor = database.rawQuery(query, null);
			// An empty preview returns an empty list, not null, both here and on error.
			if (cursor.moveToFirst()) {
				while (cursor.isAfterLast() == false) {
					DatosSQlite Item = new DatosSQlite();
					Item.setId_preview(cursor.getString(cursor.getColumnIndex("id")));
					Item.setId_productoPreview(cursor.getString(cursor.getColumnIndex("id_producto")));
					Item.setCantidadPreview(cursor.getString(cursor.getColumnIndex("cantidad")));
					Item.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
					Item.setCodigo(cursor.getString(cursor.getColumnIndex("cod_item")));
					Item.setPvp(cursor.getString(cursor.getColumnIndex("pvp")));
					Item.setPvp2(cursor.getString(cursor.getColumnIndex("pvp1")));
					Item.setPvp3(cursor.getString(cursor.getColumnIndex("pvp2")));
					Item.setPvp4(cursor.getString(cursor.getColumnIndex("pvp3")));
					// pvp_nuevo sits on the preview line itself, next to the product's price
					// columns pvp to pvp3, which use the same offset mapping as the product
					// readers.
					Item.setPvpNuevo(cursor.getString(cursor.getColumnIndex("pvp_nuevo")));
					Item.setIsNuevoCliente(cursor.getString(cursor.getColumnIndex("es_nuevo_cliente")));
					Item.setId_clientePreview(cursor.getString(cursor.getColumnIndex("cliente")));
					Item.setIsVisita(cursor.getString(cursor.getColumnIndex("isVisita")));
					Item.setRegSanitario(cursor.getString(cursor.getColumnIndex("reg_sanitario")));
					Item.setDescItem(cursor.getString(cursor.getColumnIndex("desc")));
					Item.setGrupo(cursor.getString(cursor.getColumnIndex("grupo")));
					Item.setDesc_max(cursor.getString(cursor.getColumnIndex("desc_max")));
					Item.setModelo(cursor.getString(cursor.getColumnIndex("modelo")));
					Item.setPagaComision(cursor.getString(cursor.getColumnIndex("paga_comision")));

					list.add(Item);
					cursor.moveToNext();
				}
				// Make sure to close the cursor
			}
			cursor.close();
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
			// Returning the list in the catch means a partial result is indistinguishable from a
			// complete one.
			return list;
		}
		return list;
	}



      /**
       * Creates a contingency order header and returns its id, or 0 on failure. The id is not left
       * to SQLite: GetIdPedidoConti returns the largest existing id and the new header gets that
       * plus one, stored as text. Example: headers 1, 2 and 4 exist, so this header gets "5" and 5
       * is returned.
       */
      public int Insert_PedidoConti(DatosSQlite p, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        // Read before the row is built. A failed insert stores nothing, so the same id is offered
        // again on the next call.
        int id = GetIdPedidoConti(context);
        long insertId = id + 1;
        // Stored as text. GetIdPedidoConti reads ids back with getInt, so they must stay numeric
        // for the maximum to be found.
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
            // insert returns a positive rowid on success and -1 on failure; the catch sets 0 for
            // thrown errors.
            res = database.insert("pedidos_contigencia", null, values);

        } catch (Exception e) {

            res = 0;
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }


        // Both failure values become 0, and success is replaced by the computed id, because detail
        // lines link to the header through that id, not the rowid.
        if (res > 0) {
            res = insertId;

        } else
            res = 0;

        // The cast to int loses nothing, because insertId came from int arithmetic and the only
        // other value is 0.
        return (int) res;
    }

    /**
     * Adds one line to a contingency order. Its key id_det is the largest id_det over all orders
     * plus one (1 for an empty table). id_cabecera must be the header id returned by
     * Insert_PedidoConti. Returns that key on success and -1 on failure.
     */
    public long Insert_PedidoContiDet(DatosSQlite data, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();

        // The maximum is taken across all orders, so line keys never repeat between orders.
        int id = GetIdPedidoContiDet(context);
        long insertId = id + 1;


        // The key goes in as text, like the header id, and is read back numerically by
        // GetIdPedidoContiDet.
        values.put("id_det", String.valueOf(insertId));
        // This links the line to its header. Select_PedidoContiDet and Delete_PedidoConti both
        // filter on this column.
        values.put("id_cabecera", data.getId_PedidoContiDet());
        values.put("id_visita", data.getId_VisitaContigencia());
        values.put("producto", data.getId_ProductoContiDet());
        values.put("cantidad", data.getCantidadContiDet());
        // Written as pvp_Nuevo here and read under the same spelling by Select_PedidoContiDet,
        // while the preview table uses pvp_nuevo.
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


        // Any positive rowid counts as success and is replaced by the computed key; -1 passes
        // through unchanged.
        if (res > 0) {
            res = insertId;
        }
        // Returns -1 for both a caught exception and a failed insert, since res starts at -1.
        return res;
    }

    /**
     * Lists every contingency header, sorted by client name. An error returns the headers read so
     * far.
     */
    public List<DatosSQlite> Select_PedidoConti(Context context) {
        List<DatosSQlite> item = new ArrayList<>();
        VerifyConexion(context);
        try {
            // Sorting is on cliente, the stored name text, so two headers of the same client come
            // back next to each other.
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
     * Returns the headers for one visit when isVisita is true (matched on id_visita), otherwise
     * for one client (matched on cliente_id). The same mapping as Select_PedidoConti fills each
     * object.
     */
    public List<DatosSQlite> Select_PedidoContiByVisitaId(Context context, String id, boolean isVisita) {
        List<DatosSQlite> item = new ArrayList<>();
        VerifyConexion(context);
        try {
            String query = "";
            // One bind argument serves both query texts, because each has a single placeholder.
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
     * Returns the header with this id inside a list. When it does not exist, callers get an empty
     * list rather than null, and a duplicated id would produce several entries.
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
     * Number of contingency headers for one visit. count(*) always returns one row, so the inner
     * branch returns the count; the 0 at the end is reached only on an exception.
     */
    public int Count_PedidoContiVisita(String id, Context context) {
        VerifyConexion(context);
        try {
            // Counts by id_visita; Count_PedidoContiCliente counts by cliente_id.
            String query = "SELECT count(*) FROM pedidos_contigencia WHERE id_visita = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
            int count = 0;
            // Always true for a count query, even on an empty table, where the count read is 0.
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
        // Returned only after the catch, so a read error looks the same as "no orders".
        return 0;
    }

    /**
     * Same as Count_PedidoContiVisita, but counts by cliente_id.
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
     * Lists the lines of one contingency order together with product data and header fields. The
     * same id is bound twice: once to pick the header row in the second join and once to filter
     * lines by id_cabecera. If no header with that id exists, the join yields no rows, even when
     * lines exist.
     */
    public List<DatosSQlite> Select_PedidoContiDet(Context context, String detalle) {
        List<DatosSQlite> item = new ArrayList<>();
        VerifyConexion(context);

        try {
            // The second join condition does not refer to the line, so each line is paired with
            // the single header whose id matches the argument. Lines without a productos row are
            // dropped by the first join.
            String query = "SELECT * FROM pedidos_contigencia_det" +
                    " INNER JOIN productos on productos._id = producto" +
                    " INNER JOIN pedidos_contigencia on pedidos_contigencia.id= ?" +
                    " WHERE pedidos_contigencia_det.id_cabecera = ?";

            // Bind order follows the placeholders: first the join on pedidos_contigencia.id, then
            // the WHERE on id_cabecera.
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
                    // isnew_cliente and cliente_id come from the joined header row, so they carry
                    // the same values on every line of the order.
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
     * Rewrites the editable fields of the header with this id. Returns rows changed, 0 for an
     * unknown id or on error. id_visita and fecha_fin are not in values and keep their stored
     * contents.
     */
    public long Update_PedidoConti(DatosSQlite p, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        // The id is written with the same value it is matched on, so the key does not change.
        values.put("id", p.getId_PedidoContigencia());
        values.put("observacion", p.getObservacionConti());
        values.put("descuento", p.getDescuentoConti());
        values.put("total", p.getTotalConti());
        values.put("cliente_id", p.getId_cliente());
        values.put("cliente", p.getNombreClienteConti());

        int updateRows = 0;
        try {
            // The row count is an int widened to the long return type.
            updateRows = database.update("pedidos_contigencia", values, "id = ?", new String[]{String.valueOf(p.getId_PedidoContigencia())});
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return updateRows;
    }

    /**
     * Updates quantity and discount of one line, found by id_det. The line price pvp_Nuevo is not
     * written and keeps its value.
     */
    public long Update_PedidoContiDet(DatosSQlite p, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        // id_det is written back unchanged, as in the other line updates.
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
     * Same as Update_PedidoContiDet, but also writes pvp_Nuevo in the same statement.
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
     * Writes only pvp_Nuevo for the line with this id_det. Returns rows changed, 0 for an unknown
     * key or on error.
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
     * Removes one line by id_det. Returns rows deleted, 0 when absent, -1 on error. The header is
     * untouched even when this was its last line.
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
     * Deletes a header and then its lines, as two separate statements. The returned number comes
     * from the second delete: an order with three lines returns 3, and one with no lines returns 0
     * even though the header was removed.
     */
    public long Delete_PedidoConti(String item, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        long id = -1;
        try {
            // Header first. If this throws, the lines are left as they are and -1 is returned.
            id = database.delete("pedidos_contigencia", "id = ?", new String[]{String.valueOf(item)});
            // Overwrites id, so the header's delete count is not part of the result.
            id = database.delete("pedidos_contigencia_det", "id_cabecera = ?", new String[]{String.valueOf(item)});
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return id;
    }

    /**
     * Copies an order header into historia_pedidos, keeping the contingency id as its id so that
     * Insert_PedidoHistorialDet can attach lines with the same value. Returns the rowid, or -1 on
     * failure.
     */
    public long Insert_PedidoHistorial(DatosSQlite data, Context context) {

        VerifyConexion(context);

        long id = 0;
        ContentValues values = new ContentValues();
        // The history header reuses the contingency header's id rather than generating a new one.
        values.put("id", data.getId_PedidoContigencia());
        values.put("isVisita", data.getIsVisita());
        values.put("fecha_pedido", data.getFechaPedidoConti());
        values.put("num_pedido", data.getNumPedido());
        values.put("cliente", data.getNombresCliente());
        values.put("observacion", data.getObservacion());
        values.put("total", data.getTotalConti());
        // visita_id lets Select_PedidoHistorialByVisitaId find this row later.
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
     * All order-history headers, sorted by client name. An error returns the rows read so far.
     */
    public List<DatosSQlite> Select_PedidoHistorial(Context context) {
        List<DatosSQlite> item = new ArrayList<>();
        VerifyConexion(context);

        try {
            // Sorted like Select_PedidoConti, on the cliente text.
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

    /**
     * Header lookup returned as a list. The ORDER BY only matters if several rows share the id.
     */
    public List<DatosSQlite> Select_PedidoHistorialById(Context context, String cabeceraId) {
        List<DatosSQlite> item = new ArrayList<>();
        VerifyConexion(context);

        try {
            // The ORDER BY is kept for the same row layout as the list readers.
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
        // Adds one history line, linked by id_cabecera to the header's contingency id. Price,
        // code, description and group are copied into the line, so Select_PedidoHistorialDetById
        // reads history without touching productos. Returns the rowid, or -1 on failure.
        VerifyConexion(context);
        long id = 0;
        ContentValues values = new ContentValues();

        // Uses the same getter as the header's id in Insert_PedidoHistorial, which ties lines and
        // header together.
        values.put("id_cabecera", data.getId_PedidoContigencia());
        values.put("id_producto", data.getId_producto());
        values.put("cantidad", data.getCantidadContiDet());
        // Stores the price value passed in, so later product price changes do not alter history.
        values.put("precio", data.getPvp());
        values.put("code", data.getCodigo());
        values.put("descripcion", data.getDescripcion());
        values.put("grupo", data.getGrupo());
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
     * Lines of one history order, sorted by code. An error returns the lines read so far.
     */
    public List<DatosSQlite> Select_PedidoHistorialDetById(Context context, String cabeceraId) {
        List<DatosSQlite> item = new ArrayList<>();
        VerifyConexion(context);
        try {
            // ORDER BY code sorts the stored text, so "10" comes before "9".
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
                    // The descuento column was written from the DescuentoConti field but is read
                    // back into DescItem. Callers must read the discount from DescItem.
                    visitasContigenciaDetalle.setDescItem(cursor.getString(cursor.getColumnIndex("descuento")));
                    // Not stored in the line table; every history line is given "N" so that code
                    // expecting this field finds a value.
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
     * Returns the largest preview line id, or 0 for an empty table or on error; Insert_ItemPedido
     * adds one to it. The loop does not rely on the ORDER BY, it compares every value, and ids of
     * 0 or below never replace the starting 0.
     */
    public int GetIdPedidoPreview(Context context) {
        VerifyConexion(context);
        int id = 0;
        try {
            // Sorted descending, but every row is still visited, so the result does not depend on
            // how text ids sort.
            String query = "SELECT id FROM pedidos_preview order by id desc";
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                id = 0;
                while (!cursor.isAfterLast()) {

                    // getInt converts a text id numerically, and SQLite yields 0 for non-numeric
                    // text, so such rows cannot raise the maximum.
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

/**
 * Each method calls VerifyConexion before touching database, and every catch shows the error in a
 * Toast and returns a fallback value instead of throwing. Toast.makeText throws on a thread
 * without a Looper, so a failure reached off the main thread escapes the catch.
 */
    //Database fields

    //region Pedidos_Tempo

    // Devuelve el id en el que va la DB para INSERTAR en la cabecera
    public int GetIdPedidoConti(Context context) {
        // Scans every header id and keeps the largest. The result is 0 when there are none, so
        // Insert_PedidoConti starts at 1. Ids are stored as text, but getInt converts them, so
        // "10" beats "9" here even though text order would put "9" last.
        int idPedido = 0;
        VerifyConexion(context);
        try {
            String SelectAll = "SELECT id FROM pedidos_contigencia";
            Cursor cursor = database.rawQuery(SelectAll, null);
            if (cursor.moveToFirst()) {
                int cont = 0;
                while (!cursor.isAfterLast()) {
                    // Example: ids "2", "10" and "7" give cont 2, then 10, and 10 stays.
                    if (cursor.getInt(0) > cont)
                        cont = cursor.getInt(0);
                    cursor.moveToNext();
                }
                // Assigned only when a row exists; otherwise idPedido keeps its starting 0.
                idPedido = cont;
            }
            cursor.close();
            return idPedido;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return 0;
        }
    }

    // Devuelve el id en el que va la DB para INSERTAR DEL COBRO
    public int GetIdCobro(Context context) {
        // Largest cobros id, 0 for none or on error. InsertUpdate_Cobro takes its id from the
        // DatosSQlite it receives, so adding one is left to the caller.
        int idCobro = 0;
        VerifyConexion(context);
        try {
            String SelectAll = "SELECT id FROM cobros";
            Cursor cursor = database.rawQuery(SelectAll, null);
            if (cursor.moveToFirst()) {
                int cont = 0;
                while (!cursor.isAfterLast()) {
                    if (cursor.getInt(0) > cont)
                        cont = cursor.getInt(0);
                    cursor.moveToNext();
                }
                idCobro = cont;
            }
            cursor.close();
            return idCobro;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return 0;
        }
    }

    // Devuelve el id en el que va la DB para INSERTAR DEL DETALLE
    public int GetIdPedidoContiDet(Context context) {
        int idPedido = 0;
        VerifyConexion(context);
        try {
            String SelectAll = "SELECT id_det FROM pedidos_contigencia_det";
            Cursor cursor = database.rawQuery(SelectAll, null);
            if (cursor.moveToFirst()) {
                int cont = 0;
                while (!cursor.isAfterLast()) {
                    // Same numeric comparison as GetIdPedidoConti; non-positive values are
                    // ignored.
                    if (cursor.getInt(0) > cont)
                        cont = cursor.getInt(0);
                    cursor.moveToNext();
                }
                idPedido = cont;
            }
            cursor.close();
            return idPedido;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return 0;
        }
    }
    //endregion

    //region Visita

    public long InsertUpdate_Visita(DatosSQlite visita, Context context) {
        // Upserts a visit keyed by id. Exist_Visita decides between update and insert. Returns
        // rows changed or the new rowid, -1 when the insert fails, or 0 when an exception is
        // caught.
        long result = 0;
        VerifyConexion(context);

        ContentValues values = new ContentValues();
        // The visit id comes from the caller, so one visit always maps to one key across repeated
        // saves.
        values.put("id", visita.getVisitaId());
        values.put("fecha", visita.getFechaVisita());
        values.put("observacion", visita.getObservacionVisita());
        values.put("observacion_vendedor", visita.getObservacionVendedorVisita());//observacion Vendedor
        values.put("cliente", visita.getClienteVisita());

        values.put("latitud", visita.getLatitudVisita());
        values.put("longitud", visita.getLongitudVisita());
        values.put("fecha_vendedor", visita.getFechaVendedor());
        values.put("email", visita.getEmailCliente());
        values.put("telefono", visita.getTelefonoCliente());

        try {
            // Exist_Visita runs its own count query, and a failure inside it reads as "not found",
            // which leads to an insert.
            if (Exist_Visita(visita.getVisitaId(), context)) {
                // si existe se actualiza
                result = database.update("visitas", values, "id=?", new String[]{String.valueOf(visita.getVisitaId())});
            } else {
                // no existe se inserta nuevo
                result = database.insert("visitas", null, values);
            }
            // For an update this is a row count, normally 1; for an insert it is a rowid. Callers
            // can only test it against 0 and -1.
            return result;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            // 0 on exception, which an update of an unknown id also returns.
            return 0;
        }
    }

    //Inicia o reinicia una visita mediante el ID DE LA FILA DE USUARIO
    public long Update_VisitaStart(DatosSQlite visita, Context context) {
        // Writes the same three usuario columns as Update_UsuarioLoginVisita, keyed by id_usuario,
        // but catches exceptions and reports them as 0 rows.
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        values.put("visita_id", visita.getVisitaId());
        values.put("cliente", visita.getClienteVisita());
        values.put("id_cliente", visita.getId_cliente());
        try {
            long count = database.update("usuario", values,
                    "id_usuario=?", new String[]{String.valueOf(visita.getId_UsuarioLogin())});
            return count;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return 0;
        }
    }

    /**
     * Stores only fecha_vendedor on the visit with this id. Returns rows changed, 0 on error or
     * for an unknown id.
     */
    public long Update_VisitaStartHoraVendedor(DatosSQlite visita, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        values.put("fecha_vendedor", visita.getFechaVendedor());
        try {
            long count = database.update("visitas", values,
                    "id=?", new String[]{String.valueOf(visita.getVisitaId())});
            return count;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return 0;
        }
    }

    /**
     * Stores only fecha on the visit with this id, with the same return values as
     * Update_VisitaStartHoraVendedor.
     */
    public long Update_VisitaStartHora(DatosSQlite visita, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        values.put("fecha", visita.getFechaVisita());
        try {
            long count = database.update("visitas", values,
                    "id=?", new String[]{String.valueOf(visita.getVisitaId())});
            return count;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return 0;
        }
    }

    // Lista todas las visitas
    public List<DatosSQlite> Select_Visita(Context context) {
        // Builds one object per visit. email and telefono are not copied here, while
        // Select_VisitaById copies them.
        List<DatosSQlite> cabecera = new ArrayList<>();
        DatosSQlite detalle;
        VerifyConexion(context);

        try {
            String SelectAll = "SELECT * FROM visitas";
            Cursor cursor = database.rawQuery(SelectAll, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // A fresh object for each row, assigned to the variable declared outside the
                    // loop.
                    detalle = new DatosSQlite();
                    detalle.setVisitaId(cursor.getString(cursor.getColumnIndex("id")));
                    detalle.setFechaVisita(cursor.getString(cursor.getColumnIndex("fecha")));

                    detalle.setObservacionVisita(cursor.getString(cursor.getColumnIndex("observacion")));
                    detalle.setObservacionVendedorVisita(cursor.getString(cursor.getColumnIndex("observacion_vendedor")));
                    detalle.setClienteVisita(cursor.getString(cursor.getColumnIndex("cliente")));

                    detalle.setLatitudVisita(cursor.getString(cursor.getColumnIndex("latitud")));
                    detalle.setLongitudVisita(cursor.getString(cursor.getColumnIndex("longitud")));

                    detalle.setFechaVendedor(cursor.getString(cursor.getColumnIndex("fecha_vendedor")));

                    cabecera.add(detalle);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            return cabecera;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return cabecera;
        }
    }

    //Lista una o ninguna visita
    public DatosSQlite Select_VisitaById(Context context, String id) {
        // detalle is assigned only when a row exists, so an unknown id returns null and an
        // exception returns null too.
        DatosSQlite detalle;
        VerifyConexion(context);
        try {
            String SelectAll = "SELECT * FROM visitas WHERE id =?";
            Cursor cursor = database.rawQuery(SelectAll, new String[]{String.valueOf(id)});

            // The object is created before the loop, so with duplicate ids the last row's values
            // are returned.
            if (cursor.moveToFirst()) {
                detalle = new DatosSQlite();
                while (!cursor.isAfterLast()) {
                    detalle.setVisitaId(cursor.getString(cursor.getColumnIndex("id")));
                    detalle.setFechaVisita(cursor.getString(cursor.getColumnIndex("fecha")));
                    detalle.setObservacionVisita(cursor.getString(cursor.getColumnIndex("observacion")));
                    detalle.setObservacionVendedorVisita(cursor.getString(cursor.getColumnIndex("observacion_vendedor")));

                    detalle.setClienteVisita(cursor.getString(cursor.getColumnIndex("cliente")));
                    detalle.setLatitudVisita(cursor.getString(cursor.getColumnIndex("latitud")));
                    detalle.setLongitudVisita(cursor.getString(cursor.getColumnIndex("longitud")));
                    detalle.setFechaVendedor(cursor.getString(cursor.getColumnIndex("fecha_vendedor")));
                    detalle.setTelefonoCliente(cursor.getString(cursor.getColumnIndex("telefono")));
                    detalle.setEmailCliente(cursor.getString(cursor.getColumnIndex("email")));
                    cursor.moveToNext();
                }
                cursor.close();// Make sure to close the cursor
                return detalle;
            }
            cursor.close();
            // Null for "no row". Callers cannot tell this apart from the exception path.
            return null;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return null;
        }
    }

    //Verifica si Existe una Visita
    private boolean Exist_Visita(String id, Context context) {
        // count(*) gives one row, and existe is true when it is non-zero. A failed query counts as
        // not existing, so InsertUpdate_Visita inserts.
        VerifyConexion(context);
        try {
            String SelectAll = "SELECT count(*) FROM visitas WHERE id =?";
            Cursor cursor = database.rawQuery(SelectAll, new String[]{String.valueOf(id)});
            boolean existe = false;
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    int num = 0;
                    num = cursor.getInt(0);
                    // Re-reads column 0 rather than using num; both hold the same value.
                    if( cursor.getInt(0) != 0 ) {
                        existe = true;
                    }
                    else
                    {
                        existe = false;
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
            return existe;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }
    //endregion

    //region VisitasHistorial

    public long Insert_VisitaHistorial(DatosSQlite visita, Context context) {
        // Archives one visit with its start and end addresses and coordinates and estado. No
        // existence check is made first. Returns the rowid, or -1 on failure.
        long rowId = -1;
        VerifyConexion(context);

        ContentValues values = new ContentValues();
        values.put("id", visita.getVisitaId());
        values.put("fecha", visita.getFechaVisita());
        values.put("fecha_inicio", visita.getFechaInicio());
        values.put("fecha_fin", visita.getFechaFin());
        values.put("observacion", visita.getObservacionVisita());
        values.put("observacion_vendedor", visita.getObservacionVendedorVisita());
        values.put("cliente", visita.getNombresCliente());
        // The phone value goes to telefonos here, while visitas stores it as telefono; readers of
        // each table use the matching name.
        values.put("telefonos", visita.getTelefonoCliente());
        values.put("email", visita.getEmailCliente());

        values.put("latitud", visita.getLatitudVisita());
        values.put("longitud", visita.getLongitudVisita());
        values.put("direccion_inicial", visita.getDireccionInicial());
        values.put("latitud_inicio", visita.getLatitudInicial());
        values.put("longitud_inicio", visita.getLongitudInicial());
        values.put("direccion_final", visita.getDireccionFinal());
        values.put("latitud_final", visita.getLatitudFinal());
        values.put("longitud_final", visita.getLongitudFinal());
        // estado is stored as given; Select_VisitaHistorial reads it back into EstadoVisita.
        values.put("estado", visita.getEstadoVisita());
        try {
            rowId = database.insert("historia_visita", null, values);
            return rowId;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return -1;
        }
    }

    /**
     * Lists every archived visit with all columns Insert_VisitaHistorial writes. An error returns
     * the rows read so far.
     */
    public List<DatosSQlite> Select_VisitaHistorial(Context context) {
        List<DatosSQlite> cabecera = new ArrayList<>();
        DatosSQlite detalle;
        VerifyConexion(context);

        try {
            String SelectAll = "SELECT * FROM historia_visita";
            Cursor cursor = database.rawQuery(SelectAll, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    detalle = new DatosSQlite();

                    detalle.setVisitaId(cursor.getString(cursor.getColumnIndex("id")));
                    detalle.setFechaVisita(cursor.getString(cursor.getColumnIndex("fecha")));
                    detalle.setFechaInicio(cursor.getString(cursor.getColumnIndex("fecha_inicio")));
                    detalle.setFechaFin(cursor.getString(cursor.getColumnIndex("fecha_fin")));
                    detalle.setObservacionVisita(cursor.getString(cursor.getColumnIndex("observacion")));
                    detalle.setObservacionVendedorVisita(cursor.getString(cursor.getColumnIndex("observacion_vendedor")));

                    detalle.setNombresCliente(cursor.getString(cursor.getColumnIndex("cliente")));
                    detalle.setTelefonoCliente(cursor.getString(cursor.getColumnIndex("telefonos")));
                    detalle.setEmailCliente(cursor.getString(cursor.getColumnIndex("email")));

                    detalle.setLatitudVisita(cursor.getString(cursor.getColumnIndex("latitud")));
                    detalle.setLongitudVisita(cursor.getString(cursor.getColumnIndex("longitud")));

                    detalle.setDireccionInicial(cursor.getString(cursor.getColumnIndex("direccion_inicial")));
                    detalle.setLatitudInicial(cursor.getString(cursor.getColumnIndex("latitud_inicio")));
                    detalle.setLongitudInicial(cursor.getString(cursor.getColumnIndex("longitud_inicio")));

                    detalle.setDireccionFinal(cursor.getString(cursor.getColumnIndex("direccion_final")));
                    detalle.setLatitudFinal(cursor.getString(cursor.getColumnIndex("latitud_final")));
                    detalle.setLongitudFinal(cursor.getString(cursor.getColumnIndex("longitud_final")));
                    detalle.setEstadoVisita(cursor.getString(cursor.getColumnIndex("estado")));

                    cabecera.add(detalle);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            return cabecera;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return cabecera;
        }
    }

    //Lista una o ninguna visita
    public DatosSQlite Select_VisitaHistorialById(Context context, String id) {
        // Starts as null and is replaced by a new object for each matching row, so no match
        // returns null and duplicates return the last row.
        DatosSQlite detalle = null;
        VerifyConexion(context);
        try {
            String SelectAll = "SELECT * FROM historia_visita WHERE id =?";
            Cursor cursor = database.rawQuery(SelectAll, new String[]{String.valueOf(id)});

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Unlike Select_VisitaById, a new object per row means that with duplicates,
                    // earlier rows' values are simply dropped.
                    detalle = new DatosSQlite();
                    detalle.setVisitaId(cursor.getString(cursor.getColumnIndex("id")));
                    detalle.setFechaVisita(cursor.getString(cursor.getColumnIndex("fecha")));
                    detalle.setFechaInicio(cursor.getString(cursor.getColumnIndex("fecha_inicio")));
                    detalle.setFechaFin(cursor.getString(cursor.getColumnIndex("fecha_fin")));
                    detalle.setObservacionVisita(cursor.getString(cursor.getColumnIndex("observacion")));
                    detalle.setObservacionVendedorVisita(cursor.getString(cursor.getColumnIndex("observacion_vendedor")));

                    detalle.setNombresCliente(cursor.getString(cursor.getColumnIndex("cliente")));
                    detalle.setTelefonoCliente(cursor.getString(cursor.getColumnIndex("telefonos")));
                    detalle.setEmailCliente(cursor.getString(cursor.getColumnIndex("email")));

                    detalle.setLatitudVisita(cursor.getString(cursor.getColumnIndex("latitud")));
                    detalle.setLongitudVisita(cursor.getString(cursor.getColumnIndex("longitud")));

                    detalle.setDireccionInicial(cursor.getString(cursor.getColumnIndex("direccion_inicial")));
                    detalle.setLatitudInicial(cursor.getString(cursor.getColumnIndex("latitud_inicio")));
                    detalle.setLongitudInicial(cursor.getString(cursor.getColumnIndex("longitud_inicio")));

                    detalle.setDireccionFinal(cursor.getString(cursor.getColumnIndex("direccion_final")));
                    detalle.setLatitudFinal(cursor.getString(cursor.getColumnIndex("latitud_final")));
                    detalle.setLongitudFinal(cursor.getString(cursor.getColumnIndex("longitud_final")));
                    detalle.setEstadoVisita(cursor.getString(cursor.getColumnIndex("estado")));

                    cursor.moveToNext();
                }
            }
            cursor.close();// Make sure to close the cursor
            return detalle;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return null;
        }
    }

    /**
     * Order-history headers linked to one visit through visita_id, sorted by client name. Unknown
     * ids and errors both give an empty list.
     */
    public List<DatosSQlite> Select_PedidoHistorialByVisitaId(Context context, String id) {
        List<DatosSQlite> cabecera = new ArrayList<>();
        DatosSQlite detalle;
        VerifyConexion(context);
        try {
            String SelectAll = "SELECT * FROM historia_pedidos WHERE visita_id =? ORDER BY cliente asc";

            Cursor cursor = database.rawQuery(SelectAll, new String[]{String.valueOf(id)});
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    detalle = new DatosSQlite();
                    detalle.setId_PedidoContigencia(cursor.getString(cursor.getColumnIndex("id")));
                    detalle.setIsVisita(cursor.getString(cursor.getColumnIndex("isVisita")));
                    detalle.setVisitaId(cursor.getString(cursor.getColumnIndex("visita_id")));
                    detalle.setFechaPedidoConti(cursor.getString(cursor.getColumnIndex("fecha_pedido")));
                    detalle.setNumPedido(cursor.getString(cursor.getColumnIndex("num_pedido")));
                    detalle.setNombresCliente(cursor.getString(cursor.getColumnIndex("cliente")));
                    detalle.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
                    detalle.setTotalConti(cursor.getString(cursor.getColumnIndex("total")));
                    cabecera.add(detalle);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            return cabecera;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return cabecera;
        }
    }
    //endregion

    //region Clientes

    //Ingresa o Edita un Cliente
    public long InsertUpdate_Cliente(DatosSQlite cliente, Context context) {
        // Upserts a client keyed by id. Exist_Cliente counts only rows with is_new='N', so a
        // client stored under the same id with another is_new value takes the insert branch and is
        // not updated. Returns rows changed, the new rowid, -1 from a failed insert, or 0 on
        // exception.
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        // The id column is both the match key and a written value, so updates leave it unchanged.
        values.put("id", cliente.getId_cliente());
        values.put("code", cliente.getClienteCode());
        values.put("nombre", cliente.getNombreCliente());
        values.put("apellidos", cliente.getApellidoCliente());
        values.put("nombres", cliente.getNombresCliente());
        values.put("razon_social", cliente.getRazonSocialCliente());
        values.put("is_new", cliente.getIsNuevoCliente());
        values.put("telefonos", cliente.getTelefonoCliente());
        values.put("pvp", cliente.getPvpCliente());
        values.put("email", cliente.getEmailCliente());
        values.put("direccion", cliente.getDireccionCliente());
        values.put("numero_identificacion", cliente.getNumeroIdentificacion());
        values.put("tipo_sri", cliente.getTiposri());
        values.put("tipo_persona", cliente.getTipopersona());
        values.put("latitud", cliente.getLatitudCliente());
        values.put("longitud", cliente.getLongitudCliente());
        values.put("transportista", cliente.getTransportistaCliente());
        values.put("nombre_comercial", cliente.getNombreComercialCliente());
        values.put("ciudad", cliente.getCiudadCliente());
        values.put("cod_vendedor", cliente.getCodVendedor());
        values.put("foto", cliente.getFotoCliente());
        values.put("monto_credito", cliente.getMontoCredito());
        values.put("monto_dolares", cliente.getMontoDolares());
        try {
            // The existence check is the only thing deciding update versus insert, so is_new in
            // the stored row controls the branch.
            if (Exist_Cliente(cliente.getId_cliente(), context)) {
                // si existe se actualiza
                long count = database.update("clientes", values,
                        "id=?", new String[]{String.valueOf(cliente.getId_cliente())});
                return count;
            } else {
                // no existe se inserta nuevo
                return database.insert("clientes", null, values);
            }
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            String t = "" + ex.getMessage();
            return 0;
        }
    }

    //Actualiza coordenadas de un Cliente
    public long Update_ClienteCoords(DatosSQlite cliente, Context context) {
        // Updates latitud and longitud of one client. id is written too, with the value it is
        // matched on, so the key does not change.
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        values.put("id", cliente.getId_cliente());
        values.put("latitud", cliente.getLatitudCliente());
        values.put("longitud", cliente.getLongitudCliente());
        try {
            long count = database.update("clientes", values,
                    "id=?", new String[]{String.valueOf(cliente.getId_cliente())});
            return count;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            String t = "" + ex.getMessage();
            return 0;
        }
    }

    //Lista todos los clientes
    public List<DatosSQlite> Select_Cliente(Context context) {
        // Every client regardless of is_new, one object per row. An error returns the rows read so
        // far.
        List<DatosSQlite> clientes = new ArrayList<>();
        DatosSQlite detalle;
        VerifyConexion(context);
        try {
            String SelectAll = "SELECT * FROM clientes";
            Cursor cursor = database.rawQuery(SelectAll, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    detalle = new DatosSQlite();
                    detalle.setId_cliente(cursor.getString(cursor.getColumnIndex("id")));
                    detalle.setClienteCode(cursor.getString(cursor.getColumnIndex("code")));
                    detalle.setNombreCliente(cursor.getString(cursor.getColumnIndex("nombre")));
                    detalle.setApellidoCliente(cursor.getString(cursor.getColumnIndex("apellidos")));
                    detalle.setNombresCliente(cursor.getString(cursor.getColumnIndex("nombres")));
                    detalle.setRazonSocialCliente(cursor.getString(cursor.getColumnIndex("razon_social")));
                    detalle.setIsNuevoCliente(cursor.getString(cursor.getColumnIndex("is_new")));
                    detalle.setTelefonoCliente(cursor.getString(cursor.getColumnIndex("telefonos")));
                    detalle.setPvpCliente(cursor.getString(cursor.getColumnIndex("pvp")));
                    detalle.setEmailCliente(cursor.getString(cursor.getColumnIndex("email")));
                    detalle.setDireccionCliente(cursor.getString(cursor.getColumnIndex("direccion")));
                    detalle.setNumeroIdentificacion(cursor.getString(cursor.getColumnIndex("numero_identificacion")));
                    detalle.setTipopersona(cursor.getString(cursor.getColumnIndex("tipo_persona")));
                    detalle.setTiposri(cursor.getString(cursor.getColumnIndex("tipo_sri")));
                    detalle.setLatitudCliente(cursor.getString(cursor.getColumnIndex("latitud")));
                    detalle.setLongitudCliente(cursor.getString(cursor.getColumnIndex("longitud")));
                    detalle.setTransportistaCliente(cursor.getString(cursor.getColumnIndex("transportista")));
                    detalle.setNombreComercialCliente(cursor.getString(cursor.getColumnIndex("nombre_comercial")));
                    detalle.setCiudadCliente(cursor.getString(cursor.getColumnIndex("ciudad")));
                    detalle.setCodVendedor(cursor.getString(cursor.getColumnIndex("cod_vendedor")));
                    detalle.setFotoCliente(cursor.getString(cursor.getColumnIndex("foto")));
                    detalle.setMontoCredito(cursor.getString(cursor.getColumnIndex("monto_credito")));
                    detalle.setMontoDolares(cursor.getString(cursor.getColumnIndex("monto_dolares")));
                    clientes.add(detalle);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            return clientes;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return clientes;
        }
    }
    //endregion

/**
 * Data access for the local SQLite tables clientes, cobros and viaticos. Every method calls
 * VerifyConexion before it touches database. Errors are not thrown to the caller: each method
 * shows the message as a Toast and returns an empty, null or 0 result. Toast.show() needs a thread
 * with a Looper, so calling these methods from a plain background thread makes that error path
 * throw as well. The is_new values used here are 'S', 'N' and 'I'; only
 * ValidarImportacionClientesNuevos changes a row, from 'S' to 'I'.
 */
    // Database fields

    public List<DatosSQlite> Select_ClienteByFilter(Context context, String filtro) {

        // Substring search on nombres, direccion, numero_identificacion or code, with the same
        // pattern bound four times. Rows with any is_new value are included. An empty filtro
        // matches every row that has a non-null value in at least one of those columns.
        List<DatosSQlite> lista = new ArrayList<DatosSQlite>();

        VerifyConexion(context);

        try {

            String query = "SELECT * FROM clientes WHERE nombres LIKE ? or direccion LIKE ? or numero_identificacion LIKE ? or code LIKE ?";
            // Built in Java, so a null filtro becomes "%null%" and % or _ in the input act as
            // wildcards.
            String patron = "%" + filtro + "%";

            Cursor cursor = database.rawQuery(query, new String[]{patron, patron, patron, patron});
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    DatosSQlite reg = new DatosSQlite();
                    reg.setId_cliente(cursor.getString(cursor.getColumnIndex("id")));
                    reg.setClienteCode(cursor.getString(cursor.getColumnIndex("code")));
                    reg.setNombreCliente(cursor.getString(cursor.getColumnIndex("nombre")));
                    reg.setApellidoCliente(cursor.getString(cursor.getColumnIndex("apellidos")));
                    reg.setNombresCliente(cursor.getString(cursor.getColumnIndex("nombres")));
                    reg.setRazonSocialCliente(cursor.getString(cursor.getColumnIndex("razon_social")));
                    reg.setIsNuevoCliente(cursor.getString(cursor.getColumnIndex("is_new")));
                    reg.setTelefonoCliente(cursor.getString(cursor.getColumnIndex("telefonos")));
                    reg.setPvpCliente(cursor.getString(cursor.getColumnIndex("pvp")));
                    reg.setEmailCliente(cursor.getString(cursor.getColumnIndex("email")));
                    reg.setDireccionCliente(cursor.getString(cursor.getColumnIndex("direccion")));
                    reg.setNumeroIdentificacion(cursor.getString(cursor.getColumnIndex("numero_identificacion")));
                    reg.setTipopersona(cursor.getString(cursor.getColumnIndex("tipo_persona")));
                    reg.setTiposri(cursor.getString(cursor.getColumnIndex("tipo_sri")));
                    reg.setLatitudCliente(cursor.getString(cursor.getColumnIndex("latitud")));
                    reg.setLongitudCliente(cursor.getString(cursor.getColumnIndex("longitud")));
                    reg.setTransportistaCliente(cursor.getString(cursor.getColumnIndex("transportista")));
                    reg.setNombreComercialCliente(cursor.getString(cursor.getColumnIndex("nombre_comercial")));
                    reg.setCiudadCliente(cursor.getString(cursor.getColumnIndex("ciudad")));
                    reg.setCodVendedor(cursor.getString(cursor.getColumnIndex("cod_vendedor")));
                    reg.setFotoCliente(cursor.getString(cursor.getColumnIndex("foto")));
                    reg.setMontoCredito(cursor.getString(cursor.getColumnIndex("monto_credito")));
                    reg.setMontoDolares(cursor.getString(cursor.getColumnIndex("monto_dolares")));

                    lista.add(reg);

                    cursor.moveToNext();

                }
            }
            cursor.close();

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return lista;

    }
    public List<DatosSQlite> Select_ClienteByFilterCodVendedor(Context context, String filtro,String codVendedor) {

        // Same search, restricted to one cod_vendedor. The parentheses keep the vendor test
        // applied to all four alternatives and not only the first.
        List<DatosSQlite> lista = new ArrayList<DatosSQlite>();

        VerifyConexion(context);

        try {

            // Without the parentheses AND would bind to the first LIKE only, and the other three
            // tests would return other vendors' clients.
            String query = "SELECT * FROM clientes WHERE cod_vendedor=? and (nombres LIKE ? or direccion LIKE ? or numero_identificacion LIKE ? or code LIKE ?)";
            String patron = "%" + filtro + "%";

            // The vendor code is bound first, matching the first placeholder; the four patterns
            // follow.
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(codVendedor), patron, patron, patron, patron});
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    DatosSQlite reg = new DatosSQlite();
                    reg.setId_cliente(cursor.getString(cursor.getColumnIndex("id")));
                    reg.setClienteCode(cursor.getString(cursor.getColumnIndex("code")));
                    reg.setNombreCliente(cursor.getString(cursor.getColumnIndex("nombre")));
                    reg.setApellidoCliente(cursor.getString(cursor.getColumnIndex("apellidos")));
                    reg.setNombresCliente(cursor.getString(cursor.getColumnIndex("nombres")));
                    reg.setRazonSocialCliente(cursor.getString(cursor.getColumnIndex("razon_social")));
                    reg.setIsNuevoCliente(cursor.getString(cursor.getColumnIndex("is_new")));
                    reg.setTelefonoCliente(cursor.getString(cursor.getColumnIndex("telefonos")));
                    reg.setPvpCliente(cursor.getString(cursor.getColumnIndex("pvp")));
                    reg.setEmailCliente(cursor.getString(cursor.getColumnIndex("email")));
                    reg.setDireccionCliente(cursor.getString(cursor.getColumnIndex("direccion")));
                    reg.setNumeroIdentificacion(cursor.getString(cursor.getColumnIndex("numero_identificacion")));
                    reg.setTipopersona(cursor.getString(cursor.getColumnIndex("tipo_persona")));
                    reg.setTiposri(cursor.getString(cursor.getColumnIndex("tipo_sri")));
                    reg.setLatitudCliente(cursor.getString(cursor.getColumnIndex("latitud")));
                    reg.setLongitudCliente(cursor.getString(cursor.getColumnIndex("longitud")));
                    reg.setTransportistaCliente(cursor.getString(cursor.getColumnIndex("transportista")));
                    reg.setNombreComercialCliente(cursor.getString(cursor.getColumnIndex("nombre_comercial")));
                    reg.setCiudadCliente(cursor.getString(cursor.getColumnIndex("ciudad")));
                    reg.setCodVendedor(cursor.getString(cursor.getColumnIndex("cod_vendedor")));
                    reg.setFotoCliente(cursor.getString(cursor.getColumnIndex("foto")));
                    reg.setMontoCredito(cursor.getString(cursor.getColumnIndex("monto_credito")));
                    reg.setMontoDolares(cursor.getString(cursor.getColumnIndex("monto_dolares")));

                    lista.add(reg);

                    cursor.moveToNext();

                }
            }
            cursor.close();

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return lista;

    }
    public DatosSQlite Select_ClienteByID(Context context, String id,boolean isCode) {

        // isCode chooses the key: false looks up by id, true by code. The object is reused across
        // rows, so duplicates return the last row read. No row or an error returns null.
        DatosSQlite reg = new DatosSQlite();

        VerifyConexion(context);

        try {
            String query = "";
            // Either query has one placeholder, so the same argument array works for both keys.
            if(!isCode){
                query = "SELECT * FROM clientes WHERE id =?";
            }
            else{
                query = "SELECT * FROM clientes WHERE code =?";
            }

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    reg.setId_cliente(cursor.getString(cursor.getColumnIndex("id")));
                    reg.setClienteCode(cursor.getString(cursor.getColumnIndex("code")));
                    reg.setNombreCliente(cursor.getString(cursor.getColumnIndex("nombre")));
                    reg.setApellidoCliente(cursor.getString(cursor.getColumnIndex("apellidos")));
                    reg.setNombresCliente(cursor.getString(cursor.getColumnIndex("nombres")));
                    reg.setRazonSocialCliente(cursor.getString(cursor.getColumnIndex("razon_social")));
                    reg.setIsNuevoCliente(cursor.getString(cursor.getColumnIndex("is_new")));
                    reg.setTelefonoCliente(cursor.getString(cursor.getColumnIndex("telefonos")));
                    reg.setPvpCliente(cursor.getString(cursor.getColumnIndex("pvp")));
                    reg.setEmailCliente(cursor.getString(cursor.getColumnIndex("email")));
                    reg.setDireccionCliente(cursor.getString(cursor.getColumnIndex("direccion")));
                    reg.setNumeroIdentificacion(cursor.getString(cursor.getColumnIndex("numero_identificacion")));
                    reg.setTipopersona(cursor.getString(cursor.getColumnIndex("tipo_persona")));
                    reg.setTiposri(cursor.getString(cursor.getColumnIndex("tipo_sri")));
                    reg.setLatitudCliente(cursor.getString(cursor.getColumnIndex("latitud")));
                    reg.setLongitudCliente(cursor.getString(cursor.getColumnIndex("longitud")));
                    reg.setTransportistaCliente(cursor.getString(cursor.getColumnIndex("transportista")));
                    reg.setNombreComercialCliente(cursor.getString(cursor.getColumnIndex("nombre_comercial")));
                    reg.setCiudadCliente(cursor.getString(cursor.getColumnIndex("ciudad")));
                    reg.setCodVendedor(cursor.getString(cursor.getColumnIndex("cod_vendedor")));
                    reg.setFotoCliente(cursor.getString(cursor.getColumnIndex("foto")));
                    reg.setMontoCredito(cursor.getString(cursor.getColumnIndex("monto_credito")));
                    reg.setMontoDolares(cursor.getString(cursor.getColumnIndex("monto_dolares")));
                    cursor.moveToNext();

                }

                cursor.close();
                // Returned only when moveToFirst found a row, so any non-null result holds real
                // data.
                return reg;
            }


            cursor.close();

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Covers both "no row" and "exception".
        return null;

    }
    public ArrayList<String> Select_Cliente_SPINNER(Context context) {
        // Builds picker strings in the form numero_identificacion -- nombres -- code, for example
        // "101 -- NAME -- C7". Rows that ValidarImportacionClientesNuevos marked 'I' are left out,
        // while the matching 'N' row stays. An error returns the strings built so far.
        ArrayList<String> arraySpinner = new ArrayList<>();

        VerifyConexion(context);


        try {


            // IN ('N','S') keeps both loaded clients and new ones not yet matched.
            String query = "SELECT * FROM clientes WHERE is_new IN ('N','S')";

            Cursor cursor2 = database.rawQuery(query, null);


            if (cursor2.moveToFirst()) {

                while (!cursor2.isAfterLast()) {

                    // The full DatosSQlite is filled, but only three of its values reach the list;
                    // nombres is read again straight from the cursor.
                    DatosSQlite reg = new DatosSQlite();
                    reg.setId_cliente(cursor2.getString(cursor2.getColumnIndex("id")));
                    reg.setClienteCode(cursor2.getString(cursor2.getColumnIndex("code")));
                    reg.setNombreCliente(cursor2.getString(cursor2.getColumnIndex("nombre")));
                    reg.setApellidoCliente(cursor2.getString(cursor2.getColumnIndex("apellidos")));
                    reg.setNombresCliente(cursor2.getString(cursor2.getColumnIndex("nombres")));
                    reg.setRazonSocialCliente(cursor2.getString(cursor2.getColumnIndex("razon_social")));
                    reg.setIsNuevoCliente(cursor2.getString(cursor2.getColumnIndex("is_new")));
                    reg.setTelefonoCliente(cursor2.getString(cursor2.getColumnIndex("telefonos")));
                    reg.setPvpCliente(cursor2.getString(cursor2.getColumnIndex("pvp")));
                    reg.setEmailCliente(cursor2.getString(cursor2.getColumnIndex("email")));
                    reg.setDireccionCliente(cursor2.getString(cursor2.getColumnIndex("direccion")));
                    reg.setNumeroIdentificacion(cursor2.getString(cursor2.getColumnIndex("numero_identificacion")));
                    reg.setTipopersona(cursor2.getString(cursor2.getColumnIndex("tipo_persona")));
                    reg.setTiposri(cursor2.getString(cursor2.getColumnIndex("tipo_sri")));
                    reg.setLatitudCliente(cursor2.getString(cursor2.getColumnIndex("latitud")));
                    reg.setLongitudCliente(cursor2.getString(cursor2.getColumnIndex("longitud")));
                    reg.setTransportistaCliente(cursor2.getString(cursor2.getColumnIndex("transportista")));
                    reg.setNombreComercialCliente(cursor2.getString(cursor2.getColumnIndex("nombre_comercial")));
                    reg.setCiudadCliente(cursor2.getString(cursor2.getColumnIndex("ciudad")));
                    reg.setCodVendedor(cursor2.getString(cursor2.getColumnIndex("cod_vendedor")));
                    reg.setFotoCliente(cursor2.getString(cursor2.getColumnIndex("foto")));
                    reg.setMontoCredito(cursor2.getString(cursor2.getColumnIndex("monto_credito")));
                    reg.setMontoDolares(cursor2.getString(cursor2.getColumnIndex("monto_dolares")));

                    // Null fields appear as the text "null" in the string, because Java
                    // concatenation converts null that way.
                    arraySpinner.add(reg.getNumeroIdentificacion()+" -- "+ cursor2.getString(cursor2.getColumnIndex("nombres"))+" -- "+reg.getClienteCode());


                    cursor2.moveToNext();

                }
            }

            cursor2.close();

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return arraySpinner;
    }
    /**
     * Same string format, limited to clients whose is_new is 'N'.
     */
    public ArrayList<String> Select_Cliente_SPINNERNuevo(Context context) {
        ArrayList<String> arraySpinner = new ArrayList<>();

        VerifyConexion(context);


        try {


            // New clients, marked 'S', are excluded here, unlike in Select_Cliente_SPINNER.
            String query = "SELECT * FROM clientes WHERE is_new = 'N'";

            Cursor cursor2 = database.rawQuery(query, null);


            if (cursor2.moveToFirst()) {

                while (!cursor2.isAfterLast()) {

                    DatosSQlite reg = new DatosSQlite();
                    reg.setId_cliente(cursor2.getString(cursor2.getColumnIndex("id")));
                    reg.setClienteCode(cursor2.getString(cursor2.getColumnIndex("code")));
                    reg.setNombreCliente(cursor2.getString(cursor2.getColumnIndex("nombre")));
                    reg.setApellidoCliente(cursor2.getString(cursor2.getColumnIndex("apellidos")));
                    reg.setNombresCliente(cursor2.getString(cursor2.getColumnIndex("nombres")));
                    reg.setRazonSocialCliente(cursor2.getString(cursor2.getColumnIndex("razon_social")));
                    reg.setIsNuevoCliente(cursor2.getString(cursor2.getColumnIndex("is_new")));
                    reg.setTelefonoCliente(cursor2.getString(cursor2.getColumnIndex("telefonos")));
                    reg.setPvpCliente(cursor2.getString(cursor2.getColumnIndex("pvp")));
                    reg.setEmailCliente(cursor2.getString(cursor2.getColumnIndex("email")));
                    reg.setDireccionCliente(cursor2.getString(cursor2.getColumnIndex("direccion")));
                    reg.setNumeroIdentificacion(cursor2.getString(cursor2.getColumnIndex("numero_identificacion")));
                    reg.setTipopersona(cursor2.getString(cursor2.getColumnIndex("tipo_persona")));
                    reg.setTiposri(cursor2.getString(cursor2.getColumnIndex("tipo_sri")));
                    reg.setLatitudCliente(cursor2.getString(cursor2.getColumnIndex("latitud")));
                    reg.setLongitudCliente(cursor2.getString(cursor2.getColumnIndex("longitud")));
                    reg.setTransportistaCliente(cursor2.getString(cursor2.getColumnIndex("transportista")));
                    reg.setNombreComercialCliente(cursor2.getString(cursor2.getColumnIndex("nombre_comercial")));
                    reg.setCiudadCliente(cursor2.getString(cursor2.getColumnIndex("ciudad")));
                    reg.setCodVendedor(cursor2.getString(cursor2.getColumnIndex("cod_vendedor")));
                    reg.setFotoCliente(cursor2.getString(cursor2.getColumnIndex("foto")));
                    reg.setMontoCredito(cursor2.getString(cursor2.getColumnIndex("monto_credito")));
                    reg.setMontoDolares(cursor2.getString(cursor2.getColumnIndex("monto_dolares")));

                    arraySpinner.add(reg.getNumeroIdentificacion()+" -- "+ cursor2.getString(cursor2.getColumnIndex("nombres"))+" -- "+reg.getClienteCode());


                    cursor2.moveToNext();

                }
            }

            cursor2.close();

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return arraySpinner;
    }


    public void ValidarImportacionClientesNuevos(Context context) {

        List<DatosSQlite> lista = new ArrayList<DatosSQlite>();

        VerifyConexion(context);

        try {

            // Each 'S' candidate is matched only on numero_identificacion, so two clients with the
            // same identification but different ids are treated as the same client.
            String query = "SELECT * FROM clientes WHERE is_new ='S'";

            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    // A new client that now also exists as an imported one is marked as imported
                    if(Exist_ClienteNuevo(cursor.getString(cursor.getColumnIndex("numero_identificacion")),context,false)){
                        ContentValues valores = new ContentValues();
                        valores.put("is_new","I");

                        // Keyed by the candidate's own id, so the matching 'N' row is left
                        // unchanged and only the new row is re-marked.
                        database.update("clientes",valores,"id=?",new String[]{String.valueOf(cursor.getString(cursor.getColumnIndex("id")))});
                    }
                    cursor.moveToNext();

                }
            }
            cursor.close();

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Returns how many clients have is_new='S', not an id: with three such clients the result is
     * 3. Errors return 0.
     */
    public int GetIdClienteNuevo(Context context) {
        int retorno = 0;

        VerifyConexion(context);

        try {

            // Rows already re-marked 'I' are not counted.
            String query = "SELECT count(*) FROM clientes WHERE is_new='S'";

            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    retorno = cursor.getInt(0);
                    cursor.moveToNext();

                }
            }
            cursor.close();

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return 0;
        }


        return retorno;
    }

    /**
     * The parameter is named like an identification number but is bound to the id column. True
     * only for an 'N' row with that id.
     */
    private boolean Exist_Cliente(String numeroIdentificacion,Context context){


        VerifyConexion(context);

        try {
            // The is_new='N' condition makes rows marked 'S' or 'I' invisible to
            // InsertUpdate_Cliente's check.
            String query = "SELECT count(*) FROM clientes WHERE id =? and is_new='N'";

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(numeroIdentificacion)});
            boolean existe = false;
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                     cursor.getInt(0);

                     existe = cursor.getInt(0) != 0;


                    cursor.moveToNext();

                }
            }

            cursor.close();
            return existe;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }


        return false;
    }
    
    /**
     * True when a cobros row has this id, whatever its other columns hold. An error gives false,
     * which sends InsertUpdate_Cobro to insert.
     */
    private boolean Exist_Cobro(String numeroIdentificacion,Context context){


        VerifyConexion(context);

        try {
            String query = "SELECT count(*) FROM cobros WHERE id =?";

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(numeroIdentificacion)});
            boolean existe = false;
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    cursor.getInt(0);

                    existe = cursor.getInt(0) != 0;


                    cursor.moveToNext();

                }
            }

            cursor.close();
            return existe;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }


        return false;
    }

    /**
     * With isForEditar true, counts any client with this numero_identificacion. With false, counts
     * only 'N' rows, which is how ValidarImportacionClientesNuevos finds an existing record for a
     * new client.
     */
    public boolean Exist_ClienteNuevo(String numeroIdentificacion,Context context,boolean isForEditar){

            String query = "";

        VerifyConexion(context);

        try {
            // Example: a client with identification 101 stored only as 'S' gives true when
            // isForEditar is true and false when it is false.
            if(isForEditar){
                query = "SELECT count(*) FROM clientes WHERE numero_identificacion =?";
            }
            else{
                query = "SELECT count(*) FROM clientes WHERE numero_identificacion =? and is_new='N'";
            }

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(numeroIdentificacion)});
            boolean existe = false;
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    cursor.getInt(0);

                    existe = cursor.getInt(0) != 0;


                    cursor.moveToNext();

                }
            }

            cursor.close();
            return existe;

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }


        return false;
    }

    /**
     * Upserts a collection keyed by the id the caller supplies. Returns rows changed or the new
     * rowid, 0 on exception.
     */
    public long InsertUpdate_Cobro(DatosSQlite reg,Context context) {

        VerifyConexion(context);

        ContentValues values = new ContentValues();

        // The key comes from the object; GetIdCobro exposes the current largest value for callers
        // that need a new one.
        values.put("id", reg.getId_cobro());
        values.put("id_cliente", reg.getId_cliente());
        values.put("cliente", reg.getNombresCliente());
        values.put("orden", reg.getNumOrden());
        values.put("fecha", reg.getFechaCobro());
        values.put("observacion", reg.getObservacionCobro());
        values.put("valor", reg.getValorCobro());
        values.put("id_visita", reg.getVisitaId());
        values.put("latitud", reg.getLatitudCobro());
        values.put("longitud", reg.getLongitudCobro());
        values.put("imagen", reg.getImagenCobro());
        values.put("tipo", reg.getTipoCobro());

        try {
            // Exist_Cobro shows its own Toast on failure and returns false, leading to an insert.
            Boolean existeRegistro = Exist_Cobro(reg.getId_cobro(), context);

            if (existeRegistro) {
                return database.update("cobros", values, "id=?", new String[]{String.valueOf(reg.getId_cobro())});
            } else {
                return database.insert("cobros", null, values);
            }
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return  0;
    }

    /**
     * Inserts one viaticos row with no existence check. A failed insert returns -1; an exception
     * returns 0.
     */
    public long InsertViatico(DatosSQlite reg,Context context) {

        VerifyConexion(context);

        ContentValues values = new ContentValues();

        // The id is supplied by the caller and is what Select_ViaticosById and Delete_ViaticoByID
        // match on.
        values.put("id", reg.getViatico_id());
        values.put("fecha", reg.getViatico_fecha());
        values.put("observacion", reg.getViatico_observacion());
        values.put("valor", reg.getViatico_valor());
        values.put("imagen", reg.getViatico_foto());
        values.put("tipo", reg.getViatico_tipo());

        try {
                return database.insert("viaticos", null, values);

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return  0;
    }




    /**
     * Lists every pending collection in cobros, one object per row. An error returns the rows read
     * before the failure.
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
     * Lists every viaticos row. An error returns the rows read so far.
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
     * One viatico by id. No match returns a blank object, and an error returns the object filled
     * as far as the loop got, so this method never returns null.
     */
    public DatosSQlite Select_ViaticosById(Context ctx,String id){
        DatosSQlite data = new DatosSQlite();
        VerifyConexion(ctx);
        try {
            String query = "SELECT * FROM viaticos WHERE id =?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});

            if (cursor.moveToFirst()) {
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
     * Unlike Select_ViaticosById, this returns null both when no row matches and when the query
     * throws.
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
                // Null for "not found", so callers can test the result directly.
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
     * Removes the collection with this id. Returns rows deleted, 0 when absent, -1 on error.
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
     * Removes the viatico with this id, with the same return values as Delete_CobroByID.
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
     * Archives a collection into historia_cobro, including estado, imagen_location and conciliado,
     * which InsertUpdate_Cobro does not write. Returns the rowid, or -1 on failure.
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
        values.put("visita_id", data.getVisitaId());
        values.put("imagen_location", data.getImagenLocationCobro());
        values.put("tipo", data.getTipoCobro());
        // conciliado is stored as given and read back into ConciliadoCobro by
        // Select_HistorialCobros.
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
     * Lists every archived collection with all columns Insert_CobroHistorial writes.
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
     * Updates only estado of the archived collection with this id. Returns rows changed, 0 for an
     * unknown id or on error.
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
     * Deletes one visit from visitas by id; historia_visita is not touched. Returns rows deleted,
     * 0 when absent, -1 on error.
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
     * Stores one promotion with id, nombre, descripcion and link. Returns the rowid, or -1 on
     * failure.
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
     * Lists every promotion. An error returns the rows read so far.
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
        // Adds one product to inventario with its first count (conteo_1) and stock. No duplicate
        // check is made here; existProductoInv provides one. Returns the rowid, or -1 on failure.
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
     * Looks up by id_producto even though the parameter is named idLab. Returns null when no row
     * matches or on error.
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
                // Null only for "no row"; when a row exists, the object is returned filled.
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
     * Lists every inventory row, sorted by producto.
     */
    public List<DatosSQlite> selectInventario(Context ctx){
        List<DatosSQlite> listData = new ArrayList<DatosSQlite>();
        VerifyConexion(ctx);
        try {
            // Sorting uses the product name text with the default collation, so upper-case names
            // sort before lower-case ones.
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
     * Overwrites conteo_1 on every inventario row with this id_producto. Returns rows changed, 0
     * on error.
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
     * Overwrites stock on every row with this id_producto, with the same return values.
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
     * Removes every inventory row with this id_producto. Returns rows deleted, or -1 on error.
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
     * True when any inventario row has this id_producto; false when none exists or on error.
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
        // Substring search across producto, id_producto, laboratorio and codbarra,
        // case-insensitive for ASCII letters.
        List<DatosSQlite> listData = new ArrayList<DatosSQlite>();
        VerifyConexion(ctx);
        try {
            String query = "SELECT * FROM inventario"+
                    " WHERE producto LIKE ?"+

                    " or id_producto LIKE ?"+
                    " or laboratorio LIKE ?"+
                    " or codbarra LIKE ?";
            // An empty producto gives "%%", which lists every row with a non-null value in any of
            // the four columns.
            String pattern = "%"+producto+"%";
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
        // fecha is the grouping key for later reads and deletes, so the same text format must be
        // used each time.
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
     * Rows of one pending group, matched on the exact fecha text.
     */
    public List<DatosSQlite> selectInventarioPendientes(Context ctx,String fecha){
        List<DatosSQlite> listData = new ArrayList<>();
        VerifyConexion(ctx);
        try {
            // Exact equality: a fecha stored with a time part does not match a date-only argument.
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

/**
 * Reads and writes the local SQLite tables inventario_pendiente, despacho, despacho_det and
 * concepto. Every method calls VerifyConexion before it touches the database field. On an
 * exception, each method shows the message in a Toast. Because of that Toast, these methods must
 * be called from a thread that can show one, or the catch block itself throws.
 */
    // Database fields

    public List<DatosSQlite> selectInventarioPendientesHeader(Context context) {

        // One summary per fecha: the row count and the sucursal and bodega values, read by
        // position because the count column has no alias. sucursal and bodega are not grouped, so
        // SQLite takes them from one row of each group; a group that mixes branches shows only one
        // of them.
        List<DatosSQlite> lista = new ArrayList<>();

        VerifyConexion(context);

        try {
            // Example: three rows on one date and two on another give two summaries, with counts
            // "3" and "2".
            String query = "SELECT count(*), fecha,sucursal,bodega FROM inventario_pendiente group by fecha";
            Cursor c = database.rawQuery(query, null);

            if (c.moveToFirst()) {
                while (c.isAfterLast() == false) {
                    DatosSQlite datosSQlite = new DatosSQlite();
                    // Indexes follow the select list: 0 count, 1 fecha, 2 sucursal, 3 bodega.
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
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return lista;
        }
    }

    public long insertDespacho(DatosSQlite Desp, Context context) {
        // Adds one dispatch header and returns the rowid, or -1 on failure. No key is supplied;
        // despacho_det rows link to it only through numero_factura.
        long l = 0;
        VerifyConexion(context);
        ContentValues valores = new ContentValues();

        // numero_factura is the shared value that ties lines to this header.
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
     * Lists every dispatch header. An error returns the rows read so far.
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
     * Adds one dispatch line, linked to its header by numero_factura. isDespachado holds the 'S'
     * or 'N' value that selectProductoDesp and selectProductoPendiente filter on.
     */
    public long insertDespachoDet(DatosSQlite DesDet, Context context) {
        long l = 0;
        VerifyConexion(context);
        ContentValues valores = new ContentValues();

        valores.put("cantidad", DesDet.getCantDespDet());
        // The same field name as in the header, so both tables carry the invoice number.
        valores.put("numero_factura", DesDet.getNumFactDesp());
        valores.put("cod_item", DesDet.getCodItemDespDet());
        valores.put("des_item", DesDet.getDescItemDespDet());
        valores.put("cod_barra", DesDet.getCodBarraDespDet());
        valores.put("cantidad_disponible", DesDet.getCantDisponibleDespDet());
        valores.put("cantidad_rebajada", DesDet.getCantRebajaDespDet());
        // updateItemDespacho later rewrites this flag together with cantidad_rebajada.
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

    /**
     * Lists every dispatch line across all invoices.
     */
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
     * Lines whose grupo_id contains grupoId as a substring: across all invoices when Fact is
     * "Todas", or for one invoice otherwise. Example: grupoId "12" also matches "112" and "120". A
     * null Fact throws inside the try and yields an empty list.
     */
    public List<DatosSQlite> selectDespachoDetByLaboratorio(Context context, String grupoId, String Fact) {

        List<DatosSQlite> lista = new ArrayList<>();
        VerifyConexion(context);

        try {
            String query = "";
            String[] args;
            // "Todas" is compared exactly and case-sensitively, so "todas" is treated as an
            // invoice number.
            if (Fact.equals("Todas")) {
                // The pattern is built in SQL from the bare argument, so % or _ inside grupoId
                // still act as wildcards.
                query = "SELECT * FROM despacho_det WHERE grupo_id like '%' || ? || '%'";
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
     * Writes isDespachado and cantidad_rebajada for the line with this cod_item on this invoice.
     * Returns rows changed, 0 on error.
     */
    public long updateItemDespacho(DatosSQlite Desp, Context context) {
        VerifyConexion(context);

        long rowsUpdated = 0;
        //Cambia el valor de la bandera
        ContentValues valores = new ContentValues();
        valores.put("isDespachado", Desp.getIsDespacho());
        valores.put("cantidad_rebajada", Desp.getCantRebajaDespDet());

        try {

            // Keyed by item and invoice together, so the same item on another invoice is
            // untouched.
            rowsUpdated = database.update("despacho_det", valores, "cod_item=? and numero_factura=?",
                    new String[]{String.valueOf(Desp.getCodItemDespDet()), String.valueOf(Desp.getNumFactDesp())});

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            rowsUpdated = 0;
        }

        return rowsUpdated;
    }

    /**
     * Sets num_despacho on every dispatch header at once, since no where clause is given. Returns
     * rows changed, 0 on error.
     */
    public long updateDespachoNum(String num, Context context) {
        VerifyConexion(context);

        long rowsUpdated = 0;
        ContentValues valores = new ContentValues();
        valores.put("num_despacho", num);

        try {

            // Null where and null arguments mean all rows of despacho.
            rowsUpdated = database.update("despacho", valores, null, null);

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            rowsUpdated = 0;
        }

        return rowsUpdated;
    }

    /**
     * Matches on cod_item within one invoice, as updateItemDespacho does. No match, or an
     * exception, returns an empty DatosSQlite rather than null.
     */
    public DatosSQlite selectDespachoDetById(Context context, String id, String numFact) {

        DatosSQlite datosSQlite = new DatosSQlite();
        VerifyConexion(context);

        try {
            String query = "SELECT * FROM despacho_det WHERE cod_item=? and numero_factura=?";
            Cursor c = database.rawQuery(query, new String[]{String.valueOf(id), String.valueOf(numFact)});

            // With the same item listed twice on one invoice, the last row read fills the object.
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
     * Searches dispatch lines by item code, description, barcode or group description. Returns an
     * empty or partial list on error.
     */
    public List<DatosSQlite> selectProductoDespFilter(Context context, String filtro) {

        List<DatosSQlite> lista = new ArrayList<>();
        VerifyConexion(context);

        try {
            // One bound value serves all four LIKE tests, because ?1 is a numbered parameter that
            // SQLite reuses wherever it appears.
            String query = "SELECT * FROM despacho_det WHERE cod_item LIKE '%' || ?1 || '%' or des_item LIKE '%' || ?1 || '%' or cod_barra LIKE '%' || ?1 || '%' or grupo_descripcion LIKE '%' || ?1 || '%'";
            // A single-element array fits, since only parameter 1 exists in the query.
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
     * Lines already marked isDespachado='S'.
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
     * Lines still marked 'N'. A line whose flag is neither value appears in neither this list nor
     * selectProductoDesp.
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
     * Dispatch line by barcode. An unknown code gives a blank object and an error gives null. If
     * the barcode appears on several invoices, the last row read wins.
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
            return null;
        }
    }

    //Concepto
    public long InsertConcepto(DatosSQlite concepto, Context context) {
        // Adds one concepto with code, description and movement type. Returns the rowid, or -1 on
        // failure.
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
     * Lists every concept. An error returns null, unlike most list readers in this class, which
     * return an empty list.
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
            // Callers iterating the result must check for null first.
            return null;
        }
    }

    /**
     * Concepts of one movement type, matched on cod_tipo_mov. Returns null on error.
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
     * One concept by code. A blank object when absent, null on error.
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


  // Database fields
    
    //PROVEEDOR *******************************************************************************************************************
    public long InsertProveedor(DatosSQlite item,Context c)
    {
    	// Adds one supplier row with cod_proveedor and nombre. Returns the rowid, or -1 on
    	// failure.
    	long rpt = -1;
    	VerifyConexion(c);
        ContentValues values = new ContentValues();
        values.put("cod_proveedor", item.getCod_proveedor());
        values.put("nombre", item.getNombre_proveedor());
        try {
			rpt = database.insert("proveedor", null,values);
        } catch (Exception e) {
        	Toast.makeText(c, e.getMessage(), Toast.LENGTH_LONG).show();
        	rpt = -1; 
        }
        return rpt;
    }
    
    /**
     * Lists suppliers. Errors return null.
     */
    public ArrayList<DatosSQlite> SelectProveedor(Context context)
    {
    	ArrayList<DatosSQlite> list = new ArrayList<DatosSQlite>();
    	VerifyConexion(context);
    	try {
    		Cursor cursor= database.rawQuery("SELECT * FROM proveedor", null);
			// The result of moveToFirst is not checked. On an empty cursor isAfterLast is already
			// true, so the loop simply does not run.
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				DatosSQlite item = new DatosSQlite();
				item.setCod_proveedor(cursor.getString(cursor.getColumnIndex("cod_proveedor")));
				item.setNombre_proveedor(cursor.getString(cursor.getColumnIndex("nombre")));
				list.add(item);
				cursor.moveToNext();
			}
			cursor.close();
    	} catch (Exception e) {
    		Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    		list=null;
		}
    	return list;
    }
    
    /**
     * One supplier by cod_proveedor. A blank object when absent, null on error.
     */
    public DatosSQlite SelectProveedorById(Context context, String cod_proveedor)
    {
    	DatosSQlite item = new DatosSQlite();
    	VerifyConexion(context);
    	try {
    		String q = "SELECT * FROM proveedor WHERE cod_proveedor=?";
    		Cursor cursor= database.rawQuery(q, new String[]{String.valueOf(cod_proveedor)});
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				item.setCod_proveedor(cursor.getString(cursor.getColumnIndex("cod_proveedor")));
				item.setNombre_proveedor(cursor.getString(cursor.getColumnIndex("nombre")));
				cursor.moveToNext();
			}
			cursor.close();
    	} catch (Exception e) {
    		Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    		item=null;
		}
    	return item;
    }
    
    //TRANSACCION *******************************************************************************************************************
    public long InsertUpdateTransaccionCabecera(DatosSQlite item,Context c)
    {
    	// Upserts the transaction header keyed by tipo rather than numero. When a row with that
    	// tipo exists it is overwritten, including its numero. Returns rows changed or the new
    	// rowid, or -1 on failure.
    	long rpt = -1;
    	VerifyConexion(c);
        ContentValues values = new ContentValues();
        values.put("numero", item.getTransaccion_numero());
        values.put("tipo", item.getTransaccion_tipo());
        values.put("fecha", item.getTransaccion_fecha());
        values.put("concepto", item.getTransaccion_concepto());
        values.put("proveedor", item.getTransaccion_proveedor());
        values.put("comentario", item.getTransaccion_comentario());
        try {
    		// The existence check is by tipo, so saving a second header of the same tipo replaces
    		// the first.
    		if(ExistTransaccion(item.getTransaccion_tipo(), c))
    		{
    			// Updates every row with this tipo, which is one row when headers are only created
    			// through this method.
    			rpt = database.update("transaccion", values, "tipo=?", new String[]{String.valueOf(item.getTransaccion_tipo())});
    		}else{
    			rpt = database.insert("transaccion", null,values);
    		}
        } catch (Exception e) {
        	Toast.makeText(c, e.getMessage(), Toast.LENGTH_LONG).show();
        	rpt = -1; 
        }
        return rpt;
    }
    
    /**
     * True when any transaccion row has this tipo. An error counts as absent.
     */
    private boolean ExistTransaccion(String tipo, Context context)
    {
    	boolean result = false;
    	VerifyConexion(context);
    	try {
    		String q = "SELECT count(*) FROM transaccion WHERE tipo =?";
    		Cursor cursor= database.rawQuery(q, new String[]{String.valueOf(tipo)});
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				// Any non-zero count gives true.
				result = cursor.getInt(0)==0 ? false: true;
				cursor.moveToNext();
			}
			cursor.close();
    	} catch (Exception e) {
    		Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    		result = false;
		}
		return result;
    }
    
    /**
     * Header for one tipo. A blank object when absent, null on error.
     */
    public DatosSQlite SelectTransaccionByTipo(Context context, String tipo)
    {
    	DatosSQlite item = new DatosSQlite();
    	VerifyConexion(context);
    	try {
    		String q = "SELECT * FROM transaccion WHERE tipo=?";
    		Cursor cursor= database.rawQuery(q, new String[]{String.valueOf(tipo)});
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				item.setTransaccion_numero(cursor.getString(cursor.getColumnIndex("numero")));
				item.setTransaccion_tipo(cursor.getString(cursor.getColumnIndex("tipo")));
				item.setTransaccion_fecha(cursor.getString(cursor.getColumnIndex("fecha")));
				item.setTransaccion_concepto(cursor.getString(cursor.getColumnIndex("concepto")));
				item.setTransaccion_proveedor(cursor.getString(cursor.getColumnIndex("proveedor")));
				item.setTransaccion_comentario(cursor.getString(cursor.getColumnIndex("comentario")));
				cursor.moveToNext();
			}
			cursor.close();
    	} catch (Exception e) {
    		Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    		item=null;
		}
    	return item;
    }
    
    //TRANSACCION DET *******************************************************************************************************************
    public long InsertUpdateTransaccionDet(DatosSQlite item,Context c)
    {
    	// Upserts a transaction line keyed by secuencia. A line whose secuencia is already stored
    	// is overwritten in full; otherwise a new row is inserted. Returns rows changed or the
    	// rowid, -1 on failure.
    	long rpt = -1;
    	VerifyConexion(c);
        ContentValues values = new ContentValues();
        values.put("secuencia", item.getTransaccion_det_secuencia());
        values.put("tipo", item.getTransaccion_tipo());
        values.put("cod_item", item.getTransaccion_det_cod_item());
        values.put("barcode", item.getTransaccion_det_barcode());
        values.put("item", item.getTransaccion_det_descripcion_item());
        values.put("unidad", item.getTransaccion_det_unidad());
        values.put("cod_unidad", item.getTransaccion_det_cod_unidad());  
        values.put("precio", item.getTransaccion_det_precio());
        values.put("bodega", item.getTransaccion_det_bodega());
        values.put("stock_actual", item.getTransaccion_det_stock_actual());
        values.put("porc_descuento", item.getTransaccion_det_porcentaje_descuento());
        values.put("valor_descuento", item.getTransaccion_det_valor_descuento());
        values.put("iva", item.getTransaccion_det_iva());
        values.put("costo", item.getTransaccion_det_costo());
        values.put("lote", item.getTransaccion_det_lote());
        values.put("fecha_produccion", item.getTransaccion_det_fecha_produccion());
        values.put("fecha_caducidad", item.getTransaccion_det_fecha_caducidad());
        values.put("gravetas", item.getTransaccion_det_graveta());
        values.put("kilos", item.getTransaccion_det_kilos());
        values.put("cantidad", item.getTransaccion_cantidad());
        values.put("valor_total", item.getTransaccion_det_valor_total());
        values.put("stock_destino", item.getTransaccion_det_stock_destino());
        values.put("bodega_destino", item.getTransaccion_det_bodega_destino());
        try {
    		// The key is the line's secuencia alone, regardless of tipo.
    		if(ExistTransaccionDetSecuencia(item.getTransaccion_det_secuencia(), c))
    		{
    			rpt = database.update("det_transaccion", values, "secuencia=?", new String[]{String.valueOf(item.getTransaccion_det_secuencia())});
    		}else{
    			rpt = database.insert("det_transaccion", null,values);
    		}
        } catch (Exception e) {
        	Toast.makeText(c, e.getMessage(), Toast.LENGTH_LONG).show();
        	rpt = -1; 
        }
        return rpt;
    }
    
    /**
     * Largest secuencia in det_transaccion over all tipos, 0 when empty or on error. Values of 0
     * or below never replace the starting 0. Example: secuencias 2, 9 and 4 give 9.
     */
    public int GetSecuenciaMovimiento(Context context){
    	int secuencia = 0;
    	VerifyConexion(context);
    	try {
    		String q = "SELECT secuencia FROM det_transaccion";
    		Cursor cursor= database.rawQuery(q, null);
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				// Numeric comparison through getInt, so "10" beats "9".
				if(cursor.getInt(0)>secuencia)
				{
					secuencia = cursor.getInt(0);
				}
				cursor.moveToNext();
			}
			cursor.close();
    	} catch (Exception e) {
    		Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    		secuencia = 0;
		}    	
    	return secuencia;
    }
    
    /**
     * True when a line with this secuencia exists. An error counts as absent.
     */
    public boolean ExistTransaccionDetSecuencia(String det_secuencia, Context context)
    {
    	boolean result = false;
    	VerifyConexion(context);
    	try {
    		String q = "SELECT count(*) FROM det_transaccion WHERE secuencia =?";
    		Cursor cursor= database.rawQuery(q, new String[]{String.valueOf(det_secuencia)});
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				result = cursor.getInt(0)==0 ? false: true;
				cursor.moveToNext();
			}
			cursor.close();
    	} catch (Exception e) {
    		Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    		result = false;
		}
		return result;
    }
    
    /**
     * True when a line exists for this tipo, item and bodega together, so the same item in another
     * warehouse counts separately.
     */
    public boolean ExistTransaccionDet(String tipo, String cod_item, String cod_bodega, Context context)
    {
    	boolean result = false;
    	VerifyConexion(context);
    	try {
    		String q = "SELECT count(*) FROM det_transaccion" 
    				+ " WHERE tipo =?"
    				+ " and cod_item =?"
    				+ " and bodega =?";
    		Cursor cursor= database.rawQuery(q, new String[]{String.valueOf(tipo), String.valueOf(cod_item), String.valueOf(cod_bodega)});
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				result = cursor.getInt(0)==0 ? false: true;
				cursor.moveToNext();
			}
			cursor.close();
    	} catch (Exception e) {
    		Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    		result = false;
		}
		return result;
    }
    
    /**
     * All lines of one tipo. Null on error.
     */
    public ArrayList<DatosSQlite> SelectTransaccionDet(Context context, String tipo)
    {
    	ArrayList<DatosSQlite> list = new ArrayList<DatosSQlite>();
    	VerifyConexion(context);
    	try {
    		String q = "SELECT * FROM det_transaccion WHERE tipo =?";
    		Cursor cursor= database.rawQuery(q, new String[]{String.valueOf(tipo)});
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				DatosSQlite item = new DatosSQlite();
				item.setTransaccion_det_secuencia(cursor.getString(cursor.getColumnIndex("secuencia")));
				item.setTransaccion_tipo(cursor.getString(cursor.getColumnIndex("tipo")));
				item.setTransaccion_det_cod_item(cursor.getString(cursor.getColumnIndex("cod_item")));
				item.setTransaccion_det_barcode(cursor.getString(cursor.getColumnIndex("barcode")));
				item.setTransaccion_det_descripcion_item(cursor.getString(cursor.getColumnIndex("item")));
				item.setTransaccion_det_unidad(cursor.getString(cursor.getColumnIndex("unidad")));
				item.setTransaccion_det_cod_unidad(cursor.getString(cursor.getColumnIndex("cod_unidad")));
				item.setTransaccion_det_precio(cursor.getString(cursor.getColumnIndex("precio")));
				item.setTransaccion_det_bodega(cursor.getString(cursor.getColumnIndex("bodega")));
				item.setTransaccion_det_stock_actual(cursor.getString(cursor.getColumnIndex("stock_actual")));
				item.setTransaccion_det_porcentaje_descuento(cursor.getString(cursor.getColumnIndex("porc_descuento")));
				item.setTransaccion_det_valor_descuento(cursor.getString(cursor.getColumnIndex("valor_descuento")));
				item.setTransaccion_det_iva(cursor.getString(cursor.getColumnIndex("iva")));
				item.setTransaccion_det_costo(cursor.getString(cursor.getColumnIndex("costo")));
				item.setTransaccion_det_lote(cursor.getString(cursor.getColumnIndex("lote")));
				item.setTransaccion_det_fecha_produccion(cursor.getString(cursor.getColumnIndex("fecha_produccion")));
				item.setTransaccion_det_fecha_caducidad(cursor.getString(cursor.getColumnIndex("fecha_caducidad")));
				item.setTransaccion_det_graveta(cursor.getString(cursor.getColumnIndex("gravetas")));
				item.setTransaccion_det_kilos(cursor.getString(cursor.getColumnIndex("kilos")));
				item.setTransaccion_cantidad(cursor.getString(cursor.getColumnIndex("cantidad")));
				item.setTransaccion_det_valor_total(cursor.getString(cursor.getColumnIndex("valor_total")));
				item.setTransaccion_det_bodega_destino(cursor.getString(cursor.getColumnIndex("bodega_destino")));
				item.setTransaccion_det_stock_destino(cursor.getString(cursor.getColumnIndex("stock_destino")));
				list.add(item);
				cursor.moveToNext();
			}
			cursor.close();
    	} catch (Exception e) {
    		Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    		list=null;
		}
    	return list;
    }
    
    /**
     * Lines of one tipo for one cod_item, across all bodegas. Null on error.
     */
    public ArrayList<DatosSQlite> SelectTransaccionDetByProducto(Context context, String cod_transaccion, String cod_producto)
    {
    	ArrayList<DatosSQlite> list = new ArrayList<DatosSQlite>();
    	VerifyConexion(context);
    	try {
    		String q = "SELECT * FROM det_transaccion WHERE tipo =? and cod_item=?";
    		Cursor cursor= database.rawQuery(q, new String[]{String.valueOf(cod_transaccion), String.valueOf(cod_producto)});
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				DatosSQlite item = new DatosSQlite();
				item.setTransaccion_det_secuencia(cursor.getString(cursor.getColumnIndex("secuencia")));
				item.setTransaccion_tipo(cursor.getString(cursor.getColumnIndex("tipo")));
				item.setTransaccion_det_cod_item(cursor.getString(cursor.getColumnIndex("cod_item")));
				item.setTransaccion_det_barcode(cursor.getString(cursor.getColumnIndex("barcode")));
				item.setTransaccion_det_descripcion_item(cursor.getString(cursor.getColumnIndex("item")));
				item.setTransaccion_det_unidad(cursor.getString(cursor.getColumnIndex("unidad")));
				item.setTransaccion_det_cod_unidad(cursor.getString(cursor.getColumnIndex("cod_unidad")));
				item.setTransaccion_det_precio(cursor.getString(cursor.getColumnIndex("precio")));
				item.setTransaccion_det_bodega(cursor.getString(cursor.getColumnIndex("bodega")));
				item.setTransaccion_det_stock_actual(cursor.getString(cursor.getColumnIndex("stock_actual")));
				item.setTransaccion_det_porcentaje_descuento(cursor.getString(cursor.getColumnIndex("porc_descuento")));
				item.setTransaccion_det_valor_descuento(cursor.getString(cursor.getColumnIndex("valor_descuento")));
				item.setTransaccion_det_iva(cursor.getString(cursor.getColumnIndex("iva")));
				item.setTransaccion_det_costo(cursor.getString(cursor.getColumnIndex("costo")));
				item.setTransaccion_det_lote(cursor.getString(cursor.getColumnIndex("lote")));
				item.setTransaccion_det_fecha_produccion(cursor.getString(cursor.getColumnIndex("fecha_produccion")));
				item.setTransaccion_det_fecha_caducidad(cursor.getString(cursor.getColumnIndex("fecha_caducidad")));
				item.setTransaccion_det_graveta(cursor.getString(cursor.getColumnIndex("gravetas")));
				item.setTransaccion_det_kilos(cursor.getString(cursor.getColumnIndex("kilos")));
				item.setTransaccion_cantidad(cursor.getString(cursor.getColumnIndex("cantidad")));
				item.setTransaccion_det_valor_total(cursor.getString(cursor.getColumnIndex("valor_total")));
				item.setTransaccion_det_bodega_destino(cursor.getString(cursor.getColumnIndex("bodega_destino")));
				item.setTransaccion_det_stock_destino(cursor.getString(cursor.getColumnIndex("stock_destino")));
				list.add(item);
				cursor.moveToNext();
			}
			cursor.close();
    	} catch (Exception e) {
    		Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    		list=null;
		}
    	return list;
    }

    /**
     * Lines of one tipo whose cod_item, item, bodega or barcode contains filter. Null on error.
     */
    public ArrayList<DatosSQlite> SelectTransaccionDetByFilter(Context context, String cod_transaccion, String filter)
    {
    	ArrayList<DatosSQlite> list = new ArrayList<DatosSQlite>();
    	VerifyConexion(context);
    	try {
    		// The parentheses keep the tipo test applied to all four alternatives.
    		String q = "SELECT * FROM det_transaccion WHERE tipo =?" + 
    				" and (cod_item LIKE ? or " + 
    				"item LIKE ? or " +
    				"bodega LIKE ? or " +
    				"barcode LIKE ?)";
    		String like = "%" + filter + "%";
    		// tipo is bound first; the same pattern fills the four LIKE placeholders.
    		Cursor cursor= database.rawQuery(q, new String[]{String.valueOf(cod_transaccion), like, like, like, like});
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				DatosSQlite item = new DatosSQlite();
				item.setTransaccion_det_secuencia(cursor.getString(cursor.getColumnIndex("secuencia")));
				item.setTransaccion_tipo(cursor.getString(cursor.getColumnIndex("tipo")));
				item.setTransaccion_det_cod_item(cursor.getString(cursor.getColumnIndex("cod_item")));
				item.setTransaccion_det_barcode(cursor.getString(cursor.getColumnIndex("barcode")));
				item.setTransaccion_det_descripcion_item(cursor.getString(cursor.getColumnIndex("item")));
				item.setTransaccion_det_unidad(cursor.getString(cursor.getColumnIndex("unidad")));
				item.setTransaccion_det_cod_unidad(cursor.getString(cursor.getColumnIndex("cod_unidad")));
				item.setTransaccion_det_precio(cursor.getString(cursor.getColumnIndex("precio")));
				item.setTransaccion_det_bodega(cursor.getString(cursor.getColumnIndex("bodega")));
				item.setTransaccion_det_stock_actual(cursor.getString(cursor.getColumnIndex("stock_actual")));
				item.setTransaccion_det_porcentaje_descuento(cursor.getString(cursor.getColumnIndex("porc_descuento")));
				item.setTransaccion_det_valor_descuento(cursor.getString(cursor.getColumnIndex("valor_descuento")));
				item.setTransaccion_det_iva(cursor.getString(cursor.getColumnIndex("iva")));
				item.setTransaccion_det_costo(cursor.getString(cursor.getColumnIndex("costo")));
				item.setTransaccion_det_lote(cursor.getString(cursor.getColumnIndex("lote")));
				item.setTransaccion_det_fecha_produccion(cursor.getString(cursor.getColumnIndex("fecha_produccion")));
				item.setTransaccion_det_fecha_caducidad(cursor.getString(cursor.getColumnIndex("fecha_caducidad")));
				item.setTransaccion_det_graveta(cursor.getString(cursor.getColumnIndex("gravetas")));
				item.setTransaccion_det_kilos(cursor.getString(cursor.getColumnIndex("kilos")));
				item.setTransaccion_cantidad(cursor.getString(cursor.getColumnIndex("cantidad")));
				item.setTransaccion_det_valor_total(cursor.getString(cursor.getColumnIndex("valor_total")));
				item.setTransaccion_det_bodega_destino(cursor.getString(cursor.getColumnIndex("bodega_destino")));
				item.setTransaccion_det_stock_destino(cursor.getString(cursor.getColumnIndex("stock_destino")));
				list.add(item);
				cursor.moveToNext();
			}
			cursor.close();
    	} catch (Exception e) {
    		Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    		list=null;
		}
    	return list;
    }

    /**
     * The line for one tipo, item and bodega combination, the same key ExistTransaccionDet and
     * deleteTransaccionDetByItem use. A blank object when absent, null on error.
     */
    public DatosSQlite SelectTransaccionDetUnique(Context context, String codigo,String cod_item, String bodega)
    {
        DatosSQlite datosSQlite = new DatosSQlite();
        VerifyConexion(context);
        String selectQuery;
        selectQuery = "SELECT * FROM det_transaccion WHERE tipo =? and cod_item =? and bodega =?";

        try {
            Cursor Cursor = this.database.rawQuery(selectQuery, new String[]{String.valueOf(codigo), String.valueOf(cod_item), String.valueOf(bodega)});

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
     * The line with this secuencia. A blank object when absent, null on error.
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
     * Writes only cantidad for the line with this secuencia. Returns rows changed, or -1 only when
     * an exception is caught.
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
     * Upserts a return header keyed by id through existDevolucion. Returns rows changed, the new
     * rowid, or -1 when an exception is caught.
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
            // existDevolucion returns false on its own errors, leading to an insert.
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
    /**
     * True when a devolucion row has this id. An error leaves it false, so the caller inserts.
     */
    private boolean existDevolucion(String id,Context context){
        boolean resp = false;
        VerifyConexion(context);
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
    /**
     * Lists every return header. Null on error.
     */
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
    /**
     * Return headers whose fin is exactly 'N'; rows with other values are excluded.
     */
    public ArrayList<DatosSQlite> selectDevolucionNoFin(Context context)
    {
        ArrayList<DatosSQlite> lsVendedor = new ArrayList<>();
        VerifyConexion(context);
        String list_vendedor;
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
     * One return header by id. A blank object when absent, null on error.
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
     * Empties devolucion with no try block, so any exception reaches the caller. The lines table
     * is cleared separately by deleteDevolucionDet.
     */
    public void deleteDevolucion(Context context)
    {
        VerifyConexion(context);
        this.database.delete("devolucion", null, null);

    }
    /**
     * Removes only headers with fin='N'. Their lines in devolucion_detalle stay unless deleted by
     * id.
     */
    public void deleteDevolucionNoFin(Context context)
    {
        VerifyConexion(context);
        this.database.delete("devolucion", "fin='N'", null);

    }
    /**
     * Removes one header. Its lines are removed separately with deleteDevolucionDetById.
     */
    public void deleteDevolucionById(Context context, String id)
    {
        VerifyConexion(context);
        this.database.delete("devolucion", "id=?", new String[]{String.valueOf(id)});

    }
    /**
     * Adds one return line under header id, always as a new row. Returns the rowid, or -1 on
     * failure.
     */
    public long insertUpdateDevolucionDetalle(DatosSQlite datosSQlite,Context context){
        VerifyConexion(context);

        long result = -1;

        ContentValues values = new ContentValues();
        values.put("id", datosSQlite.getId());
        values.put("item_id", datosSQlite.getId_producto());
        values.put("item", datosSQlite.getDescripcion());
        values.put("cantidad",datosSQlite.getTotalCantidad());
        values.put("lote", datosSQlite.getLote());
        values.put("observacion", datosSQlite.getObservacion());
        // Here the object's Fecha field holds the expiry date, while in insertUpdateDevolucion the
        // same field holds the header date. Callers must set it according to which method they
        // call.
        values.put("fecha_caducidad", datosSQlite.getFecha());
        try {
            result = database.insert("devolucion_detalle", null, values);
        } catch (Exception ex){
            Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
        }
        return result;
    }
    /**
     * Lines of one return. Null on error.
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
    /**
     * Empties devolucion_detalle for all returns.
     */
    public void deleteDevolucionDet(Context context)
    {
        VerifyConexion(context);
        this.database.delete("devolucion_detalle", null, null);

    }
    /**
     * Removes every line of one return.
     */
    public void deleteDevolucionDetById(Context context, String id)
    {
        VerifyConexion(context);
        this.database.delete("devolucion_detalle", "id=?", new String[]{String.valueOf(id)});

    }
    /**
     * Removes the line that matches header, product and lot together, so the same product under
     * another lot stays.
     */
    public void deleteDevolucionDetByIdDet(Context context, String id, String id_producto, String lote){
        VerifyConexion(context);
        this.database.delete("devolucion_detalle", "id=? AND item_id=? AND lote=?", new String[]{String.valueOf(id), String.valueOf(id_producto), String.valueOf(lote)});
    }
    /**
     * Empties usuario; Select_UsuarioLogin then returns null.
     */
    public void delete_UserLogin(Context context)
    {
        VerifyConexion(context);
        this.database.delete("usuario", null, null);

    }
    /**
     * Empties clientes, including rows with is_new 'S' and 'I'.
     */
    public void delete_Cliente(Context context)
    {
        VerifyConexion(context);
        this.database.delete("clientes", null, null);

    }
    /**
     * Empties grupo; products keep their id_grupo values.
     */
    public void deleteGrupo(Context context)
    {
        VerifyConexion(context);
        this.database.delete("grupo", null, null);

    }
    /**
     * Clears the order preview and returns how many lines were removed. Afterwards
     * GetIdPedidoPreview returns 0, so numbering restarts at 1.
     */
    public long delete_PedidoPreview(Context context)
    {
        VerifyConexion(context);
        return this.database.delete("pedidos_preview", null, null);

    }
    /**
     * Empties visitas; historia_visita is not touched.
     */
    public void delete_VisitasHoy(Context context)
    {
        VerifyConexion(context);
        this.database.delete("visitas", null, null);

    }
    /**
     * Removes all contingency headers and then all lines. Afterwards GetIdPedidoConti and
     * GetIdPedidoContiDet both return 0, so new numbering starts at 1.
     */
    public void delete_PedidoConti(Context context)
    {
        VerifyConexion(context);
        this.database.delete("pedidos_contigencia", null, null);
        this.database.delete("pedidos_contigencia_det", null, null);

    }
    /**
     * Empties cobros; historia_cobro is a separate table.
     */
    public void delete_PedidoCobros(Context context)
    {
        VerifyConexion(context);
        this.database.delete("cobros", null, null);

    }
    /**
     * Lines are deleted before headers.
     */
    public void delete_PedidohHistorial(Context context)
    {
        VerifyConexion(context);
        this.database.delete("historia_pedidos_det", null, null);
        this.database.delete("historia_pedidos", null, null);

    }
    /**
     * Empties productos. Preview and contingency lines then drop out of the joins in
     * Select_ItemPedido and Select_PedidoContiDet until products are loaded again.
     */
    public void delete_ProductosAll(Context context)
    {
        VerifyConexion(context);
        this.database.delete("productos", null, null);

    }
    /**
     * Clears the visit history and, with it, the whole order history, lines first.
     */
    public void delete_VisitasHistorial(Context context)
    {
        VerifyConexion(context);
        this.database.delete("historia_visita", null, null);
        this.database.delete("historia_pedidos_det", null, null);
        this.database.delete("historia_pedidos", null, null);

    }
    /**
     * Empties historia_cobro.
     */
    public void delete_CobrosHistorial(Context context)
    {
        VerifyConexion(context);
        this.database.delete("historia_cobro", null, null);

    }
    /**
     * Empties promocion.
     */
    public void delete_Promocion(Context context)
    {
        VerifyConexion(context);
        this.database.delete("promocion", null, null);

    }
    /**
     * Empties inventario.
     */
    public void deleteInventario(Context context)
    {
        VerifyConexion(context);
        this.database.delete("inventario", null, null);

    }
    /**
     * Empties inventario_pendiente for every fecha.
     */
    public void deleteInventarioPendiente(Context context)
    {
        VerifyConexion(context);
        this.database.delete("inventario_pendiente", null, null);

    }
    /**
     * Deletes one pending group, matched on the exact fecha text as in selectInventarioPendientes.
     */
    public void deleteInventarioPendienteFecha(Context context, String fecha)
    {
        VerifyConexion(context);
        this.database.delete("inventario_pendiente", "fecha=?", new String[]{String.valueOf(fecha)});

    }
    /**
     * Lines first, then headers.
     */
    public void deleteDespacho(Context context)
    {
        VerifyConexion(context);
        this.database.delete("despacho_det", null, null);
        this.database.delete("despacho", null, null);

    }
    /**
     * Empties proveedor.
     */
    public void deleteProveedor(Context context)
    {
        VerifyConexion(context);
        this.database.delete("proveedor", null, null);

    }
    /**
     * Empties viaticos.
     */
    public void deleteViaticos(Context context)
    {
        VerifyConexion(context);
        this.database.delete("viaticos", null, null);

    }
    /**
     * Empties concepto.
     */
    public void deleteConcepto(Context context)
    {
        VerifyConexion(context);
        this.database.delete("concepto", null, null);

    }
    /**
     * Removes the header of one tipo. Its lines stay until deleteTransaccionDet is called with the
     * same tipo.
     */
    public void deleteTransaccionCabecera(Context context, String tipo)
    {
        VerifyConexion(context);
        this.database.delete("transaccion", "tipo=?", new String[]{String.valueOf(tipo)});

    }
    /**
     * Removes every line of one tipo.
     */
    public void deleteTransaccionDet(Context context, String tipo)
    {
        VerifyConexion(context);
        this.database.delete("det_transaccion", "tipo=?", new String[]{String.valueOf(tipo)});

    }
    /**
     * Removes the lines for one tipo, item and bodega combination.
     */
    public void deleteTransaccionDetByItem(Context context, String tipo, String cod_item, String bodega)
    {
        VerifyConexion(context);
        this.database.delete("det_transaccion", "tipo=? and cod_item=? and bodega=?", new String[]{String.valueOf(tipo), String.valueOf(cod_item), String.valueOf(bodega)});

    }
    /**
     * Removes one line by secuencia. GetSecuenciaMovimiento returns a lower value afterwards only
     * if this was the largest.
     */
    public void deleteTransaccionDetByItemSecuencia(Context context, String secuencia)
    {
        VerifyConexion(context);
        this.database.delete("det_transaccion", "secuencia=?", new String[]{String.valueOf(secuencia)});

    }
}
