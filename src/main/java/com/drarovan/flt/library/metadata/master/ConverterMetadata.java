package com.drarovan.flt.library.metadata.master;

import java.io.File;
import java.util.Objects;

/**
 * Metadata of an installed preset converter: where its host program is ({@link #getLocation()}), the path of the
 * converter that the host loads ({@link #getPath()}) and the converter's identifier within it ({@link #getId()}).
 */
public final class ConverterMetadata {
   private final File location;
   private final String path;
   private final String id;

   public ConverterMetadata(final File location, final String path, final String id) {
      this.location = Objects.requireNonNull(location);
      this.path = Objects.requireNonNull(path);
      this.id = Objects.requireNonNull(id);
   }

   public File getLocation() {
      return location;
   }

   public String getPath() {
      return path;
   }

   public String getId() {
      return id;
   }

   @Override
   public boolean equals(final Object o) {
      return o instanceof final ConverterMetadata other
         && location.equals(other.location) && path.equals(other.path) && id.equals(other.id);
   }

   @Override
   public int hashCode() {
      return Objects.hash(location, path, id);
   }

   @Override
   public String toString() {
      return id + " (" + path + ")";
   }
}
