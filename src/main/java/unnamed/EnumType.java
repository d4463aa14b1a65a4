package unnamed;

import com.drarovan.ramona.core.ExternalReference;

/**
 * The descriptor of a model enum type ({@link EnumTypeInfo}) under the names some generated types use: its items are
 * {@link #getEnumValues()}, and {@link #applyValue(EnumValueContext)} hands an item its descriptor.
 */
public abstract class EnumType extends EnumTypeInfo
{
   protected EnumType(final String name, final int id)
   {
      super(name, id);
   }

   public abstract ExternalReference[] getEnumValues();

   protected abstract void applyValue(EnumValueContext context);

   @Override
   public ExternalReference[] getConstants()
   {
      return getEnumValues();
   }

   @Override
   protected void writeValue(final EnumValueContext context)
   {
      applyValue(context);
   }
}
