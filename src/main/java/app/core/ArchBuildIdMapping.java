/*
 * Immutable key pairing an architecture string, a library name and a build id. Equality and
 * hashing use all three fields, and toString labels it BuildIdMappingForArch.
 */
package app.core;

public final class ArchBuildIdMapping extends MappingKey {
   public final String arch;
   public final String libraryName;
   public final String buildId;

   public ArchBuildIdMapping(String arch, String libraryName, String buildId) {
      this.arch = arch;
      this.libraryName = libraryName;
      this.buildId = buildId;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else {
         return o instanceof MappingKey ? this.arch.equals(((ArchBuildIdMapping)((MappingKey)o)).arch) && this.libraryName.equals(((ArchBuildIdMapping)((MappingKey)o)).libraryName) && this.buildId.equals(((ArchBuildIdMapping)((MappingKey)o)).buildId) : false;
      }
   }

   @Override
   public int hashCode() {
      // Fields are folded in order, each XORed into a running value that is multiplied by 1000003,
      // so swapping two field values usually changes the hash.
      return ((this.arch.hashCode() ^ 1000003) * 1000003 ^ this.libraryName.hashCode()) * 1000003 ^ this.buildId.hashCode();
   }

   @Override
   public String toString() {
      return StringHelpers.appendAndBuild(new StringBuilder("BuildIdMappingForArch{arch=").append(this.arch).append(", libraryName=").append(this.libraryName).append(", buildId="), this.buildId, "}");
   }
}
