/*
 * Works out how a set of selected document items lands on a drop or insertion point. Each source
 * is either paired with an existing track or slot it will replace, or queued for copying into a
 * destination group. Static factories pick the case and fill the two mapping tables and the two
 * pending queues through putTrack, putSlot and the queue methods. build then runs once on the
 * filled merger: it resolves linked slots, inserts mapped copies of the queued items at positions
 * drawn from the insert and append counters, records original-to-copy pairs and returns a
 * TrackMapping. All mapping calls must therefore come before build.
 */
package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.flt.document.core.iface.NodeReference;
import com.drarovan.flt.document.core.master.device.DeviceBinding;
import com.drarovan.ramona.core.IdAssigner;
import com.drarovan.ramona.core.MetadataHolder;

import com.drarovan.flt.document.core.master.TrackType;
import unnamed.Endpoint;
import unnamed.ViewModel;
import unnamed.AutomationLane;
import unnamed.Remapper;
import unnamed.Range;
import unnamed.Assertions;
import unnamed.DeviceHandle;
import unnamed.ModeType;
import unnamed.LinkedEntry;
import unnamed.Resolver;
import unnamed.ControlNode;
import unnamed.LaneEntry;
import unnamed.TrackSlot;
import unnamed.ChangeEvent;
import unnamed.MergeException;
import unnamed.PaintColor;

class TrackMerger {
    /**
     * True when the node includes the route or the binding of its head item; a null head gives
     * false once the assertion has reported it.
     */
    private static boolean hasRoute(BranchNode node) {
        TrackItem head = node.getHead();
        assert Assertions.check(head != null);
        return head != null && (node.includes(head.getRoute()) || node.includes(head.getBinding()));
    }

    /**
     * Looks up the ChangeEvent attached to the holder and tests whether the holder includes that
     * event's route or binding; a null holder or a missing event gives false.
     */
    private static boolean hasMetadataRoute(MetadataHolder holder) {
        assert Assertions.check(holder != null);
        if (holder == null) {
            return false;
        }
        ChangeEvent event = (ChangeEvent) holder.getOfType(ChangeEvent.class);
        if (event == null) {
            return false;
        }
        assert Assertions.check(event != null);
        return holder.includes(event.getRoute()) || holder.includes(event.getBinding());
    }

    /**
     * Single shared instance that createBetween returns whenever a drop cannot be mapped, instead
     * of throwing.
     */
    private static final TrackMerger EMPTY_RESULT = new EmptyMerger();
    private final EventSink container;
    private final GroupTrack parentTrack;
    /**
     * -1 means no fixed position. Otherwise this is the next child index in parentTrack, and
     * nextInsertIndex advances it once per inserted item.
     */
    private int insertIndex;
    /**
     * Same scheme as insertIndex, but for positions in parentTrack's device list; only
     * createEffectMapping sets it.
     */
    private int appendIndex;
    /**
     * Source slot to target slot. build may later replace LinkedEntry values with the entry their
     * resolver returns.
     */
    private final Map<TrackSlot, TrackSlot> slotMap;
    /**
     * Source track to target track. The find*ById helpers check its values so that a target
     * already taken is not handed out again.
     */
    private final Map<AutomationTrack, AutomationTrack> trackMap;

    /**
     * Leaves the sink, parent and both maps null, with -1 positions. The pending queues are still
     * created by their field initialisers.
     */
    TrackMerger() {
        this.container = null;
        this.trackMap = null;
        this.slotMap = null;
        this.parentTrack = null;
        this.insertIndex = -1;
        this.appendIndex = -1;
    }

    /**
     * Used for an insertion into a group at a given position; the sink comes from the group, so
     * queued copies get indexes counted from the given positions.
     */
    private TrackMerger(GroupTrack parentTrack, int insertIndex, int appendIndex) {
        this.container = parentTrack.getSink();
        this.trackMap = new HashMap<>();
        this.slotMap = new HashMap<>();
        this.parentTrack = parentTrack;
        this.insertIndex = insertIndex;
        this.appendIndex = appendIndex;
    }

    /**
     * Used for drops; with no parentTrack, queued items go at the end of each destination group's
     * children or devices.
     */
    private TrackMerger(EventSink container) {
        this.container = container;
        this.trackMap = new HashMap<>();
        this.slotMap = new HashMap<>();
        this.parentTrack = null;
        this.insertIndex = -1;
        this.appendIndex = -1;
    }

    /**
     * The list passed for created tracks is a fresh one that no caller sees, so the new tracks are
     * not reported.
     */
    public static ShapeTransform create(Selection selection, Endpoint source, Endpoint target, MergeOptions options, Observer observer) throws MergeException {
        return createBetween(selection, source, target).build(options, observer, new ArrayList<>());
    }

    /**
     * Inserts the selection as main tracks into the group at the index; createdTracks may be null,
     * which build checks before adding.
     */
    public static ShapeTransform createWithList(Selection selection, GroupTrack group, int index, MergeOptions options, List createdTracks, Observer observer) throws MergeException {
        return createMapping(selection, group, index, options).build(options, observer, createdTracks);
    }

