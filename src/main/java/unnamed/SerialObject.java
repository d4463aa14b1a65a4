package unnamed;

import com.drarovan.base.serial.SerialClassId;
import com.drarovan.base.serial.SerialProperty;

import java.util.UUID;

/**
 * A serialized element that holds the contents of one device: its serial version, its class id, and the two
 * properties under which it keeps the contents and the UUID of the device they belong to.
 */
public abstract class SerialObject {
   private final long serialVersion;
   private final SerialClassId classId;

   protected SerialObject(final long serialVersion, final SerialClassId classId) {
      this.serialVersion = serialVersion;
      this.classId = classId;
   }

   /** The property that holds the contents. */
   protected abstract SerialProperty contentsProperty();

   /** The property that holds the UUID of the device. */
   protected abstract SerialProperty deviceUuidProperty();

   /** Whether the contents belong to the device with this UUID. */
   protected abstract boolean matchesUuid(UUID uuid);
}
