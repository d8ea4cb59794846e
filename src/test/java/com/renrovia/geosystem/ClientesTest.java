/*
 * Exercises the client list and the screens its cards start, against a stub server whose JSON data
 * the tests read and change. openClientes opens the list from the home tile and waits for the
 * "Clientes Actualizados" toast and the expected card count: 4 for the seller, 6 for the approver.
 * card lays the RecyclerView out in a tall fixed frame and looks a card up by the client's name.
 * Each change is checked in the server's JSON through cliente, and then again on screen after a
 * pause and resume or the update action. local reads the client's row from SQLite.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The client list and what its cards open: list, search, filter, refresh, map, photo, position, edit, credit, sales. */
public class ClientesTest extends AppTest {

    @Test
    public void sellerBrowsesSearchesAndOpensMapAndPhoto() throws Exception {
        // The seller's list holds 4 clients.
        ClientesActivity clientes = openClientes(loginSeller(), 4).get();
        View sanJuan = card(clientes, "FARMACIA SAN JUAN");
        assertEquals("Av. 9 de Octubre 123", text(sanJuan, R.id.tv_Direccion));
        assertEquals("1,500.00", text(sanJuan, R.id.tv_monto_dolares));
        // For the seller the credit icon is GONE, but the approver test asserts VISIBLE on the
        // same card.
        assertEquals(View.GONE, sanJuan.findViewById(R.id.iv_monto_credito).getVisibility());

        SearchView search = (SearchView) shadowOf(clientes).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Submitting "Loja" leaves one card, and the next steps use it: MARIA ELENA TORRES RUIZ,
        // whose address is "Calle Loja 45 y Chile".
        search.setQuery("Loja", true);
        assertEquals(1, count(clientes));

        card(clientes, "MARIA ELENA TORRES RUIZ").findViewById(R.id.mapa).performClick();
        // The map tap starts an outside view Intent, so it is read from the application's shadow.
        // Its daddr holds latitude, then longitude.
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://maps.google.com/maps?daddr=-2.1962,-79.8891", map.getDataString());

        card(clientes, "MARIA ELENA TORRES RUIZ").findViewById(R.id.iv_cliente).performClick();
        Intent foto = nextStarted(PreviewImageActivity.class);
        // The photo's full URL, built on the stub server's base URL, travels in the "_id" extra.
        assertEquals(server.baseUrl() + "img/cliente/CL2.png", foto.getStringExtra("_id"));
        SubsamplingScaleImageView image = launch(PreviewImageActivity.class, foto).findViewById(R.id.iv_preview);
        // The image loads asynchronously, so the test polls until the view holds it.
        waitUntil(image::hasImage);
    }

