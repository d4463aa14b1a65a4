package unnamed;

import com.drarovan.flt.document.core.master.ClipSelection;

/** Receives the clips of a selection that a clip task ({@link ClipListHandler}) has gathered. */
public interface ClipListCallback
{
   /** The selection held no clips. */
   void onEmpty();

   /** The clips of the selection, as one batch. */
   void onClips(ClipBatch batch, ClipSelection selection);
}
