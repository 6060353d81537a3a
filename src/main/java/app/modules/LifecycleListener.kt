/*
 * Lifecycle callbacks with empty default bodies, so implementers override only the stages they
 * need.
 */
package app.modules

import android.app.Activity
import android.os.Bundle
import android.view.View

interface LifecycleListener {
    fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
    }

    fun onViewReady(rootView: View?) {
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun onStop() {
    }

    fun onDestroy() {
    }
}
