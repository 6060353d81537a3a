/*
 * Loads VAST video ads into a VastPlayer, either from an asset path or from a remote ad server
 * response. Both paths create a new player, store it in the shared player field and call load, so
 * getCurrentPlayer returns whichever player was set last. Remote loading is asynchronous:
 * VastLoadCallback receives the response or error from AdHttpClient and either builds the player
 * or forwards the error on the main thread.
 */
package app.vast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.config.AdsConfig;
import ads.config.RequestData;
import adresponse.AdResponse;
import adresponse.VideoAdResponse;
import kk.octopusx.vast.VastPlayer;
import network.AdHttpClient;
import network.ResponseCallback;

public class VastManager {

    public static VastManager instance;

    public VastPlayer player;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static VastManager getInstance() {
        if (instance == null) {
            instance = new VastManager();
        }
        return instance;
    }

    public void loadFromAssets(Context context, String path, VastLoadListener listener) {
        // A null listener is replaced by a no-op, so on this path the player always holds a
        // non-null listener.
        if (listener == null) listener = new VastLoadListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String error) {
            }
        };
        player = VastPlayer.create(context);
        player.sourceType = "from_assets";
        player.assetPath = path;
        player.listener = listener;
        player.load(context);
    }

    public void loadRemote(Context context, String tagUrl, VastLoadListener listener) {
        // Requests a "video" ad for the tag URL, posting to the ads URL from AdsConfig.
        RequestData adsConfig = RequestData.create(context, "video", tagUrl);
        AdHttpClient.getInstance().postAdRequest(AdsConfig.getInstance().getAdsUrl(), adsConfig, new VastLoadCallback(this, listener, context));
    }

    public VastPlayer getCurrentPlayer() {
        return player;
    }

    private class VastLoadCallback implements ResponseCallback {

        private final VastManager outer;
        private final VastLoadListener listener;
        private Context context;

        public VastLoadCallback(VastManager outer, VastLoadListener listener, Context context) {
            this.outer = outer;
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onSuccess(Object response) {
            AdResponse response2 = (AdResponse) response;
            // Responses of any other ad type are dropped: no player is created and the listener
            // hears nothing.
            if (response2.getAdType().equals("video")) {
                VastLoadListener listener = this.listener;
                // Mirrors the null-listener substitution of loadFromAssets, using
                // NoOpVastListener.
                if (listener == null) listener = new NoOpVastListener(this);
                outer.player = VastPlayer.create(context);
                outer.player.sourceType = "from_obj";
                outer.player.adResponse = (VideoAdResponse) response2;
                outer.player.listener = listener;
                outer.player.load(context);
            }
        }

        /**
         * Posts the error to the main looper, so the listener's onError runs on the main thread
         * whichever thread reports the failure.
         */
        @Override
        public void onError(int errorCode, String message) {
            // 处理请求错误
            new Handler(Looper.getMainLooper()).post(new ErrorNotifier(this, message));
        }

        public final class NoOpVastListener implements VastLoadListener {
            public final VastLoadCallback outer;

            public NoOpVastListener(VastLoadCallback outer) {
                this.outer = outer;
            }

            @Override
            public final void onStarted() {
            }

            @Override
            public final void onReady() {
            }

            @Override
            public final void onError(String error) {
            }

            @Override
            public final void onCompleted() {
            }
        }

        public final class ErrorNotifier implements Runnable {
            private final VastLoadCallback outer;
            private final String message;

            public ErrorNotifier(VastLoadCallback vastCallback, String message) {
                this.outer = vastCallback;
                this.message = message;
            }

            @Override
            public final void run() {
                VastLoadListener listener = outer.listener;
                // A null listener is checked here, since the error path does not substitute a
                // no-op.
                if (listener != null) {
                    listener.onError(message);
                }
            }
        }
    }


}
