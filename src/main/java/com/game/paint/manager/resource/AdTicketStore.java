/*
 * Keeps the ad ticket count in SharedPreferences under one key and mirrors it into a LiveData for
 * observers. Each read falls back to AdTicketManager's initial count when nothing is stored yet.
 * The constructor loads the stored value, addTickets increments it, and setTicketCount overwrites
 * it.
 */
package com.game.paint.manager.resource;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.MutableLiveData;

import com.game.paint.manager.AdTicketManager;
import com.game.paint.utils.SharedPrefsStore;

public final class AdTicketStore {

    @NotNull
    public final MutableLiveData<Integer> ticketCount = new MutableLiveData<>();

    public AdTicketStore() {
        loadTickets();
    }

    /**
     * Ignores zero or negative counts, so with 2 stored and count 3 it saves and posts 5. It
     * publishes through postValue, so it may run off the main thread, while the other update
     * methods use setValue and must run on the main thread.
     */
    public final void addTickets(int count) {
        if (count <= 0) {
            return; // 参数校验
        }

        final int currentCount = SharedPrefsStore.INSTANCE.getInt("PalGames_prefAdTicketCount", AdTicketManager.INSTANCE.getInitialTicketCount());
        final int newCount = currentCount + count;
        // 保存到 SharedPreferences
        SharedPrefsStore.INSTANCE.putInt("PalGames_prefAdTicketCount", newCount);
        // 更新 LiveData
        ticketCount.postValue(newCount);
    }

    // 提供对外观察的接口
    @NotNull
    public final MutableLiveData<Integer> getTicketCount() {
        return ticketCount;
    }

    public final void refreshTicketCount() {
        final int count = SharedPrefsStore.INSTANCE.getInt("PalGames_prefAdTicketCount", AdTicketManager.INSTANCE.getInitialTicketCount());
        ticketCount.setValue(count);
    }

    public final void loadTickets() {
        ticketCount.setValue(SharedPrefsStore.INSTANCE.getInt("PalGames_prefAdTicketCount", AdTicketManager.INSTANCE.getInitialTicketCount()));
    }

    public final void setTicketCount(int count) {
        // Skips the write when the stored value already equals count, but still republishes count
        // to observers.
        if (SharedPrefsStore.INSTANCE.getInt("PalGames_prefAdTicketCount", AdTicketManager.INSTANCE.getInitialTicketCount()) != count) {
            SharedPrefsStore.INSTANCE.putInt("PalGames_prefAdTicketCount", count);
        }
        ticketCount.setValue(count);
    }
}
