package com.drarovan.flt.document.core.iface;

/** The analyses of a sample that a sample resource holds (pitch, tone/tempo, onsets): which of them are done. */
public interface ISampleAnalyzer
{
   boolean hasPitch();

   boolean hasTone();

   boolean hasOnsets();
}
