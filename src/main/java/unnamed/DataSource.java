package unnamed;

/** Data that can be dragged or copied (tracks, clips, devices, files): its name and whether it can go now. */
public interface DataSource
{
   String getDisplayName();

   boolean isEnabled();

   /** Whether the data can only be copied (never moved). */
   boolean isCopyOnly();

   /** Hook: the drag of the data ended (dropped or not); a source that keeps no drag state has nothing to undo. */
   default void onDragEnded()
   {
   }
}
