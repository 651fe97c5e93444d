// Stand-in for the wheel picker library (not served): the dialog its pickers share, a title over
// a row of wheels (NumberPickers) with cancel and confirm buttons. Options that only style the
// wheels are kept and have no effect.
package app.common.core.picker.wheel.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class WheelDialog {

    public Activity activity;
    public AlertDialog dialog;
    public String titleText = "";
    public boolean canLoop = true;
    public boolean cancelableOutside = true;
    /**
     * In this stub these two values are stored but never read by newWheel, so the wheels keep
     * NumberPicker's default text; the library's wheels are drawn with them.
     */
    public int textSize;
    public int textColor;

    public WheelDialog(Activity activity) {
        this.activity = activity;
    }

    public void setTitleText(String title) {
        titleText = title;
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    public void setTitleRes(int resId) {
        setTitleText(activity.getString(resId));
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setCancelableOutside(boolean cancelable) {
        cancelableOutside = cancelable;
    }

    /**
     * This body is empty in the stub, so the wheels keep NumberPicker's own dividers; in the
     * picker library this flag shows or hides the divider lines.
     */
    public void setDividerVisible(boolean visible) {
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setWeight(float weight) {
    }

    public void setItemWidth(int width) {
    }

    /**
     * A wheel showing the given texts, starting at selected.
     */
    public NumberPicker newWheel(String[] values, int selected) {
        NumberPicker wheel = new NumberPicker(activity);
        setValues(wheel, values, selected);
        wheel.setWrapSelectorWheel(canLoop);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    public static void setValues(NumberPicker wheel, String[] values, int selected) {
        if (values.length == 0) {
            values = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    public abstract void addWheels(LinearLayout row);

    public abstract void onConfirm();

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        addWheels(row);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(titleText)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onConfirm();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
