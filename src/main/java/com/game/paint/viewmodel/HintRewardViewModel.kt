package com.game.paint.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.game.paint.manager.HintRewardManager
import com.game.paint.manager.SaveGameDataManager

/**
 * A ViewModel for managing hint rewards.
 * @param appContext The application context.
 */
class HintRewardViewModel(val appContext : Application):AndroidViewModel(appContext) {
    companion object {
        private val TAG = HintRewardViewModel::class.java.simpleName
    }

    /**
     * The first access adds periodical hints before returning the count LiveData.
     * hintRewardCountData forces that at construction, so each new instance triggers it once; keep
     * this delegate declared above that property.
     */
    private val hintRewardCountDataSource by lazy{
        HintRewardManager.addPeriodicalHints()
        HintRewardManager.getHintCountLiveData()
    }

    private val hintRewardCountData : LiveData<Int> = getHintRewardCountSource()
    /**
     * Read eagerly at construction, unlike the lazy count source.
     */
    private val hintRewardEnabledData :LiveData<Boolean> = HintRewardManager.unlimitedHintLiveData

    /**
     * Returns whether hint rewards are enabled.
     * @return A LiveData object containing a boolean value representing the hint rewards enabled status.
     */
    fun getHintRewardEnabled():LiveData<Boolean>{
        return hintRewardEnabledData
    }

    /**
     * Returns the current hint rewards count.
     * @return A LiveData object containing an integer value representing the hint rewards count.
     */
    fun getHintRewardCount():LiveData<Int>{
        return hintRewardCountData
    }

    /**
     * Returns the source of the hint rewards count.
     * @return A MutableLiveData object containing an integer value representing the hint rewards count.
     */
    fun getHintRewardCountSource():MutableLiveData<Int>{
        return hintRewardCountDataSource
    }

    /**
     * Sets whether hint rewards are enabled.
     * @param enabled A boolean value representing whether hint rewards are enabled.
     */
    fun setHintRewardEnabled(enabled:Boolean){
        HintRewardManager.setUnlimitedHints(appContext, enabled)
    }

    /**
     * Adds hint rewards.
     * @param count The number of hint rewards to add.
     */
    fun addHintRewards(count:Int){
        val oldCnt = hintRewardCountData.value?:0
        setHintRewardCount(oldCnt.plus(count))
    }

    /**
     * Consumes one hint reward if hint rewards are not unlimited and the count is greater than zero.
     */
    fun useHintReward(){
        // A missing value counts as limited. When unlimited, no hint is consumed.
        val enabled = hintRewardEnabledData.value?:false
        if(enabled)
            return  // unlimited hint

        val oldCnt = hintRewardCountData.value?:0
        // The count never drops below zero: 1 becomes 0, and 0 stays 0.
        if(oldCnt > 0)
            setHintRewardCount(oldCnt.minus(1))
    }

    /**
     * Sets the hint rewards count and updates it in the HintRewardManager.
     * @param count The new hint rewards count.
     */
    fun setHintRewardCount(count:Int){
        val aMgr = HintRewardManager

        // Every count change goes to the manager first, then to the device info check. Unlike ad
        // tickets, hint changes have no enable flag.
        aMgr.setHintCount(count)
        val ctx = appContext.applicationContext
        SaveGameDataManager.checkDeviceInfoForType(ctx, "app_type_hint")
    }
}
