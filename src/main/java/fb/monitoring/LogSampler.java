/*
 * Samples monitoring logs before handing them to a dispatcher that is built on the in-memory queue
 * and the on-disk store. enable() turns sampling on once, then schedules an asynchronous fetch of
 * sample rates from the Graph API. Until that fetch returns, every event uses defaultSampleRate.
 * The parsed rates are kept per event name, and shouldSample uses them to keep about one log in
 * every N.
 */
package fb.monitoring;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.logging.ExternalLog;
import com.facebook.internal.logging.LoggingManager;
import com.facebook.internal.logging.monitor.MonitorLoggingManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogSampler {
    public static final Random random = new Random();
    public static boolean enabled;
    private static final int DEFAULT_SAMPLE_RATE = 1000;
    public static Integer defaultSampleRate = DEFAULT_SAMPLE_RATE;
    /**
     * Both the in-memory queue and the persisted store are singletons, so this dispatcher shares
     * them with any other user of getInstance().
     */
    public static final LoggingManager dispatcher = MonitorLoggingManager.getInstance(InMemoryLogQueue.getInstance(), PersistedLogStore.getInstance());
    public static final Map<String, Integer> eventSampleRates = Collections.synchronizedMap(new HashMap<String, Integer>());

    public static void logSampled(ExternalLog externalLog) {
        // Nothing is queued before enable(). Logs that miss the random draw are dropped.
        if (isEnabled() && shouldSample(externalLog)) {
            dispatcher.addLog(externalLog);
        }
    }

    public static void enable() {
        // The early return means the fetch and flush run only on the first call.
        if (isEnabled()) {
            return;
        }

        enabled = true;
        fetchSampleRates();
        dispatcher.flushLoggingStore();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void fetchSampleRates() {
        FacebookSdk.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The runnable stops when CrashShieldHandler reports it as crashing. Any throwable
                // is passed to the handler rather than thrown on the executor thread.
                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return;
                }
                try {
                    JSONObject samplingRates = fetchMonitoringConfig();
                    if (samplingRates != null) {
                        parseSampleRates(samplingRates);
                    }
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, this);
                }
            }
        });
    }

    public static JSONObject fetchMonitoringConfig() {
        Bundle params = new Bundle();
        params.putString(MonitoringKeys.fields, MonitoringKeys.monitoringConfig);
        // The request asks for the monitoring_config field on the application id path.
        // executeAndWait blocks, which is why the call runs on the SDK executor.
        GraphRequest request = GraphRequest.newGraphPathRequest(null, FacebookSdk.getApplicationId(), null);
        request.setSkipClientToken(true);
        request.setParameters(params);
        return request.executeAndWait().getJSONObject();
    }


    public static void parseSampleRates(JSONObject response) {
        try {
            // Expects a response such as
            // {"monitoring_config":{"sample_rates":[{"key":"default","value":500},{"key":"x","value":10}]}}.
            // On a malformed entry the JSONException ends the loop, and the entries already read
            // stay applied.
            JSONArray sampleRates = response.getJSONObject(MonitoringKeys.monitoringConfig)
                .getJSONArray(MonitoringKeys.sampleRates);
            for (int i = 0; i < sampleRates.length(); i++) {
                JSONObject samplingRate = sampleRates.getJSONObject(i);
                String key = samplingRate.getString("key");
                int value = samplingRate.getInt("value");
                // A "default" key replaces the global rate. Any other key sets or overwrites that
                // event's rate.
                if (MonitoringKeys.defaultKey.equals(key)) {
                    defaultSampleRate = value;
                } else {
                    eventSampleRates.put(key, value);
                }
            }
        } catch (JSONException e) {
            // Do nothing
        }
    }

    public static Integer getDefaultSampleRate() {
        return defaultSampleRate;
    }

    public static boolean shouldSample(ExternalLog log) {
        String logEventName = log.getEventName();

        int sampleRate = getDefaultSampleRate();
        // A rate for the event overrides the default. For example, a rate of 10 keeps about one in
        // ten logs.
        if (eventSampleRates.containsKey(logEventName)) {
            sampleRate = eventSampleRates.get(logEventName);
        }

        // nextInt needs a positive bound, so a rate of zero or below drops every log of that
        // event. A rate of 1 keeps every log, because nextInt(1) is always 0.
        if (sampleRate <= 0) {
            return false;
        }

        // keeps on average one log out of every sampleRate logs
        return random.nextInt(sampleRate) == 0;
    }
}
