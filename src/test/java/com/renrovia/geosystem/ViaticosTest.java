/*
 * Tests the seller's expense flow: the form with its type, date picker, value, note and camera
 * photo, and the choice between sending directly and keeping the expense on the device. It also
 * covers the two lists reached through Historial and Off line. Each test counts the backend's
 * viaticos array before and after to see what arrived, and reads the newest record through
 * lastViatico. Photos are compared byte for byte with the file the simulated camera wrote.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

public class ViaticosTest extends SellerScreensTest {

    /**
     * The newest record is the last array element. With an empty array, getJSONObject(-1) throws.
     */
    private static JSONObject lastViatico() throws Exception {
        JSONArray all = server.data().getJSONArray("viaticos");
        return all.getJSONObject(all.length() - 1);
    }

    /** A bus fare with a camera photo sent straight to the server, then found in today's history and annulled there. */
    @Test
    public void expenseWithPhotoIsSentReviewedAndAnnulled() throws Exception {
        // Item 2 of the type spinner, chosen next, is the bus fare: it is sent as "MB" and shown
        // as "MOVILIZACIÓN BUS".
        ViaticoActivity form = openFromDrawer(loginSeller(), R.id.nav_viatics, ViaticoActivity.class);
        ((Spinner) form.findViewById(R.id.sp_tipo)).setSelection(2);
        LocalDate today = LocalDate.now();
        form.findViewById(R.id.iv_fecha).performClick();
        // The picker counts months from 0, hence getMonthValue() - 1. The server keeps today's ISO
        // date.
        pickDate(form, ViaticoActivity.DATEPICKER_TAG, today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        ((EditText) form.findViewById(R.id.et_valor)).setText("12.40");
        ((EditText) form.findViewById(R.id.et_observacion)).setText("Bus a Daule");
        form.findViewById(R.id.iv_camara).performClick();
        File photo = answerCamera(form);

        int before = server.data().getJSONArray("viaticos").length();
        form.findViewById(R.id.bt_aceptar).performClick();
        // The cancel button sends the expense at once.
        answerDialog(false); // "Directo"
        // The toast marks the end of the send, and the counts are read only after it.
        waitUntil(() -> "Viatico almacenado".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, server.data().getJSONArray("viaticos").length());
        JSONObject sent = lastViatico();
        assertEquals("U1", sent.getString("vendedor_id"));
        assertEquals("MB", sent.getString("tipo"));
        assertEquals(12.4, sent.getDouble("valor"), 0.001);
        assertEquals("Bus a Daule", sent.getString("observacion"));
        assertEquals(today.toString(), sent.getString("fecha"));
        // The stored file name comes back in "foto". The bytes served under it must equal the
        // captured photo.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch("files/" + sent.getString("foto")));
        // A direct send clears the value field.
        assertEquals("", ((TextView) form.findViewById(R.id.et_valor)).getText().toString());

        form.findViewById(R.id.bt_historial).performClick();
        ViaticosHistorialActivity history = launch(ViaticosHistorialActivity.class, nextStarted(ViaticosHistorialActivity.class));
        history.findViewById(R.id.rb_Hoy).performClick();
        history.findViewById(R.id.bt_BuscarHistorial).performClick();
        RecyclerView list = history.findViewById(R.id.rv_viaticos);
        // Today's period holds only this expense.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        android.view.View card = row(list, 0);
        assertEquals("MOVILIZACIÓN BUS", ((TextView) card.findViewById(R.id.tv_tipo)).getText().toString());
        assertEquals("12.40", ((TextView) card.findViewById(R.id.tv_valor)).getText().toString());
        card.findViewById(R.id.iv_view).performClick();
        // The eye icon opens the preview with the photo's full backend URL in the "_id" extra.
        assertEquals(server.baseUrl() + "files/" + sent.getString("foto"), nextStarted(PreviewImageActivity.class).getStringExtra("_id"));

        card.findViewById(R.id.iv_anular).performClick();
        answerDialog(true);
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        // Annulling removes the card and sets the server record's estado to "X". The record itself
        // stays in the array.
        assertEquals("X", lastViatico().getString("estado"));
    }

    /** A meal kept on the device with its photo, later sent from the list of unsent expenses. */
    @Test
    public void keptExpenseIsSentLaterWithItsPhoto() throws Exception {
        ViaticoActivity form = openFromDrawer(loginSeller(), R.id.nav_viatics, ViaticoActivity.class);
        form.findViewById(R.id.iv_fecha).performClick();
        // Month 2, counted from 0, is March, so the date reads 2025-03-05 in the list and on the
        // server.
        pickDate(form, ViaticoActivity.DATEPICKER_TAG, 2025, 2, 5);
        ((EditText) form.findViewById(R.id.et_valor)).setText("6.75");
        form.findViewById(R.id.iv_camara).performClick();
        File photo = answerCamera(form);
        int before = server.data().getJSONArray("viaticos").length();
        form.findViewById(R.id.bt_aceptar).performClick();
        // The confirm button keeps the expense on the device. The form clears its date, and
        // nothing reaches the server.
        answerDialog(true); // "Local"
        assertEquals("", ((TextView) form.findViewById(R.id.tv_fecha)).getText().toString());
        assertEquals(before, server.data().getJSONArray("viaticos").length());

        form.findViewById(R.id.bt_off_line).performClick();
        ViaticosHistorialActivity unsent = launch(ViaticosHistorialActivity.class, nextStarted(ViaticosHistorialActivity.class));
        RecyclerView list = unsent.findViewById(R.id.rv_viaticos);
        android.view.View card = row(list, 0);
        assertEquals("ALIMENTACIÓN", ((TextView) card.findViewById(R.id.tv_tipo)).getText().toString());
        assertEquals("2025-03-05", ((TextView) card.findViewById(R.id.tv_fecha)).getText().toString());
        // Sending from the unsent list uploads the kept expense with its photo and removes its
        // card.
        card.findViewById(R.id.iv_send).performClick();
        answerDialog(true);
        waitUntil(() -> list.getAdapter().getItemCount() == 0);

        assertEquals(before + 1, server.data().getJSONArray("viaticos").length());
        JSONObject sent = lastViatico();
        assertEquals("AL", sent.getString("tipo"));
        assertEquals(6.75, sent.getDouble("valor"), 0.001);
        assertEquals("2025-03-05", sent.getString("fecha"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch("files/" + sent.getString("foto")));
    }

    /** The form asks for date and value; the server's refusal is shown; history needs a period; a kept expense is annulled on the device only. */
    @Test
    public void expenseChecks() throws Exception {
        ViaticoActivity form = openFromDrawer(loginSeller(), R.id.nav_viatics, ViaticoActivity.class);
        ((EditText) form.findViewById(R.id.et_valor)).setText("5");
        form.findViewById(R.id.bt_aceptar).performClick();
        // Without a date the form refuses with a toast before any dialog appears.
        assertEquals("Datos incompletos", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.iv_fecha).performClick();
        pickDate(form, ViaticoActivity.DATEPICKER_TAG, 2025, 0, 9);
        ((EditText) form.findViewById(R.id.et_valor)).setText("0");
        int before = server.data().getJSONArray("viaticos").length();
        form.findViewById(R.id.bt_aceptar).performClick();
        // A zero value sent directly is refused by the server. Its message reaches the toast, and
        // the value stays in the form.
        answerDialog(false);
        waitUntil(() -> "El valor debe ser mayor a 0.\n".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", ((TextView) form.findViewById(R.id.et_valor)).getText().toString());

        form.findViewById(R.id.bt_historial).performClick();
        ViaticosHistorialActivity history = launch(ViaticosHistorialActivity.class, nextStarted(ViaticosHistorialActivity.class));
        history.findViewById(R.id.bt_BuscarHistorial).performClick();
        // A history search with no period chosen starts ErrorActivity.
        assertEquals("Datos incompletos", nextStarted(ErrorActivity.class).getStringExtra("error"));

        // The same zero-value expense is then kept locally. Annulling it in the unsent list only
        // drops the device copy, so the server count is still the one read before the refused
        // send.
        form.findViewById(R.id.bt_aceptar).performClick();
        answerDialog(true);
        form.findViewById(R.id.bt_off_line).performClick();
        ViaticosHistorialActivity unsent = launch(ViaticosHistorialActivity.class, nextStarted(ViaticosHistorialActivity.class));
        RecyclerView list = unsent.findViewById(R.id.rv_viaticos);
        row(list, 0).findViewById(R.id.iv_anular).performClick();
        answerDialog(true);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(before, server.data().getJSONArray("viaticos").length());
    }
}
