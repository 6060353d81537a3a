package animation

import android.animation.Animator
import android.view.View

interface ViewAnimation {
    fun createAnimators(view: View): Array<Animator>
}
