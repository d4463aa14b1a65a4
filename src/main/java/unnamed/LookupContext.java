package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/**
 * A document object in which other objects are looked up by path (a device, a track, ...).
 */
public abstract class LookupContext extends DocumentObject {

   protected LookupContext() {
   }

   public LookupContext getLookupContext() {
      return this;
   }

   public LookupContext copyAsLookupContext() {
      return (LookupContext) copy();
   }

   public LookupContext copyLookupContext() {
      return (LookupContext) copy();
   }

   /** The object at the path below this one, or {@code null}. */
   public com.drarovan.ramona.core.MetadataHolder lookup(final String path) {
      try {
         return com.drarovan.ramona.path.ObjectPath.parse(path).resolve(this);
      } catch (final com.drarovan.ramona.path.PathLookupException e) {
         return null;
      }
   }
}
