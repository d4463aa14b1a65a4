package unnamed;

/**
 * How the values of a range are spread over its control (linearly or logarithmically), or the class descriptor that
 * a parameter names its scale by.
 */
public interface ScaleType {

   /** The scales that every range knows. */
   enum Standard implements ScaleType {
      LINEAR, LOGARITHMIC
   }

   ScaleType LINEAR = Standard.LINEAR;

   ScaleType LOGARITHMIC = Standard.LOGARITHMIC;
}
