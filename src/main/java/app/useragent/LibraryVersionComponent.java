package app.useragent;

import android.content.Context;

import u6.e_2;
import u6.f_2;
import u6.s_2;

/** A component that provides a {@link LibraryVersion}. */
public class LibraryVersionComponent {

  /**
   * The interface for fetching versions.
   *
   * @param <T> the source parameter.
   */
  public interface VersionFetcher<T> {

    /**
     * Method to get version for given value.
     *
     * @param value the value.
     * @return the version to fetch for.
     */
    String getVersion(T value);
  }

  /**
   * Creates a component for a particular version on library
   *
   * @param libraryName the name of the library
   * @param version the version of the library
   * @return the component creating the version
   */
  public static e_2<?> create(String libraryName, String version) {
    // Wraps a fixed LibraryVersion, so both the name and the version must be non-null.
    return e_2.j(LibraryVersion.create(libraryName, version), LibraryVersion.class);
  }

  /**
   * Creates a component for a particular version from the library.
   *
   * @param libraryName the name of the library
   * @param fetcher fetcher of value from context.
   * @return the component creating the version.
   */
  public static e_2<?> fromContext(String libraryName, VersionFetcher<Context> fetcher) {
    // The version is not read here. The lambda calls resolveVersion only when it is invoked with a
    // container.
    return e_2.k(LibraryVersion.class)
        .b(s_2.j(Context.class))
        .f(container -> resolveVersion(libraryName, fetcher, container))
        .d();
  }

  /**
   * The raw VersionFetcher type lets the Context cast compile. If the fetcher returns null,
   * LibraryVersion.create throws NullPointerException.
   */
  public static LibraryVersion resolveVersion(
      String libraryName,
      VersionFetcher fetcher,
      f_2 container) {
    String version = fetcher.getVersion((Context) container.a(Context.class));
    return LibraryVersion.create(libraryName, version);
  }

}
