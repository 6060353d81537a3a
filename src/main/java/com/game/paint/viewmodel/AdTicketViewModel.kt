package com.game.paint.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.game.paint.BuildConfig
import com.game.paint.manager.AdTicketManager
import com.game.paint.manager.SaveGameDataManager

/**
 * A ViewModel for managing ad ticket-related data.
 *
 * @property appContext The application context.
 * @constructor Creates an AdTicketViewModel instance with the given [appContext].
 */
class AdTicketViewModel(val appContext: Application):AndroidViewModel(appContext) {
    companion object {
        private val TAG = AdTicketViewModel::class.java.simpleName
    }

    /**
     * These lazy delegates must stay declared above adTicketCountData and unlimitedAdTicketData.
     * Those initializers read them during construction, and a delegate declared later would not
     * exist yet.
     */
    private val adTicketCountDataSource by lazy {
        AdTicketManager.getTicketCountLiveData()
    }

    private val unlimitedAdTicketDataSource by lazy {
        AdTicketManager.unlimitedTicketLiveData
    }

    private val adTicketCountData : LiveData<Int> = getAdTicketCountSource()
    private val unlimitedAdTicketData: LiveData<Boolean> = getUnlimitedAdTicketSource()

    /**
     * Returns the ad ticket count as a LiveData object.
     */
    fun getAdTicketCount(): LiveData<Int> {
        return adTicketCountData
    }

    /**
     * Returns the unlimited ad ticket status as a LiveData object.
     */
    fun getUnlimitedAdTicket(): LiveData<Boolean> {
        return unlimitedAdTicketData
    }

    /**
     * Returns the ad ticket count source.
     */
    fun getAdTicketCountSource(): MutableLiveData<Int> {
        return adTicketCountDataSource
    }

    /**
     * Returns the unlimited ad ticket status source.
     *
     */
    fun getUnlimitedAdTicketSource(): MutableLiveData<Boolean> {
        return unlimitedAdTicketDataSource
    }

    /**
     * Adds ad tickets to the user's available total.
     *
     * @param count The number of ad tickets to add.
     */
    fun addAdTickets(count: Int) {
        if(!isAdTicketEnabled())
            return

        // A LiveData with no value yet counts as zero. For example, 3 held plus 2 added stores 5.
        val oldCnt = adTicketCountData.value?:0
        setAdTicketCount(oldCnt.plus(count))
    }


    /**
     * Resets the ad ticket count to zero.
     */
    fun resetAdTickets() {
        val aMgr = AdTicketManager
        // The manager's addAdTickets receives a total, as setAdTicketCount also passes, so 0
        // clears the count. Unlike setAdTicketCount, this ignores the enable flag and skips the
        // device info check.
        aMgr.addAdTickets(0) // reset ticket to 0 count.
    }



    /**
     * Spends ad tickets from the user's available total, if enough are available and the ticket system is enabled.
     *
     * @param count The number of ad tickets to spend.
     * @return True if the ad tickets were successfully spent, false otherwise.
     */
    fun spendAdTickets(count: Int):Boolean {
        if(!isAdTicketEnabled())
            return false

        val oldCnt = adTicketCountData.value?:0
        // Spending never drives the count negative. With 5 held, spending 3 leaves 2, while
        // spending 6 returns false and changes nothing.
        if (oldCnt >= count) {
            setAdTicketCount(oldCnt.minus(count))
            return true
        }
        return false
    }

    /**
     * Checks if there are enough ad tickets available and the ticket system is enabled.
     *
     * @param count The number of ad tickets to check for.
     * @return True if there are enough ad tickets available, false otherwise.
     */
    fun hasEnoughAdTickets(count: Int):Boolean {
        if(!isAdTicketEnabled())
            return false

        val cnt = adTicketCountData.value?:0
        return cnt >= count
    }

    /**
     * Sets the ad ticket count to the specified value.
     *
     * @param count The new ad ticket count.
     */
    fun setAdTicketCount(count: Int) {
        if(!isAdTicketEnabled())
            return

        val aMgr = AdTicketManager

        aMgr.addAdTickets(count)
        val ctx = appContext.applicationContext
        // Runs after the manager update, for every count change made through this method.
        SaveGameDataManager.checkDeviceInfoForType(ctx, "app_type_ad_ticket")

    }

    /**
     * Checks if the ad ticket system is enabled based on the app's configuration.
     *
     * @return true if the ticket system is enabled, false otherwise.
     */
    fun isAdTicketEnabled(): Boolean {
        // When this build flag is false, add, spend and set do nothing and the checks return
        // false. resetAdTickets and setUnlimitedAdTickets still act.
        return BuildConfig.enableAdTicket
    }

    /**
     * Sets or clears the unlimited ad ticket setting.
     *
     * @param enabled true to set unlimited ad tickets, false to clear it.
     */
    fun setUnlimitedAdTickets(enabled: Boolean) {
        val aMgr = AdTicketManager

        aMgr.setUnlimitedTickets(appContext, enabled)
    }
}
