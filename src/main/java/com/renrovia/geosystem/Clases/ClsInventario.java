/*
 * Holds nine String values in package-access fields with a getter and setter each. Instances are
 * created empty through the implicit constructor, and the fields stay null until set and are never
 * converted or checked.
 */
package com.renrovia.geosystem.Clases;

public class ClsInventario {
    String fecha;
    String codProducto;
    String labProducto;
    /**
     * conteo1 and stockProducto are both text and are not compared here, so the caller must parse
     * both to compute any difference between them.
     */
    String conteo1;
    /**
     * sucursal and bodega are separate fields, and no link between them is enforced.
     */
    String sucursal;
    String bodega;
    String stockProducto;
    String descProducto;
    String numInventario;

    public String getNumInventario() {
        return numInventario;
    }

    public void setNumInventario(String numInventario) {
        this.numInventario = numInventario;
    }

    public String getStockProducto() {
        return stockProducto;
    }

    public void setStockProducto(String stockProducto) {
        this.stockProducto = stockProducto;
    }

    public String getDescProducto() {
        return descProducto;
    }

    public void setDescProducto(String descProducto) {
        this.descProducto = descProducto;
    }

    public String getSucursal() {
        return sucursal;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    public String getBodega() {
        return bodega;
    }

    public void setBodega(String bodega) {
        this.bodega = bodega;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getCodProducto() {
        return codProducto;
    }

    public void setCodProducto(String codProducto) {
        this.codProducto = codProducto;
    }

    public String getLabProducto() {
        return labProducto;
    }

    public void setLabProducto(String labProducto) {
        this.labProducto = labProducto;
    }

    public String getConteo1() {
        return conteo1;
    }

    public void setConteo1(String conteo1) {
        this.conteo1 = conteo1;
    }
}
