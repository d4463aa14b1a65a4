package unnamed;

public interface ModulationTarget extends TargetAccess
{
   static ModulationTarget create()
   {
      return new ParameterModulationTarget();
   }

   /** The parameter whose modulation this is, or null before it is set. */
   TargetSource getSource();

   void setSource(TargetSource source);
}
