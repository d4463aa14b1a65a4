package unnamed;

import com.drarovan.flt.widget.core.timeline.TimelinePopup;

/** Opens the editor of a track's content over the window it is asked from. */
public final class EditorOpener
{
   private EditorOpener()
   {
   }

   public static void open( final ChildWindow from, final TrackModel model )
   {
      assert Checks.check( from != null && model != null );
      TimelinePopup.create( model, from, model.getTrackContext().getView() ).show( from );
   }
}
