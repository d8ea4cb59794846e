/*
 * Drives the warehouse user's inventory screens from start to finish: stock lookup, entries, exits
 * and transfers, the movement history with its printout, line editing and barcode labels. Most
 * tests start with startMovement, which logs in, walks the Transacción submenu and the branch and
 * warehouse choice, and returns a controller. Lines are added from the product list or by scan,
 * confirmed in a warehouse dialog and edited in EditInventarioInActivity. The test pauses and
 * resumes the movement screen before reading its line table, and send confirms the upload. Results
 * are checked in the JSON the backend received through served and in the stock it holds
 * afterwards.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** A product's stock, entries, exits and transfers, movement history, and labels. */
public class StockMovementTest extends WarehouseSteps {

    /** Transacción tile, then the entry, exit or transfer icon, then the branch and warehouse chosen. */
    private static <T extends android.app.Activity> ActivityController<T> startMovement(int icon, Class<T> screen, String branch, String warehouse) {
        // Each movement starts from the warehouse login's menu. The Transacción tile opens the
        // submenu, where icon chooses whether entry, exit or transfer follows.
        MenuInventarioActivity menu = loginWarehouse();
        TransaccionActivity submenu = open(menu.findViewById(R.id.iv_Transaccion), TransaccionActivity.class);
        SucursalBodegaActivity choose = open(submenu.findViewById(icon), SucursalBodegaActivity.class);
        // Branch and warehouse are passed as code prefixes such as "9 - " and "2 - ", not as full
        // names.
        chooseBranch(choose, branch, warehouse);
        // A controller is returned rather than the bare activity, so tests can pause and resume
        // the movement screen later.
        ActivityController<T> c = followControlled(screen);
        // the concepts and suppliers load, the screen takes user choices 1.5 s after they are shown (and resumes)
        settle();
        // Two seconds is longer than the 1.5 s delay noted above, so the spinners accept the picks
        // the test makes after this. The second settle lets whatever that delay released run to
        // its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        return c;
    }

    /** Edits the line on EditInventarioInActivity as the app opened it, and saves. */
    private static void editLine(String cantidad, String precio, String porcDescuento) {
        // The app starts the editor after the product dialog or the Editar cell. follow brings it
        // up so its fields can be filled.
        EditInventarioInActivity edit = follow(EditInventarioInActivity.class);
        // the line's stock loads (again once the warehouse spinner takes the line's warehouse)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        // A bare "Stock: " label means the stock query has not answered yet. Waiting for it keeps
        // the typed quantity from racing the load.
        waitUntil(() -> !text(edit, R.id.tv_stock).equals("Stock: "));
        ((EditText) edit.findViewById(R.id.et_cantidad)).setText(cantidad);
        // A null price or discount leaves that field as the editor filled it.
        if (precio != null) ((EditText) edit.findViewById(R.id.et_precio)).setText(precio);
        if (porcDescuento != null) {
            edit.findViewById(R.id.et_porc_descuento).requestFocus();
            ((EditText) edit.findViewById(R.id.et_porc_descuento)).setText(porcDescuento);
        }
        // Saving must close the editor. A refused save, as for a product without stock, keeps it
        // open and fails this assertion.
        tap(edit.findViewById(R.id.bt_guardar));
        assertTrue(edit.isFinishing());
    }

