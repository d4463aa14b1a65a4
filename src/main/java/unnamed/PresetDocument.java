package unnamed;

import java.util.UUID;

import com.drarovan.base.serial.FieldId;

/**
 * The UUID property of a serialized preset or device element (the device a preset is for, the id of a send): read
 * from an element it stays bound to it, so {@link #setUuid} writes into the element.
 */
public class PresetDocument extends ElementProperty {

   public PresetDocument(final FieldId key, final UUID uuid) {
      super(key, uuid);
   }

   /** The property of a UUID stored as text. */
   public PresetDocument(final FieldId key, final String uuid) {
      super(key, UUID.fromString(uuid));
   }

   public UUID getUuid() {
      return (UUID) getRawValue();
   }

   public void setUuid(final UUID uuid) {
      assert Checks.check(uuid != null);
      setRawValue(uuid);
   }
}
