/*
 * Walks the report screens: from the home screen's invoices icon to the filter screen, then
 * through the receivables report and the invoices-per-client report into one invoice's lines, its
 * payments and credit note, and the PDF viewer. Each step checks the figures shown against the
 * server's data. openFilters() logs in and returns the filter screen once its branch spinner is
 * loaded. find() looks for a TextView whose text matches exactly, and click() presses that view's
 * nearest clickable ancestor. shownPdf() waits until the viewer has added its pager, then reads
 * the single cached file that matches a name. One test adds an invoice dated today to the server
 * data before opening the filters, so the date options can be checked against it.
 */
package com.renrovia.geosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import com.renrovia.geosystem.Utils.PrintJobMonitorService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

/** Receivables and invoices-per-client reports, an invoice's lines, payments and credit note, and the PDF viewer. */
public class ReportesTest extends CobrosBase {

    @Test
    public void receivablesReportOpensOverdueInvoiceItsPaymentsAndCreditNote() throws Exception {
        // Every test starts from the filter screen, choosing a date option, a client and a report
        // type before pressing search.
        FacturaCarteraActivity filtros = openFilters();
        ((RadioButton) filtros.findViewById(R.id.rb_a_la_fecha)).setChecked(true);
        select(filtros.findViewById(R.id.sp_Clientes), "C0001");
        ((RadioButton) filtros.findViewById(R.id.rb_reporteCXC)).setChecked(true);
        press(filtros.findViewById(R.id.bt_Buscar));
        // The intent is checked before launching, since it carries the filters the report sends.
        Intent intent = nextStarted(ReporteFacturasActivity.class);
        // The to-date option sends a fixed earliest from-date, so the range begins at 1990-01-01
        // 00:00:00.
        assertEquals("1990-01-01 00:00:00", intent.getStringExtra("fechaDesde"));
        assertEquals("U1", intent.getStringExtra("vendedorId"));
        assertEquals("9", intent.getStringExtra("sucursalId"));
        ReporteFacturasActivity cxc = launch(ReporteFacturasActivity.class, intent);
        TableView table = cxc.findViewById(R.id.content_container);
        // The table gets its adapter only after the report data has loaded, so the totals are read
        // after this wait.
        waitUntil(() -> table.getAdapter() != null);
        // The totals agree with each other: 299.47 less 61.40 collected and 1.20 withheld leaves
        // the 236.87 balance.
        assertEquals("299.47", text(cxc, R.id.tv_TotalValor));
        assertEquals("61.40", text(cxc, R.id.tv_TotalCobrado));
        assertEquals("1.20", text(cxc, R.id.tv_TotalRetenc));
        assertEquals("236.87", text(cxc, R.id.tv_TotalSaldo));

        // 1001 is 15 days past its 30 days of credit: its row is marked red.
        assertEquals(android.graphics.Color.RED, find(table, "FAC - 1001").getCurrentTextColor());
        // Clicking the invoice's row header opens that invoice's detail screen.
        click(table, "FAC - 1001");
        FacturaReporteViewActivity factura = launch(FacturaReporteViewActivity.class, nextStarted(FacturaReporteViewActivity.class));
        RecyclerView lineas = factura.findViewById(R.id.rv_Facturas);
        waitUntil(() -> lineas.getAdapter() != null);
        assertEquals(2, lineas.getAdapter().getItemCount());
        assertEquals("182.27", text(factura, R.id.tv_Total));
        assertEquals("57", text(factura, R.id.tv_Subtotal));
        assertEquals("120", text(factura, R.id.tv_Subtotal_IVA0));
        // Taking the 2.85 discount from the 57 taxed subtotal leaves a 54.15 base, and the tax
        // below is computed on it; the 182.27 total is 120 + 54.15 + that tax.
        assertEquals("2.85", text(factura, R.id.tv_desc));
        // The tax is worked out again from the lines, at the app's rate.
        assertEquals(new java.text.DecimalFormat("###,###.##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.ROOT))
                .format(54.15 * com.renrovia.geosystem.Utils.Utils.getIVA()), text(factura, R.id.tv_IVA));

        press(factura.findViewById(R.id.bt_Abonos));
        // The payments screen for the same invoice is started from the detail screen's button.
        AbonoFacturaClienteActivity abonos = launch(AbonoFacturaClienteActivity.class, nextStarted(AbonoFacturaClienteActivity.class));
        RecyclerView rv = abonos.findViewById(R.id.rv_Abonos);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals(3, rv.getAdapter().getItemCount()); // cash, withholding, then the credit note
        assertEquals("50.00", text(row(rv, 0), R.id.tv_ValorAbono));
        assertEquals("1.20", text(row(rv, 1), R.id.tv_ValorRet));
        View nc = row(rv, 2);
        assertEquals("NOTA DE CRÉDITO", text(nc, R.id.tv_Abono));
        // The credit-note icon is hidden on the cash row, and only the credit note's row is tapped
        // for a PDF.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.iv_nc).getVisibility());
        nc.findViewById(R.id.iv_nc).performClick();
        Intent pdf = nextStarted(PdfViewActivity.class);
        // The viewer gets the URL as an extra, built from the base URL plus "pdf-nota-credito/"
        // and the note number.
        assertEquals(server.baseUrl() + "pdf-nota-credito/0010025003", pdf.getStringExtra("url"));
        // The note number is also what identifies the downloaded file in the viewer's cache.
        String shown = shownPdf(launch(PdfViewActivity.class, pdf), "0010025003");
        assertTrue(shown.contains("NOTA DE CREDITO No. 0010025003"));
        assertTrue(shown.contains("VALOR TOTAL: 11.40"));
    }

    @Test
    public void receivablesPdfIsShownSavedAndPrinted() throws Exception {
        FacturaCarteraActivity filtros = openFilters();
        ((RadioButton) filtros.findViewById(R.id.rb_a_la_fecha)).setChecked(true);
        select(filtros.findViewById(R.id.sp_Clientes), "C0001");
        ((RadioButton) filtros.findViewById(R.id.rb_reporteCXC)).setChecked(true);
        press(filtros.findViewById(R.id.bt_Buscar));
        ReporteFacturasActivity cxc = launch(ReporteFacturasActivity.class, nextStarted(ReporteFacturasActivity.class));
        waitUntil(() -> ((TableView) cxc.findViewById(R.id.content_container)).getAdapter() != null);

        // Exporting opens the PDF viewer rather than writing a file right away.
        cxc.findViewById(R.id.bt_ExportarPDF).performClick();
        Intent intent = nextStarted(PdfViewActivity.class);
        // The check uses startsWith because more query parameters may follow the branch, client
        // and seller ids.
        assertTrue(intent.getStringExtra("url").startsWith(server.baseUrl() + "api/reporte-factura-cartera-pdf?sucursal_id=9&cliente_id=C0001&vendedor_id=U1"));
        PdfViewActivity viewer = launch(PdfViewActivity.class, intent);
        String shown = shownPdf(viewer, "reporte-factura-cartera-pdf");
        assertTrue(shown.contains("ESTADO DE CUENTA - CUENTAS POR COBRAR"));
        assertTrue(shown.contains("SALDO TOTAL: 236.87"));

        // Downloading copies the file to geopdf/georeport.pdf on external storage.
        viewer.findViewById(R.id.bt_DescargarPDF).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "geopdf/georeport.pdf");
        Context app = RuntimeEnvironment.getApplication();
        // The "file" preference is set to the saved path, so waiting for it shows that the copy
        // has been written.
        waitUntil(() -> saved.getAbsolutePath().equals(app.getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE).getString("file", null)));
        // ISO-8859-1 maps every byte to one char, so the binary PDF can be searched as text
        // without decoding errors.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1).contains("SALDO TOTAL: 236.87"));
        // Saving also starts the print-job monitor service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PrintJobMonitorService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void invoicesPerClientReportAndOneInvoice() throws Exception {
        FacturaCarteraActivity filtros = openFilters();
        ((RadioButton) filtros.findViewById(R.id.rb_a_la_fecha)).setChecked(true);
        select(filtros.findViewById(R.id.sp_Clientes), "C0002");
        ((RadioButton) filtros.findViewById(R.id.rb_reporteFacturaClientes)).setChecked(true);
        press(filtros.findViewById(R.id.bt_Buscar));
        ReporteFacturaClientesActivity fac = launch(ReporteFacturaClientesActivity.class, nextStarted(ReporteFacturaClientesActivity.class));
        TableView table = fac.findViewById(R.id.content_container);
        waitUntil(() -> table.getAdapter() != null);
        // 1003 (open) and 1005 (voided, "*"): bases, discount and tax add up to the total.
        assertEquals("39.50", text(fac, R.id.tv_TotalSubIVA));
        assertEquals("68.65", text(fac, R.id.tv_TotalSubtotal0));
        assertEquals("108.15", text(fac, R.id.tv_TotalNeto));
        double iva = Double.parseDouble(text(fac, R.id.tv_TotalIVA)), total = Double.parseDouble(text(fac, R.id.tv_TotalValor));
        // The total must be the net plus the tax shown, compared within 0.001 to allow for double
        // rounding.
        assertEquals(108.15 + iva, total, 0.001);
        assertEquals(android.graphics.Color.RED, find(table, "FAC-1005").getCurrentTextColor()); // voided

