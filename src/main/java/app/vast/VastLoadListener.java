/*
 * Callbacks VastManager assigns to a VastPlayer: ready, started, completed, error.
 */
package app.vast;

public interface VastLoadListener {
    void onReady();
    void onStarted();
    void onCompleted();
    void onError(String error);
}
