package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * An object record ({@code object_record}); the class that {@link DefaultSettings} creates.
 */
public class ObjectRecord extends RamonaObject {

   protected ObjectRecord() {
      reset();
   }

   public static ObjectRecord create() {
      return (ObjectRecord) DefaultSettings.INSTANCE.create();
   }

   /** Takes over the attribute values (not the id) of another record. */
   @Override
   public void copyFrom(final Copyable other) {
      assert Checks.check(other instanceof ObjectRecord);
      final MetadataHolder source = (MetadataHolder) other;
      for (final AttributeDescriptor attribute : getContextAccess().getAttributes()) {
         if (!attribute.getName().equals("managed_object_ID")) {
            attribute.setValue(this, attribute.getValue(source));
         }
      }
   }
}
