package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VisitaTest extends AppTest {

    /** Logs in the seller, opens Visitas from the home screen and waits for today's list. */
    private VisitaActivity openVisits() {
        PrincipalActivity home = loginSeller();
        home.findViewById(R.id.iv_VisitaMenu).performClick();
        VisitaActivity visitas = launch(VisitaActivity.class, nextStarted(VisitaActivity.class));
        RecyclerView rv = visitas.findViewById(R.id.rv_Visitas);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return visitas;
    }

    private static JSONObject serverVisit(String id) throws Exception {
        for (int i = 0; i < server.data().getJSONArray("visitas").length(); i++) {
            JSONObject v = server.data().getJSONArray("visitas").getJSONObject(i);
            if (v.getString("_id").equals(id)) return v;
        }
        throw new AssertionError("no visit " + id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysVisitsComeFromTheServer() {
        VisitaActivity visitas = openVisits();
        RecyclerView rv = visitas.findViewById(R.id.rv_Visitas);
        assertEquals(3, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertTrue(text(first, R.id.tv_Cliente).length() > 0);
        assertEquals("09:00:00", text(first, R.id.tv_HoraInicio));
    }

    @Test
    public void startVisitSendsTheDevicePosition() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-2.17);
        here.setLongitude(-79.92);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        VisitaActivity visitas = openVisits();
        RecyclerView rv = visitas.findViewById(R.id.rv_Visitas);
        rv.getChildAt(0).findViewById(R.id.iv_View).performClick();
        VisitaView view = launch(VisitaView.class, nextStarted(VisitaView.class));
        view.findViewById(R.id.bt_EmpezarVisita).performClick();
        waitUntil(() -> text(view.getWindow().getDecorView(), R.id.tv_EstadoVisita).equals("EN PROCESO"));
        JSONObject v = serverVisit("VIS1");
        assertEquals("EP", v.getString("estado"));
        assertEquals(-2.17, v.getJSONArray("coordenadas_iniciales").getDouble(1), 1e-9);
    }

    /** Opens the visit card at the given position from today's list. */
    private VisitaView openVisit(int position) {
        VisitaActivity visitas = openVisits();
        RecyclerView rv = visitas.findViewById(R.id.rv_Visitas);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_View).performClick();
        return launch(VisitaView.class, nextStarted(VisitaView.class));
    }

    private static Intent clickAndGetStarted(Activity a, int id) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) { }
        a.findViewById(id).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    @Test
    public void contactTheVisitedClient() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        VisitaView view = openVisit(1); // VIS2, client CL2 (BOTICA TORRES)
        Intent sms = clickAndGetStarted(view, R.id.sms);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:0982222222", sms.getDataString());
        Intent ws = clickAndGetStarted(view, R.id.ws).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("smsto:0982222222", ws.getDataString());
        assertEquals("com.whatsapp", ws.getPackage());
        Intent mail = clickAndGetStarted(view, R.id.mail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mtorres@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent map = clickAndGetStarted(view, R.id.mapa);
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
        shadowOf(lm).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void finishVisitWithAnObservation() throws Exception {
        setPosition(-2.17, -79.92);
        VisitaView view = openVisit(0);
        view.findViewById(R.id.bt_EmpezarVisita).performClick();
        waitUntil(() -> text(view.getWindow().getDecorView(), R.id.tv_EstadoVisita).equals("EN PROCESO"));
        setPosition(-2.18, -79.93);
        view.findViewById(R.id.bt_FinalizarVisita).performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        EditText obs = findEditText(dialog.getWindow().getDecorView());
        obs.setText("Cliente pidio catalogo nuevo");
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        waitUntil(view::isFinishing);
        JSONObject v = serverVisit("VIS1");
        assertEquals("F", v.getString("estado"));
        assertEquals("Cliente pidio catalogo nuevo", v.getString("observacion_vendedor"));
        assertEquals(-2.18, v.getJSONArray("coordenadas").getDouble(1), 1e-9);
    }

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
        view.findViewById(R.id.posponer).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        com.fourmob.datetimepicker.date.DatePickerDialog date = (com.fourmob.datetimepicker.date.DatePickerDialog)
                view.getSupportFragmentManager().findFragmentByTag(VisitaView.DATEPICKER_TAG);
        date.onDayOfMonthSelected(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) view.getSupportFragmentManager().findFragmentByTag(VisitaView.TIMEPICKER_TAG);
        ((RadialPickerLayout) time.getView().findViewById(com.fourmob.datetimepicker.R.id.time_picker)).setTime(15, 30);
        time.getView().findViewById(com.fourmob.datetimepicker.R.id.done_button).performClick();
        waitUntil(view::isFinishing);
        String expected = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 15:30:00";
        assertEquals(expected, serverVisit("VIS1").getString("fecha"));
        assertEquals("Visita Postergada Exitosamente", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyOfYesterdayShowsTheFinishedVisit() {
        VisitaActivity visitas = openVisits();
        visitas.<RadioButton>findViewById(R.id.rb_Ayer).setChecked(true);
        visitas.findViewById(R.id.bt_BuscarHistorial).performClick();
        RecyclerView rv = visitas.findViewById(R.id.rv_HistorialVisitas);
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        View card = rv.getChildAt(0);
        assertEquals("FINALIZADA", text(card, R.id.tv_EstadoVisita));
        card.findViewById(R.id.iv_VisualizarVisita).performClick();
        VisitaViewHistoricoActivity past = launch(VisitaViewHistoricoActivity.class, nextStarted(VisitaViewHistoricoActivity.class));
        assertEquals("Exhibicion en orden, pidio reposicion", text(past.getWindow().getDecorView(), R.id.tv_ObservacionVendedor));
        assertEquals("FINALIZADA", text(past.getWindow().getDecorView(), R.id.tv_EstadoVisita));
    }
}
