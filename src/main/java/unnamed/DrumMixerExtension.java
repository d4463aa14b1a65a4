package unnamed;

/**
 * The extension of a chain that is a channel of a drum machine's mixer (a drum pad's chain). The mixer channel
 * object implements {@link ValueRangeListener} (its chains by index); chains of one mixer share the same one.
 */
public interface DrumMixerExtension
{
}
