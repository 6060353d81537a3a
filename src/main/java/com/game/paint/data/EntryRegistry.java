package com.game.paint.data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import al.k_2;
import al.l_2;
import kotlin.collections.CollectionsKt__CollectionsKt;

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
    @k_2
    public static final EntryRegistry INSTANCE = new EntryRegistry();

    @k_2
    public final List<Integer> getIdList() {
        return CollectionsKt__CollectionsKt.emptyList();
    }

    @k_2
    public static final Map<String, Achievement> entriesByName = new LinkedHashMap<>();
    @k_2
    public static final Map<Integer, Achievement> entriesById = new LinkedHashMap<>();

    @l_2
    public final Achievement findEntry(int id) {
        return null;
    }

    @k_2
    public final Map<Integer, Achievement> getEntriesById() {
        return entriesById;
    }

    @k_2
    public final List<Integer> getPendingIds() {
        return CollectionsKt__CollectionsKt.emptyList();
    }

    @k_2
    public final Map<String, Achievement> getEntriesByName() {
        return entriesByName;
    }
}
