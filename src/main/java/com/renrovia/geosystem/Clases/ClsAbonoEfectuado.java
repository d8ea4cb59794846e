/*
 * Holds one record as twelve String fields, each with a plain public getter and setter pair. No
 * method converts, checks or combines values, so a getter returns exactly what the last setter
 * stored, or null if none was called. With only the implicit no-argument constructor, a caller
 * creates an empty instance and then fills it field by field through the setters.
 */
package com.renrovia.geosystem.Clases;

public class ClsAbonoEfectuado {

    /**
     * The fields have package access, so other classes in this package can read or write them
     * without going through the accessors.
     */
    String numAbono;
    String secuencia;
    String fechaAbono;
    String valorAbono;
    String concepto;
    String cod_estado;
    String documento;
    String nomCliente;
    String codCliente;
    String codFormaAbono;
    String formaAbono;
    String banco;

    /**
     * The underscore carries into the JavaBeans property name, which is cod_estado rather than a
     * camel-case form, for any tool that maps values by accessor names.
     */
    public String getCod_estado() {
        return cod_estado;
    }

    public void setCod_estado(String cod_estado) {
        this.cod_estado = cod_estado;
    }

    public String getNumAbono() {
        return numAbono;
    }

    public void setNumAbono(String numAbono) {
        this.numAbono = numAbono;
    }

    public String getSecuencia() {
        return secuencia;
    }

    public void setSecuencia(String secuencia) {
        this.secuencia = secuencia;
    }

    public String getFechaAbono() {
        return fechaAbono;
    }

    public void setFechaAbono(String fechaAbono) {
        this.fechaAbono = fechaAbono;
    }

    /**
     * The amount is text, so any arithmetic needs the caller to parse it and to cope with null or
     * a non-numeric string.
     */
    public String getValorAbono() {
        return valorAbono;
    }

    public void setValorAbono(String valorAbono) {
        this.valorAbono = valorAbono;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public String getCodFormaAbono() {
        return codFormaAbono;
    }

    public void setCodFormaAbono(String codFormaAbono) {
        this.codFormaAbono = codFormaAbono;
    }

    public String getFormaAbono() {
        return formaAbono;
    }

    public void setFormaAbono(String formaAbono) {
        this.formaAbono = formaAbono;
    }

    public String getBanco() {
        return banco;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getNomCliente() {
        return nomCliente;
    }

    public void setNomCliente(String nomCliente) {
        this.nomCliente = nomCliente;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }
}
