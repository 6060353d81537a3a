package app.useragent;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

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
  public static Component<?> create(String libraryName, String version) {
    // Wraps a fixed LibraryVersion, so both the name and the version must be non-null.
    return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
  }

  /**
   * Creates a component for a particular version from the library.
   *
   * @param libraryName the name of the library
   * @param fetcher fetcher of value from context.
   * @return the component creating the version.
   */
  public static Component<?> fromContext(String libraryName, VersionFetcher<Context> fetcher) {
    // The version is not read here. The lambda calls resolveVersion only when it is invoked with a
    // container.
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(container -> resolveVersion(libraryName, fetcher, container))
        .build();
  }

  /**
   * The raw VersionFetcher type lets the Context cast compile. If the fetcher returns null,
   * LibraryVersion.create throws NullPointerException.
   */
  public static LibraryVersion resolveVersion(
      String libraryName,
      VersionFetcher fetcher,
      ComponentContainer container) {
    String version = fetcher.getVersion((Context) container.get(Context.class));
    return LibraryVersion.create(libraryName, version);
  }

}
