package unnamed;

/** A change that a control asks of a track: which parameter, and the new value. */
public final class ChangeContext
{
   public ChangeContext( final ParamDefinition parameter, final Object value )
   {
      assert Checks.check( parameter != null );
      this.parameter = parameter;
      this.value = value;
   }

   public Object getValue()
   {
      return value;
   }

   private final ParamDefinition parameter;
   private final Object value;
}
