package com.renrovia.geosystem;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowInputEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** The steps a warehouse user takes on the inventory screens, shared by the warehouse job tests. */
public abstract class WarehouseSteps extends AppTest {


    /** A user's tap: the screen has settled before and after it. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the loads a screen starts on its own finish, as a user waits for the loading screen to close before the
     * first tap: no background task runs or waits and what they posted back has run (seen three times in a row, as one
     * task hands on to the next). A fixed pause is not enough on a loaded machine.
     */
    protected static void settle() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int[] quiet = {0};
        try {
            waitUntil(() -> (quiet[0] = tasks.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) >= 3);
        } catch (AssertionError e) {
            throw new AssertionError("the screen's loads did not finish; background tasks running: " + tasks.getActiveCount(), e);
        }
    }

    protected static MenuInventarioActivity loginWarehouse() {
        return login(WAREHOUSE, WAREHOUSE_PASSWORD, MenuInventarioActivity.class);
    }

    /** Clicks a view and launches the screen of the given class that the app starts in answer. */
    protected static <T extends Activity> T open(View clicked, Class<T> screen) {
        tap(clicked);
        return follow(screen);
    }

    protected static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStarted(screen);
        assertNotNull(intent);
        return launch(screen, intent);
    }

    /** Like follow, but keeps the controller so the test can pause and resume the screen. */
    protected static <T extends Activity> ActivityController<T> followControlled(Class<T> screen) {
        Intent intent = nextStarted(screen);
        assertNotNull(intent);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
    }

    /** Picks the entry starting with the given text in a material spinner, as a tap in its drop-down does. */
    protected static void pick(MaterialSpinner spinner, String startsWith) {
        waitUntil(() -> spinner.getItems() != null && spinner.getItems().size() > 1);
        List<?> items = spinner.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().startsWith(startsWith)) {
                // The drop-down leaves out the entry shown as selected.
                int row = i > spinner.getSelectedIndex() ? i - 1 : i;
                spinner.getListView().performItemClick(null, row, row);
                return;
            }
        }
        throw new AssertionError(startsWith + " not in " + items);
    }

    /** Selects the entry starting with the given text in a plain spinner (waits for it to be there). */
    protected static void pick(AdapterView<?> spinner, String startsWith) {
        try {
            waitUntil(() -> position(spinner, startsWith) >= 0);
        } catch (AssertionError e) {
            throw new AssertionError(startsWith + " not offered; items " + (spinner.getAdapter() == null ? null : spinner.getAdapter().getCount())
                    + ", last message: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        spinner.setSelection(position(spinner, startsWith));
    }

    private static int position(AdapterView<?> spinner, String startsWith) {
        if (spinner.getAdapter() == null) return -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (String.valueOf(spinner.getAdapter().getItem(i)).startsWith(startsWith)) return i;
        }
        return -1;
    }

    /** Chooses branch and warehouse on SucursalBodegaActivity and accepts. */
    protected static void chooseBranch(SucursalBodegaActivity screen, String branch, String warehouse) {
        pick((MaterialSpinner) screen.findViewById(R.id.sp_Sucursal), branch);
        pick((AdapterView<?>) screen.findViewById(R.id.sp_Bodega), warehouse);
        tap(screen.findViewById(R.id.bt_Aceptar));
    }

    /** Types a code on a hardware scanner (a physical keyboard device) and ends it with Enter. */
    protected static void scan(Activity screen, String code) {
        InputDevice scanner = ShadowInputDevice.makeInputDeviceNamed("Barcode Scanner");
        List<KeyEvent> keys = new ArrayList<>();
        for (char c : code.toCharArray()) {
            keys.add(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
            keys.add(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + (c - '0')));
        }
        keys.add(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        keys.add(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        for (KeyEvent key : keys) {
            ((ShadowInputEvent) Shadow.extract(key)).setDevice(scanner);
            screen.dispatchKeyEvent(key);
        }
    }

    // ------------------------------------------------------------------ lists and tables

    /** A bound item view of the list's row whose texts contain the given text (null when none). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View row(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null) return null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (texts(holder.itemView).contains(text)) return holder.itemView;
        }
        return null;
    }

    protected static View waitRow(RecyclerView list, String text) {
        waitUntil(() -> row(list, text) != null);
        return row(list, text);
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Every text shown in a view tree. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }



    /** The rows of a table view: each a row header followed by its cells. */
    protected static List<ViewGroup> tableRows(TableView table) {
        ViewGroup grid = (ViewGroup) ((ViewGroup) ((ViewGroup) table.getChildAt(0)).getChildAt(0)).getChildAt(0);
        ViewGroup rows = (ViewGroup) grid.getChildAt(1);
        List<ViewGroup> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) out.add((ViewGroup) rows.getChildAt(i));
        return out;
    }

    /** The texts of a table's rows, one list per row (row header first). */
    protected static List<List<String>> table(TableView table) {
        List<List<String>> out = new ArrayList<>();
        for (ViewGroup row : tableRows(table)) out.add(texts(row));
        return out;
    }

    /** The table row that shows the given text. */
    protected static ViewGroup tableRow(TableView table, String text) {
        for (ViewGroup row : tableRows(table)) if (texts(row).contains(text)) return row;
        throw new AssertionError(text + " not in " + table(table));
    }

    /** Taps a cell (column 0 is the first cell after the row header) of the row that shows the given text. */
    protected static void tapCell(TableView table, String rowText, int column) {
        tap(tableRow(table, rowText).getChildAt(column + 1));
    }

    // ------------------------------------------------------------------ dialogs

    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    protected static void confirm() {
        Dialog d = dialog();
        assertTrue(d.isShowing());
        tap(d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    protected static void cancel() {
        tap(dialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button));
    }

    /** Types into the (only) text field of the latest dialog and confirms it. */
    protected static void typeAndConfirm(String value) {
        EditText field = first(dialog().getWindow().getDecorView(), EditText.class);
        assertNotNull("no field in dialog", field);
        field.setText(value);
        confirm();
    }

    protected static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V v = first(((ViewGroup) view).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ server data

    protected static List<JSONObject> served(String table) throws JSONException {
        JSONArray a = server.data().getJSONArray(table);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    /** Stock of an item in a warehouse as the server holds it. */
    protected static double stock(String codItem, String bodega) throws JSONException {
        for (JSONObject p : served("productos")) {
            if (p.getString("cod_item").equals(codItem)) return p.getJSONObject("stock").optDouble(bodega, 0);
        }
        throw new AssertionError(codItem);
    }

    /** Fetches a URL the app opens (a PDF or a label sheet) from the stand-in server; returns its text. */
    protected static String fetch(String url) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
        }
    }
}
