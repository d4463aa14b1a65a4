/*
 * Finds the largest number of boxes that share a common point. It sweeps along one axis and, at
 * each stop, counts the deepest overlap among the boxes active there. maxOverlap orders each
 * shape's coordinate pairs, turns every shape into a START event at its low X and an END event one
 * past its high X, and sorts them. It then picks sweepIntervals, which hands each stop's active
 * set to countPeakRanges for a nested sweep, or countPeakGrid, which fills count arrays 128 wide.
 * With isDisjoint set, the Rect's y range is ignored and only two axes are counted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverlapCounter
{
    /**
     * Walks groups of events that share a position, in order. After each group the map holds how
     * many copies of each Rect cover the slab from this position up to the next one, and
     * countPeakRanges gives that slab's peak. Returns the largest peak, or 0 if nothing was ever
     * active.
     */
    private int sweepIntervals(final List<SweepEvent> events, final boolean isDisjoint)
    {
        int globalMax = 0;
        // Counts rather than a set, so equal Rect keys each keep their own weight in the overlap.
        final Map<Rect, Integer> activeCount = new HashMap<>();

        // Sweep layout from left to right
        for (int index = 0; index < events.size(); index++)
        {
            // The outer index is later set to one before the next group, so the loop's increment
            // lands on that group's first event.
            final int currentX = events.get(index).getPosition();

            // Process all events at currentX
            int nextIndex = index;
            while (nextIndex < events.size() && events.get(nextIndex).getPosition() == currentX)
            {
                final SweepEvent event = events.get(nextIndex);
                final Rect rect = (Rect)event.getPayload();

                if (event.getType() == EventType.START)
                {
                    activeCount.put(rect, activeCount.getOrDefault(rect, 0) + 1);
                }
                else
                { // END
                    final Integer count = activeCount.get(rect);
                    // An END with no matching entry is taken as count 0 and removed rather than
                    // going negative.
                    final int currentCount = count == null ? 0 : count;
                    if (currentCount <= 1)
                    {
                        activeCount.remove(rect);
                    }
                    else
                    {
                        activeCount.put(rect, currentCount - 1);
                    }
                }
                nextIndex++;
            }

            // Move past all events at this X
            index = nextIndex - 1;

            // Only calculate if we have rectangles
            if (!activeCount.isEmpty())
            {
                // Create list of active rectangles with their counts
                final List<Rect> activeList = new ArrayList<>();
                for (final Map.Entry<Rect, Integer> entry : activeCount.entrySet())
                {
                    final Rect rect = entry.getKey();
                    final int count = entry.getValue();
                    // Each entry is expanded into that many list items so countPeakRanges sees
                    // duplicates as separate boxes; a Rect with count 2 is added twice and alone
                    // gives a peak of 2.
                    for (int i = 0; i < count; i++)
                    {
                        activeList.add(rect);
                    }
                }

                // Count the peak overlap among the active rectangles
                final int maxAtX = countPeakRanges(activeList, isDisjoint);
                if (maxAtX > globalMax)
                {
                    globalMax = maxAtX;
                }
            }
        }

        return globalMax;
    }

    /**
     * Returns the peak number of Rects covering one point, for the Rects active at one sweep stop;
     * empty input gives 0.
     */
    private int countPeakRanges(final Collection<Rect> rects, final boolean isDisjoint)
    {
        if (rects.isEmpty())
        {
            return 0;
        }

        // With the flag set, only the x ranges are counted
        if (isDisjoint)
        {
            final List<Edge> edges = new ArrayList<>();
            for (final Rect rect : rects)
            {
                edges.add(new Edge(rect.x1, EventType.START));
                // Ends sit one past x2 so ranges are inclusive: [0,2] and [3,5] give START 0, END
                // 3, START 3, END 6.
                edges.add(new Edge(rect.x2 + 1, EventType.END));
            }
            // At equal positions END sorts before START, so in that example the count goes 1, 0,
            // 1, 0 and the peak is 1; touching ranges do not count as overlapping.
            edges.sort(Comparator.comparingInt(Edge::getPosition)
                .thenComparingInt(edge -> edge.getType() == EventType.START ? 1 : 0));

            int maxCount = 0;
            int currentCount = 0;

            for (final Edge edge : edges)
            {
                if (edge.getType() == EventType.START)
                {
                    currentCount++;
                }
                else
                {
                    currentCount--;
                }

                if (currentCount > maxCount)
                {
                    maxCount = currentCount;
                }
            }

            return maxCount;
        }

        // For general rectangles, use sweep line + difference array
        // Create events
        final List<SweepEvent> events = new ArrayList<>();

        // Find y range
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;

        for (final Rect rect : rects)
        {
            // X boundary events
            events.add(new SweepEvent(rect.x1, EventType.START, new Span(rect.y1, rect.y2)));
            events.add(new SweepEvent(rect.x2 + 1, EventType.END, new Span(rect.y1, rect.y2)));

            // Update Y range
            if (rect.y1 < minY)
            {
                minY = rect.y1;
            }
            if (rect.y2 > maxY)
            {
                maxY = rect.y2;
            }
        }

        // Sorted by position, then by EventType order, so events of one x are adjacent for the
        // grouping loop below.
        events.sort(Comparator.comparingInt(SweepEvent::getPosition).thenComparing(SweepEvent::getType));

        // Index i stands for y = minY + i, and the extra slot holds the decrement at y2 + 1 for a
        // span reaching maxY; minY 0 and maxY 3 give 5 slots.
        final int yRange = maxY - minY + 2; // +2 to handle boundaries
        final int[] diffArray = new int[yRange];
        int maxCount = 0;

        // Process events
        for (int index = 0; index < events.size(); index++)
        {
            final int currentX = events.get(index).getPosition();

            // Process all events at this X
            int nextIndex = index;
            while (nextIndex < events.size() && events.get(nextIndex).getPosition() == currentX)
            {
                final SweepEvent event = events.get(nextIndex);
                final Span span = (Span)event.getPayload();
                final int start = (int)span.getStart() - minY;
                final int end = (int)span.getEnd() + 1 - minY;

                if (event.getType() == EventType.START)
                {
                    // A START adds its span to the difference array and an END subtracts it again,
                    // so the array carries over between x stops and describes only the spans
                    // active now.
                    diffArray[start]++;
                    diffArray[end]--;
                }
                else
                {
                    diffArray[start]--;
                    diffArray[end]++;
                }
                nextIndex++;
            }

            // Move to next X
            index = nextIndex - 1;

            // Calculate current maximum overlap
            int runningSum = 0;
            // The prefix sum at i is the number of active spans covering minY + i; for spans [0,2]
            // and [1,3] the sums are 1, 2, 2, 1, so the peak is 2. The last slot is skipped
            // because it only holds closing decrements.
            for (int i = 0; i < yRange - 1; i++)
            {
                runningSum += diffArray[i];
                if (runningSum > maxCount)
                {
                    maxCount = runningSum;
                }
            }
        }

        return maxCount;
    }

    // Grid method: counts overlaps per cell for coordinates below 128
    private int countPeakGrid(final List<SweepEvent> events, final boolean isDisjoint)
    {
        // With the flag set, count overlaps along x only
        if (isDisjoint)
        {
            // Indices stay in range because maxOverlap calls this only when every x range, and
            // without the flag every y range, lies within 0 to 127.
            final int boundaryMax = 128; // Assuming max coordinate of 128
            // Per-x count of active ranges; each START adds 1 across x1..x2 and its END removes
            // it.
            final int[] activeAtX = new int[boundaryMax];
            int maxOverlap = 0;

            for (int index = 0; index < events.size(); )
            {
                final int currentX = events.get(index).getPosition();
                int nextIndex = index;

                // Process all events at this X
                while (nextIndex < events.size() && events.get(nextIndex).getPosition() == currentX)
                {
                    final SweepEvent event = events.get(nextIndex);
                    final Rect rect = (Rect)event.getPayload();

                    if (event.getType() == EventType.START)
                    {
                        for (int x = rect.x1; x <= rect.x2; x++)
                        {
                            activeAtX[x]++;
                        }
                    }
                    else
                    {
                        for (int x = rect.x1; x <= rect.x2; x++)
                        {
                            activeAtX[x]--;
                        }
                    }
                    nextIndex++;
                }

                // The scan is skipped after the final group, since by then every START has been
                // undone by its END and all counts are back to zero.
                index = nextIndex;

                // Calculate max overlap for this interval
                if (index < events.size())
                {
                    int intervalMax = 0;
                    // Each stop scans all 128 slots, so the cost grows with the number of distinct
                    // positions times 128.
                    for (int x = 0; x < boundaryMax; x++)
                    {
                        if (activeAtX[x] > intervalMax)
                        {
                            intervalMax = activeAtX[x];
                        }
                    }
                    if (intervalMax > maxOverlap)
                    {
                        maxOverlap = intervalMax;
                    }
                }
            }

            return maxOverlap;
        }

        // Otherwise count overlaps on an x/y grid
        final int boundaryMax = 128; // Assuming max coordinate of 128
        // One cell per (x, y) pair: each event fills or empties the Rect's whole block, and each
        // stop scans all 128 by 128 cells.
        final int[][] grid = new int[boundaryMax][boundaryMax];
        int maxOverlap = 0;

        for (int index = 0; index < events.size(); )
        {
            final int currentX = events.get(index).getPosition();
            int nextIndex = index;

            // Process all events at this X
            while (nextIndex < events.size() && events.get(nextIndex).getPosition() == currentX)
            {
                final SweepEvent event = events.get(nextIndex);
                final Rect rect = (Rect)event.getPayload();

                if (event.getType() == EventType.START)
                {
                    for (int x = rect.x1; x <= rect.x2; x++)
                    {
                        for (int y = rect.y1; y <= rect.y2; y++)
                        {
                            grid[x][y]++;
                        }
                    }
                }
                else
                {
                    for (int x = rect.x1; x <= rect.x2; x++)
                    {
                        for (int y = rect.y1; y <= rect.y2; y++)
                        {
                            grid[x][y]--;
                        }
                    }
                }
                nextIndex++;
            }

            index = nextIndex;

            // Calculate peak for this interval
            if (index < events.size())
            {
                int intervalMax = 0;
                for (int x = 0; x < boundaryMax; x++)
                {
                    for (int y = 0; y < boundaryMax; y++)
                    {
                        if (grid[x][y] > intervalMax)
                        {
                            intervalMax = grid[x][y];
                        }
                    }
                }
                if (intervalMax > maxOverlap)
                {
                    maxOverlap = intervalMax;
                }
            }
        }

        return maxOverlap;
    }

    /**
     * Each coordinate pair is ordered with min and max, so reversed corners give the same box. The
     * first pair sets the sweep positions and the other two become the Rect carried as payload;
     * null or empty input returns 0.
     */
    int maxOverlap(final List<Shape> rectangles, final boolean isDisjoint)
    {
        if (rectangles == null || rectangles.isEmpty())
        {
            return 0;
        }

        // Prepare sweep line events
        final List<SweepEvent> events = new ArrayList<>();
        boolean fitsGrid = true;

        for (final Shape shape : rectangles)
        {
            final int x1 = Math.min(shape.getX1(), shape.getX2());
            final int x2 = Math.max(shape.getX1(), shape.getX2());
            final Rect rect = new Rect(Math.min(shape.getY1(), shape.getY2()), Math.max(shape.getY1(), shape.getY2()),
                Math.min(shape.getZ1(), shape.getZ2()), Math.max(shape.getZ1(), shape.getZ2()));
            events.add(new SweepEvent(x1, EventType.START, rect));
            // END at x2 + 1 keeps column x2 inside the shape, so a shape ending at 4 and one
            // starting at 5 never meet.
            events.add(new SweepEvent(x2 + 1, EventType.END, rect));
            // A single shape outside 0 to 127 on a checked axis sends the whole input to the
            // interval sweep, because the grid arrays hold 128 slots per axis. With isDisjoint the
            // y range is not checked, since the grid path then ignores it.
            if (rect.x1 < 0 || rect.x2 >= 128 || (!isDisjoint && (rect.y1 < 0 || rect.y2 >= 128)))
            {
                fitsGrid = false;
            }
        }

        // Both strategies rely on events of equal position being adjacent after this sort.
        events.sort(Comparator.comparingInt(SweepEvent::getPosition).thenComparing(SweepEvent::getType));

        // For fewer than 50 rectangles, or coordinates outside the grid, sweep the intervals, otherwise use the grid
        if (rectangles.size() < 50 || !fitsGrid)
        {
            return sweepIntervals(events, isDisjoint);
        }

        return countPeakGrid(events, isDisjoint);
    }


}
