package com.drarovan.flt.document.core.master;

/** Receives the part of a sample to show (positions in the sample). */
public interface RangeSink {

   /**
    * Shows the part from start to end, both positions in the sample.
    */
   void setRange(double start, double end);
}
