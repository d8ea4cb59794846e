/*
 * A mutable holder of text values, one private String field per value, each read and written only
 * through its own getter and setter pair. Each getter returns its field unchanged and each setter
 * replaces it, so no method computes, converts, checks or links one value to another. An instance
 * starts with every field null and is filled piece by piece by callers, so a consumer sees null
 * for anything not yet set. Fields that look related by name stay independent: setting one never
 * changes another.
 */
package com.renrovia.geosystem.SQliteHelper;

/**
 * Only the implicit no-argument constructor exists, so every instance begins with all fields null
 * and must be populated through setters. equals, hashCode and toString are not overridden, so two
 * instances holding identical values are unequal under equals, hash by identity, and print in the
 * default Object form. No method synchronizes, so an instance shared between threads needs
 * coordination from the caller.
 */
public class DatosSQlite {

    /**
     * These login fields, together with id_UsuarioLogin declared at the bottom of the class, are
     * four plus one separate slots; setting usuarioLogin leaves nombreLogin, rolLogin and the id
     * untouched, so a caller that wants them to agree must set each one.
     */
    private String usuarioLogin;
    private String contrasenaLogin;
    private String nombreLogin;
    private String rolLogin;
    /**
     * RazonSocialCliente and NombresCliente start with a capital letter, unlike most fields; their
     * setters assign without this because the lowercase parameter name differs in case and so does
     * not shadow the field.
     */
    private String RazonSocialCliente;
    private String NombresCliente;
    /**
     * The four capitalised Conti fields are plain text like the rest; TotalConti is not derived
     * from the detail fields or from DescuentoConti, so a stored total stays whatever was last set
     * even after the detail values change.
     */
    private String TotalConti;
    private String ObservacionConti;
    private String NombreClienteConti;
    private String FechaPedidoConti;
    /**
     * id_ProductoContiDet, id_PedidoContiDet, id_ContiDet and CantidadContiDet are kept apart from
     * id_producto and from the Preview fields; writing one of these never updates the others.
     */
    private String id_ProductoContiDet;
    private String id_PedidoContiDet;
    /**
     * fecha is a separate slot from the many other date-named fields such as fechaVisita,
     * fechaCobro or transaccion_fecha; setting it changes none of them, and no format is checked,
     * so any text is accepted.
     */
    private String fecha;
    private String id_PedidoContigencia;
    private String id_VisitaContigencia;
    /**
     * visitaId and id_VisitaContigencia are two independent fields; a value stored in one is not
     * visible through the other's getter.
     */
    private String visitaId;
    private String clienteVisita;
    private String id_ContiDet;
    private String observacionVisita;
    private String observacionVendedorVisita;
    private String fechaVisita;
    /**
     * Coordinates are kept as text exactly as given; no range or format check happens here, so a
     * caller parsing with Double.parseDouble must handle null, which throws NullPointerException,
     * and non-numeric text, which throws NumberFormatException.
     */
    private String latitudVisita;
    private String longitudVisita;
    private String DescuentoConti;
    private String CantidadContiDet;
    /**
     * numPedido and fechaVendedor are independent text slots with no link to the Conti or Preview
     * fields.
     */
    private String numPedido;
    private String fechaVendedor;
    /**
     * The cobro fields (valorCobro, tipoCobro, conciliadoCobro, id_cobro, observacionCobro,
     * fechaCobro and, further down, imagenCobro, latitudCobro, longitudCobro, estadoCobro) share
     * nothing beyond their names; the class does not tie them to one another or to numOrden.
     */
    private String valorCobro;
    private String tipoCobro;
    private String conciliadoCobro;
    private String id_cobro;
    private String numOrden;
    private String observacionCobro;
    private String fechaCobro;
    /**
     * Amounts are stored as text, so "12.5" and "12.50" stay distinct strings; any arithmetic or
     * comparison needs parsing by the caller first.
     */
    private String montoCredito;
    private String montoDolares;
    private String descItem;
    private String nombreComercialCliente;
    private String transportistaCliente;
    private String ciudadCliente;
    /**
     * fotoCliente, foto, imagenCobro, imagenLocationCobro and viatico_foto hold whatever string is
     * set, of any length; the class neither reads nor transforms their content.
     */
    private String fotoCliente;
    private String imagenLocationCobro;
    private String latitudCliente;
    private String longitudCliente;
    private String imagenCobro;
    private String latitudCobro;
    private String longitudCobro;
    /**
     * Flag-like values such as edita_precio, pagaIva, pagaComision and controlaStock are Strings
     * rather than booleans, so a check against a literal has to use equals, since == compares
     * references and can fail for equal text.
     */
    private String edita_precio;
    private String filtroAdvertencia;
    private String pvpNuevo;
    private String pagaIva;
    private String pagaComision;
    private String regSanitario;
    /**
     * The promocion fields are set and read one by one; linkPromocion is not parsed or checked in
     * any way.
     */
    private String id_promocion;
    private String nombrePromocion;
    private String descripcionPromocion;
    private String linkPromocion;
    /**
     * estadoCobro and estadoVisita are free text; no set of allowed values is enforced, so any
     * string, or null, can be stored.
     */
    private String desc_max;
    private String estadoCobro;
    private String estadoVisita;
    /**
     * The inicio and fin fields (dates, addresses and coordinates) are six independent slots;
     * nothing checks that fechaFin comes after fechaInicio, so a start of "10:00" and an end of
     * "09:00" are both accepted as set.
     */
    private String fechaInicio;
    private String fechaFin;
    private String direccionInicial;
    private String latitudInicial;
    private String longitudInicial;
    private String direccionFinal;
    private String latitudFinal;
    private String longitudFinal;
    /**
     * fechaRegistro is distinct from fecha and the other date fields.
     */
    private String fechaRegistro;
    private String abreviatura;
    private String caducidadUser;
    /**
     * The Desp header fields, together with numFactDesp declared further down among the methods,
     * are independent; cantTotalDesp and cantItemsDesp are not computed from the detail rows.
     */
    private String clienteDesp;
    private String numDesp;
    private String isDespacho;
    private String fechaFactDesp;
    private String cantTotalDesp;
    private String cantItemsDesp;
    /**
     * The DespDet fields hold one detail row's values; cantDisponibleDespDet, cantRebajaDespDet
     * and cantDespDet are not compared, so a rebaja of "8" against a disponible of "5" is stored
     * without complaint.
     */
    private String codItemDespDet;
    private String descItemDespDet;
    private String codBarraDespDet;
    private String cantDisponibleDespDet;
    private String cantRebajaDespDet;
    private String cantDespDet;
    /**
     * The Inv fields are plain slots; BodegaInv is capitalised and its setter assigns without
     * this, while the getter keeps the camel-case name getBodegaInv.
     */
    private String grupoSelectInv;
    private String todosProductosInv;
    private String sucursalInv;
    private String BodegaInv;
    /**
     * id is a general-purpose identifier separate from id_cliente, id_producto, id_empresa and
     * every other id-named field.
     */
    private String id;
    /**
     * codBarra, codBarraInv, codBarraDespDet and transaccion_det_barcode are four separate fields;
     * a barcode stored in one is not returned by another's getter.
     */
    private String codBarra;
    private String laboratorioInv;
    private String idProductoInv;
    private String productoInv;
    private String stockInv;
    /**
     * countPendiente is text, so a count such as "3" must be parsed before use;
     * descripcionPendiente is unrelated to descripcion.
     */
    private String descripcionPendiente;
    private String conteo1Inv;
    /**
     * codVendedor is independent of the login fields; the class never fills it from usuarioLogin
     * or id_UsuarioLogin.
     */
    private String codVendedor;
    /**
     * The Preview fields (cantidadPreview, id_preview, id_clientePreview and id_productoPreview
     * declared later) form their own set and do not mirror id_producto or id_cliente.
     */
    private String cantidadPreview;
    /**
     * pvp and pvp2 to pvp4 here, plus pvp5 and pvp6 further down, pvpCliente and pvpNuevo are all
     * separate; the class picks none of them and enforces no ordering, so pvp2 may be larger or
     * smaller than pvp.
     */
    private String pvp;
    private String pvp2;
    private String pvp3;
    private String pvp4;
    /**
     * descripcion and observacion are generic slots, apart from descripcionPendiente,
     * descripcionPromocion and the various observacion-prefixed fields.
     */
    private String descripcion;
    private String observacion;
    private String codigo;
    private String modelo;
    private String controlaStock;
    private String totalCantidad;
    private String foto;
    /**
     * id_empresa is stored like any other field; nothing here scopes other values to it.
     */
    private String id_empresa;
    private String clienteCode;
    /**
     * tiposri and tipopersona are text held as given, with no allowed values enforced.
     */
    private String tiposri;
    private String tipopersona;
    private String grupo;
    /**
     * isVisita, isNuevoCliente and isDespacho are String flags, so a null value, an empty string
     * and any literal are all possible states a caller has to handle.
     */
    private String isVisita;
    private String numeroIdentificacion;
    private String emailCliente;
    private String nombreCliente;
    private String apellidoCliente;
    private String telefonoCliente;
    private String pvpCliente;
    /**
     * id_cliente and clienteCode are separate; setting one does not fill the other.
     */
    private String id_cliente;
    private String id_preview;
    private String id_clientePreview;
    private String id_producto;
    private String isNuevoCliente;
    private String countPendiente;
    private String fechaInv;
    /**
     * costo is independent of transaccion_det_costo, and lote of transaccion_det_lote; each pair
     * must be set separately.
     */
    private String costo;
    private String lote;
    /**
     * cod_concepto, cod_tipo_concepto, descripcion_concepto and transaccion_concepto are four
     * distinct slots.
     */
    private String cod_concepto;
    /**
     * The transaccion_det fields describe one detail line; none is derived from another, so the
     * caller supplies every value including totals and stock figures.
     */
    private String transaccion_det_cod_unidad;
    private String transaccion_det_precio;
    private String transaccion_det_bodega;
    private String transaccion_det_stock_actual;
    /**
     * porcentaje_descuento and valor_descuento are not linked: with precio "5.00" and porcentaje
     * "10", valor_descuento keeps its previous value, or null, until the caller computes "0.50"
     * and sets it.
     */
    private String transaccion_det_porcentaje_descuento;
    private String transaccion_det_valor_descuento;
    private String transaccion_det_graveta;
    private String transaccion_det_kilos;
    private String transaccion_det_costo;
    private String transaccion_det_iva;
    private String transaccion_det_lote;
    private String transaccion_det_fecha_produccion;
    private String transaccion_det_fecha_caducidad;
    /**
     * The transaccion header fields (numero, tipo, fecha, concepto, proveedor, comentario,
     * cantidad) are plain slots, independent of the det fields and of cod_proveedor and
     * nombre_proveedor.
     */
    private String transaccion_numero;
    private String transaccion_tipo;
    private String transaccion_fecha;
    private String transaccion_concepto;
    private String transaccion_proveedor;
    private String transaccion_comentario;
    private String transaccion_det_unidad;
    private String transaccion_cantidad;
    /**
     * transaccion_det_secuencia is text, so ordering rows by it as strings puts "10" before "2"
     * unless the caller parses it.
     */
    private String transaccion_det_secuencia;
    /**
     * The destino pair is separate from transaccion_det_bodega and transaccion_det_stock_actual;
     * setting a destination does not change the source values.
     */
    private String transaccion_det_bodega_destino;
    private String transaccion_det_stock_destino;
    private String transaccion_det_cod_item;
    private String transaccion_det_descripcion_item;
    private String transaccion_det_barcode;
    /**
     * valor_total is never computed: with precio "2.50" and cantidad "4" it stays null until a
     * caller sets "10.00".
     */
    private String transaccion_det_valor_total;
    private String codBarraInv;
    /**
     * cod_tipo_unidad and abreviatura are independent of transaccion_det_unidad and
     * transaccion_det_cod_unidad.
     */
    private String cod_tipo_unidad;
    private String cod_tipo_concepto;
    private String descripcion_concepto;
    private String cod_proveedor;
    private String nombre_proveedor;
    /**
     * fechaSysDesp is a separate slot from fechaFactDesp; neither is filled automatically.
     */
    private String fechaSysDesp;
    /**
     * grupo_id, grupo and grupoSelectInv are three separate fields.
     */
    private String grupo_id;
    /**
     * tokenUser is held as plain text and never read by another method of this class.
     */
    private String tokenUser;
    private String pvp5;
    private String pvp6;
    /**
     * numeroDevolucion and finalizarDevolucion are independent text slots; finalizarDevolucion is
     * a String, not a boolean.
     */
    private String numeroDevolucion;
    private String finalizarDevolucion;
    /**
     * firmaVendedor and firmaCliente are plain text slots, read and written only through their own
     * accessors.
     */
    private String firmaVendedor;
    private String firmaCliente;
    /**
     * The viatico fields form one group; viatico_valor is text, so "15,50" is stored as is and
     * would make Double.parseDouble throw NumberFormatException.
     */
    private String viatico_id;
    private String viatico_fecha;
    private String viatico_tipo;
    private String viatico_valor;
    private String viatico_observacion;
    private String viatico_foto;

