package com.drarovan.samplefile;

/**
 * A point could not be added to a {@link PointCurve}.
 */
public class CurveException extends Exception
{
   public CurveException(final String message)
   {
      super(message);
   }
}
