package com.game.paint.data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.CollectionsKt;

/**
 * Both maps are static LinkedHashMaps, so iteration follows insertion order and all callers share
 * their contents; the getters return the live maps, not copies.
 */
public final class EntryRegistry {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    /**
     * Equals TYPE_NONE, that is 0.
     */
    public static final int DEFAULT_TYPE = TYPE_NONE;
    @NotNull
    public static final EntryRegistry INSTANCE = new EntryRegistry();

    @NotNull
    public final List<Integer> getIdList() {
        return CollectionsKt.emptyList();
    }

    @NotNull
    public static final Map<String, Achievement> entriesByName = new LinkedHashMap<>();
    @NotNull
    public static final Map<Integer, Achievement> entriesById = new LinkedHashMap<>();

    @Nullable
    public final Achievement findEntry(int id) {
        return null;
    }

    @NotNull
    public final Map<Integer, Achievement> getEntriesById() {
        return entriesById;
    }

    @NotNull
    public final List<Integer> getPendingIds() {
        return CollectionsKt.emptyList();
    }

    @NotNull
    public final Map<String, Achievement> getEntriesByName() {
        return entriesByName;
    }
}
