package com.renrovia.geosystem.Clases;

public class ClsPedidosAutorizar {
    String codEmpresa;
    String codSucursal;
    String codCliente;
    String codUsuario;
    String nombreCliente;
    String numeroCliente;
    String numPedido;
    String fechaPedido;
    String montoCredito;
    String montoDolares;
    String montoVencido;
    String comentario;
    String provincia;
    String ciudad;
    String valorImpuesto;
    String valorIva;
    String valorIva0;
    String descuento;
    String valorSubtotal;
    String valorTotal;

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getCodSucursal() {
        return codSucursal;
    }

    public void setCodSucursal(String codSucursal) {
        this.codSucursal = codSucursal;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getCodUsuario() {
        return codUsuario;
    }

    public void setCodUsuario(String codUsuario) {
        this.codUsuario = codUsuario;
    }

    public String getNombreCliente() {
        return nombreCliente;
    }

    public void setNombreCliente(String nombreCliente) {
        this.nombreCliente = nombreCliente;
    }

    public String getNumeroCliente() {
        return numeroCliente;
    }

    public void setNumeroCliente(String numeroCliente) {
        this.numeroCliente = numeroCliente;
    }

    public String getNumPedido() {
        return numPedido;
    }

    public void setNumPedido(String numPedido) {
        this.numPedido = numPedido;
    }

    public String getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(String fechaPedido) {
        this.fechaPedido = fechaPedido;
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

    public String getMontoVencido() {
        return montoVencido;
    }

    public void setMontoVencido(String montoVencido) {
        this.montoVencido = montoVencido;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getValorImpuesto() {
        return valorImpuesto;
    }

    public void setValorImpuesto(String valorImpuesto) {
        this.valorImpuesto = valorImpuesto;
    }

    public String getValorIva() {
        return valorIva;
    }

    public void setValorIva(String valorIva) {
        this.valorIva = valorIva;
    }

    public String getValorIva0() {
        return valorIva0;
    }

    public void setValorIva0(String valorIva0) {
        this.valorIva0 = valorIva0;
    }

    public String getDescuento() {
        return descuento;
    }

    public void setDescuento(String descuento) {
        this.descuento = descuento;
    }

    public String getValorSubtotal() {
        return valorSubtotal;
    }

    public void setValorSubtotal(String valorSubtotal) {
        this.valorSubtotal = valorSubtotal;
    }

    public String getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(String valorTotal) {
        this.valorTotal = valorTotal;
    }
}
