// Stands in for the banner ad SDK's banner.BannerAd (the library screen's banner): it loads at once;
// the library layout has no place that shows it.
package banner

import android.app.Activity

class BannerAd {
    var isLoaded = false
        private set

    fun load(activity: Activity, callback: Any?) {
        isLoaded = true
    }

    fun pause() {
    }

    fun resume() {
    }

    fun destroy() {
        isLoaded = false
    }
}
