/*
 * lines() reduces the HTML to plain text lines and cuts any longer than CHARS_PER_LINE, (595 − 80)
 * × 10 / 54 = 95 glyphs of 9 pt Courier at 5.4 pt each. pdf() then puts LINES_PER_PAGE, (842 − 80)
 * / 12 = 63, on each page, with one empty page when there is no text. Objects are numbered catalog
 * 1, page tree 2, font 3, and for page p the page 4 + 2p and its content stream 5 + 2p, and the
 * cross-reference table records each one's byte offset.
 */
package com.tejpratapsingh.pdfcreator.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.print.PDFPrint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the HTML-to-PDF library's PDFUtil, written for this project from its callers
 * (AdapterDevolucion). generatePDFFromHTML writes the text of the HTML into an A4 PDF file: headings, divs,
 * line breaks and table rows start new lines, table cells are joined with " | ", in a monospaced font,
 * wrapped and split into pages. The PDF is written here by hand, so the same file comes out on a device and
 * on the JVM (WebView printing and PdfDocument give nothing under Robolectric). The listener is told on the
 * main thread once the file is written.
 */
public class PDFUtil {

    private static final int PAGE_WIDTH = 595, PAGE_HEIGHT = 842, MARGIN = 40, FONT_SIZE = 9, LEADING = 12;
    private static final int CHARS_PER_LINE = (PAGE_WIDTH - 2 * MARGIN) * 10 / (FONT_SIZE * 6);
    private static final int LINES_PER_PAGE = (PAGE_HEIGHT - 2 * MARGIN) / LEADING;

    public static void generatePDFFromHTML(Context context, final File file, String html,
                                           final PDFPrint.OnPDFPrintListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(pdf(lines(html)));
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(file);
                }
            });
        } catch (final IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(e);
                }
            });
        }
    }

    private static List<String> lines(String html) {
        String text = html.replaceAll("(?is)<style.*?</style>", "")
                .replaceAll("(?i)</t[dh]>", " | ")
                .replaceAll("(?i)<br\\s*/?>|</br>|</tr>|</div>|</p>|</h[1-6]>|</table>|</thead>", "\n")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\n")) {
            line = line.replaceAll("[ \\t\\r]+", " ").trim();
            if (line.endsWith("|")) line = line.substring(0, line.length() - 1).trim();
            if (line.isEmpty()) continue;
            while (line.length() > CHARS_PER_LINE) {
                lines.add(line.substring(0, CHARS_PER_LINE));
                line = line.substring(CHARS_PER_LINE);
            }
            lines.add(line);
        }
        return lines;
    }

    private static byte[] pdf(List<String> lines) throws IOException {
        int pages = Math.max(1, (lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
        List<byte[]> objects = new ArrayList<>();
        objects.add(ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objects.add(ascii("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>"));
        objects.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Courier /Encoding /WinAnsiEncoding >>"));
        for (int p = 0; p < pages; p++) {
            objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + PAGE_WIDTH + " " + PAGE_HEIGHT
                    + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * p) + " 0 R >>"));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(ascii(String.format(Locale.US, "BT /F1 %d Tf %d TL %d %d Td\n", FONT_SIZE, LEADING, MARGIN,
                    PAGE_HEIGHT - MARGIN)));
            int end = Math.min(lines.size(), (p + 1) * LINES_PER_PAGE);
            for (int i = p * LINES_PER_PAGE; i < end; i++) {
                stream.write('(');
                stream.write(escape(lines.get(i)));
                stream.write(ascii(") Tj T*\n"));
            }
            stream.write(ascii("ET"));
            ByteArrayOutputStream object = new ByteArrayOutputStream();
            object.write(ascii("<< /Length " + stream.size() + " >>\nstream\n"));
            stream.writeTo(object);
            object.write(ascii("\nendstream"));
            objects.add(object.toByteArray());
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ascii("%PDF-1.4\n"));
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            out.write(ascii((i + 1) + " 0 obj\n"));
            out.write(objects.get(i));
            out.write(ascii("\nendobj\n"));
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        out.write(ascii(table.toString()));
        return out.toByteArray();
    }

    private static byte[] escape(String line) {
        StringBuilder s = new StringBuilder();
        for (char c : line.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') s.append('\\');
            s.append(c < 256 ? c : '?');
        }
        return s.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
