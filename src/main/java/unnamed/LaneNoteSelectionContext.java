package unnamed;

/** A lane's selection context narrowed to notes: the menu's note edits apply to the target. */
public class LaneNoteSelectionContext extends LaneSelectionContext
{
   public LaneNoteSelectionContext( final LaneSelectionContext context, final NoteEditTarget target )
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
