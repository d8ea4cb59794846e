package com.renrovia.geosystem.Utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.print.PrintJob;
import android.print.PrintManager;

/**
 * Started by PdfViewActivity just before it queues a print job. It stays alive while any of the
 * app's print jobs is still pending, checking once a second, and then stops itself.
 */
public class PrintJobMonitorService extends Service implements Runnable {

    private static final int POLL_PERIOD = 1000;
    private PrintManager printManager;
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        printManager = (PrintManager) getSystemService(PRINT_SERVICE);
        handler = new Handler(getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, POLL_PERIOD);
        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        boolean pending = false;
        for (PrintJob job : printManager.getPrintJobs()) {
            if (!job.isCompleted() && !job.isFailed() && !job.isCancelled()) {
                pending = true;
            }
        }
        if (pending) {
            handler.postDelayed(this, POLL_PERIOD);
        } else {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
