/*
 * Logs in as the seller on a Robolectric device backed by the test server, and walks through
 * orders with the steps of OrderSteps. The tests pick a client, a visit or a new prospect, add
 * lines, check totals and limits, send or keep the order, and work from the kept and history
 * lists. Each test compares the screen with worked totals, then waits and reads what the server's
 * data holds or what the device database keeps. The counts from orders() and kept() taken before a
 * step decide what each wait looks for.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Orders: taking one (client, visit, prospect), keeping it on the device, sending it, its history and PDF. */
public class OrdersTest extends OrderSteps {

    @Test
    public void sellerTakesAnOrderForAClientAndSendsIt() throws Exception {
        PrincipalActivity home = loginSeller();
        ProductosActivity productos = orderFor(home, "C0001");      // price tier precio_vta2
        addProduct(productos, "ITM001", "10", "2.45", "0");          // group that lets the PVP be edited
        addProduct(productos, "ITM005", "4", null, "5");             // taxed, 5 % off
        PedidoActivity pedido = review(productos);
        // ITM001 is untaxed: 10 × 2.45 = 24.50.
        assertEquals("24.50", text(pedido, R.id.tv_Subtotal_IVA0));
        // ITM005 gives 4 × 5.70 = 22.80, less 5 % = 21.66.
        assertEquals("21.66", text(pedido, R.id.tv_Subtotal));
        // 15 % of 21.66 is 3.249, shown as 3.25.
        assertEquals("3.25", text(pedido, R.id.tv_IVA));
        // 24.50 + 21.66 + 3.25 = 49.41.
        assertEquals("49.41", text(pedido, R.id.tv_Total));
        ((EditText) pedido.findViewById(R.id.et_observacion)).setText("Entregar el lunes");
        // The count is read before sending, so the wait can look for exactly one more order.
        int before = orders();
        finish(pedido, true);
        // The order counts as sent once the server holds one more order and the device keeps none.
        waitUntil(() -> orders() == before + 1 && kept().isEmpty());
        JSONObject o = lastOrder();
        // The server order names the client by its id CL1, not by the code C0001 picked on screen.
        assertEquals("CL1", o.getString("cliente"));
        assertEquals("U1", o.getString("vendedor"));
        assertEquals("Entregar el lunes", o.getString("comentario"));
        JSONArray lines = o.getJSONArray("detalles");
        assertEquals(2.45, line(lines, "ITM001").getDouble("precio_vta"), 0.001);
        assertEquals(10, line(lines, "ITM001").getInt("cantidad"));
        // The PVP was left as offered, so the tier price 5.70 is sent, with the 5 % discount kept
        // in its own field.
        assertEquals(5.70, line(lines, "ITM005").getDouble("precio_vta"), 0.001);
        assertEquals(5, line(lines, "ITM005").getDouble("porc_desc"), 0.001);
    }

