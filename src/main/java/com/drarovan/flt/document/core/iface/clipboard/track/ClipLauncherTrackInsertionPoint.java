/*
 * Targets a whole track column in the clip launcher. Everything but visitor dispatch and the debug
 * text comes from LaneTrackInsertionPoint, so it compares, redirects and reports its target
 * exactly as the arranger lane point does.
 */
package com.drarovan.flt.document.core.iface.clipboard.track;

import unnamed.InsertionAction;
import unnamed.InsertionOwner;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;
import unnamed.TrackSource;

/** An insertion onto a track's column in the clip launcher, at no particular slot. */
public class ClipLauncherTrackInsertionPoint extends LaneTrackInsertionPoint
{
   public ClipLauncherTrackInsertionPoint(final TrackSource track, final InsertionOwner owner)
   {
      super(track, owner);
   }

   @Override
   protected InsertionAction dispatch(final InsertionVisitor visitor, final ModifierSet modifiers)
   {
      // The cast relies on visitorType naming TrackClipVisitor.
      return ((TrackClipVisitor)visitor).visitClipLauncherTrack(this, modifiers);
   }

   @Override
   protected String describe()
   {
      return "launcherTrack=" + getTrack();
   }
}
