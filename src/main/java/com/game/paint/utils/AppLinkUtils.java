/*
 * Helpers for opening links and store pages, gzipping strings, parsing query strings and reading
 * device, locale and network facts. openLink and openStoreListing build ACTION_VIEW intents and
 * send every launch through startActivitySafely. That method lets startActivity exceptions reach
 * the callers' catch blocks, so they can retry with a plainer intent and finally show a toast.
 * openLink first asks findEnabledPackage, which relies on isPackageEnabled, whether the link names
 * an installed, enabled app it can launch directly. The other methods are independent and keep no
 * state between calls.
 */
package com.game.paint.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.color.by.numbers.focus.color.R;
import com.game.paint.tracking.CrashReporter;
import com.safedk.android.utils.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * A utility class for app url
 */
public class AppLinkUtils {
    /**
     * Holds the same package name that isFacebookInstalled looks up as a literal.
     */
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    /**
     * Returns a package name embedded in the uri only when it starts with the fixed prefix below
     * and that app is installed and enabled. Otherwise it returns null, as it does for null or
     * empty input. Only the first occurrence of the prefix is examined.
     */
    public static String findEnabledPackage(Context activityCtx, String uri) {
        if (uri == null || uri.isEmpty()) {
            return null;
        }
        String packageStart = "com.game.paint.coloring.color.number.paint.";
        int index = uri.indexOf(packageStart);
        if (index >= 0) {
            index += packageStart.length();
            int index2 = uri.indexOf("&", index);
            if (index2 == -1) {
                index2 = uri.length();
            }
            // The substring starts back at the prefix, so the returned name keeps it and ends at
            // the next "&". For example "?id=com.game.paint.coloring.color.number.paint.foo&x=1"
            // yields "com.game.paint.coloring.color.number.paint.foo".
            String appPackage = uri.substring(index - packageStart.length(), index2);
            PackageManager packageManager = activityCtx.getPackageManager();
            if (isPackageEnabled(appPackage, packageManager)) {
                return appPackage;
            }
        }
        
        return null;
    }
    
