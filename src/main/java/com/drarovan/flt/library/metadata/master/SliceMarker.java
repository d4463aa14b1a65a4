package com.drarovan.flt.library.metadata.master;

/** A slice marker of an audio loop's metadata: where it is, and where the part it ends began and ends. */
public interface SliceMarker
{
   double getPosition();

   double getStart();

   double getEnd();
}
