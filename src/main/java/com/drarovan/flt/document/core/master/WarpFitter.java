/*
 * Pulls timing toward a grid in two ways. fitCurve checks each clip item for an analyzed envelope
 * and, if found, sets a warp mode; it may also clear inner beat markers. It then makes one
 * candidate marker per filtered onset, pulling the onset's mapped position toward the nearest grid
 * point with random jitter, and inserts the candidates in ascending order subject to a spacing
 * test. applyWarpStretch detaches each distinct event from its lane, groups the events by lane in
 * time order, shifts each start and optionally each end toward the grid, and re-adds the events to
 * their lanes. Both quantize computed positions with FixedPoint20.
 */
package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.Assertions;
import unnamed.Breakpoint;
import unnamed.BeatMarkerLane;
import unnamed.ClipItem;
import unnamed.EventIndex;
import unnamed.EventLane;
import unnamed.FitOptions;
import unnamed.FixedPoint20;
import unnamed.GridSnapper;
import unnamed.Onset;
import unnamed.OnsetCollection;
import unnamed.OnsetSampleClip;
import unnamed.ResizableEvent;
import unnamed.StretchableClip;
import unnamed.TimeEvent;
import unnamed.WarpMode;
import unnamed.WarpSelector;

public final class WarpFitter {
    /**
     * Inserts beat markers at relevant onset positions of the given clip items.
     *
     * @param items     The items to change.
     * @param mapper    The time mapper.
     * @param amount    How far the markers move towards the grid.
     * @param options   Options to apply.
     * @param grid      The grid.
     */
    public static void fitCurve(Collection<ClipItem> items, TimeMapper mapper, double amount, FitOptions options,
                                GridSnapper grid) {
        final double mindist = 0.041666666666666664;

        double jitter = options.getJitter();
        boolean preserveMarkers = options.isPreserveMarkers();

        final ArrayList<TimeEvent> events = new ArrayList<>(mapper.toEvents(items));
        Collections.sort(events, new ValueComparator());
        for (ClipItem item : items) {
            StretchableClip clip = (StretchableClip) item.getClip();
            OnsetSampleClip onsetClip = clip.getOnsetClip();
            OnsetCollection onsets = onsetClip.getOnsets();
            BeatMarkerLane ml = onsetClip.getBeatMarkers();

            double length = clip.getLength();
            // When the clip reports an analyzed envelope, a warp mode is chosen from its length,
            // and RAW is replaced by STRETCH so the clip is never left in RAW mode here.
            boolean willWarp = clip.ensureAnalyzedAmplitudeEnvelopeAvailable();
            if (willWarp) {
                WarpMode warpMode = WarpSelector.chooseMode(length, false);
                if (warpMode == WarpMode.RAW) {
                    warpMode = WarpMode.STRETCH;
                }
                clip.setWarpMode(warpMode);
            }
            List<Onset> onsetAll = onsets.getItems();
            // A copy is taken so that removing markers from the lane does not shift the indices
            // this loop reads.
            List<Breakpoint> oldBps = new ArrayList<>(ml.getItems());
            int oldCount = oldBps.size();

            // With more than two markers and preserveMarkers off, markers at indices 1 to count-2
            // are removed; for example, five markers leave only the first and the fifth.
            if (!preserveMarkers) {
                // keep only the first and the last marker
                if (oldCount > 2) {
                    for (int i = 1; i < oldCount - 1; i++) {
                        ml.removeMarker(oldBps.get(i), true);
                    }
                }
            }
            // Candidates are keyed by quantized position, so two onsets landing on the same
            // position compete for one entry.
            HashMap<Double, Onset> newMarkers = new HashMap<>();
            for (Onset onset : onsetAll) {
                double otime = onset.getTime();
                final double edgeMargin = 0.001;
                // Onsets within 0.001 of either clip edge are skipped.
                if (otime < edgeMargin) {
                    continue;
                }
                if (otime > length - edgeMargin) {
                    continue;
                }
                if (onset.matches(options.getFilter())) {
                    // position where we want the marker
                    double target = ml.getValueAt(otime);
                    // quan1 is the target placed on the item's timeline relative to the clip
                    // start. goal is the target itself, used to skip onsets that already have a
                    // marker.
                    double quan1 = FixedPoint20.quantize(mapper.timeOf(item) + target - clip.getStartTime());
                    double goal = FixedPoint20.quantize(target);
                    Breakpoint getit = ml.findAt(goal);
                    if (getit != null) {
                        continue;
                    }
                    // move towards the nearest grid point
                    double newMarker = FixedPoint20.quantize(target + (amount * (grid.snap(quan1) - quan1)
                            + (Math.random() - 0.5) * 0.041666666666666664 * jitter));
                    Onset oldOnset = newMarkers.get(newMarker);

                    // On a collision, the earlier onset keeps the slot if its mapped position is
                    // at least as close to the slot as this onset's target.
                    if (oldOnset != null && oldOnset != onset
                            && Math.abs(ml.getValueAt(oldOnset.getTime()) - newMarker) <= Math.abs(target - newMarker)) {
                        continue;
                    }
                    newMarkers.put(newMarker, onset);
                }
            }
            // Keys are sorted so markers are inserted in ascending position order.
            ArrayList<Double> keys = new ArrayList<>();
            newMarkers.entrySet().forEach(entry -> keys.add(entry.getKey()));
            Collections.sort(keys);
            for (Double key : keys) {
                double oky = key.doubleValue();

                // If a breakpoint already sits exactly at this position, nothing is inserted.
                Breakpoint old = ml.findBreakpoint(oky);
                if (old != null && old.getTime() == oky) {
                    continue;
                }
                Onset onset = newMarkers.get(oky);
                double ot = onset.getTime();
                Breakpoint newBp = Breakpoint.create(oky, ot);
                // When a breakpoint is returned, the time difference from it (sign flipped for
                // reversed clips) is scaled three ways. The marker is kept only if the gap-scaled
                // value lies strictly between the values scaled by 20.0 and 9999.0.
                if (old != null) {
                    // check for adjacent markers nearby

                    double detune = onsetClip.isReversed() ? old.getTime() - ot : ot - old.getTime();
                    // check that onsets aren't too close
                    double detuneAbsCE = Math.abs(com.drarovan.base.sound.SoundMath.scale(detune, 20.0));
                    double detuneAbsCL = Math.abs(com.drarovan.base.sound.SoundMath.scale(detune, 9999.0));
                    double detuneAbs = Math.abs(
                            com.drarovan.base.sound.SoundMath.scale(detune, EventIndex.gapBetween(old, newBp)));
                    if (detuneAbs > detuneAbsCE && detuneAbs < detuneAbsCL) {
                        // If a following breakpoint exists, the same test must also pass against
                        // it before placing; if none follows, passing the first test is enough.
                        Breakpoint old2 = ml.getNext(oky);
                        if (old2 != null) {
                            detune = onsetClip.isReversed() ? old2.getTime() - ot : ot - old2.getTime();
                            detuneAbsCE = Math.abs(com.drarovan.base.sound.SoundMath.scale(detune, 20.0));
                            detuneAbsCL = Math.abs(com.drarovan.base.sound.SoundMath.scale(detune, 9999.0));
                            detuneAbs = Math
                                    .abs(com.drarovan.base.sound.SoundMath.scale(detune, EventIndex.gapBetween(newBp, old2)));
                            if (detuneAbs > detuneAbsCE && detuneAbs < detuneAbsCL) {
                                ml.placeAt(newBp,
                                        EventIndex.indexFor(ml.getItems(), newBp.getTime(), true));
                                continue;
                            }
                        } else {
                            ml.placeAt(newBp,
                                    EventIndex.indexFor(ml.getItems(), newBp.getTime(), true));
                        }
                    }
                } else {
                    // With no breakpoint returned, the marker is inserted at its sorted index
                    // without any spacing test.
                    ml.placeAt(newBp, EventIndex.indexFor(ml.getItems(), newBp.getTime(), true));
                }
            }
        }
    }

