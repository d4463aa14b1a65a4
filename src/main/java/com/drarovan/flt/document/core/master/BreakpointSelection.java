package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AutomationEvent;
import unnamed.AutomationLane2;
import unnamed.Checks;
import unnamed.TimedLane;

/**
 * Selected automation points by the lane that holds them, each lane's points in time order: what an edit that moves
 * points works on. A lane whose points are all selected is static: its points move as one block.
 */
public final class BreakpointSelection
{
   private final Map<AutomationLane2, List<AutomationEvent>> points = new LinkedHashMap<>();

   /** The selection of the items: points in a lane (grouped under it), and lanes (with all their points). */
   public static BreakpointSelection of(final List items)
   {
      final BreakpointSelection selection = new BreakpointSelection();
      for (final Object item : items)
      {
         if (item instanceof final AutomationLane2 lane)
         {
            for (int i = 0; i < lane.size(); i++)
               selection.add(lane, lane.eventAt(i));
         }
         else if (item instanceof final AutomationEvent point && point.getContainer() instanceof final AutomationLane2 lane)
         {
            selection.add(lane, point);
         }
      }
      for (final List<AutomationEvent> list : selection.points.values())
         list.sort(Comparator.comparingDouble(AutomationEvent::getTime));
      return selection;
   }

   private void add(final AutomationLane2 lane, final AutomationEvent point)
   {
      final List<AutomationEvent> list = points.computeIfAbsent(lane, key -> new ArrayList<>());
      if (!list.contains(point))
         list.add(point);
   }

   /** The lanes with selected points, in the order they were met. */
   public Set getLanes()
   {
      return Collections.unmodifiableSet(points.keySet());
   }

   /** The lane's selected points in time order, or null when it has none. */
   public List getPoints(final AutomationLane2 lane)
   {
      final List<AutomationEvent> list = points.get(lane);
      return list == null ? null : Collections.unmodifiableList(list);
   }

   /** All selected points, lane after lane. */
   public List getAllPoints()
   {
      final List<AutomationEvent> all = new ArrayList<>();
      for (final List<AutomationEvent> list : points.values())
         all.addAll(list);
      return all;
   }

   /** Whether all of the lane's points are selected (they move as one block). */
   public boolean isStatic(final AutomationLane2 lane)
   {
      final List<AutomationEvent> list = points.get(lane);
      assert Checks.check(list != null);
      return list != null && list.size() == ((TimedLane) lane).size();
   }
}