    /**
     * Passes a null list, so the tracks created by the insertion are not collected.
     */
    public static ShapeTransform createForTrack(Selection selection, GroupTrack group, int index, MergeOptions options, Observer observer) throws MergeException {
        return createWithList(selection, group, index, options, null, observer);
    }

    /**
     * Appends every device of the selection to the group's device list starting at the index.
     */
    public static ShapeTransform createEffect(Selection selection, GroupTrack group, int index, MergeOptions options, List createdTracks, Observer observer) throws MergeException {
        return createEffectMapping(selection, group, index, options).build(options, observer, createdTracks);
    }

    /**
     * Only the main and effect track types are accepted; any other type ends in MergeException.
     */
    public static ShapeTransform createForTrackType(Selection selection, GroupTrack group, TrackType trackType, int index, MergeOptions options, List createdTracks, Observer observer) throws MergeException {
        if (trackType == TrackType.MAIN_TRACK) {
            return createWithList(selection, group, index, options, createdTracks, observer);
        }
        if (trackType == TrackType.EFFECT_TRACK) {
            return createEffect(selection, group, index, options, createdTracks, observer);
        }
        throw new MergeException();
    }

    /**
     * Decides what a drop of the selection onto the target endpoint means. Pure lane selections
     * are handled first. After that, drops into a selected item or its subtree are refused, and
     * the remaining cases are a drop from another sink, a single item, or several items in one
     * parent. Refusals return EMPTY_RESULT, except overlapping lane ranges, which throw.
     */
    public static TrackMerger createBetween(Selection selection, Endpoint source, Endpoint target) throws MergeException {
        assert Assertions.check(selection != null);
        assert Assertions.check(target != null);
        EventSink selectionSink = selection.getSink();
        TrackItem targetItem = target.getOwner();
        EventSink targetSink = targetItem.getSink();
        assert Assertions.check(selectionSink != null);
        assert Assertions.check(targetSink != null);
        assert Assertions.check(target.isAncestorOf(targetSink));
        assert Assertions.check(source != null);
        TrackMerger merger = new TrackMerger(targetItem.getSink());
        // Lane handling applies only to a lane-only, unmixed, ungrouped selection dragged from one
        // lane to another lane.
        if (selection.isLaneOnly() && !selection.isMixed() && !selection.isGrouped() && source.isLane() && target.isLane()) {
            if (selection.getLanes().size() == 1) {
                AutomationLane sourceLane = (AutomationLane) source;
                AutomationLane targetLane = (AutomationLane) target;
                // Overlapping ranges make the single lane mapping impossible, so this throws
                // instead of returning the empty merger.
                if (sourceLane.getRange().overlaps(targetLane.getRange())) {
                    throw new MergeException();
                }
                merger.putSlot(sourceLane, targetLane);
                return merger;
            }
            // Several lanes are shifted only inside one sink. Otherwise control falls through to
            // the general item checks below.
            if (selectionSink == targetSink) {
                if (!selection.isMixed() && !selection.isGrouped()) {
                    if (source instanceof LaneEntry && target instanceof LaneEntry) {
                        for (TrackItem item : selection.getItems()) {
                            // An item is skipped only when it is not the target, the two are not
                            // related by ancestry and neither is an automation item; any other
                            // item cancels the drop.
                            if (item != targetItem && !targetItem.isAncestorOf(item) && !item.isAncestorOf(targetItem) && !item.isAutomation() && !targetItem.isAutomation()) {
                                continue;
                            }
                            return EMPTY_RESULT;
                        }
                        merger.mergeClipSlots(selection, (LaneEntry) source, target);
                        return merger;
                    }
                    return EMPTY_RESULT;
                }
                return EMPTY_RESULT;
            }
        }
        // Dropping onto one of the selected items or into one of their children is not possible
        for (TrackItem item : selection.getItems()) {
            // With one selected item, being an ancestor of the target is allowed, because
            // mergeTrack then maps the target group's devices onto themselves. With several items
            // it is refused.
            if (item != targetItem && !targetItem.isAncestorOf(item) && (selection.getItemCount() <= 1 || !item.isAncestorOf(targetItem))) {
                continue;
            }
            return EMPTY_RESULT;
        }
        // A selection from another sink is absorbed by id matching. A single item in the same sink
        // is paired directly. Several items are shifted by moveWithinGroup.
        if (selectionSink != targetSink) {
            merger.absorbTracks(selection, targetItem);
        } else if (selection.getItemCount() == 1) {
            TrackItem item = selection.getItems().get(0);
            assert Assertions.check(item == selection.getItems().get(0));
            if (item instanceof GroupTrack group) {
                // When the target is not a group, the group is merged into the target's parent.
                merger.mergeTrack(group, targetItem instanceof GroupTrack targetGroup ? targetGroup : targetItem.getParent());
            } else if (item instanceof ControlNode control) {
                merger.putTrack(control, targetItem.getTrack());
            } else {
                // Any other single item is treated as a ChangeEvent. A target that is not an
                // AutomationTrack is cast to GroupTrack and receives the event on its instrument.
                ChangeEvent event = (ChangeEvent) item;
                if (targetItem instanceof AutomationTrack targetTrack) {
                    merger.putTrack(event, targetTrack);
                } else {
                    merger.mapDevice(event, (GroupTrack) targetItem, true);
                }
            }
        } else {
            merger.moveWithinGroup(selection, source.getOwner(), targetItem);
        }
        return merger;
    }

