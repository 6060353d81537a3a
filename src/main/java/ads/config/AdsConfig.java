/*
 * Holds one process-wide ad configuration: a lazily created singleton whose useHttp flag picks
 * plain or TLS endpoints. Its init method wires the application context into the device info, the
 * HTTP client, the context holder and the config manager. RequestData.create reads isUseHttp from
 * this singleton to decide its test mode.
 */
package ads.config;

import android.content.Context;
import android.os.Handler;

import network.AdHttpClient;

import adconfig.AppConfigManager;

import appcontext.ContextHolder;

import kk.octopusx.device.DeviceInfo;

public class AdsConfig {

    public Context context;
    public static AdsConfig instance;
    public boolean useHttp = false;

    /**
     * Builds the instance on the first call; every later call returns that same object.
     */
    public static AdsConfig getInstance() {
        if (instance == null) {
            instance = new AdsConfig();
        }
        return instance;
    }

    /**
     * Only the scheme follows useHttp; host and path are the same either way.
     */
    public String getAdsUrl() {
        return useHttp ? "http://api.adserver.example/v1/ads" : "https://api.adserver.example/v1/ads";
    }

    public String getConfigUrl() {
        return useHttp ? "http://api.adserver.example/v1/config" :
                "https://api.adserver.example/v1/config";
    }

    public void init(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held here.
        this.context = context.getApplicationContext();

        DeviceInfo.init(this.context);

        AdHttpClient adHttpClient = AdHttpClient.getInstance();
        adHttpClient.context = this.context;

        // User-agent setup is posted to the background thread, so init returns before that work
        // finishes.
        BackgroundHandler.postToBackground(new AdHttpClient.UserAgentInitializer(adHttpClient, adHttpClient.context));

        ContextHolder.getInstance().context = this.context;

        AppConfigManager configManager = AppConfigManager.getInstance();
        // A no-argument Handler binds to the calling thread's Looper, so init has to run on a
        // thread that has one, such as the main thread.
        configManager.handler = new Handler();
        // Runs the refresh task once, synchronously, on the calling thread.
        configManager.refreshTask.run();
    }

    public boolean isUseHttp() {
        return useHttp;
    }

    public void setUseHttp(boolean val) {
        this.useHttp = val;
    }
}
