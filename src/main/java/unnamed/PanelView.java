package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.geom.Padding;
import com.drarovan.graphics.GraphicsContext;

/**
 * A framed view of a clip in a panel: it paints its border and, inside the content padding, its content, in the
 * clip's colour. Its child nodes (the views of the content) are painted by the content.
 */
public abstract class PanelView
{
   private final List<ViewNode> children = new ArrayList<>();
   private ClipModel clip;
   private ViewHost host;
   private ViewDelegate delegate;
   private boolean initializing;
   private boolean initialized;

   protected void initialize()
   {
      assert !initializing : "initialized twice";
      children.clear();
      initializing = true;
      initialized = false;
   }

   protected void finishInit()
   {
      assert initializing;
      initializing = false;
      initialized = true;
   }

   /** Whether the view is set up: initialized, with a clip, a host and a delegate. */
   public boolean checkState()
   {
      return initialized && clip != null && host != null && delegate != null;
   }

   protected void setClip(final ClipModel clip)
   {
      this.clip = clip;
   }

   public void addChild(final ViewNode child)
   {
      assert child != null && !children.contains(child);
      children.add(child);
   }

   public void attachTo(final ViewHost host)
   {
      this.host = host;
   }

   public void setDelegate(final ViewDelegate delegate)
   {
      this.delegate = delegate;
   }

   /** The width inside the border and content padding: none, the view has no size. */
   public long getContentWidth()
   {
      return 0L;
   }

   /** The height inside the border and content padding: none, the view has no size. */
   public long getContentHeight()
   {
      return 0L;
   }

   protected Padding createPadding(final long horizontal, final long vertical)
   {
      return new Padding(horizontal, vertical, horizontal, vertical);
   }

   protected Padding getContentPadding()
   {
      return Padding.zero();
   }

   protected Padding getBorderPadding()
   {
      return Padding.zero();
   }

   protected void paint(final GraphicsContext gc)
   {
      final PaintColor color = clip != null && clip.getColor() != null ? clip.getColor() : PaintColor.NEUTRAL;
      paintBorder(gc, color, PaintColor.UNSELECTED_OUTLINE);
      final Padding border = getBorderPadding();
      final Padding content = getContentPadding();
      gc.save();
      gc.translate(border.getLeft() + content.getLeft(), border.getTop() + content.getTop());
      paintContent(gc, color, 1.0, false);
      gc.restore();
   }

   /** Paints the content, the origin at the content's top left corner. */
   protected abstract void paintContent(GraphicsContext gc, PaintColor color, double opacity, boolean selected);

   /** Paints the border: the fill and the outline colours. */
   protected abstract void paintBorder(GraphicsContext gc, PaintColor fill, PaintColor outline);
}
