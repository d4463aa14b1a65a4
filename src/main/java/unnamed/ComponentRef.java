package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * A resource object that components of a device share, held elsewhere and listed by the device among its "shared
 * resources" ({@link SharedResourceType}).
 */
public abstract class ComponentRef extends MetadataHolder implements ConnectionLookup {
   protected ComponentRef() {
   }
}
