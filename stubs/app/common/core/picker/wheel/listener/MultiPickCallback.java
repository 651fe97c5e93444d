// Stand-in for the wheel picker library (not served): the confirmed items of a three-wheel picker
// ("" on a wheel that has nothing to show).
package app.common.core.picker.wheel.listener;

public interface MultiPickCallback<T> {
    void onPicked(T first, T second, T third);
}
