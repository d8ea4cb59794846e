package es.voghdev.pdfviewpager.library.util;

/**
 * Stand-in for the PDF view pager library's FileUtil, written for this project from its callers
 * (PdfViewActivity): the file name a downloaded URL is stored under, the URL's last path segment as written.
 */
public class FileUtil {

    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
