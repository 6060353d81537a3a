package ad.octopusx.mraid;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.safedk.android.utils.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import adconfig.AppConfigManager;
import adresponse.AdPlacement;
import network.AdHttpClient;
import network.ResponseCallback;
import yh.MraidListener;
import yh.PropertyParser;

public class MraidWebView extends WebView implements Mraid {
    public AdPlacement placement;
    public OXBannerView bannerView;
    public MraidListener listener;
    public Handler handler;
    public Map<String, String> headers = new HashMap();
    public boolean firstLoad = true;
    public final String requestedWithHeader = "X-Requested-With";

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, 0);
    }

    public MraidWebView(Context context, AdPlacement placement, OXBannerView bannerView) {
        super(context);
        this.placement = placement;
        this.bannerView = bannerView;
        AppConfigManager.CabConfig cabConfig = AppConfigManager.getInstance().config.cabConfig;
        if (cabConfig != null && cabConfig.cabEnabled) {
            this.headers.put("X-Requested-With", cabConfig.cabUrl);
        }
        WebSettings setting = getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setAppCacheEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setCacheMode(2);
        setting.setAppCacheMaxSize(8388608L);
        setting.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        this.firstLoad = true;
        setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(21)
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Map<String, String> requestHeaders = request.getRequestHeaders();
                return injectHeaderToRequest(url, requestHeaders);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return injectHeaderToRequest(url, null);
            }

            // Loads the request itself so that the configured headers are sent with it
            private WebResourceResponse injectHeaderToRequest(String url, Map<String, String> headers) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setReadTimeout(5000);
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");
                    if (headers != null && headers.size() > 0) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            if (!"X-Requested-With".equalsIgnoreCase(entry.getKey())) {
                                connection.setRequestProperty(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    for (Map.Entry<String, String> entry2 : MraidWebView.this.headers.entrySet()) {
                        connection.setRequestProperty(entry2.getKey(), entry2.getValue());
                    }
                    if (connection.getRequestProperty("X-Requested-With") == null) {
                        connection.setRequestProperty("X-Requested-With", null);
                    }
                    connection.connect();
                    if (connection.getResponseCode() == 200) {
                        InputStream input = connection.getInputStream();
                        String mineType = connection.getHeaderField("Content-Type");
                        if (mineType != null && mineType.contains(";")) {
                            String[] strs = mineType.split(";");
                            mineType = strs[0];
                        }
                        String encoding = connection.getHeaderField("Content-Encoding");
                        if (encoding == null) {
                            encoding = "utf-8";
                        }
                        return new WebResourceResponse(mineType, encoding, input);
                    }
                    return null;
                } catch (Exception e) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    return null;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MraidWebView.openUrl(MraidWebView.this, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (MraidWebView.this.firstLoad) {
                    if (MraidWebView.this.listener != null) {
                        MraidWebView.this.listener.onReady();
                    }
                    MraidWebView.this.firstLoad = false;
                }
                MraidWebView.this.notifyEvent(MraidEvent.ready.name());
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }
        });
        setBackgroundColor(0);
        setScrollContainer(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(0);
        addJavascriptInterface(new JsBridge(), "bridge");
    }

    public final void runOnMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        this.handler.post(runnable);
    }

    public static boolean canHandleIntent(MraidWebView webView, Intent intent) {
        PackageManager packageManager = webView.getContext().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 65536);
        return list != null && !list.isEmpty();
    }

    public static int dpToPx(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) ((dpValue / scale) + 0.5f);
    }

    public static void openUrl(final MraidWebView webView, final String url) {
        webView.runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    String parseUrl = url;
                    Uri uri = Uri.parse(parseUrl.toLowerCase().startsWith("file://") ? "http://" + parseUrl.substring(7) : parseUrl);
                    if (webView.listener != null) {
                        webView.listener.onLeaveApp();
                    }
                    Intent intentWeb = new Intent("android.intent.action.VIEW", uri);
                    if (MraidWebView.canHandleIntent(webView, intentWeb)) {
                        if (!(webView.getContext() instanceof Activity)) {
                            intentWeb.setFlags(268435456);
                        }
                        startActivityLogged(webView.getContext(), intentWeb);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            static void startActivityLogged(Context context2, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context2.startActivity(intent);
            }
        });
    }

    public final void notifyError(String error) {
        runJs("mraid.onError('" + error + "','" + MraidEvent.error.name() + "');");
    }

    public final void notifyEvent(String event) {
        runJs("mraid.onEvent('" + event + "');");
    }

    public final void runJs(String s) {
        final String js = "javascript:".concat(String.valueOf(s));
        runOnMain(new Runnable() {
            @Override
            public void run() {
                MraidWebView.this.loadUrl(js);
            }
        });
    }

    public void setMraidListener(MraidListener l) {
        this.listener = l;
    }

    public final class JsBridge {

        @JavascriptInterface
        public final void close() {
            MraidWebView.this.bannerView.close();
        }

        @JavascriptInterface
        public final void open(final String url) {
            MraidWebView.openUrl(MraidWebView.this, url);
        }

        @JavascriptInterface
        public final void resize(String parameters) {
            MraidCloseProperties properties = MraidCloseProperties.fromJson(parameters);
            MraidWebView.this.bannerView.resize(properties);
        }

        @JavascriptInterface
        public final void expand(String uri, String parameters) {
            MraidWebView.this.bannerView.expand(uri, PropertyParser.parse(parameters));
        }

        @JavascriptInterface
        public final String getScreenSize() {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            Formatter f = new Formatter(Locale.US);
            f.format("{width:%d,height:%d}", Integer.valueOf(dm.widthPixels), Integer.valueOf(dm.heightPixels));
            String ret = f.toString();
            f.close();
            return ret;
        }

        @JavascriptInterface
        public final boolean supportFeature(String features) {
            if (features.equals(MraidFeature.sms.name())) {
                return MraidWebView.this.getContext().checkCallingOrSelfPermission("android.permission.SEND_SMS") == 0;
            }
            if (features.equals(MraidFeature.tel.name())) {
                return MraidWebView.this.getContext().checkCallingOrSelfPermission("android.permission.CALL_PHONE") == 0;
            }
            if (features.equals(MraidFeature.calendar.name())) {
                return MraidWebView.this.getContext().checkCallingOrSelfPermission("android.permission.WRITE_CALENDAR") == 0;
            }
            if (features.equals(MraidFeature.storePicture.name())) {
                return MraidWebView.this.getContext().checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            }
            if (features.equals(MraidFeature.inlineVideo.name())) {
                return false;
            }
            return false;
        }

        @JavascriptInterface
        public final void playVideo(String url) {
            MraidWebView.openUrl(MraidWebView.this, url);
        }

        @JavascriptInterface
        public final void storePicture(final String url) {
            AdHttpClient client = AdHttpClient.getInstance();
            client.loadBitmap(url, new ResponseCallback() {
                @Override
                public void onError(int status, String errorMsg) {
                }

                @Override
                public void onSuccess(Object result) {
                    final Bitmap response = (Bitmap) result;
                    MraidWebView.this.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (MraidWebView.this.getContext().checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                                    String uri = MediaStore.Images.Media.insertImage(MraidWebView.this.getContext().getContentResolver(), response, "AdImage", "Image created by rich media ad.");
                                    if (TextUtils.isEmpty(uri)) {
                                        MraidWebView.this.notifyError("store failed!");
                                        return;
                                    } else {
                                        MediaScannerConnection.scanFile(MraidWebView.this.getContext(), new String[]{uri}, null, null);
                                        return;
                                    }
                                }
                                MraidWebView.this.notifyError("storage permission not granted");
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public final void createCalendarEvent(String events) {
            boolean permissionGranted = MraidWebView.this.getContext().checkCallingOrSelfPermission("android.permission.WRITE_CALENDAR") == 0;
            if (!permissionGranted) {
                MraidWebView.this.notifyError("calendar permission not granted");
                return;
            }
            try {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ");
                JSONObject fields = new JSONObject(events);
                final Intent intent = new Intent("android.intent.action.EDIT");
                intent.setType("vnd.android.cursor.item/event");
                if (fields.has("onLoad")) {
                    long start = format.parse(fields.getString("onLoad")).getTime();
                    intent.putExtra("beginTime", start);
                }
                if (fields.has("end")) {
                    long end = format.parse(fields.getString("end")).getTime();
                    intent.putExtra("endTime", end);
                }
                if (fields.has("description")) {
                    intent.putExtra("title", fields.getString("description"));
                }
                if (fields.has("summary")) {
                    intent.putExtra("description", fields.getString("summary"));
                }
                if (fields.has("location")) {
                    intent.putExtra("eventLocation", fields.getString("location"));
                }
                MraidWebView.this.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (MraidWebView.canHandleIntent(MraidWebView.this, intent)) {
                                Context activity = MraidWebView.this.getContext();
                                if (!(activity instanceof Activity)) {
                                    intent.setFlags(268435456);
                                }
                                startActivityLogged(MraidWebView.this.getContext(), intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    static void startActivityLogged(Context context2, Intent intent2) {
                        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                        if (intent2 == null) {
                            return;
                        }
                        context2.startActivity(intent2);
                    }
                });
            } catch (JSONException e) {
                MraidWebView.this.notifyError("data error");
            } catch (ParseException e2) {
                MraidWebView.this.notifyError("data error");
            }
        }

        @JavascriptInterface
        public final String getDefaultPosition() {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            int screenWidth = dpToPx(dm.widthPixels);
            int screenHeight = dpToPx(dm.heightPixels);
            int width = dpToPx(MraidWebView.this.bannerView.getWidth());
            int height = dpToPx(MraidWebView.this.bannerView.getHeight());
            int[] loc = new int[2];
            MraidWebView.this.bannerView.getLocationOnScreen(loc);
            int left = dpToPx(loc[0]);
            int top = dpToPx(loc[1]);
            int x = left;
            int y = top;
            int w = width;
            int h = height;
            if (MraidWebView.this.placement.placementType == PlacementType.interstitial) {
                x = 0;
                y = 0;
                w = screenWidth;
                h = screenHeight;
            }
            Formatter f = new Formatter(Locale.US);
            f.format("{x:%d,y:%d,width:%d,height:%d}", Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(w), Integer.valueOf(h));
            String ret = f.toString();
            f.close();
            return ret;
        }

        @JavascriptInterface
        public final String getPlacementType() {
            return MraidWebView.this.placement.placementType.name();
        }

        @JavascriptInterface
        public final String getMaxSize() {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            int screenWidth = dpToPx(dm.widthPixels);
            int screenHeight = dpToPx(dm.heightPixels);
            int w = screenWidth;
            int h = screenHeight;
            if (MraidWebView.this.placement.placementType == PlacementType.inline) {
                View rootView = MraidWebView.this.bannerView.getRootView();
                w = (int) dpToPx(rootView.getWidth());
                h = (int) dpToPx(rootView.getHeight());
            }
            Formatter formatter = new Formatter(Locale.US);
            formatter.format("{width:%d,height:%d}", Integer.valueOf(w), Integer.valueOf(h));
            String ret = formatter.toString();
            formatter.close();
            return ret;
        }

        @JavascriptInterface
        public final String getCurrentPosition() {
            int left;
            int top;
            int[] loc = new int[2];
            if (MraidWebView.this.placement.viewState == ViewState.Resized) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) MraidWebView.this.getLayoutParams();
                left = lp.leftMargin;
                top = lp.topMargin;
            } else {
                MraidWebView.this.getLocationOnScreen(loc);
                left = loc[0];
                top = loc[1];
            }
            int left2 = dpToPx(left);
            int top2 = dpToPx(top);
            int width = dpToPx(MraidWebView.this.getWidth());
            int height = dpToPx(MraidWebView.this.getHeight());
            Formatter f = new Formatter(Locale.US);
            f.format("{x:%d,y:%d,width:%d,height:%d}", Integer.valueOf(left2), Integer.valueOf(top2), Integer.valueOf(width), Integer.valueOf(height));
            String ret = f.toString();
            f.close();
            return ret;
        }

        @JavascriptInterface
        public final void useCustomClose(boolean wantsCustomClose) {
            MraidWebView.this.placement.customClose = wantsCustomClose;
        }

        @JavascriptInterface
        public final String getState() {
            return MraidWebView.this.placement.viewState.name().toLowerCase();
        }

        @JavascriptInterface
        public final boolean isViewable() {
            return MraidWebView.this.isShown();
        }
    }
}
