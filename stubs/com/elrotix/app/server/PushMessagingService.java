// Stand-in for the ElroTix push server and the messaging service (FCM data messages) that delivers
// its messages, neither of which is rebuilt: hands one message, the JSON the server would send, to
// the app the way the service does, through AppPushMsgManager's "action_reg_msg".
package com.elrotix.app.server;

import android.os.Bundle;

import com.elrotix.app.pushmsg.AppPushMsgManager;

public class PushMessagingService {

    public static void onMessageReceived(String msg) {
        Bundle extra = new Bundle();
        extra.putString("msg", msg);
        AppPushMsgManager.doMessageAction("action_reg_msg", extra);
    }
}
