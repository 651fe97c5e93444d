/*
 * Generic callback that delivers one result value together with an integer id.
 */
package callback;

public interface IndexedCallback<T> {

    void onResult(T value, int id);

}
