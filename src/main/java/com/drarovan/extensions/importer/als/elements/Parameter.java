package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;
import java.util.function.Consumer;

import org.xml.sax.Attributes;

import com.drarovan.extension.api.project.parameter.Automatable;
import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extension.api.project.parameter.RealParameter;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.timeline.Clip;

import unnamed.ImportContext;

/**
 * A number parameter of a Live Set (volume, pan): its manual value, its automation target id (which envelopes name
 * as their pointee id) and, in old sets, its arrangement automation. It is applied to the project's parameter
 * ({@link #bind}) once that is known; envelopes become that parameter's automation.
 */
public class Parameter extends XmlElement implements AutomationTarget
{
   public Parameter(final ImportContext parent, final String pointeeId, final Automatable parameter)
   {
      super(parent);
      this.parameter = parameter;
      this.automationEvents = getFactory().createNumberAutomationEvents();
      if (pointeeId != null)
         parent.registerAutomationTarget(Integer.parseInt(pointeeId), this);
   }

   @Override
   public void handleElement(final String qualifiedName, final Attributes attributes) throws IOException
   {
      super.handleElement(qualifiedName, attributes);
      if (qualifiedName.equalsIgnoreCase("AutomationTarget"))
         getContext().registerAutomationTarget(getIntAttribute(attributes, "Id"), this);
      else if (qualifiedName.equalsIgnoreCase("Manual") && !(this instanceof BoolParameter))
         manual = getDoubleAttribute(attributes, "Value");
      else if (qualifiedName.equalsIgnoreCase("ArrangerAutomation/Events/FloatEvent"))
         automationEvents.addPoint(getTimeAttribute(attributes, "Time"), getDoubleAttribute(attributes, "Value"));
   }

   /** Gives the project's parameter this one stands for: it takes the manual value and automation read. */
   public void bind(final Automatable parameter)
   {
      this.parameter = parameter;
      apply();
   }

   @Override
   public void finish() throws IOException
   {
      super.finish();
      apply();
   }

   private void apply()
   {
      if (parameter == null || !isFinished())
         return;
      applyManualValue(parameter);
      if (!automationEvents.getPoints().isEmpty())
         parameter.setAutomation(automationEvents);
   }

   /** Sets the manual value read on the parameter. */
   protected void applyManualValue(final Automatable parameter)
   {
      if (manual != null && parameter instanceof RealParameter real)
         real.setValue(manual, Unit.NONE);
   }

   public boolean isAutomatable()
   {
      return parameter != null;
   }

   public Automatable getParameter()
   {
      return parameter;
   }

   @Override
   public void applyEnvelope(final AutomationEnvelope envelope)
   {
      if (isAutomatable())
         parameter.setAutomation(numberEvents(envelope));
   }

   @Override
   public void applyClipEnvelope(final Clip clip, final AutomationEnvelope envelope)
   {
      if (isAutomatable())
         parameter.setClipAutomationAbsolute(clip, numberEvents(envelope));
   }

   private AutomationEvents numberEvents(final AutomationEnvelope envelope)
   {
      final AutomationEvents events = getFactory().createNumberAutomationEvents();
      envelope.forEachEvent((Consumer<AutomationEnvelope$Event>) event -> events.addPoint(event.time,
         event.value instanceof Boolean flag ? (flag ? 1.0 : 0.0) : ((Number) event.value).doubleValue()),
         Double.class);
      return events;
   }

   private Automatable parameter;
   private Double manual;
   protected AutomationEvents automationEvents;
}
