/*
 * Handles the text reply of a config fetch. On code 0 it reads data.app into a new CabConfig and
 * swaps the manager's whole holder in one assignment. Any other code, a missing key or bad JSON
 * only logs, and the previous config stays in place.
 */
package adconfig;

import android.util.Log;

import network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigResponseHandler implements ResponseCallback {
    public ConfigResponseHandler(AppConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onError(int code, String msg) {
        // Only logs, so the manager keeps its last config until the next scheduled fetch.
        Log.e(AppConfigManager.getTag(), "fetch sdk config error. errorCode: "+ code + ", errorMsg: " + msg);
    }

    @Override
    public final void onSuccess(Object result) {
        // A reply such as {"code":0,"data":{"app":{"cab_enabled":true,"cab":"x"}}} yields
        // cabEnabled true and cabUrl "x".
        String content = (String) result;
        try {
            JSONObject parsed = new JSONObject(content);
            int code = parsed.getInt("code");
            if (code != 0) {
                Log.e(AppConfigManager.getTag(), parsed.getString("msg"));
                return;
            }
            JSONObject data = parsed.getJSONObject("data");
            JSONObject app = data.getJSONObject("app");
            if (app == null) {
                return;
            }
            AppConfigManager.CabConfigHolder holder = new AppConfigManager.CabConfigHolder();
            AppConfigManager.CabConfig config = new AppConfigManager.CabConfig();
            config.cabEnabled = app.getBoolean("cab_enabled");
            config.cabUrl = app.getString("cab");
            holder.cabConfig = config;
            // Publish an update. (Just update reference.)
            manager.config = holder;
        } catch (JSONException e) {
            Log.e(AppConfigManager.getTag(), "parse json content error");
            return;
        }
    }

    public final AppConfigManager manager;
}
