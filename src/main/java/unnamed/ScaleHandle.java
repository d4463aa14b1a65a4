package unnamed;

/**
 * The track (or lane) that timeline items paint on and are resized in, as the items see it: its height, the vertical
 * offset and scale of its values, the smallest time span an item may be resized to, and the start of a paint pass.
 */
public interface ScaleHandle
{
   /** The height of the track in pixels. */
   long getHeight();

   /** The vertical offset of the track's values in pixels. */
   double getOffset();

   /** The pixels per unit of the track's values. */
   double getScale();

   /** The smallest time span between the edges of an item when it is resized with snapping. */
   double getMinGap();

   /** Called before the items of the track are painted (the track prepares what they share). */
   void beginPaint();

   /** The range of the velocities of the notes shown on the track (notes' velocities are normalised: 0 to 1). */
   default ValueRange getVelocityScale()
   {
      return ValueRange.of(0.0, 1.0);
   }
}
