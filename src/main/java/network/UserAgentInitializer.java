/*
 * Runnable that reads WebView's default user-agent for the context and stores it in the client's
 * userAgent field, which AdHttpClient sends on its requests. Any exception is logged and leaves
 * the field as it was.
 */
package network;

import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;

public final class UserAgentInitializer implements Runnable {
    private final AdHttpClient client;
    private final Context context;

    public UserAgentInitializer(AdHttpClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            client.userAgent = WebSettings.getDefaultUserAgent(context);

        } catch (Exception e) {
            Log.e(AdHttpClient.getTag(), "init user agent exception: " + e.toString());
        }
    }
}
