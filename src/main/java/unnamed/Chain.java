package unnamed;

import com.drarovan.flt.document.core.iface.TrackContext;

/**
 * A chain as an item of a chain list (a layer of a layer device, a channel of a drum machine's mixer): it is what
 * device clipboards copy, move and drop as a whole, and it reaches the track it lies in and its extensions.
 */
public interface Chain extends DeviceLayer
{
   /** The context of the track the chain lies in. */
   TrackContext getContext();

   /** The object of the given type that the chain offers (itself or an ancestor, e.g. its drum mixer), or null. */
   Object getExtension(Class<?> type);
}
