/*
 * Loads one named ad from several AdUnits and reports the first success to a LoadListener. loadAd
 * builds one LoadTask per unit. It then starts them all at once, or, when
 * AdManagerHub.isSequential() is true, one after another, moving on only after the previous one
 * fails. Each task hands the real work to the listener's requestLoad, records the outcome and
 * calls checkLoaded. setListener must come before loadAd, since a task never starts while no
 * listener is set.
 */
package adspace

import com.lib.ad.controllers.MADAdController.AdCallback

class ConcurrentLoader(
    private val adName: String,
    adUnitList: List<AdUnit>,
) {
    private var done = false
    private var listener: LoadListener? = null
    private val adUnits: List<AdUnit> = adUnitList
    private val tasks: MutableList<LoadTask> = ArrayList()

    /**
     * Synchronized so that two task callbacks can't both pass the done check and report twice.
     */
    @Synchronized
    fun checkLoaded() {
        if (done) return

        AdapterActions.log("ConcurrentLoader checkLoadedAd $adName")
        // Tasks are checked in list order, so an earlier unit that is still loading holds back a
        // later one that has loaded. Example: [FAILED, LOADED, LOADING] reports the second task,
        // while [LOADING, LOADED] waits. Tasks that were never started also read as loading.
        for (task in tasks) {
            when (task.getState()) {
                STATE_LOADED -> {
                    AdapterActions.log("ConcurrentLoader checkLoadedAd loaded $adName")
                    listener?.onAdLoaded(task.getResult(), task.getAdUnit())
                    done = true
                    return
                }
                STATE_FAILED -> AdapterActions.log("ConcurrentLoader checkLoadedAd failure $adName")
                STATE_LOADING -> {
                    AdapterActions.log("ConcurrentLoader checkLoadedAd loading $adName")
                    return
                }
            }
        }

        // Reached only when every task has failed.
        AdapterActions.log("ConcurrentLoader checkLoadedAd hasAdLoading")
        done = true
        listener?.onFail("no ad loaded")
    }

    /**
     * Past the end, getOrNull yields null and nothing starts. The next task is started before the
     * failed task's own checkLoaded runs, so that check sees it as loading.
     */
    fun loadSequentially(index: Int) {
        tasks.getOrNull(index)?.startLoading(object : AdCallback() {
            override fun onFailed(s: String?) {
                super.onFailed(s)
                this@ConcurrentLoader.loadSequentially(index + 1)
            }
        })
    }

    fun loadAd() {
        AdapterActions.log("ConcurrentLoader loadAd $adName")
        // Reset so that a repeated call starts fresh; the old tasks are dropped.
        done = false
        tasks.clear()
        for (adUnit in adUnits) {
            tasks.add(LoadTask(adName, adUnit, this))
        }

        if (AdManagerHub.isSequential()) {
            loadSequentially(0)
        } else {
            val iterator = tasks.iterator()
            while (iterator.hasNext()) {
                iterator.next().startLoading()
            }
        }
    }

    fun release() {
        AdapterActions.log("ConcurrentLoader release")
        // With the listener gone, any callback that arrives later finds no one to notify.
        listener = null
        for (task in tasks) {
            task.setResult(null)
        }
        tasks.clear()
    }

    fun setListener(listener: LoadListener?) {
        this.listener = listener
    }

    interface LoadListener {
        fun onAdLoaded(result: Any?, adUnit: AdUnit?)

        fun onFail(message: String?)

        fun requestLoad(adUnit: AdUnit?, callback: AdCallback?)
    }

    class LoadTask(
        private val adName: String,
        private val adUnit: AdUnit?,
        private var loader: ConcurrentLoader,
    ) {
        /**
         * 0 equals STATE_LOADING, so a task reads as loading even before startLoading runs.
         */
        private var state = 0
        private var result: Any? = null

        /**
         * Records the outcome, and on success the result, then checks the whole loader again.
         */
        private val callback: AdCallback = object : AdCallback() {
            override fun onFailed(s: String?) {
                super.onFailed(s)
                AdapterActions.log("LoadAdTask AdFailed ${adName} ${adUnit?.adId} $s")
                this@LoadTask.setState(ConcurrentLoader.STATE_FAILED)
                this@LoadTask.getLoader().checkLoaded()
            }

            override fun onLoaded(o: Any?) {
                super.onLoaded(o)
                AdapterActions.log("LoadAdTask AdLoaded ${adName} ${adUnit?.adId}")
                this@LoadTask.setState(ConcurrentLoader.STATE_LOADED)
                this@LoadTask.setResult(o)
                this@LoadTask.getLoader().checkLoaded()
            }
        }

        fun getAdName(): String = adName

        fun getResult(): Any? = result

        fun getAdUnit(): AdUnit? = adUnit

        fun getLoader(): ConcurrentLoader = loader

        fun getState(): Int = state

        fun setResult(o: Any?) {
            result = o
        }

        fun setLoader(loader: ConcurrentLoader) {
            this.loader = loader
        }

        fun setState(state: Int) {
            this.state = state
        }

        fun startLoading(
            externalCallback: AdCallback? = null,
        ) {
            AdapterActions.log("LoadAdTask startLoading $adName ${adUnit?.adId}")
            // Reads the loader's private listener. With none set, the task keeps its initial state
            // and no callback ever fires.
            val listener = this.loader.listener
            if (listener != null) {
                this.state = STATE_LOADING
                listener.requestLoad(adUnit, object : AdCallback() {
                    override fun onFailed(s: String?) {
                        super.onFailed(s)
                        // The external callback runs before the internal one, which is what lets
                        // sequential loading start the next task first.
                        externalCallback?.onFailed(s)
                        callback.onFailed(s)
                    }

                    override fun onLoaded(o: Any?) {
                        super.onLoaded(o)
                        callback.onLoaded(o)
                    }
                })
            }
        }
    }

    companion object {
        const val STATE_LOADING = 0
        const val STATE_LOADED = 1
        const val STATE_FAILED = 2
    }
}
