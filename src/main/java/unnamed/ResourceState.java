package unnamed;

/** The state of a device's resource (a wavetable, a sampler's sample): whether its content is loaded. */
public interface ResourceState
{
   boolean isLoaded();
}
