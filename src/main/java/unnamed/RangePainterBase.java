package unnamed;

/**
 * The state of a painter of ranges: its colours and sizes, whether it paints for a proxy (a stand-in of the real
 * content), whether the pointer is over it, and whether its last pass painted everything.
 */
public abstract class RangePainterBase
{
   private PaintColor lineColor = PaintColor.FOREGROUND;
   private PaintColor fillColor = PaintColor.FILL;
   private PaintColor pointColor = PaintColor.FOREGROUND;
   private PaintColor selectedColor = PaintColor.SELECTION;
   private PaintColor hoverColor = PaintColor.HIGHLIGHT;
   private double lineWidth = 1.0;
   private double pointSize = 3.0;
   private boolean proxy;
   private boolean incomplete;

   public void setLineColor(final PaintColor lineColor)
   {
      this.lineColor = lineColor;
   }

   public void setFillColor(final PaintColor fillColor)
   {
      this.fillColor = fillColor;
   }

   public void setPointColor(final PaintColor pointColor)
   {
      this.pointColor = pointColor;
   }

   public void setSelectedColor(final PaintColor selectedColor)
   {
      this.selectedColor = selectedColor;
   }

   public void setHoverColor(final PaintColor hoverColor)
   {
      this.hoverColor = hoverColor;
   }

   public void setLineWidth(final double lineWidth)
   {
      assert lineWidth >= 0.0;
      this.lineWidth = lineWidth;
   }

   public void setPointSize(final double pointSize)
   {
      assert pointSize >= 0.0;
      this.pointSize = pointSize;
   }

   public void setProxy(final boolean proxy)
   {
      this.proxy = proxy;
   }

   public boolean isHovered()
   {
      return false;
   }

   /** Marks the pass as not having painted everything (it stopped early). */
   protected void markIncomplete()
   {
      incomplete = true;
   }
}
