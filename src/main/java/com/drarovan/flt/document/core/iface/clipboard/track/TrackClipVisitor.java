package com.drarovan.flt.document.core.iface.clipboard.track;

import unnamed.InsertionAction;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;

/** Content that can be inserted at tracks: at a track header (or between headers), or onto a track's lane. */
public interface TrackClipVisitor extends InsertionVisitor
{
   InsertionAction visitTrackHeader(TrackHeaderInsertionPoint insertionPoint, ModifierSet modifiers);

   InsertionAction visitArrangerTrack(ArrangerTrackInsertionPoint insertionPoint, ModifierSet modifiers);

   InsertionAction visitClipLauncherTrack(ClipLauncherTrackInsertionPoint insertionPoint, ModifierSet modifiers);
}
