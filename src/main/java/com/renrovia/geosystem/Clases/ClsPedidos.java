/*
 * Keeps five public values, two Strings, two doubles and an int quantity, which the only
 * constructor fills and which are exposed through getters and setters.
 */
package com.renrovia.geosystem.Clases;

public class ClsPedidos {

    public String NombreProducto;
    public String CodidoProducto;
    public double PVPProducto;
    /**
     * SubtotalProducto is stored, not computed. Building an instance with PVPProducto 2.5,
     * CantidadProducto 4 and subtotalProducto 0 keeps 0, and the setters for price or quantity do
     * not update it.
     */
    public double SubtotalProducto;
    public int CantidadProducto;

    /**
     * Parameter order matters here: PVPProducto and subtotalProducto are both doubles, so swapping
     * them compiles and stores each value in the other field.
     */
    public ClsPedidos(String nombreProducto, String codidoProducto, double PVPProducto, double subtotalProducto, int cantidadProducto) {
        NombreProducto = nombreProducto;
        CodidoProducto = codidoProducto;
        this.PVPProducto = PVPProducto;
        SubtotalProducto = subtotalProducto;
        CantidadProducto = cantidadProducto;
    }

    public String getNombreProducto() {
        return NombreProducto;
    }

    public void setNombreProducto(String nombreProducto) {
        NombreProducto = nombreProducto;
    }

    public String getCodidoProducto() {
        return CodidoProducto;
    }

    public void setCodidoProducto(String codidoProducto) {
        CodidoProducto = codidoProducto;
    }

    public double getPVPProducto() {
        return PVPProducto;
    }

    public void setPVPProducto(double PVPProducto) {
        this.PVPProducto = PVPProducto;
    }

    public double getSubtotalProducto() {
        return SubtotalProducto;
    }

    public void setSubtotalProducto(double subtotalProducto) {
        SubtotalProducto = subtotalProducto;
    }

    public int getCantidadProducto() {
        return CantidadProducto;
    }

    public void setCantidadProducto(int cantidadProducto) {
        CantidadProducto = cantidadProducto;
    }
}
