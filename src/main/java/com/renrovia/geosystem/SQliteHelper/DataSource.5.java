package com.renrovia.geosystem.SQliteHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the local SQLite tables clientes, cobros and viaticos. Every method calls
 * VerifyConexion before it touches database. Errors are not thrown to the caller: each method
 * shows the message as a Toast and returns an empty, null or 0 result. Toast.show() needs a thread
 * with a Looper, so calling these methods from a plain background thread makes that error path
 * throw as well. The is_new values used here are 'S', 'N' and 'I'; only
 * ValidarImportacionClientesNuevos changes a row, from 'S' to 'I'.
 */
public class DataSource {
    // Database fields
    private SQLiteDatabase database;

    /**
     * Returns every client whose nombres, direccion, numero_identificacion or code contains
     * filtro. The list is empty when nothing matches, and on an error it holds only the rows read
     * before the failure.
     */
    public List<DatosSQlite> Select_ClienteByFilter(Context context, String filtro) {

        List<DatosSQlite> lista = new ArrayList<DatosSQlite>();

        VerifyConexion(context);

        try {

            String query = "SELECT * FROM clientes WHERE nombres LIKE ? or direccion LIKE ? or numero_identificacion LIKE ? or code LIKE ?";
            // The filter is wrapped for a substring match, so "ana" becomes "%ana%". Any % or _
            // typed by the user still acts as a LIKE wildcard. An empty filter gives "%%", which
            // matches every row that has at least one non-null value in the four searched columns.
            String patron = "%" + filtro + "%";

            // The pattern is bound four times, once per ? in the query. The count and order of the
            // bound values must match the placeholders.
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
            // Rows added before the exception stay in lista and are returned.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return lista;

    }
    /**
     * This is the same search as Select_ClienteByFilter, limited to the clients of one
     * cod_vendedor.
     */
    public List<DatosSQlite> Select_ClienteByFilterCodVendedor(Context context, String filtro,String codVendedor) {

        List<DatosSQlite> lista = new ArrayList<DatosSQlite>();

        VerifyConexion(context);

        try {

            // The parentheses make cod_vendedor apply to every OR branch. Without them, a text
            // match on direccion, numero_identificacion or code would return other sellers'
            // clients.
            String query = "SELECT * FROM clientes WHERE cod_vendedor=? and (nombres LIKE ? or direccion LIKE ? or numero_identificacion LIKE ? or code LIKE ?)";
            String patron = "%" + filtro + "%";

            // String.valueOf turns a null codVendedor into the text "null". That text is compared
            // literally and does not match SQL NULL values.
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
    /**
     * Looks up one client by id, or by code when isCode is true. Returns null when no row matches
     * or when the query fails, so callers must check for null.
     */
    public DatosSQlite Select_ClienteByID(Context context, String id,boolean isCode) {

        DatosSQlite reg = new DatosSQlite();

        VerifyConexion(context);

        try {
            String query = "";
            if(!isCode){
                query = "SELECT * FROM clientes WHERE id =?";
            }
            else{
                query = "SELECT * FROM clientes WHERE code =?";
            }

            // A null id is bound as the text "null", so it only matches a row whose id or code is
            // literally that text.
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
            if (cursor.moveToFirst()) {
                // The same reg is overwritten on each pass, so if several rows share the key, the
                // last row read is returned.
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
                return reg;
            }


            cursor.close();

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return null;

    }
    /**
     * Builds spinner labels for clients with is_new 'N' or 'S'. Rows marked 'I' are left out. Only
     * numero_identificacion, nombres and code reach the label; the rest of reg is filled and then
     * discarded.
     */
    public ArrayList<String> Select_Cliente_SPINNER(Context context) {
        ArrayList<String> arraySpinner = new ArrayList<>();

        VerifyConexion(context);


        try {


            String query = "SELECT * FROM clientes WHERE is_new IN ('N','S')";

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

                    // The label has the form "0912345678 -- Ana Perez -- C001", meaning
                    // numero_identificacion, nombres and code joined by " -- ". Any code that
                    // splits a selected label depends on this separator and this field order.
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
     * Same label format as Select_Cliente_SPINNER, but limited to rows with is_new 'N'.
     */
    public ArrayList<String> Select_Cliente_SPINNERNuevo(Context context) {
        ArrayList<String> arraySpinner = new ArrayList<>();

        VerifyConexion(context);


        try {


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


    /**
     * For each client still marked 'S', checks whether a row marked 'N' has the same
     * numero_identificacion. If one does, the 'S' row is set to 'I'. After that, the row no longer
     * appears in either spinner or in the GetIdClienteNuevo count.
     */
    public void ValidarImportacionClientesNuevos(Context context) {

        List<DatosSQlite> lista = new ArrayList<DatosSQlite>();

        VerifyConexion(context);

        try {

            String query = "SELECT * FROM clientes WHERE is_new ='S'";

            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    // A new client that now also exists as an imported one is marked as imported
                    if(Exist_ClienteNuevo(cursor.getString(cursor.getColumnIndex("numero_identificacion")),context,false)){
                        // The false argument makes Exist_ClienteNuevo count only 'N' rows. With
                        // true, the 'S' row would match itself and every new client would be
                        // relabelled.
                        ContentValues valores = new ContentValues();
                        valores.put("is_new","I");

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
     * Returns the number of clients still marked 'S', not an id. It returns 0 both when there are
     * none and when the query fails.
     */
    public int GetIdClienteNuevo(Context context) {
        int retorno = 0;

        VerifyConexion(context);

        try {

            // COUNT(*) always yields exactly one row, so the loop body runs once.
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
     * The argument is compared with the id column, not numero_identificacion, and only rows with
     * is_new 'N' count.
     */
    private boolean Exist_Cliente(String numeroIdentificacion,Context context){


        VerifyConexion(context);

        try {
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
     * Reports whether a cobros row with this id exists. It also returns false when the query
     * fails.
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
     * With isForEditar true, any row that has this numero_identificacion counts, whatever its
     * is_new value. With false, only rows marked 'N' count.
     */
    public boolean Exist_ClienteNuevo(String numeroIdentificacion,Context context,boolean isForEditar){

            String query = "";

        VerifyConexion(context);

        try {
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
     * Writes a cobro keyed by its id, updating the row if that id already exists and inserting a
     * new one if not.
     */
    public long InsertUpdate_Cobro(DatosSQlite reg,Context context) {

        VerifyConexion(context);

        ContentValues values = new ContentValues();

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
            // If this check fails it returns false, so the code falls through to an insert.
            Boolean existeRegistro = Exist_Cobro(reg.getId_cobro(), context);

            if (existeRegistro) {
                // update returns the number of rows changed, widened to long; this is normally 1
                // because id is the key.
                return database.update("cobros", values, "id=?", new String[]{String.valueOf(reg.getId_cobro())});
            } else {
                // insert returns the new row id, or -1 if the row could not be inserted.
                return database.insert("cobros", null, values);
            }
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // 0 means an exception was caught. Callers cannot tell this value apart from an update
        // that changed no rows.
        return  0;
    }

    /**
     * Always inserts and never updates. SQLiteDatabase.insert returns -1 when the row is rejected,
     * for example by a duplicate id under a unique constraint. A caught exception gives 0 instead.
     */
    public long InsertViatico(DatosSQlite reg,Context context) {

        VerifyConexion(context);

        ContentValues values = new ContentValues();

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

}
