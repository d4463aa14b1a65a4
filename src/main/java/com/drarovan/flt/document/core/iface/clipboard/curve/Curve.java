package com.drarovan.flt.document.core.iface.clipboard.curve;

import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.CurveMode;

/**
 * A curve of the document that content can be pasted or dropped onto (an envelope or a cyclic shape drawn over a
 * track's time): a model object of the track, which says how pasted content is used on it.
 */
public interface Curve extends MetadataTarget
{
   /** The track context the curve lies in. */
   TrackContext getContext();

   /** How content pasted onto the curve is used: as an envelope over its time, or as a repeating cycle. */
   CurveMode getMode();
}
