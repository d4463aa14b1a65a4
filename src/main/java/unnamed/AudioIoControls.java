package unnamed;

/**
 * The controls of an audio device's inputs and outputs together.
 */
final class AudioIoControls extends HardwareControlsType
{
    public static final AudioIoControls INSTANCE = new AudioIoControls();

    private AudioIoControls()
    {
        super("audio_io_controls");
    }
}
