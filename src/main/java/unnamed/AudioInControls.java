package unnamed;

/**
 * The controls of an audio device's inputs.
 */
final class AudioInControls extends HardwareControlsType
{
    public static final AudioInControls INSTANCE = new AudioInControls();

    private AudioInControls()
    {
        super("audio_in_controls");
    }
}
