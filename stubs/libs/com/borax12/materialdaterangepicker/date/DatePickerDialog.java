/*
 * Unlike the library's dialog, which picks the start and end dates on tabbed month calendars, this
 * stub stacks two framework DatePickers in spinner mode under plain labels, both set to the one
 * date given to newInstance.
 */
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for the date range picker library's DatePickerDialog, written for this project from its callers
 * (the report and history screens): a framework DialogFragment, shown with show(getFragmentManager(), tag),
 * holding a "Desde" and a "Hasta" android.widget.DatePicker in spinner mode, both starting on the given
 * date. OK reports both dates to the listener, months zero-based as in Calendar.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener callBack;
    /**
     * These fields are not written to the saved instance state, so a dialog the system recreates
     * comes back through the empty constructor with no listener and the fields at their defaults,
     * unlike the library, which keeps its dates across recreation.
     */
    private int year, monthOfYear, dayOfMonth;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callBack = callBack;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        final android.widget.DatePicker start = addPicker(content, "Desde");
        final android.widget.DatePicker end = addPicker(content, "Hasta");
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(content);

        return new AlertDialog.Builder(getActivity())
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        start.clearFocus();
                        end.clearFocus();
                        if (callBack != null) {
                            callBack.onDateSet(DatePickerDialog.this, start.getYear(), start.getMonth(), start.getDayOfMonth(),
                                    end.getYear(), end.getMonth(), end.getDayOfMonth());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private android.widget.DatePicker addPicker(LinearLayout content, String label) {
        TextView title = new TextView(getActivity());
        title.setText(label);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, 0);
        content.addView(title);
        android.widget.DatePicker picker = new android.widget.DatePicker(getActivity(), null, 0,
                android.R.style.Widget_Holo_DatePicker);
        picker.setCalendarViewShown(false);
        picker.updateDate(year, monthOfYear, dayOfMonth);
        content.addView(picker);
        return picker;
    }
}
