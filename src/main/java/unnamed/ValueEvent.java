package unnamed;

/**
 * A decimal automation point: a time, a normalized value (0..1), the curve that leaves it and that curve's shape.
 */
public class ValueEvent extends InsertEvent implements CurvedEvent
{
   public static final ContextAccess TYPE = new ContextAccess("value_event", -4965)
   {
      @Override
      public Class getObjectClass()
      {
         return ValueEvent.class;
      }
   };

   private double value;
   private CurveType curve = CurveType.LINEAR;
   private double shape;

   public static ValueEvent create(final double time, final double value, final CurveType curve, final double shape)
   {
      final ValueEvent event = new ValueEvent();
      event.setTime(time);
      event.setValue(value);
      event.setCurve(curve);
      event.setShape(shape);
      return event;
   }

   protected ValueEvent()
   {
   }

   @Override
   public double getValue()
   {
      return value;
   }

   @Override
   public void setValue(final double newValue)
   {
      assert Checks.check(!Double.isNaN(newValue));
      this.value = newValue;
   }

   @Override
   public CurveType getCurve()
   {
      return curve;
   }

   @Override
   public void setCurve(final CurveType curve)
   {
      this.curve = java.util.Objects.requireNonNull(curve);
   }

   /** The bend of the curve that leaves the point: 0 straight, -1..1 bent down or up. */
   public double getShape()
   {
      return shape;
   }

   public void setShape(final double shape)
   {
      assert Checks.check(shape >= -1.0 && shape <= 1.0);
      this.shape = shape;
   }

   /** Sets the bend of the curve that leaves the point (its shape). */
   @Override
   public void setCurve(final double shape)
   {
      setShape(shape);
   }

   /** Whether the curve leaving the point is bent. */
   public boolean isCurved()
   {
      return curve == CurveType.LINEAR && shape != 0.0;
   }

   @Override
   public double delta()
   {
      return shape;
   }

   /** A copy of the point with the same time, value, curve and shape. */
   public ValueEvent duplicate()
   {
      final ValueEvent copy = create(time(), value, curve, shape);
      copy.setLocked(isLocked());
      return copy;
   }

   @Override
   public ValueEvent copy()
   {
      return duplicate();
   }

   @Override
   public String toString()
   {
      return "ValueEvent[time=" + time() + ", value=" + value + ", " + curve + (shape != 0.0 ? ", shape=" + shape : "")
         + "]";
   }
}
