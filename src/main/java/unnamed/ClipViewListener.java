package unnamed;

/** Keeps the clip views of an element state in step with the clips of its surface ({@link ListItemEvent}s). */
public class ClipViewListener implements ListChangeListener
{
   public ClipViewListener( final ElementState state )
   {
      this.state = state;
   }

   @Override
   public void eventOccurred( final Object event )
   {
      final ListItemEvent change = (ListItemEvent) event;
      final Clip clip = (Clip) change.getItem();
      if( change.isAdded() )
         state.addClip( clip );
      else
         state.removeClip( clip );
   }

   private final ElementState state;
}
