/*
 * Checks the seller goals screen against server data that is changed before login. Existing
 * invoices and orders are dated a year back and three documents dated today are added, so the
 * month's sales are known exactly. The screen's figures are compared with values recomputed from
 * the current date, and the missing-clients PDF is fetched through the PDF viewer and read as
 * text. A second test logs in as an approver and checks the seller list and the query button.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

public class MetasVendedorTest extends SellerScreensTest {


    /**
     * Builds one server document dated today at 09:00 with a single ITM001 line at unit price 2.5
     * and no discount, so its value is cantidad times 2.5. Invoices keep their state under
     * cod_estado and orders under estado, so the caller passes the key.
     */
    private static JSONObject document(String cliente, String vendedor, String estadoKey, String estado, int cantidad) throws Exception {
        JSONArray lines = new JSONArray().put(new JSONObject().put("cod_item", "ITM001").put("cantidad", cantidad).put("precio_vta", 2.5).put("porc_desc", 0));
        return new JSONObject().put("cliente", cliente).put("vendedor", vendedor).put(estadoKey, estado)
                .put("fecha_doc", LocalDate.now() + " 09:00:00").put("detalles", lines);
    }

    /**
     * This month the seller has one invoice of $100 and one order of $50 (an annulled invoice and older sales don't
     * count): the goals screen shows them against the $3,000 goal, and the report of clients not yet served lists the
     * seller's clients without an order or a finished visit.
     */
    @Test
    public void sellerSeesGoalsAndClientsNotYetVisited() throws Exception {
        JSONObject data = server.data();
        for (String k : new String[]{"facturas", "pedidos"}) {
            // Every existing invoice and order is moved one year back, so only the documents added
            // below fall in the current month.
            for (int i = 0; i < data.getJSONArray(k).length(); i++) data.getJSONArray(k).getJSONObject(i).put("fecha_doc", LocalDate.now().minusYears(1).toString());
        }
        // C0001's invoice is 40 × 2.5 = 100 in state A. C0002's is 90 × 2.5 = 225 in state X and
        // must not count.
        data.getJSONArray("facturas").put(document("C0001", "U1", "cod_estado", "A", 40)).put(document("C0002", "U1", "cod_estado", "X", 90));
        // The order adds 20 × 2.5 = 50.
        data.getJSONArray("pedidos").put(document("CL3", "U1", "estado", "A", 20));

        MetasVendedorActivity goals = openFromDrawer(loginSeller(), R.id.nav_metas_vendedor, MetasVendedorActivity.class);
        waitUntil(() -> !text(goals, R.id.tv_meta).isEmpty());
        assertEquals("$3,000.00", text(goals, R.id.tv_meta));
        assertEquals("$150.00", text(goals, R.id.tv_ventas_totales));
        // Sales of 150 against a goal of 3,000 are 5%.
        assertEquals("5%", text(goals, R.id.tv_cierre_ventas));
        LocalDate today = LocalDate.now();
        // The expected daily average is the goal over the days of the month: in a 30-day month,
        // 3000 / 30 gives $100.00.
        assertEquals(String.format(java.util.Locale.US, "$%.2f", 3000.0 / today.lengthOfMonth()), text(goals, R.id.tv_promedio_venta_diaria));
        // Days left leave out today and never drop below 1, so the division still holds on the
        // month's last day.
        int left = Math.max(1, today.lengthOfMonth() - today.getDayOfMonth());
        // The remaining 3000 - 150 = 2850 is spread over the days left and rounded to cents: with
        // 20 days left it is $142.50.
        assertEquals(String.format(java.util.Locale.US, "$%,.2f", Math.round(2850.0 / left * 100) / 100.0), text(goals, R.id.tv_venta_diaria_cumplir));

        goals.findViewById(R.id.bt_pdf_clientes).performClick();
        Intent report = nextStarted(PdfViewActivity.class);
        // The report covers the month starting from its first day.
        assertTrue(report.getStringExtra("url"), report.getStringExtra("url").contains("/U1/clientes-faltantes?desde=" + today.withDayOfMonth(1)));
        launch(PdfViewActivity.class, report);
        // The viewer saves the download in the cache directory under the URL's last path segment.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), report.getStringExtra("url").substring(report.getStringExtra("url").lastIndexOf('/') + 1));
        // A PDF file ends with the %%EOF marker, so a partly written file does not end the wait.
        waitUntil(() -> read(pdf).trim().endsWith("%%EOF"));
        String text = read(pdf);
        assertTrue(text.contains("Vendedor: CARLOS MENDOZA"));
        assertTrue(text.contains("C0004"));
        assertFalse(text.contains("C0003"));
        assertFalse(text.contains("C0005"));
    }

    /** An approver picks a seller from the list the server gives (the placeholder asks nothing) and sees that seller's goal. */
    @Test
    public void approverPicksTheSeller() throws Exception {
        PrincipalActivity home = login(APPROVER, APPROVER_PASSWORD, PrincipalActivity.class);
        MetasVendedorActivity goals = openFromDrawer(home, R.id.nav_metas_vendedor, MetasVendedorActivity.class);
        Spinner sellers = goals.findViewById(R.id.sp_Vendedores);
        // Three entries: the placeholder at position 0 and two sellers.
        waitUntil(() -> sellers.getCount() == 3);
        assertEquals("SELECCIONE - ", sellers.getItemAtPosition(0));
        goals.findViewById(R.id.iv_consultar).performClick();
        // With the placeholder picked, no goal is requested and the field stays empty.
        assertEquals("", text(goals, R.id.tv_meta));

        sellers.setSelection(2);
        assertEquals("U2 - ANDREA SALAZAR", sellers.getSelectedItem());
        goals.findViewById(R.id.iv_consultar).performClick();
        waitUntil(() -> !text(goals, R.id.tv_meta).isEmpty());
        assertEquals("$2,500.00", text(goals, R.id.tv_meta));
    }

    private static String read(File file) {
        try {
            // ISO-8859-1 maps each byte to one char, so binary PDF content decodes without error.
            // A missing or unreadable file reads as "", which keeps a wait polling.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
