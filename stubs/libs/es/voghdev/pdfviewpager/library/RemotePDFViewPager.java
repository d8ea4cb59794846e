package es.voghdev.pdfviewpager.library;

import android.content.Context;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

/**
 * Stand-in for the PDF view pager library's RemotePDFViewPager, written for this project from its callers
 * (PdfViewActivity): made with a URL, it downloads the PDF at once into the cache folder under the URL's file
 * name (where PDFPagerAdapter looks for a plain name) and tells the listener; the caller then sets a
 * PDFPagerAdapter on it.
 */
public class RemotePDFViewPager extends PDFViewPager {

    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url));
        new DownloadFile(listener).download(url, destination.getAbsolutePath());
    }
}
