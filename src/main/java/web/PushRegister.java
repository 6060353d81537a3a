/*
 * Registers this device's push token with a server named by the Config referrer.
 * registerWithAction filters the action, cancels any earlier task and runs a new one.
 * doInBackground passes the action and an optional token to handleAction, which skips a plain
 * register until the last success is three days old, then either uses the given token or asks
 * Firebase for one. registerToken picks the update flag from whether a token was stored before,
 * and sendRegistration builds the URL and makes the GET on a shared single-thread executor.
 * handleServerResponse stores the token and time on success, starting the next three-day window,
 * and logs a success or failure event.
 */
package web;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.elrotix.app.ElroTix;

import app.prefs.AppInfo;
import app.prefs.DeviceIds;
import app.prefs.Hasher;
import com.game.paint.utils.NetworkUtils;
import app.prefs.RequestSigner;

import analytics.Analytics;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class PushRegister extends AsyncTask<String, Object, Boolean> {

    public static final String KEY_GCM_ID = "gcmid";

    public static final String KEY_REGISTER_TIME = "time";

    /**
     * Held weakly, so getContext can return null once the context is gone; sendRegistration and
     * handleServerResponse then do nothing.
     */
    public WeakReference<Context> contextRef;

    /**
     * Only the newest task is kept here. cancel(true) on the old task stops its AsyncTask work,
     * but not a Firebase callback or executor job it already queued.
     */
    public static PushRegister instance;

    /**
     * One worker thread, so registration HTTP calls from all tasks run one at a time, in
     * submission order.
     */
    public static Executor executor = Executors.newSingleThreadExecutor();

    public static final String ACTION_REGISTER = "register_action_register";

    public static final String ACTION_TOKEN_REFRESH = "register_action_token_refresh";

    public static final String DEFAULT_VALUE = "";

    public static final String EMPTY_VALUE = "";

    public static void register(Context ctx, String action) {
        registerWithAction(ctx, action, null);
    }

    /**
     * Any action other than the two constants is ignored. The token may be null; it travels as the
     * second AsyncTask parameter.
     */
    public static void registerWithAction(Context ctx, String action, @Nullable final String token) {
        if (!ACTION_REGISTER.equals(action)
                && !ACTION_TOKEN_REFRESH.equals(action)) {
            return;
        }
        if (instance != null) {
            instance.cancel(true);
        }
        instance = new PushRegister();
        instance.setContext(ctx.getApplicationContext());
        // THREAD_POOL_EXECUTOR lets this run alongside other AsyncTasks instead of waiting in the
        // default serial queue.
        instance.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, action, token);
    }

    /**
     * Returns "" when no server URL is configured, which makes sendRegistration skip the request.
     * isUpdate is inverted on the wire: true sends isUpdate=0 and false sends 1. If any step while
     * adding parameters throws, the catch keeps whatever was appended so far and the URL is still
     * built.
     */
    public final String buildRegisterUrl(Context context, String gcmId, boolean isUpdate) {
        String serverUrl = getServerUrl();
        if (TextUtils.isEmpty(serverUrl)) {
            return "";
        }
        Uri.Builder uriBuilder = Uri.parse(serverUrl).buildUpon();
        try {
            uriBuilder
                    .appendQueryParameter("obid", Hasher.hash(DeviceIds.getDeviceId(context)))
                    .appendQueryParameter("duid", DeviceIds.getDuid(context))
                    .appendQueryParameter("appKey", Config.getInstance().getAppKey())
                    .appendQueryParameter("nation", Locale.getDefault().getCountry())
                    .appendQueryParameter("gcmId", gcmId)
                    .appendQueryParameter("androidVersion", Build.VERSION.SDK)
                    .appendQueryParameter("language", Locale.getDefault().getLanguage())
                    .appendQueryParameter("manufacturer", Build.MANUFACTURER)
                    .appendQueryParameter("appVersion", String.valueOf(AppInfo.getVersionCode(context, context.getPackageName())))
                    .appendQueryParameter("channel", context.getPackageName())
                    .appendQueryParameter("packageName", context.getPackageName())
                    .appendQueryParameter("isDebug", "false")
                    .appendQueryParameter("sign", RequestSigner
                            .sign(context, Config.getInstance().getAppKey()))
                    .appendQueryParameter("isUpdate", String.valueOf(isUpdate ? 0 : 1))
                    .appendQueryParameter("version", String.valueOf(2));

            HashMap<String, String> extras = Config.getInstance().getExtras();
            if (extras != null && !extras.isEmpty()) {
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    String k = entry.getKey();
                    String v = entry.getValue();
                    // Entries with an empty or null key or value are skipped.
                    if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
                        uriBuilder.appendQueryParameter(k, v);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return uriBuilder.build().toString();
    }

    public final void handleAction(String action, @Nullable String token) {
        // A plain register stops here while the last success is under three days old; a token
        // refresh always continues.
        if (ACTION_REGISTER.equals(action) && !isRegistrationExpired()) {
            return;
        }
        // When no token is supplied, one is requested from Firebase, and registration continues in
        // its callback.
        if (TextUtils.isEmpty(token)) {
            fetchFirebaseToken();
        } else {
            registerToken(token);
        }
    }

    @Override
    public Boolean doInBackground(String... params) {
        // Expects exactly the (action, token) pair from registerWithAction; any other count does
        // nothing. Exceptions are swallowed, and the result is true in every case.
        if (params.length == 2) {
            String action = params[0];
            String token = params[1];

            try {
                handleAction(action, token);
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    @Nullable
    public final Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    public final String getServerUrl() {
        String referrer = Config.getInstance().getReferrer();
        if (!TextUtils.isEmpty(referrer)) {
            return referrer;
        } else {
            return "";
        }
    }

    public final void setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public final boolean isRegistrationExpired() {
        // A missing timestamp reads as 0, so a device that never registered counts as expired. The
        // window is 3*24*3600*1000 = 259,200,000 ms, which still fits in an int before it is
        // widened to long.
        long lastReg = ElroTix.getSharedPrefs().getLong(KEY_REGISTER_TIME, 0L);
        long cur = System.currentTimeMillis();
        // registration is renewed after three days
        return cur - lastReg >= 3 * 24 * 3600 * 1000;
    }

    @Override
    public void onProgressUpdate(Object... values) {

    }

    /**
     * An empty response or a collected context leaves state untouched and logs nothing. optInt
     * gives 0 when errorCode is absent, so a JSON object without that key counts as success.
     * Non-JSON text lands in the JSONException branch and logs a failure.
     */
    public final void handleServerResponse(String response, String gcmId) {
        Context ctx = getContext();
        if (ctx != null && !TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                PushResponse pushResponse = PushResponse.parse(jsonObject);
                if (pushResponse != null && pushResponse.isSuccess()) {
                    ElroTix.getSharedPrefs().putString(KEY_GCM_ID, gcmId);
                    ElroTix.getSharedPrefs().putLong(KEY_REGISTER_TIME, System.currentTimeMillis());
                    Analytics.logEvent(ctx, "push", "push_reg_fcm_id_success", "tech", null);
                } else {
                    Analytics.logEvent(ctx, "push", "push_reg_fcm_id_fail", "tech", null);
                }
            } catch (JSONException e) {
                Analytics.logEvent(ctx, "push", "push_reg_fcm_id_fail", "tech", null);
                e.printStackTrace();
            }
        }
    }

    public final void sendRegistration(final String gcmId, final boolean isUpdate) {
        final Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        // When offline, the method returns without queuing anything and without logging.
        final boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(ctx);
        if (!isNetworkConnected) {
            return;
        }
        // The URL is built on the calling thread; the blocking GET then runs on the shared
        // executor.
        final String url = buildRegisterUrl(ctx, gcmId, isUpdate);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This attempt event is logged even when the URL is empty and no request is made.
                Analytics.logEvent(ctx, "push", "push_reg_fcm_id", "tech", null);
                try {
                    if (!TextUtils.isEmpty(url)) {
                        final String response = HttpUtils.httpGet(url, ctx);
                        handleServerResponse(response, gcmId);
                    }
                } catch (Exception e) {
                    Analytics.logEvent(ctx, "push", "push_reg_fcm_id_fail", "tech", null);
                    e.printStackTrace();
                }
            }
        });
    }

    public final void fetchFirebaseToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // A failed token lookup ends the flow silently.
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult().getToken();
                registerToken(token);
            }
        });
    }

    /**
     * No stored id means a first registration, sent with isUpdate true (isUpdate=0 in the URL); a
     * stored id sends false. The new token is stored only after the server accepts it.
     */
    public final void registerToken(@Nullable String token) {
        try {
            String oldGcmId = ElroTix.getSharedPrefs().getString(KEY_GCM_ID, "");
            if (TextUtils.isEmpty(oldGcmId)) {
                sendRegistration(token, true);
            } else {
                sendRegistration(token, false);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onPostExecute(Boolean aBoolean) {

    }

    @Override
    public void onCancelled(Boolean aBoolean) {

    }

    /**
     * Holds the server reply's errorCode and errorMsg; only errorCode decides success.
     */
    public static class PushResponse {

        public int errorCode;

        public String errorMessage;

        public boolean isSuccess() {
            return errorCode == 0;
        }

        /**
         * Returns null only for a null object. Missing fields default to 0 and an empty string.
         */
        public static PushResponse parse(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            PushResponse response = new PushResponse();
            response.errorCode = jsonObject.optInt("errorCode");
            response.errorMessage = jsonObject.optString("errorMsg");
            return response;
        }
    }
}
