/*
 * Forms the base of parameters that carry automation: one arrangement automation plus one
 * automation for each clip. Every setter stores its own ApiAutomationEvents copy of what it is
 * given. store and load move these through maps keyed by the parameter's name.
 */
package com.drarovan.flt.document.api.document;

import java.util.IdentityHashMap;
import java.util.Map;

import com.drarovan.extension.api.project.parameter.Automatable;
import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extension.api.project.timeline.Clip;

/** A parameter with its arrangement automation and its automation within clips. */
abstract class ApiAutomatable implements Automatable
{
   ApiAutomatable(final String name)
   {
      this.name = name;
   }

   @Override
   public String getName()
   {
      return name;
   }

   @Override
   public AutomationEvents getAutomation()
   {
      return automation;
   }

   @Override
   public void setAutomation(final AutomationEvents events)
   {
      // Passing null clears the automation, since copy returns null for it.
      automation = copy(events);
   }

   @Override
   public void setClipAutomationAbsolute(final Clip clip, final AutomationEvents events)
   {
      assert clip != null;
      // Keyed by object identity, so two distinct but equal clips keep separate automation.
      clipAutomation.put(clip, copy(events));
   }

   private static ApiAutomationEvents copy(final AutomationEvents events)
   {
      if (events == null)
         return null;
      final ApiAutomationEvents result = new ApiAutomationEvents();
      for (final AutomationEvents.Point point : events.getPoints())
      {
         // Boolean values stay boolean; every other value must be a Number, or the cast throws
         // ClassCastException.
         if (point.value() instanceof Boolean flag)
            result.addPoint(point.time(), flag.booleanValue());
         else
            result.addPoint(point.time(), ((Number) point.value()).doubleValue());
      }
      return result;
   }

   /** Writes the automations into the track's map (arrangement) and the clips' maps (by clip). */
   void store(final Map<String, Object> automations, final Map<Clip, Map<String, Object>> clipAutomations)
   {
      // Without arrangement automation no key is written, so the name is absent from the map.
      if (automation != null)
         automations.put(name, ApiMaps.points(automation));
      for (final Map.Entry<Clip, ApiAutomationEvents> e : clipAutomation.entrySet())
      {
         final Map<String, Object> forClip = clipAutomations.get(e.getKey());
         // Clips the caller gave no map for are skipped, so their automation is not stored.
         if (forClip != null)
            forClip.put(name, ApiMaps.points(e.getValue()));
      }
   }

   /** Reads the automations back. */
   void load(final Map<?, ?> automations, final Map<Clip, Map<?, ?>> clipAutomations)
   {
      if (automations != null)
         automation = ApiMaps.readPoints(automations.get(name));
      for (final Map.Entry<Clip, Map<?, ?>> e : clipAutomations.entrySet())
      {
         final ApiAutomationEvents events = ApiMaps.readPoints(e.getValue().get(name));
         // A clip with nothing stored under this name keeps whatever automation it had before.
         if (events != null)
            clipAutomation.put(e.getKey(), events);
      }
   }

   private final String name;
   private ApiAutomationEvents automation;
   private final Map<Clip, ApiAutomationEvents> clipAutomation = new IdentityHashMap<>();
}
