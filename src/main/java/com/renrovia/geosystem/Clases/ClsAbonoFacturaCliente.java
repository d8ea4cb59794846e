/*
 * Groups ten String values behind private fields that are reachable only through the getter and
 * setter pairs, which store and return values unchanged. Unset fields stay null, because the class
 * has only the implicit no-argument constructor and no default values.
 */
package com.renrovia.geosystem.Clases;

public class ClsAbonoFacturaCliente {
    private String numAbono;
    private String fechaAbono;
    private String serieRetencion;
    private String numRetencion;
    private String concepto;
    /**
     * The amount, the retention and both bases are kept as text, and nothing here relates
     * valorAbono to valorRetencion, baseFuente or baseIva; any totals or cross-checks between them
     * belong to the caller.
     */
    private String valorAbono;
    private String valorRetencion;
    private String formaAbono;
    private String baseFuente;
    private String baseIva;

    public String getFormaAbono() {
        return formaAbono;
    }

    public void setFormaAbono(String formaAbono) {
        this.formaAbono = formaAbono;
    }

    public String getNumAbono() {
        return numAbono;
    }

    public void setNumAbono(String numAbono) {
        this.numAbono = numAbono;
    }

    public String getFechaAbono() {
        return fechaAbono;
    }

    public void setFechaAbono(String fechaAbono) {
        this.fechaAbono = fechaAbono;
    }

    /**
     * serieRetencion and numRetencion are separate fields, so setting one leaves the other as it
     * was.
     */
    public String getSerieRetencion() {
        return serieRetencion;
    }

    public void setSerieRetencion(String serieRetencion) {
        this.serieRetencion = serieRetencion;
    }

    public String getNumRetencion() {
        return numRetencion;
    }

    public void setNumRetencion(String numRetencion) {
        this.numRetencion = numRetencion;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public String getValorAbono() {
        return valorAbono;
    }

    public void setValorAbono(String valorAbono) {
        this.valorAbono = valorAbono;
    }

    public String getValorRetencion() {
        return valorRetencion;
    }

    public void setValorRetencion(String valorRetencion) {
        this.valorRetencion = valorRetencion;
    }

    public String getBaseFuente() {
        return baseFuente;
    }

    public void setBaseFuente(String baseFuente) {
        this.baseFuente = baseFuente;
    }

    public String getBaseIva() {
        return baseIva;
    }

    public void setBaseIva(String baseIva) {
        this.baseIva = baseIva;
    }
}
