package unnamed;

import com.drarovan.flt.document.core.master.device.ResolutionException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.path.ObjectPath;
import com.drarovan.ramona.path.PathLookupException;

/** A destination resolver for a destination inside the source: the object at the same path below the given one. */
public final class PathResolver implements DestinationResolver {
   private final ObjectPath path;

   public PathResolver(final ObjectPath path) {
      assert Checks.check(path != null);
      this.path = path;
   }

   @Override
   public Object findDestinationObject(final Object given) throws ResolutionException {
      try {
         return path.lookup(given, MetadataHolder.class);
      } catch (final PathLookupException e) {
         throw new ResolutionException("Could not lookup object with path " + path, e);
      }
   }
}
