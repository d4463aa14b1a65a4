package unnamed;

/** A numeric input field of an inspector with its range and, where it has one, its default. */
public interface InputBase extends FieldValue
{
   double getMin();

   double getMax();

   boolean hasDefault();

   double getDefault();
}
