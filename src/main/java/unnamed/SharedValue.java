package unnamed;

/**
 * A flag that several widgets follow (e.g. whether the rows of a section are enabled): it reads and observes the state
 * it is made from.
 */
public class SharedValue implements Attribute<Boolean>
{
   private final Attribute<Boolean> source;

   public SharedValue(final Attribute<Boolean> source)
   {
      assert Checks.checkArgument(source != null);
      this.source = source;
   }

   @Override
   public Boolean getValue()
   {
      return Boolean.TRUE.equals(source.getValue());
   }

   @Override
   public void addListener(final ValueListener<Boolean> listener)
   {
      source.addListener(listener);
   }

   @Override
   public void removeListener(final ValueListener<Boolean> listener)
   {
      source.removeListener(listener);
   }
}
