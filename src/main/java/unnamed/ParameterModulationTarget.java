package unnamed;

/** The modulation of a parameter as a target: what a parameter hands out beside its automation target. */
final class ParameterModulationTarget implements ModulationTarget
{
   @Override
   public TargetSource getSource()
   {
      return source;
   }

   @Override
   public void setSource(final TargetSource source)
   {
      assert Checks.check(source != null);
      assert Checks.check(this.source == null || this.source == source, "modulation target already has a source");
      this.source = source;
   }

   @Override
   public String toString()
   {
      return "ModulationTarget[" + source + "]";
   }

   private TargetSource source;
}
