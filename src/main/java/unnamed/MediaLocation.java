package unnamed;

import java.io.File;
import java.util.Objects;

/** A location in the library that a query searches (a folder of files). */
public final class MediaLocation {
   private final File root;

   public MediaLocation(final File root) {
      this.root = Objects.requireNonNull(root);
   }

   @Override
   public boolean equals(final Object o) {
      return o instanceof final MediaLocation other && root.equals(other.root);
   }

   @Override
   public int hashCode() {
      return root.hashCode();
   }

   @Override
   public String toString() {
      return root.getPath();
   }
}
