/*
 * Drives the client follow-up flow through the app's screens under Robolectric. A seller opens a
 * client card's call, message or mail action and picks an option on GestionesActivity. The test
 * then checks the intents the app started and the newest record the fake server stored under
 * "gestiones". The shared steps at the bottom read that state: nextStarted pops started intents
 * until one matches, ultimaGestion returns the server's newest follow-up, and row lays out a
 * RecyclerView so its rows can be searched. Because nextStarted throws away every non-matching
 * intent it pops, each test asks for the newest started screen first and the older ones after it.
 */
package com.renrovia.geosystem;

import static com.renrovia.geosystem.ClientesTest.card;
import static com.renrovia.geosystem.ClientesTest.confirm;
import static com.renrovia.geosystem.ClientesTest.openClientes;
import static com.renrovia.geosystem.ClientesTest.set;
import static com.renrovia.geosystem.ClientesTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** Contacting a client and logging the follow-up, with PhoneListActivity. */
public class GestionesTest extends AppTest {

    /**
     * Runs before every test on the shadow application, so each flow that places a call starts
     * with the permission already held.
     */
    @Before
    public void phonePermission() {
        // LoginActivity asks for it at the start; the user granted it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    @Test
    public void sellerCallsClientAndLogsOrderFollowUpWithObservation() throws Exception {
        // Logs in as the seller and opens the client list through the ClientesTest step. The card
        // is then found by the client name shown on it.
        ClientesActivity clientes = openClientes(loginSeller(), 4).get();
        card(clientes, "MARIA ELENA TORRES RUIZ").findViewById(R.id.call).performClick();
        // Launches the screen with the exact intent the card's button queued, so GestionesActivity
        // gets the client data the card put in its extras.
        GestionesActivity gestiones = launch(GestionesActivity.class, nextStarted(GestionesActivity.class));
        gestiones.findViewById(R.id.bt_pedido).performClick();
        // Accepts the confirmation dialog that the option button raises. The follow-up is stored,
        // and the call and observation screens are started, only after this.
        confirm();

        // Must come before the call intent: nextStarted pops the newest intent first and discards
        // any that don't match, so asking for ACTION_CALL first would lose this intent.
        Intent observacion = nextStarted(GestionObservacionActivity.class); // the newest first
        assertEquals("tel:0982222222", nextStarted(Intent.ACTION_CALL).getDataString());
        JSONObject g = ultimaGestion();
        // The type codes these tests check are "L" for a call, "W" for a message and "C" for mail.
        // The option codes are "P" for the order button, "C" for the collection button and "PR"
        // for a promotion.
        assertEquals("L", g.getString("tipo_gestion"));
        assertEquals("C0002", g.getString("cliente_id"));
        assertEquals("P", g.getString("tipo_opcion"));
        assertEquals("U1", g.getString("vendedor_id"));
        // The "gestionId" extra must equal the stored record's id, which is how the observation
        // screen reaches this follow-up.
        assertEquals(g.getString("id"), observacion.getStringExtra("gestionId"));

        GestionObservacionActivity obs = launch(GestionObservacionActivity.class, observacion);
        set(obs, R.id.et_observacion, "  Pide 20 cajas de ibuprofeno para el lunes ");
        // Accepting raises a second confirmation, which is answered on the next line.
        obs.findViewById(R.id.bt_aceptar).performClick();
        confirm();
        // Polls because the screen finishes only after the confirmed save has gone through.
        waitUntil(obs::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(obs).getResultCode());
        // The stored observation is the typed text with its leading and trailing spaces trimmed.
        assertEquals("Pide 20 cajas de ibuprofeno para el lunes", ultimaGestion().getString("observacion"));

        // Hands RESULT_OK back to GestionesActivity as if the observation screen had returned, and
        // GestionesActivity finishes itself in response.
        shadowOf(gestiones).receiveResult(observacion, Activity.RESULT_OK, new Intent());
        assertTrue(gestiones.isFinishing());
    }

    @Test
    public void sellerPicksOneOfSeveralNumbersForWhatsApp() throws Exception {
        ClientesActivity clientes = openClientes(loginSeller(), 4).get();
        card(clientes, "FARMACIA SAN JUAN").findViewById(R.id.sms).performClick();
        PhoneListActivity phones = launch(PhoneListActivity.class, nextStarted(PhoneListActivity.class));
        ListView list = phones.findViewById(R.id.zone_list);
        // The client has two numbers, so the app shows this list instead of going straight to
        // GestionesActivity. Index 1 is the second number.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("042222222", list.getAdapter().getItem(1).toString().trim());
        shadowOf(list).performItemClick(1);

        Intent chosen = nextStarted(GestionesActivity.class);
        // The picked number travels to GestionesActivity in the "datoExtra" extra.
        assertEquals("042222222", chosen.getStringExtra("datoExtra"));
        GestionesActivity gestiones = launch(GestionesActivity.class, chosen);
        gestiones.findViewById(R.id.bt_cobro).performClick();
        confirm();
        // The observation screen's intent is the newest, so it is popped here. The next call can
        // then reach the message intent that was started before it.
        nextStarted(GestionObservacionActivity.class);
        assertEquals("https://api.whatsapp.com/send?phone=042222222&text=Saludos,", nextStarted(Intent.ACTION_VIEW).getDataString());
        JSONObject g = ultimaGestion();
        assertEquals("W", g.getString("tipo_gestion"));
        assertEquals("C0001", g.getString("cliente_id"));
        assertEquals("C", g.getString("tipo_opcion"));
    }

    @Test
    public void mailGoesToTheClientsEmail() throws Exception {
        ClientesActivity clientes = openClientes(loginSeller(), 4).get();
        card(clientes, "DISTRIBUIDORA GOMEZ CIA. LTDA.").findViewById(R.id.mail).performClick();
        GestionesActivity gestiones = launch(GestionesActivity.class, nextStarted(GestionesActivity.class));
        gestiones.findViewById(R.id.bt_cobro).performClick();
        confirm();
        // The mail intent is wrapped in a chooser, so the real send intent is read from the
        // chooser's EXTRA_INTENT.
        Intent mail = nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"compras@disgomez.example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("C", ultimaGestion().getString("tipo_gestion"));
    }

    @Test
    public void anEmptyObservationIsNotSent() throws Exception {
        // Opens the observation screen directly with a hand-built intent and an empty promotion
        // id, without going through a follow-up flow.
        GestionObservacionActivity obs = launch(GestionObservacionActivity.class, new Intent(RuntimeEnvironment.getApplication(), GestionObservacionActivity.class)
                .putExtra("gestionId", "1").putExtra("promocionId", ""));
        set(obs, R.id.et_observacion, "   ");
        // Text made only of spaces counts as empty. A toast replaces the confirmation dialog and
        // the screen stays open.
        obs.findViewById(R.id.bt_aceptar).performClick();
        assertEquals("Observación requerida", ShadowToast.getTextOfLatestToast());
        assertFalse(obs.isFinishing());
    }

    @Test
    public void sellerLogsPromotionFollowUpWithClient() throws Exception {
        ClientesActivity clientes = openClientes(loginSeller(), 4).get();
        card(clientes, "MARIA ELENA TORRES RUIZ").findViewById(R.id.call).performClick();
        GestionesActivity gestiones = launch(GestionesActivity.class, nextStarted(GestionesActivity.class));
        gestiones.findViewById(R.id.bt_promociones).performClick();
        confirm();
        PromoGestionActivity promos = launch(PromoGestionActivity.class, nextStarted(PromoGestionActivity.class));
        RecyclerView rv = promos.findViewById(R.id.rv_promo);
        // The adapter is set only once the promotions have loaded, so the test polls for it.
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Each promotion row shows the latest observation recorded for that promotion and client.
        assertEquals("Interesado, llamar la proxima semana", text(row(rv, R.id.tv_promo, "Por cada shampoo anticaspa, otro gratis"), R.id.tv_observacion));

        row(rv, R.id.tv_promo, "Descuento del 15% en cremas hidratantes").findViewById(R.id.bt_aceptar).performClick();
        confirm();
        Intent observacion = nextStarted(GestionObservacionActivity.class); // the newest first
        assertEquals("tel:0982222222", nextStarted(Intent.ACTION_CALL).getDataString());
        // The promotion's id goes both to the observation screen and into the stored record's
        // "promocion_id".
        assertEquals("PR2", observacion.getStringExtra("promocionId"));
        JSONObject g = ultimaGestion();
        assertEquals("PR", g.getString("tipo_opcion"));
        assertEquals("PR2", g.getString("promocion_id"));
        assertEquals("C0002", g.getString("cliente_id"));

        GestionObservacionActivity obs = launch(GestionObservacionActivity.class, observacion);
        set(obs, R.id.et_observacion, "Le interesa, pedira 6 cremas");
        obs.findViewById(R.id.bt_aceptar).performClick();
        confirm();
        waitUntil(obs::isFinishing);
        assertEquals("Le interesa, pedira 6 cremas", ultimaGestion().getString("observacion"));

        // The promotion list now shows that observation as the latest for the promotion.
        PromoGestionActivity again = launch(PromoGestionActivity.class, new Intent(RuntimeEnvironment.getApplication(), PromoGestionActivity.class)
                .putExtra("tipoGestion", "L").putExtra("datoExtra", "0982222222").putExtra("clienteId", "C0002"));
        // The screen is reopened with the extras a call card passes, so its list is loaded again
        // and must now show the observation just stored.
        RecyclerView rv2 = again.findViewById(R.id.rv_promo);
        waitUntil(() -> rv2.getAdapter() != null);
        assertEquals("Le interesa, pedira 6 cremas", text(row(rv2, R.id.tv_promo, "Descuento del 15% en cremas hidratantes"), R.id.tv_observacion));
    }

    // ------------------------------------------------------------------ steps

    /** Waits for the app to start an activity with this action (another app's screen), skipping the others (newest first). */
    static Intent nextStarted(String action) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-element array, because the lambda can't assign to a local variable of the
        // enclosing method.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Each getNextStartedActivity call removes the intent it returns. Non-matching intents
            // popped here are gone for later calls. When the queue is empty, waitUntil tries
            // again.
            for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Returns the last entry of the fake server's "gestiones" list, which is where the newest
     * follow-up is appended. If the list is empty, index -1 makes getJSONObject throw a
     * JSONException.
     */
    static JSONObject ultimaGestion() throws Exception {
        JSONArray all = server.data().getJSONArray("gestiones");
        return all.getJSONObject(all.length() - 1);
    }

    /** The row of a list whose text view shows this text, laid out as the screen shows it. */
    static View row(RecyclerView rv, int id, String value) {
        // RecyclerView creates row views only during layout. An exact 1080 by 40000 pixel box
        // makes room for every row of a short list, so getChildCount covers them all.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Returns the first laid-out row whose view with this id shows exactly this text.
            if (value.equals(text(rv.getChildAt(i), id))) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + value);
    }
}
