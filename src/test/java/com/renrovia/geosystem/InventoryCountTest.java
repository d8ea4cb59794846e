/*
 * Exercises the warehouse user's stock count. It covers choosing a branch and warehouse, and
 * adding products by picker, barcode scan or whole group. It then types counts and sends, deletes
 * or postpones the count, and finds it again among pending counts or in history. The steps come
 * from WarehouseSteps. startCount logs in and walks the menu to the chooser, then returns an
 * ActivityController so tests can pause and resume InventarioCreateActivity. Rows added on other
 * screens show up on the count screen only after a resume. Sent counts are read back from the fake
 * server's "inventarios" list.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Branch and warehouse choice, physical stock counts, their postponing and history. */
public class InventoryCountTest extends WarehouseSteps {

    private static ActivityController<InventarioCreateActivity> startCount(String branch, String warehouse) {
        MenuInventarioActivity menu = loginWarehouse();
        // open taps the menu tile and returns the chooser screen it started.
        SucursalBodegaActivity choose = open(menu.findViewById(R.id.iv_Inventario), SucursalBodegaActivity.class);
        chooseBranch(choose, branch, warehouse);
        // The controller, rather than the activity, is returned, because later steps must drive
        // the count screen's pause and resume.
        return followControlled(InventarioCreateActivity.class);
    }

    private static void addFromPicker(ActivityController<InventarioCreateActivity> c, String code) {
        tap(c.get().findViewById(R.id.bt_AddProducto));
        ProductosActivity products = follow(ProductosActivity.class);
        // Taps the order icon of the product's row in the picker's list, which adds that product
        // to the count.
        tap(waitRow(products.findViewById(R.id.rv_Productos), code).findViewById(R.id.iv_ProductoPedido));
        products.finish();
        // The picker is closed and the count screen is paused and resumed, as on a real return, so
        // it takes up the picked product.
        c.pause().resume();
    }

    @Test
    public void branchAndWarehouseAreChosenFromTheServerLists() {
        MenuInventarioActivity menu = loginWarehouse();
        SucursalBodegaActivity choose = open(menu.findViewById(R.id.iv_Inventario), SucursalBodegaActivity.class);
        // The prefixes "2 - " and "3 - " select the entries whose full labels, "2 - SUCURSAL
        // QUITO" and "3 - BODEGA QUITO", the count screen then shows.
        chooseBranch(choose, "2 - ", "3 - ");
        InventarioCreateActivity count = follow(InventarioCreateActivity.class);
        assertEquals("2 - SUCURSAL QUITO", text(count, R.id.tv_SucursalAdd));
        assertEquals("3 - BODEGA QUITO", text(count, R.id.tv_BodegaAdd));
        // The chosen warehouse is also kept in preferences under "bodegaInv".
        assertEquals("3 - BODEGA QUITO", prefs().getString("bodegaInv", null));
    }

    @Test
    public void acceptWithoutAWarehouseAsksForBranchAndWarehouse() {
        MenuInventarioActivity menu = loginWarehouse();
        SucursalBodegaActivity choose = open(menu.findViewById(R.id.iv_Inventario), SucursalBodegaActivity.class);
        pick((com.jaredrummler.materialspinner.MaterialSpinner) choose.findViewById(R.id.sp_Sucursal), "9 - ");
        android.widget.Spinner warehouse = choose.findViewById(R.id.sp_Bodega);
        // The warehouse list fills in only after the branch is chosen. Waiting for more than one
        // entry ensures the choices have arrived while "SELECCIONAR" stays selected.
        waitUntil(() -> warehouse.getCount() > 1);
        assertEquals("SELECCIONAR", warehouse.getSelectedItem());
        // Accepting with no warehouse chosen only shows the toast and keeps the chooser open.
        tap(choose.findViewById(R.id.bt_Aceptar));
        assertEquals("Seleccione una surcursal y bodega", ShadowToast.getTextOfLatestToast());
        assertTrue(!choose.isFinishing());
    }

