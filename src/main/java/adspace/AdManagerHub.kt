package adspace

/**
 * The hub the ad spaces and units report to. The app sets the listener and the ready flag once at
 * start-up (GameApplication.initAds); until then reports are dropped.
 */
object AdManagerHub {
    var eventListener: AdEventListener? = null
        private set

    private var ready: Boolean = false

    /**
     * Whether ConcurrentLoader loads its units one after another instead of all at once.
     */
    var sequential: Boolean = false

    fun setAdEventListener(listener: AdEventListener?) {
        eventListener = listener
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun isReady(): Boolean = ready

    fun isSequential(): Boolean = sequential
}