    //Getters and Setters

    public String getPvp5() {
        // Returns pvp5 as stored, or null if never set; there is no fallback to pvp or any other
        // price field.
        return pvp5;
    }

    /**
     * Overwrites any earlier value; passing null clears the field.
     */
    public void setPvp5(String pvp5) {
        this.pvp5 = pvp5;
    }

    public String getPvp6() {
        return pvp6;
    }

    public void setPvp6(String pvp6) {
        this.pvp6 = pvp6;
    }

    /**
     * Returns the stored text unchanged, with no trimming or formatting.
     */
    public String getNumeroDevolucion() {
        return numeroDevolucion;
    }

    public void setNumeroDevolucion(String numeroDevolucion) {
        this.numeroDevolucion = numeroDevolucion;
    }

    /**
     * Returns the String exactly as last set; a caller treating it as a flag decides what counts
     * as true.
     */
    public String getFinalizarDevolucion() {
        return finalizarDevolucion;
    }

    public void setFinalizarDevolucion(String finalizarDevolucion) {
        this.finalizarDevolucion = finalizarDevolucion;
    }

    /**
     * Independent of getTransaccion_det_lote; each returns only its own field.
     */
    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }


    /**
     * Returns whatever text setFirmaCliente stored, or null before the first call.
     */
    public String getFirmaCliente() {
        return firmaCliente;
    }

    public void setFirmaCliente(String firmaCliente) {
        this.firmaCliente = firmaCliente;
    }

    public String getFirmaVendedor() {
        return firmaVendedor;
    }

    public void setFirmaVendedor(String firmaVendedor) {
        this.firmaVendedor = firmaVendedor;
    }

    /**
     * Reads only fecha, not any of the other date fields.
     */
    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    /**
     * Returns the general id, never one of the more specific id fields.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns null until setViatico_id is called.
     */
    public String getViatico_id() {
        return viatico_id;
    }

    public void setViatico_id(String viatico_id) {
        this.viatico_id = viatico_id;
    }

    public String getViatico_fecha() {
        return viatico_fecha;
    }

    public void setViatico_fecha(String viatico_fecha) {
        this.viatico_fecha = viatico_fecha;
    }

    public String getViatico_tipo() {
        return viatico_tipo;
    }

    public void setViatico_tipo(String viatico_tipo) {
        this.viatico_tipo = viatico_tipo;
    }

    public String getViatico_valor() {
        return viatico_valor;
    }

    /**
     * Stores the value verbatim; amounts with a comma decimal separator are not normalised here.
     */
    public void setViatico_valor(String viatico_valor) {
        this.viatico_valor = viatico_valor;
    }

    public String getViatico_observacion() {
        return viatico_observacion;
    }

    public void setViatico_observacion(String viatico_observacion) {
        this.viatico_observacion = viatico_observacion;
    }

    public String getViatico_foto() {
        return viatico_foto;
    }

    public void setViatico_foto(String viatico_foto) {
        this.viatico_foto = viatico_foto;
    }

    /**
     * Returns tipoCobro unchanged; the class enforces no set of allowed values.
     */
    public String getTipoCobro() {
        return tipoCobro;
    }

    public void setTipoCobro(String tipoCobro) {
        this.tipoCobro = tipoCobro;
    }

    public String getConciliadoCobro() {
        return conciliadoCobro;
    }

    public void setConciliadoCobro(String conciliadoCobro) {
        this.conciliadoCobro = conciliadoCobro;
    }

    public String getMontoCredito() {
        return montoCredito;
    }

    public void setMontoCredito(String montoCredito) {
        this.montoCredito = montoCredito;
    }

    public String getMontoDolares() {
        return montoDolares;
    }

    public void setMontoDolares(String montoDolares) {
        this.montoDolares = montoDolares;
    }

    /**
     * Returns the text stored for fotoCliente; it is not linked to getFoto.
     */
    public String getFotoCliente() {
        return fotoCliente;
    }

    public void setFotoCliente(String fotoCliente) {
        this.fotoCliente = fotoCliente;
    }

    public String getFiltroAdvertencia() {
        return filtroAdvertencia;
    }

    public void setFiltroAdvertencia(String filtroAdvertencia) {
        this.filtroAdvertencia = filtroAdvertencia;
    }

    public String getPagaComision() {
        return pagaComision;
    }

    public void setPagaComision(String pagaComision) {
        this.pagaComision = pagaComision;
    }

    public String getRegSanitario() {
        return regSanitario;
    }

    public void setRegSanitario(String regSanitario) {
        this.regSanitario = regSanitario;
    }

    /**
     * Returns the token text as last set, or null.
     */
    public String getTokenUser() {
        return tokenUser;
    }

    public void setTokenUser(String tokenUser) {
        this.tokenUser = tokenUser;
    }

    /**
     * Returns only the destination warehouse value, never transaccion_det_bodega.
     */
    public String getTransaccion_det_bodega_destino() {
        return transaccion_det_bodega_destino;
    }

    public void setTransaccion_det_bodega_destino(String transaccion_det_bodega_destino) {
        this.transaccion_det_bodega_destino = transaccion_det_bodega_destino;
    }

    public String getTransaccion_det_stock_destino() {
        return transaccion_det_stock_destino;
    }

    public void setTransaccion_det_stock_destino(String transaccion_det_stock_destino) {
        this.transaccion_det_stock_destino = transaccion_det_stock_destino;
    }

    public String getTransaccion_det_secuencia() {
        return transaccion_det_secuencia;
    }

    public void setTransaccion_det_secuencia(String transaccion_det_secuencia) {
        this.transaccion_det_secuencia = transaccion_det_secuencia;
    }

    public String getCodBarraInv() {
        return codBarraInv;
    }

    public void setCodBarraInv(String codBarraInv) {
        this.codBarraInv = codBarraInv;
    }

    public String getTransaccion_det_barcode() {
        return transaccion_det_barcode;
    }

    public void setTransaccion_det_barcode(String transaccion_det_barcode) {
        this.transaccion_det_barcode = transaccion_det_barcode;
    }

    /**
     * Returns the stored total as set; it is not computed from precio and cantidad.
     */
    public String getTransaccion_det_valor_total() {
        return transaccion_det_valor_total;
    }

    public void setTransaccion_det_valor_total(String transaccion_det_valor_total) {
        this.transaccion_det_valor_total = transaccion_det_valor_total;
    }

    public String getCosto() {
        return costo;
    }

    public void setCosto(String costo) {
        this.costo = costo;
    }

    public String getTransaccion_numero() {
        return transaccion_numero;
    }

    public void setTransaccion_numero(String transaccion_numero) {
        this.transaccion_numero = transaccion_numero;
    }

    public String getTransaccion_tipo() {
        return transaccion_tipo;
    }

    public void setTransaccion_tipo(String transaccion_tipo) {
        this.transaccion_tipo = transaccion_tipo;
    }

    public String getTransaccion_fecha() {
        return transaccion_fecha;
    }

    public void setTransaccion_fecha(String transaccion_fecha) {
        this.transaccion_fecha = transaccion_fecha;
    }

    public String getTransaccion_concepto() {
        return transaccion_concepto;
    }

    public void setTransaccion_concepto(String transaccion_concepto) {
        this.transaccion_concepto = transaccion_concepto;
    }

    public String getTransaccion_proveedor() {
        return transaccion_proveedor;
    }

    public void setTransaccion_proveedor(String transaccion_proveedor) {
        this.transaccion_proveedor = transaccion_proveedor;
    }

    public String getTransaccion_comentario() {
        return transaccion_comentario;
    }

    public void setTransaccion_comentario(String transaccion_comentario) {
        this.transaccion_comentario = transaccion_comentario;
    }

    public String getTransaccion_det_cod_item() {
        return transaccion_det_cod_item;
    }

    public void setTransaccion_det_cod_item(String transaccion_det_cod_item) {
        this.transaccion_det_cod_item = transaccion_det_cod_item;
    }

    public String getTransaccion_det_descripcion_item() {
        return transaccion_det_descripcion_item;
    }

    public void setTransaccion_det_descripcion_item(String transaccion_det_descripcion_item) {
        this.transaccion_det_descripcion_item = transaccion_det_descripcion_item;
    }

    public String getTransaccion_det_unidad() {
        return transaccion_det_unidad;
    }

    public void setTransaccion_det_unidad(String transaccion_det_unidad) {
        this.transaccion_det_unidad = transaccion_det_unidad;
    }

    public String getTransaccion_det_cod_unidad() {
        return transaccion_det_cod_unidad;
    }

    public void setTransaccion_det_cod_unidad(String transaccion_det_cod_unidad) {
        this.transaccion_det_cod_unidad = transaccion_det_cod_unidad;
    }

    public String getTransaccion_det_precio() {
        return transaccion_det_precio;
    }

    public void setTransaccion_det_precio(String transaccion_det_precio) {
        this.transaccion_det_precio = transaccion_det_precio;
    }

    public String getTransaccion_det_bodega() {
        return transaccion_det_bodega;
    }

    public void setTransaccion_det_bodega(String transaccion_det_bodega) {
        this.transaccion_det_bodega = transaccion_det_bodega;
    }

    public String getTransaccion_det_stock_actual() {
        return transaccion_det_stock_actual;
    }

    public void setTransaccion_det_stock_actual(String transaccion_det_stock_actual) {
        this.transaccion_det_stock_actual = transaccion_det_stock_actual;
    }

    public String getTransaccion_det_porcentaje_descuento() {
        return transaccion_det_porcentaje_descuento;
    }

    /**
     * Stores the percentage text without recomputing transaccion_det_valor_descuento.
     */
    public void setTransaccion_det_porcentaje_descuento(String transaccion_det_porcentaje_descuento) {
        this.transaccion_det_porcentaje_descuento = transaccion_det_porcentaje_descuento;
    }

    public String getTransaccion_det_valor_descuento() {
        return transaccion_det_valor_descuento;
    }

    public void setTransaccion_det_valor_descuento(String transaccion_det_valor_descuento) {
        this.transaccion_det_valor_descuento = transaccion_det_valor_descuento;
    }

    public String getTransaccion_det_iva() {
        return transaccion_det_iva;
    }

    public void setTransaccion_det_iva(String transaccion_det_iva) {
        this.transaccion_det_iva = transaccion_det_iva;
    }

    public String getTransaccion_det_costo() {
        return transaccion_det_costo;
    }

    public void setTransaccion_det_costo(String transaccion_det_costo) {
        this.transaccion_det_costo = transaccion_det_costo;
    }

    public String getTransaccion_det_lote() {
        return transaccion_det_lote;
    }

    public void setTransaccion_det_lote(String transaccion_det_lote) {
        this.transaccion_det_lote = transaccion_det_lote;
    }

    public String getTransaccion_det_fecha_produccion() {
        return transaccion_det_fecha_produccion;
    }

    public void setTransaccion_det_fecha_produccion(String transaccion_det_fecha_produccion) {
        this.transaccion_det_fecha_produccion = transaccion_det_fecha_produccion;
    }

    public String getTransaccion_det_fecha_caducidad() {
        return transaccion_det_fecha_caducidad;
    }

    public void setTransaccion_det_fecha_caducidad(String transaccion_det_fecha_caducidad) {
        this.transaccion_det_fecha_caducidad = transaccion_det_fecha_caducidad;
    }

    public String getTransaccion_det_graveta() {
        return transaccion_det_graveta;
    }

    public void setTransaccion_det_graveta(String transaccion_det_graveta) {
        this.transaccion_det_graveta = transaccion_det_graveta;
    }

    public String getTransaccion_det_kilos() {
        return transaccion_det_kilos;
    }

    public void setTransaccion_det_kilos(String transaccion_det_kilos) {
        this.transaccion_det_kilos = transaccion_det_kilos;
    }

    /**
     * Returns the header quantity, separate from any detail quantity field.
     */
    public String getTransaccion_cantidad() {
        return transaccion_cantidad;
    }

    public void setTransaccion_cantidad(String transaccion_cantidad) {
        this.transaccion_cantidad = transaccion_cantidad;
    }

    public String getCod_tipo_unidad() {
        return cod_tipo_unidad;
    }

    public void setCod_tipo_unidad(String cod_tipo_unidad) {
        this.cod_tipo_unidad = cod_tipo_unidad;
    }

    public String getAbreviatura() {
        return abreviatura;
    }

    public void setAbreviatura(String abreviatura) {
        this.abreviatura = abreviatura;
    }

    public String getCod_concepto() {
        return cod_concepto;
    }

    public void setCod_concepto(String cod_concepto) {
        this.cod_concepto = cod_concepto;
    }

    public String getCod_tipo_concepto() {
        return cod_tipo_concepto;
    }

    public void setCod_tipo_concepto(String cod_tipo_concepto) {
        this.cod_tipo_concepto = cod_tipo_concepto;
    }

    public String getDescripcion_concepto() {
        return descripcion_concepto;
    }

    public void setDescripcion_concepto(String descripcion_concepto) {
        this.descripcion_concepto = descripcion_concepto;
    }

    public String getCod_proveedor() {
        return cod_proveedor;
    }

    public void setCod_proveedor(String cod_proveedor) {
        this.cod_proveedor = cod_proveedor;
    }

    public String getNombre_proveedor() {
        return nombre_proveedor;
    }

    public void setNombre_proveedor(String nombre_proveedor) {
        this.nombre_proveedor = nombre_proveedor;
    }

    public String getFechaSysDesp() {
        return fechaSysDesp;
    }

    public void setFechaSysDesp(String fechaSysDesp) {
        this.fechaSysDesp = fechaSysDesp;
    }

    public String getDescripcionPendiente() {
        return descripcionPendiente;
    }

    public void setDescripcionPendiente(String descripcionPendiente) {
        this.descripcionPendiente = descripcionPendiente;
    }

    public String getCountPendiente() {
        return countPendiente;
    }

    public void setCountPendiente(String countPendiente) {
        this.countPendiente = countPendiente;
    }

    public String getFechaInv() {
        return fechaInv;
    }

    public void setFechaInv(String fechaInv) {
        this.fechaInv = fechaInv;
    }

    public String getTodosProductosInv() {
        return todosProductosInv;
    }

    public void setTodosProductosInv(String todosProductosInv) {
        this.todosProductosInv = todosProductosInv;
    }

    public String getGrupoSelectInv() {
        return grupoSelectInv;
    }

    public void setGrupoSelectInv(String grupoSelectInv) {
        this.grupoSelectInv = grupoSelectInv;
    }

    public String getSucursalInv() {
        return sucursalInv;
    }

    public void setSucursalInv(String sucursalInv) {
        this.sucursalInv = sucursalInv;
    }

    /**
     * Reads the capitalised field BodegaInv; the getter name keeps the usual camel case.
     */
    public String getBodegaInv() {
        return BodegaInv;
    }

    /**
     * Assigns without this because the parameter bodegaInv differs from the field BodegaInv in
     * case, and Java identifiers are case-sensitive.
     */
    public void setBodegaInv(String bodegaInv) {
        BodegaInv = bodegaInv;
    }

    public String getCaducidadUser() {
        return caducidadUser;
    }

    public void setCaducidadUser(String caducidadUser) {
        this.caducidadUser = caducidadUser;
    }

    public String getNumDesp() {
        return numDesp;
    }

    public void setNumDesp(String numDesp) {
        this.numDesp = numDesp;
    }

    /**
     * Returns the String flag as set, which may be null if never assigned.
     */
    public String getIsDespacho() {
        return isDespacho;
    }

    public void setIsDespacho(String isDespacho) {
        this.isDespacho = isDespacho;
    }

    /**
     * Reads numFactDesp, which is declared later in the class; a field is visible in every method
     * body regardless of where it is declared.
     */
    public String getNumFactDesp() {
        return numFactDesp;
    }

    public void setNumFactDesp(String numFactDesp) {
        this.numFactDesp = numFactDesp;
    }

    public String getFechaFactDesp() {
        return fechaFactDesp;
    }

    public void setFechaFactDesp(String fechaFactDesp) {
        this.fechaFactDesp = fechaFactDesp;
    }

    public String getClienteDesp() {
        return clienteDesp;
    }

    public void setClienteDesp(String clienteDesp) {
        this.clienteDesp = clienteDesp;
    }

    /**
     * Declared among the methods rather than with the other fields, but it behaves exactly like
     * them, starting null.
     */
    private String numFactDesp;


    public String getCantTotalDesp() {
        return cantTotalDesp;
    }

    public void setCantTotalDesp(String cantTotalDesp) {
        this.cantTotalDesp = cantTotalDesp;
    }

    /**
     * Returns the stored count text; it is not recomputed from the detail rows.
     */
    public String getCantItemsDesp() {
        return cantItemsDesp;
    }

    public void setCantItemsDesp(String cantItemsDesp) {
        this.cantItemsDesp = cantItemsDesp;
    }

    public String getCantDespDet() {
        return cantDespDet;
    }

    public void setCantDespDet(String cantDespDet) {
        this.cantDespDet = cantDespDet;
    }

    public String getCodItemDespDet() {
        return codItemDespDet;
    }

    public void setCodItemDespDet(String codItemDespDet) {
        this.codItemDespDet = codItemDespDet;
    }

    public String getDescItemDespDet() {
        return descItemDespDet;
    }

    public void setDescItemDespDet(String descItemDespDet) {
        this.descItemDespDet = descItemDespDet;
    }

    public String getCodBarraDespDet() {
        return codBarraDespDet;
    }

    public void setCodBarraDespDet(String codBarraDespDet) {
        this.codBarraDespDet = codBarraDespDet;
    }

    public String getCantDisponibleDespDet() {
        return cantDisponibleDespDet;
    }

    public void setCantDisponibleDespDet(String cantDisponibleDespDet) {
        this.cantDisponibleDespDet = cantDisponibleDespDet;
    }

    /**
     * Returns the rebaja text without comparing it to the disponible value.
     */
    public String getCantRebajaDespDet() {
        return cantRebajaDespDet;
    }

    public void setCantRebajaDespDet(String cantRebajaDespDet) {
        this.cantRebajaDespDet = cantRebajaDespDet;
    }

    public String getCodBarra() {
        return codBarra;
    }

    public void setCodBarra(String codBarra) {
        this.codBarra = codBarra;
    }

    public String getLaboratorioInv() {
        return laboratorioInv;
    }

    public void setLaboratorioInv(String laboratorioInv) {
        this.laboratorioInv = laboratorioInv;
    }

    public String getIdProductoInv() {
        return idProductoInv;
    }

    public void setIdProductoInv(String idProductoInv) {
        this.idProductoInv = idProductoInv;
    }

    public String getProductoInv() {
        return productoInv;
    }

    public void setProductoInv(String productoInv) {
        this.productoInv = productoInv;
    }

    public String getConteo1Inv() {
        return conteo1Inv;
    }

    public void setConteo1Inv(String conteo1Inv) {
        this.conteo1Inv = conteo1Inv;
    }

    public String getStockInv() {
        return stockInv;
    }

    public void setStockInv(String stockInv) {
        this.stockInv = stockInv;
    }

    public String getCodVendedor() {
        return codVendedor;
    }

    public void setCodVendedor(String codVendedor) {
        this.codVendedor = codVendedor;
    }

    public String getFechaRegistro() {
        return fechaRegistro;
    }

    public void setFechaRegistro(String fechaRegistro) {
        this.fechaRegistro = fechaRegistro;
    }

    public String getNombreComercialCliente() {
        return nombreComercialCliente;
    }

    public void setNombreComercialCliente(String nombreComercialCliente) {
        this.nombreComercialCliente = nombreComercialCliente;
    }

    public String getTransportistaCliente() {
        return transportistaCliente;
    }

    public void setTransportistaCliente(String transportistaCliente) {
        this.transportistaCliente = transportistaCliente;
    }

    public String getCiudadCliente() {
        return ciudadCliente;
    }

    public void setCiudadCliente(String ciudadCliente) {
        this.ciudadCliente = ciudadCliente;
    }

    public String getImagenLocationCobro() {
        return imagenLocationCobro;
    }

    public void setImagenLocationCobro(String imagenLocationCobro) {
        this.imagenLocationCobro = imagenLocationCobro;
    }

    public String getLatitudCliente() {
        return latitudCliente;
    }

    public void setLatitudCliente(String latitudCliente) {
        this.latitudCliente = latitudCliente;
    }

    public String getLongitudCliente() {
        return longitudCliente;
    }

    public void setLongitudCliente(String longitudCliente) {
        this.longitudCliente = longitudCliente;
    }

    public String getLatitudCobro() {
        return latitudCobro;
    }

    public void setLatitudCobro(String latitudCobro) {
        this.latitudCobro = latitudCobro;
    }

    public String getLongitudCobro() {
        return longitudCobro;
    }

    public void setLongitudCobro(String longitudCobro) {
        this.longitudCobro = longitudCobro;
    }

    public String getImagenCobro() {
        return imagenCobro;
    }

    public void setImagenCobro(String imagenCobro) {
        this.imagenCobro = imagenCobro;
    }

    public String getGrupo_id() {
        return grupo_id;
    }

    public void setGrupo_id(String grupo_id) {
        this.grupo_id = grupo_id;
    }

    /**
     * Returns the String flag as stored, so callers compare with equals.
     */
    public String getEdita_precio() {
        return edita_precio;
    }

    public void setEdita_precio(String edita_precio) {
        this.edita_precio = edita_precio;
    }

    /**
     * Independent of getPvp and the numbered price getters.
     */
    public String getPvpNuevo() {
        return pvpNuevo;
    }

    public void setPvpNuevo(String pvpNuevo) {
        this.pvpNuevo = pvpNuevo;
    }

    public String getPagaIva() {
        return pagaIva;
    }

    public void setPagaIva(String pagaIva) {
        this.pagaIva = pagaIva;
    }

    public String getId_promocion() {
        return id_promocion;
    }

    public void setId_promocion(String id_promocion) {
        this.id_promocion = id_promocion;
    }

    public String getNombrePromocion() {
        return nombrePromocion;
    }

    public void setNombrePromocion(String nombrePromocion) {
        this.nombrePromocion = nombrePromocion;
    }

    public String getDescripcionPromocion() {
        return descripcionPromocion;
    }

    public void setDescripcionPromocion(String descripcionPromocion) {
        this.descripcionPromocion = descripcionPromocion;
    }

    public String getLinkPromocion() {
        return linkPromocion;
    }

    public void setLinkPromocion(String linkPromocion) {
        this.linkPromocion = linkPromocion;
    }

    public String getDesc_max() {
        return desc_max;
    }

    public void setDesc_max(String desc_max) {
        this.desc_max = desc_max;
    }

    /**
     * Returns free text; nothing restricts which states are stored.
     */
    public String getEstadoCobro() {
        return estadoCobro;
    }

    public void setEstadoCobro(String estadoCobro) {
        this.estadoCobro = estadoCobro;
    }

    public String getEstadoVisita() {
        return estadoVisita;
    }

    public void setEstadoVisita(String estadoVisita) {
        this.estadoVisita = estadoVisita;
    }

    /**
     * Returns the start date as given; no check against fechaFin exists.
     */
    public String getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public String getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(String fechaFin) {
        this.fechaFin = fechaFin;
    }

    public String getDireccionInicial() {
        return direccionInicial;
    }

    public void setDireccionInicial(String direccionInicial) {
        this.direccionInicial = direccionInicial;
    }

    public String getLatitudInicial() {
        return latitudInicial;
    }

    public void setLatitudInicial(String latitudInicial) {
        this.latitudInicial = latitudInicial;
    }

    public String getLongitudInicial() {
        return longitudInicial;
    }

    public void setLongitudInicial(String longitudInicial) {
        this.longitudInicial = longitudInicial;
    }

    public String getDireccionFinal() {
        return direccionFinal;
    }

    public void setDireccionFinal(String direccionFinal) {
        this.direccionFinal = direccionFinal;
    }

    public String getLatitudFinal() {
        return latitudFinal;
    }

    public void setLatitudFinal(String latitudFinal) {
        this.latitudFinal = latitudFinal;
    }

    public String getLongitudFinal() {
        return longitudFinal;
    }

    public void setLongitudFinal(String longitudFinal) {
        this.longitudFinal = longitudFinal;
    }

    public String getNumPedido() {
        return numPedido;
    }

    public void setNumPedido(String numPedido) {
        this.numPedido = numPedido;
    }

    public String getFechaVendedor() {
        return fechaVendedor;
    }

    public void setFechaVendedor(String fechaVendedor) {
        this.fechaVendedor = fechaVendedor;
    }

    public String getValorCobro() {
        return valorCobro;
    }

    public void setValorCobro(String valorCobro) {
        this.valorCobro = valorCobro;
    }

    public String getId_cobro() {
        return id_cobro;
    }

    public void setId_cobro(String id_cobro) {
        this.id_cobro = id_cobro;
    }

    public String getNumOrden() {
        return numOrden;
    }

    public void setNumOrden(String numOrden) {
        this.numOrden = numOrden;
    }

    public String getObservacionCobro() {
        return observacionCobro;
    }

    public void setObservacionCobro(String observacionCobro) {
        this.observacionCobro = observacionCobro;
    }

    public String getFechaCobro() {
        return fechaCobro;
    }

    public void setFechaCobro(String fechaCobro) {
        this.fechaCobro = fechaCobro;
    }

    public String getDescItem() {
        return descItem;
    }

    public void setDescItem(String descItem) {
        this.descItem = descItem;
    }

    public String getTiposri() {
        return tiposri;
    }

    public void setTiposri(String tiposri) {
        this.tiposri = tiposri;
    }

    public String getTipopersona() {
        return tipopersona;
    }

    public void setTipopersona(String tipopersona) {
        this.tipopersona = tipopersona;
    }

    /**
     * Returns the flag as text, possibly null.
     */
    public String getIsVisita() {
        return isVisita;
    }

    public void setIsVisita(String isVisita) {
        this.isVisita = isVisita;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getPvp2() {
        return pvp2;
    }

    public void setPvp2(String pvp2) {
        this.pvp2 = pvp2;
    }

    public String getPvp3() {
        return pvp3;
    }

    public void setPvp3(String pvp3) {
        this.pvp3 = pvp3;
    }

    public String getPvp4() {
        return pvp4;
    }

    public void setPvp4(String pvp4) {
        this.pvp4 = pvp4;
    }

    public String getNumeroIdentificacion() {
        return numeroIdentificacion;
    }

    public void setNumeroIdentificacion(String numeroIdentificacion) {
        this.numeroIdentificacion = numeroIdentificacion;
    }

    /**
     * Reads direccionCliente, declared just below this method; placement inside the class body
     * does not affect access.
     */
    public String getDireccionCliente() {
        return direccionCliente;
    }

    public void setDireccionCliente(String direccionCliente) {
        this.direccionCliente = direccionCliente;
    }

    /**
     * Declared after its accessors; like every field here it starts null.
     */
    private String direccionCliente;

    public String getId_cliente() {
        return id_cliente;
    }

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    public String getClienteCode() {
        return clienteCode;
    }

    public void setClienteCode(String clienteCode) {
        this.clienteCode = clienteCode;
    }

    public String getApellidoCliente() {
        return apellidoCliente;
    }

    public void setApellidoCliente(String apellidoCliente) {
        this.apellidoCliente = apellidoCliente;
    }

    public String getNombreCliente() {
        return nombreCliente;
    }

    public void setNombreCliente(String nombreCliente) {
        this.nombreCliente = nombreCliente;
    }

    /**
     * Returns the capitalised field RazonSocialCliente.
     */
    public String getRazonSocialCliente() {
        return RazonSocialCliente;
    }

    /**
     * Assigns without this since the parameter's lowercase first letter keeps it distinct from the
     * field.
     */
    public void setRazonSocialCliente(String razonSocialCliente) {
        RazonSocialCliente = razonSocialCliente;
    }

    /**
     * NombresCliente is separate from nombreCliente and NombreClienteConti; each getter reads only
     * its own field.
     */
    public String getNombresCliente() {
        return NombresCliente;
    }

    public void setNombresCliente(String nombresCliente) {
        NombresCliente = nombresCliente;
    }

    public String getTelefonoCliente() {
        return telefonoCliente;
    }

    public void setTelefonoCliente(String telefonoCliente) {
        this.telefonoCliente = telefonoCliente;
    }

    /**
     * pvpCliente is separate from the pvp family; nothing here chooses a price from it.
     */
    public String getPvpCliente() {
        return pvpCliente;
    }

    public void setPvpCliente(String pvpCliente) {
        this.pvpCliente = pvpCliente;
    }

    public String getEmailCliente() {
        return emailCliente;
    }

    public void setEmailCliente(String emailCliente) {
        this.emailCliente = emailCliente;
    }

    public String getIsNuevoCliente() {
        return isNuevoCliente;
    }

    public void setIsNuevoCliente(String isNuevoCliente) {
        this.isNuevoCliente = isNuevoCliente;
    }

    public String getId_preview() {
        return id_preview;
    }

    public void setId_preview(String id_preview) {
        this.id_preview = id_preview;
    }

    public String getId_clientePreview() {
        return id_clientePreview;
    }

    public void setId_clientePreview(String id_clientePreview) {
        this.id_clientePreview = id_clientePreview;
    }

    public String getLongitudVisita() {
        return longitudVisita;
    }

    public void setLongitudVisita(String longitudVisita) {
        this.longitudVisita = longitudVisita;
    }

    public String getLatitudVisita() {
        return latitudVisita;
    }

    public void setLatitudVisita(String latitudVisita) {
        this.latitudVisita = latitudVisita;
    }

    /**
     * Returns DescuentoConti as text; it does not adjust TotalConti.
     */
    public String getDescuentoConti() {
        return DescuentoConti;
    }

    /**
     * Assigns the capitalised field directly without this, as the parameter name differs in case.
     */
    public void setDescuentoConti(String descuentoConti) {
        DescuentoConti = descuentoConti;
    }

    public String getFechaVisita() {
        return fechaVisita;
    }

    public void setFechaVisita(String fechaVisita) {
        this.fechaVisita = fechaVisita;
    }

    public String getObservacionVisita() {
        return observacionVisita;
    }

    public void setObservacionVisita(String observacionVisita) {
        this.observacionVisita = observacionVisita;
    }

    public String getObservacionVendedorVisita() {
        return observacionVendedorVisita;
    }

    public void setObservacionVendedorVisita(String observacionVendedorVisita) {
        this.observacionVendedorVisita = observacionVendedorVisita;
    }

    public String getId_ContiDet() {
        return id_ContiDet;
    }

    public void setId_ContiDet(String id_ContiDet) {
        this.id_ContiDet = id_ContiDet;
    }

    public String getClienteVisita() {
        return clienteVisita;
    }

    public void setClienteVisita(String clienteVisita) {
        this.clienteVisita = clienteVisita;
    }

    /**
     * The getter and setter for this field are split around the visitaId pair; method order has no
     * effect.
     */
    public String getId_PedidoContigencia() {
        return id_PedidoContigencia;
    }

    public String getVisitaId() {
        return visitaId;
    }

    public void setVisitaId(String visitaId) {
        this.visitaId = visitaId;
    }

    /**
     * Stores the value; it does not affect visitaId or id_VisitaContigencia.
     */
    public void setId_PedidoContigencia(String id_PedidoContigencia) {
        this.id_PedidoContigencia = id_PedidoContigencia;
    }

    public String getId_VisitaContigencia() {
        return id_VisitaContigencia;
    }

    public void setId_VisitaContigencia(String id_VisitaContigencia) {
        this.id_VisitaContigencia = id_VisitaContigencia;
    }

    /**
     * Reads the capitalised FechaPedidoConti; no format is enforced.
     */
    public String getFechaPedidoConti() {
        return FechaPedidoConti;
    }

    public void setFechaPedidoConti(String fechaPedidoConti) {
        FechaPedidoConti = fechaPedidoConti;
    }

    public String getNombreClienteConti() {
        return NombreClienteConti;
    }

    public void setNombreClienteConti(String nombreClienteConti) {
        NombreClienteConti = nombreClienteConti;
    }

    public String getObservacionConti() {
        return ObservacionConti;
    }

    public void setObservacionConti(String observacionConti) {
        ObservacionConti = observacionConti;
    }

    /**
     * Returns the total as last set, not a sum of the detail quantities.
     */
    public String getTotalConti() {
        return TotalConti;
    }

    public void setTotalConti(String totalConti) {
        TotalConti = totalConti;
    }

    public String getId_PedidoContiDet() {
        return id_PedidoContiDet;
    }

    public void setId_PedidoContiDet(String id_PedidoContiDet) {
        this.id_PedidoContiDet = id_PedidoContiDet;
    }

    public String getId_ProductoContiDet() {
        return id_ProductoContiDet;
    }

    public void setId_ProductoContiDet(String id_ProductoContiDet) {
        this.id_ProductoContiDet = id_ProductoContiDet;
    }

    public String getCantidadContiDet() {
        return CantidadContiDet;
    }

    public void setCantidadContiDet(String cantidadContiDet) {
        CantidadContiDet = cantidadContiDet;
    }

    /**
     * Reads id_productoPreview, declared a few lines below.
     */
    public String getId_productoPreview() {
        return id_productoPreview;
    }

    public void setId_productoPreview(String id_productoPreview) {
        this.id_productoPreview = id_productoPreview;
    }

    public String getCantidadPreview() {
        return cantidadPreview;
    }

    public void setCantidadPreview(String cantidadPreview) {
        this.cantidadPreview = cantidadPreview;
    }

    /**
     * Declared among the accessors; it starts null like the others.
     */
    private String id_productoPreview;

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }


    /**
     * Returns the base price text only; pvp2 to pvp6 are read through their own getters.
     */
    public String getPvp() {
        return pvp;
    }

    public void setPvp(String pvp) {
        this.pvp = pvp;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    /**
     * Returns the String flag unchanged.
     */
    public String getControlaStock() {
        return controlaStock;
    }

    public void setControlaStock(String controlaStock) {
        this.controlaStock = controlaStock;
    }

    public String getTotalCantidad() {
        return totalCantidad;
    }

    public void setTotalCantidad(String totalCantidad) {
        this.totalCantidad = totalCantidad;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(String id_empresa) {
        this.id_empresa = id_empresa;
    }

    public String getNombreLogin() {
        return nombreLogin;
    }

    public void setNombreLogin(String nombreLogin) {
        this.nombreLogin = nombreLogin;
    }

    /**
     * Reads id_UsuarioLogin, declared at the end of the class.
     */
    public String getId_UsuarioLogin() {
        return id_UsuarioLogin;
    }

    public void setId_UsuarioLogin(String id_UsuarioLogin) {
        this.id_UsuarioLogin = id_UsuarioLogin;
    }

    public String getUsuarioLogin() {
        return usuarioLogin;
    }

    public void setUsuarioLogin(String usuarioLogin) {
        this.usuarioLogin = usuarioLogin;
    }

    /**
     * Returns exactly the value last given to setContrasenaLogin, with no transformation.
     */
    public String getContrasenaLogin() {
        return contrasenaLogin;
    }

    public void setContrasenaLogin(String contrasenaLogin) {
        this.contrasenaLogin = contrasenaLogin;
    }

    public String getRolLogin() {
        return rolLogin;
    }

    public void setRolLogin(String rolLogin) {
        this.rolLogin = rolLogin;
    }

    /**
     * Last field of the class, set only through setId_UsuarioLogin and independent of
     * usuarioLogin.
     */
    private String id_UsuarioLogin;
}
