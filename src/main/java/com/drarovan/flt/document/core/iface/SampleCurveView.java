package com.drarovan.flt.document.core.iface;

/**
 * A curve over the time of a sample that can be queried at a time.
 */
public interface SampleCurveView {

   /** The time of the curve's point nearest to the given time, or -1 if the curve has no points. */
   double query(double time);
}
