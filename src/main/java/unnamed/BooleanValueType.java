package unnamed;

/**
 * The class of the objects that hold one flag of another object (a slot's "has stop button"), which a reference
 * member of that object refers to. The product's schema does not number it: its id is negative.
 */
public final class BooleanValueType extends ContextAccess
{
   public static final BooleanValueType INSTANCE = new BooleanValueType();

   private BooleanValueType()
   {
      super("boolean_value", -1216);
   }

   @Override
   public boolean isAbstract()
   {
      return true;
   }
}
