package com.drarovan.flt.document.api.document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.drarovan.extension.api.project.parameter.AutomationEvents;

/** Automation points, kept in the order of their times (points at the same time stay in the order added). */
class ApiAutomationEvents implements AutomationEvents
{
   @Override
   public void addPoint(final double time, final boolean value)
   {
      add(new Point(time, value));
   }

   @Override
   public void addPoint(final double time, final double value)
   {
      add(new Point(time, value));
   }

   private void add(final Point point)
   {
      assert Double.isFinite(point.time());
      points.add(point);
      points.sort(Comparator.comparingDouble(Point::time));
   }

   @Override
   public List<Point> getPoints()
   {
      return Collections.unmodifiableList(points);
   }

   private final List<Point> points = new ArrayList<>();
}
