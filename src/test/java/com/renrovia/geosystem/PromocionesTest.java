package com.renrovia.geosystem;

import static com.renrovia.geosystem.ClientesTest.get;
import static com.renrovia.geosystem.GestionesTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Promotions and catalogues from the home screen's tile. */
public class PromocionesTest extends AppTest {

    @Test
    public void sellerBrowsesCataloguesAndOpensTheirPdf() throws Exception {
        RecyclerView list = open(loginSeller(), cn.pedant.SweetAlert.R.id.confirm_button, CatalogoActivity.class, R.id.rv_Catalogos, "Catalogos Actualizados");
        assertEquals(2, list.getAdapter().getItemCount());
        String pdf = pdfOf(row(list, R.id.tv_NombrePromocion, "CATALOGO CUIDADO PERSONAL"));
        assertEquals(server.baseUrl() + "catalogo/CA2", pdf);
        String content = get("catalogo/CA2");
        assertTrue(content.startsWith("%PDF") && content.contains("SHAMPOO ANTICASPA") && !content.contains("PARACETAMOL"));
    }

    @Test
    public void sellerSeesCurrentPromotionsAndOpensTheirPdf() throws Exception {
        RecyclerView list = open(loginSeller(), cn.pedant.SweetAlert.R.id.cancel_button, PromocionActivity.class, R.id.rv_Promociones, "Promociones Actualizadas");
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, R.id.tv_NombrePromocion, "15% EN CREMAS");
        assertEquals("Descuento del 15% en cremas hidratantes", ClientesTest.text(row, R.id.tv_DescripcionPromocion));
        assertEquals(server.baseUrl() + "promocion/PR2", pdfOf(row));
        assertTrue(get("promocion/PR2").contains("CREMA HIDRATANTE"));
    }

    /** Taps the home screen's catalogue tile, picks a button of its dialog and waits for the list to load. */
    private static RecyclerView open(PrincipalActivity home, int button, Class<? extends android.app.Activity> screen, int listId, String toast) {
        home.findViewById(R.id.iv_Catalogo).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        RecyclerView list = launch(screen, nextStarted(screen)).findViewById(listId);
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter() != null);
        return list;
    }

    /** Taps a row's PDF icon; returns the link the app opens. */
    private static String pdfOf(View row) {
        row.findViewById(R.id.iv_PDF).performClick();
        Intent view = GestionesTest.nextStarted(Intent.ACTION_VIEW);
        return view.getDataString();
    }
}
