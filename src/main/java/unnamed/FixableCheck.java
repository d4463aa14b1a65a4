package unnamed;

import java.util.List;

/** A failed check that comes with the fixes that would make it hold; a harness that auto-corrects applies them. */
public class FixableCheck extends CheckResult
{
   public FixableCheck(final Severity severity, final String message, final List<Runnable> fixes)
   {
      super(severity, message, null, false);
      this.fixes = List.copyOf(fixes);
   }

   public List<Runnable> getFixes()
   {
      return fixes;
   }

   private final List<Runnable> fixes;
}
