package unnamed;

/**
 * The class descriptor of track handles ({@link TrackHandle}).
 */
public class DefaultInstance extends ContextAccess implements HandleRef, HandleInfo {

   public static final DefaultInstance INSTANCE = new DefaultInstance();

   private DefaultInstance() {
      super("track_handle", 0x63B0);
   }

   @Override
   public Class getInstanceClass() {
      return TrackHandle.class;
   }
}
