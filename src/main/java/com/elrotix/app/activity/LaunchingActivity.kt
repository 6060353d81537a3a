/*
 * Opens the screen for a push message: it reads the id, JSON content and source tag from the
 * intent extras, parses the content with Gson and starts the intent LaunchIntentManager builds.
 * createIntent writes those extras under the same private keys that handleLaunchIntent reads. Each
 * missing or unparsable value is reported to Analytics, and the activity finishes on every path.
 */
package com.elrotix.app.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import analytics.Analytics
import com.google.gson.Gson
import com.elrotix.app.NoticeManager
import com.elrotix.app.model.PushMsgContent
import com.elrotix.app.pushmsg.LaunchIntentManager

/**
 * 指定PushMsgContent来打开页面
 */
class LaunchingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleLaunchIntent()
    }

    private fun handleLaunchIntent() {
        val extras = intent.extras
        if (extras == null) {
            reportUnexpected("extra not found")
            finish()
            return
        }

        // The notice id is optional; it is dismissed before any validation, so the notice goes
        // away even if the launch later fails.
        val noticeId = extras.getInt("NOTICE_ID", -1)
        if (noticeId != -1) {
            NoticeManager.dismissNotice(this, noticeId)
        }

        // -1 is the "absent" sentinel, so a stored id of -1 is treated the same as a missing one.
        val msgId = extras.getInt(PUSH_MSG_ID, -1)
        if (msgId == -1) {
            reportUnexpected("msgId not found")
            finish()
            return
        }
        // Null is mapped to "" so that a single isEmpty check covers both a missing extra and an
        // empty string.
        val contentString = extras.getString(PUSH_MSG_CONTENT) ?: ""
        val pushFromType = extras.getString(FROM_WHERE) ?: ""
        if (TextUtils.isEmpty(contentString)) {
            reportUnexpected("contentString not found")
            finish()
            return
        }
        if (TextUtils.isEmpty(pushFromType)) {
            reportUnexpected("pushFromType not found")
            finish()
            return
        }

        // Malformed JSON makes Gson throw, and the exception is swallowed. The JSON literal "null"
        // parses to null. Both end in the null branch below.
        var pushMsgContent: PushMsgContent? = null
        try {
            pushMsgContent = Gson().fromJson(contentString, PushMsgContent::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (pushMsgContent == null) {
            reportUnexpected("content not found")
            finish()
            return
        }

        this@LaunchingActivity.startActivity(LaunchIntentManager.getIntent(this, msgId, pushMsgContent, pushFromType))
        finish()
    }

    /**
     * The reason is prefixed with the class name, so every event from this screen is logged under
     * the same push/not_expected/tech labels.
     */
    private fun reportUnexpected(reason: String) {
        val bundle = Bundle()
        bundle.putString("reason", "LaunchingActivity, $reason")
        Analytics.logEvent(applicationContext, "push", "not_expected", "tech", bundle)
    }

    companion object {
        private const val PUSH_MSG_ID = "push_msg_id"
        private const val PUSH_MSG_CONTENT = "push_msg_content"
        private const val FROM_WHERE = "from_where"
        fun createIntent(context: Context, id: Int, content: String, fromWhere: String): Intent {
            val intent = Intent(context, LaunchingActivity::class.java)
            intent.putExtra(PUSH_MSG_ID, id)
            intent.putExtra(PUSH_MSG_CONTENT, content)
            intent.putExtra(FROM_WHERE, fromWhere)
            return intent
        }
    }
}
