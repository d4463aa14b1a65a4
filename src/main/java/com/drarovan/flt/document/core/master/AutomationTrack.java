/*
 * Base for tracks that keeps automation lanes and their controllers in step with track events.
 * Each change that reaches afterChange marks the track active and queues one idle-time flush of
 * every controller in reanalyzeSample, so a burst of changes is flushed once. Attaching flushes
 * any pending work and resets the controllers. Lane queries go through automation(), and a null
 * automation gives empty streams. The lane-status checks report back to the base class.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.AutomatableTrack;
import com.drarovan.flt.document.core.iface.AutomationValue;
import com.drarovan.flt.document.core.iface.clipboard.track.AutomationLaneInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.ClipboardTrack;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Stream;

import unnamed.Assertions6;
import unnamed.AutomationData;
import unnamed.AutomationLane;
import unnamed.InsertionRules;
import unnamed.LaneCollector;
import unnamed.LaneController;
import unnamed.LaneEntry;
import unnamed.LaneInsertion;
import unnamed.LaneSource;
import unnamed.LaneStatus;
import unnamed.MappedLaneItem;
import unnamed.ModifierSet;
import unnamed.ObjectContext;
import unnamed.Owner2;
import unnamed.StateSet;

public abstract class AutomationTrack extends TrackBase implements AutomatableTrack {
    /**
     * Set by markActive and cleared by deactivate. While it is true a flush is already queued, so
     * further changes do not queue another.
     */
    private boolean active;

    protected AutomationTrack() {
    }

    protected final void resetAutomation() {
        super.resetState();
        resetLanes();
    }

    @Override
    protected StateSet defaultState() {
        return StateSet.defaults();
    }

    @Override
    protected void attachTo(EventSink sink, Owner2 owner, MetadataHolder holder) {
        super.attachTo(sink, owner, holder);
        // Flushes controller work still pending from before the attach, then resets every
        // controller.
        deactivate();
        deactivateLanes();
    }

    @Override
    public void applyToLanes() {
        final BranchNode target = data().currentTarget();
        automation().applyTarget(target, true, true);
    }

    @Override
    public void deliverEvent(ObjectContext context) {
        // The track data takes the new value before it is pushed to the parent's lane items.
        data().update(context.value());

        EventSink parent = parent();
        assert Assertions6.that(parent != null);
        // With assertions off a null parent is tolerated. The data is still updated, but no lane
        // item is touched and the context is never completed.
        if (parent != null) {
            parent.lanes().all()
                .forEach(item -> item.state().apply(context.value()));

            context.complete();
        }
    }

    @Override
    public void propagateUpdate(LaneEntry entry) {
        // Controllers hear of the update only after the base class has handled it.
        super.propagateUpdate(entry);
        for (LaneController controller : (Collection<LaneController>) reanalyzeSample.values()) {
            controller.onUpdate(entry);
        }
    }

    @Override
    public void afterChange(LaneEntry entry) {
        super.afterChange(entry);
        BranchNode target = entry.target();

        assert Assertions6.that(target != null);
        assert Assertions6.that(target.track() == this);

        AutomationLane lane = lookupLane(target);
        // Controllers are told only when the changed target has a lane on this track. The track is
        // marked active either way.
        if (lane != null) {
            for (LaneController controller : (Collection<LaneController>) reanalyzeSample.values()) {
                controller.onChange(entry);
            }
        }

        markActive();
    }

    public void deactivateLanes() {
        for (LaneController controller : (Collection<LaneController>) reanalyzeSample.values()) {
            controller.reset();
        }
    }

    protected void markActive() {
        if (!active) {
            active = true;
            // Queues a single deactivate. For example, three changes before the next idle point
            // set the flag once and lead to one flush.
            runWhenIdle(this::deactivate);
        }
    }

    private void deactivate() {
        // Does nothing when no change is pending, so the attach path can call it unconditionally.
        if (active) {
            for (LaneController controller : (Collection<LaneController>) reanalyzeSample.values()) {
                controller.flush();
            }
            active = false;
        }
    }

    @Override
    protected void resetDefaults() {
        perform(context(), () -> automation().restoreDefaults());
    }

    @Override
    public LaneInsertion createLane(ClipboardTrack src, AutomationLaneInsertionPoint point, ModifierSet modifiers) {
        // Returns null instead of a handle when the insertion rules reject the source's target at
        // that position, so callers must check.
        if (InsertionRules.canInsert(lanes(), src.laneTarget(), point.position())) {
            return new LaneHandle(src, point);
        }
        return null;
    }

    @Override
    public MetadataTarget getOwner() {
        return data().owner();
    }

    @Override
    public MetadataTarget getSource() {
        return data().source();
    }

    @Override
    public void setValue(int index, AutomationValue value) {
        automation().setEntry(index, value);
    }

    @Override
    public Stream streamLanes(boolean deep, boolean filtered) {
        // deep is not consulted; only filtered reaches the automation data.
        AutomationData data = automation();
        if (data != null) {
            return data.lanes(filtered);
        }
        return Stream.empty();
    }

    @Override
    public Stream streamItems(boolean deep) {
        // deep is not consulted here either.
        AutomationData data = automation();
        if (data != null) {
            return data.items().stream();
        }
        return Stream.empty();
    }

    public Stream streamMapped() {
        return mappedItems(false).map(MappedLaneItem::source);
    }

    public void collectInto(HashSet set) {
        for (LaneCollector collector : (Collection<LaneCollector>) reanalyzeSample.values()) {
            collector.collectInto(set);
        }
    }

    @Override
    protected void onLaneBound(MetadataHolder holder) {
        super.onLaneBound(holder);
        // Every collector is cast to LaneController, so each entry in reanalyzeSample must be one.
        // Its cache is dropped after the base binding.
        for (LaneCollector collector : (Collection<LaneCollector>) reanalyzeSample.values()) {
            ((LaneController) collector).cache().invalidate();
        }
    }

    @Override
    public LaneSource getLaneSource() {
        return data().laneSource();
    }

    @Override
    protected boolean allLanesMatch() {
        // allMatch makes this true for a track with no lanes.
        return laneStream(false).allMatch(LaneStatus::isValid);
    }

    @Override
    protected boolean checkLanesEnabled() {
        // LaneState holds the two flags because the lambda cannot assign local variables. With no
        // lanes hasEnabled stays false, so the result is false.
        final LaneState state = new LaneState(this);
        // True when at least one lane is enabled and every disabled lane is still valid
        laneStream(false).forEach(status -> {
            if (status.isEnabled()) {
                state.hasEnabled = true;
            }
            // Example: one enabled lane plus one disabled, invalid lane gives hasEnabled true and
            // allValid false, so the result is false.
            if (!status.isEnabled() && !status.isValid()) {
                state.allValid = false;
            }
        });
        return state.hasEnabled && state.allValid;
    }

    @Override
    protected boolean anyLaneMatches() {
        // False when there are no lanes.
        return laneStream(false).anyMatch(LaneStatus::isActive);
    }

    @Override
    public void validate() throws InvariantFailedException {
        super.validate();
        // Because it sits in an assert, the lane check runs only when assertions are enabled.
        assert Assertions6.invariant(checkLaneInvariants());
    }

    /**
     * Reports failures through the asserts inside and always returns true, so the outer assert
     * never fails on its own. Each lane from laneList is compared against every entry of lanes().
     */
    private boolean checkLaneInvariants() {
        final AutomationData data = automation();
        final List<AutomationLane> automationLanes = (List<AutomationLane>) data.laneList();
        for (AutomationLane lane : automationLanes) {
            // A lane with no owner passes; a lane with an owner must belong to this track.
            assert Assertions6.withMessage(
                    lane.owner() == null || lane.owner().as(AutomationTrack.class) == this,
                    "Track has an automation lane for a parameter that is not within that track");
            for (AutomationLane other : (List<AutomationLane>) lanes()) {
                // Skips comparing a lane with itself, which would always match.
                if (other != lane) {
                    assert Assertions6.withMessage(
                            !other.parameter().matches(lane.parameter()),
                            "Track has multiple automation lanes for the same parameter");
                }
            }
        }
        return true;
    }
}
