package unnamed;

import com.drarovan.flt.document.core.master.device.DeviceRef;
import com.drarovan.flt.document.core.master.device.DeviceReference;
import com.drarovan.flt.document.core.master.device.ResolutionException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.path.ObjectPath;
import com.drarovan.ramona.path.PathLookupException;

/**
 * Makes destination resolvers for a destination outside the source: the device that wraps the destination is found
 * from the device of the given object (as the source's device leads to it), and the destination by its path there.
 */
public final class ResolverFactory {
   private ResolverFactory() {
   }

   /** A resolver from objects like the source to the counterparts of the destination, or {@code null}. */
   public static DestinationResolver create(final DeviceReference destination, final MetadataHolder source) {
      final DeviceRef destinationDevice = destination.findAncestor(DeviceRef.class);
      final DeviceRef sourceDevice = deviceOf(source);
      if (destinationDevice == null || sourceDevice == null) {
         return null;
      }
      final DestinationResolver betweenDevices =
         DestinationResolver.resolverBetweenDevices(sourceDevice, destinationDevice);
      if (betweenDevices == null) {
         return null;
      }
      final ObjectPath path = destination.pathTo(destinationDevice);
      return given -> {
         if (!(given instanceof final MetadataHolder holder)) {
            throw new ResolutionException("Not a model object: " + given);
         }
         final DeviceRef givenDevice = deviceOf(holder);
         if (givenDevice == null) {
            throw new ResolutionException("Object is not in a device");
         }
         final Object mapped = betweenDevices.findDestinationObject(givenDevice);
         try {
            return path.lookup(mapped, DeviceReference.class);
         } catch (final PathLookupException e) {
            throw new ResolutionException(e);
         }
      };
   }

   private static DeviceRef deviceOf(final MetadataHolder object) {
      return object instanceof final DeviceRef ref ? ref : object.findAncestor(DeviceRef.class);
   }
}
