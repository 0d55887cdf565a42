/*
 * The separator is fixed when the listener is built, and each picked date becomes one string sent
 * to native.
 */
package app.facebook.support;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import core.global.util.NativeHelper;

/**
 * Hands the chosen date to native as day, month and year joined by the separator it came with.
 */
final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final String separator;

    DateSetListener(String separator) {
        this.separator = separator;
    }

    /**
     * Day and month are not zero-padded, so a single-digit day or month stays one digit.
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker counts months from 0.
        NativeHelper.putData(UiHelper.RESULT_DATE, day + separator + (month + 1) + separator + year);
    }
}