    /**
     * Encodes the text as UTF-8 and gzips it. Null or empty input gives null rather than an empty
     * archive.
     */
    public static byte[] compressString(String str) throws Exception {
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes(StandardCharsets.UTF_8));
        // Closing the gzip stream writes the trailer, so it must happen before toByteArray or the
        // returned bytes would be incomplete.
        gzip.close();
        return out.toByteArray();
    }

    /**
     * Inverse of compressString: inflates gzip bytes and decodes them as UTF-8, 4096 chars at a
     * time, until end of stream. Null gives null, and bytes that are not gzip data throw from the
     * GZIPInputStream constructor.
     */
    public static String decompressBytes(byte[] compressed) throws Exception {
        if (compressed == null) {
            return null;
        }
        GZIPInputStream gzipStream = new GZIPInputStream(new ByteArrayInputStream(compressed));
        BufferedReader reader = new BufferedReader(new InputStreamReader(gzipStream, StandardCharsets.UTF_8));
        char[] buffer = new char[4096];
        int count;
        StringBuilder outStr = new StringBuilder();
        while ((count = reader.read(buffer)) != -1) {
            outStr.append(buffer, 0, count);
        }
        return outStr.toString();
    }

    public static String getEnglishString(Context context, int id) {
        try {
            // Works on a copy of the configuration so the app's own resources are not switched.
            // Only the copy becomes English, and a separate context resolves the id.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(Locale.ENGLISH);
            String string = context.createConfigurationContext(configuration).getString(id);
            return string;
        } catch (Exception ignored) {
            // Use default
            return context.getString(id);
        }
    }

    /**
     * Splits on "&" and URL-decodes each key and value into an insertion-ordered map, where a
     * later duplicate key overwrites the earlier value. For example "a=1&b=x%20y" gives {a=1, b=x
     * y}.
     */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        String[] splits = query.split("&");

        try {
            for (String split : splits) {
                int idx = split.indexOf("=");

                // A pair without "=" or with an empty key rejects the whole query, so "a=1&b" and
                // "=1" both give null. An empty string also gives null, because it splits into one
                // empty pair.
                if (idx <= 0) {
                    return null;
                }

                String key = URLDecoder.decode(split.substring(0, idx), "UTF-8");
                String value = URLDecoder.decode(split.substring(idx + 1), "UTF-8");
                params.put(key, value);
            }

            return params;
        } catch (Exception e) {
            // Decoding errors, such as a malformed % escape, are reported and also end in null.
            CrashReporter.INSTANCE.reportThrowable(e);
            e.printStackTrace();
        }

        return null;
    }

    public static String getCountryCode() {
        // The "US" default survives only if the Locale call throws. A locale with no country
        // returns an empty string instead.
        String countryCode = "US";
        try {
            countryCode = Locale.getDefault().getCountry();
        } catch (Exception e) {
        }

        return countryCode;
    }

    public static String getLanguageCode() {
        // As in getCountryCode, "en" is kept only when the Locale call throws.
        String langCode = "en";
        try {
            langCode = Locale.getDefault().getLanguage();
        } catch (Exception e) {
        }

        return langCode;
    }

    public static String getNetworkCountryIso(@NonNull Context context) {
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

        // An empty string is returned whenever the call throws. This also covers a missing
        // telephony service, because the manager would then be null inside the try.
        String countryCode = "";
        try {
            countryCode = telephonyManager.getNetworkCountryIso();
        } catch (Exception e) {
        }

        return countryCode;
    }

    /**
     * Get version code number from AndroidManifest
     */
    public static long getVersionCode(Context context) {
        try {
            // API 28 added the long version code, which also carries the major version; older
            // releases only expose the int field. Any failure yields 0.
            if (android.os.Build.VERSION.SDK_INT >= 28)
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            else
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Open application store (Google Play)
     * @param activityCtx The safe reference to activity
     */
    public static void openAppStore(@Nullable final Context activityCtx) {
        if (activityCtx == null) {
            return;
        }
        // Opens this app's own listing with no referrer.
        openStoreListing(activityCtx, activityCtx.getPackageName(), null);
    }

    /**
     * Opens deep or browser link
     * @param activityCtx The safe reference to activity
     * @param url The link address
     */
    public static void openLink(
            @Nullable final Context activityCtx,
            final String url) {

        if (activityCtx == null || url == null || url.isEmpty()) {
            return;
        }

        // An installed, enabled app named in the url is launched directly. If it has no launch
        // intent or the launch throws, the url is opened as an ordinary view intent below.
        String enabledPackage = findEnabledPackage(activityCtx, url);
        if (enabledPackage != null) {
            try {
                Intent launchIntent = activityCtx.getPackageManager().getLaunchIntentForPackage(enabledPackage);
                if (launchIntent != null) {
                    startActivitySafely(activityCtx, launchIntent);
                    return;
                }
            } catch (Exception ignored) {}
        }

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // The first attempt opens the target as a separate document task kept out of history.
            // If that throws, a plain intent without flags is tried, and the no-browser toast
            // appears only when both fail.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT|
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivitySafely(activityCtx, intent);
        } catch (Exception e) {
            try {
                startActivitySafely(activityCtx, new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception ee) {
                Toast.makeText(activityCtx, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Open application StoreListing
     * @param activityCtx The safe reference to activity
     * @param packageName The application package name
     * @param source The UTM source name
     */
    public static void openStoreListing(
            @Nullable final Context activityCtx,
            String packageName,
            @Nullable String source) {

        if (activityCtx == null) {
            return;
        }

        // The "=" is percent-encoded, so source "menu" makes the query end in
        // "&referrer=utm_source%3Dmenu". A null source adds nothing.
        String referrer = source != null ? "&referrer=utm_source%3D" + source : "";
        Uri uri = Uri.parse("market://details?id=" + packageName + referrer);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT|
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NO_HISTORY);

        try {
            startActivitySafely(activityCtx, goToMarket);
        } catch (Exception e) {
            try {
                // Falls back to the web listing with the same id and referrer when nothing handles
                // the market scheme.
                String url = "http://play.google.com/store/apps/details?id=" + packageName + referrer;
                startActivitySafely(activityCtx, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ee) {
                Toast.makeText(activityCtx, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Check if Facebook is installed on this device
     * @return True if Facebook is installed on this device, else False
     */
    public static boolean isFacebookInstalled(Context appContext) {
        // Any lookup failure, not only a missing package, counts as not installed.
        try {
            appContext.getApplicationContext().getPackageManager()
                    .getApplicationInfo("com.facebook.katana", 0);
        } catch (Exception e) {
            Log.e("paintapp", "facebook application does not installed in this device");
            return false;
        }
        return true;
    }

    public static boolean isLandscape(Context context) {
        // Reads a boolean resource, so the answer comes from the resource set chosen for the
        // current configuration. A null context gives false.
        return context != null && context.getResources().getBoolean(R.bool.isLandscape);
    }

    /**
     * Has network connection
     */
    public static boolean isNetworkAvailable(Context context) {
        // Get Connectivity Manager
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                // Reports whether the active network is available. No active network, or a null
                // context, gives false.
                return activeNetwork.isAvailable();
            }
        }

        return false;
    }

    /**
     * Check if the specified package is enabled
     * @param packageName The package name
     * @param packageManager The package manager
     * @return True if the specified package is enabled, else False
     */
    public static boolean isPackageEnabled(String packageName, PackageManager packageManager) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            // An installed but disabled app returns false, the same as a missing one.
            return info.enabled;
        } catch(PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Check screen size and resolution
     * @return True if it's tablet equipment, otherwise false
     */
    public static boolean isTablet(Context context) {
        // Same resource-based check as isLandscape, for the tablet flag.
        return context != null && context.getResources().getBoolean(R.bool.isTablet);
    }

    public static void startActivitySafely(Context context, Intent intent) {
        // Logs a fixed message through the imported Logger before each start, and ignores a null
        // intent. Exceptions from startActivity propagate, which lets the callers' catch blocks
        // run their fallbacks.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }
}
