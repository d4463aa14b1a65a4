package unnamed;

/**
 * The automation of a parameter as a target: what a parameter hands out (beside its modulation target) when its
 * targets are collected, and what automation edits and insert points address.
 */
public class AutomationTarget implements TargetAccess
{
   public static AutomationTarget create()
   {
      return new AutomationTarget();
   }

   protected AutomationTarget()
   {
   }

   public void setSource(final TargetSource source)
   {
      assert Checks.check(source != null);
      assert Checks.check(this.source == null || this.source == source, "automation target already has a source");
      this.source = source;
   }

   @Override
   public String toString()
   {
      return "AutomationTarget[" + source + "]";
   }

   private TargetSource source;
}
