package unnamed;

/**
 * Where rendered notes and automation are written (the engine's event stream for a range of time).
 */
public interface WriteSink
{
   /**
    * A value of an automation curve at the time (in the stream's time), with the curve that leaves it; mode and
    * inClip say how the writer renders it and whether it comes from a clip's curve or the lane's own.
    */
   void writeValue(double time, double value, CurveType curve, double shape, int mode, boolean inClip);
}
