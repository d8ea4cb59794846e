/*
 * Keeps six public values, an int iv_Producto, three Strings, an int stock and a double price. The
 * only constructor sets all of them, and they are open to direct field access as well as the
 * matching getters and setters.
 */
package com.renrovia.geosystem.Clases;

public class ClsProductos {

    public int iv_Producto;
    public String NombreProducto;
    public String DescripcionProducto;
    public String CodigoPorducto;
    /**
     * Stock is an int and no setter checks its range, so a negative count is stored as given.
     */
    public int StockProducto;
    /**
     * Price is a double, so sums of prices can carry binary rounding error; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    public double PVPProducto;

    /**
     * There is no no-argument constructor, so every instance needs all six values up front.
     */
    public ClsProductos(int iv_Producto, String nombreProducto, String descripcionProducto, String codigoPorducto, int stockProducto, double PVPProducto) {
        this.iv_Producto = iv_Producto;
        NombreProducto = nombreProducto;
        DescripcionProducto = descripcionProducto;
        CodigoPorducto = codigoPorducto;
        StockProducto = stockProducto;
        this.PVPProducto = PVPProducto;
    }

    public int getIv_Producto() {
        return iv_Producto;
    }

    public void setIv_Producto(int iv_Producto) {
        this.iv_Producto = iv_Producto;
    }

    public String getNombreProducto() {
        return NombreProducto;
    }

    public void setNombreProducto(String nombreProducto) {
        NombreProducto = nombreProducto;
    }

    public String getDescripcionProducto() {
        return DescripcionProducto;
    }

    public void setDescripcionProducto(String descripcionProducto) {
        DescripcionProducto = descripcionProducto;
    }

    public String getCodigoPorducto() {
        return CodigoPorducto;
    }

    public void setCodigoPorducto(String codigoPorducto) {
        CodigoPorducto = codigoPorducto;
    }

    public int getStockProducto() {
        return StockProducto;
    }

    public void setStockProducto(int stockProducto) {
        StockProducto = stockProducto;
    }

    public double getPVPProducto() {
        return PVPProducto;
    }

    public void setPVPProducto(double PVPProducto) {
        this.PVPProducto = PVPProducto;
    }

}
