package unnamed;

import com.drarovan.ramona.core.ExternalReference;

/**
 * The descriptor of an enum type whose items are the choices of a setting ({@link EnumTypeInfo} under the names the
 * generated setting types use): its items are {@link #getAllValues()}, and {@link #configureEntry(EnumSettingEntry)}
 * hands an item its descriptor.
 */
public abstract class EnumSettingType extends EnumTypeInfo
{
   protected EnumSettingType(final String name, final int id)
   {
      super(name, id);
   }

   public abstract ExternalReference[] getAllValues();

   protected abstract void configureEntry(EnumSettingEntry entry);

   @Override
   public ExternalReference[] getConstants()
   {
      return getAllValues();
   }

   @Override
   protected void writeValue(final EnumValueContext context)
   {
      configureEntry(new EnumSettingEntry(getName(), getId(), context.getConstant()));
   }
}
