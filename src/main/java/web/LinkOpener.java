/*
 * Opens external destinations through intents: a store details page for a package, a web page in a
 * specific companion app, or any URL in a browser. Each opener first tries a targeted intent and
 * falls back to a less specific one when starting it throws. If that also fails, it shows a short
 * toast. Every launch goes through the logging start helper at the bottom, which drops null
 * intents and otherwise calls Context.startActivity.
 */
package web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

public class LinkOpener {

    public static final String ACTION_OPEN_WEBPAGE = "com.qisi.launch.webpage.from.external";
    public static final String TERM_GAMECENTER = "gamecenter";

    /**
     * The referrer value is percent-encoded (%3D for '=', %26 for '&'), so the utm pairs stay
     * inside one referrer parameter instead of becoming top-level ones. Empty or null arguments
     * fall back to fixed defaults. Values are appended unescaped, so a source such as "theme via
     * x" keeps its spaces when Uri.parse reads it.
     */
    public static Uri buildMarketUri(String packageName, String source, String trackingKeyword) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("https://play.google.com/store/apps/details?id=");
        // package
        buffer.append(TextUtils.isEmpty(packageName) ? "com.emoji.ikeyboard" : packageName);
        buffer.append("&");
        buffer.append("referrer=utm_source%3D");
        // source
        buffer.append(TextUtils.isEmpty(source) ? "elrotix" : source);
        buffer.append("%26");
        buffer.append("utm_medium%3Dcpc%26");
        buffer.append("utm_term%3D");
        //term
        buffer.append(TextUtils.isEmpty(trackingKeyword) ? "elrotix" : trackingKeyword);
        Uri uri = Uri.parse(buffer.toString());
        return uri;
    }

    public static void openMarket(Context cxt, String packageName, String source,
                                  String trackingKeyword) {
        Intent intent = new Intent();
        Uri uri = buildMarketUri(packageName, source, trackingKeyword);
        // The first attempt pins the store app's package. If no such app exists, startActivity
        // throws and the catch retries.
        try {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(cxt, intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Retries the same ACTION_VIEW intent with the package cleared and the browsable
                // categories added, so any handler for the https link can open it. CLEAR_TASK
                // takes effect only together with NEW_TASK.
                intent.setData(uri);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setPackage(null);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(cxt, intent);
            } catch (Exception e1) {
                // Last resort when no app can show the link.
                Toast.makeText(cxt, "No Market", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void openMarketForTheme(Context cxt, String packageName) {
        // Tags the source with the caller's own package name and uses the fixed term constant.
        openMarket(cxt, packageName, "theme via " + cxt.getPackageName(), TERM_GAMECENTER);
    }

    public static final String EXTRA_KEY_SOURCE = "key_source";
    public static final String EXTRA_PAGE_TITLE = "page_title";
    public static final String EXTRA_PAGE_URL = "page_url";
    public static final String SOURCE_THEME = "theme";

    /**
     * Targets one package through setPackage and passes the three extras. If that app is absent,
     * the start throws and the URL opens through openUrl instead.
     */
    public static void openInThemeApp(Context cxt, String url) {
        Intent intent = new Intent(ACTION_OPEN_WEBPAGE);
        intent.putExtra(EXTRA_KEY_SOURCE, SOURCE_THEME);
        intent.putExtra(EXTRA_PAGE_TITLE, "activity");
        intent.putExtra(EXTRA_PAGE_URL, url);
        intent.setPackage("com.qisiemoji.inputmethod");

        try {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(cxt, intent);
        } catch (Exception e) {
            e.printStackTrace();
            openUrl(cxt, url);
        }
    }

    /**
     * NEW_TASK is set because the context may not be an activity, and starting an activity from a
     * non-activity context requires that flag.
     */
    public static void openUrl(Context cxt, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(cxt, intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                intent.setData(Uri.parse(url));
                intent.setPackage(null);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(cxt, intent);
            } catch (Exception e1) {
                // Shown when no activity handles the URL.
                Toast.makeText(cxt, "No Browser", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Every launch in this class goes through here. It logs the call and returns quietly for a
     * null intent; otherwise exceptions from startActivity reach the caller's catch.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
