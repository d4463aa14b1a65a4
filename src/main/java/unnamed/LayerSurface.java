package unnamed;

/**
 * The surface that a layer of a track's view draws on while its binding is active: the notes and clips it shows
 * (with registries that report changes of their lists), its filter and selection, its size and the value it shows.
 */
public interface LayerSurface
{
   /** Reports notes added to or removed from the surface. */
   ListenerRegistry getNoteListenerRegistry();

   /** Reports clips added to or removed from the surface. */
   ListenerRegistry getClipListenerRegistry();

   boolean isFiltered();

   /** Filters what the surface shows to the layer's entry; {@code replaying} when the entry is replayed. */
   void applyFilter(boolean replaying, boolean refresh);

   void clearFilter();

   void applySelection(boolean replacePrimary, boolean togglePrimary);

   void setSize(int width, int height);

   Note findNote(ItemKey key);

   Clip findClip(ItemKey key);

   /** The target that stands for the whole surface. */
   Target getDefaultTarget();

   /** The target with the key, or null. */
   Target findTargetView(ItemKey key);

   /** The views of the layers that the surface belongs to. */
   ViewCollection getLayerSet();

   /** Shows the value of the owner's value channel. */
   void setValue(ChannelValue value);

   boolean isActive();
}
