/*
 * Blocking HTTP helpers built on HttpURLConnection. httpGet and httpPost each open one connection
 * with 10-second connect and read timeouts and return the whole body as a string. Any failure
 * becomes a RuntimeException whose message carries the URL and the cause's message. postAsync runs
 * httpPost on a new thread and reports through ResultCallback. httpGet also sends a User-Agent
 * built from the shared Config app key, so that key should be set before the first request.
 */
package web;

import android.content.Context;

import app.prefs.IoUtils;
import app.prefs.RequestSigner;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class HttpUtils {

    /**
     * Must run off the main thread, since getResponseCode blocks on the network.
     */
    public static String httpGet(String urlStr, Context context) throws Exception {
        URL urlGet = null;
        HttpURLConnection connectionGet = null;
        InputStream inputStream = null;
        ByteArrayOutputStream swapStream = null;
        try {
            urlGet = new URL(urlStr);
            connectionGet = (HttpURLConnection) urlGet.openConnection();
            connectionGet.setReadTimeout(1000 * 10);
            connectionGet.setConnectTimeout(1000 * 10);
            connectionGet.setRequestMethod("GET");
            connectionGet.setRequestProperty("connection", "Keep-Alive");
            connectionGet.setRequestProperty("Accept-Charset", "UTF-8");
            connectionGet.setRequestProperty("Accept-Language", Locale.getDefault().toString());
            connectionGet.setRequestProperty("User-Agent", RequestSigner.getUserAgent(context, Config.getInstance().getAppKey()));
            int responseCode = connectionGet.getResponseCode();
            // Dividing by 100 groups status codes by class. 200 and 204 both give 2 and read the
            // body, while 301 gives 3 and 404 gives 4, and both go to the throw.
            switch (responseCode / 100) {
                case 2:
                    inputStream = connectionGet.getInputStream();
                    swapStream = new ByteArrayOutputStream();
                    // Copies in 128-byte chunks until read returns -1 at end of stream. toString
                    // then decodes the bytes with the platform default charset.
                    byte[] bytes = new byte[128];
                    int len = -1;
                    while ((len = inputStream.read(bytes)) != -1) {
                        swapStream.write(bytes, 0, len);
                    }
                    swapStream.flush();
                    return swapStream.toString();
                default:
                    throw new RuntimeException("responseCode is not 200 ... " + connectionGet.getResponseCode());
            }
        } catch (Exception e) {
            // Also catches the non-2xx exception thrown above, so callers see this wrapper
            // message, with the status text folded into the cause's message.
            throw new RuntimeException("doGetUrl: " + urlStr + "\n" + "response has Exception: " + e.getMessage());
        } finally {

            {
                // Runs on success and failure alike. The streams are closed before the connection
                // is disconnected.
                IoUtils.closeQuietly(inputStream);
            }

            {
                IoUtils.closeQuietly(swapStream);
            }

            if (connectionGet != null) {
                connectionGet.disconnect();
            }
        }
    }

    /**
     * Unlike httpGet, this sends no User-Agent or Accept-Language and does not check the status
     * code explicitly. For error statuses getInputStream throws, and the catch below rewraps the
     * exception.
     */
    public static String httpPost(String urlStr, String bodyStr) throws Exception {
        URL url = null;
        HttpURLConnection connection = null;
        PrintWriter writer = null;
        String line, response = "";
        BufferedReader reader = null;
        try {
            url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("charset", "UTF-8");
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setReadTimeout(1000 * 10);
            connection.setConnectTimeout(1000 * 10);
            // A null, empty or whitespace-only body is never written, so the request goes out with
            // no body.
            if (bodyStr != null && !bodyStr.trim().equals("")) {
                writer = new PrintWriter(connection.getOutputStream());
                writer.print(bodyStr);
                writer.flush();
            }
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            // readLine drops line breaks, so a body with the two lines a and b comes back as ab.
            while ((line = reader.readLine()) != null) {
                response = response + line;
            }
            return response;
        } catch (Exception e) {
            throw new RuntimeException("doPostUrl: " + urlStr + "\n" + "response has Exception: " + e.getMessage());
        } finally {

            {
                IoUtils.closeQuietly(reader);
            }

            {
                IoUtils.closeQuietly(writer);
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Both methods are called on postAsync's background thread, not the main thread, so any UI
     * work must be posted back.
     */
    public interface ResultCallback {

        void onSuccess(String result);

        void onFailure(String message);
    }

    /**
     * Starts a fresh thread per call, with no pooling or cancellation. With a null callback the
     * request is fire-and-forget, and failures arrive as the wrapper message from httpPost.
     */
    public static void postAsync(final String urlStr, final String bodyStr, final ResultCallback callback) throws Exception {
        new Thread() {
            @Override
            public void run() {
                try {
                    String result = httpPost(urlStr, bodyStr);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(e.getMessage());
                    }
                }
            }
        }.start();
    }
}
