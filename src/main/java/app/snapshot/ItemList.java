/*
 * Value holder for a list of snapshots, a count and a flag; equality and hash cover the list, in
 * order, and the flag, but not the count.
 */
package app.snapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * A type-safe container class for {@link ConfigSnapshot}.
 *
 */
public final class ItemList {

    public final List<ConfigSnapshot> items;
    public final int count;
    public final boolean enabled;

    public ItemList(List<ConfigSnapshot> items, int count, boolean enabled) {
        // Copies the list so later changes to the caller's list do not show here; a null list
        // throws NullPointerException. getItems returns this copy itself.
        this.items = new ArrayList<>(items);
        this.count = count;
        this.enabled = enabled;
    }

    public List<ConfigSnapshot> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    /**
     * Compares the list only, ignoring enabled.
     */
    public boolean equalsItems(List<ConfigSnapshot> obj) {
        return items.equals(obj);
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemList)) {
            return false;
        }
        ItemList ik = (ItemList) o;
        return items.equals(ik.getItems()) && (enabled == ik.enabled);
    }

    @Override
    public int hashCode() {
        return items.hashCode() ^ Boolean.valueOf(enabled).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + items + " }";
    }
}
