// Stand-in for the wheel picker library (not served): three linked wheels whose second and third
// lists follow the items picked on the wheels before them.
package app.common.core.picker.wheel.dialog;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.common.core.picker.wheel.listener.MultiPickCallback;

import java.util.ArrayList;
import java.util.List;

public class CascadePickerDialog extends WheelDialog {

    /**
     * The names on each wheel; the third wheel is left out when isTwoLevelOnly.
     */
    public interface DataSource {
        List<String> firstLevelNames();

        List<String> secondLevelNames(int firstIndex);

        List<String> thirdLevelNames(int firstIndex, int secondIndex);

        boolean isTwoLevelOnly();
    }

    public DataSource dataSource;
    public int[] selected = new int[3];
    public NumberPicker first, second, third;
    public MultiPickCallback<String> pickListener;

    public CascadePickerDialog(Activity activity, DataSource dataSource) {
        super(activity);
        this.dataSource = dataSource;
    }

    public void setSelectedPositions(int firstIndex, int secondIndex, int thirdIndex) {
        selected = new int[]{firstIndex, secondIndex, thirdIndex};
    }

    public void setOnMoreItemPickListener(MultiPickCallback<String> listener) {
        pickListener = listener;
    }

    public static String[] array(List<String> list) {
        return list == null ? new String[0] : list.toArray(new String[0]);
    }

    public static String at(List<String> list, int index) {
        return list == null || index >= list.size() ? "" : list.get(index);
    }

    @Override
    public void addWheels(LinearLayout row) {
        first = newWheel(array(dataSource.firstLevelNames()), selected[0]);
        second = newWheel(array(dataSource.secondLevelNames(first.getValue())), selected[1]);
        row.addView(first);
        row.addView(second);
        if (!dataSource.isTwoLevelOnly()) {
            third = newWheel(array(dataSource.thirdLevelNames(first.getValue(), second.getValue())), selected[2]);
            row.addView(third);
        }
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(second, array(dataSource.secondLevelNames(newVal)), 0);
                refreshThird();
            }
        });
        second.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshThird();
            }
        });
    }

    public void refreshThird() {
        if (third != null) {
            setValues(third, array(dataSource.thirdLevelNames(first.getValue(), second.getValue())), 0);
        }
    }

    @Override
    public void onConfirm() {
        if (pickListener == null) {
            return;
        }
        List<String> firstNames = dataSource.firstLevelNames();
        List<String> secondNames = dataSource.secondLevelNames(first.getValue());
        List<String> thirdNames = third == null ? new ArrayList<String>()
                : dataSource.thirdLevelNames(first.getValue(), second.getValue());
        pickListener.onPicked(at(firstNames, first.getValue()), at(secondNames, second.getValue()),
                third == null ? "" : at(thirdNames, third.getValue()));
    }
}
