package com.drarovan.flt.document.core.iface.clipboard.track;

import unnamed.InsertionAction;
import unnamed.InsertionOwner;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;
import unnamed.TrackSource;

/** An insertion onto a track's lane in the arranger, at no particular time (e.g. files dropped onto the track). */
public class ArrangerTrackInsertionPoint extends LaneTrackInsertionPoint
{
   public ArrangerTrackInsertionPoint(final TrackSource track, final InsertionOwner owner)
   {
      super(track, owner);
   }

   @Override
   protected InsertionAction dispatch(final InsertionVisitor visitor, final ModifierSet modifiers)
   {
      return ((TrackClipVisitor)visitor).visitArrangerTrack(this, modifiers);
   }

   @Override
   protected String describe()
   {
      return "arrangerTrack=" + getTrack();
   }
}
