package h3

import android.app.Application
import com.game.paint.config.FirebaseRemoteConfigManager

/**
 * Warms up the app's data when GameApplication.postInit calls initialize.
 */
class RepositoryContainer(private val application: Application) {
    private var initialized = false

    fun initialize() {
        if (initialized) {
            return
        }
        initialized = true
        // Creates the remote config (defaults, first fetch) with the application context.
        FirebaseRemoteConfigManager.getInstance(application)
    }
}
