package com.game.paint.manager

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.game.paint.manager.resource.AdTicketStore
import com.game.paint.utils.SharedPrefsStore

/**
 * This manager is in charge of managing data store modules of ad ticket for app.
 */
object AdTicketManager {

    private val adTicketCountResource: AdTicketStore by lazy { AdTicketStore() }
    val initialTicketCount: Int = 0
    /**
     * postValue applies on the main thread later, so value is null until then.
     */
    val unlimitedTicketLiveData = MutableLiveData<Boolean>().apply {
        postValue(
            SharedPrefsStore.getBoolean("PalGames_prefGrantUnlimitedAdTicket")
        )
    }

    fun setUnlimitedTickets(context: Context, flag: Boolean) {
        val cachedFlag =
            SharedPrefsStore.getBoolean(context, "PalGames_prefGrantUnlimitedAdTicket")
        // The preference is written only on change, but the flag is posted either way so observers
        // always receive it.
        if (cachedFlag != flag) {
            SharedPrefsStore.putBoolean(context, "PalGames_prefGrantUnlimitedAdTicket", flag)
        }

        unlimitedTicketLiveData.postValue(flag)
    }

    /**
     * Get the current ad ticket count.
     *
     * @return [MutableLiveData] containing the current ad ticket count.
     */
    fun getTicketCountLiveData(): MutableLiveData<Int> = adTicketCountResource.getTicketCount()

    /**
     * Increase the number of ad tickets in cache by [count], if [count] < 0, nothing will happen.
     */
    fun addAdTickets(count: Int) {
        // Only negatives are rejected; a count of 0 is still passed on, unlike addHints.
        if (count < 0) return
        adTicketCountResource.addTickets(count)
    }
}
