package unnamed;

/**
 * The empty slot that a track's row shows after its last scene: dropping onto it makes a new scene. It is a clip slot
 * of no scene yet, so a binding to it yields to any other binding ({@link AppConfig#PLACEHOLDER_POLICY}).
 */
public class PlaceholderSlot extends ClipSlot
{
   public PlaceholderSlot()
   {
   }
}
