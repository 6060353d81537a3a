package util;

/**
 * Receives the events of one ad that MADAdController.wrapCallback forwards.
 */
public interface AdServiceLocator {
    void onAdClosed();

    void onAdClicked();

    void onAdImpression();

    void onAdLoaded();

    void onAdStarted();

    void onAdOpened();

    void onAdFailed(String message);
}
