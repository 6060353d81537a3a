/*
 * Gathers app, device, network, location and user attributes into one ad request payload. create
 * fills the fields from DeviceInfo, the config manager, the HTTP client and the last known
 * location. Callers may then chain setFemale, setMale or setAge. signRequest stores a signature
 * computed from the object as it stands at that moment.
 */
package ads.config;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import adconfig.AppConfigManager;
import kk.octopusx.device.DeviceInfo;
import network.AdHttpClient;
import util.RequestSigner;

public class RequestData {

    public String bundleId;
    public String appVersion;
    public String sdkName = "sdk";
    public String sdkVersion = "1.1.9";

    public String advertisingId;

    public String appSetId;

    public String locale = "";

    // 광고 요청 날린 시점 밀리세컨드
    public Long timestamp;

    public String networkType;
    public String carrier;

    public String countryCode;
    public Double longitude;
    public Double latitude;

    public String platform = "Android";
    public String osVersion;
    public String deviceModel;

    public String screenWidth;
    public String screenHeight;
    public String density;

    public Integer batteryLevel;
    public String connectionType;
    public String phoneNumber;
    public Integer orientation;
    public Integer volume;
    public Integer timeZone;

    public String gender;
    public Integer age;

    public Integer testMode;

    public String signature;

    public String userAgent;

    public String sourceTag;

    /**
     * osVersion and deviceModel come from the caller; the rest is read from the object returned by
     * DeviceInfo.init(context) and the other singletons.
     */
    public static RequestData create(Context context, String osVersion, String deviceModel) {
        RequestData requestData = new RequestData();
        requestData.osVersion = osVersion;
        requestData.deviceModel = deviceModel;

        DeviceInfo deviceInfo = DeviceInfo.init(context);

        requestData.bundleId = deviceInfo.bundleId;
        requestData.appVersion = deviceInfo.appVersion;
        requestData.networkType = deviceInfo.networkType;

        AppConfigManager.CabConfig cabConfig = AppConfigManager.getInstance().config.cabConfig;
        // sourceTag is set only when a cab config exists and is enabled; otherwise it stays null.
        if (cabConfig != null && cabConfig.cabEnabled) {
            requestData.sourceTag = cabConfig.cabUrl;
        }

        requestData.countryCode = deviceInfo.countryCode;

        requestData.locale = deviceInfo.locale;

        // advertisingId stays null when the device info has no advertising info object.
        if (deviceInfo.advertisingInfo != null) {
            requestData.advertisingId = deviceInfo.advertisingInfo.getId();
        }

        requestData.appSetId = AdHttpClient.getInstance().userAgent;

        Location location = RequestSigner.getLastLocation(context);
        // With no known location, both coordinates stay null rather than zero.
        if (location != null) {
            requestData.longitude = location.getLongitude();
            requestData.latitude = location.getLatitude();
        }

        if (deviceInfo.battery != null) {
            requestData.batteryLevel = deviceInfo.battery.level;
        }

        requestData.screenWidth = deviceInfo.screenWidth;
        requestData.screenHeight = deviceInfo.screenHeight;
        requestData.density = deviceInfo.density;

        String phoneNumber = deviceInfo.phoneNumber;
        // Inserts a dash after the first three characters, so "1234567" becomes "123-4567" and a
        // three-character value "123" becomes "123-". Null, empty or shorter values leave the
        // field null.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 3) {
            requestData.phoneNumber = phoneNumber.substring(0, 3) + "-" + phoneNumber.substring(3);
        }

        requestData.connectionType = deviceInfo.connectionType;
        requestData.carrier = deviceInfo.carrier;
        requestData.orientation = deviceInfo.getScreenInfo().orientation;
        requestData.timeZone = deviceInfo.timeZone;
        requestData.volume = deviceInfo.volume;
        requestData.userAgent = DeviceInfo.getUserAgent(context);

        // Stamped after every lookup above, so it marks when the payload was finished.
        requestData.timestamp = System.currentTimeMillis();

        // testMode becomes 1 only when the shared config uses plain HTTP; otherwise it stays null.
        if (AdsConfig.getInstance().isUseHttp()) {
            requestData.testMode = 1;
        }
        return requestData;
    }

    public void signRequest() {
        // Uses the secret key held by the DeviceInfo singleton; the stored signature is not
        // recomputed if fields change after this call.
        this.signature = RequestSigner.sign(this, DeviceInfo.getInstance().secretKey);
    }

    /**
     * The gender and age setters return this, so they can be chained after create.
     */
    public RequestData setFemale() {
        gender = "F";
        return this;
    }

    public RequestData setMale() {
        gender = "M";
        return this;
    }

    public RequestData setAge(int age) {
        this.age = age;
        return this;
    }
}
