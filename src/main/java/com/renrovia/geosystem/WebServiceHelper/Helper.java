/*
 * Sends one HTTP call per public method to a remote API and hands the raw HttpResponse back to the
 * caller. Each method builds an HttpRequest from a base address, adds query parameters, form
 * fields, attached files or a JSON text body, and executes it. Instances hold no fields, so the
 * methods share only the two address constants and can be called in any order. Any exception is
 * caught inside the method, which then returns null, so callers must treat null as "no usable
 * response". Only the login and payment-creation calls log the exception before returning.
 */
package com.renrovia.geosystem.WebServiceHelper;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia_ec.httpclient.HttpRequest;
import com.renrovia_ec.httpclient.HttpResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONObject;

public class Helper {
    public static final String URL_VERIFY = System.getProperty("geosystem.url", "http://203.0.113.10:7080/");
    /**
     * API root that all endpoint methods below build on. It is fixed once, when the class is
     * initialised, so a later change to the system property does not reach it.
     */
    public static final String URL = URL_VERIFY + "api/";

    /**
     * Posts the identity number and password as two form fields. On any exception it logs under
     * the "Helper" tag and returns null. A non-null result only means a reply arrived; the caller
     * must read its content to know whether the login succeeded.
     */
    public HttpResponse Login(String cedula, String password) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "login?", false, "POST");
            r.appendFormData("numero_identificacion", cedula);
            r.appendFormData("password", password);

            response = r.execute();
        } catch (Exception ex) {
            Log.e("Helper", "Login", ex);
        }

        return response;
    }

    /**
     * The company id becomes a path segment ahead of "/productos". The other three values go into
     * the query string exactly as passed. A failure returns null without logging.
     */
    public HttpResponse GetProductos(String empId, String macAddress, String tipoCarga, String advertencias) {
        HttpResponse response = null;
        try {

            HttpRequest request = new HttpRequest(URL + empId + "/productos?mac_address=" + macAddress + "&tipo=" + tipoCarga + "&advertencias=" + advertencias, false, "GET");

            response = request.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Returns true when a request to the base address produces any non-null response. It returns
     * false both when the response is null and when anything inside the try block throws.
     */
    public boolean HasInternetConexion(Context context) {
        boolean has_internet = false;

        try {

            // Toast.makeText needs a thread with a Looper. If it is called from a thread without
            // one, it throws, the catch swallows the exception, and the method returns false
            // without trying the request.
            Toast.makeText(context, "Verificando conexión a internet", Toast.LENGTH_SHORT).show();
            HttpRequest request = new HttpRequest(URL_VERIFY, false, "GET");

            HttpResponse response = request.execute();
            // No status code is inspected. An error page from the server still counts as a working
            // connection, because only a null response counts as offline.
            if (response != null) {
                has_internet = true;
            } else {
                has_internet = false;
            }
        } catch (Exception ex) {
        }

        return has_internet;
    }

    /**
     * Both ids are path segments: ids "7" and "3" give "api/7/3/visitas".
     */
    public HttpResponse GetVisitas(String vendedorId, String empresaId) {
        HttpResponse response = null;
        try {

            HttpRequest request = new HttpRequest(URL + vendedorId + "/" + empresaId + "/visitas", false, "GET");

            response = request.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Starts a visit with a GET whose path carries the visit and seller ids and whose query string
     * carries the coordinate strings. FinalizarVisita and PosponerVisita post to the same path, so
     * the HTTP method and the fields sent are what tell the three apart.
     */
    public HttpResponse ComenzarVisitas(String visitaId, String vendedorId, String latitude, String longitude) {
        HttpResponse response = null;
        try {

            HttpRequest request = new HttpRequest(URL + "visita/" + visitaId + "/" + vendedorId + "?latitud=" + latitude + "&longitud=" + longitude, false, "GET");

            response = request.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * The company id is in the path and the seller id in the query string, so the list returned is
     * scoped by both.
     */
    public HttpResponse GetClientes(String empId, String vendId) {
        HttpResponse response = null;
        try {

            HttpRequest request = new HttpRequest(URL + empId + "/clientes?vendedor_id=" + vendId, false, "GET");

            response = request.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * The order form carries three fixed fields followed by one field per entry in products. Each
     * key is used verbatim as a field name and its value as the field value. A null products map
     * throws inside the try block, so the method returns null and sends nothing.
     */
    public HttpResponse InsertarPedido(String visId, String comentario, Hashtable<String, String> products, String stock) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + "pedidos?", false, "POST");
            request.appendFormData("visita_id", visId);
            request.appendFormData("comentario", comentario);
            request.appendFormData("stock", stock);

            // Hashtable enumeration order is unspecified, so the product fields may reach the
            // server in any order. Only their names can identify them, not their position.
            Enumeration<String> keys = products.keys();

            while (keys.hasMoreElements()) {
                String key = keys.nextElement();
                request.appendFormData(key, products.get(key));
            }

            response = request.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * Same body layout as InsertarPedido, but the seller id goes in the path and the client id in
     * a form field instead of a visit id.
     */
    public HttpResponse InsertarPedidoCliente(String vendId, String comentario, String cliente_id, Hashtable<String, String> products, String stock) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + vendId + "/pedido?", false, "POST");
            request.appendFormData("comentario", comentario);
            request.appendFormData("cliente_id", cliente_id);
            request.appendFormData("stock", stock);
            Enumeration<String> keys = products.keys();

            while (keys.hasMoreElements()) {
                String key = keys.nextElement();
                request.appendFormData(key, products.get(key));
            }

            response = request.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * Creates an order together with a client that does not yet exist. The client's data travels
     * as form fields alongside the order, and the path has no seller segment, so the seller id is
     * sent as the "vendedor_id" field. The telefono argument is posted under the plural name
     * "telefonos".
     */
    public HttpResponse InsertarPedidoClienteNuevo(String vendedor_id, String comentario, String idempresa, String nombres, String apellidos, String direccion, String telefono, String pvp, String tipo_persona, String tipo_sri, String email, String cod_legal, Hashtable<String, String> products, String stock) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + "pedido?", false, "POST");
            request.appendFormData("comentario", comentario);
            request.appendFormData("vendedor_id", vendedor_id);
            request.appendFormData("empresa_id", idempresa);
            request.appendFormData("nombres", nombres);
            request.appendFormData("apellidos", apellidos);
            request.appendFormData("direccion", direccion);
            request.appendFormData("telefonos", telefono);
            request.appendFormData("pvp", pvp);
            request.appendFormData("tipo_persona", tipo_persona);
            request.appendFormData("tipo_sri", tipo_sri);
            request.appendFormData("email", email);
            request.appendFormData("cod_legal", cod_legal);
            request.appendFormData("stock", stock);

            Enumeration<String> keys = products.keys();

            while (keys.hasMoreElements()) {
                String key = keys.nextElement();
                request.appendFormData(key, products.get(key));
            }

            response = request.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * Posts the closing coordinates and observation as form fields to the same path that
     * ComenzarVisitas reads with GET. Unlike PosponerVisita, it adds no "_method" field.
     */
    public HttpResponse FinalizarVisita(String visitaId, String vendedorId, String latitude, String longitude, String observacion) {
        HttpResponse response = null;
        try {

            HttpRequest request = new HttpRequest(URL + "visita/" + visitaId + "/" + vendedorId + "?", false, "POST");
            request.appendFormData("latitud", latitude);
            request.appendFormData("longitud", longitude);
            request.appendFormData("observacion", observacion);
            response = request.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Read-only lookup with the item id as the last path segment.
     */
    public HttpResponse getProductosInfoAdicional(String aItemId) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + "items-adicionales/" + aItemId, false, "GET");
            response = request.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * GET on "cliente/{id}". actualizarCreditoCliente and ActualizarClienteLocation post to this
     * same path, so only the HTTP method and fields separate the three calls.
     */
    public HttpResponse getMontoCreditoCliente(String cliente_id) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + "cliente/" + cliente_id, false, "GET");
            response = request.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * Posts both amounts as plain form fields to the client path without a "_method" field.
     * ActualizarClienteLocation adds "_method" = "PUT" on the same path, so the server sees these
     * two requests as different.
     */
    public HttpResponse actualizarCreditoCliente(String aClienteId, String aMontoCredito, String aMontoAbonoDolares) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + "cliente/" + aClienteId, false, "POST");
            request.appendFormData("monto_credito", aMontoCredito);
            request.appendFormData("monto_dolares", aMontoAbonoDolares);
            response = request.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * Records a payment with ten form fields, some renamed on the way: nro_orden becomes
     * "numero_orden", monto becomes "valor" and tipo_directo_credito becomes "tipo". The
     * constructor flag is true here, as in every method of this class that may attach a file.
     * Failures are logged under the "Helper" tag before null is returned.
     */
    public HttpResponse CrearCobros(String fecha_cobro, String cliente_id, String vendedor_id, String nro_orden, String observacion, String monto, String visita_id, String latitud, String longitud, File file, String tipo_directo_credito) {
        HttpResponse response = null;

        try {
            HttpRequest request = new HttpRequest(URL + "cobros?", true, "POST");
            request.appendFormData("fecha_cobro", fecha_cobro);
            request.appendFormData("cliente_id", cliente_id);
            request.appendFormData("vendedor_id", vendedor_id);
            request.appendFormData("observacion", observacion);
            request.appendFormData("numero_orden", nro_orden);
            request.appendFormData("visita_id", visita_id);
            request.appendFormData("valor", monto);
            request.appendFormData("latitud", latitud);
            request.appendFormData("longitud", longitud);
            request.appendFormData("tipo", tipo_directo_credito);
            // The image is optional. With a null file the payment is sent without an "imagen" part
            // and the rest of the fields still go out.
            if (file != null)
                request.appendFile("imagen", file);

            response = request.execute();
        } catch (Exception ex) {
            Log.e("Helper", "CrearCobros", ex);
        }

        return response;
    }

    /**
     * Posts to the same path as FinalizarVisita, but with a "_method" field of "PUT" and a single
     * date field. The server has to read that override field to tell a postponement from a finish.
     */
    public HttpResponse PosponerVisita(String visitaId, String vendedorId, String fecha) {
        HttpResponse response = null;
        try {

            HttpRequest request = new HttpRequest(URL + "visita/" + visitaId + "/" + vendedorId + "?", false, "POST");
            request.appendFormData("_method", "PUT");
            request.appendFormData("fecha", fecha);

            response = request.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Fetches order history through POST form fields, with a fixed "estado" of "A". The date range
     * is sent only for option "P"; for any other option it is dropped even if given.
     */
    public HttpResponse HistorialPedidos(String vendedorId, String opc, String desde, String hasta, String cliente_id) {
        HttpResponse response = null;
        try {

            HttpRequest request = new HttpRequest(URL + vendedorId + "/pedidos?", false, "POST");
            request.appendFormData("estado", "A");
            request.appendFormData("tipo", opc);
            request.appendFormData("cliente_id", cliente_id);

            // A null opc throws here, so the method returns null without sending anything. With
            // opc "P" the body has five fields (estado, tipo, cliente_id, desde, hasta); with any
            // other value it has three.
            if (opc.equals("P")) {
                request.appendFormData("desde", desde);
                request.appendFormData("hasta", hasta);
            }

            response = request.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * Same shape as HistorialPedidos, but on the "visitas" path with "estado" fixed to "F".
     */
    public HttpResponse HistorialVisitas(String vendedorId, String opc, String desde, String hasta, String cliente_id) {
        HttpResponse response = null;
        try {

            HttpRequest request = new HttpRequest(URL + vendedorId + "/visitas?", false, "POST");
            request.appendFormData("estado", "F");
            request.appendFormData("tipo", opc);
            request.appendFormData("cliente_id", cliente_id);

            if (opc.equals("P")) {
                request.appendFormData("desde", desde);
                request.appendFormData("hasta", hasta);
            }

            response = request.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * Same option rule as the two history methods above, but sent as a GET query string, with opc
     * under the name "periodo". A null opc again leads to a null return.
     */
    public HttpResponse HistorialCobros(String vendId, String opc, String desde, String hasta, String cliente_id) {
        HttpResponse response = null;
        try {
            HttpRequest request = null;
            // For opc "P", seller "5", dates "a" and "b" and client "9", the query is
            // "vendedor_id=5&periodo=P&desde=a&hasta=b&cliente_id=9". Without "P" the two dates
            // are omitted.
            if (opc.equals("P"))
                request = new HttpRequest(URL + "cobros?vendedor_id=" + vendId + "&periodo=" + opc + "&desde=" + desde + "&hasta=" + hasta + "&cliente_id=" + cliente_id, false, "GET");
            else
                request = new HttpRequest(URL + "cobros?vendedor_id=" + vendId + "&periodo=" + opc + "&cliente_id=" + cliente_id, false, "GET");

            response = request.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * The coordinates are converted with String.valueOf(double), which uses Double.toString. -0.25
     * is sent as "-0.25", but a magnitude under 0.001 switches to scientific notation, so 0.0001
     * is sent as "1.0E-4". The "_method" field asks for PUT over a POST.
     */
    public HttpResponse ActualizarClienteLocation(String cli_id, double lat, double lng) {
        HttpResponse response = null;
        try {

            HttpRequest request = new HttpRequest(URL + "cliente/" + cli_id, false, "POST");
            request.appendFormData("latitud", String.valueOf(lat));
            request.appendFormData("longitud", String.valueOf(lng));
            request.appendFormData("_method", "PUT");

            response = request.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Both the company and client ids are sent as form fields rather than in the path. All seven
     * values are posted as given, with none checked or skipped.
     */
    public HttpResponse ActualizarClienteDatos(String empId, String cliId, String direccion, String telefonos, String email, String nombre_comercial, String transportista) {
        HttpResponse response = null;
        try {

            HttpRequest request = new HttpRequest(URL + "actualizar-clientes", false, "POST");
            request.appendFormData("empresa_id", empId);
            request.appendFormData("cliente_id", cliId);
            request.appendFormData("telefonos", telefonos);
            request.appendFormData("email", email);
            request.appendFormData("direccion", direccion);
            request.appendFormData("nombre_comercial", nombre_comercial);
            request.appendFormData("transportista", transportista);

            response = request.execute();
        } catch (Exception ex) {
        }

        return response;
    }


    /**
     * Posts with no body fields, so the seller id in the path is the only data the server
     * receives.
     */
    public HttpResponse AnularCobros(String vendId) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + vendId + "/cobro", false, "POST");

            response = request.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * GET on the company's promotions path with no filter. Catalogos uses the same path and adds
     * "tipo=C".
     */
    public HttpResponse Promociones(String empId) {
        HttpResponse response = null;

        try {

            HttpRequest request = new HttpRequest(URL + empId + "/promociones", false, "GET");

            response = request.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Differs from Promociones only by the "tipo=C" query parameter, so both read from one
     * endpoint.
     */
    public HttpResponse Catalogos(String empId) {
        HttpResponse response = null;

        try {
            HttpRequest request = new HttpRequest(URL + empId + "/promociones?tipo=C", false, "GET");
            response = request.execute();

        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Takes no arguments and sends no parameters, so the result does not depend on a company or
     * seller.
     */
    public HttpResponse Grupos() {
        HttpResponse response = null;
        try {

            HttpRequest request = new HttpRequest(URL + "grupos", false, "GET");
            response = request.execute();

        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Company id as the only path segment before "/sucursales".
     */
    public HttpResponse GetSucursales(String idEmpresa) {
        HttpResponse response = null;

        try {
            HttpRequest request = new HttpRequest(URL + idEmpresa + "/sucursales", false, "GET");

            response = request.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Sends branch, client, seller and a date range as query parameters. GetReportePreAbonos sends
     * the same five under the same names to a different endpoint.
     */
    public HttpResponse GetReporteCartera(String codSucursal, String codCliente, String codVendedor, String desde, String hasta) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + "facturas?sucursal_id=" + codSucursal + "&cliente_id=" + codCliente + "&vendedor_id=" + codVendedor + "&desde=" + desde + "&hasta=" + hasta, false, "GET");
            response = request.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * Identical parameter list and order to GetReporteCartera, but on the "facturas-preabonos"
     * endpoint.
     */
    public HttpResponse GetReportePreAbonos(String codSucursal, String codCliente, String codVendedor, String desde, String hasta) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + "facturas-preabonos?sucursal_id=" + codSucursal + "&cliente_id=" + codCliente + "&vendedor_id=" + codVendedor + "&desde=" + desde + "&hasta=" + hasta, false, "GET");
            response = request.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * Same five filters as the cartera report, with the company id appended last as "empresa_id".
     */
    public HttpResponse GetFacturasCliente(String idEmpresa, String codSucursal, String codCliente, String codVendedor, String desde, String hasta) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + "reporte-factura-clientes?sucursal_id=" + codSucursal + "&cliente_id=" + codCliente + "&vendedor_id=" + codVendedor + "&desde=" + desde + "&hasta=" + hasta+"&empresa_id="+idEmpresa, false, "GET");
            response = request.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * Identifies one document by branch, document type, series and number, plus company.
     * GetFacturasAbonoCliente and GetFacturasNotaCredito send exactly these parameters to their
     * own endpoints.
     */
    public HttpResponse GetFacturasDetalleCliente(String idEmpresa, String codSucursal, String codTipoDocumento, String codSerie, String codNumeroDocumento) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + "detalle-facturas-clientes?sucursal_id=" + codSucursal + "&tipo_documento=" + codTipoDocumento + "&serie=" + codSerie + "&numero_documento=" + codNumeroDocumento + "&empresa_id=" + idEmpresa, false, "GET");
            response = request.execute();

        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * Same document key as GetFacturasDetalleCliente, queried against the payments endpoint.
     */
    public HttpResponse GetFacturasAbonoCliente(String idEmpresa, String codSucursal, String codTipoDocumento, String codSerie, String codNumeroDocumento) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + "abono-facturas-clientes?sucursal_id=" + codSucursal + "&tipo_documento=" + codTipoDocumento + "&serie=" + codSerie + "&numero_documento=" + codNumeroDocumento + "&empresa_id=" + idEmpresa, false, "GET");
            response = request.execute();

        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * Same document key again, queried against the "abonos-nc" endpoint.
     */
    public HttpResponse GetFacturasNotaCredito(String idEmpresa, String codSucursal, String codTipoDocumento, String codSerie, String codNumeroDocumento) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + "abonos-nc?sucursal_id=" + codSucursal + "&tipo_documento=" + codTipoDocumento + "&serie=" + codSerie + "&numero_documento=" + codNumeroDocumento + "&empresa_id=" + idEmpresa, false, "GET");
            response = request.execute();

        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * Like GetFacturasCliente, but it also carries the client's name as "cliente_name". The name
     * is joined into the query string exactly as passed.
     */
    public HttpResponse GetCarteraFacturaPDF(String idEmpresa, String codSucursal, String codCliente, String codVendedor, String desde, String hasta, String nombreCliente) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + "reporte-factura-cartera-pdf?sucursal_id=" + codSucursal + "&cliente_id=" + codCliente + "&vendedor_id=" + codVendedor + "&desde=" + desde + "&hasta=" + hasta + "&cliente_name=" + nombreCliente + "&empresa_id=" + idEmpresa, false, "GET");
            response = request.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    /**
     * Company id as the path segment before "/bodegas".
     */
    public HttpResponse getBodega(String empresaId) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + empresaId + "/bodegas", false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Stock for one item in one branch and warehouse. It uses the plural "items/stock" path;
     * getProductosStockConsulta uses the singular "item/stock" path with only company and item.
     */
    public HttpResponse getStockProducto(String codItem, String codSucursal, String codBodega, String codEmpresa) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "items/stock?cod_empresa=" + codEmpresa + "&cod_sucursal=" + codSucursal + "&cod_bodega=" + codBodega + "&cod_item=" + codItem, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Posts the JSON object's text, passed as the constructor's second argument in place of form
     * fields. A null json throws on toString inside the try block, so the method returns null and
     * nothing is sent.
     */
    public HttpResponse insertInventario(JSONObject json) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "inventario", json.toString(), "POST");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * All six filters go into the query string, including the inventory number under "num_inv".
     */
    public HttpResponse getHistoricoInventario(String codSucursal, String codBodega, String codEmpresa, String fechaInicio, String fechaFin, String numeroInventario) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "inventario/search?cod_empresa=" + codEmpresa + "&cod_sucursal=" + codSucursal + "&cod_bodega=" + codBodega + "&desde=" + fechaInicio + "&hasta=" + fechaFin + "&num_inv=" + numeroInventario, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Looks up an invoice header by company, branch and transaction number. getFacturaDetalles
     * puts the same number in the path instead.
     */
    public HttpResponse getFacturaHeader(String codSucursal, String codEmpresa, String numTransaccion) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "facturas/search?cod_empresa=" + codEmpresa + "&cod_sucursal=" + codSucursal + "&numero_documento=" + numTransaccion, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * The transaction number is a path segment here, while company and branch stay in the query
     * string.
     */
    public HttpResponse getFacturaDetalles(String codSucursal, String codEmpresa, String numTransaccion) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "facturas/" + numTransaccion + "/detalles?cod_empresa=" + codEmpresa + "&cod_sucursal=" + codSucursal, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Same JSON-text body pattern as insertInventario, posted to "facturas", which is also the
     * base of the invoice search paths above.
     */
    public HttpResponse insertDespacho(JSONObject json) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "facturas", json.toString(), "POST");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Dispatch history filtered by company, date range and transaction number, all as query
     * parameters.
     */
    public HttpResponse getHistoricoDespacho(String codEmpresa, String fechaInicio, String fechaFin, String numTransaccion) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "despachos?cod_empresa=" + codEmpresa + "&desde=" + fechaInicio + "&hasta=" + fechaFin + "&numero_transaccion=" + numTransaccion, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Product list filtered by company, branch, warehouse and group in the query string.
     */
    public HttpResponse getProductosBySucursal(String codEmpresa, String codSucursal, String codBodega, String codGrupo) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "productos?cod_empresa=" + codEmpresa + "&cod_sucursal=" + codSucursal + "&cod_bodega=" + codBodega + "&cod_grupo=" + codGrupo, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * The whole datosTrans string becomes one path segment between "transacciones/" and "/datos".
     */
    public HttpResponse getDatosINEG(String datosTrans) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "transacciones/" + datosTrans + "/datos", false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Posts the JSON text to "movimiento". The history lookups use the plural "movimientos".
     */
    public HttpResponse insertTransaccion(JSONObject json) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "movimiento", json.toString(), "POST");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * History query by company, date range and type. Each result can then be expanded with
     * getHistoricoMovimientosDet.
     */
    public HttpResponse getHistoricoMovimientos(String codEmpresa, String fechaInicio, String fechaFin, String tipo) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "movimientos?cod_empresa=" + codEmpresa + "&desde=" + fechaInicio + "&hasta=" + fechaFin + "&tipo=" + tipo, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * The movement code is the last path segment of "movimientos/".
     */
    public HttpResponse getHistoricoMovimientosDet(String codMovimiento) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "movimientos/" + codMovimiento, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * The group code comes first in the path, ahead of "/stock-minimo". The destination and origin
     * branch and warehouse travel as four separate query parameters.
     */
    public HttpResponse getProductosByStockMinimo(String codGrupo, String codEmpresa, String stockMinimo, String codSucursal, String codBodega, String codSucursalOrigen, String codBodegaOrigen) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + codGrupo + "/stock-minimo?cod_empresa=" + codEmpresa + "&stock_minimo=" + stockMinimo + "&cod_sucursal=" + codSucursal + "&cod_bodega=" + codBodega + "&cod_sucursal_origen=" + codSucursalOrigen + "&cod_bodega_origen=" + codBodegaOrigen, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Only company and item are sent, so the lookup is not narrowed to a branch or warehouse.
     */
    public HttpResponse getProductosStockConsulta(String codEmpresa, String codProducto) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "item/stock?cod_empresa=" + codEmpresa + "&cod_item=" + codProducto, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * The document number is sent under the camel-case name "numeroDocumento". The other
     * parameters use snake case.
     */
    public HttpResponse getACKTransaccion(String codEmpresa, String tipo, String numDoc) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "transaccion?cod_empresa=" + codEmpresa + "&tipo=" + tipo + "&numeroDocumento=" + numDoc, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Takes no arguments, so the same pending list is requested whoever calls it.
     */
    public HttpResponse getPedidoPendientesLR() {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "pedido/autorizar", false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Identifies one pending order by company, order number and branch in the query string.
     */
    public HttpResponse getPedidoDetalleLR(String codEmpresa, String num_ped, String cod_sucursal) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "pedido/autorizar/detalle?cod_empresa=" + codEmpresa + "&num_ped=" + num_ped + "&cod_sucursal=" + cod_sucursal, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Posts the same three identifiers as validarAutorizarPedidoLR, under the same field names, to
     * a different endpoint.
     */
    public HttpResponse autorizarPedidoLR(String codEmpresa, String num_ped, String cod_sucursal) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "pedido/autorizarLR", false, "POST");
            r.appendFormData("cod_empresa", codEmpresa);
            r.appendFormData("cod_sucursal", cod_sucursal);
            r.appendFormData("num_ped", num_ped);
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Same form body as autorizarPedidoLR, sent to the validation endpoint, so a caller can
     * validate and then authorise with identical arguments.
     */
    public HttpResponse validarAutorizarPedidoLR(String codEmpresa, String num_ped, String cod_sucursal) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "validar-pedido/autorizarLR", false, "POST");
            r.appendFormData("cod_empresa", codEmpresa);
            r.appendFormData("cod_sucursal", cod_sucursal);
            r.appendFormData("num_ped", num_ped);
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Same three identifiers as autorizarPedidoLR, plus the acting user's id, sent to the
     * "autorizarLRNuevo" endpoint.
     */
    public HttpResponse autorizarPedidoLRNuevo(String codEmpresa, String num_ped, String cod_sucursal, String usuario_id) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "pedido/autorizarLRNuevo", false, "POST");
            r.appendFormData("cod_empresa", codEmpresa);
            r.appendFormData("cod_sucursal", cod_sucursal);
            r.appendFormData("num_ped", num_ped);
            r.appendFormData("usuario_id", usuario_id);
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Posts the user id and token as two form fields.
     */
    public HttpResponse actualizarToken(String usuario_id, String token) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "actualizar-token-usuario", false, "POST");
            r.appendFormData("usuario_id", usuario_id);
            r.appendFormData("token", token);
            response = r.execute();
        } catch (Exception ex) {
        }
        return response;
    }

    /**
     * A POST carrying "_method" = "DELETE", so the removal depends on the server honouring that
     * field.
     */
    public HttpResponse anularPedidoGenesis(String pedidoGenesisId) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "pedido/" + pedidoGenesisId, false, "POST");
            r.appendFormData("_method", "DELETE");
            response = r.execute();
        } catch (Exception ex) {
        }
        return response;
    }

    /* AQUI PARA PEDIDOS PENDIENTES */
    public HttpResponse consultarPedidosPendientesPremium(String vendedorId) {
        // Pending orders for one seller, with the seller id as the last path segment.
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "pedidos-pendientes/" + vendedorId, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }
        return response;
    }

    /**
     * Uses the same DELETE-over-POST override as anularPedidoGenesis, but on the "anular-pedido/"
     * path.
     */
    public HttpResponse anularPedidosPendientesPremium(String pedidoId) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "anular-pedido/" + pedidoId, false, "POST");
            r.appendFormData("_method", "DELETE");
            response = r.execute();
        } catch (Exception ex) {
        }
        return response;
    }

    /**
     * Order id as the last path segment of "detalles-pedido/".
     */
    public HttpResponse consultarDetallesPedidosPendientesPremium(String pedidoId) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "detalles-pedido/" + pedidoId, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }
        return response;
    }

    /**
     * Posts only the stock flag. The order is identified solely by its id in the path.
     */
    public HttpResponse autorizarPedidosPendientesPremium(String pedidoId, String stock) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "autorizar-pedido/" + pedidoId, false, "POST");
            r.appendFormData("stock", stock);
            response = r.execute();
        } catch (Exception ex) {
        }
        return response;
    }

    /**
     * Sends the updated order as JSON text. A null json returns null without a request, as in
     * insertInventario.
     */
    public HttpResponse actualizarPedidosPendientesPremium(String pedidoId, JSONObject json) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "actualizar-pedido/" + pedidoId, json.toString(), "POST");
            response = r.execute();
        } catch (Exception ex) {
        }
        return response;
    }

    /**
     * The usuario_id argument is posted under the name "vendedor_id". The other four arguments
     * keep their own names as field names.
     */
    public HttpResponse guardarGestionVendedor(String tipoGestion, String cliente_id, String tipoOpcion, String usuario_id, String promocion_id) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "gestiones", false, "POST");
            r.appendFormData("tipo_gestion", tipoGestion);
            r.appendFormData("cliente_id", cliente_id);
            r.appendFormData("tipo_opcion", tipoOpcion);
            r.appendFormData("vendedor_id", usuario_id);
            r.appendFormData("promocion_id", promocion_id);
            response = r.execute();
        } catch (Exception ex) {
        }
        return response;
    }

    /**
     * Updates an existing record through "_method" = "PUT". The promoId argument is sent as
     * "gestion_promocion_id".
     */
    public HttpResponse actualizarObservacionGestionVendedor(String gestionId, String observacion, String promoId) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "gestiones/" + gestionId, false, "POST");
            r.appendFormData("observacion", observacion);
            r.appendFormData("gestion_promocion_id", promoId);
            r.appendFormData("_method", "PUT");
            response = r.execute();
        } catch (Exception ex) {
        }
        return response;
    }

    /**
     * Record id as the last path segment of "gestiones-promociones/".
     */
    public HttpResponse consultarPromoGestionVendedor(String gestionId) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "gestiones-promociones/" + gestionId, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }
        return response;
    }

    /**
     * Company id as the path segment before "/subtotales".
     */
    public HttpResponse getSubtotalClientes(String idEmpresa) {
        HttpResponse response = null;

        try {
            HttpRequest r = new HttpRequest(URL + idEmpresa + "/subtotales", false, "GET");
            response = r.execute();
        } catch (Exception e) {
        }

        return response;
    }

    /**
     * The date type is fixed to "P" in the query string, so only the desde/hasta range selects the
     * period. getViaticos lets the caller choose the type.
     */
    public HttpResponse getMetasVendedor(String vendedor_id, String desde, String hasta) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + vendedor_id + "/metas?tipo_fecha=P&desde=" + desde + "&hasta=" + hasta, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * HISTORIAL VIATICO
     */

    public HttpResponse getViaticos(String vendedor_id, String desde, String hasta, String tipo_fecha) {
        // Unlike getMetasVendedor, the date type comes from the caller and is sent as "tipo_fecha"
        // together with the range and seller.
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "viaticos?tipo_fecha=" + tipo_fecha + "&desde=" + desde + "&hasta=" + hasta + "&vendedor_id=" + vendedor_id, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Deletes by id through "_method" = "DELETE" over POST.
     */
    public HttpResponse anularViatico(String idViatico) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "viaticos/" + idViatico, false, "POST");
            r.appendFormData("_method", "DELETE");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Same optional-file pattern as CrearCobros: the constructor flag is true, and the photo is
     * attached as "foto" only when it is non-null. The tipo_viatico argument is posted as "tipo".
     */
    public HttpResponse crearViatico(String vendedor_id, String tipo_viatico, String valor, String observacion, String fecha, File foto) {
        HttpResponse response = null;
        try {
            HttpRequest request = new HttpRequest(URL + "viaticos", true, "POST");
            request.appendFormData("tipo", tipo_viatico);
            request.appendFormData("vendedor_id", vendedor_id);
            request.appendFormData("valor", valor);
            request.appendFormData("observacion", observacion);
            request.appendFormData("fecha", fecha);
            if (foto != null)
                request.appendFile("foto", foto);
            response = request.execute();
        } catch (Exception ex) {
        }
        return response;
    }

    //CONSULTAR TIPOS DE ABONO
    public HttpResponse getTiposAbono() {
        // Takes no arguments; it returns the list used to pick a payment type.
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "tipos-abono", false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }


    //CREAR ABONOS
    public HttpResponse crearAbono(String cod_empresa, String cod_sucursal, String cod_tipo_doc, String serie, String num_doc, String fecha_abono, String valor_abono, String concepto, String cod_forma_abono, String cod_cliente, String cod_usuario, String banco, String documento) {
        // Posts thirteen form fields with names matching the arguments. The document is identified
        // by company, branch, type, series and number, the same key that getAbonosEfectuados
        // queries with.
        HttpResponse response = null;
        try {
            HttpRequest c = new HttpRequest(URL + "abonos", false, "POST");
            c.appendFormData("cod_empresa", cod_empresa);
            c.appendFormData("cod_sucursal", cod_sucursal);
            c.appendFormData("cod_tipo_doc", cod_tipo_doc);
            c.appendFormData("serie", serie);
            c.appendFormData("num_doc", num_doc);
            c.appendFormData("fecha_abono", fecha_abono);
            c.appendFormData("valor_abono", valor_abono);
            c.appendFormData("concepto", concepto);
            c.appendFormData("cod_forma_abono", cod_forma_abono);
            c.appendFormData("cod_cliente", cod_cliente);
            c.appendFormData("cod_usuario", cod_usuario);
            c.appendFormData("banco", banco);
            c.appendFormData("documento", documento);

            response = c.execute();
        } catch (Exception ex) {

        }

        return response;
    }

    //CONSULTAR ABONOS EFECTUADOS
    public HttpResponse getAbonosEfectuados(String cod_empresa, String cod_sucursal, String cod_tipo_doc, String serie, String num_doc) {
        // Queries with the same five-part document key that crearAbono posts, so payments created
        // there can be listed here.
        HttpResponse response = null;
        try {

            HttpRequest r = new HttpRequest(URL + "abonos?cod_empresa=" + cod_empresa + "&cod_sucursal=" + cod_sucursal + "&cod_tipo_doc=" + cod_tipo_doc + "&serie=" + serie + "&num_doc=" + num_doc, false, "GET");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    //ANULAR DE ABONOS EFECTUADOS
    public HttpResponse anularAbonoEfectuado(String cod_abono, String secuencia) {
        // Combines the "_method" = "DELETE" override with two identifying fields. cod_abono is
        // posted as "num_abono".
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "abonos/anular", false, "POST");
            r.appendFormData("_method", "DELETE");
            r.appendFormData("num_abono", cod_abono);
            r.appendFormData("secuencia", secuencia);
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    /*DEVOLUCIONES*/

    public HttpResponse sendDevolucion(String fecha_devolucion, String cliente_id, String vendedor_id, String observacion, File firma_cliente, File firma_vendedor, ArrayList<DatosSQlite> detalles) {
        // Sends both signature files as parts, with no null check, then one group of indexed
        // fields per return line. The constructor flag is true, as in the other file-sending
        // methods. A null detalles list throws inside the try block, so the method returns null.
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "devoluciones", true, "POST");
            r.appendFormData("fecha_devolucion", fecha_devolucion);
            r.appendFormData("cliente_id", cliente_id);
            r.appendFormData("vendedor_id", vendedor_id);
            r.appendFormData("observacion", observacion);
            r.appendFile("firma_vendedor", firma_vendedor);
            r.appendFile("firma_cliente", firma_cliente);
            // Indexes start at 0 and follow list order. Two lines produce detalles[0][...] and
            // detalles[1][...], twelve fields in all; an empty list sends the header fields only.
            for (int i = 0; i < detalles.size(); i++) {
                r.appendFormData("detalles[" + i + "][item_id]", detalles.get(i).getId_producto());
                r.appendFormData("detalles[" + i + "][cantidad]", detalles.get(i).getTotalCantidad());
                r.appendFormData("detalles[" + i + "][observacion]", detalles.get(i).getObservacion());
                r.appendFormData("detalles[" + i + "][numero_lote]", detalles.get(i).getLote());
                // Every line gets a price of "0", whatever the stored product data holds.
                r.appendFormData("detalles[" + i + "][precio]", "0");
                r.appendFormData("detalles[" + i + "][fecha_caducidad]", detalles.get(i).getFecha());
            }

            response = r.execute();
        } catch (Exception ex) {
        }
        return response;
    }

    /**
     * Deletes a return by id through the same "_method" = "DELETE" over POST used by the other
     * cancellation calls.
     */
    public HttpResponse anularDEV(String idDev) {
        HttpResponse response = null;
        try {
            HttpRequest r = new HttpRequest(URL + "devoluciones/" + idDev, false, "POST");
            r.appendFormData("_method", "DELETE");
            response = r.execute();
        } catch (Exception ex) {
        }

        return response;
    }

    private boolean VerifyRequest(int numLlamada) {
        return false;
    }


}
