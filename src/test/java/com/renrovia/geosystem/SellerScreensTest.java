package com.renrovia.geosystem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The steps a seller takes on the expense, return and goal screens: drawer, dialogs, pickers, camera, lists. */
public abstract class SellerScreensTest extends AppTest {

    /** Taps a drawer item of the home screen and opens the screen it starts. */
    static <T extends Activity> T openFromDrawer(PrincipalActivity home, int item, Class<T> screen) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return launch(screen, nextStarted(screen));
    }

    /** Taps the confirm (or the cancel) button of the dialog shown last. */
    static void answerDialog(boolean confirm) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(confirm ? cn.pedant.SweetAlert.R.id.confirm_button : cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String latestDialogTitle() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    /** In the date picker shown under the tag, taps a day (month from 0) and "done". */
    static void pickDate(FragmentActivity screen, String tag, int year, int month, int day) {
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) screen.getSupportFragmentManager().findFragmentByTag(tag);
        picker.onDayOfMonthSelected(year, month, day);
        picker.getDialog().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small image file, as a camera or a gallery would leave it. */
    static void writeImage(File file, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Plays the camera app: writes a photo where the capture Intent asked and returns RESULT_OK. */
    static File answerCamera(Activity screen) throws IOException {
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(output.getPath());
        writeImage(photo, Color.BLUE);
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        return photo;
    }

    /** The row view at the position of a list, once laid out. */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(position);
    }

    /** What the backend serves at a path under its base (a stored file, a report). */
    static byte[] fetch(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (c.getResponseCode() != 200) return null;
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
