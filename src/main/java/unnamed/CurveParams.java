package unnamed;

/** A curve given by parameters: its base level and the depth it moves by (normalized values), bent by its shape. */
public interface CurveParams extends ValueCurve
{
   double getLevel();

   double getDepth();
}