    /**
     * Walks from the target, or from its parent when the target is not a group, up through the
     * ancestors and returns the first group whose id equals the source's. It returns null when
     * none matches.
     */
    private GroupTrack findMatchingTrack(GroupTrack source, TrackItem target) {
        GroupTrack candidate;
        if (target instanceof GroupTrack targetGroup) {
            candidate = targetGroup;
        } else {
            candidate = target.getParent();
        }
        for (; candidate != null; candidate = candidate.getParent()) {
            if (candidate.getId().equals(source.getId())) {
                return candidate;
            }
        }
        return null;
    }

    // Maps the selected items of another document onto matching tracks around the target and queues the rest for insertion
    private void absorbTracks(Selection selection, TrackItem target) {
        target.getSink();
        List<TrackItem> remaining = new ArrayList<>(selection.getItems());
        boolean matched = false;
        // Only the first selected ControlNode is mapped, onto the target's control, and it leaves
        // the remaining list.
        Iterator<TrackItem> controlIterator = remaining.iterator();
        while (controlIterator.hasNext()) {
            TrackItem item = controlIterator.next();
            if (item instanceof ControlNode control) {
                controlIterator.remove();
                putTrack(control, target.getControl());
                break;
            }
        }
        // The first selected group that has a same-id ancestor group is merged into it, and
        // matched then blocks the searches that follow.
        Iterator<TrackItem> groupIterator = remaining.iterator();
        while (groupIterator.hasNext()) {
            TrackItem item = groupIterator.next();
            if (!(item instanceof GroupTrack group)) {
                continue;
            }
            GroupTrack match = findMatchingTrack(group, target);
            if (match != null) {
                groupIterator.remove();
                matched = true;
                mergeTrack(group, match);
                break;
            }
        }
        // For an event target, a selected event with the same id is paired with it.
        if (!matched && target instanceof ChangeEvent targetEvent) {
            Iterator<TrackItem> iterator = remaining.iterator();
            while (iterator.hasNext()) {
                TrackItem item = iterator.next();
                if (item instanceof ChangeEvent event && event.getId().equals(targetEvent.getId())) {
                    iterator.remove();
                    matched = true;
                    putTrack(event, targetEvent);
                    break;
                }
            }
        }
        // The search then runs in the target's group (the target itself, or the parent of a child
        // target) by kind. Devices go to same-id sends of exactly the same class, instruments to
        // same-id devices, children to the group's instrument, and automations to the group's
        // control.
        if (!matched && (target instanceof GroupTrack || target.isChild())) {
            GroupTrack targetGroup = target.isChild() ? target.getParent() : (GroupTrack) target;
            Iterator<TrackItem> iterator = remaining.iterator();
            while (iterator.hasNext()) {
                TrackItem item = iterator.next();
                if (item.isDevice()) {
                    TrackItem match = findSendById(targetGroup, item.getId());
                    if (match != null && match.getClass() == item.getClass()) {
                        iterator.remove();
                        matched = true;
                        if (item instanceof ChangeEvent event) {
                            putTrack(event, (ChangeEvent) match);
                            continue;
                        }
                        mergeTrack((GroupTrack) item, (GroupTrack) match);
                    }
                    continue;
                }
                if (item.isInstrument()) {
                    ChangeEvent match = findDeviceById(targetGroup, item.getId());
                    if (match != null) {
                        iterator.remove();
                        matched = true;
                        putTrack((ChangeEvent) item, match);
                    }
                    continue;
                }
                if (item.isChild()) {
                    ChangeEvent match = findInstrumentById(targetGroup, item.getId());
                    if (match != null) {
                        iterator.remove();
                        matched = true;
                        putTrack((ChangeEvent) item, match);
                    }
                    continue;
                }
                if (item.isAutomation()) {
                    ControlNode match = findControlById(targetGroup, item.getId());
                    if (match != null) {
                        iterator.remove();
                        matched = true;
                        putTrack((AutomationTrack) item, match);
                    }
                }
            }
        }
        // After any match, leftover devices and instruments are looked up by id in the container's
        // root track as well.
        if (matched) {
            Iterator<TrackItem> iterator = remaining.iterator();
            while (iterator.hasNext()) {
                TrackItem item = iterator.next();
                if (item.isDevice()) {
                    TrackItem match = findSendById(container.getRootTrack(), item.getId());
                    if (match != null && match.getClass() == item.getClass()) {
                        iterator.remove();
                        if (item instanceof ChangeEvent event) {
                            putTrack(event, (ChangeEvent) match);
                            continue;
                        }
                        mergeTrack((GroupTrack) item, (GroupTrack) match);
                    }
                    continue;
                }
                if (item.isInstrument()) {
                    ChangeEvent match = findDeviceById(container.getRootTrack(), item.getId());
                    if (match != null) {
                        iterator.remove();
                        putTrack((ChangeEvent) item, match);
                    }
                }
            }
        }
        // With nothing matched and one item left, that item goes straight onto the target. A
        // single unmatched automation item maps nothing here.
        if (!matched && remaining.size() == 1) {
            TrackItem item = remaining.get(0);
            if (item instanceof GroupTrack group) {
                mergeTrack(group, target instanceof GroupTrack targetGroup ? targetGroup : target.getParent());
            } else if (!item.isAutomation()) {
                ChangeEvent event = (ChangeEvent) item;
                if (target instanceof GroupTrack targetGroup) {
                    mapDevice(event, targetGroup, true);
                } else if (target instanceof ChangeEvent targetEvent) {
                    putTrack(event, targetEvent);
                }
            }
        } else if (!remaining.isEmpty()) {
            GroupTrack targetGroup = target instanceof GroupTrack group ? group : target.getParent();
            for (TrackItem item : remaining) {
                if (item.isDevice()) {
                    if (item instanceof ChangeEvent event) {
                        queueDeviceInsert(targetGroup, event);
                    } else {
                        queueTrackInsert(targetGroup, (GroupTrack) item);
                    }
                } else if (item.isInstrument()) {
                    queueDeviceAppend(targetGroup, (ChangeEvent) item);
                }
            }
        }
    }

