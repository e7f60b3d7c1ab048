/*
 * Value pairing a library name with its version. The constructor rejects a null version, and
 * equals, hashCode and toString use both fields.
 */
package app.core;

public final class LibraryVersion {
   public final String libraryName;
   public final String version;

   public LibraryVersion(String libraryName, String version) {
      this.libraryName = libraryName;
      // Only version is checked; libraryName is stored as given.
      if (version != null) {
         this.version = version;
      } else {
         throw new NullPointerException("Null version");
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof LibraryVersion) {
         LibraryVersion that = (LibraryVersion)other;
         if (this.libraryName.equals(that.libraryName) && this.version.equals(that.version)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Both field hashes are combined with the multiplier 1000003, so a name and version equal
      // under equals always give the same hash.
      return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
   }

   @Override
   public final String toString() {
      return Bezier.complete(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
   }
}
