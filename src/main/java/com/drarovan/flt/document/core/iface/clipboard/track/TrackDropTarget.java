package com.drarovan.flt.document.core.iface.clipboard.track;

import unnamed.DropTarget;

/** Dropped content that goes onto a track: what the track must be for it (its kind) decides the drop's plan. */
public interface TrackDropTarget extends DropTarget
{
}
