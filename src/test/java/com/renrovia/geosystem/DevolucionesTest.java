/*
 * Robolectric tests of the seller's returns screens: the list opened from the drawer, the creation
 * form, the catalogue, the per-product line screen and the signature pad. The helpers click views
 * and pass each intent the app starts on to the next launch, so calls must follow the screen
 * order: list, form, catalogue, line, signatures, save. Each test then checks three things: the
 * returns stored on the device through DataSource, the rows the list shows, and the JSON and files
 * that the inherited server holds after a send.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class DevolucionesTest extends SellerScreensTest {

    /**
     * Logs in the seller and fires the drawer's returns item. The list is then built from the
     * intent that item started, and setup() runs create, start and resume so the list is on
     * screen.
     */
    private static ActivityController<ListaDevolucionesActivity> openList() {
        openFromDrawerIntent(loginSeller(), R.id.nav_devolucion);
        return Robolectric.buildActivity(ListaDevolucionesActivity.class, nextStarted(ListaDevolucionesActivity.class)).setup();
    }

    /**
     * performIdentifierAction runs the menu item's handler as a tap would, without the drawer
     * having to be open.
     */
    private static void openFromDrawerIntent(PrincipalActivity home, int item) {
        ((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** Signs on the signature screen with a stroke of the finger and returns its answer to the screen that asked. */
    private static void sign(Activity asker, Intent request, float y) {
        SignatureActivity pad = launch(SignatureActivity.class, request);
        SignaturePad view = pad.findViewById(R.id.signature_pad);
        // All events share down time t and step 20 ms apart up to t+240, so the pad reads them as
        // one continuous stroke.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        // Ten move points run from x 35 to x 170 and from y+4 to y+40; the up event repeats the
        // last point.
        for (int i = 1; i <= 10; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 20 + 15 * i, y + 4 * i, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170, y + 40, 0));
        assertTrue(!view.isEmpty());
        pad.findViewById(R.id.bt_aceptar).performClick();
        assertTrue(pad.isFinishing());
        // The pad was launched on its own, so its result code and intent are handed to the asker's
        // result handler here by hand.
        shadowOf(asker).receiveResult(request, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
    }

    /** On the return form: "+", a tap on paracetamol in the catalogue, and the line screen that opens for it. */
    private static DevolucionProductoDetActivity addParacetamol(ActivityController<CrearDevolucionActivity> form) {
        form.get().findViewById(R.id.iv_add).performClick();
        ProductosActivity products = launch(ProductosActivity.class, nextStarted(ProductosActivity.class));
        RecyclerView catalogue = products.findViewById(R.id.rv_Productos);
        // The catalogue fills its adapter later, so this waits for at least one row before the
        // search.
        waitUntil(() -> catalogue.getAdapter() != null && catalogue.getAdapter().getItemCount() > 0);
        View paracetamol = null;
        // Scans row by row and stops at the first card whose product name contains PARACETAMOL.
        for (int i = 0; paracetamol == null; i++) {
            View card = row(catalogue, i);
            if (((TextView) card.findViewById(R.id.tv_NombreProducto)).getText().toString().contains("PARACETAMOL")) paracetamol = card;
        }
        paracetamol.findViewById(R.id.iv_ProductoPedido).performClick();
        assertTrue(products.isFinishing());
        // The line screen's intent is read only after the form is paused and resumed, the round
        // trip a return from the catalogue causes.
        form.pause().resume();
        return launch(DevolucionProductoDetActivity.class, nextStarted(DevolucionProductoDetActivity.class));
    }

    /**
     * Types the quantity and lot, sets the expiry through the date picker, then accepts and
     * confirms. When a check refuses, the line screen stays open, so returnFormChecks calls this
     * again on the same screen.
     */
    private static void fillLine(DevolucionProductoDetActivity line, String quantity, String lot, int year, int month, int day) {
        ((EditText) line.findViewById(R.id.et_cantidad)).setText(quantity);
        ((EditText) line.findViewById(R.id.et_lote)).setText(lot);
        line.findViewById(R.id.iv_Fecha).performClick();
        pickDate(line, DevolucionProductoDetActivity.DATEPICKER_TAG, year, month, day);
        line.findViewById(R.id.bt_aceptar).performClick();
        answerDialog(true);
    }

    private static ActivityController<CrearDevolucionActivity> openForm(ActivityController<ListaDevolucionesActivity> list) {
        list.get().findViewById(R.id.bt_crear).performClick();
        ActivityController<CrearDevolucionActivity> form = Robolectric.buildActivity(CrearDevolucionActivity.class, nextStarted(CrearDevolucionActivity.class)).setup();
        Spinner clients = form.get().findViewById(R.id.sp_cliente);
        // The loop does not stop at a match, so with several matching clients the last one stays
        // selected.
        for (int i = 0; i < clients.getCount(); i++) if (clients.getItemAtPosition(i).toString().contains("GOMEZ")) clients.setSelection(i);
        return form;
    }

    /**
     * Signs as the client first, then as the seller. Each button starts its own SignatureActivity,
     * and the two strokes are drawn at different heights.
     */
    private static void signBoth(CrearDevolucionActivity create) {
        create.findViewById(R.id.bt_firma_cliente).performClick();
        sign(create, nextStarted(SignatureActivity.class), 30);
        create.findViewById(R.id.bt_firma_vendedor).performClick();
        sign(create, nextStarted(SignatureActivity.class), 60);
    }

    /** From the list of returns: a new return for DISGOMEZ of 3 units of one lot of paracetamol, signed by both. */
    private static void createReturn(ActivityController<ListaDevolucionesActivity> list) {
        ActivityController<CrearDevolucionActivity> form = openForm(list);
        CrearDevolucionActivity create = form.get();
        DevolucionProductoDetActivity line = addParacetamol(form);
        assertEquals("PARACETAMOL 500MG X 20 TAB", ((TextView) line.findViewById(R.id.tv_nombre_producto)).getText().toString());
        ((EditText) line.findViewById(R.id.et_observacion)).setText("Caja golpeada");
        // The month argument counts from zero: month 5 here reaches the server as month 06 in the
        // test that sends this return.
        fillLine(line, "3", "L-778", 2026, 5, 30);
        assertTrue(line.isFinishing());
        // The resume after the line screen closes is what makes the form's product list show the
        // new line.
        form.pause().resume();
        assertEquals(1, ((RecyclerView) create.findViewById(R.id.rv_productos)).getAdapter().getItemCount());

        signBoth(create);
        ((EditText) create.findViewById(R.id.et_observacion)).setText("Producto en mal estado");
        create.findViewById(R.id.bt_guardar).performClick();
        answerDialog(true);
        assertTrue(create.isFinishing());
        // Resuming the list shows the return just saved.
        list.pause().resume();
    }

    private static void send(RecyclerView rows, int position) {
        row(rows, position).findViewById(R.id.iv_send).performClick();
        answerDialog(true);
        // The row is fetched again on each poll, because the adapter rebinds it once the send
        // completes.
        waitUntil(() -> "ENVIADO".equals(((TextView) row(rows, position).findViewById(R.id.tv_estado)).getText().toString()));
    }

    /**
     * Opens the device database, reads every stored return and closes it in finally, so the
     * database is closed even when the select throws.
     */
    private static ArrayList<DatosSQlite> returnsOnDevice() throws Exception {
        DataSource db = new DataSource(RuntimeEnvironment.getApplication());
        db.Open();
        try {
            return db.selectDevolucion(RuntimeEnvironment.getApplication());
        } finally {
            db.Close();
        }
    }

    /** A return recorded with its line and both signatures, then sent: the server keeps its lines and signature images. */
    @Test
    public void returnIsRecordedSignedAndSent() throws Exception {
        ActivityController<ListaDevolucionesActivity> list = openList();
        createReturn(list);
        DatosSQlite kept = returnsOnDevice().get(0);
        // A saved, unsent return is flagged "S". After sending, the flag becomes "F" and the
        // device takes the document number the server assigned.
        assertEquals("S", kept.getFinalizarDevolucion());
        RecyclerView rows = list.get().findViewById(R.id.rv_devoluciones);
        View card = row(rows, 0);
        assertEquals("PENDIENTE", ((TextView) card.findViewById(R.id.tv_estado)).getText().toString());
        assertEquals("3", ((TextView) card.findViewById(R.id.tv_cantidad)).getText().toString());

        send(rows, 0);
        assertEquals(1, server.data().getJSONArray("devoluciones").length());
        JSONObject sent = server.data().getJSONArray("devoluciones").getJSONObject(0);
        assertEquals("CL3", sent.getString("cliente"));
        assertEquals("U1", sent.getString("vendedor_id"));
        assertEquals("Producto en mal estado", sent.getString("observacion"));
        JSONArray lines = sent.getJSONArray("detalles");
        assertEquals(1, lines.length());
        assertEquals("ITM001", lines.getJSONObject(0).getString("cod_item"));
        assertEquals("3", lines.getJSONObject(0).getString("cantidad"));
        assertEquals("L-778", lines.getJSONObject(0).getString("numero_lote"));
        assertEquals("2026-06-30", lines.getJSONObject(0).getString("fecha_caducidad"));
        assertEquals("Caja golpeada", lines.getJSONObject(0).getString("observacion"));
        // Each signature file stored on the device must match, byte for byte, the file the server
        // keeps under the name it received.
        assertArrayEquals(Files.readAllBytes(new File(kept.getFirmaCliente()).toPath()), fetch("files/" + sent.getString("firma_cliente")));
        assertArrayEquals(Files.readAllBytes(new File(kept.getFirmaVendedor()).toPath()), fetch("files/" + sent.getString("firma_vendedor")));

        kept = returnsOnDevice().get(0);
        assertEquals("F", kept.getFinalizarDevolucion());
        assertEquals(sent.getString("numero_documento"), kept.getNumeroDevolucion());
        assertEquals(sent.getString("numero_documento"), ((TextView) row(rows, 0).findViewById(R.id.tv_numero)).getText().toString());
    }

    /** A sent return is printed and annulled on the server; a return not yet sent is deleted on the device only. */
    @Test
    public void returnsArePrintedAnnulledAndDeleted() throws Exception {
        ActivityController<ListaDevolucionesActivity> list = openList();
        RecyclerView rows = list.get().findViewById(R.id.rv_devoluciones);
        createReturn(list);
        send(rows, 0);
        String numero = server.data().getJSONArray("devoluciones").getJSONObject(0).getString("numero_documento");

        row(rows, 0).findViewById(R.id.iv_pdf).performClick();
        Intent[] shared = new Intent[1];
        // Polls the started activities until a share intent appears; the one-slot array lets the
        // lambda hand back the intent it found.
        waitUntil(() -> (shared[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_SEND.equals(shared[0].getAction()));
        assertEquals("application/pdf", shared[0].getType());
        Uri pdf = shared[0].getParcelableExtra(Intent.EXTRA_STREAM);
        // ISO-8859-1 maps every byte to one char, so the PDF bytes can be searched as text,
        // including the accented ó in the expected line.
        String text = new String(Files.readAllBytes(new File(pdf.getPath()).toPath()), StandardCharsets.ISO_8859_1);
        for (String expected : new String[]{"#DOC: " + numero, "Vendedor: CARLOS MENDOZA", "Observaci\u00f3n: Producto en mal estado",
                "L-778 | 2026-06-30 | Caja golpeada", "TOTAL DEV : 3"}) {
            assertTrue(expected, text.contains(expected));
        }

        // A second, unsent return now sits beside the sent one; the first annul hits the sent
        // return.
        createReturn(list);
        assertEquals(2, rows.getAdapter().getItemCount());
        row(rows, 0).findViewById(R.id.iv_anular).performClick();
        answerDialog(true);
        // Annulling a sent return waits on the server: there it is marked "X", and it leaves the
        // list. The unsent return remains.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("X", server.data().getJSONArray("devoluciones").getJSONObject(0).getString("estado"));
        assertEquals("PENDIENTE", ((TextView) row(rows, 0).findViewById(R.id.tv_estado)).getText().toString());

        row(rows, 0).findViewById(R.id.iv_anular).performClick();
        answerDialog(true);
        // Annulling an unsent return deletes it on the device at once, with no server call; the
        // server still holds exactly one return.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(0, returnsOnDevice().size());
        assertEquals(1, server.data().getJSONArray("devoluciones").length());
    }

    /** The form needs both signatures and a line; a line needs a quantity and is refused twice for the same lot and expiry; a line can be removed. */
    @Test
    public void returnFormChecks() throws Exception {
        ActivityController<CrearDevolucionActivity> form = openForm(openList());
        CrearDevolucionActivity create = form.get();
        // With nothing filled in, the signature dialog appears first, so signatures are checked
        // before products.
        create.findViewById(R.id.bt_guardar).performClick();
        answerDialog(true);
        assertEquals("Firmas Obligatorias", latestDialogTitle());

        signBoth(create);
        create.findViewById(R.id.bt_guardar).performClick();
        answerDialog(true);
        assertEquals("No tiene productos que devolver", latestDialogTitle());

        DevolucionProductoDetActivity line = addParacetamol(form);
        // An empty quantity is refused with the "Cantidad 0" title.
        fillLine(line, "", "L-1", 2026, 0, 15);
        assertEquals("Cantidad 0", latestDialogTitle());
        fillLine(line, "2", "L-1", 2026, 0, 15);
        assertTrue(line.isFinishing());
        form.pause().resume();
        line = addParacetamol(form);
        // The same lot and expiry is refused. L-2 with the same expiry is accepted, so the refusal
        // needs both to match.
        fillLine(line, "4", "L-1", 2026, 0, 15);
        assertEquals("Producto ya existe con el mismo Lote o Fecha de caducidad", latestDialogTitle());
        fillLine(line, "4", "L-2", 2026, 0, 15);
        form.pause().resume();
        RecyclerView lines = create.findViewById(R.id.rv_productos);
        assertEquals(2, lines.getAdapter().getItemCount());

        // Removing the first line leaves only the L-2 line.
        row(lines, 0).findViewById(R.id.iv_anular).performClick();
        answerDialog(true);
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals("L-2", ((TextView) row(lines, 0).findViewById(R.id.tv_lote)).getText().toString());
    }
}
