/*
 * Holds the process-wide settings for the push and web features in one mutable object. Callers
 * reach the shared instance through getInstance, set values with chainable setters, and other
 * classes read them back through getters; PushRegister and HttpUtils, for example, read the app
 * key, referrer and extras from it. Several push-named setters are aliases that write into general
 * fields: the small icon goes into sourceType, the icon color into accentColor, the large icon
 * into iconRes, and the default text into header and footer. One field can therefore answer to two
 * names. Nothing is synchronized, so a value set on one thread has no visibility guarantee on
 * another.
 */
package web;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import analytics.Analytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class Config {

    /**
     * Not final, so code can swap the instance. getInstance returns whatever is here at call time,
     * and objects already holding the old one keep it.
     */
    public static Config instance = new Config();

    public String appKey = "APP_KEY_PLACEHOLDER";

    public String referrer = "";

    /**
     * Also carries the small notification icon resource written by setNotificationSmallIcon; 0
     * means nothing has been set.
     */
    public int sourceType = 0;

    public Integer primaryColor = null;

    /**
     * Read by getAccentColor, getAlertIconColor and getAccentColorRes alike. Both setAccentColor
     * and setNotificationIconColor write it, so whichever runs last wins. Null means no color was
     * chosen.
     */
    public Integer accentColor = null;

    public Integer backgroundColor = null;

    /**
     * Also the large notification icon: setNotificationLargeIcon writes here, so it and setIconRes
     * overwrite each other.
     */
    public int iconRes = 0;

    public String title = "";

    public String subtitle = "";

    public Class<? extends Activity> launchActivity = null;

    public Class<? extends Activity> settingsActivity = null;

    public int[] menuItems = new int[]{};

    /**
     * header and footer double as the default push title and subtitle set through
     * setDefaultPushText.
     */
    public String header = "";

    public String footer = "";

    /**
     * Null means unset. setTimeout takes an int, so once a value is set, no setter can return it
     * to null.
     */
    public Integer timeout = null;

    /**
     * A boxed Boolean: setDebug and setDebugMode accept null, so isDebug may return null, and
     * unboxing that would throw.
     */
    public Boolean debug = false;

    /**
     * Follows the same null-means-unset rule as timeout.
     */
    public Integer limit = null;

    /**
     * getSelectedIds and getSplashTargetTypes hand out this same set, so changes made through
     * either returned set change this one.
     */
    public HashSet<Integer> selectedIds = new HashSet<>();

    public Uri uri = null;

    /**
     * setExtras copies into this map instead of replacing it, so references obtained from
     * getExtras stay current. PushRegister appends the non-empty entries to its registration URL.
     */
    public HashMap<String, String> extras = new HashMap<>();

    public boolean enabled = false;

    public String appSecret = "";

    public Class<? extends Activity> splashActivityCLass = null;

    public String mainActivityName = null;

    public String splashActivityName = null;

    public boolean notCoverTestEnabled = false;

    public int notCoverTestSeed = 0;

    public int notCoverTestIntervalMinutes = 0;

    public static Config getInstance() {
        return instance;
    }

    /**
     * Every setter returns this, so calls can be chained on the shared instance, e.g.
     * getInstance().setAppKey(k).setTitle(t).
     */
    public Config setPrimaryColor(@ColorInt Integer primaryColor) {
        this.primaryColor = primaryColor;
        return this;
    }

    public Config setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public Config setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public Config setAccentColor(@ColorInt Integer accentColor) {
        this.accentColor = accentColor;
        return this;
    }

    public Config setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Config setMenuItems(int[] menuItems) {
        this.menuItems = menuItems;
        return this;
    }

    public Config setHeaderFooter(String header, String footer) {
        this.header = header;
        this.footer = footer;
        return this;
    }

    public Config setLaunchActivity(Class<? extends Activity> launchActivity) {
        this.launchActivity = launchActivity;
        return this;
    }

    public Config setTitle(String title) {
        this.title = title;
        return this;
    }

    public Config setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public Config setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public Config setSettingsActivity(Class<? extends Activity> settingsActivity) {
        this.settingsActivity = settingsActivity;
        return this;
    }

    public Config setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public Config setBackgroundColor(@ColorInt Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * Replaces the contents rather than the set itself. Duplicates collapse: {3, 3, 5} leaves {3,
     * 5}. A null array throws after the clear, which leaves the set empty.
     */
    public Config setSelectedIds(int[] ids) {
        selectedIds.clear();
        for (int i : ids) {
            selectedIds.add(i);
        }
        return this;
    }

    public Config setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Registers with the Analytics singleton instead of storing anything here, so the listener
     * stays even if this Config instance is swapped out.
     */
    public Config addListener(Analytics.AnalyticsListener analyticsListener) {
        Analytics.getInstance().addListener(analyticsListener);
        return this;
    }

    public Config setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    /**
     * The small icon is kept in sourceType, which AppPushMsgManager reads as the alert icon.
     */
    public Config setNotificationSmallIcon(@DrawableRes int icon) {
        return setSourceType(icon);
    }

    public Config setNotificationIconColor(@ColorInt int color) {
        return setAccentColor(color);
    }

    public Config setNotificationLargeIcon(@DrawableRes int icon) {
        return setIconRes(icon);
    }

    /**
     * The activity that opens for the push targets routed to the splash screen.
     */
    public Config setNotificationActivity(Class<? extends Activity> notificationActivity) {
        this.splashActivityCLass = notificationActivity;
        return this;
    }

    public Config setDefaultPushText(String title, String subtitle) {
        return setHeaderFooter(title, subtitle);
    }

    public Config setDebugMode(Boolean debug) {
        return setDebug(debug);
    }

    public Config setEventCallback(Analytics.AnalyticsListener analyticsListener) {
        return addListener(analyticsListener);
    }

    public Config setNotCoverTestEnabled(boolean enabled) {
        this.notCoverTestEnabled = enabled;
        return this;
    }

    public Config setNotCoverTestSeed(int seed) {
        this.notCoverTestSeed = seed;
        return this;
    }

    public Config setNotCoverTestIntervalMinutes(int minutes) {
        this.notCoverTestIntervalMinutes = minutes;
        return this;
    }

    public Config setReferrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    public Config setDebug(Boolean debug) {
        this.debug = debug;
        return this;
    }

    @Nullable
    public HashMap<String, String> getExtras() {
        return extras;
    }

    /**
     * A null argument just empties the map. Otherwise the entries are copied, so later changes to
     * the caller's map don't show up here.
     */
    public Config setExtras(HashMap<String, String> extras) {
        this.extras.clear();
        if (extras != null) {
            this.extras.putAll(extras);
        }
        return this;
    }

    public Integer getAccentColor() {
        return accentColor;
    }

    public Integer getAlertIconColor() {
        return accentColor;
    }

    /**
     * Returns the launch activity, the same value as getLaunchActivity.
     */
    public Class<? extends Activity> getMainActivityCLass() {
        return launchActivity;
    }

    public Set<Integer> getSplashTargetTypes() {
        return selectedIds;
    }

    /**
     * Returns the constant 0; no field backs it.
     */
    public int getVersion() {
        return 0;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Integer getAccentColorRes() {
        return accentColor;
    }

    public int[] getMenuItems() {
        return menuItems;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public Class<? extends Activity> getLaunchActivity() {
        return launchActivity;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    public Integer getTimeout() {
        return timeout;
    }

    @Nullable
    public Integer getLimit() {
        return limit;
    }

    @Nullable
    public Uri getUri() {
        return uri;
    }

    public Class<? extends Activity> getSettingsActivity() {
        return settingsActivity;
    }

    public Config setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    public String getReferrer() {
        return referrer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Boolean isDebug() {
        return debug;
    }
}
