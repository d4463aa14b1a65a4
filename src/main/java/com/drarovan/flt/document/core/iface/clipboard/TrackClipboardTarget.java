/*
 * Default drop rules for a target that may belong to a track, based on comparing that track with a
 * DocumentInsertionPoint's TrackContext.
 */
package com.drarovan.flt.document.core.iface.clipboard;

import com.drarovan.flt.document.core.iface.TrackContext;

import unnamed.Checks;
import unnamed.DropTarget;
import unnamed.InsertionPoint;
import unnamed.ModifierSet;

public interface TrackClipboardTarget extends DropTarget {
    TrackContext getTrack();

    /**
     * Allows any drop from a document point whose target differs from this track, or when this
     * target has no track. For the same track, or for a non-document point, the drop is allowed
     * only with no modifiers: same track plus one modifier gives false.
     */
    default boolean canDropOnto(InsertionPoint insertionPoint, ModifierSet modifierSet) {
        if (insertionPoint instanceof DocumentInsertionPoint) {
            TrackContext target = ((DocumentInsertionPoint) insertionPoint).getTarget();
            TrackContext track = this.getTrack();
            assert AssertionSwitch.assertionsOff || Checks.check(target != null);

            if (track == null || track != target) {
                return true;
            }
        }

        return modifierSet.isEmpty();
    }

    /**
     * Requires a track on this side, a document point with a non-null target, and the modifier
     * set's second flag; every other combination returns false.
     */
    default boolean canDropInside(InsertionPoint insertionPoint, ModifierSet modifierSet) {
        if (this.getTrack() == null) {
            return false;
        } else if (insertionPoint instanceof DocumentInsertionPoint) {
            DocumentInsertionPoint documentPoint = (DocumentInsertionPoint)insertionPoint;
            if (documentPoint.getTarget() == null) {
                return false;
            }

            return modifierSet.hasSecondFlag();
        } else {
            return false;
        }
    }
}
