package unnamed;

import com.drarovan.ramona.core.ExternalReference;

/** The descriptor of an item that an enum type ({@link EnumTypeInfo}) hands to the item to keep. */
public class EnumValueContext extends EnumDescriptor
{
   /**
    * Keeps the enum type's name and id with the constant item.
    */
   public EnumValueContext(final String typeName, final int typeId, final ExternalReference constant)
   {
      super(typeName, typeId, constant);
   }
}
