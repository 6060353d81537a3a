package com.elrotix.app;

import android.content.Context;

import com.elrotix.app.pushmsg.AppPushMsgManager;

import app.prefs.NamedPrefs;
import web.Config;

/**
 * Entry point of the push module: init registers the unlock receiver that shows stored messages,
 * the configuration lives in web.Config, and the module's own values (last message id, push
 * registration) in the preference file "elrotix".
 */
public class ElroTix {

    private static final NamedPrefs sharedPrefs = new NamedPrefs("elrotix");

    public static void init(Context context) {
        AppPushMsgManager.init(context.getApplicationContext());
    }

    public static Config getConfigInstance() {
        return Config.getInstance();
    }

    public static NamedPrefs getSharedPrefs() {
        return sharedPrefs;
    }
}
