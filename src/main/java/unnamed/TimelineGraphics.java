package unnamed;

/** The graphics a timeline lane is painted into ({@link PaintGraphics} under the name the lane widgets use). */
public interface TimelineGraphics extends PaintGraphics
{
}
