package com.renrovia.geosystem.Clases;

public class ClsMovimientosDetalles {
    String codItem;
    String item;
    String cantidad;
    String bodega;
    String codBodegaGestion;
    String tipoUnidad;

    public String getCodItem() {
        return codItem;
    }

    public void setCodItem(String codItem) {
        this.codItem = codItem;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getCantidad() {
        return cantidad;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public String getBodega() {
        return bodega;
    }

    public void setBodega(String bodega) {
        this.bodega = bodega;
    }

    public String getCodBodegaGestion() {
        return codBodegaGestion;
    }

    public void setCodBodegaGestion(String codBodegaGestion) {
        this.codBodegaGestion = codBodegaGestion;
    }

    public String getTipoUnidad() {
        return tipoUnidad;
    }

    public void setTipoUnidad(String tipoUnidad) {
        this.tipoUnidad = tipoUnidad;
    }
}
