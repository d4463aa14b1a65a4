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
   private boolean hovered;
   private boolean incomplete;

   public PaintColor getLineColor()
   {
      return lineColor;
   }

   public void setLineColor(final PaintColor lineColor)
   {
      this.lineColor = lineColor;
   }

   public PaintColor getFillColor()
   {
      return fillColor;
   }

   public void setFillColor(final PaintColor fillColor)
   {
      this.fillColor = fillColor;
   }

   public PaintColor getPointColor()
   {
      return pointColor;
   }

   public void setPointColor(final PaintColor pointColor)
   {
      this.pointColor = pointColor;
   }

   public PaintColor getSelectedColor()
   {
      return selectedColor;
   }

   public void setSelectedColor(final PaintColor selectedColor)
   {
      this.selectedColor = selectedColor;
   }

   public PaintColor getHoverColor()
   {
      return hoverColor;
   }

   public void setHoverColor(final PaintColor hoverColor)
   {
      this.hoverColor = hoverColor;
   }

   public double getLineWidth()
   {
      return lineWidth;
   }

   public void setLineWidth(final double lineWidth)
   {
      assert lineWidth >= 0.0;
      this.lineWidth = lineWidth;
   }

   public double getPointSize()
   {
      return pointSize;
   }

   public void setPointSize(final double pointSize)
   {
      assert pointSize >= 0.0;
      this.pointSize = pointSize;
   }

   public boolean isProxy()
   {
      return proxy;
   }

   public void setProxy(final boolean proxy)
   {
      this.proxy = proxy;
   }

   public boolean isSelected()
   {
      return false;
   }

   public boolean isHighlighted()
   {
      return false;
   }

   public boolean isHovered()
   {
      return hovered;
   }

   public void setHovered(final boolean hovered)
   {
      this.hovered = hovered;
   }

   /** Marks the pass as not having painted everything (it stopped early); the next {@link #beginPass} clears it. */
   protected void markIncomplete()
   {
      incomplete = true;
   }

   public boolean isIncomplete()
   {
      return incomplete;
   }

   public void beginPass()
   {
      incomplete = false;
   }
}
