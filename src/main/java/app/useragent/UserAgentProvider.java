package app.useragent;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

/**
 * Builds the user agent string from the injected and the globally registered library versions.
 *
 * <p>A default instance of the {@link UserAgentPublisher} interface is provided via the
 * {@link #component()} method.
 */
public class UserAgentProvider implements UserAgentPublisher {

  public final String userAgent;
  public final UserAgentRegistry registry;

  public UserAgentProvider(
      Set<LibraryVersion> libraries, UserAgentRegistry registry) {
    // The injected versions are formatted once here, while the registry is read again on every
    // getUserAgent call.
    userAgent = formatLibraries(libraries);
    this.registry = registry;
  }

  /**
   * Encapsulates all required mechanisms to generate the user agent.
   *
   * @return a component that yields a default instance of the {@link UserAgentPublisher}
   */
  public static Component<UserAgentPublisher> component() {
    return Component.builder(UserAgentPublisher.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(container -> createInstance(container))
        .build();
  }

  /**
   * Returns a {@link UserAgentPublisher} instance
   * @param container component container to be used to resolve the custom LibraryVersions.
   * @return the {@link UserAgentPublisher} instance.
   */
  public static UserAgentPublisher createInstance(ComponentContainer container) {
    // Get custom versions from other components if any.
    Set<LibraryVersion> libraryVersions = container.setOf(LibraryVersion.class);
    return new UserAgentProvider(libraryVersions, UserAgentRegistry.getInstance());
  }

  /**
   * Writes each entry as name/version, separated by single spaces, in the set's iteration order.
   * An empty set gives an empty string. Example: {a/1, b/2} gives "a/1 b/2".
   */
  public static String formatLibraries(Set<LibraryVersion> libraryVersions) {
    StringBuilder userAgent = new StringBuilder();

    Iterator<LibraryVersion> versionIterator = libraryVersions.iterator();
    while (versionIterator.hasNext()) {
      LibraryVersion library = versionIterator.next();

      userAgent.append(library.getLibraryName());
      userAgent.append('/');
      userAgent.append(library.getVersion());

      // Leaves no space after the last entry.
      if (versionIterator.hasNext()) {
        userAgent.append(' ');
      }
    }
    return userAgent.toString();
  }

  @Override
  public String getUserAgent() {
    Set<LibraryVersion> versions = registry.getLibraries();
    // Registered versions go after one space, and only when there are some. With none, the text
    // built at construction is returned as it is.
    if (versions.isEmpty()) {
      return userAgent;
    } else {
      return userAgent + ' ' + formatLibraries(registry.getLibraries());
    }
  }
}
