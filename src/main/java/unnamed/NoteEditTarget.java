package unnamed;

import com.drarovan.ramona.core.NoteStore;

/** What note edits apply to: the notes of a clip or a lane, as a menu or an editor targets them. */
public interface NoteEditTarget
{
   /** The store of the notes (it tells which object they come from now). */
   NoteStore getStore();

   /** The event that picked the notes (e.g. the selection of a track or a clip), which edits then refer to. */
   void setEvent(Event event);
}