    /**
     * Returns the send with that id only if its track is not already the target of some pair.
     */
    private TrackItem findSendById(GroupTrack group, UUID uuid) {
        TrackItem item = group.findSend(uuid);
        if (item != null && !trackMap.containsValue(item.getTrack())) {
            return item;
        }
        return null;
    }

    /**
     * Same rule for the group's devices: an event that is already a mapping target is not
     * returned.
     */
    private ChangeEvent findDeviceById(GroupTrack group, UUID uuid) {
        ChangeEvent event = group.findDevice(uuid);
        if (event != null && !trackMap.containsValue(event)) {
            return event;
        }
        return null;
    }

    /**
     * Returns the group's instrument whatever the id, unless it is already a mapping target.
     */
    private final ChangeEvent findInstrumentById(GroupTrack group, UUID uuid) {
        ChangeEvent event = group.getInstrument();
        if (event != null && !trackMap.containsValue(event)) {
            return event;
        }
        return null;
    }

    /**
     * Returns the group's control whatever the id, unless it is already a mapping target.
     */
    private final ControlNode findControlById(GroupTrack group, UUID uuid) {
        ControlNode control = group.getControl();
        if (control != null && !trackMap.containsValue(control)) {
            return control;
        }
        return null;
    }

    /**
     * Pairs the source group's children and devices with same-id ones in the target, recursing
     * into child groups and queueing whatever has no partner. Instruments are paired last, so both
     * groups need one or putTrack throws. Merging a group into itself or into its own descendant
     * maps the target's devices onto themselves and stops.
     */
    private void mergeTrack(GroupTrack source, GroupTrack target) {
        assert Assertions.check(!target.isAncestorOf(source));
        if (source == target || source.isAncestorOf(target)) {
            for (ChangeEvent event : target.getDevicesList()) {
                putTrack(event, event);
            }
            return;
        }
        for (int index = 0; index < source.getChildCount(); index++) {
            TrackItem child = source.getChild(index);
            TrackItem match = findSendById(target, child.getId());
            if (match != null) {
                if (child instanceof GroupTrack childGroup) {
                    if (match instanceof GroupTrack matchGroup) {
                        mergeTrack(childGroup, matchGroup);
                    } else {
                        // A child group whose id matches a non-group is not merged; clearing the
                        // match makes the next step queue it.
                        match = null;
                    }
                } else {
                    ChangeEvent event = (ChangeEvent) child;
                    if (match instanceof ChangeEvent matchEvent) {
                        putTrack(event, matchEvent);
                    } else {
                        // An event matched by a group is placed by track type through mapDevice,
                        // not onto the group's instrument.
                        mapDevice(event, (GroupTrack) match, false);
                    }
                }
            }
            if (match == null) {
                if (child instanceof GroupTrack childGroup) {
                    queueTrackInsert(target, childGroup);
                } else {
                    queueDeviceInsert(target, (ChangeEvent) child);
                }
            }
        }
        // Devices are matched by id against the target's devices; unmatched ones are queued to be
        // appended.
        for (int index = 0; index < source.getDeviceCount(); index++) {
            ChangeEvent event = source.getDevice(index);
            ChangeEvent match = findDeviceById(target, event.getId());
            if (match == null) {
                queueDeviceAppend(target, event);
            } else {
                putTrack(event, match);
            }
        }
        putTrack(source.getInstrument(), target.getInstrument());
    }

