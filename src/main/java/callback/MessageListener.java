/*
 * Callback pair receiving message text, either as a warning or as a plain message.
 */
package callback;

public interface MessageListener {
    void onWarning(String msg);

    void onMessage(String msg);
}
