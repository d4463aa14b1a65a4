/*
 * Describes a colour-valued scalar member: the constructor hands name, id, owner, default and
 * flags to ScalarDescriptor, and getColor and setColor wrap its untyped getValue and setValue with
 * the PaintColor type.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * A color member ({@link PaintColor}) with a default color.
 */
public class ColorDescriptor extends ScalarDescriptor {

   public ColorDescriptor(final String name, final int id, final ContextAccess ownerClass, final PaintColor defaultValue,
                          final int flags) {
      super(name, id, ownerClass, defaultValue, flags);
   }

   @Override
   protected Class<?> getValueClass() {
      return PaintColor.class;
   }

   public PaintColor getColor(final MetadataTarget object) {
      // Casts the stored value, so a value that is not a PaintColor throws ClassCastException
      // here.
      return (PaintColor) getValue(object);
   }

   public void setColor(final MetadataTarget object, final PaintColor color) {
      setValue(object, color);
   }
}