    // Shifts the edited items by the distance between source and target within their parent
    private void moveWithinGroup(GroupEdit edit, TrackItem source, TrackItem target) {
        assert Assertions.check(edit.getSink() == target.getSink());
        assert Assertions.check(edit.getMembers().contains(source));
        assert Assertions.check(!edit.getMembers().contains(target));
        assert Assertions.check(edit.getMembers().size() > 1);
        GroupTrack parent = edit.getParent();
        if (parent == null) {
            return;
        }
        // Only a non-group target with the same parent and the same track type as the source is
        // handled; any other target maps nothing.
        if (!(target instanceof GroupTrack) && target.getParent() == parent) {
            if (source.getTrackType() != target.getTrackType()) {
                return;
            }
            List children = edit.getSink().listChildren(false);
            if (target.isDevice()) {
                int targetIndex = children.indexOf(target);
                int sourceIndex = children.indexOf(source);
                if (targetIndex == -1 || sourceIndex == -1) {
                    return;
                }
                // For example, source at index 2 and target at 5 give offset 3, so a device that
                // is child 1 of the parent maps to child 4.
                int offset = targetIndex - sourceIndex;
                // This first pass only validates. A negative index or a landing on a group cancels
                // the whole move before any pair is recorded.
                for (ChangeEvent event : edit.getDevices()) {
                    int index = parent.indexOfChild((DocumentTrack) event) + offset;
                    if (index < 0) {
                        return;
                    }
                    if (index < parent.getChildCount() && parent.getChild(index) instanceof GroupTrack) {
                        return;
                    }
                }
                // A shifted index past the last child queues the event for insertion instead of
                // pairing it.
                for (ChangeEvent event : edit.getDevices()) {
                    int index = parent.indexOfChild((DocumentTrack) event) + offset;
                    if (index >= parent.getChildCount()) {
                        queueDeviceInsert(parent, event);
                        continue;
                    }
                    if (index >= 0) {
                        putTrack(event, (ChangeEvent) parent.getChild(index));
                    }
                }
                // Automation and send items keep their places by mapping onto themselves.
                for (ChangeEvent event : edit.getAutomations()) {
                    putTrack(event, event);
                }
                for (ChangeEvent event : edit.getSendItems()) {
                    putTrack(event, event);
                }
            } else {
                // The instrument branch shifts by device indexes, and only the negative bound is
                // checked in advance.
                assert Assertions.check(target.isInstrument());
                int targetIndex = children.indexOf(target);
                int sourceIndex = children.indexOf(source);
                if (targetIndex == -1 || sourceIndex == -1) {
                    return;
                }
                int offset = targetIndex - sourceIndex;
                for (ChangeEvent event : edit.getAutomations()) {
                    if (parent.indexOfDevice((DeviceHandle) event) + offset < 0) {
                        return;
                    }
                }
                for (ChangeEvent event : edit.getAutomations()) {
                    int index = parent.indexOfDevice((DeviceHandle) event) + offset;
                    // Indexes past the end of the device list queue the event for appending; the
                    // rest take the device at that index.
                    if (index >= parent.getDeviceCount()) {
                        queueDeviceAppend(parent, event);
                        continue;
                    }
                    putTrack(event, parent.getDevice(index));
                }
                for (ChangeEvent event : edit.getDevices()) {
                    putTrack(event, event);
                }
                for (ChangeEvent event : edit.getSendItems()) {
                    putTrack(event, event);
                }
            }
            return;
        }
    }

    /**
     * Shifts every selected lane by the distance between source and target in the track's
     * collected lane list. The move happens only if all of them land on a free-ranged existing
     * slot.
     */
    private void mergeClipSlots(Selection selection, LaneEntry source, Endpoint target) {
        assert Assertions.verify(selection.getSink() == target.getSink());
        assert Assertions.verify(selection.getEntries().size() > 1);
        assert Assertions.verify(selection.getEntries().contains(source));
        assert Assertions.verify(!selection.getEntries().contains(target));
        if (!(target instanceof LaneEntry)) {
            return;
        }
        if (target.getOwner() instanceof AutomationTrack track) {
            List lanes = track.collectLanes(true, true, true, true);
            int targetIndex = lanes.indexOf(target);
            int sourceIndex = lanes.indexOf(source);
            if (targetIndex != -1 && sourceIndex != -1) {
                int laneCount = track.getLaneSet().size();
                int offset = targetIndex - sourceIndex;
                // Every lane has to land on an existing slot whose range does not overlap its own
                for (AutomationLane lane : selection.getLanes()) {
                    // For example, a lane at set index 1 with offset 2 must land on index 2 + 1 =
                    // 3, below laneCount.
                    int index = track.getLaneSet().indexOf((Range) lane) + offset;
                    if (index >= 0 && index < laneCount) {
                        LaneEntry existing = track.getLaneSet().at(index);
                        if (existing != null && !lane.getRange().overlaps(existing.getRange())) {
                            continue;
                        }
                        return;
                    }
                    return;
                }
                // The second pass reuses the same index computation after every lane has passed
                // the check.
                for (AutomationLane lane : selection.getLanes()) {
                    int index = track.getLaneSet().indexOf((Range) lane) + offset;
                    putSlot(lane, track.getLaneSet().at(index));
                }
                return;
            }
            return;
        }
    }

