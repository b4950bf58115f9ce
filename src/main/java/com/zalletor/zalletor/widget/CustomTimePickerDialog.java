/*
 * Replaces the minute spinner of the platform's holo-light TimePickerDialog with one that offers
 * only multiples of an interval. The constructor hands the superclass a null listener and keeps
 * the caller's listener here. onAttachedToWindow looks up the framework's time picker and minute
 * NumberPicker by their system resource names and rewrites that spinner's range and labels.
 * onClick turns the chosen step back into minutes and reports it. Both picker fields are set only
 * once the dialog is attached, so a positive click before then reports nothing.
 */
package com.zalletor.zalletor.widget;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * Spinner-style time picker whose minutes move in steps of a given interval, e.g. 00, 15, 30, 45
 * for 15. The minute picker holds the step index and the listener receives real minutes.
 */
public class CustomTimePickerDialog extends TimePickerDialog {

    private final OnTimeSetListener mTimeSetListener;
    private final int mInterval;
    private final int mInitialMinute;
    private TimePicker mTimePicker;
    private NumberPicker mMinutePicker;

    public CustomTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute,
                                  boolean is24HourView, int interval) {
        // The superclass gets no listener, so its own click handling reports no time; only
        // mTimeSetListener is told, from onClick.
        super(context, TimePickerDialog.THEME_HOLO_LIGHT, null, hourOfDay, minute, is24HourView);
        mTimeSetListener = listener;
        // An interval of zero or less becomes 1, which keeps the divisions below from dividing by
        // zero; an interval of 1 gives the usual 00 to 59.
        mInterval = interval > 0 ? interval : 1;
        // Kept raw because the step index can only be set once the minute picker exists in
        // onAttachedToWindow.
        mInitialMinute = minute;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Resources system = Resources.getSystem();
        // If the layout has no view under this name, the fields stay null and onClick skips the
        // listener.
        mTimePicker = findViewById(system.getIdentifier("timePicker", "id", "android"));
        if (mTimePicker == null) {
            return;
        }
        // If only the minute picker is missing, the dialog keeps its normal minutes and onClick
        // reads them from the time picker.
        mMinutePicker = mTimePicker.findViewById(system.getIdentifier("minute", "id", "android"));
        if (mMinutePicker == null) {
            return;
        }
        // For an interval of 15 this gives 4 steps labelled 00, 15, 30, 45, and a picker range of
        // 0 to 3.
        int steps = 60 / mInterval;
        String[] values = new String[steps];
        for (int i = 0; i < steps; i++) {
            values[i] = String.format(Locale.getDefault(), "%02d", i * mInterval);
        }
        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(steps - 1);
        mMinutePicker.setDisplayedValues(values);
        // The initial minute is rounded down to its step, e.g. 40 to the "30" step.
        mMinutePicker.setValue(mInitialMinute / mInterval);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mTimeSetListener != null && mTimePicker != null) {
            // Clearing focus commits a value still being typed into a spinner before it is read.
            mTimePicker.clearFocus();
            // Step 2 with interval 15 gives 30 minutes.
            int minute = mMinutePicker != null ? mMinutePicker.getValue() * mInterval : mTimePicker.getMinute();
            mTimeSetListener.onTimeSet(mTimePicker, mTimePicker.getHour(), minute);
        }
        super.onClick(dialog, which);
    }
}
