package unnamed;

import java.util.List;

/** Copied or dragged automation curves: the positions of each curve's points, in beats. */
public class CurveCollection implements ContentData
{
   private final List<CurveData> curves;

   public CurveCollection(final List<CurveData> curves)
   {
      this.curves = List.copyOf(curves);
   }

   public List<CurveData> getCurves()
   {
      return curves;
   }

   @Override
   public String toString()
   {
      return "CurveCollection[" + curves.size() + "]";
   }
}
