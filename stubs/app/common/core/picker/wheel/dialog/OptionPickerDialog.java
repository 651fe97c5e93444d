// Stand-in for the wheel picker library (not served): one wheel over a list of items (shown by
// their toString), reporting the item under the wheel and the confirmed one.
package app.common.core.picker.wheel.dialog;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.common.core.picker.wheel.listener.ItemPickCallback;
import app.common.core.picker.wheel.listener.SingleWheelCallback;

import java.util.List;

public class OptionPickerDialog<T> extends WheelDialog {

    public List<T> items;
    public int selectedIndex;
    public String label = "";
    public NumberPicker wheel;
    public SingleWheelCallback wheelListener;
    public ItemPickCallback<T> pickListener;

    public OptionPickerDialog(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnSingleWheelListener(SingleWheelCallback listener) {
        wheelListener = listener;
    }

    public void setOnItemPickListener(ItemPickCallback<T> listener) {
        pickListener = listener;
    }

    public String textOf(int index) {
        return items.get(index) + label;
    }

    @Override
    public void addWheels(LinearLayout row) {
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = textOf(i);
        }
        wheel = newWheel(values, selectedIndex);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedIndex = newVal;
                if (wheelListener != null && newVal < items.size()) {
                    wheelListener.onWheeled(newVal, textOf(newVal));
                }
            }
        });
        row.addView(wheel);
    }

    @Override
    public void onConfirm() {
        if (pickListener != null) {
            int index = wheel.getValue();
            pickListener.onItemPicked(index, index < items.size() ? items.get(index) : null);
        }
    }
}
