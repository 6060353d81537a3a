/*
 * Keeps a static catalogue of Achievement entries indexed twice, by name and by numeric id. Both
 * maps are LinkedHashMaps, so iteration follows registration order. The static block fills them
 * through register, and INSTANCE only exposes lookups over these shared maps.
 */
package com.game.paint.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EntryRegistry {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int DEFAULT_TYPE = TYPE_NONE;
    @NotNull
    public static final EntryRegistry INSTANCE = new EntryRegistry();

    @NotNull
    public final List<Integer> getIdList() {
        // Returns a fresh copy in registration order, here [1, 2], so callers can change the list
        // without touching the registry.
        return new ArrayList<>(entriesById.keySet());
    }

    @NotNull
    public static final Map<String, Achievement> entriesByName = new LinkedHashMap<>();
    @NotNull
    public static final Map<Integer, Achievement> entriesById = new LinkedHashMap<>();

    /** An achievement counted by distinct keys: a level per threshold reached, a reward per level. */
    private static final class CountEntry extends Achievement {
        private final List<Integer> thresholds;
        private final List<Integer> rewards;

        CountEntry(int id, List<Integer> thresholds, List<Integer> rewards) {
            super(id);
            this.thresholds = thresholds;
            this.rewards = rewards;
        }

        @Override
        public int getMaxProgress() {
            // 0: the rewards are achievement points (AchievementManager.countAchievementPoints)
            return 0;
        }

        @NotNull
        @Override
        public List<Integer> getRewards() {
            return rewards;
        }

        @NotNull
        @Override
        public List<Integer> getThresholds() {
            return thresholds;
        }
    }

    /**
     * Both puts are needed so that name and id lookups stay in step. A repeated name or id
     * silently replaces the earlier entry in that map.
     */
    private static void register(String name, Achievement entry) {
        entriesByName.put(name, entry);
        entriesById.put(entry.getId(), entry);
    }

    static {
        // Entry 1: pictures done, keyed by day (HomeActivity notifies it with the date); entry 2: pictures shared.
        register("pictures_done", new CountEntry(TYPE_ONE, Arrays.asList(1, 3, 7, 15, 30), Arrays.asList(10, 20, 30, 50, 100)));
        register("shared", new CountEntry(TYPE_TWO, Arrays.asList(1, 5, 10, 20), Arrays.asList(10, 20, 40, 80)));
    }

    @Nullable
    public final Achievement findEntry(int id) {
        // Returns null for an id that was never registered, such as TYPE_NONE (0).
        return entriesById.get(id);
    }

    @NotNull
    public final Map<Integer, Achievement> getEntriesById() {
        // Returns the live map, not a copy, so changes made through it alter the registry for
        // every caller.
        return entriesById;
    }

    @NotNull
    public final List<Integer> getPendingIds() {
        // Entries with reached levels whose rewards are not claimed yet
        List<Integer> pending = new ArrayList<>();
        for (Achievement entry : entriesById.values()) {
            // Progress below level means some reached levels are not yet claimed. For example,
            // level 3 with progress 1 adds this id, while equal values leave it out.
            if (entry.getProgress() < entry.getLevel()) {
                pending.add(entry.getId());
            }
        }
        return pending;
    }

    @NotNull
    public final Map<String, Achievement> getEntriesByName() {
        return entriesByName;
    }
}
