/*
 * Holds seven public String fields that the only constructor fills in one call, with a getter and
 * setter per field for later reads and changes. No value is parsed, checked or derived, so dates,
 * times and notes stay exactly as the caller passed them.
 */
package com.renrovia.geosystem.Clases;

public class ClsHistorialVisitas {
    /**
     * Public fields can be changed directly, so nothing guarantees that the values still match
     * what the constructor received.
     */
    public String NombreCliente;
    public String FechaInicio;
    public String HoraInicio;
    public String EstadoVisita;
    public String HoraInicioVendedor;
    /**
     * ObservacionVisita and ObservacionVisitaVendedor are independent, so setting one leaves the
     * other untouched.
     */
    public String ObservacionVisita;
    public String ObservacionVisitaVendedor;

    /**
     * All seven parameters are Strings taken in field order. Swapping two arguments, such as
     * horaInicio and horaInicioVendedor, still compiles and silently stores each value in the
     * wrong field.
     */
    public ClsHistorialVisitas(String nombreCliente, String fechaInicio, String horaInicio, String estadoVisita, String horaInicioVendedor, String observacionVisita, String observacionVisitaVendedor) {
        NombreCliente = nombreCliente;
        FechaInicio = fechaInicio;
        HoraInicio = horaInicio;
        EstadoVisita = estadoVisita;
        HoraInicioVendedor = horaInicioVendedor;
        ObservacionVisita = observacionVisita;
        ObservacionVisitaVendedor = observacionVisitaVendedor;
    }

    public String getNombreCliente() {
        return NombreCliente;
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

    public String getHoraInicio() {
        return HoraInicio;
    }

    public void setHoraInicio(String horaInicio) {
        HoraInicio = horaInicio;
    }

    public String getEstadoVisita() {
        return EstadoVisita;
    }

    public void setEstadoVisita(String estadoVisita) {
        EstadoVisita = estadoVisita;
    }

    public String getHoraInicioVendedor() {
        return HoraInicioVendedor;
    }

    public void setHoraInicioVendedor(String horaInicioVendedor) {
        HoraInicioVendedor = horaInicioVendedor;
    }

    public String getObservacionVisita() {
        return ObservacionVisita;
    }

    public void setObservacionVisita(String observacionVisita) {
        ObservacionVisita = observacionVisita;
    }

    public String getObservacionVisitaVendedor() {
        return ObservacionVisitaVendedor;
    }

    public void setObservacionVisitaVendedor(String observacionVisitaVendedor) {
        ObservacionVisitaVendedor = observacionVisitaVendedor;
    }
}
