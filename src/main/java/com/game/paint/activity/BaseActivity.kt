/*
 * Base activity that looks up a LifecycleListener from FlavorModuleManager by pageName and
 * forwards create and destroy to it. On each start, it makes sure an interstitial is loading and
 * may show a full-screen ad dialog when the app returns to the foreground.
 */
package com.game.paint.activity

import android.app.Dialog
import android.os.Bundle
import com.game.paint.activity.fragment.DialogListener
import com.game.paint.activity.fragment.FullScreenAdDialogFragment
import com.game.paint.ad.AppForegroundAdManager
import app.modules.FlavorModuleManager
import app.modules.LifecycleListener

abstract class BaseActivity : BaseThemeActivity() {
    protected var pageDelegate: LifecycleListener? = null
    /**
     * True while the resume ad dialog is up, so a second onStart cannot stack another one.
     */
    private var fullScreenAdShowing: Boolean = false
    /**
     * Set in onCreate and cleared at the end of onStart, so the first start after creation never
     * shows the resume ad.
     */
    private var justCreated: Boolean = false
    open val pageName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageDelegate =
            FlavorModuleManager.getModule(pageName)
        // Subclasses choose the delegate by overriding pageName. When getModule returns null,
        // every forward is skipped.
        pageDelegate?.onCreate(this, savedInstanceState)
        justCreated = true
    }

    override fun onDestroy() {
        super.onDestroy()
        pageDelegate?.apply { onDestroy() }
        // Unregisters by pageName after the delegate's onDestroy has run.
        FlavorModuleManager.unregisterModule(pageName)
    }

    override fun onStart() {
        super.onStart()
        val instance = AppForegroundAdManager
        // Starts loading the interstitial only when one exists and is not yet loaded.
        instance.getInterstitialAd()?.takeIf { !it.isLoaded() }
            ?.apply { instance.getInterstitialAd()?.load(this@BaseActivity, null) }

        // Show a full screen ad when returning to the app after more than 5 seconds
        if (!fullScreenAdShowing && !justCreated && instance.isAdPending() && instance.lastAdTime > 0 && System.currentTimeMillis() - instance.lastAdTime > 5_000) {
            // The condition needs a pending ad and a last ad time more than 5 seconds ago (7,000
            // ms elapsed passes, 4,000 does not), and tryShowAd must still agree.
            if (instance.tryShowAd(true)) {
                FullScreenAdDialogFragment
                    .newAppForegroundInstance()
                    .apply {
                        dismissCallback = object : DialogListener {
                            override fun onDialogDismissed(dialog: Dialog?) {

                                fullScreenAdShowing = false
                            }
                        }
                        // Set before show is called; only the dismiss callback clears it.
                        fullScreenAdShowing = true
                    }
                    .show(supportFragmentManager, "resume_fullscreen_ad")
            }
        }

        justCreated = false
    }
}
