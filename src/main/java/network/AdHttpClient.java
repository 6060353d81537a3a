/*
 * Performs HTTP work with HttpURLConnection: posting ad requests, fetching text, downloading
 * bitmaps, plus a blocking GET helper. The async methods each build a Runnable and submit it to a
 * lazily created pool of ten scheduled threads, so their ResponseCallback runs on a pool thread,
 * not the caller's. Ad responses go through parseAdResponse, which turns the JSON envelope into a
 * banner, native or video result or an error code. The userAgent field, set by
 * UserAgentInitializer, is sent as the User-Agent header on every async request.
 */
package network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.config.RequestData;
import adresponse.AdPlacement;
import adresponse.AdResponse;
import adresponse.NativeAdResponse;
import adresponse.VideoAdResponse;
import encoding.ParamEncoder;
import errors.AdErrorCode;

/**
 * HTTP网络请求
 */
public class AdHttpClient {

    public static final String TAG = "";

    public static String getTag() {
        return TAG;
    }

    /**
     * Created on the first getInstance call; the implicit constructor is public, so other
     * instances can also exist with their own executor and userAgent.
     */
    public static AdHttpClient sharedInstance;
    /**
     * Sent as User-Agent by postAdRequest, getText and loadBitmap; it stays null until
     * UserAgentInitializer sets it.
     */
    public String userAgent;

    public Context context;
    public ScheduledExecutorService executor;

