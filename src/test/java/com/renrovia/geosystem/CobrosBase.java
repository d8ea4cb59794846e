package com.renrovia.geosystem;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;


import cn.pedant.SweetAlert.SweetAlertDialog;

/** Steps shared by the collections, payments and reports tests. */
abstract class CobrosBase extends AppTest {


    /** Clicks a view and lets the main looper run what the click posted (ButterKnife's re-enable too). */
    static void press(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void select(Spinner spinner, String contains) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (String.valueOf(spinner.getAdapter().getItem(i)).contains(contains)) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no " + contains + " in the spinner");
    }

    static SweetAlertDialog latestSweet() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof SweetAlertDialog);
        return (SweetAlertDialog) d;
    }

    static void confirm() {
        latestSweet().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
    }

    static String titleOf(SweetAlertDialog d) {
        return ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    /** The view of a list's row, laid out as on a phone screen. */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, h);
        return h.itemView;
    }


}