    @Test
    public void countByPickerAndScannerIsSent() throws Exception {
        ActivityController<InventarioCreateActivity> c = startCount("9 - ", "1 - ");
        InventarioCreateActivity count = c.get();
        // a product from the picker
        addFromPicker(c, "ITM001");
        // Rows are looked up by item code, and the wait below also waits for the server's stock
        // figure.
        RecyclerView rows = count.findViewById(R.id.rv_Productos);
        // its stock in the chosen warehouse comes from the server
        waitUntil(() -> row(rows, "ITM001") != null && text(row(rows, "ITM001"), R.id.tv_Saldo).equals("120"));
        // a product scanned twice
        scan(count, "7861000000028");
        // Scanning the same barcode again adds to that product's count rather than adding a second
        // row, so the count reads "2.0".
        scan(count, "7861000000028");
        waitUntil(() -> row(rows, "ITM002") != null && text(row(rows, "ITM002"), R.id.tv_Saldo).equals("25"));
        assertEquals("2.0", text(row(rows, "ITM002"), R.id.tv_conteo1));
        // the picked product's count is typed
        tap(row(rows, "ITM001").findViewById(R.id.tv_conteo1));
        // Tapping the count cell opens an input dialog; typeAndConfirm enters the number and
        // accepts it.
        typeAndConfirm("118");
        ((android.widget.EditText) count.findViewById(R.id.tv_Comentario)).setText("Conteo mensual");

        // Sending also needs a confirmation, and the screen finishes once the count has reached
        // the server.
        tap(count.findViewById(R.id.bt_AceptarInventario));
        confirm();
        waitUntil(() -> count.isFinishing());
        // Exactly one count must reach the server, carrying the branch and warehouse codes without
        // their names.
        List<JSONObject> sent = served("inventarios");
        assertEquals(1, sent.size());
        JSONObject inv = sent.get(0);
        assertEquals("9", inv.getString("cod_sucursal"));
        assertEquals("1", inv.getString("cod_bodega"));
        assertEquals("U4", inv.getString("usuario_id"));
        assertEquals("Conteo mensual", inv.getString("comentario"));
        JSONArray lines = inv.getJSONArray("detalles");
        assertEquals(2, lines.length());
        // The lines are sorted by item code, highest first, before comparing, so the order in
        // which the app sends them doesn't matter.
        assertEquals("[{\"cod_item\":\"ITM002\",\"conteo_1\":2,\"stock\":25},{\"cod_item\":\"ITM001\",\"conteo_1\":118,\"stock\":120}]",
                sortedByItemDesc(lines));
    }

    @Test
    public void deletedCountSaysCancelledAndLeavesNoDateForTheNext() {
        ActivityController<InventarioCreateActivity> c = startCount("9 - ", "1 - ");
        InventarioCreateActivity count = c.get();
        addFromPicker(c, "ITM001");
        tap(count.findViewById(R.id.bt_CancelarInventario));
        // After the delete choice, no pending-count date may be left in preferences once the
        // screen is paused. A later count of the same warehouse then starts without one.
        cancel(); // Eliminar
        assertEquals("Inventario cancelado", ShadowToast.getTextOfLatestToast());
        c.pause();
        assertNull(prefs().getString("fechaInv", null));
    }

    /**
     * Copies the lines into a list, sorts them by "cod_item" in descending order (for example,
     * ITM002 before ITM001), and returns the JSON text. A line without a code sorts as "", which
     * puts it last.
     */
    private static String sortedByItemDesc(JSONArray lines) throws Exception {
        java.util.List<JSONObject> l = new java.util.ArrayList<>();
        for (int i = 0; i < lines.length(); i++) l.add(lines.getJSONObject(i));
        l.sort((a, b) -> b.optString("cod_item").compareTo(a.optString("cod_item")));
        return new JSONArray(l).toString();
    }

