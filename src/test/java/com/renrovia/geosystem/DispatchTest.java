/*
 * Robolectric tests of the warehouse dispatch screens: search an invoice, add its lines by
 * laboratory or by invoice, confirm quantities, save to the server, print, and list the history.
 * The helpers tap views, follow the activity each tap starts, answer dialogs and read the server's
 * posted dispatches. After a child screen closes, pausing and resuming the dispatch controller
 * makes that screen reload what the child changed. Saved dispatches are read back through
 * served("despachos") and their printouts through fetch.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.evrencoskun.tableview.TableView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** A dispatch built from an invoice, picked by laboratory, confirmed, saved and printed; its history. */
public class DispatchTest extends WarehouseSteps {

    /** Despacho tile, then the invoice found by its number. */
    private static ActivityController<DespachoCreateActivity> findInvoice(String number) {
        MenuInventarioActivity menu = loginWarehouse();
        tap(menu.findViewById(R.id.iv_Despacho));
        ActivityController<DespachoCreateActivity> c = followControlled(DespachoCreateActivity.class);
        DespachoCreateActivity dispatch = c.get();
        ((EditText) dispatch.findViewById(R.id.et_buscar_factura)).setText(number);
        tap(dispatch.findViewById(R.id.ivBuscarFactura));
        // Waits for either search toast, so a search with no result ends the wait instead of
        // hanging.
        waitUntil(() -> "Exito".equals(ShadowToast.getTextOfLatestToast()) || "busqueda sin resultado".equals(ShadowToast.getTextOfLatestToast()));
        c.pause().resume();
        return c;
    }

