/*
 * Stores six String values in package-access fields with one getter and setter each. Nothing is
 * computed or checked, and every field starts as null.
 */
package com.renrovia.geosystem.Clases;

public class ClsDespachoHistorial {
     String NumDespacho;
     String NumFactura;
     String CantidadItems;
     String CantidadTotal;
     String Cliente;
     String cantidadDespachada;

    public String getCantidadDespachada() {
        return cantidadDespachada;
    }

    public void setCantidadDespachada(String cantidadDespachada) {
        this.cantidadDespachada = cantidadDespachada;
    }

    public String getNumDespacho() {
        return NumDespacho;
    }

    /**
     * The parameter differs from the field only in the case of its first letter. Java names are
     * case-sensitive, so the bare assignment targets the field without needing this.
     */
    public void setNumDespacho(String numDespacho) {
        NumDespacho = numDespacho;
    }

    public String getNumFactura() {
        return NumFactura;
    }

    public void setNumFactura(String numFactura) {
        NumFactura = numFactura;
    }

    public String getCantidadItems() {
        return CantidadItems;
    }

    public void setCantidadItems(String cantidadItems) {
        CantidadItems = cantidadItems;
    }

    public String getCantidadTotal() {
        return CantidadTotal;
    }

    public void setCantidadTotal(String cantidadTotal) {
        CantidadTotal = cantidadTotal;
    }

    public String getCliente() {
        return Cliente;
    }

    public void setCliente(String cliente) {
        Cliente = cliente;
    }
}