    @Test
    public void approverFiltersBySeller() {
        ClientesActivity clientes = openClientes(login(APPROVER, APPROVER_PASSWORD, PrincipalActivity.class), 6).get();
        // The spinner is filled by a download, so the test waits for its 3 entries first.
        waitUntil(() -> ((android.widget.Spinner) clientes.findViewById(R.id.sp_Vendedores)).getCount() == 3);
        clientes.findViewById(R.id.sp_Vendedores).performClick();
        ListView sellers = ShadowDialog.getLatestDialog().findViewById(R.id.listItems);
        // The spinner's click opens a dialog list. The item click picks the seller, and idling
        // lets the filter run, leaving that seller's 2 clients.
        shadowOf(sellers).performItemClick(2); // U2 - ANDREA SALAZAR
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, count(clientes));
        card(clientes, "FARMACIAS ALBAN S.A.");
        card(clientes, "GABRIELA MOSQUERA");
    }

    @Test
    public void sellerUpdatesClientPositionToTheDevicesOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted so that the screen may read the device's position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PrincipalActivity home = loginSeller();
        // Promotions are downloaded and stored first, so the stored-promotions check afterwards
        // shows that the position update left them untouched.
        PromocionesTest.open(home, cn.pedant.SweetAlert.R.id.cancel_button, PromocionActivity.class, R.id.rv_Promociones, "Promociones Actualizadas");
        ClientesActivity clientes = openClientes(home, 4).get();
        card(clientes, "LUCIA CEDENO").findViewById(R.id.mapa).performClick();
        // LUCIA CEDENO has no coordinates yet, so the map tap gives a toast instead of an Intent.
        assertEquals("No existe coordenadas del cliente", ShadowToast.getTextOfLatestToast());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-2.1712);
        here.setLongitude(-79.9224);
        here.setTime(System.currentTimeMillis());
        // The simulated fix on the shadow LocationManager is the position that the location icon
        // reads.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        card(clientes, "LUCIA CEDENO").findViewById(R.id.iv_ClienteLocation).performClick();
        // The position update waits on the dialog's confirm button.
        confirm();
        waitUntil(() -> "Cliente Actualizado".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[2X1 EN SHAMPOO, 15% EN CREMAS]", PromocionesTest.stored());   // only the position changed

        // The server keeps coordinates in the order longitude, latitude: index 0 is -79.9224 and
        // index 1 is -2.1712. The map URL then shows them as "-2.1712,-79.9224".
        JSONArray coords = cliente("C0004").getJSONArray("coordenadas");
        assertEquals(-79.9224, coords.getDouble(0), 1e-9);
        assertEquals(-2.1712, coords.getDouble(1), 1e-9);
        card(clientes, "LUCIA CEDENO").findViewById(R.id.mapa).performClick();
        assertEquals("http://maps.google.com/maps?daddr=-2.1712,-79.9224", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void sellerEditsContactDataAndTheListShowsIt() throws Exception {
        ActivityController<ClientesActivity> list = openClientes(loginSeller(), 4);
        // The ws icon opens the edit screen for that client.
        card(list.get(), "MARIA ELENA TORRES RUIZ").findViewById(R.id.ws).performClick();
        ClienteEditActivity edit = launch(ClienteEditActivity.class, nextStarted(ClienteEditActivity.class));
        assertEquals("Calle Loja 45 y Chile", text(edit, R.id.et_direccion));
        set(edit, R.id.et_direccion, "Av. Quito 812 y Padre Solano");
        set(edit, R.id.et_TelefonoCliente, "0982222222 - 042555555");
        set(edit, R.id.et_email, "botica.torres@example.com");
        set(edit, R.id.et_NombreComercial, "BOTICA TORRES 2");
        set(edit, R.id.et_transporte, "COOP. LITORAL");
        // Aceptar sends the form; the toast marks the server's acceptance.
        edit.findViewById(R.id.bt_Aceptar).performClick();
        waitUntil(() -> "Cliente Actualizado".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject c = cliente("C0002");
        assertEquals("Av. Quito 812 y Padre Solano", c.getString("direccion"));
        assertEquals("0982222222 - 042555555", c.getString("telefonos"));
        assertEquals("botica.torres@example.com", c.getString("email"));
        assertEquals("BOTICA TORRES 2", c.getString("nombre_comercial"));
        assertEquals("COOP. LITORAL", c.getString("transportista"));

        // Back on the list, the card shows the saved data, amounts and photo included.
        edit.finish();
        // Pausing and resuming the list redraws it. The amount 400.00 and the stored photo URL
        // show that the edit left the other fields intact.
        list.pause().resume();
        assertEquals(4, count(list.get()));
        View card = card(list.get(), "MARIA ELENA TORRES RUIZ");
        assertEquals("Av. Quito 812 y Padre Solano", text(card, R.id.tv_Direccion));
        assertEquals("BOTICA TORRES 2", text(card, R.id.tv_NombreComercial));
        assertEquals("400.00", text(card, R.id.tv_monto_dolares));
        DatosSQlite stored = local("C0002");
        assertEquals(server.baseUrl() + "img/cliente/CL2.png", stored.getFotoCliente());
    }

    @Test
    public void editRefusedByServerShowsItsMessage() {
        ActivityController<ClientesActivity> list = openClientes(loginSeller(), 4);
        card(list.get(), "LUCIA CEDENO").findViewById(R.id.ws).performClick();
        ClienteEditActivity edit = launch(ClienteEditActivity.class, nextStarted(ClienteEditActivity.class));
        set(edit, R.id.et_email, "lucia.example.com");
        edit.findViewById(R.id.bt_Aceptar).performClick();
        ErrorActivity error = launch(ErrorActivity.class, nextStarted(ErrorActivity.class));
        assertEquals("El correo no es válido.", text(error, R.id.tv_Message).trim());
    }

    @Test
    public void approverChangesCreditAmountsAndRefreshShowsThem() throws Exception {
        ActivityController<ClientesActivity> list = openClientes(login(APPROVER, APPROVER_PASSWORD, PrincipalActivity.class), 6);
        View card = card(list.get(), "FARMACIA SAN JUAN");
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_monto_credito).getVisibility());
        card.findViewById(R.id.iv_monto_credito).performClick();
        MontoCreditoClienteActivity monto = launch(MontoCreditoClienteActivity.class, nextStarted(MontoCreditoClienteActivity.class));
        // The form first loads the current values, 30 days and 1500 dollars, so the test waits for
        // them before typing.
        waitUntil(() -> text(monto, R.id.et_monto_credito).equals("30"));
        assertEquals(1500.0, Double.parseDouble(text(monto, R.id.et_monto_dolares)), 0);

        set(monto, R.id.et_monto_credito, "45");
        set(monto, R.id.et_monto_dolares, "2250.50");
        monto.findViewById(R.id.bt_aceptar).performClick();
        // Both the toast and the finishing activity are required, so the test does not read the
        // server's data too early.
        waitUntil(() -> "Datos Actualizados".equals(ShadowToast.getTextOfLatestToast()) && monto.isFinishing());
        assertEquals(45, cliente("C0001").getInt("monto_credito"));
        assertEquals(2250.50, cliente("C0001").getDouble("monto_dolares"), 0);

        // The list's refresh downloads the clients again.
        list.get().onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_update));
        waitUntil(() -> text(card(list.get(), "FARMACIA SAN JUAN"), R.id.tv_monto_dolares).equals("2,250.50"));
        assertEquals("45", text(card(list.get(), "FARMACIA SAN JUAN"), R.id.tv_monto_credito));
    }

    @Test
    public void creditRefusedByServerKeepsTheTypedAmounts() throws Exception {
        // The activity is launched directly with the "clienteId" extra, skipping the list.
        login(APPROVER, APPROVER_PASSWORD, PrincipalActivity.class);
        // as AdapterClientes starts it for an approver
        MontoCreditoClienteActivity monto = launch(MontoCreditoClienteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MontoCreditoClienteActivity.class).putExtra("clienteId", "C0002"));
        waitUntil(() -> text(monto, R.id.et_monto_credito).equals("15"));
        set(monto, R.id.et_monto_credito, "-5");
        monto.findViewById(R.id.bt_aceptar).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("El campo monto_credito"));
        assertFalse(monto.isFinishing());
        assertEquals(15, cliente("C0002").getInt("monto_credito"));
    }

    @Test
    public void offlineRefreshShowsTheStoredClients() throws Exception {
        ActivityController<ClientesActivity> list = openClientes(login(APPROVER, APPROVER_PASSWORD, PrincipalActivity.class), 6);
        waitUntil(() -> ((android.widget.Spinner) list.get().findViewById(R.id.sp_Vendedores)).getCount() == 3);
        // The port is saved so that the server can be restarted on it in finally, keeping the base
        // URL valid for whatever runs next.
        int port = server.port();
        server.stop();
        try {
            list.get().onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_update));
            // With the server down, the refresh only shows a toast and the list keeps its 6 stored
            // clients.
            assertEquals("Sin acceso al internet", ShadowToast.getTextOfLatestToast());
            assertEquals(6, count(list.get()));
        } finally {
            server = stubserver.StubServer.start(port);
        }
    }

    @Test
    public void sellerSeesSalesSummaryAndRemainingCredit() throws Exception {
        ClientesActivity clientes = openClientes(loginSeller(), 4).get();
        card(clientes, "FARMACIA SAN JUAN").findViewById(R.id.iv_show).performClick();
        Intent intent = nextStarted(ClientesVentasViewActivity.class);
        ClientesVentasViewActivity ventas = launch(ClientesVentasViewActivity.class, intent);
        waitUntil(() -> !text(ventas, R.id.et_cupo).isEmpty());

        // The expected figures are read from the server's subtotals at run time. The free credit
        // is 1500 minus the overdue amount, so an overdue 200 would show "1,300.00".
        JSONObject totals = new JSONObject(get("api/C0001/subtotales"));
        double vencido = totals.getDouble("montoVencido");
        assertTrue(vencido > 0); // invoice 1001 is past its 30 days
        assertEquals(money(vencido), text(ventas, R.id.et_deuda));
        assertEquals(money(1500 - vencido), text(ventas, R.id.et_cupo));
        assertEquals(money(totals.getDouble("mesActual")), text(ventas, R.id.et_ventas_actual));
        assertEquals(money(totals.getDouble("mesAnterior")), text(ventas, R.id.et_ventas_anterior));
    }

    // ------------------------------------------------------------------ steps

    /** Opens the client list from the home tile and waits for the download to fill it with n cards. */
    static ActivityController<ClientesActivity> openClientes(Activity home, int n) {
        home.findViewById(R.id.iv_Clientes).performClick();
        ActivityController<ClientesActivity> c = Robolectric.buildActivity(ClientesActivity.class, nextStarted(ClientesActivity.class)).setup();
        // The count is checked together with the toast because the adapter may be set before the
        // download fills it.
        waitUntil(() -> "Clientes Actualizados".equals(ShadowToast.getTextOfLatestToast()) && count(c.get()) == n);
        return c;
    }

    static int count(ClientesActivity clientes) {
        RecyclerView rv = clientes.findViewById(R.id.rv_Clientes);
        // -1 means no adapter yet, which is distinct from an empty list's 0.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The card of the client with this name, laid out as the screen shows it. */
    static View card(ClientesActivity clientes, String nombre) {
        RecyclerView rv = clientes.findViewById(R.id.rv_Clientes);
        // A 1080-wide, 40000-tall exact measure makes the RecyclerView lay out every card as a
        // child. With a screen-sized height, cards further down would not exist to be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (nombre.equals(text(rv.getChildAt(i), R.id.tv_NombreCliente))) return rv.getChildAt(i);
        }
        throw new AssertionError("no card " + nombre);
    }

    /** Presses the confirm button of the SweetAlertDialog on screen. */
    static void confirm() {
        // The id comes from the SweetAlert library's layout.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }



    static void set(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Searches the server's "clientes" array by "cliente_id" and fails the test when no entry
     * matches.
     */
    static JSONObject cliente(String code) throws Exception {
        JSONArray all = server.data().getJSONArray("clientes");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("cliente_id").equals(code)) return all.getJSONObject(i);
        }
        throw new AssertionError("no client " + code);
    }

    static DatosSQlite local(String code) throws Exception {
        // The database is closed in finally, so a failing select still releases it.
        DataSource db = new DataSource(RuntimeEnvironment.getApplication());
        db.Open();
        try {
            return db.Select_ClienteByID(RuntimeEnvironment.getApplication(), code, true);
        } finally {
            db.Close();
        }
    }

    static String get(String path) throws Exception {
        // Reads the whole response body as UTF-8; try-with-resources closes the stream.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String money(double v) {
        // Locale.US with "%,.2f" gives comma grouping and a dot decimal, so 1500 becomes
        // "1,500.00", the format the screens use.
        return String.format(java.util.Locale.US, "%,.2f", v);
    }
}
