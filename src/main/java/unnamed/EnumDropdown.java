package unnamed;

/**
 * A drop-down over the constants of an enum type.
 */
public class EnumDropdown extends ValueDropdown
{
   public static EnumDropdown create(final ParamSource value, final Enum<?>[] constants)
   {
      final EnumDropdown dropdown = new EnumDropdown();
      dropdown.initialize(value, constants);
      return dropdown;
   }

   protected EnumDropdown()
   {
   }
}
