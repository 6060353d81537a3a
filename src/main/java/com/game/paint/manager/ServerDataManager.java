/*
 * Lazily creates one shared ServerTimeRepository and exposes its server data and same-day LiveData
 * to callers. Whichever getter runs first builds the repository, stores it in the static field and
 * calls refreshServerTime once. Later getters reuse that repository without reloading. refresh
 * reloads only after a getter has created it.
 */
package com.game.paint.manager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.MutableLiveData;

import com.game.paint.data.ServerData;
import com.game.paint.manager.resource.Resource;
import com.game.paint.manager.resource.ServerTimeRepository;

public final class ServerDataManager {

    @NotNull
    public static final ServerDataManager INSTANCE = new ServerDataManager();

    /**
     * Null until the first getter call, then shared by every caller because the field is static.
     */
    @Nullable
    public static ServerTimeRepository repository;

    @NotNull
    public final MutableLiveData<Resource<ServerData>> getServerData() {
        final ServerTimeRepository repository = ServerDataManager.repository;
        if (repository != null) {
            return repository.getResult();
        }
        // Create the repository on first use and start loading
        final ServerTimeRepository repository2 = new ServerTimeRepository();
        ServerDataManager.repository = repository2;
        repository2.refreshServerTime();
        return repository2.getResult();
    }

    @NotNull
    public final MutableLiveData<Boolean> getLoadingState() {
        final ServerTimeRepository repository = ServerDataManager.repository;
        if (repository != null) {
            return repository.getSameDayLiveData();
        }
        // Create the repository on first use and start loading
        final ServerTimeRepository repository2 = new ServerTimeRepository();
        ServerDataManager.repository = repository2;
        repository2.refreshServerTime();
        return repository2.getSameDayLiveData();
    }

    /**
     * Does nothing until getServerData or getLoadingState has created the repository, since there
     * is nothing to reload yet.
     */
    public final void refresh() {
        final ServerTimeRepository repository = ServerDataManager.repository;
        if (repository != null) {
            repository.refreshServerTime();
        }
    }


}
