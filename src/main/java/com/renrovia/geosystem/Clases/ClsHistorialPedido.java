/*
 * Keeps five public values, four Strings and a double total, which the sole constructor sets all
 * at once and which are also reachable through getters and setters.
 */
package com.renrovia.geosystem.Clases;

public class ClsHistorialPedido {
    public String NombreCliente;
    public String FechaInicio;
    public String FechaFin;
    public String EstadoPedido;
    /**
     * Public fields let callers bypass the setters, so the accessors add no control over these
     * values.
     */
    public double Total;

    /**
     * Declaring this constructor removes the implicit no-argument one, so code or libraries that
     * create an empty instance by reflection cannot instantiate this class.
     */
    public ClsHistorialPedido(String nombreCliente, String fechaInicio, String fechaFin, String estadoPedido, double total) {
        NombreCliente = nombreCliente;
        FechaInicio = fechaInicio;
        FechaFin = fechaFin;
        EstadoPedido = estadoPedido;
        Total = total;
    }

    public String getNombreCliente() {
        return NombreCliente;
    }

    public String getEstadoPedido() {
        return EstadoPedido;
    }

    public void setEstadoPedido(String estadoPedido) {
        EstadoPedido = estadoPedido;
    }

    public void setNombreCliente(String nombreCliente) {
        NombreCliente = nombreCliente;
    }

    public String getFechaInicio() {
        return FechaInicio;
    }

    public void setFechaInicio(String fechaInicio) {
        FechaInicio = fechaInicio;
    }

    public String getFechaFin() {
        return FechaFin;
    }

    public void setFechaFin(String fechaFin) {
        FechaFin = fechaFin;
    }

    public double getTotal() {
        return Total;
    }

    public void setTotal(double total) {
        Total = total;
    }
}
