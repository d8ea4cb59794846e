/*
 * Checks the home screens' navigation, database backup, log-out and push notifications. started
 * empties the application's queue of started intents, runs an action, idles the main looper so
 * posted work runs, and names the newest activity started; click and drawer build on it for tiles
 * and navigation menu items. The log-out tests share confirmLatestDialog and
 * assertBackAtTheLoginForm, which read the local database through a freshly opened DataSource. The
 * messaging tests follow a token from the device service through FCMService to the fake server,
 * then a pushed message back out as a notification that opens the order.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.PushHost;
import com.google.firebase.messaging.RemoteMessage;
import com.renrovia.geosystem.Service.FCMService;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.SQliteHelper.DataSource;


import cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Hashtable;

public class HomeTest extends AppTest {

    /** The screen the app starts next (LoadActivity and the like skipped), or fails. */
    private static String started(Runnable action) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains intents left by earlier steps, so the intent read after the action can only have
        // come from it.
        while (app.getNextStartedActivity() != null) { }
        action.run();
        // Runs whatever the click or dialog posted to the main thread, including the startActivity
        // call.
        shadowOf(Looper.getMainLooper()).idle();
        // Pops the newest started intent. If the action started several, the test sees only the
        // last one.
        Intent i = app.getNextStartedActivity();
        assertNotNull(i);
        // Activities in the app's own package give a name starting with a dot, such as
        // ".PedidoActivity", which is what the tests compare against.
        return i.getComponent().getShortClassName();
    }

    /** Taps a home tile, which a person sees at a size a finger can tap, with its word on it or beside it. */
    private static String click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View tile = a.findViewById(id);
        float dp = a.getResources().getDisplayMetrics().density;
        // 48 dp is the minimum touch size. The density turns it into pixels: at density 2.0 the
        // tile must be at least 96 px wide and 96 px high, and visible.
        assertTrue(tile.isShown() && tile.getWidth() >= 48 * dp && tile.getHeight() >= 48 * dp);
        ViewGroup parent = (ViewGroup) tile.getParent();
        // A tile that is itself a TextView is its own label. Otherwise the label is taken to be
        // the next sibling in the same parent, and the cast below fails if that sibling is not a
        // TextView.
        View word = tile instanceof TextView ? tile : parent.getChildAt(parent.indexOfChild(tile) + 1);
        assertTrue(word.isShown() && ((TextView) word).getText().length() > 0);
        return started(tile::performClick);
    }

    private static String drawer(Activity a, int id) {
        NavigationView nav = a.findViewById(R.id.nav_view);
        // performIdentifierAction fires the navigation listener as if the item had been tapped,
        // without opening the drawer.
        return started(() -> nav.getMenu().performIdentifierAction(id, 0));
    }

    @Test
    public void sellerHomeOpensEachScreen() {
        PrincipalActivity home = loginSeller();
        assertEquals(".PedidoActivity", click(home, R.id.fab_Pedidos));
        assertEquals(".CobrosActivity", click(home, R.id.iv_CerrarMenu));
        assertEquals(".VisitaActivity", click(home, R.id.iv_VisitaMenu));
        assertEquals(".ProductosActivity", click(home, R.id.iv_ProductosMenu));
        assertEquals(".HistorialPedidoActivity", click(home, R.id.iv_PedidoMenu));
        assertEquals(".ClientesActivity", click(home, R.id.iv_Clientes));
        assertEquals(".FacturaCarteraActivity", click(home, R.id.ic_facturas));
        assertEquals(".PedidosPendientesPremiumActivity", click(home, R.id.ic_Promocion));
        // The catalogue tile asks with a dialog first: its confirm button leads to
        // CatalogoActivity and its cancel button to PromocionActivity.
        home.findViewById(R.id.iv_Catalogo).performClick();
        assertEquals(".CatalogoActivity", started(() ->
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()));
        home.findViewById(R.id.iv_Catalogo).performClick();
        assertEquals(".PromocionActivity", started(() ->
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CANCEL).performClick()));

        assertEquals(".CatalogoActivity", drawer(home, R.id.nav_Catalagos));
        assertEquals(".CobrosActivity", drawer(home, R.id.nav_Cobros));
        assertEquals(".HistorialPedidoActivity", drawer(home, R.id.nav_Pedidos));
        assertEquals(".VisitaActivity", drawer(home, R.id.nav_Visitas));
        assertEquals(".ProductosActivity", drawer(home, R.id.nav_Productos));
        assertEquals(".PromocionActivity", drawer(home, R.id.nav_Promociones));
        assertEquals(".MetasVendedorActivity", drawer(home, R.id.nav_metas_vendedor));
        assertEquals(".ViaticoActivity", drawer(home, R.id.nav_viatics));
        assertEquals(".ListaDevolucionesActivity", drawer(home, R.id.nav_devolucion));
        assertEquals(".AbonosActivity", drawer(home, R.id.nav_abonos));
    }

    @Test
    public void approverAuthorisesFromTheHomeIcon() {
        PrincipalActivity home = login(APPROVER, APPROVER_PASSWORD, PrincipalActivity.class);
        // For the approver the same tile opens the authorisation list, where the seller gets
        // PedidosPendientesPremiumActivity.
        assertEquals(".PedidosAutorizarActivity", click(home, R.id.ic_Promocion));
    }

    private static MenuInventarioActivity loginWarehouse() {
        return login(WAREHOUSE, WAREHOUSE_PASSWORD, MenuInventarioActivity.class);
    }

    @Test
    public void warehouseHomeOpensEachScreen() {
        MenuInventarioActivity menu = loginWarehouse();
        assertEquals(".ProductosActivity", click(menu, R.id.iv_stock));
        assertEquals(".SucursalBodegaActivity", click(menu, R.id.iv_Inventario));
        assertEquals(".DespachoCreateActivity", click(menu, R.id.iv_Despacho));
        assertEquals(".TransaccionActivity", click(menu, R.id.iv_Transaccion));
        assertEquals(".GenerarCodigoBarraActivity", click(menu, R.id.iv_codigo_barra));
        // The link tile starts a VIEW intent with no component, so started() can't be used:
        // reading the short class name of that intent would fail.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        menu.findViewById(R.id.iv_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
    }

    @Test
    public void backupFromTheDrawerCopiesTheDatabase() {
        PrincipalActivity home = loginSeller();
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_respado, 0);
        // The drawer backup writes to the root of external storage under this name. The help path
        // at the login form writes to the app's own external files directory instead.
        File copy = new File(Environment.getExternalStorageDirectory(), "debug_com.renrovia.geosystem.sqlite");
        assertTrue(copy.exists());
        // Equal length with the live database file is taken as proof of a full copy.
        assertEquals(home.getDatabasePath("geosystem.db").length(), copy.length());
        assertEquals("RESPALDO REALIZADO", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpFromTheLoginFormCopiesTheDatabaseAndOpensHelp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_Ayuda).performClick();
        File copy = new File(login.getExternalFilesDir(null), "debug_com.renrovia.geosystem.sqlite");
        assertTrue(copy.exists());
        AyudaActivity help = launch(AyudaActivity.class, nextStarted(AyudaActivity.class));
        TextView link = help.findViewById(R.id.link);
        assertTrue(link.getText().length() > 0);
        link.performClick();
        // The help link opens its own text as the URI, so the shown address and the opened one
        // must match.
        Intent web = shadowOf(help).getNextStartedActivity();
        assertEquals(link.getText().toString(), web.getDataString());
    }

    /**
     * Opens a new DataSource on each call and turns its checked exception into an AssertionError,
     * so tests need not declare it.
     */
    private static DataSource db() {
        DataSource db = new DataSource(RuntimeEnvironment.getApplication());
        try {
            db.Open();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return db;
    }

    private static void confirmLatestDialog() {
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** After a log-out the home screen closes and the launcher shows the login form again. */
    private static void assertBackAtTheLoginForm(Activity home) {
        assertTrue(home.isFinishing());
        // No logged-in user row may be left in the local database.
        assertNull(db().Select_UsuarioLogin(RuntimeEnvironment.getApplication()));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) { }
        // Starting a fresh LoginActivity must lead to no other screen. Any intent it starts may
        // only be a permission request, so a leftover session that jumped to a home screen would
        // fail here.
        Robolectric.buildActivity(LoginActivity.class).setup();
        for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
            assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, i.getAction());
        }
    }

    @Test
    public void sellerLogsOutFromEachPlace() {
        // the content icon also deletes the clients
        PrincipalActivity home = loginSeller();
        // The log-out buttons ask for confirmation with a dialog before acting.
        home.findViewById(R.id.ic_CerrarSesion).performClick();
        confirmLatestDialog();
        assertBackAtTheLoginForm(home);
        // Reads clients with an empty filter. An empty result shows that this log-out path removed
        // the stored clients.
        assertTrue(db().Select_ClienteByFilter(RuntimeEnvironment.getApplication(), "").isEmpty());

        // the drawer item keeps them
        home = loginSeller();
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_CerrarSesion, 0);
        confirmLatestDialog();
        assertBackAtTheLoginForm(home);
        assertFalse(db().Select_ClienteByFilter(RuntimeEnvironment.getApplication(), "").isEmpty());

        // the Back key offers it in a snackbar
        home = loginSeller();
        // The Back key does not close the home screen; it shows a snackbar whose action, found by
        // the material library's id, starts the same log-out.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        confirmLatestDialog();
        assertBackAtTheLoginForm(home);
    }

    @Test
    public void warehouseUserLogsOut() {
        MenuInventarioActivity menu = loginWarehouse();
        // A branch choice is stored first (commit writes it at once), so the test can check that
        // log-out removes it.
        menu.getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE).edit().putString("sucursalInv", "9 - MATRIZ").commit();
        menu.findViewById(R.id.iv_CerrarSesion).performClick();
        confirmLatestDialog();
        assertBackAtTheLoginForm(menu);
        assertFalse(menu.getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE).contains("sucursalInv"));
    }

    @Test
    public void homeWithoutSessionGoesBackToLogin() {
        PrincipalActivity home = loginSeller();
        // Removing the session row behind the home screen's back makes its next onResume send the
        // user to the login form and finish itself.
        db().delete_UserLogin(RuntimeEnvironment.getApplication());
        assertEquals(".LoginActivity", started(() -> InstrumentationRegistry.getInstrumentation().callActivityOnResume(home)));
        assertTrue(home.isFinishing());
    }

    /**
     * Finds the user by "_id" in the fake server's data and returns the token stored for them. An
     * unknown id fails with that id.
     */
    private static String serverToken(String userId) throws Exception {
        JSONArray users = server.data().getJSONArray("usuarios");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("_id").equals(userId)) return users.getJSONObject(i).getString("token");
        }
        throw new AssertionError(userId);
    }

    @Test
    public void approverIsNotifiedOfANewOrderAndOpensIt() throws Exception {
        // the device's messaging service has issued the app a token before anyone logged in
        PushHost.issueToken(RuntimeEnvironment.getApplication(), "token-inicial");
        login(APPROVER, APPROVER_PASSWORD, PrincipalActivity.class);
        // The token is uploaded after login in the background. JSON errors count as not yet,
        // because the lambda can't throw checked exceptions.
        waitUntil(() -> { try { return serverToken("U3").equals("token-inicial"); } catch (Exception e) { return false; } });

        // it renews the token while the approver is logged in
        FCMService fcm = Robolectric.setupService(FCMService.class);
        // While a user is logged in, a renewed token is sent to the server at once, which is
        // checked without waiting, and saved in the local user row.
        fcm.onNewToken("token-renovado");
        assertEquals("token-renovado", serverToken("U3"));
        assertEquals("token-renovado", db().Select_UsuarioLogin(RuntimeEnvironment.getApplication()).getTokenUser());

        // a seller's order makes the server push a message to that token
        Hashtable<String, String> lines = new Hashtable<>();
        // Order lines go as form fields in bracket notation; index 0 is the first and only line
        // here.
        lines.put("detalles[0][cod_item]", "ITM001");
        lines.put("detalles[0][cantidad]", "3");
        lines.put("detalles[0][precio_vta]", "2.40");
        lines.put("detalles[0][porc_desc]", "0");
        // Places a seller's order straight through the web helper. The server answers 201 and
        // appends a push message for the approver to its outbox.
        assertEquals(201, new Helper().InsertarPedidoCliente("U1", "", "C0002", lines, "N").getStatusCode());
        JSONObject push = server.outbox().get(server.outbox().size() - 1);
        assertEquals("token-renovado", push.getString("token"));
        Bundle data = new Bundle();
        data.putString("title", push.getJSONObject("data").getString("title"));
        data.putString("body", push.getJSONObject("data").getString("body"));
        // Rebuilds the message as the device service would deliver it, with only the title and
        // body from the push's data.
        fcm.onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(data.getString("title"), n.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        // The order number is the part of the title after " - "; for "Pedido por autorizar - 2002"
        // that is "2002".
        String num = data.getString("title").split(" - ")[1];
        assertEquals(num, open.getStringExtra("num_pedido"));
        launch(PedidosAutorizarActivity.class, open);
        // The authorisation list, opened with the notification's intent, goes straight on to the
        // detail screen with that number in "num".
        assertEquals(num, nextStarted(PedidosDetAutorizarActivity.class).getStringExtra("num"));
    }

    @Test
    public void messagingNeedsALoggedInApprover() throws Exception {
        FCMService fcm = Robolectric.setupService(FCMService.class);
        // Without a session the renewed token is not sent to the server, so every user's token
        // stays empty.
        fcm.onNewToken("token-sin-sesion"); // nobody logged in: nothing to send it for
        for (String user : new String[]{"U1", "U2", "U3", "U4"}) assertEquals("", serverToken(user));

        loginSeller();
        Bundle data = new Bundle();
        data.putString("title", "Pedido por autorizar - 2002");
        data.putString("body", "FARMACIA SAN JUAN / $10.00");
        // A seller's session shows no notification for the message, because notifications are
        // shown only for a logged-in approver.
        fcm.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
