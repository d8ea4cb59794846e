/*
 * handle() answers with the first route whose method, segment count and fixed segments match,
 * giving the '*' segments to the handler as r.vars; a JSONException becomes a 422, no match a 404.
 * Handlers work on the one db object in place, after normalize() has turned the seed's day offsets
 * into dates from today. moverStock() raises version on each stock change, and synced holds the
 * version each mac_address last got, so a tipo D request without advertencias lists only products
 * changed since. New orders queue a notice in outbox for each tipo_usuario P user.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Req;
import stubserver.StubServer.Resp;

/**
 * Part of the stand-in backend (stubs/server), written for this project from the app's calls: the route table and
 * the handlers. Every answer is computed from the live data (seed.json plus what the app sent).
 */
final class Api {
    interface H {
        Resp h(Req r) throws Exception;
    }

    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern DETALLE = Pattern.compile("detalles\\[(\\d+)]\\[(\\w+)]");

    final JSONObject db;
    final List<JSONObject> outbox = new ArrayList<>();
    private final Map<String, Object[]> files = new HashMap<>();
    private final Map<String, Integer> synced = new HashMap<>();
    private final List<Object[]> routes = new ArrayList<>();
    private int version;

    Api(JSONObject seed) throws JSONException {
        db = seed;
        normalize();
        routes();
    }

    private void routes() {
        // fixed first segments before the ones that start with a value
        on("GET", "", r -> ok(o("nombre", s(db.getJSONObject("empresa"), "nombre"), "fecha", now())));
        on("POST", "api/login", this::login);
        on("GET", "api/grupos", this::grupos);
        on("POST", "api/actualizar-token-usuario", this::token);
        on("GET", "api/visita/*/*", this::comenzarVisita);
        on("POST", "api/visita/*/*", this::finalizarVisita);
        on("PUT", "api/visita/*/*", this::posponerVisita);
        on("POST", "api/pedidos", r -> nuevoPedido(r, "visita"));
        on("POST", "api/pedido", r -> nuevoPedido(r, "nuevo"));
        on("GET", "api/pedido/autorizar", this::pedidosPorAutorizar);
        on("GET", "api/pedido/autorizar/detalle", this::pedidoDetalleLR);
        on("POST", "api/validar-pedido/autorizarLR", this::validarPedido);
        on("POST", "api/pedido/autorizarLRNuevo", this::autorizarLR);
        on("POST", "api/pedido/autorizarLR", this::autorizarLR);
        on("DELETE", "api/pedido/*", r -> anularPedido(pedido(r.v(0))));
        on("GET", "api/pedidos-pendientes/*", this::pedidosPendientes);
        on("GET", "api/detalles-pedido/*", this::detallesPedido);
        on("PUT", "api/actualizar-pedido/*", this::actualizarPedido);
        on("POST", "api/actualizar-pedido/*", this::actualizarPedido);
        on("DELETE", "api/anular-pedido/*", r -> anularPedido(pedido(r.v(0))));
        on("POST", "api/autorizar-pedido/*", this::autorizarPremium);
        on("POST", "api/cobros", this::crearCobro);
        on("GET", "api/cobros", this::historialCobros);
        on("GET", "api/cliente/*", r -> cliente(r.v(0)) == null ? noExiste("cliente") : ok(clienteJson(cliente(r.v(0)), r.base)));
        on("POST", "api/cliente/*", this::actualizarCredito);
        on("PUT", "api/cliente/*", this::actualizarPosicion);
        on("POST", "api/actualizar-clientes", this::actualizarCliente);
        on("GET", "api/items-adicionales/*", this::infoAdicional);
        on("GET", "api/facturas", r -> ok(cartera(r, false)));
        on("GET", "api/facturas-preabonos", r -> ok(cartera(r, true)));
        on("GET", "api/reporte-factura-clientes", this::facturasCliente);
        on("GET", "api/detalle-facturas-clientes", this::detalleFactura);
        on("GET", "api/abono-facturas-clientes", r -> abonosFactura(r, false));
        on("GET", "api/abonos-nc", r -> abonosFactura(r, true));
        on("GET", "api/reporte-factura-cartera-pdf", this::carteraPdf);
        on("GET", "api/tipos-abono", r -> ok(arr("tipos_abono")));
        on("POST", "api/abonos", this::crearAbono);
        on("GET", "api/abonos", this::abonosEfectuados);
        on("DELETE", "api/abonos/anular", this::anularAbono);
        on("GET", "api/items/stock", this::stockBodega);
        on("GET", "api/item/stock", this::stockPorBodega);
        on("GET", "api/productos", this::productosBodega);
        on("POST", "api/inventario", this::crearInventario);
        on("GET", "api/inventario/search", this::buscarInventario);
        on("GET", "api/transacciones/*/datos", r -> ok(o("conceptos", arr("conceptos"), "proveedores", arr("proveedores"))));
        on("POST", "api/movimiento", this::crearMovimiento);
        on("GET", "api/transaccion", this::ackMovimiento);
        on("GET", "api/movimientos", this::historialMovimientos);
        on("GET", "api/movimientos/*", this::detalleMovimiento);
        on("GET", "api/facturas/search", this::buscarFactura);
        on("GET", "api/facturas/*/detalles", this::detallesFacturaDespacho);
        on("POST", "api/facturas", this::guardarDespacho);
        on("GET", "api/despachos", this::historialDespachos);
        on("POST", "api/gestiones", this::crearGestion);
        on("PUT", "api/gestiones/*", this::observacionGestion);
        on("GET", "api/gestiones-promociones/*", this::promocionesGestion);
        on("GET", "api/viaticos", this::viaticos);
        on("POST", "api/viaticos", this::crearViatico);
        on("DELETE", "api/viaticos/*", r -> anular("viaticos", "id", r.v(0), "estado"));
        on("POST", "api/devoluciones", this::crearDevolucion);
        on("DELETE", "api/devoluciones/*", r -> anular("devoluciones", "numero_documento", r.v(0), "estado"));
        on("GET", "api/*/productos", this::productos);
        on("GET", "api/*/clientes", this::clientes);
        on("GET", "api/*/sucursales", this::sucursales);
        on("GET", "api/*/bodegas", r -> ok(filter(arr("bodegas"), "cod_sucursal", r.v(0))));
        on("GET", "api/*/promociones", this::promociones);
        on("GET", "api/*/*/visitas", this::visitasHoy);
        on("POST", "api/*/visitas", this::historialVisitas);
        on("POST", "api/*/pedidos", this::historialPedidos);
        on("POST", "api/*/pedido", r -> nuevoPedido(r, "cliente"));
        on("POST", "api/*/cobro", this::anularCobro);
        on("GET", "api/*/subtotales", this::subtotales);
        on("GET", "api/*/stock-minimo", this::stockMinimo);
        on("GET", "api/*/metas", this::metas);
        // files, images and PDF reports at the root
        on("GET", "files/*/*", this::archivo);
        on("GET", "img/*/*", r -> new Resp(200, "image/png", Pdf.png(r.v(0) + r.v(1))));
        on("GET", "factura/*/*", this::despachoPdf);
        on("GET", "movimiento", this::movimientoPdf);
        on("GET", "pedidos/*", this::pedidoPdf);
        on("GET", "pdf-nota-credito/*", this::notaCreditoPdf);
        on("GET", "codigoBarra/*/*", this::etiquetasPdf);
        on("GET", "catalogo/*", this::catalogoPdf);
        on("GET", "promocion/*", this::catalogoPdf);
        on("GET", "*/stock-minimo", this::stockMinimoPdf);
        on("GET", "*/clientes-faltantes", this::clientesFaltantesPdf);
    }

    private void on(String method, String path, H h) {
        routes.add(new Object[]{method, path.isEmpty() ? new String[0] : path.split("/"), h});
    }

