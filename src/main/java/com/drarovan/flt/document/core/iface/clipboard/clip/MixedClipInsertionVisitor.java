/*
 * Joins the launcher, arranger and track clip visitor callbacks in one interface.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import com.drarovan.flt.document.core.iface.clipboard.track.TrackClipVisitor;

public interface MixedClipInsertionVisitor
    extends LauncherArrangerInsertionVisitor, TrackClipVisitor
{
}
