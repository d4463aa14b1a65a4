package unnamed;

/**
 * An item on a timeline whose range can be dragged (a fade, a gain bar, a clip edge): it is told the range (pixels)
 * as the drag moves, may refuse to be resized, and paints itself while it is dragged.
 */
public interface DragTarget
{
   /** Lays the item out over the range (pixels) of the lane, with the loop of its clip. */
   void updateBounds(double startPixels, double endPixels, Lane lane, LoopRange loopRange);

   /** Whether the item's start may be dragged from the anchor to the value, the range being start to end (pixels). */
   boolean canResizeStart(Lane lane, double anchor, double value, double start, double end);

   /** Whether the item's end may be dragged from the anchor to the value, the range being start to end (pixels). */
   boolean canResizeEnd(Lane lane, double anchor, double value, double start, double end);

   void dragStart(double startPixels, double endPixels);

   void dragEnd(double startPixels, double endPixels);

   /** Sets the range (pixels) while dragging. */
   void setRange(double startPixels, double endPixels);

   /** Puts the range (pixels) back, when the drag is cancelled. */
   void resetRange(double startPixels, double endPixels);

   void startDrag();

   void finishDrag();

   /** Paints the item at rest (highlighted while the pointer is over it). */
   void paintFade(boolean highlighted);

   /** Paints the item while it is dragged. */
   void paintDragged(boolean canResize);

   /** Lets go of what the item holds for the drag. */
   void release();
}
