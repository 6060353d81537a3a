/*
 * Draws a horizontally scrolling tab strip that tracks a ViewPager. setTitles inflates one tab
 * view per TabItem into an inner horizontal row, puts fixed-width dividers between tabs and spaces
 * at both ends, wraps the row once in a vertical outer layout, and scrolls to the enabled tab.
 * setupViewPager registers the strip as a page-change listener, and onPageSelected then restyles
 * the old and new tabs and centres the new one. Clicking a tab either switches the pager page or,
 * if that tab's page is already showing, calls the refresh callback. Styling starts from preset
 * defaults that styled attributes override in init.
 */
package com.game.paint.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.color.by.numbers.focus.color.R
import com.game.paint.utils.DeviceUtils
import com.game.paint.utils.FontLoader

class CustomTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ViewPager.PageTransformer,
    ViewPager.OnPageChangeListener {

    /**
     * Vertical wrapper around innerLinearLayout. It is attached to this scroll view only when the
     * scroll view has no children.
     */
    private val outLinearLayout by lazy { LinearLayout(context) }
    private val innerLinearLayout by lazy { LinearLayout(context) }

    /**
     * Index of the tab currently drawn as selected. onPageSelected uses it to index both tabViews
     * and tabTitles.
     */
    private var currentPosition: Int = 0

    private var viewPager: ViewPager? = null

    /**
     * Holds the pending one-shot layout listener so it can unregister itself after its first call.
     */
    private var layoutChangeListener: OnLayoutChangeListener? = null

    private var refreshDataCallback: RefreshCallback? = null;
    private var clickSelectLabel: TabClickListener? = null;

    /**
     * Filled in order 0 to n-1 by setTitles, so size() equals the title count and a position below
     * size() is a valid key.
     */
    private val tabViews = SparseArray<View>()
    private var tabTitles: ArrayList<TabItem> = arrayListOf()

    private val tabTextViews = arrayListOf<TextView>()

    private val tabSpacers = arrayListOf<ProgressRange>()
    private var startSpacing = 0f
    private var endSpacing = 0f
    private var dividerWidth = 0f

    private var selectedTextSize = 0f
    private var unselectedTextSize = 0f;

    private var unselectedTextColor = 0
    private var selectedTextColor = 0

    private var selectedFontPath: String? = null
    private var unselectedFontPath: String? = null

    private var gravityMode = GRAVITY_FIXED
    private var tabHeight = 0f;
    private var tabSpacing = 0f;

    private var shadowEnabled: Boolean = true

    /**
     * These presets are then overwritten by the attribute block below, whose fallbacks repeat the
     * same values.
     */
    init {
        //preset
        startSpacing = DeviceUtils.dpToPx(15f)
        endSpacing = DeviceUtils.dpToPx(15f)
        dividerWidth = DeviceUtils.dpToPx(10f)
        selectedTextSize = DeviceUtils.dpToPx(18f)
        unselectedTextSize = DeviceUtils.dpToPx(18f)
        unselectedTextColor = ContextCompat.getColor(context, R.color.tab_indicator_text_color_unselected)
        selectedTextColor = ContextCompat.getColor(context, R.color.tab_indicator_text_color_selected)
        selectedFontPath = "Roboto-Medium.ttf"
        unselectedFontPath = "Roboto-Medium.ttf"
        gravityMode = GRAVITY_FIXED
        tabHeight = DeviceUtils.dpToPx(42f)
        tabSpacing = 10f;
        shadowEnabled = true;

        // The numeric indices are positions in the R.styleable.CustomTabLayout array, not
        // attribute ids.
        context.obtainStyledAttributes(attrs, R.styleable.CustomTabLayout).run {
            shadowEnabled = getBoolean(0, true)
            unselectedTextColor = getColor(9, ContextCompat.getColor(context, R.color.tab_indicator_text_color_unselected))
            selectedTextColor = getColor(6, ContextCompat.getColor(context, R.color.tab_indicator_text_color_selected))
            selectedTextSize = getDimension(7, DeviceUtils.dpToPx(18f))
            unselectedTextSize = getDimension(10, DeviceUtils.dpToPx(18f))
            // getString returns null when the attribute is not set.
            selectedFontPath = getString(8)
            unselectedFontPath = getString(11)

            // If either font is missing, both fonts fall back to Roboto-Medium, so setting a
            // single custom font on its own has no effect.
            if (TextUtils.isEmpty(selectedFontPath) || TextUtils.isEmpty(unselectedFontPath)) {
                selectedFontPath = "Roboto-Medium.ttf"
                unselectedFontPath = "Roboto-Medium.ttf"
            }

            startSpacing = getDimension(5, DeviceUtils.dpToPx(15f))
            endSpacing = getDimension(4, DeviceUtils.dpToPx(15f))
            dividerWidth = getDimension(3, DeviceUtils.dpToPx(10f))
            tabSpacing = getDimension(5, DeviceUtils.dpToPx(10f))
            tabHeight = getDimension(2, DeviceUtils.dpToPx(42f))
            // The TypedArray is released here and must not be read after this call.
            recycle()
        }
    }

    /**
     * Compares item by item using title, resIcon and resSelectIcon through TextUtils.equals, which
     * treats two nulls as equal. Other TabItem state, such as isEnabled, is not compared, so a
     * list that differs only in which item is enabled does not trigger a rebuild.
     */
    private fun isTitleListChanged(newTabPageTitles: List<TabItem>): Boolean {
        if (tabTitles.size != newTabPageTitles.size) {
            return true
        } else {
            for (position in 0 until tabTitles.size) {
                val newItem = newTabPageTitles[position]
                val oldItem = tabTitles[position]

                if (!TextUtils.equals(oldItem.getTitle(), newItem.getTitle()) || !TextUtils.equals(oldItem.resIcon, newItem.resIcon) || !TextUtils.equals(oldItem.resSelectIcon, newItem.resSelectIcon)) {
                    return true
                }
            }
        }
        return false
    }

    fun getTabView(position: Int): View? {

        // Returns null for any position outside 0 to size()-1.
        if (position >= tabViews.size() || position < 0) {
            return null;
        }

        return tabViews[position]
    }

    /**
     * Switches a tab between its selected and unselected look by toggling the two background views
     * and setting text size in pixels, shadow, font and colour. The inflated layout must contain
     * these ids, and tab_title must be a FontTextView, or the cast fails.
     */
    private fun bindTabView(view: View, position: Int, item: TabItem, isSelected: Boolean, isInit: Boolean = false) {
        val selectedView = view.findViewById<View>(R.id.tab_background_selected)
        val unselectedView = view.findViewById<View>(R.id.tab_background_unselected)
        val tabTitle = view.findViewById<View>(R.id.tab_title) as FontTextView

        tabTitle.isSelected = isSelected
        tabTitle.text = item.getTitle()
        if (isSelected) {
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
            if (shadowEnabled) {
                // Selected tabs get a shadow with radius 3 and offset 1 pixel down in
                // half-transparent black. The unselected branch clears it with a zero radius.
                tabTitle.setShadowLayer(3f, 0f, 1f, Color.parseColor("#80000000"))
            }
            selectedView.visibility = View.VISIBLE
            unselectedView.visibility = View.GONE

            selectedFontPath?.run {
                tabTitle.typeface = FontLoader.getFont(tabTitle.context, this)
            }

            tabTitle.setTextColor(selectedTextColor)
        } else {
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize)
            if (shadowEnabled) {
                tabTitle.setShadowLayer(0f, 0f, 0f, 0)
            }
            selectedView.visibility = View.GONE
            unselectedView.visibility = View.VISIBLE

            unselectedFontPath?.run {
                tabTitle.typeface = FontLoader.getFont(tabTitle.context, this)
            }

            tabTitle.setTextColor(unselectedTextColor)
        }
    }

    /**
     * Scrolls so the view sits at the horizontal centre of the screen: target = view.left -
     * (screenWidth/2 - viewWidth/2). For example, with a 1080 px screen, left 900 and width 200,
     * the target is 900 - (540 - 100) = 460. This uses the display width, not this view's width.
     */
    fun scrollToView(view: View) {
        if (view.width > 0) {
            smoothScrollTo(view.left - (context.resources.displayMetrics.widthPixels / 2f - view.measuredWidth / 2f).toInt(), 0)
        } else {
            // The view has not been laid out yet, so the scroll waits for its first layout change,
            // and the listener then removes itself.
            layoutChangeListener = OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                view.removeOnLayoutChangeListener(layoutChangeListener)
                layoutChangeListener = null
                smoothScrollTo(view.left - (context.resources.displayMetrics.widthPixels / 2f - view.measuredWidth / 2f).toInt(), 0)
            }
            view.addOnLayoutChangeListener(layoutChangeListener)
        }
    }

    /**
     * Removing all children leaves childCount at 0. The next setTitles call that sees a changed
     * list therefore attaches outLinearLayout again.
     */
    override fun onDetachedFromWindow() {
        viewPager?.removeOnPageChangeListener(this)
        removeAllViews()
        super.onDetachedFromWindow()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Ignores a reselection of the current page and any position with no built tab. For example,
     * going from 0 to 2 restyles tab 2 as selected and tab 0 as unselected, then sets
     * currentPosition to 2 before scrolling.
     */
    override fun onPageSelected(position: Int) {

        if (currentPosition == position) {
            return
        }
        if (position < tabViews.size()) {

            val selectedView = tabViews[position]
            // currentPosition is assumed to still index a built tab.
            val unselectedView = tabViews[currentPosition]

            val item = tabTitles[position]
            bindTabView(selectedView, position, item, true)

            bindTabView(unselectedView, currentPosition, tabTitles[currentPosition], false)

            currentPosition = position
            scrollToView(selectedView)
        }
    }

    fun setClickSelectLabel(clickSelectLabel: TabClickListener) {
        this.clickSelectLabel = clickSelectLabel
    }

    fun setCurrentItem(position: Int) {
        // The strip itself is restyled later through onPageSelected. Nothing happens if no pager
        // is set.
        viewPager?.currentItem = position
    }

    fun setRefreshDataCallback(refreshDataCallback: RefreshCallback) {
        this.refreshDataCallback = refreshDataCallback
    }

    fun setTitles(newTabPageTitles: ArrayList<TabItem>) {
        // The strip is rebuilt only when isTitleListChanged reports a difference. Children are
        // added as [start Space] tab0 divider tab1 ... tabN-1 [end Space], so three titles with
        // both spacings produce 7 children.
        if (isTitleListChanged(newTabPageTitles)) {
            tabSpacers.clear()
            tabTextViews.clear()
            tabTitles = newTabPageTitles
            innerLinearLayout.removeAllViews()
            tabViews.clear()
            if (tabTitles.size > 0 && startSpacing > 0) {
                innerLinearLayout.addView(Space(context), LinearLayout.LayoutParams(startSpacing.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
            }

            var selectedView: View? = null

            for (i in newTabPageTitles.indices) {
                val item = newTabPageTitles[i]
                val view = LayoutInflater.from(context).inflate(R.layout.item_custom_tab, innerLinearLayout, false)
                // If several items are enabled, the last one wins. If none is enabled,
                // currentPosition keeps its previous value and no scroll happens.
                if (item.isEnabled()) {
                    currentPosition = i
                    selectedView = view
                }
                bindTabView(view, i, item, item.isEnabled(), true)

                val layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                // i is captured per tab. Clicking the tab of the page already showing calls the
                // refresh callback. Any other tab notifies clickSelectLabel first, then switches
                // the pager, which in turn calls onPageSelected.
                view.setOnClickListener { v ->
                    if (viewPager != null && i == viewPager?.currentItem) {
                        refreshDataCallback?.onRefresh()
                    } else {
                        clickSelectLabel?.onTabClick(i)
                        viewPager?.currentItem = i
                    }
                }
                layoutParams.gravity = Gravity.CENTER_VERTICAL

                // An empty spacer dividerWidth wide, added only between tabs and never after the
                // last one.
                val dividerView = FrameLayout(context)
                val dividerViewLayoutParams = LinearLayout.LayoutParams(dividerWidth.toInt(), LayoutParams.WRAP_CONTENT)
                tabViews.append(i, view)
                innerLinearLayout.addView(view, layoutParams)
                if (i != newTabPageTitles.size - 1) {
                    innerLinearLayout.addView(dividerView, dividerViewLayoutParams)
                }
            }
            if (tabTitles.size > 0 && endSpacing > 0) {
                innerLinearLayout.addView(Space(context), LinearLayout.LayoutParams(endSpacing.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
            }

            // The outer wrapper is attached once. Later rebuilds refill the same lazy
            // innerLinearLayout instance, which is already inside it.
            if (childCount == 0) {
                innerLinearLayout.orientation = LinearLayout.HORIZONTAL
                outLinearLayout.orientation = LinearLayout.VERTICAL

                // The tab row is given the fixed tabHeight, while its width follows its content.
                val outerContainerLayoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, tabHeight.toInt())
                outLinearLayout.removeAllViews()
                outLinearLayout.addView(innerLinearLayout, 0, outerContainerLayoutParams)

                val layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                // Tabs are centred only in GRAVITY_CENTER mode. init always sets GRAVITY_FIXED.
                if (gravityMode == GRAVITY_CENTER) {
                    layoutParams.gravity = Gravity.CENTER
                }
                addView(outLinearLayout, layoutParams)
            }
            if (selectedView != null) {
                scrollToView(selectedView)
            }
        }
    }

    /**
     * Removing before adding keeps this strip registered only once when the same pager is set up
     * again.
     */
    fun setupViewPager(viewPager: ViewPager?) {
        this.viewPager = viewPager
        viewPager?.removeOnPageChangeListener(this)
        viewPager?.addOnPageChangeListener(this)
    }

    companion object {
        public const val GRAVITY_CENTER = 1
        public const val GRAVITY_FIXED = 2
    }

    override fun transformPage(page: View, position: Float) {

    }

    /**
     * Called when the tab of the page already showing is clicked.
     */
    interface RefreshCallback {
        fun onRefresh()
    }

    /**
     * Receives the tab index before the pager switches to it.
     */
    interface TabClickListener {
        fun onTabClick(position: Int)
    }
}
