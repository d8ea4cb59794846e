/*
 * Holds eight String values behind package-access fields with getters and setters, and is
 * serializable so instances can pass through Java object serialization. No serialVersionUID is
 * declared, so the JVM computes one from the class shape, and changing the fields breaks reading
 * of data written with the previous shape.
 */
package com.renrovia.geosystem.Clases;

import java.io.Serializable;

public class ClsPedidoPremiumDet implements Serializable {
    String codItem;
    String grupo;
    String descripcionItem;
    /**
     * Quantity, price and percentage are text, so no amount is computed here; the caller parses
     * them and handles null or bad input.
     */
    String cantidad;
    String pagaIva;
    String precioVTA;
    String porcDesc;
    String modelo;

    public String getCodItem() {
        return codItem;
    }

    public void setCodItem(String codItem) {
        this.codItem = codItem;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getDescripcionItem() {
        return descripcionItem;
    }

    public void setDescripcionItem(String descripcionItem) {
        this.descripcionItem = descripcionItem;
    }

    public String getCantidad() {
        return cantidad;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public String getPagaIva() {
        return pagaIva;
    }

    public void setPagaIva(String pagaIva) {
        this.pagaIva = pagaIva;
    }

    public String getPrecioVTA() {
        return precioVTA;
    }

    public void setPrecioVTA(String precioVTA) {
        this.precioVTA = precioVTA;
    }

    public String getPorcDesc() {
        return porcDesc;
    }

    public void setPorcDesc(String porcDesc) {
        this.porcDesc = porcDesc;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }
}