    /** Saves the dispatch, going past the warning about lines not dispatched in full. */
    private static void save(DespachoCreateActivity dispatch) {
        tap(dispatch.findViewById(R.id.bt_AceptarDespacho));
        // Two dialogs follow the save button, and both are confirmed in order.
        confirm(); // Guardar Despacho
        confirm(); // Advertencia Productos: Continuar
        // The first wait ends when the server holds a dispatch or the success toast shows. The
        // second still requires the success toast.
        waitUntil(() -> "Exito".equals(ShadowToast.getTextOfLatestToast()) || dispatchesServed() > 0);
        waitUntil(() -> "Exito".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Any exception while reading the server's list counts as no dispatch served, so the save wait
     * keeps polling.
     */
    private static int dispatchesServed() {
        try {
            return served("despachos").size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Test
    public void dispatchFromAnInvoiceIsPickedByLaboratoryConfirmedSavedAndPrinted() throws Exception {
        ActivityController<DespachoCreateActivity> c = findInvoice("1004");
        DespachoCreateActivity dispatch = c.get();
        assertEquals("DISTRIBUIDORA GOMEZ CIA. LTDA.", text(dispatch, R.id.tvCliente));
        // Invoice 1004 has four items totalling 196.0, and its number is echoed back padded to
        // nine digits.
        assertEquals("4", text(dispatch, R.id.etCantidadItems));
        assertEquals("196.0", text(dispatch, R.id.etCantidadTotal));
        assertEquals("000001004", text(dispatch, R.id.et_buscar_factura));

        // the lines of one laboratory
        tap(dispatch.findViewById(R.id.bt_detallesDesp));
        DetallesItemsDespachoActivity lines = follow(DetallesItemsDespachoActivity.class);
        TableView table = lines.findViewById(R.id.tb_despachos_items);
        assertEquals(4, table(table).size());
        pick((Spinner) lines.findViewById(R.id.sp_laboratorio), "G03 - ");
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing laboratory G03 narrows the table from four lines to two.
        assertEquals(2, table(table).size());
        tapCell(table, "ITM006", 0); // Agregar: one unit
        assertEquals("Producto agregado con exito...", ShadowToast.getTextOfLatestToast());

        // each item's dispatched quantity is confirmed on the slider
        tap(lines.findViewById(R.id.bt_slider));
        // The slider is started for the chosen laboratory only, as its codLaboratorio extra shows.
        Intent slide = nextStarted(SliderItemsDespachoActivity.class);
        assertEquals("G03", slide.getStringExtra("codLaboratorio"));
        SliderItemsDespachoActivity slider = launch(SliderItemsDespachoActivity.class, slide);
        // The first item has 12 to dispatch, and the tap in column 0 has already set its
        // dispatched quantity to 1.
        assertEquals("12", text(slider, R.id.et_cant_total));
        assertEquals("1", text(slider, R.id.et_cant_despachada));
        ((EditText) slider.findViewById(R.id.et_cant_despachada)).setText("13");
        tap(slider.findViewById(R.id.bt_aceptar));
        assertEquals("Valor invalido", ShadowToast.getTextOfLatestToast());
        ((EditText) slider.findViewById(R.id.et_cant_despachada)).setText("12");
        tap(slider.findViewById(R.id.bt_aceptar));
        // Accepting 12 moves to the next item after a delay; 700 ms of idle time shows that item's
        // total of 24.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("24", text(slider, R.id.et_cant_total));
        ((EditText) slider.findViewById(R.id.et_cant_despachada)).setText("20");
        // Entering 20 of 24 on the last item closes the slider with RESULT_OK. That result is
        // passed to the lines screen by hand, and the lines screen then closes.
        tap(slider.findViewById(R.id.bt_aceptar));
        assertTrue(slider.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(slider).getResultCode());
        shadowOf(lines).receiveResult(slide, Activity.RESULT_OK, new Intent());
        assertTrue(lines.isFinishing());

        c.pause().resume();
        TableView picked = dispatch.findViewById(R.id.tb_despachos_items);
        assertEquals(2, table(picked).size());
        save(dispatch);
        List<JSONObject> sent = served("despachos");
        assertEquals(1, sent.size());
        JSONArray detalles = sent.get(0).getJSONArray("detalles");
        assertEquals(2, detalles.length());
        for (int i = 0; i < 2; i++) {
            JSONObject l = detalles.getJSONObject(i);
            assertEquals("001002000001004", l.getString("numero_factura"));
            // The server holds what the slider confirmed: 12 for ITM006 and 20 for the other line.
            assertEquals(l.getString("cod_item").equals("ITM006") ? 12 : 20, l.getDouble("cantidad_despachada"), 0);
        }
        assertEquals("U4", sent.get(0).getString("cod_usuario"));

        c.pause().resume();
        // The saved dispatch takes number 1, and its printout is fetched from the url given to the
        // PDF viewer.
        assertEquals("1", text(dispatch, R.id.tv_num_despacho_save));
        tap(dispatch.findViewById(R.id.bt_imprimir_despacho));
        String printout = fetch(nextStarted(PdfViewActivity.class).getStringExtra("url"));
        assertTrue(printout, printout.contains("GUIA DE DESPACHO No. 1") && printout.contains("DISTRIBUIDORA GOMEZ"));

        // a second search of the same invoice offers only what is still to dispatch
        tap(dispatch.findViewById(R.id.ivResetDespacho));
        confirm();
        ((EditText) dispatch.findViewById(R.id.et_buscar_factura)).setText("1004");
        tap(dispatch.findViewById(R.id.ivBuscarFactura));
        waitUntil(() -> "Exito".equals(ShadowToast.getTextOfLatestToast()));
        tap(dispatch.findViewById(R.id.bt_detallesDesp));
        DetallesItemsDespachoActivity again = follow(DetallesItemsDespachoActivity.class);
        TableView left = again.findViewById(R.id.tb_despachos_items);
        waitUntil(() -> table(left).size() == 4);
        assertTrue(table(left).toString(), texts(tableRow(left, "ITM008")).contains("4"));
        tapCell(left, "ITM006", 0);
        assertEquals("El producto se encuentra despachado en su totalidad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedDispatchShowsInHistoryWithItsQuantitiesAndPdf() throws Exception {
        ActivityController<DespachoCreateActivity> c = findInvoice("1002");
        DespachoCreateActivity dispatch = c.get();
        tap(dispatch.findViewById(R.id.bt_detallesDesp));
        DetallesItemsDespachoActivity lines = follow(DetallesItemsDespachoActivity.class);
        tapCell(lines.findViewById(R.id.tb_despachos_items), "ITM004", 0);
        lines.finish();
        c.pause().resume();
        // the quantity is typed in the dispatch table's "Cant. Desp" column
        TableView table = dispatch.findViewById(R.id.tb_despachos_items);
        // Column 1 of the dispatch table holds the typed quantity. 15 is refused; 10 is accepted
        // and saved.
        tapCell(table, "ITM004", 1);
        typeAndConfirm("15");
        assertEquals("Cantidad ingresada invalida", ShadowToast.getTextOfLatestToast());
        tapCell(table, "ITM004", 1);
        typeAndConfirm("10");
        save(dispatch);

        tap(dispatch.findViewById(R.id.bt_historial));
        DespachoActivity history = follow(DespachoActivity.class);
        // Searches today's dispatches; the one just saved is the only row.
        tap(history.findViewById(R.id.rb_Hoy));
        tap(history.findViewById(R.id.bt_BuscarHistorial));
        TableView found = history.findViewById(R.id.tb_Historial);
        waitUntil(() -> !table(found).isEmpty());
        // number, invoice, dispatched, total dispatched, items
        assertEquals(1, table(found).size());
        assertEquals(java.util.Arrays.asList("1", "001002000001002", "10", "10", "1"), table(found).get(0).subList(0, 5));
        // A tap in column 4 of the history row opens that dispatch's PDF.
        tapCell(found, "001002000001002", 4);
        String pdf = fetch(nextStarted(PdfViewActivity.class).getStringExtra("url"));
        assertTrue(pdf, pdf.contains("GUIA DE DESPACHO No. 1") && pdf.contains("JARABE PARA LA TOS 120ML"));
    }

    @Test
    public void typedQuantityIsCheckedAgainstTheRowsOwnInvoice() throws Exception {
        // ITM002 is on both invoices: 20 to dispatch on 1002, 60 on 1004
        ActivityController<DespachoCreateActivity> c = findInvoice("1002");
        DespachoCreateActivity dispatch = c.get();
        // Counting toasts first stops the success toast of the first search from ending the wait
        // for the second.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) dispatch.findViewById(R.id.et_buscar_factura)).setText("1004");
        tap(dispatch.findViewById(R.id.ivBuscarFactura));
        waitUntil(() -> ShadowToast.shownToastCount() > toasts && "Exito".equals(ShadowToast.getTextOfLatestToast()));
        tap(dispatch.findViewById(R.id.bt_detallesDesp));
        DetallesItemsDespachoActivity lines = follow(DetallesItemsDespachoActivity.class);
        // Both invoices are loaded, so the invoice spinner picks 1002. The ITM002 row added next
        // belongs to that invoice.
        pick((Spinner) lines.findViewById(R.id.sp_facturas), "001002000001002");
        shadowOf(Looper.getMainLooper()).idle();
        tapCell(lines.findViewById(R.id.tb_despachos_items), "ITM002", 0);
        lines.finish();
        c.pause().resume();
        TableView table = dispatch.findViewById(R.id.tb_despachos_items);
        assertTrue(table(table).toString(), texts(tableRow(table, "ITM002")).contains("001002000001002"));
        tapCell(table, "ITM002", 1);
        // 30 fits the 60 on invoice 1004 but exceeds the 20 on 1002, so it is refused. This shows
        // the check uses the row's own invoice; 20 is then accepted.
        typeAndConfirm("30");
        assertEquals("Cantidad ingresada invalida", ShadowToast.getTextOfLatestToast());
        tapCell(table, "ITM002", 1);
        typeAndConfirm("20");
        assertEquals("Item ITM002 actualizado", ShadowToast.getTextOfLatestToast());
    }
}
