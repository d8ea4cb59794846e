/*
 * Tests the seller's visit screens against the backend's visitas data: today's list and starting
 * and finishing a visit with the device position. It also covers contacting the client, postponing
 * with date and time pickers, and the history with a past order's total. Positions come from the
 * shadowed LocationManager, set through setPosition or directly. Visits are reached through
 * openVisits and openVisit, which wait for the list's rows before tapping one. Outcomes are
 * checked in the server record serverVisit finds, in toasts and snackbars, and in started Intents.
 * The finish test also writes an order into the local SQLite store and sends it before closing the
 * visit.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VisitaTest extends AppTest {

    /** Logs in the seller, opens Visitas from the home screen and waits for today's list. */
    private VisitaActivity openVisits() {
        return openVisits(loginSeller());
    }

    private VisitaActivity openVisits(PrincipalActivity home) {
        home.findViewById(R.id.iv_VisitaMenu).performClick();
        VisitaActivity visitas = launch(VisitaActivity.class, nextStarted(VisitaActivity.class));
        RecyclerView rv = visitas.findViewById(R.id.rv_Visitas);
        // The wait requires laid-out children, not only adapter items, so callers can use
        // getChildAt right after it.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return visitas;
    }

    /**
     * Searches the backend's visitas by _id and fails the test when none matches.
     */
    private static JSONObject serverVisit(String id) throws Exception {
        for (int i = 0; i < server.data().getJSONArray("visitas").length(); i++) {
            JSONObject v = server.data().getJSONArray("visitas").getJSONObject(i);
            if (v.getString("_id").equals(id)) return v;
        }
        throw new AssertionError("no visit " + id);
    }


    @Test
    public void todaysVisitsComeFromTheServer() {
        VisitaActivity visitas = openVisits();
        RecyclerView rv = visitas.findViewById(R.id.rv_Visitas);
        assertEquals(3, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertEquals("FARMACIA SAN JUAN", text(first, R.id.tv_Cliente));
        assertEquals("09:00:00", text(first, R.id.tv_HoraInicio));
    }

    @Test
    public void startVisitSendsTheDevicePosition() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-2.17);
        here.setLongitude(-79.92);
        here.setTime(System.currentTimeMillis());
        // Only the GPS last known location is set, before the screen opens, so starting the visit
        // has a position to send.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        VisitaActivity visitas = openVisits();
        RecyclerView rv = visitas.findViewById(R.id.rv_Visitas);
        rv.getChildAt(0).findViewById(R.id.iv_View).performClick();
        VisitaView view = launch(VisitaView.class, nextStarted(VisitaView.class));
        view.findViewById(R.id.bt_EmpezarVisita).performClick();
        waitUntil(() -> text(view.getWindow().getDecorView(), R.id.tv_EstadoVisita).equals("EN PROCESO"));
        JSONObject v = serverVisit("VIS1");
        assertEquals("EP", v.getString("estado"));
        // Index 1 of coordenadas_iniciales holds the latitude -2.17.
        assertEquals(-2.17, v.getJSONArray("coordenadas_iniciales").getDouble(1), 1e-9);
    }

    /** Opens the visit card at the given position from today's list. */
    private VisitaView openVisit(int position) {
        return openVisit(loginSeller(), position);
    }

    private VisitaView openVisit(PrincipalActivity home, int position) {
        VisitaActivity visitas = openVisits(home);
        RecyclerView rv = visitas.findViewById(R.id.rv_Visitas);
        // The row may be off screen. Scrolling and idling create its holder, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_View).performClick();
        return launch(VisitaView.class, nextStarted(VisitaView.class));
    }

    private static Intent clickAndGetStarted(Activity a, int id) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The application's queue of started activities is drained first, so the Intent read after
        // the click is the one this click started.
        while (app.getNextStartedActivity() != null) { }
        a.findViewById(id).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    @Test
    public void contactTheVisitedClient() {
        // With CALL_PHONE granted, the call button starts ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        VisitaView view = openVisit(1); // VIS2, client CL2 (BOTICA TORRES)
        Intent sms = clickAndGetStarted(view, R.id.sms);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:0982222222", sms.getDataString());
        // WhatsApp and mail start a wrapper Intent. The Intent that carries the number or address
        // is found in its EXTRA_INTENT.
        Intent ws = clickAndGetStarted(view, R.id.ws).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("smsto:0982222222", ws.getDataString());
        assertEquals("com.whatsapp", ws.getPackage());
        Intent mail = clickAndGetStarted(view, R.id.mail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mtorres@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent map = clickAndGetStarted(view, R.id.mapa);
        // Directions pass the client's coordinates as daddr.
        assertEquals("http://maps.google.com/maps?daddr=-2.1962,-79.8891", map.getDataString());
        Intent call = clickAndGetStarted(view, R.id.call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0982222222", call.getDataString());
    }

    private static void setPosition(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Sets the last known location and also delivers it as an update, then idles so any
        // listener receiving it runs.
        shadowOf(lm).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search that returns the first EditText in child order, or null when there is
     * none.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void postponeVisitToTheDateAndTimePicked() throws Exception {
        VisitaView view = openVisit(0);
        // Tapping posponer and confirming its prompt opens the date picker.
        view.findViewById(R.id.posponer).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        com.fourmob.datetimepicker.date.DatePickerDialog date = (com.fourmob.datetimepicker.date.DatePickerDialog)
                view.getSupportFragmentManager().findFragmentByTag(VisitaView.DATEPICKER_TAG);
        // Calendar.MONTH counts from 0, as the picker expects.
        date.onDayOfMonthSelected(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) view.getSupportFragmentManager().findFragmentByTag(VisitaView.TIMEPICKER_TAG);
        ((RadialPickerLayout) time.getView().findViewById(com.fourmob.datetimepicker.R.id.time_picker)).setTime(15, 30);
        // After 15:30 is set, done ends the flow, and the screen finishes once the new date is
        // saved.
        time.getView().findViewById(com.fourmob.datetimepicker.R.id.done_button).performClick();
        waitUntil(view::isFinishing);
        String expected = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 15:30:00";
        // The server gets tomorrow's date with the time 15:30:00.
        assertEquals(expected, serverVisit("VIS1").getString("fecha"));
        assertEquals("Visita Postergada Exitosamente", ShadowToast.getTextOfLatestToast());
    }

    private static void searchHistory(VisitaActivity visitas, String clientCode) {
        Spinner clients = visitas.findViewById(R.id.sp_Clientes);
        for (int i = 0; i < clients.getCount(); i++) {
            // Every match updates the selection, so the last item ending in " -- code" wins. With
            // no match the spinner keeps its current item.
            if (clients.getItemAtPosition(i).toString().endsWith(" -- " + clientCode)) clients.setSelection(i);
        }
        visitas.findViewById(R.id.bt_BuscarHistorial).performClick();
    }

    @Test
    public void historyByDatesAndClientShowsThePastVisit() {
        VisitaActivity visitas = openVisits();
        visitas.<RadioButton>findViewById(R.id.rb_Personalizado).setChecked(true);
        visitas.findViewById(R.id.iv_Fechas).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first DatePicker in the range dialog, the start, is set. Seven days back makes
        // the range reach the visit five days ago.
        AlertDialog range = (AlertDialog) ShadowDialog.getLatestDialog();
        List<DatePicker> pickers = new ArrayList<>();
        collect(range.getWindow().getDecorView(), DatePicker.class, pickers);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -7);
        pickers.get(0).updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        range.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        searchHistory(visitas, "C0002");

        RecyclerView rv = visitas.findViewById(R.id.rv_HistorialVisitas);
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount()); // VIS6, five days ago, client CL2
        View card = rv.getChildAt(0);
        // The card shows the visit as finished, and the detail screen shows the seller's note.
        assertEquals("FINALIZADA", text(card, R.id.tv_EstadoVisita));
        card.findViewById(R.id.iv_VisualizarVisita).performClick();
        VisitaViewHistoricoActivity past = launch(VisitaViewHistoricoActivity.class, nextStarted(VisitaViewHistoricoActivity.class));
        View screen = past.getWindow().getDecorView();
        assertEquals("Cliente cerrado, se dejo nota", text(screen, R.id.tv_ObservacionVendedor));
        assertEquals("FINALIZADA", text(screen, R.id.tv_EstadoVisita));
    }

    @Test
    public void yesterdaysVisitShowsItsOrderWithTaxOnTaxedLinesOnly() {
        VisitaActivity visitas = openVisits();
        visitas.<RadioButton>findViewById(R.id.rb_Ayer).setChecked(true);
        searchHistory(visitas, "C0001");
        RecyclerView rv = visitas.findViewById(R.id.rv_HistorialVisitas);
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        rv.getChildAt(0).findViewById(R.id.iv_VisualizarVisita).performClick();
        VisitaViewHistoricoActivity past = launch(VisitaViewHistoricoActivity.class, nextStarted(VisitaViewHistoricoActivity.class));
        RecyclerView orders = past.findViewById(R.id.rv_Pedidos);
        // 10 x 2.40 = 24.00 without tax. 4 x 5.70 = 22.80, less 5% = 21.66, plus 3.249 tax, gives
        // 48.909, which is shown rounded as 48.91.
        waitUntil(() -> orders.getChildCount() > 0);
        // order 2001: ITM001 10 x 2.40 without IVA, ITM005 4 x 5.70 less 5% with IVA: 24 + 21.66 + 15% of 21.66
        assertEquals("48.91", text(orders.getChildAt(0), R.id.tv_Total));
    }

    @Test
    public void finishVisitSendingItsPendingOrdersFirst() throws Exception {
        // A first position is in place before the visit starts.
        setPosition(-2.17, -79.92);
        PrincipalActivity home = loginSeller();
        // the seller has the catalogue on the device and an order kept for the visit
        home.findViewById(R.id.iv_ProductosMenu).performClick();
        // Opening Productos fills the local product table, and the wait below lasts until
        // Select_Productos returns rows.
        launch(ProductosActivity.class, nextStarted(ProductosActivity.class));
        DataSource db = new DataSource(RuntimeEnvironment.getApplication());
        db.Open();
        waitUntil(() -> !db.Select_Productos(RuntimeEnvironment.getApplication()).isEmpty());
        VisitaView view = openVisit(home, 0);
        view.findViewById(R.id.bt_EmpezarVisita).performClick();
        waitUntil(() -> text(view.getWindow().getDecorView(), R.id.tv_EstadoVisita).equals("EN PROCESO"));
        // A pending order for VIS1 is written straight into the local store. The header id
        // returned by Insert_PedidoConti links its line.
        DatosSQlite order = new DatosSQlite();
        order.setId_VisitaContigencia("VIS1");
        order.setId_cliente("CL1");
        order.setIsNuevoCliente("N");
        order.setObservacionConti("Pedido de la visita");
        order.setNombreClienteConti("FARMACIA SAN JUAN");
        order.setFechaPedidoConti(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        order.setTotalConti("17.25");
        order.setDescuentoConti("0");
        DatosSQlite line = new DatosSQlite();
        line.setId_PedidoContiDet(String.valueOf(db.Insert_PedidoConti(order, RuntimeEnvironment.getApplication())));
        line.setId_VisitaContigencia("VIS1");
        line.setId_ProductoContiDet("P1");
        line.setCantidadContiDet("6");
        line.setPvpNuevo("2.50");
        line.setDescItem("0");
        db.Insert_PedidoContiDet(line, RuntimeEnvironment.getApplication());

        view.findViewById(R.id.bt_FinalizarVisita).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // With an order pending for the visit, finishing first asks about pending orders.
        // Confirming that question opens the pending-order list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Existen pedidos Pendientes?", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        HistorialPedidoActivity pending = launch(HistorialPedidoActivity.class, nextStarted(HistorialPedidoActivity.class));
        Button sendAll = pending.findViewById(R.id.bt_ActualizarPedido);
        assertEquals("ENVIAR TODO", sendAll.getText().toString());
        sendAll.performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        waitUntil(() -> db.Select_PedidoContiByVisitaId(RuntimeEnvironment.getApplication(), "VIS1", true).isEmpty());
        JSONArray orders = server.data().getJSONArray("pedidos");
        JSONObject sent = orders.getJSONObject(orders.length() - 1);
        assertEquals("VIS1", sent.getString("visita_id"));
        assertEquals("Pedido de la visita", sent.getString("comentario"));
        // The last order the server received is this one, with its 6 units.
        assertEquals(6, sent.getJSONArray("detalles").getJSONObject(0).getInt("cantidad"));

        // back on the visit, with nothing pending it finishes at once, where the seller is now
        setPosition(-2.18, -79.93);
        view.findViewById(R.id.bt_FinalizarVisita).performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The finish dialog takes the seller's note in its first EditText.
        findEditText(dialog.getWindow().getDecorView()).setText("Cliente pidio catalogo nuevo");
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        waitUntil(view::isFinishing);
        JSONObject v = serverVisit("VIS1");
        assertEquals("F", v.getString("estado"));
        assertEquals("Cliente pidio catalogo nuevo", v.getString("observacion_vendedor"));
        // The coordinates hold the new position, with latitude -2.18 at index 1, not the starting
        // one.
        assertEquals(-2.18, v.getJSONArray("coordenadas").getDouble(1), 1e-9);
        // Finishing clears the visit id stored with the logged-in user.
        assertEquals("", db.Select_UsuarioLogin(RuntimeEnvironment.getApplication()).getVisitaId());
    }

    @Test
    public void visitRulesRefuseWhatCannotBeDone() {
        PrincipalActivity home = loginSeller();
        VisitaView first = openVisit(home, 0);
        first.findViewById(R.id.bt_FinalizarVisita).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // Finishing a visit that was never started is refused with a toast.
        assertEquals("No se puede finalizar una visita sin empezar", ShadowToast.getTextOfLatestToast());

        first.findViewById(R.id.bt_EmpezarVisita).performClick();
        waitUntil(() -> text(first.getWindow().getDecorView(), R.id.tv_EstadoVisita).equals("EN PROCESO"));
        VisitaView second = openVisit(home, 1);
        second.findViewById(R.id.bt_EmpezarVisita).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While VIS1 is in progress, starting another visit is refused with a snackbar.
        assertEquals("Ya se encuentra realizando una visita.",
                text(second.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));

        Calendar past = Calendar.getInstance();
        past.add(Calendar.HOUR_OF_DAY, -2);
        // The date and time callbacks are called directly with a moment two hours back. Before 2
        // a.m. that falls on yesterday's date, which is still in the past.
        second.onDateSet(null, past.get(Calendar.YEAR), past.get(Calendar.MONTH), past.get(Calendar.DAY_OF_MONTH));
        second.onTimeSet(null, past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE));
        Intent error = nextStarted(ErrorActivity.class);
        assertEquals("No se puede posponer la visita a una fecha pasada", error.getStringExtra("error"));
        // The refused postpone leaves VIS2 at "P".
        assertEquals("P", serverVisitState("VIS2"));
    }

    private static String serverVisitState(String id) {
        // Wraps the checked exception of serverVisit so callers need no throws clause.
        try {
            return serverVisit(id).getString("estado");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
