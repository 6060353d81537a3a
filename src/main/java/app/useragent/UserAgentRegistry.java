package app.useragent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A registry that contains manually registered library versions
 */
public class UserAgentRegistry {

    /**
     * The singleton instance of the registry
     */
    public volatile static UserAgentRegistry instance;
    public final Set<LibraryVersion> libraries = new HashSet<>();

    public static UserAgentRegistry getInstance() {
        // init the instance if it doesn't exist
        UserAgentRegistry registry = instance;
        // The volatile field and the second read inside the lock ensure that concurrent first
        // calls create only one registry.
        if (registry == null) {
            synchronized (UserAgentRegistry.class) {
                registry = instance;
                if (registry == null) {
                    instance = registry = new UserAgentRegistry();
                }
            }
        }
        return registry;
    }

    /**
     * Returns a read-only snapshot of the set taken under the lock, so later registrations do not
     * show through it.
     */
    public Set<LibraryVersion> getLibraries() {
        synchronized (libraries) {
            return Collections.unmodifiableSet(new HashSet<>(libraries));
        }
    }

    /**
     * Registering the same name and version twice keeps a single entry, because LibraryVersion
     * equality goes by value.
     */
    public void register(String name, String version) {
        synchronized (libraries) {
            libraries.add(LibraryVersion.create(name, version));
        }
    }
}