    @Test
    public void orderChecksQuantityDiscountStockAndZeroLines() throws Exception {
        JSONArray productos = server.data().getJSONArray("productos");
        // Product index 3 is ITM004. Zero stock in warehouses 1, 2 and 3 makes it impossible to
        // order.
        productos.getJSONObject(3).put("stock", new JSONObject("{\"1\":0,\"2\":0,\"3\":0}"));   // ITM004 sold out
        PrincipalActivity home = loginSeller();
        ProductosActivity lista = orderFor(home, "C0002");
        // A discount of 20 % is over the 10 % allowed; the dialog stays open with a toast and is
        // then cancelled.
        addProduct(lista, "ITM001", "3", null, "20");
        assertEquals("Descuento máximo permitido es: 10.0%", ShadowToast.getTextOfLatestToast());
        cancel(latestSweet());
        // A negative quantity is refused the same way.
        addProduct(lista, "ITM003", "-2", null, "0");
        assertEquals("No se puede ingresar cantidades negativas", ShadowToast.getTextOfLatestToast());
        cancel(latestSweet());
        // ITM001's line already exists from the cancelled dialog, so a second tap only shows a
        // toast.
        card(lista, R.id.rv_Productos, R.id.tv_CodigoProducto, "ITM001").findViewById(R.id.iv_ProductoPedido).performClick();
        assertEquals("Producto ya se encuentra agregado al pedido", ShadowToast.getTextOfLatestToast());
        // The sold-out product is refused with a toast and no dialog is left to answer.
        card(lista, R.id.rv_Productos, R.id.tv_CodigoProducto, "ITM004").findViewById(R.id.iv_ProductoPedido).performClick();
        assertEquals("No se puede agregar un Producto con stock 0, por favor actualice la lista", ShadowToast.getTextOfLatestToast());
        card(lista, R.id.rv_Productos, R.id.tv_CodigoProducto, "ITM006").findViewById(R.id.iv_ProductoPedido).performClick();
        cancel(latestSweet());                                               // on promotion: 15 % off 7.40
        // The cancelled dialogs left their lines at quantity 0: such an order is kept, not sent.
        PedidoActivity pedido = review(lista);
        // 7.40 less 15 % = 6.29.
        assertEquals("$ 6.29", text(card(pedido, R.id.rv_Pedidos, R.id.tv_CodigoProducto, "ITM006"), R.id.tv_PVPProducto));
        // ITM003's line is removed once the dialog is confirmed.
        card(pedido, R.id.rv_Pedidos, R.id.tv_CodigoProducto, "ITM003").findViewById(R.id.iv_EliminarProducto).performClick();
        confirm(latestSweet());
        card(pedido, R.id.rv_Pedidos, R.id.tv_CodigoProducto, "ITM001");    // the list redraws the lines below it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));     // once its animations end
        // The card is looked up again because the redraw gives it a new view.
        View promo = card(pedido, R.id.rv_Pedidos, R.id.tv_CodigoProducto, "ITM006");
        assertEquals("$ 6.29", text(promo, R.id.tv_PVPProducto));
        promo.findViewById(R.id.tv_CantidadProducto).performClick();
        // Quantity 2 for ITM006 gives 2 × 6.29 = 12.58, and 15 % of that, 1.887, rounds to 1.89.
        // ITM001, still at 0, adds nothing.
        fill(latestSweet(), "2");
        assertEquals("14.47", text(pedido, R.id.tv_Total));                  // 12.58 + 15 % IVA
        int before = orders();
        finish(pedido, true);
        // The order ends up kept on the device instead of sent.
        waitUntil(() -> kept().size() == 1);
        assertEquals(before, orders());
        // The kept row stores the screen's total as text.
        assertEquals("14.47", kept().get(0).getTotalConti());
    }