    /**
     * Creates the pool on first use and reuses it afterwards. All three async request methods
     * submit here, so at most ten requests run at once and the rest wait in the queue.
     */
    public final ScheduledExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newScheduledThreadPool(10);
        }
        return executor;
    }


    /**
     * Appends '?' plus the query string only when params is non-null and yields non-empty text.
     * For example, base "host/ad" with query "a=1&b=2" gives "host/ad?a=1&b=2", and null params
     * return the base unchanged. An empty or null base throws IllegalArgumentException.
     */
    public static String buildUrl(String str, RequestParams params) {
        if (TextUtils.isEmpty(str)) throw new IllegalArgumentException("url is null");
        StringBuilder sb = new StringBuilder(str);
        if (params != null) { // if params is null do nothing
            String paramStr = params.toQueryString();
            if (!TextUtils.isEmpty(paramStr)) {
                sb.append("?");
                sb.append(paramStr);
            }
        }
        return sb.toString();
    }

    /**
     * fetch request with {@link HttpURLConnection}
     * @param url url
     * @return string content
     * @throws IOException e
     */
    public static String fetchUrl(URL url) throws IOException {
        // Blocks the calling thread for up to 5 s to connect and 5 s per read. Only status 200
        // counts as success; any other code, including other 2xx, throws IOException carrying the
        // code. Returns null if the connection yields no stream.
        InputStream stream = null;
        HttpURLConnection connection = null;
        String result = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // 设置读取超时时间
            connection.setReadTimeout(5000);
            // 设置连接的超时时间
            connection.setConnectTimeout(5000);
            // 设置请求方式
            connection.setRequestMethod("GET");
            // 设置正常可以进行输入流的读取
            connection.setDoInput(true);
            // 连接服务器
            connection.connect();
            // 正常响应
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // 通过输入流来读取服务器返回的数据
                stream = connection.getInputStream();
                if (null != stream) {
                    result = readStreamToString(stream);
                }
            } else {
                // 处理其他非正常响应
                throw new IOException("HTTP error code: " + responseCode);
            }
        } finally {
            // Runs on success and on throw, so the stream is closed and the connection released
            // even after a non-200 IOException.
            if (stream != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * read stream data
     *
     * @param inputStream inputStream
     * @return String
     * @throws IOException e
     */
    public static String readStreamToString(InputStream inputStream) throws IOException {
        // Reads 1024 chars at a time until read returns -1 and concatenates them. The reader uses
        // the platform default charset, and the stream is left open for the caller to close.
        StringBuilder result = new StringBuilder();
        // 读取输入流的数据
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        Reader reader = new BufferedReader(inputStreamReader);
        char[] buffer = new char[1024];
        int len;
        // 读取数据
        while ((len = reader.read(buffer)) != -1) {
            result.append(buffer, 0, len);
        }
        // 返回读取结果
        return result.toString();
    }

    public static String readStream(InputStream inputStream) throws IOException {
        // Plain alias of readStreamToString, used by parseAdResponse and getText.
        return readStreamToString(inputStream);
    }


    public final void postAdRequest(final String url,
                                    final RequestData params,
                                    final ResponseCallback<AdResponse> callback) {

        // Signs on the caller's thread before anything is queued, so params must be non-null and
        // an exception from signing reaches the caller rather than the callback.
        params.signRequest();

        Runnable run = new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // buildUrl with null params returns url unchanged and rejects only an empty
                    // url.
                    connection = (HttpURLConnection) new URL(buildUrl(url, null))
                            .openConnection();
                    connection.setConnectTimeout(5 * 1000);
                    connection.setReadTimeout(5 * 1000);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("User-Agent", userAgent);
                    DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
                    // The body is ParamEncoder's encoding of params; it is logged under
                    // OX.adRequest and written as UTF-8 bytes, and the stream is closed before the
                    // status is read.
                    String requestData = ParamEncoder.encode(params);
                    Log.i("OX.adRequest", requestData);
                    dataOutputStream.write(requestData.getBytes("UTF-8"));
                    dataOutputStream.flush();
                    dataOutputStream.close();
                    int responseCode = connection.getResponseCode();
                    String responseMessage = connection.getResponseMessage();
                    // A 200 hands the body to parseAdResponse. Any other status goes to onError
                    // with the raw HTTP code and message, so errorCode can hold either an HTTP
                    // status or an AdErrorCode value.
                    if (responseCode == 200) {
                        InputStream is = connection.getInputStream();
                        parseAdResponse(is, callback);
                    } else {
                        callback.onError(responseCode, responseMessage);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                    // I/O failures, including connect and read timeouts, are reported as
                    // NETWORK_ERROR when a callback is present.
                    if (null != callback) {
                        callback.onError(AdErrorCode.NETWORK_ERROR,
                                "network error");
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        };

        getExecutor().submit(run);
    }

    public static AdHttpClient getInstance() {
        // Lazy singleton: the first call creates the client and later calls return the same one.
        if (sharedInstance == null) {
            sharedInstance = new AdHttpClient();
        }
        return sharedInstance;
    }

    /**
     * Expects an envelope {code, msg, data}, and a non-zero code is passed to onError with msg.
     * Otherwise data.adType selects the result: banner builds an AdPlacement, native a
     * NativeAdResponse and video a VideoAdResponse, while any other type is INVALID_RESPONSE.
     * Missing required keys raise JSONException, reported as INVALID_RESPONSE "content parse
     * error"; a read failure is reported as NETWORK_ERROR. The callback is raw, so onSuccess
     * receives whichever of the three types was built.
     */
    public static void parseAdResponse(InputStream inputStream,
                                       ResponseCallback callback) {
        try {
            String resultStr = readStream(inputStream);
            try {
                JSONObject json = new JSONObject(resultStr);
                // code and msg are both required; if either is missing, the whole response is
                // treated as unparseable.
                int code = json.getInt("code");
                String msg = json.getString("msg");

                if (code != 0) {
                    // call back
                    callback.onError(code, msg);
                    return;
                }

                JSONObject data = json.getJSONObject("data");
                if (null == data) {
                    callback.onError(AdErrorCode.INVALID_RESPONSE, "response is null");
                    return;
                }

                // creativeId is optional and only logged; it is not copied into the result.
                if (data.has("creativeId")) {
                    String creativeId = data.getString("creativeId");
                    Log.i(TAG, creativeId);
                }

                String adType = data.getString("adType");
                if (adType.equals("banner")) {
                    // width and height default to 0 when absent. For example, data
                    // {"adType":"banner","width":320,"bannerAd":{"content":"x"}} gives width 320,
                    // height 0 and content "x".
                    int width = data.has("width") ? data.getInt("width") : 0;
                    int height = data.has("height") ? data.getInt("height") : 0;
                    JSONObject bannerAd = (JSONObject) data.get("bannerAd");
                    AdPlacement adPlacement = new AdPlacement();
                    adPlacement.width = width;
                    adPlacement.height = height;
                    adPlacement.content = bannerAd.getString("content");
                    callback.onSuccess(adPlacement);
                } else if (adType.equals("native")) {
                    JSONObject nativeAd = (JSONObject) data.get("nativeAd");
                    // The native payload sits two levels down, at data.nativeAd.native; assets,
                    // imptrackers and link are each optional.
                    JSONObject _native = (JSONObject) nativeAd.get("native");
                    NativeAdResponse response = new NativeAdResponse();
                    if (_native.has("assets")) {
                        JSONArray assets = _native.getJSONArray("assets");
                        response.setAssets(assets);
                    }
                    if (_native.has("imptrackers")) {
                        JSONArray imptrackers = _native.getJSONArray("imptrackers");
                        response.setImpressionTrackers(imptrackers);
                    }
                    // When link is present its url is required, while clicktrackers stays
                    // optional.
                    if (_native.has("link")) {
                        JSONObject link = (JSONObject) _native.get("link");
                        response.clickUrl = link.getString("url");
                        if (link.has("clicktrackers")) {
                            JSONArray click_trackers = link.getJSONArray("clicktrackers");
                            response.setClickTrackers(click_trackers);
                        }
                    }
                    callback.onSuccess(response);
                } else if (adType.equals("video")) {
                    JSONObject videoAd = (JSONObject) data.get("videoAd");
                    VideoAdResponse vr = new VideoAdResponse();
                    vr.content = videoAd.getString("content");
                    callback.onSuccess(vr);
                } else {
                    callback.onError(AdErrorCode.INVALID_RESPONSE,
                            "unknown ad type: " + adType);
                }
            } catch (JSONException e) {
                callback.onError(AdErrorCode.INVALID_RESPONSE, "content parse error");
            }

        } catch (IOException e) {
            callback.onError(AdErrorCode.NETWORK_ERROR, "network error");
        }
    }


    /**
     * Issues an asynchronous GET and delivers the body as a string; with a null callback the
     * request still runs but its outcome is dropped. A 200 with a non-empty body calls onSuccess.
     * An empty body or missing stream gives SERVER_ERROR "response data null", and any other
     * status gives SERVER_ERROR without the HTTP code.
     */
    public final void getText(final String url, final ResponseCallback<String> callback) {
        getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                String requestUrl = buildUrl(url, null);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(requestUrl)
                            .openConnection();
                    connection.setConnectTimeout(5 * 1000);
                    connection.setReadTimeout(5 * 1000);
                    connection.setDoInput(true);
                    connection.setRequestMethod("GET");
                    connection.addRequestProperty("User-Agent", userAgent);
                    connection.connect();

                    int responseCode = connection.getResponseCode();
                    if(callback != null){
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            InputStream is = connection.getInputStream();
                            if(is != null){
                                String text = readStream(is);
                                if (!TextUtils.isEmpty(text)) {
                                    callback.onSuccess(text);
                                }else{
                                    callback.onError(AdErrorCode.SERVER_ERROR, "response data null");
                                }
                            }else{
                                callback.onError(AdErrorCode.SERVER_ERROR, "response data null");
                            }
                        }else {
                            callback.onError(AdErrorCode.SERVER_ERROR, "server response error");
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                    if (null != callback) {
                        callback.onError(AdErrorCode.NETWORK_ERROR,
                                "network error");
                    }

                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

            }
        });

    }

    /**
     * Downloads and decodes an image on the pool. The url is used as given, without buildUrl, so a
     * malformed one fails as MalformedURLException, an IOException, and is reported as
     * NETWORK_ERROR. responseCallback is called without a null check and must be non-null.
     */
    public final void loadBitmap(final String url,
                                 final ResponseCallback<Bitmap> responseCallback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url)
                            .openConnection();
                    connection.setConnectTimeout(5 * 1000);
                    connection.setReadTimeout(5 * 1000);
                    connection.setDoInput(true);
                    connection.setRequestMethod("GET");
                    connection.addRequestProperty("User-Agent", userAgent);
                    connection.connect();
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream is = connection.getInputStream();
                        // decodeStream returns null for data it cannot decode, which is reported
                        // as INVALID_RESPONSE.
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        if (bitmap != null) {
                            responseCallback.onSuccess(bitmap);
                        } else {
                            responseCallback.onError(AdErrorCode.INVALID_RESPONSE, "content parse error");
                        }
                    } else {
                        responseCallback.onError(AdErrorCode.SERVER_ERROR, "server response error");
                    }

                } catch (IOException e) {
                    responseCallback.onError(AdErrorCode.NETWORK_ERROR, "network error");
                } finally {
                    if(connection != null){
                        connection.disconnect();
                    }
                }

            }
        };

        getExecutor().submit(runnable);
    }


}
