/*
 * Base insertion point for drops into a document track context. The abstract getTarget supplies
 * the TrackContext, and the constructor's InsertionOwner is kept separately. The drop hooks
 * maintain a per-thread stack so currentTarget reports which target's drop is running: onBegin
 * pushes and onEnd pops, while onFinish pushes and onComplete pops. tryDropOn, canAccept and
 * isDropAllowed decide whether a drop proceeds, and setDragOver publishes this point on the
 * context's drag-over property.
 */
package com.drarovan.flt.document.core.iface.clipboard;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.iface.DropPlan;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.flt.document.core.iface.clipboard.track.TrackDropTarget;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.Deque;
import java.util.List;

import unnamed.Checks;
import unnamed.InsertionOwner;
import unnamed.DropOutcome;
import unnamed.DropTarget;
import unnamed.InsertionPoint;
import unnamed.ObjectUtil;

public abstract class DocumentInsertionPoint extends InsertionPoint {
    /**
     * Holds the InsertionOwner passed to the constructor. getOwner returns it and onFinish closes
     * it; it is separate from the TrackContext returned by getTarget.
     */
    private final InsertionOwner target;

    /**
     * Both static helpers return null for any point that is not a DocumentInsertionPoint, so
     * callers can probe arbitrary points without casting.
     */
    public static TrackContext targetOf(InsertionPoint insertionPoint) {
        if (insertionPoint instanceof DocumentInsertionPoint) {
            return ((DocumentInsertionPoint)insertionPoint).getTarget();
        } else {
            return null;
        }
    }

    public static InsertionOwner ownerOf(InsertionPoint insertionPoint) {
        if (insertionPoint instanceof DocumentInsertionPoint) {
            return ((DocumentInsertionPoint)insertionPoint).getOwner();
        } else {
            return null;
        }
    }

    protected DocumentInsertionPoint(InsertionOwner session) {
        this.target = session;
    }

    public abstract TrackContext getTarget();

    public MetadataTarget getCursor() { return getMetadataTarget(); }

    @Override
    protected void onPrepare(DropOutcome outcome) {
        TrackContext context = this.getTarget();
        if (context != null) {
            context.refresh();
        }
    }

    @Override
    protected boolean matches(InsertionPoint other) {
        // other must be a DocumentInsertionPoint or the cast throws ClassCastException. Points
        // match by reference equality of their targets, so two points whose targets are both null
        // also match.
        return this.getTarget() == ((DocumentInsertionPoint)other).getTarget();
    }

    @Override
    public void setDragOver(boolean dragOver) {
        TrackContext context = this.getTarget();
        if (context == null) {
            return;
        }
        if (Checks.logger.isEnabled() && dragOver) {
            Checks.logger.log("Indicating drag over on document using insertion point: " + this);
        }

        if (!dragOver) {
            Checks.logger.log("Clearing drag over for document");
        }
        // The property holds this point while dragging and null once cleared, so readers can tell
        // which insertion point is currently active.
        context.getDragOverProperty().setValue(dragOver ? this : null);
    }

    // Per-thread stack of the documents whose drop operations are in progress
    private static final ThreadLocal activeStack = new DequeThreadLocal();

    /**
     * ArrayDeque rejects null, so getTarget must be non-null whenever pushActive runs. Pushing
     * lets nested drops stack up: push A then B gives currentTarget B, and one pop returns it to
     * A.
     */
    private void pushActive() {
        TrackContext trackContext = this.getTarget();
        ((Deque)activeStack.get()).push(trackContext);
        assert (Checks.check(DocumentInsertionPoint.currentTarget() == trackContext));
    }

    public static TrackContext currentTarget() {
        return (TrackContext)((Deque)activeStack.get()).peek();
    }

    private void popActive() {
        assert (Checks.check(DocumentInsertionPoint.currentTarget() == this.getTarget()));
        Deque deque = (Deque)activeStack.get();
        assert (Checks.check(!deque.isEmpty()));
        deque.pop();
        // Once the deque empties, the ThreadLocal entry is removed to free the per-thread deque.
        // The next get() then creates a fresh one through DequeThreadLocal.
        if (deque.isEmpty()) {
            activeStack.remove();
        }

    }

    @Override
    protected void onBegin(DropOutcome outcome) {
        // Pushing before super.onBegin makes currentTarget return this target during the base
        // class's begin work; onEnd pops only after super.onEnd for the same reason.
        this.pushActive();
        super.onBegin(outcome);
    }

    @Override
    protected void onEnd(DropOutcome outcome) {
        super.onEnd(outcome);
        this.popActive();
    }

    @Override
    protected void onFinish(DropOutcome outcome) {
        // This push is balanced by the pop in onComplete rather than here, so both hooks must run
        // or the stack keeps a stale entry. The owner is closed only if its session id is not
        // already closed.
        this.pushActive();
        super.onFinish(outcome);
        if (this.target != null && !ObjectUtil.isClosed(this.target.getSessionId())) {
            this.target.close();
        }

    }

    @Override
    protected void onComplete(DropOutcome outcome) {
        super.onComplete(outcome);
        TrackContext trackContext = this.getTarget();
        if (trackContext != null) {
            // Dropped file paths are converted with toString into a String[] and passed to
            // addFiles; an empty path list skips the call.
            List paths = outcome.getFiles().getPaths();
            if (!paths.isEmpty()) {
                String[] rawPaths = (String[])paths.stream().map(Object::toString).toArray((size) -> {
                    return new String[size];
                });
                trackContext.addFiles(rawPaths);
            }
        }
        this.popActive();
    }

    @Override
    public boolean tryDropOn(DropTarget dropTarget) {
        if (this.getTarget().isEditLocked()) {
            return true;
        }
        if (!this.isDroppable(dropTarget)) {
            return true;
        }
        DropPlan trackTarget = this.trackTargetFor(dropTarget);
        if (trackTarget != null && !trackTarget.isApplicable()) {
            this.getTarget().applyPlan(trackTarget);
            return false;
        }

        return true;
    }

    private DropPlan trackTargetFor(DropTarget dropTarget) {
        // Only TrackDropTarget targets get a plan, taken from the target's clip tracking; any
        // other target yields null, which makes tryDropOn return true.
        if (dropTarget instanceof TrackDropTarget) {
            TrackDropTarget trackDropTarget = (TrackDropTarget)dropTarget;
            return this.getTarget().getClipTracking().planFor(trackDropTarget);
        } else {
            return null;
        }
    }

    @Override
    public boolean canAccept(InsertionPoint other) {
        if (!this.isAcceptable()) {
            return false;
        } else if (other instanceof DocumentInsertionPoint) {
            DocumentInsertionPoint documentInsertionPoint = (DocumentInsertionPoint)other;
            MetadataTarget cursor = this.getCursor();
            assert (Checks.check(cursor != null));
            if (cursor == null) {
                return false;
            } else {
                MetadataTarget otherCursor = documentInsertionPoint.getCursor();
                assert (Checks.check(otherCursor != null));
                if (otherCursor == null) {
                    return false;
                } else {
                    return otherCursor.isChildOf(cursor);
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isDropAllowed() {
        TrackContext trackContext = this.getTarget();
        // A missing, read-only or disabled target rejects the drop.
        return trackContext != null && !trackContext.isReadOnly() && !trackContext.isDisabled();
    }

    public InsertionOwner getOwner() {
        return this.target;
    }
}
