/*
 * Holds one promotion record as five plain String fields, each with a getter and a setter. Nothing
 * is validated, parsed or copied, so null or any text passes through unchanged.
 */
package com.renrovia.geosystem.Clases;

public class ClsPromoGestion {
    String promoId;
    String promoDescripcion;
    /**
     * Both dates are kept as raw text, so anyone reading them must do their own ordering or range
     * checks between fechaInicio and fechaMax.
     */
    String fechaInicio;
    String fechaMax;
    String observacion;

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getPromoDescripcion() {
        return promoDescripcion;
    }

    public void setPromoDescripcion(String promoDescripcion) {
        this.promoDescripcion = promoDescripcion;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public String getFechaMax() {
        return fechaMax;
    }

    public void setFechaMax(String fechaMax) {
        this.fechaMax = fechaMax;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }
}