        // Clicking the cell dated 40 days ago opens invoice 1003, as the numDoc extra confirms.
        click(table, LocalDate.now().minusDays(40).toString());
        Intent intent = nextStarted(FacturaReporteViewActivity.class);
        assertEquals("1003", intent.getStringExtra("numDoc"));
        FacturaReporteViewActivity factura = launch(FacturaReporteViewActivity.class, intent);
        RecyclerView lineas = factura.findViewById(R.id.rv_Facturas);
        waitUntil(() -> lineas.getAdapter() != null);
        assertEquals(2, lineas.getAdapter().getItemCount());
        // On the detail screen the two subtotals add up to the total before tax: 39.50 + 54.40 =
        // 93.90.
        assertEquals("39.50", text(factura, R.id.tv_Subtotal));
        assertEquals("54.40", text(factura, R.id.tv_Subtotal_IVA0));
        assertEquals("93.90", text(factura, R.id.tv_SubtotalTOTAL));
        assertEquals(LocalDate.now().minusDays(40).toString(), text(factura, R.id.tv_FechaDoc));
    }

    @Test
    public void todayFilterAndMissingChoices() throws Exception {
        // An invoice of today for C0004.
        server.data().getJSONArray("facturas").put(new JSONObject().put("cod_sucursal", "9").put("cod_tipo_doc", "FAC").put("serie", "001002")
                .put("num_doc", "1010").put("cliente", "C0004").put("vendedor", "U1").put("fecha_doc", LocalDate.now().toString())
                .put("monto_credito", 0).put("des_forma_pago", "CONTADO").put("concepto", "VENTA").put("cod_estado", "A")
                .put("detalles", new JSONArray().put(new JSONObject().put("cod_item", "ITM001").put("cantidad", 4).put("precio_vta", 2.5).put("porc_desc", 0))));
        FacturaCarteraActivity filtros = openFilters();
        select(filtros.findViewById(R.id.sp_Clientes), "C0004");
        // Searching without a report type is refused with a toast, and nothing is launched.
        press(filtros.findViewById(R.id.bt_Buscar));
        assertEquals("Seleccione que tipo de reporte desea generar", ShadowToast.getTextOfLatestToast());
        ((RadioButton) filtros.findViewById(R.id.rb_reporteFacturaClientes)).setChecked(true);
        ((RadioButton) filtros.findViewById(R.id.rb_Personalizado)).setChecked(true);
        // A custom range with no dates picked is refused as incomplete.
        press(filtros.findViewById(R.id.bt_Buscar));
        assertEquals("Datos incompletos", ShadowToast.getTextOfLatestToast());

        ((RadioButton) filtros.findViewById(R.id.rb_Hoy)).setChecked(true);
        // Choosing today fills the start date with today's ISO date.
        assertEquals(LocalDate.now().toString(), text(filtros, R.id.tv_FechaInicio));
        press(filtros.findViewById(R.id.bt_Buscar));
        ReporteFacturaClientesActivity fac = launch(ReporteFacturaClientesActivity.class, nextStarted(ReporteFacturaClientesActivity.class));
        waitUntil(() -> ((TableView) fac.findViewById(R.id.content_container)).getAdapter() != null);
        // The added invoice is 4 × 2.50 with no discount, which gives the 10.00 report total for
        // today.
        assertEquals("10.00", text(fac, R.id.tv_TotalValor));

        ((RadioButton) filtros.findViewById(R.id.rb_Ayer)).setChecked(true);
        // Choosing yesterday fills the end date with the day before today.
        assertEquals(LocalDate.now().minusDays(1).toString(), text(filtros, R.id.tv_FechaFin));
    }

    // ------------------------------------------------------------------ steps

    private static FacturaCarteraActivity openFilters() {
        PrincipalActivity home = loginSeller();
        // The invoices icon on the home screen starts the filter screen.
        home.findViewById(R.id.ic_facturas).performClick();
        FacturaCarteraActivity filtros = launch(FacturaCarteraActivity.class, nextStarted(FacturaCarteraActivity.class));
        Spinner sucursales = filtros.findViewById(R.id.sp_Sucursal);
        // The filter screen is returned only once its branch spinner has an adapter.
        waitUntil(() -> sucursales.getAdapter() != null);
        return filtros;
    }

    /** Waits for the viewer to show the downloaded PDF; returns the text of the file it shows. */
    private static String shownPdf(PdfViewActivity viewer, String nameContains) throws Exception {
        RelativeLayout content = viewer.findViewById(R.id.rl_content);
        waitUntil(() -> { // the pager is added once the file is there
            // The viewer's content layout is scanned until it holds a RemotePDFViewPager, which
            // appears only after the download.
            for (int i = 0; i < content.getChildCount(); i++) if (content.getChildAt(i) instanceof RemotePDFViewPager) return true;
            return false;
        });
        // Exactly one cached file may match the name part, so a stale or duplicate download fails
        // the test.
        File[] files = viewer.getCacheDir().listFiles((d, n) -> n.contains(nameContains));
        assertEquals(1, files.length);
        String pdf = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        return pdf;
    }

    /**
     * Searches depth first through the children in order and returns the first TextView whose
     * whole text is equal, or null if none matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the table's row header (or cell) that shows the text. */
    private static void click(TableView table, String text) {
        View v = find(table, text);
        // The text itself is the assertion message, so a failure shows which label was missing.
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
