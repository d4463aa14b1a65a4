/*
 * Maps lane items and tracks from one set of tracks onto another. Tracks go through forwardMap,
 * and content-node items go through transformNode. Automation lanes are rebuilt on the mapped
 * track and stored in cache, which is the reverse map handed to create, so a repeat request for
 * the same lane is answered from it. A step that cannot be mapped yields null.
 */
package com.drarovan.flt.document.core.master;

import java.util.Map;

import unnamed.Assertions6;
import unnamed.AutomationLane;
import unnamed.LaneItem;
import unnamed.MappedLaneItem;
import unnamed.MappingException;

final class TrackMapping extends ShapeTransform {
    private final Map forwardMap;
    private final Map cache;
    private final boolean identity;
    private final boolean preserveState;

    public static ShapeTransform create(Map forwardMap, Map reverseMap,
                                    boolean preserveState) throws MappingException {
        // If either map is empty, a MappingException is thrown before construction.
        if (forwardMap.isEmpty() || reverseMap.isEmpty()) {
            throw new MappingException();
        }
        return new TrackMapping(forwardMap, reverseMap, preserveState);
    }

    private TrackMapping(Map forwardMap, Map cache, boolean preserveState) {
        assert Assertions6.that(!forwardMap.isEmpty());
        assert Assertions6.that(!cache.isEmpty());
        this.forwardMap = forwardMap;
        this.cache = cache;
        this.preserveState = preserveState;
        // True only when every entry of both maps points to its own key by reference. For example,
        // {A→A} with {B→B} gives true, while {A→C} gives false.
        this.identity =
            ((Map<?, ?>) forwardMap).entrySet().stream().allMatch(e -> e.getKey() == e.getValue()) &&
            ((Map<?, ?>) cache).entrySet().stream().allMatch(e ->  e.getKey() == e.getValue());
    }

    @Override
    public boolean isIdentity() {
        return identity;
    }

    @Override
    public LaneItem remap(LaneItem item) {
        // Items holding a ContentNode bypass the cache and are mapped through transformNode.
        if (item.hasContentNode() && item.contentNode() instanceof ContentNode node) {
            final ContentNode mappedNode = transformNode(node);
            if (mappedNode == null) {
                return null;
            }
            return mappedNode.asLaneItem();
        }

        final MappedLaneItem mapped = (MappedLaneItem) cache.get(item);
        if (mapped != null) {
            return mapped;
        }

        if (item instanceof AutomationLane) {
            final AutomationLane lane = (AutomationLane) item;
            final AutomationLane remapped = remapLane(lane);
            if (remapped != null) {
                // Only successful remaps are stored, so a lane that fails is tried again on each
                // call.
                cache.put(lane, remapped);
            }
            return remapped;
        }

        return null;
    }

    private AutomationLane remapLane(AutomationLane lane) {
        final AutomationTrack track = lane.track();
        assert Assertions6.that(track != null);
        // With assertions off, a lane missing its track or parameter maps to null instead of
        // failing.
        if (track == null) {
            return null;
        }

        final BranchNode target = lane.parameter();
        assert Assertions6.that(target != null);
        if (target == null) {
            return null;
        }

        final AutomationTrack mappedTrack = remapTrack(track);
        if (mappedTrack == null) {
            return null;
        }
        final EventSink parent = mappedTrack.parent();
        assert Assertions6.that(parent != null);
        if (parent == null) {
            return null;
        }

        // The parameter is looked up on the mapped track, and the result carries the preserveState
        // flag chosen at creation.
        final BranchNode mappedTarget = target.forTrack(mappedTrack);
        if (mappedTarget == null) {
            return null;
        }

        return mappedTarget.withPreserve(preserveState);
    }

    @Override
    public AutomationTrack remapTrack(AutomationTrack track) {
        // Returns null for a track absent from forwardMap.
        return (AutomationTrack) forwardMap.get(track);
    }
}
