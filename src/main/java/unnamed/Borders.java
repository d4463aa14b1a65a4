package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** The borders that widgets share. */
public final class Borders
{
   /** No border: the widget's edge is its content's edge. */
   public static final Border NONE = new Blank("none");

   /** A border that takes no space and draws nothing (set where a widget would otherwise draw its own edge). */
   public static final Border EMPTY = new Blank("empty");

   private Borders()
   {
   }

   private record Blank(String name) implements Border
   {
      @Override
      public Spacing getInsets()
      {
         return Spacing.none();
      }

      @Override
      public void paint(final GraphicsContext graphics, final long width, final long height)
      {
         assert Assertions4.check(graphics != null && width >= 0 && height >= 0);
      }
   }
}
