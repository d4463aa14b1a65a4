package unnamed;

/** The model enum type "repitch_mode": {@link RepitchMode}. */
public final class RepitchModeType extends EnumFactory<RepitchMode>
{
   public static final RepitchModeType INSTANCE = new RepitchModeType();

   private RepitchModeType()
   {
      super("repitch_mode", 16789, RepitchMode.class, RepitchMode::setBinding);
   }
}
