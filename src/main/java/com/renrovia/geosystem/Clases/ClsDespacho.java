/*
 * Holds nine String values in package-access fields, each with a getter and setter that store and
 * return the value unchanged. No constructor is declared, so instances start with every field
 * null.
 */
package com.renrovia.geosystem.Clases;

public class ClsDespacho {
    String codItem;
    String item;
    String codBarra;
    /**
     * The three quantities are text and are not compared or recalculated here. cantidadRebaja can
     * therefore exceed cantidadDisponible or cantidadTotal unless the caller parses and checks
     * them.
     */
    String cantidadTotal;
    String cantidadDisponible;
    String cantidadRebaja;
    String numFactura;
    String grupo;
    String grupoId;


    /**
     * grupo and grupoId are set separately, and changing one does not update the other.
     */
    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getGrupoId() {
        return grupoId;
    }

    public void setGrupoId(String grupoId) {
        this.grupoId = grupoId;
    }

    public String getNumFactura() {
        return numFactura;
    }

    public void setNumFactura(String numFactura) {
        this.numFactura = numFactura;
    }

    public String getCodItem() {
        return codItem;
    }

    public void setCodItem(String codItem) {
        this.codItem = codItem;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getCodBarra() {
        return codBarra;
    }

    public void setCodBarra(String codBarra) {
        this.codBarra = codBarra;
    }

    public String getCantidadTotal() {
        return cantidadTotal;
    }

    public void setCantidadTotal(String cantidadTotal) {
        this.cantidadTotal = cantidadTotal;
    }

    public String getCantidadDisponible() {
        return cantidadDisponible;
    }

    public void setCantidadDisponible(String cantidadDisponible) {
        this.cantidadDisponible = cantidadDisponible;
    }

    public String getCantidadRebaja() {
        return cantidadRebaja;
    }

    public void setCantidadRebaja(String cantidadRebaja) {
        this.cantidadRebaja = cantidadRebaja;
    }

}
