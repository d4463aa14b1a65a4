package unnamed;

/** The model enum type "cycles_mode": {@link CyclesMode}. */
public final class CyclesModeType extends EnumFactory<CyclesMode>
{
   public static final CyclesModeType INSTANCE = new CyclesModeType();

   private CyclesModeType()
   {
      super("cycles_mode", 16792, CyclesMode.class, CyclesMode::setBinding);
   }
}
