package com.renrovia.geosystem.SQliteHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;
import java.util.ArrayList;

/**
 * Data access for the proveedor, transaccion and det_transaccion tables. Each public method calls
 * VerifyConexion with the given Context before touching database. Failures are reported only
 * through a Toast: writers then return -1 and readers return null (0 for the sequence lookup), so
 * callers must check for those values.
 */
public class DataSource {

  // Database fields
    private SQLiteDatabase database;
    
    //PROVEEDOR *******************************************************************************************************************
    public long InsertProveedor(DatosSQlite item,Context c)
    {
    	long rpt = -1;
    	VerifyConexion(c);
        ContentValues values = new ContentValues();
        // A null field from item is stored as SQL NULL.
        values.put("cod_proveedor", item.getCod_proveedor());
        values.put("nombre", item.getNombre_proveedor());
        try {
			// insert returns -1 on a constraint failure without throwing, so that case also
			// reaches the caller as -1.
			rpt = database.insert("proveedor", null,values);
        } catch (Exception e) {
        	Toast.makeText(c, e.getMessage(), Toast.LENGTH_LONG).show();
        	rpt = -1; 
        }
        return rpt;
    }
    
    /**
     * Returns an empty list for an empty table and null only when the query fails. No ORDER BY, so
     * row order is not guaranteed.
     */
    public ArrayList<DatosSQlite> SelectProveedor(Context context)
    {
    	ArrayList<DatosSQlite> list = new ArrayList<DatosSQlite>();
    	VerifyConexion(context);
    	try {
    		Cursor cursor= database.rawQuery("SELECT * FROM proveedor", null);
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
     * Returns an empty DatosSQlite, not null, when no row matches; null means the query failed. If
     * several rows share the code, the last one read wins.
     */
    public DatosSQlite SelectProveedorById(Context context, String cod_proveedor)
    {
    	DatosSQlite item = new DatosSQlite();
    	VerifyConexion(context);
    	try {
    		String q = "SELECT * FROM proveedor WHERE cod_proveedor=?";
    		// String.valueOf on a null String yields the text "null", so a null code searches for
    		// that literal value instead of matching nothing.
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
    		// The header is keyed on tipo, not on numero: one header row per tipo. Saving a new
    		// numero for an existing tipo overwrites that row instead of adding one.
    		if(ExistTransaccion(item.getTransaccion_tipo(), c))
    		{
    			// This updates every row whose tipo matches, so duplicate tipo rows would all
    			// receive the same values.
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
    
    private boolean ExistTransaccion(String tipo, Context context)
    {
    	boolean result = false;
    	VerifyConexion(context);
    	try {
    		String q = "SELECT count(*) FROM transaccion WHERE tipo =?";
    		Cursor cursor= database.rawQuery(q, new String[]{String.valueOf(tipo)});
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				// count(*) always yields exactly one row, so the loop body runs once. Any count
				// above zero means the tipo exists.
				result = cursor.getInt(0)==0 ? false: true;
				cursor.moveToNext();
			}
			cursor.close();
    	} catch (Exception e) {
    		Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    		// A failed check reads as "not found", which sends InsertUpdateTransaccionCabecera
    		// down the insert branch.
    		result = false;
		}
		return result;
    }
    
    /**
     * Like SelectProveedorById: an empty item when no header exists for tipo, null on error, and
     * the last row wins if tipo repeats.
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
    		// The upsert is keyed on secuencia alone, not on tipo. An existing secuencia under
    		// another tipo is overwritten here, tipo included.
    		if(ExistTransaccionDetSecuencia(item.getTransaccion_det_secuencia(), c))
    		{
    			// Update returns the number of rows changed and insert returns the new row id, so
    			// a positive rpt means different things on each branch. Only -1 signals failure.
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
     * Returns the highest secuencia in det_transaccion across all tipos. It returns 0 when the
     * table is empty or the query fails. Example: stored values 3, 7 and 5 give 7.
     */
    public int GetSecuenciaMovimiento(Context context){
    	int secuencia = 0;
    	VerifyConexion(context);
    	try {
    		String q = "SELECT secuencia FROM det_transaccion";
    		Cursor cursor= database.rawQuery(q, null);
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				// Comparing each row keeps the numeric maximum. Values that SQLite cannot read as
				// numbers come back from getInt as 0 and so never win.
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
     * Matches secuencia across every tipo, in line with the upsert in InsertUpdateTransaccionDet.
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
     * True when at least one detail row already has this tipo, item and bodega combination. Query
     * errors return false.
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
     * All detail rows for one tipo, in no guaranteed order. The list is empty when there are none
     * and null on error.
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
     * cod_transaccion is matched against the tipo column, the same key the header uses.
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
     * A row matches when any of cod_item, item, bodega or barcode contains filter as a substring.
     */
    public ArrayList<DatosSQlite> SelectTransaccionDetByFilter(Context context, String cod_transaccion, String filter)
    {
    	ArrayList<DatosSQlite> list = new ArrayList<DatosSQlite>();
    	VerifyConexion(context);
    	try {
    		String q = "SELECT * FROM det_transaccion WHERE tipo =?" + 
    				" and (cod_item LIKE ? or " + 
    				"item LIKE ? or " +
    				"bodega LIKE ? or " +
    				"barcode LIKE ?)";
    		// Example: filter "ab" becomes "%ab%" and matches a cod_item of "xab1". The % and _
    		// characters inside filter also act as LIKE wildcards. An empty filter gives "%%",
    		// which matches any non-null value. A null filter becomes the text "null" through
    		// string concatenation.
    		String like = "%" + filter + "%";
    		// The same pattern is bound four times, once for each LIKE placeholder in q. Keep the
    		// count in step if columns are added to or removed from the query.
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
}
