package unnamed;

/**
 * The source of a range painter: its colours and sizes, its state, and the painting of the points of a range,
 * one range at a time ({@link #beginRange}, points, {@link #endRange}).
 */
public interface ClipRangeModel
{
   PaintColor getLineColor();

   PaintColor getFillColor();

   PaintColor getPointColor();

   PaintColor getSelectedColor();

   PaintColor getHoverColor();

   double getLineWidth();

   double getPointSize();

   boolean isSelected();

   boolean isHighlighted();

   boolean isHovered();

   /** Whether the ranges are modulation, shown only in the base lane of a track. */
   boolean isModulation();

   void beginRange(double left, double right, AutomationRange range);

   void paintPoint(double x, double position, AutomationRange range, ScrollPanel lane, DrawingContext context,
      double top, double bottom, int mode, boolean mini, boolean simple);

   void endRange(double left, double right, AutomationRange range);
}
