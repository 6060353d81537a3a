/*
 * Receives one request outcome: a typed value, or an integer error code with a message.
 */
package network;

public interface ResponseCallback<T> {

    void onSuccess(T t);
    void onError(int errorCode, String errorMsg);

}
