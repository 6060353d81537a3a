/*
 * A task list tab that inflates its own layout into this LinearLayout. It switches between the
 * activated icon and a container holding the inactivated icon. setTabIcons loads both images,
 * setActivated picks which is visible and passes the state to the label, and setTabText reads the
 * label from a TabInfo.
 */
package com.game.paint.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.color.by.numbers.focus.color.R
import com.game.paint.tab.TabInfo

class TaskTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Holds the activated icon passed to setTabIcons; 0 until then.
     */
    @DrawableRes
    var tabIconResource: Int = 0

    /**
     * -1 until a caller assigns it.
     */
    var tabInfoOrdinal: Int = -1

    /**
     * Turns true on the first activation and is never reset in this class.
     */
    private var hasBeenActivated: Boolean = false

    private val activatedIcon: AppCompatImageView
    private val inactivatedIcon: AppCompatImageView
    private val inactivatedContainer: ViewGroup
    private val newLabel: View
    private val redDot: View
    private val tabText: AppCompatTextView

    init {
        // attachToRoot is true, so the inflated views become children of this tab and the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_task_list_container_tab, this, true)
        activatedIcon = findViewById(R.id.iv_tab_activated)
        inactivatedIcon = findViewById(R.id.iv_tab_inactivated)
        inactivatedContainer = findViewById(R.id.tab_inactivated_container)
        newLabel = findViewById(R.id.new_label)
        redDot = findViewById(R.id.red_dot)
        tabText = findViewById(R.id.tv_tab)
    }

    fun setTabIcons(@DrawableRes activatedIcon: Int, @DrawableRes inactivatedIcon: Int) {
        tabIconResource = activatedIcon
        this.activatedIcon.setImageResource(activatedIcon)
        this.inactivatedIcon.setImageResource(inactivatedIcon)
    }

    /**
     * Calls super first so the view's own activated state matches the icon swap below.
     */
    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        if (activated) {
            hasBeenActivated = true
            inactivatedContainer.visibility = View.GONE
            this.activatedIcon.visibility = View.VISIBLE
        } else {
            this.activatedIcon.visibility = View.GONE
            inactivatedContainer.visibility = View.VISIBLE
        }
        tabText.isActivated = activated
    }

    fun setTabText(tabInfo: TabInfo) {
        tabText.setText(tabInfo.textResId)
    }
}
