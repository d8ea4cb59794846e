/*
 * Covers collections (cobros) as a seller. openCobros grants location and camera permissions and
 * sets the GPS's last known position to LAT/LNG before it logs in. A cobro is filled by fill, and
 * takePhoto can give it a photo by answering the camera Intent with a small JPEG. The dialog then
 * either sends it at once (confirm) or postpones it with its cancel button into the local SQLite
 * queue, which queue reads. Sent cobros are checked in the stub server's "cobros" array, where
 * lastCobro takes the last entry. The history tests search that data by period and client, and
 * annul a cobro.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.SQliteHelper.DataSource;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Collections (cobros): a new one with photo and position, the pending queue, the history and annulling. */
public class CobrosTest extends CobrosBase {

    /**
     * These coordinates are the position planted in the LocationManager; a sent cobro's latitud
     * and longitud must match them.
     */
    private static final double LAT = -2.1962, LNG = -79.8891;

    @Test
    public void newCobroWithPhotoAndPositionReachesServer() throws Exception {
        // Without an argument, a new cobros screen is opened before the form.
        NuevoCobroActivity form = newCobroForm();
        fill(form, "C0002", "1003", "Abono factura 1003", "25.50");
        takePhoto(form);
        form.findViewById(R.id.bt_AceptarCobro).performClick();
        // Confirming sends the cobro at once, and the form finishes only after that.
        confirm();
        waitUntil(form::isFinishing);

        JSONObject cobro = lastCobro();
        // The client is chosen by its code C0002, but the server receives CL2.
        assertEquals("CL2", cobro.getString("cliente"));
        assertEquals("U1", cobro.getString("vendedor_id"));
        assertEquals(25.5, cobro.getDouble("valor"), 0.001);
        // fill sets today's date through onDateSet, and it is sent as midnight.
        assertEquals(LocalDate.now() + " 00:00:00", cobro.getString("fecha_cobro"));
        assertEquals(LAT, Double.parseDouble(cobro.getString("latitud")), 1e-6);
        assertEquals(LNG, Double.parseDouble(cobro.getString("longitud")), 1e-6);
        assertTrue(cobro.getString("imagen").endsWith(".jpeg"));
        // Sent, so nothing is left in the local queue.
        assertTrue(queue().isEmpty());
    }

    @Test
    public void postponedCobrosWaitInQueueAndSendAll() throws Exception {
        CobrosActivity cobros = openCobros();
        NuevoCobroActivity form = newCobroForm(cobros);
        fill(form, "C0001", "REF-77", "Deposito en banco", "40");
        ((android.widget.CheckBox) form.findViewById(R.id.cb_deposito)).setChecked(true);
        form.findViewById(R.id.bt_AceptarCobro).performClick();
        // The cancel button is "Posponer"; it keeps the cobro in the local queue instead of
        // sending it.
        latestSweet().getButton(SweetAlertDialog.BUTTON_CANCEL).performClick(); // "Posponer"
        assertEquals("Cobro almacenado exitosamente", ShadowToast.getTextOfLatestToast());
        // The count is taken after postponing, so sending everything should add exactly one
        // record.
        int before = server.data().getJSONArray("cobros").length();

        // This button reloads the queue into the list.
        cobros.findViewById(R.id.bt_ActualizarCobros).performClick();
        RecyclerView rv = cobros.findViewById(R.id.rv_Cobros);
        View card = row(rv, 0);
        // A deposit relabels the order field as "Referencia:", both on the card and in the edit
        // form.
        assertEquals("Referencia:", ((TextView) card.findViewById(R.id.tv_NumOrden_Text)).getText().toString());
        assertEquals("40", ((TextView) card.findViewById(R.id.tv_ValorCobro)).getText().toString());

        // Edited from the queue, it stays a deposit.
        card.findViewById(R.id.iv_ModificarCobro).performClick();
        NuevoCobroActivity edit = launch(NuevoCobroActivity.class, nextStarted(NuevoCobroActivity.class));
        assertTrue(((android.widget.CheckBox) edit.findViewById(R.id.cb_deposito)).isChecked());
        assertEquals("Referencia:", ((TextView) edit.findViewById(R.id.tv_NumOrden_Text)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_Valor)).setText("45");
        edit.findViewById(R.id.bt_AceptarCobro).performClick();
        latestSweet().getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();

        cobros.findViewById(R.id.bt_EnviarTodo).performClick();
        confirm();
        // The first wait ends on the toast or an empty queue. The second makes sure the queue is
        // really empty before the server is read.
        waitUntil(() -> "Cobros enviados".equals(ShadowToast.getTextOfLatestToast()) || queue().isEmpty());
        waitUntil(() -> queue().isEmpty());
        assertEquals(before + 1, server.data().getJSONArray("cobros").length());
        JSONObject cobro = lastCobro();
        // "D" is the type sent for a deposit.
        assertEquals("D", cobro.getString("tipo"));
        assertEquals(45, cobro.getDouble("valor"), 0.001);
        assertEquals("REF-77", cobro.getString("numero_orden"));
        assertEquals("CL1", cobro.getString("cliente"));
    }

