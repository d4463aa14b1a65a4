package unnamed;

/**
 * A point of an automation curve held in a lane: a time in beats, a normalized value and the curve that leaves it.
 * The point kinds (decimal {@link ValueEvent}s, integer, index and boolean points) are document objects.
 */
public interface AutomationEvent extends AutomationPoint, EventKey, TimelineItem
{
   @Override
   default double getTime()
   {
      return time();
   }

   void setValue(double value);

   /** The normalized value. */
   default double value()
   {
      return getValue();
   }

   /** How the curve runs from this point to the next (another name of {@link #getCurveType()}). */
   default CurveType getCurve()
   {
      return getCurveType();
   }

   /**
    * Makes the curve leaving the point run linearly to the next point, or hold the value. Kinds of points whose
    * curve is fixed (integer, index and boolean points hold) keep it: only their own curve may be asked for.
    */
   default void setLinear(final boolean linear)
   {
      assert Checks.check(linear == (getCurveType() == CurveType.LINEAR));
   }

   /** The bend of the curve that leaves the point, -1..1 (0: straight, and for kinds of points without a bend). */
   default double delta()
   {
      return 0.0;
   }

   /** How much the curve leaving the point bends, for the tag's parameter (0 when it runs straight). */
   default double slopeFor(final TimelineTag tag)
   {
      return getCurve() == CurveType.LINEAR ? delta() : 0.0;
   }

   /** Whether the curve leaving the point is bent. */
   default boolean isCurved()
   {
      return getCurve() == CurveType.LINEAR && delta() != 0.0;
   }

   /** Whether the point is hidden (covered by an edit being previewed). */
   boolean isHidden();

   void setObscured(boolean obscured);

   /** The lane that holds the point, or null. */
   default TimedLane getContainer()
   {
      return this instanceof final com.drarovan.ramona.core.MetadataHolder holder
         && holder.getParent() instanceof final TimedLane lane ? lane : null;
   }

   /** The index of the point in its lane, or -1. */
   default int getIndex()
   {
      final TimedLane lane = getContainer();
      return lane == null ? -1 : lane.indexOf(this);
   }

   /** Tells the listeners of the point's lane that the point changed. */
   default void refresh()
   {
      final TimedLane lane = getContainer();
      if (lane != null)
         lane.notifyChanged();
   }

   /** The point before this one in its lane, or null. */
   default AutomationEvent previous()
   {
      final int index = getIndex();
      return index > 0 ? getContainer().eventAt(index - 1) : null;
   }

   /** The point after this one in its lane, or null. */
   default AutomationEvent next()
   {
      final int index = getIndex();
      return index >= 0 && index + 1 < getContainer().size() ? getContainer().eventAt(index + 1) : null;
   }

   default AutomationEvent getPrevious()
   {
      return previous();
   }

   default AutomationEvent getNext()
   {
      return next();
   }

   /** A copy of the point, not in any lane (another name of {@link #copy()}). */
   default AutomationEvent duplicate()
   {
      return copy();
   }

   /** The value of the point for the parameter of the tag (its normalized value). */
   default double valueFor(final TimelineTag tag)
   {
      return valueAt(tag);
   }

   /** A locked point keeps its value when points are inserted beside it. */
   default boolean isLocked()
   {
      return false;
   }

   /** A fixed point is not moved or removed when a range around it is edited. */
   default boolean isFixed()
   {
      return false;
   }

   /** A new point of the tag's lane at the time, on the curve between this point and the next one. */
   default AutomationEvent splitWith(final AutomationEvent next, final double time, final TimelineTag tag)
   {
      assert Checks.check(next == null || time >= getTime() && time <= next.getTime());
      return (AutomationEvent) segmentTo(next, time, tag);
   }

   /** A point of the tag's lane at the time, on the curve between this point and the next one. */
   default AutomationEvent between(final AutomationEvent next, final double time, final TimelineTag tag)
   {
      return splitWith(next, time, tag);
   }

   /**
    * How the point must be converted into a plain decimal point before it is written elsewhere (played back into
    * another lane), or null when it is one already.
    */
   default com.drarovan.ramona.core.ConversionMode needsConversion()
   {
      return null;
   }

   /** A copy of the point, not in any lane. */
   AutomationEvent copy();

   /**
    * Makes the point follow the previous one (written after it, at or after its time): it continues the previous
    * point's curve.
    */
   default void linkTo(final AutomationEvent previous)
   {
      assert Checks.check(previous != null && previous.getTime() <= getTime());
      absorb(previous);
   }

   /** What holds the point: its lane, or null. */
   default TimedLane getOwner()
   {
      return getContainer();
   }

   /** The normalized value of the point for the parameter that the description is of. */
   default double getValue(final ParameterInfo parameter)
   {
      return parameter instanceof final TimelineTag tag ? valueFor(tag) : getValue();
   }

   /** Sets the normalized value of the point for the tag's parameter (points hold normalized values). */
   default void setValue(final double value, final TimelineTag tag)
   {
      setValue(value);
   }

   /** The normalized value of the point, as the converter (the point's parameter) gives it. */
   default double getNormalizedValue(final ValueConverter converter)
   {
      return converter.toNormalized(this);
   }

   /** A new point at the time, on the curve from this point to the next one (another name of {@link #splitWith}). */
   default AutomationEvent splitAt(final AutomationEvent next, final double time, final TimelineTag tag)
   {
      return splitWith(next, time, tag);
   }

   /**
    * Whether this point lies on the curve from first to last (its time between theirs, its value the curve's value
    * there): the curve stays the same without it.
    */
   default boolean isOnSegment(final AutomationEvent first, final AutomationEvent last, final TimelineTag tag)
   {
      if (getTime() < first.getTime() || getTime() > last.getTime())
         return false;
      return first.valueBetween(last, getTime(), tag) == valueFor(tag);
   }

   /**
    * Whether the point between first and middle's successor is redundant: middle lies on the curve from first to
    * this point, so that middle may be moved to this point's place without changing the curve.
    */
   default boolean isCollinear(final AutomationEvent first, final AutomationEvent middle, final TimelineTag tag)
   {
      return middle.isOnSegment(first, this, tag);
   }

   /** Takes over the value and the curve leaving the other point (this point replaces it). */
   default void mergeWith(final AutomationEvent other)
   {
      setValue(other.getValue());
      absorb(other);
   }

   /** Takes over the curve leaving the other point (whose value this point has already). */
   default void absorb(final AutomationEvent other)
   {
      if (this instanceof final CurvedEvent curved)
      {
         curved.setCurve(other.getCurveType());
         curved.setCurve(other.delta());
      }
      else
      {
         assert Checks.check(other.getCurveType() == getCurveType());
      }
   }
}