    @Test
    public void sellerRegistersAProspectWhileOrdering() throws Exception {
        PrincipalActivity home = loginSeller();
        Object[] picking = pickClient(home);
        NuevoPedidoActivity nuevo = (NuevoPedidoActivity) picking[2];
        // -1 keeps the Cedula type. The form is accepted and its result is handed to the order
        // screen on the next line.
        prospect(nuevo, -1, "ANA", "LOPEZ", "", "0917654329");
        shadowOf((Activity) picking[0]).receiveResult((Intent) picking[1], Activity.RESULT_OK, shadowOf(nuevo).getResultIntent());
        Intent lista = null;
        // Drains every started intent and checks that exactly one product list was started for the
        // new prospect.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(ProductosActivity.class.getName())) {
                assertNull("one product list only", lista);
                lista = i;
            }
        }
        ProductosActivity productos = products(launch(ProductosActivity.class, lista));
        addProduct(productos, "ITM002", "3", null, "0");
        PedidoActivity pedido = review(productos);
        // The client shown is the first name, the last name and a trailing space, with the company
        // name empty.
        assertEquals("ANA LOPEZ ", text(pedido, R.id.tv_Cliente));
        int before = orders();
        finish(pedido, true);
        waitUntil(() -> orders() == before + 1 && kept().isEmpty());
        JSONObject o = lastOrder();
        JSONArray clientes = server.data().getJSONArray("clientes");
        // The newest client on the server is the prospect created together with the order.
        JSONObject c = clientes.getJSONObject(clientes.length() - 1);
        // The order points to the new client's server id.
        assertEquals(c.getString("_id"), o.getString("cliente"));
        assertEquals("0917654329", c.getString("cod_legal"));
        assertEquals("ANA", c.getString("nombres"));
        assertEquals("CEDULA", c.getString("tipo_sri"));
        assertEquals("U1", c.getString("cod_vendedor"));
        assertEquals(3.20, line(o.getJSONArray("detalles"), "ITM002").getDouble("precio_vta"), 0.001);   // base price
    }

    @Test
    public void prospectFormChecksTheIdNumber() throws Exception {
        PrincipalActivity home = loginSeller();
        NuevoPedidoActivity nuevo = (NuevoPedidoActivity) pickClient(home)[2];
        // Nine digits fail the length check before the digits themselves are tested.
        prospect(nuevo, -1, "ANA", "LOPEZ", "", "091765432");
        assertEquals("Número de Identificación debe contener 10 caracteres", error(nuevo));
        // Ten digits are refused when the last one is not the check digit the rule expects, while
        // 0917654329 passes in the prospect test.
        prospect(nuevo, -1, "ANA", "LOPEZ", "", "0917654320");
        assertEquals("Número de identificacion Invalido", error(nuevo));
        prospect(nuevo, -1, "ANA", "LOPEZ", "", "0100000009");             // digit sum 1: check digit 10 - 1
        assertEquals(Activity.RESULT_OK, shadowOf(nuevo).getResultCode());
        // A second prospect, a company with a RUC, gets its own local id.
        nuevo = (NuevoPedidoActivity) pickClient(home)[2];
        // Index 1 of the SRI type picker, with a 13-digit number and a company name, and the
        // person's names left empty.
        prospect(nuevo, 1, "", "", "FARMACIA NUEVA", "0917654329001");
        assertEquals(Activity.RESULT_OK, shadowOf(nuevo).getResultCode());
        // The second prospect of this session gets the local id NV-2.
        assertEquals("NV-2", shadowOf(nuevo).getResultIntent().getStringExtra("clientId"));
        nuevo = (NuevoPedidoActivity) pickClient(home)[2];
        // The first prospect's number is entered again and must be refused as a duplicate.
        prospect(nuevo, -1, "LUIS", "MERA", "", "0100000009");
        assertEquals("Ya existe un cliente con el mismo número de identificación", error(nuevo));
    }

    @Test
    public void keptOrderIsEditedAndSentFromTheKeptList() throws Exception {
        PrincipalActivity home = loginSeller();
        ProductosActivity productos = orderFor(home, "C0002");
        addProduct(productos, "ITM001", "5", null, "0");
        // Answering false chooses Posponer, so the order is kept on the device.
        finish(review(productos), false);
        assertEquals("Pedido se ha almacenado localmente", ShadowToast.getTextOfLatestToast());
        assertEquals(1, kept().size());
        int before = orders();

        HistorialPedidoActivity hist = keptList(home);
        View c = card(hist, R.id.rv_EstadosPedidos, R.id.tv_Cliente, "MARIA ELENA");
        // C0002's card (MARIA ELENA) totals 5 × 2.50 = 12.50.
        assertEquals("12.50", text(c, R.id.tv_Total));
        assertEquals("Por Cliente", text(c, R.id.tv_TipoPedido));
        // The view icon opens the order for reading only.
        c.findViewById(R.id.iv_VisualizarPedido).performClick();
        PedidoActivity pedido = launch(PedidoActivity.class, nextStarted(PedidoActivity.class));
        assertEquals(1, count(pedido, R.id.rv_Pedidos));
        assertEquals("12.50", text(pedido, R.id.tv_Total));
        assertEquals(View.INVISIBLE, pedido.findViewById(R.id.bt_AceptarPedido).getVisibility());   // only to see
        // The modify icon opens the same order with its accept button shown.
        c.findViewById(R.id.iv_ModificarPedido).performClick();
        pedido = launch(PedidoActivity.class, nextStarted(PedidoActivity.class));
        assertEquals(View.VISIBLE, pedido.findViewById(R.id.bt_AceptarPedido).getVisibility());
        // More products are added to the kept order through the product list.
        pedido.findViewById(R.id.bt_producto).performClick();
        productos = products(launch(ProductosActivity.class, nextStarted(ProductosActivity.class)));
        addProduct(productos, "ITM002", "3", null, "0");
        pedido = review(productos);
        assertEquals(2, count(pedido, R.id.rv_Pedidos));
        // 12.50 + 3 × 3.20 = 22.10, with both lines untaxed.
        assertEquals("22.10", text(pedido, R.id.tv_Total));
        finish(pedido, true);
        waitUntil(() -> orders() == before + 1 && kept().isEmpty());
        JSONArray lines = lastOrder().getJSONArray("detalles");
        assertEquals(2, lines.length());
        // The edited order is sent as one order holding both lines.
        assertEquals(3, line(lines, "ITM002").getInt("cantidad"));
    }

    @Test
    public void keptOrdersAreDeletedOrSentFromTheirCards() throws Exception {
        PrincipalActivity home = loginSeller();
        ProductosActivity productos = orderFor(home, "C0002");
        addProduct(productos, "ITM001", "2", null, "0");
        finish(review(productos), false);
        productos = orderFor(home, "C0003");
        addProduct(productos, "ITM004", "1", null, "0");
        // Two orders are kept, one for C0002 and one for C0003.
        finish(review(productos), false);
        int before = orders();

        HistorialPedidoActivity hist = keptList(home);
        assertEquals(2, count(hist, R.id.rv_EstadosPedidos));
        // The GOMEZ card is C0003's order; deleting it asks for confirmation.
        card(hist, R.id.rv_EstadosPedidos, R.id.tv_Cliente, "GOMEZ").findViewById(R.id.iv_EliminarPedido).performClick();
        confirm(latestSweet());
        assertEquals(1, kept().size());
        assertEquals(1, count(hist, R.id.rv_EstadosPedidos));
        // Sends the remaining card's order from its own send icon.
        card(hist, R.id.rv_EstadosPedidos, R.id.tv_Cliente, "MARIA ELENA").findViewById(R.id.iv_EnviarPedido).performClick();
        confirm(latestSweet());
        // Done once the server has the new order and the list is empty.
        waitUntil(() -> orders() == before + 1 && count(hist, R.id.rv_EstadosPedidos) == 0);
        assertTrue(kept().isEmpty());
        // The order sent is C0002's, whose server id is CL2.
        assertEquals("CL2", lastOrder().getString("cliente"));
    }

    @Test
    public void visitOrdersAreSentAllTogetherWhenTheVisitCloses() throws Exception {
        server.data().getJSONArray("visitas").getJSONObject(0).put("estado", "EP");   // VIS1, at CL1, under way
        PrincipalActivity home = loginSeller();
        Object[] picking = pickClient(home);
        ((RadioButton) ((Activity) picking[2]).findViewById(R.id.rb_Visita)).performClick();
        // Accepts the picker with the visit option, so the order is tied to VIS1.
        ProductosActivity productos = accept(picking);
        addProduct(productos, "ITM006", "2", null, "15");                // on promotion: up to 15 % off
        // The first visit order is kept on the device.
        finish(review(productos), false);
        picking = pickClient(home);
        ((RadioButton) ((Activity) picking[2]).findViewById(R.id.rb_Visita)).performClick();
        NuevoPedidoActivity nuevo = (NuevoPedidoActivity) picking[2];
        nuevo.findViewById(R.id.bt_AceptarBusqueda).performClick();
        shadowOf((Activity) picking[0]).receiveResult((Intent) picking[1], Activity.RESULT_OK, shadowOf(nuevo).getResultIntent());
        // The title counts the kept orders of this visit; the text includes its double space.
        assertEquals("Tiene 1  pedidos pendientes", latestSweet().getTitleText());
        cancel(latestSweet());                                               // "Nuevo"
        productos = products(launch(ProductosActivity.class, nextStarted(ProductosActivity.class)));
        addProduct(productos, "ITM002", "6", null, "0");
        finish(review(productos), false);
        assertEquals(2, kept().size());
        int before = orders();

        // As the visit screen opens it when the visit is finished with orders pending.
        HistorialPedidoActivity hist = launch(HistorialPedidoActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistorialPedidoActivity.class)
                .putExtra("id_visita", "VIS1").putExtra("id_cliente", "").putExtra("visitaFinalizar", true));
        // Both kept orders of the visit are listed.
        waitUntil(() -> count(hist, R.id.rv_EstadosPedidos) == 2);
        assertEquals("ENVIAR TODO", text(hist, R.id.bt_ActualizarPedido));
        hist.findViewById(R.id.bt_ActualizarPedido).performClick();
        confirm(latestSweet());
        // Both orders are sent and none stay on the device.
        waitUntil(() -> orders() == before + 2 && kept().isEmpty());
        // The test expects the server to name new orders PED plus their running count, so the
        // first kept order becomes PED<before + 1>.
        JSONObject promo = order("PED" + (before + 1));
        assertEquals("VIS1", promo.getString("visita_id"));
        assertEquals("CL1", promo.getString("cliente"));
        assertEquals(7.20, line(promo.getJSONArray("detalles"), "ITM006").getDouble("precio_vta"), 0.001);   // the client's tier
        assertEquals(15, line(promo.getJSONArray("detalles"), "ITM006").getDouble("porc_desc"), 0.001);
        // The second order is tied to the same visit.
        assertEquals("VIS1", order("PED" + (before + 2)).getString("visita_id"));
    }

    @Test
    public void sellerSearchesOrderHistoryAndOpensAPastOrderAndItsPdf() throws Exception {
        PrincipalActivity home = loginSeller();
        catalogue(home);                                     // the order lines are shown with the local products
        HistorialPedidoActivity hist = keptList(home);
        ((ViewPager) hist.findViewById(R.id.container)).setCurrentItem(1);
        ((RadioButton) hist.findViewById(R.id.rb_Hoy)).performClick();
        hist.findViewById(R.id.bt_BuscarHistorial).performClick();
        // Today's search returns one order.
        waitUntil(() -> count(hist, R.id.rv_HistorialPedidos) == 1);
        View c = card(hist, R.id.rv_HistorialPedidos, R.id.tv_Cliente, "DISTRIBUIDORA GOMEZ");
        // The total works out as 35.00 plus 15 % = 40.25, and 88.20 + 40.25 = 128.45.
        assertEquals("128.45", text(c, R.id.tv_Total));                // 88.20 untaxed + 35.00 with 15 % IVA

        c.findViewById(R.id.iv_VisualizarPedido).performClick();
        PedidoActivity pedido = launch(PedidoActivity.class, nextStarted(PedidoActivity.class));
        assertEquals(2, count(pedido, R.id.rv_Pedidos));
        assertEquals("128.45", text(pedido, R.id.tv_Total));
        // A past order shows its stored comment.
        assertEquals("Cliente solicita entrega urgente", text(pedido, R.id.et_observacion));
        // A past order opens for reading only, so accept is not visible.
        assertFalse(pedido.findViewById(R.id.bt_AceptarPedido).getVisibility() == View.VISIBLE);

        c.findViewById(R.id.iv_pdf_doc).performClick();
        Intent pdf = nextStarted(PdfViewActivity.class);
        // The PDF URL ends with the order's id, PED2.
        assertTrue(pdf.getStringExtra("url").endsWith("/pedidos/PED2"));
        PdfViewActivity viewer = launch(PdfViewActivity.class, pdf);
        // The viewer caches the file under that last path segment.
        File file = new File(viewer.getCacheDir(), "PED2");
        waitUntil(() -> file.length() > 0);
        // Read as ISO-8859-1 so every byte decodes; the order number appears as plain text in the
        // PDF.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").contains("PEDIDO No. 2002"));

        // Yesterday's orders of one client.
        ((RadioButton) hist.findViewById(R.id.rb_Ayer)).performClick();
        Spinner clientes = hist.findViewById(R.id.sp_Clientes);
        // Narrows the search to client C0001.
        clientes.setSelection(indexOf(clientes, "C0001"));
        hist.findViewById(R.id.bt_BuscarHistorial).performClick();
        // Waits for the new client's card as well as a count of 1, since the earlier search's
        // single card would meet the count alone.
        waitUntil(() -> shown(hist, R.id.rv_HistorialPedidos, R.id.tv_Cliente, "FARMACIA SAN JUAN") && count(hist, R.id.rv_HistorialPedidos) == 1);
        assertEquals("48.91", text(card(hist, R.id.rv_HistorialPedidos, R.id.tv_Cliente, "SAN JUAN"), R.id.tv_Total));
    }

    // ------------------------------------------------------------------ steps of these tests

    static JSONObject line(JSONArray lines, String codItem) throws Exception {
        // Returns the first line with the given item code, and fails the test when none has it.
        for (int i = 0; i < lines.length(); i++) if (lines.getJSONObject(i).getString("cod_item").equals(codItem)) return lines.getJSONObject(i);
        throw new AssertionError("no line " + codItem);
    }

    /** The kept orders from the home screen's orders icon, its first tab laid out. */
    static HistorialPedidoActivity keptList(PrincipalActivity home) {
        // The orders icon opens the order lists.
        home.findViewById(R.id.iv_PedidoMenu).performClick();
        HistorialPedidoActivity hist = launch(HistorialPedidoActivity.class, nextStarted(HistorialPedidoActivity.class));
        // Waits until the pager has built both tabs' views, the kept list and the history search,
        // since the tests use them right away.
        waitUntil(() -> hist.findViewById(R.id.rv_EstadosPedidos) != null && hist.findViewById(R.id.bt_BuscarHistorial) != null);
        return hist;
    }

    /** Opens the picker's new-client form and fills it; tipoSri -1 keeps Cedula. Accepts it. */
    static void prospect(NuevoPedidoActivity nuevo, int tipoSri, String nombre, String apellido, String razon, String ident) {
        ((RadioButton) nuevo.findViewById(R.id.rb_Cliente)).performClick();
        // The new-client form opens from the add-client icon. Idling the main looper lets it
        // appear before its fields are set.
        nuevo.findViewById(R.id.iv_AddCliente).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An index of 0 or more picks that SRI type in the material spinner.
        if (tipoSri >= 0) ((MaterialSpinner) nuevo.findViewById(R.id.sp_TipoSRI)).setSelectedIndex(tipoSri);
        // The company field is enabled only when a company name is given.
        if (!razon.isEmpty()) nuevo.findViewById(R.id.et_RazonSocial).setEnabled(true);
        ((EditText) nuevo.findViewById(R.id.et_Nombre)).setText(nombre);
        ((EditText) nuevo.findViewById(R.id.et_Apellido)).setText(apellido);
        ((EditText) nuevo.findViewById(R.id.et_RazonSocial)).setText(razon);
        ((EditText) nuevo.findViewById(R.id.et_DireccionCliente)).setText("Av. Las Monjas 12");
        ((EditText) nuevo.findViewById(R.id.et_TelefonoCliente)).setText("0991234567");
        ((EditText) nuevo.findViewById(R.id.et_Email)).setText("cliente@example.com");
        ((EditText) nuevo.findViewById(R.id.et_NumeroIdentificacion)).setText(ident);
        // Accepting either closes the picker with RESULT_OK and a client id, or starts
        // ErrorActivity, whose text error() reads.
        nuevo.findViewById(R.id.bt_AceptarBusqueda).performClick();
    }

    static String error(Activity from) {
        // Launches the error screen that was started most recently and returns its message.
        ErrorActivity e = launch(ErrorActivity.class, nextStarted(ErrorActivity.class));
        return text(e, R.id.tv_Message);
    }
}
