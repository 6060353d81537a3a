package app.useragent;

import com.google.auto.value.AutoValue;

import kh.g_2;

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
    @g_2
    public abstract String getLibraryName();

    /**
     * Returns the version of the library
     */
    @g_2
    public abstract String getVersion();
}
