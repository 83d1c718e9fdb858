package libraryversion;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {

  public final String versionString;

  public final MultiTypeHandler infoProvider;

  /**
   * @param versions Set of libraries being tracked. Each entry is written as name/version, and the
   *     entries are joined with spaces in iteration order to form the final version string.
   */
  public LibraryVersionSet(Set versions, MultiTypeHandler infoProvider) {
    versionString = toVersionString(versions);
    this.infoProvider = infoProvider;
  }

  /**
   * Follows the set's iteration order; for example {a 1, b 2} gives "a/1 b/2", and an empty set
   * gives "".
   */
  public static String toVersionString(Set versions) {
    StringBuilder sb = new StringBuilder();
    Iterator it = versions.iterator();
    while (it.hasNext()) {
      LibraryVersion version = (LibraryVersion) it.next();
      sb.append(version.libraryName);
      sb.append('/');
      sb.append(version.version);
      // Separator only between entries, so the result has no trailing space.
      if (it.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }
}
