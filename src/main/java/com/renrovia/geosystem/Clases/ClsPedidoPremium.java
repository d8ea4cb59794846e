package com.renrovia.geosystem.Clases;

import java.io.Serializable;

public class ClsPedidoPremium implements Serializable {
    String id;
    String numPedido;
    String comentario;
    String nombre;
    String identificiacion;
    String fechaDoc;
    String codCliente;
    String montoCredito;
    String montoDolares;
    String subTotal0;
    String subTotalIva;
    String valorIva;
    String valorDescuento;
    String subTotal;
    String total;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumPedido() {
        return numPedido;
    }

    public void setNumPedido(String numPedido) {
        this.numPedido = numPedido;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getIdentificiacion() {
        return identificiacion;
    }

    public void setIdentificiacion(String identificiacion) {
        this.identificiacion = identificiacion;
    }

    public String getFechaDoc() {
        return fechaDoc;
    }

    public void setFechaDoc(String fechaDoc) {
        this.fechaDoc = fechaDoc;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getMontoCredito() {
        return montoCredito;
    }

    public void setMontoCredito(String montoCredito) {
        this.montoCredito = montoCredito;
    }

    public String getMontoDolares() {
        return montoDolares;
    }

    public void setMontoDolares(String montoDolares) {
        this.montoDolares = montoDolares;
    }

    public String getSubTotal0() {
        return subTotal0;
    }

    public void setSubTotal0(String subTotal0) {
        this.subTotal0 = subTotal0;
    }

    public String getSubTotalIva() {
        return subTotalIva;
    }

    public void setSubTotalIva(String subTotalIva) {
        this.subTotalIva = subTotalIva;
    }

    public String getValorIva() {
        return valorIva;
    }

    public void setValorIva(String valorIva) {
        this.valorIva = valorIva;
    }

    public String getValorDescuento() {
        return valorDescuento;
    }

    public void setValorDescuento(String valorDescuento) {
        this.valorDescuento = valorDescuento;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
