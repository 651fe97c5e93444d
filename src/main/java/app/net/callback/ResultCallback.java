/*
 * Callback contract that delivers an int status and a String payload through separate methods.
 */
package app.net.callback;

public interface ResultCallback {
    public void onStatus(int status);

    public void onData(String data);
}