    private static void send() {
        confirm(); // "Enviar la transacción?"
        // The wait ends on either outcome, so a server error stops it at once instead of timing
        // out. The assertion then carries the shown texts as its message.
        waitUntil(() -> texts(dialog().getWindow().getDecorView()).contains("Guardado!") || texts(dialog().getWindow().getDecorView()).contains("Error!"));
        List<String> shown = texts(dialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Guardado!"));
    }

    @Test
    public void stockOfAProductInEveryWarehouse() {
        MenuInventarioActivity menu = loginWarehouse();
        ProductosActivity products = open(menu.findViewById(R.id.iv_stock), ProductosActivity.class);
        tap(waitRow(products.findViewById(R.id.rv_Productos), "ITM002").findViewById(R.id.iv_stock_consulta));
        ConsultaStockActivity stock = follow(ConsultaStockActivity.class);
        // Either column may fill first, so the wait accepts TOTAL in either one.
        waitUntil(() -> text(stock, R.id.tv_stock).contains("TOTAL") || text(stock, R.id.tv_bodega).contains("TOTAL"));
        assertEquals("ITM002 IBUPROFENO 400MG X 10 TAB", text(stock, R.id.tv_nombre_producto));
        // The three warehouses hold 25, 5 and 40, which add up to the total. The screen prints the
        // total as 70.0 while the rows stay whole numbers.
        assertEquals("1 - BODEGA PRINCIPAL\n2 - BODEGA DESPACHO\n3 - BODEGA QUITO\nTOTAL:", text(stock, R.id.tv_bodega));
        assertEquals("25\n5\n40\n70.0", text(stock, R.id.tv_stock));
    }

    @Test
    public void stockEntryFromThePickerIsSentAndAddsStock() throws Exception {
        // Branch 9 with warehouse 2 (BODEGA DESPACHO) becomes the default warehouse for every line
        // added below.
        ActivityController<IngresoInventarioActivity> c = startMovement(R.id.iv_ingreso, IngresoInventarioActivity.class, "9 - ", "2 - ");
        IngresoInventarioActivity in = c.get();
        assertEquals("9 - MATRIZ GUAYAQUIL", text(in, R.id.tv_sucursal));
        // The concept code 1 and the supplier PV2 picked here reappear as cod_concepto and
        // cod_entidad in the JSON sent.
        pick((Spinner) in.findViewById(R.id.sp_concepto), "1 - COMPRA");
        pick((Spinner) in.findViewById(R.id.sp_proveedor), "PV2");
        ((EditText) in.findViewById(R.id.et_comentario)).setText("Factura proveedor 778");

        tap(in.findViewById(R.id.bt_add_producto));
        ProductosActivity products = follow(ProductosActivity.class);
        tap(waitRow(products.findViewById(R.id.rv_Productos), "ITM003").findViewById(R.id.iv_ProductoPedido));
        // the warehouse the line goes to, the chosen one by default
        assertEquals("2 - BODEGA DESPACHO", ((Spinner) first(dialog().getWindow().getDecorView(), Spinner.class)).getSelectedItem());
        confirm();
        // This enters 24 units at 4.00 with 10% off. The same values come back later as cantidad,
        // costo and p_desc.
        editLine("24", "4.00", "10");
        // The product list is closed by hand. Pausing and resuming the entry screen then brings
        // the saved line into its table.
        products.finish();
        c.pause().resume();
        TableView table = in.findViewById(R.id.tb_detalles);
        // The row may appear before its discount does, so the wait keeps pausing and resuming
        // until the row holds "10".
        waitUntil(() -> {
            c.pause().resume();
            return !table(table).isEmpty() && texts(tableRow(table, "ITM003 - AMOXICILINA 500MG X 12 CAP")).contains("10");
        });
        assertTrue(table(table).toString(), texts(tableRow(table, "ITM003 - AMOXICILINA 500MG X 12 CAP")).contains("24"));

        // A second line, then moved to another warehouse in the line editor: the first line stays.
        tap(in.findViewById(R.id.bt_add_producto));
        products = follow(ProductosActivity.class);
        tap(waitRow(products.findViewById(R.id.rv_Productos), "ITM006").findViewById(R.id.iv_ProductoPedido));
        confirm();
        editLine("12", null, null);
        products.finish();
        c.pause().resume();
        waitUntil(() -> table(table).size() == 2);
        // Column 6 is the line's Editar cell. Moving the line to warehouse 1 must change it in
        // place, so the table still has two rows afterwards.
        tapCell(table, "ITM006 - CREMA HIDRATANTE 200G", 6);
        EditInventarioInActivity move = follow(EditInventarioInActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        pick((Spinner) move.findViewById(R.id.sp_Bodega), "1 - ");
        settle();
        tap(move.findViewById(R.id.bt_guardar));
        assertTrue(move.isFinishing());
        c.pause().resume();
        assertEquals(table(table).toString(), 2, table(table).size());

        tap(in.findViewById(R.id.bt_guardar));
        send();
        // The backend received one movement holding both lines, not one movement per line.
        List<JSONObject> sent = served("movimientos");
        assertEquals(1, sent.size());
        JSONObject m = sent.get(0);
        assertEquals("IN", m.getString("tipo"));
        assertEquals("1", m.getString("cod_concepto"));
        assertEquals("PV2", m.getString("cod_entidad"));
        assertEquals("9", m.getString("cod_sucursal"));
        assertEquals("Factura proveedor 778", m.getString("comentario"));
        JSONObject line = m.getJSONArray("detalles").getJSONObject(0);
        assertEquals("2", line.getString("cod_bodega"));
        assertEquals(24, line.getDouble("cantidad"), 0);
        assertEquals(4.0, line.getDouble("costo"), 0.0001);
        assertEquals(10, line.getDouble("p_desc"), 0.0001);
        assertEquals(2, m.getJSONArray("detalles").length());
        JSONObject moved = m.getJSONArray("detalles").getJSONObject(1);
        assertEquals("ITM006", moved.getString("cod_item"));
        assertEquals("1", moved.getString("cod_bodega"));
        assertEquals(12, moved.getDouble("cantidad"), 0);
        // Stock after the entry proves where each line went. 34 - 24 = 10 was already in warehouse
        // 2, and 42 - 12 = 30 in warehouse 1.
        assertEquals(34, stock("ITM003", "2"), 0);
        assertEquals(42, stock("ITM006", "1"), 0);
        c.pause().resume();
        // Once resumed, the title carries the movement number the server gave: "IN # 1" for the
        // first entry.
        assertEquals("IN # 1", in.getTitle().toString());
    }

    @Test
    public void stockExitByScanIsSentAndTakesStock() throws Exception {
        // the product list must be on the device for the scanner
        ActivityController<EgresoInventatioActivity> c = startMovement(R.id.iv_egreso, EgresoInventatioActivity.class, "9 - ", "1 - ");
        EgresoInventatioActivity eg = c.get();
        tap(eg.findViewById(R.id.bt_add_producto));
        follow(ProductosActivity.class).finish();
        // The scan is repeated until a dialog shows, because the product list it looks codes up in
        // may still be loading.
        waitUntil(() -> {
            scan(eg, "7861000000011");
            return ShadowDialogs.latestIsShowing();
        });
        // The scanned product's warehouse dialog defaults to the chosen warehouse 1.
        assertEquals("1 - BODEGA PRINCIPAL", ((Spinner) first(dialog().getWindow().getDecorView(), Spinner.class)).getSelectedItem());
        confirm();
        editLine("7", null, null);
        c.pause().resume();
        pick((Spinner) eg.findViewById(R.id.sp_concepto), "5 - CONSUMO");
        tap(eg.findViewById(R.id.bt_guardar));
        send();
        JSONObject m = served("movimientos").get(0);
        assertEquals("EG", m.getString("tipo"));
        assertEquals("5", m.getString("cod_concepto"));
        assertEquals(7, m.getJSONArray("detalles").getJSONObject(0).getDouble("cantidad"), 0);
        // Taking 7 units out of warehouse 1 leaves 113, so it held 120 before the exit.
        assertEquals(113, stock("ITM001", "1"), 0);
    }

    @Test
    public void exitOfAProductWithoutStockIsRefused() throws Exception {
        ActivityController<EgresoInventatioActivity> c = startMovement(R.id.iv_egreso, EgresoInventatioActivity.class, "9 - ", "1 - ");
        tap(c.get().findViewById(R.id.bt_add_producto));
        ProductosActivity products = follow(ProductosActivity.class);
        tap(waitRow(products.findViewById(R.id.rv_Productos), "ITM007").findViewById(R.id.iv_ProductoPedido));
        confirm();
        // After the warehouse dialog is confirmed, the editor shows this product's stock in
        // warehouse 1.
        EditInventarioInActivity edit = follow(EditInventarioInActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertEquals("Stock: 0", text(edit, R.id.tv_stock));
        tap(edit.findViewById(R.id.bt_guardar));
        // Texts are joined and whitespace collapsed because the refusal may be split across views
        // or lines.
        assertTrue(texts(dialog().getWindow().getDecorView()).toString().replaceAll("\\s+", " ").contains("Producto con stock insuficiente"));
        assertTrue(!edit.isFinishing());
        // Nothing reached the backend.
        assertEquals(0, served("movimientos").size());
    }

    @Test
    public void transferMovesStockBetweenWarehouses() throws Exception {
        // The origin is branch 9, warehouse 2. The destination picked next is branch 9, warehouse
        // 1.
        ActivityController<TransferenciaActivity> c = startMovement(R.id.iv_transferencia, TransferenciaActivity.class, "9 - ", "2 - ");
        TransferenciaActivity te = c.get();
        pick((Spinner) te.findViewById(R.id.sp_sucursal_destino), "9 - ");
        pick((Spinner) te.findViewById(R.id.sp_bogeda_destino), "1 - ");
        tap(te.findViewById(R.id.bt_add_producto));
        ProductosActivity products = follow(ProductosActivity.class);
        tap(waitRow(products.findViewById(R.id.rv_Productos), "ITM005").findViewById(R.id.iv_ProductoPedido));
        // Unlike entry and exit, no warehouse dialog is confirmed here. The product row leads
        // straight to the line editor.
        editLine("10", null, null);
        products.finish();
        c.pause().resume();
        tap(te.findViewById(R.id.bt_guardar));
        send();
        JSONObject m = served("movimientos").get(0);
        assertEquals("TE", m.getString("tipo"));
        assertEquals("2", m.getString("cod_bodega_origen"));
        assertEquals("1", m.getString("cod_bodega_destino"));
        assertEquals(10, m.getJSONArray("detalles").getJSONObject(0).getDouble("cantidad"), 0);
        // The 10 units moved take warehouse 2 from 15 to 5 and warehouse 1 from 45 to 55.
        assertEquals(5, stock("ITM005", "2"), 0);
        assertEquals(55, stock("ITM005", "1"), 0);
    }

    @Test
    public void movementHistoryShowsLinesAndPrintout() throws Exception {
        ActivityController<IngresoInventarioActivity> c = startMovement(R.id.iv_ingreso, IngresoInventarioActivity.class, "9 - ", "1 - ");
        IngresoInventarioActivity in = c.get();
        // Concept 2 and the comment mark this entry so that its card can be found in the history
        // later.
        pick((Spinner) in.findViewById(R.id.sp_concepto), "2 - AJUSTE");
        ((EditText) in.findViewById(R.id.et_comentario)).setText("Sobrante de conteo");
        tap(in.findViewById(R.id.bt_add_producto));
        ProductosActivity products = follow(ProductosActivity.class);
        tap(waitRow(products.findViewById(R.id.rv_Productos), "ITM006").findViewById(R.id.iv_ProductoPedido));
        confirm();
        editLine("3", null, null);
        c.pause().resume();
        tap(in.findViewById(R.id.bt_guardar));
        send();

        HistorialMovimientosActivity history = open(in.findViewById(R.id.bt_historial), HistorialMovimientosActivity.class);
        tap(history.findViewById(R.id.bt_BuscarHistorial));
        // Searching before a period is chosen is refused through ErrorActivity with "Datos
        // incompletos".
        assertEquals("Datos incompletos", nextStarted(ErrorActivity.class).getStringExtra("error"));
        tap(history.findViewById(R.id.rb_Hoy));
        tap(history.findViewById(R.id.bt_BuscarHistorial));
        RecyclerView cards = history.findViewById(R.id.rv_HistorialCobros);
        // The card is found by the comment, and it also shows the name of the user who made the
        // movement.
        android.view.View card = waitRow(cards, "Sobrante de conteo");
        assertTrue(texts(card).toString(), texts(card).contains("LUIS BODERO"));

        tap(card.findViewById(R.id.iv_Visualizar));
        HistorialMovimientoDetalleActivity lines = follow(HistorialMovimientoDetalleActivity.class);
        android.view.View line = waitRow(lines.findViewById(R.id.rv_HistorialDet), "ITM006 CREMA HIDRATANTE 200G");
        // The detail row gives the product, the quantity 3 and the warehouse it went to.
        assertTrue(texts(line).toString(), texts(line).contains("3") && texts(line).contains("1 - BODEGA PRINCIPAL"));

        tap(card.findViewById(R.id.iv_imprimir));
        Intent pdf = nextStarted(PdfViewActivity.class);
        // Printing starts the PDF viewer with a backend URL. The report text read from it must
        // carry movement number 1 and the comment.
        String printout = fetch(pdf.getStringExtra("url"));
        assertTrue(printout, printout.contains("INGRESO DE INVENTARIO No. 1") && printout.contains("Sobrante de conteo"));
    }

    /** Agregar producto, then the product's row in the list, its warehouse (the chosen one) accepted. */
    private static void addLine(android.app.Activity screen, String code) {
        tap(screen.findViewById(R.id.bt_add_producto));
        ProductosActivity products = follow(ProductosActivity.class);
        tap(waitRow(products.findViewById(R.id.rv_Productos), code).findViewById(R.id.iv_ProductoPedido));
        confirm();
        // Only the product list is closed. The line editor the app opens next is left for the
        // caller to follow or launch.
        products.finish();
    }

    @Test
    public void scanInTheLineEditorCountsOnlyTheLinesOwnProduct() {
        IngresoInventarioActivity in = startMovement(R.id.iv_ingreso, IngresoInventarioActivity.class, "9 - ", "2 - ").get();
        addLine(in, "ITM003");
        EditInventarioInActivity edit = follow(EditInventarioInActivity.class);
        settle();
        EditText cantidad = edit.findViewById(R.id.et_cantidad);
        String before = cantidad.getText().toString();
        scan(edit, "7861000000011"); // ITM001's barcode
        // A barcode of another product is refused with a toast and leaves the quantity as it was.
        assertEquals("Código de barra no pertenece al producto...", ShadowToast.getTextOfLatestToast());
        assertEquals(before, cantidad.getText().toString());
        scan(edit, "7861000000035"); // the line's own product, ITM003
        // The line's own barcode adds exactly one unit: a quantity of 5 would become 6.
        assertEquals(Double.parseDouble(before) + 1, Double.parseDouble(cantidad.getText().toString()), 0);
    }

    @Test
    public void lineDeletedBeforeItsEditorOpensClosesTheEditor() {
        ActivityController<IngresoInventarioActivity> c = startMovement(R.id.iv_ingreso, IngresoInventarioActivity.class, "9 - ", "2 - ");
        addLine(c.get(), "ITM003");
        editLine("5", null, null);
        c.pause().resume();
        TableView table = c.get().findViewById(R.id.tb_detalles);
        waitUntil(() -> table(table).size() == 1);
        // Editar, then Eliminar (confirmed) before the editor shows
        tapCell(table, "ITM003 - AMOXICILINA 500MG X 12 CAP", 6);
        // The editor's Intent is taken but not launched, so the line can be removed before the
        // editor runs.
        Intent editor = nextStarted(EditInventarioInActivity.class);
        // Column 7 is the Eliminar cell, and confirm answers its prompt.
        tapCell(table, "ITM003 - AMOXICILINA 500MG X 12 CAP", 7);
        confirm();
        // Launched for a line that no longer exists, the editor must finish at once.
        EditInventarioInActivity edit = launch(EditInventarioInActivity.class, editor);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void lineOfAWarehouseNoLongerOfferedIsSavedToTheChosenOne() {
        ActivityController<IngresoInventarioActivity> c = startMovement(R.id.iv_ingreso, IngresoInventarioActivity.class, "9 - ", "2 - ");
        addLine(c.get(), "ITM003");
        editLine("5", null, null);
        // the user logs out (the entry draft stays) and takes the entry up again at the Quito branch
        MenuInventarioActivity menu = launch(MenuInventarioActivity.class, new Intent());
        // The menu is started directly to reach its Cerrar sesión icon, and confirm answers the
        // logout prompt.
        tap(menu.findViewById(R.id.iv_CerrarSesion));
        confirm();
        // This session uses branch 2, warehouse 3 (BODEGA QUITO), unlike the draft's branch 9,
        // warehouse 2.
        ActivityController<IngresoInventarioActivity> c2 = startMovement(R.id.iv_ingreso, IngresoInventarioActivity.class, "2 - ", "3 - ");
        TableView table = c2.get().findViewById(R.id.tb_detalles);
        // The kept draft's single line reappears in the new session's table.
        waitUntil(() -> table(table).size() == 1);
        // logging out dropped the product list: the move is refused and the line keeps its product
        EditInventarioInActivity edit = moveLine(table, "6");
        // Without a product list, saving shows this toast and the editor stays open.
        assertEquals("No se encontro el producto...", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        edit.finish();
        // Agregar producto downloads the list again
        tap(c2.get().findViewById(R.id.bt_add_producto));
        // The list is closed without choosing a product, and the screen is resumed before the line
        // is edited again.
        follow(ProductosActivity.class).finish();
        c2.pause().resume();
        edit = moveLine(table, "6");
        // The toast text is the assertion message, so a refused move reports why it failed.
        assertTrue(ShadowToast.getTextOfLatestToast(), edit.isFinishing());
        c2.pause().resume();
        List<String> line = texts(tableRow(table, "ITM003 - AMOXICILINA 500MG X 12 CAP"));
        // The line now holds 6 units in BODEGA QUITO, the warehouse this session offers.
        assertTrue(line.toString(), line.contains("6") && line.stream().anyMatch(t -> t.contains("BODEGA QUITO")));
    }

    /** Editar on the line, warehouse "3 - " and the quantity, Guardar. */
    private static EditInventarioInActivity moveLine(TableView table, String cantidad) {
        // Column 6 is the line's Editar cell.
        tapCell(table, "ITM003 - AMOXICILINA 500MG X 12 CAP", 6);
        EditInventarioInActivity edit = follow(EditInventarioInActivity.class);
        // Idling for two seconds lets the warehouse spinner and the stock load before the pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        pick((Spinner) edit.findViewById(R.id.sp_Bodega), "3 - ");
        ((EditText) edit.findViewById(R.id.et_cantidad)).setText(cantidad);
        tap(edit.findViewById(R.id.bt_guardar));
        // The editor is returned whether or not it finished, so the caller can check whether the
        // save was taken.
        return edit;
    }

    @Test
    public void barcodeLabelsForAProductAndQuantity() throws Exception {
        MenuInventarioActivity menu = loginWarehouse();
        GenerarCodigoBarraActivity labels = open(menu.findViewById(R.id.iv_codigo_barra), GenerarCodigoBarraActivity.class);
        pick((Spinner) labels.findViewById(R.id.sp_producto), "ITM004");
        ((EditText) labels.findViewById(R.id.et_gravetas)).setText("3");
        tap(labels.findViewById(R.id.bt_aceptar));
        Intent pdf = nextStarted(PdfViewActivity.class);
        assertNotNull(pdf);
        // The path ends in ITM004's barcode followed by the label count 3.
        assertTrue(pdf.getStringExtra("url"), pdf.getStringExtra("url").endsWith("codigoBarra/7861000000042/3"));
        String sheet = fetch(pdf.getStringExtra("url"));
        // Labels are numbered, so "[3]" present and "[4]" absent means the sheet stops at the
        // third label.
        assertTrue(sheet.contains("[3] JARABE PARA LA TOS 120ML") && !sheet.contains("[4]"));
    }

    /** Dialog helpers that must not fail when no dialog is shown yet. */
    static final class ShadowDialogs {
        static boolean latestIsShowing() {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // getLatestDialog is null before any dialog has been shown. The null check makes this
            // usable inside a polling wait.
            return d != null && d.isShowing();
        }
    }
}
