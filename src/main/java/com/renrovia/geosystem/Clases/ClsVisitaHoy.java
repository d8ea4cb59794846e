/*
 * Holds eight public String fields that the only constructor fills, with a getter and setter for
 * each; the values are stored as given and never parsed or checked. Coordinates, date and times
 * therefore stay as text, and any map or time calculation must convert them itself.
 */
package com.renrovia.geosystem.Clases;

public class ClsVisitaHoy {

    public String NombreCliente;
    /**
     * Latitude and longitude are text, so Double.parseDouble on either throws NullPointerException
     * for null and NumberFormatException for a non-numeric value; callers must handle both.
     */
    public String LatitudCliente;
    public String LongitudCliente;
    public String FechaInicio;
    public String HoraInicio;
    public String EstadoVisita;
    /**
     * HoraInicio and HoraInicioVendedor are separate fields, so updating one leaves the other
     * unchanged.
     */
    public String HoraInicioVendedor;
    public String ObservacionVisita;

    /**
     * The constructor takes eight Strings in field order. Passing longitude before latitude
     * compiles and swaps the coordinates without any error.
     */
    public ClsVisitaHoy(String nombreCliente, String latitudCliente, String longitudCliente, String fechaInicio, String horaInicio, String estadoVisita, String horaInicioVendedor, String observacionVisita) {
        NombreCliente = nombreCliente;
        LatitudCliente = latitudCliente;
        LongitudCliente = longitudCliente;
        FechaInicio = fechaInicio;
        HoraInicio = horaInicio;
        EstadoVisita = estadoVisita;
        HoraInicioVendedor = horaInicioVendedor;
        ObservacionVisita = observacionVisita;
    }

    public String getObservacionVisita() {
        return ObservacionVisita;
    }

    public void setObservacionVisita(String observacionVisita) {
        ObservacionVisita = observacionVisita;
    }

    public String getHoraInicioVendedor() {
        return HoraInicioVendedor;
    }

    public void setHoraInicioVendedor(String horaInicioVendedor) {
        HoraInicioVendedor = horaInicioVendedor;
    }

    public String getNombreCliente() {
        return NombreCliente;
    }

    public void setNombreCliente(String nombreCliente) {
        NombreCliente = nombreCliente;
    }

    public String getLatitudCliente() {
        return LatitudCliente;
    }

    public void setLatitudCliente(String latitudCliente) {
        LatitudCliente = latitudCliente;
    }

    public String getLongitudCliente() {
        return LongitudCliente;
    }

    public void setLongitudCliente(String longitudCliente) {
        LongitudCliente = longitudCliente;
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
}
