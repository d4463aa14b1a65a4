package unnamed;

/** The view of a clip in a layer of an editor (see {@link LayerItemView}). */
public class ClipItemView extends LayerItemView
{
   public ClipItemView( final Clip clip, final ElementState state, final LayerEntry entry )
   {
      super( state, entry );
      assert Checks.check( clip != null && state != null );
      this.clip = clip;
   }

   private final Clip clip;
}
