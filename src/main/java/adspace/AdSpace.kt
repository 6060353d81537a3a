/*
 * Wraps a named list of ad units as one placement that loads them through a ConcurrentLoader,
 * shows the first ready unit and reports results to the caller's callback and to the hub's event
 * listener. Units with empty ids are dropped once, when the object is built, and every load, show,
 * isLoaded and release works on that filtered list. Loading can add a countdown that fails the
 * request if the units are not all loaded in time, and a per-request handled flag lets only the
 * first outcome through. Showing is gated by the frequency rule, whose counter is reset when a
 * shown ad closes or rewards.
 */
package adspace

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import com.lib.ad.controllers.MADAdController
import com.library.ad_system.State
import core.AppContext

/**
 * A null timeoutSecond means loads run without a deadline; showFrequency defaults to
 * ShowFrequency(1).
 */
class AdSpace(
    val adName: String,
    var adUnitList: List<AdUnit>,
    val showFrequency: ShowFrequency = ShowFrequency(1),
    val timeoutSecond: Int? = null,
) : AdController {
    val tag: String = "tag_ad"

    init {
        // Keys the frequency rule by placement name before any canShow call can use it.
        showFrequency.setKey(adName)
    }

    /**
     * Computed once here, so units assigned to adUnitList later are not seen by load, show,
     * isLoaded or release.
     */
    private var availableAdUnitList: List<AdUnit> = adUnitList.filter { !TextUtils.isEmpty(it.adId) }

    override fun prepare(context: Context) {
        AdapterActions.log(" $adName preLoadAd ")
        // Preloading passes no callback, so the outcome reaches only the hub's event listener.
        load(context, null)
    }

    override fun show(context: Context, callback: MADAdController.AdCallback?, force: Boolean) {
        showInternal(context, callback, availableAdUnitList, force)
    }

    override fun load(context: Context, callback: MADAdController.AdCallback?) {
        loadInternal(context, callback, availableAdUnitList)
    }

    private fun loadInternal(
        context: Context,
        callback: MADAdController.AdCallback?,
        list: List<AdUnit>
    ) {
        AdapterActions.log(" $adName loadInternal ")
        // An empty filtered list fails at once, with no timer and no event-listener report.
        if (list.isEmpty()) {
            AdapterActions.log(" $adName adId empty ")
            callback?.onFailed("ad empty")
            return
        }
        // Only the first of timeout, success or failure is reported
        var handled = false
        // With timeoutSecond 5 the timer runs 5000 ms and ticks once a second; it is only built
        // here and starts when a unit load is requested.
        if (timeoutSecond != null) {
            // Cancelling the previous timer keeps an earlier request's timeout from failing its
            // own callback after this request begins.
            countDownTimer?.cancel()
            countDownTimer = null
            countDownTimer = object : CountDownTimer(timeoutSecond * 1000L, 1_000) {
                override fun onTick(millisUntilFinished: Long) {
                    AdapterActions.log(" $adName loaded onTick ")
                }

                override fun onFinish() {
                    AdapterActions.log(" $adName loaded timeout isLoaded()=${isLoaded()}")
                    // The timeout fails the request only if some unit is still unloaded; if all
                    // are loaded by then, nothing is reported.
                    if (!isLoaded()) {
                        if (!handled) {
                            handled = true
                            callback?.onFailed("timeout")
                            AdManagerHub.eventListener?.onSpaceStateChanged(adName, State.Failed, "timeout")
                        }
                    }
                    countDownTimer?.cancel()
                    countDownTimer = null
                }
            }
        }
        val concurrentLoader = ConcurrentLoader(adName, list)
        concurrentLoader.setListener(object : ConcurrentLoader.LoadListener {
            override fun requestLoad(adUnit: AdUnit?, callback: MADAdController.AdCallback?) {
                if (countDownTimer == null) {
                    AdapterActions.warn(" $adName start load without countDownTimer")
                } else {
                    AdapterActions.warn(" $adName start load with countDownTimer")
                }
                // Each request starts the shared timer again from its full duration, so the
                // deadline counts from the latest unit request.
                countDownTimer?.start()
                adUnit?.load(context, callback)
                // onStarted goes to the per-unit callback passed in here, after load is called,
                // not to the placement caller.
                callback?.onStarted()
            }

            override fun onAdLoaded(ad: Any?, adUnit: AdUnit?) {
                AdapterActions.log(" $adName load success")
                if (!handled) {
                    handled = true
                    // Cancelling stops a later timeout from firing; handled already blocks any
                    // second report.
                    countDownTimer?.cancel()
                    callback?.onLoaded(ad)
                    AdManagerHub.eventListener?.onSpaceStateChanged(adName, State.Loaded)
                }
            }

            override fun onFail(msg: String?) {
                AdapterActions.log(" $adName load failure $msg")
                if (!handled) {
                    handled = true
                    countDownTimer?.cancel()
                    callback?.onFailed(msg)
                    AdManagerHub.eventListener?.onSpaceStateChanged(
                        adName,
                        State.Failed,
                        msg
                    )
                }
            }
        })
        concurrentLoader.loadAd()
    }

    fun canShow(force: Boolean, checkOnly: Boolean = false): Boolean {
        return showFrequency.shouldShow(force, checkOnly)
    }

    /**
     * True only when every filtered unit is loaded; on an empty list all() returns true.
     */
    override fun isLoaded(): Boolean {
        return availableAdUnitList.all { it.isLoaded() }
    }

    override fun release() {
        AdapterActions.log(" $adName release ")
        availableAdUnitList.forEach { it.release() }
    }

    private fun showInternal(
        context: Context,
        callback: MADAdController.AdCallback?,
        adList: List<AdUnit>,
        force: Boolean = false
    ) {
        AdapterActions.log(" $adName showInternal $force")

        if (adList.isEmpty()) {
            AdapterActions.log(" $adName adId empty ")
            callback?.onFailed("ad empty")
            return
        }
        // canShow is called with checkOnly false here.
        if (canShow(force)) {
            // The first loaded unit in list order wins. If none is loaded, the callback gets a
            // failure.
            val ready = adList.firstOrNull { it.isLoaded() }
            ready?.let { ad ->
                AdapterActions.warn(" $adName adId empty ")
                // The wrapper logs each event and forwards it to the caller; close and reward also
                // drive the frequency reset.
                ad.show(context, object : MADAdController.AdCallback() {
                    override fun onLoaded(ad: Any?) {
                        AdapterActions.log(" $adName AdLoaded")
                        callback?.onLoaded(ad)
                    }

                    override fun onFailed(msg: String?) {
                        AdapterActions.log(" $adName AdFailed")
                        callback?.onFailed(msg)
                    }

                    override fun onStarted() {
                        AdapterActions.log(" $adName AdStart")
                        callback?.onStarted()
                    }

                    override fun onOpened() {
                        AdapterActions.log(" $adName AdOpened")
                        callback?.onOpened()
                    }

                    override fun onImpression() {
                        AdapterActions.log(" $adName AdImpression")
                        callback?.onImpression()
                    }

                    override fun onClicked() {
                        AdapterActions.log(" $adName AdClicked")
                        callback?.onClicked()
                    }

                    override fun onClosed() {
                        AdapterActions.log(" $adName AdClosed")
                        callback?.onClosed()
                        // Non-overlay units get a reward of 1 on close and reset the frequency
                        // counter there; overlay units reset it in their own onRewarded instead.
                        if (ad !is OverlayAdUnit) {
                            callback?.onRewarded(1, null)
                            showFrequency.reset()
                        }
                    }

                    override fun onRewarded(amount: Int, type: String?) {
                        AdapterActions.log(" $adName AdReward")
                        callback?.onRewarded(amount, type)
                        if (ad is OverlayAdUnit) {
                            showFrequency.reset()
                        }
                    }

                    override fun onDismissed() {
                        AdapterActions.log(" $adName AdDislike")
                        callback?.onDismissed()
                    }
                })
                // Shown is reported right after show is requested, before any opened or impression
                // event arrives.
                AdManagerHub.eventListener?.onSpaceStateChanged(adName, State.Shown)
                return
            }
            // Reached when canShow passed but no unit is loaded.
            callback?.onFailed("ad not loaded")
        } else {
            // Not allowed to show: still report rewarded and closed
            callback?.onRewarded(1, null)
            callback?.onClosed()
        }
    }

    override fun toString(): String {
        return "AdSpace(adName='$adName', showFrequency=$showFrequency, timeoutSecond=$timeoutSecond,availableAdUnitList=$availableAdUnitList)"
    }

    private var countDownTimer: CountDownTimer? = null
    private var active: Boolean = false
    /**
     * The timer reference is kept, so a pending load gets no timeout report unless a later unit
     * request starts it again.
     */
    fun cancelLoadTimer() {
        active = false
        countDownTimer?.cancel()
    }

    fun markInactive() {
        active = false
    }

    fun markActive() {
        active = true
    }

    /**
     * Shows the rewarded unlock ad; the callback hears closed (with the reward) or failed.
     */
    fun openUnlockAd(context: Context, callback: MADAdController.AdCallback?, force: Boolean) {
        show(context, callback, force)
    }

    /**
     * Loads the unlock ad for a later unlock with the application context; with force false it
     * loads only while no unit is loaded.
     */
    fun startLoadingUnlockAd(force: Boolean) {
        // Without an application context nothing is loaded.
        val context = AppContext.get() ?: return
        if (force || !isLoaded()) load(context, null)
    }
}