    @Test
    public void queuedCobrosViewedEditedSentOneByOneAndDeleted() throws Exception {
        CobrosActivity cobros = openCobros();
        NuevoCobroActivity form = newCobroForm(cobros);
        fill(form, "C0002", "1003", "Con foto", "15");
        takePhoto(form);
        form.findViewById(R.id.bt_AceptarCobro).performClick();
        latestSweet().getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        // The photo's path is kept so that the file can be deleted later.
        String photo = queue().get(0).getImagenCobro();
        form = newCobroForm(cobros);
        fill(form, "C0003", "1004", "Sin foto", "30");
        form.findViewById(R.id.bt_AceptarCobro).performClick();
        latestSweet().getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        cobros.findViewById(R.id.bt_ActualizarCobros).performClick();
        RecyclerView rv = cobros.findViewById(R.id.rv_Cobros);
        assertEquals(2, rv.getAdapter().getItemCount());

        // View: read-only.
        row(rv, 0).findViewById(R.id.iv_VistaCobro).performClick();
        NuevoCobroActivity view = launch(NuevoCobroActivity.class, nextStarted(NuevoCobroActivity.class));
        assertEquals("15", ((EditText) view.findViewById(R.id.et_Valor)).getText().toString());
        assertFalse(view.findViewById(R.id.et_Valor).isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.bt_AceptarCobro).getVisibility());

        // Edit the second one's value, then send it alone.
        row(rv, 1).findViewById(R.id.iv_ModificarCobro).performClick();
        NuevoCobroActivity edit = launch(NuevoCobroActivity.class, nextStarted(NuevoCobroActivity.class));
        ((EditText) edit.findViewById(R.id.et_Valor)).setText("35");
        edit.findViewById(R.id.bt_AceptarCobro).performClick();
        latestSweet().getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        cobros.findViewById(R.id.bt_ActualizarCobros).performClick();
        // Still 2 after the edit, so the entry was updated in place; its row now shows 35.
        assertEquals(2, queue().size());
        assertEquals("35", ((TextView) row(rv, 1).findViewById(R.id.tv_ValorCobro)).getText().toString());
        // Sending one row removes only that entry, leaving 1.
        row(rv, 1).findViewById(R.id.iv_EnviarCobro).performClick();
        confirm();
        waitUntil(() -> queue().size() == 1);
        JSONObject sent = lastCobro();
        assertEquals(35, sent.getDouble("valor"), 0.001);
        assertEquals("CL3", sent.getString("cliente"));
        // A cobro without a photo is sent with an empty "imagen".
        assertEquals("", sent.getString("imagen"));