    @Test
    public void wholeGroupCountIsPostponedAndResumed() throws Exception {
        ActivityController<InventarioCreateActivity> c = startCount("9 - ", "2 - ");
        InventarioCreateActivity count = c.get();
        ((CheckBox) count.findViewById(R.id.cb_todos_productos)).setChecked(true);
        // With "all products" ticked and group G02 chosen, the add button loads the whole group
        // instead of opening the picker.
        pick((android.widget.AdapterView<?>) count.findViewById(R.id.sp_grupos), "G02");
        tap(count.findViewById(R.id.bt_AddProducto));
        RecyclerView rows = count.findViewById(R.id.rv_Productos);
        // Resumes on each try, because the group's rows appear only when the screen resumes after
        // they are loaded.
        waitUntil(() -> {
            c.resume();
            return count(rows) == 2;
        });
        assertEquals("10", text(row(rows, "ITM003"), R.id.tv_Saldo));
        ((android.widget.EditText) count.findViewById(R.id.tv_Comentario)).setText("Laboratorio Pacifico");

        tap(count.findViewById(R.id.bt_CancelarInventario));
        // In this dialog, confirm postpones the count; the screen finishes at once, without
        // sending.
        confirm(); // Posponer
        assertTrue(count.isFinishing());

        // later: a new count of the same warehouse, then the pending one is taken up again
        c.pause().stop().destroy();
        // Starts a second count of the same branch and warehouse, which must find the postponed
        // one.
        ActivityController<InventarioCreateActivity> c2 = startCountAgain("9 - ", "2 - ");
        InventarioCreateActivity again = c2.get();
        // The button's label shows how many postponed counts are waiting.
        assertEquals("Pendientes (1)", text(again, R.id.bt_pendientes));
        InventarioPendienteActivity pending = open(again.findViewById(R.id.bt_pendientes), InventarioPendienteActivity.class);
        RecyclerView cards = pending.findViewById(R.id.rv_inventario_pendiente);
        // The view icon on the warehouse's card loads that count into the count screen and closes
        // the pending list.
        tap(row(cards, "2 - BODEGA DESPACHO").findViewById(R.id.iv_visualizar));
        assertTrue(pending.isFinishing());
        // The resumed count screen takes up the loaded rows, comment, checkbox and group.
        c2.pause().resume();
        RecyclerView rows2 = again.findViewById(R.id.rv_Productos);
        assertEquals(2, count(rows2));
        assertEquals("Laboratorio Pacifico", text(again, R.id.tv_Comentario));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_todos_productos)).isChecked());
        assertTrue(((android.widget.Spinner) again.findViewById(R.id.sp_grupos)).getSelectedItem().toString().startsWith("G02"));
        // pressing Agregar for the same group keeps the resumed counts
        tap(row(rows2, "ITM004").findViewById(R.id.tv_conteo1));
        typeAndConfirm("1");
        // Pressing add again for the same group must not reset the counts already typed, so
        // ITM004's count of 1 has to survive.
        tap(again.findViewById(R.id.bt_AddProducto));
        waitUntil(() -> {
            c2.resume();
            return count(rows2) == 2 && text(row(rows2, "ITM004"), R.id.tv_conteo1).startsWith("1");
        });
        tap(again.findViewById(R.id.bt_AceptarInventario));
        confirm();
        waitUntil(() -> again.isFinishing());
        // Only one count was sent, so the postponed and resumed count was sent once, with its
        // saved comment.
        JSONArray lines = served("inventarios").get(0).getJSONArray("detalles");
        assertEquals(2, lines.length());
        assertEquals("Laboratorio Pacifico", served("inventarios").get(0).getString("comentario"));
    }

    private static ActivityController<InventarioCreateActivity> startCountAgain(String branch, String warehouse) {
        // Opens the warehouse menu directly, because the session from the earlier login is still
        // stored.
        MenuInventarioActivity menu = launch(MenuInventarioActivity.class, new android.content.Intent());
        SucursalBodegaActivity choose = open(menu.findViewById(R.id.iv_Inventario), SucursalBodegaActivity.class);
        chooseBranch(choose, branch, warehouse);
        return followControlled(InventarioCreateActivity.class);
    }

    @Test
    public void sentCountShowsInHistory() throws Exception {
        ActivityController<InventarioCreateActivity> c = startCount("9 - ", "1 - ");
        InventarioCreateActivity count = c.get();
        scan(count, "7861000000059");
        RecyclerView rows = count.findViewById(R.id.rv_Productos);
        // the scanned product is unknown until the product list is downloaded
        assertEquals(0, count(rows));
        tap(count.findViewById(R.id.bt_AddProducto));
        // Opening and closing the picker loads the product list, after which the same barcode is
        // found.
        follow(ProductosActivity.class).finish();
        waitUntil(() -> {
            scan(count, "7861000000059");
            return row(rows, "ITM005") != null;
        });
        settle(); // its stock in the warehouse comes from the server
        tap(count.findViewById(R.id.bt_AceptarInventario));
        confirm();
        waitUntil(() -> count.isFinishing());

        InventarioCreateActivity next = startCountAgain("9 - ", "1 - ").get();
        InventarioActivity history = open(next.findViewById(R.id.bt_historial), InventarioActivity.class);
        // Filters the history to today's counts before searching.
        tap(history.findViewById(R.id.rb_Hoy));
        tap(history.findViewById(R.id.bt_BuscarHistorial));
        com.evrencoskun.tableview.TableView t = history.findViewById(R.id.tb_Historial);
        // The table fills in after the search returns, so the test waits for rows.
        waitUntil(() -> !table(t).isEmpty());
        List<String> row = texts(tableRow(t, "ITM005"));
        // The count's row must show the product's name and the stock figure the server returned.
        assertTrue(row.toString(), row.contains("SHAMPOO ANTICASPA 400ML") && row.contains("45"));
    }
}