    /**
     * Maps each selected item for insertion into the group at the index. Every event must pass
     * canMoveDevice, otherwise the whole mapping throws.
     */
    public static TrackMerger createMapping(Selection selection, GroupTrack group, int index, MergeOptions options) throws MergeException {
        TrackMerger merger = new TrackMerger(group, index, -1);
        for (TrackItem item : selection.getItems()) {
            if (item instanceof ControlNode control) {
                merger.putTrack(control, group.getControl());
                continue;
            }
            if (item instanceof GroupTrack childGroup) {
                // Inserting a group into itself or into one of its descendants throws.
                if (childGroup != group && !group.isAncestorOf(childGroup)) {
                    merger.queueTrackInsert(group, childGroup);
                    continue;
                }
                throw new MergeException();
            }
            ChangeEvent event = (ChangeEvent) item;
            boolean device = event.isDevice();
            boolean instrument = event.isInstrument();
            UUID id = event.getId();
            // Devices are always queued as children at the insertion point.
            if (device) {
                if (!canMoveDevice(selection, options, event)) {
                    throw new MergeException();
                }
                merger.queueDeviceInsert(group, event);
                continue;
            }
            if (instrument) {
                // An instrument already in this group is re-inserted as a child when no devices
                // are selected, and otherwise stays mapped onto itself.
                if (event.getParent() == group) {
                    if (selection.getDevices().isEmpty()) {
                        if (!canMoveDevice(selection, options, event)) {
                            throw new MergeException();
                        }
                        merger.queueDeviceInsert(group, event);
                        continue;
                    }
                    if (!canMoveDevice(selection, options, event)) {
                        throw new MergeException();
                    }
                    merger.putTrack(event, event);
                    continue;
                }
                // An instrument from elsewhere replaces a same-id device of the group, or is
                // appended when there is none.
                ChangeEvent existing = merger.findDeviceById(group, id);
                if (existing == null) {
                    if (!canMoveDevice(selection, options, event)) {
                        throw new MergeException();
                    }
                    merger.queueDeviceAppend(group, event);
                    continue;
                }
                if (!canMoveDevice(selection, options, event)) {
                    throw new MergeException();
                }
                merger.putTrack(event, existing);
                continue;
            }
            // Any other event that is already in the group is re-inserted when no devices are
            // selected; otherwise it is mapped onto the group's instrument.
            if (event.getParent() == group && selection.getDevices().isEmpty()) {
                if (!canMoveDevice(selection, options, event)) {
                    throw new MergeException();
                }
                merger.queueDeviceInsert(group, event);
                continue;
            }
            if (!canMoveDevice(selection, options, event)) {
                throw new MergeException();
            }
            merger.putTrack(event, group.getInstrument());
        }
        return merger;
    }

    /**
     * Records no pairs and only queues appends; the index becomes appendIndex, so the copies fill
     * consecutive device positions from there.
     */
    public static TrackMerger createEffectMapping(Selection selection, GroupTrack group, int index, MergeOptions options) {
        TrackMerger merger = new TrackMerger(group, -1, index);
        for (ChangeEvent event : selection.getAllDevices()) {
            merger.queueDeviceAppend(group, event);
        }
        return merger;
    }

    /**
     * Relaxed options allow everything. Otherwise an event is refused when any of its lane
     * properties carries an XmlFormatException error. For example, properties [lane, lane with
     * that error] give hasLane true and allowed 0, so false. With no lane properties the result is
     * true.
     */
    private static boolean canMoveDevice(Selection selection, MergeOptions options, ChangeEvent event) {
        if (!options.relaxed) {
            boolean hasLane = false;
            int allowed = 1;
            for (TrackSlot slot : selection.getProperties(event)) {
                hasLane |= slot.isLane();
                if (slot.isLane() && ((AutomationLane) slot).getError() instanceof XmlFormatException) {
                    allowed = 0;
                }
            }
            return !hasLane || allowed != 0;
        }
        return true;
    }

    /**
     * toInstrument sends the event to the group's instrument. Otherwise main tracks pair with a
     * same-id send event or are queued as children, effect tracks pair with a same-id device or
     * are appended, and other types go to the instrument.
     */
    private void mapDevice(ChangeEvent event, GroupTrack group, boolean toInstrument) {
        if (toInstrument) {
            putTrack(event, group.getInstrument());
            return;
        }
        if (event.getTrackType() == TrackType.MAIN_TRACK) {
            TrackItem match = findSendById(group, event.getId());
            if (match != null && match instanceof ChangeEvent) {
                putTrack(event, (ChangeEvent) match);
            } else {
                queueDeviceInsert(group, event);
            }
        } else if (event.getTrackType() == TrackType.EFFECT_TRACK) {
            ChangeEvent match = findDeviceById(group, event.getId());
            if (match == null) {
                queueDeviceAppend(group, event);
            } else {
                putTrack(event, match);
            }
        } else {
            putTrack(event, group.getInstrument());
        }
    }

    /**
     * Null arguments throw with a message naming which one is missing. When both tracks are events
     * their slots are paired too, so slotMap follows trackMap.
     */
    private void putTrack(AutomationTrack source, AutomationTrack target) {
        if (source == null) {
            throw new NullPointerException("Source track can't be null");
        }
        if (target == null) {
            throw new NullPointerException("Target track can't be null");
        }
        assert Assertions.check(!trackMap.containsKey(source));
        assert Assertions.check(!trackMap.containsValue(target));
        trackMap.put(source, target);
        if (source instanceof ChangeEvent && target instanceof ChangeEvent) {
            slotMap.put((TrackSlot) source.getSlot(), (TrackSlot) target.getSlot());
        }
    }

