package unnamed;

import com.drarovan.ramona.core.ExternalReference;

/** The descriptor of an item of an enum setting ({@link EnumSettingType}), handed to the item to keep. */
public class EnumSettingEntry extends EnumValueContext
{
   public EnumSettingEntry(final String typeName, final int typeId, final ExternalReference constant)
   {
      super(typeName, typeId, constant);
   }
}
