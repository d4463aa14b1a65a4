package unnamed;

/**
 * A mode (how a track or parameter behaves), or the class descriptor that a model object names its mode by.
 * {@link #AUTO}: the mode is chosen automatically; {@link Standard#MANUAL}: it is set by the user.
 */
public interface ModeType {

   /** The modes that every object with a mode knows. */
   enum Standard implements ModeType {
      AUTO, MANUAL
   }

   ModeType AUTO = Standard.AUTO;
}
