package unnamed;

import java.util.function.BiConsumer;

import com.drarovan.ramona.core.ExternalReference;

/**
 * The descriptor of a model enum type whose items are the constants of a Java enum ("float_core.loop_mode"): on
 * first use each item is bound to the type's {@link EnumDefinition}; items are found by index or by code.
 */
public abstract class EnumFactory<E extends Enum<E> & ExternalReference> extends EnumTypeInfo
{
   protected EnumFactory(final String name, final int id, final Class<E> enumClass,
                         final BiConsumer<E, EnumDefinition<E>> binder)
   {
      super(name, id);
      this.enumClass = enumClass;
      this.binder = binder;
   }

   @Override
   public E[] getConstants()
   {
      return enumClass.getEnumConstants();
   }

   /** The definition that the items are bound to. */
   public EnumDefinition<E> getDefinition()
   {
      if (definition == null)
         definition = new EnumDefinition<>("float_core." + getName(), enumClass);
      return definition;
   }

   @Override
   protected void writeValue(final EnumValueContext context)
   {
      bind(enumClass.cast(context.getConstant()), context);
   }

   /** Hands the item its descriptor: by default the definition of the type, through the binder. */
   protected void bind(final E item, final EnumValueContext context)
   {
      binder.accept(item, getDefinition());
   }

   /** @return The item at the index among the items in the model's order (by their codes) */
   public E valueAt(final int index)
   {
      initialize();
      final E[] constants = getConstants().clone();
      java.util.Arrays.sort(constants, java.util.Comparator.comparingInt(ExternalReference::getId));
      assert Checks.check(index >= 0 && index < constants.length);
      return constants[index];
   }

   /** @return The item with the code (its id), or null */
   public E forCode(final int code)
   {
      initialize();
      return enumClass.cast(findById(code));
   }

   private final Class<E> enumClass;
   private final BiConsumer<E, EnumDefinition<E>> binder;
   private EnumDefinition<E> definition;
}
