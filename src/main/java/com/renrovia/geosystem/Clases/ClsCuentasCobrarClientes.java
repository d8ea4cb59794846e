/*
 * Carries one row of twenty-six fields as a serializable bean: twenty-five are Strings and abono
 * is the only boxed Double. Each field is exposed through a getter and setter that copy the
 * reference in or out with no checks. Instances start with every field null through the implicit
 * no-argument constructor. Because the class implements Serializable, an instance can be written
 * with Java object serialization, which needs every field type to be serializable, as String and
 * Double are.
 */
package com.renrovia.geosystem.Clases;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and streams written with the old shape then
 * fail to deserialize with InvalidClassException.
 */
public class ClsCuentasCobrarClientes implements Serializable {

    private String codEmpresa;
    private String codSucuarsal;
    private String estadoMora;
    private String estadoDoc;
    private String numDoc;
    private String fechaDoc;
    private String conceptoDoc;
    private String vendedorDoc;
    private String formaPagoDoc;
    private String diasMora;
    /**
     * Amounts and counts such as valorDoc, saldoDoc and diasMora are plain text. No field is
     * derived from another; each holds whatever its setter last received, so the caller must keep
     * related values consistent.
     */
    private String valorDoc;
    private String retencDoc;
    /**
     * The value is boxed rather than primitive, so it can be null. Code that unboxes getAbono()
     * into a double before setAbono was called, for example double a = bean.getAbono();, throws
     * NullPointerException.
     */
    private Double abono;
    private String cobradoDoc;
    private String saldoDoc;
    private String preAbonoDoc;
    private String fechaVencimiento;
    /**
     * serie and serieDoc are independent fields with their own accessors, so setting one does not
     * update the other.
     */
    private String serie;
    private String subtotalTOT;
    private String serieDoc;
    private String valorIVA;
    private String tarifa0;
    private String descto;
    private String neto;
    /**
     * With getIVA and setIVA, the JavaBeans property name stays IVA, because Introspector leaves
     * unchanged a name whose first two letters are capitals.
     */
    private String IVA;
    private String total;

    public Double getAbono() {
        return abono;
    }

    public void setAbono(Double abono) {
        this.abono = abono;
    }

    public String getPreAbonoDoc() {
        return preAbonoDoc;
    }

    public void setPreAbonoDoc(String preAbonoDoc) {
        this.preAbonoDoc = preAbonoDoc;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getCodSucuarsal() {
        return codSucuarsal;
    }

    public void setCodSucuarsal(String codSucuarsal) {
        this.codSucuarsal = codSucuarsal;
    }

    public String getEstadoMora() {
        return estadoMora;
    }

    public void setEstadoMora(String estadoMora) {
        this.estadoMora = estadoMora;
    }

    public String getEstadoDoc() {
        return estadoDoc;
    }

    public void setEstadoDoc(String estadoDoc) {
        this.estadoDoc = estadoDoc;
    }


    public String getSubtotalTOT() {
        return subtotalTOT;
    }

    public void setSubtotalTOT(String subtotalTOT) {
        this.subtotalTOT = subtotalTOT;
    }

    public String getSerieDoc() {
        return serieDoc;
    }

    public void setSerieDoc(String serieDoc) {
        this.serieDoc = serieDoc;
    }

    public String getValorIVA() {
        return valorIVA;
    }

    public void setValorIVA(String valorIVA) {
        this.valorIVA = valorIVA;
    }

    public String getTarifa0() {
        return tarifa0;
    }

    public void setTarifa0(String tarifa0) {
        this.tarifa0 = tarifa0;
    }

    public String getDescto() {
        return descto;
    }

    public void setDescto(String descto) {
        this.descto = descto;
    }

    public String getNeto() {
        return neto;
    }

    public void setNeto(String neto) {
        this.neto = neto;
    }

    public String getIVA() {
        return IVA;
    }

    public void setIVA(String IVA) {
        this.IVA = IVA;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getConceptoDoc() {
        return conceptoDoc;
    }

    public void setConceptoDoc(String conceptoDoc) {
        this.conceptoDoc = conceptoDoc;
    }

    public String getNumDoc() {
        return numDoc;
    }

    public void setNumDoc(String numDoc) {
        this.numDoc = numDoc;
    }

    public String getFechaDoc() {
        return fechaDoc;
    }

    public void setFechaDoc(String fechaDoc) {
        this.fechaDoc = fechaDoc;
    }

    public String getFechaVencimiento() {
        return fechaVencimiento;
    }

    public void setFechaVencimiento(String fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
    }

    public String getDiasMora() {
        return diasMora;
    }

    public void setDiasMora(String diasMora) {
        this.diasMora = diasMora;
    }

    public String getValorDoc() {
        return valorDoc;
    }

    public void setValorDoc(String valorDoc) {
        this.valorDoc = valorDoc;
    }

    public String getRetencDoc() {
        return retencDoc;
    }

    public void setRetencDoc(String retencDoc) {
        this.retencDoc = retencDoc;
    }

    public String getCobradoDoc() {
        return cobradoDoc;
    }

    public void setCobradoDoc(String cobradoDoc) {
        this.cobradoDoc = cobradoDoc;
    }

    public String getFormaPagoDoc() {
        return formaPagoDoc;
    }

    public void setFormaPagoDoc(String formaPagoDoc) {
        this.formaPagoDoc = formaPagoDoc;
    }

    public String getSaldoDoc() {
        return saldoDoc;
    }

    public void setSaldoDoc(String saldoDoc) {
        this.saldoDoc = saldoDoc;
    }

    public String getVendedorDoc() {
        return vendedorDoc;
    }

    public void setVendedorDoc(String vendedorDoc) {
        this.vendedorDoc = vendedorDoc;
    }
}
