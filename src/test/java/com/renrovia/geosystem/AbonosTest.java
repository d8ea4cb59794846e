/*
 * Robolectric tests of client payments (abonos) against the stub server. Each test logs in as the
 * seller, opens AbonosActivity from the home drawer and searches a client's open documents for a
 * payment amount. From there it either types amounts per row and saves, picks documents in
 * CrearAbonoActivity from a row's long press, or lists and annuls a document's payments in
 * ListaAbonosActivity. Results are checked in the server's abonos array, filtered by cod_estado,
 * and in balances that saldo reads from the server; the fields keep the logged-in home and the
 * payments screen's controller across one test's steps.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Payments (abonos) on a client's documents: spread one payment, pick documents, list and annul them. */
public class AbonosTest extends CobrosBase {

    @Test
    public void onePaymentSpreadAcrossTwoInvoices() throws Exception {
        // Precondition from the seed: 1001 starts at 119.67, which the search amount and the
        // assertions below rely on.
        assertEquals(119.67, saldo("1001"), 0.001);
        AbonosActivity abonos = openAbonos();
        // 129.67 is 1001's 119.67 plus 10 for 1002; the total balance of 236.87 puts 1002 at
        // 117.20.
        RecyclerView rv = search(abonos, "C0001", "129.67");
        assertEquals("FAC - 1001", text(row(rv, 0), R.id.tv_documento));
        assertEquals("MORA", text(row(rv, 0), R.id.tv_estado));
        assertEquals("236.87", text(abonos, R.id.tv_TotalSaldo));

        typeAbono(rv, 0, "50"); // part of 1001 typed first
        row(rv, 0).findViewById(R.id.iv_abono).performClick(); // then the rest of 1001's balance, added to the 50
        typeAbono(rv, 1, "10"); // the rest, typed, on 1002
        // The 50 typed plus the 69.67 the icon added make 119.67, leaving 1001 at zero.
        assertEquals("0.00", text(row(rv, 0), R.id.tv_saldo));
        assertEquals("119.67", text(row(rv, 0), R.id.tv_abono));
        assertEquals("10.00", text(row(rv, 1), R.id.tv_abono));
        fillAbono(abonos, "EF", "Pago de facturas");
        abonos.findViewById(R.id.bt_aceptar).performClick();
        confirm();
        waitUntil(abonos::isFinishing);

        // Two stored rows with the same num_abono: one payment is saved as one row per document it
        // touches, in list order.
        List<JSONObject> nuevos = pending();
        assertEquals(2, nuevos.size());
        assertEquals(nuevos.get(0).getString("num_abono"), nuevos.get(1).getString("num_abono"));
        assertEquals("1001", nuevos.get(0).getString("num_doc"));
        assertEquals(119.67, nuevos.get(0).getDouble("valor_abono"), 0.001);
        assertEquals(10, nuevos.get(1).getDouble("valor_abono"), 0.001);
        assertEquals("C0001", nuevos.get(1).getString("cod_cliente"));
        assertEquals("U1", nuevos.get(1).getString("cod_usuario"));
        assertEquals("EF", nuevos.get(1).getString("cod_forma_abono"));
        // fecha_abono is today because fillAbono passed today's date to onDateSet.
        assertEquals(LocalDate.now().toString(), nuevos.get(1).getString("fecha_abono"));
        // The balances the server now gives: 1001 paid, 1002 lowered by 10.
        assertEquals(0, saldo("1001"), 0.001);
        // 117.20 - 10 = 107.20.
        assertEquals(107.20, saldo("1002"), 0.001);
    }

