/*
 * Gives the enum FragmentsPlayheadMode one shared model-type instance, built from a name, a
 * numeric id, the enum class and its binding method.
 */
package unnamed;

/** The model enum type "fragments_playhead_mode": {@link FragmentsPlayheadMode}. */
public final class FragmentsPlayheadModeType extends EnumFactory<FragmentsPlayheadMode>
{
   public static final FragmentsPlayheadModeType INSTANCE = new FragmentsPlayheadModeType();

   private FragmentsPlayheadModeType()
   {
      super("fragments_playhead_mode", 16795, FragmentsPlayheadMode.class, FragmentsPlayheadMode::setBinding);
   }
}
