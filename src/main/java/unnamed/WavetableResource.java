package unnamed;

import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The wavetable resource of a device (the table a wavetable oscillator plays): its state and content, the track it is
 * in, the editor sessions opened on it, and the slots of the device it fills.
 */
public interface WavetableResource extends MetadataTarget
{
   /** Whether the resource can no longer be used (its device is gone). */
   boolean isInvalid();

   ResourceState getState();

   /** The wavetable held, or null while none is. */
   WavetableData getWavetable();

   /** What holds the content chosen for the resource. */
   ContentHolder getSampler();

   TrackContext getContext();

   /** Opens an editor session on the resource. */
   WavetableSession openSession();

   /** Opens the resource for changes. */
   void open();

   /** Ends the changes opened with {@link #open()}. */
   void close();

   /** Whether the resource fills the device's slot of the key. */
   boolean ownsKey(SlotKey key);
}
