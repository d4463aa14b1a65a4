/*
 * Bridges a boolean device parameter from the als file to the project's BooleanParameter. While
 * parsing, it reads arrangement events and the manual value; later it turns envelopes into boolean
 * automation, either on the parameter itself or on a given clip. The inverted flag, fixed at
 * construction, negates every value taken from the file, whether in events, the manual value or
 * envelopes.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.Automatable;
import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extension.api.project.parameter.BooleanParameter;

import java.io.IOException;
import java.util.function.Consumer;

import org.xml.sax.Attributes;

import unnamed.ImportContext;

public class BoolParameter extends Parameter
{
    public BoolParameter(ImportContext parent, String pointeeId, BooleanParameter parameter,
        boolean isInverted)
    {
        super(parent, pointeeId, parameter);
        this.automationEvents = getFactory().createBooleanAutomationEvents();
        this.inverted = isInverted;
    }
    
    @Override
    public void handleElement(String qualifiedName, Attributes attributes) throws IOException
    {
        super.handleElement(qualifiedName, attributes);
        
        if (qualifiedName.equalsIgnoreCase("ArrangerAutomation/Events/BoolEvent"))
        {
            boolean b = getBooleanAttribute(attributes, "Value");
            if (this.inverted)
            {
                b = !b;
            }
            // Arrangement points collect in automationEvents, which the constructor creates empty.
            automationEvents.addPoint(getTimeAttribute(attributes, "Time"), b);
        }
        else if (qualifiedName.equalsIgnoreCase("Manual"))
        {
            boolean b = getBooleanAttribute(attributes, "Value");
            if (this.inverted)
            {
                b = !b;
            }
            // With inverted set, a Manual value of true is stored as false.
            this.manualValue = b;
        }
    }
    
    @Override
    protected void applyManualValue(Automatable parameter)
    {
        // Null means no Manual element was read, so the parameter keeps its value; parameters that
        // are not BooleanParameter are also left alone.
        if (this.manualValue != null && parameter instanceof BooleanParameter)
        {
            ((BooleanParameter)parameter).setValue(this.manualValue);
        }
    }
    
    @Override
    public void applyEnvelope(AutomationEnvelope envelope)
    {
        // Parameters that are not automatable ignore the envelope.
        if (isAutomatable())
        {
            // A fresh list is built from the envelope alone and handed to setAutomation, separate
            // from the points read from ArrangerAutomation.
            AutomationEvents events = getFactory().createBooleanAutomationEvents();
            envelope.forEachEvent((Consumer<AutomationEnvelope$Event>)(event) -> events.addPoint(
                event.time,
                inverted ? !(boolean)event.value : (boolean)event.value), Boolean.class);
            getParameter().setAutomation(events);
        }
    }
    
    @Override
    public void applyClipEnvelope(com.drarovan.extension.api.project.timeline.Clip clip, AutomationEnvelope envelope)
    {
        if (isAutomatable())
        {
            AutomationEvents events = getFactory().createBooleanAutomationEvents();
            // Each event value is cast to boolean, so this expects the envelope to hold BoolEvent
            // entries.
            envelope.forEachEvent((Consumer<AutomationEnvelope$Event>)(event) -> events.addPoint(
                event.time,
                inverted ? !(boolean)event.value : (boolean)event.value), Boolean.class);
            getParameter().setClipAutomationAbsolute(clip, events);
        }
    }
    
    private boolean inverted;
    private Boolean manualValue;
}
