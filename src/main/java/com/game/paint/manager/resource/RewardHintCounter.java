/*
 * Tracks the reward hint count in SharedPreferences and publishes it through postValue, so these
 * methods may be called from any thread. A stored timestamp marks whether the count has been set
 * up. The constructor's initRewardHints seeds the count and stamps the current time only when that
 * timestamp is missing or not positive. addRewardHints increments the stored count, and
 * setRewardHintCount overwrites it.
 */
package com.game.paint.manager.resource;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.MutableLiveData;

import com.game.paint.manager.HintRewardManager;
import com.game.paint.utils.SharedPrefsStore;

public final class RewardHintCounter {
    @NotNull
    public final MutableLiveData<Integer> rewardHintCount = new MutableLiveData<>();

    public RewardHintCounter() {
        initRewardHints();
    }

    /**
     * Ignores non-positive counts, so with 4 stored and count 2 it saves and posts 6.
     */
    public final void addRewardHints(int count) {
        if (count <= 0) {
            return; // 参数校验
        }
        final SharedPrefsStore prefsStore = SharedPrefsStore.INSTANCE;
        final int currentCount = prefsStore.getInt("PalGames_prefRewardHintCount", HintRewardManager.INSTANCE.getInitialHintCount());
        final int newCount = currentCount + count;
        prefsStore.putInt("PalGames_prefRewardHintCount", newCount);
        // 更新 LiveData
        rewardHintCount.postValue(newCount);
    }

    @NotNull
    public final MutableLiveData<Integer> getRewardHintCount() {
        return rewardHintCount;
    }

    public final void refreshRewardHintCount() {
        final SharedPrefsStore prefsStore = SharedPrefsStore.INSTANCE;
        // Reads without a fallback, unlike addRewardHints, so the result for a missing key depends
        // on SharedPrefsStore's own default.
        final int count = prefsStore.getInt("PalGames_prefRewardHintCount");
        // 更新 LiveData
        rewardHintCount.postValue(count);
    }

    public final void initRewardHints() {
        final SharedPrefsStore prefsStore = SharedPrefsStore.INSTANCE;
        final long lastRewardHintTimestamp = prefsStore.getLong("PalGames_prefLastRewardHintTimestamp");
        if (lastRewardHintTimestamp > 0L) {
            // 如果有记录，读取当前提示次数
            final int currentCount = prefsStore.getInt("PalGames_prefRewardHintCount");
            // 更新 LiveData
            rewardHintCount.postValue(currentCount);
            return;
        }
        // 如果是第一次，初始化奖励提示
        final int initialCount = prefsStore.getInt("PalGames_prefRewardHintCount", HintRewardManager.INSTANCE.getInitialHintCount());
        prefsStore.putInt("PalGames_prefRewardHintCount", initialCount);
        prefsStore.putLong("PalGames_prefLastRewardHintTimestamp", System.currentTimeMillis()); // 更新奖励提示的时间

        // 更新 LiveData
        rewardHintCount.postValue(initialCount);
    }

    /**
     * Writes and posts count every time, even when it equals the stored value.
     */
    public final void setRewardHintCount(int count) {
        SharedPrefsStore.INSTANCE.putInt("PalGames_prefRewardHintCount", count);
        // 更新 LiveData
        rewardHintCount.postValue(count);
    }
}
