// Stand-in for the wheel picker library (not served): year, month and day wheels within a range,
// reporting the wheel that moved and the confirmed date (month and day as two digits).
package app.common.core.picker.wheel.dialog;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class CalendarPickerDialog extends WheelDialog {

    public interface DatePickCallback {
        void onDatePicked(String year, String month, String day);
    }

    public interface WheelCallback {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    public int[] start = {1970, 1, 1};
    public int[] end = {2050, 12, 31};
    public int[] date;
    public NumberPicker yearWheel, monthWheel, dayWheel;
    public DatePickCallback pickListener;
    public WheelCallback wheelListener;

    public CalendarPickerDialog(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        date = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
    }

    public void setRangeStart(int year, int month, int day) {
        start = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        end = new int[]{year, month, day};
    }

    public void setSelectedDate(int year, int month, int day) {
        date = new int[]{year, month, day};
    }

    public void setOnDatePickListener(DatePickCallback listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(WheelCallback listener) {
        wheelListener = listener;
    }

    public static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public String getSelectedYear() {
        return String.valueOf(date[0]);
    }

    public String getSelectedMonth() {
        return two(date[1]);
    }

    public String getSelectedDay() {
        return two(date[2]);
    }

    public static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int minMonth() {
        return date[0] == start[0] ? start[1] : 1;
    }

    public int maxMonth() {
        return date[0] == end[0] ? end[1] : 12;
    }

    public int minDay() {
        return date[0] == start[0] && date[1] == start[1] ? start[2] : 1;
    }

    public int maxDay() {
        int days = daysIn(date[0], date[1]);
        return date[0] == end[0] && date[1] == end[1] ? Math.min(end[2], days) : days;
    }

    /**
     * Keeps the date inside the range and refills the month and day wheels to match the year.
     */
    public void clampAndRefill() {
        date[1] = Math.max(minMonth(), Math.min(date[1], maxMonth()));
        date[2] = Math.max(minDay(), Math.min(date[2], maxDay()));
        if (monthWheel != null) {
            monthWheel.setMinValue(minMonth());
            monthWheel.setMaxValue(maxMonth());
            monthWheel.setValue(date[1]);
            dayWheel.setMinValue(minDay());
            dayWheel.setMaxValue(maxDay());
            dayWheel.setValue(date[2]);
        }
    }

    public NumberPicker numberWheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(canLoop);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    @Override
    public void addWheels(LinearLayout row) {
        date[0] = Math.max(start[0], Math.min(date[0], end[0]));
        yearWheel = numberWheel(start[0], end[0], date[0]);
        monthWheel = numberWheel(1, 12, 1);
        dayWheel = numberWheel(1, 31, 1);
        clampAndRefill();
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                date[0] = newVal;
                clampAndRefill();
                if (wheelListener != null) {
                    wheelListener.onYearWheeled(newVal - start[0], getSelectedYear());
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                date[1] = newVal;
                clampAndRefill();
                if (wheelListener != null) {
                    wheelListener.onMonthWheeled(newVal - minMonth(), getSelectedMonth());
                }
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                date[2] = newVal;
                if (wheelListener != null) {
                    wheelListener.onDayWheeled(newVal - minDay(), getSelectedDay());
                }
            }
        });
        row.addView(yearWheel);
        row.addView(monthWheel);
        row.addView(dayWheel);
    }

    @Override
    public void onConfirm() {
        if (pickListener != null) {
            pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }
}
