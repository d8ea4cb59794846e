package com.renrovia.geosystem.SQliteHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;

/**
 * Each method calls VerifyConexion before touching database, and every catch shows the error in a
 * Toast and returns a fallback value instead of throwing. Toast.makeText throws on a thread
 * without a Looper, so a failure reached off the main thread escapes the catch.
 */
public class DataSource {
    //Database fields
    private SQLiteDatabase database;

    //region Pedidos_Tempo

    // Devuelve el id en el que va la DB para INSERTAR en la cabecera
    public int GetIdPedidoConti(Context context) {
        // Returns the highest id currently stored, not the next free one. It returns 0 both for an
        // empty table and when the query fails, so callers cannot tell the two apart.
        int idPedido = 0;
        VerifyConexion(context);
        try {
            String SelectAll = "SELECT id FROM pedidos_contigencia";
            Cursor cursor = database.rawQuery(SelectAll, null);
            if (cursor.moveToFirst()) {
                // The maximum is found in Java by scanning every row. Because cont starts at 0,
                // ids of zero or below never raise it; a table holding only ids -3 and -1 yields
                // 0.
                int cont = 0;
                while (!cursor.isAfterLast()) {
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

    // Devuelve el id en el que va la DB para INSERTAR DEL COBRO
    public int GetIdCobro(Context context) {
        // Same scan as GetIdPedidoConti, over cobros.id: 0 for no rows or an error, otherwise the
        // largest id, e.g. rows 4, 9, 7 give 9.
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
        // Same scan over pedidos_contigencia_det, but the key column here is id_det, not id.
        int idPedido = 0;
        VerifyConexion(context);
        try {
            String SelectAll = "SELECT id_det FROM pedidos_contigencia_det";
            Cursor cursor = database.rawQuery(SelectAll, null);
            if (cursor.moveToFirst()) {
                int cont = 0;
                while (!cursor.isAfterLast()) {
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

    public long InsertUpdate_Visita(DatosSQlite ids, Context context) {
        // Upsert keyed on the visit id. The return value means different things per branch: update
        // gives the number of rows changed, insert gives the new rowid or -1. An exception gives
        // 0.
        long estado = 0;
        VerifyConexion(context);

        ContentValues values = new ContentValues();
        values.put("id", ids.getVisitaId());
        values.put("fecha", ids.getFechaVisita());
        values.put("observacion", ids.getObservacionVisita());
        values.put("observacion_vendedor", ids.getObservacionVendedorVisita());//observacion Vendedor
        values.put("cliente", ids.getClienteVisita());

        values.put("latitud", ids.getLatitudVisita());
        values.put("longitud", ids.getLongitudVisita());
        values.put("fecha_vendedor", ids.getFechaVendedor());
        values.put("email", ids.getEmailCliente());
        values.put("telefono", ids.getTelefonoCliente());

        try {
            // Exist_Visita returns false on its own errors, so a failed existence check falls
            // through to an insert.
            if (Exist_Visita(ids.getVisitaId(), context)) {
                // si existe se actualiza
                estado = database.update("visitas", values, "id=?", new String[]{String.valueOf(ids.getVisitaId())});
            } else {
                // no existe se inserta nuevo
                estado = database.insert("visitas", null, values);
            }
            return estado;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return 0;
        }
    }

    //Inicia o reinicia una visita mediante el ID DE LA FILA DE USUARIO
    public long Update_VisitaStart(DatosSQlite ids, Context context) {
        // This writes to the usuario table, not visitas. It links the logged-in user's row to the
        // current visit and client, matched by id_usuario. It returns 0 when no user row matches.
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        values.put("visita_id", ids.getVisitaId());
        values.put("cliente", ids.getClienteVisita());
        values.put("id_cliente", ids.getId_cliente());
        try {
            long count = database.update("usuario", values,
                    "id_usuario=?", new String[]{String.valueOf(ids.getId_UsuarioLogin())});
            return count;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return 0;
        }
    }

    /**
     * Only fecha_vendedor changes. A visit id with no row updates nothing and returns 0; no row is
     * created.
     */
    public long Update_VisitaStartHoraVendedor(DatosSQlite ids, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        values.put("fecha_vendedor", ids.getFechaVendedor());
        try {
            long count = database.update("visitas", values,
                    "id=?", new String[]{String.valueOf(ids.getVisitaId())});
            return count;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return 0;
        }
    }

    /**
     * Same as Update_VisitaStartHoraVendedor, but for the fecha column.
     */
    public long Update_VisitaStartHora(DatosSQlite ids, Context context) {
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        values.put("fecha", ids.getFechaVisita());
        try {
            long count = database.update("visitas", values,
                    "id=?", new String[]{String.valueOf(ids.getVisitaId())});
            return count;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return 0;
        }
    }

    // Lista todas las visitas
    public List<DatosSQlite> Select_Visita(Context context) {
        // Every row of visitas goes into a list. telefono and email are not read here, unlike
        // Select_VisitaById. On an exception, the rows already added are still returned.
        List<DatosSQlite> cabecera = new ArrayList<>();
        DatosSQlite detalle;
        VerifyConexion(context);

        try {
            String SelectAll = "SELECT * FROM visitas";
            Cursor cursor = database.rawQuery(SelectAll, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    detalle = new DatosSQlite();
                    // getColumnIndex gives -1 for a column the table lacks. getString(-1) then
                    // throws, so a schema change surfaces in the catch below.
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
        // Returns null when no visit has this id or the query fails.
        DatosSQlite detalle;
        VerifyConexion(context);
        try {
            String SelectAll = "SELECT * FROM visitas WHERE id =?";
            Cursor cursor = database.rawQuery(SelectAll, new String[]{String.valueOf(id)});

            if (cursor.moveToFirst()) {
                detalle = new DatosSQlite();
                // Every matching row is written into the same object, so with duplicate ids the
                // last row read wins.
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
            return null;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return null;
        }
    }

    //Verifica si Existe una Visita
    private boolean Exist_Visita(String id, Context context) {
        VerifyConexion(context);
        try {
            // count(*) always yields exactly one row. The loop therefore runs once, and existe
            // ends true when the count is above zero.
            String SelectAll = "SELECT count(*) FROM visitas WHERE id =?";
            Cursor cursor = database.rawQuery(SelectAll, new String[]{String.valueOf(id)});
            boolean existe = false;
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    int num = 0;
                    num = cursor.getInt(0);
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

    public long Insert_VisitaHistorial(DatosSQlite ids, Context context) {
        // Appends a snapshot of the visit to historia_visita and returns the new rowid. Both an
        // insert failure and an exception return -1, unlike the 0 used by the Visita upserts.
        long estado = -1;
        VerifyConexion(context);

        ContentValues values = new ContentValues();
        values.put("id", ids.getVisitaId());
        values.put("fecha", ids.getFechaVisita());
        values.put("fecha_inicio", ids.getFechaInicio());
        values.put("fecha_fin", ids.getFechaFin());
        values.put("observacion", ids.getObservacionVisita());
        values.put("observacion_vendedor", ids.getObservacionVendedorVisita());
        // The history column cliente takes the client's full names (NombresCliente), not
        // ClienteVisita as in visitas.
        values.put("cliente", ids.getNombresCliente());
        // The column here is telefonos, while visitas uses telefono.
        values.put("telefonos", ids.getTelefonoCliente());
        values.put("email", ids.getEmailCliente());

        values.put("latitud", ids.getLatitudVisita());
        values.put("longitud", ids.getLongitudVisita());
        values.put("direccion_inicial", ids.getDireccionInicial());
        values.put("latitud_inicio", ids.getLatitudInicial());
        values.put("longitud_inicio", ids.getLongitudInicial());
        values.put("direccion_final", ids.getDireccionFinal());
        values.put("latitud_final", ids.getLatitudFinal());
        values.put("longitud_final", ids.getLongitudFinal());
        values.put("estado", ids.getEstadoVisita());
        try {
            estado = database.insert("historia_visita", null, values);
            return estado;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            return -1;
        }
    }

    /**
     * Lists the whole visit history with start and end positions and the estado flag. Any rows
     * read before an exception are kept in the returned list.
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
        // Starts as null so an id with no history row returns null.
        DatosSQlite detalle = null;
        VerifyConexion(context);
        try {
            String SelectAll = "SELECT * FROM historia_visita WHERE id =?";
            Cursor cursor = database.rawQuery(SelectAll, new String[]{String.valueOf(id)});

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // A new object is made per row and the earlier one is dropped, so only the
                    // last matching row is returned.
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
     * Lists the history orders for one visit, sorted by client name A to Z. An unknown visita_id
     * gives an empty list.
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
                    // The order's own id goes into Id_PedidoContigencia, and the total column goes
                    // into TotalConti.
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
    public long InsertUpdate_Cliente(DatosSQlite ids, Context context) {
        // Upsert keyed on the client id. It returns rows updated, the new rowid, -1 from a failed
        // insert, or 0 on an exception.
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        // id is also sent in the update branch. It equals the where-clause key, so the stored id
        // keeps its value.
        values.put("id", ids.getId_cliente());
        values.put("code", ids.getClienteCode());
        values.put("nombre", ids.getNombreCliente());
        values.put("apellidos", ids.getApellidoCliente());
        values.put("nombres", ids.getNombresCliente());
        values.put("razon_social", ids.getRazonSocialCliente());
        values.put("is_new", ids.getIsNuevoCliente());
        values.put("telefonos", ids.getTelefonoCliente());
        values.put("pvp", ids.getPvpCliente());
        values.put("email", ids.getEmailCliente());
        values.put("direccion", ids.getDireccionCliente());
        values.put("numero_identificacion", ids.getNumeroIdentificacion());
        values.put("tipo_sri", ids.getTiposri());
        values.put("tipo_persona", ids.getTipopersona());
        values.put("latitud", ids.getLatitudCliente());
        values.put("longitud", ids.getLongitudCliente());
        values.put("transportista", ids.getTransportistaCliente());
        values.put("nombre_comercial", ids.getNombreComercialCliente());
        values.put("ciudad", ids.getCiudadCliente());
        values.put("cod_vendedor", ids.getCodVendedor());
        values.put("foto", ids.getFotoCliente());
        values.put("monto_credito", ids.getMontoCredito());
        values.put("monto_dolares", ids.getMontoDolares());
        try {
            // A failed Exist_Cliente check leads to an insert. If the id is already present and
            // unique, that insert then fails.
            if (Exist_Cliente(ids.getId_cliente(), context)) {
                // si existe se actualiza
                long count = database.update("clientes", values,
                        "id=?", new String[]{String.valueOf(ids.getId_cliente())});
                return count;
            } else {
                // no existe se inserta nuevo
                long count = database.insert("clientes", null, values);
                return count;
            }
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            String t = "" + ex.getMessage();
            return 0;
        }
    }

    //Actualiza coordenadas de un Cliente
    public long Update_ClienteCoords(DatosSQlite ids, Context context) {
        // Only id, latitud and longitud are written. id is set to the same value the where clause
        // matches, so only the coordinates change. An unknown id updates 0 rows.
        VerifyConexion(context);
        ContentValues values = new ContentValues();
        values.put("id", ids.getId_cliente());
        values.put("latitud", ids.getLatitudCliente());
        values.put("longitud", ids.getLongitudCliente());
        try {
            long count = database.update("clientes", values,
                    "id=?", new String[]{String.valueOf(ids.getId_cliente())});
            return count;
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            String t = "" + ex.getMessage();
            return 0;
        }
    }

    //Lista todos los clientes
    public List<DatosSQlite> Select_Cliente(Context context) {
        // Reads every client with all stored columns. Numeric-looking fields such as pvp,
        // monto_credito and monto_dolares are read as strings.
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

}
