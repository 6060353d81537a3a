package j6

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Crash-reporting SDK setup (Firebase, which Crashlytics runs on).
 */
object SdkInitializer {
    fun initialize(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
