/*
 * Robolectric tests of order authorisation along two routes. The approver logs in and opens the
 * pending list from the home screen's ic_Promocion icon, then validates and authorises an order or
 * annuls it; the same list refreshes on a timer and also opens from a tapped push notification. A
 * seller opens pending premium orders from that icon and opens one for result, then authorises it
 * past a stock conflict, edits its lines with the product picker, or annuls it. The helpers chain
 * screens through nextStarted, launch and result hand-offs, and outcomes are checked in the
 * server's order and stock data.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.RemoteMessage;
import com.renrovia.geosystem.Service.FCMService;
import com.renrovia.geosystem.WebServiceHelper.Helper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Hashtable;

/** Authorising orders: the approver's list and detail (role P), and a seller's pending premium orders. */
public class AuthorisationTest extends OrderSteps {

    /**
     * Logs the approver in, taps ic_Promocion and launches the list the home started, returning
     * once its rows have loaded.
     */
    static PedidosAutorizarActivity approverList() {
        PrincipalActivity home = login(APPROVER, APPROVER_PASSWORD, PrincipalActivity.class);
        home.findViewById(R.id.ic_Promocion).performClick();
        PedidosAutorizarActivity list = launch(PedidosAutorizarActivity.class, nextStarted(PedidosAutorizarActivity.class));
        waitUntil(() -> count(list, R.id.rv_Pedidos) == 2);             // orders 2002 and 2003 wait
        return list;
    }

    /**
     * Taps the show icon on the card whose tv_num_pedido reads num, and returns the detail once
     * its lines have loaded.
     */
    static PedidosDetAutorizarActivity detail(PedidosAutorizarActivity list, String num) {
        card(list, R.id.rv_Pedidos, R.id.tv_num_pedido, num).findViewById(R.id.iv_show).performClick();
        PedidosDetAutorizarActivity det = launch(PedidosDetAutorizarActivity.class, nextStarted(PedidosDetAutorizarActivity.class));
        waitUntil(() -> count(det, R.id.rv_pedidos_detalle) > 0);
        return det;
    }

    @Test
    public void approverValidatesAndAuthorisesAnOrder() throws Exception {
        PedidosDetAutorizarActivity det = detail(approverList(), "2002");
        assertEquals(2, count(det, R.id.rv_pedidos_detalle));
        assertEquals("128.45", text(det, R.id.tv_total));
        det.findViewById(R.id.bt_validar).performClick();
        // Authorise is enabled only after validation succeeds, hence the wait before pressing it.
        waitUntil(() -> det.findViewById(R.id.bt_autorizar).isEnabled());
        det.findViewById(R.id.bt_autorizar).performClick();
        confirm(latestSweet());
        // The authorisation is saved off the main thread, so the server's order is polled, and a
        // failed read counts as not yet.
        waitUntil(() -> {
            try {
                return order("PED2").getString("autorizado").equals("S");
            } catch (Exception e) {
                return false;
            }
        });
        // U3 is the approver's user code as the server records it.
        assertEquals("U3", order("PED2").getString("autorizado_por"));
        assertEquals(0, stock("ITM002", "1"), 0.001);                  // 30 units: 25 from the first warehouse,
        assertEquals(0, stock("ITM002", "2"), 0.001);                  // 5 from the second
        assertEquals(25, stock("ITM006", "1"), 0.001);
    }

    @Test
    public void approverSeesWhyAnOrderFailsValidationAndAnnulsIt() throws Exception {
        PedidosAutorizarActivity list = approverList();
        PedidosDetAutorizarActivity det = detail(list, "2003");
        det.findViewById(R.id.bt_validar).performClick();
        // 2003 fails stock validation, and ErrorActivity names the product with its ordered and
        // available quantities.
        ErrorActivity e = launch(ErrorActivity.class, nextStarted(ErrorActivity.class));
        assertEquals("AMOXICILINA 500MG X 12 CAP: pedido 6, disponible 0", text(e, R.id.tv_Message).trim());

        // Annulling works from the list card; the list then holds only 2002.
        card(list, R.id.rv_Pedidos, R.id.tv_num_pedido, "2003").findViewById(R.id.iv_anular).performClick();
        confirm(latestSweet());
        waitUntil(() -> count(list, R.id.rv_Pedidos) == 1);
        assertEquals("X", order("PED3").getString("estado"));
    }

