package com.drarovan.flt.document.core.master;

/**
 * What holds automation curve lanes (a track, and the containers it is in): its lanes, and the next container up
 * whose lanes may refer to the same devices.
 */
public interface CurveContainer {

   CurveLaneGroup getLaneGroup();

   /** The next container up, or {@code null}. */
   CurveContainer getNext();
}
