/*
 * Binds the activity_pdf_view layout to typed references for two buttons, a PDF pager, an inner
 * RelativeLayout and a separator view. inflate inflates the layout and passes its root to bind,
 * which finds each child by ID in order. bind either returns a fully populated instance or throws,
 * naming the first missing ID.
 */
package com.renrovia.geosystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrovia.geosystem.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public final class ActivityPdfViewBinding implements ViewBinding {
  /**
   * Not the same view as rlContent: this is the top of the inflated tree, while rlContent is a
   * RelativeLayout found beneath it by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDescargarPDF;

  @NonNull
  public final Button btUrlPdf;

  @NonNull
  public final PDFViewPager pdfView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final View separador;

  private ActivityPdfViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDescargarPDF, @NonNull Button btUrlPdf, @NonNull PDFViewPager pdfView,
      @NonNull RelativeLayout rlContent, @NonNull View separador) {
    this.rootView = rootView;
    this.btDescargarPDF = btDescargarPDF;
    this.btUrlPdf = btUrlPdf;
    this.pdfView = pdfView;
    this.rlContent = rlContent;
    this.separador = separador;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated detached and is added by hand only when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it naming the absent view. For example,
    // without bt_url_pdf the message reports that ID, and pdfView is never looked up.
    missingId: {
      id = R.id.bt_DescargarPDF;
      Button btDescargarPDF = ViewBindings.findChildViewById(rootView, id);
      if (btDescargarPDF == null) {
        break missingId;
      }

      id = R.id.bt_url_pdf;
      Button btUrlPdf = ViewBindings.findChildViewById(rootView, id);
      if (btUrlPdf == null) {
        break missingId;
      }

      id = R.id.pdfView;
      // The pager is assigned as PDFViewPager, so a different view class under this ID fails with
      // ClassCastException and not with the missing-view exception.
      PDFViewPager pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.separador;
      View separador = ViewBindings.findChildViewById(rootView, id);
      if (separador == null) {
        break missingId;
      }

      return new ActivityPdfViewBinding((RelativeLayout) rootView, btDescargarPDF, btUrlPdf,
          pdfView, rlContent, separador);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
