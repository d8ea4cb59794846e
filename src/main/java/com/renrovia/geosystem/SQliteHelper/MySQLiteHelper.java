/*
 * Defines the app's local SQLite schema and opens it through Android's SQLiteOpenHelper. String
 * constants name every table and column, and the private CREATE TABLE strings are built from those
 * constants, so renaming a constant changes both the schema and any query in this package that
 * uses it. The framework calls onCreate when the file has no stored version yet, which runs all
 * twenty-five CREATE statements. It calls onUpgrade when the stored version is lower than
 * DATABASE_VERSION, which drops those same tables and recreates them empty. Every column is
 * declared LONGTEXT, so SQLite gives each one TEXT affinity and stores numbers written to them as
 * text.
 */
package com.renrovia.geosystem.SQliteHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper creates or opens the file only when getReadableDatabase or getWritableDatabase
 * is first called, not in the constructor. It runs onCreate and onUpgrade inside a transaction and
 * records the new version only when the callback returns normally. onDowngrade is not overridden
 * here, so a file whose stored version is above DATABASE_VERSION makes the framework's default
 * implementation throw on open.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
    /**
     * Name of the database file in the app's private databases directory. Changing it makes the
     * helper create a fresh, empty file next to the old one instead of upgrading the old one.
     */
    static final String DATABASE_NAME = "geosystem.db";
    /**
     * Compared with the version stored in the file on each open. Raising it from 24 to 25 makes
     * every existing install run onUpgrade(db, 24, 25) on its next open, which discards all local
     * rows. Editing a CREATE string without raising it leaves existing installs on the old schema,
     * because onCreate only runs on a new file.
     */
    static final int DATABASE_VERSION = 24;

    /**
     * Each TABLE_ name is used in three places: its CREATE statement, the call list in onCreate
     * and the DROP list in onUpgrade. A new table needs an entry in all three, or upgrades will
     * either fail to clear it or fail to recreate it.
     */
    static final String TABLE_USUARIO = "usuario";

    /**
     * The stored name is the plural "clientes", so hand-written SQL has to use that string; going
     * through this constant avoids the mismatch.
     */
    static final String TABLE_CLIENTE = "clientes";

    static final String TABLE_COBROS = "cobros";

    static final String TABLE_PRODUCTO = "productos";

    static final String TABLE_VISITA = "visitas";

    /**
     * Rows here each carry a client, a product and a quantity under their own id, as
     * TABLE_CREATE_PEDIDO_PREVIEW shows.
     */
    static final String TABLE_PEDIDO_PREVIEW = "pedidos_preview";

    /**
     * The spelling "contigencia" is part of the stored table name, and the same spelling is shared
     * by the detail table below.
     */
    static final String TABLE_PEDIDO_CONTIGENCIA = "pedidos_contigencia";

    /**
     * Detail rows point to a header row of pedidos_contigencia through id_cabecera. No FOREIGN KEY
     * clause is declared, so SQLite does not enforce that link.
     */
    static final String TABLE_PEDIDO_CONTIGENCIA_DET = "pedidos_contigencia_det";

    /**
     * The stored name is "historia_pedidos", not "historial_pedidos". The same holds for the
     * detail, visit and collection history tables that follow.
     */
    static final String TABLE_HISTORIAL_PEDIDOS = "historia_pedidos";

    static final String TABLE_HISTORIAL_PEDIDOS_DET = "historia_pedidos_det";

    static final String TABLE_HISTORIAL_VISITA = "historia_visita";

    static final String TABLE_HISTORIAL_COBRO = "historia_cobro";

    static final String TABLE_PROMOCION = "promocion";

    static final String TABLE_GRUPO = "grupo";

    static final String TABLE_INVENTARIO = "inventario";

    static final String TABLE_DESPACHO = "despacho";

    /**
     * Rows are tied to a despacho row by sharing its numero_factura string. No constraint enforces
     * this, so deleting a despacho leaves its lines in place.
     */
    static final String TABLE_DESPACHO_DET = "despacho_det";

    /**
     * Uses the same column names as inventario for product id, description, laboratory, stock and
     * count, but adds no key and no NOT NULL constraint.
     */
    static final String TABLE_INVENTARIO_PENDIENTE = "inventario_pendiente";

    static final String TABLE_PROVEEDOR = "proveedor";

    static final String TABLE_CONCEPTO = "concepto";

    static final String TABLE_TRANSACCION = "transaccion";

    static final String TABLE_DET_TRANSACCION = "det_transaccion";

    static final String TABLE_VIATICOS = "viaticos";

    static final String TABLE_DEVOLUCION = "devolucion";

    /**
     * The stored name is "devolucion_detalle", which is longer than the constant name suggests.
     */
    static final String TABLE_DEVOLUCION_DET = "devolucion_detalle";


    //Columnas de tabla USUARIO

    static final String COLUMN_USUARIO_ID_USUARIO = "id_usuario";
    /**
     * Columns of usuario. In TABLE_CREATE_USUARIO every one of them except token is NOT NULL, so
     * an insert that leaves out any other column fails with a constraint error.
     */
    static final String COLUMN_USUARIO_NOMBRE = "nombre";
    static final String COLUMN_USUARIO_IDENTIFICACION = "identificacion";
    static final String COLUMN_USUARIO_CADUCIDAD = "caducidad";
    static final String COLUMN_USUARIO_CONTRASENA = "contrasena";
    static final String COLUMN_USUARIO_EMPRESA_ID = "empresa_id";
    /**
     * visita_id, id_cliente and cliente are stored on the user row itself, so each user row holds
     * one visit id and one client id and name at a time.
     */
    static final String COLUMN_USUARIO_VISITA_ID = "visita_id";
    static final String COLUMN_USUARIO_ID_CLIENTE_VISITA = "id_cliente";
    static final String COLUMN_USUARIO_CLIENTE_VISITA = "cliente";
    /**
     * The only nullable column in usuario, so a user row can be written before a token value
     * exists.
     */
    static final String COLUMN_USUARIO_TOKEN = "token";
    static final String COLUMN_USUARIO_ROL = "rol";

    //Columnas de tabla PRODUCTO
    static final String COLUMN_PRODUCTO_ID = "_id";
    /**
     * The key column declared just above is named "_id", which is the name Android's CursorAdapter
     * requires. Most other tables use "id" instead.
     */
    static final String COLUMN_PRODUCTO_COD = "cod_item";
    static final String COLUMN_PRODUCTO_COD_BARRA = "cod_barra";
    static final String COLUMN_PRODUCTO_DESCRIPCION = "descripcion";
    static final String COLUMN_PRODUCTO_OBSERVACION = "observacion";
    static final String COLUMN_PRODUCTO_MODELO = "modelo";
    static final String COLUMN_PRODUCTO_CONTROLA_STOCK = "controla_stock";
    static final String COLUMN_PRODUCTO_DESC_MAX = "desc_max";
    static final String COLUMN_PRODUCTO_PVP = "pvp";
    /**
     * Constant suffixes are shifted against the stored names: PVP2 is column pvp1, PVP3 is pvp2,
     * PVP4 is pvp3, then PVP5 and PVP6 match pvp5 and pvp6, and no column is named pvp4. Queries
     * should always go through the constants.
     */
    static final String COLUMN_PRODUCTO_PVP2 = "pvp1";
    static final String COLUMN_PRODUCTO_PVP3 = "pvp2";
    static final String COLUMN_PRODUCTO_PVP4 = "pvp3";
    static final String COLUMN_PRODUCTO_PVP5 = "pvp5";
    static final String COLUMN_PRODUCTO_PVP6 = "pvp6";
    static final String COLUMN_PRODUCTO_PAGA_IVA = "paga_iva";
    static final String COLUMN_PRODUCTO_GRUPO_ID = "id_grupo";
    static final String COLUMN_PRODUCTO_REG_SANITARIO = "reg_sanitario";
    static final String COLUMN_PRODUCTO_GRUPO = "grupo";
    /**
     * Quantities, prices, costs and discounts in this table are all LONGTEXT. A query such as
     * ORDER BY total_cantidad therefore compares text, placing '10' before '9', unless it applies
     * CAST(... AS REAL).
     */
    static final String COLUMN_PRODUCTO_TOTAL_CANTIDAD = "total_cantidad";
    static final String COLUMN_PRODUCTO_COD_TIPO_UNIDAD = "cod_tipo_unidad";
    static final String COLUMN_PRODUCTO_ABREVIATURA = "abreviatura";
    static final String COLUMN_PRODUCTO_PAGA_COMISION = "paga_comision";
    static final String COLUMN_PRODUCTO_COSTO = "costo";
    static final String COLUMN_PRODUCTO_FILTRO_ADVERTENCIA = "filtro_advertencia";
    static final String COLUMN_PRODUCTO_FOTO = "foto";

    //Columnas de tabla PEDIDO PREVIEW
    static final String COLUMN_PEDIDO_PREVIEW_ID = "id";
    /**
     * Here the column "cliente" holds the client id. In pedidos_contigencia the same name holds
     * the client's name and "cliente_id" holds the id, so one column name means different things
     * in different tables.
     */
    static final String COLUMN_PEDIDO_PREVIEW_CLIENTE_ID = "cliente";
    /**
     * es_nuevo_cliente and isVisita are NOT NULL text flags. The schema does not fix their format,
     * so readers and writers must agree on the values they use.
     */
    static final String COLUMN_PEDIDO_PREVIEW_CLIENTE_ISNEW = "es_nuevo_cliente";
    static final String COLUMN_PEDIDO_PREVIEW_ISVISITA = "isVisita";
    static final String COLUMN_PEDIDO_PREVIEW_ID_PRODUCTO = "id_producto";
    static final String COLUMN_PEDIDO_PREVIEW_PVP_NEW = "pvp_nuevo";
    /**
     * "desc" is also an SQL keyword, so hand-written statements that name this column, for example
     * in a WHERE or ORDER BY clause, may need to quote it. The contingency detail table reuses the
     * same column name.
     */
    static final String COLUMN_PEDIDO_PREVIEW_DESC = "desc";
    static final String COLUMN_PEDIDO_PREVIEW_DESC_MAX = "desc_max";
    static final String COLUMN_PEDIDO_PREVIEW_MODELO = "modelo";
    static final String COLUMN_PEDIDO_PREVIEW_CANTIDAD = "cantidad";

    //Columnas de tabla PEDIDO CONTIGENCIA
    static final String COLUMN_PEDIDO_CONTIGENCIA_ID = "id";
    /**
     * Reused as a column of pedidos_contigencia_det, so both the header and its detail rows store
     * the visit id, and both declare it NOT NULL.
     */
    static final String COLUMN_PEDIDO_CONTIGENCIA_ID_VISITA = "id_visita";
    static final String COLUMN_PEDIDO_CONTIGENCIA_FECHA_FIN = "fecha_fin";
    static final String COLUMN_PEDIDO_CONTIGENCIA_NOMBRE_CLIENTE = "cliente";
    static final String COLUMN_PEDIDO_CONTIGENCIA_ID_CLIENTE = "cliente_id";
    static final String COLUMN_PEDIDO_CONTIGENCIA_ISNEW_CLIENTE = "isnew_cliente";
    static final String COLUMN_PEDIDO_CONTIGENCIA_DESCUENTO = "descuento";
    static final String COLUMN_PEDIDO_CONTIGENCIA_OBSERVACION = "observacion";
    static final String COLUMN_PEDIDO_CONTIGENCIA_TOTAL = "total";

    //Columnas de tabla PEDIDO CONTIGENCIA DET
    static final String COLUMN_PEDIDO_CONTIGENCIA_DET_ID = "id_cabecera";
    /**
     * The product column is named "producto" here but "id_producto" in pedidos_preview and
     * historia_pedidos_det.
     */
    static final String COLUMN_PEDIDO_CONTIGENCIA_DET_ID_PRODUCTO = "producto";
    static final String COLUMN_PEDIDO_CONTIGENCIA_DET_ID_DET = "id_det";
    static final String COLUMN_PEDIDO_CONTIGENCIA_DET_CANTIDAD= "cantidad";
    /**
     * The stored name has a capital N. SQLite matches column names case-insensitively, so
     * "pvp_nuevo" in a query still finds this column.
     */
    static final String COLUMN_PEDIDO_CONTIGENCIA_DET_PVP_NUEVO = "pvp_Nuevo";
    static final String COLUMN_PEDIDO_CONTIGENCIA_DET_MODELO = "modelo";
    static final String COLUMN_PEDIDO_CONTIGENCIA_DET_DESC_MAX = "desc_max";
    static final String COLUMN_PEDIDO_CONTIGENCIA_DET_DESC = "desc";

    //Columnas de tabla visita
    static final String COLUMN_VISITA_ID = "id";
    /**
     * fecha and fecha_vendedor are both NOT NULL in visitas, while the observation, contact and
     * coordinate columns may be null.
     */
    static final String COLUMN_VISITA_FECHA = "fecha";
    static final String COLUMN_VISITA_FECHA_VENDEDOR = "fecha_vendedor";
    static final String COLUMN_VISITA_OBSERVACION = "observacion";
    static final String COLUMN_VISITA_OBSERVACION_VENDEDOR = "observacion_vendedor";
    static final String COLUMN_VISITA_CLIENTE_NOMBRE = "cliente";
    static final String COLUMN_VISITA_CLIENTE_TELEFONO = "telefono";
    static final String COLUMN_VISITA_CLIENTE_EMAIL = "email";
    /**
     * Coordinates are stored as LONGTEXT, so any distance or range filter has to convert them to
     * numbers in SQL or in Java.
     */
    static final String COLUMN_VISITA_CLIENTE_LATITUD = "latitud";
    static final String COLUMN_VISITA_CLIENTE_LONGITUD = "longitud";

    //Columnas de tabla CLIENTE
    static final String COLUMN_CLIENTE_ID = "id";
    /**
     * Only id and is_new are required in clientes. Every other client field, including code and
     * numero_identificacion, may be null.
     */
    static final String COLUMN_CLIENTE_CODE = "code";
    static final String COLUMN_CLIENTE_APELLIDO = "apellidos";
    static final String COLUMN_CLIENTE_NOMBRE = "nombre";
    static final String COLUMN_CLIENTE_NUMEROIDENTIFICACION = "numero_identificacion";
    static final String COLUMN_CLIENTE_TIPOPERSONA = "tipo_persona";
    static final String COLUMN_CLIENTE_TIPOSRI = "tipo_sri";
    static final String COLUMN_CLIENTE_RAZON_SOCIAL = "razon_social";
    static final String COLUMN_CLIENTE_NOMBRES = "nombres";
    static final String COLUMN_CLIENTE_DIRECCION = "direccion";
    static final String COLUMN_CLIENTE_IS_NEW = "is_new";
    static final String COLUMN_CLIENTE_TELEFONOS = "telefonos";
    static final String COLUMN_CLIENTE_PVP = "pvp";
    static final String COLUMN_CLIENTE_LATITUD = "latitud";
    static final String COLUMN_CLIENTE_LONGITUD = "longitud";
    static final String COLUMN_CLIENTE_TRANSPORTISTA = "transportista";
    static final String COLUMN_CLIENTE_NOMBRE_COMEPCIAL = "nombre_comercial";
    static final String COLUMN_CLIENTE_CIUDAD = "ciudad";
    static final String COLUMN_CLIENTE_COD_VENDEDOR = "cod_vendedor";
    static final String COLUMN_CLIENTE_FOTO = "foto";
    /**
     * Credit and dollar amounts are text. Arithmetic on them in SQL converts them implicitly, but
     * sorting and comparing them without a CAST works on text.
     */
    static final String COLUMN_CLIENTE_MONTO_CREDITO = "monto_credito";
    static final String COLUMN_CLIENTE_MONTO_DOLARES = "monto_dolares";
    static final String COLUMN_CLIENTE_EMAIL = "email";


    //Columnas de tabla COBRO
    static final String COLUMN_COBRO_ID = "id";
    /**
     * cobros stores both id_cliente and the client name in "cliente", and every column except id
     * is nullable.
     */
    static final String COLUMN_COBRO_ID_CLIENTE = "id_cliente";
    static final String COLUMN_COBRO_CLIENTE = "cliente";
    static final String COLUMN_COBRO_ORDEN = "orden";
    static final String COLUMN_COBRO_FECHA = "fecha";
    static final String COLUMN_COBRO_VALOR = "valor";
    static final String COLUMN_COBRO_ID_VISITA = "id_visita";
    static final String COLUMN_COBRO_ESTADO = "estado";
    static final String COLUMN_COBRO_LATITUD = "latitud";
    static final String COLUMN_COBRO_LONGITUD = "longitud";
    /**
     * Maps to column "imagen". The collection-history and travel-expense tables reuse the same
     * name for their own image column.
     */
    static final String COLUMN_COBRO_IMAGBN = "imagen";
    static final String COLUMN_COBRO_TIPO = "tipo";
    static final String COLUMN_COBRO_OBSERVACION = "observacion";

    //Columnas de tabla HISTORIAL PEDIDOS
    static final String COLUMN_PEDIDO_HISTORIAL_ID = "id";
    /**
     * The visit id is "visita_id" in historia_pedidos and historia_cobro, but "id_visita" in
     * cobros and pedidos_contigencia.
     */
    static final String COLUMN_PEDIDO_HISTORIAL_IS_VISITA = "isVisita";
    static final String COLUMN_PEDIDO_HISTORIAL_ID_VISITA = "visita_id";
    static final String COLUMN_PEDIDO_HISTORIAL_FECHA_PEDIDO = "fecha_pedido";
    static final String COLUMN_PEDIDO_HISTORIAL_NUMPEDIDO = "num_pedido";
    static final String COLUMN_PEDIDO_HISTORIAL_NOMBRE_CLIENTE = "cliente";
    static final String COLUMN_PEDIDO_HISTORIAL_OBSERVACION = "observacion";
    static final String COLUMN_PEDIDO_HISTORIAL_TOTAL = "total";

    //Columnas de tabla HISTORIAL PEDIDOS DET
    static final String COLUMN_PEDIDO_HISTORIAL_DET_ID = "id_cabecera";
    /**
     * Detail rows of historia_pedidos. They are grouped by id_cabecera, the only NOT NULL column,
     * and carry copies of product code, description and group rather than a product key alone.
     */
    static final String COLUMN_PEDIDO_HISTORIAL_DET_ID_PRODUCTO = "id_producto";
    static final String COLUMN_PEDIDO_HISTORIAL_DET_CANTIDAD = "cantidad";
    static final String COLUMN_PEDIDO_HISTORIAL_DET_PRECIO = "precio";
    static final String COLUMN_PEDIDO_HISTORIAL_DET_COD_PRODUCTO = "code";
    static final String COLUMN_PEDIDO_HISTORIAL_DET_DESCRIPCION = "descripcion";
    static final String COLUMN_PEDIDO_HISTORIAL_DET_GRUPO = "grupo";
    static final String COLUMN_PEDIDO_HISTORIAL_DET_DESC = "descuento";

    //Columnas de tabla HISTORIAL VISITA
    static final String COLUMN_VISITA_HISTORIAL_ID = "id";
    static final String COLUMN_VISITA_HISTORIAL_FECHA = "fecha";
    static final String COLUMN_VISITA_HISTORIAL_FECHA_INICIO = "fecha_inicio";
    static final String COLUMN_VISITA_HISTORIAL_OBSERVACION = "observacion";
    static final String COLUMN_VISITA_HISTORIAL_OBSERVACION_VENDEDOR = "observacion_vendedor";
    static final String COLUMN_VISITA_HISTORIAL_FECHA_FIN = "fecha_fin";
    static final String COLUMN_VISITA_HISTORIAL_CLIENTE_NOMBRE = "cliente";
    /**
     * The phone column is "telefonos" in historia_visita but "telefono" in visitas, so copying a
     * visit into history must map between the two names.
     */
    static final String COLUMN_VISITA_HISTORIAL_CLIENTE_TELEFONO = "telefonos";
    static final String COLUMN_VISITA_HISTORIAL_CLIENTE_EMAIL = "email";
    static final String COLUMN_VISITA_HISTORIAL_CLIENTE_LATITUD = "latitud";
    static final String COLUMN_VISITA_HISTORIAL_CLIENTE_LONGITUD = "longitud";
    static final String COLUMN_VISITA_HISTORIAL_DIRECCION_INICIO = "direccion_inicial";
    /**
     * Start and end positions are kept as separate address, latitude and longitude columns, each
     * nullable.
     */
    static final String COLUMN_VISITA_HISTORIAL_LATITUD_INICIAL = "latitud_inicio";
    static final String COLUMN_VISITA_HISTORIAL_LONGITUD_INICIO = "longitud_inicio";
    static final String COLUMN_VISITA_HISTORIAL_DIRECCION_FINAL = "direccion_final";
    static final String COLUMN_VISITA_HISTORIAL_LATITUD_FINAL = "latitud_final";
    static final String COLUMN_VISITA_HISTORIAL_LONGITUD_FINAL = "longitud_final";
    static final String COLUMN_VISITA_HISTORIAL_ESTADO = "estado";

    //Columnas de tabla HISTORIAL COBRO
    static final String COLUMN_HISTORICO_COBRO_ID = "id";
    /**
     * Collection history has no id_cliente column, so its rows identify the client only through
     * the "cliente" value.
     */
    static final String COLUMN_HISTORICO_COBRO_ID_VISITA = "visita_id";
    static final String COLUMN_HISTORICO_COBRO_FECHA = "fecha";
    static final String COLUMN_HISTORICO_COBRO_CLIENTE = "cliente";
    static final String COLUMN_HISTORICO_COBRO_ORDEN = "orden";
    static final String COLUMN_HISTORICO_COBRO_VALOR = "valor";
    static final String COLUMN_HISTORICO_COBRO_LATITUD = "latitud";
    static final String COLUMN_HISTORICO_COBRO_LONGITUD = "longitud";
    static final String COLUMN_HISTORICO_COBRO_IMAGBN = "imagen";
    /**
     * imagen_location is stored next to imagen as its own column. conciliado and estado below are
     * free text with no constraint.
     */
    static final String COLUMN_HISTORICO_COBRO_IMAGEN_LOCATION = "imagen_location";
    static final String COLUMN_HISTORICO_COBRO_OBSERVACION = "observacion";
    static final String COLUMN_HISTORICO_COBRO_TIPO = "tipo";
    static final String COLUMN_HISTORICO_COBRO_CONCILIADO = "conciliado";
    static final String COLUMN_HISTORICO_COBRO_ESTADO = "estado";

    //Columnas de tabla PROMOCION
    static final String COLUMN_PROMOCION_ID = "id";
    static final String COLUMN_PROMOCION_NOMBRE = "nombre";
    static final String COLUMN_PROMOCION_DESCRIPCION = "descripcion";
    /**
     * Only id is required in promocion, and nothing prevents two rows from sharing the same id.
     */
    static final String COLUMN_PROMOCION_LINK = "link";

    //Columnas de tabla GRUPO
    static final String COLUMN_GRUPO_ID = "id";
    static final String COLUMN_GRUPO_NOMBRE = "nombre";
    /**
     * Product group rows. As in promocion, id is NOT NULL but not a key, so duplicate ids are
     * accepted.
     */
    static final String COLUMN_GRUPO_EDITA_PRECIO = "edita_precio";

    //Columnas de tabla INVENTARIO
    static final String COLUMN_INVENTARIO_PRODUCTO_ID = "id_producto";
    /**
     * inventario is keyed by id_producto, so each product appears at most once. producto, conteo_1
     * and stock are also NOT NULL.
     */
    static final String COLUMN_INVENTARIO_PRODUCTO_DESCRIPCION = "producto";
    static final String COLUMN_INVENTARIO_PRODUCTO_CODBARRA = "codbarra";
    static final String COLUMN_INVENTARIO_CONTEO_1 = "conteo_1";
    static final String COLUMN_INVENTARIO_STOCK = "stock";
    static final String COLUMN_INVENTARIO_LABORATORIO = "laboratorio";

    //Columnas de tabla DESPACHO
    static final String COLUMN_DESPACHO_CLIENTE = "cliente";
    /**
     * numero_factura is the primary key of despacho and is also the column that despacho_det rows
     * share to belong to a dispatch.
     */
    static final String COLUMN_DESPACHO_NUM_FACTURA = "numero_factura";
    static final String COLUMN_DESPACHO_NUMERO = "num_despacho";
    static final String COLUMN_DESPACHO_FECHA = "fecha_doc";
    static final String COLUMN_DESPACHO_FECHA_SYS = "fecha_sys";
    static final String COLUMN_DESPACHO_CANTIDAD_TOTAL = "cantidad_total";
    static final String COLUMN_DESPACHO_CANTIDAD_ITEMS = "cantidad_items";

    //Columnas de tabla DESPACHO DET
    static final String COLUMN_DESPACHO_DET_COD_ITEM = "cod_item";
    static final String COLUMN_DESPACHO_DET_DESC_ITEM = "des_item";
    static final String COLUMN_DESPACHO_DET_COD_BARRA = "cod_barra";
    static final String COLUMN_DESPACHO_DET_NUM_FACTURA = "numero_factura";
    static final String COLUMN_DESPACHO_DET_CANTIDAD = "cantidad";
    /**
     * cantidad, cantidad_disponible and cantidad_rebajada are separate text columns, so any
     * relation between them has to be maintained by the code that writes them.
     */
    static final String COLUMN_DESPACHO_DET_CANTIDAD_DISPONIBLE = "cantidad_disponible";
    static final String COLUMN_DESPACHO_DET_CANTIDAD_REBAJADA = "cantidad_rebajada";
    static final String COLUMN_DESPACHO_DET_ITEM_GRUPO_ID = "grupo_id";
    static final String COLUMN_DESPACHO_DET_ITEM_GRUPO_DESCRIPCION = "grupo_descripcion";
    static final String COLUMN_DESPACHO_DET_ITEM_FOTO = "url_item";
    /**
     * Stored as LONGTEXT like every other column, so the value that means "dispatched" is whatever
     * the writing code stores.
     */
    static final String COLUMN_DESPACHO_DET_ISDESPACHADO = "isDespachado";

    //Columnas de tabla INVENTARIO PENDIENTE
    static final String COLUMN_INVENTARIO_PENDIENTE_PRODUCTO_ID = "id_producto";
    /**
     * inventario_pendiente repeats inventario's product columns and adds fecha, sucursal, bodega
     * and selection columns. Its CREATE statement also takes its barcode column from
     * COLUMN_INVENTARIO_PRODUCTO_CODBARRA.
     */
    static final String COLUMN_INVENTARIO_PENDIENTE_PRODUCTO_DESCRIPCION = "producto";
    static final String COLUMN_INVENTARIO_PENDIENTE_LABORATORIO = "laboratorio";
    static final String COLUMN_INVENTARIO_PENDIENTE_FECHA = "fecha";
    static final String COLUMN_INVENTARIO_PENDIENTE_STOCK = "stock";
    static final String COLUMN_INVENTARIO_PENDIENTE_TODOS_PRODUCTOS = "todosproductos";
    static final String COLUMN_INVENTARIO_PENDIENTE_GRUPOSELECT = "gruposelect";
    static final String COLUMN_INVENTARIO_PENDIENTE_SUCURSAL = "sucursal";
    static final String COLUMN_INVENTARIO_PENDIENTE_BODEGA = "bodega";
    static final String COLUMN_INVENTARIO_PENDIENTE_DESCRIPCION = "descripcion";
    static final String COLUMN_INVENTARIO_PENDIENTE_CONTEO_1 = "conteo_1";

    //Columnas de tabla PROVEEDOR
    static final String COLUMN_PROVEEDOR_COD = "cod_proveedor";
    /**
     * Supplier rows require only cod_proveedor, which is not a key, so repeated codes are stored
     * as separate rows.
     */
    static final String COLUMN_PROVEEDOR_NOMBRE = "nombre";

    //Columnas de tabla CONCEPTO
    static final String COLUMN_CONCEPTO_COD = "cod_concepto";
    /**
     * Concept rows pair a code and description with cod_tipo_mov. Only cod_concepto is required.
     */
    static final String COLUMN_CONCEPTO_DESCRIPCION = "descripcion";
    static final String COLUMN_CONCEPTO_COD_TIPO_MOV = "cod_tipo_mov";

    //Columnas de tabla TRANSACCION
    static final String COLUMN_TRANSACCION_NUM = "numero";
    /**
     * No column of transaccion is a key or NOT NULL, so even a row with every column null is
     * accepted.
     */
    static final String COLUMN_TRANSACCION_TIPO = "tipo";
    static final String COLUMN_TRANSACCION_CONCEPTO = "concepto";
    static final String COLUMN_TRANSACCION_PROVEEDOR = "proveedor";
    static final String COLUMN_TRANSACCION_COMENTARIO = "comentario";
    static final String COLUMN_TRANSACCION_FECHA = "fecha";

    //Columnas de tabla DET_TRANSACCION
    static final String COLUMN_DET_TRANSACCION_SECUENCIA = "secuencia";
    /**
     * Detail lines of a transaction. Nothing in the schema ties them to transaccion, so lookups
     * have to match on columns such as tipo that both tables carry.
     */
    static final String COLUMN_DET_TRANSACCION_TIPO = "tipo";
    static final String COLUMN_DET_TRANSACCION_COD_ITEM = "cod_item";
    static final String COLUMN_DET_TRANSACCION_BARCODE = "barcode";
    static final String COLUMN_DET_TRANSACCION_DESCRIPCION_ITEM = "item";
    static final String COLUMN_DET_TRANSACCION_UNIDAD = "unidad";
    static final String COLUMN_DET_TRANSACCION_COD_UNIDAD = "cod_unidad";
    static final String COLUMN_DET_TRANSACCION_BODEGA = "bodega";
    static final String COLUMN_DET_TRANSACCION_STOCK_ACTUAL = "stock_actual";
    static final String COLUMN_DET_TRANSACCION_PORCENTAJE_DESCUENTO = "porc_descuento";
    static final String COLUMN_DET_TRANSACCION_VALOR_DESCUENTO = "valor_descuento";
    static final String COLUMN_DET_TRANSACCION_IVA = "iva";
    static final String COLUMN_DET_TRANSACCION_COSTO = "costo";
    static final String COLUMN_DET_TRANSACCION_LOTE = "lote";
    static final String COLUMN_DET_TRANSACCION_FECHA_PRODUCCION = "fecha_produccion";
    static final String COLUMN_DET_TRANSACCION_FECHA_CADUCIDAD = "fecha_caducidad";
    /**
     * Crate count, weight, quantity, total and price are all text, like the stock and cost columns
     * above.
     */
    static final String COLUMN_DET_TRANSACCION_GRAVETAS = "gravetas";
    static final String COLUMN_DET_TRANSACCION_KILOS = "kilos";
    static final String COLUMN_DET_TRANSACCION_CANTIDAD = "cantidad";
    static final String COLUMN_DET_TRANSACCION_VALOR_TOTAL = "valor_total";
    static final String COLUMN_DET_TRANSACCION_BODEGA_DESTINO = "bodega_destino";
    static final String COLUMN_DET_TRANSACCION_STOCK_DESTINO = "stock_destino";
    /**
     * The last column of det_transaccion, closing its twenty-three columns.
     */
    static final String COLUMN_DET_TRANSACCION_PRECIO = "precio";

    //Columnas de tabla VIATICOS
    static final String COLUMN_VIATICO_ID = "id";
    /**
     * viaticos is keyed by id. Every other column, including valor, may be null.
     */
    static final String COLUMN_VIATICO_FECHA = "fecha";
    static final String COLUMN_VIATICO_VALOR = "valor";
    static final String COLUMN_VIATICO_IMAGBN = "imagen";
    static final String COLUMN_VIATICO_TIPO = "tipo";
    static final String COLUMN_VIATICO_OBSERVACION = "observacion";

    //Columnas de tabla DEVOLUCION
    static final String COLUMN_DEVOLUCION_ID = "id";
    /**
     * devolucion has no key and no NOT NULL, so a return row with a null id is accepted.
     */
    static final String COLUMN_DEVOLUCION_FECHA = "fecha";
    static final String COLUMN_DEVOLUCION_ID_CLIENTE = "id_cliente";
    static final String COLUMN_DEVOLUCION_NUMERO_DEV = "numero";
    static final String COLUMN_DEVOLUCION_CLIENTE = "cliente";
    /**
     * The two signature columns are LONGTEXT, so whatever form a signature is saved in has to fit
     * in a text value.
     */
    static final String COLUMN_DEVOLUCION_FIRMA_CLIENTE = "firma_cliente";
    static final String COLUMN_DEVOLUCION_FIRMA_VENDEDOR = "firma_vendedor";
    static final String COLUMN_DEVOLUCION_FIN = "fin";
    static final String COLUMN_DEVOLUCION_OBSERVACION = "observacion";

    //Columnas de tabla DEVOLUCION DETALLE
    static final String COLUMN_DEVOLUCION_DET_ID = "id";
    /**
     * Return lines use "id" like the header table, and they also have no key or NOT NULL
     * constraint.
     */
    static final String COLUMN_DEVOLUCION_DET_ITEM_ID = "item_id";
    static final String COLUMN_DEVOLUCION_DET_ITEM = "item";
    static final String COLUMN_DEVOLUCION_DET_CANTIDAD = "cantidad";
    static final String COLUMN_DEVOLUCION_DET_LOTE = "lote";
    static final String COLUMN_DEVOLUCION_DET_FECHA_CADUCIDAD = "fecha_caducidad";
    static final String COLUMN_DEVOLUCION_DET_OBSERVACION = "observacion";

    /**
     * usuario has no primary key, so inserting the same user twice keeps two rows. Readers that
     * expect a single row must clear the table before inserting. The lowercase "longtext" is
     * equivalent to LONGTEXT because SQLite type names are case-insensitive.
     */
    private static final String TABLE_CREATE_USUARIO =
            "CREATE TABLE " +TABLE_USUARIO+ " ( "+
                    COLUMN_USUARIO_ID_USUARIO+" longtext NOT NULL, "+
                    COLUMN_USUARIO_NOMBRE+" longtext NOT NULL, "+
                    COLUMN_USUARIO_IDENTIFICACION+" longtext NOT NULL, "+
                    COLUMN_USUARIO_CADUCIDAD+" longtext NOT NULL, "+
                    COLUMN_USUARIO_CONTRASENA+" longtext NOT NULL, "+
                    COLUMN_USUARIO_EMPRESA_ID+" longtext NOT NULL, "+
                    COLUMN_USUARIO_VISITA_ID+" longtext NOT NULL, "+
                    COLUMN_USUARIO_ID_CLIENTE_VISITA+" longtext NOT NULL, "+
                    COLUMN_USUARIO_CLIENTE_VISITA+" longtext NOT NULL, "+
                    COLUMN_USUARIO_TOKEN+" longtext, "+
                    COLUMN_USUARIO_ROL+" longtext NOT NULL "+



            ");";


    /**
     * _id is a NOT NULL primary key. Inserting a second row with the same _id violates the
     * uniqueness rule, so a plain insert fails for that row unless a conflict mode such as replace
     * is requested.
     */
    private static final String TABLE_CREATE_PRODUCTO =
            "CREATE TABLE "+TABLE_PRODUCTO+ " ( "+
                    COLUMN_PRODUCTO_ID +" LONGTEXT NOT NULL PRIMARY KEY, "+
                    COLUMN_PRODUCTO_COD+" LONGTEXT NOT NULL, "+
                    COLUMN_PRODUCTO_COD_BARRA+" LONGTEXT, "+
                    COLUMN_PRODUCTO_DESCRIPCION+" LONGTEXT NOT NULL, "+
                    COLUMN_PRODUCTO_OBSERVACION+" LONGTEXT, "+
                    COLUMN_PRODUCTO_MODELO+" LONGTEXT, "+
                    COLUMN_PRODUCTO_CONTROLA_STOCK+" LONGTEXT, "+
                    COLUMN_PRODUCTO_DESC_MAX+" LONGTEXT, "+
                    COLUMN_PRODUCTO_PVP+" LONGTEXT, "+
                    COLUMN_PRODUCTO_PVP2+" LONGTEXT, "+
                    COLUMN_PRODUCTO_PVP3+" LONGTEXT, "+
                    COLUMN_PRODUCTO_PVP4+" LONGTEXT, "+
                    COLUMN_PRODUCTO_PVP5+" LONGTEXT, "+
                    COLUMN_PRODUCTO_PVP6+" LONGTEXT, "+
                    COLUMN_PRODUCTO_PAGA_IVA+" LONGTEXT, "+
                    COLUMN_PRODUCTO_GRUPO_ID+" LONGTEXT, "+
                    COLUMN_PRODUCTO_REG_SANITARIO+" LONGTEXT, "+
                    COLUMN_PRODUCTO_GRUPO+" LONGTEXT, "+
                    COLUMN_PRODUCTO_TOTAL_CANTIDAD+" LONGTEXT, "+
                    COLUMN_PRODUCTO_COD_TIPO_UNIDAD+" LONGTEXT, "+
                    COLUMN_PRODUCTO_ABREVIATURA+" LONGTEXT, "+
                    COLUMN_PRODUCTO_PAGA_COMISION+" LONGTEXT, "+
                    COLUMN_PRODUCTO_COSTO+" LONGTEXT, "+
                    COLUMN_PRODUCTO_FILTRO_ADVERTENCIA+" LONGTEXT, "+
                    COLUMN_PRODUCTO_FOTO+" LONGTEXT "+
            ");";


    /**
     * pedidos_preview is keyed by id. Client, new-client flag, visit flag, product, desc and
     * cantidad are required, while pvp_nuevo, desc_max and modelo may be null.
     */
    private static final String TABLE_CREATE_PEDIDO_PREVIEW =
            "CREATE TABLE "+TABLE_PEDIDO_PREVIEW+ " ( "+
                    COLUMN_PEDIDO_PREVIEW_ID+" LONGTEXT NOT NULL PRIMARY KEY, "+
                    COLUMN_PEDIDO_PREVIEW_CLIENTE_ID +" LONGTEXT NOT NULL, "+
                    COLUMN_PEDIDO_PREVIEW_CLIENTE_ISNEW +" LONGTEXT NOT NULL, "+
                    COLUMN_PEDIDO_PREVIEW_ISVISITA +" LONGTEXT NOT NULL, "+
                    COLUMN_PEDIDO_PREVIEW_ID_PRODUCTO+" LONGTEXT NOT NULL, "+
                    COLUMN_PEDIDO_PREVIEW_PVP_NEW+" LONGTEXT, "+
                    COLUMN_PEDIDO_PREVIEW_DESC+" LONGTEXT NOT NULL, "+
                    COLUMN_PEDIDO_PREVIEW_DESC_MAX+" LONGTEXT , "+
                    COLUMN_PEDIDO_PREVIEW_MODELO+" LONGTEXT , "+
                    COLUMN_PEDIDO_PREVIEW_CANTIDAD +" LONGTEXT NOT NULL "+
            ");";

    /**
     * Every column of the contingency header is NOT NULL, including descuento and observacion. An
     * insert must therefore give each of them a value or it fails.
     */
    private static final String TABLE_CREATE_PEDIDO_CONTIGENCIA =
    "CREATE TABLE "+TABLE_PEDIDO_CONTIGENCIA+ " ( "+
            COLUMN_PEDIDO_CONTIGENCIA_ID+" LONGTEXT NOT NULL PRIMARY KEY, "+
            COLUMN_PEDIDO_CONTIGENCIA_ID_VISITA+" LONGTEXT NOT NULL, "+
            COLUMN_PEDIDO_CONTIGENCIA_FECHA_FIN+" LONGTEXT NOT NULL, "+
            COLUMN_PEDIDO_CONTIGENCIA_ID_CLIENTE+" LONGTEXT NOT NULL, "+
            COLUMN_PEDIDO_CONTIGENCIA_ISNEW_CLIENTE+" LONGTEXT NOT NULL, "+
            COLUMN_PEDIDO_CONTIGENCIA_NOMBRE_CLIENTE+" LONGTEXT NOT NULL, "+
            COLUMN_PEDIDO_CONTIGENCIA_DESCUENTO+" LONGTEXT NOT NULL, "+
            COLUMN_PEDIDO_CONTIGENCIA_OBSERVACION+" LONGTEXT NOT NULL, "+
            COLUMN_PEDIDO_CONTIGENCIA_TOTAL +" LONGTEXT NOT NULL "+
            ");";
    /**
     * The detail table is keyed by id_det and links to its header through id_cabecera. It also
     * repeats the header's id_visita column as NOT NULL, so each detail row carries the visit id
     * too.
     */
    private static final String TABLE_CREATE_PEDIDO_DET_CONTIGENCIA =
    "CREATE TABLE "+TABLE_PEDIDO_CONTIGENCIA_DET+ " ( "+
            COLUMN_PEDIDO_CONTIGENCIA_DET_ID_DET+" LONGTEXT NOT NULL PRIMARY KEY, "+
            COLUMN_PEDIDO_CONTIGENCIA_DET_ID+" LONGTEXT NOT NULL, "+
            COLUMN_PEDIDO_CONTIGENCIA_ID_VISITA+" LONGTEXT NOT NULL, "+
            COLUMN_PEDIDO_CONTIGENCIA_DET_ID_PRODUCTO+" LONGTEXT NOT NULL, "+
            COLUMN_PEDIDO_CONTIGENCIA_DET_CANTIDAD+" LONGTEXT NOT NULL, "+
            COLUMN_PEDIDO_CONTIGENCIA_DET_PVP_NUEVO+" LONGTEXT, "+
            COLUMN_PEDIDO_CONTIGENCIA_DET_DESC_MAX+" LONGTEXT, "+
            COLUMN_PEDIDO_CONTIGENCIA_DET_MODELO+" LONGTEXT, "+
            COLUMN_PEDIDO_CONTIGENCIA_DET_DESC +" LONGTEXT NOT NULL "+
            ");";


    /**
     * Columns are created in the order written here, not the order of the constants. latitud comes
     * before telefono and email, and longitud before cliente, so cursors should be read by column
     * name rather than by position.
     */
    private static final String TABLE_CREATE_VISITA =
            "CREATE TABLE "+TABLE_VISITA+ " ( "+
                    COLUMN_VISITA_ID+" LONGTEXT NOT NULL PRIMARY KEY, "+
                    COLUMN_VISITA_FECHA +" LONGTEXT NOT NULL, "+
                    COLUMN_VISITA_FECHA_VENDEDOR+" LONGTEXT NOT NULL, "+
                    COLUMN_VISITA_OBSERVACION+" LONGTEXT, "+
                    COLUMN_VISITA_OBSERVACION_VENDEDOR+" LONGTEXT, "+
                    COLUMN_VISITA_CLIENTE_LATITUD+" LONGTEXT, "+
                    COLUMN_VISITA_CLIENTE_TELEFONO+" LONGTEXT, "+
                    COLUMN_VISITA_CLIENTE_EMAIL+" LONGTEXT, "+
                    COLUMN_VISITA_CLIENTE_LONGITUD+" LONGTEXT, "+
                    COLUMN_VISITA_CLIENTE_NOMBRE+" LONGTEXT NOT NULL "+
                    ");";

    /**
     * Only id and is_new are NOT NULL in clientes. Because id is the primary key, a client id can
     * be stored only once.
     */
    private static final String TABLE_CREATE_CLIENTE =
            "CREATE TABLE "+TABLE_CLIENTE+ " ( "+
                    COLUMN_CLIENTE_ID +" LONGTEXT NOT NULL PRIMARY KEY, "+
                    COLUMN_CLIENTE_CODE +" LONGTEXT, "+
                    COLUMN_CLIENTE_TIPOSRI+" LONGTEXT, "+
                    COLUMN_CLIENTE_TIPOPERSONA+" LONGTEXT, "+
                    COLUMN_CLIENTE_NUMEROIDENTIFICACION +" LONGTEXT, "+
                    COLUMN_CLIENTE_APELLIDO +" LONGTEXT, "+
                    COLUMN_CLIENTE_NOMBRE+" LONGTEXT, "+
                    COLUMN_CLIENTE_RAZON_SOCIAL+" LONGTEXT, "+
                    COLUMN_CLIENTE_NOMBRES+" LONGTEXT, "+
                    COLUMN_CLIENTE_DIRECCION+" LONGTEXT, "+
                    COLUMN_CLIENTE_IS_NEW+" LONGTEXT NOT NULL, "+
                    COLUMN_CLIENTE_TELEFONOS+" LONGTEXT, "+
                    COLUMN_CLIENTE_PVP+" LONGTEXT, "+
                    COLUMN_CLIENTE_LATITUD+" LONGTEXT, "+
                    COLUMN_CLIENTE_LONGITUD+" LONGTEXT, "+
                    COLUMN_CLIENTE_TRANSPORTISTA+" LONGTEXT, "+
                    COLUMN_CLIENTE_NOMBRE_COMEPCIAL+" LONGTEXT, "+
                    COLUMN_CLIENTE_CIUDAD+" LONGTEXT, "+
                    COLUMN_CLIENTE_COD_VENDEDOR+" LONGTEXT, "+
                    COLUMN_CLIENTE_FOTO+" LONGTEXT, "+
                    COLUMN_CLIENTE_MONTO_CREDITO+" LONGTEXT, "+
                    COLUMN_CLIENTE_MONTO_DOLARES+" LONGTEXT, "+
                    COLUMN_CLIENTE_EMAIL+" LONGTEXT "+

                           ");";

    /**
     * In cobros only id is constrained, as NOT NULL PRIMARY KEY. All other fields, including valor
     * and estado, may be null.
     */
    private static final String TABLE_CREATE_COBROS =
            "CREATE TABLE "+TABLE_COBROS+ " ( "+
                    COLUMN_COBRO_ID +" LONGTEXT NOT NULL PRIMARY KEY, "+
                    COLUMN_COBRO_ID_CLIENTE +" LONGTEXT, "+
                    COLUMN_COBRO_CLIENTE +" LONGTEXT, "+
                    COLUMN_COBRO_ORDEN +" LONGTEXT, "+
                    COLUMN_COBRO_FECHA +" LONGTEXT, "+
                    COLUMN_COBRO_VALOR +" LONGTEXT, "+
                    COLUMN_COBRO_ID_VISITA +" LONGTEXT, "+
                    COLUMN_COBRO_ESTADO +" LONGTEXT, "+
                    COLUMN_COBRO_LATITUD +" LONGTEXT, "+
                    COLUMN_COBRO_LONGITUD +" LONGTEXT, "+
                    COLUMN_COBRO_IMAGBN +" LONGTEXT, "+
                    COLUMN_COBRO_TIPO +" LONGTEXT, "+
                    COLUMN_COBRO_OBSERVACION+" LONGTEXT "+

                    ");";

    /**
     * historia_pedidos is keyed by id, which its detail rows in historia_pedidos_det reference
     * through id_cabecera.
     */
    private static final String TABLE_CREATE_HISTORIALPEDIDOS =
            "CREATE TABLE "+TABLE_HISTORIAL_PEDIDOS+ " ( "+
                    COLUMN_PEDIDO_HISTORIAL_ID +" LONGTEXT NOT NULL PRIMARY KEY, "+
                    COLUMN_PEDIDO_HISTORIAL_IS_VISITA +" LONGTEXT, "+
                    COLUMN_PEDIDO_HISTORIAL_ID_VISITA +" LONGTEXT, "+
                    COLUMN_PEDIDO_HISTORIAL_FECHA_PEDIDO +" LONGTEXT, "+
                    COLUMN_PEDIDO_HISTORIAL_NUMPEDIDO +" LONGTEXT, "+
                    COLUMN_PEDIDO_HISTORIAL_NOMBRE_CLIENTE +" LONGTEXT, "+
                    COLUMN_PEDIDO_HISTORIAL_OBSERVACION +" LONGTEXT, "+
                    COLUMN_PEDIDO_HISTORIAL_TOTAL+" LONGTEXT "+
                    ");";

    /**
     * No primary key, so one id_cabecera can have any number of detail lines. Deleting a header
     * does not remove them.
     */
    private static final String TABLE_CREATE_HISTORIALPEDIDOSDET =
            "CREATE TABLE "+TABLE_HISTORIAL_PEDIDOS_DET+ " ( "+
                    COLUMN_PEDIDO_HISTORIAL_DET_ID +" LONGTEXT NOT NULL, "+
                    COLUMN_PEDIDO_HISTORIAL_DET_ID_PRODUCTO +" LONGTEXT, "+
                    COLUMN_PEDIDO_HISTORIAL_DET_CANTIDAD +" LONGTEXT, "+
                    COLUMN_PEDIDO_HISTORIAL_DET_PRECIO +" LONGTEXT, "+
                    COLUMN_PEDIDO_HISTORIAL_DET_COD_PRODUCTO +" LONGTEXT, "+
                    COLUMN_PEDIDO_HISTORIAL_DET_DESCRIPCION +" LONGTEXT, "+
                    COLUMN_PEDIDO_HISTORIAL_DET_GRUPO +" LONGTEXT,"+
                    COLUMN_PEDIDO_HISTORIAL_DET_DESC +" LONGTEXT "+
                    ");";

    /**
     * id is NOT NULL but not a key, so the same visit id can appear in several history rows.
     */
    private static final String TABLE_CREATE_HISTORIALVISITAS =
            "CREATE TABLE "+TABLE_HISTORIAL_VISITA+ " ( "+
                    COLUMN_VISITA_HISTORIAL_ID +" LONGTEXT NOT NULL, "+
                    COLUMN_VISITA_HISTORIAL_FECHA +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_FECHA_INICIO +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_FECHA_FIN +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_ESTADO +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_OBSERVACION +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_OBSERVACION_VENDEDOR +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_CLIENTE_NOMBRE +" LONGTEXT,"+
                    COLUMN_VISITA_HISTORIAL_CLIENTE_TELEFONO +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_CLIENTE_EMAIL +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_CLIENTE_LATITUD +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_CLIENTE_LONGITUD +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_DIRECCION_INICIO +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_LATITUD_INICIAL +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_LONGITUD_INICIO +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_DIRECCION_FINAL +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_LATITUD_FINAL +" LONGTEXT, "+
                    COLUMN_VISITA_HISTORIAL_LONGITUD_FINAL +" LONGTEXT "+
                    ");";

    /**
     * id is NOT NULL but not unique here either. Repeating an insert stores the same collection
     * twice.
     */
    private static final String TABLE_CREATE_HISTORIALCOBRO =
            "CREATE TABLE "+TABLE_HISTORIAL_COBRO+ " ( "+
                    COLUMN_HISTORICO_COBRO_ID +" LONGTEXT NOT NULL, "+
                    COLUMN_HISTORICO_COBRO_CLIENTE +" LONGTEXT, "+
                    COLUMN_HISTORICO_COBRO_FECHA +" LONGTEXT, "+
                    COLUMN_HISTORICO_COBRO_ORDEN +" LONGTEXT, "+
                    COLUMN_HISTORICO_COBRO_OBSERVACION +" LONGTEXT, "+
                    COLUMN_HISTORICO_COBRO_ID_VISITA +" LONGTEXT, "+
                    COLUMN_HISTORICO_COBRO_VALOR +" LONGTEXT, "+
                    COLUMN_HISTORICO_COBRO_LATITUD +" LONGTEXT, "+
                    COLUMN_HISTORICO_COBRO_LONGITUD +" LONGTEXT, "+
                    COLUMN_HISTORICO_COBRO_IMAGBN +" LONGTEXT, "+
                    COLUMN_HISTORICO_COBRO_IMAGEN_LOCATION +" LONGTEXT,"+
                    COLUMN_HISTORICO_COBRO_TIPO +" LONGTEXT,"+
                    COLUMN_HISTORICO_COBRO_CONCILIADO +" LONGTEXT,"+
                    COLUMN_HISTORICO_COBRO_ESTADO +" LONGTEXT"+
                    ");";

    /**
     * Four nullable text columns besides the required id.
     */
    private static final String TABLE_CREATE_PROMOCION =
            "CREATE TABLE "+TABLE_PROMOCION+ " ( "+
                    COLUMN_PROMOCION_ID +" LONGTEXT NOT NULL, "+
                    COLUMN_PROMOCION_NOMBRE +" LONGTEXT, "+
                    COLUMN_PROMOCION_DESCRIPCION +" LONGTEXT, "+
                    COLUMN_PROMOCION_LINK +" LONGTEXT "+
                    ");";

    /**
     * Group rows hold the edita_precio flag as text, alongside id and nombre.
     */
    private static final String TABLE_CREATE_GRUPO =
            "CREATE TABLE "+TABLE_GRUPO+ " ( "+
                    COLUMN_GRUPO_ID +" LONGTEXT NOT NULL, "+
                    COLUMN_GRUPO_NOMBRE +" LONGTEXT, "+
                    COLUMN_GRUPO_EDITA_PRECIO +" LONGTEXT "+
                    ");";

    /**
     * Keyed by numero_factura, so one row per invoice number. The remaining dispatch fields are
     * all nullable.
     */
    private static final String TABLE_CREATE_DESPACHO =
            "CREATE TABLE "+TABLE_DESPACHO+ " ( "+
                    COLUMN_DESPACHO_NUM_FACTURA +" LONGTEXT NOT NULL PRIMARY KEY, "+
                    COLUMN_DESPACHO_CLIENTE +" LONGTEXT, "+
                    COLUMN_DESPACHO_NUMERO +" LONGTEXT, "+
                    COLUMN_DESPACHO_FECHA +" LONGTEXT, "+
                    COLUMN_DESPACHO_FECHA_SYS +" LONGTEXT, "+
                    COLUMN_DESPACHO_CANTIDAD_TOTAL +" LONGTEXT, "+
                    COLUMN_DESPACHO_CANTIDAD_ITEMS +" LONGTEXT "+
                    ");";

    /**
     * One row per id_producto. conteo_1 and stock are NOT NULL, so each product row must carry
     * both values.
     */
    private static final String TABLE_CREATE_INVENTARIO =
            "CREATE TABLE "+TABLE_INVENTARIO+ " ( "+
                    COLUMN_INVENTARIO_PRODUCTO_ID +" LONGTEXT NOT NULL PRIMARY KEY, "+
                    COLUMN_INVENTARIO_PRODUCTO_DESCRIPCION +" LONGTEXT NOT NULL, "+
                    COLUMN_INVENTARIO_PRODUCTO_CODBARRA +" LONGTEXT, "+
                    COLUMN_INVENTARIO_CONTEO_1 +" LONGTEXT NOT NULL, "+
                    COLUMN_INVENTARIO_STOCK +" LONGTEXT  NOT NULL, "+
                    COLUMN_INVENTARIO_LABORATORIO +" LONGTEXT "+

                    ");";
    /**
     * cod_item is the only required column. There is no key, so the same item can appear more than
     * once even under one numero_factura.
     */
    private static final String TABLE_CREATE_DESPACHO_DET =
            "CREATE TABLE "+TABLE_DESPACHO_DET+ " ( "+
                    COLUMN_DESPACHO_DET_COD_ITEM +" LONGTEXT NOT NULL, "+
                    COLUMN_DESPACHO_DET_DESC_ITEM +" LONGTEXT, "+
                    COLUMN_DESPACHO_DET_COD_BARRA +" LONGTEXT, "+
                    COLUMN_DESPACHO_DET_NUM_FACTURA +" LONGTEXT, "+
                    COLUMN_DESPACHO_DET_CANTIDAD +" LONGTEXT, "+
                    COLUMN_DESPACHO_DET_CANTIDAD_DISPONIBLE +" LONGTEXT, "+
                    COLUMN_DESPACHO_DET_CANTIDAD_REBAJADA +" LONGTEXT, "+
                    COLUMN_DESPACHO_DET_ITEM_GRUPO_ID +" LONGTEXT, "+
                    COLUMN_DESPACHO_DET_ITEM_GRUPO_DESCRIPCION +" LONGTEXT, "+
                    COLUMN_DESPACHO_DET_ITEM_FOTO +" LONGTEXT, "+
                    COLUMN_DESPACHO_DET_ISDESPACHADO +" LONGTEXT "+


                    ");";

    /**
     * No column of inventario_pendiente is constrained, so a row may have any column null and rows
     * may repeat.
     */
    private static final String TABLE_CREATE_INVENTARIO_PENDIENTE =
            "CREATE TABLE "+TABLE_INVENTARIO_PENDIENTE + " ( "+
                    COLUMN_INVENTARIO_PENDIENTE_PRODUCTO_ID +" LONGTEXT, "+
                    COLUMN_INVENTARIO_PRODUCTO_CODBARRA +" LONGTEXT, "+
                    COLUMN_INVENTARIO_PENDIENTE_PRODUCTO_DESCRIPCION +" LONGTEXT, "+
                    COLUMN_INVENTARIO_PENDIENTE_LABORATORIO +" LONGTEXT, "+
                    COLUMN_INVENTARIO_PENDIENTE_FECHA +" LONGTEXT, "+
                    COLUMN_INVENTARIO_PENDIENTE_STOCK +" LONGTEXT, "+
                    COLUMN_INVENTARIO_PENDIENTE_TODOS_PRODUCTOS +" LONGTEXT, "+
                    COLUMN_INVENTARIO_PENDIENTE_GRUPOSELECT +" LONGTEXT, "+
                    COLUMN_INVENTARIO_PENDIENTE_SUCURSAL +" LONGTEXT, "+
                    COLUMN_INVENTARIO_PENDIENTE_BODEGA +" LONGTEXT, "+
                    COLUMN_INVENTARIO_PENDIENTE_DESCRIPCION +" LONGTEXT, "+
                    COLUMN_INVENTARIO_PENDIENTE_CONTEO_1 +" LONGTEXT "+

                    ");";

    /**
     * Two columns: the required cod_proveedor and an optional nombre.
     */
    private static final String TABLE_CREATE_PROVEEDOR =
            "CREATE TABLE "+TABLE_PROVEEDOR + " ( "+
                    COLUMN_PROVEEDOR_COD +" LONGTEXT NOT NULL, "+
                    COLUMN_PROVEEDOR_NOMBRE +" LONGTEXT "+

                    ");";

    /**
     * Three columns, with only cod_concepto required.
     */
    private static final String TABLE_CREATE_CONCEPTO =
            "CREATE TABLE "+TABLE_CONCEPTO + " ( "+
                    COLUMN_CONCEPTO_COD +" LONGTEXT NOT NULL, "+
                    COLUMN_CONCEPTO_DESCRIPCION +" LONGTEXT, "+
                    COLUMN_CONCEPTO_COD_TIPO_MOV +" LONGTEXT "+

                    ");";

    /**
     * Six nullable text columns with no key.
     */
    private static final String TABLE_CREATE_TRANSACCION =
            "CREATE TABLE "+TABLE_TRANSACCION + " ( "+
                    COLUMN_TRANSACCION_NUM +" LONGTEXT, "+
                    COLUMN_TRANSACCION_TIPO +" LONGTEXT, "+
                    COLUMN_TRANSACCION_CONCEPTO +" LONGTEXT, "+
                    COLUMN_TRANSACCION_PROVEEDOR +" LONGTEXT, "+
                    COLUMN_TRANSACCION_COMENTARIO +" LONGTEXT, "+
                    COLUMN_TRANSACCION_FECHA +" LONGTEXT "+
                    ");";

    /**
     * Twenty-three nullable text columns, in the order in which the table is created.
     */
    private static final String TABLE_CREATE_DET_TRANSACCION =
            "CREATE TABLE "+TABLE_DET_TRANSACCION + " ( "+
                    COLUMN_DET_TRANSACCION_SECUENCIA +" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_TIPO +" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_COD_ITEM +" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_BARCODE +" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_DESCRIPCION_ITEM +" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_UNIDAD +" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_COD_UNIDAD +" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_BODEGA +" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_STOCK_ACTUAL+" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_PORCENTAJE_DESCUENTO +" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_VALOR_DESCUENTO+" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_IVA+" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_COSTO+" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_LOTE+" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_FECHA_PRODUCCION+" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_FECHA_CADUCIDAD+" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_GRAVETAS+" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_KILOS+" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_CANTIDAD+" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_VALOR_TOTAL +" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_BODEGA_DESTINO +" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_STOCK_DESTINO +" LONGTEXT, "+
                    COLUMN_DET_TRANSACCION_PRECIO +" LONGTEXT "+
                    ");";

    /**
     * Keyed by id. A second insert with the same id violates the primary key.
     */
    private static final String TABLE_CREATE_VIATICOS =
            "CREATE TABLE "+TABLE_VIATICOS+ " ( "+
                    COLUMN_VIATICO_ID +" LONGTEXT NOT NULL PRIMARY KEY, "+
                    COLUMN_VIATICO_FECHA +" LONGTEXT, "+
                    COLUMN_VIATICO_VALOR +" LONGTEXT, "+
                    COLUMN_VIATICO_IMAGBN +" LONGTEXT, "+
                    COLUMN_VIATICO_TIPO +" LONGTEXT, "+
                    COLUMN_VIATICO_OBSERVACION+" LONGTEXT "+

                    ");";

    /**
     * Nine nullable text columns with no key, matching the DEVOLUCION constants.
     */
    private static final String TABLE_CREATE_DEVOLUCION =
            "CREATE TABLE "+TABLE_DEVOLUCION+ " ( "+
                    COLUMN_DEVOLUCION_ID +" LONGTEXT, "+
                    COLUMN_DEVOLUCION_FECHA +" LONGTEXT, "+
                    COLUMN_DEVOLUCION_ID_CLIENTE +" LONGTEXT, "+
                    COLUMN_DEVOLUCION_NUMERO_DEV +" LONGTEXT, "+
                    COLUMN_DEVOLUCION_CLIENTE +" LONGTEXT, "+
                    COLUMN_DEVOLUCION_FIRMA_CLIENTE +" LONGTEXT, "+
                    COLUMN_DEVOLUCION_FIRMA_VENDEDOR +" LONGTEXT, "+
                    COLUMN_DEVOLUCION_FIN +" LONGTEXT, "+
                    COLUMN_DEVOLUCION_OBSERVACION+" LONGTEXT "+

                    ");";

    /**
     * Seven nullable text columns with no key, matching the DEVOLUCION_DET constants.
     */
    private static final String TABLE_CREATE_DEVOLUCION_DET =
            "CREATE TABLE "+TABLE_DEVOLUCION_DET+ " ( "+
                    COLUMN_DEVOLUCION_DET_ID +" LONGTEXT, "+
                    COLUMN_DEVOLUCION_DET_ITEM_ID +" LONGTEXT, "+
                    COLUMN_DEVOLUCION_DET_ITEM +" LONGTEXT, "+
                    COLUMN_DEVOLUCION_DET_CANTIDAD +" LONGTEXT, "+
                    COLUMN_DEVOLUCION_DET_LOTE +" LONGTEXT, "+
                    COLUMN_DEVOLUCION_DET_FECHA_CADUCIDAD +" LONGTEXT, "+
                    COLUMN_DEVOLUCION_DET_OBSERVACION+" LONGTEXT "+

                    ");";

    /**
     * The constructor is package-private, so only classes in this package can build the helper.
     * Passing null as the cursor factory selects SQLite's default cursors.
     */
    MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null,DATABASE_VERSION );
    }
    /**
     * Called once by SQLiteOpenHelper for a file with no stored version, inside a transaction. If
     * any execSQL throws, the whole creation is rolled back and no version is recorded, so the
     * next open tries again.
     */
    @Override
    public void onCreate(SQLiteDatabase database){
        // No table declares a FOREIGN KEY, so the order of these statements does not affect the
        // result. Each statement, however, must match a table dropped in onUpgrade.
        database.execSQL(TABLE_CREATE_USUARIO);
        database.execSQL(TABLE_CREATE_PRODUCTO);
        database.execSQL(TABLE_CREATE_PEDIDO_PREVIEW);
        database.execSQL(TABLE_CREATE_PEDIDO_CONTIGENCIA);
        database.execSQL(TABLE_CREATE_PEDIDO_DET_CONTIGENCIA);
        database.execSQL(TABLE_CREATE_VISITA);
        database.execSQL(TABLE_CREATE_CLIENTE);
        database.execSQL(TABLE_CREATE_COBROS);
        database.execSQL(TABLE_CREATE_HISTORIALPEDIDOS);
        database.execSQL(TABLE_CREATE_HISTORIALPEDIDOSDET);
        database.execSQL(TABLE_CREATE_HISTORIALVISITAS);
        database.execSQL(TABLE_CREATE_HISTORIALCOBRO);
        database.execSQL(TABLE_CREATE_PROMOCION);
        database.execSQL(TABLE_CREATE_GRUPO);
        database.execSQL(TABLE_CREATE_INVENTARIO);
        database.execSQL(TABLE_CREATE_DESPACHO);
        database.execSQL(TABLE_CREATE_DESPACHO_DET);
        database.execSQL(TABLE_CREATE_INVENTARIO_PENDIENTE);
        database.execSQL(TABLE_CREATE_PROVEEDOR);
        database.execSQL(TABLE_CREATE_CONCEPTO);
        database.execSQL(TABLE_CREATE_TRANSACCION);
        database.execSQL(TABLE_CREATE_DET_TRANSACCION);
        database.execSQL(TABLE_CREATE_VIATICOS);
        database.execSQL(TABLE_CREATE_DEVOLUCION);
        database.execSQL(TABLE_CREATE_DEVOLUCION_DET);
    }
    /**
     * Runs when the stored version is below DATABASE_VERSION. Neither oldVersion nor newVersion is
     * read, so going from 20 to 24 and from 23 to 24 both perform the same full drop and rebuild.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // Any exception from the drops or from onCreate is caught here and not rethrown.
        try{
            // IF EXISTS lets each drop succeed even on a file where that table was never created.
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_USUARIO);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_PRODUCTO);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_PEDIDO_PREVIEW);
            // The contingency detail table is dropped before its header. With no foreign keys
            // declared, either order works.
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_PEDIDO_CONTIGENCIA_DET);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_PEDIDO_CONTIGENCIA);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_VISITA);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_CLIENTE);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_COBROS);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_HISTORIAL_PEDIDOS);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_HISTORIAL_PEDIDOS_DET);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_HISTORIAL_VISITA);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_HISTORIAL_COBRO);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_PROMOCION);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_GRUPO);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_INVENTARIO);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_DESPACHO);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_DESPACHO_DET);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_INVENTARIO_PENDIENTE);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_PROVEEDOR);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_CONCEPTO);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_TRANSACCION);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_DET_TRANSACCION);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_VIATICOS);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_DEVOLUCION);
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_DEVOLUCION_DET);
            // Recreates every table from the current CREATE strings, so after an upgrade all
            // twenty-five tables exist and are empty. Any rows the app needs must be written again
            // afterwards.
            onCreate(db);
        }catch (Exception e){

        }
    }
}