    /**
     * Also pairs the owning tracks, but only if the source track is not yet mapped, so the first
     * slot recorded for a track decides its target track.
     */
    private void putSlot(TrackSlot source, TrackSlot target) {
        assert Assertions.check(source != null);
        assert Assertions.check(target != null);
        assert Assertions.check(!slotMap.containsKey(source));
        assert Assertions.check(!slotMap.containsValue(target));
        slotMap.put(source, target);
        AutomationTrack track = source.getTrack();
        if (!trackMap.containsKey(track)) {
            trackMap.put(track, target.getTrack());
        }
    }

    /**
     * For parentTrack with a set position, returns the current value and advances it; for example,
     * insertIndex 3 puts two copies at 3 and 4. Other groups get their child count, which means
     * the end.
     */
    private int nextInsertIndex(GroupTrack group) {
        if (group == parentTrack && insertIndex != -1) {
            return insertIndex++;
        }
        return group.getChildCount();
    }

    private int nextAppendIndex(GroupTrack group) {
        if (group == parentTrack && appendIndex != -1) {
            return appendIndex++;
        }
        return group.getDeviceCount();
    }

    /**
     * Child groups and device inserts share one queue per group, so they are inserted together as
     * children.
     */
    private void queueTrackInsert(GroupTrack group, GroupTrack child) {
        List<TrackItem> pending = pendingTrackInserts.get(group);
        if (pending == null) {
            pending = new ArrayList<>();
            pendingTrackInserts.put(group, pending);
        }
        pending.add(child);
    }

    private void queueDeviceInsert(GroupTrack group, ChangeEvent event) {
        List<TrackItem> pending = pendingTrackInserts.get(group);
        if (pending == null) {
            pending = new ArrayList<>();
            pendingTrackInserts.put(group, pending);
        }
        pending.add(event);
    }

    /**
     * These events go into the group's device list rather than among its children.
     */
    private void queueDeviceAppend(GroupTrack group, ChangeEvent event) {
        List<ChangeEvent> pending = pendingDeviceAppends.get(group);
        if (pending == null) {
            pending = new ArrayList<>();
            pendingDeviceAppends.put(group, pending);
        }
        pending.add(event);
    }

