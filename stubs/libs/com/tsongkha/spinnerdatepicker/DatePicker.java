package com.tsongkha.spinnerdatepicker;

import android.content.Context;

/**
 * Stand-in for the spinner date picker library's DatePicker, written for this project from its callers
 * (the inventory entry screens' onDateSet): Android's DatePicker in spinner mode, without the calendar.
 */
public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        super(context, null, 0, android.R.style.Widget_Holo_DatePicker);
        setCalendarViewShown(false);
    }
}