        // The first one's photo is gone: it stays queued; then it is deleted.
        assertTrue(new File(photo).delete());
        int onServer = server.data().getJSONArray("cobros").length();
        row(rv, 0).findViewById(R.id.iv_EnviarCobro).performClick();
        confirm();
        waitUntil(() -> "Error!".equals(titleOf(latestSweet())));
        assertEquals("No existe imagen adjuntada", ((TextView) latestSweet().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        assertEquals(onServer, server.data().getJSONArray("cobros").length());
        assertEquals(1, queue().size());
        // The delete icon, once confirmed, empties both the queue and the list.
        row(rv, 0).findViewById(R.id.iv_ElimanarCobro).performClick();
        confirm();
        assertTrue(queue().isEmpty());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void historyOfTodayAndAnnul() throws Exception {
        CobrosActivity cobros = openCobros();
        // One cobro sent today from the form, besides the seeded one of three days ago.
        NuevoCobroActivity form = newCobroForm(cobros);
        fill(form, "C0003", "1004", "Pago parcial", "100");
        takePhoto(form);
        form.findViewById(R.id.bt_AceptarCobro).performClick();
        confirm();
        waitUntil(form::isFinishing);
        // The server's "_id" is kept so that the record can be found again after it is annulled.
        String id = lastCobro().getString("_id");

        ((RadioButton) cobros.findViewById(R.id.rb_Hoy)).setChecked(true);
        cobros.findViewById(R.id.bt_BuscarHistorial).performClick();
        RecyclerView rv = cobros.findViewById(R.id.rv_HistorialCobros);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        View card = row(rv, 0);
        assertEquals("DISTRIBUIDORA GOMEZ CIA. LTDA.", ((TextView) card.findViewById(R.id.tv_Cliente)).getText().toString());
        assertEquals("100.00", ((TextView) card.findViewById(R.id.tv_ValorCobro)).getText().toString());
        assertEquals(LocalDate.now().toString(), ((TextView) card.findViewById(R.id.tv_FechaCobro)).getText().toString());
        assertEquals("Activa", ((TextView) card.findViewById(R.id.tv_EstadoCobros)).getText().toString());
        // The receipt's photo, as the server keeps it.
        card.findViewById(R.id.iv_ImagenCobro).performClick();
        Intent preview = nextStarted(PreviewImageActivity.class);
        // The preview gets type "C" and a URL, which is fetched directly to check that the server
        // returns a JPEG.
        assertEquals("C", preview.getStringExtra("tipo"));
        java.net.HttpURLConnection photo = (java.net.HttpURLConnection) new java.net.URL(preview.getStringExtra("_id")).openConnection();
        assertEquals(200, photo.getResponseCode());
        assertEquals("image/jpeg", photo.getContentType());
        photo.disconnect();

        // Annulling sets the server's "estado" to "I", and the row then shows "Anulada".
        card.findViewById(R.id.iv_AnularCobro).performClick();
        confirm();
        waitUntil(() -> "Cobro anulado".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("I", cobroById(id).getString("estado"));
        waitUntil(() -> "Anulada".equals(((TextView) row(rv, 0).findViewById(R.id.tv_EstadoCobros)).getText().toString()));
    }

    @Test
    public void historyByPeriodAndClient() throws Exception {
        CobrosActivity cobros = openCobros();
        ((RadioButton) cobros.findViewById(R.id.rb_Personalizado)).setChecked(true);
        ((TextView) cobros.findViewById(R.id.tv_FechaInicio)).setText(LocalDate.now().minusDays(7).toString());
        ((TextView) cobros.findViewById(R.id.tv_FechaFin)).setText(LocalDate.now().toString());
        // A seven-day period for C0002 takes in the seeded cobro with order number 1003.
        select(cobros.findViewById(R.id.sp_Clientes), "C0002");
        cobros.findViewById(R.id.bt_BuscarHistorial).performClick();
        RecyclerView rv = cobros.findViewById(R.id.rv_HistorialCobros);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("1003", ((TextView) row(rv, 0).findViewById(R.id.tv_NumOrden)).getText().toString());

        // The same client, but no cobro of its own today.
        ((RadioButton) cobros.findViewById(R.id.rb_Hoy)).setChecked(true);
        // The same client has no cobro today, so the test waits for the "Cargado" toast and an
        // empty list.
        cobros.findViewById(R.id.bt_BuscarHistorial).performClick();
        waitUntil(() -> "Cargado".equals(ShadowToast.getTextOfLatestToast()) && rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void incompleteCobroIsRefused() {
        NuevoCobroActivity form = newCobroForm();
        // The order number is left empty, which makes the form incomplete.
        fill(form, "C0002", "", "Sin orden", "10");
        android.widget.CheckBox visita = form.findViewById(R.id.cb_visita);
        // With no visit under way, checking the visit box gives a toast and the box returns to
        // unchecked.
        visita.setChecked(true); // no visit under way
        assertEquals("No se encuentra realizando una visita", ShadowToast.getTextOfLatestToast());
        assertFalse(visita.isChecked());
        // Aceptar then opens an ErrorActivity with "Datos incompletos" and queues nothing.
        form.findViewById(R.id.bt_AceptarCobro).performClick();
        Intent error = nextStarted(ErrorActivity.class);
        assertEquals("Datos incompletos", error.getStringExtra("error"));
        assertTrue(queue().isEmpty());
    }

    // ------------------------------------------------------------------ steps

    static CobrosActivity openCobros() {
        Context app = RuntimeEnvironment.getApplication();
        // CAMERA is granted too, so that takePhoto's camera Intent can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LNG);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and given a last known position, so the form can read LAT/LNG
        // without waiting for updates.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        PrincipalActivity home = loginSeller();
        // Here the home's iv_CerrarMenu view is what starts CobrosActivity.
        home.findViewById(R.id.iv_CerrarMenu).performClick();
        return launch(CobrosActivity.class, nextStarted(CobrosActivity.class));
    }

    private static NuevoCobroActivity newCobroForm() {
        return newCobroForm(openCobros());
    }

    private static NuevoCobroActivity newCobroForm(CobrosActivity cobros) {
        cobros.findViewById(R.id.bt_NuevoCobro).performClick();
        return launch(NuevoCobroActivity.class, nextStarted(NuevoCobroActivity.class));
    }

    private static void fill(NuevoCobroActivity form, String client, String orden, String obs, String valor) {
        LocalDate today = LocalDate.now();
        // DatePicker months count from 0, so getMonthValue() - 1 is passed: March becomes 2.
        form.onDateSet(null, today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth()); // the date picker's answer
        // The client is picked by the first spinner item whose text contains the code.
        select(form.findViewById(R.id.sp_Clientes), client);
        ((EditText) form.findViewById(R.id.et_NumOrden)).setText(orden);
        ((EditText) form.findViewById(R.id.et_observacion)).setText(obs);
        ((EditText) form.findViewById(R.id.et_Valor)).setText(valor);
    }

    /** Presses the camera icon and answers the camera Intent as the camera app would. */
    private static void takePhoto(Activity form) throws Exception {
        press(form.findViewById(R.id.iv_CamaraCobro));
        // The camera Intent carries in EXTRA_OUTPUT the file where the form expects the picture.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(out.getPath());
        // The parent folders may not exist in the test's file system, so they are created before
        // writing.
        file.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(file)) {
            // An 8 by 6 bitmap compressed at quality 90 makes a small but real JPEG.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The form's onActivityResult then runs with RESULT_OK, as if the camera had saved the
        // file.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    private static java.util.List<com.renrovia.geosystem.SQliteHelper.DatosSQlite> queue() {
        try {
            // Checked exceptions are wrapped so that queue() can be called inside waitUntil's
            // lambdas.
            DataSource db = new DataSource(RuntimeEnvironment.getApplication());
            db.Open();
            java.util.List<com.renrovia.geosystem.SQliteHelper.DatosSQlite> l = db.Select_Cobros(RuntimeEnvironment.getApplication());
            db.Close();
            return l;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static JSONObject lastCobro() throws Exception {
        org.json.JSONArray a = server.data().getJSONArray("cobros");
        // The last element of the array is taken as the newest cobro.
        return a.getJSONObject(a.length() - 1);
    }

    private static JSONObject cobroById(String id) throws Exception {
        org.json.JSONArray a = server.data().getJSONArray("cobros");
        // A linear search by "_id"; the AssertionError names the missing id.
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getString("_id").equals(id)) return a.getJSONObject(i);
        throw new AssertionError(id);
    }
}
