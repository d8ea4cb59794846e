/*
 * Shows a remote PDF and lets the user print it or open its URL in another app. onCreate reads
 * "url" and "FileName" and creates a RemotePDFViewPager that downloads the file and reports back
 * through the DownloadFile.Listener methods. onSuccess attaches a PDFPagerAdapter and adds the
 * pager to rlContent, while onFailure shows the error and closes. The download button runs
 * Download, which saves the same URL to geopdf/georeport.pdf in external storage; print then
 * stores that path in preferences, starts PrintJobMonitorService and submits the job through
 * PdfDocumentAdapter.
 */
package com.renrovia.geosystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrovia.geosystem.Utils.PdfDocumentAdapter;
import com.renrovia.geosystem.Utils.PrintJobMonitorService;
import com.renrovia.geosystem.Utils.Utils;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfViewActivity extends AppCompatActivity implements DownloadFile.Listener {

    @BindView(R.id.separador)
    View separador;
    @BindView(R.id.bt_DescargarPDF)
    Button btDescargarPDF;
    @BindView(R.id.bt_url_pdf)
    Button btUrlPdf;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.pdfView)
    PDFViewPager pdfView;

    PDFPagerAdapter pdfPagerAdapter;

    /**
     * The field URL shares its name with java.net.URL; in Download, new URL(...) refers to the
     * class and activityReference.get().URL to this field.
     */
    private String URL, FileName;
    RemotePDFViewPager remotePDFViewPager;
    PrintManager printManager = null;
    File apkStorage = null;
    File outputFile = null;
    private Toast progressToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        ButterKnife.bind(this);
        setTitle("Reporte");
        printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only spaces are encoded, for example "reporte mayo.pdf" becomes
            // "reporte%20mayo.pdf"; other characters pass through unchanged.
            URL = bundle.getString("url").replace(" ", "%20");
            FileName = bundle.getString("FileName");


            Toast toast = Toast.makeText(getApplicationContext(), "Cargando...", Toast.LENGTH_SHORT);
            toast.show();

            // The pager starts downloading here but is not yet in the layout; updateLayout adds it
            // after onSuccess.
            remotePDFViewPager = new RemotePDFViewPager(getApplicationContext(), URL, this);
            remotePDFViewPager.setId(R.id.pdfView);
        } else finish();

        btDescargarPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                new Download(PdfViewActivity.this).execute();


            }
        });
        btUrlPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The adapter exists only after a successful download, hence the null check, and any
            // close failure is ignored during destruction.
            if (pdfPagerAdapter != null) pdfPagerAdapter.close();
        } catch (Exception e) {
        }
    }

    public void updateLayout() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The pager fills rlContent except for a bottom margin taken from R.dimen.pdfMargin.
        lp.bottomMargin = (int) getResources().getDimension(R.dimen.pdfMargin);

        rlContent.addView(remotePDFViewPager, lp);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter is opened with the file name taken from the URL, not with destinationPath.
        pdfPagerAdapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(pdfPagerAdapter);
        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        Toast toast = Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT);
        toast.show();
        finish();

    }

    /**
     * outputFile must already be set by Download, because its absolute path is stored under "file"
     * in "GeosystemPreference" before the monitor service starts and the job is submitted.
     */
    private PrintJob print(String jobName, PrintDocumentAdapter documentAdapter, PrintAttributes attr) {

        SharedPreferences pref = getSharedPreferences("GeosystemPreference", Activity.MODE_PRIVATE);
        SharedPreferences.Editor removeEditor = pref.edit();
        removeEditor.remove("file");
        removeEditor.apply();
        removeEditor.commit();
        SharedPreferences.Editor prefsPrivateEditor = pref.edit();
        prefsPrivateEditor.putString("file", outputFile.getAbsolutePath());
        prefsPrivateEditor.apply();
        prefsPrivateEditor.commit();

        startService(new Intent(this, PrintJobMonitorService.class));
        return printManager.print(jobName, documentAdapter, attr);

    }

    @Override
    public void onProgressUpdate(int currentProgress, int totalProgress) {
        // One Toast is created and shown again on each progress callback, so frequent updates
        // reuse it instead of stacking new toasts.
        if (progressToast == null) {
            progressToast = Toast.makeText(getApplicationContext(), "Cargando...", Toast.LENGTH_SHORT);
        }
        progressToast.show();
    }

    /**
     * Downloads the PDF at the activity's URL into external storage and, on success, prints it
     * from the main thread; any failure is shown as a Toast.
     */
    private static class Download extends AsyncTask<Void, Void, Void> {
        private WeakReference<PdfViewActivity> activityReference;
        private final Context appContext;

        private boolean error = false;
        private String error_message = "";


        // only retain a weak reference to the activity
        public Download(PdfViewActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // This broadcast goes out through appContext before the activity check, so the loading
            // screen is signalled even when the activity has been collected.
            Intent intent = new Intent("finish_load");
            appContext.sendBroadcast(intent);
            final PdfViewActivity activity = activityReference.get();
            if (activity == null) return;
            if (error) {
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast
                                .makeText(activity.getApplicationContext(), error_message, Toast.LENGTH_SHORT)
                                .show();
                        Intent intent = new Intent("finish_load");
                        activity.sendBroadcast(intent);
                    }
                });
            } else {
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activity.sendBroadcast(intent);
                        // Printing happens only when the download finished without error, using
                        // default PrintAttributes and the job name "GEOSYS".
                        activity.print("GEOSYS", new PdfDocumentAdapter(activity.getApplicationContext()), new PrintAttributes.Builder().build());
                    }
                });
            }

            // This broadcast is posted whatever the outcome, after the outcome-specific Runnable
            // above.
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("finish_load");
                    activity.sendBroadcast(intent);

                }
            });
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                activityReference.get().getSharedPreferences("YardAppPreference", Activity.MODE_PRIVATE);
                URL url = new URL(activityReference.get().URL);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.connect();
                // The directory and file name are fixed, so each download writes to the same
                // georeport.pdf path under geopdf.
                activityReference.get().apkStorage = new File(Environment.getExternalStorageDirectory() + "/" + "geopdf");
                String PATH = "" + activityReference.get().apkStorage.getAbsolutePath();
                activityReference.get().outputFile = new File(activityReference.get().apkStorage, "georeport.pdf");
                if (!activityReference.get().outputFile.getParentFile().exists()) {
                    activityReference.get().outputFile.getParentFile().mkdirs();
                }
                if (!activityReference.get().outputFile.exists()) {
                    activityReference.get().outputFile.createNewFile();
                } else {
                    // deleteOnExit only marks the file for deletion at JVM exit, so the file still
                    // exists and the FileOutputStream below truncates and rewrites it.
                    activityReference.get().outputFile.deleteOnExit();
                }
                if (!activityReference.get().outputFile.exists()) {
                    activityReference.get().outputFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(activityReference.get().outputFile);
                InputStream is = null;
                try {
                    is = c.getInputStream();

                    // The body is copied in 1024-byte chunks until read returns -1 at end of
                    // stream.
                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    while ((len1 = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len1);
                    }
                } finally {
                    // The stream is closed and the connection dropped even when reading fails; the
                    // exception still reaches the outer catch and sets error.
                    fos.close();
                    if (is != null) is.close();
                    c.disconnect();
                }
            } catch (Exception e) {
                // Any failure in connecting, creating the file or copying ends here, and
                // onPostExecute shows the exception message instead of printing.
                error = true;
                error_message = e.getMessage();
            }

            return null;
        }
    }
}
