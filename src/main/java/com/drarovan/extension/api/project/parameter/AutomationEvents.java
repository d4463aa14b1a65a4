package com.drarovan.extension.api.project.parameter;

import java.util.List;

/** The points of an automation: times (in beats) and values (flags or numbers), in the order of their times. */
public interface AutomationEvents
{
   /** One point. */
   record Point(double time, Object value)
   {
   }

   /**
    * Flags and numbers share one list, so readers of Point.value must check which of the two it
    * holds.
    */
   void addPoint(double time, boolean value);

   void addPoint(double time, double value);

   List<Point> getPoints();
}
