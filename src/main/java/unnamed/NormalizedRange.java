package unnamed;

/** A parameter whose normalized values (0..1) are limited to a sub-range, from a minimum to a maximum. */
public interface NormalizedRange
{
   double getMinNormalized();

   double getMaxNormalized();

   void setMinNormalizedValue(double min);

   void setMaxNormalizedValue(double max);

   void setNormalizedRange(double min, double max);
}
