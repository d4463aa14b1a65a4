package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** The edge drawn around a widget: the space it takes on each side, and how it paints itself there. */
public interface Border
{
   /** The space the border takes on each side, in pixels. */
   Spacing getInsets();

   /** Paints the border along the edges of a widget of the size. */
   void paint(GraphicsContext graphics, long width, long height);
}
