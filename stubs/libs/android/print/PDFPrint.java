package android.print;

import java.io.File;

/**
 * Stand-in for the HTML-to-PDF library's PDFPrint, written for this project from its callers
 * (AdapterDevolucion): only its listener, told the written PDF file or the error.
 */
public class PDFPrint {

    public interface OnPDFPrintListener {
        void onSuccess(File file);

        void onError(Exception exception);
    }
}