    Resp handle(Req r) throws Exception {
        for (Object[] route : routes) {
            String[] pat = (String[]) route[1];
            if (!route[0].equals(r.method) || pat.length != r.seg.size()) continue;
            List<String> vars = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < pat.length && match; i++) {
                if (pat[i].equals("*")) vars.add(r.seg.get(i));
                else match = pat[i].equals(r.seg.get(i));
            }
            if (match) {
                r.vars = vars;
                try {
                    return ((H) route[2]).h(r);
                } catch (JSONException e) {
                    return err(422, "datos", "Datos con formato incorrecto: " + e.getMessage());
                }
            }
        }
        return err(404, "ruta", "No existe " + r.method + " /" + String.join("/", r.seg));
    }

    // ------------------------------------------------------------------ seed

    private void normalize() throws JSONException {
        for (JSONObject v : all("visitas")) {
            String d = fecha(v.optInt("dia"));
            v.put("fecha", d + " " + v.optString("hora", "09:00") + ":00");
            JSONObject c = cliente(s(v, "cliente"));
            boolean started = !s(v, "inicio").isEmpty();
            v.put("fecha_inicio", started ? d + " " + s(v, "inicio") + ":00" : "");
            v.put("fecha_finalizacion", s(v, "fin").isEmpty() ? "" : d + " " + s(v, "fin") + ":00");
            if (started && c != null && c.has("coordenadas")) {
                v.put("coordenadas_iniciales", c.getJSONArray("coordenadas"));
                v.put("direccion_inicial", s(c, "direccion"));
                v.put("coordenadas", c.getJSONArray("coordenadas"));
                v.put("direccion_final", s(c, "direccion"));
            }
            if (!v.has("observacion_vendedor")) v.put("observacion_vendedor", "");
        }
        for (JSONObject c : all("clientes")) c.put("creado", fecha(c.optInt("dia")));
        for (JSONObject p : all("pedidos")) p.put("fecha_doc", fecha(p.optInt("dia")) + " 10:00:00");
        for (JSONObject f : all("facturas")) {
            f.put("fecha_doc", fecha(f.optInt("dia")));
            if (!f.has("monto_credito")) f.put("monto_credito", cliente(s(f, "cliente")) == null ? 0 : cliente(s(f, "cliente")).optInt("monto_credito"));
        }
        for (JSONObject a : all("abonos")) a.put("fecha_abono", fecha(a.optInt("dia")));
        for (JSONObject p : all("promociones")) {
            p.put("fecha_inicial", fecha(p.optInt("dia_inicio")));
            p.put("fecha_maxima", fecha(p.optInt("dia_fin")));
        }
        for (JSONObject g : all("gestiones")) g.put("fecha", fecha(g.optInt("dia")) + " 12:00:00");
        for (JSONObject c : all("cobros")) {
            c.put("fecha_cobro", fecha(c.optInt("dia")) + " 00:00:00");
            c.put("created_at", fecha(c.optInt("dia")) + " 17:00:00");
        }
        for (JSONObject v : all("viaticos")) v.put("fecha", fecha(v.optInt("dia")));
    }

    private static String fecha(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    // ------------------------------------------------------------------ data helpers

    JSONArray arr(String k) throws JSONException {
        if (!db.has(k)) db.put(k, new JSONArray());
        return db.getJSONArray(k);
    }

    List<JSONObject> all(String k) throws JSONException {
        JSONArray a = arr(k);
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    private JSONObject find(String coll, String field, String value) throws JSONException {
        for (JSONObject o : all(coll)) if (s(o, field).equals(value)) return o;
        return null;
    }

    private JSONArray filter(JSONArray a, String field, String value) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < a.length(); i++) if (s(a.getJSONObject(i), field).equals(value)) out.put(a.getJSONObject(i));
        return out;
    }

    private JSONObject usuario(String id) throws JSONException {
        return find("usuarios", "_id", id);
    }

    /** A client by server _id or by code (cliente_id): the app sends both. */
    private JSONObject cliente(String idOrCode) throws JSONException {
        JSONObject c = find("clientes", "_id", idOrCode);
        return c != null ? c : find("clientes", "cliente_id", idOrCode);
    }

    /** A product by cod_item or by _id. */
    private JSONObject producto(String codeOrId) throws JSONException {
        JSONObject p = find("productos", "cod_item", codeOrId);
        return p != null ? p : find("productos", "_id", codeOrId);
    }

    private JSONObject pedido(String idOrNum) throws JSONException {
        JSONObject p = find("pedidos", "_id", idOrNum);
        return p != null ? p : find("pedidos", "num_pedido", idOrNum);
    }

    private String empresa() throws JSONException {
        return s(db.getJSONObject("empresa"), "id");
    }

    private double iva() throws JSONException {
        return n(db.getJSONObject("empresa"), "iva");
    }

    private int next(String coll, String field, int start) throws JSONException {
        int max = start - 1;
        for (JSONObject o : all(coll)) max = Math.max(max, (int) n(o.opt(field).toString().replaceAll("\\D", "")));
        return max + 1;
    }

    static String s(JSONObject o, String k) {
        return o == null || !o.has(k) || o.isNull(k) ? "" : String.valueOf(o.opt(k));
    }

    static double n(Object v) {
        try {
            return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static double n(JSONObject o, String k) {
        return o == null ? 0 : n(o.opt(k));
    }

    static boolean numeric(String v) {
        try {
            return Double.isFinite(Double.parseDouble(v.trim()));
        } catch (Exception e) {
            return false;
        }
    }

    /** Rounded to cents; whole numbers come out without decimals. */
    static Object q(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) && Math.abs(r) < 1e15 ? (Object) (long) r : (Object) r;
    }

    static JSONObject o(Object... kv) throws JSONException {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
        return j;
    }

    private static JSONObject copy(JSONObject from, String... keys) throws JSONException {
        JSONObject j = new JSONObject();
        for (String k : keys) j.put(k, from.has(k) ? from.get(k) : "");
        return j;
    }

    static String now() {
        return LocalDateTime.now().format(DT);
    }

    /** A date read leniently from yyyy-M-d with anything after it (time, "00:00:00"); null when unreadable. */
    static LocalDate day(String s) {
        try {
            String[] p = s.trim().split("[ T]")[0].split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (Exception e) {
            return null;
        }
    }

    /** Period codes: A = yesterday, H = today, otherwise between desde and hasta (each optional). */
    static boolean inPeriod(String date, String tipo, String desde, String hasta) {
        LocalDate d = day(date);
        if (d == null) return false;
        if (tipo.equals("A")) return d.equals(LocalDate.now().minusDays(1));
        if (tipo.equals("H")) return d.equals(LocalDate.now());
        LocalDate from = day(desde), to = day(hasta);
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    static Resp ok(Object json) throws JSONException {
        return Resp.json(200, json);
    }

    static Resp err(int status, String field, String message) throws JSONException {
        return Resp.json(status, o("errors", o(field, message)));
    }

    private static Resp noExiste(String what) throws JSONException {
        return err(404, what, "No existe " + what);
    }

    /** Adds "required" messages for the empty fields; the caller answers 422 when any. */
    private static Map<String, String> need(Req r, String... fields) {
        Map<String, String> e = new LinkedHashMap<>();
        for (String f : fields) if (r.p(f).trim().isEmpty()) e.put(f, "El campo " + f + " es obligatorio.");
        return e;
    }

    private static Resp invalid(Map<String, String> errors) throws JSONException {
        return Resp.json(422, o("errors", new JSONObject(errors)));
    }

    private static Resp pdf(String title, List<String> lines) throws JSONException {
        return new Resp(200, "application/pdf", Pdf.of(title, lines));
    }

    private static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    // ------------------------------------------------------------------ session, catalogues

    private Resp login(Req r) throws JSONException {
        Map<String, String> e = need(r, "numero_identificacion", "password");
        if (!e.isEmpty()) return invalid(e);
        String id = r.p("numero_identificacion").trim();
        if (!id.matches("\\d{10}|\\d{13}")) return err(422, "numero_identificacion", "La identificación debe tener 10 o 13 dígitos.");
        JSONObject u = find("usuarios", "numero_identificacion", id);
        if (u == null) return err(404, "numero_identificacion", "Usuario no registrado.");
        if (!s(u, "password").equals(r.p("password"))) return err(403, "password", "Contraseña incorrecta.");
        JSONObject actual = null;
        for (JSONObject v : all("visitas")) if (s(v, "vendedor_id").equals(s(u, "_id")) && s(v, "estado").equals("EP")) actual = v;
        JSONObject j = copy(u, "_id", "nombre", "numero_identificacion", "fecha_caducidad", "tipo_usuario", "cod_sucursal");
        j.put("empresas", new JSONArray().put(empresa()));
        j.put("visita_actual", actual == null ? JSONObject.NULL
                : o("_id", s(actual, "_id"), "clienteSimplificado", clienteCorto(cliente(s(actual, "cliente")))));
        return ok(j);
    }

    private Resp token(Req r) throws JSONException {
        Map<String, String> e = need(r, "usuario_id", "token");
        if (!e.isEmpty()) return invalid(e);
        JSONObject u = usuario(r.p("usuario_id"));
        if (u == null) return noExiste("usuario");
        u.put("token", r.p("token"));
        return ok(o("usuario_id", s(u, "_id"), "token", s(u, "token")));
    }

    private Resp grupos(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject g : all("grupos")) {
            JSONObject j = copy(g, "cod_grupo", "des_grupo");
            j.put("grupo_precio", s(g, "altera_precio").isEmpty() ? JSONObject.NULL : o("altera_precio", s(g, "altera_precio")));
            out.put(j);
        }
        return ok(out);
    }

    private Resp sucursales(Req r) throws JSONException {
        if (!r.v(0).equals(empresa())) return noExiste("empresa");
        JSONArray vendedores = new JSONArray();
        for (JSONObject u : all("usuarios")) {
            if (s(u, "tipo_usuario").equals("V")) vendedores.put(o("cod_vendedor", s(u, "_id"), "des_vendedor", s(u, "nombre")));
        }
        return ok(o("sucursales", arr("sucursales"), "vendedores", vendedores));
    }

    private Resp promociones(Req r) throws JSONException {
        if (!r.v(0).equals(empresa())) return noExiste("empresa");
        String tipo = r.p("tipo").equals("C") ? "C" : "P";
        JSONArray out = new JSONArray();
        for (JSONObject p : all("promociones")) {
            if (!s(p, "tipo").equals(tipo) || !inPeriod(LocalDate.now().toString(), "P", s(p, "fecha_inicial"), s(p, "fecha_maxima"))) continue;
            JSONObject j = copy(p, "_id", "nombre", "descripcion", "fecha_inicial", "fecha_maxima");
            j.put("link", r.base + (tipo.equals("C") ? "catalogo/" : "promocion/") + s(p, "_id"));
            out.put(j);
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ products and stock

    private double stock(JSONObject p, String bodega) throws JSONException {
        return n(p.optJSONObject("stock"), bodega);
    }

    private double stockTotal(JSONObject p, String sucursal) throws JSONException {
        double t = 0;
        for (JSONObject b : all("bodegas")) if (sucursal == null || s(b, "cod_sucursal").equals(sucursal)) t += stock(p, s(b, "cod_bodega"));
        return t;
    }

    private void moverStock(JSONObject p, String bodega, double delta) throws JSONException {
        if (!p.has("stock")) p.put("stock", new JSONObject());
        p.getJSONObject("stock").put(bodega, q(stock(p, bodega) + delta));
        p.put("version", ++version);
    }

    private String grupoNombre(String cod) throws JSONException {
        return s(find("grupos", "cod_grupo", cod), "des_grupo");
    }

    private JSONObject productoJson(JSONObject p, String base) throws JSONException {
        JSONObject j = copy(p, "_id", "cod_item", "cod_barra", "des_item", "reg_sanitario", "observacion", "precio_vta", "precio_vta2",
                "precio_vta3", "precio_vta4", "precio_vta5", "precio_vta6", "paga_iva", "paga_comision", "costo", "cod_grupo", "tipo_unidad",
                "modelo", "controla_stock", "descto_maximo", "stock_minimo");
        j.put("grupo", o("cod_grupo", s(p, "cod_grupo"), "descripcion", grupoNombre(s(p, "cod_grupo"))));
        j.put("total_cantidad", q(stockTotal(p, null)));
        j.put("foto", base + "img/producto/" + s(p, "_id") + ".png");
        return j;
    }

    private Resp productos(Req r) throws JSONException {
        if (!r.v(0).equals(empresa())) return noExiste("empresa");
        String mac = r.p("mac_address"), adv = r.p("advertencias").trim().toLowerCase();
        boolean delta = r.p("tipo").equals("D") && synced.containsKey(mac);
        int since = delta ? synced.get(mac) : -1;
        JSONArray out = new JSONArray();
        for (JSONObject p : all("productos")) {
            if (!adv.isEmpty() ? !s(p, "advertencias").toLowerCase().contains(adv) : p.optInt("version") <= since) continue;
            out.put(productoJson(p, r.base));
        }
        synced.put(mac, version);
        return ok(out);
    }

    private Resp infoAdicional(Req r) throws JSONException {
        JSONObject p = producto(r.v(0));
        if (p == null) return noExiste("producto");
        return ok(new JSONArray().put(copy(p, "cod_item", "advertencias", "dosificacion", "precauciones")));
    }

    private Resp stockBodega(Req r) throws JSONException {
        JSONObject p = producto(r.p("cod_item"));
        if (p == null) return err(422, "cod_item", "El producto " + r.p("cod_item") + " no existe.");
        return ok(o("cod_item", s(p, "cod_item"), "cod_bodega", r.p("cod_bodega"), "stock", q(stock(p, r.p("cod_bodega")))));
    }

    private String bodegaTexto(String cod) throws JSONException {
        return cod + " - " + s(find("bodegas", "cod_bodega", cod), "des_bodega");
    }

    private Resp stockPorBodega(Req r) throws JSONException {
        JSONObject p = producto(r.p("cod_item"));
        if (p == null) return err(422, "cod_item", "El producto " + r.p("cod_item") + " no existe.");
        JSONArray out = new JSONArray();
        for (JSONObject b : all("bodegas")) {
            out.put(o("cod_bodega", s(b, "cod_bodega"), "bodega", bodegaTexto(s(b, "cod_bodega")), "stock", q(stock(p, s(b, "cod_bodega")))));
        }
        return ok(out);
    }

    private Resp productosBodega(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject p : all("productos")) {
            if (!r.p("cod_grupo").isEmpty() && !s(p, "cod_grupo").equals(r.p("cod_grupo"))) continue;
            out.put(o("cod_item", s(p, "cod_item"), "des_item", s(p, "des_item"), "laboratorio", grupoNombre(s(p, "cod_grupo")),
                    "stock", q(stock(p, r.p("cod_bodega")))));
        }
        return ok(out);
    }

    /** Group items with origin and destination stock; stock_minimo=S keeps those at or below the minimum at the destination. */
    private List<JSONObject> stockMinimoFilas(Req r) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : all("productos")) {
            if (!r.v(0).equals("TODOS") && !s(p, "cod_grupo").equals(r.v(0))) continue;
            double destino = stock(p, r.p("cod_bodega"));
            if (r.p("stock_minimo").equals("S") && destino > n(p, "stock_minimo")) continue;
            JSONObject tu = p.optJSONObject("tipo_unidad");
            out.add(o("cod_item", s(p, "cod_item"), "cod_barra", s(p, "cod_barra"), "des_item", s(p, "des_item"),
                    "total_cantidad_origen", q(stock(p, r.p("cod_bodega_origen"))), "total_cantidad_destino", q(destino),
                    "stock_minimo", p.opt("stock_minimo"), "cod_tipo_unidad", s(tu, "cod_tipo_unidad"), "abreviatura", s(tu, "abreviatura"),
                    "precio_vta", p.opt("precio_vta"), "paga_iva", s(p, "paga_iva"), "costo", p.opt("costo")));
        }
        return out;
    }

    private Resp stockMinimo(Req r) throws JSONException {
        return ok(new JSONArray(stockMinimoFilas(r)));
    }

    private Resp stockMinimoPdf(Req r) throws JSONException {
        List<String> lines = new ArrayList<>();
        lines.add("Grupo: " + r.v(0) + " " + grupoNombre(r.v(0)) + "   Bodega: " + bodegaTexto(r.p("cod_bodega")));
        lines.add("Solo bajo stock minimo: " + (r.p("stock_minimo").equals("S") ? "SI" : "NO"));
        lines.add("");
        lines.add("CODIGO      DESCRIPCION                              STOCK   MINIMO");
        for (JSONObject f : stockMinimoFilas(r)) {
            lines.add(String.format("%-11s %-40s %6s %8s", s(f, "cod_item"), s(f, "des_item"), s(f, "total_cantidad_destino"), s(f, "stock_minimo")));
        }
        return pdf("REPORTE DE STOCK MINIMO", lines);
    }

    // ------------------------------------------------------------------ clients

    private static String nombre(JSONObject c) throws JSONException {
        if (c == null) return "";
        return !s(c, "razon_social").isEmpty() ? s(c, "razon_social") : (s(c, "nombres") + " " + s(c, "apellidos")).trim();
    }

    private JSONObject clienteCorto(JSONObject c) throws JSONException {
        return o("_id", s(c, "_id"), "cliente_id", s(c, "cliente_id"), "nombre", nombre(c));
    }

    private JSONObject clienteJson(JSONObject c, String base) throws JSONException {
        JSONObject j = copy(c, "_id", "cliente_id", "nombres", "apellidos", "razon_social", "nombre_comercial", "telefonos", "pvp", "email",
                "direccion", "cod_legal", "tipo_persona", "tipo_sri", "transportista", "ciudad", "provincia", "monto_credito", "monto_dolares",
                "cod_vendedor");
        j.put("nombre", nombre(c));
        j.put("foto", c.optBoolean("foto") ? base + "img/cliente/" + s(c, "_id") + ".png" : "");
        if (c.has("coordenadas")) j.put("coordenadas", o("type", "Point", "coordinates", c.getJSONArray("coordenadas")));
        return j;
    }

    private Resp clientes(Req r) throws JSONException {
        if (!r.v(0).equals(empresa())) return noExiste("empresa");
        JSONObject u = usuario(r.p("vendedor_id"));
        if (u == null) return noExiste("vendedor");
        JSONArray out = new JSONArray();
        for (JSONObject c : all("clientes")) {
            if (!s(u, "tipo_usuario").equals("V") || s(c, "cod_vendedor").equals(s(u, "_id"))) out.put(clienteJson(c, r.base));
        }
        return ok(out);
    }

    private Resp actualizarCredito(Req r) throws JSONException {
        JSONObject c = cliente(r.v(0));
        if (c == null) return noExiste("cliente");
        Map<String, String> e = new LinkedHashMap<>();
        for (String f : new String[]{"monto_credito", "monto_dolares"}) {
            if (!numeric(r.p(f)) || n(r.p(f)) < 0) e.put(f, "El campo " + f + " debe ser un número mayor o igual a 0.");
        }
        if (!e.isEmpty()) return invalid(e);
        c.put("monto_credito", (int) n(r.p("monto_credito")));
        c.put("monto_dolares", q(n(r.p("monto_dolares"))));
        return ok(clienteJson(c, r.base));
    }

    private Resp actualizarPosicion(Req r) throws JSONException {
        JSONObject c = cliente(r.v(0));
        if (c == null) return noExiste("cliente");
        if (!numeric(r.p("latitud")) || !numeric(r.p("longitud"))) return err(422, "coordenadas", "Latitud y longitud deben ser números.");
        c.put("coordenadas", new JSONArray().put(n(r.p("longitud"))).put(n(r.p("latitud"))));
        return ok(clienteJson(c, r.base));
    }

    private Resp actualizarCliente(Req r) throws JSONException {
        JSONObject c = cliente(r.p("cliente_id"));
        if (c == null) return noExiste("cliente");
        Map<String, String> e = need(r, "direccion", "telefonos");
        if (!r.p("email").isEmpty() && !r.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) e.put("email", "El correo no es válido.");
        if (!e.isEmpty()) return invalid(e);
        for (String f : new String[]{"direccion", "telefonos", "email", "nombre_comercial", "transportista"}) c.put(f, r.p(f));
        return ok(clienteJson(c, r.base));
    }

    private Resp subtotales(Req r) throws JSONException {
        JSONObject c = cliente(r.v(0));
        if (c == null) return noExiste("cliente");
        LocalDate hoy = LocalDate.now();
        double anterior = 0, actual = 0;
        for (JSONObject f : all("facturas")) {
            if (!s(f, "cliente").equals(s(c, "cliente_id")) || s(f, "cod_estado").equals("X")) continue;
            LocalDate d = day(s(f, "fecha_doc"));
            double total = n(totales(f.getJSONArray("detalles")), "total");
            if (d.getYear() == hoy.getYear() && d.getMonth() == hoy.getMonth()) actual += total;
            if (d.plusMonths(1).getYear() == hoy.getYear() && d.plusMonths(1).getMonth() == hoy.getMonth()) anterior += total;
        }
        return ok(o("mesAnterior", q(anterior), "mesActual", q(actual), "montoVencido", q(vencido(c))));
    }

    /** Open balance of the client's invoices whose credit term has run out. */
    private double vencido(JSONObject c) throws JSONException {
        double t = 0;
        for (JSONObject f : all("facturas")) {
            if (!s(f, "cliente").equals(s(c, "cliente_id")) || s(f, "cod_estado").equals("X")) continue;
            JSONObject row = facturaFila(f);
            if (day(s(f, "fecha_doc")).plusDays(f.optInt("monto_credito")).isBefore(LocalDate.now())) t += n(row, "saldo");
        }
        return t;
    }

    private double saldoCliente(JSONObject c) throws JSONException {
        double t = 0;
        for (JSONObject f : all("facturas")) {
            if (s(f, "cliente").equals(s(c, "cliente_id")) && !s(f, "cod_estado").equals("X")) t += n(facturaFila(f), "saldo");
        }
        return t;
    }

    // ------------------------------------------------------------------ visits

    private JSONObject visitaJson(JSONObject v) throws JSONException {
        JSONObject c = cliente(s(v, "cliente"));
        JSONObject j = copy(v, "_id", "fecha", "observacion", "observacion_vendedor", "fecha_inicio", "fecha_finalizacion", "estado",
                "direccion_inicial", "direccion_final", "vendedor_id");
        JSONObject cs = copy(c, "_id", "cliente_id", "nombres", "apellidos", "razon_social", "direccion", "telefonos", "pvp", "email");
        cs.put("nombre", nombre(c));
        cs.put("codigo_legal", s(c, "cod_legal"));
        if (c.has("coordenadas")) cs.put("coordenadas", o("type", "Point", "coordinates", c.getJSONArray("coordenadas")));
        j.put("clienteSimplificado", cs);
        if (v.has("coordenadas_iniciales")) j.put("coordenadas_iniciales", o("type", "Point", "coordinates", v.getJSONArray("coordenadas_iniciales")));
        if (v.has("coordenadas")) j.put("coordenadas", o("type", "Point", "coordinates", v.getJSONArray("coordenadas")));
        return j;
    }

    private Resp visitasHoy(Req r) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject v : all("visitas")) {
            if (s(v, "vendedor_id").equals(r.v(0)) && inPeriod(s(v, "fecha"), "H", "", "")
                    && (s(v, "estado").equals("P") || s(v, "estado").equals("EP"))) l.add(v);
        }
        l.sort(Comparator.comparing(v -> s(v, "fecha")));
        JSONArray out = new JSONArray();
        for (JSONObject v : l) out.put(visitaJson(v));
        return ok(out);
    }

    private Resp comenzarVisita(Req r) throws JSONException {
        JSONObject v = find("visitas", "_id", r.v(0));
        if (v == null) return noExiste("visita");
        if (s(v, "estado").equals("F") || s(v, "estado").equals("C")) return err(422, "visita", "La visita ya fue cerrada.");
        if (!numeric(r.p("latitud")) || !numeric(r.p("longitud"))) return err(422, "coordenadas", "No se recibió la ubicación.");
        v.put("estado", "EP");
        v.put("fecha_inicio", now());
        v.put("coordenadas_iniciales", new JSONArray().put(n(r.p("longitud"))).put(n(r.p("latitud"))));
        v.put("direccion_inicial", "Lat " + r.p("latitud") + ", Lng " + r.p("longitud"));
        return ok(visitaJson(v));
    }

    private Resp finalizarVisita(Req r) throws JSONException {
        JSONObject v = find("visitas", "_id", r.v(0));
        if (v == null) return noExiste("visita");
        if (!s(v, "estado").equals("EP")) return err(422, "visita", "La visita no está en proceso.");
        if (!numeric(r.p("latitud")) || !numeric(r.p("longitud"))) return err(422, "coordenadas", "No se recibió la ubicación.");
        v.put("estado", "F");
        v.put("fecha_finalizacion", now());
        v.put("coordenadas", new JSONArray().put(n(r.p("longitud"))).put(n(r.p("latitud"))));
        v.put("direccion_final", "Lat " + r.p("latitud") + ", Lng " + r.p("longitud"));
        v.put("observacion_vendedor", r.p("observacion"));
        return ok(visitaJson(v));
    }

    private Resp posponerVisita(Req r) throws JSONException {
        JSONObject v = find("visitas", "_id", r.v(0));
        if (v == null) return noExiste("visita");
        LocalDateTime when;
        try {
            when = LocalDateTime.parse(r.p("fecha").trim().replace(' ', 'T').replaceAll("T(\\d):", "T0$1:"));
        } catch (Exception e) {
            return err(422, "fecha", "La fecha debe tener el formato yyyy-MM-dd HH:mm.");
        }
        if (!when.isAfter(LocalDateTime.now())) return err(422, "fecha", "La fecha debe ser posterior a la actual.");
        if (s(v, "estado").equals("F")) return err(422, "visita", "La visita ya fue finalizada.");
        v.put("fecha", when.format(DT));
        v.put("estado", "P");
        v.put("fecha_inicio", "");
        return ok(visitaJson(v));
    }

    private Resp historialVisitas(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject v : all("visitas")) {
            if (!s(v, "vendedor_id").equals(r.v(0)) || (!r.p("estado").isEmpty() && !s(v, "estado").equals(r.p("estado")))) continue;
            JSONObject c = cliente(s(v, "cliente"));
            if (!r.p("cliente_id").isEmpty() && !s(c, "cliente_id").equals(r.p("cliente_id")) && !s(c, "_id").equals(r.p("cliente_id"))) continue;
            String when = s(v, "fecha_finalizacion").isEmpty() ? s(v, "fecha") : s(v, "fecha_finalizacion");
            if (!inPeriod(when, r.p("tipo"), r.p("desde"), r.p("hasta"))) continue;
            JSONObject j = visitaJson(v);
            JSONArray pedidos = new JSONArray();
            for (JSONObject p : all("pedidos")) if (s(p, "visita_id").equals(s(v, "_id")) && !s(p, "estado").equals("X")) pedidos.put(pedidoJson(p));
            j.put("pedidos", pedidos);
            out.put(j);
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ orders

    /** Subtotals of lines {cod_item, cantidad, precio_vta, porc_desc}: the tax goes on the products that pay it. */
    private JSONObject totales(JSONArray lines) throws JSONException {
        double t0 = 0, ti = 0, desc = 0, descIva = 0;
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i);
            double gross = n(l, "cantidad") * n(l, "precio_vta"), d = gross * n(l, "porc_desc") / 100;
            if (s(producto(s(l, "cod_item")), "paga_iva").equalsIgnoreCase("S")) {
                ti += gross;
                descIva += d;
            } else {
                t0 += gross;
            }
            desc += d;
        }
        double imp = (ti - descIva) * iva() / 100;
        return o("valor_tarifa_0", q(t0), "valor_iva", q(ti), "descto", q(desc), "impuesto_1", q(imp), "subtotal", q(t0 + ti - desc),
                "total", q(t0 + ti - desc + imp));
    }

    private JSONObject pedidoJson(JSONObject p) throws JSONException {
        JSONObject j = copy(p, "_id", "num_pedido", "fecha_doc", "comentario", "visita_id", "estado", "autorizado", "cod_sucursal");
        j.put("clienteSimplificado", clienteCorto(cliente(s(p, "cliente"))));
        JSONArray det = new JSONArray();
        JSONArray lines = p.getJSONArray("detalles");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i), pr = producto(s(l, "cod_item"));
            JSONObject d = copy(l, "cod_item", "cantidad", "precio_vta", "porc_desc");
            d.put("producto", o("_id", s(pr, "_id"), "cod_item", s(pr, "cod_item"), "des_item", s(pr, "des_item"), "paga_iva", s(pr, "paga_iva"),
                    "grupo", o("cod_grupo", s(pr, "cod_grupo"), "descripcion", grupoNombre(s(pr, "cod_grupo")))));
            det.put(d);
        }
        j.put("detalles", det);
        JSONObject t = totales(lines);
        for (String k : new String[]{"valor_tarifa_0", "valor_iva", "descto", "impuesto_1", "subtotal", "total"}) j.put(k, t.get(k));
        return j;
    }

    /** Order lines from the form fields detalles[k][field], checked; errors go into e. */
    private JSONArray lineas(Req r, Map<String, String> e) throws JSONException {
        TreeMap<Integer, JSONObject> m = new TreeMap<>();
        for (Map.Entry<String, String> f : r.form.entrySet()) {
            Matcher x = DETALLE.matcher(f.getKey());
            if (x.matches()) m.computeIfAbsent(Integer.parseInt(x.group(1)), k -> new JSONObject()).put(x.group(2), f.getValue());
        }
        JSONArray lines = new JSONArray();
        for (JSONObject l : m.values()) lines.put(l);
        return lineasValidas(lines, e);
    }

    private JSONArray lineasValidas(JSONArray in, Map<String, String> e) throws JSONException {
        if (in.length() == 0) e.put("detalles", "El pedido no tiene productos.");
        JSONArray out = new JSONArray();
        for (int i = 0; i < in.length(); i++) {
            JSONObject l = in.getJSONObject(i), p = producto(s(l, "cod_item"));
            String desc = s(l, "porc_desc").isEmpty() ? "0" : s(l, "porc_desc");
            if (p == null) e.put("detalles." + i + ".cod_item", "El producto " + s(l, "cod_item") + " no existe.");
            else if (!numeric(s(l, "cantidad")) || n(l, "cantidad") <= 0) e.put("detalles." + i + ".cantidad", "Cantidad no válida para " + s(p, "des_item") + ".");
            else if (!numeric(s(l, "precio_vta")) || n(l, "precio_vta") < 0) e.put("detalles." + i + ".precio_vta", "Precio no válido para " + s(p, "des_item") + ".");
            else if (!numeric(desc) || n(desc) < 0 || n(desc) > 100) e.put("detalles." + i + ".porc_desc", "Descuento no válido para " + s(p, "des_item") + ".");
            else out.put(o("cod_item", s(p, "cod_item"), "cantidad", q(n(l, "cantidad")), "precio_vta", n(l, "precio_vta"), "porc_desc", n(desc)));
        }
        return out;
    }

    private Resp nuevoPedido(Req r, String modo) throws JSONException {
        Map<String, String> e = new LinkedHashMap<>();
        JSONObject visita = null, cliente = null, vendedor;
        if (modo.equals("visita")) {
            visita = find("visitas", "_id", r.p("visita_id"));
            if (visita == null) return err(422, "visita_id", "La visita no existe.");
            cliente = cliente(s(visita, "cliente"));
            vendedor = usuario(s(visita, "vendedor_id"));
        } else if (modo.equals("cliente")) {
            cliente = cliente(r.p("cliente_id"));
            if (cliente == null) return err(422, "cliente_id", "El cliente no existe.");
            vendedor = usuario(r.v(0));
        } else {
            vendedor = usuario(r.p("vendedor_id"));
            String id = r.p("cod_legal").trim(), tipo = r.p("tipo_sri");
            cliente = find("clientes", "cod_legal", id);   // a prospect ordering again before the app has its new client
            if (cliente == null) {
                e = tipo.equals("CEDULA") ? need(r, "nombres", "apellidos", "direccion", "telefonos", "cod_legal", "pvp")
                        : need(r, "direccion", "telefonos", "cod_legal", "pvp");
                if (tipo.equals("CEDULA") && !id.matches("\\d{10}")) e.put("cod_legal", "La cédula debe tener 10 dígitos.");
                if (tipo.equals("RUC") && !id.matches("\\d{13}")) e.put("cod_legal", "El RUC debe tener 13 dígitos.");
            }
        }
        if (vendedor == null) e.put("vendedor_id", "El vendedor no existe.");
        JSONArray lines = lineas(r, e);
        if (!e.isEmpty()) return invalid(e);
        if (cliente == null) {
            int n = next("clientes", "_id", 1);
            cliente = o("_id", "CL" + n, "cliente_id", String.format("C%04d", n), "nombres", r.p("nombres"), "apellidos", r.p("apellidos"),
                    "razon_social", "", "nombre_comercial", "", "cod_legal", r.p("cod_legal").trim(), "tipo_persona", r.p("tipo_persona"),
                    "tipo_sri", r.p("tipo_sri"), "telefonos", r.p("telefonos"), "email", r.p("email"), "direccion", r.p("direccion"),
                    "ciudad", "", "provincia", "", "transportista", "", "pvp", r.p("pvp"), "monto_credito", 0, "monto_dolares", 0,
                    "cod_vendedor", s(vendedor, "_id"), "foto", false, "creado", LocalDate.now().toString());
            arr("clientes").put(cliente);
        }
        int num = next("pedidos", "num_pedido", 2001);
        JSONObject p = o("_id", "PED" + next("pedidos", "_id", 1), "num_pedido", String.valueOf(num), "fecha_doc", now(),
                "comentario", r.p("comentario"), "visita_id", visita == null ? "" : s(visita, "_id"), "cliente", s(cliente, "_id"),
                "vendedor", s(vendedor, "_id"), "cod_sucursal", s(vendedor, "cod_sucursal").isEmpty() ? "9" : s(vendedor, "cod_sucursal"),
                "estado", "A", "autorizado", "N", "stock", r.p("stock"), "detalles", lines);
        arr("pedidos").put(p);
        for (JSONObject u : all("usuarios")) {
            if (!s(u, "tipo_usuario").equals("P")) continue;
            outbox.add(o("token", s(u, "token"), "usuario_id", s(u, "_id"), "data", o("title", "Pedido por autorizar - " + num,
                    "body", nombre(cliente) + " / $" + money(n(totales(lines), "total")))));
        }
        return Resp.json(201, pedidoJson(p));
    }

    private Resp historialPedidos(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject p : all("pedidos")) {
            if (!s(p, "vendedor").equals(r.v(0)) || (!r.p("estado").isEmpty() && !s(p, "estado").equals(r.p("estado")))) continue;
            JSONObject c = cliente(s(p, "cliente"));
            if (!r.p("cliente_id").isEmpty() && !s(c, "cliente_id").equals(r.p("cliente_id")) && !s(c, "_id").equals(r.p("cliente_id"))) continue;
            if (inPeriod(s(p, "fecha_doc"), r.p("tipo"), r.p("desde"), r.p("hasta"))) out.put(pedidoJson(p));
        }
        return ok(out);
    }

    /** A pending order as the authorisation lists show it (role P list and the seller's premium list). */
    private JSONObject pedidoFila(JSONObject p) throws JSONException {
        JSONObject c = cliente(s(p, "cliente")), t = totales(p.getJSONArray("detalles"));
        JSONObject j = copy(c, "razon_social", "nombres", "apellidos", "cod_legal", "provincia", "ciudad", "monto_credito", "monto_dolares");
        j.put("_id", s(p, "_id"));
        j.put("num_ped", s(p, "num_pedido"));
        j.put("num_pedido", s(p, "num_pedido"));
        j.put("fecha_doc", s(p, "fecha_doc"));
        j.put("comentario", s(p, "comentario"));
        j.put("cod_empresa", empresa());
        j.put("cod_sucursal", s(p, "cod_sucursal"));
        j.put("cod_cliente", s(c, "cliente_id"));
        j.put("nombre", nombre(c));
        j.put("des_vendedor", s(usuario(s(p, "vendedor")), "nombre"));
        j.put("monto_vencido", q(vencido(c)));
        for (String k : new String[]{"valor_tarifa_0", "valor_iva", "descto", "impuesto_1", "subtotal", "total"}) j.put(k, t.get(k));
        return j;
    }

    private boolean pendiente(JSONObject p) throws JSONException {
        return s(p, "estado").equals("A") && s(p, "autorizado").equals("N");
    }

    private Resp pedidosPorAutorizar(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject p : all("pedidos")) if (pendiente(p)) out.put(pedidoFila(p));
        return ok(out);
    }

    private Resp pedidosPendientes(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject p : all("pedidos")) if (pendiente(p) && s(p, "vendedor").equals(r.v(0))) out.put(pedidoFila(p));
        return ok(out);
    }

    private Resp pedidoDetalleLR(Req r) throws JSONException {
        JSONObject p = pedido(r.p("num_ped"));
        if (p == null) return noExiste("pedido");
        JSONArray out = new JSONArray(), lines = p.getJSONArray("detalles");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i), pr = producto(s(l, "cod_item"));
            JSONObject j = copy(l, "cod_item", "cantidad", "precio_vta", "porc_desc");
            j.put("item", o("des_item", s(pr, "des_item"), "paga_iva", s(pr, "paga_iva"), "laboratorio", grupoNombre(s(pr, "cod_grupo"))));
            out.put(j);
        }
        return ok(out);
    }

    private Resp detallesPedido(Req r) throws JSONException {
        JSONObject p = pedido(r.v(0));
        if (p == null) return noExiste("pedido");
        JSONArray out = new JSONArray(), lines = p.getJSONArray("detalles");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i), pr = producto(s(l, "cod_item"));
            JSONObject j = copy(l, "cod_item", "cantidad", "precio_vta", "porc_desc");
            j.put("des_item", s(pr, "des_item"));
            j.put("des_grupo", grupoNombre(s(pr, "cod_grupo")));
            j.put("paga_iva", s(pr, "paga_iva"));
            j.put("modelo", s(pr, "modelo"));
            out.put(j);
        }
        return ok(out);
    }

    /** Lines whose quantity exceeds the stock of the order's branch, as error messages by item. */
    private Map<String, String> faltantes(JSONObject p) throws JSONException {
        Map<String, String> e = new LinkedHashMap<>();
        JSONArray lines = p.getJSONArray("detalles");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i), pr = producto(s(l, "cod_item"));
            double disponible = stockTotal(pr, s(p, "cod_sucursal"));
            if (n(l, "cantidad") > disponible) {
                e.put(s(l, "cod_item"), s(pr, "des_item") + ": pedido " + s(l, "cantidad") + ", disponible " + q(disponible));
            }
        }
        return e;
    }

    private Resp validarPedido(Req r) throws JSONException {
        JSONObject p = pedido(r.p("num_ped"));
        if (p == null) return noExiste("pedido");
        if (!pendiente(p)) return err(422, "pedido", "El pedido " + s(p, "num_pedido") + " no está pendiente.");
        Map<String, String> e = faltantes(p);
        JSONObject c = cliente(s(p, "cliente"));
        double total = n(totales(p.getJSONArray("detalles")), "total"), saldo = saldoCliente(c);
        if (saldo + total > n(c, "monto_dolares")) {
            e.put("credito", "Cupo insuficiente: crédito " + money(n(c, "monto_dolares")) + ", saldo pendiente " + money(saldo) + ", pedido " + money(total));
        }
        if (vencido(c) > 0) e.put("vencido", "El cliente tiene " + money(vencido(c)) + " vencido.");
        return e.isEmpty() ? ok(o("num_ped", s(p, "num_pedido"), "valido", true)) : invalid(e);
    }

    private Resp autorizar(JSONObject p, String usuario) throws JSONException {
        if (p == null) return noExiste("pedido");
        if (!pendiente(p)) return err(422, "pedido", "El pedido " + s(p, "num_pedido") + " no está pendiente.");
        p.put("autorizado", "S");
        descargarStock(p);
        p.put("autorizado_por", usuario);
        p.put("fecha_autorizacion", now());
        return ok(o("num_ped", s(p, "num_pedido"), "autorizado", "S"));
    }

    /** An authorised order takes its lines out of its branch's warehouses in turn; what they lack goes negative in the first. */
    private void descargarStock(JSONObject p) throws JSONException {
        JSONArray lines = p.getJSONArray("detalles"), bodegas = filter(arr("bodegas"), "cod_sucursal", s(p, "cod_sucursal"));
        for (int i = 0; i < lines.length() && bodegas.length() > 0; i++) {
            JSONObject pr = producto(s(lines.getJSONObject(i), "cod_item"));
            double falta = n(lines.getJSONObject(i), "cantidad");
            for (int b = 0; b < bodegas.length() && falta > 0; b++) {
                double sale = Math.min(falta, Math.max(0, stock(pr, s(bodegas.getJSONObject(b), "cod_bodega"))));
                if (sale > 0) moverStock(pr, s(bodegas.getJSONObject(b), "cod_bodega"), -sale);
                falta -= sale;
            }
            if (falta > 0) moverStock(pr, s(bodegas.getJSONObject(0), "cod_bodega"), -falta);
        }
    }

    private Resp autorizarLR(Req r) throws JSONException {
        return autorizar(pedido(r.p("num_ped")), r.p("usuario_id"));
    }

    private Resp autorizarPremium(Req r) throws JSONException {
        JSONObject p = pedido(r.v(0));
        if (p != null && pendiente(p) && r.p("stock").isEmpty()) {
            Map<String, String> e = faltantes(p);
            if (!e.isEmpty()) return Resp.json(409, o("errors", new JSONObject(e)));
        }
        return autorizar(p, s(p, "vendedor"));
    }

    private Resp anularPedido(JSONObject p) throws JSONException {
        if (p == null) return noExiste("pedido");
        if (s(p, "estado").equals("X")) return err(422, "pedido", "El pedido ya está anulado.");
        p.put("estado", "X");
        return ok(o("_id", s(p, "_id"), "num_pedido", s(p, "num_pedido"), "estado", "X"));
    }

    private Resp actualizarPedido(Req r) throws JSONException {
        JSONObject p = pedido(r.v(0));
        if (p == null) return noExiste("pedido");
        if (!pendiente(p)) return err(422, "pedido", "El pedido " + s(p, "num_pedido") + " no está pendiente.");
        Map<String, String> e = new LinkedHashMap<>();
        JSONArray lines = lineasValidas(r.json == null ? new JSONArray() : r.json.optJSONArray("detalles") == null ? new JSONArray() : r.json.getJSONArray("detalles"), e);
        if (!e.isEmpty()) return invalid(e);
        p.put("detalles", lines);
        p.put("comentario", r.p("comentario"));
        return ok(pedidoJson(p));
    }

    private Resp pedidoPdf(Req r) throws JSONException {
        JSONObject p = pedido(r.v(0));
        if (p == null) return noExiste("pedido");
        JSONObject j = pedidoJson(p), c = cliente(s(p, "cliente"));
        List<String> lines = new ArrayList<>();
        lines.add(s(db.getJSONObject("empresa"), "nombre") + "   RUC " + s(db.getJSONObject("empresa"), "ruc"));
        lines.add("Fecha: " + s(p, "fecha_doc") + "   Vendedor: " + s(usuario(s(p, "vendedor")), "nombre"));
        lines.add("Cliente: " + nombre(c) + "   Identificacion: " + s(c, "cod_legal"));
        lines.add("Direccion: " + s(c, "direccion"));
        lines.add("Comentario: " + s(p, "comentario"));
        lines.add("");
        lines.add("CODIGO      DESCRIPCION                             CANT.    PRECIO  DESC%    TOTAL");
        JSONArray det = j.getJSONArray("detalles");
        for (int i = 0; i < det.length(); i++) {
            JSONObject l = det.getJSONObject(i);
            double sub = n(l, "cantidad") * n(l, "precio_vta") * (1 - n(l, "porc_desc") / 100);
            lines.add(String.format("%-11s %-38s %6s %9s %6s %8s", s(l, "cod_item"), s(l.getJSONObject("producto"), "des_item"), s(l, "cantidad"),
                    money(n(l, "precio_vta")), s(l, "porc_desc"), money(sub)));
        }
        lines.add("");
        lines.add("Subtotal 0%: " + money(n(j, "valor_tarifa_0")) + "   Subtotal IVA: " + money(n(j, "valor_iva")) + "   Descuento: " + money(n(j, "descto")));
        lines.add("IVA " + q(iva()) + "%: " + money(n(j, "impuesto_1")) + "   TOTAL: " + money(n(j, "total")));
        return pdf("PEDIDO No. " + s(p, "num_pedido"), lines);
    }

    // ------------------------------------------------------------------ collections (cobros)

    private String guardarArchivo(Req r, String part) throws JSONException {
        Object[] f = r.files.get(part);
        if (f == null || ((byte[]) f[1]).length == 0) return "";
        String id = (files.size() + 1) + "/" + ((String) f[0]).replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(id, f);
        return id;
    }

    private Resp archivo(Req r) throws JSONException {
        Object[] f = files.get(String.join("/", r.vars));
        if (f == null) return noExiste("archivo");
        String name = ((String) f[0]).toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf" : "image/jpeg";
        return new Resp(200, type, (byte[]) f[1]);
    }

    private JSONObject cobroJson(JSONObject c, String base) throws JSONException {
        JSONObject j = copy(c, "_id", "fecha_cobro", "observacion", "numero_orden", "valor", "estado", "visita_id", "created_at", "tipo",
                "conciliado", "latitud", "longitud", "vendedor_id");
        j.put("cliente", clienteCorto(cliente(s(c, "cliente"))));
        j.put("imagen_url", s(c, "imagen").isEmpty() ? "" : base + "files/" + s(c, "imagen"));
        j.put("direccion_url", s(c, "latitud").isEmpty() ? "" : base + "img/mapa/" + s(c, "_id") + ".png");
        return j;
    }

    private Resp crearCobro(Req r) throws JSONException {
        Map<String, String> e = need(r, "fecha_cobro", "cliente_id", "vendedor_id", "valor");
        JSONObject c = cliente(r.p("cliente_id"));
        if (!r.p("cliente_id").isEmpty() && c == null) e.put("cliente_id", "El cliente no existe.");
        if (!r.p("vendedor_id").isEmpty() && usuario(r.p("vendedor_id")) == null) e.put("vendedor_id", "El vendedor no existe.");
        if (!r.p("valor").isEmpty() && (!numeric(r.p("valor")) || n(r.p("valor")) <= 0)) e.put("valor", "El valor debe ser mayor a 0.");
        if (!r.p("fecha_cobro").isEmpty() && day(r.p("fecha_cobro")) == null) e.put("fecha_cobro", "La fecha no es válida.");
        if (r.p("tipo").equals("D") && r.p("numero_orden").trim().isEmpty()) e.put("numero_orden", "El depósito necesita su número de referencia.");
        if (!e.isEmpty()) return invalid(e);
        // "yyyy-MM-dd HH:mm" kept with seconds: the history shows it less its last 9 characters
        JSONObject cobro = o("_id", "CB" + next("cobros", "_id", 1), "fecha_cobro", r.p("fecha_cobro").length() == 16 ? r.p("fecha_cobro") + ":00" : r.p("fecha_cobro"), "cliente", s(c, "_id"),
                "vendedor_id", r.p("vendedor_id"), "observacion", r.p("observacion"), "numero_orden", r.p("numero_orden"),
                "visita_id", r.p("visita_id"), "valor", q(n(r.p("valor"))), "latitud", r.p("latitud"), "longitud", r.p("longitud"),
                "tipo", r.p("tipo"), "estado", "A", "conciliado", "N", "imagen", guardarArchivo(r, "imagen"), "created_at", now());
        arr("cobros").put(cobro);
        return Resp.json(201, cobroJson(cobro, r.base));
    }

    private Resp historialCobros(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject c : all("cobros")) {
            if (!r.p("vendedor_id").isEmpty() && !s(c, "vendedor_id").equals(r.p("vendedor_id"))) continue;
            JSONObject cl = cliente(s(c, "cliente"));
            if (!r.p("cliente_id").isEmpty() && !s(cl, "cliente_id").equals(r.p("cliente_id")) && !s(cl, "_id").equals(r.p("cliente_id"))) continue;
            if (inPeriod(s(c, "fecha_cobro"), r.p("periodo"), r.p("desde"), r.p("hasta"))) out.put(cobroJson(c, r.base));
        }
        return ok(out);
    }

    private Resp anularCobro(Req r) throws JSONException {
        JSONObject c = find("cobros", "_id", r.v(0));
        if (c == null) return noExiste("cobro");
        if (!s(c, "estado").equals("A")) return err(422, "cobro", "El cobro ya está anulado.");
        c.put("estado", "I");
        return ok(cobroJson(c, r.base));
    }

    // ------------------------------------------------------------------ receivables

    private String docKey(JSONObject o) throws JSONException {
        return s(o, "cod_sucursal") + "|" + s(o, "cod_tipo_doc") + "|" + s(o, "serie") + "|" + s(o, "num_doc");
    }

    private List<JSONObject> abonosDe(JSONObject f) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : all("abonos")) if (docKey(a).equals(docKey(f))) l.add(a);
        return l;
    }

    /** An invoice row with its totals and what was paid (applied abonos), withheld and pre-paid (pending abonos). */
    private JSONObject facturaFila(JSONObject f) throws JSONException {
        JSONObject t = totales(f.getJSONArray("detalles")), c = cliente(s(f, "cliente"));
        double cobrado = 0, ret = 0, pre = 0;
        for (JSONObject a : abonosDe(f)) {
            if (s(a, "cod_estado").equals("A")) {
                cobrado += n(a, "valor_abono");
                ret += n(a, "valor_retencion");
            } else if (s(a, "cod_estado").equals("P")) {
                pre += n(a, "valor_abono");
            }
        }
        int credito = f.optInt("monto_credito");
        JSONObject j = copy(f, "cod_sucursal", "cod_tipo_doc", "serie", "num_doc", "fecha_doc", "des_forma_pago", "concepto", "cod_estado");
        j.put("cod_empresa", empresa());
        j.put("fecha_vencto", day(s(f, "fecha_doc")).plusDays(credito).toString());
        j.put("monto_credito", credito);
        j.put("valor_tarifa_0", t.get("valor_tarifa_0"));
        j.put("valor_iva", t.get("valor_iva"));
        j.put("impuesto_1", t.get("impuesto_1"));
        j.put("descuento", t.get("descto"));
        j.put("total", t.get("total"));
        j.put("valor_cobrado", q(cobrado));
        j.put("retenciones", q(ret));
        j.put("pre_valor_cobrado", q(pre));
        j.put("saldo", q(n(t, "total") - cobrado - ret - pre));
        j.put("des_vendedor", s(usuario(s(f, "vendedor")), "nombre"));
        j.put("cod_vendedor", s(f, "vendedor"));
        j.put("cod_cliente", s(c, "cliente_id"));
        j.put("nombre_cliente", nombre(c));
        return j;
    }

    /** Invoices matching sucursal_id, cliente_id (code), vendedor_id (T = all) and, when asked, desde..hasta. */
    private List<JSONObject> facturas(Req r, boolean rango) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject f : all("facturas")) {
            if (!r.p("sucursal_id").isEmpty() && !s(f, "cod_sucursal").equals(r.p("sucursal_id"))) continue;
            if (!r.p("cliente_id").isEmpty() && !r.p("cliente_id").equals("T") && !s(f, "cliente").equals(s(cliente(r.p("cliente_id")), "cliente_id"))) continue;
            if (!r.p("vendedor_id").isEmpty() && !r.p("vendedor_id").equals("T") && !s(f, "vendedor").equals(r.p("vendedor_id"))) continue;
            if (rango && !inPeriod(s(f, "fecha_doc"), "P", r.p("desde"), r.p("hasta"))) continue;
            l.add(f);
        }
        return l;
    }

    private JSONArray cartera(Req r, boolean preAbonos) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject f : facturas(r, true)) {
            JSONObject row = facturaFila(f);
            double saldo = n(row, "saldo") + (preAbonos ? 0 : n(row, "pre_valor_cobrado"));
            if (!s(f, "cod_estado").equals("X") && saldo > 0.004) out.put(row);
        }
        return out;
    }

    private Resp carteraPdf(Req r) throws JSONException {
        List<String> lines = new ArrayList<>();
        lines.add("Cliente: " + r.p("cliente_name") + " (" + r.p("cliente_id") + ")   Sucursal: " + r.p("sucursal_id"));
        lines.add("Desde " + r.p("desde") + " hasta " + r.p("hasta"));
        lines.add("");
        lines.add("DOCUMENTO            FECHA       VENCE          TOTAL    COBRADO   RETENC.     SALDO");
        double total = 0;
        JSONArray rows = cartera(r, false);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject f = rows.getJSONObject(i);
            total += n(f, "saldo") + n(f, "pre_valor_cobrado");
            lines.add(String.format("%-20s %-11s %-11s %9s %10s %9s %9s", s(f, "cod_tipo_doc") + " " + s(f, "serie") + "-" + s(f, "num_doc"),
                    s(f, "fecha_doc"), s(f, "fecha_vencto"), money(n(f, "total")), money(n(f, "valor_cobrado")), money(n(f, "retenciones")),
                    money(n(f, "saldo") + n(f, "pre_valor_cobrado"))));
        }
        lines.add("");
        lines.add("Documentos: " + rows.length() + "   SALDO TOTAL: " + money(total));
        return pdf("ESTADO DE CUENTA - CUENTAS POR COBRAR", lines);
    }

    private Resp facturasCliente(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject f : facturas(r, true)) out.put(facturaFila(f));
        return ok(out);
    }

    /** The invoice named by sucursal_id, tipo_documento, serie and numero_documento. */
    private JSONObject factura(Req r) throws JSONException {
        for (JSONObject f : all("facturas")) {
            if ((r.p("sucursal_id").isEmpty() || s(f, "cod_sucursal").equals(r.p("sucursal_id")))
                    && (r.p("tipo_documento").isEmpty() || s(f, "cod_tipo_doc").equals(r.p("tipo_documento")))
                    && (r.p("serie").isEmpty() || s(f, "serie").equals(r.p("serie"))) && mismoNumero(s(f, "num_doc"), r.p("numero_documento"))) {
                return f;
            }
        }
        return null;
    }

    private static boolean mismoNumero(String a, String b) {
        return a.equals(b) || (!b.isEmpty() && a.replaceFirst("^0+", "").equals(b.trim().replaceFirst("^0+", "")));
    }

    private Resp detalleFactura(Req r) throws JSONException {
        JSONObject f = factura(r);
        if (f == null) return noExiste("factura");
        JSONArray out = new JSONArray(), lines = f.getJSONArray("detalles");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i), p = producto(s(l, "cod_item"));
            JSONObject j = copy(l, "cod_item", "cantidad", "precio_vta", "porc_desc");
            j.put("des_item", s(p, "des_item"));
            j.put("des_grupo", grupoNombre(s(p, "cod_grupo")));
            j.put("paga_iva", s(p, "paga_iva"));
            out.put(j);
        }
        return ok(out);
    }

    private String formaAbono(String cod) throws JSONException {
        return s(find("tipos_abono", "cod_forma_abono", cod), "des_forma_abono");
    }

    private Resp abonosFactura(Req r, boolean notasCredito) throws JSONException {
        JSONObject f = factura(r);
        if (f == null) return noExiste("factura");
        JSONArray out = new JSONArray();
        for (JSONObject a : abonosDe(f)) {
            if (s(a, "cod_estado").equals("X") || s(a, "cod_forma_abono").equals("NC") != notasCredito) continue;
            JSONObject j = copy(a, "num_abono", "secuencia", "fecha_abono", "serie_retencion", "num_retencion", "valor_abono", "valor_retencion",
                    "base_fuente", "base_iva", "concepto", "cod_forma_abono", "cod_estado");
            j.put("des_forma_abono", formaAbono(s(a, "cod_forma_abono")));
            out.put(j);
        }
        return ok(out);
    }

    private Resp notaCreditoPdf(Req r) throws JSONException {
        JSONObject nc = null;
        for (JSONObject a : all("abonos")) if (s(a, "cod_forma_abono").equals("NC") && r.v(0).endsWith(s(a, "num_abono"))) nc = a;
        if (nc == null) return noExiste("nota de credito");
        JSONObject f = null;
        for (JSONObject x : all("facturas")) if (docKey(x).equals(docKey(nc))) f = x;
        JSONObject c = cliente(s(nc, "cod_cliente"));
        List<String> lines = new ArrayList<>();
        lines.add(s(db.getJSONObject("empresa"), "nombre") + "   RUC " + s(db.getJSONObject("empresa"), "ruc"));
        lines.add("Fecha de emision: " + s(nc, "fecha_abono"));
        lines.add("Cliente: " + nombre(c) + "   Identificacion: " + s(c, "cod_legal"));
        lines.add("Documento modificado: " + s(nc, "cod_tipo_doc") + " " + s(nc, "serie") + "-" + s(nc, "num_doc")
                + (f == null ? "" : " del " + s(f, "fecha_doc")));
        lines.add("Motivo: " + s(nc, "concepto"));
        lines.add("");
        lines.add("VALOR TOTAL: " + money(n(nc, "valor_abono")));
        return pdf("NOTA DE CREDITO No. " + r.v(0), lines);
    }

    private Resp crearAbono(Req r) throws JSONException {
        Map<String, String> e = need(r, "cod_tipo_doc", "serie", "num_doc", "fecha_abono", "valor_abono", "cod_forma_abono", "cod_usuario");
        if (!e.isEmpty()) return invalid(e);
        String[] tipos = r.p("cod_tipo_doc").split("\\|", -1), series = r.p("serie").split("\\|", -1), nums = r.p("num_doc").split("\\|", -1),
                valores = r.p("valor_abono").split("\\|", -1), clientes = r.p("cod_cliente").split("\\|", -1);
        if (series.length != tipos.length || nums.length != tipos.length || valores.length != tipos.length) {
            return err(422, "documentos", "Las listas de documentos no coinciden.");
        }
        if (find("tipos_abono", "cod_forma_abono", r.p("cod_forma_abono")) == null) e.put("cod_forma_abono", "Forma de abono no válida.");
        List<JSONObject> nuevos = new ArrayList<>();
        String num = String.valueOf(next("abonos", "num_abono", 5001));
        for (int i = 0; i < tipos.length; i++) {
            JSONObject f = null;
            for (JSONObject x : all("facturas")) {
                if (s(x, "cod_tipo_doc").equals(tipos[i]) && s(x, "serie").equals(series[i]) && s(x, "num_doc").equals(nums[i])
                        && (r.p("cod_sucursal").isEmpty() || s(x, "cod_sucursal").equals(r.p("cod_sucursal")))) f = x;
            }
            String doc = tipos[i] + " " + series[i] + "-" + nums[i];
            if (f == null) {
                e.put("documento." + i, "No existe el documento " + doc + ".");
            } else if (!numeric(valores[i]) || n(valores[i]) <= 0) {
                e.put("valor_abono." + i, "Valor no válido para " + doc + ".");
            } else if (n(valores[i]) > n(facturaFila(f), "saldo") + 0.004) {
                e.put("valor_abono." + i, "El abono a " + doc + " supera su saldo " + money(n(facturaFila(f), "saldo")) + ".");
            } else {
                nuevos.add(o("num_abono", num, "secuencia", String.valueOf(i + 1), "cod_sucursal", s(f, "cod_sucursal"), "cod_tipo_doc", tipos[i],
                        "serie", series[i], "num_doc", nums[i], "fecha_abono", r.p("fecha_abono"), "valor_abono", q(n(valores[i])),
                        "valor_retencion", 0, "cod_forma_abono", r.p("cod_forma_abono"), "concepto", r.p("concepto"), "banco", r.p("banco"),
                        "documento", r.p("documento"), "cod_cliente", i < clientes.length && !clientes[i].isEmpty() ? clientes[i] : s(f, "cliente"),
                        "cod_usuario", r.p("cod_usuario"), "cod_estado", "P", "serie_retencion", "", "num_retencion", "", "base_fuente", 0, "base_iva", 0));
            }
        }
        if (!e.isEmpty()) return invalid(e);
        for (JSONObject a : nuevos) arr("abonos").put(a);
        return Resp.json(201, o("num_abono", num, "documentos", nuevos.size()));
    }

    private Resp abonosEfectuados(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject a : all("abonos")) {
            if (s(a, "cod_estado").equals("X") || !s(a, "cod_tipo_doc").equals(r.p("cod_tipo_doc")) || !s(a, "serie").equals(r.p("serie"))
                    || !s(a, "num_doc").equals(r.p("num_doc")) || (!r.p("cod_sucursal").isEmpty() && !s(a, "cod_sucursal").equals(r.p("cod_sucursal")))) {
                continue;
            }
            JSONObject j = copy(a, "cod_estado", "num_abono", "secuencia", "fecha_abono", "valor_abono", "concepto", "cod_forma_abono", "banco",
                    "documento", "cod_cliente", "cod_sucursal", "cod_tipo_doc", "serie", "num_doc");
            j.put("cod_empresa", empresa());
            j.put("forma_abono", formaAbono(s(a, "cod_forma_abono")));
            j.put("nom_cliente", nombre(cliente(s(a, "cod_cliente"))));
            out.put(j);
        }
        return ok(out);
    }

    private Resp anularAbono(Req r) throws JSONException {
        for (JSONObject a : all("abonos")) {
            if (!s(a, "num_abono").equals(r.p("num_abono")) || !s(a, "secuencia").equals(r.p("secuencia"))) continue;
            if (!s(a, "cod_estado").equals("P")) return err(422, "num_abono", "Solo se anulan abonos pendientes.");
            a.put("cod_estado", "X");
            return ok(o("num_abono", s(a, "num_abono"), "secuencia", s(a, "secuencia"), "cod_estado", "X"));
        }
        return noExiste("abono");
    }

    // ------------------------------------------------------------------ stock counts and movements

    private Resp crearInventario(Req r) throws JSONException {
        JSONObject j = r.json == null ? new JSONObject() : r.json;
        Map<String, String> e = need(r, "cod_sucursal", "cod_bodega", "usuario_id");
        JSONArray det = j.optJSONArray("detalles");
        if (det == null || det.length() == 0) e.put("detalles", "El inventario no tiene productos.");
        if (!r.p("cod_bodega").isEmpty() && find("bodegas", "cod_bodega", r.p("cod_bodega")) == null) e.put("cod_bodega", "La bodega no existe.");
        JSONArray lines = new JSONArray();
        for (int i = 0; det != null && i < det.length(); i++) {
            JSONObject l = det.getJSONObject(i), p = producto(s(l, "cod_item"));
            if (p == null) e.put("detalles." + i, "El producto " + s(l, "cod_item") + " no existe.");
            else if (!numeric(s(l, "conteo_1"))) e.put("detalles." + i, "Conteo no válido para " + s(p, "des_item") + ".");
            else lines.put(o("cod_item", s(p, "cod_item"), "conteo_1", q(n(l, "conteo_1")), "stock", q(numeric(s(l, "stock")) ? n(l, "stock") : stock(p, r.p("cod_bodega")))));
        }
        if (!e.isEmpty()) return invalid(e);
        String num = String.valueOf(next("inventarios", "num_inv", 1));
        arr("inventarios").put(o("num_inv", num, "cod_sucursal", r.p("cod_sucursal"), "cod_bodega", r.p("cod_bodega"),
                "fecha", r.p("fecha").isEmpty() ? now() : r.p("fecha"), "comentario", r.p("comentario"), "usuario_id", r.p("usuario_id"), "detalles", lines));
        return Resp.json(201, o("num_inv", num));
    }

    private Resp buscarInventario(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject inv : all("inventarios")) {
            if ((!r.p("cod_sucursal").isEmpty() && !s(inv, "cod_sucursal").equals(r.p("cod_sucursal")))
                    || (!r.p("cod_bodega").isEmpty() && !s(inv, "cod_bodega").equals(r.p("cod_bodega")))
                    || (!r.p("num_inv").isEmpty() && !s(inv, "num_inv").equals(r.p("num_inv")))
                    || !inPeriod(s(inv, "fecha"), "P", r.p("desde"), r.p("hasta"))) {
                continue;
            }
            JSONArray det = new JSONArray(), lines = inv.getJSONArray("detalles");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject l = lines.getJSONObject(i), p = producto(s(l, "cod_item"));
                det.put(o("num_inv", s(inv, "num_inv"), "cod_item", s(l, "cod_item"), "des_item", s(p, "des_item"), "conteo_1", l.get("conteo_1"),
                        "laboratorio", grupoNombre(s(p, "cod_grupo")), "stock", l.get("stock")));
            }
            out.put(o("num_inv", s(inv, "num_inv"), "fecha", s(inv, "fecha"), "comentario", s(inv, "comentario"), "detalles", det));
        }
        return ok(out);
    }

    /** Applies (sign 1) or reverses (sign -1) a movement's effect on stock: IN adds, EG takes, TE moves origin to destination. */
    private void aplicar(JSONObject m, int sign) throws JSONException {
        JSONArray lines = m.getJSONArray("detalles");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i), p = producto(s(l, "cod_item"));
            double c = n(l, "cantidad") * sign;
            switch (s(m, "tipo")) {
                case "IN": moverStock(p, s(l, "cod_bodega"), c); break;
                case "EG": moverStock(p, s(l, "cod_bodega"), -c); break;
                default:
                    moverStock(p, s(m, "cod_bodega_origen"), -c);
                    moverStock(p, s(m, "cod_bodega_destino"), c);
            }
        }
    }

    private Resp crearMovimiento(Req r) throws JSONException {
        JSONObject j = r.json == null ? new JSONObject() : r.json;
        String tipo = r.p("tipo");
        Map<String, String> e = need(r, "tipo", "fecha", "usuario");
        if (!tipo.matches("IN|EG|TE")) e.put("tipo", "Tipo de movimiento no válido.");
        if (tipo.equals("TE")) {
            e.putAll(need(r, "cod_sucursal_origen", "cod_bodega_origen", "cod_sucursal_destino", "cod_bodega_destino"));
            if (r.p("cod_bodega_origen").equals(r.p("cod_bodega_destino"))) e.put("cod_bodega_destino", "La bodega de destino debe ser distinta de la de origen.");
        } else {
            e.putAll(need(r, "cod_sucursal", "cod_concepto"));
        }
        JSONArray det = j.optJSONArray("detalles");
        if (det == null || det.length() == 0) e.put("detalles", "El movimiento no tiene productos.");
        JSONObject anterior = r.p("num_mov").isEmpty() ? null : movimiento(tipo, r.p("num_mov"));
        if (!r.p("num_mov").isEmpty() && anterior == null) e.put("num_mov", "No existe el movimiento " + tipo + " " + r.p("num_mov") + ".");
        JSONArray lines = new JSONArray();
        for (int i = 0; det != null && i < det.length(); i++) {
            JSONObject l = det.getJSONObject(i), p = producto(s(l, "cod_item"));
            String bodega = tipo.equals("TE") ? r.p("cod_bodega_destino") : s(l, "cod_bodega");
            if (p == null) e.put("detalles." + i, "El producto " + s(l, "cod_item") + " no existe.");
            else if (!numeric(s(l, "cantidad")) || n(l, "cantidad") <= 0) e.put("detalles." + i, "Cantidad no válida para " + s(p, "des_item") + ".");
            else if (find("bodegas", "cod_bodega", bodega) == null) e.put("detalles." + i, "Bodega no válida para " + s(p, "des_item") + ".");
            else {
                JSONObject line = new JSONObject(l.toString());
                line.put("cod_item", s(p, "cod_item"));
                line.put("cod_bodega", bodega);
                line.put("cantidad", q(n(l, "cantidad")));
                lines.put(line);
            }
        }
        if (!e.isEmpty()) return invalid(e);
        JSONObject m = new JSONObject(j.toString());
        m.remove("_method");
        m.put("detalles", lines);
        if (anterior != null) aplicar(anterior, -1);
        // stock may not go below zero where goods leave
        aplicar(m, 1);
        Map<String, String> neg = new LinkedHashMap<>();
        for (int i = 0; i < lines.length() && !tipo.equals("IN"); i++) {
            JSONObject p = producto(s(lines.getJSONObject(i), "cod_item"));
            String b = tipo.equals("TE") ? s(m, "cod_bodega_origen") : s(lines.getJSONObject(i), "cod_bodega");
            if (stock(p, b) < 0) neg.put(s(p, "cod_item"), "Stock insuficiente de " + s(p, "des_item") + " en " + bodegaTexto(b) + ".");
        }
        if (!neg.isEmpty()) {
            aplicar(m, -1);
            if (anterior != null) aplicar(anterior, 1);
            return invalid(neg);
        }
        String suc = tipo.equals("TE") ? s(m, "cod_sucursal_origen") : s(m, "cod_sucursal");
        m.put("cod_sucursal", suc);
        m.put("sucursal", suc + " - " + s(find("sucursales", "cod_sucursal", suc), "nom_sucursal"));
        m.put("nombre_usuario", s(usuario(s(m, "usuario")), "nombre"));
        m.put("fecha_movimiento", now());
        if (anterior != null) {
            m.put("_id", s(anterior, "_id"));
            m.put("num_mov", s(anterior, "num_mov"));
            JSONArray a = arr("movimientos");
            for (int i = 0; i < a.length(); i++) if (s(a.getJSONObject(i), "_id").equals(s(anterior, "_id"))) a.put(i, m);
        } else {
            int num = 1;
            for (JSONObject x : all("movimientos")) if (s(x, "tipo").equals(tipo)) num = Math.max(num, (int) n(x, "num_mov") + 1);
            m.put("_id", "MV" + next("movimientos", "_id", 1));
            m.put("num_mov", String.valueOf(num));
            arr("movimientos").put(m);
        }
        return Resp.json(201, o("numero_movimiento", s(m, "num_mov"), "_id", s(m, "_id")));
    }

    private JSONObject movimiento(String tipo, String num) throws JSONException {
        for (JSONObject m : all("movimientos")) if (s(m, "tipo").equals(tipo) && s(m, "num_mov").equals(num)) return m;
        return null;
    }

    private Resp ackMovimiento(Req r) throws JSONException {
        JSONObject m = movimiento(r.p("tipo"), r.p("numeroDocumento"));
        return m == null ? noExiste("movimiento") : ok(o("numero_movimiento", s(m, "num_mov"), "tipo", s(m, "tipo")));
    }

    private double cantidadTotal(JSONObject m) throws JSONException {
        double t = 0;
        JSONArray lines = m.getJSONArray("detalles");
        for (int i = 0; i < lines.length(); i++) t += n(lines.getJSONObject(i), "cantidad");
        return t;
    }

    private Resp historialMovimientos(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject m : all("movimientos")) {
            if ((!r.p("tipo").isEmpty() && !s(m, "tipo").equals(r.p("tipo"))) || !inPeriod(s(m, "fecha"), "P", r.p("desde"), r.p("hasta"))) continue;
            JSONObject j = copy(m, "_id", "tipo", "num_mov", "fecha", "fecha_movimiento", "sucursal", "cod_sucursal", "nombre_usuario", "comentario");
            j.put("cantidad_total_items", q(cantidadTotal(m)));
            out.put(j);
        }
        return ok(out);
    }

    private Resp detalleMovimiento(Req r) throws JSONException {
        JSONObject m = find("movimientos", "_id", r.v(0));
        if (m == null) return noExiste("movimiento");
        JSONArray out = new JSONArray(), lines = m.getJSONArray("detalles");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i), p = producto(s(l, "cod_item"));
            String bodega = s(m, "tipo").equals("TE") ? s(m, "cod_bodega_origen") : s(l, "cod_bodega");
            out.put(o("cod_item", s(l, "cod_item"), "item", s(p, "des_item"), "cantidad", l.get("cantidad"), "bodega", bodegaTexto(bodega),
                    "bodega_gestion", bodegaTexto(s(l, "cod_bodega")), "tipo_unidad", s(p.optJSONObject("tipo_unidad"), "abreviatura")));
        }
        return ok(out);
    }

    private Resp movimientoPdf(Req r) throws JSONException {
        JSONObject m = movimiento(r.p("tipo_movimiento"), r.p("numero_movimiento"));
        if (m == null) return noExiste("movimiento");
        List<String> lines = new ArrayList<>();
        lines.add("Fecha: " + s(m, "fecha") + "   Sucursal: " + s(m, "sucursal") + "   Usuario: " + s(m, "nombre_usuario"));
        if (s(m, "tipo").equals("TE")) {
            lines.add("Origen: " + bodegaTexto(s(m, "cod_bodega_origen")) + "   Destino: " + bodegaTexto(s(m, "cod_bodega_destino")));
        } else {
            lines.add("Concepto: " + s(find("conceptos", "cod_concepto", s(m, "cod_concepto")), "descripcion") + "   Proveedor: "
                    + s(find("proveedores", "cod_proveedor", s(m, "cod_entidad")), "nom_proveedor"));
        }
        lines.add("Comentario: " + s(m, "comentario"));
        lines.add("");
        lines.add("CODIGO      DESCRIPCION                              BODEGA                 CANTIDAD      COSTO");
        JSONArray det = m.getJSONArray("detalles");
        for (int i = 0; i < det.length(); i++) {
            JSONObject l = det.getJSONObject(i);
            lines.add(String.format("%-11s %-40s %-22s %8s %10s", s(l, "cod_item"), s(producto(s(l, "cod_item")), "des_item"),
                    bodegaTexto(s(l, "cod_bodega")), s(l, "cantidad"), s(l, "costo")));
        }
        lines.add("");
        lines.add("Total unidades: " + q(cantidadTotal(m)));
        String titulo = s(m, "tipo").equals("IN") ? "INGRESO" : s(m, "tipo").equals("EG") ? "EGRESO" : "TRANSFERENCIA";
        return pdf(titulo + " DE INVENTARIO No. " + s(m, "num_mov"), lines);
    }

    // ------------------------------------------------------------------ dispatch

    private JSONObject facturaPorNumero(String num) throws JSONException {
        for (JSONObject f : all("facturas")) {
            if ((mismoNumero(s(f, "num_doc"), num) || numeroFactura(f).equals(num)) && !s(f, "cod_estado").equals("X")) return f;
        }
        return null;
    }

    /** The number the dispatch screens use: the series then the document number in nine digits (001002000001004). */
    private static String numeroFactura(JSONObject f) throws JSONException {
        return s(f, "serie") + String.format("%9s", s(f, "num_doc")).replace(' ', '0');
    }

    /** Quantity of an invoice item already dispatched, leaving out one dispatch (the one being replaced). */
    private double despachado(String factura, String item, String sinDespacho) throws JSONException {
        double t = 0;
        for (JSONObject d : all("despachos")) {
            if (s(d, "numero_transaccion").equals(sinDespacho)) continue;
            JSONArray lines = d.getJSONArray("detalles");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject l = lines.getJSONObject(i);
                if (s(l, "numero_factura").equals(factura) && s(l, "cod_item").equals(item)) t += n(l, "cantidad_despachada");
            }
        }
        return t;
    }

    private double cantidadFactura(JSONObject f, String item) throws JSONException {
        double t = 0;
        JSONArray lines = f.getJSONArray("detalles");
        for (int i = 0; i < lines.length(); i++) if (s(lines.getJSONObject(i), "cod_item").equals(item)) t += n(lines.getJSONObject(i), "cantidad");
        return t;
    }

    private Resp buscarFactura(Req r) throws JSONException {
        JSONObject f = facturaPorNumero(r.p("numero_documento"));
        JSONArray out = new JSONArray();
        if (f != null && (r.p("cod_sucursal").isEmpty() || s(f, "cod_sucursal").equals(r.p("cod_sucursal")))) {
            JSONArray lines = f.getJSONArray("detalles");
            double total = 0;
            for (int i = 0; i < lines.length(); i++) total += n(lines.getJSONObject(i), "cantidad");
            out.put(o("numero_factura", numeroFactura(f), "cliente", nombre(cliente(s(f, "cliente"))), "fecha_doc", s(f, "fecha_doc"),
                    "cantidad_total", q(total), "cantidad_items", lines.length()));
        }
        return ok(out);
    }

    private Resp detallesFacturaDespacho(Req r) throws JSONException {
        JSONObject f = facturaPorNumero(r.v(0));
        JSONArray out = new JSONArray();
        if (f == null || (!r.p("cod_sucursal").isEmpty() && !s(f, "cod_sucursal").equals(r.p("cod_sucursal")))) return ok(out);
        JSONArray lines = f.getJSONArray("detalles");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i), p = producto(s(l, "cod_item"));
            out.put(o("cod_item", s(l, "cod_item"), "cantidad", l.get("cantidad"), "des_item", s(p, "des_item"), "cod_barra", s(p, "cod_barra"),
                    "cantidad_disponible", q(n(l, "cantidad") - despachado(numeroFactura(f), s(l, "cod_item"), null)),
                    "cod_grupo", s(p, "cod_grupo"), "des_grupo", grupoNombre(s(p, "cod_grupo")), "foto", r.base + "img/producto/" + s(p, "_id") + ".png"));
        }
        return ok(out);
    }

    private Resp guardarDespacho(Req r) throws JSONException {
        JSONObject j = r.json == null ? new JSONObject() : r.json;
        Map<String, String> e = need(r, "cod_usuario");
        String num = r.p("numero_transaccion").trim();
        JSONObject anterior = num.isEmpty() ? null : find("despachos", "numero_transaccion", num);
        if (!num.isEmpty() && anterior == null) e.put("numero_transaccion", "No existe el despacho " + num + ".");
        JSONArray det = j.optJSONArray("detalles");
        if (det == null || det.length() == 0) e.put("detalles", "El despacho no tiene productos.");
        JSONArray lines = new JSONArray();
        for (int i = 0; det != null && i < det.length(); i++) {
            JSONObject l = det.getJSONObject(i), f = facturaPorNumero(s(l, "numero_factura"));
            String item = s(l, "cod_item");
            if (f == null || cantidadFactura(f, item) == 0) {
                e.put("detalles." + i, "El producto " + item + " no está en la factura " + s(l, "numero_factura") + ".");
                continue;
            }
            double disponible = cantidadFactura(f, item) - despachado(numeroFactura(f), item, num);
            if (!numeric(s(l, "cantidad_despachada")) || n(l, "cantidad_despachada") < 0) e.put("detalles." + i, "Cantidad no válida para " + item + ".");
            else if (n(l, "cantidad_despachada") > disponible) e.put("detalles." + i, "La cantidad de " + item + " supera lo pendiente (" + q(disponible) + ").");
            else lines.put(o("numero_factura", numeroFactura(f), "cod_item", item, "cantidad_despachada", q(n(l, "cantidad_despachada"))));
        }
        if (!e.isEmpty()) return invalid(e);
        JSONObject d = anterior != null ? anterior : o("numero_transaccion", String.valueOf(next("despachos", "numero_transaccion", 1)));
        d.put("cod_usuario", r.p("cod_usuario"));
        d.put("fecha", now());
        d.put("detalles", lines);
        if (anterior == null) arr("despachos").put(d);
        return Resp.json(201, o("numero_transaccion", s(d, "numero_transaccion")));
    }

    private JSONObject despachoJson(JSONObject d) throws JSONException {
        JSONArray lines = d.getJSONArray("detalles");
        double total = 0;
        String cliente = "";
        for (int i = 0; i < lines.length(); i++) {
            total += n(lines.getJSONObject(i), "cantidad_despachada");
            if (cliente.isEmpty()) cliente = nombre(cliente(s(facturaPorNumero(s(lines.getJSONObject(i), "numero_factura")), "cliente")));
        }
        return o("numero_transaccion", s(d, "numero_transaccion"), "fecha", s(d, "fecha"), "nombre_cliente", cliente,
                "cantidad_items", lines.length(), "cantidad_total", q(total), "detalles_activos", lines);
    }

    private Resp historialDespachos(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject d : all("despachos")) {
            if (!r.p("numero_transaccion").isEmpty() && !s(d, "numero_transaccion").equals(r.p("numero_transaccion"))) continue;
            if (inPeriod(s(d, "fecha"), "P", r.p("desde"), r.p("hasta"))) out.put(despachoJson(d));
        }
        return ok(out);
    }

    private Resp despachoPdf(Req r) throws JSONException {
        JSONObject d = find("despachos", "numero_transaccion", r.v(0));
        if (d == null) return noExiste("despacho");
        JSONObject j = despachoJson(d);
        List<String> lines = new ArrayList<>();
        lines.add("Fecha: " + s(d, "fecha") + "   Cliente: " + s(j, "nombre_cliente"));
        lines.add("Despachado por: " + s(usuario(s(d, "cod_usuario")), "nombre"));
        lines.add("");
        lines.add("FACTURA     CODIGO      DESCRIPCION                              CANTIDAD");
        JSONArray det = d.getJSONArray("detalles");
        for (int i = 0; i < det.length(); i++) {
            JSONObject l = det.getJSONObject(i);
            lines.add(String.format("%-11s %-11s %-40s %8s", s(l, "numero_factura"), s(l, "cod_item"), s(producto(s(l, "cod_item")), "des_item"),
                    s(l, "cantidad_despachada")));
        }
        lines.add("");
        lines.add("Items: " + s(j, "cantidad_items") + "   Unidades: " + s(j, "cantidad_total"));
        return pdf("GUIA DE DESPACHO No. " + s(d, "numero_transaccion"), lines);
    }

    // ------------------------------------------------------------------ follow-ups, goals, expenses, returns

    private Resp crearGestion(Req r) throws JSONException {
        Map<String, String> e = need(r, "tipo_gestion", "cliente_id", "tipo_opcion", "vendedor_id");
        if (!r.p("tipo_gestion").isEmpty() && !r.p("tipo_gestion").matches("W|L|C")) e.put("tipo_gestion", "Tipo de gestión no válido.");
        if (!r.p("cliente_id").isEmpty() && cliente(r.p("cliente_id")) == null) e.put("cliente_id", "El cliente no existe.");
        if (!r.p("promocion_id").isEmpty() && find("promociones", "_id", r.p("promocion_id")) == null) e.put("promocion_id", "La promoción no existe.");
        if (!e.isEmpty()) return invalid(e);
        JSONObject g = o("id", String.valueOf(next("gestiones", "id", 1)), "tipo_gestion", r.p("tipo_gestion"),
                "cliente_id", s(cliente(r.p("cliente_id")), "cliente_id"), "tipo_opcion", r.p("tipo_opcion"), "vendedor_id", r.p("vendedor_id"),
                "promocion_id", r.p("promocion_id"), "observacion", "", "fecha", now());
        arr("gestiones").put(g);
        return Resp.json(201, g);
    }

    private Resp observacionGestion(Req r) throws JSONException {
        JSONObject g = find("gestiones", "id", r.v(0));
        if (g == null) return noExiste("gestion");
        if (r.p("observacion").trim().isEmpty()) return err(422, "observacion", "La observación es obligatoria.");
        g.put("observacion", r.p("observacion"));
        if (!r.p("gestion_promocion_id").isEmpty()) g.put("promocion_id", r.p("gestion_promocion_id"));
        g.put("fecha", now());
        return ok(g);
    }

    private Resp promocionesGestion(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject p : all("promociones")) {
            if (!s(p, "tipo").equals("P") || !inPeriod(LocalDate.now().toString(), "P", s(p, "fecha_inicial"), s(p, "fecha_maxima"))) continue;
            String ultima = "", cuando = "";
            for (JSONObject g : all("gestiones")) {
                if (s(g, "promocion_id").equals(s(p, "_id")) && s(g, "vendedor_id").equals(r.v(0)) && !s(g, "observacion").isEmpty()
                        && s(g, "fecha").compareTo(cuando) >= 0) {
                    ultima = s(g, "observacion");
                    cuando = s(g, "fecha");
                }
            }
            JSONObject j = copy(p, "_id", "nombre", "descripcion", "fecha_inicial", "fecha_maxima");
            j.put("ultima_observacion", ultima);
            out.put(j);
        }
        return ok(out);
    }

    /** Sales of a seller in a date range: invoices plus active orders. */
    private double ventas(String vendedor, String desde, String hasta) throws JSONException {
        double t = 0;
        for (JSONObject f : all("facturas")) {
            if (s(f, "vendedor").equals(vendedor) && !s(f, "cod_estado").equals("X") && inPeriod(s(f, "fecha_doc"), "P", desde, hasta)) {
                t += n(totales(f.getJSONArray("detalles")), "total");
            }
        }
        for (JSONObject p : all("pedidos")) {
            if (s(p, "vendedor").equals(vendedor) && s(p, "estado").equals("A") && inPeriod(s(p, "fecha_doc"), "P", desde, hasta)) {
                t += n(totales(p.getJSONArray("detalles")), "total");
            }
        }
        return t;
    }

    private Resp metas(Req r) throws JSONException {
        JSONObject u = usuario(r.v(0));
        if (u == null) return noExiste("vendedor");
        LocalDate desde = day(r.p("desde")), hasta = day(r.p("hasta"));
        if (desde == null || hasta == null || hasta.isBefore(desde)) return err(422, "fecha", "El rango de fechas no es válido.");
        double meta = n(u, "meta"), venta = ventas(s(u, "_id"), desde.toString(), hasta.toString());
        int dias = desde.lengthOfMonth(), transcurridos = (int) (hasta.toEpochDay() - desde.toEpochDay()) + 1;
        int restantes = Math.max(1, dias - transcurridos);
        int planificadas = 0, hechas = 0, nuevos = 0;
        for (JSONObject v : all("visitas")) {
            if (s(v, "vendedor_id").equals(s(u, "_id")) && inPeriod(s(v, "fecha"), "P", desde.toString(), hasta.toString())) {
                planificadas++;
                if (s(v, "estado").equals("F")) hechas++;
            }
        }
        for (JSONObject c : all("clientes")) {
            if (s(c, "cod_vendedor").equals(s(u, "_id")) && inPeriod(s(c, "creado"), "P", desde.toString(), hasta.toString())) nuevos++;
        }
        return ok(o("vendedor_id", s(u, "_id"), "meta", q(meta), "ventas_totales", q(venta), "promedio_meta_diaria", q(meta / dias),
                "ventas_diarias_cumplir", q(Math.max(0, meta - venta) / restantes),
                "proyeccion_cierre_ventas", q(meta == 0 ? 0 : 100 * venta / transcurridos * dias / meta),
                "cierre_ventas_real", q(meta == 0 ? 0 : 100 * venta / meta),
                "efectividad_cobertura", q(planificadas == 0 ? 0 : 100.0 * hechas / planificadas), "total_clientes_nuevos", nuevos));
    }

    private Resp clientesFaltantesPdf(Req r) throws JSONException {
        JSONObject u = usuario(r.v(0));
        if (u == null) return noExiste("vendedor");
        List<String> lines = new ArrayList<>();
        lines.add("Vendedor: " + s(u, "nombre") + "   Desde " + r.p("desde") + " hasta " + r.p("hasta"));
        lines.add("Clientes sin pedido ni visita realizada en el periodo:");
        lines.add("");
        lines.add("CODIGO  CLIENTE                                  TELEFONOS                 CIUDAD");
        int faltan = 0;
        for (JSONObject c : all("clientes")) {
            if (!s(c, "cod_vendedor").equals(s(u, "_id"))) continue;
            boolean atendido = false;
            for (JSONObject p : all("pedidos")) {
                atendido |= s(p, "cliente").equals(s(c, "_id")) && s(p, "estado").equals("A") && inPeriod(s(p, "fecha_doc"), "P", r.p("desde"), r.p("hasta"));
            }
            for (JSONObject v : all("visitas")) {
                atendido |= s(v, "cliente").equals(s(c, "_id")) && s(v, "estado").equals("F") && inPeriod(s(v, "fecha"), "P", r.p("desde"), r.p("hasta"));
            }
            if (!atendido) {
                faltan++;
                lines.add(String.format("%-7s %-40s %-25s %s", s(c, "cliente_id"), nombre(c), s(c, "telefonos"), s(c, "ciudad")));
            }
        }
        lines.add("");
        lines.add("Total: " + faltan);
        return pdf("CLIENTES FALTANTES", lines);
    }

    private Resp viaticos(Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject v : all("viaticos")) {
            if (!s(v, "estado").equals("A") || (!r.p("vendedor_id").isEmpty() && !s(v, "vendedor_id").equals(r.p("vendedor_id")))) continue;
            if (!inPeriod(s(v, "fecha"), r.p("tipo_fecha"), r.p("desde"), r.p("hasta"))) continue;
            JSONObject j = copy(v, "id", "valor", "observacion", "tipo", "fecha", "vendedor_id");
            j.put("foto", s(v, "foto").isEmpty() ? "" : r.base + "files/" + s(v, "foto"));
            out.put(j);
        }
        return ok(out);
    }

    private Resp crearViatico(Req r) throws JSONException {
        Map<String, String> e = need(r, "tipo", "vendedor_id", "valor", "fecha");
        if (!r.p("tipo").isEmpty() && !r.p("tipo").matches("AL|HS|MB|MT|OR")) e.put("tipo", "Tipo de viático no válido.");
        if (!r.p("valor").isEmpty() && (!numeric(r.p("valor")) || n(r.p("valor")) <= 0)) e.put("valor", "El valor debe ser mayor a 0.");
        if (!r.p("fecha").isEmpty() && day(r.p("fecha")) == null) e.put("fecha", "La fecha no es válida.");
        if (!r.p("vendedor_id").isEmpty() && usuario(r.p("vendedor_id")) == null) e.put("vendedor_id", "El vendedor no existe.");
        if (!e.isEmpty()) return invalid(e);
        JSONObject v = o("id", String.valueOf(next("viaticos", "id", 1)), "vendedor_id", r.p("vendedor_id"), "tipo", r.p("tipo"),
                "valor", q(n(r.p("valor"))), "observacion", r.p("observacion"), "fecha", day(r.p("fecha")).toString(), "estado", "A",
                "foto", guardarArchivo(r, "foto"));
        arr("viaticos").put(v);
        return Resp.json(201, v);
    }

    private Resp crearDevolucion(Req r) throws JSONException {
        Map<String, String> e = need(r, "fecha_devolucion", "cliente_id", "vendedor_id");
        if (!r.p("cliente_id").isEmpty() && cliente(r.p("cliente_id")) == null) e.put("cliente_id", "El cliente no existe.");
        for (String f : new String[]{"firma_cliente", "firma_vendedor"}) if (!r.files.containsKey(f)) e.put(f, "Falta la firma " + f + ".");
        TreeMap<Integer, JSONObject> m = new TreeMap<>();
        for (Map.Entry<String, String> f : r.form.entrySet()) {
            Matcher x = DETALLE.matcher(f.getKey());
            if (x.matches()) m.computeIfAbsent(Integer.parseInt(x.group(1)), k -> new JSONObject()).put(x.group(2), f.getValue());
        }
        if (m.isEmpty()) e.put("detalles", "La devolución no tiene productos.");
        JSONArray lines = new JSONArray();
        for (Map.Entry<Integer, JSONObject> d : m.entrySet()) {
            JSONObject l = d.getValue(), p = producto(s(l, "item_id"));
            if (p == null) e.put("detalles." + d.getKey(), "El producto " + s(l, "item_id") + " no existe.");
            else if (!numeric(s(l, "cantidad")) || n(l, "cantidad") <= 0) e.put("detalles." + d.getKey(), "Cantidad no válida para " + s(p, "des_item") + ".");
            else {
                l.put("cod_item", s(p, "cod_item"));
                lines.put(l);
            }
        }
        if (!e.isEmpty()) return invalid(e);
        String num = String.format("DEV-%06d", next("devoluciones", "numero_documento", 1));
        arr("devoluciones").put(o("numero_documento", num, "fecha_devolucion", r.p("fecha_devolucion"), "cliente", s(cliente(r.p("cliente_id")), "_id"),
                "vendedor_id", r.p("vendedor_id"), "observacion", r.p("observacion"), "estado", "A", "detalles", lines,
                "firma_cliente", guardarArchivo(r, "firma_cliente"), "firma_vendedor", guardarArchivo(r, "firma_vendedor")));
        return Resp.json(201, o("numero_documento", num));
    }

    private Resp anular(String coll, String key, String value, String field) throws JSONException {
        JSONObject x = find(coll, key, value);
        if (x == null) return noExiste(coll);
        if (!s(x, field).equals("A")) return err(422, key, "El documento ya está anulado.");
        x.put(field, "X");
        return ok(o(key, value, field, "X"));
    }

    // ------------------------------------------------------------------ other PDFs

    private Resp etiquetasPdf(Req r) throws JSONException {
        JSONObject p = find("productos", "cod_barra", r.v(0));
        if (p == null || r.v(0).isEmpty()) p = producto(r.v(0));
        if (p == null) return noExiste("producto");
        int cantidad = (int) n(r.v(1));
        if (cantidad <= 0 || cantidad > 500) return err(422, "cantidad", "La cantidad de etiquetas debe estar entre 1 y 500.");
        String codigo = s(p, "cod_barra").isEmpty() ? s(p, "cod_item") : s(p, "cod_barra");
        List<String> lines = new ArrayList<>();
        for (int i = 1; i <= cantidad; i++) {
            lines.add("[" + i + "] " + s(p, "des_item"));
            lines.add("    *" + codigo + "*   " + s(p, "cod_item") + "   PVP $" + money(n(p, "precio_vta")));
            lines.add("");
        }
        return pdf("ETIQUETAS " + codigo + " x " + cantidad, lines);
    }

    private Resp catalogoPdf(Req r) throws JSONException {
        JSONObject c = find("promociones", "_id", r.v(0));
        if (c == null) return noExiste("catalogo");
        List<String> lines = new ArrayList<>();
        lines.add(s(c, "descripcion"));
        lines.add("Vigente del " + s(c, "fecha_inicial") + " al " + s(c, "fecha_maxima"));
        lines.add("");
        for (JSONObject p : all("productos")) {
            boolean incluido = c.has("items") ? c.getJSONArray("items").toString().contains("\"" + s(p, "cod_item") + "\"") : s(p, "cod_grupo").equals(s(c, "cod_grupo"));
            if (!incluido) continue;
            lines.add(String.format("%-11s %-40s PVP $%s", s(p, "cod_item"), s(p, "des_item"), money(n(p, "precio_vta"))));
        }
        return pdf(s(c, "nombre"), lines);
    }
}