    // Applies the collected mappings, inserts copies of the queued items and returns the resulting mapping
    protected ShapeTransform build(MergeOptions options, Observer observer, List createdTracks) throws MergeException {
        assert Assertions.check(container != null);
        // Assertion-only preconditions: no observer when the container reports an analyzed BPM,
        // and no pending appends when an observer is given.
        assert Assertions.check(container.isAnalyzedBpmAvailable() ? observer == null : true);
        assert Assertions.check(observer != null ? pendingDeviceAppends.isEmpty() : true);
        // Linked slot resolution and binding copying happen only without an observer.
        if (observer == null) {
            for (Map.Entry<TrackSlot, TrackSlot> entry : slotMap.entrySet()) {
                if (entry.getValue() instanceof LinkedEntry linked) {
                    Resolver resolver = linked.getResolver();
                    BranchNode node = linked.getNode();
                    resolver.bind(node);
                    LaneEntry resolved = resolver.resolve((NodeReference) node);
                    assert Assertions.verify(resolved != null);
                    if (resolved != null) {
                        // Replacing the value of a key that is already present does not change the
                        // map's structure, so iterating entrySet while doing it is allowed.
                        slotMap.put(entry.getKey(), resolved);
                    }
                }
            }
            for (Map.Entry<AutomationTrack, AutomationTrack> entry : trackMap.entrySet()) {
                TrackItem key = (TrackItem) entry.getKey();
                TrackItem value = (TrackItem) entry.getValue();
                // In relaxed mode, for a distinct pair whose target route head is 0, the target
                // gains the source's device binding if it has none. It also takes the source
                // route's index when the source head is above 0.
                if (key != value && options.relaxed && value.getRoute() != null && value.getRoute().getHead() == 0) {
                    DeviceBinding sourceBinding = key.getBinding().getBinding();
                    DeviceBinding targetBinding = value.getBinding().getBinding();
                    if (targetBinding.getCount() == 0) {
                        targetBinding.add(sourceBinding);
                    }
                    if (key.getRoute().getHead() > 0) {
                        value.getRoute().setIndex(key.getRoute().getIndex(), 0, true, null);
                    }
                }
            }
        }
        // With nothing queued, at least one pair must exist, otherwise the merge throws.
        if (pendingTrackInserts.isEmpty() && pendingDeviceAppends.isEmpty()) {
            if (trackMap.isEmpty()) {
                throw new MergeException();
            }
            return TrackMapping.create(trackMap, slotMap, observer != null);
        }
        // With an observer, appends are dropped and only child insertions go on.
        if (observer != null) {
            pendingDeviceAppends.clear();
        }
        // Child insertions come first, then appends. The order between groups follows HashMap
        // iteration and is not fixed.
        List<TrackItem> queued = new ArrayList<>();
        for (List<TrackItem> pending : pendingTrackInserts.values()) {
            queued.addAll(pending);
        }
        for (List<ChangeEvent> pending : pendingDeviceAppends.values()) {
            queued.addAll(pending);
        }
        assert Assertions.check(!queued.isEmpty());
        GroupTrack parent = parentTrack != null ? parentTrack : container.getRootTrack();
        assert Assertions.check(parent != null);
        if (options.sortResult) {
            SequenceSorter.sort(queued, parent, observer);
        }
        // Every sorted item receives the same placement, the parent's index base.
        int placement = parent.getIndexBase();
        Remapper remapper = new Remapper(parent, queued, options.getPolicy());
        EventSink remappedSink = remapper.getRoot();
        assert Assertions.check(remappedSink != null);
        boolean containerLocked = (container != null && container.isLocked());
        boolean remappedLocked = (remappedSink != null && remappedSink.isLocked());
        List<TrackItem> sorted = remapper.getSorted();
        // Each sorted item is set inactive and not silent. A locked container or remapped sink
        // pins it and switches its track to AUTO mode, and a hidden view model with a locked sink
        // gives it the default paint.
        for (TrackItem item : sorted) {
            item.getState().setActive(false);
            item.getTrack().setSilent(false);
            if (containerLocked || remappedLocked) {
                item.setPinned(true);
                item.getTrack().setMode(ModeType.AUTO);
            }
            if (remappedLocked && remappedSink.getModel() instanceof ViewModel viewModel) {
                if (!viewModel.isVisible()) {
                    assignDefaultChain(item);
                }
            }
            item.setPlacement(placement);
        }
        for (Map.Entry<GroupTrack, List<TrackItem>> entry : pendingTrackInserts.entrySet()) {
            GroupTrack key = entry.getKey();
            for (TrackItem item : entry.getValue()) {
                TrackItem copy = (TrackItem) remapper.map(item);
                // A mapped item whose id already names an unmapped send in the group gets a fresh
                // random UUID before ids are assigned.
                if (findSendById(key, copy.getId()) != null) {
                    copy.setId(UUID.randomUUID());
                }
                IdAssigner.assign(copy);
                // With an observer, an unbuffered group holds the item as pending and the observer
                // is notified; otherwise it is inserted at the next index.
                if (observer != null && !key.isBuffered()) {
                    key.addPending(copy);
                    observer.onChanged(key);
                } else {
                    key.insertChild(copy, nextInsertIndex(key));
                }
                if (createdTracks != null) {
                    createdTracks.add(copy.getTrack());
                }
            }
        }
        for (Map.Entry<GroupTrack, List<ChangeEvent>> entry : pendingDeviceAppends.entrySet()) {
            GroupTrack key = entry.getKey();
            for (ChangeEvent event : entry.getValue()) {
                ChangeEvent copy = (ChangeEvent) remapper.map(event);
                // Same id-collision rule as above, checked against the group's devices.
                if (findDeviceById(key, copy.getId()) != null) {
                    copy.setId(UUID.randomUUID());
                }
                IdAssigner.assign(copy);
                key.insertDevice(copy, nextAppendIndex(key));
                if (createdTracks != null) {
                    createdTracks.add(copy);
                }
            }
        }
        // finish runs after all insertions and before output bindings are attached.
        remapper.finish(observer != null);
        for (TrackItem item : sorted) {
            ChangeEvent event = item.getTrack();
            // Mapped tracks whose output binding has no placement are attached to their parent's
            // instrument router.
            if (event.getOutputBinding().getPlacement() == null) {
                GroupTrack eventParent = event.getParent();
                assert Assertions.check(eventParent != null);
                if (eventParent != null) {
                    eventParent.getInstrument().getRouter().attach(event.getOutputBinding());
                }
            }
        }
        // Runs last so the pairs from originals to their mapped counterparts are recorded only
        // after insertion.
        for (TrackItem item : queued) {
            copyChildren(item, remapper);
        }
        return TrackMapping.create(trackMap, slotMap, observer != null);
    }

    /**
     * Replaces a missing or unset paint with the container's default paint; the asserts expect
     * that default to be set.
     */
    private void assignDefaultChain(TrackItem item) {
        PaintColor paint = item.getPaint();
        if (paint == null || paint.isUnset()) {
            PaintColor defaultPaint = container.getDefaultPaint();
            assert Assertions.check(defaultPaint != null);
            assert Assertions.check(!defaultPaint.isUnset());
            item.setPaint(defaultPaint);
        }
    }

    /**
     * Recursively pairs each original's track, and those of its children and devices, with the
     * track of the item the remapper maps it to. putTrack throws if either side is null.
     */
    private void copyChildren(TrackItem item, Remapper remapper) {
        TrackItem copy = (TrackItem) remapper.map(item);
        putTrack(item.getTrack(), copy.getTrack());
        if (item instanceof GroupTrack group) {
            for (TrackItem child : group.getChildren()) {
                copyChildren(child, remapper);
            }
            for (ChangeEvent device : group.getDeviceList()) {
                copyChildren(device, remapper);
            }
        }
    }

    /**
     * Keyed by destination group and filled by the queue methods. Being initialised here, they
     * exist even for the no-argument constructor.
     */
    private final Map<GroupTrack, List<TrackItem>> pendingTrackInserts = new HashMap<>();
    private final Map<GroupTrack, List<ChangeEvent>> pendingDeviceAppends = new HashMap<>();
}
