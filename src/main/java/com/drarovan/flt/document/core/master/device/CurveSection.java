package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.Envelope;

/** A section of an automation curve lane: the time span in which it drives its target, and its envelope. */
public interface CurveSection {

   CurveTarget getTarget();

   /** The envelope that shapes the section, or {@code null}. */
   Envelope getEnvelope();

   /** The start of the section, in beats. */
   double getStart();

   /** The end of the section, in beats. */
   double getEnd();

   /** The option flags of the section. */
   int getOptions();
}
