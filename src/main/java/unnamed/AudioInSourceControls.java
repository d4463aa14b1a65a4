package unnamed;

/**
 * The controls of the source that feeds an audio input.
 */
final class AudioInSourceControls extends HardwareControlsType
{
    public static final AudioInSourceControls INSTANCE = new AudioInSourceControls();

    private AudioInSourceControls()
    {
        super("audio_in_source_controls");
    }
}
