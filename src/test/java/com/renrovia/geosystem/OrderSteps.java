/*
 * Holds the steps a seller takes around orders, each driving Robolectric activities and dialogs
 * the way a tap would. A step that starts an activity takes the intent it started through
 * nextStarted and launches it by hand. Steps must therefore run in the order the app opens
 * screens: pickClient, then accept or orderFor, then addProduct, review and finish. Other helpers
 * find cards in lists, fill and answer the alert dialogs, and read what the device database keeps
 * and what the test server has received.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The steps a seller takes around orders, shared by the order, catalogue and authorisation tests. */
public abstract class OrderSteps extends AppTest {

    /** From the home screen's order button to the client picker, with the pick intent (started for a result). */
    static Object[] pickClient(PrincipalActivity home) {
        // The home button opens the order screen, and that screen's order button starts the client
        // picker for a result.
        home.findViewById(R.id.fab_Pedidos).performClick();
        PedidoActivity pedido = launch(PedidoActivity.class, nextStarted(PedidoActivity.class));
        pedido.findViewById(R.id.bt_pedido).performClick();
        Intent pick = nextStarted(NuevoPedidoActivity.class);
        // Slot 0 is the order screen waiting for the result, slot 1 the intent it started, and
        // slot 2 the launched picker; accept and the tests rely on this order.
        return new Object[]{pedido, pick, launch(NuevoPedidoActivity.class, pick)};
    }

    /** Accepts the picker and hands its answer to the order screen, which opens the product list. */
    static ProductosActivity accept(Object[] picking) {
        NuevoPedidoActivity nuevo = (NuevoPedidoActivity) picking[2];
        nuevo.findViewById(R.id.bt_AceptarBusqueda).performClick();
        // The picker must close with RESULT_OK. Its result is then delivered by hand to the order
        // screen, which is what makes that screen start the product list.
        assertEquals(Activity.RESULT_OK, shadowOf(nuevo).getResultCode());
        shadowOf((Activity) picking[0]).receiveResult((Intent) picking[1], Activity.RESULT_OK, shadowOf(nuevo).getResultIntent());
        return products(launch(ProductosActivity.class, nextStarted(ProductosActivity.class)));
    }

    /** An order for the client of the given code, up to its product list. */
    static ProductosActivity orderFor(PrincipalActivity home, String clientCode) {
        Object[] picking = pickClient(home);
        NuevoPedidoActivity nuevo = (NuevoPedidoActivity) picking[2];
        ((RadioButton) nuevo.findViewById(R.id.rb_Cliente)).performClick();
        Spinner clientes = nuevo.findViewById(R.id.sp_Clientes);
        // The client is picked by code; indexOf matches the code as part of each entry's text.
        clientes.setSelection(indexOf(clientes, clientCode));
        return accept(picking);
    }

    /** The catalogue from the home screen's products icon, once its products are shown. */
    static ProductosActivity catalogue(PrincipalActivity home) {
        home.findViewById(R.id.iv_ProductosMenu).performClick();
        return products(launch(ProductosActivity.class, nextStarted(ProductosActivity.class)));
    }

    static ProductosActivity products(ProductosActivity productos) {
        RecyclerView rv = productos.findViewById(R.id.rv_Productos);
        // The product list fills in later, so this waits until its adapter holds at least one
        // item.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return productos;
    }

    static int indexOf(Spinner spinner, String part) {
        // Returns the first entry whose text contains the part, so a short part can match an
        // earlier entry than intended; no match fails the test.
        for (int i = 0; i < spinner.getCount(); i++) if (String.valueOf(spinner.getItemAtPosition(i)).contains(part)) return i;
        throw new AssertionError(part + " not in the list");
    }

    static int count(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        // -1 tells "no list or no adapter yet" apart from an empty list's 0.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Lays the list out tall enough for all its cards and returns the card whose view (by id) shows the text. */
    static View card(RecyclerView rv, int textId, String text) {
        // A fixed 1080 × 30000 px size makes the RecyclerView create and bind a child for each
        // card that fits. Only laid-out children are searched, so a card below that height is
        // reported as not shown.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(textId);
            if (t != null && t.getText().toString().contains(text)) return rv.getChildAt(i);
        }
        throw new AssertionError(text + " not shown");
    }

