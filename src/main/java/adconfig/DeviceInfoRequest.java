/*
 * Holds the query fields for the config request, which fetchConfig fills and signs.
 */
package adconfig;

public final class DeviceInfoRequest {
    public String appId;
    public String advertisingId;
    public String osVersion;
    public String deviceId;
    public String channel;
    public Long timestamp;
    public String sign;
}
