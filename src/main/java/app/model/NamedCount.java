/*
 * Immutable pair of a name and a count, readable through public final fields or getters; the
 * @NonNull on name is not checked at runtime.
 */
package app.model;

import androidx.annotation.NonNull;

public final class NamedCount {

    public final String name;

    public final int count;

    public NamedCount(@NonNull String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
