package unnamed;

/** A point of an automation item with a value: the curve it gives and the clip it lies in. */
public interface PointValue extends PointSource
{
   ValueCurve getValueCurve();

   ClipItem getClip();
}
