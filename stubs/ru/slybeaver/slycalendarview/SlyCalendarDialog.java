// Stand-in for SlyCalendarView's SlyCalendarDialog (ru.slybeaver.slycalendarview), which no package
// registry serves. It keeps only the members the app calls and shows the platform date picker:
// the picked day comes back as the first date, with no hours or minutes; for a range
// (setSingle(false)) a second picker then asks for the last day, which comes back as the second date.
package ru.slybeaver.slycalendarview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

public class SlyCalendarDialog extends DialogFragment {

    public interface Callback {
        void onCancelled();

        void onDataSelected(Calendar firstDate, Calendar secondDate, int hours, int minutes);
    }

    private Callback callback;
    private Date startDate;
    private boolean single = true;

    public SlyCalendarDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public SlyCalendarDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public SlyCalendarDialog setStartDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar start = Calendar.getInstance();
        if (startDate != null) {
            start.setTime(startDate);
        }
        return new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            if (!single) {
                pickLastDay(picked);
            } else if (callback != null) {
                callback.onDataSelected(picked, null, 0, 0);
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
    }

    private void pickLastDay(Calendar first) {
        new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            Calendar last = Calendar.getInstance();
            last.clear();
            last.set(year, month, day);
            if (callback != null) {
                callback.onDataSelected(first, last, 0, 0);
            }
        }, first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancelled();
        }
    }
}