    @Test
    public void approverListRefreshesItselfWhenOrdersArrive() throws Exception {
        PedidosAutorizarActivity list = approverList();
        RecyclerView rv = list.findViewById(R.id.rv_Pedidos);
        // The adapter shown now; a refresh sets a new adapter object, which is how the wait below
        // notices it.
        Object shown = rv.getAdapter();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // its first timed refresh
        waitUntil(() -> rv.getAdapter() != shown);
        Hashtable<String, String> lines = new Hashtable<>();
        lines.put("detalles[0][cod_item]", "ITM007");
        lines.put("detalles[0][cantidad]", "4");
        lines.put("detalles[0][precio_vta]", "3.95");
        lines.put("detalles[0][porc_desc]", "0");
        // Adds one line of 4 x ITM007 for client CL2; status 201 means the server created the
        // order.
        assertEquals(201, new Helper().InsertarPedidoCliente("U1", "", "CL2", lines, "N").getStatusCode());   // from a seller's device
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));  // then every 50 s
        // After the next 50-second refresh the list holds three orders, the new one numbered 2004.
        waitUntil(() -> count(list, R.id.rv_Pedidos) == 3);
        card(list, R.id.rv_Pedidos, R.id.tv_num_pedido, "2004");
    }

    /** The logged-in approver gets the push for an order and taps its notification: the pending list opens. */
    static PedidosAutorizarActivity fromNotification(String num) {
        login(APPROVER, APPROVER_PASSWORD, PrincipalActivity.class);
        // The push data carries only a title and a body; the order number rides in the title.
        Bundle data = new Bundle();
        data.putString("title", "Pedido por autorizar - " + num);
        data.putString("body", "DISTRIBUIDORA GOMEZ CIA. LTDA. / $128.45");
        // The message goes straight to FCMService.onMessageReceived, as the Firebase library would
        // deliver it.
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification; the Intent saved in its content PendingIntent starts the
        // list as a tap would.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        PedidosAutorizarActivity list = launch(PedidosAutorizarActivity.class, shadowOf(n.contentIntent).getSavedIntent());
        waitUntil(() -> count(list, R.id.rv_Pedidos) == 2);             // orders 2002 and 2003 wait
        return list;
    }

    @Test
    public void notificationOpensItsOrderWithTheSellersComment() {
        fromNotification("2002");
        // The list opened from 2002's push then starts that order's detail by itself.
        PedidosDetAutorizarActivity det = launch(PedidosDetAutorizarActivity.class, nextStarted(PedidosDetAutorizarActivity.class));
        assertEquals("Cliente solicita entrega urgente", text(det, R.id.tv_comentario));
        assertEquals("128.45", text(det, R.id.tv_total));
    }

    @Test
    public void notificationOfAnOrderNoLongerPendingOnlyShowsTheList() {
        // 2001 is no longer pending, so nothing may open a detail for it.
        fromNotification("2001");                                       // authorised meanwhile: not in the list
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains every activity the app started and fails if any of them targets
        // PedidosDetAutorizarActivity.
        for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
            assertFalse("detail opened for an order not in the list: " + i.getExtras(), String.valueOf(i.getComponent()).contains(PedidosDetAutorizarActivity.class.getName()));
        }
    }

    // ------------------------------------------------------------------ a seller's premium orders

    /** The seller's pending premium orders, from the home screen's authorise icon (the detail needs the catalogue). */
    static PedidosPendientesPremiumActivity premiumList(PrincipalActivity home, int orders) {
        // The seller's home reaches the premium list through the same icon the approver uses.
        home.findViewById(R.id.ic_Promocion).performClick();
        PedidosPendientesPremiumActivity list = launch(PedidosPendientesPremiumActivity.class, nextStarted(PedidosPendientesPremiumActivity.class));
        waitUntil(() -> count(list, R.id.rv_pedidos) == orders);
        return list;
    }

    static Object[] premiumDetail(PedidosPendientesPremiumActivity list, String num) {
        card(list, R.id.rv_pedidos, R.id.tv_num_pedido, num).findViewById(R.id.iv_show).performClick();
        // The detail opens for result with request code 17; the returned intent is kept so the
        // detail's result can later be delivered back to the list.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(17, opened.requestCode);
        ActivityController<PedidosPendientesPremiumDetalleActivity> det = Robolectric.buildActivity(PedidosPendientesPremiumDetalleActivity.class, opened.intent).setup();
        // The loading screen covers it while its lines come; when it closes, the screen resumes with them.
        waitUntil(() -> count(det.pause().resume().get(), R.id.rv_pedidos_detalle) > 0);
        // Returns the opening intent first and the detail activity second.
        return new Object[]{opened.intent, det.get()};
    }

    @Test
    public void sellerAuthorisesAPremiumOrderPastAStockConflict() throws Exception {
        JSONObject ped2 = order("PED2");
        // Raises the stored order's first line to 40 before any screen loads it, so authorising
        // later meets a stock conflict.
        ped2.getJSONArray("detalles").getJSONObject(0).put("cantidad", 40);      // ITM002: the branch has 30
        PrincipalActivity home = loginSeller();
        catalogue(home);
        PedidosPendientesPremiumActivity list = premiumList(home, 1);
        View c = card(list, R.id.rv_pedidos, R.id.tv_num_pedido, "2002");
        assertEquals("DISTRIBUIDORA GOMEZ CIA. LTDA.", text(c, R.id.tv_nombre_cliente));
        assertEquals("0990000003001", text(c, R.id.tv_identificacion_cliente));
        assertEquals("120.00", text(c, R.id.tv_subtotal_0));                 // 40 x 3.00, before its 2 % off
        assertEquals("2.40", text(c, R.id.tv_desc));
        assertEquals("5.25", text(c, R.id.tv_iva));
        assertEquals("157.85", text(c, R.id.tv_total));

        Object[] opened = premiumDetail(list, "2002");
        PedidosPendientesPremiumDetalleActivity det = (PedidosPendientesPremiumDetalleActivity) opened[1];
        assertEquals(2, count(det, R.id.rv_pedidos_detalle));
        assertEquals("157.85", text(det, R.id.tv_total));
        det.findViewById(R.id.bt_autorizar).performClick();
        confirm(latestSweet());
        // Authorising hits the conflict: the detail opens the stock message for result 70 with the
        // order number, and the order stays unauthorised.
        Intent conflict = nextStarted(ErrorStockPremiumMsgActivity.class);
        ShadowActivity.IntentForResult forResult = shadowOf(det).getNextStartedActivityForResult();
        assertEquals(70, forResult.requestCode);
        assertEquals("2002", conflict.getStringExtra("numPedido"));
        ErrorStockPremiumMsgActivity msg = launch(ErrorStockPremiumMsgActivity.class, conflict);
        assertEquals("IBUPROFENO 400MG X 10 TAB: pedido 40, disponible 30", text(msg, R.id.tv_Message).trim());
        assertEquals("N", order("PED2").getString("autorizado"));

        msg.findViewById(R.id.bt_enviar).performClick();                       // authorise all the same
        waitUntil(msg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(msg).getResultCode());
        assertEquals("S", order("PED2").getString("autorizado"));
        // 30 in stock minus the 40 authorised leaves -10 in the first warehouse.
        assertEquals(-10, stock("ITM002", "1"), 0.001);
        // The message's OK result goes back to the detail, which finishes. The detail's result
        // then goes back to the list with the intent kept from premiumDetail.
        shadowOf(det).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(msg).getResultIntent());
        assertTrue(det.isFinishing());
        shadowOf(list).receiveResult((Intent) opened[0], shadowOf(det).getResultCode(), shadowOf(det).getResultIntent());
        // With 2002 authorised, the list has no pending premium orders left.
        waitUntil(() -> count(list, R.id.rv_pedidos) == 0);
    }

    @Test
    public void sellerEditsAPremiumOrderWithTheProductPicker() throws Exception {
        PrincipalActivity home = loginSeller();
        catalogue(home);
        PedidosPendientesPremiumActivity list = premiumList(home, 1);
        Object[] opened = premiumDetail(list, "2002");
        PedidosPendientesPremiumDetalleActivity det = (PedidosPendientesPremiumDetalleActivity) opened[1];

        det.findViewById(R.id.tv_agregar_producto).performClick();
        // The add link opens ProductosPremiumActivity for result, and the picker is launched from
        // that intent.
        ShadowActivity.IntentForResult pick = shadowOf(det).getNextStartedActivityForResult();
        ProductosPremiumActivity picker = launch(ProductosPremiumActivity.class, pick.intent);
        waitUntil(() -> count(picker, R.id.rv_Productos) == 8);
        // Tapping ITM001's add icon asks for a quantity; entering 12 ends the picker with the
        // chosen product as its result.
        card(picker, R.id.rv_Productos, R.id.tv_CodigoProducto, "ITM001").findViewById(R.id.iv_ProductoPedido).performClick();
        fill(latestSweet(), "12");
        assertTrue(picker.isFinishing());
        // Delivering that result to the detail adds a third line.
        shadowOf(det).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(3, count(det, R.id.rv_pedidos_detalle));

        // Tapping ITM002's quantity opens a SweetAlert that changes it to 20.
        card(det, R.id.rv_pedidos_detalle, R.id.tv_CodigoProducto, "ITM002").findViewById(R.id.tv_CantidadProducto).performClick();
        fill(latestSweet(), "20");
        ((TextInputEditText) det.findViewById(R.id.et_comentario_vendedor)).setText("Llamar antes");
        // Saving, once confirmed, finishes the detail with RESULT_OK.
        det.findViewById(R.id.bt_guardar).performClick();
        confirm(latestSweet());
        waitUntil(det::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(det).getResultCode());
        JSONObject ped2 = order("PED2");
        JSONArray lines = ped2.getJSONArray("detalles");
        assertEquals(3, lines.length());
        assertEquals(20, OrdersTest.line(lines, "ITM002").getInt("cantidad"));
        assertEquals(12, OrdersTest.line(lines, "ITM001").getInt("cantidad"));
        assertEquals(2.30, OrdersTest.line(lines, "ITM001").getDouble("precio_vta"), 0.001);   // the client's tier
        // The seller's comment is appended to the order's existing comment after " Vend. Coment:
        // ".
        assertEquals("Cliente solicita entrega urgente Vend. Coment: Llamar antes", ped2.getString("comentario"));
    }

    @Test
    public void sellerAnnulsAPremiumOrder() throws Exception {
        PedidosPendientesPremiumActivity list = premiumList(loginSeller(), 1);
        // Annuls straight from the list card, without opening the detail.
        card(list, R.id.rv_pedidos, R.id.tv_num_pedido, "2002").findViewById(R.id.iv_anular).performClick();
        confirm(latestSweet());
        waitUntil(() -> count(list, R.id.rv_pedidos) == 0);
        assertEquals("X", order("PED2").getString("estado"));
    }
}
