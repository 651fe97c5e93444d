// Stand-in for the wheel picker library (not served): the item under a one-wheel picker's wheel.
package app.common.core.picker.wheel.listener;

public interface SingleWheelCallback {
    void onWheeled(int position, String item);
}
