package unnamed;

import java.util.EnumSet;
import java.util.Set;

import com.drarovan.base.geom.Edge;
import com.drarovan.graphics.GraphicsContext;

/**
 * A shadow along edges of the widget it lies over: along each of its edges, a band of the given size (in pixels)
 * in the style's colour, fading from the edge inwards.
 */
public class ShadowWidget extends Widget
{
   private final EnumSet<Edge> edges;
   private int size = 4;
   private ColorStyle style;

   public static ShadowWidget create(final Set<Edge> edges)
   {
      return new ShadowWidget(edges);
   }

   protected ShadowWidget(final Set<Edge> edges)
   {
      assert Checks.check(edges != null);
      this.edges = edges.isEmpty() ? EnumSet.noneOf(Edge.class) : EnumSet.copyOf(edges);
   }

   public void setSize(final int size)
   {
      assert Checks.check(size >= 0);
      this.size = size;
      invalidate();
   }

   public void setStyle(final ColorStyle style)
   {
      this.style = style;
      invalidate();
   }

   @Override
   protected void paint(final GraphicsContext graphics)
   {
      super.paint(graphics);
      if (style == null || size == 0)
         return;
      final PaintColor color = style.getColor();
      final long width = getWidth();
      final long height = getHeight();
      for (int i = 0; i < size; i++)
      {
         // each line one pixel further in, fainter
         graphics.setColor(color.withAlpha(0.5 * (size - i) / size));
         for (final Edge edge : edges)
         {
            switch (edge)
            {
               case TOP -> graphics.rect(0, i, width, 1);
               case BOTTOM -> graphics.rect(0, height - 1 - i, width, 1);
               case LEFT -> graphics.rect(i, 0, 1, height);
               case RIGHT -> graphics.rect(width - 1 - i, 0, 1, height);
            }
         }
         graphics.fill();
      }
   }
}
