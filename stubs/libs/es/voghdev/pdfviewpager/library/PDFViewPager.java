package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the PDF view pager library's PDFViewPager, written for this project from its callers
 * (activity_pdf_view; RemotePDFViewPager): a ViewPager that shows a PDF's pages through a PDFPagerAdapter.
 */
public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context) {
        super(context);
    }

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
