/*
 * Persists the edge-first count in SharedPreferences, using 3 when nothing is stored, and mirrors
 * it into a LiveData that the constructor loads.
 */
package com.game.paint.manager.resource;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.MutableLiveData;

import com.game.paint.utils.SharedPrefsStore;

public final class EdgeFirstCounter {

    @NotNull
    public final MutableLiveData<Integer> edgeFirstCount = new MutableLiveData<>();

    public EdgeFirstCounter() {
        loadEdgeFirstCount();
    }

    @NotNull
    public final MutableLiveData<Integer> getEdgeFirstCount() {
        return edgeFirstCount;
    }

    public final void loadEdgeFirstCount() {
        final int count = SharedPrefsStore.INSTANCE.getInt("PalGames_prefEdgeFirstCount", 3);
        edgeFirstCount.setValue(count);
    }

    public final void setEdgeFirstCount(int count) {
        // Writes only when the value changed, but observers always receive count through setValue,
        // which must be called on the main thread.
        if (SharedPrefsStore.INSTANCE.getInt("PalGames_prefEdgeFirstCount", 3) != count) {
            SharedPrefsStore.INSTANCE.putInt("PalGames_prefEdgeFirstCount", count);
        }

        edgeFirstCount.setValue(count);
    }
}
