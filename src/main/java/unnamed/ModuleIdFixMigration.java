/*
 * A file migration on elements of class 0x241 looks up the optional object reference in field
 * 2203. If it is a string reference with id "80" or "81", the id is overwritten with the combined
 * id. A missing field, other reference kinds and any other id leave the element unchanged.
 */
package unnamed;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.FieldId;
import com.drarovan.base.serial.file.FileMigration;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

/**
 * Replaces the object ids "80" and "81" of the module reference with "4489/4488".
 */
public class ModuleIdFixMigration extends FileMigration {

   private final int elementId = 2203;
   public ModuleIdFixMigration() {
      super(1378801811220L, new ClassId[]{new ClassId(0x241)});
   }

   @Override
   protected void migrate(final PropertyElement documentElement, final PropertyElement moduleElement) throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      // The result is null-checked, so an element without this field is skipped and not treated as
      // an error.
      final ObjectReferenceProperty moduleRef = (ObjectReferenceProperty) findProperty(moduleElement, new FieldId(elementId), ObjectReferenceProperty.class, false);
      if (moduleRef != null && moduleRef.getReference() instanceof final StringObjectReference stringRef) {
         final String objectId = stringRef.getObjectId();
         if (objectId.equals("80") || objectId.equals("81")) {
            stringRef.setObjectId("4489/4488");
         }
      }
   }
}
