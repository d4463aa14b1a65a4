package unnamed;

/** A layer of a track's view (clips, notes, automation): the context it is drawn in and what owns it. */
public abstract class BaseLayer
{
   protected BaseLayer( final LayerContext context, final LayerOwner owner )
   {
      assert Checks.check( context != null && owner != null );
      this.context = context;
      this.owner = owner;
   }

   private final LayerContext context;
   private final LayerOwner owner;
}