    @Test
    public void typedAmountsAreLimitedAndMustAddUp() throws Exception {
        // The balance is read from the server, not written as a literal. Locale.ROOT formatting
        // gives the "." decimal the screen shows, so the text comparisons hold whatever the seed
        // holds.
        double saldo = saldo("1003");
        String saldoText = String.format(java.util.Locale.ROOT, "%.2f", saldo);
        AbonosActivity abonos = openAbonos();
        RecyclerView rv = search(abonos, "C0002", "100");
        // C0002 has a single open document, 1003.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(saldoText, text(row(rv, 0), R.id.tv_saldo));

        typeAbono(rv, 0, String.valueOf(saldo + 1)); // more than the balance
        assertEquals("Cantidad no aceptada ", ShadowToast.getTextOfLatestToast());
        // The latest SweetAlert is closed with its cancel button before the next amount is typed.
        latestSweet().getButton(cn.pedant.SweetAlert.SweetAlertDialog.BUTTON_CANCEL).performClick();
        typeAbono(rv, 0, saldoText); // the whole balance, less than the payment
        assertEquals("0.00", text(row(rv, 0), R.id.tv_saldo));
        assertEquals("Aplicado: $" + saldoText, text(abonos, R.id.tv_aplicado));

        fillAbono(abonos, "CH", "");
        abonos.findViewById(R.id.bt_aceptar).performClick();
        // The concept check comes before the remainder check: with both failing, only the concept
        // message shows.
        assertEquals("Concepto obligatorio", titleOf(latestSweet()));
        ((EditText) abonos.findViewById(R.id.et_concepto)).setText("Cheque");
        abonos.findViewById(R.id.bt_aceptar).performClick();
        // The payment is 100 and only the balance was applied, so the message reports 100 - saldo,
        // formatted the same way as the screen.
        assertEquals("Existe saldo pendiente por aplicar de : $" + String.format(java.util.Locale.ROOT, "%.2f", 100 - saldo), titleOf(latestSweet()));
        // Neither refused save stored anything.
        assertTrue(pending().isEmpty());
    }

