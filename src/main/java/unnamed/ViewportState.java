package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Size;
import com.drarovan.windowing_system.Monitor;

/**
 * A place for windows of a content root: a screen, the area of it that windows may use, and the size limits a window
 * there has. The main placement is the one windows open in.
 */
public class ViewportState
{
   /** A size limit of windows in a placement. */
   public static final class Limit
   {
      private final Size size;

      public Limit(final Size size)
      {
         this.size = size;
      }

      public Size getSize()
      {
         return size;
      }
   }

   private final ContentRoot contentRoot;
   private final Monitor screen;
   private final IntRectangle area;
   private final boolean main;
   private final Limit minSize;
   private PlacementList screenGroup;
   private boolean active;

   public ViewportState(final ContentRoot contentRoot, final Monitor screen, final boolean main)
   {
      this.contentRoot = contentRoot;
      this.screen = screen;
      this.area = screen.getBounds();
      this.main = main;
      this.minSize = new Limit(new Size(1, 1));
   }

   public ContentRoot getContentRoot()
   {
      return contentRoot;
   }

   public Monitor getNativeWindow()
   {
      return screen;
   }

   public boolean isMain()
   {
      return main;
   }

   public boolean isActive()
   {
      return active;
   }

   public void setActive(final boolean active)
   {
      this.active = active;
   }

   public int getX()
   {
      return (int) area.getX();
   }

   public int getY()
   {
      return (int) area.getY();
   }

   public int getWidth()
   {
      return (int) area.getWidth();
   }

   public int getHeight()
   {
      return (int) area.getHeight();
   }

   public int getMaxWidth()
   {
      return getWidth();
   }

   public int getMaxHeight()
   {
      return getHeight();
   }

   public Limit getMinSize()
   {
      return minSize;
   }

   public Limit getMaxSize()
   {
      return new Limit(new Size(getMaxWidth(), getMaxHeight()));
   }

   /** The placements of the screens this one belongs with. */
   public PlacementList getScreenGroup()
   {
      return screenGroup;
   }

   void setScreenGroup(final PlacementList group)
   {
      this.screenGroup = group;
   }
}
