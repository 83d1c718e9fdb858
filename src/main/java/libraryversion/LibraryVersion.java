package libraryversion;

import text.StringHelper;

public final class LibraryVersion {

  public final String libraryName;

  public final String version;

  /**
   * The only constructor.
   *
   * @param libraryName Name of the library that is being tracked.
   * @param version Version number for the current library.
   * @throws NullPointerException if the version is null.
   */
  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    // Only version is null-checked; a null libraryName is stored, but equals and hashCode then
    // throw.
    if (version == null) {
      throw new NullPointerException("Null version");
    } else {
      this.version = version;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion ov = (LibraryVersion) o;
      return this.libraryName.equals(ov.libraryName) && this.version.equals(ov.version);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Both fields are mixed as ((h1 ^ 1000003) * 1000003) ^ h2, with int overflow wrapping; this
    // matches equals.
    return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version=");
    return StringHelper.concat(builder, this.version, "}");
  }
}
