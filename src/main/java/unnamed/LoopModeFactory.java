package unnamed;

/** The enum type "loop_mode" of the model: how a sample loops ({@link LoopMode}). */
public final class LoopModeFactory extends EnumFactory<LoopMode>
{
   public static final LoopModeFactory INSTANCE = new LoopModeFactory();

   private LoopModeFactory()
   {
      super("loop_mode", 960, LoopMode.class, LoopMode::setBinding);
   }
}
