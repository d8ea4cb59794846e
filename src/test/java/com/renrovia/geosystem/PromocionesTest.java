/*
 * Drives the home screen's catalogue tile through its dialog into either the catalogue list or the
 * promotion list, then checks the rows, the PDF link each row opens and the PDF served at that
 * link. show() taps the tile, presses one dialog button and launches the screen that was started.
 * open() then waits for the success toast and a list adapter, while failing() instead launches the
 * error screen that follows a failed refresh. stored() reads promotion names straight from the
 * device database, so the third test can show that a rejected list and an unreachable server both
 * leave the earlier promotions in place. That test stops the shared server and restarts it in a
 * finally block.
 */
package com.renrovia.geosystem;

import static com.renrovia.geosystem.ClientesTest.get;
import static com.renrovia.geosystem.GestionesTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

/** Promotions and catalogues from the home screen's tile. */
public class PromocionesTest extends AppTest {

    @Test
    public void sellerBrowsesCataloguesAndOpensTheirPdf() throws Exception {
        // The dialog's confirm button leads to the catalogue screen, and the "Catalogos
        // Actualizados" toast signals that its refresh finished.
        RecyclerView list = open(loginSeller(), cn.pedant.SweetAlert.R.id.confirm_button, CatalogoActivity.class, R.id.rv_Catalogos, "Catalogos Actualizados");
        assertEquals(2, list.getAdapter().getItemCount());
        // The row is picked by its name text, so the test does not depend on row order.
        String pdf = pdfOf(row(list, R.id.tv_NombrePromocion, "CATALOGO CUIDADO PERSONAL"));
        assertEquals(server.baseUrl() + "catalogo/CA2", pdf);
        // Fetches the same path directly, checking that it is a PDF listing this catalogue's items
        // and not another catalogue's.
        String content = get("catalogo/CA2");
        assertTrue(content.startsWith("%PDF") && content.contains("SHAMPOO ANTICASPA") && !content.contains("PARACETAMOL"));
    }

    @Test
    public void sellerSeesCurrentPromotionsAndOpensTheirPdf() throws Exception {
        // The cancel button of the same dialog leads to the promotions screen instead.
        RecyclerView list = open(loginSeller(), cn.pedant.SweetAlert.R.id.cancel_button, PromocionActivity.class, R.id.rv_Promociones, "Promociones Actualizadas");
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, R.id.tv_NombrePromocion, "15% EN CREMAS");
        assertEquals("Descuento del 15% en cremas hidratantes", ClientesTest.text(row, R.id.tv_DescripcionPromocion));
        // The link is the server's base URL plus "promocion/" and the promotion's code.
        assertEquals(server.baseUrl() + "promocion/PR2", pdfOf(row));
        assertTrue(get("promocion/PR2").contains("CREMA HIDRATANTE"));
    }

    @Test
    public void failedPromotionAndCatalogueRefreshesKeepTheStoredPromotions() throws Exception {
        // The home screen is kept so its tile can be tapped again for each refresh below.
        PrincipalActivity home = loginSeller();
        open(home, cn.pedant.SweetAlert.R.id.cancel_button, PromocionActivity.class, R.id.rv_Promociones, "Promociones Actualizadas");
        // List.toString gives the "[a, b]" form, in the order Select_Promocion returns the rows.
        assertEquals("[2X1 EN SHAMPOO, 15% EN CREMAS]", stored());

        server.data().put("promociones", "unavailable");                      // the stand-in now refuses the list (422)
        // Only the start of the message is compared, since more text may follow it.
        assertTrue(failing(home, cn.pedant.SweetAlert.R.id.cancel_button, PromocionActivity.class).startsWith("Datos con formato incorrecto"));
        assertEquals("[2X1 EN SHAMPOO, 15% EN CREMAS]", stored());

        // The port is saved so the server can come back at the same address, which baseUrl() and
        // the app both use.
        int port = server.port();
        server.stop();
        try {
            // The connection error message names the app, so the expected text is built from the
            // app_name resource.
            String app = RuntimeEnvironment.getApplication().getString(R.string.app_name);
            // A failed catalogue refresh must also leave the stored promotions untouched.
            assertTrue(failing(home, cn.pedant.SweetAlert.R.id.confirm_button, CatalogoActivity.class).startsWith("Error de conexión al servidor de: " + app));
            assertEquals("[2X1 EN SHAMPOO, 15% EN CREMAS]", stored());
        } finally {
            // Restarting in finally keeps the server available even when an assertion above fails.
            server = stubserver.StubServer.start(port);
        }
    }

    /** Taps the home screen's catalogue tile, picks a button of its dialog and waits for the list to load. */
    static RecyclerView open(PrincipalActivity home, int button, Class<? extends Activity> screen, int listId, String toast) {
        RecyclerView list = show(home, button, screen).findViewById(listId);
        // Waiting for both the toast and the adapter means the list is already filled when it is
        // returned.
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter() != null);
        return list;
    }

    /** As open(), for a refresh that fails: returns the message of the error screen the app shows instead. */
    private static String failing(PrincipalActivity home, int button, Class<? extends Activity> screen) {
        show(home, button, screen);
        // The failed refresh starts ErrorActivity; its message is read and trimmed of surrounding
        // whitespace.
        return text(launch(ErrorActivity.class, nextStarted(ErrorActivity.class)), R.id.tv_Message).trim();
    }

    private static Activity show(PrincipalActivity home, int button, Class<? extends Activity> screen) {
        // The order matters: the tile opens the dialog, the latest dialog's button starts the
        // screen, and that intent is then launched.
        home.findViewById(R.id.iv_Catalogo).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return launch(screen, nextStarted(screen));
    }

    /** The names of the promotions stored on the device, which both lists show. */
    static String stored() throws Exception {
        DataSource db = new DataSource(RuntimeEnvironment.getApplication());
        // The database is opened before the query and closed in finally, even if the query throws.
        db.Open();
        try {
            return db.Select_Promocion(RuntimeEnvironment.getApplication()).stream().map(DatosSQlite::getNombrePromocion).collect(Collectors.toList()).toString();
        } finally {
            db.Close();
        }
    }

    /** Taps a row's PDF icon; returns the link the app opens. */
    private static String pdfOf(View row) {
        // Tapping the row's PDF icon starts an ACTION_VIEW intent, and that intent's data string
        // is the link.
        row.findViewById(R.id.iv_PDF).performClick();
        Intent view = GestionesTest.nextStarted(Intent.ACTION_VIEW);
        return view.getDataString();
    }
}