    /**
     * Applies a "snap-to-grid" transform on the given events.
     *
     * @param items  The items.
     * @param mapper The mapper.
     * @param amount The amount.
     * @param grid   The target grid.
     */
    public static void applyWarpStretch(Collection<MetadataHolder> items, TimeMapper mapper, double amount,
                                        double stretchAmount, double jitter, GridSnapper grid) {
        // At least one of warp or stretch must be requested; an amount of zero or below disables
        // that part.
        boolean doWarp = amount > 0;
        boolean doDur = stretchAmount > 0;
        assert Assertions.check(doWarp || doDur);
        final double mindist = 0.041666666666666664;
        final ArrayList<TimeEvent> events = new ArrayList<>(mapper.toEvents(items));
        Collections.sort(events, new PositionComparator());
        final int numTokens = events.size();
        // lookup makes sure each event is removed from its lane only once, even if several holders
        // map to it. reverse groups the removed events per lane, and mapBuffs keeps every holder
        // per event, using the first one for timing.
        final Map<TimeEvent, EventLane> lookup = new HashMap<>(numTokens);
        final Map<EventLane, ArrayList<TimeEvent>> reverse = new HashMap<>();
        final Map<TimeEvent, ArrayList<MetadataHolder>> mapBuffs = new HashMap<>();

        for (MetadataHolder token : items) {
            TimeEvent event = mapper.eventOf(token);
            EventLane lane = event.getLane();
            assert Assertions.check(lane != null);
            // Holders whose event has no lane are skipped when assertions are disabled.
            if (lane == null) {
                continue;
            }
            if (!lookup.containsKey(event)) {
                // The event is removed now and re-added after adjustment, so its place in the lane
                // follows its new time.
                lane.remove(event, false);

                lookup.put(event, lane);
                ArrayList<TimeEvent> laneEventList;

                if (reverse.containsKey(lane)) {
                    laneEventList = reverse.get(lane);
                } else {
                    laneEventList = new ArrayList<>();
                    reverse.put(lane, laneEventList);
                }
                // Each event is inserted at the index for its time, keeping every lane list
                // sorted.
                laneEventList.add(EventIndex.indexFor(laneEventList,
                        event.getTime(),
                        false), event);
            }
            ArrayList<MetadataHolder> holders;
            if (mapBuffs.containsKey(event)) {
                holders = mapBuffs.get(event);
            } else {
                holders = new ArrayList<>();
                mapBuffs.put(event, holders);
            }
            holders.add(token);
        }

        // do lane ops as batches; re-inserting as we go along
        for (Map.Entry<EventLane, ArrayList<TimeEvent>> entry : reverse.entrySet()) {
            EventLane lane = entry.getKey();
            for (TimeEvent event : entry.getValue()) {
                ArrayList<MetadataHolder> holders = mapBuffs.get(event);
                // can only stretch events that have a duration
                boolean hasDur = doDur && (event instanceof ResizableEvent);
                MetadataHolder head = holders.get(0);
                double currStart = mapper.timeOf(head);
                double eventStart = event.getTime();
                double eventEnd = event.getEnd();
                double eventDur = eventEnd - eventStart;
                // currDur works out to eventDur, because the same holder time is both added and
                // subtracted.
                double currDur = mapper.timeOf(head) + eventDur - currStart;
                double gap = grid.nextAbove(eventStart) - grid.previousBelow(eventStart);
                // The minimum is a quarter of the grid cell around the start or a quarter of the
                // duration, whichever is smaller, but never below one quantum. For example, a 1.0
                // cell with a 0.4 duration gives 0.1.
                double minimumDur = Math.max(FixedPoint20.QUANTUM, Math.min(gap / 4, currDur / 4));

                if (doWarp) {
                    // The shift is measured on the mapped start but applied to the event's own
                    // time, scaled by amount and offset by jitter.
                    double target = grid.snap(currStart);
                    double newPos = eventStart + (amount * (target - currStart)
                            + (Math.random() - 0.5) * 0.041666666666666664 * jitter);
                    event.setTime(FixedPoint20.quantize(newPos));
                }
                if (hasDur) {
                    double currEnd = mapper.timeOf(head) + eventDur;
                    ResizableEvent revent = (ResizableEvent) event;
                    double target = grid.snap(currEnd);
                    // If snapping would pull the end back by at least the event's minimum length,
                    // the next grid point above is used instead.
                    if (target <= currEnd - revent.getMinLength()) {
                        target = grid.nextAbove(currEnd);
                    }
                    double newSize = stretchAmount * (target - currEnd)
                            + (Math.random() - 0.5) * 0.041666666666666664 * jitter;
                    double newEnd = revent.getEnd() + newSize;

                    // don't allow bunching
                    newEnd = Math.max(newEnd, revent.getTime() + minimumDur);
                    revent.setEnd(FixedPoint20.quantize(newEnd));
                }
                // The event is assigned back to its lane through the mapper before lane.add
                // re-inserts it.
                mapper.assign(event, lane);
                lane.add(event);
            }
        }
    }
}
