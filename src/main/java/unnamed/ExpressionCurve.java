package unnamed;

/** An expression as a curve of points (time in beats, value) that can be edited. */
public interface ExpressionCurve extends ExpressionData
{
   void addPoint(double time, double value);

   int getPointCount();
}
