package unnamed;

/** The enum type "loop_exit_mode" of the model: what a looping sample does when the note ends ({@link LoopExitMode}). */
public final class LoopExitFactory extends EnumFactory<LoopExitMode>
{
   public static final LoopExitFactory INSTANCE = new LoopExitFactory();

   private LoopExitFactory()
   {
      super("loop_exit_mode", 5684, LoopExitMode.class, LoopExitMode::setBinding);
   }
}
