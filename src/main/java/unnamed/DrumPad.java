package unnamed;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.Collection;

/**
 * A pad of a drum machine as a place to paste or drop onto: it places content on the pad (replacing what it holds,
 * or into its chain when dropped onto it), or layers it beside what the pad holds, and shows a preview of that while
 * a drag hovers. Implemented by the drum machine's pad objects.
 */
public interface DrumPad extends MetadataTarget
{
   /** The object of the given type that the pad offers (e.g. its track context), or null. */
   Object getExtension(Class<?> type);

   /** Whether the pad holds the object (a device, a layer) in its chain. */
   boolean contains(Object item);

   /** The layer (device chain) that the pad holds, or null when it is empty. */
   MetadataTarget getLayer();

   /** Shows the pad's content again as it is (a preview of a paste is dropped). */
   void refreshPreview();

   void placeItems(Collection items, boolean dropOnto, CompletionListener listener);

   void layerItems(Collection items, boolean dropOnto, CompletionListener listener);

   void previewDevices(Collection devices, boolean dropOnto);

   void placeDevices(Collection devices, boolean dropOnto, CompletionListener listener);

   void layerDevices(Collection devices, boolean dropOnto, CompletionListener listener);

   void previewChoiceItems(Collection items, Object pasteMode, boolean dropOnto);

   void placeChoiceItems(Collection items, Object pasteMode, boolean dropOnto, CompletionListener listener);
}
