package com.drarovan.ramona.core;

import unnamed.AutomationEvent;
import unnamed.CurveType;
import unnamed.CurvedEvent;
import unnamed.ValueEvent;

/**
 * Converts automation points of any kind (integer, index, boolean or derived points) into plain decimal points
 * ({@link ValueEvent}) with the same time and normalized value, to be written into another lane.
 */
public final class EventConverter
{
   public static EventConverter create()
   {
      return new EventConverter();
   }

   private EventConverter()
   {
   }

   /** A plain decimal point standing for the point. */
   public Object convert(final AutomationEvent point, final ConversionMode mode)
   {
      final CurveType curve = mode == ConversionMode.LINEAR ? CurveType.LINEAR : point.getCurveType();
      final double shape = mode == ConversionMode.DEFAULT && point instanceof CurvedEvent curved ? curved.delta() : 0.0;
      return ValueEvent.create(point.time(), point.getValue(), curve, shape);
   }
}
