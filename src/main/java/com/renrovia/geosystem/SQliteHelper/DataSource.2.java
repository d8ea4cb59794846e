package com.renrovia.geosystem.SQliteHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the local productos, grupo, pedidos_preview and pedidos_contigencia_det tables.
 * Every public method calls VerifyConexion(context) before using database, and reports exceptions
 * with a Toast on that context instead of throwing them.
 */
public class DataSource {
	private   SQLiteDatabase database;
			
	//-----------------------------PRODUCTOS----------------------------------------//
	
	
	
	public DatosSQlite Select_ProductosById(Context context,String id_producto) {

		DatosSQlite list = new DatosSQlite();
		VerifyConexion(context);

		try
		{
			String query = "SELECT * FROM productos WHERE _id=?" ;
			// String.valueOf on a null String gives the text "null", so a null id is looked up as
			// that literal value instead of failing.
			Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id_producto)});
			// Every matching row is copied into the same object, so when several rows match, the
			// last one the cursor returns wins. With no match the method returns an empty
			// DatosSQlite rather than null. Null is returned only after an exception has been
			// shown as a Toast.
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

					// Setter and column names are offset here. Column pvp1 fills Pvp2, pvp2 fills
					// Pvp3, pvp3 fills Pvp4, and pvp5 and pvp6 fill Pvp5 and Pvp6, so no pvp4
					// column is read. The same mapping is repeated in every product query and has
					// to change in all of them together.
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
	 * Builds a new DatosSQlite for each row in the group. Returns an empty list when the group has
	 * no products, and null after an error.
	 */
	public List<DatosSQlite> Select_ProductosByGrupoId(Context context,String grupo_id) {
		List<DatosSQlite> list = new ArrayList<DatosSQlite>();
		VerifyConexion(context);

		try
		{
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
			return null;
		}
		return list;
	}

	/**
	 * If more than one product shares this cod_item, the fields come from the last row the cursor
	 * returns.
	 */
	public DatosSQlite Select_ProductosByCodeItem(Context context,String cod_item) {

		DatosSQlite list = new DatosSQlite();
		VerifyConexion(context);

		try
		{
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
	 * If more than one product shares this barcode, the fields come from the last row the cursor
	 * returns.
	 */
	public DatosSQlite Select_ProductosByCodBarra(Context context,String cod_barra) {

		DatosSQlite list = new DatosSQlite();
		VerifyConexion(context);

		try
		{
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
	 * The group keeps the id carried by item instead of one generated by SQLite. Returns the new
	 * rowid, or -1 on failure.
	 */
	public long Insert_Grupo(  DatosSQlite item,Context context){
		VerifyConexion(context);
		long id = -1L;

		ContentValues values = new ContentValues();
		values.put("id", item.getGrupo_id());
		values.put("nombre",item.getGrupo());
		values.put("edita_precio",item.getEdita_precio());

		try
		{
			id = database.insert("grupo", null, values);
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		return id;
	}

	/**
	 * Returns an empty list when grupo has no rows, and null after an error.
	 */
	public ArrayList<DatosSQlite> Select_Grupo(Context context) {
		ArrayList<DatosSQlite> list = new ArrayList<DatosSQlite>();
		VerifyConexion(context);

		try
		{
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
			return null;
		}
		return list;
	}

	/**
	 * With no match the result is an empty DatosSQlite, not null.
	 */
	public DatosSQlite Select_GrupoById(Context context,String id) {

		DatosSQlite list = new DatosSQlite();
		VerifyConexion(context);

		try
		{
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
		return list;
	}

	//*************************PEDIDOS PREVIEW **********************************************//
	public boolean Exist_PedidoPreview(String idProducto, Context context){
		VerifyConexion(context);
		Boolean existe = false;
		try
		{
			// count(*) always yields exactly one row, so the loop body runs once. An error also
			// returns false, which callers cannot tell apart from an empty match.
			String query = "SELECT count(*) FROM pedidos_preview WHERE id_producto =?" ;
			Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(idProducto)});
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

	public boolean Exist_ProductoContiDet(String idProducto,String idCabecera, Context context){
		VerifyConexion(context);
		Boolean existe = false;
		try
		{
			// Checks one product within the detail rows of one header. Argument order follows the
			// placeholders: header first, product second.
			String query = "SELECT count(*) FROM pedidos_contigencia_det WHERE id_cabecera =? and producto =?" ;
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

	public boolean Exist_ItemsPedidoPreview(Context context){
		VerifyConexion(context);
		Boolean existe = false;

		try
		{
			// True when pedidos_preview holds at least one row, whatever its product or client.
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
	 * Copies the preview fields from item. desc_max, modelo and pvp_nuevo are stored on the
	 * preview row itself, next to the product reference.
	 */
	public long Insert_ItemPedido(DatosSQlite item, Context context) {
		long id = -1L;
		VerifyConexion(context);
		ContentValues values = new ContentValues();
		// The row id is taken as GetIdPedidoPreview plus one, read before the insert, instead of
		// being left to SQLite. For example, a value of 7 stores the row with id 8.
		values.put("id", (GetIdPedidoPreview(context) + 1));
		values.put("cliente", item.getId_clientePreview());
		values.put("es_nuevo_cliente", item.getIsNuevoCliente());
		values.put("id_producto", item.getId_productoPreview());
		values.put("cantidad", item.getCantidadPreview());
		values.put("isVisita", item.getIsVisita());
		values.put("desc", item.getDescItem());
		values.put("desc_max", item.getDesc_max());
		values.put("modelo", item.getModelo());
		values.put("pvp_nuevo", item.getPvpNuevo());

		try
		{
			// insert returns -1 when the row cannot be written, the same as the initial value, so
			// callers see -1 for both failure paths.
			id = database.insert("pedidos_preview", null, values);
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		return id;
	}

	/**
	 * Finds the row by its preview id, so item must carry Id_preview as well as the new product,
	 * quantity and discount.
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
			// update returns how many rows changed, which is 0 when no row has that id. The value
			// stays -1 only when an exception was caught.
			id = database.update("pedidos_preview", values, "id=?", new String[]{String.valueOf(item.getId_preview())});
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		return id;
	}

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
			// Matches on id_producto rather than id, so every preview row for that product is
			// changed. The result is the number of rows updated.
			id = database.update("pedidos_preview", values, "id_producto=?", new String[]{String.valueOf(item.getId_productoPreview())});
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		return id;
	}

	public long Update_ItemPedido_PVPNuevo(DatosSQlite item, Context context) {
		long id = -1L;
		VerifyConexion(context);
		ContentValues values = new ContentValues();
		values.put("id_producto", item.getId_productoPreview());
		values.put("pvp_nuevo", item.getPvpNuevo());

		try
		{
			// Matches by preview id, unlike Update_ItemPedido_Modal, and writes only id_producto
			// and pvp_nuevo.
			id = database.update("pedidos_preview", values, "id=?", new String[]{String.valueOf(item.getId_preview())});
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		return id;
	}

	public long Delete_ItemPedido(String idProducto, String idPedido, Context context){
		long result = -1L;
		VerifyConexion(context);

		ContentValues values = new ContentValues();
		try
		{
			// Both id_producto and id must match. The result is the number of rows deleted, 0 if
			// that pair is not present.
			result =  database.delete("pedidos_preview", "id_producto=? and id=?", new String[]{String.valueOf(idProducto), String.valueOf(idPedido)});
		}catch (Exception ex)
		{
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		return result;
	}

	public List<DatosSQlite> Select_ItemPedido(Context context) {
		List<DatosSQlite> list = new ArrayList<DatosSQlite>();
		VerifyConexion(context);

		try
		{
			// This is an inner join, so preview rows whose id_producto has no match in productos
			// are left out. The "id" read below is the pedidos_preview key, since the productos
			// key is named _id.
			String query = "SELECT * FROM pedidos_preview INNER JOIN productos on productos._id = id_producto" ;
			Cursor cursor = database.rawQuery(query, null);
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
			// Unlike the other selects, an error returns the rows collected so far, possibly none,
			// instead of null.
			return list;
		}
		return list;
	}

}
