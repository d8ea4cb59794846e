/*
 * Drives the product catalogue as a logged-in seller, using inherited steps that open the screen,
 * count the RecyclerView's items and find a card by its product code. The first test narrows the
 * eight seeded products with the search box, the offer checkbox, the group spinner and a warning
 * word that is searched on the server. The second test changes a price in the stub server's data,
 * runs the update menu action until the new price shows, and then opens a product's
 * extra-information screen from its card.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** The product catalogue: browse, search, offers, groups, warnings, refresh and a product's extra information. */
public class CatalogueTest extends OrderSteps {


    @Test
    public void sellerBrowsesAndFiltersTheCatalogue() {
        // Counts in this test are measured against the seeded list of 8 products.
        ProductosActivity productos = catalogue(loginSeller());
        assertEquals(8, count(productos, R.id.rv_Productos));
        View c = card(productos, R.id.rv_Productos, R.id.tv_CodigoProducto, "ITM005");
        assertEquals("$ 5.90", text(c, R.id.tv_PVPProducto));                  // no client: the base price
        assertEquals("80.00", text(c, R.id.tv_StockProducto));                 // all warehouses
        // The exact value INVISIBLE is asserted, so a card that hid the icon with GONE would fail
        // here.
        assertEquals(View.INVISIBLE, c.findViewById(R.id.iv_ProductoPedido).getVisibility());

        // Idling the main looper lets posted work run before the SearchView is looked up in the
        // decor view.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView search = find(productos.getWindow().getDecorView(), SearchView.class);
        // Passing false for submit filters on the text change alone: "IBUPRO" leaves one card, and
        // an empty query brings back all 8.
        search.setQuery("IBUPRO", false);
        assertEquals(1, count(productos, R.id.rv_Productos));
        search.setQuery("", false);
        assertEquals(8, count(productos, R.id.rv_Productos));

        ((CheckBox) productos.findViewById(R.id.cb_oferta)).performClick();
        assertEquals(1, count(productos, R.id.rv_Productos));
        card(productos, R.id.rv_Productos, R.id.tv_CodigoProducto, "ITM006");
        search.setQuery("ITM00", false);                                       // every code matches; only the offer is listed
        assertEquals(1, count(productos, R.id.rv_Productos));
        card(productos, R.id.rv_Productos, R.id.tv_CodigoProducto, "ITM006");
        // Clearing the query and unchecking the box undoes both filters, so the group's count of 3
        // comes from the group alone.
        search.setQuery("", false);
        ((CheckBox) productos.findViewById(R.id.cb_oferta)).performClick();

        Spinner grupos = productos.findViewById(R.id.sp_grupo);
        // The position is looked up by label, and the idle lets the spinner's posted selection
        // callback refilter the list.
        grupos.setSelection(indexOf(grupos, "CUIDADO PERSONAL"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, count(productos, R.id.rv_Productos));

        // Products whose warnings mention a word, searched on the server.
        ((EditText) productos.findViewById(R.id.et_search_advertencias)).setText("antibiotico");
        // The warning search answers asynchronously, so the count is polled until only ITM003
        // remains.
        productos.findViewById(R.id.iv_filtro_advertencia).performClick();
        waitUntil(() -> count(productos, R.id.rv_Productos) == 1);
        card(productos, R.id.rv_Productos, R.id.tv_CodigoProducto, "ITM003");
    }

    @Test
    public void catalogueRefreshesFromTheServerAndShowsAProductsExtraInformation() throws Exception {
        ProductosActivity productos = catalogue(loginSeller());
        // Only the server's copy changes, so the card can show "$ 2.75" only after the update
        // action downloads the list again.
        server.data().getJSONArray("productos").getJSONObject(0).put("precio_vta", 2.75);   // ITM001's price changes
        productos.onOptionsItemSelected(new RoboMenuItem(R.id.action_update));
        // Both conditions are required, so a half-filled list or the old price keeps the wait
        // going.
        waitUntil(() -> count(productos, R.id.rv_Productos) == 8
                && text(card(productos, R.id.rv_Productos, R.id.tv_CodigoProducto, "ITM001"), R.id.tv_PVPProducto).equals("$ 2.75"));

        card(productos, R.id.rv_Productos, R.id.tv_CodigoProducto, "ITM003").findViewById(R.id.iv_info).performClick();
        // The Intent the info icon started is turned into a running activity; setup takes it
        // through create, start and resume.
        ActivityController<ProductosAdicionalesActivity> info =
                Robolectric.buildActivity(ProductosAdicionalesActivity.class, nextStarted(ProductosAdicionalesActivity.class)).setup();
        // The loading screen covers it while the task runs; when it closes, the screen resumes with the answer.
        waitUntil(() -> !text(info.pause().resume().get(), R.id.tv_beneficios).isEmpty());
        assertEquals("Antibiotico de amplio espectro", text(info.get(), R.id.tv_beneficios));
        assertEquals("1 capsula cada 8 horas por 7 dias", text(info.get(), R.id.tv_dosificacion));
        assertEquals("Alergia a penicilinas", text(info.get(), R.id.tv_precauciones));
    }
}
