/*
 * Fetches remote settings for the app and keeps the newest result. fetchConfig sends a signed GET
 * request built from AppInfo to the configured URL. ConfigResponseHandler parses the reply and
 * replaces config, and refreshTask repeats the fetch on handler every intervalMillis. Readers take
 * config, whose cabConfig stays null until a reply succeeds.
 */
package adconfig;

import android.os.Handler;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import encoding.ParamEncoder;
import kk.octopusx.core.AppInfo;
import network.AdHttpClient;
import network.ResponseCallback;
import ads.config.AdsConfig;
import signing.RequestSigner;

/* Holds the configuration fetched remotely; refreshTask fetches it again every hour. */
public class AppConfigManager {
    public static final String LOG_TAG = "sh.a";

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    public static volatile AppConfigManager instance;

    public static void fetchConfig(AppConfigManager self) {
        // get app information
        AppInfo app = AppInfo.getInstance();
        // convert it to DeviceInfoRequest
        DeviceInfoRequest requestInfo = new DeviceInfoRequest();
        assert app != null;
        requestInfo.appId = app.appId;
        requestInfo.osVersion = app.osVersion;
        requestInfo.deviceId = app.deviceId;
        requestInfo.channel = app.channel;
        AdvertisingIdClient.Info advertisingInfo = app.advertisingInfo;
        if (advertisingInfo != null) {
            requestInfo.advertisingId = advertisingInfo.getId();
        }
        requestInfo.timestamp = System.currentTimeMillis();
        // Signing happens after every other field, timestamp included, is filled, and while sign
        // is still null.
        requestInfo.sign = RequestSigner.sign(requestInfo, app.appSecret);
        // do http request and parse response
        String queryString = ParamEncoder.encode(requestInfo);
        String url = AdsConfig.getInstance().getConfigUrl();

        // The encoded, signed fields become the query of a GET request, and the reply arrives
        // through ConfigResponseHandler.
        String requestUrl = url + "?" + queryString;
        AdHttpClient instance = AdHttpClient.getInstance();
        ResponseCallback cb = new ConfigResponseHandler(self);
        instance.getText(requestUrl, cb);
    }

    public static Handler getHandler(AppConfigManager self) {
        return self.handler;
    }

    public static String getTag() {
        return LOG_TAG;
    }

    public static int getInterval(AppConfigManager self) {
        return self.intervalMillis;
    }

    public Handler handler;

    /**
     * 60 * 60 * 1000 gives 3,600,000 ms between fetches.
     */
    public int intervalMillis = 60 * 60 * 1000; // 1 hour

    /**
     * Runs on handler, which must be assigned before the first post. The finally block reposts the
     * task even when fetchConfig throws, so refreshing goes on after a failed call.
     */
    public Runnable refreshTask = () -> {
        try {
            fetchConfig(AppConfigManager.this);
        } finally {
            getHandler(AppConfigManager.this).postDelayed(AppConfigManager.this.refreshTask, getInterval(AppConfigManager.this));
        }
    };

    public CabConfigHolder config = new CabConfigHolder();

    public static final class CabConfigHolder {
        public CabConfig cabConfig;
    }

    public static final class CabConfig {
        public Boolean cabEnabled = false;
        public String cabUrl;
    }
}
