package unnamed;

/** The editor session that a binding opens on a wavetable resource (see {@link Session}). */
public class WavetableSession extends Session
{
   public WavetableSession(final WavetableResource resource)
   {
      super(resource);
   }
}
