/*
 * Callback pair reporting that an action finished or failed with a message.
 */
package callback;

public interface ActionListener {
    void onComplete();

    void onFailure(String errorMessage);
}
