package unnamed;

/**
 * The view of a clip in a layer of an editor: entered when its clip is shown and exited when it is taken away; only
 * an entered view is shown.
 */
public class ClipItemView implements ViewBase
{
   public ClipItemView( final Clip clip, final ElementState state, final LayerEntry entry )
   {
      assert Checks.check( clip != null && state != null );
      this.clip = clip;
      this.state = state;
      this.entry = entry;
   }

   /** Starts showing the clip. */
   @Override
   public void enter()
   {
      assert Checks.check( !entered );
      entered = true;
   }

   /** Stops showing the clip. */
   @Override
   public void exit()
   {
      assert Checks.check( entered );
      entered = false;
   }

   public Clip getClip()
   {
      return clip;
   }

   public ElementState getState()
   {
      return state;
   }

   public LayerEntry getEntry()
   {
      return entry;
   }

   private final Clip clip;
   private final ElementState state;
   private final LayerEntry entry;
   private boolean entered;
}