    static boolean shown(Activity a, int recyclerId, int textId, String text) {
        try {
            // Turns card's failure into false, so callers can poll with it inside a wait.
            return card(a, recyclerId, textId, text) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    static View card(Activity a, int recyclerId, int textId, String text) {
        return card((RecyclerView) a.findViewById(recyclerId), textId, text);
    }

    /** Taps the product's cart icon and fills its dialog: quantity, PVP (null: as offered), discount. */
    static void addProduct(ProductosActivity productos, String code, String cantidad, String pvp, String desc) {
        // card fails the test if the code is not listed. The dialog filled is whichever dialog was
        // opened last.
        card(productos, R.id.rv_Productos, R.id.tv_CodigoProducto, code).findViewById(R.id.iv_ProductoPedido).performClick();
        fill(latestSweet(), cantidad, pvp, desc);
    }

    static void fill(SweetAlertDialog d, String... values) {
        List<EditText> fields = new ArrayList<>();
        collect(d.getWindow().getDecorView(), EditText.class, fields);
        // Values line up with the dialog's text fields in depth-first order of its view tree. A
        // null leaves that field as it is, and passing more values than there are fields throws.
        // The dialog is then confirmed.
        for (int i = 0; i < values.length; i++) if (values[i] != null) fields.get(i).setText(values[i]);
        confirm(d);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first: the view itself is checked first, then each child in order; the result is
        // null when nothing matches.
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    static SweetAlertDialog latestSweet() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails when no dialog has been shown or when the latest one is of another kind.
        assertTrue(d instanceof SweetAlertDialog);
        return (SweetAlertDialog) d;
    }

    static void confirm(SweetAlertDialog d) {
        d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    static void cancel(SweetAlertDialog d) {
        d.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
    }

    /** The order screen that the product list's order icon opens. */
    static PedidoActivity review(ProductosActivity productos) {
        // The menu item goes straight to onOptionsItemSelected, so no options menu has to be
        // inflated.
        productos.onOptionsItemSelected(new RoboMenuItem(R.id.action_pedido));
        return launch(PedidoActivity.class, nextStarted(PedidoActivity.class));
    }

    /** Accepts the order and answers the dialog: send now, or keep it on the device ("Posponer"). */
    static void finish(PedidoActivity pedido, boolean send) {
        pedido.findViewById(R.id.bt_AceptarPedido).performClick();
        // Confirming the dialog that accept opens sends the order; cancelling keeps it.
        if (send) confirm(latestSweet());
        else cancel(latestSweet());
    }



    /** The orders kept on the device (pedidos_contigencia). */
    static List<DatosSQlite> kept() {
        DataSource db = new DataSource(RuntimeEnvironment.getApplication());
        try {
            db.Open();
            // Opens the device database and always closes it in finally, also when the query
            // fails. Checked exceptions are wrapped so callers need no throws clause.
            return db.Select_PedidoConti(RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            db.Close();
        }
    }

    static JSONObject order(String id) throws Exception {
        JSONArray p = server.data().getJSONArray("pedidos");
        // Looks up the server's order by its _id and fails the test when none has it.
        for (int i = 0; i < p.length(); i++) if (p.getJSONObject(i).getString("_id").equals(id)) return p.getJSONObject(i);
        throw new AssertionError("no order " + id);
    }

    static JSONObject lastOrder() throws Exception {
        JSONArray p = server.data().getJSONArray("pedidos");
        // Orders are appended to the server's list, so the last one is the newest.
        return p.getJSONObject(p.length() - 1);
    }

    static int orders() {
        try {
            return server.data().getJSONArray("pedidos").length();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static double stock(String codItem, String bodega) throws Exception {
        JSONArray p = server.data().getJSONArray("productos");
        for (int i = 0; i < p.length(); i++) {
            // The stock object maps warehouse codes to amounts: after OrdersTest sets ITM004's
            // stock to {"1":0,"2":0,"3":0}, stock("ITM004", "1") gives 0.
            if (p.getJSONObject(i).getString("cod_item").equals(codItem)) return p.getJSONObject(i).getJSONObject("stock").getDouble(bodega);
        }
        throw new AssertionError("no product " + codItem);
    }
}
