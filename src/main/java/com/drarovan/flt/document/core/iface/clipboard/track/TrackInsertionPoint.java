package com.drarovan.flt.document.core.iface.clipboard.track;

import com.drarovan.flt.document.core.iface.clipboard.DocumentInsertionPoint;

import unnamed.InsertionOwner;
import unnamed.InsertionPoint;

/**
 * An insertion at a track as a whole (its header, or its lane in the arranger or the launcher), rather than at a
 * position inside it. Content that goes into the track's devices is sent on to the track's device chain
 * ({@link #getRedirectedInsertionPoint()}).
 */
public abstract class TrackInsertionPoint extends DocumentInsertionPoint
{
   protected TrackInsertionPoint(final InsertionOwner owner)
   {
      super(owner);
   }

   /** Whether the point lies on a track (true) or between tracks, where a new track would be made (false). */
   @Override
   public abstract boolean hasTargetItem();

   /** The point that device content goes to: the track's device chain when on a track, else this point. */
   public abstract InsertionPoint getRedirectedInsertionPoint();

   @Override
   protected boolean isSameAs(final InsertionPoint anotherPoint)
   {
      return getTarget() == ((TrackInsertionPoint)anotherPoint).getTarget()
         && hasTargetItem() == ((TrackInsertionPoint)anotherPoint).hasTargetItem();
   }
}
