package unnamed;

/** A ramp applied to painted ranges: how far it moves an edge (offset), over what length, and its curve shape. */
public final class RampingInfo
{
   private final double offset;
   private final double length;
   private final double shape;

   public RampingInfo(final double offset, final double length, final double shape)
   {
      assert length >= 0.0;
      this.offset = offset;
      this.length = length;
      this.shape = shape;
   }

   public double getOffset()
   {
      return offset;
   }

   public double getLength()
   {
      return length;
   }

   public double getShape()
   {
      return shape;
   }
}
