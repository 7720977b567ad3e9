// Stand-in for SingleDateAndTimePicker (com.github.florent37:singledateandtimepicker), which no
// package registry serves. It keeps only the members the app calls: a row of number wheels for day,
// month, year, hour, minute and AM/PM, each shown or hidden by the setDisplay* calls, that reports
// every change to the date-changed listeners.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SingleDateAndTimePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private final Calendar calendar = Calendar.getInstance();
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private final NumberPicker dayPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker amPmPicker;
    private Locale locale = Locale.getDefault();
    private boolean displayDays = true;
    private boolean displayDaysOfMonth = false;
    private boolean displayMonths = false;
    private boolean displayYears = false;
    private boolean displayHours = true;
    private boolean displayMinutes = true;
    private boolean displayMonthNumbers = false;
    private boolean isAmPm = false;
    private int stepMinutes = 1;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dayPicker = addPicker(context);
        monthPicker = addPicker(context);
        yearPicker = addPicker(context);
        hourPicker = addPicker(context);
        minutePicker = addPicker(context);
        amPmPicker = addPicker(context);
        refresh();
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> onWheelChanged());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Reads the wheels into the calendar and tells the listeners. */
    private void onWheelChanged() {
        calendar.set(Calendar.YEAR, yearPicker.getValue());
        calendar.set(Calendar.MONTH, monthPicker.getValue());
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        int hour = hourPicker.getValue();
        if (isAmPm) {
            hour = hour % 12 + (amPmPicker.getValue() == 1 ? 12 : 0);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutePicker.getValue() * stepMinutes);
        refresh();
        Date date = getDate();
        String displayed = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale).format(date);
        for (OnDateChangedListener listener : listeners) {
            listener.onDateChanged(displayed, date);
        }
    }

    /** Sets the wheel ranges, labels, values and visibility from the calendar and the display flags. */
    private void refresh() {
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));

        String[] months = new String[12];
        String[] names = new DateFormatSymbols(locale).getShortMonths();
        for (int i = 0; i < 12; i++) {
            months[i] = displayMonthNumbers ? String.valueOf(i + 1) : names[i];
        }
        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(months);
        monthPicker.setValue(calendar.get(Calendar.MONTH));

        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(2100);
        yearPicker.setValue(calendar.get(Calendar.YEAR));

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        hourPicker.setMinValue(isAmPm ? 1 : 0);
        hourPicker.setMaxValue(isAmPm ? 12 : 23);
        hourPicker.setValue(isAmPm ? (hour % 12 == 0 ? 12 : hour % 12) : hour);

        String[] minutes = new String[60 / stepMinutes];
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = String.format(locale, "%02d", i * stepMinutes);
        }
        minutePicker.setDisplayedValues(null);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(minutes.length - 1);
        minutePicker.setDisplayedValues(minutes);
        minutePicker.setValue(calendar.get(Calendar.MINUTE) / stepMinutes);

        amPmPicker.setDisplayedValues(null);
        amPmPicker.setMinValue(0);
        amPmPicker.setMaxValue(1);
        amPmPicker.setDisplayedValues(new DateFormatSymbols(locale).getAmPmStrings());
        amPmPicker.setValue(hour >= 12 ? 1 : 0);

        // Both setDisplayDays and setDisplayDaysOfMonth show the same day-of-month number wheel in
        // this stub. In the library, setDisplayDays shows a wheel of dated day labels such as
        // "Today", and setDisplayDaysOfMonth shows a separate day-number wheel.
        dayPicker.setVisibility(displayDays || displayDaysOfMonth ? VISIBLE : GONE);
        monthPicker.setVisibility(displayMonths ? VISIBLE : GONE);
        yearPicker.setVisibility(displayYears ? VISIBLE : GONE);
        hourPicker.setVisibility(displayHours ? VISIBLE : GONE);
        minutePicker.setVisibility(displayMinutes ? VISIBLE : GONE);
        amPmPicker.setVisibility(isAmPm && displayHours ? VISIBLE : GONE);
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public void selectDate(Calendar date) {
        calendar.setTime(date.getTime());
        refresh();
    }

    public void setDefaultDate(Date date) {
        calendar.setTime(date);
        refresh();
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
        refresh();
    }

    public void setStepMinutes(int stepMinutes) {
        this.stepMinutes = stepMinutes;
        refresh();
    }

    public void setIsAmPm(boolean isAmPm) {
        this.isAmPm = isAmPm;
        refresh();
    }

    public void setDisplayDays(boolean displayDays) {
        this.displayDays = displayDays;
        refresh();
    }

    public void setDisplayDaysOfMonth(boolean displayDaysOfMonth) {
        this.displayDaysOfMonth = displayDaysOfMonth;
        refresh();
    }

    public void setDisplayMonths(boolean displayMonths) {
        this.displayMonths = displayMonths;
        refresh();
    }

    public void setDisplayYears(boolean displayYears) {
        this.displayYears = displayYears;
        refresh();
    }

    public void setDisplayHours(boolean displayHours) {
        this.displayHours = displayHours;
        refresh();
    }

    public void setDisplayMinutes(boolean displayMinutes) {
        this.displayMinutes = displayMinutes;
        refresh();
    }

    public void setDisplayMonthNumbers(boolean displayMonthNumbers) {
        this.displayMonthNumbers = displayMonthNumbers;
        refresh();
    }
}
