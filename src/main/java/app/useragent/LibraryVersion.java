package app.useragent;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

/**
 * A library name and version, as written into the {@link UserAgent} string.
 */
@AutoValue
public abstract class LibraryVersion {

    /**
     * Both arguments must be non-null, or the generated constructor throws NullPointerException.
     */
    public static LibraryVersion create(String libraryName, String version) {
        return new AutoValue_LibraryVersion(libraryName, version);
    }

    /**
     * Returns the name of the library
     */
    @Nonnull
    public abstract String getLibraryName();

    /**
     * Returns the version of the library
     */
    @Nonnull
    public abstract String getVersion();
}
