package unnamed;

/** The model enum type "playback_mode": {@link PlaybackMode}. */
public final class PlaybackModeType extends EnumFactory<PlaybackMode>
{
   public static final PlaybackModeType INSTANCE = new PlaybackModeType();

   private PlaybackModeType()
   {
      super("playback_mode", 16788, PlaybackMode.class, PlaybackMode::setBinding);
   }
}
