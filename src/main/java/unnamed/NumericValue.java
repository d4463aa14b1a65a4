package unnamed;

/** A number that a control shows and edits (a slider bound to it reads and writes it as its value). */
public interface NumericValue extends ParamSource
{
   double getDoubleValue();

   void setDoubleValue(double value);
}
