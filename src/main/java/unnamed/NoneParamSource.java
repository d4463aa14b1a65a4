package unnamed;

/** The value a control shows for "nothing" (no choice, no icon): a fixed text that cannot be edited. */
public final class NoneParamSource implements ParamSource
{
   /** "Nothing" shown as an empty text. */
   public static final NoneParamSource INSTANCE = new NoneParamSource("");

   private final String text;

   public NoneParamSource(final String text)
   {
      assert Checks.checkArgument(text != null);
      this.text = text;
   }

   @Override
   public Object getValue()
   {
      return text;
   }

   /** "Nothing" is not edited: any value set is refused. */
   @Override
   public void setValue(final Object value)
   {
      throw new IllegalStateException("the value '" + text + "' cannot be set");
   }

   @Override
   public String toString()
   {
      return text;
   }
}
