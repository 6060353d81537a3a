/*
 * Holds string constants for monitoring. The last four name the query field, the config object,
 * its sample-rate array and the key of the default rate, all of which LogSampler reads.
 */
package fb.monitoring;

public class MonitoringKeys {
    public static final String eventName = "event_name";
    public static final String category = "category";
    public static final String uniqueApplicationIdentifier = "unique_application_identifier";
    public static final String deviceModel = "device_model";
    public static final String deviceOsVersion = "device_os_version";
    public static final String timeStart = "time_start";
    public static final String timeSpent = "time_spent";

    public static final String fields = "fields";
    public static final String monitoringConfig = "monitoring_config";
    public static final String sampleRates = "sample_rates";
    public static final String defaultKey = "default";
}
