package unnamed;

/** A track's selection context narrowed to notes: the menu's note edits apply to the target. */
public class TrackNoteSelectionContext extends TrackSelectionContext
{
   public TrackNoteSelectionContext( final TrackSelectionContext context, final NoteEditTarget target )
   {
      super( context.getPresenter(), context.isActive(), context.getOptions() );
      this.target = target;
   }

   @Override
   public NoteEditTarget getNoteTarget()
   {
      return target;
   }

   private final NoteEditTarget target;
}
