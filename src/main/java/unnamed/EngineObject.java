package unnamed;

/** An object that the audio engine knows, by the id it was made with. */
public interface EngineObject
{
}
