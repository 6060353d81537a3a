/*
 * Immutable LibraryVersion holding two non-null strings. equals accepts any LibraryVersion and
 * compares through its getters; hashCode mixes the two field hashes in order, so swapping name and
 * version changes the result.
 */
package app.useragent;

import javax.annotation.Nonnull;

/**
 * AutoValue implementation of {@link LibraryVersion}.
 */
public final class AutoValue_LibraryVersion extends LibraryVersion {
  public final String libraryName;
  public final String version;

  public AutoValue_LibraryVersion(
      String libraryName,
      String version) {
    // libraryName is checked first, so when both are null the exception names libraryName.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Nonnull
  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Nonnull
  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
         + "libraryName=" + libraryName + ", "
         + "version=" + version
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return (this.libraryName.equals(that.getLibraryName()))
           && (this.version.equals(that.getVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    return h;
  }

}
