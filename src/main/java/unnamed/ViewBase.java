package unnamed;

/**
 * A view of one element of a layer (a note, a clip, a modulator): it enters when its element is added to the layer,
 * and exits when the element is removed.
 */
public interface ViewBase {

   /** The element was added: the view starts showing it (and following its changes). */
   void enter();

   /** The element was removed: the view stops showing it and lets go of what it follows. */
   void exit();
}
