/*
 * A single abstract method, so a lambda can serve as listener.
 */
package app.widget.expandable.listener;

/**
 * Reports a tap on a group row of an expandable list, by the group's index.
 */
public interface OnGroupItemClickListener {
    void onGroupItemClick(int index);
}
