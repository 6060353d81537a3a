/*
 * Decides at startup whether to turn on log sampling. Sampling starts only when the SDK monitor
 * flag is on and the cached app settings have monitoring via dialog enabled. The action is held in
 * a swappable Enabler so tests can replace LogSampler.enable().
 */
package fb.monitoring;

import androidx.annotation.VisibleForTesting;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FetchedAppSettings;

public class MonitoringEnabler {
    @VisibleForTesting
    public interface Enabler {
        void enable();
    }

    public static Enabler enabler = new Enabler() {
        @Override
        public void enable() {
            LogSampler.enable();
        }
    };

    public static void enableIfSupported() {
        if (!FacebookSdk.getMonitorEnabled()) {
            return;
        }

        // The settings are read without a query, so a missing cache returns null and monitoring
        // stays off.
        FetchedAppSettings facebookSettings =
                FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId());
        if (facebookSettings != null && facebookSettings.getMonitorViaDialogEnabled()) {
            enabler.enable();
        }
    }

    @VisibleForTesting
    public static void setEnabler(Enabler enabler) {
        MonitoringEnabler.enabler = enabler;
    }
}
