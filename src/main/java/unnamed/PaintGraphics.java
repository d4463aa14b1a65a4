package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** The graphics a clip's content is painted into. */
public interface PaintGraphics extends GraphicsContext
{
}
