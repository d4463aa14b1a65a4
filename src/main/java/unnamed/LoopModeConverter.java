package unnamed;

/** Converts the loop modes of sampler slots to those written in sample files. */
public final class LoopModeConverter
{
   private LoopModeConverter()
   {
   }

   public static LoopMode2 toFileMode(final LoopMode mode)
   {
      return switch (mode)
      {
         case OFF -> LoopMode2.OFF;
         case LOOP -> LoopMode2.LOOP;
         case PING_PONG -> LoopMode2.PING_PONG;
      };
   }
}
