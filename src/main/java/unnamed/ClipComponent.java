package unnamed;

/** The part of a clip that ties it to the slot it lies in: the slot's target in the document's clip registry. */
public final class ClipComponent
{
   private final Object target;

   public ClipComponent(final Object target)
   {
      assert target != null;
      this.target = target;
   }

   public Object getTarget()
   {
      return target;
   }
}