    @Test
    public void abonoOnPickedDocuments() throws Exception {
        AbonosActivity abonos = openAbonos();
        RecyclerView rv = search(abonos, "C0001", "1");
        // A long press on a row's card starts CrearAbonoActivity for that document: here row 1,
        // 1002, with the client in cod_persona.
        row(rv, 1).findViewById(R.id.cv_Cobros).performLongClick();
        Intent intent = nextStarted(CrearAbonoActivity.class);
        assertEquals("1002", intent.getStringExtra("num_doc"));
        assertEquals("C0001", intent.getStringExtra("cod_persona"));
        CrearAbonoActivity crear = launch(CrearAbonoActivity.class, intent);
        Spinner tipos = crear.findViewById(R.id.sp_tipo_abono);
        // The payment types load in the background, and the spinner has no adapter until then.
        waitUntil(() -> tipos.getAdapter() != null);

        crear.findViewById(R.id.iv_afectado).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picker entries read "FAC - number $balance". Tapping positions 0 and 1 checks both
        // documents, and the positive button adds one row per picked document to ll_docs.
        ListView list = picker.getListView();
        assertEquals("FAC - 1001 $119.67", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LinearLayout docs = crear.findViewById(R.id.ll_docs);
        assertEquals(2, docs.getChildCount());
        amount(docs, 0, "119.67");
        amount(docs, 1, "10");
        LocalDate today = LocalDate.now();
        // onDateSet takes zero-based months, hence the minus one.
        crear.onDateSet(null, today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        // et_valor below is 119.67 + 10, the sum typed into the two document rows.
        select(tipos, "TR");
        ((EditText) crear.findViewById(R.id.et_valor)).setText("129.67");
        ((EditText) crear.findViewById(R.id.et_banco)).setText("BANCO DEL PACIFICO");
        ((EditText) crear.findViewById(R.id.et_documento)).setText("TRX-1");
        ((EditText) crear.findViewById(R.id.et_concepto)).setText("Transferencia");
        crear.findViewById(R.id.bt_aceptar).performClick();
        confirm();
        waitUntil(crear::isFinishing);

        List<JSONObject> nuevos = pending();
        assertEquals(2, nuevos.size());
        assertEquals(119.67, nuevos.get(0).getDouble("valor_abono"), 0.001);
        assertEquals("TRX-1", nuevos.get(1).getString("documento"));
        assertEquals("C0001", nuevos.get(1).getString("cod_cliente"));
        // Back on the payments screen, the list is loaded again: only 1002 is left, 10 lower.
        screen.pause().resume();
        // The pause and resume above go through the controller openAbonos kept; the count reaches
        // 1 once that reload has run.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("107.20", text(row(rv, 0), R.id.tv_saldo));
    }

    @Test
    public void pickedAmountsMustMatchTheTotal() throws Exception {
        AbonosActivity abonos = openAbonos();
        search(abonos, "C0001", "1");
        // Row 0 here is 1001.
        row(abonos.findViewById(R.id.rv_abono), 0).findViewById(R.id.cv_Cobros).performLongClick();
        CrearAbonoActivity crear = launch(CrearAbonoActivity.class, nextStarted(CrearAbonoActivity.class));
        // Accepting before any document is picked is refused first.
        crear.findViewById(R.id.bt_aceptar).performClick();
        assertEquals("Debe seleccionar un documento", titleOf(latestSweet()));
        crear.findViewById(R.id.iv_afectado).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only 1002 is picked, and 150 is over its 117.20 balance.
        picker.getListView().performItemClick(null, 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        amount(crear.findViewById(R.id.ll_docs), 0, "150");
        LocalDate today = LocalDate.now();
        crear.onDateSet(null, today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        ((EditText) crear.findViewById(R.id.et_concepto)).setText("Pago");
        ((EditText) crear.findViewById(R.id.et_valor)).setText("100");
        crear.findViewById(R.id.bt_aceptar).performClick();
        // With 100 against the 150 typed on the document, the totals must match before the balance
        // is checked.
        assertEquals("Los valores deben ser igual", titleOf(latestSweet()));
        ((EditText) crear.findViewById(R.id.et_valor)).setText("150");
        crear.findViewById(R.id.bt_aceptar).performClick();
        // With 150 on both sides the equality check passes, but the amount exceeds 1002's balance.
        assertEquals("Los valores no pueden ser mayor al saldo", titleOf(latestSweet()));
        assertTrue(pending().isEmpty());
    }

    @Test
    public void documentPaymentsListedAndPendingOneAnnulled() throws Exception {
        // A pending abono of 10 on 1002, recorded from the payments screen.
        AbonosActivity abonos = openAbonos();
        RecyclerView rv = search(abonos, "C0001", "10");
        // The row's abono icon applies the 10 to 1002, as the balance read after saving shows.
        row(rv, 1).findViewById(R.id.iv_abono).performClick();
        fillAbono(abonos, "EF", "Abono");
        abonos.findViewById(R.id.bt_aceptar).performClick();
        confirm();
        waitUntil(abonos::isFinishing);
        assertEquals(107.20, saldo("1002"), 0.001);

        // A second openAbonos reuses the logged-in home and replaces the screen field, so
        // screen.get() below is the new payments screen.
        openAbonos();
        RecyclerView rv2 = search(screen.get(), "C0001", "1");
        row(rv2, 1).findViewById(R.id.iv_view_abonos).performClick();
        ListaAbonosActivity lista = launch(ListaAbonosActivity.class, nextStarted(ListaAbonosActivity.class));
        RecyclerView pagos = lista.findViewById(R.id.rv_abono);
        waitUntil(() -> pagos.getAdapter() != null);
        assertEquals(1, pagos.getAdapter().getItemCount());
        View card = row(pagos, 0);
        assertEquals("10.00", text(card, R.id.tv_valor));
        // The EF payment type is shown by its name, EFECTIVO.
        assertEquals("EFECTIVO", text(card, R.id.tv_forma_abono));
        assertEquals("Abono", text(card, R.id.tv_concepto));
        // The annul icon shows for this pending payment, unlike the seeded payments in the next
        // test.
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_anular).getVisibility());

        card.findViewById(R.id.iv_anular).performClick();
        confirm();
        waitUntil(() -> pagos.getAdapter().getItemCount() == 0);
        // The annulled abono stays on the server with state X, which pendingOrAnnulled still
        // returns; its 10 goes back onto 1002 (107.20 + 10).
        assertEquals("X", pendingOrAnnulled().get(0).getString("cod_estado"));
        assertEquals(117.20, saldo("1002"), 0.001);
    }

    @Test
    public void appliedPaymentsOfAnInvoiceCannotBeAnnulled() throws Exception {
        AbonosActivity abonos = openAbonos();
        RecyclerView rv = search(abonos, "C0001", "1");
        row(rv, 0).findViewById(R.id.iv_view_abonos).performClick();
        ListaAbonosActivity lista = launch(ListaAbonosActivity.class, nextStarted(ListaAbonosActivity.class));
        RecyclerView pagos = lista.findViewById(R.id.rv_abono);
        waitUntil(() -> pagos.getAdapter() != null);
        // 1001 lists three payments from the seed, and none shows an annul icon.
        assertEquals(3, pagos.getAdapter().getItemCount());
        assertEquals("ABONO EN EFECTIVO", text(row(pagos, 0), R.id.tv_concepto));
        for (int i = 0; i < 3; i++) assertEquals(View.GONE, row(pagos, i).findViewById(R.id.iv_anular).getVisibility());
    }

    // ------------------------------------------------------------------ steps

    private PrincipalActivity home;
    /**
     * Controller of the latest payments screen, replaced on each openAbonos call; tests pause and
     * resume it to make the screen reload.
     */
    private ActivityController<AbonosActivity> screen;

    /** Opens the payments screen from the home drawer (logging in the first time). */
    private AbonosActivity openAbonos() {
        // home stays set for the rest of the test, so only the first call logs in.
        if (home == null) home = loginSeller();
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Selecting the drawer item as a user would makes home start AbonosActivity; the intent
        // found by nextStarted is what Robolectric builds the screen from.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_abonos));
        screen = Robolectric.buildActivity(AbonosActivity.class, nextStarted(AbonosActivity.class)).setup();
        AbonosActivity abonos = screen.get();
        Spinner sucursales = abonos.findViewById(R.id.sp_Sucursal), tipos = abonos.findViewById(R.id.sp_tipo_abono);
        // The branch and payment-type spinners fill from background loads; waiting here lets later
        // selections find their entries.
        waitUntil(() -> sucursales.getAdapter() != null && tipos.getAdapter() != null);
        return abonos;
    }

    /** Picks the client, types the payment and presses Buscar; returns the documents' list once loaded. */
    private static RecyclerView search(AbonosActivity abonos, String client, String valor) {
        select(abonos.findViewById(R.id.sp_Clientes), client);
        ((EditText) abonos.findViewById(R.id.et_valor)).setText(valor);
        abonos.findViewById(R.id.bt_buscar).performClick();
        RecyclerView rv = abonos.findViewById(R.id.rv_abono);
        // The list gets its adapter only when the search results arrive.
        waitUntil(() -> rv.getAdapter() != null);
        return rv;
    }

    private static void fillAbono(AbonosActivity abonos, String tipo, String concepto) {
        LocalDate today = LocalDate.now();
        // onDateSet takes zero-based months, hence the minus one.
        abonos.onDateSet(null, today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        select(abonos.findViewById(R.id.sp_tipo_abono), tipo);
        ((EditText) abonos.findViewById(R.id.et_concepto)).setText(concepto);
    }

    /** Taps a document's abono and types the amount in the dialog it opens. */
    private static void typeAbono(RecyclerView rv, int i, String amount) {
        // Tapping the amount cell opens a SweetAlert with an input field, taken as the latest
        // SweetAlert.
        row(rv, i).findViewById(R.id.tv_abono).performClick();
        cn.pedant.SweetAlert.SweetAlertDialog d = latestSweet();
        // The field is not looked up by id, so it is found by walking the dialog's views.
        EditText field = findEditText(d.getWindow().getDecorView());
        field.setText(amount);
        d.getButton(cn.pedant.SweetAlert.SweetAlertDialog.BUTTON_CONFIRM).performClick();
    }

    /**
     * Walks depth-first in child order and returns the first EditText found, or null when the tree
     * has none.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * Each document row is a LinearLayout whose second child is its amount field.
     */
    private static void amount(LinearLayout docs, int i, String value) {
        ((EditText) ((LinearLayout) docs.getChildAt(i)).getChildAt(1)).setText(value);
    }

    /** The abonos the app added (pending, "P"), in the order the server stored them. */
    private static List<JSONObject> pending() throws Exception {
        List<JSONObject> l = new ArrayList<>();
        // "P" marks abonos the app saved that are not annulled.
        for (JSONObject a : pendingOrAnnulled()) if (a.getString("cod_estado").equals("P")) l.add(a);
        return l;
    }

    private static List<JSONObject> pendingOrAnnulled() throws Exception {
        JSONArray a = server.data().getJSONArray("abonos");
        List<JSONObject> l = new ArrayList<>();
        // Drops only state "A"; P, X and any other state stay, in server order.
        for (int i = 0; i < a.length(); i++) if (!a.getJSONObject(i).getString("cod_estado").equals("A")) l.add(a.getJSONObject(i));
        return l;
    }

    /** The open balance of one of C0001's or C0002's invoices as the server computes it (0 when settled). */
    static double saldo(String numDoc) throws Exception {
        // An empty cliente_id and a very wide date range list every document of sucursal 9, so an
        // invoice of either client can be found.
        String url = server.baseUrl() + "api/facturas-preabonos?sucursal_id=9&cliente_id=&vendedor_id=T&desde=1990-01-01&hasta=2100-01-01";
        try (InputStream in = new URL(url).openStream()) {
            JSONArray rows = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).getString("num_doc").equals(numDoc)) return rows.getJSONObject(i).getDouble("saldo");
            }
        }
        // An invoice absent from the list reads as 0.
        return 0;
    }
}
