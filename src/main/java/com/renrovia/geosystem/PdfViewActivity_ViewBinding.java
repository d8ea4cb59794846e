/*
 * Connects the fields of PdfViewActivity to the views of its layout with Butter Knife and releases
 * them again. The one-argument constructor looks the views up under the window's decor view, and
 * the two-argument one does the lookups, where findRequiredViewAsType fails if a view is missing
 * or of another type. unbind sets every bound field back to null and can run only once.
 */
package com.renrovia.geosystem;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class PdfViewActivity_ViewBinding implements Unbinder {
  private PdfViewActivity target;

  public PdfViewActivity_ViewBinding(PdfViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfViewActivity_ViewBinding(PdfViewActivity target, View source) {
    this.target = target;

    target.btDescargarPDF = Utils.findRequiredViewAsType(source, R.id.bt_DescargarPDF, "field 'btDescargarPDF'", Button.class);
    // separador is bound as a plain View, so no type check is made for it.
    target.separador = Utils.findRequiredView(source, R.id.separador, "field 'separador'");
    target.btUrlPdf = Utils.findRequiredViewAsType(source, R.id.bt_url_pdf, "field 'btUrlPdf'", Button.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFViewPager.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PdfViewActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btDescargarPDF = null;
    target.separador = null;
    target.btUrlPdf = null;
    target.pdfView = null;
    target.rlContent = null;
  }
}
