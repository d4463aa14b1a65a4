package com.drarovan.flt.app.agent_debug;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ObjectDumper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import unnamed.Diagnostics;
import unnamed.Json;

/**
 * The watches on objects, and the changes they report, kept in a bounded buffer until read.
 * <p>
 * The watch list and the change buffer are each guarded by their own lock.
 */
final class WatchRegistry {

    /**
     * Puts a watch on {@code holder}.
     *
     * @throws IllegalStateException when there are already 8 watches, or one is already on
     *         that object.
     */
    String addWatch(MetadataHolder holder, String path, String expression) {
        assert Diagnostics.check(holder != null);
        Watch watch;
        synchronized (watches) {
            if (watches.size() >= maxWatches) {
                throw new IllegalStateException("there are already " + maxWatches + " watches,"
                        + " and each one holds its object alive until it is stopped -"
                        + " send unwatch watch=all");
            }
            for (Watch existing : (List<Watch>) watches) {
                if (existing.target == holder) {
                    throw new IllegalStateException("watch " + existing.id
                            + " is already on that object - stop it first, or watch a different one");
                }
            }
            watch = new Watch(this, ++nextWatchId, holder, path, expression);
            watches.add(watch);
        }
        holder.addListener(watch);
        StringBuilder json = new StringBuilder(512);
        json.append("{ ");
        watch.describe(json);
        Json.appendString(json, false, "hint", "do the thing by hand, then read changes;"
                + " unwatch when you are done with it");
        json.append(" }");
        return json.toString();
    }

    /**
     * Stops the watch {@code id} (or all of them when {@code all}), and says how many are left.
     */
    String removeWatches(int id, boolean all) {
        List stopped = new ArrayList<>();
        int remaining;
        synchronized (watches) {
            for (Watch watch : (List<Watch>) watches) {
                if (all || watch.id == id) {
                    stopped.add(watch);
                }
            }
            if (stopped.isEmpty()) {
                throw new IllegalArgumentException(
                        all ? "there are no watches to stop"
                                : "no watch " + id + " - send watches for the ones there are");
            }
            watches.removeAll(stopped);
            remaining = watches.size();
        }
        // detached outside the lock
        for (Watch watch : (List<Watch>) stopped) {
            if (!watch.target.isDisposed()) {
                watch.target.removeListener(watch);
            }
        }
        StringBuilder json = new StringBuilder(128);
        json.append("{ ");
        Json.appendField(json, true, "stopped", stopped.size());
        Json.appendField(json, false, "remaining", remaining);
        json.append(" }");
        return json.toString();
    }

    /**
     * The watches that are standing.
     */
    String describeWatches() {
        StringBuilder json = new StringBuilder(1024);
        synchronized (watches) {
            json.append("{ ");
            Json.appendField(json, true, "watches", watches.size());
            Json.appendField(json, false, "watching", "[");
            for (int i = 0; i < watches.size(); i++) {
                if (i > 0) {
                    json.append(",");
                }
                json.append("\n  { ");
                ((Watch) watches.get(i)).describe(json);
                json.append(" }");
            }
            json.append("\n] }");
        }
        return json.toString();
    }

    /**
     * @param watch 0 to read across all watches.
     * @param limit how many of the most recent changes are reported; the older ones are elided.
     * @param flush whether the buffer is cleared after reading.
     */
    String readChanges(int watch, int limit, boolean flush) {
        boolean watching;
        synchronized (watches) {
            watching = !watches.isEmpty();
        }
        StringBuilder report = new StringBuilder(16384);
        synchronized (changes) {
            if (!watching && recordedCount == 0) {
                throw new IllegalStateException(
                        "nothing is being watched - send watch id=<n> first");
            }
            List matching = new ArrayList<>(changes.size());
            for (ValueTag change : (Deque<ValueTag>) changes) {
                if (watch == 0 || change.value == watch) {
                    matching.add(change.label);
                }
            }
            int skipped = Math.max(0, matching.size() - Math.max(0, limit));
            report.append("{ ");
            Json.appendField(report, true, "reported", matching.size() - skipped);
            Json.appendField(report, false, "recorded", recordedCount);
            if (droppedCount > 0) {
                Json.appendField(report, false, "dropped", droppedCount);
            }
            if (skipped > 0) {
                Json.appendField(report, false, "elided", skipped);
            }
            Json.appendField(report, false, "changes", "[");
            for (int i = skipped; i < matching.size(); i++) {
                if (i > skipped) {
                    report.append(",");
                }
                report.append("\n  ").append((String) matching.get(i));
            }
            report.append("\n]");
            if (flush) {
                changes.clear();
                droppedCount = 0;
                Json.appendField(report, false, "cleared", true);
            }
        }
        report.append(" }");
        return report.toString();
    }

    /**
     * Records one change of a watch; when the buffer is full, the oldest change is dropped.
     */
    void recordChange(int value, String description) {
        synchronized (changes) {
            if (changes.size() == maxChanges) {
                changes.removeFirst();
                droppedCount++;
            }
            changes.addLast(new ValueTag(value, description));
            recordedCount++;
        }
    }

    /**
     * The value as text.
     */
    static String formatValue(Object value) {
        StringBuilder text = new StringBuilder(32);
        ObjectDumper.appendValue(text, value);
        return text.toString();
    }


    /** How many watches may stand at once - each one holds its object alive until it is stopped. */
    private static final int maxWatches = 8;

    private final List watches = new ArrayList<>();

    /** The buffer cap. */
    private static final int maxChanges = 2_000;

    private final Deque changes = new ArrayDeque<>(maxChanges);

    /** When this registry was created. */
    final long createdAt = System.currentTimeMillis();

    private int nextWatchId;

    private int recordedCount;

    private int droppedCount;

}
