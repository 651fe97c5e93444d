// Stand-in for the wheel picker library (not served): the confirmed item of a one-wheel picker.
package app.common.core.picker.wheel.listener;

public interface ItemPickCallback<T> {
    void onItemPicked(int position, T item);
}
