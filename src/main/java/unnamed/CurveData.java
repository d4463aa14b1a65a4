package unnamed;

/** The curve of an automation target as painted: the series of the positions of its points. */
public class CurveData
{
   private final InterpolatedSeries series;

   public CurveData(final InterpolatedSeries series)
   {
      this.series = series;
   }

   public InterpolatedSeries getSeries()
   {
      return series;
   }
}
